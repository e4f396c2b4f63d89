/*
 * Binds QuickCashAct's screen: scan and receivables buttons, a member area with image, name, phone
 * and delete icon, the back button, a remarks text, input and result displays, and a keypad of
 * digit, point, clear, add and delete keys. Twenty views get debouncing listeners that all call
 * the activity's single onClick, so the activity must dispatch on the view it is given. Those
 * twenty are also kept here so that unbind() can remove their listeners after it has nulled all
 * twenty-six activity fields.
 */
package com.beltetor.petelves.android.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.petelves.android.R;

/**
 * Binds QuickCashAct's views and sends their clicks to target.onClick;
 * unbind() releases them again.
 */
public class QuickCashAct_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which uses null to detect a second call.
   */
  private QuickCashAct target;

  /**
   * One handle per clickable view, read only by unbind(); the six display-only views (member
   * image, name, phone, title, input and result text) have none.
   */
  private View ibScanBtnView;
  private View bReceivablesBtnView;
  private View ivVipDelView;
  private View ivBackBtnView;
  private View llSetVipView;
  private View tvRemarksView;
  private View delBtnView;
  private View addBtnView;
  /**
   * Keypad handles follow the layout ids rather than the activity's fields; for example
   * zeroBtnView holds the view stored in mZeroButton.
   */
  private View zeroBtnView;
  private View cBtnView;
  private View pointBtnView;
  private View oneBtnView;
  private View twoBtnView;
  private View threeBtnView;
  private View fourBtnView;
  private View fiveBtnView;
  private View sixBtnView;
  private View sevenBtnView;
  private View eightBtnView;
  private View nineBtnView;

  @UiThread
  public QuickCashAct_ViewBinding(QuickCashAct target) {
    // Every id is searched under the decor view, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuickCashAct_ViewBinding(final QuickCashAct target, View source) {
    this.target = target;

    View view;
    // A missing id throws with this description, and castView throws if the view is not an
    // ImageButton, so the layout and the field type must agree.
    view = Utils.findRequiredView(source, R.id.ib_scanBtn, "field 'ib_scanBtn' and method 'onClick'");
    target.ib_scanBtn = Utils.castView(view, R.id.ib_scanBtn, "field 'ib_scanBtn'", ImageButton.class);
    ibScanBtnView = view;
    // The listener passes the clicked view through unchanged, so onClick sees the pressed widget
    // itself and must compare ids or references to branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Declared as a Button; any other widget type at this id makes castView throw.
    view = Utils.findRequiredView(source, R.id.b_receivablesBtn, "field 'b_receivablesBtn' and method 'onClick'");
    target.b_receivablesBtn = Utils.castView(view, R.id.b_receivablesBtn, "field 'b_receivablesBtn'", Button.class);
    bReceivablesBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The member image is only shown; the delete icon bound next takes the clicks.
    target.iv_vipImg = Utils.findRequiredViewAsType(source, R.id.iv_vipImg, "field 'iv_vipImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_vipDel, "field 'iv_vipDel' and method 'onClick'");
    target.iv_vipDel = Utils.castView(view, R.id.iv_vipDel, "field 'iv_vipDel'", ImageView.class);
    ivVipDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_vipName = Utils.findRequiredViewAsType(source, R.id.tv_vipName, "field 'tv_vipName'", TextView.class);
    target.tv_vipPhone = Utils.findRequiredViewAsType(source, R.id.tv_vipPhone, "field 'tv_vipPhone'", TextView.class);
    // Binding runs top to bottom, so an exception here leaves the earlier fields already set and
    // their listeners already attached.
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
    target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
    ivBackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_act_title = Utils.findRequiredViewAsType(source, R.id.tv_act_title, "field 'tv_act_title'", TextView.class);
    // The member row is clickable as a whole LinearLayout, and onClick has to tell it apart from
    // the delete icon.
    view = Utils.findRequiredView(source, R.id.ll_setVip, "field 'll_setVip' and method 'onClick'");
    target.ll_setVip = Utils.castView(view, R.id.ll_setVip, "field 'll_setVip'", LinearLayout.class);
    llSetVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A TextView that also takes clicks, so it is both stored on the activity and kept as a
    // listener handle.
    view = Utils.findRequiredView(source, R.id.tv_remarks, "field 'tv_remarks' and method 'onClick'");
    target.tv_remarks = Utils.castView(view, R.id.tv_remarks, "field 'tv_remarks'", TextView.class);
    tvRemarksView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The ids differ from the field names (show_input_tv versus mShowInputTv); the description
    // uses the field name, so a failure is reported by field.
    target.mShowInputTv = Utils.findRequiredViewAsType(source, R.id.show_input_tv, "field 'mShowInputTv'", TextView.class);
    target.mShowResultTv = Utils.findRequiredViewAsType(source, R.id.show_result_tv, "field 'mShowResultTv'", TextView.class);
    // The keypad begins here; each key's id, such as del_btn, differs from its field, and every
    // key needs both a listener and a retained handle.
    view = Utils.findRequiredView(source, R.id.del_btn, "field 'mDelBtn' and method 'onClick'");
    target.mDelBtn = Utils.castView(view, R.id.del_btn, "field 'mDelBtn'", ImageButton.class);
    delBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_btn, "field 'mAddBtn' and method 'onClick'");
    target.mAddBtn = Utils.castView(view, R.id.add_btn, "field 'mAddBtn'", Button.class);
    addBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zero_btn, "field 'mZeroButton' and method 'onClick'");
    target.mZeroButton = Utils.castView(view, R.id.zero_btn, "field 'mZeroButton'", Button.class);
    zeroBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.c_btn, "field 'mCBtn' and method 'onClick'");
    target.mCBtn = Utils.castView(view, R.id.c_btn, "field 'mCBtn'", Button.class);
    cBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field name mPointtn is used as it stands in both the cast and the error text, so
    // renaming it in the activity means renaming it here too.
    view = Utils.findRequiredView(source, R.id.point_btn, "field 'mPointtn' and method 'onClick'");
    target.mPointtn = Utils.castView(view, R.id.point_btn, "field 'mPointtn'", Button.class);
    pointBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each digit has its own listener instance, but ButterKnife's debouncing is shared across
    // them, so a different key tapped during dispatch of the previous click can also be dropped.
    view = Utils.findRequiredView(source, R.id.one_btn, "field 'mOnebtn' and method 'onClick'");
    target.mOnebtn = Utils.castView(view, R.id.one_btn, "field 'mOnebtn'", Button.class);
    oneBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.two_btn, "field 'mTwoBtn' and method 'onClick'");
    target.mTwoBtn = Utils.castView(view, R.id.two_btn, "field 'mTwoBtn'", Button.class);
    twoBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.three_btn, "field 'mThreeBtn' and method 'onClick'");
    target.mThreeBtn = Utils.castView(view, R.id.three_btn, "field 'mThreeBtn'", Button.class);
    threeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.four_btn, "field 'mFourBtn' and method 'onClick'");
    target.mFourBtn = Utils.castView(view, R.id.four_btn, "field 'mFourBtn'", Button.class);
    fourBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.five_btn, "field 'mFiveBtn' and method 'onClick'");
    target.mFiveBtn = Utils.castView(view, R.id.five_btn, "field 'mFiveBtn'", Button.class);
    fiveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.six_btn, "field 'mSixBtn' and method 'onClick'");
    target.mSixBtn = Utils.castView(view, R.id.six_btn, "field 'mSixBtn'", Button.class);
    sixBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.seven_btn, "field 'mSevenBtn' and method 'onClick'");
    target.mSevenBtn = Utils.castView(view, R.id.seven_btn, "field 'mSevenBtn'", Button.class);
    sevenBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.eight_btn, "field 'mEightBtn' and method 'onClick'");
    target.mEightBtn = Utils.castView(view, R.id.eight_btn, "field 'mEightBtn'", Button.class);
    eightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nine_btn, "field 'mNineBtn' and method 'onClick'");
    target.mNineBtn = Utils.castView(view, R.id.nine_btn, "field 'mNineBtn'", Button.class);
    nineBtnView = view;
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
    QuickCashAct target = this.target;
    // The first call nulls target before clearing anything else, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, code in the activity that touches any of these twenty-six fields gets null, and
    // the activity no longer holds the views.
    target.ib_scanBtn = null;
    target.b_receivablesBtn = null;
    target.iv_vipImg = null;
    target.iv_vipDel = null;
    target.tv_vipName = null;
    target.tv_vipPhone = null;
    target.iv_backBtn = null;
    target.tv_act_title = null;
    target.ll_setVip = null;
    target.tv_remarks = null;
    target.mShowInputTv = null;
    target.mShowResultTv = null;
    target.mDelBtn = null;
    target.mAddBtn = null;
    target.mZeroButton = null;
    target.mCBtn = null;
    target.mPointtn = null;
    target.mOnebtn = null;
    target.mTwoBtn = null;
    target.mThreeBtn = null;
    target.mFourBtn = null;
    target.mFiveBtn = null;
    target.mSixBtn = null;
    target.mSevenBtn = null;
    target.mEightBtn = null;
    target.mNineBtn = null;

    // Removing each listener drops its captured reference to the activity; none of these handles
    // can be null here, because a constructor that throws leaves no binding to unbind.
    ibScanBtnView.setOnClickListener(null);
    ibScanBtnView = null;
    bReceivablesBtnView.setOnClickListener(null);
    bReceivablesBtnView = null;
    ivVipDelView.setOnClickListener(null);
    ivVipDelView = null;
    ivBackBtnView.setOnClickListener(null);
    ivBackBtnView = null;
    llSetVipView.setOnClickListener(null);
    llSetVipView = null;
    tvRemarksView.setOnClickListener(null);
    tvRemarksView = null;
    delBtnView.setOnClickListener(null);
    delBtnView = null;
    addBtnView.setOnClickListener(null);
    addBtnView = null;
    zeroBtnView.setOnClickListener(null);
    zeroBtnView = null;
    cBtnView.setOnClickListener(null);
    cBtnView = null;
    pointBtnView.setOnClickListener(null);
    pointBtnView = null;
    oneBtnView.setOnClickListener(null);
    oneBtnView = null;
    twoBtnView.setOnClickListener(null);
    twoBtnView = null;
    threeBtnView.setOnClickListener(null);
    threeBtnView = null;
    fourBtnView.setOnClickListener(null);
    fourBtnView = null;
    fiveBtnView.setOnClickListener(null);
    fiveBtnView = null;
    sixBtnView.setOnClickListener(null);
    sixBtnView = null;
    sevenBtnView.setOnClickListener(null);
    sevenBtnView = null;
    eightBtnView.setOnClickListener(null);
    eightBtnView = null;
    // After the last listener is removed, neither this binding nor the activity's bound fields
    // refer to the layout.
    nineBtnView.setOnClickListener(null);
    nineBtnView = null;
  }
}
