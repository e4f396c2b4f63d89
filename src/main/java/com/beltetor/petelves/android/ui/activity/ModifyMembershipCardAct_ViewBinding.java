/*
 * Connects the activity's annotated fields to views found under a given root and forwards
 * back-button clicks to the activity's onClick through a debouncing listener. unbind reverses
 * this: it nulls the fields, removes the listener, and can run once only.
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

public class ModifyMembershipCardAct_ViewBinding implements Unbinder {
    private ModifyMembershipCardAct target;

    private View iv_backBtnView;

    @UiThread
    public ModifyMembershipCardAct_ViewBinding(ModifyMembershipCardAct target) {
        // Uses the window's decor view as the root, so every id is looked up across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ModifyMembershipCardAct_ViewBinding(final ModifyMembershipCardAct target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing, so layout and fields must stay in step.
        view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
        target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
        // Kept so unbind can remove the listener, which holds the activity.
        iv_backBtnView = view;
        // DebouncingOnClickListener drops clicks that arrive right after one it has just handled,
        // so a double tap on the back button calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_act_title = Utils.findRequiredViewAsType(source, R.id.tv_act_title, "field 'tv_act_title'", TextView.class);
        target.tv_uName = Utils.findRequiredViewAsType(source, R.id.tv_uName, "field 'tv_uName'", TextView.class);
        target.tv_card = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'tv_card'", TextView.class);
        target.tv_balance_money = Utils.findRequiredViewAsType(source, R.id.tv_balance_money, "field 'tv_balance_money'", TextView.class);
        target.null_view = Utils.findRequiredViewAsType(source, R.id.null_view, "field 'null_view'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SlideRecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'", VerticalSwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ModifyMembershipCardAct target = this.target;
        // Clearing target first makes a second unbind throw instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_backBtn = null;
        target.tv_act_title = null;
        target.tv_uName = null;
        target.tv_card = null;
        target.tv_balance_money = null;
        target.null_view = null;
        target.recyclerView = null;
        target.swipeRefreshLayout = null;

        // Detaching the listener drops the view's reference to the activity.
        iv_backBtnView.setOnClickListener(null);
        iv_backBtnView = null;
    }
}
