/*
 * Connects ForgetPasswordAct's @BindView fields to the views in a root view and forwards clicks on
 * the back, code, submit and eye views to the activity's onClick. The one-argument constructor
 * uses the activity window's decor view as that root. unbind nulls every bound field, detaches the
 * four click listeners and can run only once; a second call throws IllegalStateException.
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

public class ForgetPasswordAct_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it is set to null on unbind, which marks the bindings as cleared.
   */
  private ForgetPasswordAct target;

  /**
   * These four fields keep the clickable views so that unbind can remove their listeners after the
   * activity's fields are nulled.
   */
  private View view2131690551;

  private View view2131690275;

  private View view2131690282;

  private View view2131690280;

  @UiThread
  public ForgetPasswordAct_ViewBinding(ForgetPasswordAct target) {
    // Looks for every id under the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordAct_ViewBinding(final ForgetPasswordAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and its message names the
    // field and the method. castView then checks the view against the declared field type.
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
    target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
    view2131690551 = view;
    // Butter Knife's DebouncingOnClickListener drops clicks that come in quick succession; doClick
    // passes the clicked view to onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that are only read get the lookup and the type cast in one call, with no listener.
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
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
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
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPasswordAct target = this.target;
    // Guard against a second unbind, since this.target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_backBtn = null;
    target.tv_act_title = null;
    target.v_view = null;
    target.tv_codeBtn = null;
    target.et_phone = null;
    target.v_borderOne = null;
    target.v_borderTwo = null;
    target.v_borderThree = null;
    target.et_code = null;
    target.et_password = null;
    target.tv_regBtn = null;
    target.iv_eyeBtnOne = null;

    // Removes each listener so that the views no longer call into the activity once bindings are
    // cleared.
    view2131690551.setOnClickListener(null);
    view2131690551 = null;
    view2131690275.setOnClickListener(null);
    view2131690275 = null;
    view2131690282.setOnClickListener(null);
    view2131690282 = null;
    view2131690280.setOnClickListener(null);
    view2131690280 = null;
  }
}
