/*
 * Looks up each bound view in AddWorkAct's layout and stores it in the activity's field. Six of
 * these views also get a click listener that forwards to AddWorkAct.onClick, which has to tell
 * them apart by id. Each clickable view is also kept in a field here so that unbind can later
 * detach its listener. unbind then clears every activity field and these references.
 */
package com.beltetor.petelves.android.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.petelves.android.R;

/**
 * Binds the shift editor's title bar and its three pick buttons; clicks go to AddWorkAct.onClick.
 */
public class AddWorkAct_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It becomes null after unbind, which is how a second unbind is
   * detected.
   */
  private AddWorkAct target;

  private View ivBackBtnView;
  private View tvBtn1View;
  private View tvBtn2View;
  private View tvBtn3View;
  private View idHsvBtnView;
  private View tvActBtnView;

  @UiThread
  public AddWorkAct_ViewBinding(AddWorkAct target) {
    // Binds against the activity's decor view, so the layout must already be set when this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddWorkAct_ViewBinding(final AddWorkAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, with a message naming the
    // field and method. castView then fails if the view has a different type.
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
    target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
    ivBackBtnView = view;
    // The debouncing listener lets one click through and ignores further debounced clicks until
    // the main thread runs again, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Btn1, "field 'tv_Btn1' and method 'onClick'");
    target.tv_Btn1 = Utils.castView(view, R.id.tv_Btn1, "field 'tv_Btn1'", TextView.class);
    tvBtn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Btn2, "field 'tv_Btn2' and method 'onClick'");
    target.tv_Btn2 = Utils.castView(view, R.id.tv_Btn2, "field 'tv_Btn2'", TextView.class);
    tvBtn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Btn3, "field 'tv_Btn3' and method 'onClick'");
    target.tv_Btn3 = Utils.castView(view, R.id.tv_Btn3, "field 'tv_Btn3'", TextView.class);
    tvBtn3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_act_title = Utils.findRequiredViewAsType(source, R.id.tv_act_title, "field 'tv_act_title'", TextView.class);
    // The horizontal scroll view is clickable too and goes to the same onClick as the buttons.
    view = Utils.findRequiredView(source, R.id.id_hsvBtn, "field 'id_hsvBtn' and method 'onClick'");
    target.id_hsvBtn = Utils.castView(view, R.id.id_hsvBtn, "field 'id_hsvBtn'", HorizontalScrollView.class);
    idHsvBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_act_btn, "field 'tv_act_btn' and method 'onClick'");
    target.tv_act_btn = Utils.castView(view, R.id.tv_act_btn, "field 'tv_act_btn'", TextView.class);
    tvActBtnView = view;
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
    AddWorkAct target = this.target;
    // A second unbind fails here instead of working on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_backBtn = null;
    target.tv_Btn1 = null;
    target.tv_Btn2 = null;
    target.tv_Btn3 = null;
    target.tv_act_title = null;
    target.id_hsvBtn = null;
    target.tv_act_btn = null;

    // Each listener holds the activity, so listeners are removed before the view references are
    // dropped.
    ivBackBtnView.setOnClickListener(null);
    ivBackBtnView = null;
    tvBtn1View.setOnClickListener(null);
    tvBtn1View = null;
    tvBtn2View.setOnClickListener(null);
    tvBtn2View = null;
    tvBtn3View.setOnClickListener(null);
    tvBtn3View = null;
    idHsvBtnView.setOnClickListener(null);
    idHsvBtnView = null;
    tvActBtnView.setOnClickListener(null);
    tvActBtnView = null;
  }
}
