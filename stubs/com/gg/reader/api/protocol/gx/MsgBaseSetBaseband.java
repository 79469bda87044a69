// Stand-in for the reader SDK's MsgBaseSetBaseband message (com.gg.reader.api.protocol.gx).
package com.gg.reader.api.protocol.gx;

/**
 * Sets the 6C baseband.
 */
public class MsgBaseSetBaseband extends MsgBase {
    int baseSpeed;
    int session;
    int qValue;
    int inventoryFlag;

    public void setBaseSpeed(int baseSpeed) {
        this.baseSpeed = baseSpeed;
    }

    public void setSession(int session) {
        this.session = session;
    }

    public void setqValue(int qValue) {
        this.qValue = qValue;
    }

    public void setInventoryFlag(int inventoryFlag) {
        this.inventoryFlag = inventoryFlag;
    }
}
