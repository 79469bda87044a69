/*
 * Connects FindFragment6c's result list and find button to views in its layout and routes button
 * clicks, debounced, to findEvent. unbind clears the fields and the listener.
 */
package com.lanletix.uhfdemo.fragment.sixc;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanletix.uhfdemo.R;

public class FindFragment6c_ViewBinding implements Unbinder {
  private FindFragment6c target;

  private View findBtnView;

  @UiThread
  public FindFragment6c_ViewBinding(final FindFragment6c target, View source) {
    this.target = target;

    View view;
    target.findListView = Utils.findRequiredViewAsType(source, R.id.find_listview, "field 'findListView'", RecyclerView.class);
    // The button is found once as a plain View and then cast, because the same view is needed both
    // as the findBtn field and as the click source.
    view = Utils.findRequiredView(source, R.id.find_btn, "field 'findBtn' and method 'findEvent'");
    target.findBtn = Utils.castView(view, R.id.find_btn, "field 'findBtn'", Button.class);
    findBtnView = view;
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
    FindFragment6c target = this.target;
    // Calling unbind a second time fails instead of clearing fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.findListView = null;
    target.findBtn = null;

    // Removing the listener stops clicks from reaching a fragment whose fields are now null.
    findBtnView.setOnClickListener(null);
    findBtnView = null;
  }
}
