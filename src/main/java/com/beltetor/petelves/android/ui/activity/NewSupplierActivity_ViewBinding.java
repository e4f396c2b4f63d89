/*
 * Connects NewSupplierActivity to its layout with ButterKnife. The constructor finds each
 * annotated view by id, checks its type, and stores it in the activity's field. For the five views
 * listed in @OnClick, it also installs a debouncing listener that forwards to onClick. Those five
 * views are kept in fields so unbind can detach the listeners, and unbind clears the activity's
 * references and may run only once.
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
import com.beltetor.petelves.android.utils.PhoneNumberEditText;

public class NewSupplierActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private NewSupplierActivity target;

  /**
   * The five view fields hold the clickable views so unbind can remove their click listeners: back
   * button, title-bar button, switch, address row and supply-number view, in the order declared.
   */
  private View view2131690551;

  private View view2131690553;

  private View view2131689802;

  private View view2131689799;

  private View view2131689793;

  @UiThread
  public NewSupplierActivity_ViewBinding(NewSupplierActivity target) {
    // Uses the window's decor view as the root to search, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewSupplierActivity_ViewBinding(final NewSupplierActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description when the id is absent, and castView does
    // the same on a wrong type, so a layout missing any of these views fails here rather than
    // later.
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'ivBackBtn' and method 'onClick'");
    target.ivBackBtn = Utils.castView(view, R.id.iv_backBtn, "field 'ivBackBtn'", ImageView.class);
    view2131690551 = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a double
    // tap reaches onClick once.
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
    target.vView = Utils.findRequiredView(source, R.id.v_view, "field 'vView'");
    target.etMingcheng = Utils.findRequiredViewAsType(source, R.id.et_mingcheng, "field 'etMingcheng'", EditText.class);
    // Typed as PhoneNumberEditText so the activity can call getPhoneNumberText.
    target.etLianxidianhua = Utils.findRequiredViewAsType(source, R.id.et_lianxidianhua, "field 'etLianxidianhua'", PhoneNumberEditText.class);
    target.etLianxiren = Utils.findRequiredViewAsType(source, R.id.et_lianxiren, "field 'etLianxiren'", EditText.class);
    target.tvDizhi = Utils.findRequiredViewAsType(source, R.id.tv_dizhi, "field 'tvDizhi'", TextView.class);
    target.etXiangxidizhi = Utils.findRequiredViewAsType(source, R.id.et_xiangxidizhi, "field 'etXiangxidizhi'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_jingyongzhuangtai, "field 'ivJingyongzhuangtai' and method 'onClick'");
    target.ivJingyongzhuangtai = Utils.castView(view, R.id.iv_jingyongzhuangtai, "field 'ivJingyongzhuangtai'", ImageView.class);
    view2131689802 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dizhi, "field 'llDizhi' and method 'onClick'");
    target.llDizhi = Utils.castView(view, R.id.ll_dizhi, "field 'llDizhi'", LinearLayout.class);
    view2131689799 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // et_bianhao is bound as a TextView, matching its declared field type.
    target.et_bianhao = Utils.findRequiredViewAsType(source, R.id.et_bianhao, "field 'et_bianhao'", TextView.class);
    target.et_wangzi = Utils.findRequiredViewAsType(source, R.id.et_wangzi, "field 'et_wangzi'", EditText.class);
    target.et_jianceng = Utils.findRequiredViewAsType(source, R.id.et_jianceng, "field 'et_jianceng'", EditText.class);
    target.et_weixin = Utils.findRequiredViewAsType(source, R.id.et_weixin, "field 'et_weixin'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_supply_num, "field 'tv_supply_num' and method 'onClick'");
    target.tv_supply_num = Utils.castView(view, R.id.tv_supply_num, "field 'tv_supply_num'", TextView.class);
    view2131689793 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_viewGYS = Utils.findRequiredViewAsType(source, R.id.ll_viewGYS, "field 'll_viewGYS'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewSupplierActivity target = this.target;
    // A second call throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every reference the constructor stored in the activity's fields.
    target.ivBackBtn = null;
    target.tvActTitle = null;
    target.tvActBtn = null;
    target.ivCollBtn = null;
    target.ivBtn = null;
    target.vView = null;
    target.etMingcheng = null;
    target.etLianxidianhua = null;
    target.etLianxiren = null;
    target.tvDizhi = null;
    target.etXiangxidizhi = null;
    target.ivJingyongzhuangtai = null;
    target.llDizhi = null;
    target.et_bianhao = null;
    target.et_wangzi = null;
    target.et_jianceng = null;
    target.et_weixin = null;
    target.tv_supply_num = null;
    target.ll_viewGYS = null;

    // Removing the listeners stops a late click from calling onClick on an activity whose bindings
    // are gone.
    view2131690551.setOnClickListener(null);
    view2131690551 = null;
    view2131690553.setOnClickListener(null);
    view2131690553 = null;
    view2131689802.setOnClickListener(null);
    view2131689802 = null;
    view2131689799.setOnClickListener(null);
    view2131689799 = null;
    view2131689793.setOnClickListener(null);
    view2131689793 = null;
  }
}
