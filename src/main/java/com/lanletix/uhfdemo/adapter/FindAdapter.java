/*
 * Shows each BindInfo from the given list as one find_view row, with its EPC and name in the row's
 * two text views.
 */
package com.lanletix.uhfdemo.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanletix.uhfdemo.R;
import com.lanletix.uhfdemo.entity.BindInfo;

import java.util.List;

public class FindAdapter extends BaseQuickAdapter<BindInfo, BaseViewHolder> {
    public FindAdapter(List<BindInfo> bindList) {
        super(R.layout.find_view, bindList);
    }

    @Override
    protected void convert(BaseViewHolder holder, BindInfo bindInfo) {
        // This uses the same row contents as BindAdapter, but with the find_view layout and its
        // view ids.
        holder.setText(R.id.find_item_epc, bindInfo.getEpc());
        holder.setText(R.id.find_item_name, bindInfo.getName());
    }
}
