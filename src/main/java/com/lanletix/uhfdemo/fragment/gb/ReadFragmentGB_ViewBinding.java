/*
 * Looks up each of ReadFragmentGB's views from a layout root and stores it in the fragment, then
 * routes clicks on the inventory and clean buttons to inventoryEvent and cleanEvent. The two
 * clicked views are kept so unbind can clear the fields and detach both listeners.
 */
package com.lanletix.uhfdemo.fragment.gb;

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

public class ReadFragmentGB_ViewBinding implements Unbinder {
  private ReadFragmentGB target;

  /**
   * Inventory button, kept only so unbind can remove its click listener.
   */
  private View view7f090115;

  /**
   * Clean button, kept only so unbind can remove its click listener.
   */
  private View view7f090116;

  @UiThread
  public ReadFragmentGB_ViewBinding(final ReadFragmentGB target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the message names the field
    // and method that needed it.
    view = Utils.findRequiredView(source, R.id.inventory_btn, "field 'inventory_btn' and method 'inventoryEvent'");
    target.inventory_btn = Utils.castView(view, R.id.inventory_btn, "field 'inventory_btn'", Button.class);
    view7f090115 = view;
    // The debouncing listener filters out clicks that follow each other too quickly before calling
    // inventoryEvent.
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
    // This view is not stored in a fragment field; it is used only to call cleanEvent.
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
    ReadFragmentGB target = this.target;
    // A second call throws, because target is cleared on the first call.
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

    // Detaching the listeners stops them from calling back into the fragment after unbinding.
    view7f090115.setOnClickListener(null);
    view7f090115 = null;
    view7f090116.setOnClickListener(null);
    view7f090116 = null;
  }
}
