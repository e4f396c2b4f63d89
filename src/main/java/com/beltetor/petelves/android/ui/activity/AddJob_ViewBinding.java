/*
 * Binds AddJob's fields to its layout and forwards clicks on four views to the activity's onClick:
 * back, the title-bar button, tv_delBtn and the rb_ViewBtn check box. The title, the name field
 * and two RecyclerViews are only looked up. unbind can run once; it nulls all eight fields and
 * removes the four listeners.
 */
package com.beltetor.petelves.android.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.petelves.android.R;

public class AddJob_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; it is null afterwards, which is what the repeat-call check
   * tests.
   */
  private AddJob target;

  private View iv_backBtnView;
  private View tv_act_btnView;
  private View tv_delBtnView;
  private View rb_ViewBtnView;

  @UiThread
  public AddJob_ViewBinding(AddJob target) {
    // Lookups from the decor view need the activity's layout to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddJob_ViewBinding(final AddJob target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
    target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
    iv_backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_act_title = Utils.findRequiredViewAsType(source, R.id.tv_act_title, "field 'tv_act_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_act_btn, "field 'tv_act_btn' and method 'onClick'");
    target.tv_act_btn = Utils.castView(view, R.id.tv_act_btn, "field 'tv_act_btn'", TextView.class);
    tv_act_btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delBtn, "field 'tv_delBtn' and method 'onClick'");
    target.tv_delBtn = Utils.castView(view, R.id.tv_delBtn, "field 'tv_delBtn'", TextView.class);
    tv_delBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_uName = Utils.findRequiredViewAsType(source, R.id.et_uName, "field 'et_uName'", EditText.class);
    // Both RecyclerViews are only assigned here; any adapter or layout manager for them must be
    // set by AddJob.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rb_ViewBtn, "field 'rb_ViewBtn' and method 'onClick'");
    // rb_ViewBtn is a CheckBox wired with a click listener rather than a checked-change listener.
    // A CheckBox toggles before its click listener runs, so onClick sees the new checked state.
    target.rb_ViewBtn = Utils.castView(view, R.id.rb_ViewBtn, "field 'rb_ViewBtn'", CheckBox.class);
    rb_ViewBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerViewTop = Utils.findRequiredViewAsType(source, R.id.recyclerViewTop, "field 'recyclerViewTop'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddJob target = this.target;
    // A second unbind throws here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_backBtn = null;
    target.tv_act_title = null;
    target.tv_act_btn = null;
    target.tv_delBtn = null;
    target.et_uName = null;
    target.recyclerView = null;
    target.rb_ViewBtn = null;
    target.recyclerViewTop = null;

    // Detaching the listeners stops these views from reaching onClick on an unbound activity.
    iv_backBtnView.setOnClickListener(null);
    iv_backBtnView = null;
    tv_act_btnView.setOnClickListener(null);
    tv_act_btnView = null;
    tv_delBtnView.setOnClickListener(null);
    tv_delBtnView = null;
    rb_ViewBtnView.setOnClickListener(null);
    rb_ViewBtnView = null;
  }
}
