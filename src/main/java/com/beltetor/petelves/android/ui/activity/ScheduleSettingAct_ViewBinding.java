/*
 * Connects ScheduleSettingAct to its layout. The constructor finds each required view by id, casts
 * it into the matching activity field and sends clicks on the back and add buttons to the
 * activity's onClick. The two clickable views are kept so that unbind can remove their listeners;
 * after that, every activity view field is nulled. The decor-view constructor needs the content
 * view already set, and unbind may run only once, throwing on a second call.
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

public class ScheduleSettingAct_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null signals that the bindings were already
     * cleared.
     */
    private ScheduleSettingAct target;

    private View iv_backBtnView;
    private View iv_BtnView;

    @UiThread
    public ScheduleSettingAct_ViewBinding(ScheduleSettingAct target) {
        // The decor view is the lookup root, so this must run after the activity's content view
        // has been set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ScheduleSettingAct_ViewBinding(final ScheduleSettingAct target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
        target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
        iv_backBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_act_title = Utils.findRequiredViewAsType(source, R.id.tv_act_title, "field 'tv_act_title'", TextView.class);
        // iv_Btn is bound like the back button, and its click reaches the same onClick; the
        // activity makes it visible in initTitle.
        view = Utils.findRequiredView(source, R.id.iv_Btn, "field 'iv_Btn' and method 'onClick'");
        target.iv_Btn = Utils.castView(view, R.id.iv_Btn, "field 'iv_Btn'", ImageView.class);
        iv_BtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The cast to SlideRecyclerView gives the activity closeMenu, which it calls before
        // showing the delete dialog.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SlideRecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'", VerticalSwipeRefreshLayout.class);
        target.null_view = Utils.findRequiredViewAsType(source, R.id.null_view, "field 'null_view'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ScheduleSettingAct target = this.target;
        // Clearing target before nulling the fields makes a repeated unbind throw instead of
        // running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_backBtn = null;
        target.tv_act_title = null;
        target.iv_Btn = null;
        target.recyclerView = null;
        target.swipeRefreshLayout = null;
        target.null_view = null;

        // Detaching the listeners drops their captured references to the activity along with the
        // views.
        iv_backBtnView.setOnClickListener(null);
        iv_backBtnView = null;
        iv_BtnView.setOnClickListener(null);
        iv_BtnView = null;
    }
}
