/*
 * Looks up the detail screen's views by id under a root view, assigns them to the activity's
 * fields, and sends clicks on iv_backBtn, tv_act_btn and tv_btn to the activity's onClick. All
 * lookups happen in the constructor, so every listed id must exist in the layout with the expected
 * type, or construction throws. The three clickable views are kept in fields so that unbind can
 * detach their listeners after clearing every field it set on the activity. unbind may run only
 * once.
 */
package com.beltetor.petelves.android.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.petelves.android.R;

public class CouponDetailsAct_ViewBinding implements Unbinder {
  private CouponDetailsAct target;

  private View view2131690551;

  private View view2131690553;

  private View view2131690205;

  /**
   * The window's decor view is used as the search root, so the activity's content view must
   * already be set when this runs.
   */
  @UiThread
  public CouponDetailsAct_ViewBinding(CouponDetailsAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponDetailsAct_ViewBinding(final CouponDetailsAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and the message names both the field and the
    // method so the error shows which binding failed; castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
    target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
    view2131690551 = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one has been
    // handled. It passes the clicked view to onClick, so the activity can tell the three buttons
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_act_title = Utils.findRequiredViewAsType(source, R.id.tv_act_title, "field 'tv_act_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_act_btn, "field 'tv_act_btn' and method 'onClick'");
    target.tv_act_btn = Utils.castView(view, R.id.tv_act_btn, "field 'tv_act_btn'", TextView.class);
    view2131690553 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.t_text1 = Utils.findRequiredViewAsType(source, R.id.t_text1, "field 't_text1'", TextView.class);
    target.t_text2 = Utils.findRequiredViewAsType(source, R.id.t_text2, "field 't_text2'", TextView.class);
    target.t_text3 = Utils.findRequiredViewAsType(source, R.id.t_text3, "field 't_text3'", TextView.class);
    // t_text4 is bound as a CheckBox, unlike the TextViews around it, so the layout must declare
    // that id as a CheckBox or the type check fails.
    target.t_text4 = Utils.findRequiredViewAsType(source, R.id.t_text4, "field 't_text4'", CheckBox.class);
    target.t_text5 = Utils.findRequiredViewAsType(source, R.id.t_text5, "field 't_text5'", TextView.class);
    target.t_text6 = Utils.findRequiredViewAsType(source, R.id.t_text6, "field 't_text6'", TextView.class);
    target.t_text7 = Utils.findRequiredViewAsType(source, R.id.t_text7, "field 't_text7'", TextView.class);
    target.t_text8 = Utils.findRequiredViewAsType(source, R.id.t_text8, "field 't_text8'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.hsv_view = Utils.findRequiredViewAsType(source, R.id.hsv_view, "field 'hsv_view'", HorizontalScrollView.class);
    target.ll_view1 = Utils.findRequiredViewAsType(source, R.id.ll_view1, "field 'll_view1'", LinearLayout.class);
    target.ll_view2 = Utils.findRequiredViewAsType(source, R.id.ll_view2, "field 'll_view2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_btn, "field 'tv_btn' and method 'onClick'");
    target.tv_btn = Utils.castView(view, R.id.tv_btn, "field 'tv_btn'", TextView.class);
    view2131690205 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_arrow = Utils.findRequiredViewAsType(source, R.id.tv_arrow, "field 'tv_arrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponDetailsAct target = this.target;
    // Clearing target before the fields makes a second unbind call fail here instead of running
    // again on views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_backBtn = null;
    target.tv_act_title = null;
    target.tv_act_btn = null;
    target.t_text1 = null;
    target.t_text2 = null;
    target.t_text3 = null;
    target.t_text4 = null;
    target.t_text5 = null;
    target.t_text6 = null;
    target.t_text7 = null;
    target.t_text8 = null;
    target.tv_num = null;
    target.hsv_view = null;
    target.ll_view1 = null;
    target.ll_view2 = null;
    target.tv_btn = null;
    target.tv_arrow = null;

    // Removing the listeners drops the references that the anonymous listeners hold to the
    // activity.
    view2131690551.setOnClickListener(null);
    view2131690551 = null;
    view2131690553.setOnClickListener(null);
    view2131690553 = null;
    view2131690205.setOnClickListener(null);
    view2131690205 = null;
  }
}
