/*
 * Connects GroupSMSAct's @BindView fields to the views under a root view and forwards clicks on
 * the back, title button, member label and send views to the activity's onClick. The one-argument
 * constructor searches from the window's decor view. unbind clears the fields and listeners once
 * and throws IllegalStateException if called again.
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

public class GroupSMSAct_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null on unbind to mark the bindings cleared.
   */
  private GroupSMSAct target;

  /**
   * These fields hold the four clickable views so that unbind can remove their listeners.
   */
  private View view2131690551;

  private View view2131690553;

  private View view2131690180;

  private View view2131690099;

  @UiThread
  public GroupSMSAct_ViewBinding(GroupSMSAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupSMSAct_ViewBinding(final GroupSMSAct target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw with a message naming the field and onClick;
    // castView checks the declared type.
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
    target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
    view2131690551 = view;
    // Debounced listener that drops rapid repeat clicks, then hands the view to onClick to switch
    // on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_act_title = Utils.findRequiredViewAsType(source, R.id.tv_act_title, "field 'tv_act_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_act_btn, "field 'tv_act_btn' and method 'onClick'");
    target.tv_act_btn = Utils.castView(view, R.id.tv_act_btn, "field 'tv_act_btn'", TextView.class);
    view2131690553 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.t_text1, "field 't_text1' and method 'onClick'");
    target.t_text1 = Utils.castView(view, R.id.t_text1, "field 't_text1'", TextView.class);
    view2131690180 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // et_content is bound as a TextView, matching the declared field type.
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_btn1, "field 'tv_btn1' and method 'onClick'");
    target.tv_btn1 = Utils.castView(view, R.id.tv_btn1, "field 'tv_btn1'", TextView.class);
    view2131690099 = view;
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
    GroupSMSAct target = this.target;
    // Guard against a second unbind once target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_backBtn = null;
    target.tv_act_title = null;
    target.tv_act_btn = null;
    target.t_text1 = null;
    target.et_content = null;
    target.tv_btn1 = null;

    // Detaches the listeners so that the views no longer call the activity's onClick once bindings
    // are cleared.
    view2131690551.setOnClickListener(null);
    view2131690551 = null;
    view2131690553.setOnClickListener(null);
    view2131690553 = null;
    view2131690180.setOnClickListener(null);
    view2131690180 = null;
    view2131690099.setOnClickListener(null);
    view2131690099 = null;
  }
}
