/*
 * Looks up the contact screen's six views in a view tree and stores them in a ContactAct. Clicks
 * on the back button and the three contact entries are sent to the activity's onClick. Each
 * clickable view is also kept in a field of this binding, so unbind can detach its listener after
 * the activity's fields are cleared. unbind works once and throws on a second call.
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

public class ContactAct_ViewBinding implements Unbinder {
  private ContactAct target;

  /**
   * Each of the four view fields pairs with one clickable id. They exist only so that unbind can
   * reach those views later.
   */
  private View view2131690551;

  private View view2131690255;

  private View view2131690254;

  private View view2131690256;

  @UiThread
  public ContactAct_ViewBinding(ContactAct target) {
    // Searches from the decor view, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactAct_ViewBinding(final ContactAct target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks the id. The message string names the field and the onClick method
    // it feeds.
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
    target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
    view2131690551 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title and the image take no listener, so each is found and type-checked in one call.
    target.tv_act_title = Utils.findRequiredViewAsType(source, R.id.tv_act_title, "field 'tv_act_title'", TextView.class);
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_qqBtn, "field 'tv_qqBtn' and method 'onClick'");
    target.tv_qqBtn = Utils.castView(view, R.id.tv_qqBtn, "field 'tv_qqBtn'", TextView.class);
    view2131690255 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_weixinBtn, "field 'tv_weixinBtn' and method 'onClick'");
    target.tv_weixinBtn = Utils.castView(view, R.id.tv_weixinBtn, "field 'tv_weixinBtn'", TextView.class);
    view2131690254 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_youxiangBtn, "field 'tv_youxiangBtn' and method 'onClick'");
    target.tv_youxiangBtn = Utils.castView(view, R.id.tv_youxiangBtn, "field 'tv_youxiangBtn'", TextView.class);
    view2131690256 = view;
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
    ContactAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any later unbind throw at the check above.
    this.target = null;

    target.iv_backBtn = null;
    target.tv_act_title = null;
    target.iv_img = null;
    target.tv_qqBtn = null;
    target.tv_weixinBtn = null;
    target.tv_youxiangBtn = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    view2131690551.setOnClickListener(null);
    view2131690551 = null;
    view2131690255.setOnClickListener(null);
    view2131690255 = null;
    view2131690254.setOnClickListener(null);
    view2131690254 = null;
    view2131690256.setOnClickListener(null);
    view2131690256 = null;
  }
}
