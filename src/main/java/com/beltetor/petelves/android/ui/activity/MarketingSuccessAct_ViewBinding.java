/*
 * Binds the fields of a MarketingSuccessAct to views found by id under a root view, and routes
 * clicks on the back button and the three buttons to the activity's onClick. The constructor looks
 * up each id, casts it to the field's type and assigns it to the target; only the four clickable
 * views are also kept here. unbind() later nulls every target field and detaches those four
 * listeners. unbind() is single-use: a second call throws. The one-argument constructor works only
 * once the activity's content view has been set, because every lookup must find its view.
 */
package com.beltetor.petelves.android.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.views.RoundImageView;

public class MarketingSuccessAct_ViewBinding implements Unbinder {
    /**
     * Held from construction until unbind(); a null value is what marks the bindings as already
     * cleared.
     */
    private MarketingSuccessAct target;

    /**
     * The four clickable views are kept here, apart from the target's fields, so unbind() can
     * still remove their listeners after it has nulled those fields.
     */
    private View iv_backBtnView;
    private View tv_btn1View;
    private View tv_btn2View;
    private View tv_btn3View;

    @UiThread
    public MarketingSuccessAct_ViewBinding(MarketingSuccessAct target) {
        // Uses the window's decor view as the root, so every id is searched across the whole
        // activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MarketingSuccessAct_ViewBinding(final MarketingSuccessAct target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an IllegalStateException if the id is missing under source; the
        // description string is used in that error message.
        view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
        target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
        iv_backBtnView = view;
        // The debouncing listener drops a click that arrives while a previous one is still
        // pending, so a rapid double tap calls target.onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // findRequiredViewAsType does the lookup and the cast in one call, and fails if the view
        // is missing or of another type.
        target.tv_act_title = Utils.findRequiredViewAsType(source, R.id.tv_act_title, "field 'tv_act_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_btn1, "field 'tv_btn1' and method 'onClick'");
        target.tv_btn1 = Utils.castView(view, R.id.tv_btn1, "field 'tv_btn1'", TextView.class);
        tv_btn1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_btn2, "field 'tv_btn2' and method 'onClick'");
        target.tv_btn2 = Utils.castView(view, R.id.tv_btn2, "field 'tv_btn2'", TextView.class);
        tv_btn2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_btn3, "field 'tv_btn3' and method 'onClick'");
        target.tv_btn3 = Utils.castView(view, R.id.tv_btn3, "field 'tv_btn3'", TextView.class);
        tv_btn3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // From here on the fields are view-only: they get no listener, so nothing extra is stored
        // for unbind() to clean up.
        target.tv_texttext1 = Utils.findRequiredViewAsType(source, R.id.tv_texttext1, "field 'tv_texttext1'", TextView.class);
        target.tv_texttext2 = Utils.findRequiredViewAsType(source, R.id.tv_texttext2, "field 'tv_texttext2'", TextView.class);
        target.ll_saveImgview = Utils.findRequiredViewAsType(source, R.id.ll_saveImgview, "field 'll_saveImgview'", LinearLayout.class);
        target.ll_view1 = Utils.findRequiredViewAsType(source, R.id.ll_view1, "field 'll_view1'", LinearLayout.class);
        target.ll_view2 = Utils.findRequiredViewAsType(source, R.id.ll_view2, "field 'll_view2'", LinearLayout.class);
        target.ll_view3 = Utils.findRequiredViewAsType(source, R.id.ll_view3, "field 'll_view3'", LinearLayout.class);
        target.tv_text1 = Utils.findRequiredViewAsType(source, R.id.tv_text1, "field 'tv_text1'", TextView.class);
        target.tv_text2 = Utils.findRequiredViewAsType(source, R.id.tv_text2, "field 'tv_text2'", TextView.class);
        target.tv_text3 = Utils.findRequiredViewAsType(source, R.id.tv_text3, "field 'tv_text3'", TextView.class);
        target.tv_text4 = Utils.findRequiredViewAsType(source, R.id.tv_text4, "field 'tv_text4'", TextView.class);
        target.tv_tv1 = Utils.findRequiredViewAsType(source, R.id.tv_tv1, "field 'tv_tv1'", TextView.class);
        target.tv_tv2 = Utils.findRequiredViewAsType(source, R.id.tv_tv2, "field 'tv_tv2'", TextView.class);
        target.tv_tv3 = Utils.findRequiredViewAsType(source, R.id.tv_tv3, "field 'tv_tv3'", TextView.class);
        target.riv_logo = Utils.findRequiredViewAsType(source, R.id.riv_logo, "field 'riv_logo'", RoundImageView.class);
        target.fl_v1 = Utils.findRequiredViewAsType(source, R.id.fl_v1, "field 'fl_v1'", FrameLayout.class);
        target.iv_v2 = Utils.findRequiredViewAsType(source, R.id.iv_v2, "field 'iv_v2'", ImageView.class);
        target.tv_shopname = Utils.findRequiredViewAsType(source, R.id.tv_shopname, "field 'tv_shopname'", TextView.class);
        target.ll_saveImgview2 = Utils.findRequiredViewAsType(source, R.id.ll_saveImgview2, "field 'll_saveImgview2'", LinearLayout.class);
        target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_price1 = Utils.findRequiredViewAsType(source, R.id.tv_price1, "field 'tv_price1'", TextView.class);
        target.tv_price2 = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'tv_price2'", TextView.class);
        target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MarketingSuccessAct target = this.target;
        // A second unbind() reaches this check with target already null and throws instead of
        // touching views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so the binding holds no reference to the activity
        // once this call finishes.
        this.target = null;

        // Every field assigned in the constructor is nulled here. A field added to the constructor
        // needs a matching line here, or the activity keeps that view.
        target.iv_backBtn = null;
        target.tv_act_title = null;
        target.tv_btn1 = null;
        target.tv_btn2 = null;
        target.tv_btn3 = null;
        target.tv_texttext1 = null;
        target.tv_texttext2 = null;
        target.ll_saveImgview = null;
        target.ll_view1 = null;
        target.ll_view2 = null;
        target.ll_view3 = null;
        target.tv_text1 = null;
        target.tv_text2 = null;
        target.tv_text3 = null;
        target.tv_text4 = null;
        target.tv_tv1 = null;
        target.tv_tv2 = null;
        target.tv_tv3 = null;
        target.riv_logo = null;
        target.fl_v1 = null;
        target.iv_v2 = null;
        target.tv_shopname = null;
        target.ll_saveImgview2 = null;
        target.iv_img = null;
        target.tv_title = null;
        target.tv_price1 = null;
        target.tv_price2 = null;
        target.iv_logo = null;
        target.tv_name = null;
        target.tv_type = null;

        // Removing the listeners matters because each anonymous listener holds the target
        // activity; the stored views are then dropped too.
        iv_backBtnView.setOnClickListener(null);
        iv_backBtnView = null;
        tv_btn1View.setOnClickListener(null);
        tv_btn1View = null;
        tv_btn2View.setOnClickListener(null);
        tv_btn2View = null;
        tv_btn3View.setOnClickListener(null);
        tv_btn3View = null;
    }
}
