// Stand-in for the reader SDK's MsgBaseInventoryEpc message (com.gg.reader.api.protocol.gx).
package com.gg.reader.api.protocol.gx;

/**
 * Starts a 6C inventory.
 */
public class MsgBaseInventoryEpc extends MsgBase {
    /** 0 one round, 1 until stopped. */
    int inventoryMode;
    ParamEpcReadTid readTid;
    ParamEpcReadUserdata readUserdata;
    ParamEpcReadReserved readReserved;

    public void setInventoryMode(int inventoryMode) {
        this.inventoryMode = inventoryMode;
    }

    public void setReadTid(ParamEpcReadTid readTid) {
        this.readTid = readTid;
    }

    public void setReadUserdata(ParamEpcReadUserdata readUserdata) {
        this.readUserdata = readUserdata;
    }

    public void setReadReserved(ParamEpcReadReserved readReserved) {
        this.readReserved = readReserved;
    }

    public ParamEpcReadReserved getReadReserved() {
        return readReserved;
    }
}
