/*
 * Connects ReadFragmentTL to its layout. The constructor looks up each required view by id, stores
 * it in the target's fields and puts debounced click listeners on the inventory and clean buttons.
 * unbind reverses this and may run only once.
 */
package com.lanletix.uhfdemo.fragment.tl;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanletix.uhfdemo.R;

public class ReadFragmentTL_ViewBinding implements Unbinder {
  private ReadFragmentTL target;

  private View inventoryBtnView;
  private View cleanView;

  public ReadFragmentTL_ViewBinding(ReadFragmentTL target, View source) {
    this.target = target;

    View view;
    // Fails with the given description if the id is absent from the view tree.
    view = Utils.findRequiredView(source, R.id.inventory_btn, "field 'inventory_btn' and method 'inventoryEvent'");
    target.inventory_btn = Utils.castView(view, R.id.inventory_btn, "field 'inventory_btn'", Button.class);
    inventoryBtnView = view;
    // Debouncing suppresses a second click that arrives before the first one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inventoryEvent();
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.read_listView, "field 'listView'", RecyclerView.class);
    target.tagTotal = Utils.findRequiredViewAsType(source, R.id.tagTotal, "field 'tagTotal'", TextView.class);
    target.tagSpeed = Utils.findRequiredViewAsType(source, R.id.tagSpeed, "field 'tagSpeed'", TextView.class);
    target.tagReadTime = Utils.findRequiredViewAsType(source, R.id.tagReadTime, "field 'tagReadTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.inventory_clean, "method 'cleanEvent'");
    cleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cleanEvent();
      }
    });
  }

  @Override
  public void unbind() {
    ReadFragmentTL target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inventory_btn = null;
    target.listView = null;
    target.tagTotal = null;
    target.tagSpeed = null;
    target.tagReadTime = null;

    // Removing the listeners stops the views from calling into the released fragment.
    inventoryBtnView.setOnClickListener(null);
    inventoryBtnView = null;
    cleanView.setOnClickListener(null);
    cleanView = null;
  }
}
