/*
 * Looks up UserStatisticsAct's nine views inside a root view and stores them in its fields,
 * attaching a debounced listener to the three clickable ones so each tap reaches the activity's
 * shared onClick. Every lookup is required, so a layout that lacks an id, or uses another view
 * type for one, fails when this is constructed. unbind() may run only once; it nulls the
 * activity's fields and then removes the listeners through the views kept here.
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

/**
 * Wires UserStatisticsAct's fields to its layout and sends clicks on the back button, the ranking
 * button and the period text to UserStatisticsAct.onClick.
 */
public class UserStatisticsAct_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind(); a second call sees null and throws.
   */
  private UserStatisticsAct target;

  /**
   * The clickable views are held here as plain Views because the activity's typed fields are
   * nulled before the listeners are removed.
   */
  private View ivBackBtnView;
  private View tvActBtnView;
  private View tvSelTimeView;

  @UiThread
  public UserStatisticsAct_ViewBinding(UserStatisticsAct target) {
    // The decor view is the search root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserStatisticsAct_ViewBinding(final UserStatisticsAct target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
    target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
    ivBackBtnView = view;
    // The listener calls the activity captured as final in the constructor, not this.target, so
    // taps reach it until the listener itself is removed.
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
    // tv_selTime is both a field, whose text the activity reads and rewrites, and a click source
    // that opens the time dialog.
    view = Utils.findRequiredView(source, R.id.tv_selTime, "field 'tv_selTime' and method 'onClick'");
    target.tv_selTime = Utils.castView(view, R.id.tv_selTime, "field 'tv_selTime'", TextView.class);
    tvSelTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_totalQuantity = Utils.findRequiredViewAsType(source, R.id.tv_totalQuantity, "field 'tv_totalQuantity'", TextView.class);
    target.tv_totalPrice = Utils.findRequiredViewAsType(source, R.id.tv_totalPrice, "field 'tv_totalPrice'", TextView.class);
    // The field is typed VerticalSwipeRefreshLayout, so the view under this id must be that class
    // or the cast fails here.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'", VerticalSwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.null_view = Utils.findRequiredViewAsType(source, R.id.null_view, "field 'null_view'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserStatisticsAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields are nulled makes any later unbind() throw instead of
    // repeating the work.
    this.target = null;

    target.iv_backBtn = null;
    target.tv_act_title = null;
    target.tv_act_btn = null;
    target.tv_selTime = null;
    target.tv_totalQuantity = null;
    target.tv_totalPrice = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.null_view = null;

    // Removing the listeners drops their references to the target.
    ivBackBtnView.setOnClickListener(null);
    ivBackBtnView = null;
    tvActBtnView.setOnClickListener(null);
    tvActBtnView = null;
    tvSelTimeView.setOnClickListener(null);
    tvSelTimeView = null;
  }
}
