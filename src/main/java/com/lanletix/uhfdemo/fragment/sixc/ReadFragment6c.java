/*
 * Runs UHF tag inventories for 6C tags on the shared reader client and shows each distinct tag in
 * a list with read counts, elapsed time and reads per second. Pressing the inventory button builds
 * an inventory message from settings stored in MMKV and the filter fields, installs reader
 * callbacks and sends it. Each reported tag is merged into tagMap under its lock on the reader's
 * callback thread, and a 10 ms Timer counts time and speed on its own thread. Both post messages
 * to a main-looper handler, which copies the map into the adapter's list and updates the labels.
 * The button's text doubles as the running state, and the menu, hide and key paths all read it.
 */
package com.lanletix.uhfdemo.fragment.sixc;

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
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.MenuProvider;
import androidx.fragment.app.Fragment;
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
import com.gg.reader.api.dal.HandlerTagEpcLog;
import com.gg.reader.api.dal.HandlerTagEpcOver;
import com.gg.reader.api.protocol.gx.LogBaseEpcInfo;
import com.gg.reader.api.protocol.gx.LogBaseEpcOver;
import com.gg.reader.api.protocol.gx.MsgBaseInventoryEpc;
import com.gg.reader.api.protocol.gx.MsgBaseStop;
import com.gg.reader.api.protocol.gx.ParamEpcFilter;
import com.gg.reader.api.protocol.gx.ParamEpcReadReserved;
import com.gg.reader.api.protocol.gx.ParamEpcReadTid;
import com.gg.reader.api.protocol.gx.ParamEpcReadUserdata;
import com.gg.reader.api.utils.StringUtils;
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

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentLinkedQueue;

public class ReadFragment6c extends Fragment {
    
    /**
     * Reader client taken from GlobalClient when the fragment is built; its callbacks are replaced
     * each time an inventory starts.
     */
    GClient client = GlobalClient.getClient();

    @BindView(R.id.inventory_btn)
    Button inventory_btn;
    @BindView(R.id.read_listView)
    RecyclerView listView;
    TagAdapter tagAdapter;
    /**
     * Backing list of the adapter. It is touched only on the main thread and is rebuilt from
     * tagMap on each tag message.
     */
    List<TagInfo> tagList = new ArrayList<>();
    @BindView(R.id.tagTotal)
    TextView tagTotal;
    @BindView(R.id.tagSpeed)
    TextView tagSpeed;
    @BindView(R.id.tagReadTime)
    TextView tagReadTime;
    /**
     * Row last clicked, kept so that a later click or a clear can reset its background to white.
     */
    View clickView;
    @BindView(R.id.match_read_area)
    Spinner match_read_area;
    @BindView(R.id.match_read_content)
    EditText match_read_content;
    @BindView(R.id.title_tid)
    TextView title_tid;
    @BindView(R.id.title_user)
    TextView title_user;
    @BindView(R.id.title_reserved)
    TextView title_reserved;
    @BindView(R.id.title_epc_bank)
    TextView title_epc_bank;
    @BindView(R.id.title_epc_rssi)
    TextView title_epc_rssi;
    /**
     * Distinct tags keyed by EPC plus TID, in first-seen order. The reader callback, the timer and
     * the main thread all use it, so every access is synchronized on the map itself.
     */
    final LinkedHashMap<String, TagInfo> tagMap = new LinkedHashMap<>();

    ConcurrentLinkedQueue<Integer> queue = new ConcurrentLinkedQueue<>();

