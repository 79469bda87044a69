// Stand-in for the reader SDK's MsgBaseSetTagLog message (com.gg.reader.api.protocol.gx).
package com.gg.reader.api.protocol.gx;

/**
 * Sets the upload parameters.
 */
public class MsgBaseSetTagLog extends MsgBase {
    /** Repeat filter time, in 10 ms units. */
    int repeatedTime;
    /** RSSI threshold. */
    int rssiTV;

    public void setRepeatedTime(int repeatedTime) {
        this.repeatedTime = repeatedTime;
    }

    public void setRssiTV(int rssiTV) {
        this.rssiTV = rssiTV;
    }
}
