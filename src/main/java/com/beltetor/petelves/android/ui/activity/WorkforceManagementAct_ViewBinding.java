/*
 * Binds WorkforceManagementAct's back button, title, header button, tab bar, refresh layout,
 * recycler view, empty view and add button from a root view. It makes the three clickable ones
 * call the activity's onClick; these are the same ids listed in that activity's @OnClick. Every
 * lookup is required, so a layout without any of these ids fails at binding time rather than
 * later.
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
 * Wires WorkforceManagementAct's fields to its layout and sends clicks on the back button, the
 * shift-settings button and the add button to WorkforceManagementAct.onClick.
 */
public class WorkforceManagementAct_ViewBinding implements Unbinder {
  /**
   * Null after unbind; used to reject a second unbind.
   */
  private WorkforceManagementAct target;

  /**
   * Clickable views are kept separately so unbind can detach their listeners after the activity's
   * fields are nulled.
   */
  private View ivBackBtnView;
  private View tvActBtnView;
  private View tvAddBtnView;

  @UiThread
  public WorkforceManagementAct_ViewBinding(WorkforceManagementAct target) {
    // Decor view as root: the activity's layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkforceManagementAct_ViewBinding(final WorkforceManagementAct target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
    target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
    ivBackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_act_title = Utils.findRequiredViewAsType(source, R.id.tv_act_title, "field 'tv_act_title'", TextView.class);
    // tv_act_btn is bound both as a field, which initTitle uses to set its text and visibility,
    // and as a click source.
    view = Utils.findRequiredView(source, R.id.tv_act_btn, "field 'tv_act_btn' and method 'onClick'");
    target.tv_act_btn = Utils.castView(view, R.id.tv_act_btn, "field 'tv_act_btn'", TextView.class);
    tvActBtnView = view;
    // Debounced: after one click, clicks on any debounced view are ignored until the main thread
    // runs the re-enable, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    // Must be the app's VerticalSwipeRefreshLayout, the type that the activity's field declares.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'", VerticalSwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.null_view = Utils.findRequiredViewAsType(source, R.id.null_view, "field 'null_view'", LinearLayout.class);
    // If tv_addBtn is not under the root, IllegalStateException is thrown quoting this
    // description.
    view = Utils.findRequiredView(source, R.id.tv_addBtn, "field 'tv_addBtn' and method 'onClick'");
    target.tv_addBtn = Utils.castView(view, R.id.tv_addBtn, "field 'tv_addBtn'", TextView.class);
    tvAddBtnView = view;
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
    WorkforceManagementAct target = this.target;
    // A second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, the activity's view fields are null. Callbacks that arrive later must check
    // them, as getContensDatas does for swipeRefreshLayout.
    target.iv_backBtn = null;
    target.tv_act_title = null;
    target.tv_act_btn = null;
    target.mTabLayout = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.null_view = null;
    target.tv_addBtn = null;

    // Removing the listeners drops their references to the target.
    ivBackBtnView.setOnClickListener(null);
    ivBackBtnView = null;
    tvActBtnView.setOnClickListener(null);
    tvActBtnView = null;
    tvAddBtnView.setOnClickListener(null);
    tvAddBtnView = null;
  }
}
