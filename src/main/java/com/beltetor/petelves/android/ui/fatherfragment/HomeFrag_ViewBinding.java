/*
 * Connects a home fragment's fields to views in its layout with ButterKnife helpers and sends
 * clicks from three views, an image button and two check boxes, to the fragment's onClick. The
 * constructor finds, casts and assigns each view and keeps private handles to the clickable ones.
 * unbind nulls the fragment's fields, removes those listeners, and may be called only once.
 */
package com.beltetor.petelves.android.ui.fatherfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.banner.layoutmanager.BannerLayout;
import com.beltetor.petelves.android.views.FScrollView;
import com.beltetor.petelves.android.views.VerticalSwipeRefreshLayout;

public class HomeFrag_ViewBinding implements Unbinder {
  private HomeFrag target;

  private View fragBtnView;
  private View cbBtn1View;
  private View cbBtn2View;

  @UiThread
  public HomeFrag_ViewBinding(final HomeFrag target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an IllegalStateException naming the quoted field when the id is
    // absent, so a layout change shows up at binding time.
    target.tv_frag_title = Utils.findRequiredViewAsType(source, R.id.tv_frag_title, "field 'tv_frag_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_frag_Btn, "field 'iv_frag_Btn' and method 'onClick'");
    target.iv_frag_Btn = Utils.castView(view, R.id.iv_frag_Btn, "field 'iv_frag_Btn'", ImageView.class);
    fragBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.iv_messToast = Utils.findRequiredViewAsType(source, R.id.iv_messToast, "field 'iv_messToast'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The field recyclerBanner is bound from the id recycler, so renaming either side needs this
    // line updated too.
    target.recyclerBanner = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerBanner'", BannerLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'", VerticalSwipeRefreshLayout.class);
    // The check boxes get a click listener rather than a checked-change listener, so onClick runs
    // on taps and not on setChecked calls made from code; by the time onClick runs the box has
    // already toggled, so isChecked gives the new state.
    view = Utils.findRequiredView(source, R.id.cb_btn1, "field 'cb_btn1' and method 'onClick'");
    target.cb_btn1 = Utils.castView(view, R.id.cb_btn1, "field 'cb_btn1'", CheckBox.class);
    cbBtn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_btn2, "field 'cb_btn2' and method 'onClick'");
    target.cb_btn2 = Utils.castView(view, R.id.cb_btn2, "field 'cb_btn2'", CheckBox.class);
    cbBtn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.recyclerViewTwo = Utils.findRequiredViewAsType(source, R.id.recyclerViewTwo, "field 'recyclerViewTwo'", RecyclerView.class);
    target.fsv_view = Utils.findRequiredViewAsType(source, R.id.fsv_view, "field 'fsv_view'", FScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFrag target = this.target;
    // Throws if unbind already ran, since target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_frag_title = null;
    target.iv_frag_Btn = null;
    target.iv_messToast = null;
    target.recyclerView = null;
    target.recyclerBanner = null;
    target.swipeRefreshLayout = null;
    target.cb_btn1 = null;
    target.cb_btn2 = null;
    target.recyclerViewTwo = null;
    target.fsv_view = null;

    // Listeners capture the fragment, so clearing them keeps the views from retaining it after
    // unbind.
    fragBtnView.setOnClickListener(null);
    fragBtnView = null;
    cbBtn1View.setOnClickListener(null);
    cbBtn1View = null;
    cbBtn2View.setOnClickListener(null);
    cbBtn2View = null;
  }
}
