/*
 * Connects HandOverDutyAct to its layout: each required view is looked up by id in the given root,
 * which defaults to the activity's decor view, cast to its type and stored in the activity's
 * field. The back and action views also get debouncing click listeners that forward to
 * target.onClick. unbind reverses this by nulling every field and removing both listeners. A
 * second unbind throws IllegalStateException, because target is cleared on the first call.
 */
package com.beltetor.petelves.android.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.petelves.android.R;

public class HandOverDutyAct_ViewBinding implements Unbinder {
  private HandOverDutyAct target;

  /**
   * Kept so unbind can remove the back view's click listener.
   */
  private View view2131690551;

  /**
   * Kept so unbind can remove the action view's click listener.
   */
  private View view2131690553;

  @UiThread
  public HandOverDutyAct_ViewBinding(HandOverDutyAct target) {
    // Using the decor view as the root lets lookups find any id in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HandOverDutyAct_ViewBinding(final HandOverDutyAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, using the description string to name the field
    // and method in the message.
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
    target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
    view2131690551 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so one tap cannot start the handover
    // dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    target.et_money = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'et_money'", EditText.class);
    target.tv_price1 = Utils.findRequiredViewAsType(source, R.id.tv_price1, "field 'tv_price1'", TextView.class);
    target.tv_price2 = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'tv_price2'", TextView.class);
    target.tv_price3 = Utils.findRequiredViewAsType(source, R.id.tv_price3, "field 'tv_price3'", TextView.class);
    target.tv_price4 = Utils.findRequiredViewAsType(source, R.id.tv_price4, "field 'tv_price4'", TextView.class);
    target.tv_price5 = Utils.findRequiredViewAsType(source, R.id.tv_price5, "field 'tv_price5'", TextView.class);
    target.tv_price6 = Utils.findRequiredViewAsType(source, R.id.tv_price6, "field 'tv_price6'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied and then cleared before the fields are touched, so any later call fails the
    // null check.
    HandOverDutyAct target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.iv_backBtn = null;
    target.tv_act_title = null;
    target.tv_act_btn = null;
    target.et_money = null;
    target.tv_price1 = null;
    target.tv_price2 = null;
    target.tv_price3 = null;
    target.tv_price4 = null;
    target.tv_price5 = null;
    target.tv_price6 = null;

    // Removing the listeners stops these views from keeping references to the unbound activity.
    view2131690551.setOnClickListener(null);
    view2131690551 = null;
    view2131690553.setOnClickListener(null);
    view2131690553 = null;
  }
}
