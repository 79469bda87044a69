// Stand-in for the reader SDK's MsgBaseGetFreqRange message (com.gg.reader.api.protocol.gx).
package com.gg.reader.api.protocol.gx;

/**
 * Asks for the frequency band index.
 */
public class MsgBaseGetFreqRange extends MsgBase {
    int freqRangeIndex;

    public int getFreqRangeIndex() {
        return freqRangeIndex;
    }
}
