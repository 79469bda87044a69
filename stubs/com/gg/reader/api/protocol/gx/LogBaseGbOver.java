// Stand-in for the reader SDK's LogBaseGbOver report (com.gg.reader.api.protocol.gx).
package com.gg.reader.api.protocol.gx;

/**
 * Sent once when a GB inventory ends; rtMsg says how it ended.
 */
public class LogBaseGbOver {
    final String rtMsg;

    LogBaseGbOver(String rtMsg) {
        this.rtMsg = rtMsg;
    }

    public String getRtMsg() {
        return rtMsg;
    }
}
