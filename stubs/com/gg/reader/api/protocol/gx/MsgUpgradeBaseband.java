// Stand-in for the reader SDK's MsgUpgradeBaseband message (com.gg.reader.api.protocol.gx).
package com.gg.reader.api.protocol.gx;

/**
 * One packet of a baseband upgrade: 0 opens it, 1.. carry data, 0xFFFFFFFF closes it.
 */
public class MsgUpgradeBaseband extends MsgBase {
    long packetNumber;
    byte[] packetContent;

    public void setPacketNumber(long packetNumber) {
        this.packetNumber = packetNumber;
    }

    public long getPacketNumber() {
        return packetNumber;
    }

    public void setPacketContent(byte[] packetContent) {
        this.packetContent = packetContent;
    }
}
