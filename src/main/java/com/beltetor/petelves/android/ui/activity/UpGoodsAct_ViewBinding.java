/*
 * Connects UpGoodsAct's annotated fields to the views of its layout and sends clicks on the back
 * button, the cover image and the save button to the activity's onClick. Views are looked up under
 * the window's decor view, so the activity's content view must already be set. unbind reverses
 * every assignment and may run only once.
 */
package com.beltetor.petelves.android.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.views.CustomGridView;

public class UpGoodsAct_ViewBinding implements Unbinder {
  private UpGoodsAct target;

  /**
   * These three fields keep the clickable views so unbind can remove their listeners.
   */
  private View view2131690551;

  private View view2131689670;

  private View view2131689744;

  @UiThread
  public UpGoodsAct_ViewBinding(UpGoodsAct target) {
    // The one-argument form searches the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpGoodsAct_ViewBinding(final UpGoodsAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted field and method named if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'ivBackBtn' and method 'onClick'");
    target.ivBackBtn = Utils.castView(view, R.id.iv_backBtn, "field 'ivBackBtn'", ImageView.class);
    view2131690551 = view;
    // The debouncing listener filters rapid repeated clicks before passing the view to onClick,
    // which tells the buttons apart by id.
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
    target.vView = Utils.findRequiredView(source, R.id.v_view, "field 'vView'");
    view = Utils.findRequiredView(source, R.id.iv_goods, "field 'ivGoods' and method 'onClick'");
    target.ivGoods = Utils.castView(view, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
    view2131689670 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvGoodstitle = Utils.findRequiredViewAsType(source, R.id.tv_goodstitle, "field 'tvGoodstitle'", TextView.class);
    target.tvGoodscode = Utils.findRequiredViewAsType(source, R.id.tv_goodscode, "field 'tvGoodscode'", TextView.class);
    target.tvGoodsnum = Utils.findRequiredViewAsType(source, R.id.tv_goodsnum, "field 'tvGoodsnum'", TextView.class);
    target.tvGoodsprice = Utils.findRequiredViewAsType(source, R.id.tv_goodsprice, "field 'tvGoodsprice'", TextView.class);
    target.etShangpingmingcheng = Utils.findRequiredViewAsType(source, R.id.et_shangpingmingcheng, "field 'etShangpingmingcheng'", EditText.class);
    target.etLingshoujia = Utils.findRequiredViewAsType(source, R.id.et_lingshoujia, "field 'etLingshoujia'", EditText.class);
    target.etHuaxianjia = Utils.findRequiredViewAsType(source, R.id.et_huaxianjia, "field 'etHuaxianjia'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    view2131689744 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", CustomGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpGoodsAct target = this.target;
    // A second unbind call throws because target was cleared by the first.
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
    target.tvGoodsnum = null;
    target.tvGoodsprice = null;
    target.etShangpingmingcheng = null;
    target.etLingshoujia = null;
    target.etHuaxianjia = null;
    target.tvSave = null;
    target.gridView = null;

    // Listeners are removed as well as the fields cleared, so the views no longer point back at
    // the activity.
    view2131690551.setOnClickListener(null);
    view2131690551 = null;
    view2131689670.setOnClickListener(null);
    view2131689670 = null;
    view2131689744.setOnClickListener(null);
    view2131689744 = null;
  }
}
