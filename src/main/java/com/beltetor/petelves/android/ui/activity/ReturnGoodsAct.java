/*
 * Shows the refund screen for the chosen goods of an order and submits a partial refund. initViews
 * reads the goods list, sale list, amount, member name and cashier from the launching Intent and
 * keeps only the selected goods. When any sale records exist, it inflates a salesperson section
 * listing each record whose id matches a kept good. The reason tile opens RefundReasonDialog and
 * copies the chosen title into tv_text, and the confirm button checks the amount and asks for
 * confirmation before calling refundGoos. On a successful status, refundGoos closes
 * OrderDetailsAct, ReturnRefundAct and this page.
 */
package com.beltetor.petelves.android.ui.activity;

import android.app.Activity;
import android.bluetooth.BluetoothSocket;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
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
import com.beltetor.petelves.android.dialog.RefundReasonDialog;
import com.beltetor.petelves.android.http.RetrofitManager;
import com.beltetor.petelves.android.http.SubscriberOnNextListener;
import com.beltetor.petelves.android.http.api.UserApiService;
import com.beltetor.petelves.android.http.subscriber.ProgressSubscriber;
import com.beltetor.petelves.android.http.transformers.HttpResultFunc;
import com.beltetor.petelves.android.http.transformers.TransformUtils;
import com.beltetor.petelves.android.ui.entity.ItemBean;
import com.beltetor.petelves.android.ui.entity.Null;
import com.beltetor.petelves.android.ui.entity.OrderInfoDetails;
import com.beltetor.petelves.android.ui.entity.RefundInfo;
import com.beltetor.petelves.android.utils.AppManager;
import com.beltetor.petelves.android.utils.CustomToast;
import com.beltetor.petelves.android.utils.EditTextUtils;
import com.beltetor.petelves.android.utils.StringUtils;
import com.beltetor.petelves.android.utils.SystemUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description  退款商品页面
 */
public class ReturnGoodsAct extends BaseActivity {
    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn; // 返回按钮
    @BindView(R.id.tv_act_title)
    TextView tv_act_title; // 标题文本
    @BindView(R.id.ll_saleView)
    LinearLayout ll_saleView; // 业务员View
    /**
     * These three views are not bound by ButterKnife. initViews assigns them only when the sale
     * list is non-empty, so otherwise they stay null.
     */
    ImageView tv_sales_isShowBtn; // 是否展示内容按钮
    LinearLayout ll_salesmanView; // 展示业务员内容View
    TextView tv_sales_text1; // 普通文本
    @BindView(R.id.et_inputPrice)
    EditText et_inputPrice; // 金额文本
    @BindView(R.id.ll_isVIP)
    LinearLayout ll_isVIP; // 是否为会员
    @BindView(R.id.cb_btn1)
    CheckBox cb_btn1;
    @BindView(R.id.tv_confirmBtn)
    TextView tv_confirmBtn; // 确认按钮
    @BindView(R.id.tv_text)
    TextView tv_text;
    /**
     * Both lists are filled once in initViews from the Intent extras. mGoodsList is then trimmed
     * to selected goods, and that trimmed list is what refundGoos sends.
     */
    private List<OrderInfoDetails.ContentBean.OrderInfoBeanX.SaleInfoBeanX.SaleInfoBean> mSaleList = new ArrayList<>();// 所有销售人列表
    private List<RefundInfo>  mGoodsList = new ArrayList<>(); // 所有商品列表

    @Override
    public void onConnected(BluetoothSocket socket, int taskType) {

    }

    @Override
    protected int initRootView() {
        return R.layout.lay_return_goods;
    }

    @Override
    protected void initTitle() {
        tv_act_title.setText("退款");
    }

