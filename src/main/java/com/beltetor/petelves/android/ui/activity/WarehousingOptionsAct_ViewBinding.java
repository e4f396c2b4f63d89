/*
 * Binds WarehousingOptionsAct's title, tab bar, left and right recycler views, refresh layout,
 * empty-state view and selection-count label from a root view. It also makes the back and
 * next-step views call the activity's onClick. Binding is done entirely in the constructor, and
 * unbind reverses it exactly once.
 */
package com.beltetor.petelves.android.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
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
 * Wires WarehousingOptionsAct's fields to its layout and sends clicks on the back button and the
 * confirm button to WarehousingOptionsAct.onClick.
 */
public class WarehousingOptionsAct_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private WarehousingOptionsAct target;

  private View ivBackBtnView;
  private View tvNextStepBtnView;

  @UiThread
  public WarehousingOptionsAct_ViewBinding(WarehousingOptionsAct target) {
    // Decor view as root: the layout must be in place before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WarehousingOptionsAct_ViewBinding(final WarehousingOptionsAct target, View source) {
    this.target = target;

    View view;
    // If the id is not found under the root, an IllegalStateException is thrown with this
    // description; a view of another type makes castView throw.
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
    target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
    ivBackBtnView = view;
    // Both clickable views share the activity's single onClick, so it must switch on the view id.
    // The debouncing listener ignores clicks that arrive before the previous one's re-enable has
    // run on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_act_title = Utils.findRequiredViewAsType(source, R.id.tv_act_title, "field 'tv_act_title'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.recyclerViewLeft = Utils.findRequiredViewAsType(source, R.id.recyclerViewLeft, "field 'recyclerViewLeft'", RecyclerView.class);
    target.recyclerViewRight = Utils.findRequiredViewAsType(source, R.id.recyclerViewRight, "field 'recyclerViewRight'", RecyclerView.class);
    // Cast to the app's VerticalSwipeRefreshLayout, so the view with this id in the layout must be
    // of that class.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'", VerticalSwipeRefreshLayout.class);
    target.null_view = Utils.findRequiredViewAsType(source, R.id.null_view, "field 'null_view'", LinearLayout.class);
    target.tv_selNum = Utils.findRequiredViewAsType(source, R.id.tv_selNum, "field 'tv_selNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_nextStepBtn, "field 'tv_nextStepBtn' and method 'onClick'");
    target.tv_nextStepBtn = Utils.castView(view, R.id.tv_nextStepBtn, "field 'tv_nextStepBtn'", TextView.class);
    tvNextStepBtnView = view;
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
    WarehousingOptionsAct target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null and must not be touched.
    target.iv_backBtn = null;
    target.tv_act_title = null;
    target.mTabLayout = null;
    target.recyclerViewLeft = null;
    target.recyclerViewRight = null;
    target.swipeRefreshLayout = null;
    target.null_view = null;
    target.tv_selNum = null;
    target.tv_nextStepBtn = null;

    // Removing the listeners drops their references to the target.
    ivBackBtnView.setOnClickListener(null);
    ivBackBtnView = null;
    tvNextStepBtnView.setOnClickListener(null);
    tvNextStepBtnView = null;
  }
}
