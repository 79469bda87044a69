// Stand-in for the reader SDK's MsgTestCarrierWave message (com.gg.reader.api.protocol.gx).
package com.gg.reader.api.protocol.gx;

/**
 * Turns the carrier on at one point of the current band, until a stop.
 */
public class MsgTestCarrierWave extends MsgBase {
    /** Antenna number, from 1. */
    long antennaNum;
    /** Position in the band's point list. */
    int freqCursor;

    public void setAntennaNum(long antennaNum) {
        this.antennaNum = antennaNum;
    }

    public void setFreqCursor(int freqCursor) {
        this.freqCursor = freqCursor;
    }
}
