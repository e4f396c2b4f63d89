/*
 * Shows a paged list of e-commerce goods fetched with operation_type "off". Tapping a row toggles
 * whether it is selected, and the batch button sends the selected goods to PutawayConfirmAct.
 * Loading follows the same path as the other tab. getContensDatas takes the next page number from
 * the shared page counter, refreshes through onRefresh replace mList from page 1, and scrolling
 * appends pages until mList reaches the server's count. Selection is stored as the is_click flag
 * on each bean in mList. setSelNum recounts the selected beans after every load and every toggle.
 */
package com.beltetor.petelves.android.ui.childrenfragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.base.BaseApplication;
import com.beltetor.petelves.android.base.BaseFragment;
import com.beltetor.petelves.android.db.PreferencesUtils;
import com.beltetor.petelves.android.http.RetrofitManager;
import com.beltetor.petelves.android.http.SubscriberOnNextListener;
import com.beltetor.petelves.android.http.api.UserApiService;
import com.beltetor.petelves.android.http.subscriber.ProgressSubscriber;
import com.beltetor.petelves.android.http.transformers.HttpResultFunc;
import com.beltetor.petelves.android.http.transformers.TransformUtils;
import com.beltetor.petelves.android.ui.activity.PutawayConfirmAct;
import com.beltetor.petelves.android.ui.adapter.ElectronicCommerceCommodityAda;
import com.beltetor.petelves.android.ui.entity.EgoodsListBean;
import com.beltetor.petelves.android.ui.listener.EndlessRecyclerOnScrollListener;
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
 * 电商商品：待上架（OnlineRetailers 的第二个 tab）。点行勾选商品，“批量上架”把勾选的商品交给上架确认页。
 */
