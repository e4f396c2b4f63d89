/*
 * Binds a ChooseCommodityAct's views to its fields and sends clicks from six views to its single
 * onClick method. Those views are the back, next-step, show, clear and search buttons and
 * tv_act_btn. The constructor finds every view under one root, assigns fields, and keeps each
 * clickable view in its own field so its listener can be removed later. unbind nulls the
 * activity's fields and detaches those six listeners. It works once per instance, because a second
 * call throws.
 */
package com.beltetor.petelves.android.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.views.VerticalSwipeRefreshLayout;

public class ChooseCommodityAct_ViewBinding implements Unbinder {
  private ChooseCommodityAct target;

  private View view2131690551;

  private View view2131689669;

  private View view2131689666;

  private View view2131689658;

  private View view2131689659;

  private View view2131690553;

  @UiThread
  public ChooseCommodityAct_ViewBinding(ChooseCommodityAct target) {
    // Needs the content view already set, since lookups run against the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseCommodityAct_ViewBinding(final ChooseCommodityAct target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with this description if the id is absent, so the constructor
    // either binds every view or returns no binding at all.
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
    target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
    view2131690551 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same onClick, which must tell its callers apart by the view
        // it is given.
        target.onClick(p0);
      }
    });
    target.tv_act_title = Utils.findRequiredViewAsType(source, R.id.tv_act_title, "field 'tv_act_title'", TextView.class);
    // iv_Btn is stored but gets no listener here, so its clicks are not routed to onClick by this
    // binding.
    target.iv_Btn = Utils.findRequiredViewAsType(source, R.id.iv_Btn, "field 'iv_Btn'", ImageView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.recyclerViewLeft = Utils.findRequiredViewAsType(source, R.id.recyclerViewLeft, "field 'recyclerViewLeft'", RecyclerView.class);
    target.recyclerViewRight = Utils.findRequiredViewAsType(source, R.id.recyclerViewRight, "field 'recyclerViewRight'", RecyclerView.class);
    target.null_view = Utils.findRequiredViewAsType(source, R.id.null_view, "field 'null_view'", LinearLayout.class);
    target.tv_selNum = Utils.findRequiredViewAsType(source, R.id.tv_selNum, "field 'tv_selNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_nextStepBtn, "field 'tv_nextStepBtn' and method 'onClick'");
    target.tv_nextStepBtn = Utils.castView(view, R.id.tv_nextStepBtn, "field 'tv_nextStepBtn'", TextView.class);
    // Kept for unbind; the same pattern follows for ll_showBtn, iv_clearBtn and tv_sousuoBtn.
    view2131689669 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_showBtn, "field 'll_showBtn' and method 'onClick'");
    target.ll_showBtn = Utils.castView(view, R.id.ll_showBtn, "field 'll_showBtn'", LinearLayout.class);
    view2131689666 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The cast fails with an IllegalStateException if the view with this id is not a
    // VerticalSwipeRefreshLayout.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'", VerticalSwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_clearBtn, "field 'iv_clearBtn' and method 'onClick'");
    target.iv_clearBtn = Utils.castView(view, R.id.iv_clearBtn, "field 'iv_clearBtn'", ImageView.class);
    view2131689658 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The search text field is only stored; this binding attaches no listener to it.
    target.et_searchCont = Utils.findRequiredViewAsType(source, R.id.et_searchCont, "field 'et_searchCont'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sousuoBtn, "field 'tv_sousuoBtn' and method 'onClick'");
    target.tv_sousuoBtn = Utils.castView(view, R.id.tv_sousuoBtn, "field 'tv_sousuoBtn'", TextView.class);
    view2131689659 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field name and the id differ: the view with id main_container lands in container.
    target.container = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'container'", RelativeLayout.class);
    // tv_act_btn is bound only for its click. No activity field receives it, so unbind clears its
    // listener but has no field of the activity to null.
    view = Utils.findRequiredView(source, R.id.tv_act_btn, "method 'onClick'");
    view2131690553 = view;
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
    ChooseCommodityAct target = this.target;
    // Guards against double unbind; target is cleared before anything else so a repeat call cannot
    // reach the nulling below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears each of the fields the constructor assigned, so the activity holds no view references
    // once unbound.
    target.iv_backBtn = null;
    target.tv_act_title = null;
    target.iv_Btn = null;
    target.mTabLayout = null;
    target.recyclerViewLeft = null;
    target.recyclerViewRight = null;
    target.null_view = null;
    target.tv_selNum = null;
    target.tv_nextStepBtn = null;
    target.ll_showBtn = null;
    target.swipeRefreshLayout = null;
    target.iv_clearBtn = null;
    target.et_searchCont = null;
    target.tv_sousuoBtn = null;
    target.container = null;

    // These references cannot be null here, because a constructor that failed on any lookup never
    // produced an instance to unbind. Removing the listeners breaks their captured link back to
    // the activity.
    view2131690551.setOnClickListener(null);
    view2131690551 = null;
    view2131689669.setOnClickListener(null);
    view2131689669 = null;
    view2131689666.setOnClickListener(null);
    view2131689666 = null;
    view2131689658.setOnClickListener(null);
    view2131689658 = null;
    view2131689659.setOnClickListener(null);
    view2131689659 = null;
    view2131690553.setOnClickListener(null);
    view2131690553 = null;
  }
}
