/*
 * Attaches OutStockActivity's view fields to views looked up by id under a root view, and routes
 * clicks on four of those views to the activity's onClick. The constructor fills every field and
 * wires the four listeners. The four listener-owning views are also kept here, because unbind
 * later needs them to remove their listeners. unbind reverses all of this and can run only once
 * per binding.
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

public class OutStockActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null is the "already cleared" state that unbind checks
   * for.
   */
  private OutStockActivity target;

  /**
   * Keeps the back-button view so unbind can detach its click listener; the three fields below do
   * the same for their clickable views.
   */
  private View view2131690551;

  private View view2131689821;

  private View view2131689744;

  private View view2131689826;

  @UiThread
  public OutStockActivity_ViewBinding(OutStockActivity target) {
    // Uses the window's decor view as the root, so lookups cover the whole activity layout; the
    // content view must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OutStockActivity_ViewBinding(final OutStockActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source; the description string only names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'ivBackBtn' and method 'onClick'");
    target.ivBackBtn = Utils.castView(view, R.id.iv_backBtn, "field 'ivBackBtn'", ImageView.class);
    view2131690551 = view;
    // The debouncing listener swallows a second tap that arrives before the first click is
    // handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Looks up and casts in one step, failing when the view is missing or of another type.
    target.tvActTitle = Utils.findRequiredViewAsType(source, R.id.tv_act_title, "field 'tvActTitle'", TextView.class);
    target.tvActBtn = Utils.findRequiredViewAsType(source, R.id.tv_act_btn, "field 'tvActBtn'", TextView.class);
    target.ivCollBtn = Utils.findRequiredViewAsType(source, R.id.iv_collBtn, "field 'ivCollBtn'", ImageView.class);
    target.ivBtn = Utils.findRequiredViewAsType(source, R.id.iv_Btn, "field 'ivBtn'", ImageView.class);
    target.vView = Utils.findRequiredView(source, R.id.v_view, "field 'vView'");
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
    target.tvGoodstitle = Utils.findRequiredViewAsType(source, R.id.tv_goodstitle, "field 'tvGoodstitle'", TextView.class);
    target.tvGoodscode = Utils.findRequiredViewAsType(source, R.id.tv_goodscode, "field 'tvGoodscode'", TextView.class);
    target.tvGuige = Utils.findRequiredViewAsType(source, R.id.tv_guige, "field 'tvGuige'", TextView.class);
    target.tvChengben = Utils.findRequiredViewAsType(source, R.id.tv_chengben, "field 'tvChengben'", TextView.class);
    target.tvKucun = Utils.findRequiredViewAsType(source, R.id.tv_kucun, "field 'tvKucun'", TextView.class);
    target.etChukushuliang = Utils.findRequiredViewAsType(source, R.id.et_chukushuliang, "field 'etChukushuliang'", EditText.class);
    target.etDanpingchengben = Utils.findRequiredViewAsType(source, R.id.et_danpingchengben, "field 'etDanpingchengben'", TextView.class);
    target.etXiaojijine = Utils.findRequiredViewAsType(source, R.id.et_xiaojijine, "field 'etXiaojijine'", TextView.class);
    target.tvChukuleiixng = Utils.findRequiredViewAsType(source, R.id.tv_chukuleiixng, "field 'tvChukuleiixng'", TextView.class);
    // The whole out-stock-type row is clickable, not just its text, and it shares the same onClick
    // entry point as the other three.
    view = Utils.findRequiredView(source, R.id.ll_chukuleixing, "field 'llChukuleixing' and method 'onClick'");
    target.llChukuleixing = Utils.castView(view, R.id.ll_chukuleixing, "field 'llChukuleixing'", LinearLayout.class);
    view2131689821 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etTuikuanjine = Utils.findRequiredViewAsType(source, R.id.et_tuikuanjine, "field 'etTuikuanjine'", EditText.class);
    target.etBeizhu = Utils.findRequiredViewAsType(source, R.id.et_beizhu, "field 'etBeizhu'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    view2131689744 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_showhide = Utils.findRequiredViewAsType(source, R.id.ll_showhide, "field 'll_showhide'", LinearLayout.class);
    target.tv_linghsoujia = Utils.findRequiredViewAsType(source, R.id.tv_linghsoujia, "field 'tv_linghsoujia'", TextView.class);
    target.ll_leixingshow = Utils.findRequiredViewAsType(source, R.id.ll_leixingshow, "field 'll_leixingshow'", LinearLayout.class);
    // Bound both as a field and as a click source, so the activity can change its text and also
    // react to taps on it.
    view = Utils.findRequiredView(source, R.id.tv_gongyinshang, "field 'tv_gongyinshang' and method 'onClick'");
    target.tv_gongyinshang = Utils.castView(view, R.id.tv_gongyinshang, "field 'tv_gongyinshang'", TextView.class);
    view2131689826 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_leixinguser = Utils.findRequiredViewAsType(source, R.id.ll_leixinguser, "field 'll_leixinguser'", LinearLayout.class);
    target.tv_leixingText = Utils.findRequiredViewAsType(source, R.id.tv_leixingText, "field 'tv_leixingText'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OutStockActivity target = this.target;
    // A second call throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references to the old view hierarchy, so the views
    // can be collected even if the activity object outlives them.
    target.ivBackBtn = null;
    target.tvActTitle = null;
    target.tvActBtn = null;
    target.ivCollBtn = null;
    target.ivBtn = null;
    target.vView = null;
    target.ivGoods = null;
    target.tvGoodstitle = null;
    target.tvGoodscode = null;
    target.tvGuige = null;
    target.tvChengben = null;
    target.tvKucun = null;
    target.etChukushuliang = null;
    target.etDanpingchengben = null;
    target.etXiaojijine = null;
    target.tvChukuleiixng = null;
    target.llChukuleixing = null;
    target.etTuikuanjine = null;
    target.etBeizhu = null;
    target.tvSave = null;
    target.ll_showhide = null;
    target.tv_linghsoujia = null;
    target.ll_leixingshow = null;
    target.tv_gongyinshang = null;
    target.ll_leixinguser = null;
    target.tv_leixingText = null;

    // Removing each listener breaks the path from the view back to the activity through the
    // anonymous listener.
    view2131690551.setOnClickListener(null);
    view2131690551 = null;
    view2131689821.setOnClickListener(null);
    view2131689821 = null;
    view2131689744.setOnClickListener(null);
    view2131689744 = null;
    view2131689826.setOnClickListener(null);
    view2131689826 = null;
  }
}
