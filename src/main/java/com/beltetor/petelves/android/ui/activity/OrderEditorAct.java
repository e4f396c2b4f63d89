/*
 * Lets staff rework an existing order before payment. It loads the order's lines using the
 * order_id from the launching intent, and loads the employee list for the pickers. When a member
 * id is stored in preferences, it also loads that member's cards and coupons for the ordered
 * goods. The radio group and the stored member id choose member mode (isForm) or walk-in mode, and
 * discountPrice recomputes every discount label and the total after any change to lines, prices,
 * mode or coupon. okOrder sends the edited lines with the displayed total and, on success, opens
 * ConfirmPaymentAct; member details pass through PreferencesUtils, which noUseVIP and the back
 * button clear.
 */
package com.beltetor.petelves.android.ui.activity;

import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.base.BaseActivity;
import com.beltetor.petelves.android.base.BaseApplication;
import com.beltetor.petelves.android.db.PreferencesUtils;
import com.beltetor.petelves.android.dialog.CardDialog;
import com.beltetor.petelves.android.dialog.CouponDialog;
import com.beltetor.petelves.android.dialog.DialogUtils;
import com.beltetor.petelves.android.http.RetrofitManager;
import com.beltetor.petelves.android.http.SubscriberOnNextListener;
import com.beltetor.petelves.android.http.api.UserApiService;
import com.beltetor.petelves.android.http.subscriber.ProgressSubscriber;
import com.beltetor.petelves.android.http.transformers.HttpResultFunc;
import com.beltetor.petelves.android.http.transformers.TransformUtils;
import com.beltetor.petelves.android.ui.adapter.OrderGoodsAda;
import com.beltetor.petelves.android.ui.entity.CardAndCouponBean;
import com.beltetor.petelves.android.ui.entity.EmployeeInfo;
import com.beltetor.petelves.android.ui.entity.NullData;
import com.beltetor.petelves.android.ui.entity.OrdergoodsInfo;
import com.beltetor.petelves.android.utils.AppManager;
import com.beltetor.petelves.android.utils.CustomToast;
import com.beltetor.petelves.android.utils.DensityUtil;
import com.beltetor.petelves.android.utils.StringUtils;
import com.beltetor.petelves.android.utils.SystemUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 编辑订单
 */
