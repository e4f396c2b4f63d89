/*
 * Binds a ChoiceBackgroundAct's views to its fields and sends clicks on the back and action
 * buttons to its onClick. The constructor looks up each required view under a root view and stores
 * it in the activity. Two of those views also get a click listener, and they are kept here as
 * well. unbind later nulls the fields and removes those two listeners, and it may run only once
 * per instance.
 */
package com.beltetor.petelves.android.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.views.FScrollView;
import com.beltetor.petelves.android.views.RoundImageView;
import com.beltetor.petelves.android.views.VerticalSwipeRefreshLayout;

public class ChoiceBackgroundAct_ViewBinding implements Unbinder {
  private ChoiceBackgroundAct target;

  private View view2131690551;

  private View view2131690553;

  @UiThread
  public ChoiceBackgroundAct_ViewBinding(ChoiceBackgroundAct target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // or every lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoiceBackgroundAct_ViewBinding(final ChoiceBackgroundAct target, View source) {
    this.target = target;

    View view;
    // Throws an IllegalStateException carrying this description if the layout lacks the id, so a
    // missing view fails at bind time instead of as a later null dereference.
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
    target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
    // Held only so unbind can detach this view's listener.
    view2131690551 = view;
    // The debouncing listener drops repeat clicks that arrive before it re-enables itself on a
    // later main-loop pass, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Finds and casts in one step, and throws if the view is of another class rather than leaving
    // a wrongly typed field.
    target.tv_act_title = Utils.findRequiredViewAsType(source, R.id.tv_act_title, "field 'tv_act_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_act_btn, "field 'tv_act_btn' and method 'onClick'");
    target.tv_act_btn = Utils.castView(view, R.id.tv_act_btn, "field 'tv_act_btn'", TextView.class);
    view2131690553 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", RoundImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'", VerticalSwipeRefreshLayout.class);
    target.fsv_view = Utils.findRequiredViewAsType(source, R.id.fsv_view, "field 'fsv_view'", FScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoiceBackgroundAct target = this.target;
    // A second unbind fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_backBtn = null;
    target.tv_act_title = null;
    target.tv_act_btn = null;
    target.iv_img = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.fsv_view = null;

    // The anonymous listeners capture target, so leaving them attached would keep the activity
    // reachable from its views after unbinding.
    view2131690551.setOnClickListener(null);
    view2131690551 = null;
    view2131690553.setOnClickListener(null);
    view2131690553 = null;
  }
}
