/*
 * Finds MakeComplaintsAct's four views from the given root, stores them in its fields and routes
 * taps on tv_Btn and iv_backBtn to onClick(View) through debouncing listeners. unbind() may run
 * once: it nulls the four fields and removes both listeners.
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

/**
 * Binds MakeComplaintsAct's views and sends their clicks to target.onClick;
 * unbind() releases them again.
 */
public class MakeComplaintsAct_ViewBinding implements Unbinder {
  private MakeComplaintsAct target;

  private View tvBtnView;
  private View ivBackBtnView;

  @UiThread
  public MakeComplaintsAct_ViewBinding(MakeComplaintsAct target) {
    // The root is the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MakeComplaintsAct_ViewBinding(final MakeComplaintsAct target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type throws at once, and the message names the field.
    view = Utils.findRequiredView(source, R.id.tv_Btn, "field 'tv_Btn' and method 'onClick'");
    target.tv_Btn = Utils.castView(view, R.id.tv_Btn, "field 'tv_Btn'", TextView.class);
    tvBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target reference is cleared before the fields, so a repeat call throws and does not run
    // twice.
    MakeComplaintsAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_Btn = null;
    target.iv_backBtn = null;
    target.tv_act_title = null;
    target.et_content = null;

    // The listeners are removed through the saved views because the activity's fields were nulled
    // just above.
    tvBtnView.setOnClickListener(null);
    tvBtnView = null;
    ivBackBtnView.setOnClickListener(null);
    ivBackBtnView = null;
  }
}
