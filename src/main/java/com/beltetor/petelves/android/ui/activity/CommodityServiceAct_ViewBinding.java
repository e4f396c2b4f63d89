/*
 * Binds a CommodityServiceAct's search, header, tab and list views from a root view into the
 * activity's fields. Four of those views are routed to the activity's one onClick handler through
 * debouncing listeners. Those four are kept here so that unbind, after nulling the activity's
 * fields, can detach each listener and drop the activity reference it captures. unbind is
 * single-use: a second call finds target null and throws.
 */
package com.beltetor.petelves.android.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.views.SlideRecyclerView;
import com.beltetor.petelves.android.views.VerticalSwipeRefreshLayout;

public class CommodityServiceAct_ViewBinding implements Unbinder {
  /**
   * Cleared by the first unbind; a null value means the bindings are already gone.
   */
  private CommodityServiceAct target;

  /**
   * Held because three of these views are also activity fields that unbind nulls, and the fourth
   * is never stored on the activity at all.
   */
  private View tvSerchaddView;
  private View ivBackBtnView;
  private View ivBtnView;
  private View qrcpdeView;

  @UiThread
  public CommodityServiceAct_ViewBinding(CommodityServiceAct target) {
    // Uses the window's decor view as root, so the activity's content must already be set for the
    // required lookups to succeed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommodityServiceAct_ViewBinding(final CommodityServiceAct target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_serchadd, "field 'tvSerchadd' and method 'onClick'");
    target.tvSerchadd = Utils.castView(view, R.id.tv_serchadd, "field 'tvSerchadd'", TextView.class);
    tvSerchaddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'ivBackBtn' and method 'onClick'");
    target.ivBackBtn = Utils.castView(view, R.id.iv_backBtn, "field 'ivBackBtn'", ImageView.class);
    ivBackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvActTitle = Utils.findRequiredViewAsType(source, R.id.tv_act_title, "field 'tvActTitle'", TextView.class);
    // tvActBtn gets only a field here and no click listener, so taps on it do not reach onClick.
    target.tvActBtn = Utils.findRequiredViewAsType(source, R.id.tv_act_btn, "field 'tvActBtn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_Btn, "field 'ivBtn' and method 'onClick'");
    target.ivBtn = Utils.castView(view, R.id.iv_Btn, "field 'ivBtn'", ImageView.class);
    ivBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.recyclerViewLeft = Utils.findRequiredViewAsType(source, R.id.recyclerViewLeft, "field 'recyclerViewLeft'", RecyclerView.class);
    // The right list must be a SlideRecyclerView. The typed lookup fails construction if the view
    // under that id has another type.
    target.recyclerViewRight = Utils.findRequiredViewAsType(source, R.id.recyclerViewRight, "field 'recyclerViewRight'", SlideRecyclerView.class);
    target.null_view = Utils.findRequiredViewAsType(source, R.id.null_view, "field 'null_view'", LinearLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'", VerticalSwipeRefreshLayout.class);
    // iv_qrcpde is bound for its click only: no activity field receives it, so qrcpdeView is the
    // sole reference unbind can use to remove its listener.
    view = Utils.findRequiredView(source, R.id.iv_qrcpde, "method 'onClick'");
    qrcpdeView = view;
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
    // Reading and clearing target before anything else makes a repeated call throw rather than
    // touch the activity again.
    CommodityServiceAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSerchadd = null;
    target.etSearch = null;
    target.ivBackBtn = null;
    target.tvActTitle = null;
    target.tvActBtn = null;
    target.ivBtn = null;
    target.mTabLayout = null;
    target.recyclerViewLeft = null;
    target.recyclerViewRight = null;
    target.null_view = null;
    target.swipeRefreshLayout = null;

    // Listeners are removed after the fields are nulled. Each removal ends the view's hold on the
    // activity, which its anonymous listener captured.
    tvSerchaddView.setOnClickListener(null);
    tvSerchaddView = null;
    ivBackBtnView.setOnClickListener(null);
    ivBackBtnView = null;
    ivBtnView.setOnClickListener(null);
    ivBtnView = null;
    qrcpdeView.setOnClickListener(null);
    qrcpdeView = null;
  }
}
