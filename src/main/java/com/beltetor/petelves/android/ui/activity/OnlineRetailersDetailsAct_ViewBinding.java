/*
 * Connects OnlineRetailersDetailsAct's annotated fields to their views and routes the back and
 * edit clicks to its onClick, then undoes all of this in unbind. The constructor looks up each id
 * under the source view, so it must run after the activity's content view is set; a missing view
 * or one of the wrong type throws. The two clickable views are also kept here so that unbind can
 * detach their listeners.
 */
package com.beltetor.petelves.android.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.petelves.android.R;

public class OnlineRetailersDetailsAct_ViewBinding implements Unbinder {
  private OnlineRetailersDetailsAct target;

  /**
   * Back button, kept only so that unbind can clear its listener.
   */
  private View view2131690551;

  /**
   * Edit button, kept for the same reason.
   */
  private View view2131690553;

  @UiThread
  public OnlineRetailersDetailsAct_ViewBinding(OnlineRetailersDetailsAct target) {
    // Uses the window's decor view as the search root, which covers the whole activity content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnlineRetailersDetailsAct_ViewBinding(final OnlineRetailersDetailsAct target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
    target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
    view2131690551 = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a rapid double
    // tap reaches onClick once.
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
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_text1 = Utils.findRequiredViewAsType(source, R.id.tv_text1, "field 'tv_text1'", TextView.class);
    target.tv_text2 = Utils.findRequiredViewAsType(source, R.id.tv_text2, "field 'tv_text2'", TextView.class);
    target.tv_text3 = Utils.findRequiredViewAsType(source, R.id.tv_text3, "field 'tv_text3'", TextView.class);
    target.tv_text4 = Utils.findRequiredViewAsType(source, R.id.tv_text4, "field 'tv_text4'", TextView.class);
    target.tv_text5 = Utils.findRequiredViewAsType(source, R.id.tv_text5, "field 'tv_text5'", TextView.class);
    target.ll_imgView = Utils.findRequiredViewAsType(source, R.id.ll_imgView, "field 'll_imgView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineRetailersDetailsAct target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_backBtn = null;
    target.tv_act_title = null;
    target.tv_act_btn = null;
    target.ivGoods = null;
    target.tv_title = null;
    target.tv_text1 = null;
    target.tv_text2 = null;
    target.tv_text3 = null;
    target.tv_text4 = null;
    target.tv_text5 = null;
    target.ll_imgView = null;

    // Detaching the listeners drops their references to the activity, which each listener's
    // doClick captured through target.
    view2131690551.setOnClickListener(null);
    view2131690551 = null;
    view2131690553.setOnClickListener(null);
    view2131690553 = null;
  }
}
