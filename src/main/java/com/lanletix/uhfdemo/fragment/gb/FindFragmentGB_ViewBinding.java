/*
 * Connects FindFragmentGB's list view and find button to its inflated layout and sends taps on the
 * button to findEvent. The button is both a field and a click source, so it is found once and used
 * for both. unbind clears the fields and the listener, and throws if called a second time.
 */
package com.lanletix.uhfdemo.fragment.gb;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanletix.uhfdemo.R;

public class FindFragmentGB_ViewBinding implements Unbinder {
  private FindFragmentGB target;

  private View findBtnView;

  @UiThread
  public FindFragmentGB_ViewBinding(FindFragmentGB target, View source) {
    this.target = target;

    View view;
    target.findListView = Utils.findRequiredViewAsType(source, R.id.find_listview, "field 'findListView'", RecyclerView.class);
    // A single lookup serves both the findBtn field and the click handler. If the view is missing,
    // the error message names both.
    view = Utils.findRequiredView(source, R.id.find_btn, "field 'findBtn' and method 'findEvent'");
    // The cast fails with an exception if the find_btn view is not a Button.
    target.findBtn = Utils.castView(view, R.id.find_btn, "field 'findBtn'", Button.class);
    findBtnView = view;
    // Rapid repeated taps are debounced, so findEvent runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.findEvent();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FindFragmentGB target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind fails at the check above rather
    // than clearing anything twice.
    this.target = null;

    target.findListView = null;
    target.findBtn = null;

    // The saved view reference is used here because the findBtn field has already been set to
    // null.
    findBtnView.setOnClickListener(null);
    findBtnView = null;
  }
}
