// Stand-in for BaseRecyclerViewAdapterHelper 3.x's item click listener.
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Called when a row of a BaseQuickAdapter is clicked.
 */
public interface OnItemClickListener {
    void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
}
