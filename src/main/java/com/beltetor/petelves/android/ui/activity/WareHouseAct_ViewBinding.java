/*
 * Looks up each view WareHouseAct uses under the given root, stores it in the activity's fields,
 * and gives the back button, supplier row and save button one click listener each that calls the
 * activity's onClick with the clicked view. All binding happens in the constructor, so the layout
 * must already be inflated under the root. unbind undoes the same fields and listeners and can run
 * only once per binding.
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

/**
 * Wires WareHouseAct's fields to its layout and sends clicks on the back button, the supplier row
 * and the save button to WareHouseAct.onClick.
 */
public class WareHouseAct_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, and a second unbind call uses that null to
   * detect the repeat.
   */
  private WareHouseAct target;

  /**
   * The three clickable views are kept here, apart from the activity's fields, so unbind can still
   * remove their listeners after those fields are nulled.
   */
  private View ivBackBtnView;
  private View tvGongyinshangView;
  private View tvSaveView;

  @UiThread
  public WareHouseAct_ViewBinding(WareHouseAct target) {
    // Uses the window's decor view as the root, so the content view must be set before this runs;
    // otherwise the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WareHouseAct_ViewBinding(final WareHouseAct target, View source) {
    this.target = target;

    View view;
    // If the id is not found under the root, findRequiredView throws IllegalStateException quoting
    // this description. castView throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'ivBackBtn' and method 'onClick'");
    target.ivBackBtn = Utils.castView(view, R.id.iv_backBtn, "field 'ivBackBtn'", ImageView.class);
    ivBackBtnView = view;
    // ButterKnife's debouncing listener: after one click, further clicks on any debounced view are
    // ignored until the main thread runs the posted re-enable. A double tap therefore reaches
    // onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are found and cast in one step; each one throws the same way
    // if it is absent or of another type.
    target.tvActTitle = Utils.findRequiredViewAsType(source, R.id.tv_act_title, "field 'tvActTitle'", TextView.class);
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
    target.tvGoodstitle = Utils.findRequiredViewAsType(source, R.id.tv_goodstitle, "field 'tvGoodstitle'", TextView.class);
    target.tvGoodscode = Utils.findRequiredViewAsType(source, R.id.tv_goodscode, "field 'tvGoodscode'", TextView.class);
    target.tvGuige = Utils.findRequiredViewAsType(source, R.id.tv_guige, "field 'tvGuige'", TextView.class);
    target.tvKucun = Utils.findRequiredViewAsType(source, R.id.tv_kucun, "field 'tvKucun'", TextView.class);
    target.tvChengben = Utils.findRequiredViewAsType(source, R.id.tv_chengben, "field 'tvChengben'", TextView.class);
    target.tv_linghsoujia = Utils.findRequiredViewAsType(source, R.id.tv_linghsoujia, "field 'tv_linghsoujia'", TextView.class);
    target.etJinhuojia = Utils.findRequiredViewAsType(source, R.id.et_jinhuojia, "field 'etJinhuojia'", EditText.class);
    target.etRukushuliang = Utils.findRequiredViewAsType(source, R.id.et_rukushuliang, "field 'etRukushuliang'", EditText.class);
    target.etXiaojijine = Utils.findRequiredViewAsType(source, R.id.et_xiaojijine, "field 'etXiaojijine'", TextView.class);
    // The supplier row is bound like the back button. All three clickable views share the
    // activity's single onClick, which has to tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_gongyinshang, "field 'tv_gongyinshang' and method 'onClick'");
    target.tv_gongyinshang = Utils.castView(view, R.id.tv_gongyinshang, "field 'tv_gongyinshang'", TextView.class);
    tvGongyinshangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etPici = Utils.findRequiredViewAsType(source, R.id.et_pici, "field 'etPici'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WareHouseAct target = this.target;
    // A second unbind fails here instead of working on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity's view fields are null, so activity code that runs
    // after unbind must not use them.
    target.ivBackBtn = null;
    target.tvActTitle = null;
    target.ivGoods = null;
    target.tvGoodstitle = null;
    target.tvGoodscode = null;
    target.tvGuige = null;
    target.tvKucun = null;
    target.tvChengben = null;
    target.tv_linghsoujia = null;
    target.etJinhuojia = null;
    target.etRukushuliang = null;
    target.etXiaojijine = null;
    target.tv_gongyinshang = null;
    target.etPici = null;
    target.tvSave = null;

    // Removing the listeners drops their references to the target.
    ivBackBtnView.setOnClickListener(null);
    ivBackBtnView = null;
    tvGongyinshangView.setOnClickListener(null);
    tvGongyinshangView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
