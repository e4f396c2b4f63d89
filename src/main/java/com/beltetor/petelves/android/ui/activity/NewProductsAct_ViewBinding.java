/*
 * Binds forty-nine views of a NewProductsAct into its fields and wires eighteen of them to forward
 * clicks to the activity's single onClick, which must tell them apart by the view it receives.
 * Lookups run one at a time, and each throws on a missing id or a wrong type, so the first bad
 * entry stops binding with the activity only partly filled. Clickable views are also held here so
 * that unbind, after nulling all fields, can detach their listeners. unbind may run once; a second
 * call throws.
 */
package com.beltetor.petelves.android.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.petelves.android.R;

/**
 * Binds the new goods form: type switch, code, prices, commission, category, stock, photo and the
 * more-fields part; clicks go to NewProductsAct.onClick.
 */
public class NewProductsAct_ViewBinding implements Unbinder {
  /**
   * Activity that receives the fields. unbind sets this to null, and the null check there rejects
   * a second call.
   */
  private NewProductsAct target;

  /**
   * There are eighteen listener-bearing views, one for each click binding below. Each is set in
   * the constructor and cleared in unbind.
   */
  private View ivBackBtnView;
  private View tvActBtnView;
  private View rlShangpingleiView;
  private View rlZhankaiView;
  private View ivShifouguoqiView;
  private View ivCodeBtnView;
  private View tvAutomaticBtnView;
  private View rlFuwuleiView;
  private View llFenleiView;
  private View etDanweiView;
  private View ivGoodsZhengchangView;
  private View ivGoodsTingshouView;
  private View ivTichengBuView;
  private View ivTichengBiliView;
  private View ivTichengJieView;
  private View llSelectNameView;
  private View ivChoosePhotoView;
  private View ivDeletePhotoView;

