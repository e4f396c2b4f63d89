/*
 * Links SubCardFlowDetailAct's annotated fields to views in its layout and sends back-button
 * clicks to its onClick. The one-argument constructor searches the window's decor view, so the
 * activity's content must already be set. Each lookup is required and fails if its id is missing
 * or its view has another type. unbind clears every field and the click listener, after which the
 * activity's view fields are null.
 */
package com.beltetor.petelves.android.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.petelves.android.R;

public class SubCardFlowDetailAct_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which also uses it to detect a second call.
   */
  private SubCardFlowDetailAct target;

  /**
   * Keeps the back button view so that unbind can remove its click listener later.
   */
  private View view2131690551;

  @UiThread
  public SubCardFlowDetailAct_ViewBinding(SubCardFlowDetailAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubCardFlowDetailAct_ViewBinding(final SubCardFlowDetailAct target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
    target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
    view2131690551 = view;
    // DebouncingOnClickListener collapses rapid repeated clicks before passing one on to the
    // activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title and value views only need a type check, since none of them takes a listener.
    target.tv_act_title = Utils.findRequiredViewAsType(source, R.id.tv_act_title, "field 'tv_act_title'", TextView.class);
    target.tv_t1 = Utils.findRequiredViewAsType(source, R.id.tv_t1, "field 'tv_t1'", TextView.class);
    target.tv_t2 = Utils.findRequiredViewAsType(source, R.id.tv_t2, "field 'tv_t2'", TextView.class);
    target.tv_t3 = Utils.findRequiredViewAsType(source, R.id.tv_t3, "field 'tv_t3'", TextView.class);
    target.tv_t4 = Utils.findRequiredViewAsType(source, R.id.tv_t4, "field 'tv_t4'", TextView.class);
    target.tv_t5 = Utils.findRequiredViewAsType(source, R.id.tv_t5, "field 'tv_t5'", TextView.class);
    target.tv_t6 = Utils.findRequiredViewAsType(source, R.id.tv_t6, "field 'tv_t6'", TextView.class);
    target.tv_t7 = Utils.findRequiredViewAsType(source, R.id.tv_t7, "field 'tv_t7'", TextView.class);
    target.tv_t8 = Utils.findRequiredViewAsType(source, R.id.tv_t8, "field 'tv_t8'", TextView.class);
    target.tv_t9 = Utils.findRequiredViewAsType(source, R.id.tv_t9, "field 'tv_t9'", TextView.class);
    target.tv_t10 = Utils.findRequiredViewAsType(source, R.id.tv_t10, "field 'tv_t10'", TextView.class);
    target.tv_t11 = Utils.findRequiredViewAsType(source, R.id.tv_t11, "field 'tv_t11'", TextView.class);
    target.tv_t12 = Utils.findRequiredViewAsType(source, R.id.tv_t12, "field 'tv_t12'", TextView.class);
    target.tv_type1 = Utils.findRequiredViewAsType(source, R.id.tv_type1, "field 'tv_type1'", TextView.class);
    target.tv_type2 = Utils.findRequiredViewAsType(source, R.id.tv_type2, "field 'tv_type2'", TextView.class);
    target.tv_type3 = Utils.findRequiredViewAsType(source, R.id.tv_type3, "field 'tv_type3'", TextView.class);
    target.tv_type4 = Utils.findRequiredViewAsType(source, R.id.tv_type4, "field 'tv_type4'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubCardFlowDetailAct target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_backBtn = null;
    target.tv_act_title = null;
    target.tv_t1 = null;
    target.tv_t2 = null;
    target.tv_t3 = null;
    target.tv_t4 = null;
    target.tv_t5 = null;
    target.tv_t6 = null;
    target.tv_t7 = null;
    target.tv_t8 = null;
    target.tv_t9 = null;
    target.tv_t10 = null;
    target.tv_t11 = null;
    target.tv_t12 = null;
    target.tv_type1 = null;
    target.tv_type2 = null;
    target.tv_type3 = null;
    target.tv_type4 = null;

    // Removing the listener drops the click callback's reference to the activity along with the
    // view.
    view2131690551.setOnClickListener(null);
    view2131690551 = null;
  }
}
