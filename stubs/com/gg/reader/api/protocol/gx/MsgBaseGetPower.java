// Stand-in for the reader SDK's MsgBaseGetPower message (com.gg.reader.api.protocol.gx).
package com.gg.reader.api.protocol.gx;

import java.util.Hashtable;

/**
 * Asks for the RF power of each antenna.
 */
public class MsgBaseGetPower extends MsgBase {
    /** Antenna number to power in dBm. */
    Hashtable<Integer, Integer> dicPower;

    public Hashtable<Integer, Integer> getDicPower() {
        return dicPower;
    }
}
