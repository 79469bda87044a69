/*
 * Sends write, lock and destroy commands for tags, built from a form, through the client taken
 * from GlobalClient when the fragment is constructed. setData fills the EPC spinner with the EPCs
 * of the given tags, after a hint entry at position 0. buildFilter turns the chosen EPC into a
 * filter so that a command targets that tag, and it returns null while the hint is chosen. Each
 * click handler first checks its required text fields, then maps spinner positions to area codes,
 * sends the message and shows the message's return text in a toast. onCreateView must bind the
 * views before setData, selectData or any handler runs.
 */
package com.lanletix.uhfdemo.fragment.gb;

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
import com.gg.reader.api.protocol.gx.MsgBaseDestroyGb;
import com.gg.reader.api.protocol.gx.MsgBaseLockGb;
import com.gg.reader.api.protocol.gx.MsgBaseWriteGb;
import com.gg.reader.api.protocol.gx.ParamEpcFilter;
import com.gg.reader.api.utils.StringUtils;
import com.lanletix.uhfdemo.R;
import com.lanletix.uhfdemo.entity.TagInfo;
import com.lanletix.uhfdemo.utils.GlobalClient;
import com.lanletix.uhfdemo.utils.PcUtils;
import com.lanletix.uhfdemo.utils.Toast;

import java.util.List;
import java.util.stream.Collectors;

public class WriteFragmentGB extends Fragment {

    /**
     * Set once in the constructor and never reassigned; all three handlers send through this same
     * instance.
     */
    GClient client;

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
    @BindView(R.id.write_content_editText)
    EditText write_content_editText;
    @BindView(R.id.safe_layout)
    LinearLayout safeLayout;

    @BindView(R.id.lock_area_spinner)
    Spinner lock_area_spinner;
    @BindView(R.id.lock_type_spinner)
    Spinner lock_type_spinner;
    @BindView(R.id.lock_pwd_editText)
    EditText lock_pwd_editText;

    @BindView(R.id.destroy_pwd_editText)
    EditText destroy_pwd_editText;

    public WriteFragmentGB() {
        client = GlobalClient.getClient();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_write_gb, container, false);
        // Fills the @BindView fields and hooks up the @OnClick handlers; initListener dereferences
        // these fields, so it has to run after this call.
        ButterKnife.bind(this, view);

        initListener();

