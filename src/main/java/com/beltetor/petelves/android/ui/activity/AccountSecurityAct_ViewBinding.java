/*
 * Connects AccountSecurityAct's annotated fields to the views in its layout and sends clicks from
 * four of them to the activity's onClick. The constructor looks up each view by id and stores it
 * on the target. It also keeps its own reference to every clickable view, so unbind can later
 * detach those listeners. unbind works once: it clears the target's fields and the listeners, and
 * a second call throws.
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

public class AccountSecurityAct_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; the null value is what marks the bindings as
   * cleared.
   */
  private AccountSecurityAct target;

  /**
   * These are kept apart from the target's fields so unbind can still detach listeners after it
   * has nulled those fields.
   */
  private View tv_bindPhoneBtnView;
  private View ll_modifyPassView;
  private View iv_backBtnView;
  private View tv_mailboxBtnView;

  @UiThread
  public AccountSecurityAct_ViewBinding(AccountSecurityAct target) {
    // With only the activity given, lookups start from its window's decor view, so the layout must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountSecurityAct_ViewBinding(final AccountSecurityAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent under source; the description string is used
    // in that error message.
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
    // castView throws if the found view is not an ImageView, so the layout type for this id must
    // match.
    target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
    iv_backBtnView = view;
    // DebouncingOnClickListener drops a click that arrives before it is re-enabled after the
    // previous one, so a quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are found and typed in one call, and no local reference to
    // them is kept.
    target.tv_act_title = Utils.findRequiredViewAsType(source, R.id.tv_act_title, "field 'tv_act_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bindPhoneBtn, "field 'tv_bindPhoneBtn' and method 'onClick'");
    target.tv_bindPhoneBtn = Utils.castView(view, R.id.tv_bindPhoneBtn, "field 'tv_bindPhoneBtn'", TextView.class);
    tv_bindPhoneBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_bindPhone = Utils.findRequiredViewAsType(source, R.id.tv_bindPhone, "field 'tv_bindPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_modifyPass, "field 'll_modifyPass' and method 'onClick'");
    target.ll_modifyPass = Utils.castView(view, R.id.ll_modifyPass, "field 'll_modifyPass'", LinearLayout.class);
    ll_modifyPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mailboxBtn, "field 'tv_mailboxBtn' and method 'onClick'");
    target.tv_mailboxBtn = Utils.castView(view, R.id.tv_mailboxBtn, "field 'tv_mailboxBtn'", TextView.class);
    tv_mailboxBtnView = view;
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
    AccountSecurityAct target = this.target;
    // A second unbind reaches this throw because the first call set target to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_backBtn = null;
    target.tv_act_title = null;
    target.tv_bindPhoneBtn = null;
    target.tv_bindPhone = null;
    target.ll_modifyPass = null;
    target.tv_mailboxBtn = null;

    // Removing the listeners stops these views from calling onClick on an activity that has been
    // unbound.
    iv_backBtnView.setOnClickListener(null);
    iv_backBtnView = null;
    tv_bindPhoneBtnView.setOnClickListener(null);
    tv_bindPhoneBtnView = null;
    ll_modifyPassView.setOnClickListener(null);
    ll_modifyPassView = null;
    tv_mailboxBtnView.setOnClickListener(null);
    tv_mailboxBtnView = null;
  }
}
