/*
 * Settings screen for the reader. It keeps the tag-protocol and user-area options in MMKV, and it
 * queries or sets reader power and version details over the shared GClient. onCreateView binds the
 * views, then initListener restores the user-area fields and saves them on each change. After
 * that, initTagProtocol restores the protocol choice and attaches the listener that saves it and
 * calls AppUtils.reset. initQuery stops the reader first and only then runs infoQueryEvent and
 * powerQueryEvent, which send blocking messages and write the results into the bound views. A tap
 * on the version row shows QR codes for the serial number and IMEI.
 */
package com.lanletix.uhfdemo.fragment.sixb;

import android.bld.DeviceManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gg.reader.api.dal.GClient;
import com.gg.reader.api.protocol.gx.MsgAppGetBaseVersion;
import com.gg.reader.api.protocol.gx.MsgAppGetReaderInfo;
import com.gg.reader.api.protocol.gx.MsgBaseGetPower;
import com.gg.reader.api.protocol.gx.MsgBaseSetPower;
import com.gg.reader.api.protocol.gx.MsgBaseStop;
import com.lanletix.uhfdemo.R;
import com.lanletix.uhfdemo.utils.AppUtils;
import com.lanletix.uhfdemo.utils.GlobalClient;
import com.lanletix.uhfdemo.utils.QrCodeUtils;
import com.lanletix.uhfdemo.utils.Toast;
import com.tencent.mmkv.MMKV;

import java.util.Hashtable;

public class SettingFragment6b extends Fragment {

