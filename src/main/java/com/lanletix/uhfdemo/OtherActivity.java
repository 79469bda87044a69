/*
 * Lets the user read and change reader settings (auto dormancy, frequency range, tag upload
 * filtering, serial baud rate, antenna and frequency residence times) and restore defaults, all
 * through one shared GClient. Each query handler sends a Get message synchronously and, when its
 * return code is 0, copies the reply into the matching spinner or text field; each set handler
 * builds a Set message from those views and shows the reader's return message. On creation the
 * activity stops the reader first and runs four of the queries only if that stop succeeds; on
 * destruction it sends another stop. Spinner positions are sent and received as raw protocol
 * values, so spinner entries must follow the reader's numbering.
 */
package com.lanletix.uhfdemo;

import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.coder.zzq.smartshow.dialog.EnsureDialog;
import com.gg.reader.api.dal.GClient;
import com.gg.reader.api.protocol.gx.MsgAppGetSerialParam;
import com.gg.reader.api.protocol.gx.MsgAppRestoreDefault;
import com.gg.reader.api.protocol.gx.MsgAppSetSerialParam;
import com.gg.reader.api.protocol.gx.MsgBaseGetAutoDormancy;
import com.gg.reader.api.protocol.gx.MsgBaseGetFreqRange;
import com.gg.reader.api.protocol.gx.MsgBaseGetResidenceTime;
import com.gg.reader.api.protocol.gx.MsgBaseGetTagLog;
import com.gg.reader.api.protocol.gx.MsgBaseSetAutoDormancy;
import com.gg.reader.api.protocol.gx.MsgBaseSetFreqRange;
import com.gg.reader.api.protocol.gx.MsgBaseSetResidenceTime;
import com.gg.reader.api.protocol.gx.MsgBaseSetTagLog;
import com.gg.reader.api.protocol.gx.MsgBaseStop;
import com.gg.reader.api.utils.StringUtils;
import com.lanletix.uhfdemo.utils.GlobalClient;
import com.lanletix.uhfdemo.utils.LocalManageUtil;
import com.lanletix.uhfdemo.utils.Toast;
import com.tencent.mmkv.MMKV;

/**
 * The bound view fields are filled by ButterKnife.bind in onCreate, so they are null before that
 * call.
 */
public class OtherActivity extends AppCompatActivity {

    @BindView(R.id.set_auto_mode)
    Spinner set_auto_mode;
    @BindView(R.id.set_auto_freeTime)
    EditText set_auto_freeTime;
    @BindView(R.id.filterTime)
    EditText filterTime;
    @BindView(R.id.rssiThreshold)
    EditText rssiThreshold;

    @BindView(R.id.set_frequency_spinner)
    Spinner set_frequency_spinner;

    @BindView(R.id.set_baudRate_spinner)
    Spinner set_baudRate_spinner;

    @BindView(R.id.ant_residence_Time)
    EditText ant_residence_Time;
    @BindView(R.id.freq_residence_Time)
    EditText freq_residence_Time;

