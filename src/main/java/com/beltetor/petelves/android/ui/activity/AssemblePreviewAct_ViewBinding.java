/*
 * Connects AssemblePreviewAct's annotated fields to the views in its layout and routes back-button
 * clicks to its onClick. The constructor looks up each id in the source view, casts it to the
 * field's type and assigns it. unbind reverses this by clearing every field and the stored click
 * listener. unbind may be called only once per binding.
 */
package com.beltetor.petelves.android.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.banner.layoutmanager.BannerLayout;

public class AssemblePreviewAct_ViewBinding implements Unbinder {
  /**
   * Holds the activity being bound. unbind sets it to null, and a second unbind uses that to
   * detect the repeat.
   */
  private AssemblePreviewAct target;

  /**
   * Keeps the back button view so unbind can remove its click listener after the activity's field
   * has been cleared.
   */
  private View iv_backBtnView;

  @UiThread
  public AssemblePreviewAct_ViewBinding(AssemblePreviewAct target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssemblePreviewAct_ViewBinding(final AssemblePreviewAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the message names both the field and the
    // onClick method that need it.
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
    target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
    iv_backBtnView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives while an earlier one is
    // still being handled, then forwards the view to the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_act_title = Utils.findRequiredViewAsType(source, R.id.tv_act_title, "field 'tv_act_title'", TextView.class);
    target.recyclerBanner = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerBanner'", BannerLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_oldprice = Utils.findRequiredViewAsType(source, R.id.tv_oldprice, "field 'tv_oldprice'", TextView.class);
    target.ll_imgView = Utils.findRequiredViewAsType(source, R.id.ll_imgView, "field 'll_imgView'", LinearLayout.class);
    target.tv_price1 = Utils.findRequiredViewAsType(source, R.id.tv_price1, "field 'tv_price1'", TextView.class);
    target.tv_price2 = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'tv_price2'", TextView.class);
    target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssemblePreviewAct target = this.target;
    // A second call finds target already null and throws instead of clearing views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_backBtn = null;
    target.tv_act_title = null;
    target.recyclerBanner = null;
    target.tv_title = null;
    target.tv_price = null;
    target.tv_oldprice = null;
    target.ll_imgView = null;
    target.tv_price1 = null;
    target.tv_price2 = null;
    target.tv_text = null;

    iv_backBtnView.setOnClickListener(null);
    iv_backBtnView = null;
  }
}
