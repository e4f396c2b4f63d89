/*
 * Finds four required views under a root view, stores them in the activity's fields, and sends
 * clicks on the back image and the action text to the activity's onClick through debounced
 * listeners. The two clickable views are also kept here, so unbind can detach their listeners
 * after the activity fields are cleared. Unbind nulls the target first, so a second call throws
 * IllegalStateException.
 */
package com.beltetor.petelves.android.ui.pictureselection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.petelves.android.R;

/**
 * Binds PlusImageActivity's views and sends clicks on the back and delete buttons to its onClick.
 */
public class PlusImageActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private PlusImageActivity target;

  /**
   * Kept so unbind can remove this listener after target.iv_backBtn has been set to null.
   */
  private View ivBackBtnView;
  private View tvActBtnView;

  @UiThread
  public PlusImageActivity_ViewBinding(PlusImageActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set or
    // findRequiredView fails on the first lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlusImageActivity_ViewBinding(final PlusImageActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
    target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
    ivBackBtnView = view;
    // A second tap arriving too soon after the first is dropped by DebouncingOnClickListener, so
    // onClick runs once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_act_title = Utils.findRequiredViewAsType(source, R.id.tv_act_title, "field 'tv_act_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_act_btn, "field 'tv_act_btn' and method 'onClick'");
    target.tv_act_btn = Utils.castView(view, R.id.tv_act_btn, "field 'tv_act_btn'", TextView.class);
    tvActBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlusImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_backBtn = null;
    target.tv_act_title = null;
    target.tv_act_btn = null;
    target.viewPager = null;

    // The listeners capture the target, so they are removed here as well as the field references.
    ivBackBtnView.setOnClickListener(null);
    ivBackBtnView = null;
    tvActBtnView.setOnClickListener(null);
    tvActBtnView = null;
  }
}
