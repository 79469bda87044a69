/*
 * Connects WriteFragment6c's annotated fields and click handlers to its inflated layout. The
 * constructor runs when the fragment calls ButterKnife.bind(this, view). It looks up each view by
 * id, stores it in the fragment's package-private fields, and keeps the three buttons so that
 * unbind can detach their listeners. unbind reverses this once and throws if called again.
 */
package com.lanletix.uhfdemo.fragment.sixc;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanletix.uhfdemo.R;

public class WriteFragment6c_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private WriteFragment6c target;

  /**
   * Button references are held only so unbind can remove their click listeners: this one for the
   * write button, then the lock and destroy buttons.
   */
  private View view7f0902a5;

  private View view7f090134;

  private View view7f0900bb;

  @UiThread
  public WriteFragment6c_ViewBinding(final WriteFragment6c target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the id is missing from the layout or the
    // view has another type, so the layout and the field types must change together.
    target.write_epc_spinner = Utils.findRequiredViewAsType(source, R.id.write_epc_spinner, "field 'write_epc_spinner'", Spinner.class);
    target.write_area_spinner = Utils.findRequiredViewAsType(source, R.id.write_area_spinner, "field 'write_area_spinner'", Spinner.class);
    target.write_start_editText = Utils.findRequiredViewAsType(source, R.id.write_start_editText, "field 'write_start_editText'", EditText.class);
    target.write_accessPwd_editText = Utils.findRequiredViewAsType(source, R.id.write_accessPwd_editText, "field 'write_accessPwd_editText'", EditText.class);
    target.write_content_editText = Utils.findRequiredViewAsType(source, R.id.write_content_editText, "field 'write_content_editText'", EditText.class);
    target.lock_area_spinner = Utils.findRequiredViewAsType(source, R.id.lock_area_spinner, "field 'lock_area_spinner'", Spinner.class);
    target.lock_type_spinner = Utils.findRequiredViewAsType(source, R.id.lock_type_spinner, "field 'lock_type_spinner'", Spinner.class);
    target.lock_pwd_editText = Utils.findRequiredViewAsType(source, R.id.lock_pwd_editText, "field 'lock_pwd_editText'", EditText.class);
    target.destroy_pwd_editText = Utils.findRequiredViewAsType(source, R.id.destroy_pwd_editText, "field 'destroy_pwd_editText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.write_btn, "method 'writeEvent'");
    view7f0902a5 = view;
    // DebouncingOnClickListener drops further clicks until its posted re-enable runs, so a rapid
    // double tap does not start two synchronous reader calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.writeEvent();
      }
    });
    view = Utils.findRequiredView(source, R.id.lock_btn, "method 'lockEvent'");
    view7f090134 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lockEvent();
      }
    });
    view = Utils.findRequiredView(source, R.id.destroy_btn, "method 'destroyEvent'");
    view7f0900bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.destroyEvent();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WriteFragment6c target = this.target;
    // target is cleared before anything else, so any later unbind reaches this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.write_epc_spinner = null;
    target.write_area_spinner = null;
    target.write_start_editText = null;
    target.write_accessPwd_editText = null;
    target.write_content_editText = null;
    target.lock_area_spinner = null;
    target.lock_type_spinner = null;
    target.lock_pwd_editText = null;
    target.destroy_pwd_editText = null;

    // Removing the listeners ends the buttons' reference to the fragment held through the
    // anonymous listener classes.
    view7f0902a5.setOnClickListener(null);
    view7f0902a5 = null;
    view7f090134.setOnClickListener(null);
    view7f090134 = null;
    view7f0900bb.setOnClickListener(null);
    view7f0900bb = null;
  }
}
