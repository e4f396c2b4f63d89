/*
 * Binds AddPackageMealAct's fields to its layout's views (text inputs, image markers, check boxes,
 * a CustomGridView and several linear layouts) and forwards clicks on seven of them to the
 * activity's single onClick. The constructor resolves every id in a fixed order and stops at the
 * first one that is missing or of the wrong class. unbind clears those fields and then strips the
 * seven listeners through references kept here. The lookups read the view passed in, so the
 * activity's content view has to be set before the one-argument constructor runs, and unbind can
 * be called only once.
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

public class AddPackageMealAct_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null check in unbind relies on this.
   */
  private AddPackageMealAct target;

  /**
   * One reference per view that received a listener, seven in all, so unbind can reach them after
   * the target's fields are nulled.
   */
  private View ivBackBtnView;
  private View tvActBtnView;
  private View tText1View;
  private View tText6View;
  private View tText7View;
  private View tvBtn1View;
  private View tvBtn2View;

  @UiThread
  public AddPackageMealAct_ViewBinding(AddPackageMealAct target) {
    // Delegates with the decor view as root, which covers everything placed by setContentView, so
    // this call belongs after it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddPackageMealAct_ViewBinding(final AddPackageMealAct target, View source) {
    this.target = target;

    View view;
    // The description string becomes part of the exception message when the id is missing or the
    // cast fails, naming both the field and the method bound to it.
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
    target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
    ivBackBtnView = view;
    // Debouncing drops a second click that lands before the first one's re-enable has run on the
    // main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this class calls the same onClick, so that method distinguishes the
        // back button, title button, text views and bottom buttons by the clicked view.
        target.onClick(p0);
      }
    });
    target.tv_act_title = Utils.findRequiredViewAsType(source, R.id.tv_act_title, "field 'tv_act_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_act_btn, "field 'tv_act_btn' and method 'onClick'");
    target.tv_act_btn = Utils.castView(view, R.id.tv_act_btn, "field 'tv_act_btn'", TextView.class);
    tvActBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // t_text1 gets both a field and a click handler, so it goes through findRequiredView and
    // castView instead of the single-step typed lookup.
    view = Utils.findRequiredView(source, R.id.t_text1, "field 't_text1' and method 'onClick'");
    target.t_text1 = Utils.castView(view, R.id.t_text1, "field 't_text1'", TextView.class);
    tText1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain input fields need no listener and use the typed lookup, which finds and casts in one
    // call.
    target.t_text2 = Utils.findRequiredViewAsType(source, R.id.t_text2, "field 't_text2'", EditText.class);
    target.t_text4 = Utils.findRequiredViewAsType(source, R.id.t_text4, "field 't_text4'", EditText.class);
    view = Utils.findRequiredView(source, R.id.t_text6, "field 't_text6' and method 'onClick'");
    target.t_text6 = Utils.castView(view, R.id.t_text6, "field 't_text6'", TextView.class);
    tText6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.t_text7, "field 't_text7' and method 'onClick'");
    target.t_text7 = Utils.castView(view, R.id.t_text7, "field 't_text7'", TextView.class);
    tText7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_num1 = Utils.findRequiredViewAsType(source, R.id.tv_num1, "field 'tv_num1'", TextView.class);
    target.iv_j1 = Utils.findRequiredViewAsType(source, R.id.iv_j1, "field 'iv_j1'", ImageView.class);
    target.iv_j2 = Utils.findRequiredViewAsType(source, R.id.iv_j2, "field 'iv_j2'", ImageView.class);
    target.iv_j4 = Utils.findRequiredViewAsType(source, R.id.iv_j4, "field 'iv_j4'", ImageView.class);
    target.iv_j6 = Utils.findRequiredViewAsType(source, R.id.iv_j6, "field 'iv_j6'", ImageView.class);
    target.iv_j7 = Utils.findRequiredViewAsType(source, R.id.iv_j7, "field 'iv_j7'", ImageView.class);
    target.tv_arrow = Utils.findRequiredViewAsType(source, R.id.tv_arrow, "field 'tv_arrow'", ImageView.class);
    // The grid is requested as CustomGridView; a plain GridView at this id would fail the cast and
    // throw here.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", CustomGridView.class);
    // The three check boxes are only bound to fields; no listener is attached to them in this
    // class.
    target.cb_cb1 = Utils.findRequiredViewAsType(source, R.id.cb_cb1, "field 'cb_cb1'", CheckBox.class);
    target.cb_cb2 = Utils.findRequiredViewAsType(source, R.id.cb_cb2, "field 'cb_cb2'", CheckBox.class);
    target.cb_cb3 = Utils.findRequiredViewAsType(source, R.id.cb_cb3, "field 'cb_cb3'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_btn1, "field 'tv_btn1' and method 'onClick'");
    target.tv_btn1 = Utils.castView(view, R.id.tv_btn1, "field 'tv_btn1'", TextView.class);
    tvBtn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn2, "field 'tv_btn2' and method 'onClick'");
    target.tv_btn2 = Utils.castView(view, R.id.tv_btn2, "field 'tv_btn2'", TextView.class);
    tvBtn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The layout containers come last, so a missing container id is reported only after every
    // earlier field and listener is already in place.
    target.ll_contenView = Utils.findRequiredViewAsType(source, R.id.ll_contenView, "field 'll_contenView'", LinearLayout.class);
    target.ll_saveImgview = Utils.findRequiredViewAsType(source, R.id.ll_saveImgview, "field 'll_saveImgview'", LinearLayout.class);
    target.ll_llview1 = Utils.findRequiredViewAsType(source, R.id.ll_llview1, "field 'll_llview1'", LinearLayout.class);
    target.ll_llview2 = Utils.findRequiredViewAsType(source, R.id.ll_llview2, "field 'll_llview2'", LinearLayout.class);
    target.ll_llview3 = Utils.findRequiredViewAsType(source, R.id.ll_llview3, "field 'll_llview3'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddPackageMealAct target = this.target;
    // A second unbind finds target null and throws rather than touching views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, 26 in total, so the activity no longer holds its
    // views; any field added to the constructor needs a matching line here.
    target.iv_backBtn = null;
    target.tv_act_title = null;
    target.tv_act_btn = null;
    target.t_text1 = null;
    target.t_text2 = null;
    target.t_text4 = null;
    target.t_text6 = null;
    target.t_text7 = null;
    target.tv_num1 = null;
    target.iv_j1 = null;
    target.iv_j2 = null;
    target.iv_j4 = null;
    target.iv_j6 = null;
    target.iv_j7 = null;
    target.tv_arrow = null;
    target.gridView = null;
    target.cb_cb1 = null;
    target.cb_cb2 = null;
    target.cb_cb3 = null;
    target.tv_btn1 = null;
    target.tv_btn2 = null;
    target.ll_contenView = null;
    target.ll_saveImgview = null;
    target.ll_llview1 = null;
    target.ll_llview2 = null;
    target.ll_llview3 = null;

    // Removing each listener drops the anonymous class's captured target, so the views cannot keep
    // the activity reachable.
    ivBackBtnView.setOnClickListener(null);
    ivBackBtnView = null;
    tvActBtnView.setOnClickListener(null);
    tvActBtnView = null;
    tText1View.setOnClickListener(null);
    tText1View = null;
    tText6View.setOnClickListener(null);
    tText6View = null;
    tText7View.setOnClickListener(null);
    tText7View = null;
    tvBtn1View.setOnClickListener(null);
    tvBtn1View = null;
    tvBtn2View.setOnClickListener(null);
    tvBtn2View = null;
  }
}
