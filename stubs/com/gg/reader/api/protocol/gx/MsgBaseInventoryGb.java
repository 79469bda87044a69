// Stand-in for the reader SDK's MsgBaseInventoryGb message (com.gg.reader.api.protocol.gx).
package com.gg.reader.api.protocol.gx;

/**
 * Starts a GB inventory.
 */
public class MsgBaseInventoryGb extends MsgBase {
    /** 0 one round, 1 until stopped. */
    int inventoryMode;
    ParamEpcReadTid readTid;
    ParamGbReadUserdata readUserdata;

    public void setInventoryMode(int inventoryMode) {
        this.inventoryMode = inventoryMode;
    }

    public void setReadTid(ParamEpcReadTid readTid) {
        this.readTid = readTid;
    }

    public void setReadUserdata(ParamGbReadUserdata readUserdata) {
        this.readUserdata = readUserdata;
    }
}
