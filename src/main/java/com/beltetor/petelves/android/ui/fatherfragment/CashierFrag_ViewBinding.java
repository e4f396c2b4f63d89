/*
 * Connects a cashier fragment's fields to views inside its layout and routes clicks from ten views
 * to the fragment's single onClick method, using ButterKnife's binding helpers. The constructor
 * looks up each view by resource id, casts it and assigns it to the fragment, keeping a private
 * reference to every clickable view. unbind later nulls the fragment's fields and detaches each
 * listener through those references. The constructor must run on the UI thread after the layout
 * exists, and unbind may run only once per binding.
 */
package com.beltetor.petelves.android.ui.fatherfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.views.SlideRecyclerView;

public class CashierFrag_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  private CashierFrag target;

  private View clearBtnView;
  private View searchBtnView;
  private View isHangBtnView;
  private View settlementBtnView;
  private View alldelBtnView;
  private View nullJurisdictionView;
  private View setVipView;
  private View vipRechargeView;
  private View viewbtnView;

  /**
   * Reference kept only for unbind: the hang-list button has no field on the fragment, so this is
   * the sole handle for removing its listener.
   */
  private View hangListBtnView;

  @UiThread
  public CashierFrag_ViewBinding(final CashierFrag target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the quoted field if the id is
    // missing from source, so a layout that drops any of these ids fails here rather than later
    // with a null view.
    target.tv_frag_title = Utils.findRequiredViewAsType(source, R.id.tv_frag_title, "field 'tv_frag_title'", TextView.class);
    target.scanLine = Utils.findRequiredViewAsType(source, R.id.capture_scan_line, "field 'scanLine'", ImageView.class);
    target.scanPreview = Utils.findRequiredViewAsType(source, R.id.preview_view, "field 'scanPreview'", SurfaceView.class);
    // Clickable views take two steps: findRequiredView fetches the plain View, then castView
    // checks its type, so the same instance can be stored both on the fragment and in the private
    // listener handle.
    view = Utils.findRequiredView(source, R.id.iv_clearBtn, "field 'iv_clearBtn' and method 'onClick'");
    target.iv_clearBtn = Utils.castView(view, R.id.iv_clearBtn, "field 'iv_clearBtn'", ImageView.class);
    clearBtnView = view;
    // DebouncingOnClickListener drops a further click that arrives while a click is still being
    // handled in the same frame, so rapid double taps on this and the other bound buttons reach
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All handlers pass the clicked view to the same onClick, so onClick must tell the buttons
        // apart by their view id.
        target.onClick(clickedView);
      }
    });
    target.et_searchCont = Utils.findRequiredViewAsType(source, R.id.et_searchCont, "field 'et_searchCont'", EditText.class);
    // Plain display views bound without listeners; their references are cleared in unbind along
    // with the clickable ones.
    target.fl_view = Utils.findRequiredViewAsType(source, R.id.fl_view, "field 'fl_view'", FrameLayout.class);
    target.null_view = Utils.findRequiredViewAsType(source, R.id.null_view, "field 'null_view'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SlideRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_sousuoBtn, "field 'tv_sousuoBtn' and method 'onClick'");
    target.tv_sousuoBtn = Utils.castView(view, R.id.tv_sousuoBtn, "field 'tv_sousuoBtn'", TextView.class);
    searchBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_isHangBtn, "field 'tv_isHangBtn' and method 'onClick'");
    target.tv_isHangBtn = Utils.castView(view, R.id.tv_isHangBtn, "field 'tv_isHangBtn'", TextView.class);
    isHangBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_settlementBtn, "field 'tv_settlementBtn' and method 'onClick'");
    target.tv_settlementBtn = Utils.castView(view, R.id.tv_settlementBtn, "field 'tv_settlementBtn'", TextView.class);
    settlementBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_alldelBtn, "field 'tv_alldelBtn' and method 'onClick'");
    target.tv_alldelBtn = Utils.castView(view, R.id.tv_alldelBtn, "field 'tv_alldelBtn'", TextView.class);
    alldelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nullJurisdictionView, "field 'll_nullJurisdictionView' and method 'onClick'");
    target.ll_nullJurisdictionView = Utils.castView(view, R.id.ll_nullJurisdictionView, "field 'll_nullJurisdictionView'", LinearLayout.class);
    nullJurisdictionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.ll_userView = Utils.findRequiredViewAsType(source, R.id.ll_userView, "field 'll_userView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_setVip, "field 'll_setVip' and method 'onClick'");
    target.ll_setVip = Utils.castView(view, R.id.ll_setVip, "field 'll_setVip'", LinearLayout.class);
    setVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.iv_vipImg = Utils.findRequiredViewAsType(source, R.id.iv_vipImg, "field 'iv_vipImg'", ImageView.class);
    target.tv_vipName = Utils.findRequiredViewAsType(source, R.id.tv_vipName, "field 'tv_vipName'", TextView.class);
    target.tv_vipPhone = Utils.findRequiredViewAsType(source, R.id.tv_vipPhone, "field 'tv_vipPhone'", TextView.class);
    target.tv_vipPrice = Utils.findRequiredViewAsType(source, R.id.tv_vipPrice, "field 'tv_vipPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_vipRecharge, "field 'll_vipRecharge' and method 'onClick'");
    target.ll_vipRecharge = Utils.castView(view, R.id.ll_vipRecharge, "field 'll_vipRecharge'", LinearLayout.class);
    vipRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_viewbtn, "field 'fl_viewbtn' and method 'onClick'");
    target.fl_viewbtn = Utils.castView(view, R.id.fl_viewbtn, "field 'fl_viewbtn'", FrameLayout.class);
    viewbtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Only a listener is bound here; the description mentions no field because the fragment holds
    // none for this button.
    view = Utils.findRequiredView(source, R.id.tv_hangListBtn, "method 'onClick'");
    hangListBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Bindings are assigned in declaration order and none depends on another, so reordering these
    // lookups does not change the result.
    target.tv_allGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_allGoodsPrice, "field 'tv_allGoodsPrice'", TextView.class);
    target.tv_allGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_allGoodsNum, "field 'tv_allGoodsNum'", TextView.class);
    target.scanCropView = Utils.findRequiredViewAsType(source, R.id.capture_crop_view, "field 'scanCropView'", RelativeLayout.class);
    target.scanContainer = Utils.findRequiredViewAsType(source, R.id.capture_container, "field 'scanContainer'", LinearLayout.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before this.target is cleared, so the fields can still be
    // nulled after the binding marks itself cleared.
    CashierFrag target = this.target;
    // A second unbind call fails fast here instead of hitting null listener handles below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field lets the fragment outlive its views without keeping the old view
    // hierarchy reachable.
    target.tv_frag_title = null;
    target.scanLine = null;
    target.scanPreview = null;
    target.iv_clearBtn = null;
    target.et_searchCont = null;
    target.fl_view = null;
    target.null_view = null;
    target.recyclerView = null;
    target.tv_sousuoBtn = null;
    target.tv_isHangBtn = null;
    target.tv_settlementBtn = null;
    target.tv_alldelBtn = null;
    target.ll_nullJurisdictionView = null;
    target.ll_userView = null;
    target.ll_setVip = null;
    target.iv_vipImg = null;
    target.tv_vipName = null;
    target.tv_vipPhone = null;
    target.tv_vipPrice = null;
    target.ll_vipRecharge = null;
    target.fl_viewbtn = null;
    target.tv_allGoodsPrice = null;
    target.tv_allGoodsNum = null;
    target.scanCropView = null;
    target.scanContainer = null;
    target.tv_num = null;

    // Each anonymous listener captures the fragment, so removing it and dropping the handle breaks
    // the view-to-fragment reference as well.
    clearBtnView.setOnClickListener(null);
    clearBtnView = null;
    searchBtnView.setOnClickListener(null);
    searchBtnView = null;
    isHangBtnView.setOnClickListener(null);
    isHangBtnView = null;
    settlementBtnView.setOnClickListener(null);
    settlementBtnView = null;
    alldelBtnView.setOnClickListener(null);
    alldelBtnView = null;
    nullJurisdictionView.setOnClickListener(null);
    nullJurisdictionView = null;
    setVipView.setOnClickListener(null);
    setVipView = null;
    vipRechargeView.setOnClickListener(null);
    vipRechargeView = null;
    viewbtnView.setOnClickListener(null);
    viewbtnView = null;
    // Last listener handle cleared; adding a clickable view to the constructor needs a matching
    // pair of lines here.
    hangListBtnView.setOnClickListener(null);
    hangListBtnView = null;
  }
}
