/*
 * Binds the ElectNewProductsAct layout's views to the activity's fields and routes clicks on
 * iv_backBtn, t_text3, tv_btn1 and tv_btn2 to one onClick, which must tell them apart by view id.
 * Every lookup is required, so a layout missing any id, or holding a view of another type under
 * it, fails during construction. Each clickable view is also kept in its own view field so unbind
 * can detach its listener after nulling the activity's fields. unbind works once per binding.
 */
package com.beltetor.petelves.android.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.views.CustomGridView;

public class ElectNewProductsAct_ViewBinding implements Unbinder {
  private ElectNewProductsAct target;

  /**
   * These four fields exist only so unbind can remove listeners: view7f080146 holds iv_backBtn,
   * view7f080298 t_text3, view7f0802fb tv_btn1 and view7f0802ab tv_btn2.
   */
  private View view7f080146;

  private View view7f080298;

  private View view7f0802ab;

  private View view7f0802fb;

  @UiThread
  public ElectNewProductsAct_ViewBinding(ElectNewProductsAct target) {
    // Looks up views under the window's decor view, which needs the content view to be set
    // already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ElectNewProductsAct_ViewBinding(final ElectNewProductsAct target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found untyped first so the same reference can be cast
    // into the field and kept for listener removal.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
    target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
    view7f080146 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_act_title = Utils.findRequiredViewAsType(source, R.id.tv_act_title, "field 'tv_act_title'", TextView.class);
    // Both grids are bound as CustomGridView, so a plain GridView under these ids would fail the
    // type check.
    target.gridView1 = Utils.findRequiredViewAsType(source, R.id.gridView1, "field 'gridView1'", CustomGridView.class);
    target.gridView2 = Utils.findRequiredViewAsType(source, R.id.gridView2, "field 'gridView2'", CustomGridView.class);
    target.t_text1 = Utils.findRequiredViewAsType(source, R.id.t_text1, "field 't_text1'", EditText.class);
    target.t_text2 = Utils.findRequiredViewAsType(source, R.id.t_text2, "field 't_text2'", EditText.class);
    // Unlike t_text1, t_text2 and t_text4 to t_text6, which are bound as EditText, t_text3 is
    // bound as a TextView and gets a click listener.
    view = Utils.findRequiredView(source, R.id.t_text3, "field 't_text3' and method 'onClick'");
    target.t_text3 = Utils.castView(view, R.id.t_text3, "field 't_text3'", TextView.class);
    view7f080298 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.t_text4 = Utils.findRequiredViewAsType(source, R.id.t_text4, "field 't_text4'", EditText.class);
    target.t_text5 = Utils.findRequiredViewAsType(source, R.id.t_text5, "field 't_text5'", EditText.class);
    target.t_text6 = Utils.findRequiredViewAsType(source, R.id.t_text6, "field 't_text6'", EditText.class);
    // tv_btn1 is stored in view7f0802fb and tv_btn2 below in view7f0802ab; unbind clears them in
    // that order.
    view = Utils.findRequiredView(source, R.id.tv_btn1, "field 'tv_btn1' and method 'onClick'");
    target.tv_btn1 = Utils.castView(view, R.id.tv_btn1, "field 'tv_btn1'", TextView.class);
    view7f0802fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn2, "field 'tv_btn2' and method 'onClick'");
    target.tv_btn2 = Utils.castView(view, R.id.tv_btn2, "field 'tv_btn2'", TextView.class);
    view7f0802ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a CheckBox, so the view under this id must be a CheckBox or a subclass of it.
    target.tv_btn = Utils.findRequiredViewAsType(source, R.id.tv_btn, "field 'tv_btn'", CheckBox.class);
    target.ll_view = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'll_view'", LinearLayout.class);
    target.iv_jy = Utils.findRequiredViewAsType(source, R.id.iv_jy, "field 'iv_jy'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ElectNewProductsAct target = this.target;
    // A null target means unbind already ran, so a second call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_backBtn = null;
    target.tv_act_title = null;
    target.gridView1 = null;
    target.gridView2 = null;
    target.t_text1 = null;
    target.t_text2 = null;
    target.t_text3 = null;
    target.t_text4 = null;
    target.t_text5 = null;
    target.t_text6 = null;
    target.tv_btn1 = null;
    target.tv_btn2 = null;
    target.tv_btn = null;
    target.ll_view = null;
    target.iv_jy = null;

    // Listeners are removed through the kept view fields, not the activity's fields, because those
    // were just set to null.
    view7f080146.setOnClickListener(null);
    view7f080146 = null;
    view7f080298.setOnClickListener(null);
    view7f080298 = null;
    view7f0802fb.setOnClickListener(null);
    view7f0802fb = null;
    view7f0802ab.setOnClickListener(null);
    view7f0802ab = null;
  }
}
