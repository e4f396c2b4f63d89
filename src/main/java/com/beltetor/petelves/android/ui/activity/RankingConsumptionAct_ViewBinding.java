/*
 * Connects RankingConsumptionAct's view fields to views found by id under a root view, and routes
 * clicks on the back button, the data-type label and the time label to target.onClick through
 * debouncing listeners. Lookups made with findRequiredView fail with an exception when an id is
 * absent from the layout. unbind must come after the constructor: it nulls every bound field,
 * detaches the three click listeners, and throws if called a second time.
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

public class RankingConsumptionAct_ViewBinding implements Unbinder {
  /**
   * Held until unbind; cleared there to mark the binding as released.
   */
  private RankingConsumptionAct target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View iv_backBtnView;
  private View tv_dataTypeView;
  private View tv_selTimeView;

  @UiThread
  public RankingConsumptionAct_ViewBinding(RankingConsumptionAct target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RankingConsumptionAct_ViewBinding(final RankingConsumptionAct target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method for the error raised when the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
    target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
    iv_backBtnView = view;
    // The debouncing listener ignores rapid repeat clicks before forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three clickable views share onClick, which dispatches on the view id.
        target.onClick(p0);
      }
    });
    target.tv_act_title = Utils.findRequiredViewAsType(source, R.id.tv_act_title, "field 'tv_act_title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'", VerticalSwipeRefreshLayout.class);
    target.null_view = Utils.findRequiredViewAsType(source, R.id.null_view, "field 'null_view'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_dataType, "field 'tv_dataType' and method 'onClick'");
    target.tv_dataType = Utils.castView(view, R.id.tv_dataType, "field 'tv_dataType'", TextView.class);
    tv_dataTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_selTime, "field 'tv_selTime' and method 'onClick'");
    target.tv_selTime = Utils.castView(view, R.id.tv_selTime, "field 'tv_selTime'", TextView.class);
    tv_selTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_typeView = Utils.findRequiredViewAsType(source, R.id.ll_typeView, "field 'll_typeView'", LinearLayout.class);
    target.tv_totalQuantity = Utils.findRequiredViewAsType(source, R.id.tv_totalQuantity, "field 'tv_totalQuantity'", TextView.class);
    target.tv_totalPrice = Utils.findRequiredViewAsType(source, R.id.tv_totalPrice, "field 'tv_totalPrice'", TextView.class);
    target.ll_numPriceView = Utils.findRequiredViewAsType(source, R.id.ll_numPriceView, "field 'll_numPriceView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankingConsumptionAct target = this.target;
    // A second unbind fails here instead of silently repeating the teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_backBtn = null;
    target.tv_act_title = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.null_view = null;
    target.tv_dataType = null;
    target.tv_selTime = null;
    target.ll_typeView = null;
    target.tv_totalQuantity = null;
    target.tv_totalPrice = null;
    target.ll_numPriceView = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous listener objects.
    iv_backBtnView.setOnClickListener(null);
    iv_backBtnView = null;
    tv_dataTypeView.setOnClickListener(null);
    tv_dataTypeView = null;
    tv_selTimeView.setOnClickListener(null);
    tv_selTimeView = null;
  }
}
