// Stand-in for the reader SDK's LogBase6bInfo tag report (com.gg.reader.api.protocol.gx).
package com.gg.reader.api.protocol.gx;

/**
 * One 6B tag seen in one inventory round. Hex fields are upper case, "" when not read.
 */
public class LogBase6bInfo {
    final String tid;
    final String userdata;
    final int rssi;
    /** 0 when every requested read succeeded, else the code of the first failure. */
    final int result;

    LogBase6bInfo(String tid, String userdata, int rssi, int result) {
        this.tid = tid;
        this.userdata = userdata;
        this.rssi = rssi;
        this.result = result;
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
