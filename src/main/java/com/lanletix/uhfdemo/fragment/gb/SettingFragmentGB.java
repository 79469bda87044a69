/*
 * Shows and edits reader settings for one tag protocol screen, keeping local read options in MMKV
 * and reader settings on the device. onCreateView binds the views, then initListener wires each
 * local field to an MMKV key and restores it, and initTagProtocol restores and watches the
 * protocol choice. initQuery stops any running operation on the shared client and then, if that
 * succeeds, fills the info, power and baseband fields. The query and set buttons repeat those
 * single synchronous exchanges. Each query shows the reader's return message in a toast when it
 * fails, and each set shows it whatever the outcome.
 */
package com.lanletix.uhfdemo.fragment.gb;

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
import com.gg.reader.api.protocol.gx.MsgBaseGetGbBaseband;
import com.gg.reader.api.protocol.gx.MsgBaseGetPower;
import com.gg.reader.api.protocol.gx.MsgBaseSetGbBaseband;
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

public class SettingFragmentGB extends Fragment {
    @BindView(R.id.set_tid_box)
    CheckBox set_tid_box;
    @BindView(R.id.set_tid_mode)
    Spinner set_tid_mode;
    @BindView(R.id.set_tid_len)
    EditText set_tid_len;
    @BindView(R.id.set_user_box)
    CheckBox set_user_box;
    @BindView(R.id.set_user_child)
    Spinner set_user_child;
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
    @BindView(R.id.set_base_session)
    Spinner set_base_session;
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
     * Taken from GlobalClient when the fragment object is built rather than on each call, so every
     * message sent in this class goes over that one client.
     */
    GClient client = GlobalClient.getClient();
    /**
     * The default MMKV store; the string keys written below are the only link between these fields
     * and any code that reads them later.
     */
    MMKV mmkv = MMKV.defaultMMKV();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting_gb, container, false);
        ButterKnife.bind(this,view);
        // Listeners are attached before the stored values are restored, so restoring can fire them
        // and write the same values back. initTagProtocol runs afterwards and does the reverse for
        // its own group.
        initListener();
        initTagProtocol();
        return view;
    }


    /**
     * Maps the stored protocol code to a radio button: 0 is radio_6c, 1 radio_6b, 2 radio_gb, 3
     * radio_gjb and 4 radio_tl. Any other stored value leaves the group as the layout set it.
     */
    private void initTagProtocol() {
        int tagProtocol = mmkv.decodeInt("set_tag_protocol",0);
        switch (tagProtocol){
            case 0 :
                radioGroup.check(R.id.radio_6c);
                break;
            case 1 :
                radioGroup.check(R.id.radio_6b);
                break;
            case 2 :
                radioGroup.check(R.id.radio_gb);
                break;
            case 3 :
                radioGroup.check(R.id.radio_gjb);
                break;
            case 4 :
                radioGroup.check(R.id.radio_tl);
                break;
            default:break;
        }

        // Attached only after the restore check, so the restore above does not itself store a code
        // and call AppUtils.reset. A real change stores the new code, for example picking radio_tl
        // stores 4, and then calls AppUtils.reset with the activity.
        radioGroup.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            switch (checkedId) {
                case R.id.radio_6c:
                    mmkv.encode("set_tag_protocol",0);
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
        // Each control writes to MMKV on every change, so there is no save step and a value is
        // kept as soon as it is edited.
        set_tid_box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mmkv.encode("set_tid_box",isChecked);
            }
        });

        set_tid_mode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stores the spinner position, not the item text, so the order of the items in
                // this spinner defines the stored value.
                mmkv.encode("set_tid_mode",position);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        set_tid_len.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // A cleared field falls back, and the fallback matches the restore default of
                // "6", so the read tab never parses an empty length.
                mmkv.encode("set_tid_len",TextUtils.isEmpty(charSequence)?"6":charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        set_user_box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mmkv.encode("set_user_box",isChecked);
            }
        });

        set_user_child.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // As with the tid mode, the position is stored, so reordering the items changes
                // what a stored value means.
                mmkv.encode("set_user_child",position);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        set_user_start.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The fallback "0" matches the restore default.
                mmkv.encode("set_user_start",TextUtils.isEmpty(charSequence)?"0":charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        set_user_len.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The fallback "2" matches the restore default.
                mmkv.encode("set_user_len",TextUtils.isEmpty(charSequence)?"2":charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // The restore defaults must match the fallbacks in the watchers above.
        set_tid_box.setChecked(mmkv.decodeBool("set_tid_box",false));
        // Because the listeners are already attached, a restore below that changes a control can
        // fire its listener, which stores the value just read.
        set_tid_mode.setSelection(mmkv.decodeInt("set_tid_mode",0));
        set_tid_len.setText(mmkv.decodeString("set_tid_len","6"));
        set_user_box.setChecked(mmkv.decodeBool("set_user_box",false));
        set_user_child.setSelection(mmkv.decodeInt("set_user_child",0));
        set_user_start.setText(mmkv.decodeString("set_user_start","0"));
        set_user_len.setText(mmkv.decodeString("set_user_len","2"));

        // Builds a dialog with QR codes of the serial number as currently shown and of the IMEI
        // from DeviceManager. The serial text is whatever infoQueryEvent last set, or the layout's
        // text if no query has run yet.
        version_Layout.setOnClickListener(view -> {
            LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
            View v = layoutInflater.inflate(R.layout.qr_code_view, null);
            ImageView serialNo_img = v.findViewById(R.id.serialNo_img);
            TextView serialNo_text = v.findViewById(R.id.serialNo_text);
            serialNo_text.setText(set_info_serialNo.getText());
            serialNo_img.setImageBitmap(QrCodeUtils.getQrCode(set_info_serialNo.getText().toString()));

            ImageView imei_img = v.findViewById(R.id.imei_img);
            TextView imei_text = v.findViewById(R.id.imei_text);
            DeviceManager deviceManager = new DeviceManager();
            String imei1 = deviceManager.getIMEI(1);
            // The IMEI is written to the log before it is shown and encoded.
            Log.i("TAG", "IMEI1："+imei1);
            imei_text.setText(imei1);
            imei_img.setImageBitmap(QrCodeUtils.getQrCode(imei1));
            new AlertDialog.Builder(getActivity()).setTitle("QrCode").setView(v).create().show();
        });
    }

    /**
     * Public entry that refreshes every field backed by the reader. The stop is sent first with a
     * timeout argument of 1500, and the three queries run only if it returns code 0, so a failed
     * stop leaves the fields unchanged and shows no toast.
     */
    public void initQuery(){
        MsgBaseStop msgBaseStop = new MsgBaseStop();
        client.sendSynMsg(msgBaseStop,1500);
        if(msgBaseStop.getRtCode() == 0){
            infoQueryEvent();
            powerQueryEvent();
            baseQueryEvent();
        }
    }


    /**
     * Reads the power table and uses the entry under key 1 directly as a spinner position, so
     * position n stands for power value n. For example, a returned 30 selects the 31st item.
     */
    @OnClick(R.id.power_query_btn)
    public void powerQueryEvent() {
        MsgBaseGetPower msgBaseGetPower = new MsgBaseGetPower();
        client.sendSynMsg(msgBaseGetPower);
        if (msgBaseGetPower.getRtCode() == 0) {
            Hashtable<Integer, Integer> dicPower = msgBaseGetPower.getDicPower();
            int power = dicPower.get(1);
            set_power_spinner.setSelection(power);
        } else {
            Toast.show(msgBaseGetPower.getRtMsg());
        }
    }

    /**
     * The inverse of powerQueryEvent: it sends one entry, key 1 mapped to the selected position.
     * The return message is shown whether the set succeeded or not.
     */
    @OnClick(R.id.power_set_btn)
    public void powerSetEvent() {
        MsgBaseSetPower msgBaseSetPower = new MsgBaseSetPower();
        Hashtable<Integer, Integer> table = new Hashtable<>();
        table.put(1, set_power_spinner.getSelectedItemPosition());
        msgBaseSetPower.setDicPower(table);
        client.sendSynMsg(msgBaseSetPower);
        Toast.show(msgBaseSetPower.getRtMsg());
    }

    /**
     * Each baseband value is used directly as a spinner index, so each spinner's items must follow
     * the order of the codes: Tc to speed, LS to trext, RLF to kValue, RLC to miller, session to
     * session and the inventory flag to ab. CIN and CCN are shown as decimal text.
     */
    @OnClick(R.id.base_query_btn)
    public void baseQueryEvent() {
        MsgBaseGetGbBaseband msg = new MsgBaseGetGbBaseband();
        client.sendSynMsg(msg);
        if (msg.getRtCode() == 0) {
            ParamGbBaseSpeed paramGbBaseSpeed = msg.getParamGbBaseSpeed();
            set_base_speed.setSelection(paramGbBaseSpeed.getTc());
            set_base_trext.setSelection(paramGbBaseSpeed.getLS());
            set_base_kValue.setSelection(paramGbBaseSpeed.getRLF());
            set_base_miller.setSelection(paramGbBaseSpeed.getRLC());

            set_base_cin.setText(msg.getParamGbAntiCollision().getCIN() + "");
            set_base_ccn.setText(msg.getParamGbAntiCollision().getCCN() + "");

            set_base_session.setSelection(msg.getSession());
            set_base_ab.setSelection(msg.getInventoryFlag());
        } else {
            Toast.show(msg.getRtMsg());
        }

    }

    @OnClick(R.id.base_set_btn)
    public void baseSetEvent() {
        MsgBaseSetGbBaseband msg = new MsgBaseSetGbBaseband();

        // Built from the same spinners that baseQueryEvent fills, and in the same order, so a
        // query followed by a set sends back what was read.
        ParamGbBaseSpeed paramGbBaseSpeed = new ParamGbBaseSpeed();
        paramGbBaseSpeed.setTc(set_base_speed.getSelectedItemPosition());
        paramGbBaseSpeed.setLS(set_base_trext.getSelectedItemPosition());
        paramGbBaseSpeed.setRLF(set_base_kValue.getSelectedItemPosition());
        paramGbBaseSpeed.setRLC(set_base_miller.getSelectedItemPosition());
        msg.setParamGbBaseSpeed(paramGbBaseSpeed);

        // Both fields must hold decimal integers; an empty one stops the set with a hint.
        if (StringUtils.isNullOfEmpty(set_base_cin.getText().toString()) || StringUtils.isNullOfEmpty(set_base_ccn.getText().toString())) {
            // Returning here means no message is sent at all, including the speed values already
            // built above.
            Toast.show(getString(R.string.empty_field_hint));
            return;
        }
        // For example, CIN text "4" and CCN text "1" become ParamGbAntiCollision(4, 1), with CIN
        // first.
        ParamGbAntiCollision paramGbAntiCollision = new ParamGbAntiCollision(Integer.parseInt(set_base_cin.getText().toString()),Integer.parseInt(set_base_ccn.getText().toString()));
        msg.setParamGbAntiCollision(paramGbAntiCollision);

        msg.setSession(set_base_session.getSelectedItemPosition());
        msg.setInventoryFlag(set_base_ab.getSelectedItemPosition());
        client.sendSynMsg(msg);
        // As in powerSetEvent, the toast shows the return message for success and failure alike.
        Toast.show(msg.getRtMsg());
    }

    /**
     * Not bound to a button; it is reached through initQuery. The two requests are independent, so
     * a failed version query still lets the reader info query run, and each failure gets its own
     * toast.
     */
    public void infoQueryEvent() {
        MsgAppGetBaseVersion msg = new MsgAppGetBaseVersion();
        client.sendSynMsg(msg);
        if (msg.getRtCode() == 0) {
            set_info_baseVersion.setText(msg.getBaseVersions());
        } else {
            Toast.show(msg.getRtMsg());
        }

        MsgAppGetReaderInfo msgAppGetReaderInfo = new MsgAppGetReaderInfo();
        client.sendSynMsg(msgAppGetReaderInfo);
        if (msgAppGetReaderInfo.getRtCode() == 0) {
            // The serial text set here is what the version_Layout dialog encodes as a QR code.
            set_info_serialNo.setText(msgAppGetReaderInfo.getReaderSerialNumber());
            set_info_powerTime.setText(msgAppGetReaderInfo.getFormatPowerOnTime());
            set_info_baseCompareTime.setText(msgAppGetReaderInfo.getBaseCompileTime());
        } else {
            Toast.show(msgAppGetReaderInfo.getRtMsg());
        }
    }

}
