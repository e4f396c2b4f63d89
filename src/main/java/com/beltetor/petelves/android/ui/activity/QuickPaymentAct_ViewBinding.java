/*
 * Assigns QuickPaymentAct's view fields from views found by id under a root view, and routes
 * clicks on the back button, customer-type label and time label to the activity's onClick. The
 * constructor fills every field. unbind undoes this once: it nulls each field and removes the
 * three click listeners through the view references kept for that purpose.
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

public class QuickPaymentAct_ViewBinding implements Unbinder {
  private QuickPaymentAct target;

  /**
   * Each of these three fields holds a clickable view so that unbind can remove its listener after
   * the activity's fields are nulled.
   */
  private View view2131690551;

  private View view2131690305;

  private View view2131690252;

  @UiThread
  public QuickPaymentAct_ViewBinding(QuickPaymentAct target) {
    // With only the activity given, the whole window's decor view is the root searched for each
    // id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuickPaymentAct_ViewBinding(final QuickPaymentAct target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method for the error raised when the view is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
    target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
    view2131690551 = view;
    // The three click listeners all forward to the same onClick, which branches on the view id.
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
    view = Utils.findRequiredView(source, R.id.tv_dataType, "field 'tv_dataType' and method 'onClick'");
    target.tv_dataType = Utils.castView(view, R.id.tv_dataType, "field 'tv_dataType'", TextView.class);
    view2131690305 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_selTime, "field 'tv_selTime' and method 'onClick'");
    target.tv_selTime = Utils.castView(view, R.id.tv_selTime, "field 'tv_selTime'", TextView.class);
    view2131690252 = view;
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
    QuickPaymentAct target = this.target;
    // A second call fails, so bindings are cleared only once.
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

    // Listeners are removed so the views no longer hold references back to the activity.
    view2131690551.setOnClickListener(null);
    view2131690551 = null;
    view2131690305.setOnClickListener(null);
    view2131690305 = null;
    view2131690252.setOnClickListener(null);
    view2131690252 = null;
  }
}
