// Stand-in for the reader SDK's LogBaseGJbOver report (com.gg.reader.api.protocol.gx).
package com.gg.reader.api.protocol.gx;

/**
 * Sent once when a GJB inventory ends; rtMsg says how it ended.
 */
public class LogBaseGJbOver {
    final String rtMsg;

    LogBaseGJbOver(String rtMsg) {
        this.rtMsg = rtMsg;
    }

    public String getRtMsg() {
        return rtMsg;
    }
}
