/*
 * Looks up the views of a MakeUpInventoryAct layout by resource id, stores them in that activity's
 * fields, and routes clicks on three of them to the activity's onClick. The constructor does every
 * lookup at once and throws if a required view is missing or of the wrong type. unbind reverses
 * this by nulling the activity's fields and detaching the listeners, and it may run only once per
 * instance.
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

public class MakeUpInventoryAct_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind relies on null to detect a second call.
   */
  private MakeUpInventoryAct target;

  /**
   * The clickable views are kept here as well as in the activity, so unbind can still detach their
   * listeners after the activity's fields are nulled.
   */
  private View ivBackBtnView;
  private View tvPreservationBtnView;
  private View tvNextStepBtnView;

  @UiThread
  public MakeUpInventoryAct_ViewBinding(MakeUpInventoryAct target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // or the lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MakeUpInventoryAct_ViewBinding(final MakeUpInventoryAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if no view under source has this id; the text only names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
    target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
    ivBackBtnView = view;
    // All three clickable views share the activity's single onClick, which receives the clicked
    // view and must tell them apart itself; the debouncing base drops repeat clicks that arrive in
    // quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_act_title = Utils.findRequiredViewAsType(source, R.id.tv_act_title, "field 'tv_act_title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.null_view = Utils.findRequiredViewAsType(source, R.id.null_view, "field 'null_view'", LinearLayout.class);
    target.tv_num1 = Utils.findRequiredViewAsType(source, R.id.tv_num1, "field 'tv_num1'", TextView.class);
    target.tv_num2 = Utils.findRequiredViewAsType(source, R.id.tv_num2, "field 'tv_num2'", TextView.class);
    target.tv_num3 = Utils.findRequiredViewAsType(source, R.id.tv_num3, "field 'tv_num3'", TextView.class);
    target.tv_num4 = Utils.findRequiredViewAsType(source, R.id.tv_num4, "field 'tv_num4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_preservationBtn, "field 'tv_preservationBtn' and method 'onClick'");
    target.tv_preservationBtn = Utils.castView(view, R.id.tv_preservationBtn, "field 'tv_preservationBtn'", TextView.class);
    tvPreservationBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nextStepBtn, "field 'tv_nextStepBtn' and method 'onClick'");
    target.tv_nextStepBtn = Utils.castView(view, R.id.tv_nextStepBtn, "field 'tv_nextStepBtn'", TextView.class);
    tvNextStepBtnView = view;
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
    MakeUpInventoryAct target = this.target;
    // target is cleared before anything else, so a second unbind fails here instead of touching
    // views that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_backBtn = null;
    target.tv_act_title = null;
    target.recyclerView = null;
    target.null_view = null;
    target.tv_num1 = null;
    target.tv_num2 = null;
    target.tv_num3 = null;
    target.tv_num4 = null;
    target.tv_preservationBtn = null;
    target.tv_nextStepBtn = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // the activity.
    ivBackBtnView.setOnClickListener(null);
    ivBackBtnView = null;
    tvPreservationBtnView.setOnClickListener(null);
    tvPreservationBtnView = null;
    tvNextStepBtnView.setOnClickListener(null);
    tvNextStepBtnView = null;
  }
}
