/*
 * Binds an AllPossibleGoodsAct's widget fields to views found by id under a root view, and sends
 * clicks from six views to the activity's one onClick method through debouncing listeners. The
 * constructor does every lookup and listener setup at once. unbind later clears the activity's
 * widget fields and detaches the listeners. It may run only once, because the cleared target marks
 * the binder as spent.
 */
package com.beltetor.petelves.android.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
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

/**
 * As an Unbinder, this object gives the activity one handle for releasing all of these bindings
 * with a single call.
 */
public class AllPossibleGoodsAct_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, then null; unbind uses that null to reject a second
   * call.
   */
  private AllPossibleGoodsAct target;

  /**
   * These saved views exist so unbind can still remove their click listeners after the activity's
   * own fields have been nulled.
   */
  private View backBtnView;
  private View nextStepBtnView;
  private View clearBtnView;
  private View sousuoBtnView;
  private View rbClickBtnView;
  private View actBtnView;

  @UiThread
  public AllPossibleGoodsAct_ViewBinding(AllPossibleGoodsAct target) {
    // Uses the decor view as the root, so the search covers the whole window and every id must
    // already be inflated into it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllPossibleGoodsAct_ViewBinding(final AllPossibleGoodsAct target, View source) {
    this.target = target;

    View view;
    // Found first as a plain View so the same object can be cast into the field, saved for unbind
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
    target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
    backBtnView = view;
    // The debouncing listener drops further clicks on any debounced view until the main thread
    // re-enables them, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handling are found and cast in one call and need no saved reference.
    target.tv_act_title = Utils.findRequiredViewAsType(source, R.id.tv_act_title, "field 'tv_act_title'", TextView.class);
    target.iv_Btn = Utils.findRequiredViewAsType(source, R.id.iv_Btn, "field 'iv_Btn'", ImageView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.recyclerViewLeft = Utils.findRequiredViewAsType(source, R.id.recyclerViewLeft, "field 'recyclerViewLeft'", RecyclerView.class);
    target.recyclerViewRight = Utils.findRequiredViewAsType(source, R.id.recyclerViewRight, "field 'recyclerViewRight'", RecyclerView.class);
    target.null_view = Utils.findRequiredViewAsType(source, R.id.null_view, "field 'null_view'", LinearLayout.class);
    target.tv_selNum = Utils.findRequiredViewAsType(source, R.id.tv_selNum, "field 'tv_selNum'", TextView.class);
    // Same pattern as the back button: every clickable view calls target.onClick, which receives
    // the clicked View to tell them apart.
    view = Utils.findRequiredView(source, R.id.tv_nextStepBtn, "field 'tv_nextStepBtn' and method 'onClick'");
    target.tv_nextStepBtn = Utils.castView(view, R.id.tv_nextStepBtn, "field 'tv_nextStepBtn'", TextView.class);
    nextStepBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'", VerticalSwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_clearBtn, "field 'iv_clearBtn' and method 'onClick'");
    target.iv_clearBtn = Utils.castView(view, R.id.iv_clearBtn, "field 'iv_clearBtn'", ImageView.class);
    clearBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    target.container = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'container'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rb_clickBtn, "field 'rb_clickBtn' and method 'onClick'");
    target.rb_clickBtn = Utils.castView(view, R.id.rb_clickBtn, "field 'rb_clickBtn'", CheckBox.class);
    rbClickBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view has no activity field and is bound only for its click handler, so actBtnView is
    // the only reference kept to it.
    view = Utils.findRequiredView(source, R.id.tv_act_btn, "method 'onClick'");
    actBtnView = view;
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
    AllPossibleGoodsAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the remaining work, so a second unbind fails at the check above instead of
    // repeating it.
    this.target = null;

    target.iv_backBtn = null;
    target.tv_act_title = null;
    target.iv_Btn = null;
    target.mTabLayout = null;
    target.recyclerViewLeft = null;
    target.recyclerViewRight = null;
    target.null_view = null;
    target.tv_selNum = null;
    target.tv_nextStepBtn = null;
    target.swipeRefreshLayout = null;
    target.iv_clearBtn = null;
    target.et_searchCont = null;
    target.tv_sousuoBtn = null;
    target.container = null;
    target.rb_clickBtn = null;

    // Removing the listeners drops their captured reference to the activity, so a view that
    // outlives the activity does not keep it reachable.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    nextStepBtnView.setOnClickListener(null);
    nextStepBtnView = null;
    clearBtnView.setOnClickListener(null);
    clearBtnView = null;
    sousuoBtnView.setOnClickListener(null);
    sousuoBtnView = null;
    rbClickBtnView.setOnClickListener(null);
    rbClickBtnView = null;
    actBtnView.setOnClickListener(null);
    actBtnView = null;
  }
}
