// Stand-in for the reader SDK's MsgBaseWriteGJb message (com.gg.reader.api.protocol.gx).
package com.gg.reader.api.protocol.gx;

/**
 * Writes words to one area of the GJB tags that match the filter.
 */
public class MsgBaseWriteGJb extends MsgBase {
    /** 0 tag information, 1 coding, 2 security, 3 user. */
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
