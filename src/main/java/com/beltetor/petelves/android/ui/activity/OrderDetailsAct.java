/*
 * Shows the details of one order and the actions its state allows, building the screen at run time
 * from inflated section views. initData picks the request by the type extra. getFosterInfo fills
 * the goods row and the foster sections. getContensDatas empties the goods, information and button
 * containers and rebuilds them from order_type and the numeric status. Each section builder binds
 * its text views into fields, and the fill code after it depends on those fields having just been
 * bound. Button clicks lead through dialogs to deliverGoods, pickUpGoods, refund, getVoucherDate
 * or ReturnRefundAct, and the first three reload through getContensDatas when the server accepts
 * them.
 */
package com.beltetor.petelves.android.ui.activity;

import android.bluetooth.BluetoothSocket;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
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
import com.beltetor.petelves.android.dialog.CustomDialog;
import com.beltetor.petelves.android.dialog.DialogUtils;
import com.beltetor.petelves.android.http.RetrofitManager;
import com.beltetor.petelves.android.http.SubscriberOnNextListener;
import com.beltetor.petelves.android.http.api.UserApiService;
import com.beltetor.petelves.android.http.subscriber.ProgressSubscriber;
import com.beltetor.petelves.android.http.transformers.HttpResultFunc;
import com.beltetor.petelves.android.http.transformers.TransformUtils;
import com.beltetor.petelves.android.ui.bluetooth.PrintUtil;
import com.beltetor.petelves.android.ui.entity.FosterInfo;
import com.beltetor.petelves.android.ui.entity.Null;
import com.beltetor.petelves.android.ui.entity.OrderInfoDetails;
import com.beltetor.petelves.android.ui.entity.RefundInfo;
import com.beltetor.petelves.android.ui.entity.VoucherInfo;
import com.beltetor.petelves.android.utils.AppManager;
import com.beltetor.petelves.android.utils.CustomToast;
import com.beltetor.petelves.android.utils.DensityUtil;
import com.beltetor.petelves.android.utils.GlideRoundTransUtils;
import com.beltetor.petelves.android.utils.StringUtils;
import com.beltetor.petelves.android.utils.SystemUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Three intent extras drive the screen. order_id is an int sent with every request. order_type is
 * passed to the server and chooses the business or shop status table. type is compared with 寄养类 to
 * pick the foster path, and is also put in front of the status title and every getBuryingPoint
 * label.
 */
public class OrderDetailsAct extends BaseActivity {
    @BindView(R.id.tv_act_title)
    TextView tv_act_title;
    /**
     * ll_goodsView gets one row per ordered item, ll_informationView the stacked sections, and
     * ll_btnView the action bar from getReturnGoodsPrintingView. getContensDatas empties all three
     * before rebuilding, so a reload after an action replaces them instead of stacking a second
     * copy.
     */
    @BindView(R.id.ll_goodsView)
    LinearLayout ll_goodsView;
    @BindView(R.id.ll_informationView)
    LinearLayout ll_informationView;
    @BindView(R.id.ll_btnView)
    LinearLayout ll_btnView;
    /**
     * The branches that handle those states set it to the completed or refunded image. Branches
     * that don't touch it leave whatever image it already had, including one from an earlier load
     * of this screen.
     */
    @BindView(R.id.iv_order_type)
    ImageView iv_order_type;
    /**
     * Holds the type extra joined to a status label, so type "A" with business status 1 reads
     * "A-已完成".
     */
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;

    //订单优惠
    TextView tv_discount_text1;
    /**
     * Together with tv_discount_text1 above, these fields are bound only by getOrderDiscountView.
     * Fields 1 to 4 show the manual, member, coupon and card deductions. Field 5 holds the
     * rounding label for reduce_odd, 6 the reduced amount, 7 the order discount with a percent
     * sign, 8 the cost and 9 the real amount. Field 10 shows the carriage and is written by
     * setDeliveryInformationInfo, not by the discount fill.
     */
    TextView tv_discount_text2;
    TextView tv_discount_text3;
    TextView tv_discount_text4;
    TextView tv_discount_text5;
    TextView tv_discount_text6;
    TextView tv_discount_text7;
    TextView tv_discount_text8;
    TextView tv_discount_text9;
    TextView tv_discount_text10;
    LinearLayout ll_logisticsView;

    //销售人员
    TextView tv_sales_text1;
    /**
     * An ImageView despite its name. Its selected state records whether ll_salesmanView is
     * expanded, and onClick flips the two together.
     */
    ImageView tv_sales_isShowBtn;
    /**
     * Receives one row per sale entry from setSalesInformationInfo. The rows are appended, so the
     * section must be freshly inflated before they are added.
     */
    LinearLayout ll_salesmanView;

    //寄养信息
    TextView tv_fostercare_text1;
    /**
     * Bound by getFosterCareInformationView and filled in getFosterInfo in this order: cage, start
     * date, deposit, start time, end time, day count with 天, and price.
     */
    TextView tv_fostercare_text2;
    TextView tv_fostercare_text3;
    TextView tv_fostercare_text4;
    TextView tv_fostercare_text5;
    TextView tv_fostercare_text6;
    TextView tv_fostercare_text7;

    //寄养优惠
    TextView tv_foster_care_discount_text1;
    /**
     * Hold the order discount percent, the rounding label and the real amount for foster orders.
     */
    TextView tv_foster_care_discount_text2;
    TextView tv_foster_care_discount_text3;

    //订单信息
    TextView tv_order_title1;
    /**
     * tv_order_text1 holds the order number that the copy button reads. text2 holds the member,
     * with the phone in brackets when one is shown, and text3 the pay type. text4 holds the
     * payment time on the foster path and the creation time otherwise. text5 holds an employee
     * name and is filled only on the foster path.
     */
    TextView tv_order_text1;
    TextView tv_order_text2;
    TextView tv_order_text3;
    TextView tv_order_text4;
    TextView tv_order_text5;
    /**
     * The copy button puts tv_order_text1 on the clipboard. The phone button dials userPhone and
     * is visible only when a member phone was found.
     */
    TextView tv_order_copyBtn;
    ImageView tv_order_phoneBtn;
    LinearLayout ll_order_serviceView;

    //配送信息
    TextView tv_delivery_text1;
    /**
     * Filled by setDeliveryInformationInfo with the carriage, time, trans_method label and
     * address.
     */
    TextView tv_delivery_text2;
    TextView tv_delivery_text3;
    TextView tv_delivery_text4;

    //退款信息
    TextView tv_refund_text2;
    /**
     * These are re-bound on every pass of getRefundInformationView's loop, so afterwards they
     * point only at the last refund block.
     */
    TextView tv_refund_text1;
    LinearLayout ll_refundView;

    //退货商品打印
    TextView tv_print_returnsBtn1;
    /**
     * These are the action bar buttons: 1 prints a receipt, 2 opens the return-and-refund screen,
     * 3 refunds, 4 ships with logistics details and 5 confirms pickup. The flags passed to
     * getReturnGoodsPrintingView decide which of them are visible.
     */
    TextView tv_print_returnsBtn2;
    TextView tv_print_returnsBtn3;
    TextView tv_print_returnsBtn4;
    TextView tv_print_returnsBtn5;

    //退货理由
    TextView tv_reason_return_remark;
    TextView tv_reason_return_text1;

