// Stand-in for the reader SDK's MsgBaseSetPower message (com.gg.reader.api.protocol.gx).
package com.gg.reader.api.protocol.gx;

import java.util.Hashtable;

/**
 * Sets the RF power of antennas.
 */
public class MsgBaseSetPower extends MsgBase {
    /** Antenna number to power in dBm. */
    Hashtable<Integer, Integer> dicPower;

    public void setDicPower(Hashtable<Integer, Integer> dicPower) {
        this.dicPower = dicPower;
    }
}
