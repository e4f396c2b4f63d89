/*
 * Binds the membership details activity's back button and title view to its fields. Clicks on the
 * back button go through a debounced listener to the activity's onClick. The back button view is
 * also held here so that unbind, which may run only once, can remove its listener after clearing
 * both fields.
 */
package com.beltetor.petelves.android.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.petelves.android.R;

public class MembershipStatisticsAct_ViewBinding implements Unbinder {
  private MembershipStatisticsAct target;

  private View iv_backBtn_view;

  @UiThread
  public MembershipStatisticsAct_ViewBinding(MembershipStatisticsAct target) {
    // The single-argument form binds against the window's decor view, so both ids must be in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MembershipStatisticsAct_ViewBinding(final MembershipStatisticsAct target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
    target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
    iv_backBtn_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_act_title = Utils.findRequiredViewAsType(source, R.id.tv_act_title, "field 'tv_act_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MembershipStatisticsAct target = this.target;
    // A repeated unbind throws, since target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.iv_backBtn = null;
    target.tv_act_title = null;

    iv_backBtn_view.setOnClickListener(null);
    iv_backBtn_view = null;
  }
}
