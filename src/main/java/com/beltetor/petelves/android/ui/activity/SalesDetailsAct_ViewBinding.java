/*
 * Binds the views of SalesDetailsAct's layout to the activity's fields and sends clicks on the
 * back button, clear button and top-screen text to the activity's single onClick. Each lookup is
 * required, so a missing id or a view of the wrong type fails in the constructor rather than
 * later. The three clickable views are kept in fields so that unbind can detach their listeners
 * after it nulls every bound field on the activity.
 */
package com.beltetor.petelves.android.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class SalesDetailsAct_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value means the bindings are already
   * cleared, and unbind uses that as its guard.
   */
  private SalesDetailsAct target;

  /**
   * Kept only so unbind can remove the click listener from each of these views.
   */
  private View ivBackBtnView;
  private View ivClearBtnView;
  private View tvShowTopScreeBtnView;

  @UiThread
  public SalesDetailsAct_ViewBinding(SalesDetailsAct target) {
    // Uses the window's decor view as the lookup root, so ids are searched across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SalesDetailsAct_ViewBinding(final SalesDetailsAct target, View source) {
    this.target = target;

    View view;
    // Throws if no view with this id exists; the description string appears in that error so the
    // failing field and method can be identified.
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
    target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
    ivBackBtnView = view;
    // The debouncing listener drops a repeat click that arrives before the previous click has been
    // handled; all three clickable views share target.onClick, so that method must tell them apart
    // by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_act_title = Utils.findRequiredViewAsType(source, R.id.tv_act_title, "field 'tv_act_title'", TextView.class);
    target.et_searchCont = Utils.findRequiredViewAsType(source, R.id.et_searchCont, "field 'et_searchCont'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clearBtn, "field 'iv_clearBtn' and method 'onClick'");
    target.iv_clearBtn = Utils.castView(view, R.id.iv_clearBtn, "field 'iv_clearBtn'", ImageView.class);
    ivClearBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_showTopScreeBtn, "field 'tv_showTopScreeBtn' and method 'onClick'");
    target.tv_showTopScreeBtn = Utils.castView(view, R.id.tv_showTopScreeBtn, "field 'tv_showTopScreeBtn'", TextView.class);
    tvShowTopScreeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'", VerticalSwipeRefreshLayout.class);
    target.null_view = Utils.findRequiredViewAsType(source, R.id.null_view, "field 'null_view'", LinearLayout.class);
    target.ll_viewHeight = Utils.findRequiredViewAsType(source, R.id.ll_viewHeight, "field 'll_viewHeight'", LinearLayout.class);
    // Bound as a plain View with no cast, so any view type under this id is accepted.
    target.v_bg = Utils.findRequiredView(source, R.id.v_bg, "field 'v_bg'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SalesDetailsAct target = this.target;
    // A second call to unbind throws instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_backBtn = null;
    target.tv_act_title = null;
    target.et_searchCont = null;
    target.iv_clearBtn = null;
    target.tv_showTopScreeBtn = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.null_view = null;
    target.ll_viewHeight = null;
    target.v_bg = null;

    // Removes the listeners, which hold the activity, so the views no longer reference it after
    // unbinding.
    ivBackBtnView.setOnClickListener(null);
    ivBackBtnView = null;
    ivClearBtnView.setOnClickListener(null);
    ivClearBtnView = null;
    tvShowTopScreeBtnView.setOnClickListener(null);
    tvShowTopScreeBtnView = null;
  }
}
