// Stand-in for the reader SDK's MsgBaseSetResidenceTime message (com.gg.reader.api.protocol.gx).
package com.gg.reader.api.protocol.gx;

/**
 * Sets the antenna and frequency residence times.
 */
public class MsgBaseSetResidenceTime extends MsgBase {
    long antResidenceTime;
    long frqResidenceTime;

    public void setAntResidenceTime(long antResidenceTime) {
        this.antResidenceTime = antResidenceTime;
    }

    public void setFrqResidenceTime(long frqResidenceTime) {
        this.frqResidenceTime = frqResidenceTime;
    }
}
