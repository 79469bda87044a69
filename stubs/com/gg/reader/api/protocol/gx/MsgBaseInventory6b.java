// Stand-in for the reader SDK's MsgBaseInventory6b message (com.gg.reader.api.protocol.gx).
package com.gg.reader.api.protocol.gx;

/**
 * Starts a 6B inventory.
 */
public class MsgBaseInventory6b extends MsgBase {
    /** 0 TID only, 1 TID and user data. */
    int area;
    /** Only tags whose TID starts with this; null = all. */
    String hexMatchTid;
    /** 0 one round, 1 until stopped. */
    int inventoryMode;
    Param6bReadUserdata readUserdata;

    public void setArea(int area) {
        this.area = area;
    }

    public void setHexMatchTid(String hexMatchTid) {
        this.hexMatchTid = hexMatchTid;
    }

    public void setInventoryMode(int inventoryMode) {
        this.inventoryMode = inventoryMode;
    }

    public void setReadUserdata(Param6bReadUserdata readUserdata) {
        this.readUserdata = readUserdata;
    }
}
