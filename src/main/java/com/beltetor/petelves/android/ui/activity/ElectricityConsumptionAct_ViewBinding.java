/*
 * Binds ElectricityConsumptionAct's fields to the layout's views by id and sends back-button
 * clicks to the activity's onClick, matching its @BindView and @OnClick ids. Lookups fail with an
 * exception if a view is missing or of the wrong type. unbind nulls those fields and detaches the
 * listener from the view kept in view7f080146, and it can run only once.
 */
package com.beltetor.petelves.android.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.views.SlideRecyclerView;
import com.beltetor.petelves.android.views.VerticalSwipeRefreshLayout;

public class ElectricityConsumptionAct_ViewBinding implements Unbinder {
  private ElectricityConsumptionAct target;

  private View view7f080146;

  @UiThread
  public ElectricityConsumptionAct_ViewBinding(ElectricityConsumptionAct target) {
    // Uses the decor view as the lookup root, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ElectricityConsumptionAct_ViewBinding(final ElectricityConsumptionAct target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
    target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
    view7f080146 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_act_title = Utils.findRequiredViewAsType(source, R.id.tv_act_title, "field 'tv_act_title'", TextView.class);
    // null_view and recyclerView are both required because setAdapter toggles their visibility as
    // opposites.
    target.null_view = Utils.findRequiredViewAsType(source, R.id.null_view, "field 'null_view'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SlideRecyclerView.class);
    // The field is typed VerticalSwipeRefreshLayout, so the view with id swiperefreshlayout must
    // be that class or a subclass; the id is all lower case while the field is camel case.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'", VerticalSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ElectricityConsumptionAct target = this.target;
    // A second unbind throws here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_backBtn = null;
    target.tv_act_title = null;
    target.null_view = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;

    // Detaching uses the kept view, since target.iv_backBtn was already set to null above.
    view7f080146.setOnClickListener(null);
    view7f080146 = null;
  }
}
