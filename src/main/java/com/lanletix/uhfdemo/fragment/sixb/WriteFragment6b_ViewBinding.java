/*
 * Butter Knife view binding for WriteFragment6b. It looks up the five required input views by id
 * into the fragment's fields and routes the write, lock and lock-query buttons to writeEvent,
 * lockEvent and lockQueryEvent through debounced click listeners. unbind clears those fields and
 * listeners and throws if the bindings were already cleared.
 */
package com.lanletix.uhfdemo.fragment.sixb;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanletix.uhfdemo.R;

public class WriteFragment6b_ViewBinding implements Unbinder {
  private WriteFragment6b target;

  /**
   * The three button views are held only so unbind can detach their listeners.
   */
  private View writeButton;

  private View lockButton;

  private View lockQueryButton;

  @UiThread
  public WriteFragment6b_ViewBinding(final WriteFragment6b target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type fails here with the field name, instead of leaving
    // the field null.
    target.write_tid_spinner = Utils.findRequiredViewAsType(source, R.id.write_tid_spinner, "field 'write_tid_spinner'", Spinner.class);
    target.write_start_editText = Utils.findRequiredViewAsType(source, R.id.write_start_editText, "field 'write_start_editText'", EditText.class);
    target.write_content_editText = Utils.findRequiredViewAsType(source, R.id.write_content_editText, "field 'write_content_editText'", EditText.class);
    target.lock_address = Utils.findRequiredViewAsType(source, R.id.lock_address, "field 'lock_address'", EditText.class);
    target.lock_address_query = Utils.findRequiredViewAsType(source, R.id.lock_address_query, "field 'lock_address_query'", EditText.class);
    view = Utils.findRequiredView(source, R.id.write_btn, "method 'writeEvent'");
    writeButton = view;
    // Debouncing keeps a rapid double tap from sending the write message twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.writeEvent();
      }
    });
    view = Utils.findRequiredView(source, R.id.lock_btn, "method 'lockEvent'");
    lockButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lockEvent();
      }
    });
    view = Utils.findRequiredView(source, R.id.lock_query_btn, "method 'lockQueryEvent'");
    lockQueryButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lockQueryEvent();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WriteFragment6b target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind throws at the check above.
    this.target = null;

    target.write_tid_spinner = null;
    target.write_start_editText = null;
    target.write_content_editText = null;
    target.lock_address = null;
    target.lock_address_query = null;

    // Listeners are detached so the views stop holding the anonymous classes that reference the
    // fragment.
    writeButton.setOnClickListener(null);
    writeButton = null;
    lockButton.setOnClickListener(null);
    lockButton = null;
    lockQueryButton.setOnClickListener(null);
    lockQueryButton = null;
  }
}
