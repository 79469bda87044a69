// Stand-in for the reader SDK's MsgBaseWriteEpc message (com.gg.reader.api.protocol.gx).
package com.gg.reader.api.protocol.gx;

/**
 * Writes words to one bank of the 6C tags that match the filter.
 */
public class MsgBaseWriteEpc extends MsgBase {
    /** 0 reserved, 1 EPC, 2 TID, 3 user. */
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
