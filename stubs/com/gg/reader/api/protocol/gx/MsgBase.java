// Stand-in for the reader SDK's common message base (com.gg.reader.api.protocol.gx).
package com.gg.reader.api.protocol.gx;

/**
 * A request to the module and, after the send, its answer: rtCode 0 means success, any other
 * code a failure that rtMsg explains. Fields are package-private; the module stand-in reads the
 * request from them and writes the answer into them.
 */
public abstract class MsgBase {
    byte rtCode;
    String rtMsg = "";
    /** Antenna bit mask (bit 0 = antenna 1). */
    long antennaEnable;
    /** Only tags matching this are concerned; null = no filter. */
    ParamEpcFilter filter;

    public byte getRtCode() {
        return rtCode;
    }

    public void setRtCode(byte rtCode) {
        this.rtCode = rtCode;
    }

    public String getRtMsg() {
        return rtMsg;
    }

    public void setAntennaEnable(long antennaEnable) {
        this.antennaEnable = antennaEnable;
    }

    public void setFilter(ParamEpcFilter filter) {
        this.filter = filter;
    }
}
