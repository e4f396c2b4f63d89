/*
 * Connects EditClerkAct's annotated fields to the views in its layout and routes clicks on the
 * back arrow, save button and role field to its onClick. The one-argument constructor looks views
 * up under the activity's window decor view; the two-argument one does the lookups and casts
 * against any given root. unbind reverses this by clearing the activity's view fields and
 * detaching the three click listeners, and it may run only once.
 */
package com.beltetor.petelves.android.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.utils.PhoneNumberEditText;

public class EditClerkAct_ViewBinding implements Unbinder {
  private EditClerkAct target;

  /**
   * The three clickable views are kept here so that unbind can remove their listeners.
   */
  private View view2131690551;

  private View view2131690553;

  private View view2131690233;

  @UiThread
  public EditClerkAct_ViewBinding(EditClerkAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditClerkAct_ViewBinding(final EditClerkAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field when the layout has no view with this
    // id, so every bound id must exist in the layout.
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
    target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
    view2131690551 = view;
    // DebouncingOnClickListener ignores a click that arrives right after a previous one before
    // forwarding to the activity's onClick.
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
    target.et_uName = Utils.findRequiredViewAsType(source, R.id.et_uName, "field 'et_uName'", EditText.class);
    // The cast must succeed: the layout's view must be a PhoneNumberEditText, since the activity
    // calls getPhoneNumberText on it.
    target.et_uPhone = Utils.findRequiredViewAsType(source, R.id.et_uPhone, "field 'et_uPhone'", PhoneNumberEditText.class);
    target.et_uPass = Utils.findRequiredViewAsType(source, R.id.et_uPass, "field 'et_uPass'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_gradeBtn, "field 'tv_gradeBtn' and method 'onClick'");
    target.tv_gradeBtn = Utils.castView(view, R.id.tv_gradeBtn, "field 'tv_gradeBtn'", TextView.class);
    view2131690233 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cb_sterilizationBtn = Utils.findRequiredViewAsType(source, R.id.cb_sterilizationBtn, "field 'cb_sterilizationBtn'", CheckBox.class);
    target.et_uAddress = Utils.findRequiredViewAsType(source, R.id.et_uAddress, "field 'et_uAddress'", EditText.class);
    target.ll_zjm = Utils.findRequiredViewAsType(source, R.id.ll_zjm, "field 'll_zjm'", LinearLayout.class);
    target.et_uZJM = Utils.findRequiredViewAsType(source, R.id.et_uZJM, "field 'et_uZJM'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditClerkAct target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_backBtn = null;
    target.tv_act_title = null;
    target.tv_act_btn = null;
    target.et_uName = null;
    target.et_uPhone = null;
    target.et_uPass = null;
    target.tv_gradeBtn = null;
    target.cb_sterilizationBtn = null;
    target.et_uAddress = null;
    target.ll_zjm = null;
    target.et_uZJM = null;

    // Listeners are detached so the views no longer hold references back to the activity.
    view2131690551.setOnClickListener(null);
    view2131690551 = null;
    view2131690553.setOnClickListener(null);
    view2131690553 = null;
    view2131690233.setOnClickListener(null);
    view2131690233 = null;
  }
}
