// Stand-in for the reader SDK's LogBaseTLInfo tag report (com.gg.reader.api.protocol.gx).
package com.gg.reader.api.protocol.gx;

/**
 * One TL tag seen in one inventory round. Hex fields are upper case, "" when not read.
 */
public class LogBaseTLInfo {
    final String epc;
    final String tid;
    final int rssi;

    LogBaseTLInfo(String epc, String tid, int rssi) {
        this.epc = epc;
        this.tid = tid;
        this.rssi = rssi;
    }

    public String getEpc() {
        return epc;
    }

    public String getTid() {
        return tid;
    }

    public int getRssi() {
        return rssi;
    }
}
