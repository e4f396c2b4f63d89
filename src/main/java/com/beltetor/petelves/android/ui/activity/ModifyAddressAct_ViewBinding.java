/*
 * Binds a ModifyAddressAct form: title, back button, action button, name, phone and address
 * inputs, and a region button, storing each in the activity. Only the back, action and region
 * buttons forward clicks to the activity's onClick; the inputs get no listeners. Each required
 * lookup throws if its id is absent or the view has another type. unbind nulls all seven fields,
 * detaches the three listeners, and throws if called twice.
 */
package com.beltetor.petelves.android.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.utils.PhoneNumberEditText;

/**
 * Binds ModifyAddressAct's views and sends their clicks to target.onClick;
 * unbind() releases them again.
 */
public class ModifyAddressAct_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that to reject a second call.
   */
  private ModifyAddressAct target;

  /**
   * These are the views that carry listeners. They are held so unbind can detach them after the
   * activity's fields are gone.
   */
  private View ivBackBtnView;
  private View tvActBtnView;
  private View tvRegionBtnView;

  @UiThread
  public ModifyAddressAct_ViewBinding(ModifyAddressAct target) {
    // This searches the whole window, so the content view must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyAddressAct_ViewBinding(final ModifyAddressAct target, View source) {
    this.target = target;

    View view;
    target.tv_act_title = Utils.findRequiredViewAsType(source, R.id.tv_act_title, "field 'tv_act_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
    target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
    ivBackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_act_btn is a TextView given a click listener, so it acts as a button and its taps reach
    // the same onClick as the back button.
    view = Utils.findRequiredView(source, R.id.tv_act_btn, "field 'tv_act_btn' and method 'onClick'");
    target.tv_act_btn = Utils.castView(view, R.id.tv_act_btn, "field 'tv_act_btn'", TextView.class);
    tvActBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    // The phone input is cast to PhoneNumberEditText, so the layout must use that class, or a
    // subclass, at this id or binding throws.
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", PhoneNumberEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_regionBtn, "field 'tv_regionBtn' and method 'onClick'");
    target.tv_regionBtn = Utils.castView(view, R.id.tv_regionBtn, "field 'tv_regionBtn'", TextView.class);
    tvRegionBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The address input is bound last; lookups are independent, so order only matters for which
    // fields are already set if one throws.
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyAddressAct target = this.target;
    // target is null only after a previous unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_act_title = null;
    target.iv_backBtn = null;
    target.tv_act_btn = null;
    target.et_name = null;
    target.et_phone = null;
    target.tv_regionBtn = null;
    target.et_address = null;

    // Detaching the three listeners breaks each view's reference to a listener that captures the
    // activity.
    ivBackBtnView.setOnClickListener(null);
    ivBackBtnView = null;
    tvActBtnView.setOnClickListener(null);
    tvActBtnView = null;
    tvRegionBtnView.setOnClickListener(null);
    tvRegionBtnView = null;
  }
}
