/*
 * Binds the views of a ColumnSetupAct layout into the activity's fields and sends clicks on three
 * of them to the activity's onClick; unbind reverses both. The constructor looks up each view once
 * from a root view, and unbind may be called only once after that.
 */
package com.beltetor.petelves.android.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.petelves.android.R;

public class ColumnSetupAct_ViewBinding implements Unbinder {
  private ColumnSetupAct target;

  private View ivBackBtnView;
  private View text1View;
  private View okBtnView;

  @UiThread
  public ColumnSetupAct_ViewBinding(ColumnSetupAct target) {
    // With no root given, lookups start at the window's decor view, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ColumnSetupAct_ViewBinding(final ColumnSetupAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, naming the field and method in its message;
    // castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
    target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
    // Kept so unbind can detach the click listener after the activity's field has been cleared.
    ivBackBtnView = view;
    // The debouncing listener drops repeated clicks that arrive before it re-enables itself, then
    // passes the view to the activity's single onClick, which tells the buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_act_title = Utils.findRequiredViewAsType(source, R.id.tv_act_title, "field 'tv_act_title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.t_text1, "field 't_text1' and method 'onClick'");
    target.t_text1 = Utils.castView(view, R.id.t_text1, "field 't_text1'", TextView.class);
    text1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.t_text2 = Utils.findRequiredViewAsType(source, R.id.t_text2, "field 't_text2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_okBtn, "field 'tv_okBtn' and method 'onClick'");
    target.tv_okBtn = Utils.castView(view, R.id.tv_okBtn, "field 'tv_okBtn'", TextView.class);
    okBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerViewCliass = Utils.findRequiredViewAsType(source, R.id.recyclerViewCliass, "field 'recyclerViewCliass'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ColumnSetupAct target = this.target;
    // Clearing target first makes a second call throw instead of touching fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_backBtn = null;
    target.tv_act_title = null;
    target.recyclerView = null;
    target.t_text1 = null;
    target.t_text2 = null;
    target.tv_okBtn = null;
    target.recyclerViewCliass = null;

    // Listeners are removed so the views stop holding the activity through the anonymous
    // listeners.
    ivBackBtnView.setOnClickListener(null);
    ivBackBtnView = null;
    text1View.setOnClickListener(null);
    text1View = null;
    okBtnView.setOnClickListener(null);
    okBtnView = null;
  }
}
