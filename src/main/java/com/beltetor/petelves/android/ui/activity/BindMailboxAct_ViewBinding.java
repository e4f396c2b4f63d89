/*
 * Binds BindMailboxAct's back-button and title fields from the given root view and forwards
 * back-button taps through a debouncing listener to the activity's onClick. unbind nulls both
 * fields, removes that listener through the kept view reference, and throws IllegalStateException
 * if it is called a second time.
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

public class BindMailboxAct_ViewBinding implements Unbinder {
  private BindMailboxAct target;

  /**
   * Keeps the back button so unbind can still remove its listener after the activity's field is
   * nulled.
   */
  private View view2131690551;

  @UiThread
  public BindMailboxAct_ViewBinding(BindMailboxAct target) {
    // The one-argument form searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindMailboxAct_ViewBinding(final BindMailboxAct target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
    target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
    view2131690551 = view;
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
    BindMailboxAct target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_backBtn = null;
    target.tv_act_title = null;

    view2131690551.setOnClickListener(null);
    view2131690551 = null;
  }
}
