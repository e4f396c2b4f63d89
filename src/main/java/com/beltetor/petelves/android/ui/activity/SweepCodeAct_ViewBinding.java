/*
 * Fills SweepCodeAct's five view fields from a root view, including the preview SurfaceView and
 * the hint text that the activity's camera code writes to. Every lookup is required, so a layout
 * that lacks one of these ids fails here rather than later in the activity, and unbind() may be
 * called only once.
 */
package com.beltetor.petelves.android.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.petelves.android.R;

/**
 * Binds SweepCodeAct's views and sends clicks on the back and manual-input buttons to its onClick.
 */
public class SweepCodeAct_ViewBinding implements Unbinder {
  /**
   * Non-null until the first unbind(); a second call finds it null and throws.
   */
  private SweepCodeAct target;

  private View ivBackBtnView;
  private View tvInputBtnView;

  @UiThread
  public SweepCodeAct_ViewBinding(SweepCodeAct target) {
    // Searching from the decor view requires the activity's layout to be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SweepCodeAct_ViewBinding(final SweepCodeAct target, View source) {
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
    // onResume takes this view's holder, so binding must happen before the activity resumes.
    target.sv_preview = Utils.findRequiredViewAsType(source, R.id.sv_preview, "field 'sv_preview'", SurfaceView.class);
    target.tv_scanHint = Utils.findRequiredViewAsType(source, R.id.tv_scanHint, "field 'tv_scanHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_inputBtn, "field 'tv_inputBtn' and method 'onClick'");
    target.tv_inputBtn = Utils.castView(view, R.id.tv_inputBtn, "field 'tv_inputBtn'", TextView.class);
    tvInputBtnView = view;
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
    SweepCodeAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_backBtn = null;
    target.tv_act_title = null;
    target.sv_preview = null;
    target.tv_scanHint = null;
    target.tv_inputBtn = null;

    // The kept views are used here because the activity's own fields were nulled just above.
    ivBackBtnView.setOnClickListener(null);
    ivBackBtnView = null;
    tvInputBtnView.setOnClickListener(null);
    tvInputBtnView = null;
  }
}
