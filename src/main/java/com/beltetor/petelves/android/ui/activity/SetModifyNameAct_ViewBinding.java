/*
 * Binds SetModifyNameAct's back button, title, save button and input field to the views of its
 * layout, and forwards clicks on the back and save views to the activity's onClick. unbind
 * reverses this once by clearing the fields and listeners.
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

public class SetModifyNameAct_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind throws.
   */
  private SetModifyNameAct target;

  private View ivBackBtnView;

  /**
   * Held, like ivBackBtnView, only so unbind can remove its click listener.
   */
  private View tvActBtnView;

  @UiThread
  public SetModifyNameAct_ViewBinding(SetModifyNameAct target) {
    // Searches the window's decor view, so the content layout must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetModifyNameAct_ViewBinding(final SetModifyNameAct target, View source) {
    this.target = target;

    View view;
    // If the id is absent, findRequiredView fails with this description rather than leaving the
    // field null.
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
    target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
    ivBackBtnView = view;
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
    // Clicks that come in quick succession are debounced before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_setcontent = Utils.findRequiredViewAsType(source, R.id.et_setcontent, "field 'et_setcontent'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetModifyNameAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_backBtn = null;
    target.tv_act_title = null;
    target.tv_act_btn = null;
    target.et_setcontent = null;

    ivBackBtnView.setOnClickListener(null);
    ivBackBtnView = null;
    tvActBtnView.setOnClickListener(null);
    tvActBtnView = null;
  }
}
