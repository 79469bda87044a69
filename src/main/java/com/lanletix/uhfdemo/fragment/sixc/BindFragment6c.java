/*
 * Lets the user attach a name to a tag EPC, saves the pair in the default MMKV store, and lists
 * every saved pair. The host passes in read tags with setData and can preselect one with
 * selectData. bindEvent writes to MMKV, bindMap and bindInfoList in that order, and bindClean
 * empties all three after the user confirms. bindMap holds one entry per EPC, and bindInfoList is
 * the adapter's data, rebuilt from the map after each change. The views must be bound in
 * onCreateView before setData, selectData or either button handler runs.
 */
package com.lanletix.uhfdemo.fragment.sixc;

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

public class BindFragment6c extends Fragment {

    @BindView(R.id.bind_epc)
    Spinner bind_epc;

    @BindView(R.id.bind_name)
    EditText bind_name;

    @BindView(R.id.bind_listView)
    RecyclerView bindListView;

    BindAdapter bindAdapter;

    /**
     * Shared key-value store: every key not starting with "set" is read as an EPC whose string
     * value is its bound name.
     */
    MMKV mmkv = MMKV.defaultMMKV();

    List<BindInfo> bindInfoList = new ArrayList<>();

    /**
     * Keyed by EPC, so binding an EPC again replaces its name instead of adding a row; binding one
     * EPC to "A" and then "B" leaves a single row showing "B".
     */
    LinkedHashMap<String, BindInfo> bindMap = new LinkedHashMap<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bind_6c, container, false);
        ButterKnife.bind(this, view);
        initAdapter();
        Log.e("BindFragment", "BindFragment");
        return view;
    }

    private void initAdapter() {
        // When allKeys returns null, no entries are loaded and the list starts empty.
        if (mmkv.allKeys() != null) {
            for (String key : mmkv.allKeys()) {
                // Keys beginning with "set" are not bindings, so they are left out here and also
                // kept by bindClean.
                if (!key.startsWith("set"))
                    bindMap.put(key, new BindInfo(key, mmkv.decodeString(key)));
            }
        }
        // LinkedHashMap keeps the store's key order, so the list shows bindings in the order
        // allKeys returned them.
        // Cleared first, since a recreated view fills the same list again.
        bindInfoList.clear();
        bindInfoList.addAll(bindMap.values());
        bindAdapter = new BindAdapter(bindInfoList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        bindListView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        bindListView.setLayoutManager(linearLayoutManager);
        bindListView.setAdapter(bindAdapter);
    }

    public void setData(List<TagInfo> tagInfos) {
        // Tags with a null or empty EPC are dropped; duplicate EPCs are not merged, so a tag read
        // twice appears twice in the spinner.
        List<String> epcList = tagInfos.stream().filter((e) -> !StringUtils.isNullOfEmpty(e.getEpc())).map(TagInfo::getEpc).collect(Collectors.toList());
        ArrayAdapter<String> adapter = new ArrayAdapter<>(
                getContext(),
                android.R.layout.simple_spinner_item, epcList);
        // A new adapter replaces all earlier EPC choices instead of adding to them.
        bind_epc.setAdapter(adapter);
    }

    /**
     * i indexes the filtered epcList from the last setData, not the original tag list. If tag 0
     * had an empty EPC, then position 0 here is tag 1.
     */
    public void selectData(int i) {
        bind_epc.setSelection(i);
    }

    @OnClick(R.id.bind_event)
    public void bindEvent() {
        // The spinner has no selected item if setData was never called or every tag's EPC was
        // empty.
        if (bind_epc.getSelectedItem() == null) {
            Toast.show(getString(R.string.bind_hint_1));
            return;
        }
        if (StringUtils.isNullOfEmpty(bind_name.getText().toString())) {
            Toast.show(getString(R.string.bind_hint_2));
            return;
        }
        String epc = bind_epc.getSelectedItem().toString();
        String name = bind_name.getText().toString();
        // Stored first so the binding survives a restart. An EPC starting with "set" would still
        // be stored, but the next initAdapter would skip it.
        mmkv.encode(epc, name);
        bindMap.put(epc, new BindInfo(epc, name));
        // Rebuilt from the map, so an EPC that was bound before keeps its old row position and
        // only its name changes.
        bindInfoList.clear();
        bindInfoList.addAll(bindMap.values());
        bindAdapter.notifyDataSetChanged();
        Toast.show(getString(R.string.bind_hint_3));
    }

    @OnClick(R.id.bind_clean)
    public void bindClean() {
        EnsureDialog dialog = new EnsureDialog();
        dialog.title(getString(R.string.bind_hint_4));
        dialog.message(getString(R.string.bind_hint_5));
        dialog.confirmBtn(getString(R.string.bind_hint_6), new DialogBtnClickListener() {
            @Override
            public void onBtnClick(SmartDialog dialog, int which, Object payload) {
                // Uses the same "set" filter as initAdapter, so only bindings are deleted.
                if (mmkv.allKeys() != null) {
                    for (String key : mmkv.allKeys()) {
                        if (!key.startsWith("set"))
                            mmkv.remove(key);
                    }
                }
                // Both in-memory copies are cleared so that a later bindEvent, which rebuilds the
                // list from the map, does not bring back old rows.
                bindInfoList.clear();
                bindMap.clear();
                bindAdapter.notifyDataSetChanged();
                dialog.dismiss();
            }
        });
        dialog.showInFragment(BindFragment6c.this);
    }
}
