/*
 * Connects BindFragmentGB's annotated fields to views in its inflated layout and sends taps on the
 * bind and clean buttons to bindEvent and bindClean. The constructor does the wiring in one pass,
 * and unbind undoes it once.
 */
package com.lanletix.uhfdemo.fragment.gb;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanletix.uhfdemo.R;

public class BindFragmentGB_ViewBinding implements Unbinder {
  private BindFragmentGB target;

  /**
   * The clickable views are kept here so that unbind can detach their listeners; they are not
   * fragment fields.
   */
  private View bindEventView;

  private View bindCleanView;

  @UiThread
  public BindFragmentGB_ViewBinding(BindFragmentGB target, View source) {
    this.target = target;

    View view;
    // If a required view is missing from the layout, or has the wrong type, an exception is
    // thrown; the message names the field.
    target.bind_epc = Utils.findRequiredViewAsType(source, R.id.bind_epc, "field 'bind_epc'", Spinner.class);
    target.bind_name = Utils.findRequiredViewAsType(source, R.id.bind_name, "field 'bind_name'", EditText.class);
    target.bindListView = Utils.findRequiredViewAsType(source, R.id.bind_listView, "field 'bindListView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bind_event, "method 'bindEvent'");
    bindEventView = view;
    // The debouncing listener ignores a second tap that arrives in quick succession, so one
    // double-tap does not save twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindEvent();
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_clean, "method 'bindClean'");
    bindCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindClean();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindFragmentGB target = this.target;
    // Calling unbind a second time throws, because target was already set to null by the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bind_epc = null;
    target.bind_name = null;
    target.bindListView = null;

    // Removing the listeners stops the views from calling back into a fragment that is no longer
    // bound.
    bindEventView.setOnClickListener(null);
    bindEventView = null;
    bindCleanView.setOnClickListener(null);
    bindCleanView = null;
  }
}
