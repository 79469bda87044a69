// Stand-in for BaseRecyclerViewAdapterHelper 3.x's item long-click listener.
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Called when a row of a BaseQuickAdapter is long-pressed; returns whether it consumed the press.
 */
public interface OnItemLongClickListener {
    boolean onItemLongClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
}
