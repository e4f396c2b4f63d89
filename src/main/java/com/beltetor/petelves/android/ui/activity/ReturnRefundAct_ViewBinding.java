/*
 * Connects ReturnRefundAct to its layout: it finds seven views by id, stores them in the
 * activity's fields and routes clicks on the back, confirm and select-all views to the activity's
 * onClick. unbind reverses this once by clearing the fields and removing the three click
 * listeners.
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

public class ReturnRefundAct_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private ReturnRefundAct target;

  /**
   * Kept so unbind can detach the click listeners installed here.
   */
  private View ivBackBtnView;
  private View tvBtnView;
  private View ivAllSelectBtnView;

  @UiThread
  public ReturnRefundAct_ViewBinding(ReturnRefundAct target) {
    // Looks the views up from the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReturnRefundAct_ViewBinding(final ReturnRefundAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming this description if the id is not
    // found, so a missing view fails at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
    target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
    ivBackBtnView = view;
    // The debouncing listener drops rapid repeated clicks before passing one on to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_act_title = Utils.findRequiredViewAsType(source, R.id.tv_act_title, "field 'tv_act_title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_allPrice = Utils.findRequiredViewAsType(source, R.id.tv_allPrice, "field 'tv_allPrice'", TextView.class);
    target.tv_selNum = Utils.findRequiredViewAsType(source, R.id.tv_selNum, "field 'tv_selNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_Btn, "field 'tv_Btn' and method 'onClick'");
    target.tv_Btn = Utils.castView(view, R.id.tv_Btn, "field 'tv_Btn'", TextView.class);
    tvBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_allSelectBtn, "field 'iv_allSelectBtn' and method 'onClick'");
    target.iv_allSelectBtn = Utils.castView(view, R.id.iv_allSelectBtn, "field 'iv_allSelectBtn'", ImageView.class);
    ivAllSelectBtnView = view;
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
    ReturnRefundAct target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_backBtn = null;
    target.tv_act_title = null;
    target.recyclerView = null;
    target.tv_allPrice = null;
    target.tv_selNum = null;
    target.tv_Btn = null;
    target.iv_allSelectBtn = null;

    // Removing the listeners drops the references they hold to the activity.
    ivBackBtnView.setOnClickListener(null);
    ivBackBtnView = null;
    tvBtnView.setOnClickListener(null);
    tvBtnView = null;
    ivAllSelectBtnView.setOnClickListener(null);
    ivAllSelectBtnView = null;
  }
}
