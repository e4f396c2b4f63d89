/*
 * Connects InventoryEditorAct's view fields to the views in its layout and sends clicks on its
 * four buttons to its onClick method. The constructor finds each view by id, casts it and assigns
 * it to the activity. For clickable views it also keeps the view and attaches a listener. unbind
 * reverses this by clearing the fields and detaching the listeners, and may run only once per
 * binding.
 */
package com.beltetor.petelves.android.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.petelves.android.R;

public class InventoryEditorAct_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null so a second unbind can be detected.
   */
  private InventoryEditorAct target;

  /**
   * Kept so unbind can remove the back button's listener; the other three view fields do the same
   * for their buttons.
   */
  private View view2131690551;

  private View view2131690555;

  private View view2131690289;

  private View view2131689669;

  @UiThread
  public InventoryEditorAct_ViewBinding(InventoryEditorAct target) {
    // With no source view given, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InventoryEditorAct_ViewBinding(final InventoryEditorAct target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredView throws if the layout has no view with this id, so a layout
    // missing any bound view fails at bind time.
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
    target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
    view2131690551 = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks that arrive in quick succession, so a
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_act_title = Utils.findRequiredViewAsType(source, R.id.tv_act_title, "field 'tv_act_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_Btn, "field 'iv_Btn' and method 'onClick'");
    target.iv_Btn = Utils.castView(view, R.id.iv_Btn, "field 'iv_Btn'", ImageView.class);
    view2131690555 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.null_view = Utils.findRequiredViewAsType(source, R.id.null_view, "field 'null_view'", LinearLayout.class);
    target.tv_num1 = Utils.findRequiredViewAsType(source, R.id.tv_num1, "field 'tv_num1'", TextView.class);
    target.tv_num2 = Utils.findRequiredViewAsType(source, R.id.tv_num2, "field 'tv_num2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_preservationBtn, "field 'tv_preservationBtn' and method 'onClick'");
    target.tv_preservationBtn = Utils.castView(view, R.id.tv_preservationBtn, "field 'tv_preservationBtn'", TextView.class);
    view2131690289 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nextStepBtn, "field 'tv_nextStepBtn' and method 'onClick'");
    target.tv_nextStepBtn = Utils.castView(view, R.id.tv_nextStepBtn, "field 'tv_nextStepBtn'", TextView.class);
    view2131689669 = view;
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
    InventoryEditorAct target = this.target;
    // A second unbind throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_backBtn = null;
    target.tv_act_title = null;
    target.iv_Btn = null;
    target.recyclerView = null;
    target.null_view = null;
    target.tv_num1 = null;
    target.tv_num2 = null;
    target.tv_preservationBtn = null;
    target.tv_nextStepBtn = null;

    // Listeners are removed so that the kept views no longer call into the activity after
    // unbinding.
    view2131690551.setOnClickListener(null);
    view2131690551 = null;
    view2131690555.setOnClickListener(null);
    view2131690555 = null;
    view2131690289.setOnClickListener(null);
    view2131690289 = null;
    view2131689669.setOnClickListener(null);
    view2131689669 = null;
  }
}
