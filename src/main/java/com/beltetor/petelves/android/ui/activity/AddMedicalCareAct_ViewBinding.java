/*
 * ButterKnife binding for AddMedicalCareAct. The constructor finds each annotated view under a
 * root view and assigns it to the activity's fields. For the back, date, staff and submit views it
 * also installs a click listener that forwards to target.onClick. It keeps those four views so
 * that unbind can remove the listeners after clearing every field.
 */
package com.beltetor.petelves.android.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.petelves.android.R;

public class AddMedicalCareAct_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind. Its null state is what makes a second unbind
     * call fail.
     */
    private AddMedicalCareAct target;

    /**
     * Each of these four fields holds a view that got a click listener, so unbind can remove that
     * listener later.
     */
    private View view2131690551;
    private View view2131690200;
    private View view2131690202;
    private View view2131690205;

    @UiThread
    public AddMedicalCareAct_ViewBinding(AddMedicalCareAct target) {
        // With no root given, the window's decor view is used, so every bound id must exist
        // somewhere in the activity's window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddMedicalCareAct_ViewBinding(final AddMedicalCareAct target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing under source, and the quoted text names
        // the field and method in that error.
        view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
        target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
        view2131690551 = view;
        // DebouncingOnClickListener drops rapid repeat taps, so a double tap does not run onClick
        // twice, for example running the submit checks or opening a picker twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views that have no click handler are only found and cast to the field's type.
        target.tv_act_title = Utils.findRequiredViewAsType(source, R.id.tv_act_title, "field 'tv_act_title'", TextView.class);
        target.tv_text1 = Utils.findRequiredViewAsType(source, R.id.tv_text1, "field 'tv_text1'", EditText.class);
        target.tv_text2 = Utils.findRequiredViewAsType(source, R.id.tv_text2, "field 'tv_text2'", TextView.class);
        target.tv_text3 = Utils.findRequiredViewAsType(source, R.id.tv_text3, "field 'tv_text3'", TextView.class);
        target.tv_text4 = Utils.findRequiredViewAsType(source, R.id.tv_text4, "field 'tv_text4'", TextView.class);
        target.tv_text5 = Utils.findRequiredViewAsType(source, R.id.tv_text5, "field 'tv_text5'", TextView.class);
        target.tv_text6 = Utils.findRequiredViewAsType(source, R.id.tv_text6, "field 'tv_text6'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_text7, "field 'tv_text7' and method 'onClick'");
        target.tv_text7 = Utils.castView(view, R.id.tv_text7, "field 'tv_text7'", TextView.class);
        view2131690200 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_text8 = Utils.findRequiredViewAsType(source, R.id.tv_text8, "field 'tv_text8'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_text9, "field 'tv_text9' and method 'onClick'");
        target.tv_text9 = Utils.castView(view, R.id.tv_text9, "field 'tv_text9'", TextView.class);
        view2131690202 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_text10 = Utils.findRequiredViewAsType(source, R.id.tv_text10, "field 'tv_text10'", EditText.class);
        target.cb_cb1 = Utils.findRequiredViewAsType(source, R.id.cb_cb1, "field 'cb_cb1'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.tv_btn, "field 'tv_btn' and method 'onClick'");
        target.tv_btn = Utils.castView(view, R.id.tv_btn, "field 'tv_btn'", TextView.class);
        view2131690205 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddMedicalCareAct target = this.target;
        // Clearing target on the first call makes any later call throw here instead of acting on
        // the view fields, which are null by then.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_backBtn = null;
        target.tv_act_title = null;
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
        target.cb_cb1 = null;
        target.tv_btn = null;

        // Removing the listeners stops taps from reaching the activity after unbind.
        view2131690551.setOnClickListener(null);
        view2131690551 = null;
        view2131690200.setOnClickListener(null);
        view2131690200 = null;
        view2131690202.setOnClickListener(null);
        view2131690202 = null;
        view2131690205.setOnClickListener(null);
        view2131690205 = null;
    }
}
