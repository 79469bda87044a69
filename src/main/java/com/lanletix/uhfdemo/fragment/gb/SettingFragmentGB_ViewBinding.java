/*
 * Connects SettingFragmentGB to its inflated layout. The constructor looks up each annotated view
 * by id, checks its type and stores it in the fragment's field, then attaches click handlers that
 * call the four button methods. unbind undoes this by clearing every field and detaching each
 * listener. The constructor is meant for the UI thread, and unbind may be called only once per
 * binding.
 */
package com.lanletix.uhfdemo.fragment.gb;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanletix.uhfdemo.R;

public class SettingFragmentGB_ViewBinding implements Unbinder {
  /**
   * Held so unbind can reach the fragment. It is set to null on unbind, and that null is how a
   * second unbind is detected.
   */
  private SettingFragmentGB target;

  /**
   * The four button views are kept only so unbind can remove their listeners, since the fragment
   * has no fields for them.
   */
  private View powerQueryBtn;

  private View powerSetBtn;

  private View baseQueryBtn;

  private View baseSetBtn;

  @UiThread
  public SettingFragmentGB_ViewBinding(final SettingFragmentGB target, View source) {
    this.target = target;

    target.set_tid_box = Utils.findRequiredViewAsType(source, R.id.set_tid_box, "field 'set_tid_box'", CheckBox.class);
    target.set_tid_mode = Utils.findRequiredViewAsType(source, R.id.set_tid_mode, "field 'set_tid_mode'", Spinner.class);
    target.set_tid_len = Utils.findRequiredViewAsType(source, R.id.set_tid_len, "field 'set_tid_len'", EditText.class);
    target.set_user_box = Utils.findRequiredViewAsType(source, R.id.set_user_box, "field 'set_user_box'", CheckBox.class);
    target.set_user_child = Utils.findRequiredViewAsType(source, R.id.set_user_child, "field 'set_user_child'", Spinner.class);
    target.set_user_start = Utils.findRequiredViewAsType(source, R.id.set_user_start, "field 'set_user_start'", EditText.class);
    target.set_user_len = Utils.findRequiredViewAsType(source, R.id.set_user_len, "field 'set_user_len'", EditText.class);
    target.set_power_spinner = Utils.findRequiredViewAsType(source, R.id.set_power_spinner, "field 'set_power_spinner'", Spinner.class);
    target.set_base_speed = Utils.findRequiredViewAsType(source, R.id.set_base_speed, "field 'set_base_speed'", Spinner.class);
    target.set_base_trext = Utils.findRequiredViewAsType(source, R.id.set_base_trext, "field 'set_base_trext'", Spinner.class);
    target.set_base_kValue = Utils.findRequiredViewAsType(source, R.id.set_base_kValue, "field 'set_base_kValue'", Spinner.class);
    target.set_base_miller = Utils.findRequiredViewAsType(source, R.id.set_base_miller, "field 'set_base_miller'", Spinner.class);
    target.set_base_cin = Utils.findRequiredViewAsType(source, R.id.set_base_cin, "field 'set_base_cin'", EditText.class);
    target.set_base_ccn = Utils.findRequiredViewAsType(source, R.id.set_base_ccn, "field 'set_base_ccn'", EditText.class);
    target.set_base_ab = Utils.findRequiredViewAsType(source, R.id.set_base_ab, "field 'set_base_ab'", Spinner.class);
    target.set_base_session = Utils.findRequiredViewAsType(source, R.id.set_base_session, "field 'set_base_session'", Spinner.class);
    target.set_info_baseVersion = Utils.findRequiredViewAsType(source, R.id.set_info_baseVersion, "field 'set_info_baseVersion'", TextView.class);
    target.set_info_serialNo = Utils.findRequiredViewAsType(source, R.id.set_info_serialNo, "field 'set_info_serialNo'", TextView.class);
    target.set_info_powerTime = Utils.findRequiredViewAsType(source, R.id.set_info_powerTime, "field 'set_info_powerTime'", TextView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.set_info_baseCompareTime = Utils.findRequiredViewAsType(source, R.id.set_info_baseCompareTime, "field 'set_info_baseCompareTime'", TextView.class);
    target.version_Layout = Utils.findRequiredViewAsType(source, R.id.version_Layout, "field 'version_Layout'", LinearLayout.class);
    // One local is reused for the four buttons, and each is stored in its field before its
    // listener is set.
    View view;
    view = Utils.findRequiredView(source, R.id.power_query_btn, "method 'powerQueryEvent'");
    powerQueryBtn = view;
    // DebouncingOnClickListener passes a click to doClick and then ignores further clicks until
    // the main thread re-enables it. A fast double tap therefore does not send the same reader
    // command twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.powerQueryEvent();
      }
    });
    view = Utils.findRequiredView(source, R.id.power_set_btn, "method 'powerSetEvent'");
    powerSetBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.powerSetEvent();
      }
    });
    view = Utils.findRequiredView(source, R.id.base_query_btn, "method 'baseQueryEvent'");
    baseQueryBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.baseQueryEvent();
      }
    });
    view = Utils.findRequiredView(source, R.id.base_set_btn, "method 'baseSetEvent'");
    baseSetBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.baseSetEvent();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local first, so the null check and the clearing below still use the old target
    // after the field is set to null.
    SettingFragmentGB target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these view references lets the views be collected while the fragment object itself
    // lives on.
    target.set_tid_box = null;
    target.set_tid_mode = null;
    target.set_tid_len = null;
    target.set_user_box = null;
    target.set_user_child = null;
    target.set_user_start = null;
    target.set_user_len = null;
    target.set_power_spinner = null;
    target.set_base_speed = null;
    target.set_base_trext = null;
    target.set_base_kValue = null;
    target.set_base_miller = null;
    target.set_base_cin = null;
    target.set_base_ccn = null;
    target.set_base_ab = null;
    target.set_base_session = null;
    target.set_info_baseVersion = null;
    target.set_info_serialNo = null;
    target.set_info_powerTime = null;
    target.radioGroup = null;
    target.set_info_baseCompareTime = null;
    target.version_Layout = null;

    // Listeners are removed before the fields are cleared, because these fields are the only
    // handle on the button views in this class.
    powerQueryBtn.setOnClickListener(null);
    powerQueryBtn = null;
    powerSetBtn.setOnClickListener(null);
    powerSetBtn = null;
    baseQueryBtn.setOnClickListener(null);
    baseQueryBtn = null;
    baseSetBtn.setOnClickListener(null);
    baseSetBtn = null;
  }
}
