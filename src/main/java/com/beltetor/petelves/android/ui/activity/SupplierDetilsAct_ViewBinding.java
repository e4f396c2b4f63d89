/*
 * Binds SupplierDetilsAct's annotated view fields to the views with matching ids under a root
 * view. It routes clicks on the back button, title button, state switch and delete button to
 * target.onClick through DebouncingOnClickListener. The four clickable views are kept in fields so
 * unbind can detach their listeners after clearing every bound field on the target.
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

public class SupplierDetilsAct_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are gone.
   */
  private SupplierDetilsAct target;

  /**
   * These four fields hold the clickable views only so unbind can remove their listeners.
   */
  private View view2131690551;

  private View view2131690553;

  private View view2131689802;

  private View view2131689845;

  @UiThread
  public SupplierDetilsAct_ViewBinding(SupplierDetilsAct target) {
    // The one-argument form searches the activity window's decor view, which covers the whole
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SupplierDetilsAct_ViewBinding(final SupplierDetilsAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception whose message uses this description when the layout
    // has no such id, so a missing view shows up at bind time rather than as a null field later.
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'ivBackBtn' and method 'onClick'");
    // castView checks the found view against ImageView and reports the field name if it has
    // another type.
    target.ivBackBtn = Utils.castView(view, R.id.iv_backBtn, "field 'ivBackBtn'", ImageView.class);
    view2131690551 = view;
    // The debouncing listener handles a quick double tap as a single call to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvActTitle = Utils.findRequiredViewAsType(source, R.id.tv_act_title, "field 'tvActTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_act_btn, "field 'tvActBtn' and method 'onClick'");
    target.tvActBtn = Utils.castView(view, R.id.tv_act_btn, "field 'tvActBtn'", TextView.class);
    view2131690553 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivCollBtn = Utils.findRequiredViewAsType(source, R.id.iv_collBtn, "field 'ivCollBtn'", ImageView.class);
    target.ivBtn = Utils.findRequiredViewAsType(source, R.id.iv_Btn, "field 'ivBtn'", ImageView.class);
    // vView is a plain View, so the found view is assigned without a cast.
    target.vView = Utils.findRequiredView(source, R.id.v_view, "field 'vView'");
    target.tvGongyingshangmingc = Utils.findRequiredViewAsType(source, R.id.tv_gongyingshangmingc, "field 'tvGongyingshangmingc'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvLianxiren = Utils.findRequiredViewAsType(source, R.id.tv_lianxiren, "field 'tvLianxiren'", TextView.class);
    target.tvLianxidizhi = Utils.findRequiredViewAsType(source, R.id.tv_lianxidizhi, "field 'tvLianxidizhi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_jingyongzhuangtai, "field 'ivJingYong' and method 'onClick'");
    target.ivJingYong = Utils.castView(view, R.id.iv_jingyongzhuangtai, "field 'ivJingYong'", ImageView.class);
    view2131689802 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delBtn, "field 'tv_delBtn' and method 'onClick'");
    target.tv_delBtn = Utils.castView(view, R.id.tv_delBtn, "field 'tv_delBtn'", TextView.class);
    view2131689845 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_bianhao = Utils.findRequiredViewAsType(source, R.id.et_bianhao, "field 'et_bianhao'", TextView.class);
    target.et_wangzi = Utils.findRequiredViewAsType(source, R.id.et_wangzi, "field 'et_wangzi'", TextView.class);
    target.et_jianceng = Utils.findRequiredViewAsType(source, R.id.et_jianceng, "field 'et_jianceng'", TextView.class);
    target.et_weixin = Utils.findRequiredViewAsType(source, R.id.et_weixin, "field 'et_weixin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplierDetilsAct target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the bindings as gone before the fields are reset.
    this.target = null;

    target.ivBackBtn = null;
    target.tvActTitle = null;
    target.tvActBtn = null;
    target.ivCollBtn = null;
    target.ivBtn = null;
    target.vView = null;
    target.tvGongyingshangmingc = null;
    target.tvPhone = null;
    target.tvLianxiren = null;
    target.tvLianxidizhi = null;
    target.ivJingYong = null;
    target.tv_delBtn = null;
    target.et_bianhao = null;
    target.et_wangzi = null;
    target.et_jianceng = null;
    target.et_weixin = null;

    // Removing the listeners drops the anonymous listeners that still reference the activity
    // through target.
    view2131690551.setOnClickListener(null);
    view2131690551 = null;
    view2131690553.setOnClickListener(null);
    view2131690553 = null;
    view2131689802.setOnClickListener(null);
    view2131689802 = null;
    view2131689845.setOnClickListener(null);
    view2131689845 = null;
  }
}
