// Stand-in for the reader SDK's MsgBaseGetAutoDormancy message (com.gg.reader.api.protocol.gx).
package com.gg.reader.api.protocol.gx;

/**
 * Asks for the auto-dormancy setting.
 */
public class MsgBaseGetAutoDormancy extends MsgBase {
    /** 0 off, 1 on. */
    int onOff;
    /** Idle time before dormancy. */
    int freeTime;

    public int getOnOff() {
        return onOff;
    }

    public int getFreeTime() {
        return freeTime;
    }
}
