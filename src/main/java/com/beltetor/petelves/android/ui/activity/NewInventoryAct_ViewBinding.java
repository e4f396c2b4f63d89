/*
 * Binds NewInventoryAct's annotated fields to views found under a root view. It routes taps on the
 * back, zhidanren, save and pandianweizhi views to target.onClick through debounced listeners.
 * Each lookup is required and throws if the id is missing from the layout, so binding must happen
 * after the content view is set. unbind clears the fields and listeners and may be called only
 * once.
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

public class NewInventoryAct_ViewBinding implements Unbinder {
  private NewInventoryAct target;

  /**
   * The clickable views are kept here so that unbind can remove their listeners after the target's
   * fields have been nulled.
   */
  private View viewIvBackBtn;
  private View viewTvZhidanren;
  private View viewTvSave;
  private View viewTvPandianweizhi;

  @UiThread
  public NewInventoryAct_ViewBinding(NewInventoryAct target) {
    // Uses the window's decor view as the search root, so views anywhere in the activity's layout
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewInventoryAct_ViewBinding(final NewInventoryAct target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'ivBackBtn' and method 'onClick'");
    target.ivBackBtn = Utils.castView(view, R.id.iv_backBtn, "field 'ivBackBtn'", ImageView.class);
    viewIvBackBtn = view;
    // The debouncing listener ignores a tap that arrives while the previous one is still being
    // dispatched, so a fast double tap on save leads to a single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvActTitle = Utils.findRequiredViewAsType(source, R.id.tv_act_title, "field 'tvActTitle'", TextView.class);
    target.tvActBtn = Utils.findRequiredViewAsType(source, R.id.tv_act_btn, "field 'tvActBtn'", TextView.class);
    target.ivCollBtn = Utils.findRequiredViewAsType(source, R.id.iv_collBtn, "field 'ivCollBtn'", ImageView.class);
    target.ivBtn = Utils.findRequiredViewAsType(source, R.id.iv_Btn, "field 'ivBtn'", ImageView.class);
    // vView is bound as a plain View, so no cast check is made.
    target.vView = Utils.findRequiredView(source, R.id.v_view, "field 'vView'");
    target.etMingcheng = Utils.findRequiredViewAsType(source, R.id.et_mingcheng, "field 'etMingcheng'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_zhidanren, "field 'tv_zhidanren' and method 'onClick'");
    target.tv_zhidanren = Utils.castView(view, R.id.tv_zhidanren, "field 'tv_zhidanren'", TextView.class);
    viewTvZhidanren = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etBeizhu = Utils.findRequiredViewAsType(source, R.id.et_beizhu, "field 'etBeizhu'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    viewTvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pandianweizhi, "field 'tv_pandianweizhi' and method 'onClick'");
    target.tv_pandianweizhi = Utils.castView(view, R.id.tv_pandianweizhi, "field 'tv_pandianweizhi'", TextView.class);
    viewTvPandianweizhi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_pdr = Utils.findRequiredViewAsType(source, R.id.tv_pdr, "field 'tv_pdr'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewInventoryAct target = this.target;
    // A second call throws because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the bound views.
    target.ivBackBtn = null;
    target.tvActTitle = null;
    target.tvActBtn = null;
    target.ivCollBtn = null;
    target.ivBtn = null;
    target.vView = null;
    target.etMingcheng = null;
    target.tv_zhidanren = null;
    target.etBeizhu = null;
    target.tvSave = null;
    target.tv_pandianweizhi = null;
    target.tv_pdr = null;

    // Removing the listeners breaks the link from each view back to the activity through the
    // listener's captured target.
    viewIvBackBtn.setOnClickListener(null);
    viewIvBackBtn = null;
    viewTvZhidanren.setOnClickListener(null);
    viewTvZhidanren = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
    viewTvPandianweizhi.setOnClickListener(null);
    viewTvPandianweizhi = null;
  }
}
