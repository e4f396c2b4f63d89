/*
 * Wires BulkWarehousingAct's views to its fields. These are the title bar; a scan area made of a
 * preview surface, scan line, crop frame and container; a swipeable list; an empty view; a
 * selection count; and the ll_nullJurisdictionView layout. Clicks on the back button, the
 * title-bar action button, the next-step button and ll_nullJurisdictionView all go to the
 * activity's onClick, which tells them apart by view ID. Those four views are held here so unbind
 * can detach their listeners. unbind may run only once, and it nulls every bound field.
 */
package com.beltetor.petelves.android.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.views.SlideRecyclerView;

public class BulkWarehousingAct_ViewBinding implements Unbinder {
  private BulkWarehousingAct target;

  private View ivBackBtnView;
  private View tvActBtnView;
  private View tvNextStepBtnView;
  private View nullJurisdictionView;

  @UiThread
  public BulkWarehousingAct_ViewBinding(BulkWarehousingAct target) {
    // The decor view is the search root, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BulkWarehousingAct_ViewBinding(final BulkWarehousingAct target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with this description if the ID is absent from the layout.
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
    target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
    ivBackBtnView = view;
    // Debouncing ignores a second click that arrives before the first one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_act_title = Utils.findRequiredViewAsType(source, R.id.tv_act_title, "field 'tv_act_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_act_btn, "field 'tv_act_btn' and method 'onClick'");
    target.tv_act_btn = Utils.castView(view, R.id.tv_act_btn, "field 'tv_act_btn'", TextView.class);
    tvActBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Field names differ from the IDs here: capture_scan_line binds to scanLine and preview_view
    // to scanPreview. The casts require the layout to use these exact view types.
    target.scanLine = Utils.findRequiredViewAsType(source, R.id.capture_scan_line, "field 'scanLine'", ImageView.class);
    target.scanPreview = Utils.findRequiredViewAsType(source, R.id.preview_view, "field 'scanPreview'", SurfaceView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SlideRecyclerView.class);
    target.fl_view = Utils.findRequiredViewAsType(source, R.id.fl_view, "field 'fl_view'", RelativeLayout.class);
    target.null_view = Utils.findRequiredViewAsType(source, R.id.null_view, "field 'null_view'", LinearLayout.class);
    target.tv_selNum = Utils.findRequiredViewAsType(source, R.id.tv_selNum, "field 'tv_selNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_nextStepBtn, "field 'tv_nextStepBtn' and method 'onClick'");
    target.tv_nextStepBtn = Utils.castView(view, R.id.tv_nextStepBtn, "field 'tv_nextStepBtn'", TextView.class);
    tvNextStepBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This layout is clickable and goes to onClick like the buttons; its view is kept in
    // nullJurisdictionView so unbind can reach it.
    view = Utils.findRequiredView(source, R.id.ll_nullJurisdictionView, "field 'll_nullJurisdictionView' and method 'onClick'");
    target.ll_nullJurisdictionView = Utils.castView(view, R.id.ll_nullJurisdictionView, "field 'll_nullJurisdictionView'", LinearLayout.class);
    nullJurisdictionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The crop and container views get no listeners, so unbind only nulls their fields.
    target.scanCropView = Utils.findRequiredViewAsType(source, R.id.capture_crop_view, "field 'scanCropView'", RelativeLayout.class);
    target.scanContainer = Utils.findRequiredViewAsType(source, R.id.capture_container, "field 'scanContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BulkWarehousingAct target = this.target;
    // Calling unbind a second time fails here rather than touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_backBtn = null;
    target.tv_act_title = null;
    target.tv_act_btn = null;
    target.scanLine = null;
    target.scanPreview = null;
    target.recyclerView = null;
    target.fl_view = null;
    target.null_view = null;
    target.tv_selNum = null;
    target.tv_nextStepBtn = null;
    target.ll_nullJurisdictionView = null;
    target.scanCropView = null;
    target.scanContainer = null;

    // Clearing each listener releases the anonymous listener's hold on the activity.
    ivBackBtnView.setOnClickListener(null);
    ivBackBtnView = null;
    tvActBtnView.setOnClickListener(null);
    tvActBtnView = null;
    tvNextStepBtnView.setOnClickListener(null);
    tvNextStepBtnView = null;
    nullJurisdictionView.setOnClickListener(null);
    nullJurisdictionView = null;
  }
}
