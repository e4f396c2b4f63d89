/*
 * Binds a PackageMealAct: a back button and an iv_Btn button that forward clicks to its onClick, a
 * title, a refresh layout and a list, the image and text fields from iv_img to tv_title, and
 * null_view. All fourteen lookups are required and typed, so a missing id or a view of another
 * class throws during construction. unbind nulls the fourteen fields and detaches the two
 * listeners, and it can be called only once.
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
import com.beltetor.petelves.android.views.SlideRecyclerView;
import com.beltetor.petelves.android.views.VerticalSwipeRefreshLayout;

/**
 * Binds PackageMealAct's views and sends their clicks to target.onClick;
 * unbind() releases them again.
 */
public class PackageMealAct_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which checks it to reject a repeated call.
   */
  private PackageMealAct target;

  /**
   * The two clickable views are held here so unbind can remove their listeners after the
   * activity's fields are cleared.
   */
  private View ivBackBtnView;
  private View ivBtnView;

  @UiThread
  public PackageMealAct_ViewBinding(PackageMealAct target) {
    // This searches the whole window, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PackageMealAct_ViewBinding(final PackageMealAct target, View source) {
    this.target = target;

    View view;
    // The back button is bound before the title; each lookup is independent, so this order changes
    // only which fields are set if a later lookup throws.
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
    target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
    ivBackBtnView = view;
    // The debouncing listener drops further taps until a reset posted to the main thread has run,
    // so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_act_title = Utils.findRequiredViewAsType(source, R.id.tv_act_title, "field 'tv_act_title'", TextView.class);
    // iv_Btn shares onClick with the back button, so the activity has to tell them apart by the
    // view it receives.
    view = Utils.findRequiredView(source, R.id.iv_Btn, "field 'iv_Btn' and method 'onClick'");
    target.iv_Btn = Utils.castView(view, R.id.iv_Btn, "field 'iv_Btn'", ImageView.class);
    ivBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two must be the project's VerticalSwipeRefreshLayout and SlideRecyclerView classes or
    // subclasses of them. A plain framework class at these ids fails the cast and throws.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'", VerticalSwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SlideRecyclerView.class);
    target.ll_saveImgview = Utils.findRequiredViewAsType(source, R.id.ll_saveImgview, "field 'll_saveImgview'", LinearLayout.class);
    // The image and text fields from here to tv_title get no listeners; the activity only reads or
    // updates them.
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_price1 = Utils.findRequiredViewAsType(source, R.id.tv_price1, "field 'tv_price1'", TextView.class);
    target.tv_price2 = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'tv_price2'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // null_view is a plain LinearLayout field without a listener.
    target.null_view = Utils.findRequiredViewAsType(source, R.id.null_view, "field 'null_view'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PackageMealAct target = this.target;
    // target is null only after an earlier unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, code in the activity that reads these fields gets null.
    target.iv_backBtn = null;
    target.tv_act_title = null;
    target.iv_Btn = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.ll_saveImgview = null;
    target.iv_img = null;
    target.iv_logo = null;
    target.tv_name = null;
    target.tv_price1 = null;
    target.tv_price2 = null;
    target.tv_type = null;
    target.tv_title = null;
    target.null_view = null;

    // Removing each listener drops the view's reference to an anonymous listener that captures the
    // activity.
    ivBackBtnView.setOnClickListener(null);
    ivBackBtnView = null;
    ivBtnView.setOnClickListener(null);
    ivBtnView = null;
  }
}
