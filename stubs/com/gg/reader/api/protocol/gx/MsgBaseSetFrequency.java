// Stand-in for the reader SDK's MsgBaseSetFrequency message (com.gg.reader.api.protocol.gx).
package com.gg.reader.api.protocol.gx;

import java.util.List;

/**
 * Sets hopping: automatic, or over the points with the given cursors.
 */
public class MsgBaseSetFrequency extends MsgBase {
    boolean automatically;
    List<Integer> listFreqCursor;

    public void setAutomatically(boolean automatically) {
        this.automatically = automatically;
    }

    public boolean getAutomatically() {
        return automatically;
    }

    public void setListFreqCursor(List<Integer> listFreqCursor) {
        this.listFreqCursor = listFreqCursor;
    }
}
