/*
 * Connects BindFragmentTL's spinner, name field and list to the layout, and routes clicks on the
 * bind and clear buttons to bindEvent and bindClean. The constructor runs when the fragment calls
 * ButterKnife.bind. unbind clears the fields and listeners once and throws if called again.
 */
package com.lanletix.uhfdemo.fragment.tl;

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

public class BindFragmentTL_ViewBinding implements Unbinder {
  private BindFragmentTL target;

  /**
   * Button references are kept only so unbind can detach their listeners: this one for the bind
   * button, the next for the clear button.
   */
  private View view7f090071;

  private View view7f09006f;

  @UiThread
  public BindFragmentTL_ViewBinding(final BindFragmentTL target, View source) {
    this.target = target;

    View view;
    // A lookup throws, naming the field, if the view is missing from the layout or has another
    // type.
    target.bind_epc = Utils.findRequiredViewAsType(source, R.id.bind_epc, "field 'bind_epc'", Spinner.class);
    target.bind_name = Utils.findRequiredViewAsType(source, R.id.bind_name, "field 'bind_name'", EditText.class);
    target.bindListView = Utils.findRequiredViewAsType(source, R.id.bind_listView, "field 'bindListView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bind_event, "method 'bindEvent'");
    view7f090071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindEvent();
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_clean, "method 'bindClean'");
    view7f09006f = view;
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
    BindFragmentTL target = this.target;
    // target is nulled before the fields, so a repeated unbind stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bind_epc = null;
    target.bind_name = null;
    target.bindListView = null;

    view7f090071.setOnClickListener(null);
    view7f090071 = null;
    view7f09006f.setOnClickListener(null);
    view7f09006f = null;
  }
}
