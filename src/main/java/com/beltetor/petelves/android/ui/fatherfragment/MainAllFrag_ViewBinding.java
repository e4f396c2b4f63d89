/*
 * Fills MainAllFrag's two view fields from the given root view by id, and clears them again on
 * unbind. unbind may run only once; a second call throws IllegalStateException.
 */
package com.beltetor.petelves.android.ui.fatherfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.app.FragmentTabHost;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.views.CustomViewPage;

public class MainAllFrag_ViewBinding implements Unbinder {
  private MainAllFrag target;

  @UiThread
  public MainAllFrag_ViewBinding(MainAllFrag target, View source) {
    this.target = target;

    // The lookup fails with an error naming the field if the id is missing or the view has a
    // different type.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'viewPager'", CustomViewPage.class);
    target.tabHost = Utils.findRequiredViewAsType(source, R.id.tabhost, "field 'tabHost'", FragmentTabHost.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainAllFrag target = this.target;
    // Because target is cleared just below, any later unbind call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the bound views.
    target.viewPager = null;
    target.tabHost = null;
  }
}
