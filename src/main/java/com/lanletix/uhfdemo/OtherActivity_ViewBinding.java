/*
 * Connects OtherActivity to its layout. It finds each of the eight views the activity marks with
 * BindView inside a root view and stores each one in the activity's field. It also attaches a
 * click listener to each of eleven buttons, and each listener forwards to the matching activity
 * method. The buttons are kept in fields so that unbind can later remove their listeners. unbind
 * clears the activity's fields, the listeners and its own references, and it may run only once.
 */
package com.lanletix.uhfdemo;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Implements Unbinder, so a holder can release all bindings with a single unbind call.
 */
public class OtherActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a repeated unbind is detected.
   */
  private OtherActivity target;

  /**
   * Held only so unbind can clear this button's listener; the same holds for each view field
   * below.
   */
  private View view7f090063;

  private View view7f090064;

  private View view7f0900f6;

  private View view7f0900f7;

  private View view7f09028f;

  private View view7f090290;

  private View view7f0901bc;

  private View view7f090069;

  private View view7f09006a;

  private View view7f0901be;

  private View view7f0901bd;

  public OtherActivity_ViewBinding(OtherActivity target) {
    // Uses the window's decor view as the search root, so every bound id must exist somewhere in
    // the activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  public OtherActivity_ViewBinding(final OtherActivity target, View source) {
    this.target = target;

    // Reused as a scratch reference for each button in turn, before the button is copied into its
    // own field.
    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class. The
    // quoted text names the field in that error message.
    target.set_auto_mode = Utils.findRequiredViewAsType(source, R.id.set_auto_mode, "field 'set_auto_mode'", Spinner.class);
    target.set_auto_freeTime = Utils.findRequiredViewAsType(source, R.id.set_auto_freeTime, "field 'set_auto_freeTime'", EditText.class);
    target.filterTime = Utils.findRequiredViewAsType(source, R.id.filterTime, "field 'filterTime'", EditText.class);
    target.rssiThreshold = Utils.findRequiredViewAsType(source, R.id.rssiThreshold, "field 'rssiThreshold'", EditText.class);
    target.set_frequency_spinner = Utils.findRequiredViewAsType(source, R.id.set_frequency_spinner, "field 'set_frequency_spinner'", Spinner.class);
    target.set_baudRate_spinner = Utils.findRequiredViewAsType(source, R.id.set_baudRate_spinner, "field 'set_baudRate_spinner'", Spinner.class);
    target.ant_residence_Time = Utils.findRequiredViewAsType(source, R.id.ant_residence_Time, "field 'ant_residence_Time'", EditText.class);
    target.freq_residence_Time = Utils.findRequiredViewAsType(source, R.id.freq_residence_Time, "field 'freq_residence_Time'", EditText.class);
    // Buttons are looked up without a type check, since only setOnClickListener is called on them.
    view = Utils.findRequiredView(source, R.id.auto_query_btn, "method 'autoQueryEvent'");
    view7f090063 = view;
    // DebouncingOnClickListener ignores further clicks that arrive before the current one has been
    // handled, so a quick double tap does not send two reader commands.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is a final parameter, so the anonymous listener can capture it and call the
        // activity directly.
        target.autoQueryEvent();
      }
    });
    view = Utils.findRequiredView(source, R.id.auto_set_btn, "method 'autoSetEvent'");
    view7f090064 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.autoSetEvent();
      }
    });
    view = Utils.findRequiredView(source, R.id.frequency_query_btn, "method 'frequencyQueryEvent'");
    view7f0900f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.frequencyQueryEvent();
      }
    });
    view = Utils.findRequiredView(source, R.id.frequency_set_btn, "method 'frequencySetEvent'");
    view7f0900f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.frequencySetEvent();
      }
    });
    view = Utils.findRequiredView(source, R.id.upload_query_btn, "method 'uploadQueryEvent'");
    view7f09028f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadQueryEvent();
      }
    });
    view = Utils.findRequiredView(source, R.id.upload_set_btn, "method 'uploadSetEvent'");
    view7f090290 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadSetEvent();
      }
    });
    view = Utils.findRequiredView(source, R.id.reset_btn, "method 'resetEvent'");
    view7f0901bc = view;
    // This listener only opens the confirmation dialog; the restore command is sent from inside
    // resetEvent's dialog callback.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resetEvent();
      }
    });
    view = Utils.findRequiredView(source, R.id.baudRate_query_btn, "method 'baudRateQueryEvent'");
    view7f090069 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.baudRateQueryEvent();
      }
    });
    view = Utils.findRequiredView(source, R.id.baudRate_set_btn, "method 'baudRateSetEvent'");
    view7f09006a = view;
    // The baud-rate set button is wired like the others; the saving and restart hint live in the
    // activity method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.baudRateSetEvent();
      }
    });
    view = Utils.findRequiredView(source, R.id.residence_time_set_btn, "method 'residenceTimeSetEvent'");
    view7f0901be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.residenceTimeSetEvent();
      }
    });
    view = Utils.findRequiredView(source, R.id.residence_time_query_btn, "method 'residenceTimeQueryEvent'");
    view7f0901bd = view;
    // The last of the eleven buttons; unbind clears exactly these eleven fields.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.residenceTimeQueryEvent();
      }
    });
  }

  @Override
  public void unbind() {
    OtherActivity target = this.target;
    // Reading target and then nulling it before any other clearing means a second call throws
    // IllegalStateException instead of touching already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are nulled, so the activity no longer holds the views after
    // unbinding.
    target.set_auto_mode = null;
    target.set_auto_freeTime = null;
    target.filterTime = null;
    target.rssiThreshold = null;
    target.set_frequency_spinner = null;
    target.set_baudRate_spinner = null;
    target.ant_residence_Time = null;
    target.freq_residence_Time = null;

    // Each listener is removed before its reference is dropped, so a button that outlives the
    // binding no longer calls into the activity.
    view7f090063.setOnClickListener(null);
    view7f090063 = null;
    view7f090064.setOnClickListener(null);
    view7f090064 = null;
    view7f0900f6.setOnClickListener(null);
    view7f0900f6 = null;
    view7f0900f7.setOnClickListener(null);
    view7f0900f7 = null;
    view7f09028f.setOnClickListener(null);
    view7f09028f = null;
    view7f090290.setOnClickListener(null);
    view7f090290 = null;
    view7f0901bc.setOnClickListener(null);
    view7f0901bc = null;
    view7f090069.setOnClickListener(null);
    view7f090069 = null;
    view7f09006a.setOnClickListener(null);
    view7f09006a = null;
    view7f0901be.setOnClickListener(null);
    view7f0901be = null;
    view7f0901bd.setOnClickListener(null);
    view7f0901bd = null;
  }
}
