/*
 * Looks up each view SuccessfulOnShelfAct uses inside a root view and stores it in the activity's
 * fields. The back and submission buttons share the activity's one onClick, which must tell them
 * apart by view id. Every lookup is required, so a layout missing an id, or holding another view
 * type under it, fails when this is constructed. The two clickable views are also kept here,
 * because unbind() needs them after it has already nulled the activity's fields.
 */
package com.beltetor.petelves.android.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.petelves.android.R;

/**
 * Binds SuccessfulOnShelfAct's views and sends their clicks to target.onClick;
 * unbind() releases them again.
 */
public class SuccessfulOnShelfAct_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind(), which nulls it; a second call then sees
   * null and throws.
   */
  private SuccessfulOnShelfAct target;

  /**
   * Kept only so unbind() can take the click listener off the back button again.
   */
  private View ivBackBtnView;
  private View tvSubmissionBtnView;

  @UiThread
  public SuccessfulOnShelfAct_ViewBinding(SuccessfulOnShelfAct target) {
    // The decor view is the search root, so the activity's layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuccessfulOnShelfAct_ViewBinding(final SuccessfulOnShelfAct target, View source) {
    this.target = target;

    View view;
    // The untyped view is fetched first because it is needed both for the typed field and for
    // attaching the listener.
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
    target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
    ivBackBtnView = view;
    // The listener calls the activity captured as final in the constructor, not this.target, so
    // taps still reach it until the listener is removed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_act_title = Utils.findRequiredViewAsType(source, R.id.tv_act_title, "field 'tv_act_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submissionBtn, "field 'tv_submissionBtn' and method 'onClick'");
    target.tv_submissionBtn = Utils.castView(view, R.id.tv_submissionBtn, "field 'tv_submissionBtn'", TextView.class);
    tvSubmissionBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_price1 = Utils.findRequiredViewAsType(source, R.id.tv_price1, "field 'tv_price1'", TextView.class);
    target.tv_price2 = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'tv_price2'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.ll_saveImgview = Utils.findRequiredViewAsType(source, R.id.ll_saveImgview, "field 'll_saveImgview'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuccessfulOnShelfAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any later unbind() throw at once instead of
    // touching the fields a second time.
    this.target = null;

    target.iv_backBtn = null;
    target.tv_act_title = null;
    target.tv_submissionBtn = null;
    target.recyclerView = null;
    target.iv_logo = null;
    target.tv_title = null;
    target.tv_type = null;
    target.tv_price1 = null;
    target.tv_price2 = null;
    target.tv_name = null;
    target.iv_img = null;
    target.ll_saveImgview = null;

    // The listeners are removed through the views kept here because the activity's typed fields
    // are already null at this point.
    ivBackBtnView.setOnClickListener(null);
    ivBackBtnView = null;
    tvSubmissionBtnView.setOnClickListener(null);
    tvSubmissionBtnView = null;
  }
}
