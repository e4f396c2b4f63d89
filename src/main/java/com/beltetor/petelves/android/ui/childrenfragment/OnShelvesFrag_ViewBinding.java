/*
 * Binds an OnShelvesFrag's refresh layout, list and empty-state view to views found by id under
 * the given source view, and clears them again in unbind(). Each lookup throws if the id is
 * missing or the view has another type, so the layout must contain all three.
 */
package com.beltetor.petelves.android.ui.childrenfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.views.SlideRecyclerView;
import com.beltetor.petelves.android.views.VerticalSwipeRefreshLayout;

/**
 * Wires OnShelvesFrag's fields to the views of its layout; unbind() clears them again.
 */
public class OnShelvesFrag_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); a null value marks the binding as already cleared.
   */
  private OnShelvesFrag target;

  @UiThread
  public OnShelvesFrag_ViewBinding(final OnShelvesFrag target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'", VerticalSwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SlideRecyclerView.class);
    target.null_view = Utils.findRequiredViewAsType(source, R.id.null_view, "field 'null_view'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnShelvesFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any second call fails at the check above.
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.null_view = null;
  }
}
