/*
 * Connects InputRemarksAct's four view fields to its layout, and sends taps on the back and action
 * buttons to the activity's onClick(View). The two clickable views are kept in fields so that
 * unbind can remove their listeners. unbind also nulls the activity's fields and may be called
 * only once.
 */
package com.beltetor.petelves.android.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.petelves.android.R;

public class InputRemarksAct_ViewBinding implements Unbinder {
  private InputRemarksAct target;

  private View ivBackBtnView;

  private View tvActBtnView;

  @UiThread
  public InputRemarksAct_ViewBinding(InputRemarksAct target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputRemarksAct_ViewBinding(final InputRemarksAct target, View source) {
    this.target = target;

    View view;
    // Throws, naming the field in the message, when iv_backBtn is missing from source or is not an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
    target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
    ivBackBtnView = view;
    // Debounced, so a second tap before the first has been re-enabled is dropped and one double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_act_title = Utils.findRequiredViewAsType(source, R.id.tv_act_title, "field 'tv_act_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_act_btn, "field 'tv_act_btn' and method 'onClick'");
    target.tv_act_btn = Utils.castView(view, R.id.tv_act_btn, "field 'tv_act_btn'", TextView.class);
    tvActBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_setcontent = Utils.findRequiredViewAsType(source, R.id.et_setcontent, "field 'et_setcontent'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputRemarksAct target = this.target;
    // target is nulled right after this check, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_backBtn = null;
    target.tv_act_title = null;
    target.tv_act_btn = null;
    target.et_setcontent = null;

    // Detaching the listeners releases their captured reference to the activity.
    ivBackBtnView.setOnClickListener(null);
    ivBackBtnView = null;
    tvActBtnView.setOnClickListener(null);
    tvActBtnView = null;
  }
}
