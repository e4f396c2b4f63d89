/*
 * Connects SubCardRecordAct to its layout: it looks up each view by id under a root view, stores
 * it in the matching activity field, and gives the back, date-filter and type-filter buttons click
 * listeners that forward to the activity's onClick. The three clickable views are kept so unbind
 * can later detach their listeners. unbind clears every field and listener, and calling it a
 * second time throws.
 */
package com.beltetor.petelves.android.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.views.VerticalSwipeRefreshLayout;

public class SubCardRecordAct_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind, which is how a second unbind call is detected.
     */
    private SubCardRecordAct target;

    /**
     * Each of these three fields holds one clickable view so unbind can remove its listener.
     */
    private View view2131690551;
    private View view2131689987;
    private View view2131690241;

    @UiThread
    public SubCardRecordAct_ViewBinding(SubCardRecordAct target) {
        // Uses the window's decor view as the root, so every id is searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SubCardRecordAct_ViewBinding(final SubCardRecordAct target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing, and the description text names the field
        // and method in that error.
        view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
        target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
        view2131690551 = view;
        // The debouncing listener ignores clicks that follow too soon after one already accepted,
        // so a double tap opens one dialog instead of two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_act_title = Utils.findRequiredViewAsType(source, R.id.tv_act_title, "field 'tv_act_title'", TextView.class);
        target.ll_viewHeight = Utils.findRequiredViewAsType(source, R.id.ll_viewHeight, "field 'll_viewHeight'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_showTopScreeBtn, "field 'tv_showTopScreeBtn' and method 'onClick'");
        target.tv_showTopScreeBtn = Utils.castView(view, R.id.tv_showTopScreeBtn, "field 'tv_showTopScreeBtn'", TextView.class);
        view2131689987 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // v_bg is a plain View, so no cast is needed.
        target.v_bg = Utils.findRequiredView(source, R.id.v_bg, "field 'v_bg'");
        view = Utils.findRequiredView(source, R.id.tv_stockBtn, "field 'tv_stockBtn' and method 'onClick'");
        target.tv_stockBtn = Utils.castView(view, R.id.tv_stockBtn, "field 'tv_stockBtn'", TextView.class);
        view2131690241 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // findRequiredViewAsType both finds and casts, failing if the view is missing or of
        // another type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.null_view = Utils.findRequiredViewAsType(source, R.id.null_view, "field 'null_view'", LinearLayout.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'", VerticalSwipeRefreshLayout.class);
        target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
        target.tv_recharge = Utils.findRequiredViewAsType(source, R.id.tv_recharge, "field 'tv_recharge'", TextView.class);
        target.tv_give = Utils.findRequiredViewAsType(source, R.id.tv_give, "field 'tv_give'", TextView.class);
        target.tv_consumption = Utils.findRequiredViewAsType(source, R.id.tv_consumption, "field 'tv_consumption'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SubCardRecordAct target = this.target;
        // Guards against unbinding twice, since the fields and listeners are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_backBtn = null;
        target.tv_act_title = null;
        target.ll_viewHeight = null;
        target.tv_showTopScreeBtn = null;
        target.v_bg = null;
        target.tv_stockBtn = null;
        target.recyclerView = null;
        target.null_view = null;
        target.swipeRefreshLayout = null;
        target.tv_balance = null;
        target.tv_recharge = null;
        target.tv_give = null;
        target.tv_consumption = null;

        // Removing the listeners stops the views from keeping a reference to the activity through
        // the forwarding listeners.
        view2131690551.setOnClickListener(null);
        view2131690551 = null;
        view2131689987.setOnClickListener(null);
        view2131689987 = null;
        view2131690241.setOnClickListener(null);
        view2131690241 = null;
    }
}
