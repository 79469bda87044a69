// Stand-in for the reader SDK's MsgBaseLock6bGet message (com.gg.reader.api.protocol.gx).
package com.gg.reader.api.protocol.gx;

/**
 * Asks whether one byte of the 6B tag whose TID matches is locked.
 */
public class MsgBaseLock6bGet extends MsgBase {
    String hexMatchTid;
    /** Byte address. */
    int lockIndex;
    /** 0 unlocked, 1 locked. */
    int lockState;

    public void setHexMatchTid(String hexMatchTid) {
        this.hexMatchTid = hexMatchTid;
    }

    public void setLockIndex(int lockIndex) {
        this.lockIndex = lockIndex;
    }

    public int getLockState() {
        return lockState;
    }
}
