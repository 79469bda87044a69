/*
 * Keeps names bound to tag EPCs and stores them in the default MMKV store, with each EPC as a key
 * and its name as the value. initAdapter loads the stored pairs into bindMap and copies its values
 * into bindInfoList, the list the RecyclerView adapter holds. bindEvent and bindClean update the
 * store, the map and that list together, then notify the adapter. setData and selectData fill and
 * move the EPC spinner that bindEvent takes its key from. Loading and clearing both skip keys
 * starting with "set".
 */
package com.lanletix.uhfdemo.fragment.tl;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.coder.zzq.smartshow.dialog.EnsureDialog;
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

public class BindFragmentTL extends Fragment {

    /**
     * Created in initAdapter with bindInfoList, so it stays in step only while that same list
     * object is changed in place.
     */
    BindAdapter bindAdapter;

    MMKV mmkv = MMKV.defaultMMKV();
    List<BindInfo> bindInfoList = new ArrayList<>();
    /**
     * Keyed by EPC, so binding an EPC again replaces its name but keeps the entry's first position
     * in the list order.
     */
    LinkedHashMap<String, BindInfo> bindMap = new LinkedHashMap<>();


    @BindView(R.id.bind_epc)
    Spinner bind_epc;

    @BindView(R.id.bind_name)
    EditText bind_name;

    @BindView(R.id.bind_listView)
    RecyclerView bindListView;

    @SuppressLint("MissingInflatedId")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_bind_tl,container, false);


        ButterKnife.bind(this,rootView);

        // Runs after binding because it configures bindListView.
        initAdapter();
        Log.e("BindFragment", "BindFragment");


        return rootView;
    }

    private void initAdapter() {
        // 跳过以"set"开头的设置项，其余键值为绑定记录
        if (mmkv.allKeys() != null) {
            for (String key : mmkv.allKeys()) {
                if (key.startsWith("set"))
                    continue;
                // A stored key replaces any entry already in bindMap, so a second load does not
                // duplicate rows.
                bindMap.put(key, new BindInfo(key, mmkv.decodeString(key)));
            }
        }
        // The list is refilled rather than replaced, because the adapter keeps a reference to this
        // exact object.
        bindInfoList.clear();
        bindInfoList.addAll(bindMap.values());
        bindAdapter = new BindAdapter(bindInfoList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        bindListView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        bindListView.setLayoutManager(linearLayoutManager);
        bindListView.setAdapter(bindAdapter);
    }

    /**
     * No hint entry is added here, so spinner positions line up with the non-empty EPCs in
     * tagInfoList order. An input with no EPCs leaves the spinner empty, and bindEvent then shows
     * bind_hint_1.
     */
    public void setData(List<TagInfo> tagInfoList){
        List<String> list = tagInfoList.stream().filter(o -> !StringUtils.isNullOfEmpty(o.getEpc())).map(TagInfo::getEpc).collect(Collectors.toList());
        ArrayAdapter<CharSequence> adapter = new ArrayAdapter(getContext(), android.R.layout.simple_spinner_item, list );
        bind_epc.setAdapter(adapter);
    }

    public void selectData(int position){
        bind_epc.setSelection(position);
    }

    @OnClick(R.id.bind_event)
    public void bindEvent() {
        if (bind_epc.getSelectedItem() == null) {
            Toast.show(getString(R.string.bind_hint_1));
            return;
        }
        if (StringUtils.isNullOfEmpty(bind_name.getText().toString())) {
            Toast.show(getString(R.string.bind_hint_2));
            return;
        }

        String key = bind_epc.getSelectedItem().toString();
        String value = bind_name.getText().toString();
        // Store, map and list are updated in this order; binding an EPC that already has a name
        // overwrites it in all three.
        mmkv.encode(key, value);
        bindMap.put(key, new BindInfo(key, value));
        bindInfoList.clear();
        bindInfoList.addAll(bindMap.values());
        bindAdapter.notifyDataSetChanged();
        Toast.show(getString(R.string.bind_hint_3));
    }

    /**
     * 清空绑定表
     */
    @OnClick(R.id.bind_clean)
    public void bindClean() {
        EnsureDialog ensureDialog = new EnsureDialog();
        ensureDialog.title(getString(R.string.bind_hint_4))
                .message(getString(R.string.bind_hint_5))
                .confirmBtn(getString(R.string.bind_hint_6), (dialog, which, data) -> {
                    // Only keys not starting with "set" are removed, matching what initAdapter
                    // loaded, so the other entries in the same store survive.
                    if (mmkv.allKeys() != null) {
                        for (String key : mmkv.allKeys()) {
                            if (key.startsWith("set"))
                                continue;
                            mmkv.remove(key);
                        }
                    }
                    // List and map are cleared together, so the next bindEvent rebuilds the list
                    // from an empty map.
                    bindInfoList.clear();
                    bindMap.clear();
                    bindAdapter.notifyDataSetChanged();
                    dialog.dismiss();
                })
                .showInFragment(this);
    }

}
