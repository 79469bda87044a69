/*
 * Connects a SettingFragmentTL to an inflated layout. The constructor finds each required view by
 * ID, stores it in the matching fragment field, and wires four buttons to the fragment's power and
 * baseband handlers through debouncing click listeners. If a view is missing or of the wrong type,
 * construction fails. unbind reverses all of this: it nulls the fragment's view fields and removes
 * the button listeners, and it may be called only once.
 */
package com.lanletix.uhfdemo.fragment.tl;

import android.view.View;
import android.widget.CheckBox;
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

public class SettingFragmentTL_ViewBinding implements Unbinder {
  /**
   * This stays set until unbind; null means the bindings have already been cleared.
   */
  private SettingFragmentTL target;

  /**
   * The button views are kept only so that unbind can remove their listeners.
   */
  private View powerQueryBtn;

  private View powerSetBtn;

  private View baseQueryBtn;

  private View baseSetBtn;

  @UiThread
  public SettingFragmentTL_ViewBinding(final SettingFragmentTL target, View source) {
    this.target = target;

    // A single variable that each button lookup below reuses.
    View view;
    target.set_power_spinner = Utils.findRequiredViewAsType(source, R.id.set_power_spinner, "field 'set_power_spinner'", Spinner.class);
    target.set_base_speed = Utils.findRequiredViewAsType(source, R.id.set_base_speed, "field 'set_base_speed'", Spinner.class);
    target.set_base_session = Utils.findRequiredViewAsType(source, R.id.set_base_session, "field 'set_base_session'", Spinner.class);
    target.set_base_qValue = Utils.findRequiredViewAsType(source, R.id.set_base_qValue, "field 'set_base_qValue'", Spinner.class);
    target.set_base_ab = Utils.findRequiredViewAsType(source, R.id.set_base_ab, "field 'set_base_ab'", Spinner.class);
    target.set_info_baseVersion = Utils.findRequiredViewAsType(source, R.id.set_info_baseVersion, "field 'set_info_baseVersion'", TextView.class);
    target.set_info_serialNo = Utils.findRequiredViewAsType(source, R.id.set_info_serialNo, "field 'set_info_serialNo'", TextView.class);
    target.set_info_powerTime = Utils.findRequiredViewAsType(source, R.id.set_info_powerTime, "field 'set_info_powerTime'", TextView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.version_Layout = Utils.findRequiredViewAsType(source, R.id.version_Layout, "field 'version_Layout'", LinearLayout.class);
    target.set_info_baseCompareTime = Utils.findRequiredViewAsType(source, R.id.set_info_baseCompareTime, "field 'set_info_baseCompareTime'", TextView.class);
    target.set_tl_tagType_box = Utils.findRequiredViewAsType(source, R.id.set_tl_tagType_box, "field 'set_tl_tagType_box'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.power_query_btn, "method 'powerQueryEvent'");
    powerQueryBtn = view;
    // The debouncing listener drops rapid repeated clicks, so a double tap does not send two
    // synchronous reader requests at once.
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

  /**
   * The target is cleared first, so a second call fails with IllegalStateException instead of
   * repeating work on null fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    SettingFragmentTL target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view fields are nulled so that it holds no views after unbinding; any handler
    // that runs after this would find null views.
    target.set_power_spinner = null;
    target.set_base_speed = null;
    target.set_base_session = null;
    target.set_base_qValue = null;
    target.set_base_ab = null;
    target.set_info_baseVersion = null;
    target.set_info_serialNo = null;
    target.set_info_powerTime = null;
    target.radioGroup = null;
    target.version_Layout = null;
    target.set_info_baseCompareTime = null;
    target.set_tl_tagType_box = null;

    // The listeners are removed before the references are dropped, so the buttons no longer call
    // back into the fragment.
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
