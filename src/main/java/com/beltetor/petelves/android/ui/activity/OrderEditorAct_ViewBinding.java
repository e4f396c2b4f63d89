/*
 * Binds an OrderEditorAct to its layout by finding each view by id under a root view and writing
 * it into the matching activity field, from the title and radio group through the price, address,
 * coupon and VIP views. Seven of those views are also clickable. For each one, the view is kept in
 * its own field and given a debouncing listener that forwards to the single target.onClick, so the
 * activity must tell them apart by view id. unbind reverses the work: it nulls every activity
 * field, then removes each of the seven listeners and drops the kept views.
 */
package com.beltetor.petelves.android.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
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

public class OrderEditorAct_ViewBinding implements Unbinder {
  private OrderEditorAct target;

  /**
   * Each view field here holds a clickable view only so unbind can remove its listener; there is
   * one field per setOnClickListener call, seven in total.
   */
  private View view2131690551;

  private View view2131690348;

  private View view2131690345;

  private View view2131690052;

  private View view2131690342;

  private View view2131690234;

  private View view2131690235;

  @UiThread
  public OrderEditorAct_ViewBinding(OrderEditorAct target) {
    // Searches from the window's decor view, so the content layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderEditorAct_ViewBinding(final OrderEditorAct target, View source) {
    this.target = target;

    View view;
    // Views with a click handler are found untyped and then cast, because the untyped view is
    // needed for the listener. Plain fields use findRequiredViewAsType, which does both in one
    // step. Either path throws if the id is missing or the type is wrong.
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
    target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
    view2131690551 = view;
    // All seven listeners call the same onClick and pass the clicked view; the debouncing base
    // class drops a repeat click that arrives before it re-enables.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_act_title = Utils.findRequiredViewAsType(source, R.id.tv_act_title, "field 'tv_act_title'", TextView.class);
    // The radio group is stored along with its three buttons, but no checked-change listener is
    // attached here, so any reaction to a selection must be set up by the activity.
    target.rg_group = Utils.findRequiredViewAsType(source, R.id.rg_group, "field 'rg_group'", RadioGroup.class);
    target.rb_Btn1 = Utils.findRequiredViewAsType(source, R.id.rb_Btn1, "field 'rb_Btn1'", RadioButton.class);
    target.rb_Btn2 = Utils.findRequiredViewAsType(source, R.id.rb_Btn2, "field 'rb_Btn2'", RadioButton.class);
    target.rb_Btn3 = Utils.findRequiredViewAsType(source, R.id.rb_Btn3, "field 'rb_Btn3'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.tv_buyBtn, "field 'tv_buyBtn' and method 'onClick'");
    target.tv_buyBtn = Utils.castView(view, R.id.tv_buyBtn, "field 'tv_buyBtn'", TextView.class);
    view2131690348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_price1 = Utils.findRequiredViewAsType(source, R.id.tv_price1, "field 'tv_price1'", TextView.class);
    target.tv_price2 = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'tv_price2'", TextView.class);
    target.tv_price3 = Utils.findRequiredViewAsType(source, R.id.tv_price3, "field 'tv_price3'", TextView.class);
    target.tv_allPrice = Utils.findRequiredViewAsType(source, R.id.tv_allPrice, "field 'tv_allPrice'", TextView.class);
    target.et_uAddress = Utils.findRequiredViewAsType(source, R.id.et_uAddress, "field 'et_uAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_operationBtn, "field 'tv_operationBtn' and method 'onClick'");
    target.tv_operationBtn = Utils.castView(view, R.id.tv_operationBtn, "field 'tv_operationBtn'", TextView.class);
    view2131690345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // cb_clickBtn is bound as a field only; its checked state is not wired to any listener here.
    target.cb_clickBtn = Utils.findRequiredViewAsType(source, R.id.cb_clickBtn, "field 'cb_clickBtn'", CheckBox.class);
    target.ll_menthView = Utils.findRequiredViewAsType(source, R.id.ll_menthView, "field 'll_menthView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tv_name' and method 'onClick'");
    target.tv_name = Utils.castView(view, R.id.tv_name, "field 'tv_name'", TextView.class);
    view2131690052 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_vipDel, "field 'iv_vipDel' and method 'onClick'");
    target.iv_vipDel = Utils.castView(view, R.id.iv_vipDel, "field 'iv_vipDel'", ImageView.class);
    view2131690342 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.ll_groupView = Utils.findRequiredViewAsType(source, R.id.ll_groupView, "field 'll_groupView'", LinearLayout.class);
    // tv_Btn1 and tv_Btn2 get separate listeners but the same handler, so onClick must tell them
    // apart by id.
    view = Utils.findRequiredView(source, R.id.tv_Btn1, "field 'tv_Btn1' and method 'onClick'");
    target.tv_Btn1 = Utils.castView(view, R.id.tv_Btn1, "field 'tv_Btn1'", TextView.class);
    view2131690234 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Btn2, "field 'tv_Btn2' and method 'onClick'");
    target.tv_Btn2 = Utils.castView(view, R.id.tv_Btn2, "field 'tv_Btn2'", TextView.class);
    view2131690235 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_vipView = Utils.findRequiredViewAsType(source, R.id.ll_vipView, "field 'll_vipView'", LinearLayout.class);
    target.tv_copudnum = Utils.findRequiredViewAsType(source, R.id.tv_copudnum, "field 'tv_copudnum'", TextView.class);
    target.tv_couponPrice = Utils.findRequiredViewAsType(source, R.id.tv_couponPrice, "field 'tv_couponPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderEditorAct target = this.target;
    // Clearing target before the fields makes a second unbind throw IllegalStateException rather
    // than touch a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_backBtn = null;
    target.tv_act_title = null;
    target.rg_group = null;
    target.rb_Btn1 = null;
    target.rb_Btn2 = null;
    target.rb_Btn3 = null;
    target.tv_buyBtn = null;
    target.recyclerView = null;
    target.tv_price1 = null;
    target.tv_price2 = null;
    target.tv_price3 = null;
    target.tv_allPrice = null;
    target.et_uAddress = null;
    target.tv_operationBtn = null;
    target.cb_clickBtn = null;
    target.ll_menthView = null;
    target.tv_name = null;
    target.iv_vipDel = null;
    target.tv_price = null;
    target.tv_num = null;
    target.ll_groupView = null;
    target.tv_Btn1 = null;
    target.tv_Btn2 = null;
    target.ll_vipView = null;
    target.tv_copudnum = null;
    target.tv_couponPrice = null;

    // Removing each listener drops the anonymous class's reference to the activity, and the kept
    // views are then nulled so this binding holds no views either.
    view2131690551.setOnClickListener(null);
    view2131690551 = null;
    view2131690348.setOnClickListener(null);
    view2131690348 = null;
    view2131690345.setOnClickListener(null);
    view2131690345 = null;
    view2131690052.setOnClickListener(null);
    view2131690052 = null;
    view2131690342.setOnClickListener(null);
    view2131690342 = null;
    view2131690234.setOnClickListener(null);
    view2131690234 = null;
    view2131690235.setOnClickListener(null);
    view2131690235 = null;
  }
}
