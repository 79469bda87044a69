/*
 * Lets the user view and change reader and tag-reading settings. Checkbox, spinner and text values
 * are saved to MMKV as soon as they change and are restored when the view is created. Power and
 * baseband values are not stored locally: they are read from and written to the reader through
 * synchronous GClient messages, either in one batch by initQuery or by the query and set buttons,
 * and failures are reported with a toast. onCreateView binds the views, then initListener attaches
 * the savers and restores the stored values, then initTagProtocol restores the tag protocol
 * choice. Spinner positions serve as protocol values, except for the baseband speed, which two
 * matching switches translate in both directions.
 */
package com.lanletix.uhfdemo.fragment.sixc;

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
import com.gg.reader.api.protocol.gx.MsgBaseGetBaseband;
import com.gg.reader.api.protocol.gx.MsgBaseGetPower;
import com.gg.reader.api.protocol.gx.MsgBaseSetBaseband;
import com.gg.reader.api.protocol.gx.MsgBaseSetPower;
import com.gg.reader.api.protocol.gx.MsgBaseStop;
import com.lanletix.uhfdemo.R;
import com.lanletix.uhfdemo.utils.AppUtils;
import com.lanletix.uhfdemo.utils.GlobalClient;
import com.lanletix.uhfdemo.utils.QrCodeUtils;
import com.lanletix.uhfdemo.utils.Toast;
import com.tencent.mmkv.MMKV;

import java.util.Hashtable;

public class SettingFragment6c extends Fragment {
    /**
     * Read-bank options: each checkbox and field is saved under a key spelled like its field name,
     * and the same key string appears in both the encode and the decode call, so a key must be
     * renamed in both places.
     */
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
    @BindView(R.id.set_reserved_box)
    CheckBox set_reserved_box;
    @BindView(R.id.set_reserved_start)
    EditText set_reserved_start;
    @BindView(R.id.set_reserved_len)
    EditText set_reserved_len;

    /**
     * Position n stands for power value n in both directions: the set button sends the position as
     * the power for key 1, and the query selects the position equal to the power read back.
     */
    @BindView(R.id.set_power_spinner)
    Spinner set_power_spinner;

    /**
     * Positions 0-7 equal the speed code; higher positions are translated by baseQueryEvent and
     * baseSetEvent.
     */
    @BindView(R.id.set_base_speed)
    Spinner set_base_speed;
    /**
     * Session, Q value and inventory flag spinners use the position as the raw value in both
     * directions.
     */
    @BindView(R.id.set_base_session)
    Spinner set_base_session;
    @BindView(R.id.set_base_qValue)
    Spinner set_base_qValue;
    @BindView(R.id.set_base_ab)
    Spinner set_base_ab;

    @BindView(R.id.set_info_baseVersion)
    TextView set_info_baseVersion;
    /**
     * Filled only by infoQueryEvent; its current text is also what the QR dialog encodes.
     */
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

    @BindView(R.id.set_other_light_epc_box)
    CheckBox set_other_light_epc_box;


    @BindView(R.id.set_rssi_box)
    CheckBox set_rssi_box;

