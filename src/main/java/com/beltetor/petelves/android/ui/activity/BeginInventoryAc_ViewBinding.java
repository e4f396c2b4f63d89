/*
 * Connects BeginInventoryAc's nineteen view fields to views found under a root: image buttons, a
 * radio group with two buttons, linear and relative layouts, a search EditText, three
 * RecyclerViews, text labels and a VerticalSwipeRefreshLayout. Five of these views also forward
 * taps through a debouncing listener to the activity's onClick. Their View references are kept so
 * that unbind can detach those listeners after nulling every field.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.views.VerticalSwipeRefreshLayout;

public class BeginInventoryAc_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; a null value marks the binding as already
   * released.
   */
  private BeginInventoryAc target;

  /**
   * These five fields keep the clickable views in binding order (iv_backBtn, iv_Btn, iv_clearBtn,
   * tv_sousuoBtn, tv_nextStepBtn) so that unbind can remove their listeners.
   */
  private View view2131690551;

  private View view2131690555;

  private View view2131689658;

  private View view2131689659;

  private View view2131689669;

  @UiThread
  public BeginInventoryAc_ViewBinding(BeginInventoryAc target) {
    // The one-argument form searches the activity window's decor view, which covers the whole
    // content hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BeginInventoryAc_ViewBinding(final BeginInventoryAc target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method if the layout lacks the id,
    // so a layout change shows up at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
    target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
    view2131690551 = view;
    // Every clickable view here gets its own debouncing listener, and all five forward to the same
    // onClick, which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_Btn, "field 'iv_Btn' and method 'onClick'");
    target.iv_Btn = Utils.castView(view, R.id.iv_Btn, "field 'iv_Btn'", ImageView.class);
    view2131690555 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handling are looked up and cast to their field type in one step.
    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", RadioGroup.class);
    target.rb_btn1 = Utils.findRequiredViewAsType(source, R.id.rb_btn1, "field 'rb_btn1'", RadioButton.class);
    target.rb_btn2 = Utils.findRequiredViewAsType(source, R.id.rb_btn2, "field 'rb_btn2'", RadioButton.class);
    target.ll_singleProductView = Utils.findRequiredViewAsType(source, R.id.ll_singleProductView, "field 'll_singleProductView'", LinearLayout.class);
    target.ll_classificationView = Utils.findRequiredViewAsType(source, R.id.ll_classificationView, "field 'll_classificationView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_clearBtn, "field 'iv_clearBtn' and method 'onClick'");
    target.iv_clearBtn = Utils.castView(view, R.id.iv_clearBtn, "field 'iv_clearBtn'", ImageView.class);
    view2131689658 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_searchCont = Utils.findRequiredViewAsType(source, R.id.et_searchCont, "field 'et_searchCont'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sousuoBtn, "field 'tv_sousuoBtn' and method 'onClick'");
    target.tv_sousuoBtn = Utils.castView(view, R.id.tv_sousuoBtn, "field 'tv_sousuoBtn'", TextView.class);
    view2131689659 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerViewCommodity = Utils.findRequiredViewAsType(source, R.id.recyclerViewCommodity, "field 'recyclerViewCommodity'", RecyclerView.class);
    target.fl_view = Utils.findRequiredViewAsType(source, R.id.fl_view, "field 'fl_view'", RelativeLayout.class);
    target.null_view = Utils.findRequiredViewAsType(source, R.id.null_view, "field 'null_view'", LinearLayout.class);
    target.recyclerViewLeft = Utils.findRequiredViewAsType(source, R.id.recyclerViewLeft, "field 'recyclerViewLeft'", RecyclerView.class);
    target.recyclerViewRight = Utils.findRequiredViewAsType(source, R.id.recyclerViewRight, "field 'recyclerViewRight'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_nextStepBtn, "field 'tv_nextStepBtn' and method 'onClick'");
    target.tv_nextStepBtn = Utils.castView(view, R.id.tv_nextStepBtn, "field 'tv_nextStepBtn'", TextView.class);
    view2131689669 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_selNum = Utils.findRequiredViewAsType(source, R.id.tv_selNum, "field 'tv_selNum'", TextView.class);
    target.tv_selSpce = Utils.findRequiredViewAsType(source, R.id.tv_selSpce, "field 'tv_selSpce'", TextView.class);
    // The id, swiperefreshlayout, differs in case from the field name; renaming either side must
    // keep this pairing.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'", VerticalSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BeginInventoryAc target = this.target;
    // Calling unbind a second time throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_backBtn = null;
    target.iv_Btn = null;
    target.group = null;
    target.rb_btn1 = null;
    target.rb_btn2 = null;
    target.ll_singleProductView = null;
    target.ll_classificationView = null;
    target.iv_clearBtn = null;
    target.et_searchCont = null;
    target.tv_sousuoBtn = null;
    target.recyclerViewCommodity = null;
    target.fl_view = null;
    target.null_view = null;
    target.recyclerViewLeft = null;
    target.recyclerViewRight = null;
    target.tv_nextStepBtn = null;
    target.tv_selNum = null;
    target.tv_selSpce = null;
    target.swipeRefreshLayout = null;

    // Listeners are detached through the kept references because the activity's fields were
    // already nulled above.
    view2131690551.setOnClickListener(null);
    view2131690551 = null;
    view2131690555.setOnClickListener(null);
    view2131690555 = null;
    view2131689658.setOnClickListener(null);
    view2131689658 = null;
    view2131689659.setOnClickListener(null);
    view2131689659 = null;
    view2131689669.setOnClickListener(null);
    view2131689669 = null;
  }
}
