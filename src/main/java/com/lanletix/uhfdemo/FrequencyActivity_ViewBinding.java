/*
 * Wires FrequencyActivity to its layout. The constructor looks up the two spinners, the list and
 * two buttons in source, stores them in the activity's fields, and gives four buttons click
 * listeners that call the matching event methods. The button views are kept here so unbind can
 * remove their listeners. The description strings name the field or method involved when a
 * required view is missing.
 */
package com.lanletix.uhfdemo;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FrequencyActivity_ViewBinding implements Unbinder {
  private FrequencyActivity target;

  private View autoFreqQueryBtnView;

  private View autoFreqSetBtnView;

  private View frequencyQueryBtnView;

  private View frequencySetBtnView;

  /**
   * Uses the window's decor view, so it must run after setContentView has set the layout.
   */
  public FrequencyActivity_ViewBinding(FrequencyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FrequencyActivity_ViewBinding(final FrequencyActivity target, View source) {
    this.target = target;

    View view;
    target.set_frequency_spinner = Utils.findRequiredViewAsType(source, R.id.set_frequency_spinner, "field 'set_frequency_spinner'", Spinner.class);
    target.autoFreq_mode = Utils.findRequiredViewAsType(source, R.id.autoFreq_mode, "field 'autoFreq_mode'", Spinner.class);
    target.autoFreq_recyclerview = Utils.findRequiredViewAsType(source, R.id.autoFreq_recyclerview, "field 'autoFreq_recyclerview'", RecyclerView.class);
    // This button is both a field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.autoFreq_query_btn, "field 'autoFreq_query_btn' and method 'autoFrequencyQueryEvent'");
    target.autoFreq_query_btn = Utils.castView(view, R.id.autoFreq_query_btn, "field 'autoFreq_query_btn'", Button.class);
    autoFreqQueryBtnView = view;
    // The debouncing listener ignores a click that arrives right after another one, so a double
    // tap does not send two reader calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.autoFrequencyQueryEvent();
      }
    });
    view = Utils.findRequiredView(source, R.id.autoFreq_set_btn, "field 'autoFreq_set_btn' and method 'autoFrequencySetEvent'");
    target.autoFreq_set_btn = Utils.castView(view, R.id.autoFreq_set_btn, "field 'autoFreq_set_btn'", Button.class);
    autoFreqSetBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.autoFrequencySetEvent();
      }
    });
    // This button and the next have no activity field; only this binding holds them.
    view = Utils.findRequiredView(source, R.id.frequency_query_btn, "method 'frequencyQueryEvent'");
    frequencyQueryBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.frequencyQueryEvent();
      }
    });
    view = Utils.findRequiredView(source, R.id.frequency_set_btn, "method 'frequencySetEvent'");
    frequencySetBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.frequencySetEvent();
      }
    });
  }

  /**
   * Clears target first, so a second call throws instead of running into the views that were
   * already set to null.
   */
  @Override
  public void unbind() {
    FrequencyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.set_frequency_spinner = null;
    target.autoFreq_mode = null;
    target.autoFreq_recyclerview = null;
    target.autoFreq_query_btn = null;
    target.autoFreq_set_btn = null;

    autoFreqQueryBtnView.setOnClickListener(null);
    autoFreqQueryBtnView = null;
    autoFreqSetBtnView.setOnClickListener(null);
    autoFreqSetBtnView = null;
    frequencyQueryBtnView.setOnClickListener(null);
    frequencyQueryBtnView = null;
    frequencySetBtnView.setOnClickListener(null);
    frequencySetBtnView = null;
  }
}
