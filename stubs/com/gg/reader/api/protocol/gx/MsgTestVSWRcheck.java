// Stand-in for the reader SDK's MsgTestVSWRcheck message (com.gg.reader.api.protocol.gx).
package com.gg.reader.api.protocol.gx;

/**
 * Measures forward and reflected power while a carrier is on.
 */
public class MsgTestVSWRcheck extends MsgBase {
    /** Forward power, dBm. */
    float preValue;
    /** Reflected power, dBm. */
    float sufValue;

    public float getPreValue() {
        return preValue;
    }

    public float getSufValue() {
        return sufValue;
    }
}
