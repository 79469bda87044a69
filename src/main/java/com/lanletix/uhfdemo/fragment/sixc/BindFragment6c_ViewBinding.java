/*
 * Connects BindFragment6c's spinner, name field and list fields to views looked up by id in the
 * inflated layout. It also routes the two buttons' clicks to bindEvent and bindClean. unbind
 * reverses every step. The required lookups fail with an exception when an id is missing or the
 * view has the wrong type.
 */
package com.lanletix.uhfdemo.fragment.sixc;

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

public class BindFragment6c_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings were already cleared.
   */
  private BindFragment6c target;

  private View bindEventView;

  private View bindCleanView;

  @UiThread
  public BindFragment6c_ViewBinding(final BindFragment6c target, View source) {
    this.target = target;

    View view;
    target.bind_epc = Utils.findRequiredViewAsType(source, R.id.bind_epc, "field 'bind_epc'", Spinner.class);
    target.bind_name = Utils.findRequiredViewAsType(source, R.id.bind_name, "field 'bind_name'", EditText.class);
    target.bindListView = Utils.findRequiredViewAsType(source, R.id.bind_listView, "field 'bindListView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bind_event, "method 'bindEvent'");
    bindEventView = view;
    // The debouncing listener drops a repeated click that comes before the previous click has been
    // handled, so bindEvent is not run twice for one double tap.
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
    BindFragment6c target = this.target;
    // A second unbind call fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bind_epc = null;
    target.bind_name = null;
    target.bindListView = null;

    // The listeners are removed so the kept views no longer call into the fragment.
    bindEventView.setOnClickListener(null);
    bindEventView = null;
    bindCleanView.setOnClickListener(null);
    bindCleanView = null;
  }
}
