/*
 * Shows a searchable, paged list of store clerks loaded from the server, with pull-to-refresh,
 * endless-scroll loading, per-row edit and delete, and a popup menu leading to the add-clerk,
 * shift and position screens. onResume and every search or clear go through onRefresh or reset
 * page to 0 and call getContensDatas(true); getPage pre-increments, so the first request asks for
 * page 1 and each load-more asks for the next page. Responses fill mList, which setAdapter hands
 * to ClerkAda, and setAdapter switches between the list and the empty view. Load-more requests are
 * delayed on a Timer that onDestroy cancels. Each menu and row action first reads the stored
 * authority data and goes on only when the matching flag equals 1.
 */
package com.beltetor.petelves.android.ui.activity;

import android.bluetooth.BluetoothSocket;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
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
import com.beltetor.petelves.android.dialog.LucklyPopopWindow;
import com.beltetor.petelves.android.http.RetrofitManager;
import com.beltetor.petelves.android.http.SubscriberOnNextListener;
import com.beltetor.petelves.android.http.api.UserApiService;
import com.beltetor.petelves.android.http.subscriber.ProgressSubscriber;
import com.beltetor.petelves.android.http.transformers.HttpResultFunc;
import com.beltetor.petelves.android.http.transformers.TransformUtils;
import com.beltetor.petelves.android.ui.adapter.ClerkAda;
import com.beltetor.petelves.android.ui.entity.EmployeeInfo;
import com.beltetor.petelves.android.ui.entity.Null;
import com.beltetor.petelves.android.ui.listener.EndlessRecyclerOnScrollListener;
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
import java.util.Timer;
import java.util.TimerTask;

/**
 * The activity is its own pull-to-refresh listener and the adapter's row click listener, so both
 * gestures land in the methods below.
 */
