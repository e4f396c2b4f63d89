/*
 * Connects the activity's annotated fields to the views in its layout, and routes clicks on the
 * back and share views to onClick through debounced listeners. The two clickable views are kept in
 * fields, so unbind can detach their listeners and then clear every bound field.
 */
package com.beltetor.petelves.android.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.petelves.android.R;

public class SharingCircleFriendsAct_ViewBinding implements Unbinder {
  private SharingCircleFriendsAct target;

  /**
   * Holds the back view so unbind can remove its listener.
   */
  private View view2131690551;

  /**
   * Holds the share button view for the same purpose.
   */
  private View view2131690100;

  @UiThread
  public SharingCircleFriendsAct_ViewBinding(SharingCircleFriendsAct target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SharingCircleFriendsAct_ViewBinding(final SharingCircleFriendsAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout, with the quoted text naming the
    // field and method.
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
    target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
    view2131690551 = view;
    // DebouncingOnClickListener drops taps that arrive in quick succession, before forwarding the
    // click to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_act_title = Utils.findRequiredViewAsType(source, R.id.tv_act_title, "field 'tv_act_title'", TextView.class);
    target.ll_view1 = Utils.findRequiredViewAsType(source, R.id.ll_view1, "field 'll_view1'", LinearLayout.class);
    target.ll_view2 = Utils.findRequiredViewAsType(source, R.id.ll_view2, "field 'll_view2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_btn2, "field 'tv_btn2' and method 'onClick'");
    target.tv_btn2 = Utils.castView(view, R.id.tv_btn2, "field 'tv_btn2'", TextView.class);
    view2131690100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_setcontent = Utils.findRequiredViewAsType(source, R.id.et_setcontent, "field 'et_setcontent'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SharingCircleFriendsAct target = this.target;
    // A second unbind call throws instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_backBtn = null;
    target.tv_act_title = null;
    target.ll_view1 = null;
    target.ll_view2 = null;
    target.tv_btn2 = null;
    target.et_setcontent = null;

    view2131690551.setOnClickListener(null);
    view2131690551 = null;
    view2131690100.setOnClickListener(null);
    view2131690100 = null;
  }
}