public class StayShelfFrag extends BaseFragment implements ElectronicCommerceCommodityAda.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.swiperefreshlayout)
    VerticalSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.null_view)
    LinearLayout null_view;
    @BindView(R.id.tv_selNum)
    TextView tv_selNum;
    @BindView(R.id.tv_putawayBtn)
    TextView tv_putawayBtn;

    private ElectronicCommerceCommodityAda mAdapter;
    private List<EgoodsListBean.ContentBean.GoodsInfoBean> mList = new ArrayList<>();
    /**
     * page is the last page number requested, with 0 meaning none yet. total is the item count
     * from the latest response and limits load-more.
     */
    private int page = 0, total = 0;

    @Override
    protected int initRootView() {
        return R.layout.frag_stay_shelf;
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
                // No footer state can be shown until the first non-empty load has created an
                // adapter.
                if (mAdapter == null) {
                    return;
                }
                mAdapter.setLoadState(mAdapter.LOADING);
                // Example: a total of 15 with 10 items per page allows one more request, after
                // which the size of 15 ends loading.
                if (mList.size() < total) {
                    new Timer().schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // The Timer thread cannot touch views, so after 500 ms the request and
                            // footer update are posted to the UI thread.
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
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

    @Override
    protected void loadData() {
        onRefresh();
    }

    /**
     * 上架后回来时重新加载（刚创建视图时由 loadData 加载）
     */
    @Override
    public void onResume() {
        super.onResume();
        // A non-null adapter means this view has already loaded. This keeps the reload for a
        // return from the confirmation page, while loadData handles the first load.
        if (mAdapter != null) {
            onRefresh();
        }
    }

    /**
     * 待上架的商品（operation_type off），isClear 为 true 时从第一页重新加载
     */
    public void getContensDatas(final boolean isClear) {
        if (SystemUtil.isNetworkConnect(mActivity)) {
            Map<String, Object> params = new HashMap<>();
            // getPage pre-increments, so the first request after onRefresh asks for page 1.
            params.put("page", getPage());
            params.put("page_size", 10);
            params.put("operation_type", "off");
            RetrofitManager.createService(UserApiService.class).getEgoodsList(PreferencesUtils.getU_KEY(), params)
                    .onErrorResumeNext(new HttpResultFunc<EgoodsListBean>())
                    .compose(TransformUtils.<EgoodsListBean>defaultSchedulers())
                    .compose(this.<EgoodsListBean>bindToLifecycle())
                    .subscribe(new ProgressSubscriber<EgoodsListBean>(new SubscriberOnNextListener<EgoodsListBean>() {
                        @Override
                        public void onNext(EgoodsListBean bean) {
                            // A response that interfaceState rejects leaves mList and total
                            // unchanged, but the spinner is still stopped.
                            if (BaseApplication.getInstance().interfaceState(mActivity, bean.getStatus(), bean.getMsg())) {
                                if (isClear) {
                                    // A refresh replaces the bean objects, so any earlier
                                    // selection goes with them. The count then reflects whatever
                                    // flags the new beans carry.
                                    mList.clear();
                                }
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
                            // A failed append gives back its page number so the same page is
                            // requested next time.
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
        if (mList.size() > 0) {
            null_view.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // The adapter is built once per view over mList itself, so toggles and loads only need
            // notifyDataSetChanged.
            if (mAdapter == null) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(layoutManager);
                // type 0：选商品，点行勾选
                mAdapter = new ElectronicCommerceCommodityAda(mActivity, DensityUtil.getWindowWidth(mActivity), mList, false, 0);
                mAdapter.setOnItemClickListener(this);
                recyclerView.setAdapter(mAdapter);
            } else {
                mAdapter.notifyDataSetChanged();
            }
        } else {
            null_view.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        // The count is refreshed on every path, including the empty one, so the label never shows
        // a selection that has been cleared away.
        setSelNum();
    }

    /**
     * 勾选的商品
     */
    private ArrayList<EgoodsListBean.ContentBean.GoodsInfoBean> getSelectList() {
        ArrayList<EgoodsListBean.ContentBean.GoodsInfoBean> list = new ArrayList<>();
        // The selected goods are collected in list order by scanning every loaded bean. The
        // returned list is a new ArrayList holding the same bean objects.
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).isIs_click()) {
                list.add(mList.get(i));
            }
        }
        return list;
    }

    private void setSelNum() {
        tv_selNum.setText(String.valueOf(getSelectList().size()));
    }

    protected int getPage() {
        return ++page;
    }

    public void initializationPage() {
        page = 0;
    }

    @Override
    public void onRefresh() {
        initializationPage();
        getContensDatas(true);
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {
            case R.id.ll_subBtn://勾选或取消
                // The flag is flipped on the bean itself, so the adapter redraws from mList and
                // the count is recomputed from the same data.
                mList.get(position).setIs_click(!mList.get(position).isIs_click());
                mAdapter.notifyDataSetChanged();
                setSelNum();
                break;
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    @Override
    @OnClick({R.id.tv_putawayBtn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_putawayBtn://批量上架
                ArrayList<EgoodsListBean.ContentBean.GoodsInfoBean> list = getSelectList();
                // With nothing selected the user gets a prompt and no screen is opened.
                if (list.size() == 0) {
                    CustomToast.INSTANCE.showToast(mActivity, "请选择要上架的商品");
                    return;
                }
                // 上架确认页会改主图和详情图，列表不能为空
                for (int i = 0; i < list.size(); i++) {
                    // These lists are filled in on the shared beans, so the rows in mList keep the
                    // empty lists as well.
                    if (list.get(i).getImages() == null) {
                        list.get(i).setImages(new ArrayList<String>());
                    }
                    if (list.get(i).getImg2() == null) {
                        list.get(i).setImg2(new ArrayList<String>());
                    }
                }
                Intent intent = new Intent(mActivity, PutawayConfirmAct.class);
                // An ArrayList goes through putExtra's Serializable overload, so the beans and
                // their image lists must be serializable to reach the confirmation page.
                intent.putExtra("list", list);
                startActivity(intent);
                break;
        }
    }
}
