/*
 * Binds MedicalCareAct's view fields to views found by id under a root view and attaches click
 * handlers, and unbind undoes both. The constructor looks up each id, checks its type and stores
 * the view on the activity. For the four clickable views (back button, iv_Btn, time selector, data
 * type) it also keeps a private reference and sends debounced clicks to the activity's single
 * onClick(View), which must tell them apart by view id. unbind may be called only once after
 * construction; it clears the activity's fields and detaches those four listeners.
 */
package com.beltetor.petelves.android.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.views.SlideRecyclerView;
import com.beltetor.petelves.android.views.VerticalSwipeRefreshLayout;

public class MedicalCareAct_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private MedicalCareAct target;

  /**
   * Clickable views are kept here only so unbind can remove their listeners; the non-clickable
   * views need no such reference.
   */
  private View ivBackBtnView;
  private View ivBtnView;
  private View tvSelTimeView;
  private View tvDataTypeView;

  @UiThread
  public MedicalCareAct_ViewBinding(MedicalCareAct target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's inflated content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MedicalCareAct_ViewBinding(final MedicalCareAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException quoting this description when the id is
    // absent, so a layout without iv_backBtn fails here instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
    target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
    ivBackBtnView = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before it re-enables, so a
    // fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    view = Utils.findRequiredView(source, R.id.tv_selTime, "field 'tv_selTime' and method 'onClick'");
    target.tv_selTime = Utils.castView(view, R.id.tv_selTime, "field 'tv_selTime'", TextView.class);
    tvSelTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dataType, "field 'tv_dataType' and method 'onClick'");
    target.tv_dataType = Utils.castView(view, R.id.tv_dataType, "field 'tv_dataType'", TextView.class);
    tvDataTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SlideRecyclerView.class);
    target.null_view = Utils.findRequiredViewAsType(source, R.id.null_view, "field 'null_view'", LinearLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'", VerticalSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MedicalCareAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any further unbind call hits the null check above and
    // throws.
    this.target = null;

    target.iv_backBtn = null;
    target.tv_act_title = null;
    target.iv_Btn = null;
    target.tv_selTime = null;
    target.tv_dataType = null;
    target.recyclerView = null;
    target.null_view = null;
    target.swipeRefreshLayout = null;

    // Listener removal needs the saved views because the activity's fields were already set to
    // null above.
    ivBackBtnView.setOnClickListener(null);
    ivBackBtnView = null;
    ivBtnView.setOnClickListener(null);
    ivBtnView = null;
    tvSelTimeView.setOnClickListener(null);
    tvSelTimeView = null;
    tvDataTypeView.setOnClickListener(null);
    tvDataTypeView = null;
  }
}
