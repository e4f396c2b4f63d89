/*
 * Shows a paged list of e-commerce goods fetched with operation_type "on". Tapping a row opens
 * that good's detail page, and a swipe menu takes the good off sale after a confirmation dialog.
 * Every load goes through getContensDatas. It takes the next page number from the shared page
 * counter, then either replaces or appends to mList before setAdapter shows either the list or the
 * empty view. loadData, pull-to-refresh, onResume and a successful removal all call onRefresh,
 * which resets the counter so the request is for page 1. Scrolling to the end appends further
 * pages until mList reaches the count the server reports.
 */
package com.beltetor.petelves.android.ui.childrenfragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.base.BaseApplication;
import com.beltetor.petelves.android.base.BaseFragment;
import com.beltetor.petelves.android.db.PreferencesUtils;
import com.beltetor.petelves.android.dialog.DialogUtils;
import com.beltetor.petelves.android.http.RetrofitManager;
import com.beltetor.petelves.android.http.SubscriberOnNextListener;
import com.beltetor.petelves.android.http.api.UserApiService;
import com.beltetor.petelves.android.http.subscriber.ProgressSubscriber;
import com.beltetor.petelves.android.http.transformers.HttpResultFunc;
import com.beltetor.petelves.android.http.transformers.TransformUtils;
import com.beltetor.petelves.android.ui.activity.OnlineRetailersDetailsAct;
import com.beltetor.petelves.android.ui.adapter.ElectronicCommerceCommodityAda;
import com.beltetor.petelves.android.ui.entity.EgoodsListBean;
import com.beltetor.petelves.android.ui.entity.Null;
import com.beltetor.petelves.android.ui.listener.EndlessRecyclerOnScrollListener;
import com.beltetor.petelves.android.utils.AppManager;
import com.beltetor.petelves.android.utils.CustomToast;
import com.beltetor.petelves.android.utils.DensityUtil;
import com.beltetor.petelves.android.utils.SystemUtil;
import com.beltetor.petelves.android.views.SlideRecyclerView;
import com.beltetor.petelves.android.views.VerticalSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 电商商品：已上架（OnlineRetailers 的第一个 tab）。点一行看详情，右滑“删除”把商品从电商下架。
 */
