// Stand-in for the reader SDK's MsgBaseInventoryTL message (com.gg.reader.api.protocol.gx).
package com.gg.reader.api.protocol.gx;

/**
 * Starts a TL inventory.
 */
public class MsgBaseInventoryTL extends MsgBase {
    /** Only TL tags of this type answer (0x71 = FM0 tags). */
    int tagType;
    /** 0 one round, 1 until stopped. */
    int inventoryMode;

    public void setTagType(int tagType) {
        this.tagType = tagType;
    }

    public void setInventoryMode(int inventoryMode) {
        this.inventoryMode = inventoryMode;
    }
}
