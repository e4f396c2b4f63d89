/*
 * Binds NewSubCardAct's views and click handlers. The constructor looks up each view in the given
 * root and assigns it to the activity's field; for the five clickable views it also installs a
 * listener that forwards to the activity's onClick. unbind reverses this by clearing the fields
 * and detaching the listeners, and it may be called only once.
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

public class NewSubCardAct_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null so that a second unbind call is detected.
   */
  private NewSubCardAct target;

  /**
   * The clickable views are kept in these fields so unbind can remove their listeners.
   */
  private View ivBackBtnView;

  private View tvActBtnView;

  private View tvText1View;

  private View tvText2View;

  private View tvText5View;

  @UiThread
  public NewSubCardAct_ViewBinding(NewSubCardAct target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewSubCardAct_ViewBinding(final NewSubCardAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is not in the layout, and
    // castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
    target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
    ivBackBtnView = view;
    // DebouncingOnClickListener drops repeated rapid clicks and forwards the rest to the
    // activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that have no click handler are looked up and type-checked in a single call.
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
    view = Utils.findRequiredView(source, R.id.tv_text1, "field 'tv_text1' and method 'onClick'");
    target.tv_text1 = Utils.castView(view, R.id.tv_text1, "field 'tv_text1'", TextView.class);
    tvText1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_text2, "field 'tv_text2' and method 'onClick'");
    target.tv_text2 = Utils.castView(view, R.id.tv_text2, "field 'tv_text2'", TextView.class);
    tvText2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two fields are looked up as EditText because the activity reads the text typed into
    // them.
    target.tv_text3 = Utils.findRequiredViewAsType(source, R.id.tv_text3, "field 'tv_text3'", EditText.class);
    target.tv_text4 = Utils.findRequiredViewAsType(source, R.id.tv_text4, "field 'tv_text4'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_text5, "field 'tv_text5' and method 'onClick'");
    target.tv_text5 = Utils.castView(view, R.id.tv_text5, "field 'tv_text5'", TextView.class);
    tvText5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_text6 = Utils.findRequiredViewAsType(source, R.id.tv_text6, "field 'tv_text6'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewSubCardAct target = this.target;
    // A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding no longer refers to the activity.
    this.target = null;

    target.iv_backBtn = null;
    target.tv_act_title = null;
    target.tv_act_btn = null;
    target.tv_text1 = null;
    target.tv_text2 = null;
    target.tv_text3 = null;
    target.tv_text4 = null;
    target.tv_text5 = null;
    target.tv_text6 = null;

    // Removing the listeners stops the views from calling into the activity after unbinding.
    ivBackBtnView.setOnClickListener(null);
    ivBackBtnView = null;
    tvActBtnView.setOnClickListener(null);
    tvActBtnView = null;
    tvText1View.setOnClickListener(null);
    tvText1View = null;
    tvText2View.setOnClickListener(null);
    tvText2View = null;
    tvText5View.setOnClickListener(null);
    tvText5View = null;
  }
}