    MMKV mmkv = MMKV.defaultMMKV();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout and binds the annotated views before initAdapter, which needs
        // listView.
        View view = inflater.inflate(R.layout.fragment_inventory_6c, container, false);
        ButterKnife.bind(this, view);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);

        VoiceUtils.init(getContext());
        initAdapter();

        Log.e("ReadFragment", "ReadFragment");
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Menu is registered in onCreate rather than in onCreateView, so it is added once per
        // fragment instance.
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
                // Every branch ends by returning false, including the ones that start an activity.
                switch (menuItem.getItemId()) {
                    case R.id.menu_export:// 导出
                        // Export writes an .xls file into the Download folder of external storage,
                        // with the current time in the name, for example Tag_2024-01-31
                        // 14-05-09.xls. The header row uses these eight keys.
                        String savePath = Environment.getExternalStorageDirectory() + "/Download/";
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss");
                        String fileName = "Tag_" + format.format(new Date()) + ".xls";
                        String[] keys = {"Index", "Type", "EPC", "TID", "UserData", "Reserved", "TotalCount", "ReadTime"};
                        // With an empty list no file is created and the user only sees a "No Data"
                        // toast.
                        if (tagList.size() > 0) {
                            try {
                                ExcelUtil.initExcel(savePath, fileName, keys);
                                ExcelUtil.writeObjListToExcel(ExcelUtil.getRecordData(tagList), savePath + fileName);
                                SmartToast.show("Export success Path=" + savePath + fileName);
                            } catch (Exception e) {
                                SmartToast.show("Export Failed");
                                e.printStackTrace();
                            }
                        } else {
                            SmartToast.show("No Data");
                        }
                        break;
                    case R.id.menu_frequency:// 频率
                        // A button text other than the read label means an inventory is running,
                        // so the settings screens stay closed until it is stopped.
                        if (!inventory_btn.getText().equals(getString(R.string.read_btn))) {
                            Toast.show(getString(R.string.stop_inventory_hint));
                            return false;
                        }
                        startActivity(new Intent(getActivity(), FrequencyActivity.class));
                        break;
                    case R.id.menu_standingWave:// 驻波
                        if (!inventory_btn.getText().equals(getString(R.string.read_btn))) {
                            Toast.show(getString(R.string.stop_inventory_hint));
                            return false;
                        }
                        startActivity(new Intent(getActivity(), StandingWaveActivity.class));
                        break;
                    case R.id.menu_other:// 其它
                        if (!inventory_btn.getText().equals(getString(R.string.read_btn))) {
                            Toast.show(getString(R.string.stop_inventory_hint));
                            return false;
                        }
                        startActivity(new Intent(getActivity(), OtherActivity.class));
                        break;
                    case R.id.menu_upgrade:// 升级
                        if (!inventory_btn.getText().equals(getString(R.string.read_btn))) {
                            Toast.show(getString(R.string.stop_inventory_hint));
                            return false;
                        }
                        startActivity(new Intent(getActivity(), UpgradeActivity.class));
                        break;
                }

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
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        listView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        listView.setLayoutManager(linearLayoutManager);
        listView.setAdapter(tagAdapter);

        // Only resets the previous row's background; it does not color the new row itself.
        tagAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (clickView != null && view != clickView) {
                clickView.setBackgroundColor(Color.WHITE);
            }
            clickView = view;
        });

        tagAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            // The dialog offers the tag's EPC and whichever of TID, user data and reserved are
            // non-empty. Copy puts the first chosen entry on the clipboard.
            TagInfo tagInfo = tagList.get(position);
            ChooseListDialog dialog = new ChooseListDialog();
            dialog.choiceMode(0);
            List<String> itemList = new ArrayList<>();
            if (!tagInfo.getEpc().isEmpty()) itemList.add(tagInfo.getEpc());
            if (!TextUtils.isEmpty(tagInfo.getTid())) itemList.add(tagInfo.getTid());
            if (!TextUtils.isEmpty(tagInfo.getUserData())) itemList.add(tagInfo.getUserData());
            if (!TextUtils.isEmpty(tagInfo.getReserved())) itemList.add(tagInfo.getReserved());

            dialog.items(itemList);
            if (!itemList.isEmpty()) dialog.defaultChoosePos(0);
            dialog.cancelBtn("Cancel");
            dialog.confirmBtn("Copy", (dialog1, which, data) -> {
                ChooseResult result = (ChooseResult) data;
                ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("Label", result.getChooseItems()[0].toString());
                cm.setPrimaryClip(mClipData);
                Toast.show(result.getChooseItems()[0].toString());
                dialog1.dismiss();
            });
            dialog.showInFragment(this);
            return false;
        });

    }

    /**
     * Never read in the shown code; the button text carries the running state.
     */
    private boolean isRun = false;
    Timer timer;
    /**
     * Milliseconds counted by the timer at 10 per tick; it is reset by cleanEvent.
     */
    long time = 0;
    /**
     * Holds the total of all read counts at the previous one-second mark, not a rate. The timer
     * subtracts it to get reads per second.
     */
    int speed = 0;

    /**
     * When true, reads with a non-zero result are kept too and marked as error tags. It is set
     * while an inventory starts, from the reserved-bank and light settings.
     */
    boolean showLightTag = false;

    /**
     * Runs on the main thread, so background callbacks reach the views only through these
     * messages: 0 a tag read, 1 the end of a report, 2 a timer tick, 3 a speed value in arg1.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:// 标签上报
                    VoiceUtils.start();
                    // Copies the map under its lock, so the adapter never iterates the map while
                    // the reader thread changes it.
                    tagList.clear();
                    synchronized (tagMap) {
                        tagList.addAll(tagMap.values());
                    }
                    tagAdapter.notifyDataSetChanged();
                    tagTotal.setText(tagMap.size() + "");
                    break;
                case 1:// 上报结束
                    if (getActivity() != null) {
                        // Hands the final list to the fragments at positions 1 and 3 of the
                        // activity's fragment list. The casts rely on that order.
                        BindFragment6c bindFragment6c = (BindFragment6c) getActivity().getSupportFragmentManager().getFragments().get(1);
                        bindFragment6c.setData(tagList);
                        WriteFragment6c writeFragment6c = (WriteFragment6c) getActivity().getSupportFragmentManager().getFragments().get(3);
                        writeFragment6c.setData(tagList);
                    }
                    break;
                case 2:// 计时
                    tagReadTime.setText(time + "ms");
                    break;
                case 3:// 统计速度
                    tagSpeed.setText(msg.arg1 + "t/s");
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Rounds half up to the given number of decimals through BigDecimal. For example, decimals 1
     * with 2.25 gives 2.3.
     */
    public double getPointDouble(int decimals, double value) {
        BigDecimal b = new BigDecimal(value);
        return b.setScale(decimals, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * Must run before the inventory message is sent so that reads from the new run reach this
     * fragment's map and handler.
     */
    private void onTagCallback() {
        client.onTagEpcLog = new HandlerTagEpcLog() {
            public void log(String readerName, LogBaseEpcInfo info) {
                if (!showLightTag) {//没指示灯
                    // Without light mode, only reads whose result is 0 are stored.
                    if (info.getResult() == 0) {
                        synchronized (tagMap) {
                            processTag(info);
                        }
                    }
                } else {
                    synchronized (tagMap) {
                        processTag(info);
                    }
                }
            }
        };

        client.onTagEpcOver = new HandlerTagEpcOver() {
            public void log(String readerName, LogBaseEpcOver info) {
                Log.e("LogBaseEpcOver", info.getRtMsg());
                // Message 1 publishes the collected list to the sibling fragments on the main
                // thread.
                handler.sendEmptyMessage(1);
            }
        };

        client.debugLog = new HandlerDebugLog() {
            @Override
            public void crcErrorLog(String s) {
            }

            @Override
            public void receiveDebugLog(String str) {
                Log.e("log", str);
            }

            @Override
            public void sendDebugLog(String str) {
                Log.e("log", str);
            }
        };
    }

    /**
     * Caller must hold the tagMap lock. The key joins EPC and TID, so an EPC seen with TID "A1"
     * and again with TID "B2" becomes two rows, while repeats of the same pair only raise the
     * count and refresh EPC bank and RSSI. Index is the map size plus one, so tags are numbered 1,
     * 2, 3 in first-seen order. Every read, new or repeated, posts message 0.
     */
    private void processTag(LogBaseEpcInfo info) {
        String epc = info.getEpc();
        String key = epc + info.getTid();
        if (tagMap.containsKey(key)) {
            TagInfo tagInfo = tagMap.get(key);
            tagInfo.setCount(tagInfo.getCount() + 1);
            tagInfo.setEpcBank(info.getEpcData());
            tagInfo.setRssi(info.getRssi() + "");
        } else {
            TagInfo tagInfo = new TagInfo();
            tagInfo.setIndex(tagMap.size() + 1);
            tagInfo.setType("6C");
            tagInfo.setErrorTag(info.getResult() != 0);
            tagInfo.setEpc(info.getEpc());
            tagInfo.setTid(info.getTid());
            tagInfo.setUserData(info.getUserdata());
            tagInfo.setReserved(info.getReserved());
            tagInfo.setEpcBank(info.getEpcData());
            tagInfo.setRssi(info.getRssi() + "");
            tagInfo.setCount(1);
            tagInfo.setReadTime(new Date());
            tagMap.put(key, tagInfo);
        }
        handler.sendEmptyMessage(0);
    }

    private void readTimer() {
        // Cancels any earlier timer so that two timers never add to time at once.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Time grows by 10 per tick rather than by a measured clock, so the label shows
                // ticks times 10 ms.
                time += 10;
                handler.sendEmptyMessage(2);

                // Every 100 ticks the summed read count is compared with the previous mark. For
                // example, a total of 350 at 1000 ms and 820 at 2000 ms gives 470 t/s.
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

    /**
     * 盘存事件
     */
    @OnClick(R.id.inventory_btn)
    public void inventoryEvent() {
        // Read label means idle, so this branch starts an inventory and the other one stops it.
        if (inventory_btn.getText().equals(getString(R.string.read_btn))) {
            // Clears the previous results and counters first, because time and the speed baseline
            // would otherwise carry over.
            cleanEvent();
            onTagCallback();

            // Sends a stop without waiting, before the new inventory message is sent.
            client.sendUnsynMsg(new MsgBaseStop());

            MsgBaseInventoryEpc msgBaseInventoryEpc = new MsgBaseInventoryEpc();
            // Antenna mask 1 and inventory mode 1 are sent unchanged on every start.
            msgBaseInventoryEpc.setAntennaEnable(1L);
            msgBaseInventoryEpc.setInventoryMode(1);

            // Each optional bank read is added only when its settings box is checked. The matching
            // column title and adapter flag are switched together so that header and rows stay
            // aligned.
            if (mmkv.decodeBool("set_tid_box")) {
                int addr = mmkv.decodeInt("set_tid_mode", 0);
                String len = mmkv.decodeString("set_tid_len", "6");
                msgBaseInventoryEpc.setReadTid(new ParamEpcReadTid(addr, Integer.parseInt(len)));
                title_tid.setVisibility(View.VISIBLE);
                tagAdapter.setShowTid(true);
            } else {
                title_tid.setVisibility(View.GONE);
                tagAdapter.setShowTid(false);
            }

            if (mmkv.decodeBool("set_user_box")) {
                String addr = mmkv.decodeString("set_user_start", "0");
                String len = mmkv.decodeString("set_user_len", "2");
                msgBaseInventoryEpc.setReadUserdata(new ParamEpcReadUserdata(Integer.parseInt(addr), Integer.parseInt(len)));
                title_user.setVisibility(View.VISIBLE);
                tagAdapter.setShowUser(true);
            } else {
                title_user.setVisibility(View.GONE);
                tagAdapter.setShowUser(false);
            }
            if (mmkv.decodeBool("set_reserved_box")) {
                String addr = mmkv.decodeString("set_reserved_start", "0");
                String len = mmkv.decodeString("set_reserved_len", "4");
                msgBaseInventoryEpc.setReadReserved(new ParamEpcReadReserved(Integer.parseInt(addr), Integer.parseInt(len)));
                title_reserved.setVisibility(View.VISIBLE);
                tagAdapter.setShowReserved(true);
                // A reserved read of start 4 and length 1 turns on light mode.
                if (msgBaseInventoryEpc.getReadReserved().getStart() == 4 && msgBaseInventoryEpc.getReadReserved().getLen() == 1) {
                    showLightTag = true;
                } else {
                    showLightTag = false;
                }
            } else {
                title_reserved.setVisibility(View.GONE);
                tagAdapter.setShowReserved(false);
                showLightTag = false;
            }
            // The light-EPC setting replaces any reserved read configured above with start 4 and
            // length 1 and forces light mode on.
            if (mmkv.decodeBool("set_other_light_epc_box", false)) {
                msgBaseInventoryEpc.setReadReserved(new ParamEpcReadReserved(4, 1));
                title_epc_bank.setVisibility(View.VISIBLE);
                tagAdapter.setShowEpcBank(true);
                showLightTag = true;
            } else {
                title_epc_bank.setVisibility(View.GONE);
                tagAdapter.setShowEpcBank(false);
                // Without the light-EPC setting, light mode survives only if the reserved box is
                // checked with start "4" and length "1". The strings are compared as text, so a
                // stored "04" does not match.
                if (mmkv.decodeBool("set_reserved_box")) {
                    String addr = mmkv.decodeString("set_reserved_start", "0");
                    String len = mmkv.decodeString("set_reserved_len", "4");
                    if (addr.equals("4") && len.equals("1")){
                        Log.e("set_other_light_epc_box", showLightTag+"");
                    }else {
                        showLightTag = false;
                    }
                }else {
                    showLightTag = false;
                }
            }

            if (mmkv.decodeBool("set_rssi_box")) {
                tagAdapter.setShowRssi(true);
                title_epc_rssi.setVisibility(View.VISIBLE);
            } else {
                title_epc_rssi.setVisibility(View.GONE);
                tagAdapter.setShowRssi(false);
            }


            // Spinner position 0 or empty content means no filter. Otherwise the position is used
            // as the area, matching starts at bit 32 for area 1 and bit 0 for the others, and the
            // length is 4 bits per hex character, so "E2801160" matches 32 bits.
            int area = match_read_area.getSelectedItemPosition();
            String readContent = match_read_content.getText().toString();
            if (area != 0 && !StringUtils.isNullOfEmpty(readContent)) {
                ParamEpcFilter filter = new ParamEpcFilter();
                filter.setArea(area);
                filter.setBitStart(area == 1 ? 32 : 0);
                filter.setBitLength(readContent.length() * 4);
                filter.setHexData(readContent);
                msgBaseInventoryEpc.setFilter(filter);
            }

            // Sent synchronously; the return code is read right after. The timer starts and the
            // button flips to stop only on code 0, otherwise the reader's message is shown and the
            // UI stays idle.
            client.sendSynMsg(msgBaseInventoryEpc);
            if (msgBaseInventoryEpc.getRtCode() == 0) {
                readTimer();
                inventory_btn.setText(getString(R.string.stop_btn));
            } else {
                Toast.show(msgBaseInventoryEpc.getRtMsg());
            }
        } else {
            MsgBaseStop msgBaseStop = new MsgBaseStop();
            // Only a successful stop cancels the timer and restores the read label. On failure the
            // inventory is treated as still running.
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

    /**
     * Clears the results and counters and resets the selected row. It is also called at each
     * inventory start.
     */
    @OnClick(R.id.inventory_clean)
    public void cleanEvent() {
        // Under the lock, as the reader callback and the timer use the map and speed meanwhile.
        synchronized (tagMap) {
            tagMap.clear();
            speed = 0;
        }
        tagList.clear();
        tagTotal.setText("0");
        tagSpeed.setText("0t/s");
        tagReadTime.setText("0ms");
        // Set outside the lock while the timer may still be adding to it.
        time = 0;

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

        // When the fragment is hidden or shown during a running inventory, it sends a stop without
        // waiting for the reply, cancels the timer and resets the button.
        if (!(inventory_btn.getText().equals(getString(R.string.read_btn)))) {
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
    }

    /**
     * Lets the host pass hardware keys in. Key code 619 toggles the inventory exactly like the
     * button.
     */
    public void onKeyDown(int keyCode) {
        if (keyCode == 619) {
            inventoryEvent();
        }
    }

}
