/*
 * Runs an inventory of TL-type tags on the shared reader client and lists each distinct EPC with
 * its read count. The inventory button, or key 619 via onKeyDown, installs the client callbacks,
 * stops any earlier operation and sends a blocking inventory message. Each read reported by the
 * client is merged into tagMap under its lock and posts message 0, and the main-thread handler
 * then copies the map into tagList for the adapter. A Timer ticking every 10 ms posts the elapsed
 * time and, once a second, the read rate. The button text doubles as the running flag that gates
 * the menu screens and the stop path.
 */
package com.lanletix.uhfdemo.fragment.tl;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.MenuProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.coder.zzq.smartshow.dialog.ChooseListDialog;
import com.coder.zzq.smartshow.dialog.ChooseResult;
import com.coder.zzq.smartshow.toast.SmartToast;
import com.gg.reader.api.dal.GClient;
import com.gg.reader.api.dal.HandlerDebugLog;
import com.gg.reader.api.dal.HandlerTagTLLog;
import com.gg.reader.api.dal.HandlerTagTLOver;
import com.gg.reader.api.protocol.gx.LogBaseTLInfo;
import com.gg.reader.api.protocol.gx.LogBaseTLOver;
import com.gg.reader.api.protocol.gx.MsgBaseInventoryTL;
import com.gg.reader.api.protocol.gx.MsgBaseStop;
import com.lanletix.uhfdemo.FrequencyActivity;
import com.lanletix.uhfdemo.OtherActivity;
import com.lanletix.uhfdemo.R;
import com.lanletix.uhfdemo.StandingWaveActivity;
import com.lanletix.uhfdemo.UpgradeActivity;
import com.lanletix.uhfdemo.adapter.TagAdapter;
import com.lanletix.uhfdemo.entity.TagInfo;
import com.lanletix.uhfdemo.utils.ExcelUtil;
import com.lanletix.uhfdemo.utils.GlobalClient;
import com.lanletix.uhfdemo.utils.Toast;
import com.lanletix.uhfdemo.utils.VoiceUtils;
import com.tencent.mmkv.MMKV;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ReadFragmentTL extends Fragment {

    /**
     * Taken once when the fragment is constructed; the tag and debug callbacks are reassigned on
     * it at each start.
     */
    GClient client = GlobalClient.getClient();

    @BindView(R.id.inventory_btn)
    Button inventory_btn;

    @BindView(R.id.read_listView)
    RecyclerView listView;

    @BindView(R.id.tagTotal)
    TextView tagTotal;

    @BindView(R.id.tagSpeed)
    TextView tagSpeed;

    @BindView(R.id.tagReadTime)
    TextView tagReadTime;

    TagAdapter tagAdapter;

    /**
     * Backing list of the adapter: a snapshot of tagMap's values, rebuilt wholesale on the main
     * thread for each message 0 and emptied by cleanEvent.
     */
    List<TagInfo> tagList = new ArrayList<>();

    /**
     * Keyed by EPC; LinkedHashMap keeps first-read order, so the list order matches the Index set
     * in processTag. Every access from the client callback, the timer and the handler synchronizes
     * on this map.
     */
    final LinkedHashMap<String, TagInfo> tagMap = new LinkedHashMap<>();

    /**
     * Read when an inventory starts, for the set_tl_tagType flag.
     */
    MMKV mmkv = MMKV.defaultMMKV();


    /**
     * Main-looper handler, so views are touched only here even though the timer and the client
     * callbacks post from other threads. Codes: 0 refreshes the list, 1 hands the list on when the
     * inventory is over, 2 shows the elapsed time, 3 shows the per-second rate carried in arg1.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 0:
                    // Runs on every refresh, so once per posted read, repeats included.
                    VoiceUtils.start();
                    // Clear then copy under the lock, so the adapter sees a consistent set of map
                    // values.
                    tagList.clear();
                    synchronized (tagMap) {
                        tagList.addAll(tagMap.values());
                    }
                    tagAdapter.notifyDataSetChanged();
                    tagTotal.setText(tagMap.size() + "");
                    break;
                case 1:
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        // Relies on the activity's second fragment being a BindFragmentTL; the
                        // cast throws for any other type.
                        BindFragmentTL bindTL = (BindFragmentTL) activity.getSupportFragmentManager().getFragments().get(1);
                        bindTL.setData(tagList);
                    }
                    break;
                case 2:
                    // time is written by the timer thread; this only shows its current value.
                    tagReadTime.setText(time + "ms");
                    break;
                case 3:
                    tagSpeed.setText(msg.arg1 + "t/s");
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * time counts milliseconds in 10 ms steps from the timer. speed holds the total read count at
     * the last one-second mark, not a rate.
     */
    long time = 0;
    int speed = 0;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_inventory_tl, container, false);
        // Must come before initAdapter, which uses the injected listView.
        ButterKnife.bind(this, view);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        VoiceUtils.init(getContext());
        initAdapter();
        Log.e("ReadFragment", "ReadFragment");
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMenu();
    }


    private void initMenu() {
        requireActivity().addMenuProvider(new MenuProvider() {
            @Override
            public void onPrepareMenu(@NonNull Menu menu) {
                MenuProvider.super.onPrepareMenu(menu);
            }

            @Override
            public void onCreateMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater) {
                menuInflater.inflate(R.menu.cus_menu, menu);
            }

            @Override
            public boolean onMenuItemSelected(@NonNull MenuItem menuItem) {
                int id = menuItem.getItemId();
                switch (id) {
                    case R.id.menu_export:
                        // The export goes to the Download folder of external storage, under a file
                        // name built from the current time with hyphens in place of colons.
                        String dir = Environment.getExternalStorageDirectory() + "/Download/";
                        String fileName = "Tag_" + new SimpleDateFormat("yyyy-MM-dd HH-mm-ss").format(new Date()) + ".xls";
                        String[] title = new String[]{"Index", "Type", "EPC", "TID", "UserData", "Reserved", "TotalCount", "ReadTime"};
                        // An empty list creates no file and only shows "No Data".
                        if (tagList.size() > 0) {
                            try {
                                ExcelUtil.initExcel(dir, fileName, title);
                                ExcelUtil.writeObjListToExcel(ExcelUtil.getRecordData(tagList), dir + fileName);
                                SmartToast.show("Export success Path=" + dir + fileName);
                            } catch (Exception e) {
                                SmartToast.show("Export Failed");
                                e.printStackTrace();
                            }
                        } else {
                            SmartToast.show("No Data");
                        }
                        break;
                    //驻波
                    case R.id.menu_standingWave:
                        // Any button text other than read_btn means an inventory is running. The
                        // screen is then refused with a hint and false is returned.
                        if (!inventory_btn.getText().equals(getString(R.string.read_btn))) {
                            Toast.show(getString(R.string.stop_inventory_hint));
                            return false;
                        }
                        startActivity(new Intent(getActivity(), StandingWaveActivity.class));
                        break;
                    //切换频点
                    case R.id.menu_frequency:
                        if (!inventory_btn.getText().equals(getString(R.string.read_btn))) {
                            Toast.show(getString(R.string.stop_inventory_hint));
                            return false;
                        }
                        startActivity(new Intent(getActivity(), FrequencyActivity.class));
                        break;
                    //其他设置
                    case R.id.menu_other:
                        if (!inventory_btn.getText().equals(getString(R.string.read_btn))) {
                            Toast.show(getString(R.string.stop_inventory_hint));
                            return false;
                        }
                        startActivity(new Intent(getActivity(), OtherActivity.class));
                        break;
                    //升级
                    case R.id.menu_upgrade:
                        if (!inventory_btn.getText().equals(getString(R.string.read_btn))) {
                            Toast.show(getString(R.string.stop_inventory_hint));
                            return false;
                        }
                        startActivity(new Intent(getActivity(), UpgradeActivity.class));
                        break;
                }
                // Handled items also return false.
                return false;
            }

            @Override
            public void onMenuClosed(@NonNull Menu menu) {
                MenuProvider.super.onMenuClosed(menu);
            }
        });
    }

    private void initAdapter() {
        tagAdapter = new TagAdapter(tagList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.getContext(), RecyclerView.VERTICAL, false);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        listView.addItemDecoration(new DividerItemDecoration(this.getContext(), DividerItemDecoration.VERTICAL));
        listView.setLayoutManager(linearLayoutManager);
        listView.setAdapter(tagAdapter);
        // Keeps one highlighted row: the earlier view goes back to white before the tapped one is
        // coloured.
        tagAdapter.setOnItemClickListener((quickAdapter, view, position) -> {
            if (clickView != null && view != clickView) {
                clickView.setBackgroundColor(Color.WHITE);
            }
            clickView = view;
            clickView.setBackgroundColor(Color.rgb(135, 206, 235));
        });

        tagAdapter.setOnItemLongClickListener((quickAdapter, view, position) -> {
            // Offers EPC, then TID, user data and reserved, skipping empty fields, so a tag with
            // only an EPC gives a one-entry dialog.
            TagInfo item = tagList.get(position);
            ChooseListDialog chooseListDialog = new ChooseListDialog();
            //策略为单选
            chooseListDialog.choiceMode(0);
            List<Object> strings = new ArrayList<>();
            if (!item.getEpc().isEmpty()) {
                strings.add(item.getEpc());
            }
            if (!TextUtils.isEmpty(item.getTid())) {
                strings.add(item.getTid());
            }
            if (!TextUtils.isEmpty(item.getUserData())) {
                strings.add(item.getUserData());
            }
            if (!TextUtils.isEmpty(item.getReserved())) {
                strings.add(item.getReserved());
            }
            chooseListDialog.items(strings);
            //设置默认项
            if (!strings.isEmpty()) {
                chooseListDialog.defaultChoosePos(0);
            }
            //设置左边按钮
            chooseListDialog.cancelBtn("Cancel");
            //设置右边按钮
            chooseListDialog.confirmBtn("Copy", (dialog1, dialogAction, obj) -> {
                //获取选择结果
                ChooseResult result = ((ChooseResult) obj);
                //获取选择内容
                ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // Single choice mode, so only the first chosen item is copied and echoed in a
                // toast.
                ClipData mClipData = ClipData.newPlainText("Label", result.getChooseItems()[0].toString());
                cm.setPrimaryClip(mClipData);
                Toast.show(result.getChooseItems()[0].toString());

                dialog1.dismiss();
            });
            chooseListDialog.showInFragment(this);

            return false;
        });
    }

    private void onTagCallback() {
        // Plain assignment replaces any earlier handlers, so repeated starts do not stack
        // callbacks.
        client.onTagTLog = new HandlerTagTLLog() {
            @Override
            public void log(String s, LogBaseTLInfo info) {
                // The lock is held because the timer sums counts and cleanEvent clears the map
                // meanwhile.
                synchronized (tagMap) {
                    processTag(info);
                }
            }
        };

        client.onTagTLOver = new HandlerTagTLOver() {
            @Override
            public void log(String s, LogBaseTLOver over) {

                Log.e("LogBaseEpcOver", over.getRtMsg());
                // When the client reports the end of the inventory, the main thread passes tagList
                // to the bind fragment.
                handler.sendEmptyMessage(1);
            }
        };

        client.debugLog = new HandlerDebugLog() {
            @Override
            public void sendDebugLog(String s) {
                Log.e("log", s);
            }

            @Override
            public void receiveDebugLog(String s) {
                Log.e("log", s);
            }

            @Override
            public void crcErrorLog(String s) {

            }
        };

    }

    /**
     * The caller holds the tagMap lock. A repeat EPC only adds one to its count and refreshes
     * RSSI, keeping its first TID and read time. A new EPC gets Index size + 1, so the third
     * distinct tag gets 3. Message 0 is posted in both cases.
     */
    private void processTag(LogBaseTLInfo info) {
        String epc = info.getEpc();
        if (tagMap.containsKey(epc)) {
            TagInfo tagInfo = tagMap.get(epc);
            tagInfo.setCount(tagInfo.getCount() + 1);
            tagInfo.setRssi(info.getRssi() + "");
        } else {
            TagInfo tagInfo = new TagInfo();
            tagInfo.setIndex(tagMap.size() + 1);
            tagInfo.setType("TL");
            tagInfo.setEpc(info.getEpc());
            tagInfo.setTid(info.getTid());
            tagInfo.setCount(1);
            tagInfo.setReadTime(new Date());
            tagInfo.setRssi(info.getRssi() + "");
            tagMap.put(epc, tagInfo);
        }
        handler.sendEmptyMessage(0);
    }

    Timer timer;

    /**
     * Cancels any earlier timer so only one ticks. The first run is immediate, then one every 10
     * ms, each adding a fixed 10 to time whatever the real delay.
     */
    private void readTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                time += 10;
                handler.sendEmptyMessage(2);
                // True on every hundredth tick. For example, with speed 0 and a total of 250 at
                // 1000 ms, 250 t/s is shown and speed becomes 250. With a total of 610 at 2000 ms,
                // 360 t/s is shown.
                if (time % 1000 == 0) {
                    synchronized (tagMap) {
                        int total = tagMap.values().stream().mapToInt(TagInfo::getCount).sum();
                        int readsPerSecond = total - speed;
                        speed = total;
                        handler.sendMessage(handler.obtainMessage(3, readsPerSecond, 0));
                    }
                }
            }
        }, 0, 10);
    }


    @OnClick(R.id.inventory_btn)
    public void inventoryEvent() {
        if (inventory_btn.getText().equals(getString(R.string.read_btn))) {
            //开始盘存
            cleanEvent();
            onTagCallback();

            // Fire-and-forget stop of whatever the reader was doing, sent before the new
            // inventory.
            client.sendUnsynMsg(new MsgBaseStop());

            MsgBaseInventoryTL msgBaseInventoryTL = new MsgBaseInventoryTL();
            // Without the flag, the tag type is left at the message's own default.
            if (mmkv.decodeBool("set_tl_tagType", false)) {
                msgBaseInventoryTL.setTagType(0x71);
            }
            msgBaseInventoryTL.setAntennaEnable(1L);
            msgBaseInventoryTL.setInventoryMode(1);
            tagAdapter.setShowTid(true);

            // Blocks until the reader answers. A return code of 0 starts the timer and switches
            // the button to stop. Otherwise only the message is shown, the button stays at read
            // and the new callbacks stay installed.
            client.sendSynMsg(msgBaseInventoryTL);
            if (msgBaseInventoryTL.getRtCode() == 0) {
                readTimer();
                inventory_btn.setText(getString(R.string.stop_btn));
            } else {
                Toast.show(msgBaseInventoryTL.getRtMsg());
            }
        } else {
            //停止盘存
            MsgBaseStop msgBaseStop = new MsgBaseStop();
            // On failure the timer keeps running and the button still reads stop, so the next
            // press retries the stop.
            client.sendSynMsg(msgBaseStop);
            if (msgBaseStop.getRtCode() == 0) {
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                inventory_btn.setText(getString(R.string.read_btn));
            } else {
                Toast.show(msgBaseStop.getRtMsg());
            }
        }
    }


    @OnClick(R.id.inventory_clean)
    public void cleanEvent() {
        // time and speed return to 0 along with the map, keeping the one-second check and the
        // per-second difference aligned. This also runs at the start of each inventory.
        // Under the lock, as the reader callback and the timer use the map and speed meanwhile.
        synchronized (tagMap) {
            tagMap.clear();
            speed = 0;
        }
        tagList.clear();
        tagTotal.setText("0");
        tagSpeed.setText("0t/s");
        tagReadTime.setText("0ms");
        time = 0;
        // Notified after tagList is emptied so the adapter drops its old rows.
        tagAdapter.notifyDataSetChanged();
        if (clickView != null) {
            clickView.setBackgroundColor(Color.WHITE);
            clickView = null;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.e("hidden", hidden + "");
        // Fires on both hide and show, but acts only while running. The stop is sent without
        // waiting for a reply, and the timer and button are reset regardless.
        if (!inventory_btn.getText().equals(getString(R.string.read_btn))) {
            client.sendUnsynMsg(new MsgBaseStop());
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            inventory_btn.setText(getString(R.string.read_btn));
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // A timer left by a running inventory would go on ticking into the handler.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        Log.e("onDestroy", "onDestroy");
    }


    /**
     * Row view currently highlighted, or null; cleanEvent resets it to white and drops it.
     */
    View clickView;

    /**
     * Not a framework override; other code must call it to forward keys. Key 619 toggles exactly
     * like the button.
     */
    public void onKeyDown(int keyCode) {
        // hardware trigger key
        if (keyCode == 619) {
            inventoryEvent();
        }
    }
}
