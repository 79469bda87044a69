// Stand-in for the reader SDK's LogBaseEpcOver report (com.gg.reader.api.protocol.gx).
package com.gg.reader.api.protocol.gx;

/**
 * Sent once when a 6C inventory ends; rtMsg says how it ended.
 */
public class LogBaseEpcOver {
    final String rtMsg;

    LogBaseEpcOver(String rtMsg) {
        this.rtMsg = rtMsg;
    }

    public String getRtMsg() {
        return rtMsg;
    }
}
