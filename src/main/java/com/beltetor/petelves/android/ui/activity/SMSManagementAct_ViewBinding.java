/*
 * Looks up the views of an SMSManagementAct under a root view and assigns them to the activity's
 * fields. For eight of them (the back button, two text buttons and five checkboxes) it also
 * attaches a click listener that forwards to the activity's single onClick. Each lookup is
 * required, so binding fails with a descriptive error if the layout lacks any of these ids. unbind
 * undoes the work in reverse: it clears the activity's fields, then removes the listeners through
 * the views kept here, and a second call throws.
 */
package com.beltetor.petelves.android.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.petelves.android.R;

public class SMSManagementAct_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private SMSManagementAct target;

  /**
   * These eight references exist only so unbind can detach the click listeners, because the
   * activity's own fields are nulled before that happens.
   */
  private View ivBackBtnView;
  private View tvActBtnView;
  private View tvBtn1View;
  private View cbCb1View;
  private View cbCb2View;
  private View cbCb3View;
  private View cbCb4View;
  private View cbCb5View;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set when
   * this constructor runs.
   */
  @UiThread
  public SMSManagementAct_ViewBinding(SMSManagementAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SMSManagementAct_ViewBinding(final SMSManagementAct target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the click method, so a missing id yields an
    // error saying which binding needed it.
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
    target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
    ivBackBtnView = view;
    // All eight listeners call the same target.onClick, so the activity has to tell the views
    // apart by the clicked view's id.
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
    view = Utils.findRequiredView(source, R.id.tv_btn1, "field 'tv_btn1' and method 'onClick'");
    target.tv_btn1 = Utils.castView(view, R.id.tv_btn1, "field 'tv_btn1'", TextView.class);
    tvBtn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A checkbox still toggles its own checked state when tapped; the listener only reports the
    // click to the activity afterwards.
    view = Utils.findRequiredView(source, R.id.cb_cb1, "field 'cb_cb1' and method 'onClick'");
    target.cb_cb1 = Utils.castView(view, R.id.cb_cb1, "field 'cb_cb1'", CheckBox.class);
    cbCb1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_cb2, "field 'cb_cb2' and method 'onClick'");
    target.cb_cb2 = Utils.castView(view, R.id.cb_cb2, "field 'cb_cb2'", CheckBox.class);
    cbCb2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_cb3, "field 'cb_cb3' and method 'onClick'");
    target.cb_cb3 = Utils.castView(view, R.id.cb_cb3, "field 'cb_cb3'", CheckBox.class);
    cbCb3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_cb4, "field 'cb_cb4' and method 'onClick'");
    target.cb_cb4 = Utils.castView(view, R.id.cb_cb4, "field 'cb_cb4'", CheckBox.class);
    cbCb4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_cb5, "field 'cb_cb5' and method 'onClick'");
    target.cb_cb5 = Utils.castView(view, R.id.cb_cb5, "field 'cb_cb5'", CheckBox.class);
    cbCb5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The layouts and the two text fields are bound without listeners, so unbind only has to clear
    // their fields.
    target.ll_view1 = Utils.findRequiredViewAsType(source, R.id.ll_view1, "field 'll_view1'", LinearLayout.class);
    target.ll_view2 = Utils.findRequiredViewAsType(source, R.id.ll_view2, "field 'll_view2'", LinearLayout.class);
    target.ll_view3 = Utils.findRequiredViewAsType(source, R.id.ll_view3, "field 'll_view3'", LinearLayout.class);
    target.ll_view4 = Utils.findRequiredViewAsType(source, R.id.ll_view4, "field 'll_view4'", LinearLayout.class);
    target.ll_view5 = Utils.findRequiredViewAsType(source, R.id.ll_view5, "field 'll_view5'", LinearLayout.class);
    target.tv_text1 = Utils.findRequiredViewAsType(source, R.id.tv_text1, "field 'tv_text1'", TextView.class);
    target.tv_text2 = Utils.findRequiredViewAsType(source, R.id.tv_text2, "field 'tv_text2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SMSManagementAct target = this.target;
    // Throwing here makes a double unbind visible instead of letting it null the listeners a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first, so any further unbind call hits the check above even
    // if a later step fails.
    this.target = null;

    target.iv_backBtn = null;
    target.tv_act_title = null;
    target.tv_act_btn = null;
    target.tv_btn1 = null;
    target.cb_cb1 = null;
    target.cb_cb2 = null;
    target.cb_cb3 = null;
    target.cb_cb4 = null;
    target.cb_cb5 = null;
    target.ll_view1 = null;
    target.ll_view2 = null;
    target.ll_view3 = null;
    target.ll_view4 = null;
    target.ll_view5 = null;
    target.tv_text1 = null;
    target.tv_text2 = null;

    // Listeners are removed through the views kept by this class, since the target's matching
    // fields were already cleared above.
    ivBackBtnView.setOnClickListener(null);
    ivBackBtnView = null;
    tvActBtnView.setOnClickListener(null);
    tvActBtnView = null;
    tvBtn1View.setOnClickListener(null);
    tvBtn1View = null;
    cbCb1View.setOnClickListener(null);
    cbCb1View = null;
    cbCb2View.setOnClickListener(null);
    cbCb2View = null;
    cbCb3View.setOnClickListener(null);
    cbCb3View = null;
    cbCb4View.setOnClickListener(null);
    cbCb4View = null;
    cbCb5View.setOnClickListener(null);
    cbCb5View = null;
  }
}
