/*
 * Binds the detail screen's back button and title views by id and sends back-button clicks through
 * a debouncing listener to the activity's onClick. unbind clears the target reference first, so a
 * second call throws, then nulls both views and detaches the click listener.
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

public class GroupSMSDetailsAct_ViewBinding implements Unbinder {
  private GroupSMSDetailsAct target;

  private View backBtnView;

  @UiThread
  public GroupSMSDetailsAct_ViewBinding(GroupSMSDetailsAct target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupSMSDetailsAct_ViewBinding(final GroupSMSDetailsAct target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
    target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
    // Kept so unbind can still detach the listener after the target's fields are nulled.
    backBtnView = view;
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
    GroupSMSDetailsAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_backBtn = null;
    target.tv_act_title = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
