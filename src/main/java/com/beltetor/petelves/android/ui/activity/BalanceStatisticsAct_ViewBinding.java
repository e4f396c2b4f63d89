/*
 * Finds the statistics screen's views by id under a root view and assigns them to the activity's
 * fields, wiring the back, clear and search buttons to the activity's onClick. The three clickable
 * views are also held here, because unbind needs them to remove the listeners after clearing the
 * activity's fields. A binding can be unbound once, and a second call throws.
 */
package com.beltetor.petelves.android.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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
import com.beltetor.petelves.android.views.VerticalSwipeRefreshLayout;

public class BalanceStatisticsAct_ViewBinding implements Unbinder {
  private BalanceStatisticsAct target;

  /**
   * Reference kept only for detaching the click listener in unbind.
   */
  private View backBtnView;

  private View clearBtnView;

  private View sousuoBtnView;

  /**
   * Resolves views from the window's decor view, so it works only after the activity's layout has
   * been set.
   */
  @UiThread
  public BalanceStatisticsAct_ViewBinding(BalanceStatisticsAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BalanceStatisticsAct_ViewBinding(final BalanceStatisticsAct target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks iv_backBtn, so a layout mismatch fails when the screen binds
    // rather than later at first use.
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
    target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
    backBtnView = view;
    // Clicks that follow one another too quickly are dropped by the debouncing listener; the rest
    // reach onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_act_title = Utils.findRequiredViewAsType(source, R.id.tv_act_title, "field 'tv_act_title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'", VerticalSwipeRefreshLayout.class);
    target.null_view = Utils.findRequiredViewAsType(source, R.id.null_view, "field 'null_view'", LinearLayout.class);
    target.tv_totalQuantity = Utils.findRequiredViewAsType(source, R.id.tv_totalQuantity, "field 'tv_totalQuantity'", TextView.class);
    target.tv_totalPrice = Utils.findRequiredViewAsType(source, R.id.tv_totalPrice, "field 'tv_totalPrice'", TextView.class);
    target.ll_numPriceView = Utils.findRequiredViewAsType(source, R.id.ll_numPriceView, "field 'll_numPriceView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_clearBtn, "field 'iv_clearBtn' and method 'onClick'");
    target.iv_clearBtn = Utils.castView(view, R.id.iv_clearBtn, "field 'iv_clearBtn'", ImageView.class);
    clearBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The search box is bound without a listener here; the activity attaches its own text watcher
    // in initViews.
    target.et_searchCont = Utils.findRequiredViewAsType(source, R.id.et_searchCont, "field 'et_searchCont'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sousuoBtn, "field 'tv_sousuoBtn' and method 'onClick'");
    target.tv_sousuoBtn = Utils.castView(view, R.id.tv_sousuoBtn, "field 'tv_sousuoBtn'", TextView.class);
    sousuoBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_symbol = Utils.findRequiredViewAsType(source, R.id.tv_symbol, "field 'tv_symbol'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BalanceStatisticsAct target = this.target;
    // Clearing target first is what lets a repeated unbind be detected and rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_backBtn = null;
    target.tv_act_title = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.null_view = null;
    target.tv_totalQuantity = null;
    target.tv_totalPrice = null;
    target.ll_numPriceView = null;
    target.iv_clearBtn = null;
    target.et_searchCont = null;
    target.tv_sousuoBtn = null;
    target.tv_symbol = null;

    // Detaching the listeners removes the anonymous classes' references to the activity from views
    // that may outlive it.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    clearBtnView.setOnClickListener(null);
    clearBtnView = null;
    sousuoBtnView.setOnClickListener(null);
    sousuoBtnView = null;
  }
}
