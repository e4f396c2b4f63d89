/*
 * Connects RechargeAct's view fields, including radio buttons, two lists, edit texts and labels,
 * to views found by id under a root view. Five views (back button, card type label, price input,
 * buy button and clerk button) get debouncing click listeners that all forward to target.onClick,
 * which tells them apart by id. Every lookup is required, so a layout missing any id makes
 * construction throw. unbind nulls all bound fields, removes the five listeners, and throws if the
 * binding was already cleared.
 */
package com.beltetor.petelves.android.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.petelves.android.R;

public class RechargeAct_ViewBinding implements Unbinder {
  /**
   * The bound activity, set to null on unbind so a repeated unbind can be detected.
   */
  private RechargeAct target;

  /**
   * Only views with click listeners are kept here, so unbind can detach them.
   */
  private View iv_backBtnView;
  private View tv_cardTypeBtnView;
  private View et_inputPriceView;
  private View tv_buyBtnView;
  private View tv_clerkBtnView;

  @UiThread
  public RechargeAct_ViewBinding(RechargeAct target) {
    // Searches from the window's decor view, which requires the activity's layout to be in place
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeAct_ViewBinding(final RechargeAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView followed by castView both finds the view and checks its type; the string
    // names the field and method in the error message.
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
    target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
    iv_backBtnView = view;
    // Repeated taps within the debounce window are dropped before reaching onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_act_title = Utils.findRequiredViewAsType(source, R.id.tv_act_title, "field 'tv_act_title'", TextView.class);
    target.tv_act_btn = Utils.findRequiredViewAsType(source, R.id.tv_act_btn, "field 'tv_act_btn'", TextView.class);
    // The radio group and its two buttons are bound as plain fields; no listener is attached here,
    // so any selection handling lives in the activity.
    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", RadioGroup.class);
    target.rb_btn1 = Utils.findRequiredViewAsType(source, R.id.rb_btn1, "field 'rb_btn1'", RadioButton.class);
    target.rb_btn2 = Utils.findRequiredViewAsType(source, R.id.rb_btn2, "field 'rb_btn2'", RadioButton.class);
    target.ll_rbView1 = Utils.findRequiredViewAsType(source, R.id.ll_rbView1, "field 'll_rbView1'", LinearLayout.class);
    target.ll_rbView2 = Utils.findRequiredViewAsType(source, R.id.ll_rbView2, "field 'll_rbView2'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The card type label is clickable and shares the same onClick dispatch as the other buttons.
    view = Utils.findRequiredView(source, R.id.tv_cardTypeBtn, "field 'tv_cardTypeBtn' and method 'onClick'");
    target.tv_cardTypeBtn = Utils.castView(view, R.id.tv_cardTypeBtn, "field 'tv_cardTypeBtn'", TextView.class);
    tv_cardTypeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_cardNum = Utils.findRequiredViewAsType(source, R.id.et_cardNum, "field 'et_cardNum'", EditText.class);
    target.tv_cardPrice = Utils.findRequiredViewAsType(source, R.id.tv_cardPrice, "field 'tv_cardPrice'", TextView.class);
    // The price input is an edit text, yet its clicks are also forwarded to onClick, just like the
    // buttons.
    view = Utils.findRequiredView(source, R.id.et_inputPrice, "field 'et_inputPrice' and method 'onClick'");
    target.et_inputPrice = Utils.castView(view, R.id.et_inputPrice, "field 'et_inputPrice'", EditText.class);
    et_inputPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Buy button clicks reach onClick through the same debouncing wrapper.
    view = Utils.findRequiredView(source, R.id.tv_buyBtn, "field 'tv_buyBtn' and method 'onClick'");
    target.tv_buyBtn = Utils.castView(view, R.id.tv_buyBtn, "field 'tv_buyBtn'", TextView.class);
    tv_buyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Clerk button clicks are forwarded the same way.
    view = Utils.findRequiredView(source, R.id.tv_clerkBtn, "field 'tv_clerkBtn' and method 'onClick'");
    target.tv_clerkBtn = Utils.castView(view, R.id.tv_clerkBtn, "field 'tv_clerkBtn'", TextView.class);
    tv_clerkBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The promotion list and its container are bound without listeners.
    target.recyclerViewPromotion = Utils.findRequiredViewAsType(source, R.id.recyclerViewPromotion, "field 'recyclerViewPromotion'", RecyclerView.class);
    target.ll_proView = Utils.findRequiredViewAsType(source, R.id.ll_proView, "field 'll_proView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeAct target = this.target;
    // Fails on a second unbind, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Field references are dropped so the activity no longer points at views of its window.
    target.iv_backBtn = null;
    target.tv_act_title = null;
    target.tv_act_btn = null;
    target.group = null;
    target.rb_btn1 = null;
    target.rb_btn2 = null;
    target.ll_rbView1 = null;
    target.ll_rbView2 = null;
    target.recyclerView = null;
    target.tv_cardTypeBtn = null;
    target.et_cardNum = null;
    target.tv_cardPrice = null;
    target.et_inputPrice = null;
    target.tv_buyBtn = null;
    target.tv_clerkBtn = null;
    target.recyclerViewPromotion = null;
    target.ll_proView = null;

    // Each stored view loses its listener, which otherwise would still hold the activity.
    iv_backBtnView.setOnClickListener(null);
    iv_backBtnView = null;
    tv_cardTypeBtnView.setOnClickListener(null);
    tv_cardTypeBtnView = null;
    et_inputPriceView.setOnClickListener(null);
    et_inputPriceView = null;
    tv_buyBtnView.setOnClickListener(null);
    tv_buyBtnView = null;
    tv_clerkBtnView.setOnClickListener(null);
    tv_clerkBtnView = null;
  }
}
