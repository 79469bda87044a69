// Stand-in for the reader SDK's MsgBaseWriteGb message (com.gg.reader.api.protocol.gx).
package com.gg.reader.api.protocol.gx;

/**
 * Writes words to one area of the GB tags that match the filter.
 */
public class MsgBaseWriteGb extends MsgBase {
    /** 0x00 tag information, 0x10 coding, 0x20 security, 0x30 + n user sub-area n. */
    int area;
    /** Word address. */
    int start;
    String hexWriteData;
    /** Access password; empty = none. */
    String hexPassword;

    public void setArea(int area) {
        this.area = area;
    }

    public int getArea() {
        return area;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getStart() {
        return start;
    }

    public void setHexWriteData(String hexWriteData) {
        this.hexWriteData = hexWriteData;
    }

    public void setHexPassword(String hexPassword) {
        this.hexPassword = hexPassword;
    }
}