        return view;

    }

    /**
     * Area position 1 is the only one that shows the safe-area options. Any other area resets the
     * start to "0" and the safe spinner to position 0. On the safe spinner, position 0 presets the
     * start to "0" and position 1 presets it to "2"; other positions leave the start text as it
     * is.
     */
    private void initListener() {
        write_area_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(position == 1) {
                    safeLayout.setVisibility(View.VISIBLE);
                } else {
                    write_start_editText.setText("0");
                    write_safe_spinner.setSelection(0);
                    safeLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        write_safe_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        write_start_editText.setText("0");
                        break;
                    case 1:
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
     * Tags with a null or empty EPC are dropped, and the hint is put at index 0, so the first EPC
     * sits at position 1. For example, tags with EPCs A, "" and B give [hint, A, B].
     */
    public void setData(List<TagInfo> data) {
        List<String> epcList = data.stream().filter(x -> !StringUtils.isNullOfEmpty(x.getEpc()))
                .map(TagInfo::getEpc)
                .collect(Collectors.toList());
        epcList.add(0, getString(R.string.write_hint_1));

        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, epcList);
        write_epc_spinner.setAdapter(adapter);
    }

    /**
     * idx is a spinner position: 0 is the hint (no filter) and 1 is the first EPC.
     */
    public void selectData(int idx) {
        write_epc_spinner.setSelection(idx);
    }

    private ParamEpcFilter buildFilter() {
        // A null item (empty spinner) or the hint at position 0 both mean the command goes out
        // without a filter.
        if (write_epc_spinner.getSelectedItem() == null || write_epc_spinner.getSelectedItemPosition() == 0) {
            return null;
        }

        String epc = write_epc_spinner.getSelectedItem().toString();

        ParamEpcFilter filter = new ParamEpcFilter();
        // EPC area
        filter.setArea(16);
        // Matching starts at bit 16 of the area and covers 4 bits per hex character, so a
        // 24-character EPC gives a 96-bit mask.
        filter.setBitStart(16);
        filter.setBitLength(epc.length() * 4);
        filter.setHexData(epc);

        return filter;
    }

    @OnClick(R.id.write_btn)
    public void writeEvent() {
        MsgBaseWriteGb msg = new MsgBaseWriteGb();
        // The same antenna value, 1L, is passed in all three handlers.
        msg.setAntennaEnable(1L);

        String start = write_start_editText.getText().toString();
        // Start and content must both be non-empty, otherwise a hint toast is shown and nothing is
        // sent.
        if(StringUtils.isNullOfEmpty(start)) {
            Toast.show(getString(R.string.write_hint_2));
            return;
        }

        String hexContent = write_content_editText.getText().toString();
        if(StringUtils.isNullOfEmpty(hexContent)) {
            Toast.show(getString(R.string.write_hint_3));
            return;
        }

        int areaIdx = write_area_spinner.getSelectedItemPosition();
        // set area: 16 = EPC, 32 = safe area, 48 and up = user areas
        switch (areaIdx) {
            case 0:
                msg.setArea(16);
                break;
            case 1:
                msg.setArea(32);
                break;
            default:
                // Positions from 2 upward map to consecutive codes starting at 48: position 2
                // gives 48 and position 3 gives 49.
                msg.setArea(48 + areaIdx - 2);
        }

        // The start is parsed from the text field, which the spinner listeners preset to "0" or
        // "2" but which the user can still edit.
        msg.setStart(Integer.parseInt(start));

        int pcLen = PcUtils.getValueLen(hexContent);
        String writeContent = "";
        // Only a write to area 16 at start 0 gets the PC value from PcUtils.getGbPc in front. The
        // content is passed to padLeft with width pcLen * 4 and fill '0'; if pcLen is 6, a
        // 20-character content becomes 24 characters with four leading zeros. Every other area or
        // start sends the content unchanged.
        if (msg.getArea() == 16 && msg.getStart() == 0) {
            writeContent = PcUtils.getGbPc(pcLen) + PcUtils.padLeft(hexContent, pcLen * 4, '0');
        } else {
            writeContent = hexContent;
        }
        msg.setHexWriteData(writeContent);

        // The password is sent as typed; unlike lock and destroy, this handler does not require it
        // to be non-empty.
        msg.setHexPassword(write_accessPwd_editText.getText().toString());
        msg.setFilter(buildFilter());

        client.sendSynMsg(msg);
        // The return message is read right after sendSynMsg, so the toast shows whatever result
        // the send left on msg.
        Toast.show(msg.getRtMsg());

    }

    /**
     * The password is required. The lock area list has the access area at position 0, so each of
     * its positions is one higher than the write list's position for the same area: position 3
     * maps to 48.
     */
    @OnClick(R.id.lock_btn)
    public void lockEvent() {
        String accessPwd = lock_pwd_editText.getText().toString();
        if(StringUtils.isNullOfEmpty(accessPwd)) {
            Toast.show(getString(R.string.write_hint_4));
            return;
        }

        MsgBaseLockGb msg = new MsgBaseLockGb();
        msg.setAntennaEnable(1L);

        int areaIdx = lock_area_spinner.getSelectedItemPosition();
        // 0 = access, 16 = EPC, 32 = safe area, 48 and up = user areas
        switch (areaIdx) {
            case 0:
                msg.setArea(0);
                break;
            case 1:
                msg.setArea(16);
                break;
            case 2:
                msg.setArea(32);
                break;
            default:
                msg.setArea(48 + areaIdx - 3);
                break;
        }

        int lockIdx = lock_type_spinner.getSelectedItemPosition();
        // The lock type's spinner position is sent directly as the lock parameter, so changing the
        // order of its items changes which lock is sent.
        msg.setLockParam(lockIdx);

        msg.setFilter(buildFilter());

        msg.setHexPassword(accessPwd);

        client.sendSynMsg(msg);
        Toast.show(msg.getRtMsg());

    }

    /**
     * Only the password is checked. With the hint chosen, buildFilter returns null and the destroy
     * command is sent without an EPC filter.
     */
    @OnClick(R.id.destroy_btn)
    public void destroyEvent() {
        String destroyPwd = destroy_pwd_editText.getText().toString();
        if(StringUtils.isNullOfEmpty(destroyPwd)) {
            Toast.show(getString(R.string.write_hint_5));
            return;
        }

        MsgBaseDestroyGb msg = new MsgBaseDestroyGb();
        msg.setAntennaEnable(1L);
        msg.setHexPassword(destroyPwd);
        msg.setFilter(buildFilter());

        client.sendSynMsg(msg);
        Toast.show(msg.getRtMsg());

    }

}
