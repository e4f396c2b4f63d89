/*
 * Message center screen that loads the user's messages page by page from the server, shows them in
 * a sliding list, and lets the user open or delete one. Pull-to-refresh resets the page counter
 * and replaces the list. Scrolling to the end schedules the next page through a timer until the
 * list holds as many items as the server's reported count. The page and total fields and mList are
 * shared by the load, delete and read-state calls, and every list change goes through setAdapter.
 * setAdapter creates the adapter on first use and afterwards only notifies it. Opening an unread
 * message first marks it read on the server.
 */
package com.beltetor.petelves.android.ui.activity;

import android.bluetooth.BluetoothSocket;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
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
import com.beltetor.petelves.android.http.RetrofitManager;
import com.beltetor.petelves.android.http.SubscriberOnNextListener;
import com.beltetor.petelves.android.http.api.UserApiService;
import com.beltetor.petelves.android.http.subscriber.ProgressSubscriber;
import com.beltetor.petelves.android.http.transformers.HttpResultFunc;
import com.beltetor.petelves.android.http.transformers.TransformUtils;
import com.beltetor.petelves.android.ui.adapter.MessageCenterAda;
import com.beltetor.petelves.android.ui.entity.MessageInfo;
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
 * 文件：MessageCenterAct
 * 功能：消息中心
 */
