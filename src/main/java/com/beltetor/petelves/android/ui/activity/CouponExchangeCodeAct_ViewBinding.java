/*
 * Looks up eighteen views of CouponExchangeCodeAct at construction and stores them in its fields,
 * in layout order rather than grouped by role. Twelve of them get debouncing listeners that all
 * call the same onClick, so the activity has to branch on the view id: the back button, iv_Btn,
 * the clear and tv_sousuoBtn buttons, and the eight tv_textNN labels. Each clickable view is also
 * held here because unbind needs it to remove the listener after clearing the activity's fields.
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

/**
 * Binds the exchange-code list, its search bar and the filter texts of the drop-down; clicks go to
 * CouponExchangeCodeAct.onClick.
 */
public class CouponExchangeCodeAct_ViewBinding implements Unbinder {
  /**
   * The bound activity; null after unbind, so a repeated unbind can be detected.
   */
  private CouponExchangeCodeAct target;

  /**
   * One field per clickable view, used only by unbind to detach its listener.
   */
  private View ivBackBtnView;
  private View ivBtnView;
  private View ivClearBtnView;
  private View tvSousuoBtnView;
  private View tvText01View;
  private View tvText02View;
  private View tvText11View;
  private View tvText12View;
  private View tvText21View;
  private View tvText22View;
  private View tvText31View;
  private View tvText32View;

  @UiThread
  public CouponExchangeCodeAct_ViewBinding(CouponExchangeCodeAct target) {
    // Searches the decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponExchangeCodeAct_ViewBinding(final CouponExchangeCodeAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and castView throws if the type differs; both
    // messages name the field.
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
    target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
    ivBackBtnView = view;
    // Debouncing ignores repeated clicks until the main thread runs again, so one tap reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title is bound without a listener.
    target.tv_act_title = Utils.findRequiredViewAsType(source, R.id.tv_act_title, "field 'tv_act_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_Btn, "field 'iv_Btn' and method 'onClick'");
    target.iv_Btn = Utils.castView(view, R.id.iv_Btn, "field 'iv_Btn'", ImageView.class);
    ivBtnView = view;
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
    // The search input is bound without a listener; any handling of its text belongs to the
    // activity.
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
    // List, refresh layout, empty view and search bar container need no click handling, so they
    // are found and cast in one step.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'", VerticalSwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.null_view = Utils.findRequiredViewAsType(source, R.id.null_view, "field 'null_view'", LinearLayout.class);
    target.ll_seachView = Utils.findRequiredViewAsType(source, R.id.ll_seachView, "field 'll_seachView'", LinearLayout.class);
    // The eight labels, tv_text01 through tv_text32, are bound the same way, and each one routes
    // to the shared onClick.
    view = Utils.findRequiredView(source, R.id.tv_text01, "field 'tv_text01' and method 'onClick'");
    target.tv_text01 = Utils.castView(view, R.id.tv_text01, "field 'tv_text01'", TextView.class);
    tvText01View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_text02, "field 'tv_text02' and method 'onClick'");
    target.tv_text02 = Utils.castView(view, R.id.tv_text02, "field 'tv_text02'", TextView.class);
    tvText02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_text11, "field 'tv_text11' and method 'onClick'");
    target.tv_text11 = Utils.castView(view, R.id.tv_text11, "field 'tv_text11'", TextView.class);
    tvText11View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_text12, "field 'tv_text12' and method 'onClick'");
    target.tv_text12 = Utils.castView(view, R.id.tv_text12, "field 'tv_text12'", TextView.class);
    tvText12View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_text21, "field 'tv_text21' and method 'onClick'");
    target.tv_text21 = Utils.castView(view, R.id.tv_text21, "field 'tv_text21'", TextView.class);
    tvText21View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_text22, "field 'tv_text22' and method 'onClick'");
    target.tv_text22 = Utils.castView(view, R.id.tv_text22, "field 'tv_text22'", TextView.class);
    tvText22View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_text31, "field 'tv_text31' and method 'onClick'");
    target.tv_text31 = Utils.castView(view, R.id.tv_text31, "field 'tv_text31'", TextView.class);
    tvText31View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_text32, "field 'tv_text32' and method 'onClick'");
    target.tv_text32 = Utils.castView(view, R.id.tv_text32, "field 'tv_text32'", TextView.class);
    tvText32View = view;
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
    CouponExchangeCodeAct target = this.target;
    // A second unbind throws here rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every activity field is nulled so that the activity keeps no views after unbinding.
    target.iv_backBtn = null;
    target.tv_act_title = null;
    target.iv_Btn = null;
    target.iv_clearBtn = null;
    target.et_searchCont = null;
    target.tv_sousuoBtn = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.null_view = null;
    target.ll_seachView = null;
    target.tv_text01 = null;
    target.tv_text02 = null;
    target.tv_text11 = null;
    target.tv_text12 = null;
    target.tv_text21 = null;
    target.tv_text22 = null;
    target.tv_text31 = null;
    target.tv_text32 = null;

    // Listeners are removed in the order they were installed, and each stored view is then
    // dropped.
    ivBackBtnView.setOnClickListener(null);
    ivBackBtnView = null;
    ivBtnView.setOnClickListener(null);
    ivBtnView = null;
    ivClearBtnView.setOnClickListener(null);
    ivClearBtnView = null;
    tvSousuoBtnView.setOnClickListener(null);
    tvSousuoBtnView = null;
    tvText01View.setOnClickListener(null);
    tvText01View = null;
    tvText02View.setOnClickListener(null);
    tvText02View = null;
    tvText11View.setOnClickListener(null);
    tvText11View = null;
    tvText12View.setOnClickListener(null);
    tvText12View = null;
    tvText21View.setOnClickListener(null);
    tvText21View = null;
    tvText22View.setOnClickListener(null);
    tvText22View = null;
    tvText31View.setOnClickListener(null);
    tvText31View = null;
    tvText32View.setOnClickListener(null);
    tvText32View = null;
  }
}
