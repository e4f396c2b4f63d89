/*
 * Binds the payment-confirmation screen's views from a view tree into the fields of a
 * ConfirmPaymentAct. Clicks on three of those views are sent to the activity's onClick. The
 * constructor fills the activity's fields and also keeps each clickable view in a field of this
 * binding. unbind then nulls the activity's fields, clears the listeners through the saved views,
 * and throws if it is called a second time.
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

public class ConfirmPaymentAct_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A null here marks the bindings as already cleared.
   */
  private ConfirmPaymentAct target;

  /**
   * Keeps the back-button view so that unbind can remove its click listener after the activity's
   * own field has been nulled.
   */
  private View view2131690551;

  private View view2131689706;

  private View view2131689704;

  @UiThread
  public ConfirmPaymentAct_ViewBinding(ConfirmPaymentAct target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmPaymentAct_ViewBinding(final ConfirmPaymentAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the tree. The description string names the
    // field and the method in that error.
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
    target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
    view2131690551 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before it forwards one to doClick, so
    // a double tap does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a listener are looked up and type-checked in a single findRequiredViewAsType
    // call. No extra reference to them is kept.
    target.tv_act_title = Utils.findRequiredViewAsType(source, R.id.tv_act_title, "field 'tv_act_title'", TextView.class);
    target.rg_group = Utils.findRequiredViewAsType(source, R.id.rg_group, "field 'rg_group'", RadioGroup.class);
    target.rb_Btn1 = Utils.findRequiredViewAsType(source, R.id.rb_Btn1, "field 'rb_Btn1'", RadioButton.class);
    target.rb_Btn2 = Utils.findRequiredViewAsType(source, R.id.rb_Btn2, "field 'rb_Btn2'", RadioButton.class);
    target.rb_Btn3 = Utils.findRequiredViewAsType(source, R.id.rb_Btn3, "field 'rb_Btn3'", RadioButton.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_getPrice = Utils.findRequiredViewAsType(source, R.id.tv_getPrice, "field 'tv_getPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submissionBtn, "field 'tv_submissionBtn' and method 'onClick'");
    target.tv_submissionBtn = Utils.castView(view, R.id.tv_submissionBtn, "field 'tv_submissionBtn'", TextView.class);
    view2131689706 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_editPrice, "field 'et_editPrice' and method 'onClick'");
    target.et_editPrice = Utils.castView(view, R.id.et_editPrice, "field 'et_editPrice'", TextView.class);
    view2131689704 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_uAddress = Utils.findRequiredViewAsType(source, R.id.et_uAddress, "field 'et_uAddress'", EditText.class);
    target.ll_wallView = Utils.findRequiredViewAsType(source, R.id.ll_wallView, "field 'll_wallView'", LinearLayout.class);
    target.et_inputPrice = Utils.findRequiredViewAsType(source, R.id.et_inputPrice, "field 'et_inputPrice'", TextView.class);
    target.tv_payType = Utils.findRequiredViewAsType(source, R.id.tv_payType, "field 'tv_payType'", TextView.class);
    target.tv_dsfView = Utils.findRequiredViewAsType(source, R.id.tv_dsfView, "field 'tv_dsfView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmPaymentAct target = this.target;
    // A second call fails here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_backBtn = null;
    target.tv_act_title = null;
    target.rg_group = null;
    target.rb_Btn1 = null;
    target.rb_Btn2 = null;
    target.rb_Btn3 = null;
    target.recyclerView = null;
    target.tv_getPrice = null;
    target.tv_submissionBtn = null;
    target.et_editPrice = null;
    target.et_uAddress = null;
    target.ll_wallView = null;
    target.et_inputPrice = null;
    target.tv_payType = null;
    target.tv_dsfView = null;

    // Listeners are removed through the saved views because the activity's fields are already null
    // at this point. This drops the listeners' references to the activity.
    view2131690551.setOnClickListener(null);
    view2131690551 = null;
    view2131689706.setOnClickListener(null);
    view2131689706 = null;
    view2131689704.setOnClickListener(null);
    view2131689704 = null;
  }
}
