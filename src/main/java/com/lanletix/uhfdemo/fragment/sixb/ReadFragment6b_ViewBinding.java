/*
 * Connects ReadFragment6b's annotated fields and click methods to views under a given root view,
 * and undoes that in unbind. The constructor finds each required view by id, casts it to the
 * field's type, and wires inventory_btn and inventory_clean to inventoryEvent and cleanEvent
 * through debouncing listeners. Both clickable views are kept so unbind can remove their
 * listeners. unbind nulls every bound field and may run only once.
 */
package com.lanletix.uhfdemo.fragment.sixb;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanletix.uhfdemo.R;

public class ReadFragment6b_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private ReadFragment6b target;

  private View inventoryBtnView;

  private View cleanBtnView;

  @UiThread
  public ReadFragment6b_ViewBinding(final ReadFragment6b target, View source) {
    this.target = target;

    View view;
    // The found view is kept in view so the same instance gets the click listener; a missing id
    // fails with the quoted field and method names in the message.
    target.inventory_btn = Utils.castView(view = Utils.findRequiredView(source, R.id.inventory_btn, "field 'inventory_btn' and method 'inventoryEvent'"), R.id.inventory_btn, "field 'inventory_btn'", Button.class);
    inventoryBtnView = view;
    // The debouncing listener drops rapid repeat clicks, so one tap starts or stops the inventory
    // once.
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
    target.match_read_content = Utils.findRequiredViewAsType(source, R.id.match_read_content, "field 'match_read_content'", EditText.class);
    target.title_tid = Utils.findRequiredViewAsType(source, R.id.title_tid, "field 'title_tid'", TextView.class);
    target.title_user = Utils.findRequiredViewAsType(source, R.id.title_user, "field 'title_user'", TextView.class);
    target.title_reserved = Utils.findRequiredViewAsType(source, R.id.title_reserved, "field 'title_reserved'", TextView.class);
    // inventory_clean has no field, only a click method, so it is looked up without a cast.
    view = Utils.findRequiredView(source, R.id.inventory_clean, "method 'cleanEvent'");
    cleanBtnView = view;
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
    ReadFragment6b target = this.target;
    // A second unbind throws instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inventory_btn = null;
    target.listView = null;
    target.tagTotal = null;
    target.tagSpeed = null;
    target.tagReadTime = null;
    target.match_read_content = null;
    target.title_tid = null;
    target.title_user = null;
    target.title_reserved = null;

    // Removing the listeners stops the views from calling into the fragment after unbinding.
    inventoryBtnView.setOnClickListener(null);
    inventoryBtnView = null;
    cleanBtnView.setOnClickListener(null);
    cleanBtnView = null;
  }
}
