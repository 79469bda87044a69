// Stand-in for the reader SDK's MsgBaseGetBaseband message (com.gg.reader.api.protocol.gx).
package com.gg.reader.api.protocol.gx;

/**
 * Asks for the 6C baseband setting.
 */
public class MsgBaseGetBaseband extends MsgBase {
    int baseSpeed;
    int session;
    int qValue;
    int inventoryFlag;

    public int getBaseSpeed() {
        return baseSpeed;
    }

    public int getSession() {
        return session;
    }

    public int getqValue() {
        return qValue;
    }

    public int getInventoryFlag() {
        return inventoryFlag;
    }
}