  @UiThread
  public NewProductsAct_ViewBinding(NewProductsAct target) {
    // This searches the window's decor view, so the activity must have set its content view first
    // or the first lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewProductsAct_ViewBinding(final NewProductsAct target, View source) {
    this.target = target;

    View view;
    // ivCollBtn is stored as a field only. No listener is attached here, so its clicks do not
    // reach onClick through this binding.
    target.ivCollBtn = Utils.findRequiredViewAsType(source, R.id.iv_collBtn, "field 'ivCollBtn'", ImageView.class);
    // Each clickable view goes through four steps: find it untyped, cast it into the activity's
    // field, keep it here, and attach a listener. The untyped reference serves both the listener
    // and unbind.
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'ivBackBtn' and method 'onClick'");
    target.ivBackBtn = Utils.castView(view, R.id.iv_backBtn, "field 'ivBackBtn'", ImageView.class);
    ivBackBtnView = view;
    // DebouncingOnClickListener ignores taps until the main thread runs the reset it posts after a
    // click. A double tap on any of these views, or taps on two of them before that reset, leads
    // to one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener captures the final target. That is why unbind must remove it for
        // the view to stop referring to the activity.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_act_btn, "field 'tvActBtn' and method 'onClick'");
    target.tvActBtn = Utils.castView(view, R.id.tv_act_btn, "field 'tvActBtn'", TextView.class);
    tvActBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rl_shangpinglei is bound as a RelativeLayout and is clickable. The icon and label bound
    // after it carry no listener, so only this row forwards clicks.
    view = Utils.findRequiredView(source, R.id.rl_shangpinglei, "field 'rlShangpinglei' and method 'onClick'");
    target.rlShangpinglei = Utils.castView(view, R.id.rl_shangpinglei, "field 'rlShangpinglei'", RelativeLayout.class);
    rlShangpingleiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivShangpinglei = Utils.findRequiredViewAsType(source, R.id.iv_shangpinglei, "field 'ivShangpinglei'", ImageView.class);
    target.tvShangpinglei = Utils.findRequiredViewAsType(source, R.id.tv_shangpinglei, "field 'tvShangpinglei'", TextView.class);
    // rl_zhankai is handled the same way: the layout is clickable, and ivZhankai and tvZhankai are
    // plain fields.
    view = Utils.findRequiredView(source, R.id.rl_zhankai, "field 'rlZhankai' and method 'onClick'");
    target.rlZhankai = Utils.castView(view, R.id.rl_zhankai, "field 'rlZhankai'", RelativeLayout.class);
    rlZhankaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivZhankai = Utils.findRequiredViewAsType(source, R.id.iv_zhankai, "field 'ivZhankai'", ImageView.class);
    target.tvZhankai = Utils.findRequiredViewAsType(source, R.id.tv_zhankai, "field 'tvZhankai'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_shifouguoqi, "field 'ivShifouguoqi' and method 'onClick'");
    target.ivShifouguoqi = Utils.castView(view, R.id.iv_shifouguoqi, "field 'ivShifouguoqi'", ImageView.class);
    ivShifouguoqiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // vView is kept as a plain View with no cast, so any view class at v_view is accepted.
    target.vView = Utils.findRequiredView(source, R.id.v_view, "field 'vView'");
    target.et_goodNo = Utils.findRequiredViewAsType(source, R.id.et_goodNo, "field 'et_goodNo'", EditText.class);
    // iv_codeBtn and tv_automaticBtn, bound next, both forward to onClick, while the et_goodNo
    // input bound just above has no listener.
    view = Utils.findRequiredView(source, R.id.iv_codeBtn, "field 'iv_codeBtn' and method 'onClick'");
    target.iv_codeBtn = Utils.castView(view, R.id.iv_codeBtn, "field 'iv_codeBtn'", ImageView.class);
    ivCodeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_automaticBtn, "field 'tv_automaticBtn' and method 'onClick'");
    target.tv_automaticBtn = Utils.castView(view, R.id.tv_automaticBtn, "field 'tv_automaticBtn'", TextView.class);
    tvAutomaticBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_pricetype, tvFuwulei and ivFuwulei are plain fields. Only the rl_fuwulei layout after
    // them forwards clicks.
    target.tv_pricetype = Utils.findRequiredViewAsType(source, R.id.tv_pricetype, "field 'tv_pricetype'", TextView.class);
    target.tvFuwulei = Utils.findRequiredViewAsType(source, R.id.tv_fuwulei, "field 'tvFuwulei'", TextView.class);
    target.ivFuwulei = Utils.findRequiredViewAsType(source, R.id.iv_fuwulei, "field 'ivFuwulei'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_fuwulei, "field 'rlFuwulei' and method 'onClick'");
    target.rlFuwulei = Utils.castView(view, R.id.rl_fuwulei, "field 'rlFuwulei'", RelativeLayout.class);
    rlFuwuleiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These five inputs, from etMingcheng through et_inProportion, are EditText fields with no
    // listeners. A view of any other class at these ids throws.
    target.etMingcheng = Utils.findRequiredViewAsType(source, R.id.et_mingcheng, "field 'etMingcheng'", EditText.class);
    target.etChengben = Utils.findRequiredViewAsType(source, R.id.et_chengben, "field 'etChengben'", EditText.class);
    target.etShoujia = Utils.findRequiredViewAsType(source, R.id.et_shoujia, "field 'etShoujia'", EditText.class);
    target.et_byAmount = Utils.findRequiredViewAsType(source, R.id.et_byAmount, "field 'et_byAmount'", EditText.class);
    target.et_inProportion = Utils.findRequiredViewAsType(source, R.id.et_inProportion, "field 'et_inProportion'", EditText.class);
    target.tvFenlei = Utils.findRequiredViewAsType(source, R.id.tv_fenlei, "field 'tvFenlei'", TextView.class);
    // ll_fenlei is a clickable LinearLayout; tvFenlei above it is bound as a plain TextView.
    view = Utils.findRequiredView(source, R.id.ll_fenlei, "field 'llFenlei' and method 'onClick'");
    target.llFenlei = Utils.castView(view, R.id.ll_fenlei, "field 'llFenlei'", LinearLayout.class);
    llFenleiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etGuige = Utils.findRequiredViewAsType(source, R.id.et_guige, "field 'etGuige'", EditText.class);
    // etDanwei is cast to TextView, not EditText, and gets a click listener, so it works as a
    // button. Because EditText extends TextView, either class passes this cast.
    view = Utils.findRequiredView(source, R.id.et_danwei, "field 'etDanwei' and method 'onClick'");
    target.etDanwei = Utils.castView(view, R.id.et_danwei, "field 'etDanwei'", TextView.class);
    etDanweiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etKucun = Utils.findRequiredViewAsType(source, R.id.et_kucun, "field 'etKucun'", EditText.class);
    target.etBaozhiqi = Utils.findRequiredViewAsType(source, R.id.et_baozhiqi, "field 'etBaozhiqi'", EditText.class);
    target.etZhujima = Utils.findRequiredViewAsType(source, R.id.et_zhujima, "field 'etZhujima'", EditText.class);
    // ivGoodsZhengchang and ivGoodsTingshou both forward to the same onClick, which has to use the
    // view's id to tell the two apart.
    view = Utils.findRequiredView(source, R.id.iv_goods_zhengchang, "field 'ivGoodsZhengchang' and method 'onClick'");
    target.ivGoodsZhengchang = Utils.castView(view, R.id.iv_goods_zhengchang, "field 'ivGoodsZhengchang'", ImageView.class);
    ivGoodsZhengchangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_goods_tingshou, "field 'ivGoodsTingshou' and method 'onClick'");
    target.ivGoodsTingshou = Utils.castView(view, R.id.iv_goods_tingshou, "field 'ivGoodsTingshou'", ImageView.class);
    ivGoodsTingshouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_ishhow1 and ll_ishhow2 are plain LinearLayout fields with no listeners.
    target.ll_ishhow1 = Utils.findRequiredViewAsType(source, R.id.ll_ishhow1, "field 'll_ishhow1'", LinearLayout.class);
    target.ll_ishhow2 = Utils.findRequiredViewAsType(source, R.id.ll_ishhow2, "field 'll_ishhow2'", LinearLayout.class);
    // The three ticheng image buttons share onClick in the same way, so the activity must branch
    // on the view id to know which was tapped.
    view = Utils.findRequiredView(source, R.id.iv_ticheng_bu, "field 'ivTichengBu' and method 'onClick'");
    target.ivTichengBu = Utils.castView(view, R.id.iv_ticheng_bu, "field 'ivTichengBu'", ImageView.class);
    ivTichengBuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ticheng_bili, "field 'ivTichengBili' and method 'onClick'");
    target.ivTichengBili = Utils.castView(view, R.id.iv_ticheng_bili, "field 'ivTichengBili'", ImageView.class);
    ivTichengBiliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ticheng_jie, "field 'ivTichengJie' and method 'onClick'");
    target.ivTichengJie = Utils.castView(view, R.id.iv_ticheng_jie, "field 'ivTichengJie'", ImageView.class);
    ivTichengJieView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etBeizhu = Utils.findRequiredViewAsType(source, R.id.et_beizhu, "field 'etBeizhu'", EditText.class);
    // llMore, ll_byAmount and ll_inProportion are bound as containers only. Their children, such
    // as et_byAmount, were bound separately above.
    target.llMore = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'llMore'", LinearLayout.class);
    target.ll_byAmount = Utils.findRequiredViewAsType(source, R.id.ll_byAmount, "field 'll_byAmount'", LinearLayout.class);
    target.ll_inProportion = Utils.findRequiredViewAsType(source, R.id.ll_inProportion, "field 'll_inProportion'", LinearLayout.class);
    // ll_selectName is a clickable LinearLayout, so a tap anywhere inside it that no child handles
    // reaches onClick.
    view = Utils.findRequiredView(source, R.id.ll_selectName, "field 'll_selectName' and method 'onClick'");
    target.ll_selectName = Utils.castView(view, R.id.ll_selectName, "field 'll_selectName'", LinearLayout.class);
    llSelectNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvActTitle is bound late. Lookups are independent of each other, so order affects only which
    // fields are already filled if a later one throws.
    target.tvActTitle = Utils.findRequiredViewAsType(source, R.id.tv_act_title, "field 'tvActTitle'", TextView.class);
    // The choose and delete photo buttons both forward to onClick.
    view = Utils.findRequiredView(source, R.id.iv_choose_photo, "field 'ivChoosePhoto' and method 'onClick'");
    target.ivChoosePhoto = Utils.castView(view, R.id.iv_choose_photo, "field 'ivChoosePhoto'", ImageView.class);
    ivChoosePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_photo, "field 'ivDeletePhoto' and method 'onClick'");
    target.ivDeletePhoto = Utils.castView(view, R.id.iv_delete_photo, "field 'ivDeletePhoto'", ImageView.class);
    ivDeletePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last four views are plain fields with no listeners. ivBtn has no entry among the
    // listener-bearing views, so unbind only nulls it.
    target.ll_txmView = Utils.findRequiredViewAsType(source, R.id.ll_txmView, "field 'll_txmView'", LinearLayout.class);
    target.ll_viewzjm = Utils.findRequiredViewAsType(source, R.id.ll_viewzjm, "field 'll_viewzjm'", LinearLayout.class);
    target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
    target.ivBtn = Utils.findRequiredViewAsType(source, R.id.iv_Btn, "field 'ivBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewProductsAct target = this.target;
    // The check runs before any clearing, so a second call throws without touching the view
    // references that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All forty-nine fields are nulled, so the activity holds no views after unbind. Activity code
    // that touches them afterwards gets null.
    target.ivCollBtn = null;
    target.ivBackBtn = null;
    target.tvActBtn = null;
    target.rlShangpinglei = null;
    target.ivShangpinglei = null;
    target.tvShangpinglei = null;
    target.rlZhankai = null;
    target.ivZhankai = null;
    target.tvZhankai = null;
    target.ivShifouguoqi = null;
    target.vView = null;
    target.et_goodNo = null;
    target.iv_codeBtn = null;
    target.tv_automaticBtn = null;
    target.tv_pricetype = null;
    target.tvFuwulei = null;
    target.ivFuwulei = null;
    target.rlFuwulei = null;
    target.etMingcheng = null;
    target.etChengben = null;
    target.etShoujia = null;
    target.et_byAmount = null;
    target.et_inProportion = null;
    target.tvFenlei = null;
    target.llFenlei = null;
    target.etGuige = null;
    target.etDanwei = null;
    target.etKucun = null;
    target.etBaozhiqi = null;
    target.etZhujima = null;
    target.ivGoodsZhengchang = null;
    target.ivGoodsTingshou = null;
    target.ll_ishhow1 = null;
    target.ll_ishhow2 = null;
    target.ivTichengBu = null;
    target.ivTichengBili = null;
    target.ivTichengJie = null;
    target.etBeizhu = null;
    target.llMore = null;
    target.ll_byAmount = null;
    target.ll_inProportion = null;
    target.ll_selectName = null;
    target.tvActTitle = null;
    target.ivChoosePhoto = null;
    target.ivDeletePhoto = null;
    target.ll_txmView = null;
    target.ll_viewzjm = null;
    target.tv_code = null;
    target.ivBtn = null;

    // Detaching runs after the activity's fields are cleared. That is why the views are read from
    // this class's own fields, and each removal breaks a view's reference to a listener that
    // captures the activity.
    ivBackBtnView.setOnClickListener(null);
    ivBackBtnView = null;
    tvActBtnView.setOnClickListener(null);
    tvActBtnView = null;
    rlShangpingleiView.setOnClickListener(null);
    rlShangpingleiView = null;
    rlZhankaiView.setOnClickListener(null);
    rlZhankaiView = null;
    ivShifouguoqiView.setOnClickListener(null);
    ivShifouguoqiView = null;
    ivCodeBtnView.setOnClickListener(null);
    ivCodeBtnView = null;
    tvAutomaticBtnView.setOnClickListener(null);
    tvAutomaticBtnView = null;
    rlFuwuleiView.setOnClickListener(null);
    rlFuwuleiView = null;
    llFenleiView.setOnClickListener(null);
    llFenleiView = null;
    etDanweiView.setOnClickListener(null);
    etDanweiView = null;
    ivGoodsZhengchangView.setOnClickListener(null);
    ivGoodsZhengchangView = null;
    ivGoodsTingshouView.setOnClickListener(null);
    ivGoodsTingshouView = null;
    ivTichengBuView.setOnClickListener(null);
    ivTichengBuView = null;
    ivTichengBiliView.setOnClickListener(null);
    ivTichengBiliView = null;
    ivTichengJieView.setOnClickListener(null);
    ivTichengJieView = null;
    llSelectNameView.setOnClickListener(null);
    llSelectNameView = null;
    ivChoosePhotoView.setOnClickListener(null);
    ivChoosePhotoView = null;
    ivDeletePhotoView.setOnClickListener(null);
    ivDeletePhotoView = null;
  }
}
