/*
 * Binds a StayShelfFrag's list views, selection-count label and put-away button to views found by
 * id under the source view, and sends button clicks to the fragment's onClick. unbind() nulls the
 * target, the five fields and the button's listener, and it may run only once, because a second
 * call throws.
 */
package com.beltetor.petelves.android.ui.childrenfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.views.VerticalSwipeRefreshLayout;

/**
 * Wires StayShelfFrag's fields to the views of its layout and sends clicks on the put-away button
 * to StayShelfFrag.onClick.
 */
public class StayShelfFrag_ViewBinding implements Unbinder {
  private StayShelfFrag target;

  /**
   * Kept so that unbind() can detach the click listener from the same view instance it was set on.
   */
  private View tvPutawayBtnView;

  @UiThread
  public StayShelfFrag_ViewBinding(final StayShelfFrag target, View source) {
    this.target = target;

    View view;
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'", VerticalSwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.null_view = Utils.findRequiredViewAsType(source, R.id.null_view, "field 'null_view'", LinearLayout.class);
    target.tv_selNum = Utils.findRequiredViewAsType(source, R.id.tv_selNum, "field 'tv_selNum'", TextView.class);
    // Fetched as a plain View so that one instance can be cast for the field and also receive the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_putawayBtn, "field 'tv_putawayBtn' and method 'onClick'");
    target.tv_putawayBtn = Utils.castView(view, R.id.tv_putawayBtn, "field 'tv_putawayBtn'", TextView.class);
    tvPutawayBtnView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, then passes
    // the clicked view to onClick.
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
    StayShelfFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeated unbind() stops at the check instead of running twice.
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.null_view = null;
    target.tv_selNum = null;
    target.tv_putawayBtn = null;

    // Removing the listeners drops their references to the target.
    tvPutawayBtnView.setOnClickListener(null);
    tvPutawayBtnView = null;
  }
}
