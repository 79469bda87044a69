// Stand-in for the reader SDK's MsgBaseLock6b message (com.gg.reader.api.protocol.gx).
package com.gg.reader.api.protocol.gx;

/**
 * Permanently locks one byte of the 6B tags whose TID matches.
 */
public class MsgBaseLock6b extends MsgBase {
    String hexMatchTid;
    /** Byte address. */
    int lockIndex;

    public void setHexMatchTid(String hexMatchTid) {
        this.hexMatchTid = hexMatchTid;
    }

    public void setLockIndex(int lockIndex) {
        this.lockIndex = lockIndex;
    }
}
