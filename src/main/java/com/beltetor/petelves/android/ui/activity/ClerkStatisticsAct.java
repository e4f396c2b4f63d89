/*
 * Shows per-employee sales and commission totals for a chosen year, month or day, with a paged
 * employee list below. Every request carries the period and time fields. They start at the current
 * month and are replaced through the time-choice dialog. Each successful response updates both
 * totals and appends to or replaces the list. Pull-to-refresh and a new time choice both reset the
 * page counter and reload, while scrolling to the end schedules the next page. Tapping a total
 * opens a dialog with the formatted amount. Tapping an employee opens ClerkSalesDetailsAct with
 * that employee's id and the current period and time.
 */
package com.beltetor.petelves.android.ui.activity;

import android.bluetooth.BluetoothSocket;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.base.BaseActivity;
import com.beltetor.petelves.android.base.BaseApplication;
import com.beltetor.petelves.android.db.PreferencesUtils;
import com.beltetor.petelves.android.dialog.DialogUtils;
import com.beltetor.petelves.android.dialog.StatisticsTimeChoiceDialog;
import com.beltetor.petelves.android.http.RetrofitManager;
import com.beltetor.petelves.android.http.SubscriberOnNextListener;
import com.beltetor.petelves.android.http.api.UserApiService;
import com.beltetor.petelves.android.http.subscriber.ProgressSubscriber;
import com.beltetor.petelves.android.http.transformers.HttpResultFunc;
import com.beltetor.petelves.android.http.transformers.TransformUtils;
import com.beltetor.petelves.android.ui.adapter.EmployeeCommissionAda;
import com.beltetor.petelves.android.ui.entity.EmployeeCommissionBean;
import com.beltetor.petelves.android.ui.listener.EndlessRecyclerOnScrollListener;
import com.beltetor.petelves.android.utils.AppManager;
import com.beltetor.petelves.android.utils.CustomToast;
import com.beltetor.petelves.android.utils.DateUtilsl;
import com.beltetor.petelves.android.utils.DensityUtil;
import com.beltetor.petelves.android.utils.StringUtils;
import com.beltetor.petelves.android.utils.SystemUtil;
import com.beltetor.petelves.android.views.VerticalSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 店员销售统计界面
 */
public class ClerkStatisticsAct extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        EmployeeCommissionAda.OnItemClickListener {
  @BindView(R.id.iv_backBtn) ImageView iv_backBtn;
  @BindView(R.id.tv_act_title) TextView tv_act_title;
  @BindView(R.id.tv_view1) TextView tv_view1;
  @BindView(R.id.tv_price1) TextView tv_price1;
  @BindView(R.id.tv_view2) TextView tv_view2;
  @BindView(R.id.tv_price2) TextView tv_price2;
  @BindView(R.id.recyclerView) RecyclerView recyclerView;
  @BindView(R.id.swiperefreshlayout) VerticalSwipeRefreshLayout swipeRefreshLayout;
  @BindView(R.id.tv_selTime) TextView tv_selTime;
  @BindView(R.id.ll_btn1) LinearLayout ll_btn1;
  @BindView(R.id.ll_btn2) LinearLayout ll_btn2;
  @BindView(R.id.null_view) LinearLayout null_view;

  /**
   * Intent extras; only the title is read from them.
   */
  Bundle bundle;
  private List<EmployeeCommissionBean.ContentBean.EmployeeCommissionListBean> mList = new ArrayList<>();
  private EmployeeCommissionAda mAdapter;
  /**
   * Raw totals from the last response, kept for the amount dialogs opened from the two buttons.
   */
  private double price1;
  private double price2;
  /**
   * Last page requested; 0 means none yet, so the first getPage call yields 1.
   */
  private int page = 0;
  /**
   * Record count reported by the server, compared with the mList size to decide whether another
   * page exists.
   */
  private int total = 0;
  /**
   * Sent with every request and passed on to the detail screen; changed only through the
   * time-choice dialog.
   */
  private String period = "month";
  private String time = DateUtilsl.getYearTime() + "-" + DateUtilsl.getMonthTime();
  /**
   * One timer for delayed load-more requests, cancelled in onDestroy so no pending task runs after
   * the screen is gone.
   */
  private final Timer loadMoreTimer = new Timer();

  @Override protected int initRootView() {
    return R.layout.lay_clerk_statistics;
  }

