/*
 * Keeps a table of names bound to EPCs, stored in the default MMKV store and shown in a
 * RecyclerView. When the view is created, the table is loaded from every store key that does not
 * start with "set". bindEvent writes one EPC/name pair to both the store and bindMap, and
 * bindClean removes the same non-"set" keys after the user confirms. bindMap is the source for the
 * list: bindInfoList is refilled from its values each time, and because the adapter holds that
 * exact list, it is changed in place rather than replaced.
 */
package com.lanletix.uhfdemo.fragment.gjb;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.coder.zzq.smartshow.dialog.DialogBtnClickListener;
import com.coder.zzq.smartshow.dialog.EnsureDialog;
import com.coder.zzq.smartshow.dialog.SmartDialog;
import com.gg.reader.api.utils.StringUtils;
import com.lanletix.uhfdemo.R;
import com.lanletix.uhfdemo.adapter.BindAdapter;
import com.lanletix.uhfdemo.entity.BindInfo;
import com.lanletix.uhfdemo.entity.TagInfo;
import com.lanletix.uhfdemo.utils.Toast;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.stream.Collectors;

public class BindFragmentGJB extends Fragment {

    @BindView(R.id.bind_epc)
    Spinner bind_epc;
    @BindView(R.id.bind_name)
    EditText bind_name;
    @BindView(R.id.bind_listView)
    RecyclerView bindListView;

    BindAdapter bindAdapter;
    /**
     * The same store holds the settings keys (prefix "set"), which is why every loop over its keys
     * skips them.
     */
    MMKV mmkv = MMKV.defaultMMKV();
    List<BindInfo> bindInfoList = new ArrayList<>();
    /**
     * Keyed by EPC, so each EPC has one name. Re-binding an EPC replaces its name but keeps its
     * original place in the insertion order.
     */
    LinkedHashMap<String, BindInfo> bindMap = new LinkedHashMap<>();

    public BindFragmentGJB() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bind_gjb, container, false);
        ButterKnife.bind(this, view);

        initAdapter();
        Log.e("BindFragment", "BindFragment");

        return view;
    }

    /**
     * bindMap is a field, so if onCreateView runs again, stored keys are put again and simply
     * overwrite the entries already there.
     */
    private void initAdapter() {

        // keys starting with "set" hold settings, not bindings
        if(mmkv.allKeys() != null) {
            for (String key : mmkv.allKeys()) {
                if(!key.startsWith("set")) {
                    // Each stored value is read back as the name string written by bindEvent.
                    bindMap.put(key, new BindInfo(key, mmkv.decodeString(key)));
                }
            }
        }

        // Clearing and refilling keeps the same list object, which is the one handed to the
        // adapter just below.
        bindInfoList.clear();
        bindInfoList.addAll(bindMap.values());

        bindAdapter = new BindAdapter(bindInfoList);

        LinearLayoutManager layoutManager = new LinearLayoutManager(
                getContext(), LinearLayoutManager.VERTICAL, false);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        /**添加分隔线*/
        bindListView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        bindListView.setLayoutManager(layoutManager);
        bindListView.setAdapter(bindAdapter);


    }

    /**
     * Unlike the write screen, there is no hint entry, so position 0 is the first tag with a
     * non-empty EPC.
     */
    public void setData(List<TagInfo> data) {
        List<String> epcList = data.stream().filter(x -> !StringUtils.isNullOfEmpty(x.getEpc()))
                .map(TagInfo::getEpc)
                .collect(Collectors.toList());

        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, epcList);
        bind_epc.setAdapter(adapter);
    }

    /**
     * idx is a spinner position in the filtered EPC list built by setData.
     */
    public void selectData(int idx) {
        bind_epc.setSelection(idx);
    }

    @OnClick(R.id.bind_event)
    public void bindEvent() {
        // check bind
        if(bind_epc.getSelectedItem() == null) {
            Toast.show(getString(R.string.bind_hint_1));
            return;
        }


        if(StringUtils.isNullOfEmpty(bind_name.getText().toString())) {
            Toast.show(getString(R.string.bind_hint_2));
            return;
        }

        String epc = bind_epc.getSelectedItem().toString();
        String name = bind_name.getText().toString();

        // bind record
        mmkv.encode(epc, name);
        bindMap.put(epc, new BindInfo(epc, name));

        // update bind list
        bindInfoList.clear();
        bindInfoList.addAll(bindMap.values());
        // A full refresh is needed because the list was cleared and refilled rather than changed
        // item by item.
        bindAdapter.notifyDataSetChanged();
        Toast.show(getString(R.string.bind_hint_3));
    }

    @OnClick(R.id.bind_clean)
    public void bindClean() {
        // Nothing is removed until the confirm button is pressed; closing the dialog any other way
        // leaves the bindings as they are.
        EnsureDialog ensureDialog = new EnsureDialog();
        ensureDialog.title(getString(R.string.bind_hint_4))
                .message(getString(R.string.bind_hint_5))
                .confirmBtn(getString(R.string.bind_hint_6), new DialogBtnClickListener() {
                    @Override
                    public void onBtnClick(SmartDialog dialog, int which, Object param) {
                        if(mmkv.allKeys() != null) {
                            for (String key : mmkv.allKeys()) {
                                // Settings keys are kept; only binding keys are removed, the same
                                // keys that initAdapter loaded.
                                if(!key.startsWith("set"))
                                    mmkv.remove(key);
                            }
                        }
                        bindInfoList.clear();
                        bindMap.clear();
                        bindAdapter.notifyDataSetChanged();
                        dialog.dismiss();
                    }
                });

        ensureDialog.showInFragment(this);

    }

}
