/*
 * Binds ListOfBillsAct's layout views to its fields, routes back-button taps to its onClick and
 * undoes this in unbind. The one-argument constructor uses the window's decor view as the search
 * root. Every lookup is required, so a missing id throws during binding. Only the back button gets
 * a listener here, so it is the only view kept for unbind. unbind clears the target first, and a
 * second call throws IllegalStateException.
 */
package com.beltetor.petelves.android.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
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

/**
 * @描述 挂单表
 */

public class ListOfBillsAct_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the binding as cleared.
     */
    private ListOfBillsAct target;

    /**
     * The back-button view, kept only so unbind can remove its click listener.
     */
    private View view2131690551;

    @UiThread
    public ListOfBillsAct_ViewBinding(ListOfBillsAct target) {
        // The lookup searches the whole window, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ListOfBillsAct_ViewBinding(final ListOfBillsAct target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
        target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
        view2131690551 = view;
        // The debouncing listener drops repeat taps that arrive in quick succession, so onClick
        // runs once per tap burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.tv_act_title = Utils.findRequiredViewAsType(source, R.id.tv_act_title, "field 'tv_act_title'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SlideRecyclerView.class);
        target.null_view = Utils.findRequiredViewAsType(source, R.id.null_view, "field 'null_view'", LinearLayout.class);
        // Only the field is bound here; the radio listener is set by the activity's initListener.
        target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", RadioGroup.class);
        target.rb_btn1 = Utils.findRequiredViewAsType(source, R.id.rb_btn1, "field 'rb_btn1'", RadioButton.class);
        target.rb_btn2 = Utils.findRequiredViewAsType(source, R.id.rb_btn2, "field 'rb_btn2'", RadioButton.class);
        target.tv_hangOrderStare = Utils.findRequiredViewAsType(source, R.id.tv_hangOrderStare, "field 'tv_hangOrderStare'", TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        ListOfBillsAct target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing the target first makes any second call fail.
            this.target = null;
            target.iv_backBtn = null;
            target.tv_act_title = null;
            target.recyclerView = null;
            target.null_view = null;
            target.group = null;
            target.rb_btn1 = null;
            target.rb_btn2 = null;
            target.tv_hangOrderStare = null;
            // Removing the listener drops the view's reference back to the activity's callback.
            view2131690551.setOnClickListener(null);
            this.view2131690551 = null;
        }
    }


}
