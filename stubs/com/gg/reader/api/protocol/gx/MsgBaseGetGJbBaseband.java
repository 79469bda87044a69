// Stand-in for the reader SDK's MsgBaseGetGJbBaseband message (com.gg.reader.api.protocol.gx).
package com.gg.reader.api.protocol.gx;

/**
 * Asks for the GJB baseband setting.
 */
public class MsgBaseGetGJbBaseband extends MsgBase {
    ParamGbBaseSpeed paramGbBaseSpeed;
    ParamGbAntiCollision paramGbAntiCollision;
    int inventoryFlag;

    public ParamGbBaseSpeed getParamGbBaseSpeed() {
        return paramGbBaseSpeed;
    }

    public ParamGbAntiCollision getParamGbAntiCollision() {
        return paramGbAntiCollision;
    }

    public int getInventoryFlag() {
        return inventoryFlag;
    }
}
