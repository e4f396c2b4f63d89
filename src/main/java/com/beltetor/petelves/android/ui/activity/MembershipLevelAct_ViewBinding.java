/*
 * Binds the views of a MembershipLevelAct to its fields and sends clicks on four of them to the
 * activity's onClick. The constructor looks up each required id under a root view and casts it to
 * the field's declared type. It keeps its own reference to each clickable view so that unbind can
 * later detach those listeners. unbind must run exactly once after construction. It nulls every
 * field it filled and removes every listener it set.
 */
package com.beltetor.petelves.android.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.views.RoundImageView;

public class MembershipLevelAct_ViewBinding implements Unbinder {
  private MembershipLevelAct target;

  /**
   * Kept only so unbind can remove this view's listener; the activity field alone is nulled before
   * that step.
   */
  private View ivBackBtnView;

  private View tvActBtnView;

  private View tvText2View;

  private View ivImgView;

  @UiThread
  public MembershipLevelAct_ViewBinding(MembershipLevelAct target) {
    // Uses the window's decor view as the lookup root, so the content layout must already be set,
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MembershipLevelAct_ViewBinding(final MembershipLevelAct target, View source) {
    this.target = target;

    View view;
    // The description string appears in the error raised when the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
    target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
    ivBackBtnView = view;
    // The debouncing listener suppresses a repeat click arriving in quick succession before
    // forwarding to the activity's shared onClick, which switches on the view id.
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
    // The class argument decides the field type; if the view under this id is of another type, the
    // cast fails here rather than later in the activity.
    target.tv_text1 = Utils.findRequiredViewAsType(source, R.id.tv_text1, "field 'tv_text1'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_text2, "field 'tv_text2' and method 'onClick'");
    target.tv_text2 = Utils.castView(view, R.id.tv_text2, "field 'tv_text2'", TextView.class);
    tvText2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_text3 = Utils.findRequiredViewAsType(source, R.id.tv_text3, "field 'tv_text3'", EditText.class);
    target.tv_text4 = Utils.findRequiredViewAsType(source, R.id.tv_text4, "field 'tv_text4'", EditText.class);
    target.tv_text5 = Utils.findRequiredViewAsType(source, R.id.tv_text5, "field 'tv_text5'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.iv_img, "field 'iv_img' and method 'onClick'");
    target.iv_img = Utils.castView(view, R.id.iv_img, "field 'iv_img'", RoundImageView.class);
    ivImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_text6 = Utils.findRequiredViewAsType(source, R.id.tv_text6, "field 'tv_text6'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MembershipLevelAct target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_backBtn = null;
    target.tv_act_title = null;
    target.tv_act_btn = null;
    target.tv_text1 = null;
    target.tv_text2 = null;
    target.tv_text3 = null;
    target.tv_text4 = null;
    target.tv_text5 = null;
    target.iv_img = null;
    target.tv_text6 = null;

    // Removing the listeners drops the anonymous listeners, which capture the activity, so the
    // views no longer keep it reachable.
    ivBackBtnView.setOnClickListener(null);
    ivBackBtnView = null;
    tvActBtnView.setOnClickListener(null);
    tvActBtnView = null;
    tvText2View.setOnClickListener(null);
    tvText2View = null;
    ivImgView.setOnClickListener(null);
    ivImgView = null;
  }
}
