/*
 * Runs a GB-protocol tag inventory on the shared reader client and shows the tags it reads in a
 * list. The inventory button or a matching key press sends a stop, builds an inventory message
 * from saved MMKV options and the match filter, and on success starts a 10 ms timer. Each tag
 * callback folds the tag into tagMap, keyed by EPC plus TID, and posts message 0 so the
 * main-thread handler rebuilds tagList for the adapter. The reader callback, the timer and the
 * handler's copy step all hold tagMap's lock. When the reader reports the inventory over, the list
 * is handed to two sibling fragments, and the options menu can export it or open other screens,
 * but only while no inventory runs.
 */
package com.lanletix.uhfdemo.fragment.gb;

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
import com.gg.reader.api.dal.HandlerTagGbLog;
import com.gg.reader.api.dal.HandlerTagGbOver;
import com.gg.reader.api.protocol.gx.LogBaseGbInfo;
import com.gg.reader.api.protocol.gx.LogBaseGbOver;
import com.gg.reader.api.protocol.gx.MsgBaseInventoryGb;
import com.gg.reader.api.protocol.gx.MsgBaseStop;
import com.gg.reader.api.protocol.gx.ParamEpcFilter;
import com.gg.reader.api.protocol.gx.ParamEpcReadTid;
import com.gg.reader.api.protocol.gx.ParamGbReadUserdata;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ReadFragmentGB extends Fragment {

    /**
     * Shared reader connection; inventoryEvent installs this fragment's handlers on it and sends
     * every start and stop command through it.
     */
    GClient client = GlobalClient.getClient();

    /**
     * Snapshot of tagMap that the adapter displays; it is rebuilt only in handler message 0 and is
     * also handed to the bind and write fragments.
     */
    List<TagInfo> tagList = new ArrayList<>();

    /**
     * Tags from the current run in first-seen order; the map object is also the lock shared by the
     * reader callback, the timer task and the handler.
     */
    final LinkedHashMap<String, TagInfo> tagMap = new LinkedHashMap<>();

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


    /**
     * Holds the TID and user-data read options, which are read again at every inventory start.
     */
    MMKV mmkv = MMKV.defaultMMKV();


    /**
     * Main-thread handler: 0 refreshes the list and total from tagMap, 1 passes tagList to two
     * sibling fragments, 2 shows the elapsed time, and 3 shows the reads per second carried in
     * arg1.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 0:
                    VoiceUtils.start();
                    tagList.clear();
                    synchronized (tagMap) {
                        // Copied under the lock so the reader callback cannot change the map while
                        // its values are iterated.
                        tagList.addAll(tagMap.values());
                    }
                    tagAdapter.notifyDataSetChanged();
                    tagTotal.setText("" + tagMap.size());
                    break;
                case 1:
                    if (getActivity() != null) {
                        // Requires the activity's fragment list to hold a BindFragmentGB at index
                        // 1 and a WriteFragmentGB at index 3; any other order makes these casts
                        // throw ClassCastException.
                        BindFragmentGB bindFragment = (BindFragmentGB) getActivity().getSupportFragmentManager().getFragments().get(1);
                        bindFragment.setData(tagList);
                        WriteFragmentGB writeFragment = (WriteFragmentGB) getActivity().getSupportFragmentManager().getFragments().get(3);
                        writeFragment.setData(tagList);
                    }
                    break;
                case 2:
                    // time is written by the timer thread, so the text shows whatever value is
                    // current when this message is handled.
                    tagReadTime.setText(time + "ms");
                    break;
                case 3:
                    tagSpeed.setText(msg.arg1 + "t/s");
                    break;
            }
            super.handleMessage(msg);
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_inventory_gb, container, false);
        // Fills listView and the other fields, so it has to run before initAdapter uses listView.
        ButterKnife.bind(this, contentView);
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);
        // Prepares VoiceUtils before handler message 0 calls VoiceUtils.start for each read.
        VoiceUtils.init(getContext());
        initAdapter();
        Log.e("ReadFragment", "ReadFragment");
        return contentView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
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
                switch (menuItem.getItemId()) {
                    case R.id.menu_export:
                        // Writes to the Download folder of external storage, with the file name
                        // built from the current time in the yyyy-MM-dd HH-mm-ss pattern.
                        String download = Environment.getExternalStorageDirectory() + "/Download/";
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss");
                        String fileName = "Tag_" + sdf.format(new Date()) + ".xls";
                        String[] title = {"Index", "Type", "EPC", "TID", "UserData", "Reserved", "TotalCount", "ReadTime"};
                        // An empty list only shows No Data, and any exception while creating or
                        // writing the sheet shows Export Failed.
                        if (tagList.size() > 0) {
                            try {
                                ExcelUtil.initExcel(download, fileName, title);
                                ExcelUtil.writeObjListToExcel(ExcelUtil.getRecordData(tagList), download + fileName);
                                SmartToast.show("Export success " + "Path=" + download + fileName);
                            } catch (Exception e) {
                                SmartToast.show("Export Failed");
                                e.printStackTrace();
                            }
                        } else {
                            SmartToast.show("No Data");
                        }
                        break;
                    case R.id.menu_frequency:
                        // The button shows read_btn only while idle, so any other label means an
                        // inventory is running; the screen is then not opened and false is
                        // returned.
                        if (!inventory_btn.getText().equals(getString(R.string.read_btn))) {
                            ///停止识别
                            Toast.show(getString(R.string.stop_inventory_hint));
                            return false;
                        }
                        startActivity(new Intent(getActivity(), FrequencyActivity.class));
                        break;
                    case R.id.menu_other:
                        if (!inventory_btn.getText().equals(getString(R.string.read_btn))) {
                            ///停止识别
                            Toast.show(getString(R.string.stop_inventory_hint));
                            return false;
                        }
                        startActivity(new Intent(getActivity(), OtherActivity.class));
                        break;
                    case R.id.menu_standingWave:
                        if (!inventory_btn.getText().equals(getString(R.string.read_btn))) {
                            ///停止识别
                            Toast.show(getString(R.string.stop_inventory_hint));
                            return false;
                        }
                        startActivity(new Intent(getActivity(), StandingWaveActivity.class));
                        break;
                    case R.id.menu_upgrade:
                        if (!inventory_btn.getText().equals(getString(R.string.read_btn))) {
                            ///停止识别
                            Toast.show(getString(R.string.stop_inventory_hint));
                            return false;
                        }
                        startActivity(new Intent(getActivity(), UpgradeActivity.class));
                        break;
                    default:
                        break;
                }
                // Every handled item also ends here with false.
                return false;
            }

            @Override
            public void onMenuClosed(@NonNull Menu menu) {
                MenuProvider.super.onMenuClosed(menu);
            }
        });
    }

    View clickView;

    private void initAdapter() {
        tagAdapter = new TagAdapter(tagList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        listView.setLayoutManager(layoutManager);
        listView.setAdapter(tagAdapter);
        // Keeps a single highlighted row; the previous row is set back to white unless the same
        // row is tapped again.
        tagAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (clickView != null) {
                if (view != clickView) {
                    clickView.setBackgroundColor(Color.WHITE);
                }
            }
            clickView = view;
            clickView.setBackgroundColor(Color.rgb(135, 206, 235));
        });
        // Long press offers the tag's non-empty fields for copying, in the order EPC, TID, user
        // data, reserved.
        tagAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            TagInfo tagInfo = tagList.get(position);
            Log.e("tagInfo", tagInfo.getEpc());
            ChooseListDialog chooseListDialog = new ChooseListDialog();
            chooseListDialog.choiceMode(0);
            List<String> choiceList = new ArrayList<>();
            // EPC is skipped only when it is an empty string, while the other fields use
            // TextUtils.isEmpty, which also skips null.
            if (!tagInfo.getEpc().isEmpty()) {
                choiceList.add(tagInfo.getEpc());
            }
            if (!TextUtils.isEmpty(tagInfo.getTid())) {
                choiceList.add(tagInfo.getTid());
            }
            if (!TextUtils.isEmpty(tagInfo.getUserData())) {
                choiceList.add(tagInfo.getUserData());
            }
            if (!TextUtils.isEmpty(tagInfo.getReserved())) {
                choiceList.add(tagInfo.getReserved());
            }
            chooseListDialog.items(choiceList);
            if (!choiceList.isEmpty()) {
                // Preselects the first entry whenever at least one field was added.
                chooseListDialog.defaultChoosePos(0);
            }
            chooseListDialog.cancelBtn("Cancel");
            chooseListDialog.confirmBtn("Copy", (dialog, which, data) -> {
                ChooseResult res = ((ChooseResult) data);
                // 获取系统剪贴板
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies only the first chosen item to the system clipboard and also shows it as a
                // toast.
                ClipData clipData = ClipData.newPlainText("Label", res.getChooseItems()[0].toString());
                clipboard.setPrimaryClip(clipData);
                Toast.show(res.getChooseItems()[0].toString());
                dialog.dismiss();
            });
            chooseListDialog.showInFragment(this);
            return false;
        });
    }

    /**
     * Replaces the client's tag, end-of-inventory and debug handlers each time an inventory
     * starts, so earlier handlers no longer receive callbacks.
     */
    private void onTagCallback() {
        client.onTagGbLog = new HandlerTagGbLog() {
            @Override
            public void log(String s, LogBaseGbInfo logBaseGbInfo) {
                // Only reports with result 0 are counted; any other result is dropped without a
                // message.
                if (logBaseGbInfo.getResult() == 0) {
                    synchronized (tagMap) {
                        processTag(logBaseGbInfo);
                    }
                }
            }
        };

        client.onTagGbOver = new HandlerTagGbOver() {
            @Override
            public void log(String s, LogBaseGbOver logBaseGbOver) {
                Log.e("LogBaseGbOver", logBaseGbOver.getRtMsg());
                // Message 1 hands the current tagList to the bind and write fragments once the
                // reader reports the inventory over.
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
     * Callers must hold tagMap's lock. For example, EPC "AB12" with TID "CD34" gives the key
     * "AB12CD34". A first read stores index size+1, so the first tag gets 1 and the second gets 2.
     * A repeat read only raises the count, for example from 1 to 2, and updates RSSI, while the
     * index and read time keep their first values.
     */
    private void processTag(LogBaseGbInfo logBaseGbInfo) {
        String key = logBaseGbInfo.getEpc() + logBaseGbInfo.getTid();
        if (tagMap.containsKey(key)) {
            TagInfo tagInfo = tagMap.get(key);
            tagInfo.setCount(tagInfo.getCount() + 1);
            tagInfo.setRssi("" + logBaseGbInfo.getRssi());
        } else {
            TagInfo info = new TagInfo();
            info.setIndex(tagMap.size() + 1);
            info.setType("GB");
            info.setEpc(logBaseGbInfo.getEpc());
            info.setTid(logBaseGbInfo.getTid());
            info.setUserData(logBaseGbInfo.getUserdata());
            info.setCount(1);
            info.setReadTime(new Date());
            info.setRssi("" + logBaseGbInfo.getRssi());
            tagMap.put(key, info);
        }
        // Posted for every read, repeats included, so the list and total are refreshed each time.
        handler.sendEmptyMessage(0);
    }

    Timer timer;

    /**
     * Elapsed milliseconds of the current run, counted as 10 ms per timer tick rather than read
     * from a clock.
     */
    long time = 0;

    /**
     * Sum of all read counts at the previous one-second sample, used as the base for the next
     * difference.
     */
    int speed = 0;

    /**
     * Cancels any earlier timer first, so only one task ticks into the handler.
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
                // Samples on every 100th tick. For example, totals of 250 at 1000 ms and 610 at
                // 2000 ms give 610-250 = 360 t/s.
                if (time % 1000 == 0) {
                    synchronized (tagMap) {
                        int total = tagMap.values().stream().mapToInt(TagInfo::getCount).sum();
                        int readsPerSecond = total - speed;
                        speed = total;
                        Message msg = handler.obtainMessage(3, readsPerSecond, 0);
                        handler.sendMessage(msg);
                    }
                }
            }
        }, 0, 10);
    }

    @OnClick(R.id.inventory_btn)
    public void inventoryEvent() {
        if (inventory_btn.getText().equals(getString(R.string.read_btn))) {
            // Clears the tags, counters and highlight from the last run before the new inventory
            // starts.
            cleanEvent();
            onTagCallback();

            // Sends a stop without waiting for a reply before the inventory message is sent.
            client.sendUnsynMsg(new MsgBaseStop());

            MsgBaseInventoryGb msg = new MsgBaseInventoryGb();
            msg.setAntennaEnable(0x01);
            msg.setInventoryMode(0x01);

            // The stored lengths and starts are strings, so a non-numeric value makes
            // Integer.parseInt throw NumberFormatException here.
            if (mmkv.decodeBool("set_tid_box")) {
                int set_tid_mode = mmkv.decodeInt("set_tid_mode", 0);
                String set_tid_len = mmkv.decodeString("set_tid_len", "6");
                msg.setReadTid(new ParamEpcReadTid(set_tid_mode, Integer.parseInt(set_tid_len)));
                title_tid.setVisibility(View.VISIBLE);
                tagAdapter.setShowTid(true);
            } else {
                title_tid.setVisibility(View.GONE);
                tagAdapter.setShowTid(false);
            }

            if (mmkv.decodeBool("set_user_box")) {
                int set_user_child = mmkv.decodeInt("set_user_child", 0);
                String set_user_start = mmkv.decodeString("set_user_start", "0");
                String set_user_len = mmkv.decodeString("set_user_len", "2");
                // The stored child index is added to 0x30, so child 2 gives area 0x32.
                int area = set_user_child + 0x30;
                msg.setReadUserdata(new ParamGbReadUserdata(area, Integer.parseInt(set_user_start), Integer.parseInt(set_user_len)));
                title_user.setVisibility(View.VISIBLE);
                tagAdapter.setShowUser(true);
            } else {
                title_user.setVisibility(View.GONE);
                tagAdapter.setShowUser(false);
            }

            int selectedPosition = match_read_area.getSelectedItemPosition();
            String inputContent = match_read_content.getText().toString();
            // A filter is sent only when a spinner entry other than the first is chosen and text
            // has been entered.
            if (selectedPosition != 0 && !StringUtils.isNullOfEmpty(inputContent)) {
                ParamEpcFilter filter_data = new ParamEpcFilter();
                switch (selectedPosition) {
                    case 1:
                        filter_data.setArea(0x00);
                        break;
                    case 2:
                        filter_data.setArea(0x10);
                        break;
                    case 3:
                        filter_data.setArea(0x20);
                        break;
                    case 4:
                        filter_data.setArea(0x30);
                        break;
                }
                // Only spinner position 2, area 0x10, starts matching at bit 16. The length is 4
                // bits per hex character, so "E2001234" gives 32 bits.
                filter_data.setBitStart(selectedPosition == 2 ? 16 : 0);
                filter_data.setBitLength(inputContent.length() * 4);
                filter_data.setHexData(inputContent);
                msg.setFilter(filter_data);
            }

            // Synchronous send, so the return code read below already holds the reader's reply.
            client.sendSynMsg(msg);

            // The timer and the stop label are set only on success; otherwise the reader's message
            // is shown and the button still reads read_btn.
            if (msg.getRtCode() == 0) {
                readTimer();
                inventory_btn.setText(getString(R.string.stop_btn));
            } else {
                Toast.show(msg.getRtMsg());
            }
        } else {
            ///停止识别
            MsgBaseStop stop = new MsgBaseStop();
            // Waits for the reply, and the timer is cancelled and the label reset only if the stop
            // succeeded.
            client.sendSynMsg(stop);
            if (stop.getRtCode() == 0) {
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                inventory_btn.setText(getString(R.string.read_btn));
            } else {
                Toast.show(stop.getRtMsg());
            }
        }
    }

    @OnClick(R.id.inventory_clean)
    public void cleanEvent() {
        // speed is reset along with the map so the next per-second difference starts from zero.
        // Under the lock, as the reader callback and the timer use the map and speed meanwhile.
        synchronized (tagMap) {
            tagMap.clear();
            speed = 0;
        }
        tagList.clear();
        tagTotal.setText("0");
        tagSpeed.setText("0t/s");
        tagReadTime.setText("0ms");
        // Reset so the next timer starts counting from 0 ms.
        time = 0;
        tagAdapter.notifyDataSetChanged();
        // Drops the row highlight so no stale row stays marked after the list is cleared.
        if (clickView != null) {
            clickView.setBackgroundColor(Color.WHITE);
            clickView = null;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.e("hidden", "" + hidden);
        if (!inventory_btn.getText().equals(getString(R.string.read_btn))) {
            ///停止识别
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

    // Hardware scan key toggles the inventory
    public void onKeyDown(int keycode) {
        // Only keycode 619 is handled, and each press toggles the inventory according to the
        // button label.
        if (keycode == 619) {
            inventoryEvent();
        }
    }
}
