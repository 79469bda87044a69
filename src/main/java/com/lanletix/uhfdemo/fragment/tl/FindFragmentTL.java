/*
 * Runs the Find search for TL tags: onTagCallback installs the TL handlers and sendInventory
 * starts the TL inventory. Each TL report goes straight to report with its EPC and RSSI.
 */
package com.lanletix.uhfdemo.fragment.tl;

import android.util.Log;

import com.gg.reader.api.dal.HandlerTagTLLog;
import com.gg.reader.api.dal.HandlerTagTLOver;
import com.gg.reader.api.protocol.gx.LogBaseTLInfo;
import com.gg.reader.api.protocol.gx.LogBaseTLOver;
import com.gg.reader.api.protocol.gx.MsgBaseInventoryTL;
import com.lanletix.uhfdemo.R;
import com.lanletix.uhfdemo.fragment.FindFragment;
import com.lanletix.uhfdemo.utils.Toast;

/**
 * Find tab for TL tags.
 */
public class FindFragmentTL extends FindFragment {

    public FindFragmentTL() {
        super(R.layout.fragment_find_tl);
    }

    @Override
    protected void onTagCallback() {
        client.onTagTLog = new HandlerTagTLLog() {
            public void log(String readName, LogBaseTLInfo info) {
                // Unlike the other protocols, no result code is checked here, so every TL report
                // is looked up.
                report(info.getEpc(), info.getRssi());
            }
        };

        client.onTagTLOver = new HandlerTagTLOver() {
            public void log(String readName, LogBaseTLOver info) {
                Log.e("LogBaseTLOver", info.getRtMsg());
            }
        };
    }

    @Override
    protected boolean sendInventory() {
        MsgBaseInventoryTL msg = new MsgBaseInventoryTL();
        // The flag's key starts with "set", so findEvent never takes it for a binding; when it is
        // false the message keeps its default tag type.
        if (mmkv.decodeBool("set_tl_tagType", false)) {
            msg.setTagType(0x71);
        }
        msg.setAntennaEnable(1L);
        msg.setInventoryMode(1);
        client.sendSynMsg(msg);
        if (msg.getRtCode() != 0) {
            Toast.show(msg.getRtMsg());
        }
        return msg.getRtCode() == 0;
    }
}
