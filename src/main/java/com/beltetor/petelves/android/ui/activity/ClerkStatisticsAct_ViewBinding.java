/*
 * Binds the views of the ClerkStatisticsAct layout into the activity's fields and sends clicks on
 * four of them to the activity's onClick. The one-argument constructor searches the window's decor
 * view; the two-argument one takes any root view. It looks up each id with Butterknife's Utils,
 * which throws if a required view is missing or has the wrong type. unbind clears every field and
 * click listener set here, and may run only once.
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
import com.beltetor.petelves.android.views.VerticalSwipeRefreshLayout;

public class ClerkStatisticsAct_ViewBinding implements Unbinder {
  private ClerkStatisticsAct target;

  /**
   * Holds the view found for iv_backBtn so unbind can remove its click listener; the next three
   * fields do the same for tv_selTime, ll_btn1 and ll_btn2.
   */
  private View view2131690551;

  private View view2131690252;

  private View view2131689988;

  private View view2131689991;

  @UiThread
  public ClerkStatisticsAct_ViewBinding(ClerkStatisticsAct target) {
    // Uses the whole window as the search root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClerkStatisticsAct_ViewBinding(final ClerkStatisticsAct target, View source) {
    this.target = target;

    View view;
    // Looked up as a plain View first because the same reference is cast into the field, stored
    // for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
    target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
    view2131690551 = view;
    // All four clickable views forward to the same target.onClick with the clicked view, so that
    // method has to tell them apart by id; the debouncing listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are found and cast in one step.
    target.tv_act_title = Utils.findRequiredViewAsType(source, R.id.tv_act_title, "field 'tv_act_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_selTime, "field 'tv_selTime' and method 'onClick'");
    target.tv_selTime = Utils.castView(view, R.id.tv_selTime, "field 'tv_selTime'", TextView.class);
    view2131690252 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_btn1, "field 'll_btn1' and method 'onClick'");
    target.ll_btn1 = Utils.castView(view, R.id.ll_btn1, "field 'll_btn1'", LinearLayout.class);
    view2131689988 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_btn2, "field 'll_btn2' and method 'onClick'");
    target.ll_btn2 = Utils.castView(view, R.id.ll_btn2, "field 'll_btn2'", LinearLayout.class);
    view2131689991 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_view1 = Utils.findRequiredViewAsType(source, R.id.tv_view1, "field 'tv_view1'", TextView.class);
    target.tv_view2 = Utils.findRequiredViewAsType(source, R.id.tv_view2, "field 'tv_view2'", TextView.class);
    target.tv_price1 = Utils.findRequiredViewAsType(source, R.id.tv_price1, "field 'tv_price1'", TextView.class);
    target.tv_price2 = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'tv_price2'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'", VerticalSwipeRefreshLayout.class);
    target.null_view = Utils.findRequiredViewAsType(source, R.id.null_view, "field 'null_view'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClerkStatisticsAct target = this.target;
    // The target reference doubles as the "still bound" flag, so a second call fails here instead
    // of running into null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_backBtn = null;
    target.tv_act_title = null;
    target.tv_selTime = null;
    target.ll_btn1 = null;
    target.ll_btn2 = null;
    target.tv_view1 = null;
    target.tv_view2 = null;
    target.tv_price1 = null;
    target.tv_price2 = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.null_view = null;

    // Removing each listener matters because the anonymous listeners capture the activity and
    // would keep it reachable through the views.
    view2131690551.setOnClickListener(null);
    view2131690551 = null;
    view2131690252.setOnClickListener(null);
    view2131690252 = null;
    view2131689988.setOnClickListener(null);
    view2131689988 = null;
    view2131689991.setOnClickListener(null);
    view2131689991 = null;
  }
}
