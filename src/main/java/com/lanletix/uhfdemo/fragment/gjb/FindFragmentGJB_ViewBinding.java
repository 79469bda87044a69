/*
 * Connects a FindFragmentGJB to its layout: it assigns the result list view and the find button,
 * and makes a debounced click on that button call findEvent. unbind nulls both fields, detaches
 * the listener and throws on a second call.
 */
package com.lanletix.uhfdemo.fragment.gjb;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanletix.uhfdemo.R;

public class FindFragmentGJB_ViewBinding implements Unbinder {
  private FindFragmentGJB target;

  private View view2131296488;

  public FindFragmentGJB_ViewBinding(final FindFragmentGJB target, View source) {
    this.target = target;

    View view;
    target.findListView = Utils.findRequiredViewAsType(source, R.id.find_listview, "field 'findListView'", RecyclerView.class);
    // The find button is both a field and a click target, so it is looked up once and then cast to
    // Button for the field.
    view = Utils.findRequiredView(source, R.id.find_btn, "field 'findBtn' and method 'findEvent'");
    target.findBtn = Utils.castView(view, R.id.find_btn, "field 'findBtn'", Button.class);
    view2131296488 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.findEvent();
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target makes a repeat call fail at the null check.
    FindFragmentGJB target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.findListView = null;
    target.findBtn = null;

    view2131296488.setOnClickListener(null);
    view2131296488 = null;
  }
}
