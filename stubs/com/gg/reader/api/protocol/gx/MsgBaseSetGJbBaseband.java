// Stand-in for the reader SDK's MsgBaseSetGJbBaseband message (com.gg.reader.api.protocol.gx).
package com.gg.reader.api.protocol.gx;

/**
 * Sets the GJB baseband.
 */
public class MsgBaseSetGJbBaseband extends MsgBase {
    ParamGbBaseSpeed paramGbBaseSpeed;
    ParamGbAntiCollision paramGbAntiCollision;
    int inventoryFlag;

    public void setParamGbBaseSpeed(ParamGbBaseSpeed paramGbBaseSpeed) {
        this.paramGbBaseSpeed = paramGbBaseSpeed;
    }

    public void setParamGbAntiCollision(ParamGbAntiCollision paramGbAntiCollision) {
        this.paramGbAntiCollision = paramGbAntiCollision;
    }

    public void setInventoryFlag(int inventoryFlag) {
        this.inventoryFlag = inventoryFlag;
    }
}
