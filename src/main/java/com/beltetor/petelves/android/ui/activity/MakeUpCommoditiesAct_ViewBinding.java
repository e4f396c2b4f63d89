/*
 * Binds MakeUpCommoditiesAct's annotated view fields to the views with matching ids and routes
 * clicks on the back and next-step buttons to its onClick. unbind nulls those fields and removes
 * the two click listeners again.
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

/**
 * Describe:补齐商品--ViewBinding初始化
 */
public class MakeUpCommoditiesAct_ViewBinding implements Unbinder {
    /**
     * Kept until unbind; null marks that the bindings were already cleared.
     */
    private MakeUpCommoditiesAct target;

    /**
     * The two clickable views are kept only so that unbind can detach their listeners.
     */
    private View view2131690551;
    private View view2131689669;

    @UiThread
    public MakeUpCommoditiesAct_ViewBinding(MakeUpCommoditiesAct target) {
        // With only the activity given, the views are looked up under its window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MakeUpCommoditiesAct_ViewBinding(final MakeUpCommoditiesAct target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent. The description string names the field
        // and method for that error, and castView checks that the view has the expected type.
        view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
        target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
        view2131690551 = view;
        // ButterKnife's DebouncingOnClickListener filters out rapid repeated clicks before handing
        // the view to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_act_title = Utils.findRequiredViewAsType(source, R.id.tv_act_title, "field 'tv_act_title'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.null_view = Utils.findRequiredViewAsType(source, R.id.null_view, "field 'null_view'", LinearLayout.class);

        view = Utils.findRequiredView(source, R.id.tv_nextStepBtn, "field 'tv_nextStepBtn' and method 'onClick'");
        target.tv_nextStepBtn = Utils.castView(view, R.id.tv_nextStepBtn, "field 'tv_nextStepBtn'", TextView.class);
        view2131689669 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_selNum = Utils.findRequiredViewAsType(source, R.id.tv_selNum, "field 'tv_selNum'", TextView.class);

        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'", VerticalSwipeRefreshLayout.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        MakeUpCommoditiesAct target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_backBtn = null;
        target.tv_act_title = null;
        target.recyclerView = null;
        target.null_view = null;
        target.tv_nextStepBtn = null;
        target.tv_selNum = null;

        target.swipeRefreshLayout = null;

        // Clearing the listeners stops these views from holding a reference to the activity after
        // unbind.
        view2131690551.setOnClickListener(null);
        view2131690551 = null;
        view2131689669.setOnClickListener(null);
        view2131689669 = null;
    }
}
