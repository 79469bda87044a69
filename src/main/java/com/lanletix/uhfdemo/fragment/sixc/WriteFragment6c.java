/*
 * Provides the screen that writes, locks and destroys a tag through the shared reader client.
 * setData fills the target spinner with non-empty EPCs behind a hint entry. buildFilter turns the
 * chosen EPC into an EPC-match filter, which writeEvent, lockEvent and destroyEvent each attach to
 * their message. Each button handler checks its text inputs, builds one message with antenna value
 * 1L, sends it with sendSynMsg on the calling thread, then toasts the message's getRtMsg. The
 * write-area spinner listener prefills the start address that writeEvent reads back.
 */
package com.lanletix.uhfdemo.fragment.sixc;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gg.reader.api.dal.GClient;
import com.gg.reader.api.protocol.gx.MsgBaseDestroyEpc;
import com.gg.reader.api.protocol.gx.MsgBaseLockEpc;
import com.gg.reader.api.protocol.gx.MsgBaseWriteEpc;
import com.gg.reader.api.protocol.gx.ParamEpcFilter;
import com.gg.reader.api.utils.StringUtils;
import com.lanletix.uhfdemo.R;
import com.lanletix.uhfdemo.entity.TagInfo;
import com.lanletix.uhfdemo.utils.GlobalClient;
import com.lanletix.uhfdemo.utils.PcUtils;
import com.lanletix.uhfdemo.utils.Toast;

import java.util.List;
import java.util.stream.Collectors;

public class WriteFragment6c extends Fragment {

    @BindView(R.id.write_epc_spinner)
    Spinner write_epc_spinner;

    @BindView(R.id.write_area_spinner)
    Spinner write_area_spinner;

    @BindView(R.id.write_start_editText)
    EditText write_start_editText;

    @BindView(R.id.write_accessPwd_editText)
    EditText write_accessPwd_editText;

    @BindView(R.id.write_content_editText)
    EditText write_content_editText;

    @BindView(R.id.lock_area_spinner)
    Spinner lock_area_spinner;

    @BindView(R.id.lock_type_spinner)
    Spinner lock_type_spinner;

    @BindView(R.id.lock_pwd_editText)
    EditText lock_pwd_editText;

    @BindView(R.id.destroy_pwd_editText)
    EditText destroy_pwd_editText;

    /**
     * Read once when the fragment object is created, so every operation here goes through this
     * same reference, whatever GlobalClient.getClient() returns later.
     */
    GClient client = GlobalClient.getClient();

