/*
 * Drives the GJB write, lock and destroy commands from a form of spinners and text fields, sending
 * each through one shared reader client. The host passes read tags to setData, which fills the EPC
 * spinner behind a hint row, and may pick a row with selectData. Each button handler reads the
 * form and checks its required fields. It then attaches the filter from buildFilter, sends its
 * message synchronously and shows the reply text as a toast. The area and safe spinners rewrite
 * the start field, so the start value follows the chosen area and offset.
 */
package com.lanletix.uhfdemo.fragment.gjb;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gg.reader.api.dal.GClient;
import com.gg.reader.api.protocol.gx.MsgBaseDestroyGJb;
import com.gg.reader.api.protocol.gx.MsgBaseLockGJb;
import com.gg.reader.api.protocol.gx.MsgBaseWriteGJb;
import com.gg.reader.api.protocol.gx.ParamEpcFilter;
import com.gg.reader.api.utils.StringUtils;
import com.lanletix.uhfdemo.R;
import com.lanletix.uhfdemo.entity.TagInfo;
import com.lanletix.uhfdemo.utils.GlobalClient;
import com.lanletix.uhfdemo.utils.PcUtils;
import com.lanletix.uhfdemo.utils.Toast;

import java.util.List;
import java.util.stream.Collectors;

/**
 * 国军标写监听
 **/
public class WriteFragmentGJB extends Fragment {

    /**
     * These fields are set by the view binding inside onCreateView, so setData, selectData and the
     * click handlers only work while the view exists.
     */
    @BindView(R.id.write_epc_spinner)
    Spinner write_epc_spinner;
    @BindView(R.id.write_area_spinner)
    Spinner write_area_spinner;
    @BindView(R.id.write_start_editText)
    EditText write_start_editText;
    @BindView(R.id.write_accessPwd_editText)
    EditText write_accessPwd_editText;
    @BindView(R.id.write_safe_spinner)
    Spinner write_safe_spinner;
    @BindView(R.id.safe_layout)
    LinearLayout safeLayout;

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

    GClient client;

