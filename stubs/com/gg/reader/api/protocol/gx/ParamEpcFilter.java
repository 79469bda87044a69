// Stand-in for the reader SDK's ParamEpcFilter parameter (com.gg.reader.api.protocol.gx).
package com.gg.reader.api.protocol.gx;

/**
 * Selects the tags whose memory area holds hexData at bits [bitStart, bitStart + bitLength).
 * The area is numbered as the protocol's own messages number it.
 */
public class ParamEpcFilter {
    int area;
    int bitStart;
    int bitLength;
    String hexData;

    public void setArea(int area) {
        this.area = area;
    }

    public void setBitStart(int bitStart) {
        this.bitStart = bitStart;
    }

    public void setBitLength(int bitLength) {
        this.bitLength = bitLength;
    }

    public void setHexData(String hexData) {
        this.hexData = hexData;
    }
}
