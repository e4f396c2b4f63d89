/*
 * Connects InOutRecordActivity's view fields to the views in its layout, and routes taps on five
 * of those views to the activity's single onClick(View). The constructor looks up each id under a
 * root view and assigns the result to the matching activity field. The five clickable views are
 * also kept here, so that unbind can later take their listeners off. unbind may be called at most
 * once, and afterwards every view field it lists on the activity is null.
 */
package com.beltetor.petelves.android.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.views.SlideRecyclerView;
import com.beltetor.petelves.android.views.VerticalSwipeRefreshLayout;

/**
 * Holds references only to the activity and to the views whose listeners it must later remove.
 */
public class InOutRecordActivity_ViewBinding implements Unbinder {
  /**
   * This is the activity whose fields get filled. unbind sets it to null, and that is how a second
   * unbind call is detected.
   */
  private InOutRecordActivity target;

  /**
   * The five View fields hold only the views that got a click listener, because unbind must reach
   * them again to clear it. Views without a listener are not kept here.
   */
  private View ivBackBtnView;

  private View llRqBtnView;

  private View llViewBtnView;

  private View ivClearBtnView;

  private View tvSousuoBtnView;

  @UiThread
  public InOutRecordActivity_ViewBinding(InOutRecordActivity target) {
    // Searches from the window's decor view, so every id below must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InOutRecordActivity_ViewBinding(final InOutRecordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming this description, when the id is absent under source.
    // castView fails if the view is not an ImageView. Either way, a layout mismatch surfaces at
    // bind time rather than at first use.
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
    target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
    ivBackBtnView = view;
    // The anonymous listener captures the final target. Debouncing drops a click that arrives
    // before the previous debounced click has been re-enabled on the main thread, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners pass the tapped view to the same onClick, which has to tell them
        // apart by id.
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one step, for fields that have
    // no click handler.
    target.tv_riqiStart = Utils.findRequiredViewAsType(source, R.id.tv_riqiStart, "field 'tv_riqiStart'", TextView.class);
    target.tv_riqiEnd = Utils.findRequiredViewAsType(source, R.id.tv_riqiEnd, "field 'tv_riqiEnd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_rqBtn, "field 'll_rqBtn' and method 'onClick'");
    target.ll_rqBtn = Utils.castView(view, R.id.ll_rqBtn, "field 'll_rqBtn'", LinearLayout.class);
    llRqBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llRiqi = Utils.findRequiredViewAsType(source, R.id.ll_riqi, "field 'llRiqi'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_viewBtn, "field 'll_viewBtn' and method 'onClick'");
    target.ll_viewBtn = Utils.castView(view, R.id.ll_viewBtn, "field 'll_viewBtn'", LinearLayout.class);
    llViewBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvHeji = Utils.findRequiredViewAsType(source, R.id.tv_heji, "field 'tvHeji'", TextView.class);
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
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SlideRecyclerView.class);
    target.null_view = Utils.findRequiredViewAsType(source, R.id.null_view, "field 'null_view'", LinearLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'", VerticalSwipeRefreshLayout.class);
    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", RadioGroup.class);
    target.rb_btn1 = Utils.findRequiredViewAsType(source, R.id.rb_btn1, "field 'rb_btn1'", RadioButton.class);
    target.rb_btn2 = Utils.findRequiredViewAsType(source, R.id.rb_btn2, "field 'rb_btn2'", RadioButton.class);
    target.tv_allToast = Utils.findRequiredViewAsType(source, R.id.tv_allToast, "field 'tv_allToast'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InOutRecordActivity target = this.target;
    // Clearing target before anything else makes a second call throw here, instead of writing null
    // into an already released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, any activity code that touches these fields gets null.
    target.iv_backBtn = null;
    target.tv_riqiStart = null;
    target.tv_riqiEnd = null;
    target.ll_rqBtn = null;
    target.llRiqi = null;
    target.ll_viewBtn = null;
    target.tvHeji = null;
    target.iv_clearBtn = null;
    target.et_searchCont = null;
    target.tv_sousuoBtn = null;
    target.recyclerView = null;
    target.null_view = null;
    target.swipeRefreshLayout = null;
    target.group = null;
    target.rb_btn1 = null;
    target.rb_btn2 = null;
    target.tv_allToast = null;

    // Removing each listener drops the view's reference to a listener object that captures the
    // activity.
    ivBackBtnView.setOnClickListener(null);
    ivBackBtnView = null;
    llRqBtnView.setOnClickListener(null);
    llRqBtnView = null;
    llViewBtnView.setOnClickListener(null);
    llViewBtnView = null;
    ivClearBtnView.setOnClickListener(null);
    ivClearBtnView = null;
    tvSousuoBtnView.setOnClickListener(null);
    tvSousuoBtnView = null;
  }
}
