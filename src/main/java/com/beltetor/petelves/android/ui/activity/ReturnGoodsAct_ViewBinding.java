/*
 * Binds ReturnGoodsAct's views to its fields and routes taps on the back, confirm and reason views
 * to its onClick. The constructor looks up each view by id in the source view and keeps the three
 * clickable ones, so that unbind can later remove their listeners. unbind clears the target's
 * fields and those listeners, and it may run only once per binding.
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

public class ReturnGoodsAct_ViewBinding implements Unbinder {
  private ReturnGoodsAct target;

  private View iv_backBtnView;

  private View tv_confirmBtnView;

  private View tv_textView;

  @UiThread
  public ReturnGoodsAct_ViewBinding(ReturnGoodsAct target) {
    // With no source given, lookups search the activity's whole window through its decor view, so
    // the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReturnGoodsAct_ViewBinding(final ReturnGoodsAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method, if the id is absent from the layout. A
    // removed view therefore breaks binding at once instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
    target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
    iv_backBtnView = view;
    // DebouncingOnClickListener ignores a tap that arrives before it re-enables itself, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_act_title = Utils.findRequiredViewAsType(source, R.id.tv_act_title, "field 'tv_act_title'", TextView.class);
    // ll_saleView is bound here, but the salesperson views inside it are looked up later by
    // initViews.
    target.ll_saleView = Utils.findRequiredViewAsType(source, R.id.ll_saleView, "field 'll_saleView'", LinearLayout.class);
    target.et_inputPrice = Utils.findRequiredViewAsType(source, R.id.et_inputPrice, "field 'et_inputPrice'", EditText.class);
    target.ll_isVIP = Utils.findRequiredViewAsType(source, R.id.ll_isVIP, "field 'll_isVIP'", LinearLayout.class);
    target.cb_btn1 = Utils.findRequiredViewAsType(source, R.id.cb_btn1, "field 'cb_btn1'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_confirmBtn, "field 'tv_confirmBtn' and method 'onClick'");
    target.tv_confirmBtn = Utils.castView(view, R.id.tv_confirmBtn, "field 'tv_confirmBtn'", TextView.class);
    tv_confirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_text, "field 'tv_text' and method 'onClick'");
    target.tv_text = Utils.castView(view, R.id.tv_text, "field 'tv_text'", TextView.class);
    tv_textView = view;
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
    ReturnGoodsAct target = this.target;
    // A second unbind throws IllegalStateException because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_backBtn = null;
    target.tv_act_title = null;
    target.ll_saleView = null;
    target.et_inputPrice = null;
    target.ll_isVIP = null;
    target.cb_btn1 = null;
    target.tv_confirmBtn = null;
    target.tv_text = null;

    // Listeners are detached from the kept views so that those views no longer reference the
    // activity.
    iv_backBtnView.setOnClickListener(null);
    iv_backBtnView = null;
    tv_confirmBtnView.setOnClickListener(null);
    tv_confirmBtnView = null;
    tv_textView.setOnClickListener(null);
    tv_textView = null;
  }
}
