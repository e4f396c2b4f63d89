/*
 * Loads the role entries and their permission groups from the user API, shows them in a list, and
 * opens AddJob to create or edit a role. Every onResume and every swipe-to-refresh goes through
 * getContensDatas. Its onNext turns each content entry of the reply into a
 * ClerkInfoData.FatContentBean, removes every permission whose authority is 0, and hands the
 * result to setAdapter. mList is the one list shared by the load, the adapter and the item click
 * handler. It is cleared and refilled in place rather than replaced. setAdapter switches between
 * the list and the empty view, creating the adapter on the first non-empty load and only notifying
 * it afterwards.
 */
package com.beltetor.petelves.android.ui.activity;

import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.beltetor.petelves.android.http.RetrofitManager;
import com.beltetor.petelves.android.http.SubscriberOnNextListener;
import com.beltetor.petelves.android.http.api.UserApiService;
import com.beltetor.petelves.android.http.subscriber.ProgressSubscriber;
import com.beltetor.petelves.android.http.transformers.HttpResultFunc;
import com.beltetor.petelves.android.http.transformers.TransformUtils;
import com.beltetor.petelves.android.ui.adapter.JobManagementAda;
import com.beltetor.petelves.android.ui.entity.ClerkAuthorityInfo;
import com.beltetor.petelves.android.ui.entity.ClerkInfoData;
import com.beltetor.petelves.android.utils.AppManager;
import com.beltetor.petelves.android.utils.CustomToast;
import com.beltetor.petelves.android.utils.DensityUtil;
import com.beltetor.petelves.android.utils.SystemUtil;
import com.beltetor.petelves.android.views.FScrollView;
import com.beltetor.petelves.android.views.VerticalSwipeRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own refresh listener and as JobManagementAda's item click listener, so both swipe
 * gestures and row taps are handled in this class.
 */
public class JobManagementAct extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, JobManagementAda.OnItemClickListener {

    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;
    @BindView(R.id.iv_Btn)
    ImageView iv_Btn;

    @BindView(R.id.tv_act_title)
    TextView tv_act_title;

    Bundle bundle;

    @Override
    protected int initRootView() {
        return R.layout.lay_job_management;
    }

    @Override
    protected void initTitle() {
        // iv_Btn is the add button handled in onClick, so it is made visible together with the
        // title text.
        bundle = getIntent().getExtras();
        tv_act_title.setText("职位管理");
        iv_Btn.setVisibility(View.VISIBLE);
    }


    @Override
    protected void initViews() {
        swipeRefreshLayout.setScrollUpChild(fsv_scrollview);
        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#333333"));
    }

    /**
     * Nothing is loaded here, because onResume starts the first load and every reload.
     */
    @Override
    protected void initData() {


    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is fetched again each time the screen returns to the foreground, for example
        // after AddJob closes.
        onRefresh();
    }

    /**
     * Stays null until the first load that has rows; after that setAdapter only notifies it.
     */
    private JobManagementAda mAdapter;
    @BindView(R.id.swiperefreshlayout)
    VerticalSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Shown in place of recyclerView when mList is empty.
     */
    @BindView(R.id.null_view)
    LinearLayout null_view;
    @BindView(R.id.fsv_scrollview)
    FScrollView fsv_scrollview;
    /**
     * Only ever cleared and refilled, never reassigned, so the reference handed to
     * JobManagementAda at creation stays the one this class updates.
     */
    private List<ClerkInfoData.FatContentBean> mList = new ArrayList<>();


