// Stand-in for the reader SDK's LogBaseEpcInfo tag report (com.gg.reader.api.protocol.gx).
package com.gg.reader.api.protocol.gx;

/**
 * One 6C tag seen in one inventory round. Hex fields are upper case, "" when not read.
 */
public class LogBaseEpcInfo {
    final String epc;
    /** The EPC bank: CRC, PC and EPC words. */
    final String epcData;
    final String tid;
    final String userdata;
    final String reserved;
    final int rssi;
    /** 0 when every requested read succeeded, else the code of the first failure. */
    final int result;

    LogBaseEpcInfo(String epc, String epcData, String tid, String userdata, String reserved, int rssi, int result) {
        this.epc = epc;
        this.epcData = epcData;
        this.tid = tid;
        this.userdata = userdata;
        this.reserved = reserved;
        this.rssi = rssi;
        this.result = result;
    }

    public String getEpc() {
        return epc;
    }

    public String getEpcData() {
        return epcData;
    }

    public String getTid() {
        return tid;
    }

    public String getUserdata() {
        return userdata;
    }

    public String getReserved() {
        return reserved;
    }

    public int getRssi() {
        return rssi;
    }

    public int getResult() {
        return result;
    }
}
