/*
 * Connects RegisterAct to its layout in the way Butter Knife does. The constructor finds each view
 * by id under a root view, checks its type, and stores it in the activity's field. For the five
 * clickable views it also installs a debouncing listener that forwards the click to
 * RegisterAct.onClick and keeps that view so the listener can be removed later. unbind sets the
 * fields and listeners back to null and can run only once per binding.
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
import com.beltetor.petelves.android.utils.PhoneNumberEditText;

public class RegisterAct_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null and then uses that null to reject a second call.
   */
  private RegisterAct target;

  /**
   * These hold the clickable views so unbind can remove their listeners. The assignments below
   * pair them with the back, code, register, first eye and second eye buttons, in that order.
   */
  private View view2131690551;

  private View view2131690275;

  private View view2131690282;

  private View view2131690280;

  private View view2131690383;

  @UiThread
  public RegisterAct_ViewBinding(RegisterAct target) {
    // Uses the window's decor view as the root, so any id in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterAct_ViewBinding(final RegisterAct target, View source) {
    this.target = target;

    View view;
    // A missing id fails with the given description, and castView fails if the view is not the
    // stated class. This field and method are bound in the same step.
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
    target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
    view2131690551 = view;
    // The debouncing listener drops a repeat click that arrives before the first one has been
    // handled, then calls onClick with the clicked view so that its switch can pick the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are found and cast in one call, and no listener reference is
    // kept for them.
    target.tv_act_title = Utils.findRequiredViewAsType(source, R.id.tv_act_title, "field 'tv_act_title'", TextView.class);
    target.v_view = Utils.findRequiredView(source, R.id.v_view, "field 'v_view'");
    view = Utils.findRequiredView(source, R.id.tv_codeBtn, "field 'tv_codeBtn' and method 'onClick'");
    target.tv_codeBtn = Utils.castView(view, R.id.tv_codeBtn, "field 'tv_codeBtn'", TextView.class);
    view2131690275 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", PhoneNumberEditText.class);
    target.v_borderOne = Utils.findRequiredView(source, R.id.v_borderOne, "field 'v_borderOne'");
    target.v_borderTwo = Utils.findRequiredView(source, R.id.v_borderTwo, "field 'v_borderTwo'");
    target.v_borderThree = Utils.findRequiredView(source, R.id.v_borderThree, "field 'v_borderThree'");
    target.v_borderFour = Utils.findRequiredView(source, R.id.v_borderFour, "field 'v_borderFour'");
    target.v_borderFix = Utils.findRequiredView(source, R.id.v_borderFix, "field 'v_borderFix'");
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    target.et_repeatpassword = Utils.findRequiredViewAsType(source, R.id.et_repeatpassword, "field 'et_repeatpassword'", EditText.class);
    target.et_shopname = Utils.findRequiredViewAsType(source, R.id.et_shopname, "field 'et_shopname'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_regBtn, "field 'tv_regBtn' and method 'onClick'");
    target.tv_regBtn = Utils.castView(view, R.id.tv_regBtn, "field 'tv_regBtn'", TextView.class);
    view2131690282 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_eyeBtnOne, "field 'iv_eyeBtnOne' and method 'onClick'");
    target.iv_eyeBtnOne = Utils.castView(view, R.id.iv_eyeBtnOne, "field 'iv_eyeBtnOne'", ImageView.class);
    view2131690280 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_eyeBtnTwo, "field 'iv_eyeBtnTwo' and method 'onClick'");
    target.iv_eyeBtnTwo = Utils.castView(view, R.id.iv_eyeBtnTwo, "field 'iv_eyeBtnTwo'", ImageView.class);
    view2131690383 = view;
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
    RegisterAct target = this.target;
    // A second unbind throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Sets every bound field back to null so the activity stops holding its views after unbinding.
    target.iv_backBtn = null;
    target.tv_act_title = null;
    target.v_view = null;
    target.tv_codeBtn = null;
    target.et_phone = null;
    target.v_borderOne = null;
    target.v_borderTwo = null;
    target.v_borderThree = null;
    target.v_borderFour = null;
    target.v_borderFix = null;
    target.et_code = null;
    target.et_password = null;
    target.et_repeatpassword = null;
    target.et_shopname = null;
    target.tv_regBtn = null;
    target.iv_eyeBtnOne = null;
    target.iv_eyeBtnTwo = null;

    // Removes each listener, which holds a reference to the activity, and then drops the stored
    // view.
    view2131690551.setOnClickListener(null);
    view2131690551 = null;
    view2131690275.setOnClickListener(null);
    view2131690275 = null;
    view2131690282.setOnClickListener(null);
    view2131690282 = null;
    view2131690280.setOnClickListener(null);
    view2131690280 = null;
    view2131690383.setOnClickListener(null);
    view2131690383 = null;
  }
}
