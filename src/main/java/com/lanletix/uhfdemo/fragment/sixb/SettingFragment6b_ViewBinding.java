/*
 * Butter Knife view binding for SettingFragment6b. The constructor looks up each required view by
 * id, casts it and stores it in the fragment's fields, and wires the two power buttons to
 * powerQueryEvent and powerSetEvent. unbind reverses this, clearing the fields and the click
 * listeners, and may run only once.
 */
package com.lanletix.uhfdemo.fragment.sixb;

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

public class SettingFragment6b_ViewBinding implements Unbinder {
  private SettingFragment6b target;

  /**
   * Button views are kept only so unbind can remove their click listeners.
   */
  private View powerQueryButton;
  private View powerSetButton;

  @UiThread
  public SettingFragment6b_ViewBinding(final SettingFragment6b target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a view of the wrong type fails here with the field
    // name in the message, rather than later as a null field.
    target.set_user_box = Utils.findRequiredViewAsType(source, R.id.set_user_box, "field 'set_user_box'", CheckBox.class);
    target.set_user_start = Utils.findRequiredViewAsType(source, R.id.set_user_start, "field 'set_user_start'", EditText.class);
    target.set_user_len = Utils.findRequiredViewAsType(source, R.id.set_user_len, "field 'set_user_len'", EditText.class);
    target.set_power_spinner = Utils.findRequiredViewAsType(source, R.id.set_power_spinner, "field 'set_power_spinner'", Spinner.class);
    target.set_info_baseVersion = Utils.findRequiredViewAsType(source, R.id.set_info_baseVersion, "field 'set_info_baseVersion'", TextView.class);
    target.set_info_serialNo = Utils.findRequiredViewAsType(source, R.id.set_info_serialNo, "field 'set_info_serialNo'", TextView.class);
    target.set_info_powerTime = Utils.findRequiredViewAsType(source, R.id.set_info_powerTime, "field 'set_info_powerTime'", TextView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.set_info_baseCompareTime = Utils.findRequiredViewAsType(source, R.id.set_info_baseCompareTime, "field 'set_info_baseCompareTime'", TextView.class);
    target.version_Layout = Utils.findRequiredViewAsType(source, R.id.version_Layout, "field 'version_Layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.power_query_btn, "method 'powerQueryEvent'");
    powerQueryButton = view;
    // DebouncingOnClickListener ignores further taps until the main thread has moved on from the
    // current one, so a rapid double tap sends one power query.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.powerQueryEvent();
      }
    });
    view = Utils.findRequiredView(source, R.id.power_set_btn, "method 'powerSetEvent'");
    powerSetButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.powerSetEvent();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes any second unbind call throw IllegalStateException.
    SettingFragment6b target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.set_user_box = null;
    target.set_user_start = null;
    target.set_user_len = null;
    target.set_power_spinner = null;
    target.set_info_baseVersion = null;
    target.set_info_serialNo = null;
    target.set_info_powerTime = null;
    target.radioGroup = null;
    target.set_info_baseCompareTime = null;
    target.version_Layout = null;

    // Removing the listeners drops the anonymous classes that hold target, so the detached views
    // no longer reference the fragment.
    powerQueryButton.setOnClickListener(null);
    powerQueryButton = null;
    powerSetButton.setOnClickListener(null);
    powerSetButton = null;
  }
}