public class OrderEditorAct extends BaseActivity implements RadioGroup.OnCheckedChangeListener,
        OrderGoodsAda.OnItemClickListener {

    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;
    @BindView(R.id.tv_act_title)
    TextView tv_act_title;
    //会员
    @BindView(R.id.rb_Btn1)
    RadioButton rb_Btn1;
    @BindView(R.id.tv_Btn1)
    TextView tv_Btn1;
    //散客
    @BindView(R.id.rb_Btn2)
    RadioButton rb_Btn2;
    @BindView(R.id.tv_Btn2)
    TextView tv_Btn2;
    @BindView(R.id.rb_Btn3)
    RadioButton rb_Btn3;
    @BindView(R.id.rg_group)
    RadioGroup rg_group;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_copudnum)
    TextView tv_copudnum;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.tv_price1)
    TextView tv_price1;
    @BindView(R.id.tv_price2)
    TextView tv_price2;
    @BindView(R.id.tv_price3)
    TextView tv_price3;
    @BindView(R.id.tv_couponPrice)
    TextView tv_couponPrice;
    @BindView(R.id.tv_allPrice)
    TextView tv_allPrice;

    @BindView(R.id.et_uAddress)
    EditText et_uAddress;
    @BindView(R.id.tv_operationBtn)
    TextView tv_operationBtn;
    @BindView(R.id.cb_clickBtn)
    CheckBox cb_clickBtn;
    @BindView(R.id.tv_buyBtn)
    TextView tv_buyBtn;
    @BindView(R.id.ll_groupView)
    LinearLayout ll_groupView;
    @BindView(R.id.ll_vipView)
    LinearLayout ll_vipView;
    @BindView(R.id.ll_menthView)
    LinearLayout ll_menthView;
    @BindView(R.id.iv_vipDel)
    ImageView iv_vipDel;

    /**
     * Created once by setAdapter over mList and reused after that. Until then it is null, so
     * discountPrice and the other callers check it before notifying.
     */
    private OrderGoodsAda mAdapter;
    /**
     * Request code for MembershipListAct; onActivityResult acts only when this code comes back
     * with RESULT_OK.
     */
    public static final int RETURN_MEMBER_NAME = 1002;

    /**
     * Order lines shown by mAdapter, which holds this same list, so it is cleared and refilled in
     * place rather than replaced. Each line carries state set in this screen: isClick, the line
     * employee (text1/text1ID) and an optional manual line total (editprice).
     */
    private List<OrdergoodsInfo.ContentBean.OrdergoodsInfoBean> mList = new ArrayList<>();
    /**
     * True selects member pricing: discountPrice applies member rates and coupons, and okOrder
     * adds member_id and coupon_id to the request.
     */
    private boolean isForm = false;//判断是否选择会员;
    /**
     * Employees loaded by getDatasOne. strList below holds their names at the same indexes, so a
     * picker index into strList is used directly on this list; the two lists are always refilled
     * together to keep that match.
     */
    private List<EmployeeInfo.ContentBean.EmployeeInfoBean> mStrList = new ArrayList<>();
    private List<String> strList = new ArrayList<>();
    /**
     * Goods ids of the loaded order lines. getOrderDetails fills it and getCardData sends it as
     * goods_list, so a coupon request sent before the order details arrive uses whatever the list
     * holds at that moment.
     */
    private List<Integer> cardCouponList = new ArrayList<>();

    /**
     * Both lists are replaced on each getCardData response. The selection lives as the isClick
     * flag on each element, which getCouponId and discountPrice read, so a refetch drops any
     * earlier choice.
     */
    private List<CardAndCouponBean.ContentBean.CouponInfoBean> mCouponList = new ArrayList<>(); //优惠券列表
    private List<CardAndCouponBean.ContentBean.ExpenseCardInfoBean> mCardList = new ArrayList<>(); //储值卡列表

    /**
     * Intent extras read in initTitle; getOrderDetails and okOrder both take order_id from it, so
     * it must be set before either of them runs.
     */
    Bundle bundle;

    @Override
    protected int initRootView() {
        return R.layout.lay_order_editor;
    }

    @Override
    protected void initTitle() {
        bundle = getIntent().getExtras();
        tv_act_title.setText("编辑订单");
    }

    /**
     * Refreshes the member header each time the screen returns to the foreground, including on the
     * way back from MembershipListAct.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // With a stored member id it shows the member panel and hides the walk-in panel; otherwise
        // it falls back to walk-in mode.
        if (!StringUtils.isEmpty(PreferencesUtils.getU_VIP_ID())) {
            tv_name.setText(PreferencesUtils.getU_VIP_NAME());
            // The stored price string is parsed with Double.parseDouble, so a non-numeric stored
            // value throws here.
            tv_price.setText("¥" + StringUtils.formatPrice(Double.parseDouble(PreferencesUtils.getU_VIP_PRICE())));
            tv_num.setText(PreferencesUtils.getU_VIP_NUM());
            tv_copudnum.setText(PreferencesUtils.getU_VIP_COUPON_COUNT());
            ll_menthView.setVisibility(View.VISIBLE);
            ll_groupView.setVisibility(View.GONE);
        } else {
            // Also clears the stored member data and recomputes the prices for walk-in mode.
            noUseVIP();
        }
    }

    @Override
    protected void initViews() {
        tv_operationBtn.setText(PreferencesUtils.getU_EMPLOYEE_NAME());
        // The receipt checkbox starts from the saved "printing" flag, which is false if it was
        // never saved. Its state later sets is_inform and the isprinting extra.
        cb_clickBtn.setChecked(PreferencesUtils.getBooleanValue(this, "printing", false));
        // isForm is set before the check call. The check fires onCheckedChanged only if the
        // listener from initListener is already registered.
        if (!StringUtils.isEmpty(PreferencesUtils.getU_VIP_ID())) {
            isForm = true;
            rg_group.check(R.id.rb_Btn1);
        } else {
            isForm = false;
            rg_group.check(R.id.rb_Btn2);
        }

    }

    @Override
    public void onConnected(BluetoothSocket socket, int taskType) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The member id that MembershipListAct left in preferences decides the mode. With a
        // member, getCardData loads cards and coupons and recomputes again when they arrive.
        if (RETURN_MEMBER_NAME == requestCode && RESULT_OK == resultCode) {
            if (!StringUtils.isEmpty(PreferencesUtils.getU_VIP_ID())) {
                isForm = true;
                getCardData();
            } else {
                isForm = false;
            }
            // Runs at once, before that response, so it still uses the current coupon list.
            discountPrice();
        }
    }

    @Override
    protected void initData() {
        // The two requests start together and finish independently. The employee list is needed
        // only for the pickers and getEmployeeId, so the order details do not wait for it.
        getDatasOne();
        getOrderDetails();

    }

    //获取员工;
    public void getDatasOne() {
        // Nothing is requested without a network. It asks for page 1 with a page size of 999999 so
        // that the whole employee list comes back in one response.
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, Object> params = new HashMap<>();
            params.put("page", 1);
            params.put("page_size", 999999);
            RetrofitManager.createService(UserApiService.class)
                    .getEmployee(PreferencesUtils.getU_KEY(), params)
                    .onErrorResumeNext(new HttpResultFunc())
                    .compose(TransformUtils.defaultSchedulers())
                    .compose(bindToLifecycle())
                    .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<EmployeeInfo>() {
                        @Override
                        public void onNext(EmployeeInfo bean) {
                            // Lists change only when interfaceState accepts the returned status
                            // and message.
                            if (BaseApplication.getInstance().interfaceState(OrderEditorAct.this, bean.getStatus(), bean.getMsg())) {
                                // An empty employee list leaves the previous names in place. A
                                // non-empty one replaces both lists, and strList is built in the
                                // same order as mStrList.
                                if (bean.getContent().getEmployee_info().size() > 0) {
                                    if (mStrList.size() > 0) {
                                        mStrList.clear();
                                    }
                                    if (strList.size() > 0) {
                                        strList.clear();
                                    }
                                    mStrList.addAll(bean.getContent().getEmployee_info());
                                    for (int i = 0; i < bean.getContent().getEmployee_info().size(); i++) {
                                        strList.add(bean.getContent().getEmployee_info().get(i).getName());
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                    }, this, getString(R.string.web_loading), false));
        }

    }

    public void getOrderDetails() {
        // Loads the order being edited using the order_id extra; without a network nothing is
        // requested.
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, Object> params = new HashMap<>();
            params.put("order_id", bundle.getInt("order_id"));
            RetrofitManager.createService(UserApiService.class)
                    .getOrder(PreferencesUtils.getU_KEY(), params)
                    .onErrorResumeNext(new HttpResultFunc())
                    .compose(TransformUtils.defaultSchedulers())
                    .compose(bindToLifecycle())
                    .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<OrdergoodsInfo>() {
                        @Override
                        public void onNext(OrdergoodsInfo bean) {
                            if (BaseApplication.getInstance().interfaceState(OrderEditorAct.this, bean.getStatus(), bean.getMsg())) {
                                // The response replaces all lines and the goods-id list used for
                                // coupon lookups.
                                if (mList.size() > 0) {
                                    mList.clear();
                                }
                                cardCouponList.clear();
                                mList.addAll(bean.getContent().getOrdergoods_info());
                                for (int i = 0; i < mList.size(); i++) {
                                    // isClick 0 marks the line as counted in the member total
                                    // inside discountPrice; every loaded line gets it. The order's
                                    // single employee is copied onto each line as its default.
                                    mList.get(i).setIsClick(0);
                                    //绑定员工姓名
                                    mList.get(i).setText1(bean.getContent().getEmployee_info().getEmployee_name());
                                    mList.get(i).setText1ID(String.valueOf(bean.getContent().getEmployee_info().getEmployee_id()));
                                    //绑定卡券
                                    cardCouponList.add(mList.get(i).getGoods_id());
                                }
                                // Prices are computed before setAdapter so the first bind shows
                                // current totals. On the first load the adapter refresh inside
                                // discountPrice is skipped because mAdapter is still null.
                                discountPrice();
                                setAdapter();
                                //获取会员优惠券;
                                if (!StringUtils.isEmpty(PreferencesUtils.getU_VIP_ID())) {
                                    getCardData();
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            CustomToast.INSTANCE.showToast(OrderEditorAct.this, "获取订单信息失败!请重试");
                        }

                    }, this, getString(R.string.web_loading), true));
        }
    }

    //获取会员优惠券;
    public void getCardData() {
        // Sends the order's goods ids and the stored member id; the response decides which coupons
        // and cards are offered. Without a network nothing changes.
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, Object> params = new HashMap<>();
            params.put("goods_list", cardCouponList);
            params.put("member_id", PreferencesUtils.getU_VIP_ID());
            RetrofitManager.createService(UserApiService.class)
                    .getCardCoupon(PreferencesUtils.getU_KEY(), params)
                    .onErrorResumeNext(new HttpResultFunc())
                    .compose(TransformUtils.defaultSchedulers())
                    .compose(bindToLifecycle())
                    .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<CardAndCouponBean>() {
                        @Override
                        public void onNext(CardAndCouponBean bean) {
                            if (BaseApplication.getInstance().interfaceState(OrderEditorAct.this, bean.getStatus(), bean.getMsg())) {
                                // Replaces both lists and recomputes. Any selection made on the
                                // old coupon elements is discarded with them.
                                mCouponList.clear();
                                mCardList.clear();
                                mCouponList.addAll(bean.getContent().getCoupon_info());
                                mCardList.addAll(bean.getContent().getExpense_card_info());
                                discountPrice();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                    }, this, getString(R.string.web_loading), true));
        }
    }

    //确定下单
    public void okOrder() {
        // Submits the edited order; nothing happens without a network. Any exception thrown while
        // the request is built, such as a total label that does not parse, is caught below and
        // shows the timeout toast.
        if (SystemUtil.isNetworkConnect(this)) {
            try {
                String jsonStr = "";
                // Builds the JSON array by hand, one object per line with every value written as a
                // quoted string. For two lines the loop yields "{...},{...}," and the trailing
                // comma is cut before the brackets are added, giving "[{...},{...}]".
                for (int i = 0; i < mList.size(); i++) {
                    // card_id comes from text2ID and price from editprice. editprice is the manual
                    // line total, so it is empty when the line was not repriced.
                    jsonStr = jsonStr + "{\"card_id\":\"" + mList.get(i).getText2ID()
                            + "\",\"num\":\"" + mList.get(i).getNum()
                            + "\",\"goods_id\":\"" + mList.get(i).getGoods_id()
                            + "\",\"price\":\"" + mList.get(i).getEditprice()
                            + "\",\"employee_id\":\"" + mList.get(i).getText1ID() + "\"},";
                }
                if (jsonStr != "") {
                    jsonStr = "[" + jsonStr.substring(0, jsonStr.length() - 1) + "]";
                } else {
                    jsonStr = "";
                }
                Map<String, Object> params = new HashMap<>();
                // Both branches send the same base fields; member mode adds member_id and
                // coupon_id on top of them.
                if (isForm) {//有会员
                    params.put("order_id", bundle.getInt("order_id"));          //订单id
                    params.put("member_id", PreferencesUtils.getU_VIP_ID());    //会员id
                    params.put("goods_info", jsonStr);   //商品信息（CID,商品id,单价,数量,员工id）
                    params.put("remark", et_uAddress.getText().toString());     //备注
                    params.put("is_inform", getIsInform());                     //是否需要小票,1为需要,0为不需要
                    params.put("employee_id", getEmployeeId());                 //员工id
                    // The paid amount is read back from the total label written by discountPrice,
                    // with the ¥ sign removed, so that label must hold a plain number after the
                    // prefix. For example, "¥115.20" becomes 115.2.
                    params.put("real", Double.parseDouble(tv_allPrice.getText().toString().replaceAll("¥", "")));             //实收
                    // Empty string when no coupon is flagged as selected.
                    params.put("coupon_id", getCouponId());                                     //优惠券id
                } else {
                    params.put("order_id", bundle.getInt("order_id"));          //订单id
                    params.put("goods_info", jsonStr);   //商品信息（CID,商品id,单价,数量,员工id）
                    params.put("remark", et_uAddress.getText().toString());     //备注
                    params.put("is_inform", getIsInform());                     //是否需要小票,1为需要,0为不需要
                    params.put("employee_id", getEmployeeId());                 //员工id
                    params.put("real", Double.parseDouble(tv_allPrice.getText().toString().replaceAll("¥", "")));             //实收
                }
                Log.e("TAG", "jsonStr===" + new Gson().toJson(params));
                RetrofitManager.createService(UserApiService.class)
                        .putOrderCardContent(PreferencesUtils.getU_KEY(), params)
                        .onErrorResumeNext(new HttpResultFunc())
                        .compose(TransformUtils.defaultSchedulers())
                        .compose(bindToLifecycle())
                        .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<NullData>() {
                            @Override
                            public void onNext(NullData bean) {
                                // Moves on only when interfaceState accepts the response.
                                if (BaseApplication.getInstance().interfaceState(OrderEditorAct.this, bean.getStatus(), bean.getMsg())) {
                                    Bundle mBundle = new Bundle();
                                    // The next screen receives the order id from the response, not
                                    // the one sent, along with the displayed total, the pricing
                                    // mode and the print choice.
                                    mBundle.putInt("order_id", bean.getContent().getOrder_id());
                                    mBundle.putString("price", tv_allPrice.getText().toString().replaceAll("¥", ""));
                                    mBundle.putBoolean("type", isForm);
                                    mBundle.putBoolean("isprinting", cb_clickBtn.isChecked());
                                    AppManager.getInstance().jumpActivity(OrderEditorAct.this, ConfirmPaymentAct.class, mBundle);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                CustomToast.INSTANCE.showToast(OrderEditorAct.this, "获取订单提交超时!请重试");
                            }

                        }, this, getString(R.string.web_loading), true));

            } catch (Exception ex) {
                CustomToast.INSTANCE.showToast(OrderEditorAct.this, "获取订单提交超时!请重试");
            }

        }

    }

    //是否打印小票1为需要,0为不需要
    public int getIsInform() {
        // Maps the receipt checkbox to 1 or 0 for the is_inform field.
        int type = 0;
        if (cb_clickBtn.isChecked()) {
            type = 1;
        } else {
            type = 0;
        }
        return type;
    }

    //员工
    public String getEmployeeId() {
        // Finds the operator's id by matching the shown name against the loaded employees. When
        // names repeat the first match wins, and the result is an empty string if the list has not
        // loaded or no name matches.
        String type = "";
        if (mStrList.size() > 0) {
            for (int i = 0; i < mStrList.size(); i++) {
                if (tv_operationBtn.getText().toString().equals(mStrList.get(i).getName())) {
                    type = String.valueOf(mStrList.get(i).getId());
                    break;
                }
            }
        }
        return type;
    }

    //优惠券id
    public String getCouponId() {
        // Returns the id of the first coupon flagged as selected, or an empty string when none is.
        String type = "";
        if (mCouponList.size() > 0) {
            for (int i = 0; i < mCouponList.size(); i++) {
                if (mCouponList.get(i).isClick()) {
                    type = String.valueOf(mCouponList.get(i).getId());
                    break;
                }
            }
        }
        return type;
    }


    //计算折扣
    public void discountPrice() {

        // Recomputes every discount label and the total from mList. In member mode an empty list
        // updates no label at all; walk-in mode writes labels from zero sums even when the list is
        // empty.
        double vipDiscount = 0;   //商品或服务全体折扣金额
        double vipManualDiscount = 0;//商品或服务手动改价金额
        double vipCardDiscount = 0;  //商品或服务卡券折扣金额
        double vipCouponDiscount = 0;//优惠券折扣金额
        double allPrice = 0;
        if (isForm) {//会员
            if (mList.size() > 0) {
                for (int i = 0; i < mList.size(); i++) {
                    //商品或服务折扣;
                    if (mList.get(i).getGoods_type() == 0) {//商品
                        // Member discount for goods is the gap between the list price and the
                        // discounted member price, times quantity, counted only when the rate is
                        // below 1. Example: price 100, member price 90, rate 0.8, quantity 2 gives
                        // (100 - 72) * 2 = 56.
                        if (Double.parseDouble(PreferencesUtils.getU_VIP_GOODA_DISCOUNT()) < 1) {
                            vipDiscount += (mList.get(i).getPrice()
                                    - mList.get(i).getGoods_vip_price() * Double.parseDouble(PreferencesUtils.getU_VIP_GOODA_DISCOUNT()))
                                    * mList.get(i).getNum();
                        }

                    } else if (mList.get(i).getGoods_type() == 1) {//服务
                        // Same rule for services, using the service rate; lines of any other goods
                        // type add nothing here.
                        if (Double.parseDouble(PreferencesUtils.getU_VIP_SERVER_DISCOUNT()) < 1) {
                            vipDiscount += (mList.get(i).getPrice()
                                    - mList.get(i).getGoods_vip_price() * Double.parseDouble(PreferencesUtils.getU_VIP_SERVER_DISCOUNT()))
                                    * mList.get(i).getNum();
                        }
                    }

                    //商品或服务手动改价金额
                    if (!StringUtils.isEmpty(mList.get(i).getEditprice())) {
                        // A manual edit replaces the whole line total, so the manual discount is
                        // member price times quantity minus the edited total. Example: member
                        // price 90, quantity 2, edited "150" gives 180 - 150 = 30; raising the
                        // price gives a negative amount.
                        vipManualDiscount += (mList.get(i).getGoods_vip_price() * mList.get(i).getNum())
                                - Double.parseDouble(mList.get(i).getEditprice());
                    }

                    // Only lines with isClick 0 enter the total. An edited total is used as it
                    // stands; otherwise the line adds member price times rate times quantity, and
                    // here the rate is applied even when it is not below 1. Example: 90 * 0.8 * 2
                    // = 144.
                    if (mList.get(i).getIsClick() == 0) {
                        if (!StringUtils.isEmpty(mList.get(i).getEditprice())) {
                            allPrice += Double.parseDouble(mList.get(i).getEditprice());
                        } else {
                            if (mList.get(i).getGoods_type() == 0) {//商品
                                allPrice += (mList.get(i).getGoods_vip_price()
                                        * Double.parseDouble(PreferencesUtils.getU_VIP_GOODA_DISCOUNT()) * mList.get(i).getNum());
                            } else if (mList.get(i).getGoods_type() == 1) {//服务
                                allPrice += (mList.get(i).getGoods_vip_price()
                                        * Double.parseDouble(PreferencesUtils.getU_VIP_SERVER_DISCOUNT()) * mList.get(i).getNum());
                            }
                        }
                    }
                }
                // The minus sign is stripped from the text form before formatting, so a negative
                // sum, such as one from a raised price, still shows as a positive amount after the
                // "-¥" prefix.
                tv_price1.setText("-¥" + StringUtils.formatTwoPlaceStr(Double.parseDouble(String.valueOf(vipDiscount).replaceAll("-", ""))));
                tv_price2.setText("-¥" + StringUtils.formatTwoPlaceStr(Double.parseDouble(String.valueOf(vipManualDiscount).replaceAll("-", ""))));
                tv_price3.setText("-¥" + StringUtils.formatTwoPlaceStr(Double.parseDouble(String.valueOf(vipCardDiscount).replaceAll("-", ""))));
                //优惠券
                if (mCouponList.size() > 0) {
                    for (int i = 0; i < mCouponList.size(); i++) {
                        if (mCouponList.get(i).isClick()) {
                            tv_Btn2.setText(mCouponList.get(i).getName());
                            // Only coupons with limit_type 2 change the amount; a selected coupon
                            // of another limit type, or with another method, leaves it at zero.
                            switch (mCouponList.get(i).getLimit_type()) {
                                case 2:
                                    switch (mCouponList.get(i).getMethod()) {
                                        case "折扣券":
                                            // discount is in tenths: 8 means 80% of the total is
                                            // paid, so a total of 144 gets 144 - 115.2 = 28.8 off.
                                            vipCouponDiscount = allPrice - ((mCouponList.get(i).getDiscount() / 10.0) * allPrice);
                                            break;
                                        case "满减券":
                                            // Both reduction methods take a fixed amount parsed
                                            // from a string field; no minimum spend is checked in
                                            // this method.
                                            vipCouponDiscount = Double.parseDouble(mCouponList.get(i).get_reduce());
                                            break;
                                        case "立减券":
                                            vipCouponDiscount = Double.parseDouble(mCouponList.get(i).getNow_reduce_money());
                                            break;
                                    }
                                    break;
                            }
                            break;
                        } else {
                            vipCouponDiscount = 0;
                            tv_Btn2.setText("");
                        }
                    }
                }
                // Example: a fixed 50 off a total of 30 is cut to 30, which leaves a payable total
                // of 0.
                vipCouponDiscount = Math.min(vipCouponDiscount, allPrice);
                tv_couponPrice.setText("-¥" + StringUtils.formatTwoPlaceStr(vipCouponDiscount));

                // The coupon is subtracted from the total after member and manual pricing; the
                // deduction is capped at the total above.
                tv_allPrice.setText("¥" + StringUtils.formatTwoPlaceStr(allPrice - vipCouponDiscount));
            }

        } else {//散客
            // Walk-in pricing ignores member rates and coupons. Each line adds its edited total if
            // one is set, else list price times quantity. Example: price 50, quantity 3, edited
            // "120" adds 120 to the total and 150 - 120 = 30 to the manual discount.
            for (int i = 0; i < mList.size(); i++) {
                vipDiscount = 0;   //散客无全体折扣
                if (!StringUtils.isEmpty(mList.get(i).getEditprice())) {
                    vipManualDiscount += (mList.get(i).getPrice() * mList.get(i).getNum())
                            - Double.parseDouble(mList.get(i).getEditprice());
                    allPrice += Double.parseDouble(mList.get(i).getEditprice());
                } else {
                    allPrice += (mList.get(i).getPrice() * mList.get(i).getNum());
                }
            }
            tv_price1.setText("-¥" + StringUtils.formatTwoPlaceStr(Double.parseDouble(String.valueOf(vipDiscount).replaceAll("-", ""))));
            tv_price2.setText("-¥" + StringUtils.formatTwoPlaceStr(Double.parseDouble(String.valueOf(vipManualDiscount).replaceAll("-", ""))));
            tv_price3.setText("-¥" + StringUtils.formatTwoPlaceStr(Double.parseDouble(String.valueOf(vipCardDiscount).replaceAll("-", ""))));
            tv_allPrice.setText("¥" + StringUtils.formatTwoPlaceStr(allPrice));
        }
        // Redraws the rows so the per-line prices follow the new mode and edits.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Does nothing for an empty order. The first call builds a vertical list with an adapter over
     * mList and registers this activity for row clicks; later calls only refresh.
     */
    public void setAdapter() {
        if (mList.size() > 0) {
            initAinm(recyclerView);
            if (mAdapter == null) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(layoutManager);
                mAdapter = new OrderGoodsAda(this, DensityUtil.getWindowWidth(this), mList);

                mAdapter.setOnItemClickListener(OrderEditorAct.this);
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
        }
    }

    @Override
    protected void initListener() {
        rg_group.setOnCheckedChangeListener(this);
    }


    /**
     * 选择操作人员
     */
    private void showGradePickerView(final int form, final int pos) {

        // Shows the employee picker. form 1 sets the employee name and id on line pos; form 3 sets
        // only the operator name, whose id getEmployeeId finds at submit time. options1 indexes
        // strList and mStrList alike.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (form == 1) {//商品员工
                    mList.get(pos).setText1(mStrList.get(options1).getName());
                    mList.get(pos).setText1ID(String.valueOf(mStrList.get(options1).getId()));
                    mAdapter.notifyDataSetChanged();
                } else if (form == 2) {

                } else if (form == 3) {//提单人员
                    tv_operationBtn.setText(mStrList.get(options1).getName());
                }

            }
        }).setCancelText("取消").setSubmitText("完成")
                .setDividerColor(Color.parseColor("#FFDDDDDD"))
                .setSubmitColor(Color.parseColor("#3C91F7"))
                .setCancelColor(Color.parseColor("#999999"))
                .setDividerColor(Color.parseColor("#EDEDED"))
                .setTextColorCenter(Color.parseColor("#000000"))
                .setContentTextSize(20)
                .build();

        // Only forms 1 and 3 get data. For form 1, onItemClick opens the picker only when strList
        // is non-empty.
        if (form == 1 || form == 3) {//员工
            pvOptions.setPicker(strList);
        }

        pvOptions.show();
    }

    @Override
    @OnClick({R.id.tv_name, R.id.tv_Btn1, R.id.tv_Btn2, R.id.tv_buyBtn, R.id.iv_backBtn, R.id.tv_operationBtn, R.id.iv_vipDel})
    public void onClick(View view) {
        Intent intent;
        Bundle bundle;
        switch (view.getId()) {
            // Opens the member list for a result. The chosen member comes back through
            // preferences, which onActivityResult and onResume read.
            case R.id.tv_name://进入会员
                intent = new Intent(OrderEditorAct.this, MembershipListAct.class);
                bundle = new Bundle();
                bundle.putInt("type", 1);
                intent.putExtras(bundle);
                startActivityForResult(intent, RETURN_MEMBER_NAME);
                break;
            // Card dialog: ll_subBtn makes the tapped card the only selected one, and tv_type
            // clears every selection and closes the dialog.
            case R.id.tv_Btn1://选择储值卡
                DialogUtils.getInstance().showCardDialog(OrderEditorAct.this, mCardList, new CardDialog.SelectDialogListener() {
                    @Override
                    public void onItemClick(CardDialog.CardCouponAda adapter, List<CardAndCouponBean.ContentBean.ExpenseCardInfoBean> list, View view, int position) {
                        switch (view.getId()) {
                            case R.id.ll_subBtn:
                                for (int i = 0; i < list.size(); i++) {
                                    list.get(i).setClick(false);
                                }

                                list.get(position).setClick(true);
                                adapter.notifyDataSetChanged();
                                break;
                            case R.id.tv_type:
                                for (int i = 0; i < list.size(); i++) {
                                    list.get(i).setClick(false);
                                }
                                adapter.notifyDataSetChanged();
                                DialogUtils.getInstance().isDismiss();
                                break;
                        }
                    }

                    @Override
                    public void onNextBtnClick(List<CardAndCouponBean.ContentBean.ExpenseCardInfoBean> list) {

                    }
                });
                break;
            // Coupon dialog with the same single-selection rule on the isClick flags. Clearing or
            // confirming recomputes the total so the coupon amount follows the flags; tapping a
            // coupon alone does not recompute.
            case R.id.tv_Btn2://选择优惠券
                DialogUtils.getInstance().showCouponDialog(OrderEditorAct.this, mCouponList, new CouponDialog.SelectDialogListener() {
                    @Override
                    public void onItemClick(CouponDialog.CardCouponAda adapter, List<CardAndCouponBean.ContentBean.CouponInfoBean> list, View view, int position) {
                        switch (view.getId()) {
                            case R.id.ll_subBtn:
                                for (int i = 0; i < list.size(); i++) {
                                    list.get(i).setClick(false);
                                }

                                list.get(position).setClick(true);
                                adapter.notifyDataSetChanged();
                                break;
                            case R.id.tv_type:
                                for (int i = 0; i < list.size(); i++) {
                                    list.get(i).setClick(false);
                                }
                                adapter.notifyDataSetChanged();
                                DialogUtils.getInstance().isDismiss();
                                discountPrice();
                                break;
                        }
                    }

                    @Override
                    public void onNextBtnClick(List<CardAndCouponBean.ContentBean.CouponInfoBean> list) {
                        discountPrice();
                    }
                });
                break;
            // Submission runs in order: when a receipt is wanted the printer check runs first,
            // then an operator name must be shown, then a confirmation dialog whose left button
            // calls okOrder.
            case R.id.tv_buyBtn://提交订单
                if (cb_clickBtn.isChecked()) {//打印
                    if (!isChoicePrinter()) {
                        return;
                    }
                }
                if (!StringUtils.isEmpty(tv_operationBtn.getText())) {
                    DialogUtils.getInstance().showToastDialog(OrderEditorAct.this, "确定完成订单吗?",
                            new DialogUtils.DialogTwoBtnClickListener() {
                                @Override
                                public void OnLeftBtnClick(List<String> dataList) {
                                    okOrder();
                                }

                                @Override
                                public void OnRightBtnClick(List<String> dataList) {

                                }
                            });
                } else {
                    CustomToast.INSTANCE.showToast(OrderEditorAct.this, "请选择操作人员");
                }
                break;
            case R.id.tv_operationBtn://选择操作人员
                showGradePickerView(3, 0);
                break;
            // Clears the stored member data before closing, so the next screen that reads those
            // preferences starts without a member.
            case R.id.iv_backBtn:
                PreferencesUtils.clearVIPInfo(OrderEditorAct.this);
                AppManager.getInstance().finishActivity(OrderEditorAct.class);
                break;
            // Asks before dropping the member; confirming switches to walk-in pricing through
            // noUseVIP.
            case R.id.iv_vipDel://清除会员数据
                DialogUtils.getInstance().showToastDialog(OrderEditorAct.this, "确定不使用会员吗?",
                        new DialogUtils.DialogTwoBtnClickListener() {
                            @Override
                            public void OnLeftBtnClick(List<String> dataList) {
                                noUseVIP();
                            }

                            @Override
                            public void OnRightBtnClick(List<String> dataList) {

                            }
                        });
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Choosing the member button with no stored member opens the member list instead of
        // switching, and the mode changes later in onActivityResult. With a stored member it
        // switches to member pricing at once. The walk-in button always switches to walk-in
        // pricing.
        switch (i) {
            case R.id.rb_Btn1: //会员
                if (StringUtils.isEmpty(PreferencesUtils.getU_VIP_ID())) {
                    Intent intent = new Intent(this, MembershipListAct.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, RETURN_MEMBER_NAME);
                } else {
                    isForm = true;
                    discountPrice();
                    if (!StringUtils.isEmpty(PreferencesUtils.getU_VIP_ID())) {
                        ll_menthView.setVisibility(View.VISIBLE);
                    }
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case R.id.rb_Btn2://散客
                isForm = false;
                setRb_Btn2();
                break;
        }
    }

    /**
     * Shows the walk-in panel, clears the stored member and recalculates. Checking rb_Btn2 may
     * already run setRb_Btn2 through onCheckedChanged; the second call repeats the same
     * recomputation and gives the same result.
     */
    public void noUseVIP() {
        ll_groupView.setVisibility(View.VISIBLE);
        ll_menthView.setVisibility(View.GONE);
        PreferencesUtils.clearVIPInfo(OrderEditorAct.this);
        rb_Btn2.setChecked(true);
        setRb_Btn2();
    }

    /**
     * Walk-in mode setter shared by the radio listener and noUseVIP. isForm must be false before
     * discountPrice reads it.
     */
    public void setRb_Btn2() {
        isForm = false;
        discountPrice();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        ll_menthView.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(View view, final int position) {
        switch (view.getId()) {
            // Edits the line's manual total, starting the dialog from the current value. An empty
            // entry clears the override, so the line falls back to its computed price when
            // discountPrice runs right after.
            case R.id.tv_editPrice://修改价格
                DialogUtils.getInstance().showEditPriceDialog(this, "修改 “" +
                        mList.get(position).getName() + "” 商品的价格", mList.get(position).getEditprice(), new DialogUtils.DialogTwoBtnClickListener() {
                    @Override
                    public void OnLeftBtnClick(List<String> dataList) {
                        if (dataList.size() > 0) {
                            if (!StringUtils.isEmpty(dataList.get(0))) {
                                Log.e("TAG", "price===" + dataList.get(0));
                                mList.get(position).setEditprice(dataList.get(0));
                            } else {
                                mList.get(position).setEditprice("");
                            }
                            mAdapter.notifyDataSetChanged();
                            discountPrice();
                        }
                    }

                    @Override
                    public void OnRightBtnClick(List<String> dataList) {

                    }
                });
                break;
            case R.id.tv_itemBtn1://选择商品员工
                // If no employees have loaded yet, it shows a toast and requests the list again
                // instead of opening the picker.
                if (strList.size() > 0) {
                    showGradePickerView(1, position);
                } else {
                    CustomToast.INSTANCE.showToast(OrderEditorAct.this, "暂无获取跟多人员");
                    getDatasOne();
                }
                break;
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
