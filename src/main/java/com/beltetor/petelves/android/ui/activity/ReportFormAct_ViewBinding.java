/*
 * Binds ReportFormAct's title text and ten clickable tab TextViews in five prefix groups, sending
 * every tab click to the activity's one onClick. Only the two-argument constructor exists, so the
 * caller must pass the root view that contains these ids. The ten tab views are kept so that
 * unbind() can detach their listeners after nulling the eleven activity fields.
 */
package com.beltetor.petelves.android.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.petelves.android.R;

/**
 * Binds ReportFormAct's views and sends their clicks to target.onClick;
 * unbind() releases them again.
 */
public class ReportFormAct_ViewBinding implements Unbinder {
  /**
   * Null once unbind() has run; the check there depends on it.
   */
  private ReportFormAct target;

  /**
   * Handles for the ten tabs, grouped by prefix with one to three tabs each; only unbind() reads
   * them.
   */
  private View xsTab1View;
  private View xsTab2View;
  private View xsTab3View;
  private View czTab1View;
  private View czTab2View;
  private View yeTab1View;
  private View yeTab2View;
  private View ckTab1View;
  private View qtTab1View;
  private View qtTab2View;

  /**
   * With no one-argument form that falls back to the window, whoever creates this binding chooses
   * source, and every id below must be found under it or construction throws.
   */
  @UiThread
  public ReportFormAct_ViewBinding(final ReportFormAct target, View source) {
    this.target = target;

    View view;
    // This screen's title id is tv_frag_title, not the tv_act_title used by the other bindings;
    // the lookup throws if source lacks it.
    target.tv_frag_title = Utils.findRequiredViewAsType(source, R.id.tv_frag_title, "field 'tv_frag_title'", TextView.class);
    // Each tab is found, type-checked as a TextView, stored on the activity and then kept here, in
    // that order, so a failure in castView leaves that tab's handle unset.
    view = Utils.findRequiredView(source, R.id.xs_tab1, "field 'xs_tab1' and method 'onClick'");
    target.xs_tab1 = Utils.castView(view, R.id.xs_tab1, "field 'xs_tab1'", TextView.class);
    xsTab1View = view;
    // All ten tabs share one onClick, so the activity must work out from the view passed in which
    // tab was pressed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xs_tab2, "field 'xs_tab2' and method 'onClick'");
    target.xs_tab2 = Utils.castView(view, R.id.xs_tab2, "field 'xs_tab2'", TextView.class);
    xsTab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xs_tab3, "field 'xs_tab3' and method 'onClick'");
    target.xs_tab3 = Utils.castView(view, R.id.xs_tab3, "field 'xs_tab3'", TextView.class);
    xsTab3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The second group has two tabs; their listeners are separate instances with identical bodies.
    view = Utils.findRequiredView(source, R.id.cz_tab1, "field 'cz_tab1' and method 'onClick'");
    target.cz_tab1 = Utils.castView(view, R.id.cz_tab1, "field 'cz_tab1'", TextView.class);
    czTab1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cz_tab2, "field 'cz_tab2' and method 'onClick'");
    target.cz_tab2 = Utils.castView(view, R.id.cz_tab2, "field 'cz_tab2'", TextView.class);
    czTab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ye_tab1, "field 'ye_tab1' and method 'onClick'");
    target.ye_tab1 = Utils.castView(view, R.id.ye_tab1, "field 'ye_tab1'", TextView.class);
    yeTab1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ye_tab2, "field 'ye_tab2' and method 'onClick'");
    target.ye_tab2 = Utils.castView(view, R.id.ye_tab2, "field 'ye_tab2'", TextView.class);
    yeTab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This group holds a single tab.
    view = Utils.findRequiredView(source, R.id.ck_tab1, "field 'ck_tab1' and method 'onClick'");
    target.ck_tab1 = Utils.castView(view, R.id.ck_tab1, "field 'ck_tab1'", TextView.class);
    ckTab1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qt_tab1, "field 'qt_tab1' and method 'onClick'");
    target.qt_tab1 = Utils.castView(view, R.id.qt_tab1, "field 'qt_tab1'", TextView.class);
    qtTab1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qt_tab2, "field 'qt_tab2' and method 'onClick'");
    target.qt_tab2 = Utils.castView(view, R.id.qt_tab2, "field 'qt_tab2'", TextView.class);
    qtTab2View = view;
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
    ReportFormAct target = this.target;
    // A second unbind() stops here with an exception, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines the activity holds none of the eleven views, and code that uses them after
    // unbind() gets null.
    target.tv_frag_title = null;
    target.xs_tab1 = null;
    target.xs_tab2 = null;
    target.xs_tab3 = null;
    target.cz_tab1 = null;
    target.cz_tab2 = null;
    target.ye_tab1 = null;
    target.ye_tab2 = null;
    target.ck_tab1 = null;
    target.qt_tab1 = null;
    target.qt_tab2 = null;

    // Each listener captured target directly rather than reading this.target, so only removing the
    // listener breaks the link from the tab back to the activity.
    xsTab1View.setOnClickListener(null);
    xsTab1View = null;
    xsTab2View.setOnClickListener(null);
    xsTab2View = null;
    xsTab3View.setOnClickListener(null);
    xsTab3View = null;
    czTab1View.setOnClickListener(null);
    czTab1View = null;
    czTab2View.setOnClickListener(null);
    czTab2View = null;
    yeTab1View.setOnClickListener(null);
    yeTab1View = null;
    yeTab2View.setOnClickListener(null);
    yeTab2View = null;
    ckTab1View.setOnClickListener(null);
    ckTab1View = null;
    qtTab1View.setOnClickListener(null);
    qtTab1View = null;
    qtTab2View.setOnClickListener(null);
    qtTab2View = null;
  }
}
