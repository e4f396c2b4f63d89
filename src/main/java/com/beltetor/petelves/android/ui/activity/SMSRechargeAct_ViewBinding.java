/*
 * Looks up SMSRechargeAct's back button, title, recycler view and text field under a root view and
 * assigns them to the activity. Only the back button gets a click listener, which forwards to the
 * activity's onClick. unbind clears those fields and that listener, and a second call throws.
 */
package com.beltetor.petelves.android.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.petelves.android.R;

public class SMSRechargeAct_ViewBinding implements Unbinder {
  private SMSRechargeAct target;

  /**
   * Kept so unbind can remove the back button's listener after the activity's field is nulled.
   */
  private View ivBackBtnView;

  @UiThread
  public SMSRechargeAct_ViewBinding(SMSRechargeAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SMSRechargeAct_ViewBinding(final SMSRechargeAct target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
    target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
    ivBackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_act_title = Utils.findRequiredViewAsType(source, R.id.tv_act_title, "field 'tv_act_title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_text1 = Utils.findRequiredViewAsType(source, R.id.tv_text1, "field 'tv_text1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SMSRechargeAct target = this.target;
    // A repeated unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_backBtn = null;
    target.tv_act_title = null;
    target.recyclerView = null;
    target.tv_text1 = null;

    ivBackBtnView.setOnClickListener(null);
    ivBackBtnView = null;
  }
}
