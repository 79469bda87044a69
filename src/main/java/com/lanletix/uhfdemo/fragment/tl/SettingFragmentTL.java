/*
 * Settings screen for the reader. It shows and changes the tag protocol and a tag-type flag, which
 * are kept in MMKV, and reads or writes the reader's power and baseband values through the shared
 * GClient. It can also show a dialog with QR codes for the serial number and an IMEI. Views must
 * be bound in onCreateView before any handler runs. Callers should use initQuery to stop the
 * reader before the first query. Each reader call is synchronous and its return code is checked
 * afterwards, so results are on screen as soon as a handler returns.
 */
package com.lanletix.uhfdemo.fragment.tl;

import android.bld.DeviceManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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

public class SettingFragmentTL  extends Fragment {

    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.set_info_baseVersion)
    TextView set_info_baseVersion;
    @BindView(R.id.set_info_serialNo)
    TextView set_info_serialNo;
    @BindView(R.id.set_info_powerTime)
    TextView set_info_powerTime;
    @BindView(R.id.set_info_baseCompareTime)
    TextView set_info_baseCompareTime;

    @BindView(R.id.set_power_spinner)
    Spinner set_power_spinner;

    @BindView(R.id.set_base_speed)
    Spinner set_base_speed;
    @BindView(R.id.set_base_session)
    Spinner set_base_session;
    @BindView(R.id.set_base_qValue)
    Spinner set_base_qValue;
    @BindView(R.id.set_base_ab)
    Spinner set_base_ab;
    @BindView(R.id.set_tl_tagType_box)
    CheckBox set_tl_tagType_box;
    @BindView(R.id.version_Layout)
    LinearLayout version_Layout;

    /**
     * A single client shared through GlobalClient, read once when the fragment is built; every
     * query and set below sends its messages through it.
     */
    GClient client = GlobalClient.getClient();
    /**
     * The default MMKV store persists the keys "set_tag_protocol" (0 to 4) and "set_tl_tagType"
     * (boolean) across app restarts.
     */
    MMKV mmkv=MMKV.defaultMMKV();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_setting_tl,container,false);
        // Binding must come first, because both init methods below use the bound fields and would
        // otherwise hit null views.
        ButterKnife.bind(this,view);
        initListener();
        initTagProtocol();
        return view;
    }

    /**
     * The saved radio button is checked before the listener is attached, so restoring the state
     * does not run the listener or reset the app. A stored value outside 0 to 4 leaves no button
     * checked.
     */
    private void initTagProtocol() {
        // 0: 6C, 1: 6B, 2: GB, 3: GJB, 4: TL
        switch (mmkv.decodeInt("set_tag_protocol",0)) {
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
        // Each new choice saves its index and then calls AppUtils.reset with the hosting activity,
        // so a protocol change takes effect only through that reset.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId){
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
        // The listener is attached before the saved value is restored, so restoring true fires it
        // once and writes the same value back to the store.
        set_tl_tagType_box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                mmkv.encode("set_tl_tagType",b);
            }
        });
        set_tl_tagType_box.setChecked(mmkv.decodeBool("set_tl_tagType",false));
        // The serial-number QR code uses whatever infoQueryEvent last put in set_info_serialNo, so
        // it is empty if no info query has succeeded yet. The IMEI comes from DeviceManager slot 1
        // on each click.
        version_Layout.setOnClickListener(v->{
            View view= LayoutInflater.from(getActivity()).inflate(R.layout.qr_code_view,null);
            ImageView serialNoImg=view.findViewById(R.id.serialNo_img);
            TextView serialNoText=view.findViewById(R.id.serialNo_text);
            serialNoText.setText(set_info_serialNo.getText());
            serialNoImg.setImageBitmap(QrCodeUtils.getQrCode(set_info_serialNo.getText().toString()));

            ImageView imeiImg=view.findViewById(R.id.imei_img);
            TextView imeiText=view.findViewById(R.id.imei_text);
            DeviceManager mDeviceManager = new DeviceManager();
            String imei1 = mDeviceManager.getIMEI(1);
            Log.i("TAG", "IMEI1："+imei1);
            imeiText.setText(imei1);
            imeiImg.setImageBitmap(QrCodeUtils.getQrCode(imei1));
            new AlertDialog.Builder(getActivity())
                    .setTitle("QrCode")
                    .setView(view)
                    .create().show();
        });
    }
    /**
     * The stop message is sent first, with an extra 1500 argument. Only if its return code is 0 do
     * the info, power and baseband queries run, in that order. On failure nothing is queried and
     * no toast is shown.
     */
    public void  initQuery(){
        MsgBaseStop msgBaseStop = new MsgBaseStop();
        client.sendSynMsg(msgBaseStop,1500);
        if (0 == msgBaseStop.getRtCode()) {
            infoQueryEvent();
            powerQueryEvent();
            baseQueryEvent();
        }

    }
    @OnClick(R.id.power_query_btn)
    public void powerQueryEvent() {
        //查询功率
        MsgBaseGetPower msgBaseGetPower = new MsgBaseGetPower();
        client.sendSynMsg(msgBaseGetPower);
        if (0 == msgBaseGetPower.getRtCode()) {
            // The power stored under key 1 of the returned table is used directly as the spinner
            // position, so a power of 30 selects item 30; the spinner items must line up with the
            // power values.
            set_power_spinner.setSelection(msgBaseGetPower.getDicPower().get(1));
        } else {
            Toast.show(msgBaseGetPower.getRtMsg());
        }
    }

    @OnClick(R.id.power_set_btn)
    public void powerSetEvent() {
            //设置功率
            MsgBaseSetPower msgBaseSetPower = new MsgBaseSetPower();
            Hashtable<Integer, Integer> dicPower= new Hashtable<>();
            // This reverses the query: the spinner position becomes the power for key 1, so item
            // 25 sends 25.
            dicPower.put(1,set_power_spinner.getSelectedItemPosition());
            msgBaseSetPower.setDicPower(dicPower);
            client.sendSynMsg(msgBaseSetPower);
            // The reader's message is shown whether or not the set succeeded, because the return
            // code is not checked.
            Toast.show(msgBaseSetPower.getRtMsg());


    }
    @OnClick(R.id.base_query_btn)
    public void baseQueryEvent() {
        //查询基带参数
        MsgBaseGetBaseband msgBaseGetBaseband = new MsgBaseGetBaseband();
        client.sendSynMsg(msgBaseGetBaseband);
        if (0 == msgBaseGetBaseband.getRtCode()) {
            // Speed codes 0x0a to 0x0d map to positions 8 to 11 and 0xff maps to 12; any other
            // code is used directly as the position. For example, 0x0c selects item 10 and a code
            // of 3 selects item 3.
            switch (msgBaseGetBaseband.getBaseSpeed()) {
                case 0x0a:
                    set_base_speed.setSelection(8);
                    break;
                case 0x0b:
                    set_base_speed.setSelection(9);
                    break;
                case 0x0c:
                    set_base_speed.setSelection(10);
                    break;
                case 0x0d:
                    set_base_speed.setSelection(11);
                    break;
                case 0xff:
                    set_base_speed.setSelection(12);
                    break;
                default:
                    set_base_speed.setSelection(msgBaseGetBaseband.getBaseSpeed());
                    break;
            }
            // Session, Q value and inventory flag are used directly as spinner positions, with no
            // mapping.
            set_base_session.setSelection(msgBaseGetBaseband.getSession());
            set_base_qValue.setSelection(msgBaseGetBaseband.getqValue());
            set_base_ab.setSelection(msgBaseGetBaseband.getInventoryFlag());
        } else {
            Toast.show(msgBaseGetBaseband.getRtMsg());
        }
    }

    @OnClick(R.id.base_set_btn)
    public void baseSetEvent() {
        //设置基带
        MsgBaseSetBaseband msgBaseSetBaseband = new MsgBaseSetBaseband();
        int baseSpeed = 0;
        // This is the inverse of the mapping in baseQueryEvent: position 12 sends 0xff, position 9
        // sends 0x0b, and position 5 sends 5. Keep both tables in step when the spinner items
        // change.
        switch (set_base_speed.getSelectedItemPosition()) {
            case 8:
                baseSpeed = 0x0a;
                break;
            case 9:
                baseSpeed = 0x0b;
                break;
            case 10:
                baseSpeed = 0x0c;
                break;
            case 11:
                baseSpeed = 0x0d;
                break;
            case 12:
                baseSpeed = 0xff;
                break;
            default:
                baseSpeed = set_base_speed.getSelectedItemPosition();
                break;
        }
        msgBaseSetBaseband.setBaseSpeed(baseSpeed);
        msgBaseSetBaseband.setSession(set_base_session.getSelectedItemPosition());
        msgBaseSetBaseband.setqValue(set_base_qValue.getSelectedItemPosition());
        msgBaseSetBaseband.setInventoryFlag(set_base_ab.getSelectedItemPosition());
        client.sendSynMsg(msgBaseSetBaseband);
        // As with power, the message is shown whatever the return code.
        Toast.show(msgBaseSetBaseband.getRtMsg());
    }

    /**
     * The two info requests are independent. If the version query fails it shows a toast and the
     * reader-info query still runs, and each failure gets its own toast.
     */
    public void infoQueryEvent() {
        //查询模块信息
        MsgAppGetBaseVersion msgAppGetBaseVersion = new MsgAppGetBaseVersion();
        client.sendSynMsg(msgAppGetBaseVersion);
        if (0 == msgAppGetBaseVersion.getRtCode()) {
            set_info_baseVersion.setText(msgAppGetBaseVersion.getBaseVersions());
        } else {
            Toast.show(msgAppGetBaseVersion.getRtMsg());
        }

        MsgAppGetReaderInfo msgAppGetReaderInfo = new MsgAppGetReaderInfo();
        client.sendSynMsg(msgAppGetReaderInfo);
        if (0==msgAppGetReaderInfo.getRtCode()){
            // This serial number is the one the version_Layout click turns into a QR code.
            set_info_serialNo.setText(msgAppGetReaderInfo.getReaderSerialNumber());
            set_info_powerTime.setText(msgAppGetReaderInfo.getFormatPowerOnTime());
            set_info_baseCompareTime.setText(msgAppGetReaderInfo.getBaseCompileTime());
        }else {
            Toast.show(msgAppGetReaderInfo.getRtMsg());
        }
    }
}
