/*
 * Wires PutawayConfirmAct's back button, confirm button, title and RecyclerView from a root view.
 * Both buttons forward to the activity's one onClick, which must branch on the view it receives.
 * Only those two views are kept, so that unbind() can remove their listeners after it has nulled
 * the activity's four fields.
 */
package com.beltetor.petelves.android.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.petelves.android.R;

/**
 * Binds PutawayConfirmAct's views and sends their clicks to target.onClick;
 * unbind() releases them again.
 */
public class PutawayConfirmAct_ViewBinding implements Unbinder {
  private PutawayConfirmAct target;

  private View ivBackBtnView;
  private View tvOkBtnView;

  @UiThread
  public PutawayConfirmAct_ViewBinding(PutawayConfirmAct target) {
    // Takes the decor view as root, so it must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PutawayConfirmAct_ViewBinding(final PutawayConfirmAct target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
    target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
    ivBackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_act_title = Utils.findRequiredViewAsType(source, R.id.tv_act_title, "field 'tv_act_title'", TextView.class);
    // The confirm button is a TextView; castView throws if the layout puts any other widget type
    // at this id.
    view = Utils.findRequiredView(source, R.id.tv_okBtn, "field 'tv_okBtn' and method 'onClick'");
    target.tv_okBtn = Utils.castView(view, R.id.tv_okBtn, "field 'tv_okBtn'", TextView.class);
    tvOkBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Found by type with no listener, so like the title it has no retained handle.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PutawayConfirmAct target = this.target;
    // A repeated call throws here, before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_backBtn = null;
    target.tv_act_title = null;
    target.tv_okBtn = null;
    target.recyclerView = null;

    // Each listener captured target directly, so removing it is what drops the view's reference to
    // the activity.
    ivBackBtnView.setOnClickListener(null);
    ivBackBtnView = null;
    tvOkBtnView.setOnClickListener(null);
    tvOkBtnView = null;
  }
}
