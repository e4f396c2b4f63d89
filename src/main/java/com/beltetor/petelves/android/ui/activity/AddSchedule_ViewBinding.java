/*
 * Binds AddSchedule's back button, title, action button, name input and grade button from its
 * layout, forwarding clicks on three of them to the activity's onClick. The constructor sets the
 * fields and listeners. unbind nulls the five fields and then removes the three listeners, and it
 * may run only once.
 */
package com.beltetor.petelves.android.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.petelves.android.R;

public class AddSchedule_ViewBinding implements Unbinder {
  private AddSchedule target;

  private View ivBackBtnView;
  private View tvActBtnView;
  private View tvGradeBtnView;

  @UiThread
  public AddSchedule_ViewBinding(AddSchedule target) {
    // Looks views up under the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddSchedule_ViewBinding(final AddSchedule target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong class throws IllegalStateException carrying this description; the back
    // button is resolved first, so it is the first failure reported.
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
    view = Utils.findRequiredView(source, R.id.tv_act_btn, "field 'tv_act_btn' and method 'onClick'");
    target.tv_act_btn = Utils.castView(view, R.id.tv_act_btn, "field 'tv_act_btn'", TextView.class);
    tvActBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_uName = Utils.findRequiredViewAsType(source, R.id.et_uName, "field 'et_uName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_gradeBtn, "field 'tv_gradeBtn' and method 'onClick'");
    target.tv_gradeBtn = Utils.castView(view, R.id.tv_gradeBtn, "field 'tv_gradeBtn'", TextView.class);
    tvGradeBtnView = view;
    // The grade button shares one onClick with the back and action buttons, so the handler must
    // branch on the view it receives.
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
    AddSchedule target = this.target;
    // A second call to unbind throws, because the first call cleared target before releasing
    // anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_backBtn = null;
    target.tv_act_title = null;
    target.tv_act_btn = null;
    target.et_uName = null;
    target.tv_gradeBtn = null;

    // The three stored views let the listeners be removed after the fields are nulled, releasing
    // the activity the listeners captured.
    ivBackBtnView.setOnClickListener(null);
    ivBackBtnView = null;
    tvActBtnView.setOnClickListener(null);
    tvActBtnView = null;
    tvGradeBtnView.setOnClickListener(null);
    tvGradeBtnView = null;
  }
}
