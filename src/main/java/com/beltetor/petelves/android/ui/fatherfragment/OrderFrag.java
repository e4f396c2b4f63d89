/*
 * Shows a paged order list with five money totals, filtered by a search key, an order type chosen
 * with two radio buttons and a date range picked from a top dialog. Every load goes through
 * getContensDatas, which builds the request from the page counter, the search text, order_type and
 * the text of the date button, then fills the totals and the shared mList that the adapter
 * displays. A refresh (pull, resume, tab switch, new date or search) resets page to zero and
 * replaces the list. Scrolling to the end appends the next page while fewer than total orders are
 * held. Tapping a row opens its details, and its phone button offers to dial the number.
 */
package com.beltetor.petelves.android.ui.fatherfragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.base.BaseApplication;
import com.beltetor.petelves.android.base.BaseFragment;
import com.beltetor.petelves.android.db.PreferencesUtils;
import com.beltetor.petelves.android.dialog.DialogUtils;
import com.beltetor.petelves.android.dialog.OrderSceenDialog;
import com.beltetor.petelves.android.dialog.SelectDialog;
import com.beltetor.petelves.android.http.RetrofitManager;
import com.beltetor.petelves.android.http.SubscriberOnNextListener;
import com.beltetor.petelves.android.http.api.UserApiService;
import com.beltetor.petelves.android.http.subscriber.ProgressSubscriber;
import com.beltetor.petelves.android.http.transformers.HttpResultFunc;
import com.beltetor.petelves.android.http.transformers.TransformUtils;
import com.beltetor.petelves.android.ui.activity.OrderDetailsAct;
import com.beltetor.petelves.android.ui.adapter.OrderAda;
import com.beltetor.petelves.android.ui.entity.OrderInfo;
import com.beltetor.petelves.android.ui.entity.OrderSceenEntity;
import com.beltetor.petelves.android.ui.listener.EndlessRecyclerOnScrollListener;
import com.beltetor.petelves.android.utils.AppManager;
import com.beltetor.petelves.android.utils.CustomToast;
import com.beltetor.petelves.android.utils.DensityUtil;
import com.beltetor.petelves.android.utils.StringUtils;
import com.beltetor.petelves.android.utils.SystemUtil;
import com.beltetor.petelves.android.views.VerticalSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as its own row click, radio change and pull-to-refresh listener; initListener registers the
 * last two and setAdapter registers the row listener on the adapter.
 */
