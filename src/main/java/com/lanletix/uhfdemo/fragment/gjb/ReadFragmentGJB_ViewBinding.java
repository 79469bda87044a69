/*
 * Looks up ReadFragmentGJB's views by id from the inflated layout and stores them in its fields.
 * It also wires debounced click listeners so inventory_btn calls inventoryEvent and
 * inventory_clean calls cleanEvent. unbind reverses this, nulling every field and removing both
 * listeners.
 */
package com.lanletix.uhfdemo.fragment.gjb;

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

public class ReadFragmentGJB_ViewBinding implements Unbinder {
  private ReadFragmentGJB target;

  /**
   * Kept only so unbind can detach the click listeners from these two views.
   */
  private View inventoryBtnView;

  private View inventoryCleanView;

  @UiThread
  public ReadFragmentGJB_ViewBinding(final ReadFragmentGJB target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id. The inventory button is both a field and
    // a click target, so its view is cast into the field and also kept here.
    view = Utils.findRequiredView(source, R.id.inventory_btn, "field 'inventory_btn' and method 'inventoryEvent'");
    target.inventory_btn = Utils.castView(view, R.id.inventory_btn, "field 'inventory_btn'", Button.class);
    inventoryBtnView = view;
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
    // The clean button has no field in the fragment and is looked up only to attach its click
    // listener.
    view = Utils.findRequiredView(source, R.id.inventory_clean, "method 'cleanEvent'");
    inventoryCleanView = view;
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
    ReadFragmentGJB target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of running against
    // stale views.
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

    inventoryBtnView.setOnClickListener(null);
    inventoryBtnView = null;
    inventoryCleanView.setOnClickListener(null);
    inventoryCleanView = null;
  }
}
