/*
 * Connects OnlineRetailers to its layout. It looks up each required view under a root view and
 * stores it in the activity's fields, and it routes clicks on the back button, iv_Btn and
 * tv_settBtn to the activity's onClick through debouncing listeners. unbind nulls every field and
 * detaches the three listeners, and it throws IllegalStateException if bindings were already
 * cleared.
 */
package com.beltetor.petelves.android.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.petelves.android.R;

public class OnlineRetailers_ViewBinding implements Unbinder {
  private OnlineRetailers target;

  private View view2131690551;

  private View view2131690555;

  private View view2131690334;

  @UiThread
  public OnlineRetailers_ViewBinding(OnlineRetailers target) {
    // The decor view serves as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnlineRetailers_ViewBinding(final OnlineRetailers target, View source) {
    this.target = target;

    View view;
    // A missing id fails here with an error quoting this description, so renaming a layout id
    // breaks binding at startup.
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
    target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
    // Only the three clickable views are kept in fields, because only they have listeners to
    // remove in unbind.
    view2131690551 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_act_title = Utils.findRequiredViewAsType(source, R.id.tv_act_title, "field 'tv_act_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_Btn, "field 'iv_Btn' and method 'onClick'");
    target.iv_Btn = Utils.castView(view, R.id.iv_Btn, "field 'iv_Btn'", ImageView.class);
    view2131690555 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain lookups like this one bind a field without attaching any listener.
    target.flHome = Utils.findRequiredViewAsType(source, R.id.fl_home, "field 'flHome'", FrameLayout.class);
    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", RadioGroup.class);
    target.rb_btn1 = Utils.findRequiredViewAsType(source, R.id.rb_btn1, "field 'rb_btn1'", RadioButton.class);
    target.rb_btn2 = Utils.findRequiredViewAsType(source, R.id.rb_btn2, "field 'rb_btn2'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.tv_settBtn, "field 'tv_settBtn' and method 'onClick'");
    target.tv_settBtn = Utils.castView(view, R.id.tv_settBtn, "field 'tv_settBtn'", TextView.class);
    view2131690334 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_view = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'll_view'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineRetailers target = this.target;
    // Clearing target before nulling the fields makes a repeated unbind throw instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_backBtn = null;
    target.tv_act_title = null;
    target.iv_Btn = null;
    target.flHome = null;
    target.group = null;
    target.rb_btn1 = null;
    target.rb_btn2 = null;
    target.tv_settBtn = null;
    target.ll_view = null;

    // Removing the listeners means the views no longer hold the activity through the anonymous
    // listener.
    view2131690551.setOnClickListener(null);
    view2131690551 = null;
    view2131690555.setOnClickListener(null);
    view2131690555 = null;
    view2131690334.setOnClickListener(null);
    view2131690334 = null;
  }
}
