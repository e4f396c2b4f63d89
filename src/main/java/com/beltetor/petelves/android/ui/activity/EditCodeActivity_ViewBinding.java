/*
 * Binds an EditCodeActivity's views to its fields and sends back-button clicks to the activity's
 * onClick, then undoes both in unbind. The constructor looks up each view by id under a root view
 * and fails with an exception if any required view is missing or of the wrong type. It keeps the
 * back button in view7f080146 so unbind can detach its listener. unbind works once per binding; a
 * second call throws.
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

public class EditCodeActivity_ViewBinding implements Unbinder {
  private EditCodeActivity target;

  /**
   * Kept only so unbind can remove the click listener set on the back button.
   */
  private View view7f080146;

  @UiThread
  public EditCodeActivity_ViewBinding(EditCodeActivity target) {
    // Uses the window's decor view as the root for every lookup, so the activity's content view
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditCodeActivity_ViewBinding(final EditCodeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'ivBackBtn' and method 'onClick'");
    target.ivBackBtn = Utils.castView(view, R.id.iv_backBtn, "field 'ivBackBtn'", ImageView.class);
    view7f080146 = view;
    // DebouncingOnClickListener passes a click on to doClick and drops clicks that arrive before
    // it re-enables itself, so a fast double tap reaches onClick once.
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
    target.vView = Utils.findRequiredView(source, R.id.v_view, "field 'vView'");
    target.etEdit = Utils.findRequiredViewAsType(source, R.id.et_edit, "field 'etEdit'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditCodeActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackBtn = null;
    target.tvActTitle = null;
    target.tvActBtn = null;
    target.ivCollBtn = null;
    target.ivBtn = null;
    target.vView = null;
    target.etEdit = null;

    // Removing the listener drops the anonymous listener's reference to target, so the view no
    // longer holds the activity.
    view7f080146.setOnClickListener(null);
    view7f080146 = null;
  }
}
