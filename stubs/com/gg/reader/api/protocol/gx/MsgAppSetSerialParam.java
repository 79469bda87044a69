// Stand-in for the reader SDK's MsgAppSetSerialParam message (com.gg.reader.api.protocol.gx).
package com.gg.reader.api.protocol.gx;

/**
 * Sets the module's serial baud rate; it applies from the next open of the port.
 */
public class MsgAppSetSerialParam extends MsgBase {
    /** Index into the module's baud-rate table. */
    int serialBaudrate;

    public void setSerialBaudrate(int serialBaudrate) {
        this.serialBaudrate = serialBaudrate;
    }
}
