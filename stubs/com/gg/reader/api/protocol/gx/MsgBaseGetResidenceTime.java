// Stand-in for the reader SDK's MsgBaseGetResidenceTime message (com.gg.reader.api.protocol.gx).
package com.gg.reader.api.protocol.gx;

/**
 * Asks for the antenna and frequency residence times.
 */
public class MsgBaseGetResidenceTime extends MsgBase {
    long antResidenceTime;
    long frqResidenceTime;

    public long getAntResidenceTime() {
        return antResidenceTime;
    }

    public long getFrqResidenceTime() {
        return frqResidenceTime;
    }
}
