/*
 * Binds the views of a MarketingGoodsScreeningAct layout into that activity's fields and sends
 * clicks on six of them (back, next step, clear, search, the checkbox and rb_text) to the
 * activity's onClick. The constructor does every lookup and listener setup in one pass, and throws
 * if a required id is absent or the view is not of the requested type. unbind undoes both and is
 * allowed once per instance. Some field names differ from their ids, such as mTabLayout for
 * tabLayout and container for main_container.
 */
package com.beltetor.petelves.android.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.views.SlideRecyclerView;
import com.beltetor.petelves.android.views.VerticalSwipeRefreshLayout;

public class MarketingGoodsScreeningAct_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind checks it to reject a second call.
   */
  private MarketingGoodsScreeningAct target;

  /**
   * The six clicked views are held apart from the activity's fields, so unbind can detach their
   * listeners after those fields are cleared.
   */
  private View ivBackBtnView;
  private View tvNextStepBtnView;
  private View ivClearBtnView;
  private View tvSousuoBtnView;
  private View rbClickBtnView;
  private View rbTextView;

  @UiThread
  public MarketingGoodsScreeningAct_ViewBinding(MarketingGoodsScreeningAct target) {
    // Roots the search at the window's decor view, so this form needs the activity's content view
    // already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MarketingGoodsScreeningAct_ViewBinding(final MarketingGoodsScreeningAct target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
    target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
    ivBackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_act_title = Utils.findRequiredViewAsType(source, R.id.tv_act_title, "field 'tv_act_title'", TextView.class);
    // findRequiredViewAsType looks up and casts in one step; the message names the field, not the
    // id, when the lookup or cast fails.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.recyclerViewLeft = Utils.findRequiredViewAsType(source, R.id.recyclerViewLeft, "field 'recyclerViewLeft'", RecyclerView.class);
    // The view with this id must be a SlideRecyclerView, not just any RecyclerView, or the type
    // check throws.
    target.recyclerViewRight = Utils.findRequiredViewAsType(source, R.id.recyclerViewRight, "field 'recyclerViewRight'", SlideRecyclerView.class);
    target.null_view = Utils.findRequiredViewAsType(source, R.id.null_view, "field 'null_view'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_nextStepBtn, "field 'tv_nextStepBtn' and method 'onClick'");
    target.tv_nextStepBtn = Utils.castView(view, R.id.tv_nextStepBtn, "field 'tv_nextStepBtn'", TextView.class);
    tvNextStepBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'", VerticalSwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_clearBtn, "field 'iv_clearBtn' and method 'onClick'");
    target.iv_clearBtn = Utils.castView(view, R.id.iv_clearBtn, "field 'iv_clearBtn'", ImageView.class);
    ivClearBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_searchCont = Utils.findRequiredViewAsType(source, R.id.et_searchCont, "field 'et_searchCont'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sousuoBtn, "field 'tv_sousuoBtn' and method 'onClick'");
    target.tv_sousuoBtn = Utils.castView(view, R.id.tv_sousuoBtn, "field 'tv_sousuoBtn'", TextView.class);
    tvSousuoBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.container = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'container'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rb_clickBtn, "field 'rb_clickBtn' and method 'onClick'");
    // A CheckBox toggles its own checked state before click listeners run, so onClick sees the
    // state after the toggle.
    target.rb_clickBtn = Utils.castView(view, R.id.rb_clickBtn, "field 'rb_clickBtn'", CheckBox.class);
    rbClickBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rb_text forwards to the same onClick as rb_clickBtn; it is a plain TextView, so a click on
    // it changes no checked state unless onClick does so.
    view = Utils.findRequiredView(source, R.id.rb_text, "field 'rb_text' and method 'onClick'");
    target.rb_text = Utils.castView(view, R.id.rb_text, "field 'rb_text'", TextView.class);
    rbTextView = view;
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
    MarketingGoodsScreeningAct target = this.target;
    // Checked before any clearing, so a repeat call fails fast rather than dereferencing the views
    // that are set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_backBtn = null;
    target.tv_act_title = null;
    target.mTabLayout = null;
    target.recyclerViewLeft = null;
    target.recyclerViewRight = null;
    target.null_view = null;
    target.tv_nextStepBtn = null;
    target.swipeRefreshLayout = null;
    target.iv_clearBtn = null;
    target.et_searchCont = null;
    target.tv_sousuoBtn = null;
    target.container = null;
    target.rb_clickBtn = null;
    target.rb_text = null;

    // Each stored view loses its listener, which drops the anonymous listener's reference to the
    // activity, and then the stored reference is cleared.
    ivBackBtnView.setOnClickListener(null);
    ivBackBtnView = null;
    tvNextStepBtnView.setOnClickListener(null);
    tvNextStepBtnView = null;
    ivClearBtnView.setOnClickListener(null);
    ivClearBtnView = null;
    tvSousuoBtnView.setOnClickListener(null);
    tvSousuoBtnView = null;
    rbClickBtnView.setOnClickListener(null);
    rbClickBtnView = null;
    rbTextView.setOnClickListener(null);
    rbTextView = null;
  }
}
