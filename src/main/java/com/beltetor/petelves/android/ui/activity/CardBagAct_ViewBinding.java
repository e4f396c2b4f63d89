/*
 * Connects a CardBagAct to the views of its window and later releases them. The constructor finds
 * each required view by id under the source view and stores it in the activity's field. It also
 * gives the back button and the second image button a debounced click listener that forwards to
 * target.onClick. Those two clickable views are kept in this binder so unbind can detach their
 * listeners. unbind works only once: it clears target first, then nulls every bound field and both
 * listeners.
 */
package com.beltetor.petelves.android.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.views.SlideRecyclerView;
import com.beltetor.petelves.android.views.VerticalSwipeRefreshLayout;

public class CardBagAct_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private CardBagAct target;

  /**
   * Back button view, kept only so unbind can remove its click listener.
   */
  private View view2131690551;

  /**
   * Second image button view, kept for the same reason as the back button.
   */
  private View view2131690555;

  @UiThread
  public CardBagAct_ViewBinding(CardBagAct target) {
    // Searches the window's decor view, so ids are looked up across the whole activity layout. A
    // required view that is absent throws, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardBagAct_ViewBinding(final CardBagAct target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
    target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
    view2131690551 = view;
    // The debouncing listener drops a click that arrives before the previous one has been
    // released, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_act_title = Utils.findRequiredViewAsType(source, R.id.tv_act_title, "field 'tv_act_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_Btn, "field 'iv_Btn' and method 'onClick'");
    target.iv_Btn = Utils.castView(view, R.id.iv_Btn, "field 'iv_Btn'", ImageView.class);
    view2131690555 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", RadioGroup.class);
    target.rb_btn1 = Utils.findRequiredViewAsType(source, R.id.rb_btn1, "field 'rb_btn1'", RadioButton.class);
    target.rb_btn2 = Utils.findRequiredViewAsType(source, R.id.rb_btn2, "field 'rb_btn2'", RadioButton.class);
    target.null_view = Utils.findRequiredViewAsType(source, R.id.null_view, "field 'null_view'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SlideRecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'", VerticalSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardBagAct target = this.target;
    // A repeated call fails here rather than silently nulling fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_backBtn = null;
    target.tv_act_title = null;
    target.iv_Btn = null;
    target.group = null;
    target.rb_btn1 = null;
    target.rb_btn2 = null;
    target.null_view = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;

    // Listeners are removed so the views stop holding the anonymous listener, which references the
    // activity.
    view2131690551.setOnClickListener(null);
    view2131690551 = null;
    view2131690555.setOnClickListener(null);
    view2131690555 = null;
  }
}
