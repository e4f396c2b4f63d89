/*
 * Looks up the balance-flow screen's views by id under a given root view, stores them in the
 * activity's fields, and routes clicks on the back, top-screen and stock buttons to the activity's
 * onClick. Those three clickable views are also kept in private fields here so that unbind can
 * detach their listeners later. The views must already exist under the root when the constructor
 * runs. unbind clears every field it set and may run only once per binding.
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

public class BalanceFlowAct_ViewBinding implements Unbinder {
  private BalanceFlowAct target;

  /**
   * Kept only so unbind can remove the click listener; the same view is also stored on the
   * activity as iv_backBtn.
   */
  private View backBtnView;

  private View showTopScreeBtnView;

  private View stockBtnView;

  /**
   * Uses the window's decor view as the root, so the activity's content view has to be set before
   * this runs, or the required lookups fail.
   */
  @UiThread
  public BalanceFlowAct_ViewBinding(BalanceFlowAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BalanceFlowAct_ViewBinding(final BalanceFlowAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, and the description string
    // names the field and method in that error, so a layout mismatch fails as soon as the screen
    // binds.
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
    target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
    backBtnView = view;
    // The debouncing listener drops clicks that follow one another too quickly; the rest reach
    // onClick, which tells the three buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_act_title = Utils.findRequiredViewAsType(source, R.id.tv_act_title, "field 'tv_act_title'", TextView.class);
    target.ll_viewHeight = Utils.findRequiredViewAsType(source, R.id.ll_viewHeight, "field 'll_viewHeight'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_showTopScreeBtn, "field 'tv_showTopScreeBtn' and method 'onClick'");
    target.tv_showTopScreeBtn = Utils.castView(view, R.id.tv_showTopScreeBtn, "field 'tv_showTopScreeBtn'", TextView.class);
    showTopScreeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // v_bg is stored as a plain View, so it needs no typed lookup or cast.
    target.v_bg = Utils.findRequiredView(source, R.id.v_bg, "field 'v_bg'");
    view = Utils.findRequiredView(source, R.id.tv_stockBtn, "field 'tv_stockBtn' and method 'onClick'");
    target.tv_stockBtn = Utils.castView(view, R.id.tv_stockBtn, "field 'tv_stockBtn'", TextView.class);
    stockBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.null_view = Utils.findRequiredViewAsType(source, R.id.null_view, "field 'null_view'", LinearLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'", VerticalSwipeRefreshLayout.class);
    target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
    target.tv_recharge = Utils.findRequiredViewAsType(source, R.id.tv_recharge, "field 'tv_recharge'", TextView.class);
    target.tv_give = Utils.findRequiredViewAsType(source, R.id.tv_give, "field 'tv_give'", TextView.class);
    target.tv_consumption = Utils.findRequiredViewAsType(source, R.id.tv_consumption, "field 'tv_consumption'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BalanceFlowAct target = this.target;
    // A second unbind fails fast instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_backBtn = null;
    target.tv_act_title = null;
    target.ll_viewHeight = null;
    target.tv_showTopScreeBtn = null;
    target.v_bg = null;
    target.tv_stockBtn = null;
    target.recyclerView = null;
    target.null_view = null;
    target.swipeRefreshLayout = null;
    target.tv_balance = null;
    target.tv_recharge = null;
    target.tv_give = null;
    target.tv_consumption = null;

    // Removing the listeners drops the anonymous classes' references to the activity held by the
    // views.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    showTopScreeBtnView.setOnClickListener(null);
    showTopScreeBtnView = null;
    stockBtnView.setOnClickListener(null);
    stockBtnView = null;
  }
}
