/*
 * Lets the user give a name to a tag EPC, keeps these pairs in the default MMKV store and lists
 * them in a RecyclerView. bindMap holds the pairs keyed by EPC, and bindInfoList is the copy of
 * its values that the adapter reads. Every change rebuilds that list from the map, then notifies
 * the adapter. Keys that start with "set" are skipped both when loading and when clearing, so
 * those entries are left in the store. The host fills the EPC spinner with setData and may pick a
 * row with selectData.
 */
package com.lanletix.uhfdemo.fragment.sixb;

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

/**
 * 6b的绑定监听
 **/
public class BindFragment6b extends Fragment {

    @BindView(R.id.bind_tid)
    Spinner bind_tid;
    @BindView(R.id.bind_name)
    EditText bind_name;
    @BindView(R.id.bind_listView)
    RecyclerView bindListView;

    MMKV mmkv;
    BindAdapter bindAdapter;
    /**
     * This list is handed to bindAdapter and is cleared and refilled, never replaced, so the
     * adapter always reads the current contents.
     */
    List<BindInfo> bindInfoList;
    LinkedHashMap<String, BindInfo> bindMap;

    public BindFragment6b() {
        mmkv = MMKV.defaultMMKV();
        bindInfoList = new ArrayList<>();
        bindMap = new LinkedHashMap<>();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bind_6b, container, false);
        ButterKnife.bind(this, view);
        initAdapter();
        Log.e("BindFragment", "BindFragment");
        return view;
    }

    private void initAdapter() {
        // The null check covers allKeys returning no array. Each key that does not start with
        // "set" is loaded with its value decoded as a string.
        if (mmkv.allKeys() != null) {
            for (String key : mmkv.allKeys()) {
                if (!key.startsWith("set")) {
                    bindMap.put(key, new BindInfo(key, mmkv.decodeString(key)));
                }
            }
        }
        // bindMap is a LinkedHashMap, so the list follows the store's key order. A new key is
        // appended, and rebinding an existing key keeps its place.
        // Cleared first, since a recreated view fills the same list again.
        bindInfoList.clear();
        bindInfoList.addAll(bindMap.values());
        bindAdapter = new BindAdapter(bindInfoList);
        LinearLayoutManager manager = new LinearLayoutManager(this.getContext(), LinearLayoutManager.VERTICAL, false);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        bindListView.addItemDecoration(new DividerItemDecoration(this.getContext(), DividerItemDecoration.VERTICAL));
        //设置布局管理器
        bindListView.setLayoutManager(manager);
        //设置adapter
        bindListView.setAdapter(bindAdapter);
    }


    public void setData(List<TagInfo> tagInfoList) {
        // No hint row is added here, so spinner row n is the nth tag with a non-empty EPC, and the
        // first tag is selected as soon as the adapter is set.
        List<String> epcList = tagInfoList.stream().filter(a -> !StringUtils.isNullOfEmpty(a.getEpc()))
                .map(TagInfo::getEpc).collect(Collectors.toList());
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, epcList);
        bind_tid.setAdapter(adapter);
    }

    public void selectData(int position) {
        bind_tid.setSelection(position);
    }

    /**
     * 绑定标签
     */
    @OnClick(R.id.bind_event)
    public void bindEvent() {
        // The selection is null when the last setData call had no tag with an EPC.
        if (bind_tid.getSelectedItem() == null) {
            Toast.show(getString(R.string.bind_hint_1));
            return;
        }
        if (StringUtils.isNullOfEmpty(bind_name.getText().toString())) {
            Toast.show(getString(R.string.bind_hint_2));
            return;
        }
        String key = bind_tid.getSelectedItem().toString();
        String value = bind_name.getText().toString();
        // The pair is saved to the store first and then to the map, so the name is kept across
        // restarts. Binding the same EPC again replaces its earlier name.
        mmkv.encode(key, value);
        bindMap.put(key, new BindInfo(key, value));
        // The list is rebuilt from the map, not appended to, so a rebound EPC still has only one
        // row.
        bindInfoList.clear();
        bindInfoList.addAll(bindMap.values());
        bindAdapter.notifyDataSetChanged();
        Toast.show(getString(R.string.bind_hint_3));
    }

    /**
     * 清除标签
     */
    @OnClick(R.id.bind_clean)
    public void bindClean() {
        // Nothing is removed until the user presses the confirm button in this dialog.
        EnsureDialog dialog = new EnsureDialog();
        dialog.title(getString(R.string.bind_hint_4));
        dialog.message(getString(R.string.bind_hint_5));
        dialog.confirmBtn(getString(R.string.bind_hint_6), new DialogBtnClickListener() {
            @Override
            public void onBtnClick(SmartDialog smartDialog, int i, Object o) {
                // Removes the same non-"set" keys that initAdapter loads, then empties both
                // in-memory copies so the list shows no rows.
                if (mmkv.allKeys() != null) {
                    for (String key : mmkv.allKeys()) {
                        if (!key.startsWith("set")) {
                            mmkv.remove(key);
                        }
                    }
                }
                bindInfoList.clear();
                bindMap.clear();
                bindAdapter.notifyDataSetChanged();
                smartDialog.dismiss();
            }
        });
        dialog.showInFragment(BindFragment6b.this);
    }

}
