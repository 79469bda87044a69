/*
 * Runs a 6B tag inventory on the shared reader client and lists every tag it reports, with per-tag
 * counts, a tag total, reads per second and elapsed time. The inventory button installs the reader
 * callbacks, clears old results and sends a synchronous inventory message. Each tag callback
 * merges its read into tagMap, keyed by TID, and posts message 0 to the main-thread handler, which
 * copies the map into tagList and refreshes the adapter. A 10 ms Timer advances the elapsed time
 * and posts the reads gained in each second. The button text is the run state, and tagMap is the
 * lock shared by the reader callback thread, the timer thread and the main thread.
 */
package com.lanletix.uhfdemo.fragment.sixb;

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
import com.gg.reader.api.dal.HandlerTag6bLog;
import com.gg.reader.api.dal.HandlerTag6bOver;
import com.gg.reader.api.protocol.gx.LogBase6bInfo;
import com.gg.reader.api.protocol.gx.LogBase6bOver;
import com.gg.reader.api.protocol.gx.MsgBaseInventory6b;
import com.gg.reader.api.protocol.gx.MsgBaseStop;
import com.gg.reader.api.protocol.gx.Param6bReadUserdata;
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

public class ReadFragment6b extends Fragment {

    /**
     * Shared reader connection; onTagCallback assigns its handler fields, so any handlers set on
     * the same client before are replaced.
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

    @BindView(R.id.match_read_content)
    EditText match_read_content;
    /**
     * tagList backs the adapter and is only rebuilt from tagMap on the main thread; tagMap keeps
     * first-seen order, which matches each tag's index.
     */
    TagAdapter tagAdapter;
    List<TagInfo> tagList = new ArrayList<>();
    final LinkedHashMap<String, TagInfo> tagMap = new LinkedHashMap<>();

    Timer timer;
    /**
     * Read by inventoryEvent for the user-data options: set_user_box, set_user_start and
     * set_user_len.
     */
    MMKV mmkv = MMKV.defaultMMKV();

    @BindView(R.id.title_reserved)
    TextView title_reserved;

    @BindView(R.id.title_tid)
    TextView title_tid;

