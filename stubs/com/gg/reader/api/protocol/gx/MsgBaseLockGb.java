// Stand-in for the reader SDK's MsgBaseLockGb message (com.gg.reader.api.protocol.gx).
package com.gg.reader.api.protocol.gx;

/**
 * Locks or unlocks one area of the GB tags that match the filter.
 */
public class MsgBaseLockGb extends MsgBase {
    /** 0x00 tag information, 0x10 coding, 0x20 security, 0x30 + n user sub-area n. */
    int area;
    /** 0 unlock, 1 lock, 2 permanent unlock, 3 permanent lock. */
    int lockParam;
    /** Access password. */
    String hexPassword;

    public void setArea(int area) {
        this.area = area;
    }

    public void setLockParam(int lockParam) {
        this.lockParam = lockParam;
    }

    public void setHexPassword(String hexPassword) {
        this.hexPassword = hexPassword;
    }
}
