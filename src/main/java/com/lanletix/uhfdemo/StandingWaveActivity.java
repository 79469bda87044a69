/*
 * Drives a UHF reader's band and carrier tests and charts a standing-wave sweep. Button handlers
 * send synchronous messages through the shared client and show the results. onCreate builds a
 * three-line chart and, once a stop command succeeds, queries the current band to fill the
 * frequency point spinner. The sweep runs on a pool thread. It walks every point of the current
 * band with a carrier then a VSWR check, and passes each reading to the main thread through
 * handler, which redraws and scrolls the chart and toggles the sweep button. isRun is shared
 * between the sweep and onDestroy, which clears it to end the loop early.
 */
package com.lanletix.uhfdemo;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gg.reader.api.dal.GClient;
import com.gg.reader.api.protocol.gx.MsgBaseGetFreqRange;
import com.gg.reader.api.protocol.gx.MsgBaseSetFreqRange;
import com.gg.reader.api.protocol.gx.MsgBaseStop;
import com.gg.reader.api.protocol.gx.MsgTestCarrierWave;
import com.gg.reader.api.protocol.gx.MsgTestVSWRcheck;
import com.gg.reader.api.utils.FrequencyUtils;
import com.gg.reader.api.utils.ThreadPoolUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.lanletix.uhfdemo.utils.GlobalClient;
import com.lanletix.uhfdemo.utils.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * 驻波测试
 */