    @BindView(R.id.title_user)
    TextView title_user;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife.bind must run before initAdapter, which uses the bound listView.
        View view = inflater.inflate(R.layout.fragment_inventory_6b, container, false);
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
        // Adds the menu to the host activity, so the items below act for this fragment.
        initMenu();

    }

    private void initMenu() {
        requireActivity().addMenuProvider(new MenuProvider() {
            @Override
            public void onPrepareMenu(@NonNull Menu menu) {
                MenuProvider.super.onPrepareMenu(menu);
            }

            @Override
            public void onCreateMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
                inflater.inflate(R.menu.cus_menu, menu);
            }

            @SuppressLint("SimpleDateFormat")
            @Override
            public boolean onMenuItemSelected(@NonNull MenuItem menuItem) {
                // The navigation items are refused while an inventory runs, detected by the button
                // not showing the read label; export is allowed at any time.
                switch (menuItem.getItemId()) {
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
                    case R.id.menu_export:
                        String path = Environment.getExternalStorageDirectory() + "/Download/";
                        // The time part uses dashes instead of colons, e.g. pattern yyyy-MM-dd
                        // HH-mm-ss gives a name like Tag_<date> 14-05-09.xls.
                        String fileName = "Tag_" + new SimpleDateFormat("yyyy-MM-dd HH-mm-ss").format(new Date()) + ".xls";
                        String[] title = {"Index", "Type", "EPC", "TID", "UserData", "Reserved", "TotalCount","ReadTime"};
                        // Export writes the on-screen tagList, not tagMap; an empty list only
                        // shows "No Data", and any exception from creating or writing the file is
                        // reported as "Export Failed".
                        if (tagList.size() > 0) {
                            try {
                                ExcelUtil.initExcel(path, fileName, title);
                                ExcelUtil.writeObjListToExcel(ExcelUtil.getRecordData(tagList), path + fileName);
                                SmartToast.show("Export success Path=" + path + fileName);
                            } catch (Exception e) {
                                SmartToast.show("Export Failed");
                                e.printStackTrace();
                            }
                        } else {
                            SmartToast.show("No Data");
                        }
                        break;
                    case R.id.menu_other:
                        if (!inventory_btn.getText().equals(getString(R.string.read_btn))) {
                            Toast.show(getString(R.string.stop_inventory_hint));
                            return false;
                        }
                        startActivity(new Intent(getActivity(), OtherActivity.class));
                        break;

                    case R.id.menu_upgrade:
                        if (!inventory_btn.getText().equals(getString(R.string.read_btn))) {
                            Toast.show(getString(R.string.stop_inventory_hint));
                            return false;
                        }
                        startActivity(new Intent(getActivity(), UpgradeActivity.class));
                        break;
                }

                // Every path, including the ones that start an activity, returns false.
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
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        listView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        listView.setLayoutManager(layoutManager);
        listView.setAdapter(tagAdapter);

        // clickView remembers the one highlighted row; a different row clicked before is reset to
        // white, and clicking the same row keeps it highlighted.
        tagAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            if (clickView != null) {
                if (view != clickView) {
                    clickView.setBackgroundColor(Color.WHITE);
                }
            }
            clickView = view;

            view.setBackgroundColor(Color.rgb(135, 206, 235));
        });
        // Offers the tag's non-empty EPC, TID, user data and reserved values, preselecting the
        // first, and copies the chosen one to the clipboard.
        tagAdapter.setOnItemLongClickListener((baseQuickAdapter, view, position) -> {
            TagInfo tagInfo = tagList.get(position);
            ChooseListDialog dialog = new ChooseListDialog();
            dialog.choiceMode(0);

            List<String> list = new ArrayList<>();
            if (!tagInfo.getEpc().isEmpty()) {
                list.add(tagInfo.getEpc());
            }
            if (!TextUtils.isEmpty(tagInfo.getTid())) {
                list.add(tagInfo.getTid());
            }
            if (!TextUtils.isEmpty(tagInfo.getUserData())) {
                list.add(tagInfo.getUserData());
            }
            if (!TextUtils.isEmpty(tagInfo.getReserved())) {
                list.add(tagInfo.getReserved());
            }
            dialog.items(list);
            if (!list.isEmpty()) {
                dialog.defaultChoosePos(0);
            }
            dialog.cancelBtn("Cancel");
            dialog.confirmBtn("Copy", (chooseListDialog, i, data) -> {
                ChooseResult chooseResult = (ChooseResult) data;
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // Only the first chosen item is copied and shown.
                clipboard.setPrimaryClip(ClipData.newPlainText("Label", chooseResult.getChooseItems()[0].toString()));
                Toast.show(chooseResult.getChooseItems()[0].toString());
                chooseListDialog.dismiss();
            });
            dialog.showInFragment(this);
            return false;
        });
    }

    /**
     * Re-run on every start so the client's handlers point at this fragment; the debug handler
     * logs sent and received frames and ignores CRC errors.
     */
    private void onTagCallback() {
        client.onTag6bLog = new HandlerTag6bLog() {
            @Override
            public void log(String readerName, LogBase6bInfo info) {
                // Reads with a non-zero result are dropped and never counted; processTag runs
                // under the tagMap lock it needs.
                if (info.getResult() == 0) {
                    synchronized (tagMap) {
                        processTag(info);
                    }
                }
            }
        };

        client.onTag6bOver = new HandlerTag6bOver() {
            @Override
            public void log(String readerName, LogBase6bOver logBase6bOver) {
                Log.e("HandlerTag6bOver", logBase6bOver.getRtMsg());
                // Message 1 passes the final tag list to the other 6B fragments once the reader
                // reports the inventory is over.
                handler.sendEmptyMessage(1);
            }
        };

        client.debugLog = new HandlerDebugLog() {
            @Override
            public void sendDebugLog(String log) {
                Log.e("log", log);
            }

            @Override
            public void receiveDebugLog(String log) {
                Log.e("log", log);
            }

            @Override
            public void crcErrorLog(String log) {

            }
        };
    }

    /**
     * Runs on the main looper so views are touched only there: 0 refreshes the list, 1 hands the
     * list to other fragments, 2 shows elapsed time, 3 shows the rate carried in arg1.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 0:
                    // Played on each message 0, so once per accepted read, repeats included.
                    VoiceUtils.start();

                    // The list is rebuilt from the map under the lock so a callback cannot change
                    // the map halfway through the copy.
                    tagList.clear();
                    synchronized (tagMap) {

                        tagList.addAll(tagMap.values());
                    }
                    tagAdapter.notifyDataSetChanged();
                    tagTotal.setText("" + tagMap.size());
                    break;
                case 2:
                    tagReadTime.setText(time + "ms");
                    break;
                case 3:
                    tagSpeed.setText(msg.arg1 + "t/s");

                    break;
                case 1:
                    // Relies on the activity's fragment manager holding a BindFragment6b at
                    // position 1 and a WriteFragment6b at position 3; any other order fails the
                    // casts.
                    if (getActivity() != null) {
                        ((BindFragment6b) getActivity().getSupportFragmentManager().getFragments().get(1)).setData(tagList);
                        ((WriteFragment6b) getActivity().getSupportFragmentManager().getFragments().get(3)).setData(tagList);
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };


    /**
     * Callers must hold the tagMap lock; e.g. reads of TID A, A, A, then B leave A with index 1
     * and count 3 and B with index 2 and count 1, with each read's RSSI replacing the last.
     */
    private void processTag(LogBase6bInfo info) {

        if (tagMap.containsKey(info.getTid())) {
            TagInfo tagInfo = tagMap.get(info.getTid());
            tagInfo.setCount(tagInfo.getCount() + 1);
            tagInfo.setRssi("" + info.getRssi());
        } else {
            TagInfo tagInfo = new TagInfo();
            tagInfo.setIndex(tagMap.size() + 1);
            tagInfo.setType("6B");
            // The TID is stored in the EPC column; setTid is not called here.
            tagInfo.setEpc(info.getTid());
            tagInfo.setUserData(info.getUserdata());
            tagInfo.setCount(1);
            tagInfo.setReadTime(new Date());
            tagInfo.setRssi("" + info.getRssi());
            tagMap.put(info.getTid(), tagInfo);
        }
        // Posted for every read, so the list refreshes once per read.
        handler.sendEmptyMessage(0);
    }

    /**
     * Milliseconds counted as 10 per timer tick, written by the timer thread and shown by the
     * handler.
     */
    long time = 0;//读取总时间
    /**
     * Holds the total read count at the last whole second, not a rate; the rate is the difference
     * from it.
     */
    int speed = 0;


    /**
     * Any earlier timer is cancelled first so only one ever ticks; time reaches a multiple of 1000
     * every 100 ticks, and if counts total 250 then 610 at two such points, 250 and then 360 are
     * posted.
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
     * The button label decides the action: read label starts an inventory, any other label stops
     * it; on a failed reply the label and timer stay as they were and the reader's message is
     * shown.
     */
    @SuppressLint("NonConstantResourceId")
    @OnClick(R.id.inventory_btn)
    public void inventoryEvent() {

        if (inventory_btn.getText().equals(getString(R.string.read_btn))) {


            // Clearing first also resets speed, so the first second's rate is not measured against
            // the last run's total.
            cleanEvent();
            onTagCallback();

            // A stop is sent without waiting for its reply before the new inventory command.
            client.sendUnsynMsg(new MsgBaseStop());
            //发送盘点指令
            MsgBaseInventory6b msg = new MsgBaseInventory6b();
            msg.setAntennaEnable(0x01L);
            msg.setInventoryMode(0x01);

            //盘点区域
            msg.setArea(0);
            // With the user box set, user data is read from the saved start and length, defaulting
            // to "0" and "9"; non-numeric values make parseInt throw. The area becomes 1 and the
            // user column is shown, otherwise area stays 0 and the column is hidden.
            if (mmkv.decodeBool("set_user_box")) {

                String user_start = mmkv.decodeString("set_user_start", "0");
                String user_len = mmkv.decodeString("set_user_len", "9");

                msg.setReadUserdata(new Param6bReadUserdata(Integer.parseInt(user_start), Integer.parseInt(user_len)));
                title_user.setVisibility(View.VISIBLE);
                tagAdapter.setShowUser(true);
                msg.setArea(1);
            } else {
                title_user.setVisibility(View.GONE);
                tagAdapter.setShowUser(false);
            }

            String match = match_read_content.getText().toString();

            // Non-empty text is sent as a hex TID match; empty text sends no filter.
            if (!StringUtils.isNullOfEmpty(match)) {
                msg.setHexMatchTid(match);
            }

            client.sendSynMsg(msg);
            // sendSynMsg fills in the reply code, and only code 0 starts the timer and switches
            // the label to stop.
            if (0x00 == msg.getRtCode()) {
                readTimer();
                inventory_btn.setText(getString(R.string.stop_btn));
            } else {
                Toast.show(msg.getRtMsg());
            }
        } else {
            MsgBaseStop msg = new MsgBaseStop();
            client.sendSynMsg(msg);
            // The timer is ended only when the stop succeeds; on failure it keeps counting and the
            // label stays on stop.
            if (0x00 == msg.getRtCode()) {
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                inventory_btn.setText(getString(R.string.read_btn));
            } else {
                Toast.show(msg.getRtMsg());
            }
        }


    }

    /**
     * Also called at the start of each inventory; if speed stayed at 500 and the new first second
     * totalled 40, the rate shown would be -460.
     */
    @SuppressLint({"NonConstantResourceId", "NotifyDataSetChanged"})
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
        time = 0;
        tagAdapter.notifyDataSetChanged();
        // The highlight is cleared because the rows it belonged to are gone.
        if (clickView != null) {
            clickView.setBackgroundColor(Color.WHITE);
            clickView = null;
        }
    }

    /**
     * The row view highlighted by the last click, or null when none.
     */
    View clickView;

    /**
     * Runs on both hide and show; a running inventory is stopped without waiting for the reader's
     * reply, and the timer and label are reset.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.e("hidden", hidden + "");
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

    // 处理按键事件
    public void onKeyDown(int keycode) {
        // Key code 619 runs the same start or stop toggle as the button; other codes are ignored.
        if (keycode == 619) {
            inventoryEvent();
        }
    }
}
