/*
 * Binds the view fields of AddOrModifyCouponAct to views in its layout and forwards clicks on six
 * of those views to the activity's onClick. The constructor looks up each id under a root view,
 * casts the view to the field's type and assigns it to the target. The quoted descriptions name
 * the field, and the method where one is wired, in the error Butter Knife raises when a required
 * view is missing or has the wrong type. The six clickable views are also kept in this object so
 * that unbind can detach their listeners. unbind then clears the activity's fields and this
 * object's references, and it may run only once.
 */
package com.beltetor.petelves.android.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.petelves.android.R;

public class AddOrModifyCouponAct_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views. unbind sets it to null, and that null is how a second unbind
   * call is detected.
   */
  private AddOrModifyCouponAct target;

  /**
   * Back button view, kept only so that unbind can remove the click listener set on it.
   */
  private View view2131690551;

  /**
   * The tv_act_btn view, kept for the same listener removal in unbind.
   */
  private View view2131690553;

  /**
   * This field and the next three hold t_text11, t_text13, rb_Btn22 and rb_Btn23, in that order,
   * for the same listener cleanup.
   */
  private View view2131690224;

  private View view2131690225;

  private View view2131690220;

  private View view2131690221;

  @UiThread
  public AddOrModifyCouponAct_ViewBinding(AddOrModifyCouponAct target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's window
    // are found. The activity's content view must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddOrModifyCouponAct_ViewBinding(final AddOrModifyCouponAct target, View source) {
    // Stored before any lookup so that unbind can reach the activity later.
    this.target = target;

    View view;
    // Clickable views use findRequiredView followed by castView instead of findRequiredViewAsType.
    // The uncast View is still needed to attach the listener and to keep it in a field.
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
    target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
    view2131690551 = view;
    // Every click listener here passes the clicked view to target.onClick, so the activity must
    // tell the six sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_act_title = Utils.findRequiredViewAsType(source, R.id.tv_act_title, "field 'tv_act_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_act_btn, "field 'tv_act_btn' and method 'onClick'");
    target.tv_act_btn = Utils.castView(view, R.id.tv_act_btn, "field 'tv_act_btn'", TextView.class);
    view2131690553 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These EditText fields are fetched by type and get no listener. t_text11 and t_text13 below
    // are TextViews that handle clicks instead of taking typed input.
    target.t_text1 = Utils.findRequiredViewAsType(source, R.id.t_text1, "field 't_text1'", EditText.class);
    target.t_text4 = Utils.findRequiredViewAsType(source, R.id.t_text4, "field 't_text4'", EditText.class);
    target.t_text5 = Utils.findRequiredViewAsType(source, R.id.t_text5, "field 't_text5'", EditText.class);
    target.t_text6 = Utils.findRequiredViewAsType(source, R.id.t_text6, "field 't_text6'", EditText.class);
    target.t_text7 = Utils.findRequiredViewAsType(source, R.id.t_text7, "field 't_text7'", EditText.class);
    target.t_text10 = Utils.findRequiredViewAsType(source, R.id.t_text10, "field 't_text10'", EditText.class);
    view = Utils.findRequiredView(source, R.id.t_text11, "field 't_text11' and method 'onClick'");
    target.t_text11 = Utils.castView(view, R.id.t_text11, "field 't_text11'", TextView.class);
    view2131690224 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.t_text12 = Utils.findRequiredViewAsType(source, R.id.t_text12, "field 't_text12'", EditText.class);
    view = Utils.findRequiredView(source, R.id.t_text13, "field 't_text13' and method 'onClick'");
    target.t_text13 = Utils.castView(view, R.id.t_text13, "field 't_text13'", TextView.class);
    view2131690225 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_view1 = Utils.findRequiredViewAsType(source, R.id.ll_view1, "field 'll_view1'", LinearLayout.class);
    target.ll_view2 = Utils.findRequiredViewAsType(source, R.id.ll_view2, "field 'll_view2'", LinearLayout.class);
    target.ll_view3 = Utils.findRequiredViewAsType(source, R.id.ll_view3, "field 'll_view3'", LinearLayout.class);
    // In the three radio groups, only rb_Btn22 and rb_Btn23 report clicks to onClick. The other
    // radio buttons are bound without a listener.
    target.rg_group1 = Utils.findRequiredViewAsType(source, R.id.rg_group1, "field 'rg_group1'", RadioGroup.class);
    target.rb_Btn11 = Utils.findRequiredViewAsType(source, R.id.rb_Btn11, "field 'rb_Btn11'", RadioButton.class);
    target.rb_Btn12 = Utils.findRequiredViewAsType(source, R.id.rb_Btn12, "field 'rb_Btn12'", RadioButton.class);
    target.rb_Btn13 = Utils.findRequiredViewAsType(source, R.id.rb_Btn13, "field 'rb_Btn13'", RadioButton.class);
    target.rg_group2 = Utils.findRequiredViewAsType(source, R.id.rg_group2, "field 'rg_group2'", RadioGroup.class);
    target.rb_Btn21 = Utils.findRequiredViewAsType(source, R.id.rb_Btn21, "field 'rb_Btn21'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.rb_Btn22, "field 'rb_Btn22' and method 'onClick'");
    target.rb_Btn22 = Utils.castView(view, R.id.rb_Btn22, "field 'rb_Btn22'", RadioButton.class);
    view2131690220 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_Btn23, "field 'rb_Btn23' and method 'onClick'");
    target.rb_Btn23 = Utils.castView(view, R.id.rb_Btn23, "field 'rb_Btn23'", RadioButton.class);
    view2131690221 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rg_group3 = Utils.findRequiredViewAsType(source, R.id.rg_group3, "field 'rg_group3'", RadioGroup.class);
    target.rb_Btn31 = Utils.findRequiredViewAsType(source, R.id.rb_Btn31, "field 'rb_Btn31'", RadioButton.class);
    target.rb_Btn32 = Utils.findRequiredViewAsType(source, R.id.rb_Btn32, "field 'rb_Btn32'", RadioButton.class);
    target.rb_Btn33 = Utils.findRequiredViewAsType(source, R.id.rb_Btn33, "field 'rb_Btn33'", RadioButton.class);
    // The remaining text views and price layouts are bound without any listener.
    target.tv_num1 = Utils.findRequiredViewAsType(source, R.id.tv_num1, "field 'tv_num1'", TextView.class);
    target.tv_num2 = Utils.findRequiredViewAsType(source, R.id.tv_num2, "field 'tv_num2'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_j1 = Utils.findRequiredViewAsType(source, R.id.tv_j1, "field 'tv_j1'", TextView.class);
    target.tv_j2 = Utils.findRequiredViewAsType(source, R.id.tv_j2, "field 'tv_j2'", TextView.class);
    target.tv_m1 = Utils.findRequiredViewAsType(source, R.id.tv_m1, "field 'tv_m1'", TextView.class);
    target.tv_m2 = Utils.findRequiredViewAsType(source, R.id.tv_m2, "field 'tv_m2'", TextView.class);
    target.tv_l1 = Utils.findRequiredViewAsType(source, R.id.tv_l1, "field 'tv_l1'", TextView.class);
    target.tv_z1 = Utils.findRequiredViewAsType(source, R.id.tv_z1, "field 'tv_z1'", TextView.class);
    target.ll_priceView1 = Utils.findRequiredViewAsType(source, R.id.ll_priceView1, "field 'll_priceView1'", LinearLayout.class);
    target.ll_priceView2 = Utils.findRequiredViewAsType(source, R.id.ll_priceView2, "field 'll_priceView2'", LinearLayout.class);
    target.ll_priceView3 = Utils.findRequiredViewAsType(source, R.id.ll_priceView3, "field 'll_priceView3'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying the field to a local lets the method clear the field first and still reach the
    // activity. A null here means unbind already ran, so a second call throws.
    AddOrModifyCouponAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references to the views once bindings end.
    target.iv_backBtn = null;
    target.tv_act_title = null;
    target.tv_act_btn = null;
    target.t_text1 = null;
    target.t_text4 = null;
    target.t_text5 = null;
    target.t_text6 = null;
    target.t_text7 = null;
    target.t_text10 = null;
    target.t_text11 = null;
    target.t_text12 = null;
    target.t_text13 = null;
    target.ll_view1 = null;
    target.ll_view2 = null;
    target.ll_view3 = null;
    target.rg_group1 = null;
    target.rb_Btn11 = null;
    target.rb_Btn12 = null;
    target.rb_Btn13 = null;
    target.rg_group2 = null;
    target.rb_Btn21 = null;
    target.rb_Btn22 = null;
    target.rb_Btn23 = null;
    target.rg_group3 = null;
    target.rb_Btn31 = null;
    target.rb_Btn32 = null;
    target.rb_Btn33 = null;
    target.tv_num1 = null;
    target.tv_num2 = null;
    target.tv_title = null;
    target.tv_time = null;
    target.tv_j1 = null;
    target.tv_j2 = null;
    target.tv_m1 = null;
    target.tv_m2 = null;
    target.tv_l1 = null;
    target.tv_z1 = null;
    target.ll_priceView1 = null;
    target.ll_priceView2 = null;
    target.ll_priceView3 = null;

    // Removing each listener drops the anonymous listener that captures the activity, so the views
    // stop calling onClick. All six fields are non-null here because the constructor set each of
    // them.
    view2131690551.setOnClickListener(null);
    view2131690551 = null;
    view2131690553.setOnClickListener(null);
    view2131690553 = null;
    view2131690224.setOnClickListener(null);
    view2131690224 = null;
    view2131690225.setOnClickListener(null);
    view2131690225 = null;
    view2131690220.setOnClickListener(null);
    view2131690220 = null;
    view2131690221.setOnClickListener(null);
    view2131690221 = null;
  }
}