    @SuppressLint("MissingInflatedId")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_write_6c, container, false);

        // 使用ButterKnife绑定控件
        ButterKnife.bind(this, view);

        // Must run after binding, because it installs a listener on write_area_spinner, which is
        // null until ButterKnife.bind assigns it.
        initListener();


        return view;
    }
    private void initListener() {
        // 根据所选写入区设置默认起始地址
        write_area_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

                // Positions map to default start addresses: 0 gives 1, 1 and 3 give 0, and 2 gives
                // 2. writeEvent maps the same positions to areas 1, 3, 0 and 0, and only area 1
                // with start 1 gets the PC prefix there. Any other position leaves the text
                // unchanged.
                switch (pos) {
                    case 0:
                        write_start_editText.setText("1");
                        break;
                    case 1:
                    case 3:
                        write_start_editText.setText("0");
                        break;
                    case 2:
                        write_start_editText.setText("2");
                        break;
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Needs the view to exist and the fragment to be attached, for getString and getContext. Null
     * or empty EPCs are dropped, then the hint goes in at index 0. For example, tags [A, empty, B]
     * become [hint, A, B], and buildFilter treats index 0 as no target.
     */
    public void setData(List<TagInfo> tagInfoList) {
        List<String> list = tagInfoList.stream().filter(o -> !StringUtils.isNullOfEmpty(o.getEpc())).map(TagInfo::getEpc).collect(Collectors.toList());
        // 在列表首位加入提示文本
        list.add(0, getString(R.string.write_hint_1));
        ArrayAdapter<CharSequence> adapter = new ArrayAdapter(getContext(), android.R.layout.simple_spinner_item, list);
        write_epc_spinner.setAdapter(adapter);
    }

    /**
     * position is a spinner index, so 0 selects the hint and the first EPC is at 1.
     */
    public void selectData(int position){
        write_epc_spinner.setSelection(position);
    }

    /**
     * Returns null when nothing is selected or the hint is selected, and each caller passes that
     * null straight to setFilter.
     */
    private ParamEpcFilter buildFilter() {
        if (write_epc_spinner.getSelectedItem() == null || write_epc_spinner.getSelectedItemPosition() == 0) {
            return null;
        }
        String epc = write_epc_spinner.getSelectedItem().toString();
        ParamEpcFilter filter = new ParamEpcFilter();
        //1EPC号区  2 tid
        filter.setArea(1);
        //开始搜索的bit，从EPC数据的第一个bit开始。
        filter.setBitStart(0x20);
        // Each hex character is 4 bits, so a 24-character EPC matches 96 bits starting at bit 0x20
        // (32).
        filter.setBitLength(epc.length() * 4);
        //匹配EPC数据。
        filter.setHexData(epc);
        return filter;
    }
    @OnClick(R.id.write_btn)
    public void writeEvent() {
        MsgBaseWriteEpc msg = new MsgBaseWriteEpc();
        msg.setAntennaEnable(1L);

        String startAddr = write_start_editText.getText().toString();
        // Only emptiness is checked; text that is not a decimal integer makes Integer.parseInt
        // below throw NumberFormatException.
        if (StringUtils.isNullOfEmpty(startAddr)) {
            Toast.show(getString(R.string.write_hint_2));
            return;
        }
        String hexWriteDataTemp = write_content_editText.getText().toString();
        if (StringUtils.isNullOfEmpty(hexWriteDataTemp)) {
            Toast.show(getString(R.string.write_hint_3));
            return;
        }


        // Position 0 selects area 1, position 1 area 3, and positions 2 and 3 area 0; for any
        // other position setArea is never called.
        switch (write_area_spinner.getSelectedItemPosition()) {
            case 0:
                msg.setArea(1);         //EPC
                break;
            case 1:
                msg.setArea(3);
                break;
            case 2:
            case 3:
                msg.setArea(0);         //保留区
                break;
        }
        msg.setStart(Integer.parseInt(startAddr));

        int len = PcUtils.getValueLen(hexWriteDataTemp);
        String hexWriteData;
        // Only an area-1 write starting at word 1 is rewritten. The value from PcUtils.getPc(len)
        // goes in front of the content, which is passed to PcUtils.padLeft with length len * 4 and
        // fill '0'; len comes from PcUtils.getValueLen on the raw text. Every other area or start
        // sends the typed hex unchanged.
        if (msg.getArea() == 1 && msg.getStart() == 1) {
            hexWriteData = PcUtils.getPc(len) + PcUtils.padLeft(hexWriteDataTemp, len * 4, '0');
        } else {
            hexWriteData = hexWriteDataTemp;
        }
        msg.setHexWriteData(hexWriteData);
        // The access password is passed as typed, even when empty, because only the start address
        // and content are required.
        msg.setHexPassword(write_accessPwd_editText.getText().toString());

        ParamEpcFilter filter = buildFilter();
        msg.setFilter(filter);

        // The result is read through getRtMsg only after sendSynMsg returns, and the call runs on
        // the thread that delivered the click.
        client.sendSynMsg(msg);
        Toast.show(msg.getRtMsg());
    }


    /**
     * Unlike writing, an empty password is rejected before any message is built.
     */
    @OnClick(R.id.lock_btn)
    public void lockEvent() {

        String pwd = lock_pwd_editText.getText().toString();
        if (StringUtils.isNullOfEmpty(pwd)) {
            Toast.show(getString(R.string.write_hint_4));
            return;
        }

        MsgBaseLockEpc msg = new MsgBaseLockEpc();
        msg.setAntennaEnable(1L);
        // Area and mode are the raw spinner positions, so reordering the entries of either lock
        // spinner changes the values sent.
        msg.setArea(lock_area_spinner.getSelectedItemPosition());
        msg.setMode(lock_type_spinner.getSelectedItemPosition());

        ParamEpcFilter filter = buildFilter();
        msg.setFilter(filter);
        //密码，4字节，8个16进制字符
        msg.setHexPassword(pwd);

        client.sendSynMsg(msg);
        Toast.show(msg.getRtMsg());
    }

    /**
     * Sends a destroy message that carries only the password and the optional EPC filter; no area
     * or address is involved.
     */
    @OnClick(R.id.destroy_btn)
    public void destroyEvent() {

        //销毁密码
        String pwd = destroy_pwd_editText.getText().toString();
        if (StringUtils.isNullOfEmpty(pwd)) {
            Toast.show(getString(R.string.write_hint_5));
            return;
        }

        MsgBaseDestroyEpc msg = new MsgBaseDestroyEpc();
        msg.setAntennaEnable(1L);

        //密码，4字节，8个16进制字符
        msg.setHexPassword(pwd);

        ParamEpcFilter filter = buildFilter();
        msg.setFilter(filter);

        client.sendSynMsg(msg);
        Toast.show(msg.getRtMsg());
    }

}
