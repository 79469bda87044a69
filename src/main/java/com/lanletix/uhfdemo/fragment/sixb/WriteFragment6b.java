/*
 * Write and lock screen for 6B tags. setData fills a spinner with the EPCs of the tags a caller
 * passes in, and the selected entry is sent as the match value for every write, lock and
 * lock-state query. Each button handler checks its text fields, builds one reader message with
 * antenna enable value 1, sends it with the blocking sendSynMsg of the shared GClient and shows
 * the result as a toast.
 */
package com.lanletix.uhfdemo.fragment.sixb;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.gg.reader.api.protocol.gx.MsgBaseLock6b;
import com.gg.reader.api.protocol.gx.MsgBaseLock6bGet;
import com.gg.reader.api.protocol.gx.MsgBaseWrite6b;
import com.gg.reader.api.utils.StringUtils;
import com.lanletix.uhfdemo.R;
import com.lanletix.uhfdemo.entity.TagInfo;
import com.lanletix.uhfdemo.utils.GlobalClient;
import com.lanletix.uhfdemo.utils.PcUtils;
import com.lanletix.uhfdemo.utils.Toast;

import java.util.List;
import java.util.stream.Collectors;

public class WriteFragment6b extends Fragment {
    @BindView(R.id.write_tid_spinner)
    Spinner write_tid_spinner;
    @BindView(R.id.write_start_editText)
    EditText write_start_editText;
    @BindView(R.id.write_content_editText)
    EditText write_content_editText;
    @BindView(R.id.lock_address)
    EditText lock_address;
    @BindView(R.id.lock_address_query)
    EditText lock_address_query;

    GClient client = GlobalClient.getClient();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_write_6b, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    public void setData(List<TagInfo> data) {

        // Tags whose EPC is null or empty are dropped, so spinner positions refer to this filtered
        // list, not to data.
        List<String> epcList = data.stream().filter(
                tagInfo -> !StringUtils.isNullOfEmpty(tagInfo.getEpc())
        ).map(TagInfo::getEpc).collect(Collectors.toList());
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, epcList);
        write_tid_spinner.setAdapter(arrayAdapter);
    }

    /**
     * The index is a position in the filtered spinner list; it matches the caller's list only when
     * no tag was dropped in setData.
     */
    public void selectData(int index){
        write_tid_spinner.setSelection(index);
    }

    @OnClick(R.id.write_btn)
    public void writeEvent() {
        MsgBaseWrite6b msg = new MsgBaseWrite6b();
        // Antenna enable value 1 is used by all three handlers.
        msg.setAntennaEnable(1L);

        // Checks run in the order selection, start, content; the first failure shows its hint and
        // returns before anything is sent.
        if (write_tid_spinner.getSelectedItemPosition() == -1) {
            Toast.show(getString(R.string.write_6b_hint_1));
            return;
        }

        String start = write_start_editText.getText().toString();
        if (StringUtils.isNullOfEmpty(start)) {
            Toast.show(getString(R.string.write_hint_2));
            return;
        }

        String content = write_content_editText.getText().toString();
        if (StringUtils.isNullOfEmpty(content)) {
            Toast.show(getString(R.string.write_hint_3));
            return;
        }

        // The start field is parsed as a decimal int, so text that is not a decimal integer throws
        // NumberFormatException here.
        msg.setStart(Integer.parseInt(start));

        // The length is twice the value PcUtils.getTwoValueLen returns, and PcUtils.padLeft fills
        // the content with '0' to that length before it is set as hex write data.
        int len = PcUtils.getTwoValueLen(content) * 2;
        content = PcUtils.padLeft(content, len, '0');
        msg.setHexWriteData(content);
        msg.setHexMatchTid((String) write_tid_spinner.getSelectedItem());
        client.sendSynMsg(msg);
        // The reply message is shown whether the write succeeded or not.
        Toast.show(msg.getRtMsg());
    }

    @OnClick(R.id.lock_btn)
    public void lockEvent(){
        String address = lock_address.getText().toString();
        if (StringUtils.isNullOfEmpty(address)) {
            Toast.show(getString(R.string.empty_field_hint));
            return;
        }

        MsgBaseLock6b msg = new MsgBaseLock6b();
        msg.setAntennaEnable(1L);
        msg.setHexMatchTid((String)write_tid_spinner.getSelectedItem());
        // The lock index must be a decimal integer.
        msg.setLockIndex(Integer.parseInt(address));
        // As with writing, the reply message is shown for success and failure alike.
        client.sendSynMsg(msg);
        Toast.show(msg.getRtMsg());
    }

    @OnClick(R.id.lock_query_btn)
    public void lockQueryEvent(){
        String address = lock_address_query.getText().toString();
        if (StringUtils.isNullOfEmpty(address)) {
            Toast.show(getString(R.string.empty_field_hint));
            return;
        }

        MsgBaseLock6bGet msg = new MsgBaseLock6bGet();
        msg.setAntennaEnable(1L);
        msg.setHexMatchTid((String)write_tid_spinner.getSelectedItem());
        msg.setLockIndex(Integer.parseInt(address));
        client.sendSynMsg(msg);
        // Only a successful query reads the lock state: 0 shows one fixed message, and any other
        // value shows the other.
        if (msg.getRtCode() == 0){
            Toast.show((msg.getLockState() == 0 )? "未锁定":"已锁定");
        }else {
            Toast.show(msg.getRtMsg());
        }
    }
}