    /**
     * Assigned in initTitle from the intent extras. Every request and log label reads it, so it
     * must be set before any of them run.
     */
    Bundle bundle;
    /**
     * Holds the content of the last accepted getContensDatas load, which buttons 2 and 3 read. The
     * action bar is only built after this is assigned, so those clicks always find it set.
     */
    private OrderInfoDetails mOrderInfoDetails;
    /**
     * Holds the voucher fetched by getVoucherDate, which onConnected prints. It stays null until
     * the first accepted fetch.
     */
    private VoucherInfo mVoucherInfo;
    /**
     * The number the phone button dials. It is set only when a member phone is displayed and is
     * never cleared; while it is empty, the button does nothing.
     */
    private String userPhone = "";

    /**
     * Supplies the layout holding the goods, information and button containers that the section
     * builders fill.
     */
    @Override
    protected int initRootView() {
        return R.layout.lay_order_details;
    }

    /**
     * Caches the intent extras in bundle, which initData and every request read, and sets the
     * screen title.
     */
    @Override
    protected void initTitle() {
        bundle = getIntent().getExtras();
        tv_act_title.setText("订单详情");
    }

    @Override
    protected void initViews() {

    }

    /**
     * Inflates the discount section, binds its ten text views and logistics container into fields,
     * and appends it to ll_informationView. It must run before setDeliveryInformationInfo or the
     * discount fill in getContensDatas, because both write to these fields. A second call re-binds
     * the fields to the new copy.
     */
    public void getOrderDiscountView() {
        View discountInformation = View.inflate(this, R.layout.view_discount_information, null);
        tv_discount_text1 = discountInformation.findViewById(R.id.tv_discount_text1);
        tv_discount_text2 = discountInformation.findViewById(R.id.tv_discount_text2);
        tv_discount_text3 = discountInformation.findViewById(R.id.tv_discount_text3);
        tv_discount_text4 = discountInformation.findViewById(R.id.tv_discount_text4);
        tv_discount_text5 = discountInformation.findViewById(R.id.tv_discount_text5);
        tv_discount_text6 = discountInformation.findViewById(R.id.tv_discount_text6);
        tv_discount_text7 = discountInformation.findViewById(R.id.tv_discount_text7);
        tv_discount_text8 = discountInformation.findViewById(R.id.tv_discount_text8);
        tv_discount_text9 = discountInformation.findViewById(R.id.tv_discount_text9);
        tv_discount_text10 = discountInformation.findViewById(R.id.tv_discount_text10);
        ll_logisticsView = discountInformation.findViewById(R.id.ll_logisticsView);
        ll_informationView.addView(discountInformation);
    }

    /**
     * Appends the sales section and registers this activity as click listener for the expand
     * arrow, which onClick handles as iv_isShowBtn. setSalesInformationInfo must come after it,
     * because it writes to ll_salesmanView and tv_sales_text1.
     */
    public void getSalesInformationView() {
        View salesInformation = View.inflate(this, R.layout.view_sales_information, null);
        tv_sales_text1 = salesInformation.findViewById(R.id.tv_sales_text1);
        tv_sales_isShowBtn = salesInformation.findViewById(R.id.iv_isShowBtn);
        ll_salesmanView = salesInformation.findViewById(R.id.tv_sales_salesContent);
        tv_sales_isShowBtn.setOnClickListener(this);
        ll_informationView.addView(salesInformation);
    }

    public void getOrderInformationView() {
        View orderInformation = View.inflate(this, R.layout.view_order_information, null);
        tv_order_text1 = orderInformation.findViewById(R.id.tv_order_text1);
        tv_order_text2 = orderInformation.findViewById(R.id.tv_order_text2);
        tv_order_text3 = orderInformation.findViewById(R.id.tv_order_text3);
        tv_order_text4 = orderInformation.findViewById(R.id.tv_order_text4);
        tv_order_text5 = orderInformation.findViewById(R.id.tv_order_text5);
        tv_order_title1 = orderInformation.findViewById(R.id.tv_order_title1);
        ll_order_serviceView = orderInformation.findViewById(R.id.ll_order_serviceView);
        tv_order_copyBtn = orderInformation.findViewById(R.id.tv_order_copyBtn);
        tv_order_phoneBtn = orderInformation.findViewById(R.id.tv_order_phoneBtn);
        tv_order_copyBtn.setOnClickListener(this);
        tv_order_phoneBtn.setOnClickListener(this);
        ll_informationView.addView(orderInformation);
    }

    /**
     * Appends the delivery section. setDeliveryInformationInfo fills its four fields afterwards.
     */
    public void getDeliveryInformationView() {
        View distributionformation = View.inflate(this, R.layout.view_distribution_information, null);
        tv_delivery_text1 = distributionformation.findViewById(R.id.tv_delivery_text1);
        tv_delivery_text2 = distributionformation.findViewById(R.id.tv_delivery_text2);
        tv_delivery_text3 = distributionformation.findViewById(R.id.tv_delivery_text3);
        tv_delivery_text4 = distributionformation.findViewById(R.id.tv_delivery_text4);
        ll_informationView.addView(distributionformation);
    }

    /**
     * Appends the foster section. getFosterInfo fills its seven fields directly after this call.
     */
    public void getFosterCareInformationView() {
        View fosterCareInformation = View.inflate(this, R.layout.view_foster_care_information, null);
        tv_fostercare_text1 = fosterCareInformation.findViewById(R.id.tv_fostercare_text1);
        tv_fostercare_text2 = fosterCareInformation.findViewById(R.id.tv_fostercare_text2);
        tv_fostercare_text3 = fosterCareInformation.findViewById(R.id.tv_fostercare_text3);
        tv_fostercare_text4 = fosterCareInformation.findViewById(R.id.tv_fostercare_text4);
        tv_fostercare_text5 = fosterCareInformation.findViewById(R.id.tv_fostercare_text5);
        tv_fostercare_text6 = fosterCareInformation.findViewById(R.id.tv_fostercare_text6);
        tv_fostercare_text7 = fosterCareInformation.findViewById(R.id.tv_fostercare_text7);
        ll_informationView.addView(fosterCareInformation);
    }

    /**
     * Appends the three-line foster discount section that getFosterInfo fills.
     */
    public void getFosterCareDiscountView() {
        View fosterCareDiscount = View.inflate(this, R.layout.view_foster_care_discount, null);
        tv_foster_care_discount_text1 = fosterCareDiscount.findViewById(R.id.tv_foster_care_discount_text1);
        tv_foster_care_discount_text2 = fosterCareDiscount.findViewById(R.id.tv_foster_care_discount_text2);
        tv_foster_care_discount_text3 = fosterCareDiscount.findViewById(R.id.tv_foster_care_discount_text3);
        ll_informationView.addView(fosterCareDiscount);
    }

