/*
 * Connects InventoryAct's annotated fields to the views in its layout and routes clicks on four of
 * them to InventoryAct.onClick. The constructor looks each id up under the given root view and
 * fails if one is missing or has the wrong type. It keeps the four clickable views in fields so
 * unbind can detach their listeners. unbind nulls every view field on the activity, and a second
 * call throws because target is already null.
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
import com.beltetor.petelves.android.views.SlideRecyclerView;
import com.beltetor.petelves.android.views.VerticalSwipeRefreshLayout;

public class InventoryAct_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null marks the binding as already released.
   */
  private InventoryAct target;

  /**
   * Kept only so unbind can remove the listener from this view, the back button; the other three
   * view fields below serve the same purpose for the date, operation and save views.
   */
  private View view2131690551;

  private View view2131689714;

  private View view2131689742;

  private View view2131689744;

  @UiThread
  public InventoryAct_ViewBinding(InventoryAct target) {
    // When only the activity is given, its window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InventoryAct_ViewBinding(final InventoryAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not found, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'ivBackBtn' and method 'onClick'");
    target.ivBackBtn = Utils.castView(view, R.id.iv_backBtn, "field 'ivBackBtn'", ImageView.class);
    view2131690551 = view;
    // DebouncingOnClickListener ignores a click that follows too closely on a previous one, so a
    // quick double tap does not run onClick twice, e.g. opening NewInventoryAct twice.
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
    // vView is bound as a plain View, so no type check is made for it.
    target.vView = Utils.findRequiredView(source, R.id.v_view, "field 'vView'");
    target.tv_riqiStart = Utils.findRequiredViewAsType(source, R.id.tv_riqiStart, "field 'tv_riqiStart'", TextView.class);
    target.tv_riqiEnd = Utils.findRequiredViewAsType(source, R.id.tv_riqiEnd, "field 'tv_riqiEnd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_rqBtn, "field 'll_rqBtn' and method 'onClick'");
    target.ll_rqBtn = Utils.castView(view, R.id.ll_rqBtn, "field 'll_rqBtn'", LinearLayout.class);
    view2131689714 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llRiqi = Utils.findRequiredViewAsType(source, R.id.ll_riqi, "field 'llRiqi'", LinearLayout.class);
    target.tvCaozuo = Utils.findRequiredViewAsType(source, R.id.tv_caozuo, "field 'tvCaozuo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_caozuo, "field 'llCaozuo' and method 'onClick'");
    target.llCaozuo = Utils.castView(view, R.id.ll_caozuo, "field 'llCaozuo'", LinearLayout.class);
    view2131689742 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    view2131689744 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SlideRecyclerView.class);
    target.null_view = Utils.findRequiredViewAsType(source, R.id.null_view, "field 'null_view'", LinearLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'", VerticalSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InventoryAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackBtn = null;
    target.tvActTitle = null;
    target.tvActBtn = null;
    target.ivCollBtn = null;
    target.ivBtn = null;
    target.vView = null;
    target.tv_riqiStart = null;
    target.tv_riqiEnd = null;
    target.ll_rqBtn = null;
    target.llRiqi = null;
    target.tvCaozuo = null;
    target.llCaozuo = null;
    target.tvSave = null;
    target.recyclerView = null;
    target.null_view = null;
    target.swipeRefreshLayout = null;

    // The listeners capture target, so they are detached here through the saved view fields, which
    // still hold the views after the activity's fields are nulled.
    view2131690551.setOnClickListener(null);
    view2131690551 = null;
    view2131689714.setOnClickListener(null);
    view2131689714 = null;
    view2131689742.setOnClickListener(null);
    view2131689742 = null;
    view2131689744.setOnClickListener(null);
    view2131689744 = null;
  }
}
