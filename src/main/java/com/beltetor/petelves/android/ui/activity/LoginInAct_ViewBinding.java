/*
 * Connects LoginInAct's annotated fields and its onClick method to the views of a layout, and
 * undoes that link on unbind. The constructor looks up each view by id in source, casting where
 * the field has a narrower type, and for the five clickable ids also installs a
 * DebouncingOnClickListener that forwards to target.onClick. Those five views are kept in fields
 * so unbind can detach their listeners. unbind may run once: it clears the target reference, nulls
 * every injected field and removes the listeners.
 */
package com.beltetor.petelves.android.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.utils.PhoneNumberEditText;

public class LoginInAct_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind treats null here as a second call.
   */
  private LoginInAct target;

  /**
   * Clickable views kept only so unbind can remove their listeners.
   */
  private View tvRegisterBtnView;
  private View tvForgetpasswordBtnView;
  private View tvSinginBtnView;
  private View ivClearBtnView;
  private View tvBtnView;

  @UiThread
  public LoginInAct_ViewBinding(LoginInAct target) {
    // Binding an activity searches its window's decor view, so the ids are only found once the
    // layout has been set as its content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginInAct_ViewBinding(final LoginInAct target, View source) {
    this.target = target;

    View view;
    // These lookups throw when the id is absent or the view has the wrong type, with the field
    // named by the message string passed here.
    target.iv_imgPic = Utils.findRequiredViewAsType(source, R.id.iv_imgPic, "field 'iv_imgPic'", ImageView.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", PhoneNumberEditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    target.v_borderOne = Utils.findRequiredView(source, R.id.v_borderOne, "field 'v_borderOne'");
    target.v_borderTwo = Utils.findRequiredView(source, R.id.v_borderTwo, "field 'v_borderTwo'");
    // Clickable views are found once as plain Views, then cast for the field and given the
    // listener; the message names both the field and the method.
    view = Utils.findRequiredView(source, R.id.tv_registerBtn, "field 'tv_registerBtn' and method 'onClick'");
    target.tv_registerBtn = Utils.castView(view, R.id.tv_registerBtn, "field 'tv_registerBtn'", TextView.class);
    tvRegisterBtnView = view;
    // The clicked view is forwarded so onClick can switch on its id; the debouncing listener
    // collapses rapid repeated taps instead of passing each one on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forgetpasswordBtn, "field 'tv_forgetpasswordBtn' and method 'onClick'");
    target.tv_forgetpasswordBtn = Utils.castView(view, R.id.tv_forgetpasswordBtn, "field 'tv_forgetpasswordBtn'", TextView.class);
    tvForgetpasswordBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_singinBtn, "field 'tv_singinBtn' and method 'onClick'");
    target.tv_singinBtn = Utils.castView(view, R.id.tv_singinBtn, "field 'tv_singinBtn'", TextView.class);
    tvSinginBtnView = view;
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
    view = Utils.findRequiredView(source, R.id.tv_btn, "field 'tv_btn' and method 'onClick'");
    target.tv_btn = Utils.castView(view, R.id.tv_btn, "field 'tv_btn'", TextView.class);
    tvBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The checkbox gets no listener; LoginInAct only reads its checked state.
    target.rb_Btn = Utils.findRequiredViewAsType(source, R.id.rb_Btn, "field 'rb_Btn'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginInAct target = this.target;
    // A second unbind throws here instead of failing later on the already nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_imgPic = null;
    target.et_phone = null;
    target.et_password = null;
    target.v_borderOne = null;
    target.v_borderTwo = null;
    target.tv_registerBtn = null;
    target.tv_forgetpasswordBtn = null;
    target.tv_singinBtn = null;
    target.iv_clearBtn = null;
    target.tv_btn = null;
    target.rb_Btn = null;

    // Removing the listeners drops their references to target, whose fields were nulled above.
    tvRegisterBtnView.setOnClickListener(null);
    tvRegisterBtnView = null;
    tvForgetpasswordBtnView.setOnClickListener(null);
    tvForgetpasswordBtnView = null;
    tvSinginBtnView.setOnClickListener(null);
    tvSinginBtnView = null;
    ivClearBtnView.setOnClickListener(null);
    ivClearBtnView = null;
    tvBtnView.setOnClickListener(null);
    tvBtnView = null;
  }
}
