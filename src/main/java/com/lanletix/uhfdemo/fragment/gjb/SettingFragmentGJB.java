/*
 * Provides the settings screen for one reader protocol. It saves read options in MMKV and shows
 * stored values when the view is created. Each reader exchange runs through the shared GClient:
 * build a message, send it with sendSynMsg, then check getRtCode (0 is success) before using the
 * reply or showing getRtMsg. Query handlers copy reader values into the widgets, and set handlers
 * copy widget positions and text back into a message. For that reason, each spinner position must
 * match the raw value the reader uses. initQuery stops the reader first and only then runs the
 * info, power and baseband queries.
 */
package com.lanletix.uhfdemo.fragment.gjb;

import android.bld.DeviceManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gg.reader.api.dal.GClient;
import com.gg.reader.api.protocol.gx.MsgAppGetBaseVersion;
import com.gg.reader.api.protocol.gx.MsgAppGetReaderInfo;
import com.gg.reader.api.protocol.gx.MsgBaseGetGJbBaseband;
import com.gg.reader.api.protocol.gx.MsgBaseGetPower;
import com.gg.reader.api.protocol.gx.MsgBaseSetGJbBaseband;
import com.gg.reader.api.protocol.gx.MsgBaseSetPower;
import com.gg.reader.api.protocol.gx.MsgBaseStop;
import com.gg.reader.api.protocol.gx.ParamGbAntiCollision;
import com.gg.reader.api.protocol.gx.ParamGbBaseSpeed;
import com.gg.reader.api.utils.StringUtils;
import com.lanletix.uhfdemo.R;
import com.lanletix.uhfdemo.utils.AppUtils;
import com.lanletix.uhfdemo.utils.GlobalClient;
import com.lanletix.uhfdemo.utils.QrCodeUtils;
import com.lanletix.uhfdemo.utils.Toast;
import com.tencent.mmkv.MMKV;

import java.util.Hashtable;

public class SettingFragmentGJB extends Fragment {


    @BindView(R.id.set_tid_box)
    CheckBox set_tid_box;
    @BindView(R.id.set_tid_mode)
    Spinner set_tid_mode;
    @BindView(R.id.set_tid_len)
    EditText set_tid_len;
    @BindView(R.id.set_user_box)
    CheckBox set_user_box;
    @BindView(R.id.set_user_start)
    EditText set_user_start;
    @BindView(R.id.set_user_len)
    EditText set_user_len;

