// Stand-in for the reader SDK's MsgBaseLockGJb message (com.gg.reader.api.protocol.gx).
package com.gg.reader.api.protocol.gx;

/**
 * Sets the read/write protection of one area of the GJB tags that match the filter.
 */
public class MsgBaseLockGJb extends MsgBase {
    /** 0 tag information, 1 coding, 2 security, 3 user. */
    int area;
    /** 0 open, 1 write-protected, 2 read-protected, 3 both. */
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
