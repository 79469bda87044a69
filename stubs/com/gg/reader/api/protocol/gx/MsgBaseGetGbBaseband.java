// Stand-in for the reader SDK's MsgBaseGetGbBaseband message (com.gg.reader.api.protocol.gx).
package com.gg.reader.api.protocol.gx;

/**
 * Asks for the GB baseband setting.
 */
public class MsgBaseGetGbBaseband extends MsgBase {
    ParamGbBaseSpeed paramGbBaseSpeed;
    ParamGbAntiCollision paramGbAntiCollision;
    int session;
    int inventoryFlag;

    public ParamGbBaseSpeed getParamGbBaseSpeed() {
        return paramGbBaseSpeed;
    }

    public ParamGbAntiCollision getParamGbAntiCollision() {
        return paramGbAntiCollision;
    }

    public int getSession() {
        return session;
    }

    public int getInventoryFlag() {
        return inventoryFlag;
    }
}
