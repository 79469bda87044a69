// Stand-in for the reader SDK's MsgBaseSetGbBaseband message (com.gg.reader.api.protocol.gx).
package com.gg.reader.api.protocol.gx;

/**
 * Sets the GB baseband.
 */
public class MsgBaseSetGbBaseband extends MsgBase {
    ParamGbBaseSpeed paramGbBaseSpeed;
    ParamGbAntiCollision paramGbAntiCollision;
    int session;
    int inventoryFlag;

    public void setParamGbBaseSpeed(ParamGbBaseSpeed paramGbBaseSpeed) {
        this.paramGbBaseSpeed = paramGbBaseSpeed;
    }

    public void setParamGbAntiCollision(ParamGbAntiCollision paramGbAntiCollision) {
        this.paramGbAntiCollision = paramGbAntiCollision;
    }

    public void setSession(int session) {
        this.session = session;
    }

    public void setInventoryFlag(int inventoryFlag) {
        this.inventoryFlag = inventoryFlag;
    }
}
