/*
 * Wires the annotated fields and click handlers of StandingWaveActivity to its views, and undoes
 * that wiring. The constructor looks up each view under the given root and stores six view fields.
 * It keeps each clickable view so unbind can remove that view's listener. unbind may be called
 * only once; it nulls the activity's view fields and the listeners, so the views stop referring to
 * the activity.
 */
package com.lanletix.uhfdemo;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;

public class StandingWaveActivity_ViewBinding implements Unbinder {
  private StandingWaveActivity target;

  private View freqDetectionBtnView;

  private View frequencyQueryBtnView;

  private View frequencySetBtnView;

  private View carrierBtnView;

  private View stopCarrierBtnView;

  private View detectionBtnView;

  /**
   * Uses the window's decor view as root, so each id is searched across the whole activity layout.
   */
  public StandingWaveActivity_ViewBinding(StandingWaveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StandingWaveActivity_ViewBinding(final StandingWaveActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // has another type, so the layout and the fields must match.
    target.set_frequency_spinner = Utils.findRequiredViewAsType(source, R.id.set_frequency_spinner, "field 'set_frequency_spinner'", Spinner.class);
    target.point_spinner = Utils.findRequiredViewAsType(source, R.id.point_spinner, "field 'point_spinner'", Spinner.class);
    target.prePower = Utils.findRequiredViewAsType(source, R.id.prePower, "field 'prePower'", EditText.class);
    target.sufPower = Utils.findRequiredViewAsType(source, R.id.sufPower, "field 'sufPower'", EditText.class);
    target.chart = Utils.findRequiredViewAsType(source, R.id.lineChart, "field 'chart'", LineChart.class);
    // The sweep button is both a field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.freq_detection_btn, "field 'freq_detection_btn' and method 'freq_detectionEvent'");
    target.freq_detection_btn = Utils.castView(view, R.id.freq_detection_btn, "field 'freq_detection_btn'", Button.class);
    freqDetectionBtnView = view;
    // DebouncingOnClickListener ignores a click that arrives before its own posted reset runs, so
    // a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.freq_detectionEvent();
      }
    });
    // The remaining buttons are click targets only; their views are kept only so unbind can clear
    // their listeners.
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
    view = Utils.findRequiredView(source, R.id.carrier_btn, "method 'carrierEvent'");
    carrierBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.carrierEvent();
      }
    });
    view = Utils.findRequiredView(source, R.id.stopCarrier_btn, "method 'stopCarrierEvent'");
    stopCarrierBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stopCarrierEvent();
      }
    });
    view = Utils.findRequiredView(source, R.id.detection_btn, "method 'detectionEvent'");
    detectionBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.detectionEvent();
      }
    });
  }

  @Override
  public void unbind() {
    StandingWaveActivity target = this.target;
    // A second unbind throws, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.set_frequency_spinner = null;
    target.point_spinner = null;
    target.prePower = null;
    target.sufPower = null;
    target.chart = null;
    target.freq_detection_btn = null;

    freqDetectionBtnView.setOnClickListener(null);
    freqDetectionBtnView = null;
    frequencyQueryBtnView.setOnClickListener(null);
    frequencyQueryBtnView = null;
    frequencySetBtnView.setOnClickListener(null);
    frequencySetBtnView = null;
    carrierBtnView.setOnClickListener(null);
    carrierBtnView = null;
    stopCarrierBtnView.setOnClickListener(null);
    stopCarrierBtnView = null;
    detectionBtnView.setOnClickListener(null);
    detectionBtnView = null;
  }
}
