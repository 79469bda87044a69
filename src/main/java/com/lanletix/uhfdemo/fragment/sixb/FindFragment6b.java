/*
 * Runs the Find search for 6B tags. The base class installs the handlers through onTagCallback and
 * then calls sendInventory; each 6B report with result 0 passes its TID and RSSI to report, which
 * finds the binding, beeps at a rate set by the RSSI and posts it to the list.
 */
package com.lanletix.uhfdemo.fragment.sixb;

import android.util.Log;

import com.gg.reader.api.dal.HandlerTag6bLog;
import com.gg.reader.api.dal.HandlerTag6bOver;
import com.gg.reader.api.protocol.gx.LogBase6bInfo;
import com.gg.reader.api.protocol.gx.LogBase6bOver;
import com.gg.reader.api.protocol.gx.MsgBaseInventory6b;
import com.lanletix.uhfdemo.R;
import com.lanletix.uhfdemo.fragment.FindFragment;
import com.lanletix.uhfdemo.utils.Toast;

/**
 * Find tab for 6B tags, keyed by TID as the 6B Read and Bind tabs key them.
 */
public class FindFragment6b extends FindFragment {

    public FindFragment6b() {
        super(R.layout.fragment_find_6b);
    }

    @Override
    protected void onTagCallback() {
        client.onTag6bLog = new HandlerTag6bLog() {
            public void log(String readName, LogBase6bInfo info) {
                if (info.getResult() == 0) {
                    // The TID, not the EPC, is the lookup key, since 6B bindings are stored under
                    // the TID; a report keyed any other way would never match.
                    report(info.getTid(), info.getRssi());
                }
            }
        };

        client.onTag6bOver = new HandlerTag6bOver() {
            public void log(String readName, LogBase6bOver info) {
                Log.e("LogBase6bOver", info.getRtMsg());
            }
        };
    }

    @Override
    protected boolean sendInventory() {
        MsgBaseInventory6b msg = new MsgBaseInventory6b();
        msg.setAntennaEnable(0x01L);
        msg.setInventoryMode(0x01);
        msg.setArea(0);
        client.sendSynMsg(msg);
        if (msg.getRtCode() != 0) {
            Toast.show(msg.getRtMsg());
        }
        return msg.getRtCode() == 0;
    }
}