public class ClerkAct extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, ClerkAda.OnItemClickListener {
    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;  //返回键
    @BindView(R.id.tv_act_title)
    TextView tv_act_title;  //标题
    @BindView(R.id.iv_Btn)
    ImageView iv_Btn;  //功能按钮
    @BindView(R.id.iv_clearBtn)
    ImageView iv_clearBtn;  //清空搜索框Btn
    @BindView(R.id.et_searchCont)
    EditText et_searchCont;
    @BindView(R.id.tv_sousuoBtn)
    TextView tv_sousuoBtn;  //搜索按钮
    @BindView(R.id.recyclerView)
    SlideRecyclerView recyclerView;
    @BindView(R.id.swiperefreshlayout)
    VerticalSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.null_view)
    LinearLayout null_view;
    /**
     * Null until the first non-empty result reaches setAdapter, which creates it once and
     * afterwards only notifies it.
     */
    private ClerkAda mAdapter;
    Bundle bundle;
    private LucklyPopopWindow mLucklyPopopWindow;

    /**
     * Rows currently shown; replaced on refresh or search, extended on load-more, and trimmed by
     * delClerk, with notifyDataSetChanged after each change.
     */
    private List<EmployeeInfo.ContentBean.EmployeeInfoBean> mList = new ArrayList<>();
    /**
     * Number of the last page requested, 0 meaning none yet; getPage raises it before each request
     * and a failed load-more lowers it again.
     */
    private int page = 0;
    /**
     * Count reported by the server for the current filter; onLoadMore compares it with
     * mList.size() to decide whether more pages remain.
     */
    private int total = 0;
    /**
     * Single timer thread for the delayed load-more requests; it is cancelled in onDestroy so no
     * task fires after the screen is gone.
     */
    private final Timer loadMoreTimer = new Timer();

    @Override
    protected int initRootView() {
        return R.layout.lay_clerk;
    }

    @Override
    protected void initTitle() {
        bundle = getIntent().getExtras();
        iv_Btn.setVisibility(View.VISIBLE);
        iv_Btn.setBackgroundResource(R.mipmap.vip_edt);
        tv_act_title.setText("店员");
    }

    @Override
    protected void initViews() {
        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#333333"));//设置进度条的颜色
        et_searchCont.addTextChangedListener(textWatch);

        // The popup is built once; its items come from getData, and their order is the position
        // switched on in initListener.
        mLucklyPopopWindow = new LucklyPopopWindow(this);
        mLucklyPopopWindow.setViewMargin(false, 0, 0, 0, 0);
        mLucklyPopopWindow.setViewPadding(0, 20, 0, 20);
        mLucklyPopopWindow.setData(getData());
        mLucklyPopopWindow.setWidth(DensityUtil.dp2px(getApplicationContext(), 160.0f));
        mLucklyPopopWindow.addItemDecoration(1, Color.parseColor("#50ffffff"), 1);
    }

    @Override
    protected void initData() {
    }

    /**
     * Index 0, 1 and 2 here must match cases 0, 1 and 2 of the popup click handler.
     */
    private List<String> getData() {
        List<String> list = new ArrayList<>();
        list.add("添加店员");
        list.add("排班管理");
        list.add("职位管理");
        return list;
    }

    /**
     * initData is empty, so this is where the first load happens, and each return from the add,
     * edit or management screens reloads from page 1.
     */
    @Override
    protected void onResume() {
        super.onResume();
        onRefresh();
    }

    /**
     * 获取店员信息内容
     *
     * @param isClear
     */
    public void getContensDatas(boolean isClear) {
        // When offline the request is skipped, but page was not advanced yet. onRefresh checks
        // the network itself first, so it neither resets page nor leaves the spinner running.
        if (!SystemUtil.isNetworkConnect(ClerkAct.this)) {
            return;
        }
        // The keyword is read from the search box on every request, so refresh and load-more keep
        // the current filter; an empty box asks for all clerks.
        Map<String, Object> params = new HashMap<>();
        params.put("key", et_searchCont.getText().toString());
        // getPage increments before returning, e.g. after onRefresh sets page to 0 this sends 1,
        // and the next load-more sends 2.
        params.put("page", getPage());
        params.put("page_size", 20);

        // Errors are mapped by HttpResultFunc, scheduling comes from defaultSchedulers, and
        // bindToLifecycle drops the result once the activity's lifecycle ends, so no callback
        // touches views after that.
        RetrofitManager.createService(UserApiService.class).getEmployee(PreferencesUtils.getU_KEY(), params)
                .onErrorResumeNext(new HttpResultFunc<EmployeeInfo>())
                .compose(TransformUtils.defaultSchedulers())
                .compose(this.bindToLifecycle())
                .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<EmployeeInfo>() {
                    @Override
                    public void onNext(EmployeeInfo bean) {
                        // The list changes only when interfaceState accepts the returned status
                        // and message.
                        if (BaseApplication.getInstance().interfaceState(ClerkAct.this, bean.getStatus(), bean.getMsg())) {
                            // isClear is true for refresh, search and clear, replacing the rows;
                            // false for load-more, appending the next page.
                            if (isClear && mList.size() > 0) {
                                mList.clear();
                            }
                            // Refreshed on every page, so a change in the server count since the
                            // last page is picked up.
                            total = bean.getContent().getCount();
                            mList.addAll(bean.getContent().getEmployee_info());

                            setAdapter();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        CustomToast.INSTANCE.showToast(ClerkAct.this, "获取店员失败!请重试");
                        // Rolls a failed load-more back so the retry asks for the same page, e.g.
                        // page 3 fails, page returns to 2 and the next getPage gives 3 again.
                        if (!isClear) page--;
                        // setAdapter is not reached on error, so the refresh spinner is stopped
                        // here instead.
                        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) swipeRefreshLayout.setRefreshing(false);
                    }
                }, ClerkAct.this, getString(R.string.web_loading), true));
    }

    /**
     * Shows the list or the empty view depending on whether mList has rows, attaches or refreshes
     * the adapter, and always ends any running refresh spinner.
     */
    public void setAdapter() {
        if (mList.size() > 0) {
            initAinm(recyclerView);
            null_view.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // First non-empty load: a vertical layout manager is set and the adapter is attached;
            // later loads only notify the existing adapter.
            if (mAdapter == null) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                //设置布局管理器
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(layoutManager);
                mAdapter = new ClerkAda(this, DensityUtil.getWindowWidth(ClerkAct.this), mList);
                mAdapter.setOnItemClickListener(this);
                runOnUiThread(() -> recyclerView.setAdapter(mAdapter));
            } else {
                runOnUiThread(() -> mAdapter.notifyDataSetChanged());
            }
        } else {
            // With no rows the empty view replaces the list; the adapter, if any, keeps its last
            // state.
            null_view.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Pre-increment: the stored page and the value sent are the same after this call.
     */
    protected int getPage() {
        return ++page;
    }

    /**
     * After this the next getPage call returns 1.
     */
    public void initializationPage() {
        page = 0;
    }

    @Override
    public void onRefresh() {
        // Offline, the spinner is stopped and page and the shown rows stay as they were.
        if (!SystemUtil.isNetworkConnect(this)) {
            swipeRefreshLayout.setRefreshing(false);
            return;
        }
        initializationPage();
        getContensDatas(true);
    }

    /**
     * Only toggles the clear button as the text changes; typing alone never starts a search.
     */
    private TextWatcher textWatch = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // One or more characters shows the clear button; an empty box hides it.
            if (et_searchCont.getEditableText().length() >= 1) {
                iv_clearBtn.setVisibility(View.VISIBLE);
            } else {
                iv_clearBtn.setVisibility(View.GONE);
            }
        }
    };

    /**
     * 删除店员
     *
     * @param pos
     * @param employee_id
     */
    public void delClerk(int pos, int employee_id) {
        if (!SystemUtil.isNetworkConnect(ClerkAct.this)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("employee_id", employee_id);

        RetrofitManager.createService(UserApiService.class).deleteEmployeeDetails(PreferencesUtils.getU_KEY(), params)
                .onErrorResumeNext(new HttpResultFunc<Null>())
                .compose(TransformUtils.defaultSchedulers())
                .compose(this.bindToLifecycle())
                .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<Null>() {
                    @Override
                    public void onNext(Null bean) {
                        if (BaseApplication.getInstance().interfaceState(ClerkAct.this, bean.getStatus(), bean.getMsg())) {
                            // pos is the row index taken when the delete was confirmed, so it must
                            // still point at the same row in mList.
                            mList.remove(pos);
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        CustomToast.INSTANCE.showToast(ClerkAct.this, "删除店员失败!请重试");
                    }
                }, ClerkAct.this, getString(R.string.web_loading), true));
    }

    @Override
    protected void initListener() {
        swipeRefreshLayout.setOnRefreshListener(this);
        // Each time the list is scrolled to its end the footer shows loading; a request is
        // scheduled only while fewer rows are held than the server reported.
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                mAdapter.setLoadState(mAdapter.LOADING);
                if (mList.size() < total) {
                    // Waits 500 ms on the timer thread, then hops to the UI thread because the
                    // request reads the search box and later updates views.
                    loadMoreTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    getContensDatas(false);
                                    // Set as soon as the request is started; its rows arrive later
                                    // through the subscriber in getContensDatas.
                                    mAdapter.setLoadState(mAdapter.LOADING_COMPLETE);
                                }
                            });
                        }
                    }, 500);

                } else {
                    // All rows are loaded, e.g. total 45 with 45 rows held, so the footer switches
                    // to its end state and no request is made.
                    mAdapter.setLoadState(mAdapter.LOADING_END);
                }
            }
        });
        //添加列表点击监听
        mLucklyPopopWindow.setOnItemClickListener(new LucklyPopopWindow.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                switch (position) {
                    case 0:
                        try {
                            if (PreferencesUtils.getU_AUTHORITY_JSON_DATA().getContent() != null) {
                                //增加店员信息
                                if (PreferencesUtils.getU_AUTHORITY_JSON_DATA().getContent().getEmployee_authority().getEmployee_info().getAuthority() == 1) {
                                    Bundle mBundle = new Bundle();
                                    // type is false for adding here and true in the row edit path.
                                    mBundle.putBoolean("type", false);
                                    // position is the menu index (0) here, not a list row, so this
                                    // passes the first listed clerk's id. With an empty mList no
                                    // id is put.
                                    if (!mList.isEmpty()) {
                                        mBundle.putInt("employee_id", mList.get(position).getId());
                                    }
                                    mBundle.putString("title", "添加店员");
                                    AppManager.getInstance().jumpActivity(ClerkAct.this, EditClerkAct.class, mBundle);
                                    getBuryingPoint("店员-添加店员");
                                } else {
                                    CustomToast.INSTANCE.showToast(ClerkAct.this, "暂未开通店员信息权限");
                                }
                            }
                        } catch (Exception e) {
                        }
                        break;
                    case 1:
                        try {
                            if (PreferencesUtils.getU_AUTHORITY_JSON_DATA().getContent() != null) {
                                //排班管理
                                if (PreferencesUtils.getU_AUTHORITY_JSON_DATA().getContent().getEmployee_authority().getShift_management().getAuthority() == 1) {
                                    AppManager.getInstance().jumpActivity(ClerkAct.this, WorkforceManagementAct.class, null);
                                    getBuryingPoint("店员-排班管理");
                                } else {
                                    CustomToast.INSTANCE.showToast(ClerkAct.this, "暂未开通排班管理权限");
                                }
                            }
                        } catch (Exception e) {
                        }
                        break;
                    case 2:
                        try {
                            if (PreferencesUtils.getU_AUTHORITY_JSON_DATA().getContent() != null) {
                                //职位设置
                                if (PreferencesUtils.getU_AUTHORITY_JSON_DATA().getContent().getEmployee_authority().getRole_set().getAuthority() == 1) {
                                    AppManager.getInstance().jumpActivity(ClerkAct.this, JobManagementAct.class, null);
                                    getBuryingPoint("店员-职位管理");
                                } else {
                                    CustomToast.INSTANCE.showToast(ClerkAct.this, "暂未开通职位设置权限");
                                }
                            }
                        } catch (Exception e) {
                        }
                        break;
                }
                // Runs after every case, so the popup closes whether or not a screen was opened.
                mLucklyPopopWindow.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelled before super.onDestroy so a pending load-more cannot run on a destroyed
        // screen.
        loadMoreTimer.cancel();
        super.onDestroy();
    }

    @Override
    @OnClick({R.id.iv_backBtn, R.id.iv_Btn, R.id.iv_clearBtn, R.id.tv_sousuoBtn})
    public void onClick(View v) {
        // Clear empties the box and reloads all clerks from page 1; search needs a keyword; back
        // finishes this activity through AppManager; the function button opens the popup menu.
        switch (v.getId()) {
            case R.id.iv_clearBtn:
                et_searchCont.setText("");
                initializationPage();
                getContensDatas(true);
                break;
            case R.id.tv_sousuoBtn:
                String searchCont = et_searchCont.getText().toString();
                // An empty keyword only shows a toast; page and the shown rows stay unchanged.
                if (StringUtils.isEmpty(searchCont)) {
                    CustomToast.INSTANCE.showToast(ClerkAct.this, "请输入搜索关键字");
                    return;
                } else {
                    initializationPage();
                    getContensDatas(true);
                }
                break;
            case R.id.iv_backBtn:
                AppManager.getInstance().finishActivity(ClerkAct.class);
                break;
            case R.id.iv_Btn:
                mLucklyPopopWindow.showAtLocation(getWindow().getDecorView(), v);
                break;
        }
    }

    /**
     * Bluetooth connection callback; nothing happens on this screen.
     */
    @Override
    public void onConnected(BluetoothSocket socket, int taskType) {

    }

    /**
     * position is the adapter row index into mList; the edit and delete buttons both need the
     * clerk-info flag to equal 1, and any exception from the lookup is swallowed.
     */
    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {
            case R.id.ll_subBtn:
                try {
                    if (PreferencesUtils.getU_AUTHORITY_JSON_DATA().getContent() != null) {
                        //编辑店员信息
                        if (PreferencesUtils.getU_AUTHORITY_JSON_DATA().getContent().getEmployee_authority().getEmployee_info().getAuthority() == 1) {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("type", true);
                            bundle.putInt("employee_id", mList.get(position).getId());
                            bundle.putString("title", "编辑店员");
                            AppManager.getInstance().jumpActivity(this, EditClerkAct.class, bundle);
                            getBuryingPoint("店员-编辑店员/店员详情");
                        } else {
                            CustomToast.INSTANCE.showToast(ClerkAct.this, "暂未开通店员信息权限");
                        }
                    }
                } catch (Exception e) {

                }
                break;
            case R.id.iv_delBtn:
                // The slid-open row menu is closed before the confirmation dialog appears.
                recyclerView.closeMenu();
                try {
                    if (PreferencesUtils.getU_AUTHORITY_JSON_DATA().getContent() != null) {
                        //删除店员信息
                        if (PreferencesUtils.getU_AUTHORITY_JSON_DATA().getContent().getEmployee_authority().getEmployee_info().getAuthority() == 1) {
                            // The left button confirms and deletes; the right button closes
                            // without action.
                            DialogUtils.getInstance().showToastDialog(ClerkAct.this, "确定删除 “" + mList.get(position).getName() + "” 店员吗?", new DialogUtils.DialogTwoBtnClickListener() {
                                @Override
                                public void OnLeftBtnClick(List<String> dataList) {
                                    // The id is read from mList again at confirm time, using the
                                    // same position as the dialog text.
                                    delClerk(position, mList.get(position).getId());
                                    getBuryingPoint("店员-删除店员");
                                }

                                @Override
                                public void OnRightBtnClick(List<String> dataList) {
                                }
                            });
                        } else {
                            CustomToast.INSTANCE.showToast(ClerkAct.this, "暂未开通店员信息权限");
                        }
                    }
                } catch (Exception e) {

                }
                break;
        }
    }

    /**
     * Long presses on rows are ignored.
     */
    @Override
    public void onItemLongClick(View view, int position) {

    }
}
