/*
 * Binds seventeen views of InDetilsActivity to its fields in one pass and makes the back button
 * and the rl_zhankai row forward their clicks to onClick(View). unbind() is the reverse: it nulls
 * all seventeen fields and detaches the two listeners, and it may be called only once.
 */
package com.beltetor.petelves.android.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.petelves.android.R;

/**
 * Wires InDetilsActivity's fields to its layout and sends clicks on the back button and the
 * rl_zhankai row to InDetilsActivity.onClick.
 */
public class InDetilsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind(); a null value is what marks the bindings as released.
   */
  private InDetilsActivity target;

  /**
   * The two clickable views are held here as plain Views, so their listeners can still be removed
   * after the activity's fields are nulled.
   */
  private View ivBackBtnView;
  private View rlZhankaiView;

  /**
   * Uses the decor view as the search root, so it works only after the activity's content view has
   * been set.
   */
  @UiThread
  public InDetilsActivity_ViewBinding(InDetilsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InDetilsActivity_ViewBinding(final InDetilsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with the quoted description when the id is
    // missing, and castView throws when the view has a different type. Either way, binding stops
    // at the first mismatch.
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'ivBackBtn' and method 'onClick'");
    target.ivBackBtn = Utils.castView(view, R.id.iv_backBtn, "field 'ivBackBtn'", ImageView.class);
    ivBackBtnView = view;
    // The debouncing wrapper drops clicks made before it re-enables itself on a later main-thread
    // pass, so a fast double tap on the toggle row flips it once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvActTitle = Utils.findRequiredViewAsType(source, R.id.tv_act_title, "field 'tvActTitle'", TextView.class);
    target.tvDanhao = Utils.findRequiredViewAsType(source, R.id.tv_danhao, "field 'tvDanhao'", TextView.class);
    target.tvGongyingshang = Utils.findRequiredViewAsType(source, R.id.tv_gongyingshang, "field 'tvGongyingshang'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tvDanjia = Utils.findRequiredViewAsType(source, R.id.tv_danjia, "field 'tvDanjia'", TextView.class);
    target.rukuxiaoji = Utils.findRequiredViewAsType(source, R.id.rukuxiaoji, "field 'rukuxiaoji'", TextView.class);
    target.tvHeji = Utils.findRequiredViewAsType(source, R.id.tv_heji, "field 'tvHeji'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_zhankai, "field 'rlZhankai' and method 'onClick'");
    target.rlZhankai = Utils.castView(view, R.id.rl_zhankai, "field 'rlZhankai'", RelativeLayout.class);
    rlZhankaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvZhankai = Utils.findRequiredViewAsType(source, R.id.tv_zhankai, "field 'tvZhankai'", TextView.class);
    target.ivZhankai = Utils.findRequiredViewAsType(source, R.id.iv_zhankai, "field 'ivZhankai'", ImageView.class);
    // llZhankai is the block that setZhankai shows and hides; tvZhankai and ivZhankai are the
    // label and the arrow it swaps.
    target.llZhankai = Utils.findRequiredViewAsType(source, R.id.ll_zhankai, "field 'llZhankai'", LinearLayout.class);
    target.tvTiaoma = Utils.findRequiredViewAsType(source, R.id.tv_tiaoma, "field 'tvTiaoma'", TextView.class);
    target.tvMingcheng = Utils.findRequiredViewAsType(source, R.id.tv_mingcheng, "field 'tvMingcheng'", TextView.class);
    target.tvPici = Utils.findRequiredViewAsType(source, R.id.tv_pici, "field 'tvPici'", TextView.class);
    target.rukukucun = Utils.findRequiredViewAsType(source, R.id.rukukucun, "field 'rukukucun'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InDetilsActivity target = this.target;
    // A second unbind() fails here and does not null the already-cleared fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackBtn = null;
    target.tvActTitle = null;
    target.tvDanhao = null;
    target.tvGongyingshang = null;
    target.tv_time = null;
    target.tv_num = null;
    target.tvDanjia = null;
    target.rukuxiaoji = null;
    target.tvHeji = null;
    target.rlZhankai = null;
    target.tvZhankai = null;
    target.ivZhankai = null;
    target.llZhankai = null;
    target.tvTiaoma = null;
    target.tvMingcheng = null;
    target.tvPici = null;
    target.rukukucun = null;

    // Removing the listeners drops their references to the target.
    ivBackBtnView.setOnClickListener(null);
    ivBackBtnView = null;
    rlZhankaiView.setOnClickListener(null);
    rlZhankaiView = null;
  }
}
