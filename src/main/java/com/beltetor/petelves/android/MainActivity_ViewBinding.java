/*
 * Binds MainActivity's required views into its fields by id, searching from the given root. Three
 * of them are wired to the activity's onClick through debouncing listeners, and those three views
 * are kept so unbind can detach the listeners. The binding owns this wiring from construction
 * until unbind, which clears the activity's fields and may run only once.
 */
package com.beltetor.petelves.android;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.petelves.android.ui.widget.DragLayout;

/**
 * Binds MainActivity's views and sends their clicks to target.onClick;
 * unbind() releases them again.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null value is what marks the bindings as already cleared.
   */
  private MainActivity target;

  /**
   * These views are kept only so unbind can remove the click listeners set on them.
   */
  private View tvSignoutBtnView;
  private View vBtnView;
  private View lllView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so each id is searched for in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception that carries the quoted description if the id is
    // absent or the view has another type, so a layout missing any of these ids cannot be bound.
    target.profile_image = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profile_image'", ImageView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_userid = Utils.findRequiredViewAsType(source, R.id.tv_userid, "field 'tv_userid'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_signoutBtn, "field 'tv_signoutBtn' and method 'onClick'");
    target.tv_signoutBtn = Utils.castView(view, R.id.tv_signoutBtn, "field 'tv_signoutBtn'", TextView.class);
    tvSignoutBtnView = view;
    // Clicks on this view go to the shared target.onClick, which tells the three views apart by
    // the view it receives. The debouncing listener drops a click that arrives too soon after
    // another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_btn, "field 'v_btn' and method 'onClick'");
    target.v_btn = Utils.castView(view, R.id.v_btn, "field 'v_btn'", ImageView.class);
    vBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lll, "field 'lll' and method 'onClick'");
    target.lll = Utils.castView(view, R.id.lll, "field 'lll'", LinearLayout.class);
    lllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_leftView = Utils.findRequiredViewAsType(source, R.id.ll_leftView, "field 'll_leftView'", LinearLayout.class);
    target.dl = Utils.findRequiredViewAsType(source, R.id.dl, "field 'dl'", DragLayout.class);
    // Bound as a plain View, so no cast is needed.
    target.v_shouhide = Utils.findRequiredView(source, R.id.v_shouhide, "field 'v_shouhide'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profile_image = null;
    target.tv_nickname = null;
    target.tv_userid = null;
    target.recyclerView = null;
    target.tv_signoutBtn = null;
    target.v_btn = null;
    target.lll = null;
    target.ll_leftView = null;
    target.dl = null;
    target.v_shouhide = null;

    // Removing the listeners drops the anonymous classes' hold on the activity. The view fields
    // are used without null checks, which holds because the constructor set all three.
    tvSignoutBtnView.setOnClickListener(null);
    tvSignoutBtnView = null;
    vBtnView.setOnClickListener(null);
    vBtnView = null;
    lllView.setOnClickListener(null);
    lllView = null;
  }
}
