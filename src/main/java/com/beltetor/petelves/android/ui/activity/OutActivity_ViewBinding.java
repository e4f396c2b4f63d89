/*
 * Binds the views of an OutActivity layout into the activity's fields and sends clicks on the back
 * button and on the expand row to its onClick method. The constructor looks up each view by id
 * under a source view, which defaults to the window's decor view. The two clickable views are also
 * kept in fields of their own so that unbind can detach their listeners. unbind nulls every bound
 * field and may run only once per binding.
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

public class OutActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind clears it and uses the null value to detect a second call.
   */
  private OutActivity target;

  private View ivBackBtnView;
  private View rlZhankaiView;

  @UiThread
  public OutActivity_ViewBinding(OutActivity target) {
    // The decor view is the root of the whole window, so the activity's layout must already be set
    // before this runs, or the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OutActivity_ViewBinding(final OutActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The description string names the field and the
    // method, and it only feeds that error message.
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'ivBackBtn' and method 'onClick'");
    target.ivBackBtn = Utils.castView(view, R.id.iv_backBtn, "field 'ivBackBtn'", ImageView.class);
    ivBackBtnView = view;
    // The debouncing listener drops rapid repeat clicks before doClick forwards the view to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvActTitle = Utils.findRequiredViewAsType(source, R.id.tv_act_title, "field 'tvActTitle'", TextView.class);
    target.tvActBtn = Utils.findRequiredViewAsType(source, R.id.tv_act_btn, "field 'tvActBtn'", TextView.class);
    target.ivCollBtn = Utils.findRequiredViewAsType(source, R.id.iv_collBtn, "field 'ivCollBtn'", ImageView.class);
    target.ivBtn = Utils.findRequiredViewAsType(source, R.id.iv_Btn, "field 'ivBtn'", ImageView.class);
    // The view is kept as a plain View, so no cast or type check is done here.
    target.vView = Utils.findRequiredView(source, R.id.v_view, "field 'vView'");
    target.tvDanhao = Utils.findRequiredViewAsType(source, R.id.tv_danhao, "field 'tvDanhao'", TextView.class);
    target.chukuxiaoji = Utils.findRequiredViewAsType(source, R.id.chukuxiaoji, "field 'chukuxiaoji'", TextView.class);
    target.chukukucun = Utils.findRequiredViewAsType(source, R.id.chukukucun, "field 'chukukucun'", TextView.class);
    target.tvZhankai = Utils.findRequiredViewAsType(source, R.id.tv_zhankai, "field 'tvZhankai'", TextView.class);
    target.ivZhankai = Utils.findRequiredViewAsType(source, R.id.iv_zhankai, "field 'ivZhankai'", ImageView.class);
    // This row and the back button share one onClick, so the activity must tell them apart by the
    // clicked view, for example by its id.
    view = Utils.findRequiredView(source, R.id.rl_zhankai, "field 'rlZhankai' and method 'onClick'");
    target.rlZhankai = Utils.castView(view, R.id.rl_zhankai, "field 'rlZhankai'", RelativeLayout.class);
    rlZhankaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTiaoma = Utils.findRequiredViewAsType(source, R.id.tv_tiaoma, "field 'tvTiaoma'", TextView.class);
    target.tvMingcheng = Utils.findRequiredViewAsType(source, R.id.tv_mingcheng, "field 'tvMingcheng'", TextView.class);
    target.tvShishoujine = Utils.findRequiredViewAsType(source, R.id.tv_shishoujine, "field 'tvShishoujine'", TextView.class);
    target.tvChukuleixing = Utils.findRequiredViewAsType(source, R.id.tv_chukuleixing, "field 'tvChukuleixing'", TextView.class);
    target.tvTuihuojine = Utils.findRequiredViewAsType(source, R.id.tv_tuihuojine, "field 'tvTuihuojine'", TextView.class);
    target.llZhankai = Utils.findRequiredViewAsType(source, R.id.ll_zhankai, "field 'llZhankai'", LinearLayout.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_ssje = Utils.findRequiredViewAsType(source, R.id.tv_ssje, "field 'tv_ssje'", TextView.class);
    target.ll_viewView = Utils.findRequiredViewAsType(source, R.id.ll_viewView, "field 'll_viewView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OutActivity target = this.target;
    // A second unbind fails fast here instead of nulling fields that may already belong to a new
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackBtn = null;
    target.tvActTitle = null;
    target.tvActBtn = null;
    target.ivCollBtn = null;
    target.ivBtn = null;
    target.vView = null;
    target.tvDanhao = null;
    target.chukuxiaoji = null;
    target.chukukucun = null;
    target.tvZhankai = null;
    target.ivZhankai = null;
    target.rlZhankai = null;
    target.tvTiaoma = null;
    target.tvMingcheng = null;
    target.tvShishoujine = null;
    target.tvChukuleixing = null;
    target.tvTuihuojine = null;
    target.llZhankai = null;
    target.tv_num = null;
    target.tv_time = null;
    target.tv_ssje = null;
    target.ll_viewView = null;

    // Clearing the listeners stops these views from holding references to the activity through the
    // anonymous listeners.
    ivBackBtnView.setOnClickListener(null);
    ivBackBtnView = null;
    rlZhankaiView.setOnClickListener(null);
    rlZhankaiView = null;
  }
}
