/*
 * Finds ClerkAct's views by id inside a source view, stores them in its fields, and routes clicks
 * on the back, function, clear and search views to ClerkAct.onClick. The one-argument constructor
 * uses the activity window's decor view as the source, so the content view must already be set.
 * unbind clears the fields and detaches the four click listeners, and a second call throws
 * IllegalStateException.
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

/**
 * Holds the target and the four clickable views so unbind can undo exactly what the constructor
 * set up.
 */
public class ClerkAct_ViewBinding implements Unbinder {
  private ClerkAct target;

  /**
   * Kept only so unbind can remove this view's click listener; the same holds for the next three
   * fields.
   */
  private View view2131690551;

  private View view2131690555;

  private View view2131689658;

  private View view2131689659;

  @UiThread
  public ClerkAct_ViewBinding(ClerkAct target) {
    // Searches the whole window, which covers the layout given by initRootView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClerkAct_ViewBinding(final ClerkAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the id is absent, and castView fails if the
    // view is not of the expected type.
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
    target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
    view2131690551 = view;
    // The debouncing listener drops rapid repeated clicks before calling onClick, so one tap does
    // not run an action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handlers are looked up and cast in one step.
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
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SlideRecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'", VerticalSwipeRefreshLayout.class);
    target.null_view = Utils.findRequiredViewAsType(source, R.id.null_view, "field 'null_view'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClerkAct target = this.target;
    // Guards against a second unbind, which would otherwise hit the already cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_backBtn = null;
    target.tv_act_title = null;
    target.iv_Btn = null;
    target.iv_clearBtn = null;
    target.et_searchCont = null;
    target.tv_sousuoBtn = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.null_view = null;

    // Detaching the listeners drops their reference to the activity held by each view.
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
