/*
 * Connects an OrderFrag to the views of its inflated layout: the constructor looks up each
 * required view by id in the given source view, casts it to the field's type and stores it on the
 * fragment, then gives nine of them a click listener that forwards to the fragment's onClick. A
 * later unbind call reverses this by nulling the fragment's view fields and detaching those
 * listeners, so unbind must follow construction and may run only once. The constructor runs on the
 * UI thread after the layout exists, since a missing id or a wrong view type makes the lookup
 * fail.
 */
package com.beltetor.petelves.android.ui.fatherfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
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
import com.beltetor.petelves.android.views.VerticalSwipeRefreshLayout;

public class OrderFrag_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in; set to null by unbind, which is how a second unbind call
   * is detected.
   */
  private OrderFrag target;

  /**
   * Views that received click listeners, kept here because unbind nulls the fragment's own fields
   * before it detaches the listeners and so cannot reach those views through the fragment.
   */
  private View ivFragBtnView;
  private View ivClearBtnView;
  private View tvSousuoBtnView;
  private View tvShowTopScreeBtnView;
  private View llBtn1View;
  private View llBtn2View;
  private View llBtn3View;
  private View llBtn4View;
  private View llBtn5View;

  @UiThread
  public OrderFrag_ViewBinding(final OrderFrag target, View source) {
    this.target = target;

    // Reused for each clickable view: it is fetched untyped first so the same reference can be
    // cast into the fragment field, remembered for unbind, and given a listener.
    View view;
    target.tv_frag_title = Utils.findRequiredViewAsType(source, R.id.tv_frag_title, "field 'tv_frag_title'", TextView.class);
    // The description string only appears in the error raised when the id is absent from source;
    // it names both the field and the method that depend on that view.
    view = Utils.findRequiredView(source, R.id.iv_frag_Btn, "field 'iv_frag_Btn' and method 'onClick'");
    target.iv_frag_Btn = Utils.castView(view, R.id.iv_frag_Btn, "field 'iv_frag_Btn'", ImageView.class);
    ivFragBtnView = view;
        // Each listener captures the final target, so while it stays attached the view keeps the
        // fragment reachable; the debouncing base class calls doClick only for clicks it does not
        // suppress as repeats.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            // All nine clickable views share this one handler, so the fragment has to tell them
            // apart through the view passed in.
            target.onClick(p0);
          }
        });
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
    target.ll_viewHeight = Utils.findRequiredViewAsType(source, R.id.ll_viewHeight, "field 'll_viewHeight'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_showTopScreeBtn, "field 'tv_showTopScreeBtn' and method 'onClick'");
    target.tv_showTopScreeBtn = Utils.castView(view, R.id.tv_showTopScreeBtn, "field 'tv_showTopScreeBtn'", TextView.class);
    tvShowTopScreeBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
    // Bound as a plain View because this field needs no cast to a specific widget type.
    target.v_bg = Utils.findRequiredView(source, R.id.v_bg, "field 'v_bg'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.null_view = Utils.findRequiredViewAsType(source, R.id.null_view, "field 'null_view'", LinearLayout.class);
    target.ll_contents = Utils.findRequiredViewAsType(source, R.id.ll_contents, "field 'll_contents'", LinearLayout.class);
    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", RadioGroup.class);
    target.rb_btn1 = Utils.findRequiredViewAsType(source, R.id.rb_btn1, "field 'rb_btn1'", RadioButton.class);
    target.rb_btn2 = Utils.findRequiredViewAsType(source, R.id.rb_btn2, "field 'rb_btn2'", RadioButton.class);
    // The layout id is lowercase while the field name is camel case, so renaming one does not
    // rename the other.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'", VerticalSwipeRefreshLayout.class);
    target.tv_price1 = Utils.findRequiredViewAsType(source, R.id.tv_price1, "field 'tv_price1'", TextView.class);
    target.tv_price2 = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'tv_price2'", TextView.class);
    target.tv_price3 = Utils.findRequiredViewAsType(source, R.id.tv_price3, "field 'tv_price3'", TextView.class);
    target.tv_price4 = Utils.findRequiredViewAsType(source, R.id.tv_price4, "field 'tv_price4'", TextView.class);
    target.tv_price5 = Utils.findRequiredViewAsType(source, R.id.tv_price5, "field 'tv_price5'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_btn1, "field 'll_btn1' and method 'onClick'");
    target.ll_btn1 = Utils.castView(view, R.id.ll_btn1, "field 'll_btn1'", LinearLayout.class);
    llBtn1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
    view = Utils.findRequiredView(source, R.id.ll_btn2, "field 'll_btn2' and method 'onClick'");
    target.ll_btn2 = Utils.castView(view, R.id.ll_btn2, "field 'll_btn2'", LinearLayout.class);
    llBtn2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
    view = Utils.findRequiredView(source, R.id.ll_btn3, "field 'll_btn3' and method 'onClick'");
    target.ll_btn3 = Utils.castView(view, R.id.ll_btn3, "field 'll_btn3'", LinearLayout.class);
    llBtn3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
    view = Utils.findRequiredView(source, R.id.ll_btn4, "field 'll_btn4' and method 'onClick'");
    target.ll_btn4 = Utils.castView(view, R.id.ll_btn4, "field 'll_btn4'", LinearLayout.class);
    llBtn4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
    view = Utils.findRequiredView(source, R.id.ll_btn5, "field 'll_btn5' and method 'onClick'");
    target.ll_btn5 = Utils.castView(view, R.id.ll_btn5, "field 'll_btn5'", LinearLayout.class);
    llBtn5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
    target.tv_view1 = Utils.findRequiredViewAsType(source, R.id.tv_view1, "field 'tv_view1'", TextView.class);
    target.tv_view2 = Utils.findRequiredViewAsType(source, R.id.tv_view2, "field 'tv_view2'", TextView.class);
    target.tv_view3 = Utils.findRequiredViewAsType(source, R.id.tv_view3, "field 'tv_view3'", TextView.class);
    target.tv_view4 = Utils.findRequiredViewAsType(source, R.id.tv_view4, "field 'tv_view4'", TextView.class);
    target.tv_view5 = Utils.findRequiredViewAsType(source, R.id.tv_view5, "field 'tv_view5'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderFrag target = this.target;
    // A second call throws here; without this check it would go on to the view fields below, which
    // the first call already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so any later call sees null and throws above.
    this.target = null;

    target.tv_frag_title = null;
    target.iv_frag_Btn = null;
    target.iv_clearBtn = null;
    target.et_searchCont = null;
    target.tv_sousuoBtn = null;
    target.ll_viewHeight = null;
    target.tv_showTopScreeBtn = null;
    target.v_bg = null;
    target.recyclerView = null;
    target.null_view = null;
    target.ll_contents = null;
    target.group = null;
    target.rb_btn1 = null;
    target.rb_btn2 = null;
    target.swipeRefreshLayout = null;
    target.tv_price1 = null;
    target.tv_price2 = null;
    target.tv_price3 = null;
    target.tv_price4 = null;
    target.tv_price5 = null;
    target.ll_btn1 = null;
    target.ll_btn2 = null;
    target.ll_btn3 = null;
    target.ll_btn4 = null;
    target.ll_btn5 = null;
    target.tv_view1 = null;
    target.tv_view2 = null;
    target.tv_view3 = null;
    target.tv_view4 = null;
    target.tv_view5 = null;

    // Detaching each listener removes its captured fragment reference from the view, so a view
    // still referenced elsewhere no longer keeps the fragment reachable.
    ivFragBtnView.setOnClickListener(null);
    ivFragBtnView = null;
    ivClearBtnView.setOnClickListener(null);
    ivClearBtnView = null;
    tvSousuoBtnView.setOnClickListener(null);
    tvSousuoBtnView = null;
    tvShowTopScreeBtnView.setOnClickListener(null);
    tvShowTopScreeBtnView = null;
    llBtn1View.setOnClickListener(null);
    llBtn1View = null;
    llBtn2View.setOnClickListener(null);
    llBtn2View = null;
    llBtn3View.setOnClickListener(null);
    llBtn3View = null;
    llBtn4View.setOnClickListener(null);
    llBtn4View = null;
    llBtn5View.setOnClickListener(null);
    llBtn5View = null;
  }
}
