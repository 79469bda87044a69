// Stand-in for the reader SDK's MsgBaseGetTagLog message (com.gg.reader.api.protocol.gx).
package com.gg.reader.api.protocol.gx;

/**
 * Asks for the upload parameters.
 */
public class MsgBaseGetTagLog extends MsgBase {
    /** Repeat filter time, in 10 ms units. */
    int repeatedTime;
    /** RSSI threshold. */
    int rssiTV;

    public int getRepeatedTime() {
        return repeatedTime;
    }

    public int getRssiTV() {
        return rssiTV;
    }
}
