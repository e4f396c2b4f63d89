/*
 * Fills the twelve view fields of a banner page holder from its item view and later clears them.
 * The constructor looks up each child view by id under the given source view, casts it to the
 * field's type and assigns it to the holder. unbind() sets the stored target and every field back
 * to null so the holder no longer references those views. The constructor must run first, and
 * unbind() may be called only once.
 */
package com.beltetor.petelves.android.banner.ada;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chaychan.viewlib.NumberRunningTextView;
import com.beltetor.petelves.android.R;

public class WebBannerAdapter$MzViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It becomes null in unbind(), which is how a second unbind() call is
   * detected.
   */
  private WebBannerAdapter.MzViewHolder target;

  @UiThread
  public WebBannerAdapter$MzViewHolder_ViewBinding(WebBannerAdapter.MzViewHolder target, View source) {
    this.target = target;

    // The quoted text names the field in the exception ButterKnife throws when the id is not found
    // under source or the view has another type, so binding stops at the first missing view.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.cardview = Utils.findRequiredViewAsType(source, R.id.cv_cardview, "field 'cardview'", CardView.class);
    target.ll_bannerView = Utils.findRequiredViewAsType(source, R.id.ll_bannerView, "field 'll_bannerView'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_btn = Utils.findRequiredViewAsType(source, R.id.iv_btn, "field 'iv_btn'", ImageView.class);
    target.tv_number1 = Utils.findRequiredViewAsType(source, R.id.tv_number1, "field 'tv_number1'", NumberRunningTextView.class);
    target.tv_symbol = Utils.findRequiredViewAsType(source, R.id.tv_symbol, "field 'tv_symbol'", TextView.class);
    target.tv_num1 = Utils.findRequiredViewAsType(source, R.id.tv_num1, "field 'tv_num1'", NumberRunningTextView.class);
    target.tv_text1 = Utils.findRequiredViewAsType(source, R.id.tv_text1, "field 'tv_text1'", TextView.class);
    target.tv_num2 = Utils.findRequiredViewAsType(source, R.id.tv_num2, "field 'tv_num2'", NumberRunningTextView.class);
    target.tv_text2 = Utils.findRequiredViewAsType(source, R.id.tv_text2, "field 'tv_text2'", TextView.class);
    target.iv_blurTransBG = Utils.findRequiredViewAsType(source, R.id.iv_blurTransBG, "field 'iv_blurTransBG'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebBannerAdapter.MzViewHolder target = this.target;
    // A second unbind() fails loudly here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so any later call reaches the check
    // above even though the holder object itself stays alive.
    this.target = null;

    target.image = null;
    target.cardview = null;
    target.ll_bannerView = null;
    target.tv_title = null;
    target.iv_btn = null;
    target.tv_number1 = null;
    target.tv_symbol = null;
    target.tv_num1 = null;
    target.tv_text1 = null;
    target.tv_num2 = null;
    target.tv_text2 = null;
    target.iv_blurTransBG = null;
  }
}
