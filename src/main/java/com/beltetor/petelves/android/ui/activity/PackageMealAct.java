/*
 * Shows a package list in a swipe-to-refresh, endlessly scrolling list, and lets each row be
 * opened, shared, taken down or deleted. getContensDatas fetches one page into mList, and
 * setAdapter creates or refreshes the PackageMealAda built over that list. onResume calls
 * onRefresh, which resets page and reloads from page 1 with clearing. Scrolling to the end
 * schedules getContensDatas(false) on loadMoreTimer until mList.size() reaches the server's total.
 * Row clicks go through onItemClick, which runs the detail, share, take-down and delete flows.
 * Take-down reloads the list on success, and delete removes the row from mList.
 */
package com.beltetor.petelves.android.ui.activity;

import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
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
import com.beltetor.petelves.android.dialog.ShareDialog;
import com.beltetor.petelves.android.http.RetrofitManager;
import com.beltetor.petelves.android.http.SubscriberOnNextListener;
import com.beltetor.petelves.android.http.api.UserApiService;
import com.beltetor.petelves.android.http.subscriber.ProgressSubscriber;
import com.beltetor.petelves.android.http.transformers.HttpResultFunc;
import com.beltetor.petelves.android.http.transformers.TransformUtils;
import com.beltetor.petelves.android.share.ShareUtils;
import com.beltetor.petelves.android.ui.adapter.PackageMealAda;
import com.beltetor.petelves.android.ui.entity.Null;
import com.beltetor.petelves.android.ui.entity.PackageMealDetails;
import com.beltetor.petelves.android.ui.entity.PackageMealList;
import com.beltetor.petelves.android.ui.entity.ShareGoodsBean;
import com.beltetor.petelves.android.ui.listener.EndlessRecyclerOnScrollListener;
import com.beltetor.petelves.android.ui.widget.LoadingDialog;
import com.beltetor.petelves.android.utils.AppManager;
import com.beltetor.petelves.android.utils.CustomToast;
import com.beltetor.petelves.android.utils.DateUtilsl;
import com.beltetor.petelves.android.utils.DensityUtil;
import com.beltetor.petelves.android.utils.GlideRoundTransUtils;
import com.beltetor.petelves.android.utils.ScreenshotUtil;
import com.beltetor.petelves.android.utils.StringUtils;
import com.beltetor.petelves.android.utils.SystemUtil;
import com.beltetor.petelves.android.views.SlideRecyclerView;
import com.beltetor.petelves.android.views.VerticalSwipeRefreshLayout;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class PackageMealAct extends BaseActivity implements PackageMealAda.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;
    @BindView(R.id.tv_act_title)
    TextView tv_act_title;
    @BindView(R.id.iv_Btn)
    ImageView iv_Btn;
    @BindView(R.id.swiperefreshlayout)
    VerticalSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    SlideRecyclerView recyclerView;
    @BindView(R.id.ll_saveImgview)
    LinearLayout ll_saveImgview;
    @BindView(R.id.iv_img)
    ImageView iv_img;
    @BindView(R.id.iv_logo)
    ImageView iv_logo;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_price1)
    TextView tv_price1;
    @BindView(R.id.tv_price2)
    TextView tv_price2;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.null_view)
    LinearLayout null_view;
    /**
     * Created on the first load that returns rows and kept afterwards. Later loads only change
     * mList and then notify it.
     */
    private PackageMealAda mAdapter;
    /**
     * Path of the last screenshot saved by saveIMG. An empty value means the save produced no file
     * and nothing is shared.
     */
    private String imgPath = "";
    /**
     * Last page number requested. getPage pre-increments, so 0 makes the next request ask for page
     * 1.
     */
    private int page = 0;
    /**
     * Item count the server reported on the last accepted load. Load-more stops once mList.size()
     * reaches it.
     */
    private int total = 0;
    private List<PackageMealList.ContentBean.ActivityInfoBean> mList = new ArrayList<>();
    /**
     * Share entries rebuilt by sharePackage and passed whole to ShareGoodsItemAct.
     */
    private List<ShareGoodsBean> mShareist = new ArrayList<>();
    /**
     * Single timer thread for delayed load-more tasks. It is cancelled in onDestroy so no queued
     * task runs after the activity is gone.
     */
    private final Timer loadMoreTimer = new Timer();

    @Override
    protected int initRootView() {
        return R.layout.lay_package_meal;
    }

    @Override
    protected void initTitle() {
        tv_act_title.setText("组合套餐");
        iv_Btn.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initViews() {
        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#333333"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means returning from any screen started here shows the current
        // list.
        onRefresh();
    }

    @Override
    protected void initData() {

    }

    /**
     * Requests one page of 15 packages. isClear true is a refresh from page 1 that replaces mList;
     * false appends the next page. With no network it returns with no request and no UI change.
     * Example: after a refresh, page is 1; the first load-more asks for 2, and if that fails page
     * drops back to 1.
     */
    public void getContensDatas(final boolean isClear) {
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, Object> params = new HashMap<>();
            // Advances page here; onError steps it back for a load-more, so the failed page is
            // asked for again.
            params.put("page", getPage());
            params.put("page_size", 15);
            RetrofitManager.createService(UserApiService.class).getPackageMealList(PreferencesUtils.getU_KEY(), params)
                    .onErrorResumeNext(new HttpResultFunc<>())
                    .compose(TransformUtils.<PackageMealList>defaultSchedulers())
                    .compose(this.<PackageMealList>bindToLifecycle())
                    .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<PackageMealList>() {
                        @Override
                        public void onNext(PackageMealList bean) {
                            // interfaceState judges the reply's status and message; only an
                            // accepted reply changes mList or total.
                            if (BaseApplication.getInstance().interfaceState(PackageMealAct.this, bean.getStatus(), bean.getMsg())) {
                                // Clearing waits for a successful reply, so a failed refresh
                                // leaves the old rows on screen.
                                if (isClear && mList.size() > 0) {
                                    mList.clear();
                                }
                                // total is overwritten on every accepted page, so the load-more
                                // check uses the latest count.
                                total = bean.getContent().getCount();
                                mList.addAll(bean.getContent().getActivity_info());
                                setAdapter();
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            CustomToast.INSTANCE.showToast(PackageMealAct.this, "获取数据失败!请重试");
                            // A failed refresh keeps page at 1, which does no harm because
                            // onRefresh resets it before the next attempt.
                            if (!isClear) page--;
                            // setAdapter ends the spinner on success; this line ends it on
                            // failure.
                            if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) swipeRefreshLayout.setRefreshing(false);
                        }
                    }, this, getString(R.string.web_loading), true));
        }
    }

    /**
     * Deletes the package with activity_id on the server. On an accepted reply it removes row pos
     * from mList and redraws, without reloading the list.
     */
    public void getContensDel(final int pos, int activity_id) {
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, Object> params = new HashMap<>();
            params.put("activity_id", activity_id);
            RetrofitManager.createService(UserApiService.class).delPackageMeal(PreferencesUtils.getU_KEY(), params)
                    .onErrorResumeNext(new HttpResultFunc<>())
                    .compose(TransformUtils.<Null>defaultSchedulers())
                    .compose(this.<Null>bindToLifecycle())
                    .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<Null>() {
                        @Override
                        public void onNext(Null bean) {
                            if (BaseApplication.getInstance().interfaceState(PackageMealAct.this, bean.getStatus(), bean.getMsg())) {
                                mList.remove(pos);
                                mAdapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            CustomToast.INSTANCE.showToast(PackageMealAct.this, "组合套餐失败!请重试");
                        }
                    }, this, getString(R.string.web_loading), true));
        }
    }

    /**
     * Sends a "put_down" operation for activity_id. On an accepted reply it reloads the whole list
     * through onRefresh rather than editing mList.
     */
    public void getContensPut(final int pos, int activity_id) {
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, Object> params = new HashMap<>();
            params.put("operation_type", "put_down");
            params.put("activity_id", activity_id);
            RetrofitManager.createService(UserApiService.class).putPackageMeal(PreferencesUtils.getU_KEY(), params)
                    .onErrorResumeNext(new HttpResultFunc<>())
                    .compose(TransformUtils.<Null>defaultSchedulers())
                    .compose(this.<Null>bindToLifecycle())
                    .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<Null>() {
                        @Override
                        public void onNext(Null bean) {
                            if (BaseApplication.getInstance().interfaceState(PackageMealAct.this, bean.getStatus(), bean.getMsg())) {
                                onRefresh();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            CustomToast.INSTANCE.showToast(PackageMealAct.this, "下架组合套餐失败!请重试");
                        }
                    }, this, getString(R.string.web_loading), true));
        }
    }

    @Override
    protected void initListener() {
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // The loading footer is shown first, then replaced by either the delayed load
                // below or the end marker.
                mAdapter.setLoadState(mAdapter.LOADING);
                if (mList.size() < total) {  //判断是否还有下一页的数据，有就加载
                    // The task runs on loadMoreTimer's thread, so the request and the adapter
                    // update are posted back to the UI thread. The footer is marked complete as
                    // soon as the request starts, not when it returns.
                    TimerTask task = new TimerTask() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    getContensDatas(false);
                                    mAdapter.setLoadState(mAdapter.LOADING_COMPLETE);
                                }
                            });
                        }
                    };
                    loadMoreTimer.schedule(task, 500);
                } else {  //没有下一页，就设置没有更多数据的标志。
                    mAdapter.setLoadState(mAdapter.LOADING_END);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling before super.onDestroy drops any load-more still waiting out its 500 ms
        // delay.
        loadMoreTimer.cancel();
        super.onDestroy();
    }

    /**
     * Pre-increments and returns the new value: 0 gives 1 on a refresh, and 1 gives 2 on the first
     * load-more.
     */
    protected int getPage() {
        return ++page;
    }

    //初始化page
    public void initializationPage() {
        page = 0;
    }

    /**
     * Shows the list when mList has rows and the empty view otherwise. The first call with rows
     * sets a vertical layout manager and creates the adapter; later calls only notify it. In every
     * case it stops a running refresh spinner.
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
                mAdapter = new PackageMealAda(this, DensityUtil.getWindowWidth(this), mList);
                mAdapter.setOnItemClickListener(this);
                // runOnUiThread runs the block at once when already on the UI thread and posts it
                // otherwise.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.setAdapter(mAdapter);
                    }
                });
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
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

    @Override
    public void onRefresh() {
        initializationPage();
        getContensDatas(true);
    }

    @Override
    @OnClick({R.id.iv_backBtn, R.id.iv_Btn})
    public void onClick(View v) {
        // The back button finishes this activity through AppManager. iv_Btn opens
        // AddPackageMealAct with the boolean "type" set to false.
        switch (v.getId()) {
            case R.id.iv_backBtn:
                AppManager.getInstance().finishActivity(PackageMealAct.class);
                break;
            case R.id.iv_Btn:
                Bundle bundle = new Bundle();
                bundle.putBoolean("type", false);
                AppManager.getInstance().jumpActivity(this, AddPackageMealAct.class, bundle);
                break;
        }
    }

    /**
     * Fills the ll_saveImgview card with row pos's name and price and the stored logo and business
     * name. It captures the card as a bitmap, saves it, and shares the saved path with a link to
     * the package's page. The capture runs 3000 ms after the card is filled, so images loading
     * into it have that long to appear. The loading dialog spans the whole wait.
     */
    public void saveIMG(final int pos) {
        LoadingDialog.showLoading();
        try {
            ViewGroup.LayoutParams layoutParams = iv_img.getLayoutParams();
            // Height is the window width divided by 1.2; for example, 1080 px wide gives 900 px,
            // truncated to int.
            layoutParams.height = (int) (DensityUtil.getWindowWidth(PackageMealAct.this) / 1.2);
            iv_img.setLayoutParams(layoutParams);
            iv_img.setImageResource(R.mipmap.zh_bg_img);
            GlideRoundTransUtils.circularImg(this, R.mipmap.user_logo, iv_logo, PreferencesUtils.getU_IMAGES());
            tv_name.setText(StringUtils.isStringNull(PreferencesUtils.getU_BUSINESS_NAME()));
            // setFlags replaces the paint's whole flag set with the strike-through flag alone.
            tv_price2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tv_type.setVisibility(View.VISIBLE);
            tv_type.setText("组合优惠");
            tv_title.setText("                     " + mList.get(pos).getName());
            tv_price1.setText(StringUtils.formatTwoPlaceStr(mList.get(pos).getPrice()));

            double price = 0.0;
            for (int i = 0; i < mList.size(); i++) {
                price += mList.get(pos).getPrice();
            }
            if (price > 0) {
                tv_price2.setText("¥" + StringUtils.formatTwoPlaceStr(price));
            } else {
                tv_price2.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Any exception while filling the card only hides the struck-through price; the
            // delayed capture below still runs.
            tv_price2.setVisibility(View.GONE);
        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = ScreenshotUtil.getCacheBitmapFromView(ll_saveImgview);
                imgPath = ScreenshotUtil.saveBitmapToSdCard(PackageMealAct.this, bitmap, DateUtilsl.getTime());
                // An empty path means no file was saved, so nothing is shared, but the loading
                // dialog is closed either way.
                if (!StringUtils.isEmpty(imgPath)) {
                    ShareUtils.shareSmallProgram(PackageMealAct.this, SHARE_MEDIA.WEIXIN, imgPath, "/pages/packageDetail?id=" + mList.get(pos).getId(),mList.get(pos).getName());
                }
                LoadingDialog.closeDialog();
            }
        }, 3000);
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {
            case R.id.ll_subBtn:
                Bundle mBundle = new Bundle();
                // The details screen receives only the package id and loads the rest itself.
                mBundle.putInt("activity_id", mList.get(position).getId());
                AppManager.getInstance().jumpActivity(this, PackageDetailsAct.class, mBundle);
                break;
            case R.id.iv_shareBtn:
                DialogUtils.getInstance().showShareDialog(this, 2, new ShareDialog.ShareDialogListener() {
                    @Override
                    public void onItemClick(String title) {
                        switch (title) {
                            case "微信":
                                // The first share option sends no local image path and is offered
                                // only when the row has at least one image. The second option goes
                                // through sharePackage.
                                if (mList.get(position).getImage_list().size() > 0) {
                                    ShareUtils.shareSmallProgram(PackageMealAct.this, SHARE_MEDIA.WEIXIN, "", "/pages/packageDetail?id=" + mList.get(position).getId(), mList.get(position).getName());
                                }
                                break;
                            case "微信朋友圈":
                                sharePackage(position);
                                break;
                        }
                    }
                });
                break;
            case R.id.iv_delBtn:
                // The swiped-open row menu is closed before the confirm dialog appears.
                recyclerView.closeMenu();
                // An active package (status 1) that is not overdue is taken down; any other
                // package is deleted. In both dialogs the left button confirms and the right
                // button does nothing.
                if (mList.get(position).getStatus() == 1 && !mList.get(position).isIs_overdue()) {
                    DialogUtils.getInstance().showToastDialog(this, "确定下架吗", new DialogUtils.DialogTwoBtnClickListener() {
                        @Override
                        public void OnLeftBtnClick(List<String> dataList) {
                            getContensPut(position, mList.get(position).getId());
                        }

                        @Override
                        public void OnRightBtnClick(List<String> dataList) {

                        }
                    });
                } else {
                    DialogUtils.getInstance().showToastDialog(this, "确定删除吗", new DialogUtils.DialogTwoBtnClickListener() {
                        @Override
                        public void OnLeftBtnClick(List<String> dataList) {
                            getContensDel(position, mList.get(position).getId());
                        }

                        @Override
                        public void OnRightBtnClick(List<String> dataList) {

                        }
                    });
                }
                break;
        }
    }

    /**
     * Shares the package at position to WeChat Moments once its details have loaded.
     */
    public void sharePackage(final int position) {
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, Object> params = new HashMap<>();
            params.put("activity_id", mList.get(position).getId());
            RetrofitManager.createService(UserApiService.class)
                    .getPackageMeal(PreferencesUtils.getU_KEY(), params)
                    .onErrorResumeNext(new HttpResultFunc())
                    .compose(TransformUtils.defaultSchedulers())
                    .compose(bindToLifecycle())
                    .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<PackageMealDetails>() {
                        @Override
                        public void onNext(PackageMealDetails bean) {
                            // mShareist is cleared and rebuilt on each accepted reply, so repeated
                            // shares do not pile up entries.
                            if (BaseApplication.getInstance().interfaceState(PackageMealAct.this, bean.getStatus(), bean.getMsg())) {
                                mShareist.clear();
                                List<String> list = new ArrayList<>();
                                list.clear();
                                // Image URLs come from the list row, not from the details reply.
                                list.addAll(mList.get(position).getImage_list());
                                double price = 0.0;
                                // The struck-through price is the package's goods at their retail
                                // price, which only the package's details carry.
                                for (PackageMealDetails.ContentBean.ActivityInfoBean.PromotionGoodsInfoBean goods : bean.getContent().getActivity_info().getPromotion_goods_info()) {
                                    // Sums retail price times quantity; for example, goods at
                                    // 30.00 × 1 and 12.50 × 2 give 55.00.
                                    price += goods.getRetail_price() * goods.getNum();
                                }

                                // One share entry per image, each carrying the same name, price,
                                // struck-through price and id.
                                for (int i = 0; i < list.size(); i++) {
                                    ShareGoodsBean info = new ShareGoodsBean();
                                    info.setName(mList.get(position).getName());
                                    info.setPrice(StringUtils.formatTwoPlaceStr(mList.get(position).getPrice()));
                                    info.setLineation_price(StringUtils.formatTwoPlaceStr(price));
                                    info.setImg(list.get(i));
                                    info.setId(mList.get(position).getId());
                                    Log.e("TAG", "传goodsID==" + mList.get(position).getId());
                                    info.setNum(0);
                                    mShareist.add(info);
                                }
                                // A row with no images yields no entries, so a toast is shown
                                // instead of the share screen.
                                if (mShareist.size() > 0) {
                                    Intent intent = new Intent(PackageMealAct.this, ShareGoodsItemAct.class);
                                    // The cast satisfies putExtra's Serializable overload; mList
                                    // and mShareist are created as ArrayList, which implements
                                    // Serializable.
                                    intent.putExtra("list", (Serializable) mShareist);
                                    intent.putExtra("type", 3);
                                    intent.putExtra("operate_type", "package_code");
                                    startActivity(intent);
                                } else {
                                    CustomToast.INSTANCE.showToast(PackageMealAct.this, "该商品缺少商品图片");
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            CustomToast.INSTANCE.showToast(PackageMealAct.this, "获取数据失败!请重试");
                        }
                    }, this, getString(R.string.web_loading), true));
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    @Override
    public void onConnected(BluetoothSocket socket, int taskType) {

    }
}
