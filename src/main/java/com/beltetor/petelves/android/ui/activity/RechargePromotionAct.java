/*
 * Lists recharge promotion rules page by page and lets the user view, add, enable or disable them.
 * The list is filtered by a search keyword and by a membership level chosen from a picker.
 * initData fetches the member levels once into levelList and into the picker labels, with 全部
 * first. getMembershipLevelID later turns the selected label back into a level id for each rule
 * request. Every full reload goes through onRefresh, which resets page to zero and has
 * getCContensDatas replace mCList. Scrolling to the end appends the next page after a 500 ms
 * delay. setAdapter builds the adapter once over mCList and afterwards only notifies it.
 */
package com.beltetor.petelves.android.ui.activity;

import android.bluetooth.BluetoothSocket;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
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
import com.beltetor.petelves.android.ui.adapter.CMarketingListAda;
import com.beltetor.petelves.android.ui.entity.ChargeruleInfoBean;
import com.beltetor.petelves.android.ui.entity.LevelInfo;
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
 * Serves as both the adapter's item click listener and the swipe layout's refresh listener, so
 * item taps and pull-down both land in this class.
 */
public class RechargePromotionAct extends BaseActivity implements CMarketingListAda.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener
{
    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;
    @BindView(R.id.iv_Btn)
    ImageView iv_Btn;
    @BindView(R.id.tv_act_title)
    TextView tv_act_title;
    @BindView(R.id.iv_clearBtn)
    ImageView iv_clearBtn;
    @BindView(R.id.et_searchCont)
    EditText et_searchCont;
    @BindView(R.id.tv_sousuoBtn)
    TextView tv_sousuoBtn;
    @BindView(R.id.tv_nulldatatext)
    TextView tv_nulldatatext;
    @BindView(R.id.recyclerView)
    SlideRecyclerView recyclerView;
    @BindView(R.id.null_view)
    LinearLayout null_view;
    @BindView(R.id.swiperefreshlayout)
    VerticalSwipeRefreshLayout swipeRefreshLayout;
    /**
     * Level records from the server, searched by name to find the id of the level whose label
     * tv_sousuoBtn shows.
     */
    private List<LevelInfo.ContentBean.LevelInfoBean> levelList = new ArrayList<>();
    /**
     * Picker labels: 全部 first, then each level name in server order, so picker index n>0 matches
     * levelList index n-1. Empty until the level request succeeds.
     */
    private List<String> rechargePromotionList = new ArrayList<>();
    /**
     * Last page number requested. getPage pre-increments it, so 0 means nothing fetched yet and
     * the next request asks for page 1.
     */
    private int page = 0;
    /**
     * Rule count reported by the server with the latest page; load-more stops once mCList holds
     * this many.
     */
    private int total = 0;
    /**
     * Backing list for the adapter, which holds this same list object. It is only changed in place
     * with clear and addAll.
     */
    private List<ChargeruleInfoBean.ContentBean.RuleInfoBean> mCList = new ArrayList<>();
    private CMarketingListAda mCAdapter;
    /**
     * Runs delayed load-more tasks on its own thread; cancelled in onDestroy so no pending task
     * fires after the screen is gone.
     */
    private final Timer loadMoreTimer = new Timer();

    /**
     * @Layout
     */
    @Override
    protected int initRootView() {
        return R.layout.lay_recharge_promotion;
    }

    /**
     * @Title
     */
    @Override
    protected void initTitle() {
        tv_act_title.setText("充值促销");
        iv_Btn.setVisibility(View.VISIBLE);
    }

    /**
     * @UI控件初始化
     */
    @Override
    protected void initViews() {
        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#333333"));
        // The watcher only toggles the clear button; typing alone does not start a search.
        et_searchCont.addTextChangedListener(textWatch);
        //搜索按钮监听
        et_searchCont.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {

                // Spaces are stripped only to test for emptiness; the request sends the field text
                // unchanged. Returning true consumes the search action, false leaves it to the
                // IME.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String name = et_searchCont.getText().toString().replaceAll(" ", "");
                    if (StringUtils.isEmpty(name)) {
                        // Entering only blanks shows the field's hint as the prompt instead of
                        // searching.
                        CustomToast.INSTANCE.showToast(RechargePromotionAct.this, et_searchCont.getHint().toString());
                        return false;
                    } else {
                        onRefresh();
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /**
     * 会员等级
     *
     * @param tab
     */
    private void showGradePickerView(final List<String> tab) {
        // 选择器
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The index picks a label from tab and that label text goes on the button.
                // getMembershipLevelID later matches this text against level names, so choosing 全部
                // sends an empty level_id.
                tv_sousuoBtn.setText(tab.get(options1));
                onRefresh();
            }
        })
                .setCancelText("取消")
                .setSubmitText("完成")
                .setDividerColor(Color.parseColor("#FFDDDDDD"))
                .setSubmitColor(Color.parseColor("#3C91F7"))
                .setCancelColor(Color.parseColor("#999999"))
                .setDividerColor(Color.parseColor("#EDEDED"))
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();

        // The labels form a single wheel; onClick only opens the picker when the list has entries.
        pvOptions.setPicker(tab);
        pvOptions.show(); //弹出会员等级
    }

