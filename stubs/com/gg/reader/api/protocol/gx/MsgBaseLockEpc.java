// Stand-in for the reader SDK's MsgBaseLockEpc message (com.gg.reader.api.protocol.gx).
package com.gg.reader.api.protocol.gx;

/**
 * Locks or unlocks one area of the 6C tags that match the filter.
 */
public class MsgBaseLockEpc extends MsgBase {
    /** 0 kill password, 1 access password, 2 EPC, 3 TID, 4 user. */
    int area;
    /** 0 unlock, 1 lock, 2 permanent unlock, 3 permanent lock. */
    int mode;
    /** Access password. */
    String hexPassword;

    public void setArea(int area) {
        this.area = area;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setHexPassword(String hexPassword) {
        this.hexPassword = hexPassword;
    }
}
