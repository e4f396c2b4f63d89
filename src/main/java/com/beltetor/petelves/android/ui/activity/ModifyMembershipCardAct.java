/*
 * Shows a member's name, current card and balance from the launching Intent's extras, loads the
 * card levels from the server, and lets the user pick one of them. The extras are kept in bundle
 * and read again later: cardName picks the level to preselect, member_id goes into the change
 * request, and setCard chooses what a tap does. Both initData and pull-to-refresh call
 * getContensDatas, which refills the shared mList and hands it to setAdapter. A tap on a level
 * either returns level_id and gradeName to the caller through setResult (setCard true) or sends
 * the change with changeLevel and closes on success.
 */
package com.beltetor.petelves.android.ui.activity;

import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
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
import com.beltetor.petelves.android.ui.adapter.ModifyMembershipCardAda;
import com.beltetor.petelves.android.ui.entity.CardBagInfo;
import com.beltetor.petelves.android.ui.entity.Null;
import com.beltetor.petelves.android.utils.AppManager;
import com.beltetor.petelves.android.utils.CustomToast;
import com.beltetor.petelves.android.utils.DensityUtil;
import com.beltetor.petelves.android.utils.StringUtils;
import com.beltetor.petelves.android.utils.SystemUtil;
import com.beltetor.petelves.android.views.SlideRecyclerView;
import com.beltetor.petelves.android.views.VerticalSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModifyMembershipCardAct extends BaseActivity implements ModifyMembershipCardAda.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Extras of the launching Intent, kept so the list callback and item clicks can read cardName,
     * member_id and setCard after initTitle.
     */
    Bundle bundle;
    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;
    @BindView(R.id.tv_act_title)
    TextView tv_act_title;
    @BindView(R.id.tv_uName)
    TextView tv_uName;
    @BindView(R.id.tv_card)
    TextView tv_card;
    @BindView(R.id.tv_balance_money)
    TextView tv_balance_money;
    @BindView(R.id.null_view)
    LinearLayout null_view;
    @BindView(R.id.recyclerView)
    SlideRecyclerView recyclerView;
    @BindView(R.id.swiperefreshlayout)
    VerticalSwipeRefreshLayout swipeRefreshLayout;

    private ModifyMembershipCardAda mAdapter;
    /**
     * The same list object is passed to the adapter and is always refilled in place (clear then
     * addAll) rather than replaced.
     */
    private List<CardBagInfo.ContentBean.LevelInfoBean> mList = new ArrayList<>();

    @Override
    protected int initRootView() {
        return R.layout.lay_modify_membership_card;
    }

    @Override
    public void onConnected(BluetoothSocket socket, int taskType) {

    }

    @Override
    protected void initTitle() {
        bundle = getIntent().getExtras();//得到传过来的bundle
        tv_act_title.setText("设置会员卡");
        //进行用户展示初始化
        tv_uName.setText(bundle.getString("vipName"));
        tv_card.setText(bundle.getString("cardName"));
        // Bundle.getDouble yields 0.0 when vipPrice is absent, so the balance line is still
        // filled.
        tv_balance_money.setText("余额：" + StringUtils.formatTwoPlaceStr(bundle.getDouble("vipPrice")));
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
        //进行会员卡请求
        getContensDatas();
    }

    public void getContensDatas() {
        // With no network nothing is requested and no message is shown; a pull-to-refresh spinner
        // is stopped.
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("card_id", "");
            RetrofitManager
                    .createService(UserApiService.class)
                    .getCardBagList(
                            PreferencesUtils.getU_KEY(),
                            params
                    )//请求服务器，数据获取成功回传到下面观察者
                    .onErrorResumeNext(new HttpResultFunc())
                    .compose(TransformUtils.<CardBagInfo>defaultSchedulers())
                    .compose(this.<CardBagInfo>bindToLifecycle())
                    .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<CardBagInfo>() {
                        @Override
                        public void onNext(CardBagInfo bean) {
                            // Rows are replaced only when interfaceState accepts the status;
                            // otherwise the previous rows stay on screen, but the refresh spinner
                            // below is still stopped.
                            if (BaseApplication.getInstance().interfaceState(ModifyMembershipCardAct.this, bean.getStatus(), bean.getMsg())) {
                                if (mList.size() > 0) {
                                    mList.clear();
                                }
                                mList.addAll(bean.getContent().getLevel_info());
                                // Marks only the first level whose name equals cardName; e.g.
                                // levels [A, B, B] with cardName B select index 1 alone. Because
                                // the rows are fresh objects from the response, a refresh resets
                                // the mark to the card from the extras, not to the last tapped
                                // row.
                                for (int i = 0; i < mList.size(); i++) {
                                    if (bundle.getString("cardName").equals(mList.get(i).getName())) {
                                        mList.get(i).setSelect(true);
                                        break;
                                    }
                                }
                                setAdapter();
                            }
                            //用户数据请求成功回传，那就表示刷新动画结束
                            if (swipeRefreshLayout != null) {
                                if (swipeRefreshLayout.isRefreshing()) {
                                    swipeRefreshLayout.setRefreshing(false);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            CustomToast.INSTANCE.showToast(ModifyMembershipCardAct.this, "获取会员卡列表失败!请重试");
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
     * An empty list swaps in null_view. The first non-empty call builds the layout manager and
     * adapter; later calls only notify the existing adapter, which reads the refilled mList.
     */
    public void setAdapter() {
        if (mList.size() > 0) {//正常显示
            null_view.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

            initAinm(recyclerView);
            if (mAdapter == null) {
                //布局管理器
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(layoutManager);
                // The adapter gets the screen width from DensityUtil along with the shared list.
                mAdapter = new ModifyMembershipCardAda(this, DensityUtil.getWindowWidth(ModifyMembershipCardAct.this), mList);
                mAdapter.setOnItemClickListener(this);
                // runOnUiThread runs the Runnable at once when already on the main thread and
                // posts it otherwise.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.setAdapter(mAdapter);
                        // The load state is set only when the adapter is first attached, not on
                        // later refreshes.
                        mAdapter.setLoadState(mAdapter.LOADING_END);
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
        } else {//空布局显示
            null_view.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the chosen level for the member_id from the extras; Bundle.getInt gives 0 if that key
     * is absent. With no network nothing is sent and no message is shown.
     */
    public void changeLevel(int level_id) {
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("member_id", bundle.getInt("member_id"));
            params.put("level_id", level_id);
            RetrofitManager
                    .createService(UserApiService.class)
                    .putChangeLevel(
                            PreferencesUtils.getU_KEY(),
                            params
                    )
                    .onErrorResumeNext(new HttpResultFunc())
                    .compose(TransformUtils.<Null>defaultSchedulers())
                    .compose(this.<Null>bindToLifecycle())
                    .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<Null>() {
                        @Override
                        public void onNext(Null bean) {
                            if (BaseApplication.getInstance().interfaceState(ModifyMembershipCardAct.this, bean.getStatus(), bean.getMsg())) {
                                CustomToast.INSTANCE.showToast(ModifyMembershipCardAct.this, "修改成功");
                                // The screen closes only on an accepted status; after a failure it
                                // stays open with the tapped row still marked locally.
                                AppManager.getInstance().finishActivity(ModifyMembershipCardAct.class);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            CustomToast.INSTANCE.showToast(ModifyMembershipCardAct.this, "修改会员卡等级失败!请重试");
                        }
                    }, this, getString(R.string.web_loading), true));
        }
    }

    @Override
    protected void initListener() {
        swipeRefreshLayout.setOnRefreshListener(this);
    }


    @OnClick({R.id.iv_backBtn})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_backBtn://返回
                AppManager.getInstance().finishActivity(ModifyMembershipCardAct.class);
                break;
            default:
                break;
        }
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        // Pull-to-refresh reissues the same list request; getContensDatas stops the spinner on
        // every path.
        getContensDatas();
    }

    @Override
    public void onItemClick(View view, int position) {
        // Only taps on ll_subBtn inside a row are handled; other view ids fall through.
        int id = view.getId();
        switch (id) {
            case R.id.ll_subBtn:
                // Clearing every flag before setting the tapped one keeps at most one row
                // selected.
                for (int i = 0; i < mList.size(); i++) {
                    mList.get(i).setSelect(false);
                }
                mList.get(position).setSelect(true);
                mAdapter.notifyDataSetChanged();
                // In setCard mode nothing is sent to the server; the caller receives level_id and
                // gradeName and applies them itself.
                if (bundle.getBoolean("setCard")) {
                    Intent intent = new Intent();
                    Bundle mBundle = new Bundle();
                    mBundle.putInt("level_id", mList.get(position).getId());
                    mBundle.putString("gradeName", mList.get(position).getName());
                    intent.putExtras(mBundle);
                    ModifyMembershipCardAct.this.setResult(RESULT_OK, intent);
                    AppManager.getInstance().finishActivity(ModifyMembershipCardAct.class);
                } else {
                    changeLevel(mList.get(position).getId());
                }
                // Runs in both branches, after the finish request, because finishing does not end
                // this method; the event label ends with the chosen level name.
                getBuryingPoint("会员-会员详情-设置会员卡-" + mList.get(position).getName());
                break;
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
