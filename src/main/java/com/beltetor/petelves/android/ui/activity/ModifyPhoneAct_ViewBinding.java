/*
 * Connects a ModifyPhoneAct to its layout by looking up each required view under the given root,
 * casting it to the field's type and storing it in the activity. The back, code and submit views
 * also get listeners that forward clicks to the activity's onClick, and this object holds those
 * three views so unbind can remove the listeners. unbind clears every view field of the activity
 * and can run only once.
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

public class ModifyPhoneAct_ViewBinding implements Unbinder {
  private ModifyPhoneAct target;

  private View view2131690551;

  private View view2131690275;

  private View view2131690282;

  /**
   * Searches from the window's decor view, so the content view must already be set when this
   * constructor runs.
   */
  @UiThread
  public ModifyPhoneAct_ViewBinding(ModifyPhoneAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPhoneAct_ViewBinding(final ModifyPhoneAct target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
    target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
    view2131690551 = view;
    // Rapid repeated taps are debounced before reaching onClick, which receives the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_act_title = Utils.findRequiredViewAsType(source, R.id.tv_act_title, "field 'tv_act_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_codeBtn, "field 'tv_codeBtn' and method 'onClick'");
    target.tv_codeBtn = Utils.castView(view, R.id.tv_codeBtn, "field 'tv_codeBtn'", TextView.class);
    view2131690275 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // et_phone and et_password are cast to PhoneNumberEditText, so the layout must use that widget
    // for both ids or binding fails here.
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", PhoneNumberEditText.class);
    target.v_borderOne = Utils.findRequiredView(source, R.id.v_borderOne, "field 'v_borderOne'");
    target.v_borderTwo = Utils.findRequiredView(source, R.id.v_borderTwo, "field 'v_borderTwo'");
    target.v_borderThree = Utils.findRequiredView(source, R.id.v_borderThree, "field 'v_borderThree'");
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", PhoneNumberEditText.class);
    // Unlike the password screen's binding, this one also stores the submit view in the activity's
    // tv_regBtn field.
    view = Utils.findRequiredView(source, R.id.tv_regBtn, "field 'tv_regBtn' and method 'onClick'");
    target.tv_regBtn = Utils.castView(view, R.id.tv_regBtn, "field 'tv_regBtn'", TextView.class);
    view2131690282 = view;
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
    ModifyPhoneAct target = this.target;
    // target is cleared right after this check, so a second unbind always ends with this
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_backBtn = null;
    target.tv_act_title = null;
    target.tv_codeBtn = null;
    target.et_phone = null;
    target.v_borderOne = null;
    target.v_borderTwo = null;
    target.v_borderThree = null;
    target.et_code = null;
    target.et_password = null;
    target.tv_regBtn = null;

    // Each removed listener captured the activity, so detaching it stops the views from keeping
    // the activity reachable.
    view2131690551.setOnClickListener(null);
    view2131690551 = null;
    view2131690275.setOnClickListener(null);
    view2131690275 = null;
    view2131690282.setOnClickListener(null);
    view2131690282 = null;
  }
}
