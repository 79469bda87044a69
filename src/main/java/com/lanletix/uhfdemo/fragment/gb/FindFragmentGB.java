/*
 * Runs the Find search for GB tags. When a search starts, the base class calls onTagCallback,
 * which points the shared client's GB handlers at this fragment, then sendInventory; each GB
 * report with a zero result then hands its EPC and RSSI to report, which beeps for and lists only
 * bound keys.
 */
package com.lanletix.uhfdemo.fragment.gb;

import android.util.Log;

import com.gg.reader.api.dal.HandlerTagGbLog;
import com.gg.reader.api.dal.HandlerTagGbOver;
import com.gg.reader.api.protocol.gx.LogBaseGbInfo;
import com.gg.reader.api.protocol.gx.LogBaseGbOver;
import com.gg.reader.api.protocol.gx.MsgBaseInventoryGb;
import com.lanletix.uhfdemo.R;
import com.lanletix.uhfdemo.fragment.FindFragment;
import com.lanletix.uhfdemo.utils.Toast;

/**
 * Find tab for GB tags.
 */
public class FindFragmentGB extends FindFragment {

    public FindFragmentGB() {
        super(R.layout.fragment_find_gb);
    }

    @Override
    protected void onTagCallback() {
        client.onTagGbLog = new HandlerTagGbLog() {
            public void log(String readName, LogBaseGbInfo info) {
                // A non-zero result is skipped, so failed reads never beep or get listed.
                if (info.getResult() == 0) {
                    report(info.getEpc(), info.getRssi());
                }
            }
        };

        client.onTagGbOver = new HandlerTagGbOver() {
            public void log(String readName, LogBaseGbOver info) {
                Log.e("LogBaseGbOver", info.getRtMsg());
            }
        };
    }

    @Override
    protected boolean sendInventory() {
        MsgBaseInventoryGb msg = new MsgBaseInventoryGb();
        msg.setAntennaEnable(0x01);
        msg.setInventoryMode(0x01);
        client.sendSynMsg(msg);
        // sendSynMsg has waited for the reader's reply, so the code here is its answer; on failure
        // findEvent leaves the button on read_btn.
        if (msg.getRtCode() != 0) {
            Toast.show(msg.getRtMsg());
        }
        return msg.getRtCode() == 0;
    }
}
