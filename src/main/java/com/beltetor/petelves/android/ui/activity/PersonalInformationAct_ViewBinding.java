/*
 * Looks up ten required views under a root view, stores them in PersonalInformationAct's fields,
 * and sends clicks on the back button, logo image and three setting rows to the activity's single
 * onClick through one debouncing listener each. The five clickable views are also kept here
 * because unbind() needs them to detach those listeners after it has nulled the activity's fields.
 * Build the binding once on the UI thread, after the layout exists, and call unbind() only once
 * afterwards.
 */
package com.beltetor.petelves.android.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.petelves.android.R;

/**
 * Binds PersonalInformationAct's views and sends their clicks to target.onClick;
 * unbind() releases them again.
 */
public class PersonalInformationAct_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(), so a null here marks the binding as already
   * released.
   */
  private PersonalInformationAct target;

  /**
   * Only views that got a click listener are kept here, so unbind() can remove those listeners;
   * the four display-only text views need no such handle.
   */
  private View ivBackBtnView;
  private View ivLogoImgView;
  private View llSetLogoBtnView;
  private View llSetNameBtnView;
  private View llAddressBtnView;

  @UiThread
  public PersonalInformationAct_ViewBinding(PersonalInformationAct target) {
    // Uses the window's decor view as the root, so the views are found only if the activity's
    // content view is already set; otherwise the first lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInformationAct_ViewBinding(final PersonalInformationAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the tree, and the quoted text names the
    // field and method in that error; castView then checks the type, so an id that resolves to
    // something other than an ImageView also fails here.
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
    target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
    ivBackBtnView = view;
    // The anonymous listener captures target, so the view keeps a path to the activity until
    // unbind() removes it; ButterKnife's debouncing listener drops a second click that arrives
    // while an earlier one is still being dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_act_title = Utils.findRequiredViewAsType(source, R.id.tv_act_title, "field 'tv_act_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_logoImg, "field 'iv_logoImg' and method 'onClick'");
    target.iv_logoImg = Utils.castView(view, R.id.iv_logoImg, "field 'iv_logoImg'", ImageView.class);
    ivLogoImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views are found and type-checked in one step and get no listener, so no handle
    // is retained for them.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    // All three setting rows report to the same onClick, which has to tell them apart by the view
    // passed in.
    view = Utils.findRequiredView(source, R.id.ll_setLogoBtn, "field 'll_setLogoBtn' and method 'onClick'");
    target.ll_setLogoBtn = Utils.castView(view, R.id.ll_setLogoBtn, "field 'll_setLogoBtn'", LinearLayout.class);
    llSetLogoBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setNameBtn, "field 'll_setNameBtn' and method 'onClick'");
    target.ll_setNameBtn = Utils.castView(view, R.id.ll_setNameBtn, "field 'll_setNameBtn'", LinearLayout.class);
    llSetNameBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_addressBtn, "field 'll_addressBtn' and method 'onClick'");
    target.ll_addressBtn = Utils.castView(view, R.id.ll_addressBtn, "field 'll_addressBtn'", LinearLayout.class);
    llAddressBtnView = view;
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
    PersonalInformationAct target = this.target;
    // Checked before anything is cleared, so a second unbind() throws without touching the
    // activity's fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_backBtn = null;
    target.tv_act_title = null;
    target.iv_logoImg = null;
    target.tv_name = null;
    target.tv_username = null;
    target.tv_phone = null;
    target.tv_address = null;
    target.ll_setLogoBtn = null;
    target.ll_setNameBtn = null;
    target.ll_addressBtn = null;

    // The listener still holds the captured activity reference, so removing it breaks the link
    // from the view back to the activity; the handle is nulled afterwards so this binding keeps no
    // views either.
    ivBackBtnView.setOnClickListener(null);
    ivBackBtnView = null;
    ivLogoImgView.setOnClickListener(null);
    ivLogoImgView = null;
    llSetLogoBtnView.setOnClickListener(null);
    llSetLogoBtnView = null;
    llSetNameBtnView.setOnClickListener(null);
    llSetNameBtnView = null;
    llAddressBtnView.setOnClickListener(null);
    llAddressBtnView = null;
  }
}
