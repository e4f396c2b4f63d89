/*
 * Binds AddAssembleAct's fields to its layout. Six views (back, title-bar button, t_text1,
 * t_text6, tv_btn1 and tv_btn2) forward clicks to the activity's onClick. The others are only
 * looked up and assigned: four EditText inputs, image views, text views, a container and a
 * CustomGridView. Lookups start from the source view passed in, or from the activity's decor view
 * when none is given. unbind reverses this once: it nulls every field set here and detaches the
 * six listeners, and a second call throws.
 */
package com.beltetor.petelves.android.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.views.CustomGridView;

public class AddAssembleAct_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings are cleared.
   */
  private AddAssembleAct target;

  /**
   * Only the six views that get a listener are kept here. unbind needs these references because it
   * nulls the target's fields before detaching listeners.
   */
  private View iv_backBtnView;
  private View tv_act_btnView;
  private View t_text1View;
  private View t_text6View;
  private View tv_btn1View;
  private View tv_btn2View;

  @UiThread
  public AddAssembleAct_ViewBinding(AddAssembleAct target) {
    // Lookups from the decor view need the activity's layout to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAssembleAct_ViewBinding(final AddAssembleAct target, View source) {
    this.target = target;

    View view;
    // Each clickable view follows the same steps: a required lookup that throws when the id is
    // absent, a typed cast that throws on a type mismatch, a stored reference, and then a
    // debounced listener. The listener calls target.onClick with the clicked view, so the activity
    // tells the views apart by id.
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
    target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
    iv_backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_act_title = Utils.findRequiredViewAsType(source, R.id.tv_act_title, "field 'tv_act_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_act_btn, "field 'tv_act_btn' and method 'onClick'");
    target.tv_act_btn = Utils.castView(view, R.id.tv_act_btn, "field 'tv_act_btn'", TextView.class);
    tv_act_btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // t_text1 is a clickable TextView, while t_text2 to t_text5 are EditText fields with no
    // handler. If the layout changes this view's type, the cast here must change with it.
    view = Utils.findRequiredView(source, R.id.t_text1, "field 't_text1' and method 'onClick'");
    target.t_text1 = Utils.castView(view, R.id.t_text1, "field 't_text1'", TextView.class);
    t_text1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These four ids are cast to EditText; if the layout declares another type for any of them,
    // binding throws here.
    target.t_text2 = Utils.findRequiredViewAsType(source, R.id.t_text2, "field 't_text2'", EditText.class);
    target.t_text3 = Utils.findRequiredViewAsType(source, R.id.t_text3, "field 't_text3'", EditText.class);
    target.t_text4 = Utils.findRequiredViewAsType(source, R.id.t_text4, "field 't_text4'", EditText.class);
    target.t_text5 = Utils.findRequiredViewAsType(source, R.id.t_text5, "field 't_text5'", EditText.class);
    view = Utils.findRequiredView(source, R.id.t_text6, "field 't_text6' and method 'onClick'");
    target.t_text6 = Utils.castView(view, R.id.t_text6, "field 't_text6'", TextView.class);
    t_text6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here to gridView, views get no listener and no local reference, so unbind only nulls
    // their fields.
    target.ll_view = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'll_view'", LinearLayout.class);
    target.iv_j1 = Utils.findRequiredViewAsType(source, R.id.iv_j1, "field 'iv_j1'", ImageView.class);
    target.iv_j2 = Utils.findRequiredViewAsType(source, R.id.iv_j2, "field 'iv_j2'", ImageView.class);
    target.iv_j3 = Utils.findRequiredViewAsType(source, R.id.iv_j3, "field 'iv_j3'", ImageView.class);
    target.iv_j4 = Utils.findRequiredViewAsType(source, R.id.iv_j4, "field 'iv_j4'", ImageView.class);
    target.iv_j5 = Utils.findRequiredViewAsType(source, R.id.iv_j5, "field 'iv_j5'", ImageView.class);
    target.iv_j6 = Utils.findRequiredViewAsType(source, R.id.iv_j6, "field 'iv_j6'", ImageView.class);
    target.tv_t2 = Utils.findRequiredViewAsType(source, R.id.tv_t2, "field 'tv_t2'", TextView.class);
    target.tv_t3 = Utils.findRequiredViewAsType(source, R.id.tv_t3, "field 'tv_t3'", TextView.class);
    target.tv_t4 = Utils.findRequiredViewAsType(source, R.id.tv_t4, "field 'tv_t4'", TextView.class);
    target.tv_t5 = Utils.findRequiredViewAsType(source, R.id.tv_t5, "field 'tv_t5'", TextView.class);
    target.tv_t6 = Utils.findRequiredViewAsType(source, R.id.tv_t6, "field 'tv_t6'", TextView.class);
    // The cast is to the project's CustomGridView class, so the layout must use that class for
    // this id.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", CustomGridView.class);
    view = Utils.findRequiredView(source, R.id.tv_btn1, "field 'tv_btn1' and method 'onClick'");
    target.tv_btn1 = Utils.castView(view, R.id.tv_btn1, "field 'tv_btn1'", TextView.class);
    tv_btn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn2, "field 'tv_btn2' and method 'onClick'");
    target.tv_btn2 = Utils.castView(view, R.id.tv_btn2, "field 'tv_btn2'", TextView.class);
    tv_btn2View = view;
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
    AddAssembleAct target = this.target;
    // Only the first unbind gets past this check, because target is nulled right after it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here. A field added to the constructor
    // needs a matching line in this list.
    target.iv_backBtn = null;
    target.tv_act_title = null;
    target.tv_act_btn = null;
    target.t_text1 = null;
    target.t_text2 = null;
    target.t_text3 = null;
    target.t_text4 = null;
    target.t_text5 = null;
    target.t_text6 = null;
    target.ll_view = null;
    target.iv_j1 = null;
    target.iv_j2 = null;
    target.iv_j3 = null;
    target.iv_j4 = null;
    target.iv_j5 = null;
    target.iv_j6 = null;
    target.tv_t2 = null;
    target.tv_t3 = null;
    target.tv_t4 = null;
    target.tv_t5 = null;
    target.tv_t6 = null;
    target.gridView = null;
    target.tv_btn1 = null;
    target.tv_btn2 = null;

    // Detaching the listeners stops these views from calling onClick on an activity that has been
    // unbound.
    iv_backBtnView.setOnClickListener(null);
    iv_backBtnView = null;
    tv_act_btnView.setOnClickListener(null);
    tv_act_btnView = null;
    t_text1View.setOnClickListener(null);
    t_text1View = null;
    t_text6View.setOnClickListener(null);
    t_text6View = null;
    tv_btn1View.setOnClickListener(null);
    tv_btn1View = null;
    tv_btn2View.setOnClickListener(null);
    tv_btn2View = null;
  }
}