public class MessageCenterAct extends BaseActivity implements MessageCenterAda.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    private MessageCenterAda mAdapter;
    /**
     * Number of the last page asked for; getPage increments before use, so the first request is
     * for page 1.
     */
    private int page = 0;
    /**
     * Count reported by the server in the latest response; compared with mList.size() to decide
     * whether more pages remain.
     */
    private int total = 0;
    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;
    @BindView(R.id.null_view)
    LinearLayout null_view;
    @BindView(R.id.iv_Btn)
    ImageView iv_Btn;
    @BindView(R.id.tv_act_title)
    TextView tv_act_title;
    @BindView(R.id.recyclerView)
    SlideRecyclerView recyclerView;
    @BindView(R.id.swiperefreshlayout)
    VerticalSwipeRefreshLayout swipeRefreshLayout;
    /**
     * Backing list handed to the adapter, so it is changed in place (clear, addAll, remove) and
     * never replaced.
     */
    private List<MessageInfo.ContentBean.MessageListBean> mList = new ArrayList<>();
    /**
     * One timer for the whole activity; its tasks run on the timer's own thread and are cancelled
     * in onDestroy.
     */
    private final Timer loadMoreTimer = new Timer();


    @Override
    protected int initRootView() {
        return R.layout.lay_message_center;
    }

    @Override
    protected void initTitle() {
        tv_act_title.setText("消息中心");
        iv_Btn.setBackgroundResource(R.mipmap.edit_btn_img);
        // The edit button gets an image but is hidden, and its click falls to the default branch
        // of onClick.
        iv_Btn.setVisibility(View.GONE);
    }

    @Override
    protected void initViews() {
        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#333333"));
    }

    @Override
    protected void initData() {
        // The first load appends page 1 to the empty list without clearing.
        getContensDatas(false);
    }

    /**
     * 获取内容
     */
    public void getContensDatas(boolean isClear) {
        // Without a network nothing is requested and only a running refresh spinner is stopped, so
        // page and the list stay as they were.
        if (SystemUtil.isNetworkConnect(this)) {
            // Restored when the request fails, so the same page is asked for again.
            final int lastPage = page;
            if (isClear) {
                // On refresh the counter drops to 0 so getPage below asks for page 1. The list is
                // only cleared once a response arrives, so a failed refresh leaves the old items
                // on screen.
                initializationPage();
            }
            Map<String, Object> params = new HashMap<>();
            // getPage both returns and advances the counter: with page at 2 this sends page 3 and
            // leaves page at 3, which lastPage undoes on failure.
            params.put("page", getPage());
            params.put("page_size", 15);
            RetrofitManager.createService(UserApiService.class)
                    .getMessageList(PreferencesUtils.getU_KEY(), params)
                    .onErrorResumeNext(new HttpResultFunc<MessageInfo>())
                    .compose(TransformUtils.<MessageInfo>defaultSchedulers())
                    .compose(this.<MessageInfo>bindToLifecycle())
                    .subscribe(new ProgressSubscriber<MessageInfo>(new SubscriberOnNextListener<MessageInfo>() {
                        @Override
                        public void onNext(MessageInfo bean) {
                            // Items are added only when interfaceState accepts the response's
                            // status and message. Otherwise page goes back so the same page is
                            // asked for next time.
                            if (BaseApplication.getInstance().interfaceState(MessageCenterAct.this, bean.getStatus(), bean.getMsg())) {
                                // Clearing here, not before the request, keeps the old list until
                                // fresh data exists.
                                if(isClear && mList.size()>0){
                                    mList.clear();
                                }
                                // total is overwritten by each response's count, so later
                                // load-more checks use the latest figure.
                                total = bean.getContent().getCount();
                                mList.addAll(bean.getContent().getMessage_list());
                                setAdapter();

                            } else {
                                page = lastPage;
                            }
                            // The spinner is stopped on both the accepted and the rejected path,
                            // and again in onError.
                            if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                                swipeRefreshLayout.setRefreshing(false);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            CustomToast.INSTANCE.showToast(MessageCenterAct.this, "获取消息中心内容失败!请重试");
                            page = lastPage;
                            if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                                swipeRefreshLayout.setRefreshing(false);
                            }
                        }

                    }, this, getString(R.string.web_loading), true));
        } else if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }


    /**
     * 设置Adapter
     */
    public void setAdapter() {
        // An empty list hides the recycler and shows null_view; this is also the state after the
        // last message is deleted.
        if (mList.size() > 0) {
            null_view.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // Layout manager, animation and adapter are set up only once. Later calls only notify
            // the existing adapter, which reads the same mList.
            if (mAdapter == null) {
                initAinm(recyclerView);
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(layoutManager);
                // The adapter gets the window width along with the shared list.
                mAdapter = new MessageCenterAda(this, DensityUtil.getWindowWidth(this), mList);
                mAdapter.setOnItemClickListener(MessageCenterAct.this);
                runOnUiThread(new Runnable() {
                    public void run() {
                        recyclerView.setAdapter(mAdapter);
                    }
                });
            } else {
                runOnUiThread(new Runnable() {
                    public void run() {
                        mAdapter.notifyDataSetChanged();
                    }
                });
            }
        } else {
            null_view.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * 消息删除
     */
    public void deleteItem(final int pos) {
        // pos indexes mList as it is when the deletion is confirmed; the item is removed locally
        // only after the server accepts the delete.
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, Object> params = new HashMap<>();
            params.put("message_id", mList.get(pos).getMessage_id());
            RetrofitManager.createService(UserApiService.class)
                    .deleteMessage(PreferencesUtils.getU_KEY(), params)
                    .onErrorResumeNext(new HttpResultFunc<Null>())
                    .compose(TransformUtils.<Null>defaultSchedulers())
                    .compose(this.<Null>bindToLifecycle())
                    .subscribe(new ProgressSubscriber<Null>(new SubscriberOnNextListener<Null>() {
                        @Override
                        public void onNext(Null bean) {
                            if (BaseApplication.getInstance().interfaceState(MessageCenterAct.this, bean.getStatus(), bean.getMsg())) {
                                // Removing by position and then calling setAdapter redraws the
                                // whole list and shows null_view if it is now empty.
                                mList.remove(pos);
                                setAdapter();
                                CustomToast.INSTANCE.showToast(MessageCenterAct.this, "删除成功");
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            CustomToast.INSTANCE.showToast(MessageCenterAct.this, "消息删除失败!请重试");
                        }

                    }, this, getString(R.string.web_loading), true));
        }
    }

    /**
     * 设置消息为已读状态
     */
    public void putItemType(final int pos) {
        // Marks an unread message as read on the server and opens the details screen only on
        // success. With no network or a failed call nothing opens.
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, Object> params = new HashMap<>();
            params.put("message_id", mList.get(pos).getMessage_id());
            RetrofitManager.createService(UserApiService.class)
                    .putMessageType(PreferencesUtils.getU_KEY(), params)
                    .onErrorResumeNext(new HttpResultFunc<Null>())
                    .compose(TransformUtils.<Null>defaultSchedulers())
                    .compose(this.<Null>bindToLifecycle())
                    .subscribe(new ProgressSubscriber<Null>(new SubscriberOnNextListener<Null>() {
                        @Override
                        public void onNext(Null bean) {
                            if (BaseApplication.getInstance().interfaceState(MessageCenterAct.this, bean.getStatus(), bean.getMsg())) {
                                Bundle mBundle = new Bundle();
                                mBundle.putString("title", mList.get(pos).getTitle());
                                mBundle.putString("content", mList.get(pos).getContent());
                                mBundle.putString("time", mList.get(pos).getCreate_time());
                                AppManager.getInstance().jumpActivity(MessageCenterAct.this, MessageCenterDetailsAct.class, mBundle);
                                // Sets status 1 locally, so a later click on this item takes the
                                // already-read branch in onItemClick and skips the server call.
                                mList.get(pos).setStatus(1);
                                mAdapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                    }, this, getString(R.string.web_loading), true));
        }
    }

    @Override
    protected void initListener() {
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            // Sets the adapter to the loading state first, then either schedules the next page or
            // marks the end of the list.
            public void onLoadMore() {
                // loading
                mAdapter.setLoadState(mAdapter.LOADING);
                // Example: with total 40 and 15 items per page, 30 loaded items trigger a request
                // for page 3, which brings 10 more. At 40 the else branch marks the end.
                if (mList.size() < total) {
                    // Waits 500 ms on the timer thread, then moves to the UI thread, because the
                    // request and the adapter are handled there.
                    loadMoreTimer.schedule(new TimerTask() {
                        public void run() {
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    Log.e("TAG", "recyclerView加载了..");
                                    getContensDatas(false);
                                    // loading complete
                                    mAdapter.setLoadState(mAdapter.LOADING_COMPLETE);
                                }
                            });
                        }
                    }, 500);
                } else {
                    // no more data
                    mAdapter.setLoadState(mAdapter.LOADING_END);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancels pending load-more tasks so none runs after the activity is gone; a cancelled
        // Timer cannot be scheduled again.
        loadMoreTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void onConnected(BluetoothSocket socket, int taskType) {

    }

    @OnClick({R.id.iv_backBtn, R.id.iv_Btn})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_backBtn:
                AppManager.getInstance().finishActivity(MessageCenterAct.class);
                break;
            default:
                break;
        }
    }

    protected int getPage() {
        // Pre-increment returns the new page number, so each call advances the counter by one.
        return ++page;
    }

    public void initializationPage() {
        // Only resets the counter; mList is cleared in the refresh response handler.
        this.page = 0;
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads from page 1 and replaces the list.
        getContensDatas(true);
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {
            case R.id.ll_subBtn://内容
                // Status 0 means unread here: putItemType marks the message read and then opens
                // the details. Any other status opens the details at once and records a tracking
                // event.
                if (mList.get(position).getStatus() == 0) {
                    putItemType(position);
                } else {
                    Bundle mBundle = new Bundle();
                    mBundle.putString("title", mList.get(position).getTitle());
                    mBundle.putString("content", mList.get(position).getContent());
                    mBundle.putString("time", mList.get(position).getCreate_time());
                    AppManager.getInstance().jumpActivity(MessageCenterAct.this, MessageCenterDetailsAct.class, mBundle);
                    getBuryingPoint("消息-消息详情");
                }
                break;
            case R.id.iv_delBtn:
                // Closes the item's slide menu before asking for confirmation.
                recyclerView.closeMenu();
                DialogUtils.getInstance().showToastDialog(this, "确定删除消息?", new DialogUtils.DialogTwoBtnClickListener() {
                    @Override
                    public void OnLeftBtnClick(List<String> dataList) {
                        // The left button confirms the deletion; the right button does nothing,
                        // leaving the message in place.
                        deleteItem(position);
                        getBuryingPoint("消息-删除消息");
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

}
