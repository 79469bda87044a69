/*
 * Binds FindFragmentTL's list view and its find button, and sends taps on that button to findEvent
 * through a debouncing listener. unbind nulls both fields, removes the listener and throws on a
 * second call.
 */
package com.lanletix.uhfdemo.fragment.tl;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanletix.uhfdemo.R;

public class FindFragmentTL_ViewBinding implements Unbinder {
  private FindFragmentTL target;

  private View view7f0900e8;

  @UiThread
  public FindFragmentTL_ViewBinding(final FindFragmentTL target, View source) {
    this.target = target;

    View view;
    target.findListView = Utils.findRequiredViewAsType(source, R.id.find_listview, "field 'findListView'", RecyclerView.class);
    // The same view is both the findBtn field and the click source. castView checks that it is a
    // Button before storing it, and the raw view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.find_btn, "field 'findBtn' and method 'findEvent'");
    target.findBtn = Utils.castView(view, R.id.find_btn, "field 'findBtn'", Button.class);
    view7f0900e8 = view;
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
    FindFragmentTL target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.findListView = null;
    target.findBtn = null;

    view7f0900e8.setOnClickListener(null);
    view7f0900e8 = null;
  }
}
