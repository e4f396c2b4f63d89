/*
 * Shows one employee's paged consumption records for the period, time and employee id passed in
 * the launching Intent extras. initData loads the first page. Pull-to-refresh resets the page
 * counter and reloads. Scrolling to the end schedules the next page after a short delay while
 * fewer records are held than the server reports. Each response goes into mList, which the adapter
 * shares, and setAdapter switches between the list and the empty view. The page counter is
 * advanced before each request and rolled back when a load-more request fails.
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
import com.beltetor.petelves.android.http.RetrofitManager;
import com.beltetor.petelves.android.http.SubscriberOnNextListener;
import com.beltetor.petelves.android.http.api.UserApiService;
import com.beltetor.petelves.android.http.subscriber.ProgressSubscriber;
import com.beltetor.petelves.android.http.transformers.HttpResultFunc;
import com.beltetor.petelves.android.http.transformers.TransformUtils;
import com.beltetor.petelves.android.ui.adapter.EmployeeConsumeAda;
import com.beltetor.petelves.android.ui.entity.EmployeeConsumeBean;
import com.beltetor.petelves.android.ui.listener.EndlessRecyclerOnScrollListener;
import com.beltetor.petelves.android.utils.AppManager;
import com.beltetor.petelves.android.utils.CustomToast;
import com.beltetor.petelves.android.utils.DensityUtil;
import com.beltetor.petelves.android.utils.SystemUtil;
import com.beltetor.petelves.android.views.VerticalSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 店员销售明细界面
 */
public class ClerkSalesDetailsAct extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        EmployeeConsumeAda.OnItemClickListener {
  @BindView(R.id.iv_backBtn) ImageView iv_backBtn;
  @BindView(R.id.tv_act_title) TextView tv_act_title;
  @BindView(R.id.tv_act_btn) TextView tv_act_btn;
  @BindView(R.id.recyclerView) RecyclerView recyclerView;
  @BindView(R.id.swiperefreshlayout) VerticalSwipeRefreshLayout swipeRefreshLayout;
  @BindView(R.id.null_view) LinearLayout null_view;

  /**
   * Intent extras, read in initTitle; every request later reads period, time and employee_id from
   * them, so the launching screen must supply these keys.
   */
  Bundle bundle;
  /**
   * Backing list handed to the adapter by reference; it is cleared and refilled in place so the
   * adapter sees the changes after notifyDataSetChanged.
   */
  private List<EmployeeConsumeBean.ContentBean.ConsumeListBean> mList = new ArrayList<>();
  private EmployeeConsumeAda mAdapter;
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
   * One timer for delayed load-more requests, cancelled in onDestroy so no pending task runs after
   * the screen is gone.
   */
  private final Timer loadMoreTimer = new Timer();

  @Override protected int initRootView() {
    return R.layout.lay_clerk_sales_details;
  }

  @Override protected void initTitle() {
    bundle = getIntent().getExtras();
    tv_act_title.setText("销售明细");
    // The right-hand title button shows the employee name from the extras.
    tv_act_btn.setText(bundle.getString("name"));
    tv_act_btn.setVisibility(View.VISIBLE);
  }

  @Override protected void initViews() {
    swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#333333"));
  }

  @Override protected void initData() {
    getContensDatas(true);
  }

  public void getContensDatas(final boolean isClear) {
    // Without a network connection nothing is requested and the list stays as it is.
    if (SystemUtil.isNetworkConnect(this)) {
      Map<String, Object> params = new HashMap<>();
      // getPage increments before returning, so this both advances and reads the counter.
      params.put("page", getPage());
      params.put("page_size", 10);
      params.put("period", bundle.getString("period"));
      params.put("time", bundle.getString("time"));
      params.put("employee_id", bundle.getInt("employee_id"));
      RetrofitManager.createService(UserApiService.class)
          .getEmployeeConsume(PreferencesUtils.getU_KEY(), params)
          .onErrorResumeNext(new HttpResultFunc())
          .compose(TransformUtils.defaultSchedulers())
          .compose(bindToLifecycle())
          .subscribe(new ProgressSubscriber<EmployeeConsumeBean>(new SubscriberOnNextListener<EmployeeConsumeBean>() {
            @Override public void onNext(EmployeeConsumeBean bean) {
              if (BaseApplication.getInstance().interfaceState(ClerkSalesDetailsAct.this, bean.getStatus(), bean.getMsg())) {
                // A refresh (isClear) replaces the list contents; a load-more appends to them.
                if (isClear && mList.size() > 0) {
                  mList.clear();
                }
                total = bean.getContent().getCount();
                mList.addAll(bean.getContent().getConsume_list());
                setAdapter();
              }
            }

            @Override public void onError(Throwable e) {
              // Only load-more failures roll the counter back, so a retry asks for the same page:
              // after page 2 fails, page returns to 1 and the next getPage gives 2 again.
              if (!isClear) {
                page--;
              }
              CustomToast.INSTANCE.showToast(ClerkSalesDetailsAct.this, "获取数据失败!请重试");
            }
          }, ClerkSalesDetailsAct.this, getString(R.string.web_loading), true));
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
        mAdapter = new EmployeeConsumeAda(this, DensityUtil.getWindowWidth(this), mList);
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
      // total of 25 and 20 held, page 3 is requested; with 30 of 30 held, no request is made.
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
   * The back button finishes this screen through AppManager.
   */
  @Override @OnClick({ R.id.iv_backBtn }) public void onClick(View v) {
    switch (v.getId()) {
      case R.id.iv_backBtn:
        AppManager.getInstance().finishActivity(ClerkSalesDetailsAct.class);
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
   * Item clicks, long clicks and connection callbacks have no action on this screen.
   */
  @Override public void onItemClick(View view, int position) {

  }

  @Override public void onItemLongClick(View view, int position) {

  }

  @Override public void onConnected(BluetoothSocket socket, int taskType) {

  }
}
