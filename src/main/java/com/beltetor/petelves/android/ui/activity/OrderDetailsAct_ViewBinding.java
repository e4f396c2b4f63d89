/*
 * Binds an OrderDetailsAct to its layout. The back button, title, type text, order-type image and
 * three linear-layout containers are found by id under a root view and written into the activity's
 * fields, and the back button's clicks are forwarded to the activity's onClick. unbind clears
 * those fields and the listener, and may succeed only once.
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

public class OrderDetailsAct_ViewBinding implements Unbinder {
  private OrderDetailsAct target;

  private View view2131690551;

  @UiThread
  public OrderDetailsAct_ViewBinding(OrderDetailsAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailsAct_ViewBinding(final OrderDetailsAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and castView throws if the view is not an
    // ImageView, so a layout mismatch fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
    target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
    view2131690551 = view;
    // The debouncing listener drops a repeat click that arrives before it re-enables, so a fast
    // double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_act_title = Utils.findRequiredViewAsType(source, R.id.tv_act_title, "field 'tv_act_title'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.ll_goodsView = Utils.findRequiredViewAsType(source, R.id.ll_goodsView, "field 'll_goodsView'", LinearLayout.class);
    target.ll_informationView = Utils.findRequiredViewAsType(source, R.id.ll_informationView, "field 'll_informationView'", LinearLayout.class);
    target.ll_btnView = Utils.findRequiredViewAsType(source, R.id.ll_btnView, "field 'll_btnView'", LinearLayout.class);
    target.iv_order_type = Utils.findRequiredViewAsType(source, R.id.iv_order_type, "field 'iv_order_type'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailsAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_backBtn = null;
    target.tv_act_title = null;
    target.tv_type = null;
    target.ll_goodsView = null;
    target.ll_informationView = null;
    target.ll_btnView = null;
    target.iv_order_type = null;

    view2131690551.setOnClickListener(null);
    view2131690551 = null;
  }
}