    /**
     * Shared reader connection taken from GlobalClient when the fragment is constructed; every
     * query and set method sends synchronous messages through it.
     */
    GClient client = GlobalClient.getClient();
    /**
     * Default MMKV instance that holds every locally persisted setting on this screen.
     */
    MMKV mmkv = MMKV.defaultMMKV();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting_6c, container, false);
        // Binding must come first: initListener and initTagProtocol dereference the bound fields,
        // which stay null until bind assigns them.
        ButterKnife.bind(this, view);
        initListener();
        initTagProtocol();
        return view;
    }

    private void initTagProtocol() {
        // A stored value outside 0-4 matches no case and leaves no button checked.
        int tagProtocol = mmkv.decodeInt("set_tag_protocol", 0);
        switch (tagProtocol) {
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
        // The listener is attached only after the restored check, so restoring neither rewrites
        // the key nor calls AppUtils.reset. Each later user choice stores its index 0-4 and then
        // calls AppUtils.reset with the activity.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.radio_6c:
                    mmkv.encode("set_tag_protocol", 0);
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
                // Stores the spinner position, not the item text, so reordering the spinner's
                // entries changes what a stored value means.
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
                // The fallbacks here must match the decode defaults used when restoring below
                // (6, 0, 2, 0, 4). A cleared field stores the fallback, not an empty text.
                mmkv.encode("set_tid_len", TextUtils.isEmpty(s) ? "6" : s.toString());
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
                mmkv.encode("set_user_len", TextUtils.isEmpty(s) ? "2" : s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        set_reserved_box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mmkv.encode("set_reserved_box", isChecked);
            }
        });
        set_reserved_start.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mmkv.encode("set_reserved_start", TextUtils.isEmpty(s) ? "0" : s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        set_reserved_len.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mmkv.encode("set_reserved_len", TextUtils.isEmpty(s) ? "4" : s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The listeners are already attached, so each setChecked, setSelection and setText below
        // fires its listener, which writes the value just read back under the same key.
        set_tid_box.setChecked(mmkv.decodeBool("set_tid_box", false));
        set_tid_mode.setSelection(mmkv.decodeInt("set_tid_mode", 0));
        set_tid_len.setText(mmkv.decodeString("set_tid_len", "6"));

        set_user_box.setChecked(mmkv.decodeBool("set_user_box", false));
        set_user_start.setText(mmkv.decodeString("set_user_start", "0"));
        set_user_len.setText(mmkv.decodeString("set_user_len", "2"));

        set_reserved_box.setChecked(mmkv.decodeBool("set_reserved_box", false));
        set_reserved_start.setText(mmkv.decodeString("set_reserved_start", "0"));
        set_reserved_len.setText(mmkv.decodeString("set_reserved_len", "4"));


        // Tapping the version area opens a dialog showing QR codes for the reader serial number
        // and the device IMEI, each with its text.
        version_Layout.setOnClickListener(v -> {
            // Inflated with no parent because the dialog, not a container, becomes the view's
            // host.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.qr_code_view, null);

            ImageView serialNo_img = view.findViewById(R.id.serialNo_img);
            TextView serialNo_text = view.findViewById(R.id.serialNo_text);
            // Uses the serial field's text at click time, so the code reflects the last successful
            // infoQueryEvent or whatever the layout put there before one.
            serialNo_text.setText(set_info_serialNo.getText());
            serialNo_img.setImageBitmap(QrCodeUtils.getQrCode(set_info_serialNo.getText().toString()));

            ImageView imei_img = view.findViewById(R.id.imei_img);
            TextView imei_text = view.findViewById(R.id.imei_text);
            DeviceManager deviceManager = new DeviceManager();
            // Asks DeviceManager for the IMEI with argument 1; the result is logged, shown and
            // encoded as a QR code.
            String imei = deviceManager.getIMEI(1);
            Log.i("TAG", "IMEI1：" + imei);
            imei_text.setText(imei);
            imei_img.setImageBitmap(QrCodeUtils.getQrCode(imei));


            AlertDialog dialog = new AlertDialog.Builder(getActivity()).setTitle("QrCode")
                    .setView(view)
                    .create();
            dialog.show();
        });

        set_other_light_epc_box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mmkv.encode("set_other_light_epc_box", isChecked);
            }
        });
        set_other_light_epc_box.setChecked(mmkv.decodeBool("set_other_light_epc_box", false));


        set_rssi_box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mmkv.encode("set_rssi_box", isChecked);
            }
        });
        set_rssi_box.setChecked(mmkv.decodeBool("set_rssi_box", false));

    }

    /**
     * Stops the reader first, passing 1500 as the wait limit, then runs the info, power and
     * baseband queries in that order. They run only when the stop returns code 0; on any other
     * code nothing is queried and no toast appears.
     */
    public void initQuery() {
        MsgBaseStop msg = new MsgBaseStop();
        client.sendSynMsg(msg, 1500);
        if (msg.getRtCode() == 0) {
            infoQueryEvent();
            powerQueryEvent();
            baseQueryEvent();
        }
    }


    /**
     * Bound to the power query button and also called by initQuery; on failure the spinner keeps
     * its previous position.
     */
    @OnClick(R.id.power_query_btn)
    public void powerQueryEvent() {
        MsgBaseGetPower msg = new MsgBaseGetPower();
        client.sendSynMsg(msg);
        if (msg.getRtCode() == 0) {
            // Reads entry key 1 of the returned power table and uses it as the position, e.g. a
            // reported power of 20 selects position 20.
            set_power_spinner.setSelection(msg.getDicPower().get(1));
        } else {
            Toast.show(msg.getRtMsg());
        }
    }

    @OnClick(R.id.power_set_btn)
    public void powerSetEvent() {
        // Sends a table with a single entry, key 1, holding the selected position as the power
        // value.
        MsgBaseSetPower msg = new MsgBaseSetPower();
        Hashtable<Integer, Integer> dicPower = new Hashtable<>();
        dicPower.put(1, set_power_spinner.getSelectedItemPosition());
        msg.setDicPower(dicPower);
        client.sendSynMsg(msg);
        // The toast shows the reader's return message whether or not the set succeeded.
        Toast.show(msg.getRtMsg());
    }

    /**
     * Copies the reader's baseband speed, session, Q value and inventory flag into the four
     * spinners, translating only the speed code.
     */
    @OnClick(R.id.base_query_btn)
    public void baseQueryEvent() {
        MsgBaseGetBaseband msg = new MsgBaseGetBaseband();
        client.sendSynMsg(msg);
        if (msg.getRtCode() == 0) {
            // speed codes 10-13 and 255 sit at spinner positions 8-12
            switch (msg.getBaseSpeed()) {
                case 255:
                    set_base_speed.setSelection(12);
                    break;
                case 10:
                    set_base_speed.setSelection(8);
                    break;
                case 11:
                    set_base_speed.setSelection(9);
                    break;
                case 12:
                    set_base_speed.setSelection(10);
                    break;
                case 13:
                    set_base_speed.setSelection(11);
                    break;
                default:
                    // Codes not listed above are used directly as positions, e.g. code 3 selects
                    // position 3.
                    set_base_speed.setSelection(msg.getBaseSpeed());
                    break;
            }
            set_base_session.setSelection(msg.getSession());
            set_base_qValue.setSelection(msg.getqValue());
            set_base_ab.setSelection(msg.getInventoryFlag());
        } else {
            Toast.show(msg.getRtMsg());
        }
    }

    @OnClick(R.id.base_set_btn)
    public void baseSetEvent() {
        MsgBaseSetBaseband msg = new MsgBaseSetBaseband();
        // Inverse of the switch in baseQueryEvent, and the two must stay matched so that a read
        // followed by a set keeps the speed, e.g. code 11 reads into position 9 and position 9
        // sends 11 again.
        switch (set_base_speed.getSelectedItemPosition()) {
            case 12:
                msg.setBaseSpeed(255);
                break;
            case 8:
                msg.setBaseSpeed(10);
                break;
            case 9:
                msg.setBaseSpeed(11);
                break;
            case 10:
                msg.setBaseSpeed(12);
                break;
            case 11:
                msg.setBaseSpeed(13);
                break;
            default:
                msg.setBaseSpeed(set_base_speed.getSelectedItemPosition());
                break;
        }
        // Session, Q value and inventory flag go out as raw positions, mirroring the query.
        msg.setSession(set_base_session.getSelectedItemPosition());
        msg.setqValue(set_base_qValue.getSelectedItemPosition());
        msg.setInventoryFlag(set_base_ab.getSelectedItemPosition());
        client.sendSynMsg(msg);
        Toast.show(msg.getRtMsg());
    }


    /**
     * Fills the version, serial, power-on time and compile time labels from two separate reader
     * requests.
     */
    public void infoQueryEvent() {
        MsgAppGetBaseVersion msg = new MsgAppGetBaseVersion();
        client.sendSynMsg(msg);
        if (msg.getRtCode() == 0) {
            set_info_baseVersion.setText(msg.getBaseVersions());
        } else {
            Toast.show(msg.getRtMsg());
        }


        // Sent even when the version request failed, so one call can show two toasts.
        MsgAppGetReaderInfo readerInfo = new MsgAppGetReaderInfo();
        client.sendSynMsg(readerInfo);
        if (readerInfo.getRtCode() == 0) {
            set_info_serialNo.setText(readerInfo.getReaderSerialNumber());
            set_info_powerTime.setText(readerInfo.getFormatPowerOnTime());
            set_info_baseCompareTime.setText(readerInfo.getBaseCompileTime());
        } else {
            Toast.show(readerInfo.getRtMsg());
        }

    }
}