    /**
     * Requests the permissions for the key from PreferencesUtils and rebuilds mList from the
     * reply. Without a network connection it returns at once, making no request and leaving the
     * list as it is.
     */
    public void getContensDatas() {
        if (!SystemUtil.isNetworkConnect(this)) return;
        // Errors are routed through HttpResultFunc before the default schedulers are applied, and
        // bindToLifecycle ties the subscription to this activity's lifecycle.
        RetrofitManager.createService(UserApiService.class).getAuthority(PreferencesUtils.getU_KEY())
                .onErrorResumeNext(new HttpResultFunc<ClerkAuthorityInfo>())
                .compose(TransformUtils.<ClerkAuthorityInfo>defaultSchedulers())
                .compose(this.<ClerkAuthorityInfo>bindToLifecycle())
                .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<ClerkAuthorityInfo>() {
                    @Override
                    public void onNext(ClerkAuthorityInfo bean) {
                        // interfaceState judges the reply's status and message. Only an accepted
                        // reply clears mList. A rejected one returns with the old list kept and
                        // setAdapter not called.
                        if (BaseApplication.getInstance().interfaceState(JobManagementAct.this, bean.getStatus(), bean.getMsg())) {
                            mList.clear();
                        } else {
                            return;
                        }
                        // Any exception thrown while building the list is logged, the list is
                        // emptied and refreshed, and a toast is shown.
                        try {
                            // An empty content list adds nothing, so after the clear setAdapter
                            // shows the empty view. A null content list throws and is handled by
                            // the catch below.
                            if (bean.getContent().size() > 0) {
                                for (int i = 0; i < bean.getContent().size(); i++) {
                                    // Each entry gets fresh great and chi lists that are attached
                                    // to info before they are filled. The later adds reach info
                                    // through those same references.
                                    List<ClerkInfoData.FatContentBean.GreatAuthorityBean> greatList = new ArrayList<>();
                                    List<ClerkInfoData.FatContentBean.ChiContentBean> chiContentList = new ArrayList<>();
                                    ClerkInfoData.FatContentBean info = new ClerkInfoData.FatContentBean();
                                    info.setRole_id(bean.getContent().get(i).getRole_id());
                                    info.setName(bean.getContent().get(i).getName());
                                    info.setGreat_authority(greatList);
                                    info.setChi_content(chiContentList);
                                    // The three single permissions are read in a fixed order,
                                    // cash, order, msg_notify, and any that is null is skipped.
                                    // greatList therefore holds zero to three entries, all
                                    // unselected.
                                    if (bean.getContent().get(i).getCash() != null) {
                                        ClerkInfoData.FatContentBean.GreatAuthorityBean mGreatAuthorityList = new ClerkInfoData.FatContentBean.GreatAuthorityBean();
                                        mGreatAuthorityList.setAuthority(bean.getContent().get(i).getCash().getAuthority());
                                        mGreatAuthorityList.setTag(bean.getContent().get(i).getCash().getTag());
                                        mGreatAuthorityList.setGreat_select(false);
                                        greatList.add(mGreatAuthorityList);
                                    }
                                    if (bean.getContent().get(i).getOrder() != null) {
                                        ClerkInfoData.FatContentBean.GreatAuthorityBean mGreatAuthorityList = new ClerkInfoData.FatContentBean.GreatAuthorityBean();
                                        mGreatAuthorityList.setAuthority(bean.getContent().get(i).getOrder().getAuthority());
                                        mGreatAuthorityList.setTag(bean.getContent().get(i).getOrder().getTag());
                                        mGreatAuthorityList.setGreat_select(false);
                                        greatList.add(mGreatAuthorityList);
                                    }
                                    if (bean.getContent().get(i).getMsg_notify() != null) {
                                        ClerkInfoData.FatContentBean.GreatAuthorityBean mGreatAuthorityList = new ClerkInfoData.FatContentBean.GreatAuthorityBean();
                                        mGreatAuthorityList.setAuthority(bean.getContent().get(i).getMsg_notify().getAuthority());
                                        mGreatAuthorityList.setTag(bean.getContent().get(i).getMsg_notify().getTag());
                                        mGreatAuthorityList.setGreat_select(false);
                                        greatList.add(mGreatAuthorityList);
                                    }
                                    // Each grouped permission becomes one ChiContentBean, with its
                                    // items copied as unselected TabContentBean entries. A null
                                    // items list throws and ends in the catch below.
                                    if (bean.getContent().get(i).getGoods_authority() != null) {
                                        ClerkInfoData.FatContentBean.ChiContentBean mChiContentBean = new ClerkInfoData.FatContentBean.ChiContentBean();
                                        mChiContentBean.setAuthority(bean.getContent().get(i).getGoods_authority().getAuthority());
                                        mChiContentBean.setTag(bean.getContent().get(i).getGoods_authority().getTag());
                                        mChiContentBean.setChi_select(false);
                                        List<ClerkInfoData.FatContentBean.ChiContentBean.TabContentBean> tabContentList = new ArrayList<>();
                                        for (int j = 0; j < bean.getContent().get(i).getGoods_authority().getItems().size(); j++) {
                                            ClerkInfoData.FatContentBean.ChiContentBean.TabContentBean mTabContentBean = new ClerkInfoData.FatContentBean.ChiContentBean.TabContentBean();
                                            mTabContentBean.setAuthority(bean.getContent().get(i).getGoods_authority().getItems().get(j).getAuthority());
                                            mTabContentBean.setTag(bean.getContent().get(i).getGoods_authority().getItems().get(j).getTag());
                                            mTabContentBean.setTitle(bean.getContent().get(i).getGoods_authority().getItems().get(j).getTitle());
                                            mTabContentBean.setTab_select(false);
                                            tabContentList.add(mTabContentBean);
                                        }
                                        chiContentList.add(mChiContentBean);
                                        // The tab items are set on the group just added through
                                        // its own reference.
                                        mChiContentBean.setTab_content(tabContentList);
                                    }
                                    if (bean.getContent().get(i).getMember_authority() != null) {
                                        ClerkInfoData.FatContentBean.ChiContentBean mChiContentBean = new ClerkInfoData.FatContentBean.ChiContentBean();
                                        mChiContentBean.setAuthority(bean.getContent().get(i).getMember_authority().getAuthority());
                                        mChiContentBean.setTag(bean.getContent().get(i).getMember_authority().getTag());
                                        mChiContentBean.setChi_select(false);
                                        List<ClerkInfoData.FatContentBean.ChiContentBean.TabContentBean> tabContentList = new ArrayList<>();
                                        for (int j = 0; j < bean.getContent().get(i).getMember_authority().getItems().size(); j++) {
                                            ClerkInfoData.FatContentBean.ChiContentBean.TabContentBean mTabContentBean = new ClerkInfoData.FatContentBean.ChiContentBean.TabContentBean();
                                            mTabContentBean.setAuthority(bean.getContent().get(i).getMember_authority().getItems().get(j).getAuthority());
                                            mTabContentBean.setTag(bean.getContent().get(i).getMember_authority().getItems().get(j).getTag());
                                            mTabContentBean.setTitle(bean.getContent().get(i).getMember_authority().getItems().get(j).getTitle());
                                            mTabContentBean.setTab_select(false);
                                            tabContentList.add(mTabContentBean);
                                        }
                                        chiContentList.add(mChiContentBean);
                                        mChiContentBean.setTab_content(tabContentList);
                                    }
                                    if (bean.getContent().get(i).getEmployee_authority() != null) {
                                        ClerkInfoData.FatContentBean.ChiContentBean mChiContentBean = new ClerkInfoData.FatContentBean.ChiContentBean();
                                        mChiContentBean.setAuthority(bean.getContent().get(i).getEmployee_authority().getAuthority());
                                        mChiContentBean.setTag(bean.getContent().get(i).getEmployee_authority().getTag());
                                        mChiContentBean.setChi_select(false);
                                        List<ClerkInfoData.FatContentBean.ChiContentBean.TabContentBean> tabContentList = new ArrayList<>();
                                        for (int j = 0; j < bean.getContent().get(i).getEmployee_authority().getItems().size(); j++) {
                                            ClerkInfoData.FatContentBean.ChiContentBean.TabContentBean mTabContentBean = new ClerkInfoData.FatContentBean.ChiContentBean.TabContentBean();
                                            mTabContentBean.setAuthority(bean.getContent().get(i).getEmployee_authority().getItems().get(j).getAuthority());
                                            mTabContentBean.setTag(bean.getContent().get(i).getEmployee_authority().getItems().get(j).getTag());
                                            mTabContentBean.setTitle(bean.getContent().get(i).getEmployee_authority().getItems().get(j).getTitle());
                                            mTabContentBean.setTab_select(false);
                                            tabContentList.add(mTabContentBean);
                                        }
                                        chiContentList.add(mChiContentBean);
                                        mChiContentBean.setTab_content(tabContentList);
                                    }
                                    // chi_content is built in the order goods, member, employee,
                                    // card_package, skipping absent groups.
                                    if (bean.getContent().get(i).getCard_package_authority() != null) {
                                        ClerkInfoData.FatContentBean.ChiContentBean mChiContentBean = new ClerkInfoData.FatContentBean.ChiContentBean();
                                        mChiContentBean.setAuthority(bean.getContent().get(i).getCard_package_authority().getAuthority());
                                        mChiContentBean.setTag(bean.getContent().get(i).getCard_package_authority().getTag());
                                        mChiContentBean.setChi_select(false);
                                        List<ClerkInfoData.FatContentBean.ChiContentBean.TabContentBean> tabContentList = new ArrayList<>();
                                        for (int j = 0; j < bean.getContent().get(i).getCard_package_authority().getItems().size(); j++) {
                                            ClerkInfoData.FatContentBean.ChiContentBean.TabContentBean mTabContentBean = new ClerkInfoData.FatContentBean.ChiContentBean.TabContentBean();
                                            mTabContentBean.setAuthority(bean.getContent().get(i).getCard_package_authority().getItems().get(j).getAuthority());
                                            mTabContentBean.setTag(bean.getContent().get(i).getCard_package_authority().getItems().get(j).getTag());
                                            mTabContentBean.setTitle(bean.getContent().get(i).getCard_package_authority().getItems().get(j).getTitle());
                                            mTabContentBean.setTab_select(false);
                                            tabContentList.add(mTabContentBean);
                                        }
                                        chiContentList.add(mChiContentBean);
                                        mChiContentBean.setTab_content(tabContentList);
                                    }
                                    // info is added even when both its lists are empty.
                                    mList.add(info);
                                }
                                // Second pass: every permission with authority 0 is removed, at
                                // the great, chi and tab levels. Role entries themselves are never
                                // removed.
                                for (int i = 0; i < mList.size(); i++) {
                                    for (int j = 0; j < mList.get(i).getGreat_authority().size(); j++) {
                                        if (mList.get(i).getGreat_authority().get(j).getAuthority() == 0) {
                                            mList.get(i).getGreat_authority().remove(j);
                                            // Setting the index to -1 makes the loop increment
                                            // restart the scan at 0 after a removal. Example with
                                            // authorities [0, 1, 0]: j=0 removes, leaving [1, 0],
                                            // and restarts; j=0 keeps 1; j=1 removes, leaving [1],
                                            // and restarts; j=0 keeps; j=1 ends the loop with [1].
                                            j = -1;
                                        }
                                    }
                                    for (int y = 0; y < mList.get(i).getChi_content().size(); y++) {
                                        // Tab items are filtered only inside groups that are kept.
                                        // A group with authority 0 is dropped together with all
                                        // its items.
                                        if (mList.get(i).getChi_content().get(y).getAuthority() == 0) {
                                            mList.get(i).getChi_content().remove(y);
                                            y = -1;
                                        } else {
                                            // After a restart a kept group is scanned again, but
                                            // its items were already filtered, so nothing more is
                                            // removed.
                                            for (int x = 0; x < mList.get(i).getChi_content().get(y).getTab_content().size(); x++) {
                                                if (mList.get(i).getChi_content().get(y).getTab_content().get(x).getAuthority() == 0) {
                                                    mList.get(i).getChi_content().get(y).getTab_content().remove(x);
                                                    x = -1;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // Reached after every accepted reply, with or without content.
                            setAdapter();
                        } catch (Exception e) {
                            Log.e("TAG", "error====" + e.toString());
                            // The list is emptied so a partly built result is not shown.
                            // setAdapter then shows the empty view and stops the spinner.
                            mList.clear();
                            setAdapter();
                            CustomToast.INSTANCE.showToast(JobManagementAct.this, "获取职位失败!请重试");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a failed request a toast is shown, the spinner is stopped, and the
                        // existing list is left unchanged.
                        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) swipeRefreshLayout.setRefreshing(false);
                        CustomToast.INSTANCE.showToast(JobManagementAct.this, "获取职位失败!请重试");
                    }
                }, this, getString(R.string.web_loading), true));
    }

    /**
     * Shows mList or the empty view and stops the refresh spinner in both cases. Callers invoke it
     * only after mList has been rebuilt or cleared.
     */
    public void setAdapter() {
        if (mList.size() > 0) {
            null_view.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            initAinm(recyclerView);
            // The layout manager and adapter are created once, on the first load that has rows. A
            // first load with no rows leaves mAdapter null until a later load has some.
            if (mAdapter == null) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(layoutManager);
                // The adapter receives the window width from DensityUtil and the mList instance
                // itself.
                mAdapter = new JobManagementAda(this,
                        DensityUtil.getWindowWidth(this),
                        mList);
                mAdapter.setOnItemClickListener(this);
                // runOnUiThread runs the block at once when already on the main thread and posts
                // it otherwise.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.setAdapter(mAdapter);
                        mAdapter.setLoadState(mAdapter.LOADING_END);
                    }
                });
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Later loads create no new adapter. They refill mList in place and notify
                        // the adapter built on the first load.
                        mAdapter.notifyDataSetChanged();
                    }
                });
            }
        } else {
            // On an empty list any existing adapter is left attached and only hidden.
            null_view.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        // Covers both pull-to-refresh and resume loads. The null check skips the spinner when the
        // view is not bound.
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        // The same load path serves the swipe gesture and onResume.
        getContensDatas();
    }


    @Override
    protected void initListener() {
        // A pull on the refresh layout then calls onRefresh and starts a new request.
        swipeRefreshLayout.setOnRefreshListener(this);
    }


    @OnClick({R.id.iv_backBtn, R.id.iv_Btn})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_backBtn:
                // Closing goes through AppManager for this activity class.
                AppManager.getInstance().finishActivity(JobManagementAct.class);
                break;
            case R.id.iv_Btn:

                // Create mode: type false, role_id 0 and the create title. Unlike the edit path,
                // neither a position nor a list is passed.
                Bundle mBundle = new Bundle();
                mBundle.putBoolean("type", false);
                mBundle.putInt("role_id", 0);
                mBundle.putString("title", "新增职位");
                AppManager.getInstance().jumpActivity(this, AddJob.class, mBundle);
                getBuryingPoint("店员-职位管理-新增职位");

                break;
        }
    }


    @Override
    public void onItemClick(View view, int position) {
        // A tap on either the title or the row container opens the edit screen. Taps on other view
        // ids are ignored.
        switch (view.getId()) {
            case R.id.tv_title:
            case R.id.ll_addItemContentsView:
                Intent intent = new Intent(this, AddJob.class);
                Bundle mBundle = new Bundle();
                // Edit mode: type true, the tapped entry's role_id, its index as pos, and the
                // whole filtered mList, in which pos indexes the tapped entry.
                mBundle.putBoolean("type", true);
                mBundle.putString("title", "编辑职位");
                mBundle.putInt("role_id", mList.get(position).getRole_id());
                mBundle.putInt("pos", position);
                // The cast holds because mList is always an ArrayList. Its entries must also be
                // serializable for the extra to be written.
                mBundle.putSerializable("list", (Serializable) mList);
                intent.putExtras(mBundle);
                startActivity(intent);
                getBuryingPoint("店员-职位管理-编辑职位");
                break;
        }
    }

    /**
     * Long presses are ignored.
     */
    @Override
    public void onItemLongClick(View view, int position) {

    }

    /**
     * No Bluetooth action is taken on this screen.
     */
    @Override
    public void onConnected(BluetoothSocket socket, int taskType) {

    }


}
