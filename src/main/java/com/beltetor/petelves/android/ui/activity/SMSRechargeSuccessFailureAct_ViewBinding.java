/*
 * Binds SMSRechargeSuccessFailureAct's back button, title, status image, type text, submission
 * button and time text, and forwards clicks on the two buttons to the activity's onClick. Those
 * two views are kept so that unbind() can remove their listeners after the six activity fields are
 * nulled.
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
 * Binds SMSRechargeSuccessFailureAct's views and sends their clicks to target.onClick;
 * unbind() releases them again.
 */
public class SMSRechargeSuccessFailureAct_ViewBinding implements Unbinder {
  private SMSRechargeSuccessFailureAct target;

  private View ivBackBtnView;
  private View tvSubmissionBtnView;

  @UiThread
  public SMSRechargeSuccessFailureAct_ViewBinding(SMSRechargeSuccessFailureAct target) {
    // Searches the decor view, so construct this only after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SMSRechargeSuccessFailureAct_ViewBinding(final SMSRechargeSuccessFailureAct target, View source) {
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
    // The status image and the type text are display-only: bound by type, with no listener and no
    // retained handle.
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    // The submission button is a TextView; castView throws if the layout puts another widget type
    // at this id.
    view = Utils.findRequiredView(source, R.id.tv_submissionBtn, "field 'tv_submissionBtn' and method 'onClick'");
    target.tv_submissionBtn = Utils.castView(view, R.id.tv_submissionBtn, "field 'tv_submissionBtn'", TextView.class);
    tvSubmissionBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound last, after the submission button's listener is attached, so a missing time view
    // throws with both buttons already wired.
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SMSRechargeSuccessFailureAct target = this.target;
    // A second call throws before clearing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_backBtn = null;
    target.tv_act_title = null;
    target.iv_img = null;
    target.tv_type = null;
    target.tv_submissionBtn = null;
    target.tv_time = null;

    // Removing the listeners drops the activity reference that each one captured.
    ivBackBtnView.setOnClickListener(null);
    ivBackBtnView = null;
    tvSubmissionBtnView.setOnClickListener(null);
    tvSubmissionBtnView = null;
  }
}
