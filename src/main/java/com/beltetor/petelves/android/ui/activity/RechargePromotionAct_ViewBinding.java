/*
 * Connects the activity's annotated fields to the views in its layout. Clicks on the back, add,
 * clear and level views are routed to target.onClick. The one-argument constructor binds against
 * the window's decor view, so the content view must already be set. unbind clears every bound
 * field and detaches the listeners, and it may run only once.
 */
package com.beltetor.petelves.android.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.views.SlideRecyclerView;
import com.beltetor.petelves.android.views.VerticalSwipeRefreshLayout;

public class RechargePromotionAct_ViewBinding implements Unbinder {
    private RechargePromotionAct target;

    /**
     * The four clickable views are kept so unbind can remove their listeners after the target's
     * fields are cleared.
     */
    private View view2131690551;
    private View view2131690555;
    private View view2131689658;
    private View view2131689659;

    @UiThread
    public RechargePromotionAct_ViewBinding(RechargePromotionAct target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RechargePromotionAct_ViewBinding(final RechargePromotionAct target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent under source; the description string names
        // the field and method in that error.
        view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
        target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
        view2131690551 = view;
        // The debouncing listener drops rapid repeat clicks before forwarding to the activity's
        // onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_Btn, "field 'iv_Btn' and method 'onClick'");
        target.iv_Btn = Utils.castView(view, R.id.iv_Btn, "field 'iv_Btn'", ImageView.class);
        view2131690555 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views without click handlers are looked up and cast in a single call.
        target.tv_act_title = Utils.findRequiredViewAsType(source, R.id.tv_act_title, "field 'tv_act_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_clearBtn, "field 'iv_clearBtn' and method 'onClick'");
        target.iv_clearBtn = Utils.castView(view, R.id.iv_clearBtn, "field 'iv_clearBtn'", ImageView.class);
        view2131689658 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.et_searchCont = Utils.findRequiredViewAsType(source, R.id.et_searchCont, "field 'et_searchCont'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_sousuoBtn, "field 'tv_sousuoBtn' and method 'onClick'");
        target.tv_sousuoBtn = Utils.castView(view, R.id.tv_sousuoBtn, "field 'tv_sousuoBtn'", TextView.class);
        view2131689659 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_nulldatatext = Utils.findRequiredViewAsType(source, R.id.tv_nulldatatext, "field 'tv_nulldatatext'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SlideRecyclerView.class);
        target.null_view = Utils.findRequiredViewAsType(source, R.id.null_view, "field 'null_view'", LinearLayout.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'", VerticalSwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RechargePromotionAct target = this.target;
        // A second call throws, because the first call nulls target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.iv_backBtn = null;
        target.iv_Btn = null;
        target.tv_act_title = null;
        target.iv_clearBtn = null;
        target.et_searchCont = null;
        target.tv_sousuoBtn = null;
        target.tv_nulldatatext = null;
        target.recyclerView = null;
        target.null_view = null;
        target.swipeRefreshLayout = null;

        // Listeners are detached so the views no longer reference the activity through this
        // binding.
        view2131690551.setOnClickListener(null);
        view2131690551 = null;
        view2131690555.setOnClickListener(null);
        view2131690555 = null;
        view2131689658.setOnClickListener(null);
        view2131689658 = null;
        view2131689659.setOnClickListener(null);
        view2131689659 = null;
    }
}
