/*
 * Shows the redemption codes of one coupon batch with four count summaries, a status filter chosen
 * by tapping a count column, and an optional keyword search, and lets the user copy a code to the
 * clipboard. Every reload goes through getCouponCode: first display, pull-to-refresh, the search
 * button, clearing the search and picking a column. It sends the batch id from the launching
 * intent with the current keyword and search_type. A successful reply rewrites the counts and the
 * contents of mList, which the adapter shares. setAdapter then shows the list or the empty view
 * and stops the spinner.
 */
package com.beltetor.petelves.android.ui.activity;

import android.bluetooth.BluetoothSocket;
import android.content.ClipboardManager;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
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
import com.beltetor.petelves.android.http.RetrofitManager;
import com.beltetor.petelves.android.http.SubscriberOnNextListener;
import com.beltetor.petelves.android.http.api.UserApiService;
import com.beltetor.petelves.android.http.subscriber.ProgressSubscriber;
import com.beltetor.petelves.android.http.transformers.HttpResultFunc;
import com.beltetor.petelves.android.http.transformers.TransformUtils;
import com.beltetor.petelves.android.ui.adapter.CouponExchangeCodeAda;
import com.beltetor.petelves.android.ui.entity.CouponCodeBean;
import com.beltetor.petelves.android.utils.AppManager;
import com.beltetor.petelves.android.utils.CustomToast;
import com.beltetor.petelves.android.utils.StringUtils;
import com.beltetor.petelves.android.utils.SystemUtil;
import com.beltetor.petelves.android.views.VerticalSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CouponExchangeCodeAct extends BaseActivity implements
        CouponExchangeCodeAda.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;
    @BindView(R.id.tv_act_title)
    TextView tv_act_title;
    @BindView(R.id.iv_Btn)
    ImageView iv_Btn;
    @BindView(R.id.iv_clearBtn)
    ImageView iv_clearBtn;

    @BindView(R.id.et_searchCont)
            EditText et_searchCont;
    @BindView(R.id.tv_sousuoBtn)
            TextView tv_sousuoBtn;
    @BindView(R.id.swiperefreshlayout)
    VerticalSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.null_view)
    LinearLayout null_view;


    /**
     * The status filter is sent with every request. It starts empty, and onClick sets it to "",
     * "2", "0" or "1" depending on which count column was tapped.
     */
    private String search_type = "";

    @BindView(R.id.ll_seachView)
    LinearLayout ll_seachView;
    @BindView(R.id.tv_text01)
            TextView tv_text01;
    @BindView(R.id.tv_text02)
            TextView tv_text02;
    @BindView(R.id.tv_text11)
            TextView tv_text11;
    @BindView(R.id.tv_text12)
            TextView tv_text12;
    @BindView(R.id.tv_text21)
            TextView tv_text21;
    @BindView(R.id.tv_text22)
            TextView tv_text22;
    @BindView(R.id.tv_text31)
            TextView tv_text31;
    @BindView(R.id.tv_text32)
            TextView tv_text32;

    private CouponExchangeCodeAda mAdapter;
    /**
     * The adapter receives this same list instance, so its contents must be cleared and refilled,
     * never reassigned, or the adapter would keep showing the old rows.
     */
    private List<CouponCodeBean.ContentBean.CodesInfoBean> mList = new ArrayList<>();

    @Override
    public void onConnected(BluetoothSocket socket, int taskType) {

    }

    @Override
    protected int initRootView() {
        return R.layout.lay_coupon_exchange_code;
    }

    @Override
    protected void initTitle() {

        tv_act_title.setText("兑换码");

        // The title-bar action button gets a search icon; tapping it opens the search bar through
        // initExpand.
        iv_Btn.setBackgroundResource(R.mipmap.vip_move_serch);
        iv_Btn.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initViews() {

        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#333333"));
    }

    @Override
    protected void initData() {

        // The first load has no keyword and no filter, because both the search field and
        // search_type start empty.
        getCouponCode();
    }

    //------------------------------兑换码相关数据-----------------------
    public void getCouponCode() {
        // Without a network connection no request is made and only the spinner is stopped, so the
        // list and counts keep whatever they showed before.
        if (SystemUtil.isNetworkConnect(this)) {

            // An empty keyword collapses the search bar, so a refresh after the text is cleared
            // also hides the bar.
            if (StringUtils.isEmpty(et_searchCont.getText().toString())) {
                initReduce();
            }

            Map<String, Object> httpParams = new HashMap<>();
            // batch_id falls back to 0 when the launching intent did not supply one. Page 1 with a
            // page size of 9999 asks for the whole batch in one reply, so this screen has no
            // paging or load-more.
            httpParams.put("batch_id", this.getIntent().getIntExtra("batch_id", 0));
            httpParams.put("key", et_searchCont.getText().toString());
            httpParams.put("search_type", search_type);
            httpParams.put("page", 1);
            httpParams.put("page_size", 9999);
            RetrofitManager.createService(UserApiService.class)
                    .getCouponCode(PreferencesUtils.getU_KEY(), httpParams)
                    .onErrorResumeNext(new HttpResultFunc<CouponCodeBean>())//这里其实是对HTTP返回错误的一个预先处理
                    .compose(TransformUtils.<CouponCodeBean>defaultSchedulers())//compose简单的线程调度
                    .compose(this.<CouponCodeBean>bindToLifecycle())//绑定SUBSCRIBER生命周期
                    .subscribe(new ProgressSubscriber<CouponCodeBean>(
                            new SubscriberOnNextListener<CouponCodeBean>() {

                                @Override
                                public void onNext(CouponCodeBean bean) {

                                    // Counts and rows are replaced only when interfaceState
                                    // accepts the reply's status and message. Otherwise the old
                                    // data stays and only the spinner is stopped.
                                    if (BaseApplication.getInstance().interfaceState(CouponExchangeCodeAct.this, bean.getStatus(), bean.getMsg())) {
                                        // Each count is appended to an empty string so that
                                        // setText receives text rather than an int. The counts
                                        // fill the columns in the same order that onClick uses for
                                        // the filters.
                                        tv_text01.setText(bean.getContent().getUse_info().getAll_count() + "");
                                        tv_text11.setText(bean.getContent().getUse_info().getReceived_count() + "");
                                        tv_text21.setText(bean.getContent().getUse_info().getUsed_count() + "");
                                        tv_text31.setText(bean.getContent().getUse_info().getUnreceived_count() + "");

                                        // Clearing before addAll replaces the rows instead of
                                        // appending, so repeated refreshes do not pile up
                                        // duplicate codes.
                                        if (mList.size() > 0) {
                                            mList.clear();
                                        }
                                        mList.addAll(bean.getContent().getCodes_info());
                                        setAdapter();
                                    } else {
                                        swipeRefreshLayout.setRefreshing(false);
                                    }
                                }

                                // After a failure the list and counts keep their previous values;
                                // the spinner is stopped and a toast is shown.
                                @Override
                                public void onError(Throwable e) {
                                    swipeRefreshLayout.setRefreshing(false);
                                    CustomToast.INSTANCE.showToast(CouponExchangeCodeAct.this, "获取兑换码失败!请重试");
                                }
                            }, this, getString(R.string.web_loading), true));
        } else {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * On the first non-empty result this builds a vertical layout manager and the adapter; after
     * that it only notifies the existing adapter. An empty list hides the recycler and shows
     * null_view without touching the adapter. In both cases a running refresh spinner is stopped.
     */
    public void setAdapter() {
        if (mList.size() > 0) {

            null_view.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

            if (mAdapter == null) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(layoutManager);

                mAdapter = new CouponExchangeCodeAda(this, mList);
                mAdapter.setOnItemClickListener(this);
                recyclerView.setAdapter(mAdapter);
            } else {
                mAdapter.notifyDataSetChanged();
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
    protected void initListener() {
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @OnClick({R.id.iv_backBtn, R.id.iv_clearBtn, R.id.tv_sousuoBtn, R.id.iv_Btn,
            R.id.tv_text01,R.id.tv_text02,R.id.tv_text11,R.id.tv_text12,R.id.tv_text21,R.id.tv_text22,R.id.tv_text31,R.id.tv_text32})
    @Override
    public void onClick(View view) {

        // Tapping either the number or the label of a count column turns that pair blue, resets
        // the other three pairs to dark numbers and grey labels, stores the column's filter value
        // and reloads. The keyword in the search field is kept.
        switch (view.getId()) {
            case R.id.iv_backBtn:
                AppManager.getInstance().finishActivity(CouponExchangeCodeAct.class);
                break;
            case R.id.iv_Btn:
                initExpand();
                break;
            case R.id.iv_clearBtn:

                // Because the text is cleared before the refresh, the next request searches
                // without a keyword and collapses the search bar again.
                et_searchCont.setText("");
                initReduce();
                onRefresh();
                break;
            case R.id.tv_sousuoBtn:
                // Searches with the keyword and search_type exactly as they stand.
                onRefresh();
                break;
            case R.id.tv_text01:
            case R.id.tv_text02:
                tv_text01.setTextColor(Color.parseColor("#3B91F7"));
                tv_text02.setTextColor(Color.parseColor("#3B91F7"));

                tv_text11.setTextColor(Color.parseColor("#333333"));
                tv_text12.setTextColor(Color.parseColor("#999999"));

                tv_text21.setTextColor(Color.parseColor("#333333"));
                tv_text22.setTextColor(Color.parseColor("#999999"));

                tv_text31.setTextColor(Color.parseColor("#333333"));
                tv_text32.setTextColor(Color.parseColor("#999999"));
                // The empty filter belongs to the column that shows all_count.
                search_type = "";
                onRefresh();
                break;
            case R.id.tv_text11:
            case R.id.tv_text12:
                tv_text01.setTextColor(Color.parseColor("#333333"));
                tv_text02.setTextColor(Color.parseColor("#999999"));

                tv_text11.setTextColor(Color.parseColor("#3B91F7"));
                tv_text12.setTextColor(Color.parseColor("#3B91F7"));

                tv_text21.setTextColor(Color.parseColor("#333333"));
                tv_text22.setTextColor(Color.parseColor("#999999"));

                tv_text31.setTextColor(Color.parseColor("#333333"));
                tv_text32.setTextColor(Color.parseColor("#999999"));
                search_type = "2";
                onRefresh();
                break;
            case R.id.tv_text21:
            case R.id.tv_text22:
                tv_text01.setTextColor(Color.parseColor("#333333"));
                tv_text02.setTextColor(Color.parseColor("#999999"));

                tv_text11.setTextColor(Color.parseColor("#333333"));
                tv_text12.setTextColor(Color.parseColor("#999999"));

                tv_text21.setTextColor(Color.parseColor("#3B91F7"));
                tv_text22.setTextColor(Color.parseColor("#3B91F7"));

                tv_text31.setTextColor(Color.parseColor("#333333"));
                tv_text32.setTextColor(Color.parseColor("#999999"));
                search_type = "0";
                onRefresh();
                break;
            case R.id.tv_text31:
            case R.id.tv_text32:
                tv_text01.setTextColor(Color.parseColor("#333333"));
                tv_text02.setTextColor(Color.parseColor("#999999"));

                tv_text11.setTextColor(Color.parseColor("#333333"));
                tv_text12.setTextColor(Color.parseColor("#999999"));

                tv_text21.setTextColor(Color.parseColor("#333333"));
                tv_text22.setTextColor(Color.parseColor("#999999"));

                tv_text31.setTextColor(Color.parseColor("#3B91F7"));
                tv_text32.setTextColor(Color.parseColor("#3B91F7"));
                search_type = "1";
                onRefresh();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {

        switch (view.getId()) {
            case R.id.tv_btn2:

                // Only the copy button inside a row is handled. position indexes mList directly,
                // which matches the adapter's rows because they share the list.
                ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                //将文本内容放到系统剪贴板里。
                cm.setText(mList.get(position).getRedeem_code());
                CustomToast.INSTANCE.showToast(CouponExchangeCodeAct.this, "兑换码复制成功：" + mList.get(position).getRedeem_code());
                break;
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    @Override
    public void onRefresh() {
        getCouponCode();
    }

    //search相关操作
    public void initExpand() {
        // Shows the search bar and gives its children a layout animation in child order. Each
        // child starts 0.2 of the animation's duration after the previous one.
        ll_seachView.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.items_tablay_animation);
        LayoutAnimationController lac = new LayoutAnimationController(animation);
        lac.setOrder(LayoutAnimationController.ORDER_NORMAL);
        lac.setDelay(0.2f);
        ll_seachView.setLayoutAnimation(lac);
    }

    private void initReduce() {
        // Hides the bar without any animation; the keyword stays in the field.
        ll_seachView.setVisibility(View.GONE);
    }
}
