/*
 * Finds thirteen views for UpdateMembershipLevelAct inside a root view, among them a RecyclerView
 * in a VerticalSwipeRefreshLayout, a TabLayout, an EditText and several buttons, and assigns each
 * to the activity's field of the same role. Five of the views are clickable, and all five forward
 * to the activity's single onClick, which must tell them apart by view id. Every lookup is
 * required, so a missing id or a view of another type fails during construction. unbind() nulls
 * the fields first and then removes the five listeners through the views kept here, and it may be
 * called only once.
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
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.views.VerticalSwipeRefreshLayout;

/**
 * Binds UpdateMembershipLevelAct's views and sends their clicks to target.onClick;
 * unbind() releases them again.
 */
public class UpdateMembershipLevelAct_ViewBinding implements Unbinder {
  /**
   * Acts as the bound/unbound flag: non-null from construction until the first unbind().
   */
  private UpdateMembershipLevelAct target;

  /**
   * These five fields hold the clickable views only so unbind() can remove their listeners after
   * the activity's fields have been nulled.
   */
  private View ivBackBtnView;
  private View ivBtnView;
  private View ivClearBtnView;
  private View tvSousuoBtnView;
  private View tvNextStepBtnView;

  @UiThread
  public UpdateMembershipLevelAct_ViewBinding(UpdateMembershipLevelAct target) {
    // The decor view is the search root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateMembershipLevelAct_ViewBinding(final UpdateMembershipLevelAct target, View source) {
    this.target = target;

    View view;
    // The field and the id are spelled differently; the quoted description only appears in the
    // error raised when the view is missing or of the wrong type.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'", VerticalSwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
    target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
    ivBackBtnView = view;
    // The anonymous listener calls the final target parameter, not this.target, so it keeps
    // reaching the activity until the listener is removed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This id is separate from iv_backBtn but reaches the same onClick, so the activity has to
    // switch on the id to tell them apart.
    view = Utils.findRequiredView(source, R.id.iv_Btn, "field 'iv_Btn' and method 'onClick'");
    target.iv_Btn = Utils.castView(view, R.id.iv_Btn, "field 'iv_Btn'", ImageView.class);
    ivBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_act_title = Utils.findRequiredViewAsType(source, R.id.tv_act_title, "field 'tv_act_title'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.null_view = Utils.findRequiredViewAsType(source, R.id.null_view, "field 'null_view'", LinearLayout.class);
    target.ll_seachView = Utils.findRequiredViewAsType(source, R.id.ll_seachView, "field 'll_seachView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_clearBtn, "field 'iv_clearBtn' and method 'onClick'");
    target.iv_clearBtn = Utils.castView(view, R.id.iv_clearBtn, "field 'iv_clearBtn'", ImageView.class);
    ivClearBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a field only; no listener is attached to it here.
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
    // Bound as a field only, like the other non-clickable views.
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
    UpdateMembershipLevelAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind() throw instead of nulling the fields a second
    // time.
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.iv_backBtn = null;
    target.iv_Btn = null;
    target.tv_act_title = null;
    target.mTabLayout = null;
    target.null_view = null;
    target.ll_seachView = null;
    target.iv_clearBtn = null;
    target.et_searchCont = null;
    target.tv_sousuoBtn = null;
    target.tv_selNum = null;
    target.tv_nextStepBtn = null;

    // The views kept in this class are used here because the activity's own fields were nulled
    // just above.
    ivBackBtnView.setOnClickListener(null);
    ivBackBtnView = null;
    ivBtnView.setOnClickListener(null);
    ivBtnView = null;
    ivClearBtnView.setOnClickListener(null);
    ivClearBtnView = null;
    tvSousuoBtnView.setOnClickListener(null);
    tvSousuoBtnView = null;
    tvNextStepBtnView.setOnClickListener(null);
    tvNextStepBtnView = null;
  }
}
