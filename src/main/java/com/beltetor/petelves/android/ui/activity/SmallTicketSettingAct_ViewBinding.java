/*
 * Connects SmallTicketSettingAct's annotated fields and click handler to the views of its layout,
 * and undoes that on unbind. The constructor looks up each view by id under a root view, checks
 * its type and stores it in the activity's field. The back arrow and the six checkboxes also get a
 * listener that forwards to the activity's onClick. Those seven views are kept here so unbind can
 * detach their listeners after clearing every field; binding needs the layout already set, and
 * unbind may run only once.
 */
package com.beltetor.petelves.android.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.petelves.android.R;

public class SmallTicketSettingAct_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value means the bindings are already
     * released.
     */
    private SmallTicketSettingAct target;

    /**
     * Kept only so unbind can remove the click listeners; views bound without a listener are not
     * kept.
     */
    private View iv_backBtnView;
    private View cb_btn1View;
    private View cb_btn2View;
    private View cb_btn3View;
    private View cb_btn4View;
    private View cb_btn5View;
    private View cb_btn6View;

    @UiThread
    public SmallTicketSettingAct_ViewBinding(SmallTicketSettingAct target) {
        // With no root given, views are searched under the activity window's decor view, so the
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SmallTicketSettingAct_ViewBinding(final SmallTicketSettingAct target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent; the description string names the field and
        // method in that error.
        view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
        // castView throws if the view is not an ImageView, so a change of view type in the layout
        // fails here rather than at the point of use.
        target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
        iv_backBtnView = view;
        // DebouncingOnClickListener blocks clicks on any debounced view until a reset posted to
        // the main thread runs, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_act_title = Utils.findRequiredViewAsType(source, R.id.tv_act_title, "field 'tv_act_title'", TextView.class);
        // Each checkbox follows the same pattern as the back arrow, and all of them forward to the
        // one onClick that switches on the view id.
        view = Utils.findRequiredView(source, R.id.cb_btn1, "field 'cb_btn1' and method 'onClick'");
        target.cb_btn1 = Utils.castView(view, R.id.cb_btn1, "field 'cb_btn1'", CheckBox.class);
        cb_btn1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cb_btn2, "field 'cb_btn2' and method 'onClick'");
        target.cb_btn2 = Utils.castView(view, R.id.cb_btn2, "field 'cb_btn2'", CheckBox.class);
        cb_btn2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cb_btn3, "field 'cb_btn3' and method 'onClick'");
        target.cb_btn3 = Utils.castView(view, R.id.cb_btn3, "field 'cb_btn3'", CheckBox.class);
        cb_btn3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cb_btn4, "field 'cb_btn4' and method 'onClick'");
        target.cb_btn4 = Utils.castView(view, R.id.cb_btn4, "field 'cb_btn4'", CheckBox.class);
        cb_btn4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cb_btn5, "field 'cb_btn5' and method 'onClick'");
        target.cb_btn5 = Utils.castView(view, R.id.cb_btn5, "field 'cb_btn5'", CheckBox.class);
        cb_btn5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cb_btn6, "field 'cb_btn6' and method 'onClick'");
        target.cb_btn6 = Utils.castView(view, R.id.cb_btn6, "field 'cb_btn6'", CheckBox.class);
        cb_btn6View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The remaining views have no handler, so findRequiredViewAsType finds and type-checks
        // each one in a single step and no view reference is kept.
        target.tv_text1 = Utils.findRequiredViewAsType(source, R.id.tv_text1, "field 'tv_text1'", TextView.class);
        target.tv_text2 = Utils.findRequiredViewAsType(source, R.id.tv_text2, "field 'tv_text2'", LinearLayout.class);
        target.tv_text2_1 = Utils.findRequiredViewAsType(source, R.id.tv_text2_1, "field 'tv_text2_1'", LinearLayout.class);
        target.tv_text2_2 = Utils.findRequiredViewAsType(source, R.id.tv_text2_2, "field 'tv_text2_2'", LinearLayout.class);
        target.iv_text3 = Utils.findRequiredViewAsType(source, R.id.iv_text3, "field 'iv_text3'", ImageView.class);
        target.iv_text4 = Utils.findRequiredViewAsType(source, R.id.iv_text4, "field 'iv_text4'", ImageView.class);
        target.tv_text4 = Utils.findRequiredViewAsType(source, R.id.tv_text4, "field 'tv_text4'", TextView.class);
        target.tv_text5 = Utils.findRequiredViewAsType(source, R.id.tv_text5, "field 'tv_text5'", TextView.class);
        target.et_text1 = Utils.findRequiredViewAsType(source, R.id.et_text1, "field 'et_text1'", EditText.class);
        target.et_text2 = Utils.findRequiredViewAsType(source, R.id.et_text2, "field 'et_text2'", EditText.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // Reading target and nulling it first makes a second unbind throw instead of clearing
        // twice.
        SmallTicketSettingAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's view fields are null, so any later use of them by the activity
        // throws NullPointerException.
        target.iv_backBtn = null;
        target.tv_act_title = null;
        target.cb_btn1 = null;
        target.cb_btn2 = null;
        target.cb_btn3 = null;
        target.cb_btn4 = null;
        target.cb_btn5 = null;
        target.cb_btn6 = null;
        target.tv_text1 = null;
        target.tv_text2 = null;
        target.tv_text2_1 = null;
        target.tv_text2_2 = null;
        target.iv_text3 = null;
        target.iv_text4 = null;
        target.tv_text4 = null;
        target.tv_text5 = null;
        target.et_text1 = null;
        target.et_text2 = null;

        // Removing the listeners stops the views from holding the anonymous listeners, which
        // reference the activity.
        iv_backBtnView.setOnClickListener(null);
        iv_backBtnView = null;
        cb_btn1View.setOnClickListener(null);
        cb_btn1View = null;
        cb_btn2View.setOnClickListener(null);
        cb_btn2View = null;
        cb_btn3View.setOnClickListener(null);
        cb_btn3View = null;
        cb_btn4View.setOnClickListener(null);
        cb_btn4View = null;
        cb_btn5View.setOnClickListener(null);
        cb_btn5View = null;
        cb_btn6View.setOnClickListener(null);
        cb_btn6View = null;
    }
}
