// Stand-in for the reader SDK's MsgBaseWrite6b message (com.gg.reader.api.protocol.gx).
package com.gg.reader.api.protocol.gx;

/**
 * Writes bytes to the 6B tags whose TID matches.
 */
public class MsgBaseWrite6b extends MsgBase {
    String hexMatchTid;
    String hexWriteData;
    /** Byte address. */
    int start;

    public void setHexMatchTid(String hexMatchTid) {
        this.hexMatchTid = hexMatchTid;
    }

    public void setHexWriteData(String hexWriteData) {
        this.hexWriteData = hexWriteData;
    }

    public void setStart(int start) {
        this.start = start;
    }
}
