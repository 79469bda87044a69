// Stand-in for the reader SDK's LogBaseGJbInfo tag report (com.gg.reader.api.protocol.gx).
package com.gg.reader.api.protocol.gx;

/**
 * One GJB tag seen in one inventory round. Hex fields are upper case, "" when not read.
 */
public class LogBaseGJbInfo {
    final String epc;
    final String tid;
    final String userdata;
    final int rssi;
    /** 0 when every requested read succeeded, else the code of the first failure. */
    final int result;

    LogBaseGJbInfo(String epc, String tid, String userdata, int rssi, int result) {
        this.epc = epc;
        this.tid = tid;
        this.userdata = userdata;
        this.rssi = rssi;
        this.result = result;
    }

    public String getEpc() {
        return epc;
    }

    public String getTid() {
        return tid;
    }

    public String getUserdata() {
        return userdata;
    }

    public int getRssi() {
        return rssi;
    }

    public int getResult() {
        return result;
    }
}
