/*
 * Runs inventory of GJB tags through the shared reader client and shows each distinct tag with its
 * read count, the total, reads per second and elapsed time. Reader callbacks fold each report into
 * tagMap under its lock and post message 0. On the main thread the handler then rebuilds tagList,
 * the adapter's list, from the map. A java.util.Timer thread ticks every 10 ms, adding to the
 * elapsed time and working out the rate once per 1000 ms. The inventory button toggles between
 * start and stop, and whether inventory is running is read from the button's label, which the menu
 * and onHiddenChanged also check.
 */
package com.lanletix.uhfdemo.fragment.gjb;

import android.annotation.SuppressLint;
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
import androidx.annotation.Nullable;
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
import com.gg.reader.api.dal.HandlerTagGJbLog;
import com.gg.reader.api.dal.HandlerTagGJbOver;
import com.gg.reader.api.protocol.gx.LogBaseGJbInfo;
import com.gg.reader.api.protocol.gx.LogBaseGJbOver;
import com.gg.reader.api.protocol.gx.MsgBaseInventoryGJb;
import com.gg.reader.api.protocol.gx.MsgBaseStop;
import com.gg.reader.api.protocol.gx.ParamEpcFilter;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ReadFragmentGJB extends Fragment {
    /**
     * Taken once when the fragment is built; onTagCallback assigns handler fields on this shared
     * client, replacing whatever handlers were set there before.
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
     * tagList is the list the adapter displays; it is cleared and refilled from tagMap on the main
     * thread, so it is a snapshot of the map.
     */
    TagAdapter tagAdapter;
    List<TagInfo> tagList = new ArrayList<>();

    /**
     * Keyed by EPC plus TID, so insertion order gives both the row order and each tag's index;
     * also the lock shared by the reader callback, the timer and the handler.
     */
    final LinkedHashMap<String, TagInfo> tagMap = new LinkedHashMap<>();

    /**
     * Supplies the TID and user-data read settings that inventoryEvent reads each time inventory
     * starts.
     */
    MMKV mmkv = MMKV.defaultMMKV();


    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_inventory_gjb, container, false);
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

        // Each item that opens another screen first checks that inventory is stopped, meaning the
        // button still shows the read label, and otherwise shows a hint and returns false.
        requireActivity().addMenuProvider(new MenuProvider() {
            @Override
            public void onPrepareMenu(@NonNull Menu menu) {
                MenuProvider.super.onPrepareMenu(menu);
            }

            @Override
            public void onCreateMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater) {
                menuInflater.inflate(R.menu.cus_menu, menu);
            }

            @SuppressLint("NonConstantResourceId")
            @Override
            public boolean onMenuItemSelected(@NonNull MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.menu_upgrade:
                        // Any label other than read_btn means inventory is running.
                        if (!inventory_btn.getText().equals(getString(R.string.read_btn))) {
                            Toast.show(getString(R.string.stop_inventory_hint));
                            return false;
                        }
                        startActivity(new Intent(getActivity(), UpgradeActivity.class));
                        break;
                    case R.id.menu_frequency:

                        if (!inventory_btn.getText().equals(getString(R.string.read_btn))) {
                            Toast.show(getString(R.string.stop_inventory_hint));
                            return false;
                        }
                        startActivity(new Intent(getActivity(), FrequencyActivity.class));
                        break;
                    case R.id.menu_standingWave:

                        if (!inventory_btn.getText().equals(getString(R.string.read_btn))) {
                            Toast.show(getString(R.string.stop_inventory_hint));
                            return false;
                        }
                        startActivity(new Intent(getActivity(), StandingWaveActivity.class));
                        break;
                    case R.id.menu_other:

                        if (!inventory_btn.getText().equals(getString(R.string.read_btn))) {
                            Toast.show(getString(R.string.stop_inventory_hint));
                            return false;
                        }
                        startActivity(new Intent(getActivity(), OtherActivity.class));
                        break;
                    case R.id.menu_export:

                        // The file name carries the current date and time to the second, with
                        // hyphens in place of colons, under the Download folder of external
                        // storage.
                        String filePath = Environment.getExternalStorageDirectory() + "/Download/";
                        String fileName = "Tag_" + new SimpleDateFormat("yyyy-MM-dd HH-mm-ss").format(new Date()) + ".xls";
                        String[] title = {"Index", "Type", "EPC", "TID", "UserData", "Reserved", "TotalCount", "ReadTime"};
                        // With an empty tagList nothing is written and only "No Data" is shown;
                        // any exception from the two ExcelUtil calls is reported as "Export
                        // Failed".
                        if (tagList.size() > 0) {
                            try {
                                ExcelUtil.initExcel(filePath, fileName, title);
                                ExcelUtil.writeObjListToExcel(ExcelUtil.getRecordData(tagList), filePath + fileName);
                                SmartToast.show("Export success Path=" + filePath + fileName);
                            } catch (Exception e) {
                                SmartToast.show("Export Failed");
                                e.printStackTrace();
                            }
                        } else {
                            SmartToast.show("No Data");
                        }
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

    /**
     * Row view currently highlighted by a click; cleanEvent resets it to white and clears it.
     */
    View clickView;

    private void initAdapter() {

        tagAdapter = new TagAdapter(tagList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        listView.setLayoutManager(linearLayoutManager);
        listView.setAdapter(tagAdapter);

        // The previously clicked row goes back to white unless it is the same view, then the
        // clicked row turns sky blue (RGB 135, 206, 235).
        tagAdapter.setOnItemClickListener((adapter, view, position) -> {

            if (clickView != null) {
                if (view != clickView) {
                    clickView.setBackgroundColor(Color.WHITE);
                }
            }
            clickView = view;
            clickView.setBackgroundColor(Color.rgb(135, 206, 235));

        });

        // Long press offers the tag's EPC and whichever of TID, user data and reserved are
        // non-empty; Copy puts the first chosen item on the clipboard and shows it in a toast.
        tagAdapter.setOnItemLongClickListener((adapter, view, position) -> {

            TagInfo tagInfo = tagList.get(position);

            ChooseListDialog chooseListDialog = new ChooseListDialog();
            chooseListDialog.choiceMode(0);
            List<String> strings = new ArrayList<>();
            if (!tagInfo.getEpc().isEmpty()) {
                strings.add(tagInfo.getEpc());
            }
            if (!TextUtils.isEmpty(tagInfo.getTid())) {
                strings.add(tagInfo.getTid());
            }
            if (!TextUtils.isEmpty(tagInfo.getUserData())) {
                strings.add(tagInfo.getUserData());
            }
            if (!TextUtils.isEmpty(tagInfo.getReserved())) {
                strings.add(tagInfo.getReserved());
            }
            chooseListDialog.items(strings);
            // A default position is set only when there is at least one item, since position 0
            // would not exist in an empty list.
            if (!strings.isEmpty()) {
                chooseListDialog.defaultChoosePos(0);
            }
            chooseListDialog.cancelBtn("Cancel");
            chooseListDialog.confirmBtn("Copy", (smartDialog, chosePos, chooseResult) -> {
                ChooseResult result = (ChooseResult) chooseResult;
                ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("Label", result.getChooseItems()[0].toString());
                cmb.setPrimaryClip(clipData);
                Toast.show(result.getChooseItems()[0].toString());
                smartDialog.dismiss();
            });
            chooseListDialog.showInFragment(this);
            return false;

        });
    }

    /**
     * Must run before inventory starts so that reports reach this fragment; inventoryEvent calls
     * it on every start.
     */
    private void onTagCallback() {

        client.onTagGJbLog = new HandlerTagGJbLog() {
            @Override
            public void log(String s, LogBaseGJbInfo logBaseGJbInfo) {
                // Only reports with result 0 are counted; all others are dropped without notice.
                if (logBaseGJbInfo.getResult() == 0) {
                    synchronized (tagMap) {
                        processTag(logBaseGJbInfo);
                    }
                }
            }
        };

        client.onTagGJbOver = new HandlerTagGJbOver() {
            @Override
            public void log(String s, LogBaseGJbOver logBaseGJbOver) {
                Log.e("LogBaseGJbOver", logBaseGJbOver.getRtMsg());
                // Message 1 hands the gathered tags to the bind and write fragments once the
                // reader reports the inventory is over.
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
     * Caller must hold the tagMap lock. A repeat key adds one to the count and takes the latest
     * RSSI, while EPC, TID, user data and read time keep their first values. For EPC "E200" and
     * TID "A1", the key is "E200A1". A new tag's index is the map size plus one, so the first tag
     * gets 1. Every report, new or repeat, posts message 0.
     */
    private void processTag(LogBaseGJbInfo logBaseGJbInfo) {
        String key = logBaseGJbInfo.getEpc() + logBaseGJbInfo.getTid();
        if (tagMap.containsKey(key)) {
            TagInfo tagInfo = tagMap.get(key);
            tagInfo.setCount(tagInfo.getCount() + 1);
            tagInfo.setRssi(logBaseGJbInfo.getRssi() + "");
        } else {
            TagInfo tagInfo = new TagInfo();
            tagInfo.setIndex(tagMap.size() + 1);
            tagInfo.setType("GJB");
            tagInfo.setEpc(logBaseGJbInfo.getEpc());
            tagInfo.setTid(logBaseGJbInfo.getTid());
            tagInfo.setUserData(logBaseGJbInfo.getUserdata());
            tagInfo.setCount(1);
            tagInfo.setReadTime(new Date());
            tagInfo.setRssi(logBaseGJbInfo.getRssi() + "");
            tagMap.put(key, tagInfo);
        }

        handler.sendEmptyMessage(0);
    }

    Timer timer;

    /**
     * Cancels any timer left from a previous start, so only one timer ticks at a time.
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

                // time is the tick count times 10, not measured clock time, so it lags if ticks
                // run late.
                time += 10;

                handler.sendEmptyMessage(2);
                // After 100 ticks time reaches 1000 and the rate is computed. The sum of all
                // counts minus the previous sum gives reads in that second; for example, totals of
                // 250 and then 430 give 180 t/s. The new total is stored in speed for the next
                // second.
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
     * time is advanced on the timer thread and reset by cleanEvent; speed holds the total count at
     * the last once-per-second check.
     */
    long time = 0;
    int speed = 0;

    /**
     * Runs on the main looper, so all view updates happen here. Code 0 refreshes the list, 1
     * shares the tags with other fragments, 2 shows elapsed ms and 3 shows the rate from arg1.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 0:
                    VoiceUtils.start();
                    // The map is copied under the lock because reader callbacks may add to it
                    // while the copy is being made.
                    tagList.clear();
                    synchronized (tagMap) {
                        tagList.addAll(tagMap.values());
                    }
                    tagAdapter.notifyDataSetChanged();
                    tagTotal.setText(tagMap.size() + "");

                    break;
                case 1:

                    if (getActivity() != null) {
                        // Relies on the activity's fragment list holding the bind fragment at
                        // position 1 and the write fragment at position 3; any other order would
                        // make these casts fail.
                        BindFragmentGJB bindFragment = (BindFragmentGJB) getActivity().getSupportFragmentManager().getFragments().get(1);
                        bindFragment.setData(tagList);
                        WriteFragmentGJB writeFragmentGJB = (WriteFragmentGJB) getActivity().getSupportFragmentManager().getFragments().get(3);
                        writeFragmentGJB.setData(tagList);
                    }
                    break;
                case 2:
                    tagReadTime.setText(time + "ms");
                    break;
                case 3:
                    tagSpeed.setText(msg.arg1 + "t/s");
                    break;
            }
            super.handleMessage(msg);
        }
    };


    @OnClick(R.id.inventory_btn)
    public void inventoryEvent() {

        // Start branch. Clears previous results, installs callbacks and sends a stop without
        // waiting, then builds the inventory message from the saved settings and the filter
        // fields.
        if (inventory_btn.getText().equals(getString(R.string.read_btn))) {

            cleanEvent();
            onTagCallback();
            client.sendUnsynMsg(new MsgBaseStop());
            int area = match_read_area.getSelectedItemPosition();
            String filterData = match_read_content.getText().toString();

            MsgBaseInventoryGJb msgBaseInventoryGJb = new MsgBaseInventoryGJb();
            //设置天线
            msgBaseInventoryGJb.setAntennaEnable(0x01);
            msgBaseInventoryGJb.setInventoryMode(1);    //设置盘存模式

            if (mmkv.decodeBool("set_tid_box")) {
                int tid_mode = mmkv.decodeInt("set_tid_mode", 0);
                // Saved TID length and user start and length are strings, and Integer.parseInt
                // throws if one is not a number. Defaults are TID mode 0 with length 6, and user
                // start 0 with length 2.
                String tid_len = mmkv.decodeString("set_tid_len", "6");
                //支持设置tid模式，长度 --> ParamEpcReadTid(mode,len)
                msgBaseInventoryGJb.setReadTid(new ParamEpcReadTid(tid_mode, Integer.parseInt(tid_len)));
                // Column headers and the adapter's columns follow the same settings as the
                // message, so shown columns match the data requested.
                title_tid.setVisibility(View.VISIBLE);
                tagAdapter.setShowTid(true);
            } else {
                title_tid.setVisibility(View.GONE);
                tagAdapter.setShowTid(false);
            }

            if (mmkv.decodeBool("set_user_box")) {
                String user_start = mmkv.decodeString("set_user_start", "0");
                String user_len = mmkv.decodeString("set_user_len", "2");
                //支持设置用户区域，长度 -->ParamEpcReadUserdata(start,len)
                msgBaseInventoryGJb.setReadUserdata(new ParamEpcReadUserdata(Integer.parseInt(user_start), Integer.parseInt(user_len)));
                title_user.setVisibility(View.VISIBLE);
                tagAdapter.setShowUser(true);
            } else {
                title_user.setVisibility(View.GONE);
                tagAdapter.setShowUser(false);
            }

            //支持EPC过滤
            if (area != 0 && !StringUtils.isNullOfEmpty(filterData)) {

                ParamEpcFilter epcFilter = new ParamEpcFilter();
                epcFilter.setArea(area - 1);
                int bitOffset = 0;
                if (area == 2) {
                    bitOffset = 16;
                }
                epcFilter.setBitStart(bitOffset);
                int len = filterData.length() * 4;
                epcFilter.setBitLength(len);
                epcFilter.setHexData(filterData);
                msgBaseInventoryGJb.setFilter(epcFilter);

            }

            // Sent synchronously so the return code is known; the timer starts and the label flips
            // to stop only when the code is 0, otherwise the reader's message is shown and the
            // state stays stopped.
            client.sendSynMsg(msgBaseInventoryGJb);
            if (msgBaseInventoryGJb.getRtCode() == 0) {

                readTimer();
                inventory_btn.setText(getString(R.string.stop_btn));
            } else {
                Toast.show(msgBaseInventoryGJb.getRtMsg());
            }

        } else {

            // Stop branch. On a nonzero return code the timer keeps running and the label stays on
            // stop, so the user can press again.
            MsgBaseStop msgBaseStop = new MsgBaseStop();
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

        // Counters and speed go back to 0, so the first rate after a restart counts from zero.
        // Under the lock, as the reader callback and the timer use the map and speed meanwhile.
        synchronized (tagMap) {
            tagMap.clear();
            speed = 0;
        }
        tagList.clear();
        tagTotal.setText("0");
        tagSpeed.setText("0t/s");
        tagReadTime.setText("0ms");
        // time is reset outside the lock, so a timer tick already in progress may still post the
        // old value once.
        time = 0;
        tagAdapter.notifyDataSetChanged();
        if (clickView != null) {
            clickView.setBackgroundColor(Color.WHITE);
            clickView = null;
        }

    }

    /**
     * Fires both when the fragment is hidden and when it is shown. If inventory is running, it
     * sends a stop without waiting for the result, cancels the timer and restores the read label.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.e("hidden", hidden + "");
        if (!inventory_btn.getText().equals(getString(R.string.read_btn))) {
            MsgBaseStop msgBaseStop = new MsgBaseStop();
            client.sendUnsynMsg(msgBaseStop);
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
     * Only key code 619 has an effect, toggling inventory just as the button does; every other
     * code is ignored.
     */
    public void onKeyDown(int keyCode) {
        if (keyCode == 619) {
            inventoryEvent();
        }
    }


}