    /**
     * Fetched from GlobalClient once, when the activity object is constructed; every handler reads
     * its result back from the message object it passed to this client.
     */
    GClient client = GlobalClient.getClient();
    /**
     * Default MMKV store; in this class only baudRateSetEvent writes to it.
     */
    MMKV mmkv = MMKV.defaultMMKV();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other);
        // Binding must come before initQuery, because the queries write straight into the bound
        // views.
        ButterKnife.bind(this);
        initQuery();
    }

    public void initQuery() {
        MsgBaseStop msgBaseStop = new MsgBaseStop();
        // Stops any running reader operation, with a timeout of 1500, before querying. If the stop
        // returns a nonzero code, no query runs and the views keep their layout values.
        client.sendSynMsg(msgBaseStop, 1500);
        if (0 == msgBaseStop.getRtCode()) {
            // Residence times are not loaded here; only their own query button fills those fields.
            autoQueryEvent();
            frequencyQueryEvent();
            uploadQueryEvent();
            baudRateQueryEvent();
        }
    }

    @OnClick(R.id.auto_query_btn)
    public void autoQueryEvent() {
        MsgBaseGetAutoDormancy msg = new MsgBaseGetAutoDormancy();
        client.sendSynMsg(msg);
        if (0 == msg.getRtCode()) {
            // The reader's on/off value is used directly as the spinner position, so a reply of 1
            // selects the second entry.
            set_auto_mode.setSelection(msg.getOnOff());
            set_auto_freeTime.setText("" + msg.getFreeTime());
        } else {
            Toast.show(msg.getRtMsg());
        }
    }

    @OnClick(R.id.auto_set_btn)
    public void autoSetEvent() {
        String time = set_auto_freeTime.getText().toString();
        // An empty field is rejected before parseInt is reached.
        if (StringUtils.isNullOfEmpty(time)) {
            Toast.show(getString(R.string.setting_hint_1));
            return;
        }
        MsgBaseSetAutoDormancy msg = new MsgBaseSetAutoDormancy();
        // Sends the spinner position as the on/off value, the reverse of the mapping in
        // autoQueryEvent.
        msg.setOnOff(set_auto_mode.getSelectedItemPosition());
        msg.setFreeTime(Integer.parseInt(time));
        client.sendSynMsg(msg);
        // The return message is shown whether or not the reader accepted the setting.
        Toast.show(msg.getRtMsg());
    }

    @OnClick(R.id.frequency_query_btn)
    public void frequencyQueryEvent() {
        MsgBaseGetFreqRange msg = new MsgBaseGetFreqRange();
        client.sendSynMsg(msg);
        if (0 == msg.getRtCode()) {
            // The reader's range index becomes the spinner position, so the spinner's entry order
            // must match the reader's index order.
            set_frequency_spinner.setSelection(msg.getFreqRangeIndex());
        } else {
            Toast.show(msg.getRtMsg());
        }
    }

    @OnClick(R.id.frequency_set_btn)
    public void frequencySetEvent() {
        MsgBaseSetFreqRange msg = new MsgBaseSetFreqRange();
        // Position 0 is sent as range index 0, position 1 as index 1, and so on.
        msg.setFreqRangeIndex(set_frequency_spinner.getSelectedItemPosition());
        client.sendSynMsg(msg);
        Toast.show(msg.getRtMsg());
    }

    @OnClick(R.id.upload_query_btn)
    public void uploadQueryEvent() {
        MsgBaseGetTagLog msg = new MsgBaseGetTagLog();
        client.sendSynMsg(msg);
        if (0 == msg.getRtCode()) {
            // Fills both upload fields from one reply: the repeat filter time and the RSSI
            // threshold.
            filterTime.setText("" + msg.getRepeatedTime());
            rssiThreshold.setText("" + msg.getRssiTV());
        } else {
            Toast.show(msg.getRtMsg());
        }
    }

    @OnClick(R.id.upload_set_btn)
    public void uploadSetEvent() {
        // Both fields must be non-empty; if either is empty, nothing is sent and one shared hint
        // is shown.
        if (StringUtils.isNullOfEmpty(filterTime.getText().toString()) || StringUtils.isNullOfEmpty(rssiThreshold.getText().toString())) {
            Toast.show(getString(R.string.empty_field_hint));
            return;
        }
        MsgBaseSetTagLog msg = new MsgBaseSetTagLog();
        msg.setRepeatedTime(Integer.parseInt(filterTime.getText().toString()));
        msg.setRssiTV(Integer.parseInt(rssiThreshold.getText().toString()));
        client.sendSynMsg(msg);
        Toast.show(msg.getRtMsg());
    }

    @OnClick(R.id.reset_btn)
    public void resetEvent() {
        // Nothing is sent to the reader until the user confirms; Cancel only closes the dialog.
        new EnsureDialog().title(getString(R.string.other_hint1))
                .message(getString(R.string.other_hint2))
                .confirmBtn("Ok", (smartDialog, i, o) -> {
                    MsgAppRestoreDefault msg = new MsgAppRestoreDefault();
                    client.sendSynMsg(msg);
                    Toast.show(msg.getRtMsg());
                    // The dialog is dismissed after the toast, whatever the reader returned.
                    smartDialog.dismiss();
                }).cancelBtn("Cancel", (smartDialog, i, o) ->
                smartDialog.dismiss()).showInActivity(this);
    }

    @OnClick(R.id.baudRate_query_btn)
    public void baudRateQueryEvent() {
        MsgAppGetSerialParam msgApp = new MsgAppGetSerialParam();
        client.sendSynMsg(msgApp);
        if (0 == msgApp.getRtCode()) {
            // The reply's baud-rate code is used as a spinner position, the same index that
            // baudRateSetEvent sends.
            set_baudRate_spinner.setSelection(msgApp.getSerialBaudrate());
        } else {
            Toast.show(msgApp.getRtMsg());
        }
    }

    @OnClick(R.id.baudRate_set_btn)
    public void baudRateSetEvent() {
        MsgAppSetSerialParam msgApp = new MsgAppSetSerialParam();
        // The reader receives the position index, but the saved "set_baudRate" entry holds the
        // spinner's label text, not the index.
        msgApp.setSerialBaudrate(set_baudRate_spinner.getSelectedItemPosition());
        client.sendSynMsg(msgApp);
        // The label is stored only when the reader reports success, so a failed change leaves the
        // saved entry as it was.
        if (0 == msgApp.getRtCode()) {
            //保存波特率
            mmkv.encode("set_baudRate", set_baudRate_spinner.getSelectedItem().toString());
            // The user is asked to restart the app; this method does not reopen or reconfigure the
            // client's connection.
            Toast.show("波特率已更改为:"+set_baudRate_spinner.getSelectedItem().toString()+",请退出app重新启动");
        } else {
            Toast.show(msgApp.getRtMsg());
        }
    }

    @OnClick(R.id.residence_time_set_btn)
    public void residenceTimeSetEvent() {
        // Same guard as uploadSetEvent: both residence fields must be filled before anything is
        // parsed or sent.
        if (StringUtils.isNullOfEmpty(ant_residence_Time.getText().toString()) || StringUtils.isNullOfEmpty(freq_residence_Time.getText().toString())) {
            Toast.show(getString(R.string.empty_field_hint));
            return;
        }
        MsgBaseSetResidenceTime msg = new MsgBaseSetResidenceTime();
        // Both times are parsed as long, matching the setter types, unlike the int fields in the
        // other set handlers.
        msg.setAntResidenceTime(Long.parseLong(ant_residence_Time.getText().toString()));
        msg.setFrqResidenceTime(Long.parseLong(freq_residence_Time.getText().toString()));
        client.sendSynMsg(msg);
        // The toast shows the return message on both success and failure.
        Toast.show(msg.getRtMsg());
    }

    @OnClick(R.id.residence_time_query_btn)
    public void residenceTimeQueryEvent() {
        MsgBaseGetResidenceTime msg = new MsgBaseGetResidenceTime();
        client.sendSynMsg(msg);
        if (0 == msg.getRtCode()) {
            // Both fields come from the same reply, so they always show a consistent pair.
            ant_residence_Time.setText("" + msg.getAntResidenceTime());
            freq_residence_Time.setText("" + msg.getFrqResidenceTime());
        } else {
            Toast.show(msg.getRtMsg());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the reader again on exit, through the unsynchronised send rather than the
        // synchronous call used in initQuery.
        client.sendUnsynMsg(new MsgBaseStop());
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Hands the base class the context that LocalManageUtil.setLocal returns, so this
        // activity's resources resolve through that context.
        super.attachBaseContext(LocalManageUtil.setLocal(newBase));
    }
}
