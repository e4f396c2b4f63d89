/*
 * Binds NewMemberAct's annotated fields to views under a root view. Five clickable views (back,
 * title-bar button, province/city, grade and submit) get debounced listeners that call
 * target.onClick, and twelve more views are assigned to fields, including a PhoneNumberEditText
 * for the phone and a RecyclerView. Each lookup is required and throws if the id is missing or the
 * view has the wrong type. unbind nulls all seventeen fields, removes the five listeners and fails
 * on a second call.
 */
package com.beltetor.petelves.android.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.utils.PhoneNumberEditText;

public class NewMemberAct_ViewBinding implements Unbinder {
  private NewMemberAct target;

  /**
   * Kept only so that unbind can detach their click listeners.
   */
  private View viewIvBackBtn;
  private View viewTvActBtn;
  private View viewTvProvinceCityBtn;
  private View viewTvGradeBtn;
  private View viewTvSubmissionBtn;

  @UiThread
  public NewMemberAct_ViewBinding(NewMemberAct target) {
    // Defaults the search root to the decor view, so ids anywhere in the activity's layout are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewMemberAct_ViewBinding(final NewMemberAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView fetches the view once; castView then checks its type for the field, and the
    // same instance receives the listener.
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
    target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
    viewIvBackBtn = view;
    // Rapid repeat taps are dropped by the debouncing listener, so a double tap on submit reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_act_title = Utils.findRequiredViewAsType(source, R.id.tv_act_title, "field 'tv_act_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_act_btn, "field 'tv_act_btn' and method 'onClick'");
    target.tv_act_btn = Utils.castView(view, R.id.tv_act_btn, "field 'tv_act_btn'", TextView.class);
    viewTvActBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_provinceCityBtn, "field 'tv_provinceCityBtn' and method 'onClick'");
    target.tv_provinceCityBtn = Utils.castView(view, R.id.tv_provinceCityBtn, "field 'tv_provinceCityBtn'", TextView.class);
    viewTvProvinceCityBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gradeBtn, "field 'tv_gradeBtn' and method 'onClick'");
    target.tv_gradeBtn = Utils.castView(view, R.id.tv_gradeBtn, "field 'tv_gradeBtn'", TextView.class);
    viewTvGradeBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are fetched and type-checked in one call.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_submissionBtn, "field 'tv_submissionBtn' and method 'onClick'");
    target.tv_submissionBtn = Utils.castView(view, R.id.tv_submissionBtn, "field 'tv_submissionBtn'", TextView.class);
    viewTvSubmissionBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_uName = Utils.findRequiredViewAsType(source, R.id.et_uName, "field 'et_uName'", EditText.class);
    // The phone field must be a PhoneNumberEditText in the layout, or the type check in the lookup
    // throws.
    target.et_uPhone = Utils.findRequiredViewAsType(source, R.id.et_uPhone, "field 'et_uPhone'", PhoneNumberEditText.class);
    target.rg_group = Utils.findRequiredViewAsType(source, R.id.rg_group, "field 'rg_group'", RadioGroup.class);
    target.et_uAddress = Utils.findRequiredViewAsType(source, R.id.et_uAddress, "field 'et_uAddress'", EditText.class);
    // Both radio buttons are bound separately in addition to their RadioGroup, so the screen can
    // read or set each one directly.
    target.vipbtn1 = Utils.findRequiredViewAsType(source, R.id.vipbtn1, "field 'vipbtn1'", RadioButton.class);
    target.vipbtn2 = Utils.findRequiredViewAsType(source, R.id.vipbtn2, "field 'vipbtn2'", RadioButton.class);
    target.et_uCardNumber = Utils.findRequiredViewAsType(source, R.id.et_uCardNumber, "field 'et_uCardNumber'", EditText.class);
    target.et_uWeinXin = Utils.findRequiredViewAsType(source, R.id.et_uWeinXin, "field 'et_uWeinXin'", EditText.class);
    target.et_ubeizhu = Utils.findRequiredViewAsType(source, R.id.et_ubeizhu, "field 'et_ubeizhu'", EditText.class);
    target.et_uQq = Utils.findRequiredViewAsType(source, R.id.et_uQq, "field 'et_uQq'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewMemberAct target = this.target;
    // target doubles as the bound flag: after the first unbind it is null, and this line throws on
    // a repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All seventeen fields set in the constructor are cleared here; a field added to the
    // constructor needs a matching line.
    target.iv_backBtn = null;
    target.tv_act_title = null;
    target.tv_act_btn = null;
    target.tv_provinceCityBtn = null;
    target.tv_gradeBtn = null;
    target.recyclerView = null;
    target.tv_submissionBtn = null;
    target.et_uName = null;
    target.et_uPhone = null;
    target.rg_group = null;
    target.et_uAddress = null;
    target.vipbtn1 = null;
    target.vipbtn2 = null;
    target.et_uCardNumber = null;
    target.et_uWeinXin = null;
    target.et_ubeizhu = null;
    target.et_uQq = null;

    // Listeners are removed before the references are dropped so that the views stop holding the
    // activity through their callbacks.
    viewIvBackBtn.setOnClickListener(null);
    viewIvBackBtn = null;
    viewTvActBtn.setOnClickListener(null);
    viewTvActBtn = null;
    viewTvProvinceCityBtn.setOnClickListener(null);
    viewTvProvinceCityBtn = null;
    viewTvGradeBtn.setOnClickListener(null);
    viewTvGradeBtn = null;
    viewTvSubmissionBtn.setOnClickListener(null);
    viewTvSubmissionBtn = null;
  }
}