public class OnShelvesFrag extends BaseFragment implements ElectronicCommerceCommodityAda.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.swiperefreshlayout)
    VerticalSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    SlideRecyclerView recyclerView;
    @BindView(R.id.null_view)
    LinearLayout null_view;

    private ElectronicCommerceCommodityAda mAdapter;
    private List<EgoodsListBean.ContentBean.GoodsInfoBean> mList = new ArrayList<>();
    /**
     * page holds the last page number requested, and 0 means none yet. total is the item count
     * from the latest response. Comparing mList's size with total decides whether another page
     * exists.
     */
    private int page = 0, total = 0;

    @Override
    protected int initRootView() {
        return R.layout.frag_on_shelves;
    }

    @Override
    protected void initArguments(Bundle arguments) {

    }

    @Override
    protected void initView() {
        // 切换 tab 时 fragment 被移除后再加回来，视图是新的，adapter 要重新设置
        mAdapter = null;
        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#333333"));
    }

    @Override
    public void initData() {

    }

    @Override
    protected void initListener() {
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // Before the first non-empty load on this view there is no adapter to show a
                // footer state, so reaching the end does nothing.
                if (mAdapter == null) {
                    return;
                }
                mAdapter.setLoadState(mAdapter.LOADING);
                // Example: with total 23 and 10 items per page, loads bring mList to 10, then 20,
                // then 23. At 23 the size is no longer below total, so the footer switches to
                // LOADING_END and no request is made.
                if (mList.size() < total) {
                    // A Timer task runs on a background thread, so after the 500 ms delay the work
                    // is posted back to the UI thread, where the views and the request must be
                    // handled.
                    new Timer().schedule(new TimerTask() {
                        @Override
                        public void run() {
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    getContensDatas(false);
                                    // The footer is marked complete as soon as the request is
                                    // issued, not when its response arrives.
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

    @Override
    protected void loadData() {
        // This is the first load for a newly created view, and it always starts from page 1.
        onRefresh();
    }

    /**
     * 从商品详情、编辑回来时重新加载（刚创建视图时由 loadData 加载）
     */
    @Override
    public void onResume() {
        super.onResume();
        // mAdapter is non-null only after a non-empty load on the current view. This skips the
        // resume that comes before loadData has loaded anything, and reloads the list when the
        // user comes back from another screen.
        if (mAdapter != null) {
            onRefresh();
        }
    }

    /**
     * 已上架的电商商品（operation_type on），isClear 为 true 时从第一页重新加载
     */
    public void getContensDatas(final boolean isClear) {
        // With no network nothing is requested and page is not advanced; only a running refresh
        // spinner is stopped.
        if (SystemUtil.isNetworkConnect(mActivity)) {
            Map<String, Object> params = new HashMap<>();
            // getPage pre-increments, so right after onRefresh has set page to 0 this sends 1, and
            // each later append sends the following number.
            params.put("page", getPage());
            params.put("page_size", 10);
            params.put("operation_type", "on");
            RetrofitManager.createService(UserApiService.class).getEgoodsList(PreferencesUtils.getU_KEY(), params)
                    .onErrorResumeNext(new HttpResultFunc<EgoodsListBean>())
                    .compose(TransformUtils.<EgoodsListBean>defaultSchedulers())
                    .compose(this.<EgoodsListBean>bindToLifecycle())
                    .subscribe(new ProgressSubscriber<EgoodsListBean>(new SubscriberOnNextListener<EgoodsListBean>() {
                        @Override
                        public void onNext(EgoodsListBean bean) {
                            // mList and total change only when interfaceState accepts the returned
                            // status and message. The spinner below is stopped in either case.
                            if (BaseApplication.getInstance().interfaceState(mActivity, bean.getStatus(), bean.getMsg())) {
                                if (isClear) {
                                    mList.clear();
                                }
                                // total is overwritten from every response, so the load-more check
                                // always uses the latest count.
                                total = bean.getContent().getCount();
                                mList.addAll(bean.getContent().getGoods_info());
                                setAdapter();
                            }
                            if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                                swipeRefreshLayout.setRefreshing(false);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            CustomToast.INSTANCE.showToast(mActivity, "获取电商商品失败!请重试");
                            // A failed append gives back the page number it took, so the next
                            // scroll asks for the same page again. A failed refresh leaves page as
                            // it is.
                            if (!isClear) page--;
                            if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                                swipeRefreshLayout.setRefreshing(false);
                            }
                        }
                    }, mActivity, getString(R.string.web_loading), true));
        } else if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    public void setAdapter() {
        // An empty list hides the recycler and shows null_view. An adapter created earlier stays
        // set and is shown again after the next non-empty load.
        if (mList.size() > 0) {
            null_view.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // The layout manager and adapter are created once per view over mList itself, so later
            // loads only need notifyDataSetChanged.
            if (mAdapter == null) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(layoutManager);
                // type 1：管理，右滑出“删除”
                mAdapter = new ElectronicCommerceCommodityAda(mActivity, DensityUtil.getWindowWidth(mActivity), mList, false, 1);
                mAdapter.setOnItemClickListener(this);
                recyclerView.setAdapter(mAdapter);
            } else {
                mAdapter.notifyDataSetChanged();
            }
        } else {
            null_view.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * 下架（从电商删除）这件商品
     */
    public void deleteEgoods(final int pos) {
        if (SystemUtil.isNetworkConnect(mActivity)) {
            Map<String, Object> params = new HashMap<>();
            // pos indexes mList as it stood when the confirmation dialog was opened.
            params.put("id", mList.get(pos).getId());
            RetrofitManager.createService(UserApiService.class).deleteEgoods(PreferencesUtils.getU_KEY(), params)
                    .onErrorResumeNext(new HttpResultFunc<Null>())
                    .compose(TransformUtils.<Null>defaultSchedulers())
                    .compose(this.<Null>bindToLifecycle())
                    .subscribe(new ProgressSubscriber<Null>(new SubscriberOnNextListener<Null>() {
                        @Override
                        public void onNext(Null bean) {
                            if (BaseApplication.getInstance().interfaceState(mActivity, bean.getStatus(), bean.getMsg())) {
                                CustomToast.INSTANCE.showToast(mActivity, "下架成功");
                                // After a successful removal the whole list is reloaded from page
                                // 1 instead of the row being dropped locally.
                                onRefresh();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // On failure the list is left unchanged, so the good stays visible.
                            CustomToast.INSTANCE.showToast(mActivity, "下架失败!请重试");
                        }
                    }, mActivity, getString(R.string.web_loading), true));
        }
    }

    protected int getPage() {
        return ++page;
    }

    public void initializationPage() {
        page = 0;
    }

    @Override
    public void onRefresh() {
        // The reset must come before the request so that getPage returns 1 and the isClear branch
        // replaces the list.
        initializationPage();
        getContensDatas(true);
    }

    @Override
    public void onItemClick(View view, final int position) {
        switch (view.getId()) {
            case R.id.ll_subBtn://商品详情
                Bundle bundle = new Bundle();
                bundle.putInt("id", mList.get(position).getId());
                AppManager.getInstance().jumpActivity(mActivity, OnlineRetailersDetailsAct.class, bundle);
                break;
            case R.id.iv_delBtn://下架
                // The open swipe menu is closed before the dialog appears.
                recyclerView.closeMenu();
                DialogUtils.getInstance().showToastDialog(mActivity, "确定下架 “" + mList.get(position).getName() + "” 吗?", new DialogUtils.DialogTwoBtnClickListener() {
                    @Override
                    public void OnLeftBtnClick(List<String> dataList) {
                        // Only the left button confirms the removal; the right button does
                        // nothing.
                        deleteEgoods(position);
                    }

                    @Override
                    public void OnRightBtnClick(List<String> dataList) {

                    }
                });
                break;
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    @Override
    public void onClick(View v) {

    }
}
