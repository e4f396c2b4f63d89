/*
 * Binds the member detail activity to its layout. The constructor looks up each required view
 * under a source view, stores it in the activity's matching field, and gives the clickable ones a
 * debounced listener that forwards to the activity's single onClick(View). Each view that gets a
 * listener is also kept in a private field, so unbind can detach the listener later. unbind clears
 * the activity's fields and those listeners and may run only once, because a second call throws.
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
import com.beltetor.petelves.android.views.RoundImageView;

/**
 * 问题描述：会员详情
 */
public class MemberDetailAct_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and that null is how it detects a repeated call.
   */
  private MemberDetailAct target;
  /**
   * This field and the eight after it each hold a view that got a click listener, so unbind can
   * remove it; views without a listener are written only into the activity.
   */
  private View viewIvBackBtn;
  private View viewIvBtn;
  private View viewTvFlowingWater;
  private View viewTvSubCard;
  private View viewTvGrade;
  private View viewTvSubmissionBtn;
  private View viewTvConsumptionAmountBtn;
  private View viewTvOnlineRetailers;
  private View viewTvCoupon;

  @UiThread
  public MemberDetailAct_ViewBinding(MemberDetailAct target) {
    // Uses the window's decor view as the lookup root, so every view id in the activity's content
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberDetailAct_ViewBinding(final MemberDetailAct target, View source) {
    // The target is stored before any lookup, so unbind can find it later; a required view that is
    // missing makes the constructor throw partway, with earlier fields already set.
    this.target = target;

    View view;
    // The description string goes into the exception message when the id is absent or the view has
    // the wrong type.
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
    target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
    viewIvBackBtn = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // released on the main thread, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each listener calls the same onClick with the clicked view, so the activity must tell
        // the buttons apart by view id.
        target.onClick(p0);
      }
    });
    // Views with no click handler are found and cast in one call and are not kept here, since
    // unbind only needs to null the activity field.
    target.tv_act_title = Utils.findRequiredViewAsType(source, R.id.tv_act_title, "field 'tv_act_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_Btn, "field 'iv_Btn' and method 'onClick'");
    target.iv_Btn = Utils.castView(view, R.id.iv_Btn, "field 'iv_Btn'", ImageView.class);
    viewIvBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_vipBG = Utils.findRequiredViewAsType(source, R.id.iv_vipBG, "field 'iv_vipBG'", RoundImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_uName = Utils.findRequiredViewAsType(source, R.id.tv_uName, "field 'tv_uName'", TextView.class);
    target.tv_uPhone = Utils.findRequiredViewAsType(source, R.id.tv_uPhone, "field 'tv_uPhone'", TextView.class);
    target.tv_ulevelName = Utils.findRequiredViewAsType(source, R.id.tv_ulevelName, "field 'tv_ulevelName'", TextView.class);
    target.tv_uCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_uCardNumber, "field 'tv_uCardNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_flowingWater, "field 'tv_flowingWater' and method 'onClick'");
    target.tv_flowingWater = Utils.castView(view, R.id.tv_flowingWater, "field 'tv_flowingWater'", TextView.class);
    viewTvFlowingWater = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_subCardsubCard, "field 'tv_subCardsubCard' and method 'onClick'");
    target.tv_subCardsubCard = Utils.castView(view, R.id.tv_subCardsubCard, "field 'tv_subCardsubCard'", TextView.class);
    viewTvSubCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound with the TextView type, so the activity field must be declared as TextView or a
    // supertype of the layout's view.
    target.et_remarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'et_remarks'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_grade, "field 'tv_grade' and method 'onClick'");
    target.tv_grade = Utils.castView(view, R.id.tv_grade, "field 'tv_grade'", TextView.class);
    viewTvGrade = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submissionBtn, "field 'tv_submissionBtn' and method 'onClick'");
    target.tv_submissionBtn = Utils.castView(view, R.id.tv_submissionBtn, "field 'tv_submissionBtn'", TextView.class);
    viewTvSubmissionBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_petstitle = Utils.findRequiredViewAsType(source, R.id.tv_petstitle, "field 'tv_petstitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_consumptionAmountBtn, "field 'tv_consumptionAmountBtn' and method 'onClick'");
    target.tv_consumptionAmountBtn = Utils.castView(view, R.id.tv_consumptionAmountBtn, "field 'tv_consumptionAmountBtn'", TextView.class);
    viewTvConsumptionAmountBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_onlineRetailers, "field 'tv_onlineRetailers' and method 'onClick'");
    target.tv_onlineRetailers = Utils.castView(view, R.id.tv_onlineRetailers, "field 'tv_onlineRetailers'", TextView.class);
    viewTvOnlineRetailers = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_coupon, "field 'tv_coupon' and method 'onClick'");
    target.tv_coupon = Utils.castView(view, R.id.tv_coupon, "field 'tv_coupon'", TextView.class);
    viewTvCoupon = view;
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
    MemberDetailAct target = this.target;
    // A second call throws, so callers must unbind exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first means a throw in the steps below still leaves the binding marked
    // as cleared.
    this.target = null;

    // Nulling the activity's view fields lets the old view tree be collected even if the activity
    // object lives on.
    target.iv_backBtn = null;
    target.tv_act_title = null;
    target.iv_Btn = null;
    target.iv_vipBG = null;
    target.recyclerView = null;
    target.tv_uName = null;
    target.tv_uPhone = null;
    target.tv_ulevelName = null;
    target.tv_uCardNumber = null;
    target.tv_flowingWater = null;
    target.tv_subCardsubCard = null;
    target.et_remarks = null;
    target.tv_grade = null;
    target.tv_submissionBtn = null;
    target.tv_petstitle = null;
    target.tv_consumptionAmountBtn = null;
    target.tv_onlineRetailers = null;
    target.tv_coupon = null;

    // Removing each listener drops the anonymous listener's hold on the activity, and then the
    // held view is released.
    viewIvBackBtn.setOnClickListener(null);
    viewIvBackBtn = null;
    viewIvBtn.setOnClickListener(null);
    viewIvBtn = null;
    viewTvFlowingWater.setOnClickListener(null);
    viewTvFlowingWater = null;
    viewTvSubCard.setOnClickListener(null);
    viewTvSubCard = null;
    viewTvGrade.setOnClickListener(null);
    viewTvGrade = null;
    viewTvSubmissionBtn.setOnClickListener(null);
    viewTvSubmissionBtn = null;
    viewTvConsumptionAmountBtn.setOnClickListener(null);
    viewTvConsumptionAmountBtn = null;
    viewTvOnlineRetailers.setOnClickListener(null);
    viewTvOnlineRetailers = null;
    viewTvCoupon.setOnClickListener(null);
    viewTvCoupon = null;
  }
}
