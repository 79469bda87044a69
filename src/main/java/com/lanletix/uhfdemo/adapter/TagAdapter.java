/*
 * Draws one tag_view row per TagInfo, always showing its index, EPC and read count. The flags set
 * through the setters decide whether the TID, user, reserved, EPC-bank and RSSI fields are shown.
 * Changing a flag affects only rows bound afterwards, so the caller must notify the adapter to
 * redraw rows already on screen.
 */
package com.lanletix.uhfdemo.adapter;

import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanletix.uhfdemo.R;
import com.lanletix.uhfdemo.entity.TagInfo;

import java.util.List;

public class TagAdapter extends BaseQuickAdapter<TagInfo, BaseViewHolder> {
    /**
     * All five flags start false, so a new adapter shows only index, EPC and count until the
     * caller turns fields on.
     */
    private boolean showTid, showUser, showReserved, showEpcBank, showRssi;

    public TagAdapter(List<TagInfo> tagList) {
        super(R.layout.tag_view, tagList);
    }

    public boolean isShowTid() {
        return showTid;
    }

    /**
     * The setters only store the flag and do not refresh anything, so rows already on screen keep
     * their old layout until a notify call rebinds them.
     */
    public void setShowTid(boolean showTid) {
        this.showTid = showTid;
    }

    public boolean isShowUser() {
        return showUser;
    }

    public void setShowUser(boolean showUser) {
        this.showUser = showUser;
    }

    public boolean isShowReserved() {
        return showReserved;
    }

    public void setShowReserved(boolean showReserved) {
        this.showReserved = showReserved;
    }

    public boolean isShowEpcBank() {
        return showEpcBank;
    }

    public void setShowEpcBank(boolean showEpcBank) {
        this.showEpcBank = showEpcBank;
    }

    public boolean isShowRssi() {
        return showRssi;
    }

    public void setShowRssi(boolean showRssi) {
        this.showRssi = showRssi;
    }

    @Override
    protected void convert(BaseViewHolder holder, TagInfo tagInfo) {
        // The index and count are numbers, so they are turned into strings before being set as
        // text.
        holder.setText(R.id.tag_index, tagInfo.getIndex() + "");
        holder.setText(R.id.tag_epc, tagInfo.getEpc());

        // Every optional field sets its visibility in both branches, because a recycled holder
        // keeps whatever visibility it had for its previous tag. Without the GONE branch, a hidden
        // field could still show stale data.
        if (showTid) {
            holder.getView(R.id.tag_tid).setVisibility(View.VISIBLE);
            holder.setText(R.id.tag_tid, tagInfo.getTid());
        } else {
            holder.getView(R.id.tag_tid).setVisibility(View.GONE);
        }

        if (showUser) {
            holder.getView(R.id.tag_user).setVisibility(View.VISIBLE);
            holder.setText(R.id.tag_user, tagInfo.getUserData());
        } else {
            holder.getView(R.id.tag_user).setVisibility(View.GONE);
        }

        if (showReserved) {
            holder.getView(R.id.tag_reserved).setVisibility(View.VISIBLE);
            holder.setText(R.id.tag_reserved, tagInfo.getReserved());
        } else {
            holder.getView(R.id.tag_reserved).setVisibility(View.GONE);
        }

        if (showEpcBank) {
            holder.getView(R.id.tag_epc_bank).setVisibility(View.VISIBLE);
            holder.setText(R.id.tag_epc_bank, tagInfo.getEpcBank());
        } else {
            holder.getView(R.id.tag_epc_bank).setVisibility(View.GONE);
        }

        if (showRssi) {
            holder.getView(R.id.tag_rssi).setVisibility(View.VISIBLE);
            holder.setText(R.id.tag_rssi, tagInfo.getRssi());
        } else {
            holder.getView(R.id.tag_rssi).setVisibility(View.GONE);
        }

        // The EPC background is also reset to white in the else branch, so a recycled row that
        // held an error tag does not stay red.
        if (tagInfo.isErrorTag()) {
            holder.setBackgroundColor(R.id.tag_epc, Color.RED);
        } else {
            holder.setBackgroundColor(R.id.tag_epc, Color.WHITE);
        }

        holder.setText(R.id.tag_count, tagInfo.getCount() + "");
    }
}
