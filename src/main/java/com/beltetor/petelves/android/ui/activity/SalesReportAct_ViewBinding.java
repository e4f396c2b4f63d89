/*
 * Connects SalesReportAct to its layout. The constructor looks up each required view by id and
 * stores it in the matching activity field. Clicks on the back button, the time selector and the
 * text button all go to the activity's single onClick. The three clickable views are also kept
 * here so that unbind can detach their listeners. Binding must happen after the activity's content
 * view is set, and unbind can run only once: a second call throws.
 */
package com.beltetor.petelves.android.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.views.FScrollView;
import com.beltetor.petelves.android.views.VerticalSwipeRefreshLayout;

public class SalesReportAct_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind runs; a null value marks the bindings as already
     * cleared.
     */
    private SalesReportAct target;

    /**
     * These references exist only so that unbind can remove the listeners installed below; the
     * activity's own view fields are nulled separately.
     */
    private View iv_backBtnView;
    private View tv_selTimeView;
    private View tv_textBtnView;

    @UiThread
    public SalesReportAct_ViewBinding(SalesReportAct target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set or every required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SalesReportAct_ViewBinding(final SalesReportAct target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from the source hierarchy, and the quoted
        // description names the field and method in that error; castView then checks that the view
        // really is an ImageView.
        view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
        target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
        iv_backBtnView = view;
        // ButterKnife's debouncing listener filters out rapid repeated clicks before forwarding to
        // onClick, which tells the three buttons apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views without a click handler are found and cast in one step, with the same failure on a
        // missing id or a wrong type.
        target.tv_act_title = Utils.findRequiredViewAsType(source, R.id.tv_act_title, "field 'tv_act_title'", TextView.class);
        target.flv_view = Utils.findRequiredViewAsType(source, R.id.flv_view, "field 'flv_view'", FScrollView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'", VerticalSwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_selTime, "field 'tv_selTime' and method 'onClick'");
        target.tv_selTime = Utils.castView(view, R.id.tv_selTime, "field 'tv_selTime'", TextView.class);
        tv_selTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_totalQuantity = Utils.findRequiredViewAsType(source, R.id.tv_totalQuantity, "field 'tv_totalQuantity'", TextView.class);
        target.tv_totalPrice = Utils.findRequiredViewAsType(source, R.id.tv_totalPrice, "field 'tv_totalPrice'", TextView.class);
        // tv_text1 to tv_text14 are fourteen plain TextViews bound the same way, so a missing id
        // or a non-TextView at any one of them fails the whole constructor.
        target.tv_text1 = Utils.findRequiredViewAsType(source, R.id.tv_text1, "field 'tv_text1'", TextView.class);
        target.tv_text2 = Utils.findRequiredViewAsType(source, R.id.tv_text2, "field 'tv_text2'", TextView.class);
        target.tv_text3 = Utils.findRequiredViewAsType(source, R.id.tv_text3, "field 'tv_text3'", TextView.class);
        target.tv_text4 = Utils.findRequiredViewAsType(source, R.id.tv_text4, "field 'tv_text4'", TextView.class);
        target.tv_text5 = Utils.findRequiredViewAsType(source, R.id.tv_text5, "field 'tv_text5'", TextView.class);
        target.tv_text6 = Utils.findRequiredViewAsType(source, R.id.tv_text6, "field 'tv_text6'", TextView.class);
        target.tv_text7 = Utils.findRequiredViewAsType(source, R.id.tv_text7, "field 'tv_text7'", TextView.class);
        target.tv_text8 = Utils.findRequiredViewAsType(source, R.id.tv_text8, "field 'tv_text8'", TextView.class);
        target.tv_text9 = Utils.findRequiredViewAsType(source, R.id.tv_text9, "field 'tv_text9'", TextView.class);
        target.tv_text10 = Utils.findRequiredViewAsType(source, R.id.tv_text10, "field 'tv_text10'", TextView.class);
        target.tv_text11 = Utils.findRequiredViewAsType(source, R.id.tv_text11, "field 'tv_text11'", TextView.class);
        target.tv_text12 = Utils.findRequiredViewAsType(source, R.id.tv_text12, "field 'tv_text12'", TextView.class);
        target.tv_text13 = Utils.findRequiredViewAsType(source, R.id.tv_text13, "field 'tv_text13'", TextView.class);
        target.tv_text14 = Utils.findRequiredViewAsType(source, R.id.tv_text14, "field 'tv_text14'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_textBtn, "field 'tv_textBtn' and method 'onClick'");
        target.tv_textBtn = Utils.castView(view, R.id.tv_textBtn, "field 'tv_textBtn'", TextView.class);
        tv_textBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

    }

    @CallSuper
    @Override
    public void unbind() {
        SalesReportAct target = this.target;
        // Reading target into a local and then nulling the field makes a second unbind call fail
        // fast with IllegalStateException instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every view field keeps the activity from holding on to its old views after
        // unbind.
        target.iv_backBtn = null;
        target.tv_act_title = null;
        target.flv_view = null;
        target.swipeRefreshLayout = null;
        target.tv_selTime = null;
        target.tv_totalQuantity = null;
        target.tv_totalPrice = null;
        target.tv_text1 = null;
        target.tv_text2 = null;
        target.tv_text3 = null;
        target.tv_text4 = null;
        target.tv_text5 = null;
        target.tv_text6 = null;
        target.tv_text7 = null;
        target.tv_text8 = null;
        target.tv_text9 = null;
        target.tv_text10 = null;
        target.tv_text11 = null;
        target.tv_text12 = null;
        target.tv_text13 = null;
        target.tv_text14 = null;
        target.tv_textBtn = null;

        // Each anonymous listener captures target, so removing the listeners stops the views from
        // keeping the activity reachable.
        iv_backBtnView.setOnClickListener(null);
        iv_backBtnView = null;
        tv_selTimeView.setOnClickListener(null);
        tv_selTimeView = null;
        tv_textBtnView.setOnClickListener(null);
        tv_textBtnView = null;
    }
}
