/*
 * Binds the views of a JobManagementAct layout to the activity's fields and sends taps on the back
 * button and the right-hand image button to the activity's onClick. unbind undoes all of this. The
 * one-argument constructor passes the window's decor view as the search root, and the two-argument
 * constructor does the binding. It fails on any required view missing from the layout. The two
 * clickable views are kept in fields so unbind can detach their listeners, and unbind works once
 * per binding, since a second call throws IllegalStateException.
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
import com.beltetor.petelves.android.views.FScrollView;
import com.beltetor.petelves.android.views.VerticalSwipeRefreshLayout;

/**
 * @描述 岗位管理
 */

public class JobManagementAct_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind, which sets it to null; a null value is how unbind detects
     * that it already ran.
     */
    private JobManagementAct target;

    /**
     * The back-button view, kept only so unbind can remove its click listener.
     */
    private View view2131690551;
    /**
     * The right-hand image button, kept for the same reason.
     */
    private View view2131690555;


    @UiThread
    public JobManagementAct_ViewBinding(JobManagementAct target) {
        // The lookup searches the whole window, so the activity's content view must already be set
        // before this constructor runs.
        this(target,target.getWindow().getDecorView());
    }

    @UiThread
    public JobManagementAct_ViewBinding(final JobManagementAct target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
        target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
        view2131690551 = view;
        // The debouncing listener drops repeat taps that arrive in quick succession, so one double
        // tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });


        // Fields with no click handler need only one step, which finds the view and checks its
        // type.
        target.tv_act_title = Utils.findRequiredViewAsType(source, R.id.tv_act_title, "field 'tv_act_title'", TextView.class);


        view = Utils.findRequiredView(source, R.id.iv_Btn, "field 'iv_Btn' and method 'onClick'");
        target.iv_Btn = Utils.castView(view, R.id.iv_Btn, "field 'iv_Btn'", ImageView.class);
        view2131690555 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });


        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'", VerticalSwipeRefreshLayout.class);
        target.null_view = Utils.findRequiredViewAsType(source, R.id.null_view, "field 'null_view'", LinearLayout.class);
        target.fsv_scrollview = Utils.findRequiredViewAsType(source, R.id.fsv_scrollview, "field 'fsv_scrollview'", FScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        JobManagementAct target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The target is cleared first, so any later call takes the exception branch above.
            this.target = null;
            target.iv_backBtn = null;
            target.tv_act_title = null;
            target.iv_Btn = null;
            target.recyclerView = null;
            target.swipeRefreshLayout = null;
            target.null_view = null;
            target.fsv_scrollview = null;
            // Removing the listener drops the view's reference to the anonymous listener, and
            // through it to the activity.
            view2131690551.setOnClickListener(null);
            this.view2131690551 = null;

            view2131690555.setOnClickListener(null);
            this.view2131690555 = null;
        }
    }
}
