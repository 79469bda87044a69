package com.lanletix.uhfdemo.fragment.sixb;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gg.reader.api.dal.GClient;
import com.gg.reader.api.dal.HandlerTag6bLog;
import com.gg.reader.api.dal.HandlerTag6bOver;
import com.gg.reader.api.protocol.gx.LogBase6bInfo;
import com.gg.reader.api.protocol.gx.LogBase6bOver;
import com.gg.reader.api.protocol.gx.MsgBaseInventory6b;
import com.gg.reader.api.protocol.gx.MsgBaseStop;
import com.lanletix.uhfdemo.R;
import com.lanletix.uhfdemo.adapter.FindAdapter;
import com.lanletix.uhfdemo.entity.BindInfo;
import com.lanletix.uhfdemo.utils.GlobalClient;
import com.lanletix.uhfdemo.utils.PlaySound;
import com.lanletix.uhfdemo.utils.Toast;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Find screen for 6B tags: an inventory that looks only for the tags bound in the Bind tab. While
 * a bound tag answers it beeps, faster the stronger its RSSI, and the list shows the bound tags
 * found so far. The button's text is the running flag: read_btn while idle.
 */
public class FindFragment6b extends Fragment {

    GClient client = GlobalClient.getClient();

    @BindView(R.id.find_listview)
    RecyclerView findListView;
    @BindView(R.id.find_btn)
    Button findBtn;

    FindAdapter findAdapter;
    /** Bound tags found in this search, in the order found. Main thread only. */
    List<BindInfo> findList = new ArrayList<>();
    /** Bindings (TID to name) read when the search starts; the reader callback locks on it. */
    final HashMap<String, BindInfo> bindMap = new HashMap<>();

    MMKV mmkv = MMKV.defaultMMKV();
    /**
     * Created on the first search (its beep thread runs from then on), released with the view.
     */
    PlaySound playSound;

    /** Runs on the main looper: msg.obj is a found binding, listed once. */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (!findList.contains(msg.obj)) {
                findList.add((BindInfo) msg.obj);
                findAdapter.notifyDataSetChanged();
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_find_6b, container, false);
        ButterKnife.bind(this, view);
        findAdapter = new FindAdapter(findList);
        findListView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        findListView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        findListView.setAdapter(findAdapter);
        return view;
    }

    /**
     * Replaces the 6B handlers on the shared client. Only reads with result 0 of a bound TID
     * count; the others are ignored.
     */
    private void onTagCallback() {
        client.onTag6bLog = new HandlerTag6bLog() {
            public void log(String readName, LogBase6bInfo info) {
                if (info.getResult() == 0) {
                    BindInfo bindInfo;
                    synchronized (bindMap) {
                        bindInfo = bindMap.get(info.getTid());
                    }
                    if (bindInfo != null) {
                        playSound.playSoundDelayed(info.getRssi());
                        handler.sendMessage(handler.obtainMessage(0, bindInfo));
                    }
                }
            }
        };

        client.onTag6bOver = new HandlerTag6bOver() {
            public void log(String readName, LogBase6bOver info) {
                Log.e("LogBase6bOver", info.getRtMsg());
            }
        };
    }

    @OnClick(R.id.find_btn)
    public void findEvent() {
        if (findBtn.getText().equals(getString(R.string.read_btn))) {
            // The bindings are the default store's keys not starting with "set", as the Bind tab
            // keeps them.
            synchronized (bindMap) {
                bindMap.clear();
                if (mmkv.allKeys() != null) {
                    for (String key : mmkv.allKeys()) {
                        if (!key.startsWith("set"))
                            bindMap.put(key, new BindInfo(key, mmkv.decodeString(key)));
                    }
                }
            }
            if (bindMap.isEmpty()) {
                Toast.show(getString(R.string.find_hint_1));
                return;
            }
            findList.clear();
            findAdapter.notifyDataSetChanged();
            if (playSound == null) {
                playSound = new PlaySound();
                playSound.initSound(getContext());
            }
            onTagCallback();

            client.sendUnsynMsg(new MsgBaseStop());
            MsgBaseInventory6b msg = new MsgBaseInventory6b();
            msg.setAntennaEnable(0x01L);
            msg.setInventoryMode(0x01);
            msg.setArea(0);
            client.sendSynMsg(msg);
            if (msg.getRtCode() == 0) {
                findBtn.setText(getString(R.string.stop_btn));
            } else {
                Toast.show(msg.getRtMsg());
            }
        } else {
            MsgBaseStop msg = new MsgBaseStop();
            client.sendSynMsg(msg);
            if (msg.getRtCode() == 0) {
                findBtn.setText(getString(R.string.read_btn));
                // A search that ends without any bound tag says so.
                if (findList.isEmpty()) {
                    Toast.show(getString(R.string.find_hint_2));
                }
            } else {
                Toast.show(msg.getRtMsg());
            }
        }
    }

    /**
     * Leaving (or entering) the tab stops a running search without waiting for the reply.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        stopFind();
    }

    @Override
    public void onDestroyView() {
        stopFind();
        if (playSound != null) {
            playSound.releaseSoundPool();
        }
        super.onDestroyView();
    }

    private void stopFind() {
        // The tab is added hidden, so this can run before the view exists.
        if (findBtn != null && !findBtn.getText().equals(getString(R.string.read_btn))) {
            client.sendUnsynMsg(new MsgBaseStop());
            findBtn.setText(getString(R.string.read_btn));
        }
    }
}