    /**
     * 点击事件
     *
     * @param v
     */
    @OnClick({R.id.iv_clearBtn, R.id.iv_backBtn, R.id.iv_Btn, R.id.tv_sousuoBtn})
    public void onClick(View v) {
        switch (v.getId()) {
            //清空内容
            case R.id.iv_clearBtn:
                et_searchCont.setText("");
                onRefresh();
                break;
            //选择会员等级
            case R.id.tv_sousuoBtn:
                // The labels exist only after getMembershipLevel has succeeded once. Otherwise the
                // level request is sent again and the user is told to retry.
                if (rechargePromotionList.size() > 0) {
                    showGradePickerView(rechargePromotionList);
                } else {
                    //重新获取会员等级
                    getMembershipLevel();
                    CustomToast.INSTANCE.showToast(this, "获取等级失败，请重试");
                }
                break;
            //返回
            case R.id.iv_backBtn:
                AppManager.getInstance().finishActivity(RechargePromotionAct.class);
                break;
            //新增充值规则
            case R.id.iv_Btn:
                Bundle mBundle = new Bundle();
                mBundle.putString("title", "新增充值规则");
                // The bundle carries the screen title and a false type flag for
                // AddOrModifyMarketing.
                mBundle.putBoolean("type", false);
                AppManager.getInstance().jumpActivity(this, AddOrModifyMarketing.class, mBundle);
                getBuryingPoint("营销-新增充值规则");
                break;
        }
    }

    /**
     * @逻辑数据处理
     */
    @Override
    protected void initData() {
        //获取会员等级
        getMembershipLevel();
    }

