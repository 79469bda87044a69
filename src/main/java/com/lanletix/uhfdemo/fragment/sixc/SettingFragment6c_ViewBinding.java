/*
 * Connects SettingFragment6c to its inflated layout. The constructor looks up each view by id,
 * casts it to the field's type and assigns it to the fragment, then wires the power and baseband
 * query and set buttons to the fragment's methods. findRequiredView and findRequiredViewAsType
 * fail when an id is missing or has the wrong type, and put the quoted field or method name in the
 * message. unbind reverses all of this by clearing the fragment's fields and the button listeners,
 * and it may be called only once per binding.
 */
package com.lanletix.uhfdemo.fragment.sixc;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanletix.uhfdemo.R;

public class SettingFragment6c_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; unbind sets it to null, which also marks the binding as cleared.
     */
    private SettingFragment6c target;
    /**
     * The four buttons are kept only so unbind can remove their click listeners.
     */
    private View viewPowerQuery;
    private View viewPowerSet;
    private View viewBaseQuery;
    private View viewBaseSet;

    /**
     * source must be the root view inflated from the fragment's layout, since every id below is
     * looked up inside it.
     */
    public SettingFragment6c_ViewBinding(SettingFragment6c target, View source) {
        this.target = target;

        // The quoted string names the fragment member in the error raised when the view is absent;
        // it has no effect when the lookup succeeds.
        target.set_tid_box = Utils.findRequiredViewAsType(source, R.id.set_tid_box, "field 'set_tid_box'", CheckBox.class);
        target.set_tid_mode = Utils.findRequiredViewAsType(source, R.id.set_tid_mode, "field 'set_tid_mode'", Spinner.class);
        target.set_tid_len = Utils.findRequiredViewAsType(source, R.id.set_tid_len, "field 'set_tid_len'", EditText.class);
        target.set_user_box = Utils.findRequiredViewAsType(source, R.id.set_user_box, "field 'set_user_box'", CheckBox.class);
        target.set_user_start = Utils.findRequiredViewAsType(source, R.id.set_user_start, "field 'set_user_start'", EditText.class);
        target.set_user_len = Utils.findRequiredViewAsType(source, R.id.set_user_len, "field 'set_user_len'", EditText.class);
        target.set_reserved_box = Utils.findRequiredViewAsType(source, R.id.set_reserved_box, "field 'set_reserved_box'", CheckBox.class);
        target.set_reserved_start = Utils.findRequiredViewAsType(source, R.id.set_reserved_start, "field 'set_reserved_start'", EditText.class);
        target.set_reserved_len = Utils.findRequiredViewAsType(source, R.id.set_reserved_len, "field 'set_reserved_len'", EditText.class);
        target.set_power_spinner = Utils.findRequiredViewAsType(source, R.id.set_power_spinner, "field 'set_power_spinner'", Spinner.class);
        target.set_base_speed = Utils.findRequiredViewAsType(source, R.id.set_base_speed, "field 'set_base_speed'", Spinner.class);
        target.set_base_session = Utils.findRequiredViewAsType(source, R.id.set_base_session, "field 'set_base_session'", Spinner.class);
        target.set_base_qValue = Utils.findRequiredViewAsType(source, R.id.set_base_qValue, "field 'set_base_qValue'", Spinner.class);
        target.set_base_ab = Utils.findRequiredViewAsType(source, R.id.set_base_ab, "field 'set_base_ab'", Spinner.class);
        target.set_info_baseVersion = Utils.findRequiredViewAsType(source, R.id.set_info_baseVersion, "field 'set_info_baseVersion'", TextView.class);
        target.set_info_serialNo = Utils.findRequiredViewAsType(source, R.id.set_info_serialNo, "field 'set_info_serialNo'", TextView.class);
        target.set_info_powerTime = Utils.findRequiredViewAsType(source, R.id.set_info_powerTime, "field 'set_info_powerTime'", TextView.class);
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
        target.set_info_baseCompareTime = Utils.findRequiredViewAsType(source, R.id.set_info_baseCompareTime, "field 'set_info_baseCompareTime'", TextView.class);
        target.version_Layout = Utils.findRequiredViewAsType(source, R.id.version_Layout, "field 'version_Layout'", LinearLayout.class);
        target.set_other_light_epc_box = Utils.findRequiredViewAsType(source, R.id.set_other_light_epc_box, "field 'set_other_light_epc_box'", CheckBox.class);
        target.set_rssi_box = Utils.findRequiredViewAsType(source, R.id.set_rssi_box, "field 'set_rssi_box'", CheckBox.class);

        // One local variable is reused for each button; its value is copied into the matching
        // field before the listener is attached.
        View view;
        view = Utils.findRequiredView(source, R.id.power_query_btn, "method 'powerQueryEvent'");
        viewPowerQuery = view;
        // DebouncingOnClickListener drops further clicks until its re-enable step posted to the
        // main thread has run, so a fast double tap sends one reader command.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.powerQueryEvent();
            }
        });
        view = Utils.findRequiredView(source, R.id.power_set_btn, "method 'powerSetEvent'");
        viewPowerSet = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.powerSetEvent();
            }
        });
        view = Utils.findRequiredView(source, R.id.base_query_btn, "method 'baseQueryEvent'");
        viewBaseQuery = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.baseQueryEvent();
            }
        });
        view = Utils.findRequiredView(source, R.id.base_set_btn, "method 'baseSetEvent'");
        viewBaseSet = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.baseSetEvent();
            }
        });
    }

    /**
     * Clears every view field on the fragment and detaches the button listeners.
     */
    @Override
    public void unbind() {
        SettingFragment6c target = this.target;
        // A second call finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.set_tid_box = null;
        target.set_tid_mode = null;
        target.set_tid_len = null;
        target.set_user_box = null;
        target.set_user_start = null;
        target.set_user_len = null;
        target.set_reserved_box = null;
        target.set_reserved_start = null;
        target.set_reserved_len = null;
        target.set_power_spinner = null;
        target.set_base_speed = null;
        target.set_base_session = null;
        target.set_base_qValue = null;
        target.set_base_ab = null;
        target.set_info_baseVersion = null;
        target.set_info_serialNo = null;
        target.set_info_powerTime = null;
        target.radioGroup = null;
        target.set_info_baseCompareTime = null;
        target.version_Layout = null;
        target.set_other_light_epc_box = null;
        target.set_rssi_box = null;

        // Detaching the listeners releases their hold on the fragment, which each anonymous
        // listener reaches through the captured target.
        viewPowerQuery.setOnClickListener(null);
        viewPowerQuery = null;
        viewPowerSet.setOnClickListener(null);
        viewPowerSet = null;
        viewBaseQuery.setOnClickListener(null);
        viewBaseQuery = null;
        viewBaseSet.setOnClickListener(null);
        viewBaseSet = null;
    }
}