public class OrderFrag extends BaseFragment implements OrderAda.OnItemClickListener ,RadioGroup.OnCheckedChangeListener,SwipeRefreshLayout.OnRefreshListener{
    @BindView(R.id.tv_frag_title)
    TextView tv_frag_title;
    @BindView(R.id.v_bg)
    View v_bg;
    @BindView(R.id.ll_viewHeight)
    LinearLayout ll_viewHeight;
    @BindView(R.id.iv_frag_Btn)
    ImageView iv_frag_Btn;
    @BindView(R.id.swiperefreshlayout)
    VerticalSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.null_view)
    LinearLayout null_view;
    @BindView(R.id.tv_showTopScreeBtn)
    TextView tv_showTopScreeBtn;
    @BindView(R.id.et_searchCont)
    EditText et_searchCont;
    @BindView(R.id.iv_clearBtn)
    ImageView iv_clearBtn;
    @BindView(R.id.tv_sousuoBtn)
    TextView tv_sousuoBtn;
    @BindView(R.id.ll_contents)
    LinearLayout ll_contents;
    @BindView(R.id.tv_price1)
    TextView tv_price1;
    @BindView(R.id.tv_price2)
    TextView tv_price2;
    @BindView(R.id.tv_price3)
    TextView tv_price3;
    @BindView(R.id.tv_price4)
    TextView tv_price4;
    @BindView(R.id.tv_price5)
    TextView tv_price5;
    @BindView(R.id.group)
    RadioGroup group;
    @BindView(R.id.rb_btn1)
    RadioButton rb_btn1;
    @BindView(R.id.rb_btn2)
    RadioButton rb_btn2;
    @BindView(R.id.ll_btn4)
    LinearLayout ll_btn4;
    @BindView(R.id.ll_btn5)
    LinearLayout ll_btn5;
    @BindView(R.id.tv_view1)
    TextView tv_view1;
    @BindView(R.id.tv_view2)
    TextView tv_view2;
    @BindView(R.id.tv_view3)
    TextView tv_view3;
    @BindView(R.id.tv_view4)
    TextView tv_view4;
    @BindView(R.id.tv_view5)
    TextView tv_view5;
    @BindView(R.id.ll_btn1)
    LinearLayout ll_btn1;
    @BindView(R.id.ll_btn2)
    LinearLayout ll_btn2;
    @BindView(R.id.ll_btn3)
    LinearLayout ll_btn3;
    /**
     * Built once, from mList, on the first load that returns rows; every later load only calls
     * notifyDataSetChanged on it.
     */
    private OrderAda mAdapter;
    /**
     * page holds the number of the last requested page, so zero means nothing requested yet; total
     * is the server's order count, compared with mList.size() to decide whether another page
     * exists.
     */
    private int page = 0, total = 0;
    /**
     * Totals from the last successful response, kept so the five tiles can show them in a popup;
     * they stay 0.0 until the first load succeeds.
     */
    private double price1, price2, price3, price4, price5;
    /**
     * Either "business" or "shop", set only in onCheckedChanged; it is sent with every request and
     * decides which order_type goes into the details bundle.
     */
    private String order_type = "business";
    private List<OrderSceenEntity> mTabList = new ArrayList<>();   //右侧Tab菜单数据源
    /**
     * Rows on screen; a replacing load clears it only after a successful response, so old rows
     * stay visible while the request is in flight.
     */
    private List<OrderInfo.ContentBean.OrderInfoBean> mList = new ArrayList<>();
    @Override
    protected int initRootView() {
        return R.layout.frag_order;
    }

    @Override
    protected void initArguments(Bundle bundle) {

    }

    @Override
    protected void initView() {
        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#333333"));
        iv_frag_Btn.setImageResource(R.mipmap.edit_btn_img);
        iv_frag_Btn.setVisibility(View.GONE);
        // The watcher only toggles the clear icon; typing never starts a load, only the search
        // button or a refresh does.
        et_searchCont.addTextChangedListener(textWatch);

        // The first argument groups the entries as 0 to 3, and the heading text is given only on
        // each group's first entry; group 2 ends with an entry whose texts are empty and whose
        // last flag is false, and the first payment entry is the only one with "1".
        mTabList.add(new OrderSceenEntity(0, "客户类型", "会员", "0", false, true));
        mTabList.add(new OrderSceenEntity(0, "", "散客", "0", false, true));

        mTabList.add(new OrderSceenEntity(1, "商品类型", "商品类", "0", false, true));
        mTabList.add(new OrderSceenEntity(1, "", "服务类", "0", false, true));

        mTabList.add(new OrderSceenEntity(2, "订单状态", "已完成", "0", false, true));
        mTabList.add(new OrderSceenEntity(2, "", "未付款", "0", false, true));
        mTabList.add(new OrderSceenEntity(2, "", "配送中", "0", false, true));
        mTabList.add(new OrderSceenEntity(2, "", "待发货", "0", false, true));
        mTabList.add(new OrderSceenEntity(2, "", "退款/售后", "0", false, true));
        mTabList.add(new OrderSceenEntity(2, "", "", "", false, false));

        mTabList.add(new OrderSceenEntity(3, "支付类型", "支付宝收款码", "1", false, true));
        mTabList.add(new OrderSceenEntity(3, "", "支付宝扫码", "0", false, true));
        mTabList.add(new OrderSceenEntity(3, "", "微信收款码", "0", false, true));
        mTabList.add(new OrderSceenEntity(3, "", "微信扫码", "0", false, true));
        mTabList.add(new OrderSceenEntity(3, "", "现金", "0", false, true));
        mTabList.add(new OrderSceenEntity(3, "", "会员余额", "0", false, true));
        mTabList.add(new OrderSceenEntity(3, "", "团购", "0", false, true));
        mTabList.add(new OrderSceenEntity(3, "", "银行卡", "0", false, true));
        mTabList.add(new OrderSceenEntity(3, "", "其它", "0", false, true));
    }

    @Override
    public void initData() {

    }

    /**
     * Loads one page of five orders plus the five summary totals for the current search key,
     * order_type and date filter. With isClear true the existing list is replaced; with false the
     * page is appended for endless scrolling. When the network check fails nothing is sent and the
     * refresh spinner is stopped.
     */
    public void getContensDatas(boolean isClear) {
        // The page counter is only advanced inside this branch, so an offline attempt leaves page
        // untouched.
        if (SystemUtil.isNetworkConnect(mActivity)) {
            Map<String, Object> params = new HashMap<>();
            params.put("key", et_searchCont.getText().toString());
            // getPage increments page as a side effect, so the counter moves forward even if the
            // request later fails; onError undoes this for appends only.
            params.put("page", getPage());
            params.put("page_size", 5);
            params.put("order_type", order_type);
            // The date filter is kept nowhere but in this button's text, which the top dialog
            // overwrites; getDataType turns the label into the API value on each request.
            params.put("date_type", getDataType(tv_showTopScreeBtn.getText().toString()));
            // Server errors are routed through HttpResultFunc, threading comes from
            // TransformUtils, and bindToLifecycle ties the subscription to this fragment's
            // lifecycle.
            RetrofitManager.createService(UserApiService.class).getOrderList(PreferencesUtils.getU_KEY(), params)
                    .onErrorResumeNext(new HttpResultFunc<OrderInfo>())
                    .compose(TransformUtils.defaultSchedulers())
                    .compose(bindToLifecycle())
                    .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<OrderInfo>() {
                        @Override
                        public void onNext(OrderInfo bean) {
                            // Totals and rows are touched only when interfaceState accepts the
                            // status and message; otherwise the list stays as it was, though the
                            // spinner below is still stopped.
                            if (BaseApplication.getInstance().interfaceState(mActivity, bean.getStatus(), bean.getMsg())) {
                                price1 = bean.getContent().getAll_income();
                                price2 = bean.getContent().getCost();
                                price3 = bean.getContent().getNet_profit();
                                price4 = bean.getContent().getEmployee_commission();
                                price5 = bean.getContent().getBusiness_used();

                                // Each total is shown as a sign prefix plus the formatted absolute
                                // value: for -12.5 the string "-12.5" contains a minus, so the
                                // prefix becomes "-¥" and "12.5" is parsed back to 12.5 and passed
                                // to conversion; 12.5 instead gets "¥" and is passed as is. The
                                // same pattern repeats for the other four totals.
                                if (String.valueOf(bean.getContent().getAll_income()).contains("-")) {
                                    tv_view1.setText("-¥");
                                    tv_price1.setText(StringUtils.conversion(Double.parseDouble((String.valueOf(bean.getContent().getAll_income()).replaceAll("-", "")))));
                                } else {
                                    tv_view1.setText("¥");
                                    tv_price1.setText(StringUtils.conversion(bean.getContent().getAll_income()));
                                }
                                if (String.valueOf(bean.getContent().getCost()).contains("-")) {
                                    tv_view2.setText("-¥");
                                    tv_price2.setText(StringUtils.conversion(Double.parseDouble((String.valueOf(bean.getContent().getCost()).replaceAll("-", "")))));
                                } else {
                                    tv_view2.setText("¥");
                                    tv_price2.setText(StringUtils.conversion(bean.getContent().getCost()));
                                }
                                if (String.valueOf(bean.getContent().getNet_profit()).contains("-")) {
                                    tv_view3.setText("-¥");
                                    tv_price3.setText(StringUtils.conversion(Double.parseDouble((String.valueOf(bean.getContent().getNet_profit()).replaceAll("-", "")))));
                                } else {
                                    tv_view3.setText("¥");
                                    tv_price3.setText(StringUtils.conversion(bean.getContent().getNet_profit()));
                                }
                                if (String.valueOf(bean.getContent().getEmployee_commission()).contains("-")) {
                                    tv_view4.setText("-¥");
                                    tv_price4.setText(StringUtils.conversion(Double.parseDouble((String.valueOf(bean.getContent().getEmployee_commission()).replaceAll("-", "")))));
                                } else {
                                    tv_view4.setText("¥");
                                    tv_price4.setText(StringUtils.conversion(bean.getContent().getEmployee_commission()));
                                }
                                if (String.valueOf(bean.getContent().getBusiness_used()).contains("-")) {
                                    tv_view5.setText("-¥");
                                    tv_price5.setText(StringUtils.conversion(Double.parseDouble((String.valueOf(bean.getContent().getBusiness_used()).replaceAll("-", "")))));
                                } else {
                                    tv_view5.setText("¥");
                                    tv_price5.setText(StringUtils.conversion(bean.getContent().getBusiness_used()));
                                }
                                Log.e("TAG", "总收入：" + bean.getContent().getAll_income());
                                Log.e("TAG", "成本：" + bean.getContent().getCost());
                                Log.e("TAG", "利润：" + bean.getContent().getNet_profit());
                                Log.e("TAG", "员工提成：" + bean.getContent().getEmployee_commission());
                                // With isClear false the new page is appended to what is already
                                // shown, which is how endless scrolling grows the list.
                                if (isClear && mList.size() > 0) {
                                    mList.clear();
                                }
                                // total is overwritten by every response, so a change on the
                                // server is picked up on the next page load.
                                total = bean.getContent().getCount();
                                mList.addAll(bean.getContent().getOrder_info());
                                //加载adapter
                                setAdapter();
                            }
                            // The spinner is stopped once a response arrives. onError shows
                            // a toast and stops it as well.
                            if (null != swipeRefreshLayout && swipeRefreshLayout.isRefreshing()) {
                                swipeRefreshLayout.setRefreshing(false);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            CustomToast.INSTANCE.showToast(mActivity, "获取订单失败!请重试");
                            // A failed append steps page back so the next scroll asks for the same
                            // page again: if page 3 fails, page returns to 2 and the next getPage
                            // yields 3.
                            if (!isClear) page--;
                            if (null != swipeRefreshLayout && swipeRefreshLayout.isRefreshing()) {
                                swipeRefreshLayout.setRefreshing(false);
                            }
                        }
                    }, mActivity, getString(R.string.web_loading), true));
        } else if (null != swipeRefreshLayout && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Switches between the empty view and the list by mList's size, so an empty response after a
     * replacing load still shows the old rows, because mList is cleared only when it holds rows
     * and new rows are then added.
     */
    public void setAdapter() {
        if (mList.size() > 0) {
            null_view.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            initAinm(recyclerView);
            // The layout manager and adapter are set only once; afterwards the adapter is just
            // told that mList changed.
            if (mAdapter == null) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(layoutManager);
                mAdapter = new OrderAda(mActivity, DensityUtil.getWindowWidth(mActivity), mList);
                mAdapter.setOnItemClickListener(this);
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.setAdapter(mAdapter);
                    }
                });
            } else {
                mActivity.runOnUiThread(new Runnable() {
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
    }

    @Override
    protected void initListener() {
        group.setOnCheckedChangeListener(this);
        swipeRefreshLayout.setOnRefreshListener(this);
        // Appends pages when the list is scrolled to its end; it reads mAdapter, which setAdapter
        // creates on the first non-empty load.
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // load states: 1 loading, 2 complete, 3 no more data
                mAdapter.setLoadState(mAdapter.LOADING);
                // With page_size 5 and total 12, after pages 1 and 2 mList holds 10, so 10 < 12
                // and page 3 is requested; once it adds 2 rows, 12 is not below 12 and the footer
                // shows the end state.
                if (mList.size() < total) {
                    // The Timer runs its task off the main thread after 500 ms, so the load and
                    // the footer change are posted back to the UI thread.
                    new Timer().schedule(new TimerTask() {
                        @Override
                        public void run() {
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Log.e("TAG", "recyclerView加载了..");
                                    getContensDatas(false);
                                    // The footer is marked complete right after the request is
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

        // Checking rb_btn2 goes through onCheckedChanged, which sets order_type to business, shows
        // the two business tiles and starts a replacing load.
        group.check(R.id.rb_btn2);
    }

    @OnClick({R.id.iv_frag_Btn, R.id.tv_showTopScreeBtn, R.id.iv_clearBtn, R.id.tv_sousuoBtn
            , R.id.ll_btn1, R.id.ll_btn2, R.id.ll_btn3, R.id.ll_btn4, R.id.ll_btn5})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_clearBtn:  //清除searchEdit
                // Clearing the text hides the icon through textWatch but does not reload; the next
                // load simply sends an empty key.
                et_searchCont.setText("");
                break;
            case R.id.tv_sousuoBtn: //搜索按钮
                String str = et_searchCont.getText().toString();
                // Only the search button rejects an empty key; refreshes from other paths send
                // whatever text the field holds.
                if (StringUtils.isEmpty(str)) {
                    CustomToast.INSTANCE.showToast(mActivity, "请输入搜索关键字");
                } else {
                    initializationPage();
                    getContensDatas(true);
                }
                break;
            case R.id.tv_showTopScreeBtn:
                // The dialog hands back the chosen label, which becomes the button text read by
                // getDataType, and onRefresh then reloads from page 1 with the new date range.
                DialogUtils.getInstance().showTopOrderScreenDialog(mActivity, ll_viewHeight, DensityUtil.getWindowWidth(mActivity), v_bg, new DialogUtils.DialogBtnClickListener() {
                    @Override
                    public void OnBtnClick(final String str) {
                        tv_showTopScreeBtn.setText(str);
                        onRefresh();
                        getBuryingPoint("订单-" + order_type + "-" + str);
                    }
                });
                break;
            // Each tile opens a popup with its label and the stored total from the last successful
            // response, formatted by formatPrice.
            case R.id.ll_btn1:
                priceDisplay("总收入", StringUtils.formatPrice(price1));
                break;
            case R.id.ll_btn2:
                priceDisplay("成本", StringUtils.formatPrice(price2));
                break;
            case R.id.ll_btn3:
                priceDisplay("利润", StringUtils.formatPrice(price3));
                break;
            case R.id.ll_btn4:
                priceDisplay("员工提成", StringUtils.formatPrice(price4));
                break;
            case R.id.ll_btn5:
                priceDisplay("店铺自用", StringUtils.formatPrice(price5));
                break;
            case R.id.iv_frag_Btn:  //右侧筛选
                // The right-side filter dialog is given mTabList, the entries built in initView.
                DialogUtils.getInstance().showRightOrderScreenDialog(mActivity, mTabList, DensityUtil.getWindowWidth(mActivity), new OrderSceenDialog.OrderSceenDialogListener() {
                    @Override
                    public void onRightClick(List<OrderSceenEntity> list) {

                    }
                });
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {
            case R.id.ll_subBtn:
                // Both branches build the same bundle and differ only in the order_type string
                // passed to OrderDetailsAct.
                if ("business".equals(order_type)) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("order_id",mList.get(position).getId());
                    bundle.putString("order_type","business");
                    bundle.putInt("status",mList.get(position).getStatus());
                    bundle.putString("type",mList.get(position).getType());
                    AppManager.getInstance().jumpActivity(mActivity, OrderDetailsAct.class,bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("order_id",mList.get(position).getId());
                    bundle.putString("order_type","shop");
                    bundle.putInt("status",mList.get(position).getStatus());
                    bundle.putString("type",mList.get(position).getType());
                    AppManager.getInstance().jumpActivity(mActivity, OrderDetailsAct.class,bundle);
                }
                getBuryingPoint("订单-" + order_type + "-订单详情");
                break;
            case R.id.tv_phoneBtn:
                // The selection dialog is built from this one-item list holding the row's phone
                // number.
                List<String> list = new ArrayList<>();
                list.add(mList.get(position).getPhone());
                DialogUtils.getInstance().showDialog(mActivity, new SelectDialog.SelectDialogListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Here position is the index of the chosen dialog entry, shadowing the row
                        // position; only entry 0, the number, acts.
                        switch (position) {
                            case 0:
                                // Pads must also pass isPadCall before dialing; ACTION_DIAL opens
                                // the dialer with the number filled in and does not place the call
                                // itself.
                                if (SystemUtil.isPad(mActivity)) {
                                    if (SystemUtil.isPadCall(mActivity)) {
                                        Intent intent = new Intent(Intent.ACTION_DIAL);
                                        Uri data = Uri.parse("tel:" + list.get(0));
                                        intent.setData(data);
                                        startActivity(intent);
                                    } else {
                                        CustomToast.INSTANCE.showToast(mActivity, "当前设备不支持通话功能");
                                    }
                                } else {
                                    Intent intent = new Intent(Intent.ACTION_DIAL);
                                    Uri data = Uri.parse("tel:" + list.get(0));
                                    intent.setData(data);
                                    startActivity(intent);
                                }
                                break;
                        }
                    }
                }, list);
                break;
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    /**
     * Pre-increments page: after initializationPage sets it to 0, the first request asks for page
     * 1, the next for 2.
     */
    protected int getPage() {

        return ++page;

    }

    public void initializationPage() {
        page = 0;
    }

    /**
     * Shared by pull-to-refresh, onResume, tab switches and the date dialog: resets page so
     * getContensDatas asks for page 1 and replaces the list.
     */
    @Override
    public void onRefresh() {
        initializationPage();
        getContensDatas(true);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Every resume reloads from page 1, so returning from the details screen drops appended
        // pages and shows fresh data.
        onRefresh();
    }

    private TextWatcher textWatch = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The clear icon is visible whenever the field holds at least one character.
            if (et_searchCont.getEditableText().length() >= 1) {
                iv_clearBtn.setVisibility(View.VISIBLE);
            } else {
                iv_clearBtn.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Maps the date button's label to the API date_type: "全部" to all, then day, week, month,
     * quarter and year for the five other labels; any other label leaves the initial value
     * unchanged.
     */
    public String getDataType(String str) {
        String str_styule = "";
        if (str.equals("全部")) {
            str_styule = "all";
        } else if (str.equals("日订单")) {
            str_styule = "day";
        } else if (str.equals("周订单")) {
            str_styule = "week";
        } else if (str.equals("月订单")) {
            str_styule = "month";
        } else if (str.equals("季度订单")) {
            str_styule = "quarter";
        } else if (str.equals("年订单")) {
            str_styule = "year";
        }
        return str_styule;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Each tab bolds its own button, sets order_type, reloads from page 1 and passes "订单-"
        // plus the new type to getBuryingPoint.
        switch (i) {
            case R.id.rb_btn1:
                rb_btn1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                rb_btn2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                // The shop tab hides the fourth and fifth total tiles, and the business tab below
                // shows them again.
                ll_btn4.setVisibility(View.GONE);
                ll_btn5.setVisibility(View.GONE);
                order_type = "shop";
                onRefresh();
                getBuryingPoint("订单-" + order_type);
                break;
            case R.id.rb_btn2:
                rb_btn1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                rb_btn2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                ll_btn4.setVisibility(View.VISIBLE);
                ll_btn5.setVisibility(View.VISIBLE);
                order_type = "business";
                onRefresh();
                getBuryingPoint("订单-" + order_type);
                break;
        }
    }
}
