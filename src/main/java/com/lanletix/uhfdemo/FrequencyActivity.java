/*
 * Lets the user read and change the reader's frequency band and its hop points through the client
 * shared via GlobalClient. On creation it sends a stop message and, only if that returns code 0,
 * queries the band and then the hop points. That order matters, because the hop-point query ticks
 * rows in frequencyList, which the band query fills. frequencyList is the same list the
 * FrequencyAdapter shows, so every change to it is followed by notifyDataSetChanged. Each reader
 * call is synchronous, success means getRtCode() == 0, and getRtMsg() is shown in a toast.
 */
package com.lanletix.uhfdemo;

import android.os.Bundle;
import android.widget.Button;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.coder.zzq.toolkit.Toolkit;
import com.gg.reader.api.dal.GClient;
import com.gg.reader.api.protocol.gx.MsgBaseGetFreqRange;
import com.gg.reader.api.protocol.gx.MsgBaseGetFrequency;
import com.gg.reader.api.protocol.gx.MsgBaseSetFreqRange;
import com.gg.reader.api.protocol.gx.MsgBaseSetFrequency;
import com.gg.reader.api.protocol.gx.MsgBaseStop;
import com.gg.reader.api.utils.FrequencyUtils;
import com.lanletix.uhfdemo.adapter.FrequencyAdapter;
import com.lanletix.uhfdemo.utils.GlobalClient;
import com.lanletix.uhfdemo.utils.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * 跳频点设置
 */
public class FrequencyActivity extends AppCompatActivity {


