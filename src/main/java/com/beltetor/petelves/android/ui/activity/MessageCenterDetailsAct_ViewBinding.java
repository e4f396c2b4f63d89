/*
 * Looks up five required views of a MessageCenterDetailsAct inside a source view, stores them in
 * the activity's fields and sends back-button clicks to the activity's onClick. Every lookup
 * throws if its id is missing or the view has the wrong class, so binding must run after the
 * layout is inflated. unbind clears the fields and the listener, and it can be called only once.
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
import com.beltetor.petelves.android.views.MyX5WebView;

/**
 * Binds MessageCenterDetailsAct's views and sends their clicks to target.onClick;
 * unbind() releases them again.
 */
public class MessageCenterDetailsAct_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  private MessageCenterDetailsAct target;

  /**
   * The back button is also kept here, so unbind can still detach its listener after the
   * activity's field is cleared.
   */
  private View ivBackBtnView;

  @UiThread
  public MessageCenterDetailsAct_ViewBinding(MessageCenterDetailsAct target) {
    // This searches the whole window, so the activity's content view must already be set or the
    // first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageCenterDetailsAct_ViewBinding(final MessageCenterDetailsAct target, View source) {
    this.target = target;

    View view;
    target.tv_act_title = Utils.findRequiredViewAsType(source, R.id.tv_act_title, "field 'tv_act_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
    target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
    ivBackBtnView = view;
    // The debouncing listener ignores taps until the main thread runs the reset it posts after a
    // click, so a quick double tap on back reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.x5WebView = Utils.findRequiredViewAsType(source, R.id.main_web, "field 'x5WebView'", MyX5WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageCenterDetailsAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_act_title = null;
    target.iv_backBtn = null;
    target.tv_title = null;
    target.tv_time = null;
    target.x5WebView = null;

    // Removing the listener drops the view's reference to the anonymous listener, which captures
    // the activity.
    ivBackBtnView.setOnClickListener(null);
    ivBackBtnView = null;
  }
}
