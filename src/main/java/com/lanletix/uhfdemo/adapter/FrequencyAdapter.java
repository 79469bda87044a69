/*
 * Shows each frequency point as a row whose CheckBox holds both the label and the checked state.
 * Ticking a box writes the new state back into its PointInfo, so the caller can read the user's
 * choices from the list.
 */
package com.lanletix.uhfdemo.adapter;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanletix.uhfdemo.FrequencyActivity;
import com.lanletix.uhfdemo.R;

import java.util.List;

public class FrequencyAdapter extends BaseQuickAdapter<FrequencyActivity.PointInfo, BaseViewHolder> {

    public FrequencyAdapter(List<FrequencyActivity.PointInfo> pointList) {
        super(R.layout.frequency_view, pointList);
    }

    @Override
    protected void convert(BaseViewHolder holder, FrequencyActivity.PointInfo pointInfo) {
        // The same CheckBox view gets the label text and, on the next line, the stored checked
        // state.
        holder.setText(R.id.freq_point, pointInfo.getText());
        ((CheckBox) holder.getView(R.id.freq_point)).setChecked(pointInfo.isChecked());
        ((CheckBox) holder.getView(R.id.freq_point)).setOnCheckedChangeListener((buttonView, isChecked) -> {
            // This updates the PointInfo object itself, so the data list always holds what the
            // user last ticked.
            pointInfo.setChecked(isChecked);
        });

    }

    /**
     * Each position gets its own view type, and RecyclerView only reuses a holder for the same
     * type. So a row's CheckBox and its listener never move to a different point.
     */
    @Override
    public int getItemViewType(int position) {
        // For example, rows 0 and 3 have types 0 and 3, so they never share a holder.
        return position;
    }
}
