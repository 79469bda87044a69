/*
 * Runs the Find search for GJB tags on the shared client. onTagCallback replaces its GJB report
 * handlers, which stay installed after the search stops, and sendInventory starts the inventory;
 * every GJB report whose result is 0 hands the tag's EPC and RSSI to report, where a key that is
 * not bound is ignored.
 */
package com.lanletix.uhfdemo.fragment.gjb;

import android.util.Log;

import com.gg.reader.api.dal.HandlerTagGJbLog;
import com.gg.reader.api.dal.HandlerTagGJbOver;
import com.gg.reader.api.protocol.gx.LogBaseGJbInfo;
import com.gg.reader.api.protocol.gx.LogBaseGJbOver;
import com.gg.reader.api.protocol.gx.MsgBaseInventoryGJb;
import com.lanletix.uhfdemo.R;
import com.lanletix.uhfdemo.fragment.FindFragment;
import com.lanletix.uhfdemo.utils.Toast;

/**
 * Find tab for GJB tags.
 */
public class FindFragmentGJB extends FindFragment {

    public FindFragmentGJB() {
        super(R.layout.fragment_find_gjb);
    }

    @Override
    protected void onTagCallback() {
        client.onTagGJbLog = new HandlerTagGJbLog() {
            public void log(String readName, LogBaseGJbInfo info) {
                if (info.getResult() == 0) {
                    report(info.getEpc(), info.getRssi());
                }
            }
        };

        // The over report only logs the reader's message; it does not change the button, which the
        // base class resets.
        client.onTagGJbOver = new HandlerTagGJbOver() {
            public void log(String readName, LogBaseGJbOver info) {
                Log.e("LogBaseGJbOver", info.getRtMsg());
            }
        };
    }

    @Override
    protected boolean sendInventory() {
        MsgBaseInventoryGJb msg = new MsgBaseInventoryGJb();
        msg.setAntennaEnable(0x01);
        msg.setInventoryMode(1);
        client.sendSynMsg(msg);
        if (msg.getRtCode() != 0) {
            Toast.show(msg.getRtMsg());
        }
        return msg.getRtCode() == 0;
    }
}
