/*
 * Looks up the views of a GroupSMSMembersAct by id, stores them in the activity's fields and makes
 * five of them forward their clicks to the activity's single onClick(View) handler. The
 * constructor does all the binding in one pass, and unbind() reverses it by nulling the activity's
 * fields and detaching the listeners. The five *View fields exist only so that unbind() can still
 * reach those views after the activity's own fields are cleared. A binding can be unbound once; a
 * second call throws.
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
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.views.VerticalSwipeRefreshLayout;

/**
 * Binds the member picker of the group SMS: search bar, level tabs, list, select-all box and next
 * button; clicks go to GroupSMSMembersAct.onClick.
 */
public class GroupSMSMembersAct_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind(). A null value here is how unbind() detects a
   * repeat call.
   */
  private GroupSMSMembersAct target;

  private View ivBackBtnView;
  private View tvSousuoBtnView;
  private View ivClearBtnView;
  private View rbClickBtnView;
  private View tvNextStepBtnView;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's content can be
   * found. The window must already hold the layout, or the required lookups fail.
   */
  @UiThread
  public GroupSMSMembersAct_ViewBinding(GroupSMSMembersAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupSMSMembersAct_ViewBinding(final GroupSMSMembersAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the field and method when the id is
    // absent, and castView throws when the view is not the declared type. A layout mismatch
    // therefore fails here, at bind time, and not later as a NullPointerException.
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
    target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
    ivBackBtnView = view;
    // The debouncing listener drops clicks that arrive before it re-enables itself on a later
    // main-thread pass, so rapid taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_searchCont = Utils.findRequiredViewAsType(source, R.id.et_searchCont, "field 'et_searchCont'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sousuoBtn, "field 'tv_sousuoBtn' and method 'onClick'");
    target.tv_sousuoBtn = Utils.castView(view, R.id.tv_sousuoBtn, "field 'tv_sousuoBtn'", TextView.class);
    tvSousuoBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clearBtn, "field 'iv_clearBtn' and method 'onClick'");
    target.iv_clearBtn = Utils.castView(view, R.id.iv_clearBtn, "field 'iv_clearBtn'", ImageView.class);
    ivClearBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'", VerticalSwipeRefreshLayout.class);
    // rb_clickBtn is a CheckBox, which toggles its own checked state before its click listeners
    // run. onClick therefore reads the state after the change.
    view = Utils.findRequiredView(source, R.id.rb_clickBtn, "field 'rb_clickBtn' and method 'onClick'");
    target.rb_clickBtn = Utils.castView(view, R.id.rb_clickBtn, "field 'rb_clickBtn'", CheckBox.class);
    rbClickBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nextStepBtn, "field 'tv_nextStepBtn' and method 'onClick'");
    target.tv_nextStepBtn = Utils.castView(view, R.id.tv_nextStepBtn, "field 'tv_nextStepBtn'", TextView.class);
    tvNextStepBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.null_view = Utils.findRequiredViewAsType(source, R.id.null_view, "field 'null_view'", LinearLayout.class);
    target.tv_act_title = Utils.findRequiredViewAsType(source, R.id.tv_act_title, "field 'tv_act_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupSMSMembersAct target = this.target;
    // target is nulled on the first call, so a repeat call throws here and does not touch the
    // already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_backBtn = null;
    target.et_searchCont = null;
    target.tv_sousuoBtn = null;
    target.iv_clearBtn = null;
    target.mTabLayout = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.rb_clickBtn = null;
    target.tv_nextStepBtn = null;
    target.null_view = null;
    target.tv_act_title = null;

    // The listeners are detached through the saved views because the activity's own references
    // were nulled just above.
    ivBackBtnView.setOnClickListener(null);
    ivBackBtnView = null;
    tvSousuoBtnView.setOnClickListener(null);
    tvSousuoBtnView = null;
    ivClearBtnView.setOnClickListener(null);
    ivClearBtnView = null;
    rbClickBtnView.setOnClickListener(null);
    rbClickBtnView = null;
    tvNextStepBtnView.setOnClickListener(null);
    tvNextStepBtnView = null;
  }
}
