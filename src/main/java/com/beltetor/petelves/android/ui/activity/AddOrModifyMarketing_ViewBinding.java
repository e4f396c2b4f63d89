/*
 * Connects AddOrModifyMarketing's view fields to the views of its laid-out screen and routes
 * clicks on four of them to the activity's onClick, using ButterKnife's lookup helpers. The
 * constructor fills the fields and attaches the listeners, and unbind later reverses both. The
 * saved view references let unbind detach the listeners after the target's fields are gone.
 * Construction must come after the layout is in place, and unbind may run only once per instance.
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

public class AddOrModifyMarketing_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null value here marks the bindings as already
   * cleared.
   */
  private AddOrModifyMarketing target;

  /**
   * Kept apart from the target's fields so unbind can still reach each clickable view to remove
   * its listener.
   */
  private View ivBackBtnView;
  private View tvBtnView;
  private View tvText3View;
  private View tvText4View;

  @UiThread
  public AddOrModifyMarketing_ViewBinding(AddOrModifyMarketing target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddOrModifyMarketing_ViewBinding(final AddOrModifyMarketing target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming this description if the id is absent; fields assigned
    // before that point stay set and their listeners stay attached.
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
    target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
    ivBackBtnView = view;
    // The debouncing listener ignores another click that arrives before its pending re-enable runs
    // on the main thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views share this one handler, so onClick must tell them apart from
        // the view it receives.
        target.onClick(p0);
      }
    });
    target.tv_act_title = Utils.findRequiredViewAsType(source, R.id.tv_act_title, "field 'tv_act_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_btn, "field 'tv_btn' and method 'onClick'");
    target.tv_btn = Utils.castView(view, R.id.tv_btn, "field 'tv_btn'", TextView.class);
    tvBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType does lookup and cast together; a view with this id but of another
    // class throws IllegalStateException here instead of failing later.
    target.tv_text1 = Utils.findRequiredViewAsType(source, R.id.tv_text1, "field 'tv_text1'", EditText.class);
    target.tv_text2 = Utils.findRequiredViewAsType(source, R.id.tv_text2, "field 'tv_text2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_text3, "field 'tv_text3' and method 'onClick'");
    target.tv_text3 = Utils.castView(view, R.id.tv_text3, "field 'tv_text3'", TextView.class);
    tvText3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_text4, "field 'tv_text4' and method 'onClick'");
    target.tv_text4 = Utils.castView(view, R.id.tv_text4, "field 'tv_text4'", TextView.class);
    tvText4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_c = Utils.findRequiredViewAsType(source, R.id.tv_c, "field 'tv_c'", TextView.class);
    target.tv_s = Utils.findRequiredViewAsType(source, R.id.tv_s, "field 'tv_s'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddOrModifyMarketing target = this.target;
    // Clearing twice throws, because the first call sets target to null before anything else is
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_backBtn = null;
    target.tv_act_title = null;
    target.tv_btn = null;
    target.tv_text1 = null;
    target.tv_text2 = null;
    target.tv_text3 = null;
    target.tv_text4 = null;
    target.tv_c = null;
    target.tv_s = null;
    target.tv_time = null;

    // Listeners are removed after the fields are nulled; the saved view references make this
    // possible and stop the views holding the activity through the listener closures.
    ivBackBtnView.setOnClickListener(null);
    ivBackBtnView = null;
    tvBtnView.setOnClickListener(null);
    tvBtnView = null;
    tvText3View.setOnClickListener(null);
    tvText3View = null;
    tvText4View.setOnClickListener(null);
    tvText4View = null;
  }
}
