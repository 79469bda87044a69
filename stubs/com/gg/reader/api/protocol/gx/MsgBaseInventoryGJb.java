// Stand-in for the reader SDK's MsgBaseInventoryGJb message (com.gg.reader.api.protocol.gx).
package com.gg.reader.api.protocol.gx;

/**
 * Starts a GJB inventory.
 */
public class MsgBaseInventoryGJb extends MsgBase {
    /** 0 one round, 1 until stopped. */
    int inventoryMode;
    ParamEpcReadTid readTid;
    ParamEpcReadUserdata readUserdata;

    public void setInventoryMode(int inventoryMode) {
        this.inventoryMode = inventoryMode;
    }

    public void setReadTid(ParamEpcReadTid readTid) {
        this.readTid = readTid;
    }

    public void setReadUserdata(ParamEpcReadUserdata readUserdata) {
        this.readUserdata = readUserdata;
    }
}
