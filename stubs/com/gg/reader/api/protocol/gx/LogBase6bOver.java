// Stand-in for the reader SDK's LogBase6bOver report (com.gg.reader.api.protocol.gx).
package com.gg.reader.api.protocol.gx;

/**
 * Sent once when a 6B inventory ends; rtMsg says how it ended.
 */
public class LogBase6bOver {
    final String rtMsg;

    LogBase6bOver(String rtMsg) {
        this.rtMsg = rtMsg;
    }

    public String getRtMsg() {
        return rtMsg;
    }
}
