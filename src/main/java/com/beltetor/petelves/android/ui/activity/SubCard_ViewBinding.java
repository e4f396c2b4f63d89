/*
 * Connects SubCard to its layout: it looks up views by id, assigns them to the activity's fields,
 * and attaches click listeners on the back button and tv_act_btn that forward to the activity's
 * onClick. unbind clears those fields and detaches both listeners, and it throws if called again.
 */
package com.beltetor.petelves.android.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.petelves.android.R;

public class SubCard_ViewBinding implements Unbinder {
    private SubCard target;

    /**
     * Holds the two clickable views so unbind can detach their listeners.
     */
    private View view2131690551;
    private View view2131690553;

    @UiThread
    public SubCard_ViewBinding(SubCard target) {
        // Searches the activity's whole window for the ids by starting at the decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SubCard_ViewBinding(final SubCard target, View source) {
        this.target = target;

        View view;
        // Throws when the id is absent, with the description naming the field and the method that
        // needs it.
        view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
        target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
        view2131690551 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_act_title = Utils.findRequiredViewAsType(source, R.id.tv_act_title, "field 'tv_act_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_act_btn, "field 'tv_act_btn' and method 'onClick'");
        target.tv_act_btn = Utils.castView(view, R.id.tv_act_btn, "field 'tv_act_btn'", TextView.class);
        view2131690553 = view;
        // Debounced so rapid repeated taps on tv_act_btn reach onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These four fields and recyclerViewTwo take their views without listeners, failing if a
        // view is missing or has the wrong type.
        target.tv_uName = Utils.findRequiredViewAsType(source, R.id.tv_uName, "field 'tv_uName'", TextView.class);
        target.tv_card = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'tv_card'", TextView.class);
        target.tv_balance_money = Utils.findRequiredViewAsType(source, R.id.tv_balance_money, "field 'tv_balance_money'", TextView.class);
        target.recyclerViewOne = Utils.findRequiredViewAsType(source, R.id.recyclerViewOne, "field 'recyclerViewOne'", RecyclerView.class);
        target.recyclerViewTwo = Utils.findRequiredViewAsType(source, R.id.recyclerViewTwo, "field 'recyclerViewTwo'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SubCard target = this.target;
        // A null target means bindings were already cleared, so a second call fails.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_backBtn = null;
        target.tv_act_title = null;
        target.tv_act_btn = null;
        target.tv_uName = null;
        target.tv_card = null;
        target.tv_balance_money = null;
        target.recyclerViewOne = null;
        target.recyclerViewTwo = null;

        // Listeners are removed before the references are dropped so the views no longer point
        // back at the activity.
        view2131690551.setOnClickListener(null);
        view2131690551 = null;
        view2131690553.setOnClickListener(null);
        view2131690553 = null;
    }
}