    /**
     * Adds one refund block per entry. Each block gets its refund money and remark, then one goods
     * row per returned item inside that block's ll_refundView, and is then appended to
     * ll_informationView. An empty list adds nothing. Prices in these rows are shown as received,
     * not passed through formatPrice as in the main goods list.
     */
    public void getRefundInformationView(List<OrderInfoDetails.ContentBean.OrderInfoBeanX.RefundInfoBean> list) {
        for (int i = 0; i < list.size(); i++) {
            View refund = View.inflate(this, R.layout.view_refund_information, null);
            tv_refund_text1 = refund.findViewById(R.id.tv_refund_text1);
            tv_refund_text2 = refund.findViewById(R.id.tv_refund_text2);
            ll_refundView = refund.findViewById(R.id.ll_refundView);
            tv_refund_text1.setText(list.get(i).getRefund_money());
            tv_refund_text2.setText(list.get(i).getRemark());
            if (list.get(i).getGoods_info().size() > 0) {
                for (int j = 0; j < list.get(i).getGoods_info().size(); j++) {
                    View goodsView = View.inflate(this, R.layout.items_order_details, null);
                    ImageView iv_img = goodsView.findViewById(R.id.iv_img);
                    TextView tv_oldPrice = goodsView.findViewById(R.id.tv_oldPrice);
                    TextView tv_title = goodsView.findViewById(R.id.tv_title);
                    TextView tv_odd = goodsView.findViewById(R.id.tv_odd);
                    TextView tv_price = goodsView.findViewById(R.id.tv_price);
                    TextView tv_num = goodsView.findViewById(R.id.tv_num);
                    // Makes the image square at a fifth of the value getWindowWidth returns, using
                    // integer division: 1080 gives 216 on each side.
                    android.view.ViewGroup.LayoutParams layoutParams = iv_img.getLayoutParams();
                    layoutParams.height = DensityUtil.getWindowWidth(this) / 5;
                    layoutParams.width = DensityUtil.getWindowWidth(this) / 5;
                    iv_img.setLayoutParams(layoutParams);

                    // Strikes through the lineation price so it reads as the former price beside
                    // tv_price.
                    tv_oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

                    String pic = list.get(i).getGoods_info().get(j).getPic();
                    // A row with an empty pic keeps the image its layout declares. Otherwise
                    // GlideRoundTransUtils loads the picture with the standard rounded-corner
                    // size.
                    if (!StringUtils.isEmpty(pic)) {
                        GlideRoundTransUtils.roundedCornersImg(mContext, R.mipmap.commodity_error, iv_img, pic, GlideRoundTransUtils.ROUNDED_CORNERS_SIZE);
                    }

                    tv_title.setText(list.get(i).getGoods_info().get(j).getGoods_name());
                    tv_odd.setText("货号：" + list.get(i).getGoods_info().get(j).getGoods_no());
                    tv_price.setText("¥" + list.get(i).getGoods_info().get(j).getPrice());
                    tv_oldPrice.setText("¥" + list.get(i).getGoods_info().get(j).getLineation_price());
                    tv_num.setText("x " + StringUtils.formatStr(list.get(i).getGoods_info().get(j).getNum()));

                    // Goes into this refund block's container, not ll_goodsView, so returned items
                    // appear under their own refund.
                    ll_refundView.addView(goodsView);
                }
            }
            ll_informationView.addView(refund);
        }
    }

    /**
     * Reuses the return-reason layout as a remark section by relabelling it 备注. The tv_type looked
     * up here is the one inside the inflated view, not the activity's tv_type field. The remark
     * text view is kept in tv_reason_return_remark, which getContensDatas fills after its status
     * switch.
     */
    public void getRemarkView() {
        View reasonReturn = View.inflate(this, R.layout.view_reason_return, null);
        tv_reason_return_remark = reasonReturn.findViewById(R.id.tv_reason_return_text1);
        ((TextView) reasonReturn.findViewById(R.id.tv_type)).setText("备注");
        ll_informationView.addView(reasonReturn);
    }

    /**
     * Inflates the action bar and shows exactly the buttons whose flags are true. The rest are set
     * to GONE, so they take no space and receive no clicks. All five buttons route their clicks to
     * onClick. For example, shop status 2 passes false, false, true, true, false, which leaves
     * refund and ship visible. The bar is appended to ll_btnView, so calling this twice without
     * clearing gives two bars.
     */
    public void getReturnGoodsPrintingView(boolean btn1, boolean btn2, boolean btn3, boolean btn4, boolean btn5) {
        View confirmShipment = View.inflate(this, R.layout.view_print_returns, null);
        tv_print_returnsBtn1 = confirmShipment.findViewById(R.id.tv_print_returnsBtn1);
        tv_print_returnsBtn2 = confirmShipment.findViewById(R.id.tv_print_returnsBtn2);
        tv_print_returnsBtn3 = confirmShipment.findViewById(R.id.tv_print_returnsBtn3);
        tv_print_returnsBtn4 = confirmShipment.findViewById(R.id.tv_print_returnsBtn4);
        tv_print_returnsBtn5 = confirmShipment.findViewById(R.id.tv_print_returnsBtn5);

        if (btn1) {
            tv_print_returnsBtn1.setVisibility(View.VISIBLE);
        } else {
            tv_print_returnsBtn1.setVisibility(View.GONE);
        }

        if (btn2) {
            tv_print_returnsBtn2.setVisibility(View.VISIBLE);
        } else {
            tv_print_returnsBtn2.setVisibility(View.GONE);
        }

        if (btn3) {
            tv_print_returnsBtn3.setVisibility(View.VISIBLE);
        } else {
            tv_print_returnsBtn3.setVisibility(View.GONE);
        }

        if (btn4) {
            tv_print_returnsBtn4.setVisibility(View.VISIBLE);
        } else {
            tv_print_returnsBtn4.setVisibility(View.GONE);
        }

        if (btn5) {
            tv_print_returnsBtn5.setVisibility(View.VISIBLE);
        } else {
            tv_print_returnsBtn5.setVisibility(View.GONE);
        }

        tv_print_returnsBtn1.setOnClickListener(this);
        tv_print_returnsBtn2.setOnClickListener(this);
        tv_print_returnsBtn3.setOnClickListener(this);
        tv_print_returnsBtn4.setOnClickListener(this);
        tv_print_returnsBtn5.setOnClickListener(this);
        ll_btnView.addView(confirmShipment);
    }

    /**
     * Needs getOrderDiscountView and getDeliveryInformationView to have run first, because it
     * writes tv_discount_text10 as well as the delivery fields. The discount carriage is shown
     * bare, while the delivery carriage gets a ¥ prefix.
     */
    public void setDeliveryInformationInfo(OrderInfoDetails bean) {
        tv_discount_text10.setText(StringUtils.formatPrice(bean.getContent().getOrder_info().getDiscount_info().getCarriage()));
        tv_delivery_text1.setText("¥" + StringUtils.formatPrice(bean.getContent().getOrder_info().getDistribution_info().getCarriage()));
        tv_delivery_text2.setText(bean.getContent().getOrder_info().getDistribution_info().getTime());
        // trans_method 0 shows 上门取货. Every other value, not only 1, shows 送货上门.
        if (bean.getContent().getOrder_info().getDistribution_info().getTrans_method() == 0) {
            tv_delivery_text3.setText("上门取货");
        } else {
            tv_delivery_text3.setText("送货上门");
        }
        tv_delivery_text4.setText(bean.getContent().getOrder_info().getDistribution_info().getAddress());

    }

