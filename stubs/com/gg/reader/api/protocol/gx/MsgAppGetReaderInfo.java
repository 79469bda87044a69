// Stand-in for the reader SDK's MsgAppGetReaderInfo message (com.gg.reader.api.protocol.gx).
package com.gg.reader.api.protocol.gx;

/**
 * Asks for the module's serial number, time since power-on and firmware build time.
 */
public class MsgAppGetReaderInfo extends MsgBase {
    String readerSerialNumber;
    String formatPowerOnTime;
    String baseCompileTime;

    public String getReaderSerialNumber() {
        return readerSerialNumber;
    }

    public String getFormatPowerOnTime() {
        return formatPowerOnTime;
    }

    public String getBaseCompileTime() {
        return baseCompileTime;
    }
}
