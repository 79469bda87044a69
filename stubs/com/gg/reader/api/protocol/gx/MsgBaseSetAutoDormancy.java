// Stand-in for the reader SDK's MsgBaseSetAutoDormancy message (com.gg.reader.api.protocol.gx).
package com.gg.reader.api.protocol.gx;

/**
 * Sets auto dormancy.
 */
public class MsgBaseSetAutoDormancy extends MsgBase {
    /** 0 off, 1 on. */
    int onOff;
    /** Idle time before dormancy. */
    int freeTime;

    public void setOnOff(int onOff) {
        this.onOff = onOff;
    }

    public void setFreeTime(int freeTime) {
        this.freeTime = freeTime;
    }
}