public class StandingWaveActivity extends AppCompatActivity {
    /**
     * Each sendSynMsg call here returns only after the reader replies, because the next line reads
     * the message's return code.
     */
    GClient client = GlobalClient.getClient();
    @BindView(R.id.set_frequency_spinner)
    Spinner set_frequency_spinner;
    @BindView(R.id.point_spinner)
    Spinner point_spinner;
    @BindView(R.id.prePower)
    EditText prePower;
    @BindView(R.id.sufPower)
    EditText sufPower;
    @BindView(R.id.freq_detection_btn)
    Button freq_detection_btn;
    /**
     * Read by the sweep thread at each point and cleared by onDestroy; volatile so the loop sees
     * that write without a lock.
     */
    private volatile boolean isRun;
    @BindView(R.id.lineChart)
    LineChart chart;
    /**
     * Wraps dataSets in the order red, blue, green, so entries added with set index 0, 1 and 2
     * land on those lines.
     */
    private LineData lineData;
    private List<ILineDataSet> dataSets = new ArrayList<>();
    /**
     * Holds the last frequency plotted. It is set on the main thread with the point, just before
     * the redraw that scrolls to it.
     */
    private float xValue = 0.0f; // 当前的 X轴值

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_standing_wave);
        ButterKnife.bind(this);
        setupChart();
        initQuery();
    }

    //初始化查询
    public void initQuery() {
        //停止指令
        MsgBaseStop msgBaseStop = new MsgBaseStop();
        // A stop is sent first with a 1500 timeout so the reader is idle before the band query; if
        // the stop fails, no band query is made.
        client.sendSynMsg(msgBaseStop, 1500);
        if (msgBaseStop.getRtCode() == 0) {
            frequencyQueryEvent();
        }
    }

    //频率查询
    @OnClick(R.id.frequency_query_btn)
    public void frequencyQueryEvent() {
        MsgBaseGetFreqRange msgBaseGetFreqRange = new MsgBaseGetFreqRange();
        client.sendSynMsg(msgBaseGetFreqRange);
        if (msgBaseGetFreqRange.getRtCode() == 0) {
            // The reader's band index is used directly as the band spinner position, so the
            // spinner's entries must follow the same order as the reader's band indexes.
            set_frequency_spinner.setSelection(msgBaseGetFreqRange.getFreqRangeIndex());
            // The point spinner is refilled with that band's frequency points; its selected
            // position later becomes the carrier's frequency cursor.
            ArrayAdapter<String> pointAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, FrequencyUtils.indexGetFre(msgBaseGetFreqRange.getFreqRangeIndex()));
            point_spinner.setAdapter(pointAdapter);
        } else {
            Toast.show(msgBaseGetFreqRange.getRtMsg());
        }
    }

    //设置频率
    @OnClick(R.id.frequency_set_btn)
    public void frequencySetEvent() {
        //设置当前模块频段
        MsgBaseSetFreqRange msgBaseSetFreqRange = new MsgBaseSetFreqRange();
        // The band index sent is the spinner position, the reverse of the mapping used in
        // frequencyQueryEvent.
        msgBaseSetFreqRange.setFreqRangeIndex(set_frequency_spinner.getSelectedItemPosition());
        client.sendSynMsg(msgBaseSetFreqRange);
        if (msgBaseSetFreqRange.getRtCode() == 0) {
            // The points come from the index held in the message, which is the one just sent.
            ArrayAdapter<String> pointAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, FrequencyUtils.indexGetFre(msgBaseSetFreqRange.getFreqRangeIndex()));
            point_spinner.setAdapter(pointAdapter);
        }
        // The reader's message is shown whether the set succeeded or failed.
        Toast.show(msgBaseSetFreqRange.getRtMsg());
    }

    // 载波
    @OnClick(R.id.carrier_btn)
    public void carrierEvent() {
        //载波指令
        MsgTestCarrierWave msgTestCarrierWave = new MsgTestCarrierWave();
        // Antenna 1 is fixed here and in the sweep; the cursor is the point spinner position, an
        // index into the current band's points.
        msgTestCarrierWave.setAntennaNum(1L);
        msgTestCarrierWave.setFreqCursor(point_spinner.getSelectedItemPosition());
        client.sendSynMsg(msgTestCarrierWave);
        if (msgTestCarrierWave.getRtCode() != 0) {
            Toast.show(msgTestCarrierWave.getRtMsg());
        }
    }

    @OnClick(R.id.stopCarrier_btn)
    public void stopCarrierEvent() {
        MsgBaseStop msgBaseStop = new MsgBaseStop();
        // The reply text is shown on success and on failure alike.
        client.sendSynMsg(msgBaseStop);
        Toast.show(msgBaseStop.getRtMsg());
    }

    //获取检测数据
    @OnClick(R.id.detection_btn)
    public void detectionEvent() {
        MsgTestVSWRcheck msgTestVSWRcheck = new MsgTestVSWRcheck();
        client.sendSynMsg(msgTestVSWRcheck);
        if (msgTestVSWRcheck.getRtCode() == 0) {
            // Shown as raw numbers; the sweep plots these same two readings and their difference.
            prePower.setText(msgTestVSWRcheck.getPreValue() + "");
            sufPower.setText(msgTestVSWRcheck.getSufValue() + "");
        } else {
            Toast.show(msgTestVSWRcheck.getRtMsg());
        }
    }

    // 初始化图表
    private void setupChart() {
        chart.setTouchEnabled(true); // 允许触摸
        chart.setDragEnabled(true); // 允许拖动
        chart.setScaleEnabled(true); // 允许缩放
        chart.setPinchZoom(true); // 双指缩放
        chart.getDescription().setEnabled(false);
        chart.setScaleXEnabled(true);  // 允许沿 X 轴缩放
        chart.setScaleYEnabled(false); // 禁止沿 Y 轴缩放（避免干扰 Y 轴范围）
        chart.getAxisRight().setEnabled(false); // 禁用右侧Y轴显示（避免干扰左Y轴缩放）
        // All three sets start empty; entries are added only during a sweep.
        LineDataSet set1 = createDataSet(getString(R.string.point_detection_hint1), Color.RED); // 红色
        LineDataSet set2 = createDataSet(getString(R.string.point_detection_hint2), Color.BLUE); // 蓝色
        LineDataSet set3 = createDataSet(getString(R.string.point_detection_hint3), Color.GREEN); // 绿色
        dataSets.add(set1);
        dataSets.add(set2);
        dataSets.add(set3);
        // 创建初始数据对象
        lineData = new LineData(dataSets);
        chart.setData(lineData);

    }

    // 创建 LineDataSet 并配置样式
    private LineDataSet createDataSet(String label, int color) {
        List<Entry> entries = new ArrayList<>();
        LineDataSet dataSet = new LineDataSet(entries, label);  // 不带初始数据
        dataSet.setColor(color);
        dataSet.setDrawCircles(false);
        dataSet.setLineWidth(2f);
        // Each point is labelled with its value, since circles are turned off.
        dataSet.setDrawValues(true);
        return dataSet;
    }

    // 清空所有数据
    private void clearAllData() {
        // Sets are cleared in place, not replaced, so lineData and the chart keep their references
        // to them.
        for (ILineDataSet set : dataSets) {
            if (set instanceof LineDataSet) {
                ((LineDataSet) set).clear();
                set.setVisible(true); // 确保可见
            }
        }
        // Both notify calls are needed: lineData recomputes its bounds, then the chart recomputes
        // its own from the data.
        lineData.notifyDataChanged();
        chart.notifyDataSetChanged();
        // 重置缩放参数（关键步骤）
        chart.getXAxis().resetAxisMinimum();
        chart.getXAxis().resetAxisMaximum();
        chart.getAxisLeft().resetAxisMinimum();
        chart.getAxisLeft().resetAxisMaximum();
        chart.fitScreen(); // 适配屏幕
        chart.invalidate();
    }

    //驻波曲线绘制
    @OnClick(R.id.freq_detection_btn)
    public void freq_detectionEvent() {
        // Disabled at once, so a second tap can't start a second sweep.
        freq_detection_btn.setEnabled(false);
        // Runs on the main thread before the pool task starts, so no point from the new sweep is
        // added to old data.
        clearAllData(); // 清除数据并重置视图
        ThreadPoolUtils.run(() -> {
            // The band is read from the reader rather than from the spinner, so the sweep uses the
            // reader's current band even if the band spinner was changed without setting it.
            MsgBaseGetFreqRange msgBaseGetFreqRange = new MsgBaseGetFreqRange();
            client.sendSynMsg(msgBaseGetFreqRange);
            if (msgBaseGetFreqRange.getRtCode() == 0) {
                isRun = true;
                // Message 2 disables the sweep button until message 1 after the loop. If the band
                // query fails, message 1 alone is sent.
                handler.sendEmptyMessage(2);
                // Points are the band's frequency strings in cursor order: index i is sent as the
                // cursor and point i becomes the X value.
                List<String> points = FrequencyUtils.indexGetFre(msgBaseGetFreqRange.getFreqRangeIndex());
                XAxis xAxis = chart.getXAxis();
                // 设置 x 轴范围（根据 points 的第一个和最后一个值）
                float minX = Float.parseFloat(points.get(0));
                float maxX = Float.parseFloat(points.get(points.size() - 1));
                // The chart is changed only on the main thread, where it is drawn.
                handler.post(() -> {
                    xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                    xAxis.setAxisMinimum(minX);
                    xAxis.setAxisMaximum(maxX);
                });

                // The loop also ends when isRun is cleared, which here only onDestroy does, so the
                // sweep then stops before its next point.
                for (int i = 0; i < points.size() && isRun; i++) {
                    Log.d("MsgTestCarrierWave", points.get(i));
                    //载波
                    MsgTestCarrierWave msg = new MsgTestCarrierWave();
                    msg.setAntennaNum(1L);
                    msg.setFreqCursor(i);
                    // If the carrier fails at a point, the else branch plots zeros there; if the
                    // carrier works but the VSWR check fails, the point is skipped and only
                    // logged.
                    client.sendSynMsg(msg);
                    if (msg.getRtCode() == 0) {
                        MsgTestVSWRcheck msgTestVSWRcheck = new MsgTestVSWRcheck();
                        client.sendSynMsg(msgTestVSWRcheck);
                        if (msgTestVSWRcheck.getRtCode() == 0) {
                            float x = Float.parseFloat(points.get(i));
                            // The reply object is captured and read later on the main thread; each
                            // point builds a new one, so it is not overwritten meanwhile.
                            handler.post(() -> {
                                xValue = x;
                                // The first set gets pre minus suf, the second pre and the third
                                // suf; a reading of pre 30 and suf 12 plots 18, 30 and 12 at x.
                                lineData.addEntry(new Entry(x, msgTestVSWRcheck.getPreValue() - msgTestVSWRcheck.getSufValue()), 0);
                                lineData.addEntry(new Entry(x, msgTestVSWRcheck.getPreValue()), 1);
                                lineData.addEntry(new Entry(x, msgTestVSWRcheck.getSufValue()), 2);
                            });
                            // Sent after the post on the same handler, so the redraw runs after
                            // the entries are added and can scroll to their x.
                            handler.sendEmptyMessage(0);
                        } else {
                            Log.e("MsgTestVSWRcheck", points.get(i));
                        }
                    } else {
                        float x = Float.parseFloat(points.get(i));
                        handler.post(() -> {
                            xValue = x;
                            lineData.addEntry(new Entry(x, 0), 0);
                            lineData.addEntry(new Entry(x, 0), 1);
                            lineData.addEntry(new Entry(x, 0), 2);
                        });
                        handler.sendEmptyMessage(0);
                        Log.e("MsgTestCarrierWave", points.get(i));
                    }
                }
                // Re-enables the sweep button whether the loop ran to the end or was cut short.
                handler.sendEmptyMessage(1);
                isRun = false;
            } else {
                handler.sendEmptyMessage(1);
            }
        });
    }

    /**
     * Created along with the activity on the main thread, so each message and posted runnable runs
     * there in the order sent: 0 redraws and scrolls to xValue, 1 enables and 2 disables the sweep
     * button.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0: {
                    chart.notifyDataSetChanged();
                    chart.moveViewToX(xValue); // 滚动到最新数据
                    break;
                }
                case 1: {
                    freq_detection_btn.setEnabled(true);
                    break;
                }
                case 2: {
                    freq_detection_btn.setEnabled(false);
                    break;
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Pending redraws and chart updates are dropped first, so none touch the chart after the
        // activity is gone; clearing the flag then ends the sweep loop.
        handler.removeCallbacksAndMessages(null);
        this.isRun = false;
        // The stop is sent without waiting for a reply, so onDestroy does not block on the reader.
        client.sendUnsynMsg(new MsgBaseStop());
        super.onDestroy();
    }
}