  @Override protected void initTitle() {
    bundle = getIntent().getExtras();
    tv_act_title.setText(bundle.getString("title"));
  }

  @Override protected void initViews() {
    // Shows the same year-month value that time starts with, so the dialog opens on the period
    // being displayed.
    tv_selTime.setText(DateUtilsl.getYearTime() + "-" + DateUtilsl.getMonthTime());
    swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#333333"));
  }

  @Override protected void initData() {
    getContensDatas(true);
  }

  public void getContensDatas(final boolean isClear) {
    if (SystemUtil.isNetworkConnect(this)) {
      Map<String, Object> params = new HashMap<>();
      params.put("period", period);
      params.put("time", time);
      // getPage increments before returning, so this both advances and reads the counter.
      params.put("page", getPage());
      params.put("page_size", 10);
      RetrofitManager.createService(UserApiService.class)
          .getEmployeeCommission(PreferencesUtils.getU_KEY(), params)
          .onErrorResumeNext(new HttpResultFunc())
          .compose(TransformUtils.defaultSchedulers())
          .compose(bindToLifecycle())
          .subscribe(new ProgressSubscriber<EmployeeCommissionBean>(new SubscriberOnNextListener<EmployeeCommissionBean>() {
            @Override public void onNext(EmployeeCommissionBean bean) {
              if (BaseApplication.getInstance().interfaceState(ClerkStatisticsAct.this, bean.getStatus(), bean.getMsg())) {
                price1 = bean.getContent().getTotal_amount();
                price2 = bean.getContent().getTotal_commission();
                // A negative amount has a minus sign in its string form. The sign moves to the
                // currency prefix and the absolute value is formatted, so -12.5 shows as the
                // prefix "-¥" followed by the formatted 12.5.
                if (String.valueOf(bean.getContent().getTotal_amount()).contains("-")) {
                  tv_view1.setText("-¥");
                  tv_price1.setText(StringUtils.conversion(Double.parseDouble(String.valueOf(bean.getContent().getTotal_amount()).replaceAll("-", ""))));
                } else {
                  tv_view1.setText("¥");
                  tv_price1.setText(StringUtils.conversion(bean.getContent().getTotal_amount()));
                }
                // Same sign handling for the commission total.
                if (String.valueOf(bean.getContent().getTotal_commission()).contains("-")) {
                  tv_view2.setText("-¥");
                  tv_price2.setText(StringUtils.conversion(Double.parseDouble(String.valueOf(bean.getContent().getTotal_commission()).replaceAll("-", ""))));
                } else {
                  tv_view2.setText("¥");
                  tv_price2.setText(StringUtils.conversion(bean.getContent().getTotal_commission()));
                }
                // A refresh (isClear) replaces the list contents; a load-more appends to them.
                if (isClear && mList.size() > 0) {
                  mList.clear();
                }
                total = bean.getContent().getCount();
                mList.addAll(bean.getContent().getEmployee_commission_list());
                setAdapter();
              }
            }

            // A failed load-more rolls the counter back so the same page is asked for again. The
            // refresh indicator is stopped here because setAdapter is not reached on failure.
            @Override public void onError(Throwable e) {
              CustomToast.INSTANCE.showToast(ClerkStatisticsAct.this, "获取统计数据失败!请重试");
              if (!isClear) {
                page--;
              }
              if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
              }
            }
          }, ClerkStatisticsAct.this, getString(R.string.web_loading), true));
    }
  }

  /**
   * Shows the list when it has entries and the empty view otherwise. The layout manager and
   * adapter are created on the first non-empty result, and later results only notify the existing
   * adapter. Any running refresh indicator is stopped at the end.
   */
  public void setAdapter() {
    if (mList.size() > 0) {
      initAinm(recyclerView);
      null_view.setVisibility(View.GONE);
      recyclerView.setVisibility(View.VISIBLE);
      if (mAdapter == null) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new EmployeeCommissionAda(this, DensityUtil.getWindowWidth(this), mList);
        mAdapter.setOnItemClickListener(this);
        runOnUiThread(new Runnable() {
          @Override public void run() {
            recyclerView.setAdapter(mAdapter);
          }
        });
      } else {
        runOnUiThread(new Runnable() {
          @Override public void run() {
            mAdapter.notifyDataSetChanged();
          }
        });
      }
    } else {
      null_view.setVisibility(View.VISIBLE);
      recyclerView.setVisibility(View.GONE);
    }
    if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
      swipeRefreshLayout.setRefreshing(false);
    }
  }

  /**
   * Pre-increments the counter: page 0 gives 1, then 2, and so on.
   */
  protected int getPage() {
    return ++page;
  }

  /**
   * Resets the counter so the next getPage returns 1.
   */
  public void initializationPage() {
    page = 0;
  }

  @Override protected void initListener() {
    swipeRefreshLayout.setOnRefreshListener(this);
    recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
      // Marks the footer as loading. If fewer records are held than total, the next page is
      // fetched on the UI thread after 500 ms; otherwise the footer is marked as ended. With a
      // total of 15 and 10 held, page 2 is requested.
      @Override public void onLoadMore() {
        mAdapter.setLoadState(mAdapter.LOADING);
        if (mList.size() < total) {
          loadMoreTimer.schedule(new TimerTask() {
            @Override public void run() {
              runOnUiThread(new Runnable() {
                @Override public void run() {
                  getContensDatas(false);
                  mAdapter.setLoadState(mAdapter.LOADING_COMPLETE);
                }
              });
            }
          }, 500);
        } else {
          mAdapter.setLoadState(mAdapter.LOADING_END);
        }
      }
    });
  }

  @Override protected void onDestroy() {
    loadMoreTimer.cancel();
    super.onDestroy();
  }

  /**
   * Opens a dialog with the given title and an amount that is already formatted.
   */
  public void priceDisplay(String title, String price) {
    DialogUtils.getInstance().showPriceDisplayDialog(this, title, price);
  }

  @Override @OnClick({ R.id.iv_backBtn, R.id.ll_btn1, R.id.ll_btn2, R.id.tv_selTime }) public void onClick(View v) {
    switch (v.getId()) {
      case R.id.iv_backBtn:
        AppManager.getInstance().finishActivity(ClerkStatisticsAct.class);
        break;
      case R.id.ll_btn1:
        // The two total areas show the stored raw totals, formatted by StringUtils.formatPrice.
        priceDisplay("总销售额", StringUtils.formatPrice(price1));
        break;
      case R.id.ll_btn2:
        priceDisplay("总提成", StringUtils.formatPrice(price2));
        break;
      case R.id.tv_selTime:
        // The dialog starts from the text now in the time field. The chosen value becomes time,
        // and its length selects the period.
        DialogUtils.getInstance().showStatisticsTimeChoiceDialog(ClerkStatisticsAct.this, tv_selTime.getText().toString(), true, new StatisticsTimeChoiceDialog.StatisticsTimeChoiceListener() {
          @Override public void onOKBtnClick(String ok) {
            tv_selTime.setText(ok);
            time = ok;
            // Four characters or fewer gives year, five to seven gives month, and anything longer
            // gives day, so a 7-character year-dash-month value gives month.
            if (ok.length() <= 4) {
              period = "year";
            } else if (ok.length() > 4 && ok.length() <= 7) {
              period = "month";
            } else {
              period = "day";
            }
            // Reloads from page 1 with the new period and time, or only stops the indicator when
            // offline.
            onRefresh();
          }
        });
        break;
    }
  }

  /**
   * When offline, only stops the indicator; otherwise restarts from page 1 and replaces the list.
   */
  @Override public void onRefresh() {
    if (!SystemUtil.isNetworkConnect(this)) {
      swipeRefreshLayout.setRefreshing(false);
      return;
    }
    initializationPage();
    getContensDatas(true);
  }

  /**
   * Passes the tapped employee's name and id, plus the current period and time, to the detail
   * screen, which sends them in its own requests. Then calls getBuryingPoint with a label for this
   * navigation.
   */
  @Override public void onItemClick(View view, int position) {
    Bundle mBundle = new Bundle();
    mBundle.putString("name", mList.get(position).getName());
    mBundle.putString("period", period);
    mBundle.putString("time", time);
    mBundle.putInt("employee_id", mList.get(position).getEmploee_id());
    AppManager.getInstance().jumpActivity(this, ClerkSalesDetailsAct.class, mBundle);
    getBuryingPoint("报表-店员-店员销售明细");
  }

  /**
   * Long clicks and connection callbacks have no action on this screen.
   */
  @Override public void onItemLongClick(View view, int position) {

  }

  @Override public void onConnected(BluetoothSocket socket, int taskType) {

  }
}
