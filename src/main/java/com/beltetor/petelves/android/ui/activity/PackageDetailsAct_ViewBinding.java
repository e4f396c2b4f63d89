/*
 * Looks up each required view of a PackageDetailsAct by id, stores it in the activity's fields,
 * and routes clicks on iv_backBtn, tv_act_btn and tv_btn2 to the activity's onClick through
 * debouncing listeners. The constructor must run after the activity's layout is set, because
 * Butterknife's lookup throws when an id is absent or the view has another type. unbind reverses
 * this by nulling every bound field and detaching the three listeners it kept. It works once; a
 * second call throws because target is already null.
 */
package com.beltetor.petelves.android.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.views.CustomGridView;

public class PackageDetailsAct_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private PackageDetailsAct target;

  /**
   * Kept only so unbind can remove the click listener set on this view; the next two view fields
   * serve the same purpose.
   */
  private View iv_backBtnView;

  private View tv_act_btnView;

  private View tv_btn2View;

  @UiThread
  public PackageDetailsAct_ViewBinding(PackageDetailsAct target) {
    // Searching from the window's decor view covers the whole activity hierarchy, so any id in the
    // activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PackageDetailsAct_ViewBinding(final PackageDetailsAct target, View source) {
    this.target = target;

    View view;
    // The description text only feeds the exception message raised when the id is missing or the
    // cast fails.
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
    target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
    iv_backBtnView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_act_btn, "field 'tv_act_btn' and method 'onClick'");
    target.tv_act_btn = Utils.castView(view, R.id.tv_act_btn, "field 'tv_act_btn'", TextView.class);
    tv_act_btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views get no listener; they are only looked up and cast, so a different widget type
    // under the same id throws here.
    target.tv_act_title = Utils.findRequiredViewAsType(source, R.id.tv_act_title, "field 'tv_act_title'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", CustomGridView.class);
    target.t_text2 = Utils.findRequiredViewAsType(source, R.id.t_text2, "field 't_text2'", TextView.class);
    target.t_text7 = Utils.findRequiredViewAsType(source, R.id.t_text7, "field 't_text7'", TextView.class);
    target.t_text6 = Utils.findRequiredViewAsType(source, R.id.t_text6, "field 't_text6'", TextView.class);
    target.cb_cb2 = Utils.findRequiredViewAsType(source, R.id.cb_cb2, "field 'cb_cb2'", CheckBox.class);
    target.cb_cb3 = Utils.findRequiredViewAsType(source, R.id.cb_cb3, "field 'cb_cb3'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_btn2, "field 'tv_btn2' and method 'onClick'");
    target.tv_btn2 = Utils.castView(view, R.id.tv_btn2, "field 'tv_btn2'", TextView.class);
    tv_btn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cb_cb1 = Utils.findRequiredViewAsType(source, R.id.cb_cb1, "field 'cb_cb1'", CheckBox.class);
    target.tv_arrow = Utils.findRequiredViewAsType(source, R.id.tv_arrow, "field 'tv_arrow'", ImageView.class);
    target.hsv_view = Utils.findRequiredViewAsType(source, R.id.hsv_view, "field 'hsv_view'", HorizontalScrollView.class);
    target.ll_view1 = Utils.findRequiredViewAsType(source, R.id.ll_view1, "field 'll_view1'", LinearLayout.class);
    target.ll_view2 = Utils.findRequiredViewAsType(source, R.id.ll_view2, "field 'll_view2'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PackageDetailsAct target = this.target;
    // this.target is cleared just below, so a second unbind finds null and fails instead of
    // nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_backBtn = null;
    target.tv_act_btn = null;
    target.tv_act_title = null;
    target.gridView = null;
    target.t_text2 = null;
    target.t_text7 = null;
    target.t_text6 = null;
    target.cb_cb2 = null;
    target.cb_cb3 = null;
    target.tv_btn2 = null;
    target.cb_cb1 = null;
    target.tv_arrow = null;
    target.hsv_view = null;
    target.ll_view1 = null;
    target.ll_view2 = null;

    // Each listener calls onClick on the captured target, so it is detached before the view
    // reference is dropped to release the activity.
    iv_backBtnView.setOnClickListener(null);
    iv_backBtnView = null;
    tv_act_btnView.setOnClickListener(null);
    tv_act_btnView = null;
    tv_btn2View.setOnClickListener(null);
    tv_btn2View = null;
  }
}
