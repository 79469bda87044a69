package com.lanletix.uhfdemo.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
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
 * Find screen: an inventory that looks only for the tags bound in the Bind tab. While a bound tag
 * answers it beeps, faster the stronger its RSSI, and the list shows the bound tags found so far.
 * The button's text is the running flag: read_btn while idle. Each protocol's subclass installs
 * its report handlers and sends its inventory message.
 */
public abstract class FindFragment extends Fragment {

    protected GClient client = GlobalClient.getClient();

    @BindView(R.id.find_listview)
    public RecyclerView findListView;
    @BindView(R.id.find_btn)
    public Button findBtn;

    FindAdapter findAdapter;
    /** Bound tags found in this search, in the order found. Main thread only. */
    List<BindInfo> findList = new ArrayList<>();
    /** Bindings (EPC, or 6B TID, to name) read when the search starts; the reader callback locks on it. */
    final HashMap<String, BindInfo> bindMap = new HashMap<>();

    protected MMKV mmkv = MMKV.defaultMMKV();
    /**
     * Created on the first search of a view (its beep thread runs from then on), released with the
     * view.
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

    protected FindFragment(int layout) {
        super(layout);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        findAdapter = new FindAdapter(findList);
        findListView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        findListView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        findListView.setAdapter(findAdapter);
        return view;
    }

    /** Replaces the protocol's report handlers on the shared client; they call {@link #report}. */
    protected abstract void onTagCallback();

    /** Sends the protocol's inventory on antenna 1 in mode 1; true when the reader took it. */
    protected abstract boolean sendInventory();

    /**
     * A tag answered (on the reader thread): a bound key beeps and is listed, others are ignored.
     */
    protected void report(String key, int rssi) {
        BindInfo bindInfo;
        synchronized (bindMap) {
            bindInfo = bindMap.get(key);
        }
        if (bindInfo != null) {
            playSound.playSoundDelayed(rssi);
            handler.sendMessage(handler.obtainMessage(0, bindInfo));
        }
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
            if (sendInventory()) {
                findBtn.setText(getString(R.string.stop_btn));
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
            playSound = null;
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
