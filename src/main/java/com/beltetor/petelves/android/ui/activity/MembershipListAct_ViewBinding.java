/*
 * Wires the membership list activity's views to its fields and sends clicks from five of them to
 * the activity's single onClick method. The constructor looks up each id under a root view and
 * casts it to the field's type. For clickable views it also keeps the view in a private field and
 * installs a debounced listener. unbind reverses all of this and may be called only once: it
 * clears the activity's view fields, then detaches the stored listener views and drops them.
 */
package com.beltetor.petelves.android.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.views.VerticalSwipeRefreshLayout;

public class MembershipListAct_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value here is how unbind detects a second
   * call.
   */
  private MembershipListAct target;

  /**
   * Clickable views are kept here as well as in the activity, so unbind can still remove their
   * listeners after it has cleared the activity's fields.
   */
  private View iv_backBtn_view;
  private View iv_Btn_view;
  private View iv_clearBtn_view;
  private View tv_sousuoBtn_view;
  private View tv_addVipBtn_view;

  @UiThread
  public MembershipListAct_ViewBinding(MembershipListAct target) {
    // Uses the activity window's decor view as the root, so every id must be found somewhere in
    // the activity's content hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MembershipListAct_ViewBinding(final MembershipListAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails instead of returning null when the id is missing from the layout. The
    // description string names the field and method in that failure message.
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
    target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
    iv_backBtn_view = view;
    // Every listener forwards to the same target.onClick, so the activity tells the buttons apart
    // by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are looked up and cast in one step and are not kept here,
    // since they have no listener to remove.
    target.tv_act_title = Utils.findRequiredViewAsType(source, R.id.tv_act_title, "field 'tv_act_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_Btn, "field 'iv_Btn' and method 'onClick'");
    target.iv_Btn = Utils.castView(view, R.id.iv_Btn, "field 'iv_Btn'", ImageView.class);
    iv_Btn_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clearBtn, "field 'iv_clearBtn' and method 'onClick'");
    target.iv_clearBtn = Utils.castView(view, R.id.iv_clearBtn, "field 'iv_clearBtn'", ImageView.class);
    iv_clearBtn_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_searchCont = Utils.findRequiredViewAsType(source, R.id.et_searchCont, "field 'et_searchCont'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sousuoBtn, "field 'tv_sousuoBtn' and method 'onClick'");
    target.tv_sousuoBtn = Utils.castView(view, R.id.tv_sousuoBtn, "field 'tv_sousuoBtn'", TextView.class);
    tv_sousuoBtn_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_addVipBtn, "field 'tv_addVipBtn' and method 'onClick'");
    target.tv_addVipBtn = Utils.castView(view, R.id.tv_addVipBtn, "field 'tv_addVipBtn'", TextView.class);
    tv_addVipBtn_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.null_view = Utils.findRequiredViewAsType(source, R.id.null_view, "field 'null_view'", LinearLayout.class);
    // The layout id is all lower case while the field name is not; the lookup goes by the id.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'", VerticalSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MembershipListAct target = this.target;
    // A second unbind finds target already null and throws instead of touching the cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Cleared first so that any later unbind call hits the check above.
    this.target = null;

    target.iv_backBtn = null;
    target.tv_act_title = null;
    target.iv_Btn = null;
    target.iv_clearBtn = null;
    target.et_searchCont = null;
    target.tv_sousuoBtn = null;
    target.tv_addVipBtn = null;
    target.recyclerView = null;
    target.null_view = null;
    target.swipeRefreshLayout = null;

    // Removing each listener drops the anonymous listener, which holds the activity, from a view
    // that may outlive it.
    iv_backBtn_view.setOnClickListener(null);
    iv_backBtn_view = null;
    iv_Btn_view.setOnClickListener(null);
    iv_Btn_view = null;
    iv_clearBtn_view.setOnClickListener(null);
    iv_clearBtn_view = null;
    tv_sousuoBtn_view.setOnClickListener(null);
    tv_sousuoBtn_view = null;
    tv_addVipBtn_view.setOnClickListener(null);
    tv_addVipBtn_view = null;
  }
}
