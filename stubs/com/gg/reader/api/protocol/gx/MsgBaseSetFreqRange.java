// Stand-in for the reader SDK's MsgBaseSetFreqRange message (com.gg.reader.api.protocol.gx).
package com.gg.reader.api.protocol.gx;

/**
 * Sets the frequency band index.
 */
public class MsgBaseSetFreqRange extends MsgBase {
    int freqRangeIndex;

    public void setFreqRangeIndex(int freqRangeIndex) {
        this.freqRangeIndex = freqRangeIndex;
    }

    public int getFreqRangeIndex() {
        return freqRangeIndex;
    }
}