    @Override
    protected void initViews() {
        // 限制金额输入格式
        EditTextUtils.afterDotTwo(et_inputPrice);
        // 获取传递过来的商品列表
        mGoodsList.addAll((ArrayList<RefundInfo>)getIntent().getSerializableExtra("goodsList"));
        // 清除没选中的商品
        for (int i = 0;i < mGoodsList.size();i++){
            // After a removal, i is set to -1 so that the loop's i++ restarts the scan at index 0,
            // and the element that shifts into the removed slot is not skipped. Example:
            // [selected, unselected, unselected] removes index 1, rescans, removes the new index 1
            // and leaves [selected]. An empty list skips the loop.
            if(!mGoodsList.get(i).isSelect()){
                mGoodsList.remove(i);
                i = -1 ;
            }
        }
        // 获取传递过来的金额
        et_inputPrice.setText(getIntent().getStringExtra("price"));
        // 判断是否有会员
        if ("散客".equals(getIntent().getStringExtra("member_name"))){
            // The member block is hidden only when the member name equals the fixed guest label.
            // Any other value, including a missing name, shows it.
            ll_isVIP.setVisibility(View.GONE);
        }else {
            ll_isVIP.setVisibility(View.VISIBLE);
        }
        // 获取传递过来的销售人列表
        mSaleList.addAll((ArrayList<OrderInfoDetails.ContentBean.OrderInfoBeanX.SaleInfoBeanX.SaleInfoBean> )getIntent().getSerializableExtra("saleList"));

        /** 业务员展示 **/
        if(mSaleList.size() > 0){
            // 动态插入业务员View
            View salesInformation = View.inflate(this, R.layout.view_sales_information, null);
            // 普通文本
            tv_sales_text1 = salesInformation.findViewById(R.id.tv_sales_text1);
            // 是否展示内容按钮
            tv_sales_isShowBtn = salesInformation.findViewById(R.id.iv_isShowBtn);
            // 展示业务员内容View
            ll_salesmanView = salesInformation.findViewById(R.id.tv_sales_salesContent);
            // 默认隐藏isShowBtn
            tv_sales_isShowBtn.setVisibility(View.GONE);
            // 默认显示ll_salesmanView
            ll_salesmanView.setVisibility(View.VISIBLE);
            // 添加到业务员容器
            ll_saleView.addView(salesInformation);
            // 显示收银员
            tv_sales_text1.setText(getIntent().getStringExtra("cashier"));
            // 动态添加销售人的具体信息
            for(int i = 0;i < mGoodsList.size();i++){
                // Every pair of a good and a sale record with equal ids adds one row. A good
                // matched by several records gets several rows, and a good with no match adds
                // none.
                for (int j = 0;j < mSaleList.size();j++){
                    // 循环判断获取出当前商品销售人
                    if(mGoodsList.get(i).getId() == mSaleList.get(j).getId()){
                        View salesman = View.inflate(this, R.layout.items_order_sale, null);
                        TextView tv_saleName = salesman.findViewById(R.id.tv_saleName);
                        TextView tv_name = salesman.findViewById(R.id.tv_name);
                        TextView tv_price = salesman.findViewById(R.id.tv_price);
                        // Each row shows the record's goods_no in the label, the employee name,
                        // and the commission prefixed with a yuan sign.
                        tv_saleName.setText("销售人员" + " (" +mSaleList.get(j).getGoods_no() + ")");
                        tv_name.setText(mSaleList.get(j).getEmployee_name());
                        tv_price.setText("¥"+mSaleList.get(j).getCommission());
                        ll_salesmanView.addView(salesman);
                    }
                }
            }

        }
    }

    @Override
    protected void initData() {
    }


