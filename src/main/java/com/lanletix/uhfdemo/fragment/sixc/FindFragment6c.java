/*
 * Runs the Find search for 6C tags: onTagCallback sets the shared client's EPC report handlers,
 * replacing any left by another tab, and sendInventory starts the EPC inventory. Reports with
 * result 0 pass their EPC and RSSI to report; a bound EPC beeps and is listed once.
 */
package com.lanletix.uhfdemo.fragment.sixc;

import android.util.Log;

import com.gg.reader.api.dal.HandlerTagEpcLog;
import com.gg.reader.api.dal.HandlerTagEpcOver;
import com.gg.reader.api.protocol.gx.LogBaseEpcInfo;
import com.gg.reader.api.protocol.gx.LogBaseEpcOver;
import com.gg.reader.api.protocol.gx.MsgBaseInventoryEpc;
import com.lanletix.uhfdemo.R;
import com.lanletix.uhfdemo.fragment.FindFragment;
import com.lanletix.uhfdemo.utils.Toast;

/**
 * Find tab for 6C tags.
 */
public class FindFragment6c extends FindFragment {

    public FindFragment6c() {
        super(R.layout.fragment_find_6c);
    }

    @Override
    protected void onTagCallback() {
        client.onTagEpcLog = new HandlerTagEpcLog() {
            public void log(String readName, LogBaseEpcInfo info) {
                if (info.getResult() == 0) {
                    report(info.getEpc(), info.getRssi());
                }
            }
        };

        client.onTagEpcOver = new HandlerTagEpcOver() {
            public void log(String readName, LogBaseEpcOver info) {
                Log.e("LogBaseEpcOver", info.getRtMsg());
            }
        };
    }

    @Override
    protected boolean sendInventory() {
        MsgBaseInventoryEpc msg = new MsgBaseInventoryEpc();
        msg.setAntennaEnable(1L);
        msg.setInventoryMode(1);
        // The call blocks for the reader's reply; a non-zero code is shown as a toast, and the
        // false return keeps findEvent from switching the button to stop_btn.
        client.sendSynMsg(msg);
        if (msg.getRtCode() != 0) {
            Toast.show(msg.getRtMsg());
        }
        return msg.getRtCode() == 0;
    }
}
