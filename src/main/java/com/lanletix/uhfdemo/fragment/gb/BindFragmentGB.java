/*
 * Lets the user bind a readable name to a scanned tag EPC. Each binding is saved as one MMKV
 * key/value pair, EPC to name, and listed in a RecyclerView. The host first passes scanned tags to
 * setData to fill the EPC spinner, and may then preselect one with selectData. bindEvent saves one
 * binding and bindClean deletes them all. Keys starting with "set" are skipped both when loading
 * and when clearing, so they are never shown or removed here.
 */
package com.lanletix.uhfdemo.fragment.gb;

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

public class BindFragmentGB extends Fragment {

    @BindView(R.id.bind_epc)
    Spinner bind_epc;

    @BindView(R.id.bind_name)
    EditText bind_name;

    @BindView(R.id.bind_listView)
    RecyclerView bindListView;

    BindAdapter bindAdapter;

    /**
     * The default MMKV store is shared with other keys, which is why those starting with "set" are
     * filtered out below.
     */
    MMKV mmkv = MMKV.defaultMMKV();

    /**
     * This is the list handed to BindAdapter. It is always rebuilt from bindMap, so its order
     * follows the map.
     */
    List<BindInfo> bindInfoList = new ArrayList<>();

    /**
     * The map is keyed by EPC, so there is one entry per tag. Putting an existing EPC again
     * replaces its name but keeps its first position, because a LinkedHashMap keeps insertion
     * order when a key is reinserted.
     */
    LinkedHashMap<String, BindInfo> bindMap = new LinkedHashMap<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_bind_gb, container, false);
        // Binding must come before initAdapter, which uses bindListView; without it that field
        // would still be null.
        ButterKnife.bind(this, rootView);

        initAdapter();
        Log.e("BindFragment", "BindFragment");
        return rootView;
    }

    private void initAdapter() {
        // The store may report no keys at all, and iterating over null would throw.
        if (null != mmkv.allKeys()) {
            for (String epc : mmkv.allKeys()) {
                if (!epc.startsWith("set")) {
                    bindMap.put(epc, new BindInfo(epc, mmkv.decodeString(epc)));
                }
            }
        }

        // Cleared first, since a recreated view fills the same list again.
        bindInfoList.clear();
        bindInfoList.addAll(bindMap.values());
        bindAdapter = new BindAdapter(bindInfoList);

        LinearLayoutManager layout = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        layout.setOrientation(RecyclerView.VERTICAL);
        bindListView.addItemDecoration(new DividerItemDecoration(getContext(), RecyclerView.VERTICAL));
        bindListView.setLayoutManager(layout);
        bindListView.setAdapter(bindAdapter);
    }

    public void setData(List<TagInfo> tagList) {
        // Tags with a null or empty EPC are dropped. Duplicate EPCs are kept, so the same EPC can
        // appear twice in the spinner.
        List<String> epcLists = tagList.stream().filter(tag -> !StringUtils.isNullOfEmpty(tag.getEpc())).map(TagInfo::getEpc).collect(Collectors.toList());
        // setData dereferences bind_epc, so it only works after onCreateView has bound the views.
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, epcLists);
        bind_epc.setAdapter(arrayAdapter);
    }

    public void selectData(int index) {
        // The index refers to the EPC list last passed to setData, after empty EPCs were removed.
        // So it matches the tag list only if no tags were filtered out.
        bind_epc.setSelection(index);
    }

    @OnClick(R.id.bind_event)
    public void bindEvent() {
        // The selected item is null when the spinner is empty, that is, when setData has not
        // supplied any EPCs.
        if (null == bind_epc.getSelectedItem()) {
            Toast.show(getString(R.string.bind_hint_1));
            return;
        }
        if (StringUtils.isNullOfEmpty(bind_name.getText().toString())) {
            Toast.show(getString(R.string.bind_hint_2));
            return;
        }

        String epc = bind_epc.getSelectedItem().toString();
        String name = bind_name.getText().toString();

        // The binding is saved to the store before the in-memory map, so it is reloaded by
        // initAdapter when the view is created again.
        mmkv.encode(epc, name);

        bindMap.put(epc, new BindInfo(epc, name));
        // The list is cleared and refilled from the map instead of appended to, so that rebinding
        // an existing EPC updates its row rather than adding a second one.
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
            public void onBtnClick(SmartDialog dialog, int which, Object obj) {
                // Only binding keys are deleted. Keys starting with "set" stay in the store.
                if (null != mmkv.allKeys()) {
                    for (String epc : mmkv.allKeys()) {
                        if (!epc.startsWith("set")) {
                            mmkv.remove(epc);
                        }
                    }
                }

                // Both the list and the map are cleared, so a later bindEvent does not bring the
                // deleted bindings back into the list.
                bindInfoList.clear();
                bindMap.clear();
                bindAdapter.notifyDataSetChanged();
                dialog.dismiss();
            }
        });
        dialog.showInFragment(this);
    }
}
