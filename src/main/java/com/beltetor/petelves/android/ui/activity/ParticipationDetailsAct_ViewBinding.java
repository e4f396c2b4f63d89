/*
 * Binds ParticipationDetailsAct's four views by id and forwards back-button clicks to its onClick.
 * unbind nulls those fields and detaches the listener.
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

public class ParticipationDetailsAct_ViewBinding implements Unbinder {
  private ParticipationDetailsAct target;

  /**
   * Held so unbind can detach the click listener after the fields are nulled.
   */
  private View backBtnView;

  @UiThread
  public ParticipationDetailsAct_ViewBinding(ParticipationDetailsAct target) {
    // Looks views up from the activity's decor view, so its content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParticipationDetailsAct_ViewBinding(final ParticipationDetailsAct target, View source) {
    this.target = target;

    View view;
    // Fails with a message naming the field and method if the layout has no back button id.
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
    target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_act_title = Utils.findRequiredViewAsType(source, R.id.tv_act_title, "field 'tv_act_title'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.ll_contentView = Utils.findRequiredViewAsType(source, R.id.ll_contentView, "field 'll_contentView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParticipationDetailsAct target = this.target;
    // Guards against a second unbind; the binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_backBtn = null;
    target.tv_act_title = null;
    target.tv_num = null;
    target.ll_contentView = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