    /**
     * Built over frequencyList in initAdapter; the list is changed in place, never replaced, so
     * the adapter keeps seeing it.
     */
    FrequencyAdapter frequencyAdapter;
    @BindView(R.id.set_frequency_spinner)
    Spinner set_frequency_spinner;
    @BindView(R.id.autoFreq_mode)
    Spinner autoFreq_mode;
    @BindView(R.id.autoFreq_recyclerview)
    RecyclerView autoFreq_recyclerview;
    @BindView(R.id.autoFreq_query_btn)
    Button autoFreq_query_btn;
    @BindView(R.id.autoFreq_set_btn)
    Button autoFreq_set_btn;
    /**
     * Read once when the activity is constructed; a later change to GlobalClient's client is not
     * seen here.
     */
    GClient client = GlobalClient.getClient();
    /**
     * One row per frequency point of the current band; a row's position is the cursor index
     * exchanged with the reader.
     */
    List<PointInfo> frequencyList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frequency);
        ButterKnife.bind(this);
        initAdapter();
        // If this stop reply is not code 0, neither query runs, so the spinners keep their
        // defaults and the list stays empty.
        MsgBaseStop msgBaseStop = new MsgBaseStop();
        client.sendSynMsg(msgBaseStop, 1500);
        if (msgBaseStop.getRtCode() == 0) {
            //默认查询
            frequencyQueryEvent();
            autoFrequencyQueryEvent();
        }
    }

    /**
     * Needs the views bound by ButterKnife.bind first, since autoFreq_recyclerview is null before
     * that.
     */
    private void initAdapter() {
        frequencyAdapter = new FrequencyAdapter(frequencyList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(Toolkit.getContext(), LinearLayoutManager.VERTICAL, false);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        autoFreq_recyclerview.addItemDecoration(new DividerItemDecoration(Toolkit.getContext(), DividerItemDecoration.VERTICAL));
        autoFreq_recyclerview.setLayoutManager(linearLayoutManager);
        autoFreq_recyclerview.setAdapter(frequencyAdapter);
    }

    /**
     * Spinner positions stand for band indexes, so a reply index of 2 selects item 2. Rows are
     * rebuilt unchecked, which drops any ticks set by autoFrequencyQueryEvent.
     */
    @OnClick(R.id.frequency_query_btn)
    public void frequencyQueryEvent() {
        MsgBaseGetFreqRange msgBaseGetFreqRange = new MsgBaseGetFreqRange();
        client.sendSynMsg(msgBaseGetFreqRange);
        if (msgBaseGetFreqRange.getRtCode() == 0) {
            set_frequency_spinner.setSelection(msgBaseGetFreqRange.getFreqRangeIndex());
            frequencyList.clear();
            List<String> frequencyPointList = FrequencyUtils.indexGetFre(msgBaseGetFreqRange.getFreqRangeIndex());
            for (String s : frequencyPointList) {
                frequencyList.add(new PointInfo(false, s));
            }
            frequencyAdapter.notifyDataSetChanged();
        } else
            Toast.show(msgBaseGetFreqRange.getRtMsg());

    }

    /**
     * Sends the selected spinner position as the band index. The toast shows the reply message
     * whether or not the call succeeded.
     */
    @OnClick(R.id.frequency_set_btn)
    public void frequencySetEvent() {
        MsgBaseSetFreqRange msgBaseSetFreqRange = new MsgBaseSetFreqRange();
        msgBaseSetFreqRange.setFreqRangeIndex(set_frequency_spinner.getSelectedItemPosition());
        client.sendSynMsg(msgBaseSetFreqRange);
        if (msgBaseSetFreqRange.getRtCode() == 0) {
            // Rebuilding the rows drops all ticks, because the points of a new band differ.
            frequencyList.clear();
            List<String> frequencyPointList = FrequencyUtils.indexGetFre(msgBaseSetFreqRange.getFreqRangeIndex());
            for (String s : frequencyPointList) {
                frequencyList.add(new PointInfo(false, s));
            }
            frequencyAdapter.notifyDataSetChanged();
        }
        Toast.show(msgBaseSetFreqRange.getRtMsg());

    }

    /**
     * Mode position 1 means automatic and 0 means manual. Ticks are cleared before the reply's
     * cursors are applied, so rows the reply does not name end up unticked.
     */
    @OnClick(R.id.autoFreq_query_btn)
    public void autoFrequencyQueryEvent() {
        MsgBaseGetFrequency msgBaseGetFrequency = new MsgBaseGetFrequency();
        client.sendSynMsg(msgBaseGetFrequency);
        if (msgBaseGetFrequency.getRtCode() == 0) {
            autoFreq_mode.setSelection(msgBaseGetFrequency.getAutomatically() ? 1 : 0);
            for (PointInfo pointInfo : frequencyList)
                pointInfo.setChecked(false);
            // A cursor with no row in frequencyList (left empty when the range query failed) is
            // skipped.
            for (int position : msgBaseGetFrequency.getListFreqCursor())
                if (position < frequencyList.size()) frequencyList.get(position).setChecked(true);
            frequencyAdapter.notifyDataSetChanged();
        } else
            Toast.show(msgBaseGetFrequency.getRtMsg());
    }

    /**
     * In automatic mode (position 1) no cursor list is set. Otherwise the ticked row positions are
     * sent in ascending order; ticking rows 0 and 3 sends [0, 3], and ticking none sends an empty
     * list. The return code is not checked here, and the message is shown either way.
     */
    @OnClick(R.id.autoFreq_set_btn)
    public void autoFrequencySetEvent() {
        MsgBaseSetFrequency msgBaseSetFrequency = new MsgBaseSetFrequency();
        msgBaseSetFrequency.setAutomatically(autoFreq_mode.getSelectedItemPosition() == 1);
        if (!msgBaseSetFrequency.getAutomatically()) {
            ArrayList<Integer> indexList = new ArrayList<>();
            for (int i = 0; i < frequencyList.size(); i++) {
                PointInfo pointInfo = frequencyList.get(i);
                if (pointInfo.isChecked()) indexList.add(i);
            }
            msgBaseSetFrequency.setListFreqCursor(indexList);
        }
        client.sendSynMsg(msgBaseSetFrequency);
        Toast.show(msgBaseSetFrequency.getRtMsg());
    }

    /**
     * Row model: the point's label plus the tick that autoFrequencySetEvent reads to build the
     * cursor list.
     */
    public static class PointInfo {
        private boolean checked;
        private String text;

        public PointInfo(boolean checked, String text) {
            this.checked = checked;
            this.text = text;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

    }

}
