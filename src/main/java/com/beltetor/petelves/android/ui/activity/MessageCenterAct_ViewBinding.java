/*
 * Binds the message center activity's back and edit buttons, title, empty-state view, sliding
 * recycler and refresh layout to its fields. Clicks on both buttons go through debounced listeners
 * to the activity's onClick. The constructor expects every id to be present in the layout and
 * every view to match its field's type. The two clickable views are also kept here so that unbind,
 * allowed only once, can detach their listeners after it has cleared the activity's fields.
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
import com.beltetor.petelves.android.views.SlideRecyclerView;
import com.beltetor.petelves.android.views.VerticalSwipeRefreshLayout;

public class MessageCenterAct_ViewBinding implements Unbinder {
  private MessageCenterAct target;

  /**
   * Kept so that unbind can still reach these views to remove their listeners.
   */
  private View iv_backBtn_view;
  private View iv_Btn_view;

  @UiThread
  public MessageCenterAct_ViewBinding(MessageCenterAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageCenterAct_ViewBinding(final MessageCenterAct target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
    target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
    iv_backBtn_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_Btn, "field 'iv_Btn' and method 'onClick'");
    target.iv_Btn = Utils.castView(view, R.id.iv_Btn, "field 'iv_Btn'", ImageView.class);
    iv_Btn_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_act_title = Utils.findRequiredViewAsType(source, R.id.tv_act_title, "field 'tv_act_title'", TextView.class);
    target.null_view = Utils.findRequiredViewAsType(source, R.id.null_view, "field 'null_view'", LinearLayout.class);
    // Cast to SlideRecyclerView because the activity calls its closeMenu.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SlideRecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'", VerticalSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageCenterAct target = this.target;
    // A repeated unbind throws because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.iv_backBtn = null;
    target.iv_Btn = null;
    target.tv_act_title = null;
    target.null_view = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;

    // Detaching the listeners stops these views from holding the activity through the anonymous
    // listeners.
    iv_backBtn_view.setOnClickListener(null);
    iv_backBtn_view = null;
    iv_Btn_view.setOnClickListener(null);
    iv_Btn_view = null;
  }
}
