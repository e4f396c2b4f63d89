/*
 * Looks up the back button, title text and web view of an OperationManualAct under a root view and
 * stores them in the activity's fields. It also sends back-button clicks to the activity's
 * onClick, and unbind later undoes both.
 */
package com.beltetor.petelves.android.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.views.MyX5WebView;

public class OperationManualAct_ViewBinding implements Unbinder {
  private OperationManualAct target;

  private View view2131690551;

  @UiThread
  public OperationManualAct_ViewBinding(OperationManualAct target) {
    // Searches from the window's decor view, so the activity's layout must already be set;
    // otherwise findRequiredView finds nothing and throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OperationManualAct_ViewBinding(final OperationManualAct target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
    target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
    view2131690551 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_act_title = Utils.findRequiredViewAsType(source, R.id.tv_act_title, "field 'tv_act_title'", TextView.class);
    target.x5WebView = Utils.findRequiredViewAsType(source, R.id.main_web, "field 'x5WebView'", MyX5WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OperationManualAct target = this.target;
    // Clearing target before anything else makes a second unbind call fail loudly here instead of
    // touching a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_backBtn = null;
    target.tv_act_title = null;
    target.x5WebView = null;

    view2131690551.setOnClickListener(null);
    view2131690551 = null;
  }
}
