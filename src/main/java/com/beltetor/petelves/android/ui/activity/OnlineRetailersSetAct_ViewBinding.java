/*
 * Connects OnlineRetailersSetAct to its layout. It finds each required view by id under a root
 * view, casts it into the activity's field, and sends clicks on the back button, t_text1 and
 * tv_okBtn to the activity's onClick through debouncing listeners. unbind reverses all of this,
 * and a second call throws IllegalStateException.
 */
package com.beltetor.petelves.android.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.petelves.android.R;

public class OnlineRetailersSetAct_ViewBinding implements Unbinder {
  private OnlineRetailersSetAct target;

  private View view2131690551;

  private View view2131690180;

  private View view2131689900;

  @UiThread
  public OnlineRetailersSetAct_ViewBinding(OnlineRetailersSetAct target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnlineRetailersSetAct_ViewBinding(final OnlineRetailersSetAct target, View source) {
    this.target = target;

    View view;
    // If the id is absent, the lookup fails with an error message naming the field and method
    // given in the description string.
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
    target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
    // Kept so that unbind can detach this view's click listener later.
    view2131690551 = view;
    // The debouncing listener collapses repeated taps that arrive before the next frame into one
    // onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_act_title = Utils.findRequiredViewAsType(source, R.id.tv_act_title, "field 'tv_act_title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ll_view = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'll_view'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.t_text1, "field 't_text1' and method 'onClick'");
    target.t_text1 = Utils.castView(view, R.id.t_text1, "field 't_text1'", TextView.class);
    view2131690180 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.t_text2 = Utils.findRequiredViewAsType(source, R.id.t_text2, "field 't_text2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_okBtn, "field 'tv_okBtn' and method 'onClick'");
    target.tv_okBtn = Utils.castView(view, R.id.tv_okBtn, "field 'tv_okBtn'", TextView.class);
    view2131689900 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_viewShow = Utils.findRequiredViewAsType(source, R.id.ll_viewShow, "field 'll_viewShow'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineRetailersSetAct target = this.target;
    // Clearing target first makes any later call fail at this check instead of touching fields
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_backBtn = null;
    target.tv_act_title = null;
    target.recyclerView = null;
    target.ll_view = null;
    target.t_text1 = null;
    target.t_text2 = null;
    target.tv_okBtn = null;
    target.ll_viewShow = null;

    // Detaching the listeners drops each view's reference back to the activity through the
    // anonymous listener.
    view2131690551.setOnClickListener(null);
    view2131690551 = null;
    view2131690180.setOnClickListener(null);
    view2131690180 = null;
    view2131689900.setOnClickListener(null);
    view2131689900 = null;
  }
}