    @BindView(R.id.set_power_spinner)
    Spinner set_power_spinner;
    @BindView(R.id.set_base_speed)
    Spinner set_base_speed;
    @BindView(R.id.set_base_trext)
    Spinner set_base_trext;
    @BindView(R.id.set_base_kValue)
    Spinner set_base_kValue;
    @BindView(R.id.set_base_miller)
    Spinner set_base_miller;
    @BindView(R.id.set_base_cin)
    EditText set_base_cin;
    @BindView(R.id.set_base_ccn)
    EditText set_base_ccn;
    @BindView(R.id.set_base_ab)
    Spinner set_base_ab;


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
     * One client is taken when the fragment is created, and every query and set here sends through
     * it.
     */
    GClient client = GlobalClient.getClient();
    /**
     * Holds the keys set_tag_protocol, set_tid_*, and set_user_*. Each read of one of these keys
     * passes the same default as the fallback used when that key is written.
     */
    MMKV mmkv = MMKV.defaultMMKV();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_setting_gjb, container, false);

        // Binding must come first, because initListener and initTagProtocol both use the bound
        // fields at once.
        ButterKnife.bind(this, view);

        initListener();

        initTagProtocol();

        return view;
    }

    private void initTagProtocol() {
        // The stored value is an index from 0 to 4, and its order matches both switches below. If
        // nothing is stored, the index is 0 and radio_6c is checked.
        int protocol = mmkv.decodeInt("set_tag_protocol", 0);

        // A stored value outside 0 to 4 matches no case, so no radio button is checked.
        switch (protocol) {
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

        // The listener is attached only after the stored button is checked, so restoring the
        // screen does not write the key again or call AppUtils.reset.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.radio_6c:
                    mmkv.encode("set_tag_protocol", 0);
                    // The new index is stored before reset is called, so whatever reset starts can
                    // already read the new protocol.
                    AppUtils.reset(getActivity());
                    break;
                case R.id.radio_6b:
                    mmkv.encode("set_tag_protocol", 1);
                    AppUtils.reset(getActivity());
                    break;
                case R.id.radio_gb:
                    mmkv.encode("set_tag_protocol", 2);
                    AppUtils.reset(getActivity());
                    break;
                case R.id.radio_gjb:
                    mmkv.encode("set_tag_protocol", 3);
                    AppUtils.reset(getActivity());
                    break;
                case R.id.radio_tl:
                    mmkv.encode("set_tag_protocol", 4);
                    AppUtils.reset(getActivity());
                    break;

            }
        });
    }

    private void initListener() {


        set_tid_box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mmkv.encode("set_tid_box", isChecked);
            }
        });
        set_tid_mode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stores the position, not the item text, so the restore at setSelection only
                // works while the spinner items keep their order.
                mmkv.encode("set_tid_mode", position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        set_tid_len.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An emptied field is stored as the fallback, so the read tab never parses "".
                mmkv.encode("set_tid_len", !TextUtils.isEmpty(s) ? s.toString() : "6");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        set_user_box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mmkv.encode("set_user_box", isChecked);
            }
        });


        set_user_start.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text falls back to "0", the same default used when restoring, so the
                // stored start is never empty.
                mmkv.encode("set_user_start", !TextUtils.isEmpty(s) ? s.toString() : "0");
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
                mmkv.encode("set_user_len", !TextUtils.isEmpty(s) ? s.toString() : "2");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Values are restored after the listeners are attached. Each setChecked or setText call
        // therefore fires its listener and writes back the same value; for example, with nothing
        // stored, set_tid_len is shown as "6" and saved as "6".
        set_tid_box.setChecked(mmkv.decodeBool("set_tid_box", false));
        set_tid_mode.setSelection(mmkv.decodeInt("set_tid_mode", 0));
        set_tid_len.setText(mmkv.decodeString("set_tid_len", "6"));
        set_user_box.setChecked(mmkv.decodeBool("set_user_box", false));
        set_user_start.setText(mmkv.decodeString("set_user_start", "0"));
        set_user_len.setText(mmkv.decodeString("set_user_len", "2"));


        // Shows a dialog with two QR codes: one for the reader serial number currently on screen
        // and one for the device IMEI.
        version_Layout.setOnClickListener(view -> {
            //用户界面

            View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.qr_code_view, null);
            ImageView serialNoImg = dialogView.findViewById(R.id.serialNo_img);
            TextView serialNoTxt = dialogView.findViewById(R.id.serialNo_text);
            // The serial text is whatever infoQueryEvent last put there, so the QR code shows an
            // empty value if that query has not yet succeeded.
            serialNoTxt.setText(set_info_serialNo.getText());
            serialNoImg.setImageBitmap(QrCodeUtils.getQrCode(set_info_serialNo.getText().toString()));

            ImageView imeiImg = dialogView.findViewById(R.id.imei_img);
            TextView imeiTxt = dialogView.findViewById(R.id.imei_text);

            // Asks the platform DeviceManager for the IMEI with argument 1.
            String imei = new DeviceManager().getIMEI(1);
            Log.i("TAG", "IMEI1：" + imei);
            imeiTxt.setText(imei);
            imeiImg.setImageBitmap(QrCodeUtils.getQrCode(imei));

            AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).setTitle("QrCode").setView(dialogView).create();
            alertDialog.show();
        });


    }

    /**
     * The stop has to succeed before any query is sent. If its return code is not 0, none of the
     * three queries run and no toast is shown, so the widgets keep their old values.
     */
    public void initQuery() {

        MsgBaseStop stop = new MsgBaseStop();
        // Only this send passes an explicit second argument, 1500; the other sends use the
        // single-argument form.
        client.sendSynMsg(stop, 1500);
        if (stop.getRtCode() == 0) {
            infoQueryEvent();
            powerQueryEvent();
            baseQueryEvent();
        }
    }

    /**
     * Reads the power stored under key 1 and uses that value directly as the spinner position. For
     * example, a reply of 25 selects item 25, so the spinner items must run in steps of one
     * starting from 0.
     */
    @OnClick(R.id.power_query_btn)
    public void powerQueryEvent() {

        MsgBaseGetPower get = new MsgBaseGetPower();
        client.sendSynMsg(get);
        if (get.getRtCode() == 0) {
            set_power_spinner.setSelection(get.getDicPower().get(1));
        } else {
            Toast.show(get.getRtMsg());
        }
    }

    @OnClick(R.id.power_set_btn)
    public void powerSetEvent() {

        MsgBaseSetPower set = new MsgBaseSetPower();
        Hashtable<Integer, Integer> dicPower = new Hashtable<>();
        // Mirrors powerQueryEvent: the selected position is sent as the power value under key 1,
        // and no other key is sent.
        dicPower.put(1, set_power_spinner.getSelectedItemPosition());
        set.setDicPower(dicPower);

        client.sendSynMsg(set);
        // The reply message is shown whether the set succeeded or failed, so the toast is the only
        // result the user sees.
        Toast.show(set.getRtMsg());
    }

    /**
     * Fills the baseband widgets from the reader. This is the exact reverse of baseSetEvent, so a
     * query followed by a set sends back the same settings.
     */
    @OnClick(R.id.base_query_btn)
    public void baseQueryEvent() {

        MsgBaseGetGJbBaseband msg = new MsgBaseGetGJbBaseband();
        client.sendSynMsg(msg);
        if (msg.getRtCode() == 0) {

            ParamGbBaseSpeed param = msg.getParamGbBaseSpeed();
            // Each speed parameter is used as a position in its own spinner: Tc, LS, RLF and RLC
            // go to the speed, trext, kValue and miller spinners in that order.
            set_base_speed.setSelection(param.getTc());
            set_base_trext.setSelection(param.getLS());
            set_base_kValue.setSelection(param.getRLF());
            set_base_miller.setSelection(param.getRLC());

            // CIN and CCN are shown as plain decimal text, and baseSetEvent parses them back with
            // Integer.parseInt.
            set_base_cin.setText(msg.getParamGbAntiCollision().getCIN() + "");
            set_base_ccn.setText(msg.getParamGbAntiCollision().getCCN() + "");
            set_base_ab.setSelection(msg.getInventoryFlag());

        } else {
            Toast.show(msg.getRtMsg());
        }
    }

    @OnClick(R.id.base_set_btn)
    public void baseSetEvent() {

        MsgBaseSetGJbBaseband set = new MsgBaseSetGJbBaseband();

        // The speed part is built from the four spinner positions before the text check, but it is
        // never sent if that check returns early.
        ParamGbBaseSpeed speed = new ParamGbBaseSpeed();
        speed.setTc(set_base_speed.getSelectedItemPosition());
        speed.setLS(set_base_trext.getSelectedItemPosition());
        speed.setRLF(set_base_kValue.getSelectedItemPosition());
        speed.setRLC(set_base_miller.getSelectedItemPosition());
        set.setParamGbBaseSpeed(speed);

        // Both fields must hold decimal integers; an empty one stops the set with a hint.
        if (StringUtils.isNullOfEmpty(set_base_cin.getText().toString()) || StringUtils.isNullOfEmpty(set_base_ccn.getText().toString())) {
            Toast.show(getString(R.string.empty_field_hint));
            return;
        }
        // The first argument comes from the cin field and the second from the ccn field, in the
        // same order baseQueryEvent reads getCIN and getCCN.
        ParamGbAntiCollision anti = new ParamGbAntiCollision(Integer.parseInt(set_base_cin.getText().toString()),
                Integer.parseInt(set_base_ccn.getText().toString()));
        set.setParamGbAntiCollision(anti);

        // The ab spinner position is sent as the inventory flag, matching getInventoryFlag in
        // baseQueryEvent.
        set.setInventoryFlag(set_base_ab.getSelectedItemPosition());
        client.sendSynMsg(set);
        Toast.show(set.getRtMsg());
    }

    /**
     * Runs two queries, one after the other. If the first fails, its message is shown but the
     * second is still sent, so the version and reader details can succeed or fail separately.
     */
    public void infoQueryEvent() {

        //版本信息
        MsgAppGetBaseVersion base = new MsgAppGetBaseVersion();
        client.sendSynMsg(base);
        if (base.getRtCode() == 0) {
            set_info_baseVersion.setText(base.getBaseVersions());
        } else {
            Toast.show(base.getRtMsg());
        }

        //读写器个人信息
        MsgAppGetReaderInfo readerInfo = new MsgAppGetReaderInfo();
        client.sendSynMsg(readerInfo);
        if (readerInfo.getRtCode() == 0) {
            // The serial number set here is what the QR dialog later turns into a code.
            set_info_serialNo.setText(readerInfo.getReaderSerialNumber());
            set_info_powerTime.setText(readerInfo.getFormatPowerOnTime());
            set_info_baseCompareTime.setText(readerInfo.getBaseCompileTime());
        } else {
            Toast.show(readerInfo.getRtMsg());
        }
    }
}
