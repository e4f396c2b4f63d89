/*
 * Binds MedicalCareDetailsAct's annotated view fields to views found by id and attaches click
 * handlers that match the @BindView and @OnClick declarations there. The constructor looks up and
 * type-checks eighteen fields. The back button and the edit text button also keep a private
 * reference and send debounced clicks to the activity's onClick(View), which dispatches on the
 * view id. unbind reverses this and may run only once: it sets every bound field on the activity
 * to null and detaches both click listeners, so the views no longer call into the activity.
 */
package com.beltetor.petelves.android.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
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

public class MedicalCareDetailsAct_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind checks it to reject a second call.
   */
  private MedicalCareDetailsAct target;

  /**
   * Saved so unbind can still reach these views after the activity's fields are cleared.
   */
  private View ivBackBtnView;
  private View tvActBtnView;

  @UiThread
  public MedicalCareDetailsAct_ViewBinding(MedicalCareDetailsAct target) {
    // Searches the whole decor view, so the ids may sit anywhere in the content set from the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MedicalCareDetailsAct_ViewBinding(final MedicalCareDetailsAct target, View source) {
    this.target = target;

    View view;
    // The description string appears in the exception findRequiredView throws when the id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
    // castView throws if the found view is not an ImageView, so the layout and the field type must
    // agree.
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
    // Debounced: a repeat tap before the listener re-enables is ignored, so a double tap opens the
    // edit screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Non-clickable views are found and cast in one call; a missing id or a wrong type throws
    // here.
    target.ll_viewHeight = Utils.findRequiredViewAsType(source, R.id.ll_viewHeight, "field 'll_viewHeight'", LinearLayout.class);
    target.ll_view1 = Utils.findRequiredViewAsType(source, R.id.ll_view1, "field 'll_view1'", LinearLayout.class);
    target.ll_view2 = Utils.findRequiredViewAsType(source, R.id.ll_view2, "field 'll_view2'", LinearLayout.class);
    target.fl_view2 = Utils.findRequiredViewAsType(source, R.id.fl_view2, "field 'fl_view2'", FrameLayout.class);
    target.null_view = Utils.findRequiredViewAsType(source, R.id.null_view, "field 'null_view'", LinearLayout.class);
    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", RadioGroup.class);
    target.rb_btn1 = Utils.findRequiredViewAsType(source, R.id.rb_btn1, "field 'rb_btn1'", RadioButton.class);
    target.rb_btn2 = Utils.findRequiredViewAsType(source, R.id.rb_btn2, "field 'rb_btn2'", RadioButton.class);
    target.tv_text1 = Utils.findRequiredViewAsType(source, R.id.tv_text1, "field 'tv_text1'", TextView.class);
    target.tv_text2 = Utils.findRequiredViewAsType(source, R.id.tv_text2, "field 'tv_text2'", TextView.class);
    target.tv_text3 = Utils.findRequiredViewAsType(source, R.id.tv_text3, "field 'tv_text3'", TextView.class);
    target.tv_text4 = Utils.findRequiredViewAsType(source, R.id.tv_text4, "field 'tv_text4'", TextView.class);
    target.tv_text5 = Utils.findRequiredViewAsType(source, R.id.tv_text5, "field 'tv_text5'", TextView.class);
    target.tv_text6 = Utils.findRequiredViewAsType(source, R.id.tv_text6, "field 'tv_text6'", TextView.class);
    // Each field assigned here must also be cleared in unbind, or the activity would keep holding
    // that view after unbinding.
    target.cb_cb1 = Utils.findRequiredViewAsType(source, R.id.cb_cb1, "field 'cb_cb1'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MedicalCareDetailsAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so any further unbind call hits the check above and throws.
    this.target = null;

    target.iv_backBtn = null;
    target.tv_act_title = null;
    target.tv_act_btn = null;
    target.ll_viewHeight = null;
    target.ll_view1 = null;
    target.ll_view2 = null;
    target.fl_view2 = null;
    target.null_view = null;
    target.group = null;
    target.rb_btn1 = null;
    target.rb_btn2 = null;
    target.tv_text1 = null;
    target.tv_text2 = null;
    target.tv_text3 = null;
    target.tv_text4 = null;
    target.tv_text5 = null;
    target.tv_text6 = null;
    target.cb_cb1 = null;

    // These listeners hold the activity; removing them stops clicks from reaching it after unbind.
    ivBackBtnView.setOnClickListener(null);
    ivBackBtnView = null;
    tvActBtnView.setOnClickListener(null);
    tvActBtnView = null;
  }
}
