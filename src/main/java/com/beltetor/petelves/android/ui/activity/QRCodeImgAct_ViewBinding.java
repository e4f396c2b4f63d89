/*
 * Connects QRCodeImgAct's view fields and click handler to the views of its layout, and releases
 * them again. The constructor looks up each view by id, casts it to the field's type, and gives
 * the three clickable views a debouncing listener that forwards to target.onClick. It keeps those
 * three views so unbind can detach their listeners. unbind clears every field and listener, and it
 * may run only once.
 */
package com.beltetor.petelves.android.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.petelves.android.R;

public class QRCodeImgAct_ViewBinding implements Unbinder {
  private QRCodeImgAct target;

  /**
   * Kept only so unbind can remove their click listeners.
   */
  private View viewBackBtn;
  private View viewIvBtn;
  private View viewSubmissionBtn;

  @UiThread
  public QRCodeImgAct_ViewBinding(QRCodeImgAct target) {
    // Binds against the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QRCodeImgAct_ViewBinding(final QRCodeImgAct target, View source) {
    this.target = target;

    View view;
    // A missing id fails here with a message naming the field and method, so a layout that drops
    // one of these views breaks at bind time.
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
    target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
    viewBackBtn = view;
    // Rapid repeat taps are debounced, and the tapped view is passed on so onClick can switch on
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_act_title = Utils.findRequiredViewAsType(source, R.id.tv_act_title, "field 'tv_act_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_Btn, "field 'iv_Btn' and method 'onClick'");
    target.iv_Btn = Utils.castView(view, R.id.iv_Btn, "field 'iv_Btn'", ImageView.class);
    viewIvBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submissionBtn, "field 'tv_submissionBtn' and method 'onClick'");
    target.tv_submissionBtn = Utils.castView(view, R.id.tv_submissionBtn, "field 'tv_submissionBtn'", TextView.class);
    viewSubmissionBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.null_view = Utils.findRequiredViewAsType(source, R.id.null_view, "field 'null_view'", LinearLayout.class);
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.iv_appletsimg = Utils.findRequiredViewAsType(source, R.id.iv_appletsimg, "field 'iv_appletsimg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QRCodeImgAct target = this.target;
    // target is cleared first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_backBtn = null;
    target.tv_act_title = null;
    target.iv_Btn = null;
    target.tv_submissionBtn = null;
    target.null_view = null;
    target.iv_img = null;
    target.iv_appletsimg = null;

    // Detaching the listeners stops them from reaching the activity once its fields are cleared.
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
    viewIvBtn.setOnClickListener(null);
    viewIvBtn = null;
    viewSubmissionBtn.setOnClickListener(null);
    viewSubmissionBtn = null;
  }
}
