/*
 * Looks up the coupon home screen's views under a root view, assigns them to the activity's
 * fields, and sends clicks on the back button, the title-bar action, the clear button and the
 * search button to the activity's onClick. All lookups happen in the constructor, so an id that is
 * missing from the layout, or that has the wrong type, makes construction throw. The four
 * clickable views are held in fields so that unbind can clear every field it set and then detach
 * their listeners. unbind may run only once.
 */
package com.beltetor.petelves.android.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.views.RoundImageView;
import com.beltetor.petelves.android.views.SlideRecyclerView;
import com.beltetor.petelves.android.views.VerticalSwipeRefreshLayout;

public class CouponHomeAct_ViewBinding implements Unbinder {
  private CouponHomeAct target;

  private View view2131690551;

  private View view2131690555;

  private View view2131689658;

  private View view2131689659;

  /**
   * The decor view is the search root, so the activity's content view must be set before this
   * constructor runs.
   */
  @UiThread
  public CouponHomeAct_ViewBinding(CouponHomeAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponHomeAct_ViewBinding(final CouponHomeAct target, View source) {
    this.target = target;

    View view;
    // The message names both the field and the method, so a missing id reports every binding that
    // depends on it.
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
    target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
    view2131690551 = view;
    // Each debouncing listener ignores a repeat click that lands before the previous one is
    // handled. It hands the clicked view to onClick, where the id tells the four buttons apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_Btn, "field 'iv_Btn' and method 'onClick'");
    target.iv_Btn = Utils.castView(view, R.id.iv_Btn, "field 'iv_Btn'", ImageView.class);
    view2131690555 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_act_title = Utils.findRequiredViewAsType(source, R.id.tv_act_title, "field 'tv_act_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_clearBtn, "field 'iv_clearBtn' and method 'onClick'");
    target.iv_clearBtn = Utils.castView(view, R.id.iv_clearBtn, "field 'iv_clearBtn'", ImageView.class);
    view2131689658 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_searchCont = Utils.findRequiredViewAsType(source, R.id.et_searchCont, "field 'et_searchCont'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sousuoBtn, "field 'tv_sousuoBtn' and method 'onClick'");
    target.tv_sousuoBtn = Utils.castView(view, R.id.tv_sousuoBtn, "field 'tv_sousuoBtn'", TextView.class);
    view2131689659 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_nulldatatext = Utils.findRequiredViewAsType(source, R.id.tv_nulldatatext, "field 'tv_nulldatatext'", TextView.class);
    // recyclerView is bound as SlideRecyclerView, swipeRefreshLayout as VerticalSwipeRefreshLayout
    // and riv_logo as RoundImageView. The layout must use those classes for these ids, or the type
    // check throws.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SlideRecyclerView.class);
    target.null_view = Utils.findRequiredViewAsType(source, R.id.null_view, "field 'null_view'", LinearLayout.class);
    // The id here is all lowercase while the field is camel case, so renaming either one must keep
    // this pairing intact.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'", VerticalSwipeRefreshLayout.class);
    target.ll_saveImgview = Utils.findRequiredViewAsType(source, R.id.ll_saveImgview, "field 'll_saveImgview'", LinearLayout.class);
    target.ll_view1 = Utils.findRequiredViewAsType(source, R.id.ll_view1, "field 'll_view1'", LinearLayout.class);
    target.ll_view2 = Utils.findRequiredViewAsType(source, R.id.ll_view2, "field 'll_view2'", LinearLayout.class);
    target.ll_view3 = Utils.findRequiredViewAsType(source, R.id.ll_view3, "field 'll_view3'", LinearLayout.class);
    target.tv_text1 = Utils.findRequiredViewAsType(source, R.id.tv_text1, "field 'tv_text1'", TextView.class);
    target.tv_text2 = Utils.findRequiredViewAsType(source, R.id.tv_text2, "field 'tv_text2'", TextView.class);
    target.tv_text3 = Utils.findRequiredViewAsType(source, R.id.tv_text3, "field 'tv_text3'", TextView.class);
    target.tv_text4 = Utils.findRequiredViewAsType(source, R.id.tv_text4, "field 'tv_text4'", TextView.class);
    target.tv_tv1 = Utils.findRequiredViewAsType(source, R.id.tv_tv1, "field 'tv_tv1'", TextView.class);
    target.tv_tv2 = Utils.findRequiredViewAsType(source, R.id.tv_tv2, "field 'tv_tv2'", TextView.class);
    target.tv_tv3 = Utils.findRequiredViewAsType(source, R.id.tv_tv3, "field 'tv_tv3'", TextView.class);
    target.riv_logo = Utils.findRequiredViewAsType(source, R.id.riv_logo, "field 'riv_logo'", RoundImageView.class);
    target.fl_v1 = Utils.findRequiredViewAsType(source, R.id.fl_v1, "field 'fl_v1'", FrameLayout.class);
    target.iv_v2 = Utils.findRequiredViewAsType(source, R.id.iv_v2, "field 'iv_v2'", ImageView.class);
    target.tv_shopname = Utils.findRequiredViewAsType(source, R.id.tv_shopname, "field 'tv_shopname'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponHomeAct target = this.target;
    // target is cleared before the fields, so a second unbind call fails here with an
    // IllegalStateException and never runs again on released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_backBtn = null;
    target.iv_Btn = null;
    target.tv_act_title = null;
    target.iv_clearBtn = null;
    target.et_searchCont = null;
    target.tv_sousuoBtn = null;
    target.tv_nulldatatext = null;
    target.recyclerView = null;
    target.null_view = null;
    target.swipeRefreshLayout = null;
    target.ll_saveImgview = null;
    target.ll_view1 = null;
    target.ll_view2 = null;
    target.ll_view3 = null;
    target.tv_text1 = null;
    target.tv_text2 = null;
    target.tv_text3 = null;
    target.tv_text4 = null;
    target.tv_tv1 = null;
    target.tv_tv2 = null;
    target.tv_tv3 = null;
    target.riv_logo = null;
    target.fl_v1 = null;
    target.iv_v2 = null;
    target.tv_shopname = null;

    // Removing the listeners drops the references the anonymous listeners hold to the activity,
    // and nulling the fields releases the views themselves.
    view2131690551.setOnClickListener(null);
    view2131690551 = null;
    view2131690555.setOnClickListener(null);
    view2131690555 = null;
    view2131689658.setOnClickListener(null);
    view2131689658 = null;
    view2131689659.setOnClickListener(null);
    view2131689659 = null;
  }
}
