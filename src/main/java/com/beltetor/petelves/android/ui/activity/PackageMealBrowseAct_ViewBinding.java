/*
 * Connects PackageMealBrowseAct to its layout: each annotated field is looked up by id in the
 * source view and assigned, and the back button's clicks are forwarded to the activity's onClick.
 * unbind reverses this by nulling every field and removing the click listener, and it may run only
 * once.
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
import com.beltetor.petelves.android.views.TextViewTimer;

public class PackageMealBrowseAct_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null afterwards marks the binding as already
   * released.
   */
  private PackageMealBrowseAct target;

  /**
   * Kept separately so unbind can remove the click listener after the target field has been
   * nulled.
   */
  private View backBtnView;

  @UiThread
  public PackageMealBrowseAct_ViewBinding(PackageMealBrowseAct target) {
    // With only an activity given, views are looked up from its window's decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PackageMealBrowseAct_ViewBinding(final PackageMealBrowseAct target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming the field and method if the layout lacks
    // this id.
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
    target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
    backBtnView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so onClick does not run twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Each remaining view is found and cast to its declared type; a missing id or a wrong widget
    // type fails here instead of later.
    target.tv_act_title = Utils.findRequiredViewAsType(source, R.id.tv_act_title, "field 'tv_act_title'", TextView.class);
    target.recyclerBanner = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerBanner'", BannerLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_oldprice = Utils.findRequiredViewAsType(source, R.id.tv_oldprice, "field 'tv_oldprice'", TextView.class);
    target.ll_imgView = Utils.findRequiredViewAsType(source, R.id.ll_imgView, "field 'll_imgView'", LinearLayout.class);
    target.tv_price1 = Utils.findRequiredViewAsType(source, R.id.tv_price1, "field 'tv_price1'", TextView.class);
    target.tv_price2 = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'tv_price2'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tvFlashTime = Utils.findRequiredViewAsType(source, R.id.tvFlashTime, "field 'tvFlashTime'", TextViewTimer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PackageMealBrowseAct target = this.target;
    // A second unbind throws rather than silently clearing the fields again.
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
    target.tv_type = null;
    target.tvFlashTime = null;

    // Removing the listener stops clicks from reaching an activity whose fields are now null.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
