/*
 * Wires BluetoothPairingAct's views to its fields and sends clicks on the back button, the
 * Bluetooth checkbox, the settings button and the test-print button to its onClick. The
 * constructor looks up each view by ID under the given root, casts it to the field's type and
 * assigns it. The four clickable views are also kept here so unbind can detach their listeners.
 * unbind may run once: it clears the target reference, every bound field and every listener.
 */
package com.beltetor.petelves.android.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.petelves.android.R;

public class BluetoothPairingAct_ViewBinding implements Unbinder {
  private BluetoothPairingAct target;

  private View ivBackBtnView;
  private View cbBtn1View;
  private View tvSettingBtnView;
  private View tvTextBtnView;

  @UiThread
  public BluetoothPairingAct_ViewBinding(BluetoothPairingAct target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BluetoothPairingAct_ViewBinding(final BluetoothPairingAct target, View source) {
    this.target = target;

    View view;
    // Fails with an exception quoting this description if the ID is not found, instead of leaving
    // the field null.
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
    target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
    ivBackBtnView = view;
    // The debouncing listener drops a repeated click that arrives before the previous one has been
    // handled, so a quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_act_title = Utils.findRequiredViewAsType(source, R.id.tv_act_title, "field 'tv_act_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cb_btn1, "field 'cb_btn1' and method 'onClick'");
    target.cb_btn1 = Utils.castView(view, R.id.cb_btn1, "field 'cb_btn1'", CheckBox.class);
    cbBtn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_settingBtn, "field 'mBtnSetting' and method 'onClick'");
    target.mBtnSetting = Utils.castView(view, R.id.tv_settingBtn, "field 'mBtnSetting'", TextView.class);
    tvSettingBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLvPairedDevices = Utils.findRequiredViewAsType(source, R.id.lv_paired_devices, "field 'mLvPairedDevices'", ListView.class);
    target.null_view = Utils.findRequiredViewAsType(source, R.id.null_view, "field 'null_view'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_textBtn, "field 'tv_textBtn' and method 'onClick'");
    target.tv_textBtn = Utils.castView(view, R.id.tv_textBtn, "field 'tv_textBtn'", TextView.class);
    tvTextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BluetoothPairingAct target = this.target;
    // A second unbind call fails here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_backBtn = null;
    target.tv_act_title = null;
    target.cb_btn1 = null;
    target.mBtnSetting = null;
    target.mLvPairedDevices = null;
    target.null_view = null;
    target.tv_textBtn = null;

    // Removing the listeners drops the anonymous classes' hold on the activity, so these views no
    // longer keep it reachable.
    ivBackBtnView.setOnClickListener(null);
    ivBackBtnView = null;
    cbBtn1View.setOnClickListener(null);
    cbBtn1View = null;
    tvSettingBtnView.setOnClickListener(null);
    tvSettingBtnView = null;
    tvTextBtnView.setOnClickListener(null);
    tvTextBtnView = null;
  }
}
