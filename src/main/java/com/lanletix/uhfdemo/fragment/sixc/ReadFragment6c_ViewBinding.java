/*
 * Connects the fragment's annotated fields to views in its layout and routes clicks on the
 * inventory and clean buttons to inventoryEvent and cleanEvent. The constructor looks up each
 * required view by id, casts it to the field's type and assigns it. unbind reverses this by
 * clearing the fields and listeners, and a second call fails.
 */
package com.lanletix.uhfdemo.fragment.sixc;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanletix.uhfdemo.R;

public class ReadFragment6c_ViewBinding implements Unbinder {
  private ReadFragment6c target;

  /**
   * Kept so that unbind can remove the inventory button's click listener.
   */
  private View view7f090115;

  private View view7f090116;

  @UiThread
  public ReadFragment6c_ViewBinding(final ReadFragment6c target, View source) {
    this.target = target;

    View view;
    // The inventory button is looked up as a plain view first, because it serves both as a field
    // and as a click target. The description string names both in the lookup error.
    view = Utils.findRequiredView(source, R.id.inventory_btn, "field 'inventory_btn' and method 'inventoryEvent'");
    target.inventory_btn = Utils.castView(view, R.id.inventory_btn, "field 'inventory_btn'", Button.class);
    view7f090115 = view;
    // The debouncing listener ignores a click that follows another too closely, so a double tap
    // does not start and then stop an inventory.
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
    target.match_read_area = Utils.findRequiredViewAsType(source, R.id.match_read_area, "field 'match_read_area'", Spinner.class);
    target.match_read_content = Utils.findRequiredViewAsType(source, R.id.match_read_content, "field 'match_read_content'", EditText.class);
    target.title_tid = Utils.findRequiredViewAsType(source, R.id.title_tid, "field 'title_tid'", TextView.class);
    target.title_user = Utils.findRequiredViewAsType(source, R.id.title_user, "field 'title_user'", TextView.class);
    target.title_reserved = Utils.findRequiredViewAsType(source, R.id.title_reserved, "field 'title_reserved'", TextView.class);
    target.title_epc_bank = Utils.findRequiredViewAsType(source, R.id.title_epc_bank, "field 'title_epc_bank'", TextView.class);
    target.title_epc_rssi = Utils.findRequiredViewAsType(source, R.id.title_epc_rssi, "field 'title_epc_rssi'", TextView.class);
    // The clean button has no field and is stored only for its listener.
    view = Utils.findRequiredView(source, R.id.inventory_clean, "method 'cleanEvent'");
    view7f090116 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cleanEvent();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadFragment6c target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inventory_btn = null;
    target.listView = null;
    target.tagTotal = null;
    target.tagSpeed = null;
    target.tagReadTime = null;
    target.match_read_area = null;
    target.match_read_content = null;
    target.title_tid = null;
    target.title_user = null;
    target.title_reserved = null;
    target.title_epc_bank = null;
    target.title_epc_rssi = null;

    // Removes both click listeners, so the released views no longer call into the fragment.
    view7f090115.setOnClickListener(null);
    view7f090115 = null;
    view7f090116.setOnClickListener(null);
    view7f090116 = null;
  }
}
