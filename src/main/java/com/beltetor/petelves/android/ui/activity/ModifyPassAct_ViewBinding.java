/*
 * Connects a ModifyPassAct to the views of its layout and later releases them. The constructor
 * looks up each required view under the given root, casts it to the field's widget type and stores
 * it in the activity. Five of those views also get a listener that forwards clicks to the
 * activity's single onClick, and this object keeps them in its own fields so unbind can detach
 * those listeners. unbind may run once; afterwards neither the activity's view fields nor this
 * object refer to any view.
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

public class ModifyPassAct_ViewBinding implements Unbinder {
  private ModifyPassAct target;

  private View view2131690551;

  private View view2131690318;

  private View view2131690321;

  private View view2131690324;

  private View view2131690282;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set when
   * this runs, or the lookups below fail.
   */
  @UiThread
  public ModifyPassAct_ViewBinding(ModifyPassAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPassAct_ViewBinding(final ModifyPassAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws instead of returning null when the id is absent, so a layout lacking
    // any of these views fails here at bind time rather than later inside the activity.
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
    target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
    view2131690551 = view;
    // The debouncing listener suppresses rapid repeated clicks; p0 is the tapped view, which lets
    // the one onClick tell the five buttons apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_act_title = Utils.findRequiredViewAsType(source, R.id.tv_act_title, "field 'tv_act_title'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    // The three border views are bound as plain View, so no cast check is made for them.
    target.v_border1 = Utils.findRequiredView(source, R.id.v_border1, "field 'v_border1'");
    target.v_border2 = Utils.findRequiredView(source, R.id.v_border2, "field 'v_border2'");
    target.v_border3 = Utils.findRequiredView(source, R.id.v_border3, "field 'v_border3'");
    target.et_pass1 = Utils.findRequiredViewAsType(source, R.id.et_pass1, "field 'et_pass1'", EditText.class);
    target.et_pass2 = Utils.findRequiredViewAsType(source, R.id.et_pass2, "field 'et_pass2'", EditText.class);
    target.et_pass3 = Utils.findRequiredViewAsType(source, R.id.et_pass3, "field 'et_pass3'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_eyeBtn1, "field 'iv_eyeBtn1' and method 'onClick'");
    target.iv_eyeBtn1 = Utils.castView(view, R.id.iv_eyeBtn1, "field 'iv_eyeBtn1'", ImageView.class);
    view2131690318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_eyeBtn2, "field 'iv_eyeBtn2' and method 'onClick'");
    target.iv_eyeBtn2 = Utils.castView(view, R.id.iv_eyeBtn2, "field 'iv_eyeBtn2'", ImageView.class);
    view2131690321 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_eyeBtn3, "field 'iv_eyeBtn3' and method 'onClick'");
    target.iv_eyeBtn3 = Utils.castView(view, R.id.iv_eyeBtn3, "field 'iv_eyeBtn3'", ImageView.class);
    view2131690324 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The submit view is looked up only for its click listener; the activity has no field for it,
    // so this binding is its only holder.
    view = Utils.findRequiredView(source, R.id.tv_regBtn, "method 'onClick'");
    view2131690282 = view;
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
    ModifyPassAct target = this.target;
    // Because target is set to null right after this check, a second call to unbind always ends
    // with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_backBtn = null;
    target.tv_act_title = null;
    target.tv_phone = null;
    target.v_border1 = null;
    target.v_border2 = null;
    target.v_border3 = null;
    target.et_pass1 = null;
    target.et_pass2 = null;
    target.et_pass3 = null;
    target.iv_eyeBtn1 = null;
    target.iv_eyeBtn2 = null;
    target.iv_eyeBtn3 = null;

    // Each anonymous listener captures the activity, so removing it stops a view that outlives the
    // binding from keeping the activity reachable.
    view2131690551.setOnClickListener(null);
    view2131690551 = null;
    view2131690318.setOnClickListener(null);
    view2131690318 = null;
    view2131690321.setOnClickListener(null);
    view2131690321 = null;
    view2131690324.setOnClickListener(null);
    view2131690324 = null;
    view2131690282.setOnClickListener(null);
    view2131690282 = null;
  }
}