    public WriteFragmentGJB() {
        // The client reference is fetched once, when the fragment is constructed, and every later
        // send uses it.
        client = GlobalClient.getClient();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_write_gjb, container, false);
        ButterKnife.bind(this, view);
        initListener();
        return view;
    }

    private void initListener() {
        write_area_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only area position 1 shows the safe row. Any other area resets start to 0 and
                // the safe spinner to its first item before hiding the row, so an offset picked
                // earlier does not carry over to another area.
                if (position != 1) {
                    write_start_editText.setText("0");
                    write_safe_spinner.setSelection(0);
                    safeLayout.setVisibility(View.GONE);
                    return;
                }
                safeLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        write_safe_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Start becomes twice the safe position for positions 0 to 3: for example,
                // position 2 gives "4". Any other position leaves the typed value alone.
                switch (position) {
                    case 0:
                        write_start_editText.setText("0");
                        break;
                    case 1:
                        write_start_editText.setText("2");
                        break;
                    case 2:
                        write_start_editText.setText("4");
                        break;
                    case 3:
                        write_start_editText.setText("6");
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


    }


    public void setData(List<TagInfo> tagInfoList) {
        // Tags with a null or empty EPC are dropped and the list order is kept. The hint string is
        // then put at index 0, so spinner row n (n ≥ 1) is the (n-1)th remaining tag.
        List<String> epcList = tagInfoList.stream().filter(a -> !StringUtils.isNullOfEmpty(a.getEpc()))
                .map(TagInfo::getEpc).collect(Collectors.toList());
        epcList.add(0, getString(R.string.write_hint_1));
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, epcList);
        write_epc_spinner.setAdapter(adapter);
    }

    public void selectData(int position) {
        // Row 0 is the hint row, so selecting 0 means buildFilter returns null.
        write_epc_spinner.setSelection(position);
    }


    /**
     * 过滤参数
     *
     * @return
     */
    private ParamEpcFilter buildFilter() {
        //构建epc过滤器
        if (write_epc_spinner.getSelectedItem() == null || write_epc_spinner.getSelectedItemPosition() == 0) {
            // With nothing selected, or with the hint row selected, no filter is set on the
            // message.
            return null;
        }
        String epcHex = write_epc_spinner.getSelectedItem().toString();
        //过滤器
        ParamEpcFilter filter = new ParamEpcFilter();
        filter.setArea(1);
        filter.setBitStart(16);
        // The filter covers area 1 from bit 16, and its length is 4 bits per hex digit: for
        // example, a 24-digit EPC gives 96 bits.
        filter.setBitLength(epcHex.length() * 4);
        filter.setHexData(epcHex);
        return filter;
    }

    /**
     * 写入事件
     */
    @OnClick(R.id.write_btn)
    public void writeEvent() {
        MsgBaseWriteGJb msg = new MsgBaseWriteGJb();
        msg.setAntennaEnable(0x01);

        String stringStart = write_start_editText.getText().toString();
        if (StringUtils.isNullOfEmpty(stringStart)) {
            Toast.show(getString(R.string.write_hint_2));
            return;
        }

        String stringContent = write_content_editText.getText().toString();
        if (StringUtils.isNullOfEmpty(stringContent)) {
            Toast.show(getString(R.string.write_hint_3));
            return;
        }

        // The area sent is the spinner position plus one, so position 0 becomes area 1, and the
        // check below tests this shifted value.
        msg.setArea(write_area_spinner.getSelectedItemPosition() + 1);
        // The start text is parsed as a decimal integer; text that is not a number makes parseInt
        // throw.
        msg.setStart(Integer.parseInt(stringStart));
        int valueLen = PcUtils.getValueLen(stringContent);
        // Only for area 1 at start 0, the content gets PcUtils.getGbPc(valueLen) in front and is
        // left-padded with '0' to valueLen*4 characters. For example, if valueLen is 3, the data
        // is the PC followed by 12 digits.
        if (msg.getArea() == 1 && msg.getStart() == 0) {
            //如果是epc区，需要在前面补上pc值
            stringContent = PcUtils.getGbPc(valueLen) + PcUtils.padLeft(stringContent, valueLen * 4, '0');
        }
        msg.setHexWriteData(stringContent);
        // The access password is not checked here, unlike in lockEvent and destroyEvent, so an
        // empty field is sent as it is.
        msg.setHexPassword(write_accessPwd_editText.getText().toString());
        msg.setFilter(buildFilter());
        client.sendSynMsg(msg);
        // The reply text is read from the same msg object after sendSynMsg returns.
        Toast.show(msg.getRtMsg());
    }

    /**
     * 锁定事件
     */
    @OnClick(R.id.lock_btn)
    public void lockEvent() {
        String lockPwd = lock_pwd_editText.getText().toString();
        if (StringUtils.isNullOfEmpty(lockPwd)) {
            Toast.show(getString(R.string.write_hint_4));
            return;
        }
        MsgBaseLockGJb msg = new MsgBaseLockGJb();
        msg.setAntennaEnable(0x01);
        // The area and lock type are raw spinner positions, with no plus one as in writeEvent.
        msg.setArea(lock_area_spinner.getSelectedItemPosition());
        msg.setLockParam(lock_type_spinner.getSelectedItemPosition());
        msg.setFilter(buildFilter());
        msg.setHexPassword(lockPwd);
        client.sendSynMsg(msg);
        Toast.show(msg.getRtMsg());
    }


    /**
     * 销毁事件
     */
    @OnClick(R.id.destroy_btn)
    public void destroyEvent() {
        String destroyPwd = destroy_pwd_editText.getText().toString();
        if (StringUtils.isNullOfEmpty(destroyPwd)) {
            Toast.show(getString(R.string.write_hint_5));
            return;
        }
        MsgBaseDestroyGJb msg = new MsgBaseDestroyGJb();
        msg.setAntennaEnable(0x01);
        // A destroy message carries only the antenna, password and filter; with the hint row
        // selected, no filter is attached.
        msg.setHexPassword(destroyPwd);
        msg.setFilter(buildFilter());
        client.sendSynMsg(msg);
        Toast.show(msg.getRtMsg());
    }
}