    /**
     * 分次退货
     */
    public void refundGoos(){
        // Without a network connection the method returns at once, sending no request and showing
        // no message.
        if (SystemUtil.isNetworkConnect(this)) {
            String jsonStr = "";
            for (int i = 0;i < mGoodsList.size();i++){
               // Each kept good appends an object with id and num as quoted strings, followed by a
               // comma. Example: goods with id 5, num 1 and id 7, num 2 build
               // {"id":"5","num":"1"},{"id":"7","num":"2"},.
               jsonStr = jsonStr + "{\"id\":\""+mGoodsList.get(i).getId()+"\",\"num\":\""+mGoodsList.get(i).getEditnum()+"\"},";
            }
            // The trailing comma is cut and the text is wrapped in brackets, giving a JSON array.
            // When no goods remain, the string stays empty and is sent as an empty
            // ordergoods_info.
            if(jsonStr != ""){
               jsonStr = "["+ jsonStr.substring(0,jsonStr.length()-1)+"]";
            }else{
                jsonStr = "";
            }
            Log.e("TAg","jsonStr==="+jsonStr);

            Map<String, Object> params = new HashMap<>();
            // order_id falls back to 0 when the Intent lacks it.
            params.put("order_id", getIntent().getIntExtra("order_id",0));
            params.put("operation_type", "business");
            // onClick has already rejected an empty amount before this runs. remark is whichever
            // reason the dialog last put into tv_text, and is_balance is 1 only when the checkbox
            // is ticked.
            params.put("price", Double.parseDouble(et_inputPrice.getText().toString()));
            params.put("remark", tv_text.getText().toString());
            params.put("is_balance", cb_btn1.isChecked() ? 1 : 0);
            params.put("ordergoods_info", jsonStr);
            // HttpResultFunc handles errors first, then the request runs on TransformUtils'
            // default schedulers and is tied to this activity's lifecycle. ProgressSubscriber
            // shows the loading text while it waits.
            RetrofitManager.createService(UserApiService.class)
                    .putRefundGoods(PreferencesUtils.getU_KEY(), params)
                    .onErrorResumeNext(new HttpResultFunc<>())
                    .compose(TransformUtils.defaultSchedulers())
                    .compose(bindToLifecycle())
                    .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<Null>() {
                        @Override
                        public void onNext(Null bean) {
                           // The toast and the closing of the three pages happen only when
                           // interfaceState accepts the returned status; otherwise this method
                           // does nothing more.
                           if (BaseApplication.getInstance().interfaceState(ReturnGoodsAct.this, bean.getStatus(), bean.getMsg())) {
                                CustomToast.INSTANCE.showToast(ReturnGoodsAct.this,bean.getMsg());
                               // 销毁订单详情页、退款页和当前页
                               AppManager.getInstance().finishActivity(OrderDetailsAct.class);
                               AppManager.getInstance().finishActivity(ReturnRefundAct.class);
                               AppManager.getInstance().finishActivity(ReturnGoodsAct.class);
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
    }

    /**
     * 弹框选择退款原因
     *
     * */

    public static RefundReasonDialog showDialog(Activity activity, RefundReasonDialog.SelectDialogListener selectDialogListener) {
        // Builds the reason picker with the transparent frame style, shows it at once and returns
        // it. onClick does not use the returned dialog.
        RefundReasonDialog dialog = new RefundReasonDialog(activity, R.style.transparentFrameWindowStyle, selectDialogListener);
        dialog.show();
        return dialog;
    }

    @OnClick({R.id.tv_text, R.id.tv_confirmBtn, R.id.iv_backBtn})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_text:
                // 弹框选择退款原因
                showDialog(this, new RefundReasonDialog.SelectDialogListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id, List<ItemBean> list) {
                        // The chosen item's title becomes the remark that refundGoos sends.
                        tv_text.setText(list.get(position).getTitle());
                    }
                });
                break;
            case R.id.tv_confirmBtn:
                // 判断退款金额是否为空
                if(StringUtils.isEmpty(et_inputPrice.getText().toString())){
                    CustomToast.INSTANCE.showToast(this,"请输入退还金额");
                    return;
                }
                // 弹出是否确认退款
                DialogUtils.getInstance().showToastDialog(ReturnGoodsAct.this,
                        "确定退款吗？", new DialogUtils.DialogTwoBtnClickListener() {
                            @Override
                            public void OnLeftBtnClick(List<String> dataList) {
                                refundGoos();
                            }
                            @Override
                            public void OnRightBtnClick(List<String> dataList) {

                            }
                        });
                break;
            case R.id.iv_backBtn:
                // Back finishes only this activity through AppManager.
                AppManager.getInstance().finishActivity(ReturnGoodsAct.class);
                break;
        }
    }
}
