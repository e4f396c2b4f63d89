/*
 * Connects ShareCouponAct's annotated fields to the views in its layout and routes taps on the
 * back and action buttons to its onClick. The constructor looks up each id under a root view and
 * fails with an exception naming the field if an id is missing. It keeps the two clickable views
 * so that unbind can later detach their listeners. unbind clears every field and listener and may
 * run only once.
 */
package com.beltetor.petelves.android.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.views.RoundImageView;

public class ShareCouponAct_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private ShareCouponAct target;

  /**
   * Kept only so that unbind can remove the click listener from this view.
   */
  private View ivBackBtnView;
  private View tvBtn1View;

  @UiThread
  public ShareCouponAct_ViewBinding(ShareCouponAct target) {
    // Uses the window's decor view as the root, so every id must exist somewhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareCouponAct_ViewBinding(final ShareCouponAct target, View source) {
    this.target = target;

    View view;
    // The description strings go into the exception raised when a view is missing or has the wrong
    // type.
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
    target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
    ivBackBtnView = view;
    // The debouncing listener passes the tap to onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_act_title = Utils.findRequiredViewAsType(source, R.id.tv_act_title, "field 'tv_act_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_btn1, "field 'tv_btn1' and method 'onClick'");
    target.tv_btn1 = Utils.castView(view, R.id.tv_btn1, "field 'tv_btn1'", TextView.class);
    tvBtn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_saveImgview = Utils.findRequiredViewAsType(source, R.id.ll_saveImgview, "field 'll_saveImgview'", LinearLayout.class);
    target.ll_view1 = Utils.findRequiredViewAsType(source, R.id.ll_view1, "field 'll_view1'", LinearLayout.class);
    target.ll_view2 = Utils.findRequiredViewAsType(source, R.id.ll_view2, "field 'll_view2'", LinearLayout.class);
    target.ll_view3 = Utils.findRequiredViewAsType(source, R.id.ll_view3, "field 'll_view3'", LinearLayout.class);
    target.tv_text1 = Utils.findRequiredViewAsType(source, R.id.tv_text1, "field 'tv_text1'", TextView.class);
    target.tv_text2 = Utils.findRequiredViewAsType(source, R.id.tv_text2, "field 'tv_text2'", TextView.class);
    target.tv_text3 = Utils.findRequiredViewAsType(source, R.id.tv_text3, "field 'tv_text3'", TextView.class);
    target.tv_text4 = Utils.findRequiredViewAsType(source, R.id.tv_text4, "field 'tv_text4'", TextView.class);
    target.tv_tv1 = Utils.findRequiredViewAsType(source, R.id.tv_tv1, "field 'tv_tv1'", TextView.class);
    target.tv_tv2 = Utils.findRequiredViewAsType(source, R.id.tv_tv2, "field 'tv_tv2'", TextView.class);
    target.tv_tv3 = Utils.findRequiredViewAsType(source, R.id.tv_tv3, "field 'tv_tv3'", TextView.class);
    target.riv_logo = Utils.findRequiredViewAsType(source, R.id.riv_logo, "field 'riv_logo'", RoundImageView.class);
    target.riv_code = Utils.findRequiredViewAsType(source, R.id.riv_code, "field 'riv_code'", RoundImageView.class);
    target.fl_v1 = Utils.findRequiredViewAsType(source, R.id.fl_v1, "field 'fl_v1'", FrameLayout.class);
    target.iv_v2 = Utils.findRequiredViewAsType(source, R.id.iv_v2, "field 'iv_v2'", ImageView.class);
    target.tv_shopname = Utils.findRequiredViewAsType(source, R.id.tv_shopname, "field 'tv_shopname'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareCouponAct target = this.target;
    // A second call throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_backBtn = null;
    target.tv_act_title = null;
    target.tv_btn1 = null;
    target.ll_saveImgview = null;
    target.ll_view1 = null;
    target.ll_view2 = null;
    target.ll_view3 = null;
    target.tv_text1 = null;
    target.tv_text2 = null;
    target.tv_text3 = null;
    target.tv_text4 = null;
    target.tv_tv1 = null;
    target.tv_tv2 = null;
    target.tv_tv3 = null;
    target.riv_logo = null;
    target.riv_code = null;
    target.fl_v1 = null;
    target.iv_v2 = null;
    target.tv_shopname = null;

    // The listeners capture target, so removing them stops the views from holding a reference to
    // the activity.
    ivBackBtnView.setOnClickListener(null);
    ivBackBtnView = null;
    tvBtn1View.setOnClickListener(null);
    tvBtn1View = null;
  }
}
