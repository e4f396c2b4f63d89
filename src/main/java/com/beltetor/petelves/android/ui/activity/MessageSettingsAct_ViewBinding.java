/*
 * Looks up the title, the back button and five check boxes of a MessageSettingsAct and stores them
 * in the activity's fields. Clicks on the back button and on every check box go to the one onClick
 * method, which has to tell them apart by the view it receives. Each lookup throws if its id is
 * absent or the view has another type, so binding stops at the first mismatch. unbind undoes all
 * of this once: it nulls the seven fields, then detaches the six listeners through the views held
 * here.
 */
package com.beltetor.petelves.android.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.petelves.android.R;

/**
 * Binds MessageSettingsAct's views and sends their clicks to target.onClick;
 * unbind() releases them again.
 */
public class MessageSettingsAct_ViewBinding implements Unbinder {
  /**
   * Null after unbind. The check there turns a repeated unbind into an IllegalStateException.
   */
  private MessageSettingsAct target;

  /**
   * There is one reference for each clickable view. They are kept here because unbind clears the
   * activity's fields before it detaches the listeners.
   */
  private View ivBackBtnView;
  private View cbBtn1View;
  private View cbBtn2View;
  private View cbBtn3View;
  private View cbBtn4View;
  private View cbBtn5View;

  @UiThread
  public MessageSettingsAct_ViewBinding(MessageSettingsAct target) {
    // This searches the window's decor view, so the activity must have set its content view before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageSettingsAct_ViewBinding(final MessageSettingsAct target, View source) {
    this.target = target;

    View view;
    target.tv_act_title = Utils.findRequiredViewAsType(source, R.id.tv_act_title, "field 'tv_act_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
    target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
    ivBackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each check box is first found as a plain view so the listener can be attached to it, then
    // cast. A non-CheckBox at this id throws, and the message names cb_btn1.
    view = Utils.findRequiredView(source, R.id.cb_btn1, "field 'cb_btn1' and method 'onClick'");
    target.cb_btn1 = Utils.castView(view, R.id.cb_btn1, "field 'cb_btn1'", CheckBox.class);
    cbBtn1View = view;
    // CheckBox toggles its own checked state before the click listener runs, so onClick sees the
    // box's new value.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_btn2, "field 'cb_btn2' and method 'onClick'");
    target.cb_btn2 = Utils.castView(view, R.id.cb_btn2, "field 'cb_btn2'", CheckBox.class);
    cbBtn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_btn3, "field 'cb_btn3' and method 'onClick'");
    target.cb_btn3 = Utils.castView(view, R.id.cb_btn3, "field 'cb_btn3'", CheckBox.class);
    cbBtn3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_btn4, "field 'cb_btn4' and method 'onClick'");
    target.cb_btn4 = Utils.castView(view, R.id.cb_btn4, "field 'cb_btn4'", CheckBox.class);
    cbBtn4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_btn5, "field 'cb_btn5' and method 'onClick'");
    target.cb_btn5 = Utils.castView(view, R.id.cb_btn5, "field 'cb_btn5'", CheckBox.class);
    cbBtn5View = view;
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
    MessageSettingsAct target = this.target;
    // The check runs before anything is cleared, so a second call fails at once and does not reach
    // the view references already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, code in the activity that reads these fields gets null.
    target.tv_act_title = null;
    target.iv_backBtn = null;
    target.cb_btn1 = null;
    target.cb_btn2 = null;
    target.cb_btn3 = null;
    target.cb_btn4 = null;
    target.cb_btn5 = null;

    // Listeners are removed after the activity fields are cleared. Each removal drops a view's
    // reference to a listener that captures the activity.
    ivBackBtnView.setOnClickListener(null);
    ivBackBtnView = null;
    cbBtn1View.setOnClickListener(null);
    cbBtn1View = null;
    cbBtn2View.setOnClickListener(null);
    cbBtn2View = null;
    cbBtn3View.setOnClickListener(null);
    cbBtn3View = null;
    cbBtn4View.setOnClickListener(null);
    cbBtn4View = null;
    cbBtn5View.setOnClickListener(null);
    cbBtn5View = null;
  }
}
