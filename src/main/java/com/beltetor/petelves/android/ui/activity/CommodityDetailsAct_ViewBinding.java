/*
 * Connects a CommodityDetailsAct to the views of its layout and later releases them, following
 * ButterKnife's Unbinder contract. The constructor looks up each required id under a root view and
 * stores it in a field of the activity. For five of those views it also installs a debouncing
 * click listener that forwards to the activity's single onClick, and it keeps them here too, so
 * unbind can null every activity field and then detach the listeners. The constructor runs once,
 * and unbind may run only once after it.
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

public class CommodityDetailsAct_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses the null value to reject a second call.
   */
  private CommodityDetailsAct target;

  /**
   * Kept apart from the activity's fields because unbind nulls those first and still needs these
   * references to remove the click listeners.
   */
  private View ivBackBtnView;
  private View tvActBtnView;
  private View tvShangjiaView;
  private View tvChukuView;
  private View tvRukuView;

  @UiThread
  public CommodityDetailsAct_ViewBinding(CommodityDetailsAct target) {
    // Searches from the window's decor view, so any id in the activity's content is reachable. The
    // content must already be set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommodityDetailsAct_ViewBinding(final CommodityDetailsAct target, View source) {
    this.target = target;

    View view;
    // Clickable views are fetched as plain Views and then cast, so one instance serves the typed
    // activity field, the listener and the saved reference. The quoted description only feeds the
    // error raised when the id is missing or has the wrong type.
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'ivBackBtn' and method 'onClick'");
    target.ivBackBtn = Utils.castView(view, R.id.iv_backBtn, "field 'ivBackBtn'", ImageView.class);
    ivBackBtnView = view;
    // The anonymous listener captures target, so this view keeps the activity reachable until
    // unbind detaches it. Debouncing drops a click on any debounced view that arrives before the
    // re-enable task posted by the previous click has run. p0 is the only thing telling the shared
    // onClick which view was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler use the single-step lookup that finds and casts together.
    target.tvActTitle = Utils.findRequiredViewAsType(source, R.id.tv_act_title, "field 'tvActTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_act_btn, "field 'tvActBtn' and method 'onClick'");
    target.tvActBtn = Utils.castView(view, R.id.tv_act_btn, "field 'tvActBtn'", TextView.class);
    tvActBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivCollBtn = Utils.findRequiredViewAsType(source, R.id.iv_collBtn, "field 'ivCollBtn'", ImageView.class);
    target.ivBtn = Utils.findRequiredViewAsType(source, R.id.iv_Btn, "field 'ivBtn'", ImageView.class);
    target.vView = Utils.findRequiredView(source, R.id.v_view, "field 'vView'");
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
    target.tvGoodstitle = Utils.findRequiredViewAsType(source, R.id.tv_goodstitle, "field 'tvGoodstitle'", TextView.class);
    target.tvGoodscode = Utils.findRequiredViewAsType(source, R.id.tv_goodscode, "field 'tvGoodscode'", TextView.class);
    target.tvJinhuojia = Utils.findRequiredViewAsType(source, R.id.tv_jinhuojia, "field 'tvJinhuojia'", TextView.class);
    target.tvLingshoujia = Utils.findRequiredViewAsType(source, R.id.tv_lingshoujia, "field 'tvLingshoujia'", TextView.class);
    target.tvBendikucun = Utils.findRequiredViewAsType(source, R.id.tv_bendikucun, "field 'tvBendikucun'", TextView.class);
    target.tvShangpinglei = Utils.findRequiredViewAsType(source, R.id.tv_shangpinglei, "field 'tvShangpinglei'", TextView.class);
    target.tvShangpingleibie = Utils.findRequiredViewAsType(source, R.id.tv_shangpingleibie, "field 'tvShangpingleibie'", TextView.class);
    target.tvShangpingguige = Utils.findRequiredViewAsType(source, R.id.tv_shangpingguige, "field 'tvShangpingguige'", TextView.class);
    target.tvDanwei = Utils.findRequiredViewAsType(source, R.id.tv_danwei, "field 'tvDanwei'", TextView.class);
    target.tvKucunyujing = Utils.findRequiredViewAsType(source, R.id.tv_kucunyujing, "field 'tvKucunyujing'", TextView.class);
    target.tvBaozhiqi = Utils.findRequiredViewAsType(source, R.id.tv_baozhiqi, "field 'tvBaozhiqi'", TextView.class);
    target.tvZhujima = Utils.findRequiredViewAsType(source, R.id.tv_zhujima, "field 'tvZhujima'", TextView.class);
    target.tvShangpingzhuangtai = Utils.findRequiredViewAsType(source, R.id.tv_shangpingzhuangtai, "field 'tvShangpingzhuangtai'", TextView.class);
    target.tvTichengfangshi = Utils.findRequiredViewAsType(source, R.id.tv_tichengfangshi, "field 'tvTichengfangshi'", TextView.class);
    target.tvBeizhu = Utils.findRequiredViewAsType(source, R.id.tv_beizhu, "field 'tvBeizhu'", TextView.class);
    // The three clickable text views below repeat the ivBackBtn pattern and all route to the same
    // onClick.
    view = Utils.findRequiredView(source, R.id.tv_shangjia, "field 'tvShangjia' and method 'onClick'");
    target.tvShangjia = Utils.castView(view, R.id.tv_shangjia, "field 'tvShangjia'", TextView.class);
    tvShangjiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chuku, "field 'tvChuku' and method 'onClick'");
    target.tvChuku = Utils.castView(view, R.id.tv_chuku, "field 'tvChuku'", TextView.class);
    tvChukuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ruku, "field 'tvRuku' and method 'onClick'");
    target.tvRuku = Utils.castView(view, R.id.tv_ruku, "field 'tvRuku'", TextView.class);
    tvRukuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is the last lookup. A missing id anywhere above stops construction and leaves the
    // activity only partly bound.
    target.ll_view = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'll_view'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied and cleared before any other work, so a repeated call hits the exception
    // instead of nulling fields twice.
    CommodityDetailsAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackBtn = null;
    target.tvActTitle = null;
    target.tvActBtn = null;
    target.ivCollBtn = null;
    target.ivBtn = null;
    target.vView = null;
    target.ivGoods = null;
    target.tvGoodstitle = null;
    target.tvGoodscode = null;
    target.tvJinhuojia = null;
    target.tvLingshoujia = null;
    target.tvBendikucun = null;
    target.tvShangpinglei = null;
    target.tvShangpingleibie = null;
    target.tvShangpingguige = null;
    target.tvDanwei = null;
    target.tvKucunyujing = null;
    target.tvBaozhiqi = null;
    target.tvZhujima = null;
    target.tvShangpingzhuangtai = null;
    target.tvTichengfangshi = null;
    target.tvBeizhu = null;
    target.tvShangjia = null;
    target.tvChuku = null;
    target.tvRuku = null;
    target.ll_view = null;

    // Removing each listener drops its captured activity reference. The five saved views are
    // non-null here because the constructor sets each of them or throws.
    ivBackBtnView.setOnClickListener(null);
    ivBackBtnView = null;
    tvActBtnView.setOnClickListener(null);
    tvActBtnView = null;
    tvShangjiaView.setOnClickListener(null);
    tvShangjiaView = null;
    tvChukuView.setOnClickListener(null);
    tvChukuView = null;
    tvRukuView.setOnClickListener(null);
    tvRukuView = null;
  }
}
