/*
 * Binds the path field, progress bar and two buttons of UpgradeActivity to their views, and routes
 * the buttons' clicks to selectBinFileEvent and upgradeEvent. Lookups throw if an id is missing or
 * its view has the wrong type. The two button views are kept so unbind, which may be called once,
 * can remove their listeners after nulling the activity's fields.
 */
package com.lanletix.uhfdemo;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daimajia.numberprogressbar.NumberProgressBar;

public class UpgradeActivity_ViewBinding implements Unbinder {
  private UpgradeActivity target;

  private View selectBinFileView;

  private View upgradeBtnView;

  public UpgradeActivity_ViewBinding(UpgradeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UpgradeActivity_ViewBinding(final UpgradeActivity target, View source) {
    this.target = target;

    View view;
    target.bin_file_path = Utils.findRequiredViewAsType(source, R.id.bin_file_path, "field 'bin_file_path'", EditText.class);
    target.numberProgressBar = Utils.findRequiredViewAsType(source, R.id.upgradeBar, "field 'numberProgressBar'", NumberProgressBar.class);
    // Both buttons are fields and click targets, so each is found once, cast to Button and given a
    // debouncing listener that drops a fast second tap.
    view = Utils.findRequiredView(source, R.id.select_bin_file, "field 'select_bin_file' and method 'selectBinFileEvent'");
    target.select_bin_file = Utils.castView(view, R.id.select_bin_file, "field 'select_bin_file'", Button.class);
    selectBinFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectBinFileEvent();
      }
    });
    view = Utils.findRequiredView(source, R.id.upgrade_btn, "field 'upgrade_btn' and method 'upgradeEvent'");
    target.upgrade_btn = Utils.castView(view, R.id.upgrade_btn, "field 'upgrade_btn'", Button.class);
    upgradeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.upgradeEvent();
      }
    });
  }

  @Override
  public void unbind() {
    UpgradeActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bin_file_path = null;
    target.numberProgressBar = null;
    target.select_bin_file = null;
    target.upgrade_btn = null;

    selectBinFileView.setOnClickListener(null);
    selectBinFileView = null;
    upgradeBtnView.setOnClickListener(null);
    upgradeBtnView = null;
  }
}