    /**
     * 获取会员等级
     */
    public void getMembershipLevel() {
        try {
            // With no network nothing is requested, and the picker labels stay as they were.
            if (!SystemUtil.isNetworkConnect(this)) {

            } else {
                // Results arrive on the schedulers set by TransformUtils, and the subscription is
                // tied to this activity's lifecycle through bindToLifecycle.
                RetrofitManager.createService(UserApiService.class)
                        .getviplevel(PreferencesUtils.getU_KEY())
                        .onErrorResumeNext(new HttpResultFunc())
                        .compose(TransformUtils.defaultSchedulers())
                        .compose(this.bindToLifecycle())
                        .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<LevelInfo>() {
                            @Override
                            public void onNext(LevelInfo bean) {
                                // Both lists are rebuilt from scratch so repeated calls do not
                                // duplicate labels; for example, levels [A, B] give labels [全部, A,
                                // B].
                                rechargePromotionList.clear();
                                levelList.clear();
                                levelList.addAll(bean.getContent().getLevel_info());
                                rechargePromotionList.add("全部");
                                if (levelList.size() > 0) {
                                    for (int i = 0; i < levelList.size(); i++) {
                                        rechargePromotionList.add(levelList.get(i).getName());
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {

                            }
                        }, this, getString(R.string.web_loading), false));
            }
        } catch (Exception e) {
            // Exceptions thrown while building or subscribing to the request are only logged.
            Log.e("TAG", "e===:" + e.toString());
        }

    }

    /**
     * 获取充值规则数据
     *
     * @param isClear
     */
    public void getCContensDatas(final boolean isClear) {
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, Object> params = new HashMap<>();
            // Sends the raw search text and 15 rules per page. getPage advances page as a side
            // effect, so every call uses up one page number.
            params.put("key", et_searchCont.getText().toString());
            params.put("page", getPage());
            params.put("page_size", 15);
            // Empty string when the selected label is 全部 or matches no level name.
            params.put("level_id", getMembershipLevelID());
            RetrofitManager.createService(UserApiService.class)
                    .getChargerule(PreferencesUtils.getU_KEY(), params)
                    .onErrorResumeNext(new HttpResultFunc())
                    .compose(TransformUtils.defaultSchedulers())
                    .compose(this.bindToLifecycle())
                    .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<ChargeruleInfoBean>() {
                        @Override
                        public void onNext(ChargeruleInfoBean bean) {
                            // Results are applied only when interfaceState accepts the returned
                            // status and message.
                            if (BaseApplication.getInstance().interfaceState(RechargePromotionAct.this, bean.getStatus(), bean.getMsg())) {
                                // A refresh replaces the list, while a load-more appends to it.
                                if (isClear && mCList.size() > 0) {
                                    mCList.clear();
                                }
                                // total is taken from every page response, so it follows the
                                // server's current count.
                                total = bean.getContent().getCount();
                                mCList.addAll(bean.getContent().getRule_info());
                                setAdapter();
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed load-more rolls page back so the next attempt asks for the
                            // same page. For example, page 2 fails, page returns to 1, and the
                            // next getPage yields 2 again.
                            if (!isClear) page--;
                            if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                                swipeRefreshLayout.setRefreshing(false);
                            }
                            CustomToast.INSTANCE.showToast(RechargePromotionAct.this, "获取数据失败!请重试");
                        }
                    }, RechargePromotionAct.this, getString(R.string.web_loading), true));

        }
    }

    /**
     * 获取充值规则删除数据
     *
     * @param pos
     * @param batch_id
     */
    public void getCContensDel(final int pos, int batch_id) {
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, Object> params = new HashMap<>();
            params.put("rule_id", batch_id);
            RetrofitManager.createService(UserApiService.class)
                    .delChargerule(PreferencesUtils.getU_KEY(), params)
                    .onErrorResumeNext(new HttpResultFunc())
                    .compose(TransformUtils.defaultSchedulers())
                    .compose(this.bindToLifecycle())
                    .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<Null>() {
                        @Override
                        public void onNext(Null bean) {
                            if (BaseApplication.getInstance().interfaceState(RechargePromotionAct.this, bean.getStatus(), bean.getMsg())) {
                                // After a successful change the list is reloaded from page 1, so
                                // item states come from the server.
                                onRefresh();
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            CustomToast.INSTANCE.showToast(RechargePromotionAct.this, "删除充值规则失败!请重试");
                        }
                    }, RechargePromotionAct.this, getString(R.string.web_loading), true));

        }
    }

    /**
     * 下架充值规则数据
     *
     * @param pos
     * @param batch_id
     */
    public void getCContensPut(final int pos, int batch_id) {
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, Object> params = new HashMap<>();
            params.put("rule_id", batch_id);
            RetrofitManager.createService(UserApiService.class)
                    .putChargerule(PreferencesUtils.getU_KEY(), params)
                    .onErrorResumeNext(new HttpResultFunc())
                    .compose(TransformUtils.defaultSchedulers())
                    .compose(this.bindToLifecycle())
                    .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<Null>() {
                        @Override
                        public void onNext(Null bean) {
                            if (BaseApplication.getInstance().interfaceState(RechargePromotionAct.this, bean.getStatus(), bean.getMsg())) {
                                // On success the list is reloaded from page 1, just as after a
                                // delete.
                                onRefresh();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            CustomToast.INSTANCE.showToast(RechargePromotionAct.this, "下架充值规则失败!请重试");
                        }
                    }, RechargePromotionAct.this, getString(R.string.web_loading), true));

        }
    }

    /**
     * 获取当前的会员等级ID
     *
     * @return
     */
    public String getMembershipLevelID() {
        // Linear search by name; the first match wins. With no match, as for 全部, the empty string
        // is returned.
        String str = "";
        for (int i = 0; i < levelList.size(); i++) {
            if (levelList.get(i).getName().equals(tv_sousuoBtn.getText().toString())) {
                str = String.valueOf(levelList.get(i).getId());
                break;
            }
        }
        return str;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 each time the screen comes back to the foreground, for example after
        // returning from the add or detail screens.
        onRefresh();
    }

    /**
     * @Layout监听
     */
    @Override
    protected void initListener() {
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // The loading footer is shown before checking whether more rules remain.
                mCAdapter.setLoadState(mCAdapter.LOADING);
                // More rules exist while fewer are held than the server count, for example 15
                // loaded of 32.
                if (mCList.size() < total) {
                    // The Timer runs on its own thread, so the request and footer update are
                    // posted back to the UI thread.
                    loadMoreTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    getCContensDatas(false);
                                    // The footer is marked complete as soon as the request is
                                    // issued, not when its response arrives.
                                    mCAdapter.setLoadState(mCAdapter.LOADING_COMPLETE);
                                }
                            });
                        }
                    }, 500);
                } else {
                    // All rules are loaded, so the footer switches to its end state.
                    mCAdapter.setLoadState(mCAdapter.LOADING_END);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops pending load-more tasks before the activity is torn down.
        loadMoreTimer.cancel();
        super.onDestroy();
    }

    /**
     * 页数自增
     *
     * @return
     */
    protected int getPage() {
        // Pre-increment returns the new number: after a reset, 0 becomes 1.
        return ++page;
    }

    /**
     * 页数初始化
     */
    public void initializationPage() {
        page = 0;
    }

    /**
     * 配置适配器
     */
    public void setAdapter() {
        // An empty result shows the placeholder and hides the RecyclerView.
        if (mCList.size() > 0) {
            initAinm(recyclerView);
            null_view.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // The adapter is created on the first non-empty result and bound to mCList. Later
            // results only notify it, because it already sees the same list.
            if (mCAdapter == null) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(layoutManager);
                mCAdapter = new CMarketingListAda(this, DensityUtil.getWindowWidth(this), mCList);
                mCAdapter.setOnItemClickListener(this);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.setAdapter(mCAdapter);
                    }
                });

            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mCAdapter.notifyDataSetChanged();
                    }
                });
            }
        } else {
            null_view.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        // Ends the pull-to-refresh spinner whichever branch ran.
        if (swipeRefreshLayout != null) {
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    /**
     * 搜索框实时监听
     */
    private TextWatcher textWatch = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The clear button is visible only while the field holds at least one character.
            if (et_searchCont.getEditableText().length() >= 1) {
                iv_clearBtn.setVisibility(View.VISIBLE);
            } else {
                iv_clearBtn.setVisibility(View.GONE);
            }
        }
    };

    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        // The page must be reset first, because getCContensDatas reads getPage to obtain page 1.
        initializationPage();
        getCContensDatas(true);
    }

    @Override
    public void onConnected(BluetoothSocket socket, int taskType) {

    }

    @Override
    public void onItemClick(View v, final int position) {
        switch (v.getId()) {
            // Closes the swiped item menu first. Status 1 asks the user to confirm disabling, and
            // any other status asks to confirm enabling. The left dialog button sends the request;
            // the right one does nothing.
            case R.id.iv_delCBtn://启用或禁用充值规则
                recyclerView.closeMenu();
                if (mCList.get(position).getStatus() == 1) {
                    DialogUtils.getInstance().showToastDialog(RechargePromotionAct.this, "确定禁用吗", new DialogUtils.DialogTwoBtnClickListener() {
                        @Override
                        public void OnLeftBtnClick(List<String> dataList) {
                            getCContensPut(position, mCList.get(position).getId());
                        }

                        @Override
                        public void OnRightBtnClick(List<String> dataList) {

                        }
                    });
                } else {
                    DialogUtils.getInstance().showToastDialog(RechargePromotionAct.this, "确定启用吗", new DialogUtils.DialogTwoBtnClickListener() {
                        @Override
                        public void OnLeftBtnClick(List<String> dataList) {
                            getCContensDel(position, mCList.get(position).getId());
                        }

                        @Override
                        public void OnRightBtnClick(List<String> dataList) {

                        }
                    });
                }

                break;
            case R.id.ll_subCBtn://查看充值规则详情
                Bundle mBundle = new Bundle();
                // Passes the rule's fields to the detail screen; both money values go through
                // StringUtils.formatTwoPlaceStr.
                mBundle.putInt("rule_id", mCList.get(position).getId());
                mBundle.putString("charge_money", StringUtils.formatTwoPlaceStr(mCList.get(position).getCharge_money()));
                mBundle.putString("give_money", StringUtils.formatTwoPlaceStr(mCList.get(position).getGive_money()));
                // Only the first attached level's name is passed; a rule with no level is labelled
                // 默认等级.
                if (mCList.get(position).getLevel().size() > 0) {
                    mBundle.putString("name", mCList.get(position).getLevel().get(0).getName());
                } else {
                    mBundle.putString("name", "默认等级");
                }
                mBundle.putString("end_time", mCList.get(position).getEnd_time());
                mBundle.putBoolean("is_overdue", mCList.get(position).isIs_overdue());
                mBundle.putInt("status", mCList.get(position).getStatus());
                AppManager.getInstance().jumpActivity(this, RechargeDetailsAct.class, mBundle);
                getBuryingPoint("营销-充值规则详情");
                break;
        }
    }

    @Override
    public void onItemLongClick(View v, int position) {

    }
}
