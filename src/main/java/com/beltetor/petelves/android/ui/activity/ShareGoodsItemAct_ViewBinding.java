/*
 * Connects the annotated fields and the click handler of ShareGoodsItemAct to the views of its
 * layout. The constructor looks up each view by id under source, stores it in the matching field,
 * and fails if a required view is missing or has the wrong type. The back and share views also get
 * debounced listeners that forward to target.onClick. unbind reverses this by nulling every field
 * and detaching both listeners, and it may run only once.
 */
package com.beltetor.petelves.android.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.petelves.android.R;

public class ShareGoodsItemAct_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the binding as already released.
   */
  private ShareGoodsItemAct target;

  /**
   * Kept only so that unbind can detach the listener set on this view.
   */
  private View ivBackBtnView;

  private View tvBtn1View;

  @UiThread
  public ShareGoodsItemAct_ViewBinding(ShareGoodsItemAct target) {
    // Uses the activity's decor view as the search root, so any view in its window can be bound.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareGoodsItemAct_ViewBinding(final ShareGoodsItemAct target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
    target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
    ivBackBtnView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_act_title = Utils.findRequiredViewAsType(source, R.id.tv_act_title, "field 'tv_act_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_btn1, "field 'tv_btn1' and method 'onClick'");
    target.tv_btn1 = Utils.castView(view, R.id.tv_btn1, "field 'tv_btn1'", TextView.class);
    tvBtn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_price1 = Utils.findRequiredViewAsType(source, R.id.tv_price1, "field 'tv_price1'", TextView.class);
    target.tv_price2 = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'tv_price2'", TextView.class);
    target.iv_codeimg = Utils.findRequiredViewAsType(source, R.id.iv_codeimg, "field 'iv_codeimg'", ImageView.class);
    target.ll_saveImgview = Utils.findRequiredViewAsType(source, R.id.ll_saveImgview, "field 'll_saveImgview'", LinearLayout.class);
    target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.et_setcontent = Utils.findRequiredViewAsType(source, R.id.et_setcontent, "field 'et_setcontent'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareGoodsItemAct target = this.target;
    // A second call to unbind throws here instead of failing later on the null views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_backBtn = null;
    target.tv_act_title = null;
    target.tv_btn1 = null;
    target.iv_img = null;
    target.tv_title = null;
    target.tv_price1 = null;
    target.tv_price2 = null;
    target.iv_codeimg = null;
    target.ll_saveImgview = null;
    target.iv_logo = null;
    target.tv_name = null;
    target.et_setcontent = null;
    target.recyclerView = null;
    target.tv_type = null;

    // Removing the listeners drops the inner classes' reference to target, so the views no longer
    // hold on to the activity.
    ivBackBtnView.setOnClickListener(null);
    ivBackBtnView = null;
    tvBtn1View.setOnClickListener(null);
    tvBtn1View = null;
  }
}