    @BindView(R.id.set_user_box)
    CheckBox set_user_box;
    @BindView(R.id.set_user_start)
    EditText set_user_start;
    @BindView(R.id.set_user_len)
    EditText set_user_len;
    @BindView(R.id.set_power_spinner)
    Spinner set_power_spinner;
    @BindView(R.id.set_info_baseVersion)
    TextView set_info_baseVersion;
    @BindView(R.id.set_info_serialNo)
    TextView set_info_serialNo;
    @BindView(R.id.set_info_powerTime)
    TextView set_info_powerTime;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.set_info_baseCompareTime)
    TextView set_info_baseCompareTime;
    @BindView(R.id.version_Layout)
    LinearLayout version_Layout;

    /**
     * Shared reader connection from GlobalClient; every query and set on this screen goes through
     * its blocking sendSynMsg.
     */
    GClient client = GlobalClient.getClient();
    /**
     * Default MMKV instance; values written here are read back the next time the view is created.
     */
    MMKV mmkv = MMKV.defaultMMKV();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting_6b, container, false);
        // Binding must happen before initListener and initTagProtocol, since both use the
        // annotated view fields.
        ButterKnife.bind(this, view);
        initListener();
        initTagProtocol();
        return view;
    }

    private void initTagProtocol(){
        // Stored values 0 to 4 map to the five radio buttons; any other value leaves no button
        // checked.
        int itp = mmkv.decodeInt("set_tag_protocol",0);
        switch (itp){
            case 0:
                radioGroup.check(R.id.radio_6c);
                break;
            case 1:
                radioGroup.check(R.id.radio_6b);
                break;
            case 2:
                radioGroup.check(R.id.radio_gb);
                break;
            case 3:
                radioGroup.check(R.id.radio_gjb);
                break;
            case 4:
                radioGroup.check(R.id.radio_tl);
                break;
        }
        // The listener is attached only after the initial check above, so restoring the saved
        // choice neither re-saves it nor triggers AppUtils.reset.
        radioGroup.setOnCheckedChangeListener((radioGroup,radioButtonId) ->{
            switch (radioButtonId){
                case R.id.radio_6c:
                    mmkv.encode("set_tag_protocol",0);
                    // Each choice is written before AppUtils.reset runs, so the new value is
                    // already stored when the reset happens.
                    AppUtils.reset(getActivity());
                    break;
                case R.id.radio_6b:
                    mmkv.encode("set_tag_protocol",1);
                    AppUtils.reset(getActivity());
                    break;
                case R.id.radio_gb:
                    mmkv.encode("set_tag_protocol",2);
                    AppUtils.reset(getActivity());
                    break;
                case R.id.radio_gjb:
                    mmkv.encode("set_tag_protocol",3);
                    AppUtils.reset(getActivity());
                    break;
                case R.id.radio_tl:
                    mmkv.encode("set_tag_protocol",4);
                    AppUtils.reset(getActivity());
                    break;
            }
        });
    }
    private void initListener() {
        set_user_box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Saved on every toggle, including the setChecked call further down when it
                // changes the state.
                mmkv.encode("set_user_box", b);
            }
        });
        set_user_start.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Stores the raw text; clearing the field stores the fallback, so the read tab
                // never parses an empty string.
                mmkv.encode("set_user_start", TextUtils.isEmpty(s) ? "0" : s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        set_user_len.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same pattern as the start field, with "2" stored when the field is emptied.
                mmkv.encode("set_user_len", TextUtils.isEmpty(s) ? "2" : s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Restoring runs after the listeners are attached, so each setText and a changing
        // setChecked fire them and write the same value back. With nothing stored, start shows "0"
        // and length shows "9".
        set_user_box.setChecked(mmkv.decodeBool("set_user_box", false));
        set_user_start.setText(mmkv.decodeString("set_user_start", "0"));
        set_user_len.setText(mmkv.decodeString("set_user_len", "9"));

        // The QR dialog is built fresh on each tap from whatever the serial label shows at that
        // moment, so its code only reflects the reader after infoQueryEvent has filled the label.
        version_Layout.setOnClickListener((view)->{
            View qrCodeView = LayoutInflater.from(getActivity()).inflate(R.layout.qr_code_view, null);
            ImageView imageView = qrCodeView.findViewById(R.id.serialNo_img);
            TextView textView = qrCodeView.findViewById(R.id.serialNo_text);
            textView.setText(set_info_serialNo.getText());
            imageView.setImageBitmap(QrCodeUtils.getQrCode(set_info_serialNo.getText().toString()));


            ImageView imeiImage = qrCodeView.findViewById(R.id.imei_img);
            TextView imeiText = qrCodeView.findViewById(R.id.imei_text);
            // The IMEI for index 1 is read through DeviceManager on every tap and logged before it
            // is encoded.
            String imei1 = new DeviceManager().getIMEI(1) ;
            Log.i("TAG","IMEI1：" + imei1);
            imeiText.setText(imei1);
            imeiImage.setImageBitmap(QrCodeUtils.getQrCode(imei1));


            AlertDialog dialog = new AlertDialog.Builder(getActivity())
                    .setTitle("QrCode")
                    .setView(qrCodeView)
                    .create();
            dialog.show();
        });


    }

    /**
     * Stops the reader with a 1500 ms timeout. On return code 0 it runs infoQueryEvent then
     * powerQueryEvent; on any other code it does nothing, not even a toast.
     */
    public void initQuery() {
        MsgBaseStop msgStop = new MsgBaseStop();
        client.sendSynMsg(msgStop, 1500);
        if (msgStop.getRtCode() == 0) {
            infoQueryEvent();
            powerQueryEvent();
        }
    }

    //region <-----功率----->
    @OnClick(R.id.power_query_btn)
    public void powerQueryEvent() {
        // The power reply is a map keyed by antenna number. Only key 1 is read, and its value is
        // used directly as the spinner position, so a power of 30 selects position 30.
        MsgBaseGetPower msg = new MsgBaseGetPower();
        client.sendSynMsg(msg);
        if (msg.getRtCode() == 0) {
            set_power_spinner.setSelection(msg.getDicPower().get(1));
        } else {
            Toast.show(msg.getRtMsg());
        }
    }

    @OnClick(R.id.power_set_btn)
    public void powerSetEvent() {
        // Sends only antenna 1, with the spinner position as the power value, the inverse of
        // powerQueryEvent. The reply message is shown whether or not the set succeeded.
        MsgBaseSetPower msg = new MsgBaseSetPower();
        Hashtable<Integer, Integer> dicPower = new Hashtable<>();
        dicPower.put(1, set_power_spinner.getSelectedItemPosition());
        msg.setDicPower(dicPower);
        client.sendSynMsg(msg);
        Toast.show(msg.getRtMsg());
    }
    //endregion

    //region <-----版本信息----->
    public void infoQueryEvent() {
        // The two queries are independent: a failed version query shows its message and the
        // reader-info query still runs.
        MsgAppGetBaseVersion msgBaseVer = new MsgAppGetBaseVersion();
        client.sendSynMsg(msgBaseVer);
        if (msgBaseVer.getRtCode() == 0) {
            set_info_baseVersion.setText(msgBaseVer.getBaseVersions());
        } else {
            Toast.show(msgBaseVer.getRtMsg());
        }

        MsgAppGetReaderInfo msgReadInfo = new MsgAppGetReaderInfo();
        client.sendSynMsg(msgReadInfo);
        // On success the serial number, power-on time and compile time labels are filled; the
        // serial label is also the source for the QR dialog.
        if (msgReadInfo.getRtCode() == 0) {
            set_info_serialNo.setText(msgReadInfo.getReaderSerialNumber());
            set_info_powerTime.setText(msgReadInfo.getFormatPowerOnTime());
            set_info_baseCompareTime.setText(msgReadInfo.getBaseCompileTime());
        } else {
            Toast.show(msgReadInfo.getRtMsg());
        }
    }
    //endregion
}