    /**
     * Appends one row per sale entry, with the goods number in the heading, the employee name and
     * the commission with ¥, then shows the cashier. It requires getSalesInformationView first.
     * getContensDatas clears ll_informationView before building the section, so rows from an
     * earlier load do not pile up.
     */
    public void setSalesInformationInfo(OrderInfoDetails bean) {

        for (int i = 0; i < bean.getContent().getOrder_info().getSale_info().getSale_info().size(); i++) {
            View salesman = View.inflate(this, R.layout.items_order_sale, null);
            TextView tv_saleName = salesman.findViewById(R.id.tv_saleName);
            TextView tv_name = salesman.findViewById(R.id.tv_name);
            TextView tv_price = salesman.findViewById(R.id.tv_price);
            tv_saleName.setText("销售人员 (" + bean.getContent().getOrder_info().getSale_info().getSale_info().get(i).getGoods_no() + ")");
            tv_name.setText(bean.getContent().getOrder_info().getSale_info().getSale_info().get(i).getEmployee_name());
            tv_price.setText("¥" + bean.getContent().getOrder_info().getSale_info().getSale_info().get(i).getCommission());
            ll_salesmanView.addView(salesman);
        }
        tv_sales_text1.setText(bean.getContent().getOrder_info().getSale_info().getCashier());
    }

    /**
     * Foster orders use their own endpoint and response type, so the type extra decides which
     * loader runs. Any other type, including a missing one, goes to getContensDatas, because
     * equals on a null value is false.
     */
    @Override
    protected void initData() {
        if ("寄养类".equals(bundle.getString("type"))) {
            getFosterInfo();
        } else {
            getContensDatas();
        }
    }

