/*
 * Wires BatchImgSetAct's views to its fields and routes taps on the back button and the action
 * button to its onClick. The constructor looks up each id under the given root and casts it to the
 * field's type. It keeps the two clickable views so unbind can detach their listeners after
 * nulling every bound field; a second call to unbind throws IllegalStateException.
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
import com.beltetor.petelves.android.views.CustomGridView;

public class BatchImgSetAct_ViewBinding implements Unbinder {
  private BatchImgSetAct target;

  /**
   * Keeps the back button so unbind can remove its listener; the field below does the same for the
   * action button.
   */
  private View view2131690551;

  private View view2131690553;

  @UiThread
  public BatchImgSetAct_ViewBinding(BatchImgSetAct target) {
    // Binding against the window's decor view finds views anywhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BatchImgSetAct_ViewBinding(final BatchImgSetAct target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
    target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
    view2131690551 = view;
    // The debouncing listener drops clicks that arrive in quick succession before it forwards the
    // view to onClick.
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
    target.gridView1 = Utils.findRequiredViewAsType(source, R.id.gridView1, "field 'gridView1'", CustomGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BatchImgSetAct target = this.target;
    // A null target means the bindings were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_backBtn = null;
    target.tv_act_title = null;
    target.tv_act_btn = null;
    target.gridView1 = null;

    view2131690551.setOnClickListener(null);
    view2131690551 = null;
    view2131690553.setOnClickListener(null);
    view2131690553 = null;
  }
}
