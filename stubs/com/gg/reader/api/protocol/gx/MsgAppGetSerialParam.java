// Stand-in for the reader SDK's MsgAppGetSerialParam message (com.gg.reader.api.protocol.gx).
package com.gg.reader.api.protocol.gx;

/**
 * Asks for the module's serial baud rate setting.
 */
public class MsgAppGetSerialParam extends MsgBase {
    /** Index into the module's baud-rate table. */
    int serialBaudrate;

    public int getSerialBaudrate() {
        return serialBaudrate;
    }
}
