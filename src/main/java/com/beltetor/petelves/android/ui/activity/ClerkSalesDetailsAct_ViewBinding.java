/*
 * Looks up each view ClerkSalesDetailsAct needs by id, assigns it to the matching field, and
 * routes back-button clicks to the activity's onClick; unbind reverses all of this. Lookups are
 * required ones, so a missing id fails at bind time, and the activity's content view must already
 * be set.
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

public class ClerkSalesDetailsAct_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which is how a second unbind is detected.
   */
  private ClerkSalesDetailsAct target;

  /**
   * Kept so unbind can remove the click listener.
   */
  private View ivBackBtnView;

  @UiThread
  public ClerkSalesDetailsAct_ViewBinding(ClerkSalesDetailsAct target) {
    // Searches the whole window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClerkSalesDetailsAct_ViewBinding(final ClerkSalesDetailsAct target, View source) {
    this.target = target;

    View view;
    // The back button is both a field and a click target, so it is looked up once and used for
    // both.
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
    target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
    ivBackBtnView = view;
    // Debouncing listener that forwards clicks to the activity's onClick and drops rapid repeats.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_act_title = Utils.findRequiredViewAsType(source, R.id.tv_act_title, "field 'tv_act_title'", TextView.class);
    target.tv_act_btn = Utils.findRequiredViewAsType(source, R.id.tv_act_btn, "field 'tv_act_btn'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'", VerticalSwipeRefreshLayout.class);
    target.null_view = Utils.findRequiredViewAsType(source, R.id.null_view, "field 'null_view'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClerkSalesDetailsAct target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_backBtn = null;
    target.tv_act_title = null;
    target.tv_act_btn = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.null_view = null;

    // Detaching the listener drops its reference to the activity.
    ivBackBtnView.setOnClickListener(null);
    ivBackBtnView = null;
  }
}
