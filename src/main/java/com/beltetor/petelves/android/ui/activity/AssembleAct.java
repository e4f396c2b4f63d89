/*
 * Shows the user's group-buy goods in a pull-to-refresh, endlessly scrolling list, and lets each
 * row be edited, shared, taken down or deleted. Refreshes and scroll-triggered loads both go
 * through getContensDatas, which asks for pages of 15 using the shared page counter and then hands
 * the grown mList to setAdapter. mList is the same list object the adapter was built with, so
 * clearing or removing from it changes what the list shows once the adapter is notified. Row
 * clicks return through onItemClick and route to the editor screen, a share dialog, or the
 * take-down and delete requests. saveIMG fills the card views under ll_saveImgview from one item,
 * then captures and shares it after a delay.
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
import com.beltetor.petelves.android.ui.adapter.AssembleAda;
import com.beltetor.petelves.android.ui.entity.AssembleBean;
import com.beltetor.petelves.android.ui.entity.Null;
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

/**
 * @description: 拼团
 */
public class AssembleAct extends BaseActivity implements AssembleAda.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;
    @BindView(R.id.iv_Btn)
    ImageView iv_Btn;
    @BindView(R.id.swiperefreshlayout)
    VerticalSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    SlideRecyclerView recyclerView;
    @BindView(R.id.null_view)
    LinearLayout null_view;
    @BindView(R.id.tv_act_title)
    TextView tv_act_title;

    @BindView(R.id.ll_saveImgview)
    LinearLayout ll_saveImgview;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.iv_img)
    ImageView iv_img;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_price1)
    TextView tv_price1;
    @BindView(R.id.tv_price2)
    TextView tv_price2;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.iv_logo)
    ImageView iv_logo;
    /**
     * Created lazily by the first setAdapter call that has rows; later loads only notify it.
     */
    private AssembleAda mAdapter;
    private String imgPath = "";
    /**
     * Last page number requested; getPage pre-increments it, so the first request after a reset
     * asks for page 1.
     */
    private int page = 0;
    /**
     * Item count reported by the server; load-more stops once mList holds this many rows.
     */
    private int total = 0;
    /**
     * Backing list shared with the adapter; refresh clears it, load-more appends to it and delete
     * removes from it.
     */
    private List<AssembleBean.ContentBean.GoodsInfoBean> mList = new ArrayList<>();
    /**
     * Rebuilt on each Moments share with one entry per image of the chosen item.
     */
    private List<ShareGoodsBean> mShareist = new ArrayList<>();
    /**
     * Single timer used to delay load-more requests; cancelled in onDestroy.
     */
    private final Timer loadMoreTimer = new Timer();


    @Override
    public void onConnected(BluetoothSocket socket, int taskType) {

    }

    @Override
    protected int initRootView() {
        return R.layout.lay_assemble;
    }

    @Override
    protected void initTitle() {
        tv_act_title.setText("拼团");
        iv_Btn.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initViews() {
        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#333333"));
    }

    @Override
    protected void initData() {

    }

    /**
     * Refreshing on every resume reloads from page 1, so rows changed in the editor screen show up
     * on return.
     */
    @Override
    protected void onResume() {

        super.onResume();
        onRefresh();
    }


    /**
     * isClear true replaces the list (refresh); false appends the next page (load more). With no
     * network nothing is requested.
     */
    public void getContensDatas(final boolean isClear) {
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, Object> params = new HashMap<>();
            // getPage advances the counter as a side effect, so every call uses up one page
            // number.
            params.put("page", getPage());
            params.put("page_size", 15);
            RetrofitManager.createService(UserApiService.class)
                    .getMobileSpellPpurchaseGoods(PreferencesUtils.getU_KEY(), params)
                    .onErrorResumeNext(new HttpResultFunc<AssembleBean>())
                    .compose(TransformUtils.<AssembleBean>defaultSchedulers())
                    .compose(this.<AssembleBean>bindToLifecycle())
                    .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<AssembleBean>() {
                        @Override
                        public void onNext(AssembleBean bean) {
                            if (BaseApplication.getInstance().interfaceState(AssembleAct.this, bean.getStatus(), bean.getMsg())) {

                                // Clearing inside onNext keeps the old rows visible until the new
                                // page has actually arrived.
                                if (isClear && mList.size() > 0) {

                                    mList.clear();
                                }

                                total = bean.getContent().getCount();
                                mList.addAll(bean.getContent().getGoods_info());

                                setAdapter();
                            }
                        }

                        @Override
                        public void onError(Throwable error) {
                            CustomToast.INSTANCE.showToast(AssembleAct.this, "获取数据失败!请重试");
                            // A failed load-more gives its page number back, so the next scroll
                            // asks for the same page again; a refresh needs no rollback because
                            // onRefresh resets the counter first.
                            if (!isClear) page--;
                            // setAdapter is not reached on error, so the spinner is stopped here
                            // instead.
                            if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) swipeRefreshLayout.setRefreshing(false);
                        }
                    }, this, getString(R.string.web_loading), true));
        }

    }

    /**
     * Deletes the item on the server; pos is the row position captured at click time and is
     * removed locally on success without reloading.
     */
    public void getContensDel(final int pos, int shop_id) {
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, Object> params = new HashMap<>();
            params.put("goods_id", shop_id);
            RetrofitManager.createService(UserApiService.class)
                    .delMobileSpellPpurchaseGoods(PreferencesUtils.getU_KEY(), params)
                    .onErrorResumeNext(new HttpResultFunc<Null>())
                    .compose(TransformUtils.<Null>defaultSchedulers())
                    .compose(this.<Null>bindToLifecycle())
                    .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<Null>() {
                        @Override
                        public void onNext(Null bean) {
                            if (BaseApplication.getInstance().interfaceState(AssembleAct.this, bean.getStatus(), bean.getMsg())) {

                                // Removing by position and then notifying the whole list keeps the
                                // adapter in step with mList.
                                mList.remove(pos);
                                mAdapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onError(Throwable error) {
                            CustomToast.INSTANCE.showToast(AssembleAct.this, "拼团失败!请重试");
                        }
                    }, this, getString(R.string.web_loading), true));
        }

    }

    /**
     * Takes the item down on the server; on success the whole list is reloaded from page 1, so the
     * row's new state comes from the server.
     */
    public void getContensPut(final int pos, int shop_id) {
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, Object> params = new HashMap<>();
            params.put("goods_id", shop_id);
            RetrofitManager.createService(UserApiService.class)
                    .putMobileSpellPpurchaseGoods(PreferencesUtils.getU_KEY(), params)
                    .onErrorResumeNext(new HttpResultFunc<Null>())
                    .compose(TransformUtils.<Null>defaultSchedulers())
                    .compose(this.<Null>bindToLifecycle())
                    .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<Null>() {
                        @Override
                        public void onNext(Null bean) {
                            if (BaseApplication.getInstance().interfaceState(AssembleAct.this, bean.getStatus(), bean.getMsg())) {

                                onRefresh();
                            }
                        }

                        @Override
                        public void onError(Throwable error) {
                            CustomToast.INSTANCE.showToast(AssembleAct.this, "下架拼团失败!请重试");
                        }
                    }, this, getString(R.string.web_loading), true));
        }

    }


    @Override
    protected void initListener() {
        swipeRefreshLayout.setOnRefreshListener(this);
        // Example: with total 40 and 30 rows loaded, the next page is scheduled; with 40 loaded,
        // the footer is switched to the end state instead.
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // 1: loading, 2: loading complete, 3: no more data
                mAdapter.setLoadState(mAdapter.LOADING);
                if (mList.size() < total) {
                    // The task runs on the timer's own thread, so it hops to the UI thread before
                    // touching the request or the adapter.
                    TimerTask task = new TimerTask() {
                        @Override
                        public void run() {

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // 加载更多
                                    getContensDatas(false);
                                    // The footer is marked complete right after the request
                                    // starts, not when its response arrives.
                                    mAdapter.setLoadState(mAdapter.LOADING_COMPLETE);
                                }
                            });
                        }
                    };
                    // Runs the load after a 500 ms delay.
                    loadMoreTimer.schedule(task, 500);
                } else {
                    mAdapter.setLoadState(mAdapter.LOADING_END);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops any pending load-more task from firing after the activity is gone.
        loadMoreTimer.cancel();
        super.onDestroy();
    }


    /*
        *获取当前页数
        */
    protected int getPage() {

        // Pre-increment: after initializationPage sets 0, calls return 1, 2, 3 and so on.
        return ++page;
    }

    //初始化页数
    public void initializationPage() {
        page = 0;
    }

    public void setAdapter() {
        // An empty list swaps the recycler for the empty-state view.
        if (mList.size() > 0) {
            initAinm(recyclerView);

            null_view.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

            // The first time, a vertical layout manager and an adapter over mList are installed;
            // afterwards a notify is enough because the adapter reads the same list object.
            if (mAdapter == null) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(layoutManager);
                mAdapter = new AssembleAda(this, DensityUtil.getWindowWidth(this), mList);
                mAdapter.setOnItemClickListener(this);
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

        // Ends the pull-to-refresh spinner for both the empty and the non-empty case.
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        initializationPage();
        getContensDatas(true);
    }

    /**
     * Fills the share card with the item at pos and the user's logo and name, then captures the
     * card as a bitmap, saves it and shares a WeChat mini-program link to the item.
     */
    public void saveIMG(final int pos) {
        LoadingDialog.showLoading();
        try {

            ViewGroup.LayoutParams layoutParams = iv_img.getLayoutParams();
            // Card image height is the window width divided by 1.2, e.g. 1080 px wide gives 900
            // px.
            layoutParams.height = (int) (DensityUtil.getWindowWidth(this) / 1.2);
            iv_img.setLayoutParams(layoutParams);
            // The image is loaded only when the item has at least one picture.
            if(mList.get(pos).getImage().size()>0){
                String pic = mList.get(pos).getImage().get(0);
                GlideRoundTransUtils.loadImg(this, R.mipmap.commodity_error, iv_img, pic);
            }

            GlideRoundTransUtils.circularImg(this, R.mipmap.user_logo, iv_logo, PreferencesUtils.getU_IMAGES());
            tv_name.setText(StringUtils.isStringNull(PreferencesUtils.getU_BUSINESS_NAME()));

            // Draws the original price with a strike-through.
            tv_price2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tv_type.setVisibility(View.VISIBLE);
            tv_type.setText(mList.get(pos).getCount()+"人成团");
            tv_title.setText("                     "+mList.get(pos).getName());
            tv_price1.setText(StringUtils.formatTwoPlaceStr(mList.get(pos).getPrice()));

            // The original price is shown only when it is above zero; otherwise its view is
            // hidden.
            if(mList.get(pos).getOrigin_price()>0){
                tv_price2.setText("¥" + StringUtils.formatTwoPlaceStr(mList.get(pos).getOrigin_price()));
            }else{
                tv_price2.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Any exception while filling the card hides the original price, and the capture below
            // still runs.
            tv_price2.setVisibility(View.GONE);
        }
        Handler mHandler = new Handler();
        // The 3000 ms delay gives the asynchronously loaded images time to appear before the card
        // is captured.
        mHandler.postDelayed(new Runnable() {
            public void run() {
                Bitmap bitmap = ScreenshotUtil.getCacheBitmapFromView(ll_saveImgview);
                imgPath = ScreenshotUtil.saveBitmapToSdCard(AssembleAct.this, bitmap, DateUtilsl.getTime());
                // Shares only when saving the bitmap returned a path; the loading dialog is closed
                // either way.
                if (!StringUtils.isEmpty(imgPath)) {
                    ShareUtils.shareSmallProgram(AssembleAct.this, SHARE_MEDIA.WEIXIN, mList.get(pos).getImage().get(0), "/pages/spellDetail?id=" + mList.get(pos).getId(), mList.get(pos).getName());

                }
                LoadingDialog.closeDialog();
            }
        }, 3000);

    }

    @Override
    @OnClick({R.id.iv_backBtn, R.id.iv_Btn})
    public void onClick(View v) {
        // Back closes this screen; the title-bar button opens the editor with type false and no
        // list, as opposed to the edit path in onItemClick.
        switch (v.getId()) {
            case R.id.iv_backBtn:
                AppManager.getInstance().finishActivity(AssembleAct.class);
                break;
            case R.id.iv_Btn:
                Bundle bundle = new Bundle();
                bundle.putBoolean("type", false);
                AppManager.getInstance().jumpActivity(this, AddAssembleAct.class, bundle);
                break;

        }
    }

    @Override
    public void onItemClick(View view, final int position) {
        switch (view.getId()) {
            case R.id.ll_subBtn:

                Bundle mBundle = new Bundle();
                mBundle.putBoolean("type",true);
                mBundle.putInt("pos", position);
                // The editor gets the whole list, serialized, plus the clicked position, with type
                // true.
                mBundle.putSerializable("list", (Serializable) mList);
                AppManager.getInstance().jumpActivity(this, AddAssembleAct.class, mBundle);
                break;
            case R.id.iv_shareBtn:

                // The share dialog reports the chosen target by its label text, which the switch
                // below matches.
                DialogUtils.getInstance().showShareDialog(AssembleAct.this, 2, new ShareDialog.ShareDialogListener() {
                    @Override
                    public void onItemClick(String text) {
                        switch (text) {
                            case "微信":

                                // This shares image 0. An item with no images shows a toast
                                // instead.
                                if (mList.get(position).getImage().size() > 0) {
                                    ShareUtils.shareSmallProgram(AssembleAct.this, SHARE_MEDIA.WEIXIN, mList.get(position).getImage().get(0), "/pages/spellDetail?id=" + mList.get(position).getId(), mList.get(position).getName());
                                } else {
                                    CustomToast.INSTANCE.showToast(AssembleAct.this, "该商品缺少商品图片");
                                }

                                break;
                            case "微信朋友圈":

                                // Every entry copies the same name, prices, id and group size and
                                // differs only in its image.
                                mShareist.clear();
                                for (int i = 0; i < mList.get(position).getImage().size(); i++) {

                                    ShareGoodsBean info = new ShareGoodsBean();
                                    info.setName(mList.get(position).getName());
                                    info.setPrice("" + mList.get(position).getPrice());
                                    info.setLineation_price("" + mList.get(position).getOrigin_price());
                                    info.setImg(mList.get(position).getImage().get(i));
                                    info.setId(mList.get(position).getId());
                                    info.setNum(mList.get(position).getCount());
                                    mShareist.add(info);
                                }
                                // No images means nothing to share, so a toast is shown instead of
                                // opening the share screen.
                                if (mShareist.size() > 0) {
                                    Intent intent = new Intent(AssembleAct.this, ShareGoodsItemAct.class);
                                    intent.putExtra("list", (Serializable) mShareist);
                                    intent.putExtra("type", 2);
                                    intent.putExtra("operate_type", "spell_code");//拼团
                                    startActivity(intent);

                                } else {

                                    CustomToast.INSTANCE.showToast(AssembleAct.this, "该商品缺少商品图片");
                                }
                                break;
                        }
                    }
                });
                break;
            case R.id.iv_delBtn:

                // Closes the swiped-open row menu before the confirmation dialog appears.
                recyclerView.closeMenu();
                // Items with is_undercarriage 1 that are not overdue are taken down; all others
                // are deleted.
                if (mList.get(position).getIs_undercarriage() == 1 && !mList.get(position).isIs_overdue()) {

                    DialogUtils.getInstance().showToastDialog(AssembleAct.this, "确定下架吗", new DialogUtils.DialogTwoBtnClickListener() {
                        @Override
                        public void OnLeftBtnClick(List<String> data) {
                            // The left dialog button confirms; the right one only dismisses.
                            getContensPut(position, mList.get(position).getId());
                        }

                        @Override
                        public void OnRightBtnClick(List<String> data) {

                        }
                    });
                } else {

                    DialogUtils.getInstance().showToastDialog(AssembleAct.this, "确定删除吗", new DialogUtils.DialogTwoBtnClickListener() {
                        @Override
                        public void OnLeftBtnClick(List<String> data) {
                            getContensDel(position, mList.get(position).getId());
                        }

                        @Override
                        public void OnRightBtnClick(List<String> data) {

                        }
                    });
                }
                break;

        }

    }


    @Override
    public void onItemLongClick(View view, int position) {

    }
}
