// Stand-in for the reader SDK's LogBaseTLOver report (com.gg.reader.api.protocol.gx).
package com.gg.reader.api.protocol.gx;

/**
 * Sent once when a TL inventory ends; rtMsg says how it ended.
 */
public class LogBaseTLOver {
    final String rtMsg;

    LogBaseTLOver(String rtMsg) {
        this.rtMsg = rtMsg;
    }

    public String getRtMsg() {
        return rtMsg;
    }
}
