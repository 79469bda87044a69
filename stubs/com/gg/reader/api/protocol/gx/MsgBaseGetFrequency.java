// Stand-in for the reader SDK's MsgBaseGetFrequency message (com.gg.reader.api.protocol.gx).
package com.gg.reader.api.protocol.gx;

import java.util.List;

/**
 * Asks for the hopping setting: automatic, or the cursors of the chosen points.
 */
public class MsgBaseGetFrequency extends MsgBase {
    boolean automatically;
    List<Integer> listFreqCursor;

    public boolean getAutomatically() {
        return automatically;
    }

    public List<Integer> getListFreqCursor() {
        return listFreqCursor;
    }
}
