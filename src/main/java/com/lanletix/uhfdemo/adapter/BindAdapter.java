/*
 * Shows each BindInfo from the given list as one bind_view row, putting its EPC and its bound name
 * into the row's two text views.
 */
package com.lanletix.uhfdemo.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanletix.uhfdemo.R;
import com.lanletix.uhfdemo.entity.BindInfo;

import java.util.List;

public class BindAdapter extends BaseQuickAdapter<BindInfo, BaseViewHolder> {

    public BindAdapter(List<BindInfo> bindList) {
        super(R.layout.bind_view, bindList);
    }

    @Override
    protected void convert(BaseViewHolder holder, BindInfo bindInfo) {
        // The EPC goes in the first text view and the name in the second; this adapter leaves both
        // strings unchanged.
        holder.setText(R.id.bind_item_epc, bindInfo.getEpc());
        holder.setText(R.id.bind_item_name, bindInfo.getName());
    }
}
