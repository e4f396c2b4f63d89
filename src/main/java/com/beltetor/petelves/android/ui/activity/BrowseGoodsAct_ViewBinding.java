/*
 * Assigns BrowseGoodsAct's nine view fields from its layout once, at construction. The back button
 * is the one view given a listener, and unbind clears all the fields again.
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

/**
 * Binds the goods preview: picture banner, title, prices, stock, type and the detail picture
 * column; the back button goes to BrowseGoodsAct.onClick.
 */
public class BrowseGoodsAct_ViewBinding implements Unbinder {
  private BrowseGoodsAct target;

  private View ivBackBtnView;

  @UiThread
  public BrowseGoodsAct_ViewBinding(BrowseGoodsAct target) {
    // Binds within the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrowseGoodsAct_ViewBinding(final BrowseGoodsAct target, View source) {
    this.target = target;

    View view;
    // Throws with the field and method named if the id is absent or the view has another type.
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
    // The layout id recycler fills the field recyclerBanner, so both names must stay paired when
    // either changes.
    target.recyclerBanner = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerBanner'", BannerLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_oldprice = Utils.findRequiredViewAsType(source, R.id.tv_oldprice, "field 'tv_oldprice'", TextView.class);
    target.tv_stock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'tv_stock'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.ll_imgView = Utils.findRequiredViewAsType(source, R.id.ll_imgView, "field 'll_imgView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrowseGoodsAct target = this.target;
    // Bindings can be cleared only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_backBtn = null;
    target.tv_act_title = null;
    target.recyclerBanner = null;
    target.tv_title = null;
    target.tv_price = null;
    target.tv_oldprice = null;
    target.tv_stock = null;
    target.tv_type = null;
    target.ll_imgView = null;

    // The stored back-button view lets its listener be removed, releasing the activity.
    ivBackBtnView.setOnClickListener(null);
    ivBackBtnView = null;
  }
}
