/*
 * Binds a PaymentSuccessAct's back button, title, time text and submit button, and forwards clicks
 * on the two buttons to the activity's onClick. Each lookup throws if its id is missing or the
 * view has another type. unbind nulls the four fields, detaches both listeners, and throws on a
 * second call.
 */
package com.beltetor.petelves.android.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.petelves.android.R;

/**
 * Binds PaymentSuccessAct's views and sends their clicks to target.onClick;
 * unbind() releases them again.
 */
public class PaymentSuccessAct_ViewBinding implements Unbinder {
  private PaymentSuccessAct target;

  /**
   * The views that carry listeners are kept here so unbind can detach them after nulling the
   * activity's fields.
   */
  private View ivBackBtnView;
  private View tvSubmissionBtnView;

  @UiThread
  public PaymentSuccessAct_ViewBinding(PaymentSuccessAct target) {
    // This searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentSuccessAct_ViewBinding(final PaymentSuccessAct target, View source) {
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
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    // tv_submissionBtn is a TextView given a listener, so it acts as a button sharing onClick with
    // the back button.
    view = Utils.findRequiredView(source, R.id.tv_submissionBtn, "field 'tv_submissionBtn' and method 'onClick'");
    target.tv_submissionBtn = Utils.castView(view, R.id.tv_submissionBtn, "field 'tv_submissionBtn'", TextView.class);
    tvSubmissionBtnView = view;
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
    PaymentSuccessAct target = this.target;
    // The null check comes first, so a repeated unbind fails before touching view references that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_backBtn = null;
    target.tv_act_title = null;
    target.tv_time = null;
    target.tv_submissionBtn = null;

    // Detaching breaks each view's reference to a listener that captures the activity.
    ivBackBtnView.setOnClickListener(null);
    ivBackBtnView = null;
    tvSubmissionBtnView.setOnClickListener(null);
    tvSubmissionBtnView = null;
  }
}