    /**
     * Requests the foster details only when SystemUtil reports a network connection; otherwise it
     * does nothing. When interfaceState accepts the response, it builds the pet row and the
     * foster, foster discount and order sections, then fills them. Unlike getContensDatas, it does
     * not clear the containers, so a second call would append another copy. The status title is
     * always 店铺消费-已完成.
     */
    public void getFosterInfo() {
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, Object> params = new HashMap<>();
            params.put("order_id", bundle.getInt("order_id"));
            params.put("order_type", bundle.getString("order_type"));
            // Errors are mapped through HttpResultFunc and the shared scheduler transformer is
            // applied. bindToLifecycle ends the subscription with the activity's lifecycle. The
            // result goes to a ProgressSubscriber along with the web_loading text.
            RetrofitManager.createService(UserApiService.class).getOrderListFosterDetails(PreferencesUtils.getU_KEY(), params)
                    .onErrorResumeNext(new HttpResultFunc<>())
                    .compose(TransformUtils.defaultSchedulers())
                    .compose(bindToLifecycle())
                    .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<FosterInfo>() {
                        @Override
                        public void onNext(FosterInfo bean) {
                            // Nothing is drawn unless interfaceState accepts the response's status
                            // and message.
                            if (BaseApplication.getInstance().interfaceState(OrderDetailsAct.this, bean.getStatus(), bean.getMsg())) {
                                iv_order_type.setBackgroundResource(R.mipmap.order_completed_img);
                                tv_type.setText("店铺消费-已完成");
                                View goodsView = View.inflate(OrderDetailsAct.this, R.layout.items_order_details, null);
                                ImageView iv_img = goodsView.findViewById(R.id.iv_img);
                                TextView tv_title = goodsView.findViewById(R.id.tv_title);
                                android.view.ViewGroup.LayoutParams layoutParams = iv_img.getLayoutParams();
                                layoutParams.height = DensityUtil.getWindowWidth(OrderDetailsAct.this) / 5;
                                layoutParams.width = DensityUtil.getWindowWidth(OrderDetailsAct.this) / 5;
                                iv_img.setLayoutParams(layoutParams);

                                String pic = bean.getContent().getOrder_info().getPet_info().getGoods__pic();
                                if (!StringUtils.isEmpty(pic)) {
                                    GlideRoundTransUtils.roundedCornersImg(mContext, R.mipmap.commodity_error, iv_img, pic, GlideRoundTransUtils.ROUNDED_CORNERS_SIZE);
                                }
                                // The title is the pet goods name with its category in brackets:
                                // name A and category B give "A  (B)".
                                tv_title.setText(bean.getContent().getOrder_info().getPet_info().getGoods__name() + "  (" + bean.getContent().getOrder_info().getPet_info().getPet__category() + ")");
                                ll_goodsView.addView(goodsView);
                                // The sections are built before the fills below, because those
                                // fills write to the fields these calls bind.
                                getFosterCareInformationView();
                                getFosterCareDiscountView();
                                getOrderInformationView();
                                tv_fostercare_text1.setText(bean.getContent().getOrder_info().getFoster_info().getCage());
                                tv_fostercare_text2.setText(bean.getContent().getOrder_info().getFoster_info().getStart_date());
                                tv_fostercare_text3.setText("¥" + bean.getContent().getOrder_info().getFoster_info().getDeposit_order());
                                tv_fostercare_text4.setText(bean.getContent().getOrder_info().getFoster_info().getStart_time());
                                tv_fostercare_text5.setText(bean.getContent().getOrder_info().getFoster_info().getEnd_time());
                                tv_fostercare_text6.setText(bean.getContent().getOrder_info().getFoster_info().getFoster_days() + "天");
                                tv_fostercare_text7.setText("¥" + bean.getContent().getOrder_info().getFoster_info().getPrice());

                                tv_foster_care_discount_text1.setText(bean.getContent().getOrder_info().getDiscount_info().getOrder_discount() + "%");
                                // reduce_odd values 0, 1 and 2 map to the three rounding labels.
                                // Any other value leaves the text the layout started with.
                                if (bean.getContent().getOrder_info().getDiscount_info().getReduce_odd() == 0) {
                                    tv_foster_care_discount_text2.setText("不抹零");
                                } else if (bean.getContent().getOrder_info().getDiscount_info().getReduce_odd() == 1) {
                                    tv_foster_care_discount_text2.setText("抹圆角分");
                                } else if (bean.getContent().getOrder_info().getDiscount_info().getReduce_odd() == 2) {
                                    tv_foster_care_discount_text2.setText("抹角分");
                                }
                                tv_foster_care_discount_text3.setText(bean.getContent().getOrder_info().getDiscount_info().getReal());

                                // The service line is made visible only on this foster path.
                                ll_order_serviceView.setVisibility(View.VISIBLE);
                                tv_order_text1.setText(bean.getContent().getOrder_info().getOrder_info().getOrder_no());

                                // The phone is shown and made dialable only for a member other
                                // than 散客 who has a non-empty member_phone. Otherwise the name
                                // alone is shown and the phone button is hidden.
                                if (!"散客".equals(bean.getContent().getOrder_info().getOrder_info().getMember_name()) && !StringUtils.isEmpty(bean.getContent().getOrder_info().getOrder_info().getMember_phone())) {
                                    tv_order_text2.setText(bean.getContent().getOrder_info().getOrder_info().getMember_name() + "  (" + bean.getContent().getOrder_info().getOrder_info().getMember_phone() + ")");
                                    tv_order_phoneBtn.setVisibility(View.VISIBLE);
                                    userPhone = bean.getContent().getOrder_info().getOrder_info().getMember_phone();
                                } else {
                                    tv_order_text2.setText(bean.getContent().getOrder_info().getOrder_info().getMember_name());
                                    tv_order_phoneBtn.setVisibility(View.GONE);
                                }

                                tv_order_text3.setText(bean.getContent().getOrder_info().getOrder_info().getPay_type());
                                tv_order_text4.setText(bean.getContent().getOrder_info().getOrder_info().getPatment_time());
                                tv_order_text5.setText(bean.getContent().getOrder_info().getOrder_info().getEmployee_name());

                                // Renames the member line to 寄养用户 for foster orders.
                                tv_order_title1.setText("寄养用户");
                            }
                        }

                        // Any request failure shows a toast and leaves the screen as it was.
                        @Override
                        public void onError(Throwable e) {
                            CustomToast.INSTANCE.showToast(OrderDetailsAct.this, "获取订单详情失败!请重试");
                        }
                    }, this, getString(R.string.web_loading), true));
        }
    }

    /**
     * Loads regular order details and rebuilds the screen from scratch, so it also serves as the
     * refresh after ship, pickup and refund. Business statuses 1 to 3 and shop statuses 2 to 5 and
     * 8 to 10 build sections. Other handled statuses only set the title. Every branch that adds a
     * section also builds the discount, order and remark sections, and the fills after the switch
     * rely on that.
     */
    public void getContensDatas() {
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, Object> params = new HashMap<>();
            params.put("order_id", bundle.getInt("order_id"));
            params.put("order_type", bundle.getString("order_type"));
            RetrofitManager.createService(UserApiService.class).getOrderListDetails(PreferencesUtils.getU_KEY(), params)
                    .onErrorResumeNext(new HttpResultFunc<>())
                    .compose(TransformUtils.defaultSchedulers())
                    .compose(bindToLifecycle())
                    .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<OrderInfoDetails>() {
                        @Override
                        public void onNext(OrderInfoDetails bean) {
                            if (BaseApplication.getInstance().interfaceState(OrderDetailsAct.this, bean.getStatus(), bean.getMsg())) {
                                // Cleared first so that a reload replaces the previous rows,
                                // sections and bar instead of stacking under them.
                                ll_goodsView.removeAllViews();
                                ll_informationView.removeAllViews();
                                ll_btnView.removeAllViews();

                                // Keeps the content for buttons 2 and 3, which read it after this
                                // callback has ended.
                                mOrderInfoDetails = new OrderInfoDetails();
                                mOrderInfoDetails.setContent(bean.getContent());

                                // order_type selects the status table. An order_type other than
                                // business or shop builds no sections and leaves the title
                                // unchanged, so only the goods rows appear.
                                if ("business".equals(bundle.getString("order_type"))) {
                                    // Business statuses are 0 unpaid, 1 completed, 2 returned and
                                    // 3 partly returned. Statuses 1 and 3 get the print and return
                                    // buttons, while 2 gets print only. Statuses 2 and 3 also get
                                    // one refund block per refund record.
                                    switch (bean.getContent().getOrder_info().getOrder_info().getStatus()) {
                                        case 0:
                                            tv_type.setText(bundle.getString("type") + "-未支付");
                                            break;
                                        case 1:
                                            tv_type.setText(bundle.getString("type") + "-已完成");
                                            iv_order_type.setBackgroundResource(R.mipmap.order_completed_img);
                                            getOrderDiscountView();
                                            getSalesInformationView();
                                            getOrderInformationView();
                                            getReturnGoodsPrintingView(true, true, false, false, false);
                                            getRemarkView();
                                            // Runs after getSalesInformationView, so its rows go
                                            // into the section just built.
                                            setSalesInformationInfo(bean);
                                            break;
                                        case 2:
                                            tv_type.setText(bundle.getString("type") + "-已退货");
                                            iv_order_type.setBackgroundResource(R.mipmap.order_refunded_img);
                                            getOrderDiscountView();
                                            getSalesInformationView();
                                            getRefundInformationView(bean.getContent().getOrder_info().getRefund_info());
                                            getOrderInformationView();
                                            getReturnGoodsPrintingView(true, false, false, false, false);
                                            getRemarkView();
                                            setSalesInformationInfo(bean);
                                            break;
                                        case 3:
                                            tv_type.setText(bundle.getString("type") + "-已部分退货");
                                            iv_order_type.setBackgroundResource(R.mipmap.order_refunded_img);
                                            getOrderDiscountView();
                                            getSalesInformationView();
                                            getRefundInformationView(bean.getContent().getOrder_info().getRefund_info());
                                            getOrderInformationView();
                                            getReturnGoodsPrintingView(true, true, false, false, false);
                                            getRemarkView();
                                            setSalesInformationInfo(bean);
                                            break;
                                        default:
                                            break;
                                    }

                                } else if ("shop".equals(bundle.getString("order_type"))) {
                                    // Shop statuses 0, 1, 6 and 7 only set the title. Status 2
                                    // shows refund and ship, 3 shows refund and pickup, and 4 and
                                    // 5 show refund alone. Statuses 8 to 10 get full sections but
                                    // no action bar.
                                    switch (bean.getContent().getOrder_info().getOrder_info().getStatus()) {
                                        case 0:
                                            tv_type.setText(bundle.getString("type") + "-已删除");
                                            break;
                                        case 1:
                                            tv_type.setText(bundle.getString("type") + "-待支付");
                                            break;
                                        case 2:
                                            tv_type.setText(bundle.getString("type") + "-待发货");
                                            getOrderDiscountView();
                                            getDeliveryInformationView();
                                            getOrderInformationView();
                                            getReturnGoodsPrintingView(false, false, true, true, false);
                                            getRemarkView();
                                            setDeliveryInformationInfo(bean);
                                            break;
                                        case 3:
                                            tv_type.setText(bundle.getString("type") + "-待取货");
                                            getOrderDiscountView();
                                            getDeliveryInformationView();
                                            getOrderInformationView();
                                            getReturnGoodsPrintingView(false, false, true, false, true);
                                            getRemarkView();
                                            setDeliveryInformationInfo(bean);
                                            break;
                                        case 4:
                                            tv_type.setText(bundle.getString("type") + "-配送中");
                                            getOrderDiscountView();
                                            getDeliveryInformationView();
                                            getOrderInformationView();
                                            getReturnGoodsPrintingView(false, false, true, false, false);
                                            getRemarkView();
                                            setDeliveryInformationInfo(bean);
                                            break;
                                        case 5:
                                            tv_type.setText(bundle.getString("type") + "-已完成");
                                            iv_order_type.setBackgroundResource(R.mipmap.order_completed_img);
                                            getOrderDiscountView();
                                            getDeliveryInformationView();
                                            getOrderInformationView();
                                            getReturnGoodsPrintingView(false, false, true, false, false);
                                            getRemarkView();
                                            setDeliveryInformationInfo(bean);
                                            break;
                                        case 6:
                                            tv_type.setText(bundle.getString("type") + "-已删除,未支付");
                                            break;
                                        case 7:
                                            tv_type.setText(bundle.getString("type") + "-待成团");
                                            break;
                                        case 8:
                                            tv_type.setText(bundle.getString("type") + "-已退款");
                                            iv_order_type.setBackgroundResource(R.mipmap.order_refunded_img);
                                            getOrderDiscountView();
                                            getDeliveryInformationView();
                                            getOrderInformationView();
                                            getRemarkView();
                                            setDeliveryInformationInfo(bean);
                                            break;
                                        case 9:
                                            tv_type.setText(bundle.getString("type") + "-退款未成功");
                                            iv_order_type.setBackgroundResource(R.mipmap.order_refunded_img);
                                            getOrderDiscountView();
                                            getDeliveryInformationView();
                                            getOrderInformationView();
                                            getRemarkView();
                                            setDeliveryInformationInfo(bean);
                                            break;
                                        case 10:
                                            tv_type.setText(bundle.getString("type") + "-退款申请中");
                                            iv_order_type.setBackgroundResource(R.mipmap.order_refunded_img);
                                            getOrderDiscountView();
                                            getDeliveryInformationView();
                                            getOrderInformationView();
                                            getRemarkView();
                                            setDeliveryInformationInfo(bean);
                                            break;
                                        default:
                                            break;
                                    }
                                }

                                // Every branch that appends to ll_informationView also ran
                                // getOrderDiscountView, getOrderInformationView and getRemarkView.
                                // A child count above zero therefore means the fields written
                                // below are bound to views now on screen. With no sections, those
                                // fields may be null or may point at views removed by the clearing
                                // above, so the remark and all later fills are skipped.
                                boolean hasSections = ll_informationView.getChildCount() > 0;
                                // The remark shows the first refund record's remark through
                                // isStringNull, or an empty string when there are no refund
                                // records. getRefund_info must return a list here, never null.
                                if (hasSections && bean.getContent().getOrder_info().getRefund_info().size() > 0) {
                                    tv_reason_return_remark.setText(StringUtils.isStringNull(bean.getContent().getOrder_info().getRefund_info().get(0).getRemark()));
                                } else if (hasSections) {
                                    tv_reason_return_remark.setText("");
                                }

                                // Goods rows are built in every case, even when no sections were,
                                // so statuses that only set a title still list their items.
                                for (int i = 0; i < bean.getContent().getOrder_info().getOrdergoods_info().size(); i++) {
                                    View goodsView = View.inflate(OrderDetailsAct.this, R.layout.items_order_details, null);
                                    ImageView iv_img = goodsView.findViewById(R.id.iv_img);
                                    TextView tv_oldPrice = goodsView.findViewById(R.id.tv_oldPrice);
                                    TextView tv_title = goodsView.findViewById(R.id.tv_title);
                                    TextView tv_odd = goodsView.findViewById(R.id.tv_odd);
                                    TextView tv_price = goodsView.findViewById(R.id.tv_price);
                                    TextView tv_num = goodsView.findViewById(R.id.tv_num);
                                    android.view.ViewGroup.LayoutParams layoutParams = iv_img.getLayoutParams();
                                    layoutParams.height = DensityUtil.getWindowWidth(OrderDetailsAct.this) / 5;
                                    layoutParams.width = DensityUtil.getWindowWidth(OrderDetailsAct.this) / 5;
                                    iv_img.setLayoutParams(layoutParams);

                                    tv_oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

                                    String pic = bean.getContent().getOrder_info().getOrdergoods_info().get(i).getPic();
                                    if (!StringUtils.isEmpty(pic)) {
                                        GlideRoundTransUtils.roundedCornersImg(mContext, R.mipmap.commodity_error, iv_img, pic, GlideRoundTransUtils.ROUNDED_CORNERS_SIZE);
                                    }

                                    tv_title.setText(bean.getContent().getOrder_info().getOrdergoods_info().get(i).getGoods_name());
                                    tv_odd.setText("货号：" + bean.getContent().getOrder_info().getOrdergoods_info().get(i).getGoods_no());
                                    // Prices in the main list go through formatPrice, unlike the
                                    // prices in the refund rows.
                                    tv_price.setText("¥" + StringUtils.formatPrice(bean.getContent().getOrder_info().getOrdergoods_info().get(i).getPrice()));
                                    tv_oldPrice.setText("¥" + StringUtils.formatPrice(bean.getContent().getOrder_info().getOrdergoods_info().get(i).getLineation_price()));
                                    tv_num.setText("x " + StringUtils.formatStr(bean.getContent().getOrder_info().getOrdergoods_info().get(i).getNum()));

                                    ll_goodsView.addView(goodsView);
                                }

                                // Stops before the discount and order fills, whose fields are only
                                // bound when sections exist.
                                if (!hasSections) {
                                    return;
                                }
                                // Deductions carry a -¥ prefix. The cost goes through formatPrice
                                // without ¥, and the real amount is shown exactly as the server
                                // sent it.
                                tv_discount_text1.setText("-¥"+StringUtils.formatPrice(bean.getContent().getOrder_info().getDiscount_info().getManual_discount()));
                                tv_discount_text2.setText("-¥"+StringUtils.formatPrice(bean.getContent().getOrder_info().getDiscount_info().getMember_discount()));
                                tv_discount_text3.setText("-¥"+StringUtils.formatPrice(bean.getContent().getOrder_info().getDiscount_info().getCoupon_discount()));
                                tv_discount_text4.setText("-¥"+StringUtils.formatPrice(bean.getContent().getOrder_info().getDiscount_info().getCard_deduction()));
                                if (bean.getContent().getOrder_info().getDiscount_info().getReduce_odd() == 0) {
                                    tv_discount_text5.setText("不抹零");
                                } else if (bean.getContent().getOrder_info().getDiscount_info().getReduce_odd() == 1) {
                                    tv_discount_text5.setText("抹圆角分");
                                } else if (bean.getContent().getOrder_info().getDiscount_info().getReduce_odd() == 2) {
                                    tv_discount_text5.setText("抹角分");
                                }
                                tv_discount_text6.setText("-¥"+StringUtils.formatPrice(bean.getContent().getOrder_info().getDiscount_info().getReduce_price()));
                                tv_discount_text7.setText(bean.getContent().getOrder_info().getDiscount_info().getOrder_discount() + "%");
                                tv_discount_text8.setText(StringUtils.formatPrice(bean.getContent().getOrder_info().getDiscount_info().getCost()));
                                tv_discount_text9.setText(bean.getContent().getOrder_info().getDiscount_info().getReal());
                                tv_order_text1.setText(bean.getContent().getOrder_info().getOrder_info().getOrder_no());
                                // Same rule as the foster path, but it reads phone instead of
                                // member_phone.
                                if (!"散客".equals(bean.getContent().getOrder_info().getOrder_info().getMember_name()) && !StringUtils.isEmpty(bean.getContent().getOrder_info().getOrder_info().getPhone())) {
                                    tv_order_text2.setText(bean.getContent().getOrder_info().getOrder_info().getMember_name() + "  (" + bean.getContent().getOrder_info().getOrder_info().getPhone() + ")");
                                    tv_order_phoneBtn.setVisibility(View.VISIBLE);
                                    userPhone = bean.getContent().getOrder_info().getOrder_info().getPhone();
                                } else {
                                    tv_order_text2.setText(bean.getContent().getOrder_info().getOrder_info().getMember_name());
                                    tv_order_phoneBtn.setVisibility(View.GONE);
                                }
                                tv_order_text3.setText(bean.getContent().getOrder_info().getOrder_info().getPay_type());
                                // Shows the creation time here, where the foster path shows the
                                // payment time. tv_order_text5 is left unfilled on this path.
                                tv_order_text4.setText(bean.getContent().getOrder_info().getOrder_info().getCreate_time());
                            }
                        }

                        // A request failure only toasts, and the containers cleared on an earlier
                        // accepted load stay as they were.
                        @Override
                        public void onError(Throwable e) {
                            CustomToast.INSTANCE.showToast(OrderDetailsAct.this, "获取订单详情失败!请重试");
                        }
                    }, this, getString(R.string.web_loading), true));
        }
    }


    @Override
    protected void initListener() {

    }

    /**
     * Posts the logistics text, tracking number and actual carriage for this order_id. When
     * interfaceState accepts the result, it toasts, closes the dialog and reloads. The dialog
     * stays open if the result is rejected or the request fails, so the entries can be corrected
     * and sent again. With no network nothing is sent and the dialog also stays open.
     */
    public void deliverGoods(String logistics, String logisticsNo, double realCarriage, CustomDialog dialog) {
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, Object> params = new HashMap<>();
            params.put("order_id", bundle.getInt("order_id"));
            params.put("logistics", logistics);
            params.put("logistics_no", logisticsNo);
            params.put("real_carriage", realCarriage);
            RetrofitManager.createService(UserApiService.class).postDeliverGoods(PreferencesUtils.getU_KEY(), params)
                    .onErrorResumeNext(new HttpResultFunc<>())
                    .compose(TransformUtils.defaultSchedulers())
                    .compose(bindToLifecycle())
                    .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<Null>() {
                        @Override
                        public void onNext(Null bean) {
                            if (BaseApplication.getInstance().interfaceState(OrderDetailsAct.this, bean.getStatus(), bean.getMsg())) {
                                CustomToast.INSTANCE.showToast(OrderDetailsAct.this, "发货成功");
                                dialog.dismiss();
                                getContensDatas();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            CustomToast.INSTANCE.showToast(OrderDetailsAct.this, "发货失败!请重试");
                        }
                    }, this, getString(R.string.web_loading), true));
        }
    }

    /**
     * Sends only order_id to postDeliverGoods, without logistics fields. When the result is
     * accepted, it reloads so that the status title and action bar match the new state.
     */
    public void pickUpGoods() {
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, Object> params = new HashMap<>();
            params.put("order_id", bundle.getInt("order_id"));
            RetrofitManager.createService(UserApiService.class).postDeliverGoods(PreferencesUtils.getU_KEY(), params)
                    .onErrorResumeNext(new HttpResultFunc<>())
                    .compose(TransformUtils.defaultSchedulers())
                    .compose(bindToLifecycle())
                    .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<Null>() {
                        @Override
                        public void onNext(Null bean) {
                            if (BaseApplication.getInstance().interfaceState(OrderDetailsAct.this, bean.getStatus(), bean.getMsg())) {
                                CustomToast.INSTANCE.showToast(OrderDetailsAct.this, "取货成功");
                                getContensDatas();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            CustomToast.INSTANCE.showToast(OrderDetailsAct.this, "确认取货失败!请重试");
                        }
                    }, this, getString(R.string.web_loading), true));
        }
    }

    /**
     * Fetches receipt data for the order. When interfaceState accepts it, the data is stored in
     * mVoucherInfo before connectDevice(2) is called, so the voucher is already in place when
     * onConnected prints for task type 2.
     */
    public void getVoucherDate() {
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, Object> params = new HashMap<>();
            params.put("order_id", bundle.getInt("order_id"));
            RetrofitManager.createService(UserApiService.class).getVoucher(PreferencesUtils.getU_KEY(), params)
                    .onErrorResumeNext(new HttpResultFunc<>())
                    .compose(TransformUtils.defaultSchedulers())
                    .compose(bindToLifecycle())
                    .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<VoucherInfo>() {
                        @Override
                        public void onNext(VoucherInfo bean) {
                            if (BaseApplication.getInstance().interfaceState(OrderDetailsAct.this, bean.getStatus(), bean.getMsg())) {
                                // A fresh object is stored on each fetch, so the next print uses
                                // the newest content.
                                mVoucherInfo = null;
                                mVoucherInfo = new VoucherInfo();
                                mVoucherInfo.setContent(bean.getContent());
                                CustomToast.INSTANCE.showToast(OrderDetailsAct.this, "正在打印小票...");
                                connectDevice(2);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            
                        }
                    }, this, getString(R.string.web_loading), true));
        }
    }



    /**
     * Requests a refund of the given amount for this order, with operation_type fixed to shop, and
     * reloads when the result is accepted. Button 3 passes either the computed default amount or
     * the amount typed into its dialog.
     */
    public void refund(double price) {
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, Object> params = new HashMap<>();
            params.put("order_id", bundle.getInt("order_id"));
            params.put("operation_type", "shop");
            params.put("price", price);
            RetrofitManager.createService(UserApiService.class).putRefundGoods(PreferencesUtils.getU_KEY(), params)
                    .onErrorResumeNext(new HttpResultFunc<>())
                    .compose(TransformUtils.defaultSchedulers())
                    .compose(bindToLifecycle())
                    .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<Null>() {
                        @Override
                        public void onNext(Null bean) {
                            if (BaseApplication.getInstance().interfaceState(OrderDetailsAct.this, bean.getStatus(), bean.getMsg())) {
                                CustomToast.INSTANCE.showToast(OrderDetailsAct.this, "退款成功");
                                getContensDatas();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            CustomToast.INSTANCE.showToast(OrderDetailsAct.this, "确认退款失败!请重试");
                        }
                    }, this, getString(R.string.web_loading), true));
        }
    }

    /**
     * One handler serves every click on the screen. ButterKnife wires the back button, and the
     * section builders register this activity on the copy, phone, expand and action buttons. Those
     * cases can therefore only fire once their section exists.
     */
    @Override
    @OnClick({R.id.iv_backBtn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_backBtn:
                AppManager.getInstance().finishActivity(OrderDetailsAct.class);
                break;
            case R.id.tv_order_copyBtn:
                // Copies whatever tv_order_text1 currently shows, which is the order number, to
                // the clipboard.
                ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                cm.setText(tv_order_text1.getText());
                CustomToast.INSTANCE.showToast(OrderDetailsAct.this, "订单号复制成功");
                getBuryingPoint("订单-订单详情-" + bundle.getString("type") + "-复制订单号");
                break;
            case R.id.tv_order_phoneBtn:
                // With an empty userPhone the click does nothing. ACTION_DIAL opens the dialer
                // with the number filled in but does not place the call. When isPad is true,
                // dialing also needs isPadCall, and otherwise a toast says the device cannot make
                // calls. Only the isPad branch logs a getBuryingPoint event.
                if (!StringUtils.isEmpty(userPhone)) {
                    if (SystemUtil.isPad(this)) {
                        if (SystemUtil.isPadCall(this)) {
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            Uri data = Uri.parse("tel:" + userPhone);
                            intent.setData(data);
                            startActivity(intent);
                            getBuryingPoint("订单-订单详情-" + bundle.getString("type") + "-拨打电话");
                        } else {
                            CustomToast.INSTANCE.showToast(OrderDetailsAct.this, "当前设备不支持通话功能");
                        }
                    } else {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + userPhone);
                        intent.setData(data);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.tv_print_returnsBtn1:
                // The left button confirms and starts the receipt fetch. The right button has no
                // action here.
                DialogUtils.getInstance().showToastDialog(this, "确定打印小票吗?", new DialogUtils.DialogTwoBtnClickListener() {
                    @Override
                    public void OnLeftBtnClick(List<String> dataList) {
                        getVoucherDate();
                        getBuryingPoint("订单-订单详情-" + bundle.getString("type") + "-打印小票");
                    }

                    @Override
                    public void OnRightBtnClick(List<String> dataList) {

                    }
                });
                break;
            case R.id.tv_print_returnsBtn2:

                DialogUtils.getInstance().showToastDialog(this, "确认退货退款吗？", new DialogUtils.DialogTwoBtnClickListener() {
                    @Override
                    public void OnLeftBtnClick(List<String> dataList) {
                        // Builds a RefundInfo for each ordered item whose status is not 2, with
                        // editnum and num both starting at the ordered quantity. It then opens
                        // ReturnRefundAct with that list, the member name, cashier, sale entries
                        // and order_id. With no ordered items nothing opens. If every item has
                        // status 2, the screen opens with an empty list.
                        if (mOrderInfoDetails.getContent().getOrder_info().getOrdergoods_info().size() > 0) {
                            List<RefundInfo> goodsList = new ArrayList<>();
                            goodsList.clear();
                            for (int i = 0; i < mOrderInfoDetails.getContent().getOrder_info().getOrdergoods_info().size(); i++) {
                                if (mOrderInfoDetails.getContent().getOrder_info().getOrdergoods_info().get(i).getStatus() != 2) {
                                    RefundInfo info = new RefundInfo();
                                    info.setEditnum(mOrderInfoDetails.getContent().getOrder_info().getOrdergoods_info().get(i).getNum());
                                    info.setId(mOrderInfoDetails.getContent().getOrder_info().getOrdergoods_info().get(i).getId());
                                    info.setNum(mOrderInfoDetails.getContent().getOrder_info().getOrdergoods_info().get(i).getNum());
                                    info.setPic(mOrderInfoDetails.getContent().getOrder_info().getOrdergoods_info().get(i).getPic());
                                    info.setGoods_name(mOrderInfoDetails.getContent().getOrder_info().getOrdergoods_info().get(i).getGoods_name());
                                    info.setGoods_no(mOrderInfoDetails.getContent().getOrder_info().getOrdergoods_info().get(i).getGoods_no());
                                    info.setPrice(mOrderInfoDetails.getContent().getOrder_info().getOrdergoods_info().get(i).getPrice());
                                    goodsList.add(info);
                                }
                            }

                            Intent intent = new Intent(OrderDetailsAct.this, ReturnRefundAct.class);
                            intent.putExtra("list", (Serializable) goodsList);
                            intent.putExtra("member_name", mOrderInfoDetails.getContent().getOrder_info().getOrder_info().getMember_name());
                            intent.putExtra("cashier", mOrderInfoDetails.getContent().getOrder_info().getSale_info().getCashier());
                            intent.putExtra("saleList", (Serializable) mOrderInfoDetails.getContent().getOrder_info().getSale_info().getSale_info());
                            intent.putExtra("order_id", bundle.getInt("order_id"));
                            startActivity(intent);
                            getBuryingPoint("订单-订单详情-" + bundle.getString("type") + "-退货退款");
                        }
                    }

                    @Override
                    public void OnRightBtnClick(List<String> dataList) {

                    }
                });

                break;
            case R.id.tv_print_returnsBtn3:
                // The default amount is real, parsed as a number, minus carriage: real "58.00"
                // with carriage 8 gives 50.0. An empty entry refunds that default. Any other entry
                // must parse as a double and is refunded as typed. Only the default path logs a
                // getBuryingPoint event.
                DialogUtils.getInstance().showRefundDialog(this, Double.parseDouble(mOrderInfoDetails.getContent().getOrder_info().getDiscount_info().getReal()) - mOrderInfoDetails.getContent().getOrder_info().getDiscount_info().getCarriage(), new DialogUtils.DialogTwoBtnClickListener() {
                    @Override
                    public void OnLeftBtnClick(List<String> dataList) {
                        if (StringUtils.isEmpty(dataList.get(0))) {
                            refund(Double.parseDouble(mOrderInfoDetails.getContent().getOrder_info().getDiscount_info().getReal()) - mOrderInfoDetails.getContent().getOrder_info().getDiscount_info().getCarriage());
                            getBuryingPoint("订单-订单详情-" + bundle.getString("type") + "-退款");
                        } else {
                            refund(Double.parseDouble(dataList.get(0)));
                        }
                    }

                    @Override
                    public void OnRightBtnClick(List<String> dataList) {

                    }
                });
                break;
            case R.id.tv_print_returnsBtn4:
                DialogUtils.getInstance().showLogisticsInformationDialog(this, "物流信息", new DialogUtils.DialogTwoBtnClickListenerDialog() {
                    @Override
                    public void OnLeftBtnClick(List<String> dataList, CustomDialog dialog) {
                        // dataList holds the logistics name, tracking number and carriage, in that
                        // order. An empty carriage ignores the click and leaves the dialog open. A
                        // non-empty carriage must parse as a double.
                        if (!StringUtils.isEmpty(dataList.get(2))) {
                            deliverGoods(dataList.get(0), dataList.get(1), Double.parseDouble(dataList.get(2)), dialog);
                            getBuryingPoint("订单-订单详情-" + bundle.getString("type") + "-确认发货");
                        }
                    }

                    @Override
                    public void OnRightBtnClick(List<String> dataList, CustomDialog dialog) {
                        // Cancelling closes the dialog without sending anything.
                        dialog.cancel();
                    }
                });
                break;
            case R.id.tv_print_returnsBtn5:
                DialogUtils.getInstance().showToastDialog(this, "确认客户已提货吗？", new DialogUtils.DialogTwoBtnClickListener() {
                    @Override
                    public void OnLeftBtnClick(List<String> dataList) {
                        // Confirming sends the pickup request, whose success reloads the screen.
                        pickUpGoods();
                        getBuryingPoint("订单-订单详情-" + bundle.getString("type") + "-提货");
                    }

                    @Override
                    public void OnRightBtnClick(List<String> dataList) {

                    }
                });
                break;

            case R.id.iv_isShowBtn:
                // The arrow starts unselected, which stands for collapsed. The first tap selects
                // it, shows the up arrow and reveals the salesman rows. The next tap reverses all
                // three.
                if (!tv_sales_isShowBtn.isSelected()) {
                    tv_sales_isShowBtn.setSelected(true);
                    tv_sales_isShowBtn.setImageResource(R.mipmap.arrow_up);
                    ll_salesmanView.setVisibility(View.VISIBLE);
                } else {
                    tv_sales_isShowBtn.setSelected(false);
                    tv_sales_isShowBtn.setImageResource(R.mipmap.arrow_down);
                    ll_salesmanView.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Handles task type 2, the value getVoucherDate passes to connectDevice, by printing
     * mVoucherInfo over the given socket. Other task types are ignored.
     */
    @Override
    public void onConnected(BluetoothSocket socket, int taskType) {
        switch (taskType) {
            case 2:
                PrintUtil.printData(this, mVoucherInfo, socket, false);
                break;
        }
    }
}
