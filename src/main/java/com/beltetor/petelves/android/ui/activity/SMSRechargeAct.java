/*
 * Shows the SMS recharge screen: a count read from the "num" extra and a horizontal list of charge
 * rules read from the "list" extra. Tapping an item's ll_subBtn opens a dialog that offers WeChat
 * Pay or Alipay. The Alipay outcome arrives in onAlipay, which opens SMSRechargeSuccessFailureAct
 * with a "type" of "success" or "failure", or only shows a toast while the result is still being
 * confirmed. initData reads the bundle that initTitle stores, so initTitle has to run before
 * initData.
 */
package com.beltetor.petelves.android.ui.activity;

import android.bluetooth.BluetoothSocket;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.base.BaseActivity;
import com.beltetor.petelves.android.dialog.DialogUtils;
import com.beltetor.petelves.android.dialog.SelectDialog;
import com.beltetor.petelves.android.pay.AlipayUtils;
import com.beltetor.petelves.android.pay.WXPayUtils;
import com.beltetor.petelves.android.ui.adapter.SMSRechargeAda;
import com.beltetor.petelves.android.ui.entity.MessageInfoBean;
import com.beltetor.petelves.android.utils.AppManager;
import com.beltetor.petelves.android.utils.CustomToast;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity serves as both the adapter's item click listener and the Alipay result callback, so
 * both flows end in its methods.
 */
public class SMSRechargeAct extends BaseActivity implements SMSRechargeAda.OnItemClickListener, AlipayUtils.AlipayResult {

    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;
    @BindView(R.id.tv_act_title)
    TextView tv_act_title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_text1)
    TextView tv_text1;

    /**
     * The launching intent's extras; stored by initTitle and read by initData.
     */
    Bundle bundle;

    /**
     * No Bluetooth handling happens on this screen; a connected socket is ignored.
     */
    @Override
    public void onConnected(BluetoothSocket socket, int taskType) {

    }

    private SMSRechargeAda mAdapter;
    /**
     * Filled once in initData from the "list" extra and passed to the adapter when it is created.
     */
    private List<MessageInfoBean.ContentBean.ChargeRuleInfoBean> mList = new ArrayList<>();

    @Override
    protected int initRootView() {
        return R.layout.lay_smsrecharge;
    }

    @Override
    protected void initTitle() {
        // The launcher must supply extras, because initData reads bundle without a null check.
        bundle = getIntent().getExtras();
        tv_act_title.setText("短信充值");
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        tv_text1.setText(bundle.getString("num"));
        // The unchecked cast requires the "list" extra to be a serializable collection of
        // ChargeRuleInfoBean; a missing extra makes addAll throw a NullPointerException.
        mList.addAll((Collection<? extends MessageInfoBean.ContentBean.ChargeRuleInfoBean>)bundle.getSerializable("list"));
        setAdapter();
    }

    /**
     * The first call creates the adapter and later calls only refresh it; with an empty list
     * nothing happens, and the recycler gets no adapter at all.
     */
    public void setAdapter() {
        if (mList.size()>0){
            initGideAinm(recyclerView);

            if (mAdapter == null) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                // Charge options scroll sideways rather than stacking vertically.
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
               recyclerView.setLayoutManager(layoutManager);
                mAdapter = new SMSRechargeAda(this, mList);
                mAdapter.setOnItemClickListener(this);
                // runOnUiThread runs the task at once when called on the UI thread, as it is from
                // initData, and posts it otherwise.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.setAdapter(mAdapter);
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
        }
    }

    @Override
    protected void initListener() {

    }

    /**
     * Only taps on an item's ll_subBtn start a payment, and the position of the tapped rule is not
     * used in the payment flow below.
     */
    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {
            case R.id.ll_subBtn:
                List<String> list = new ArrayList<>();
                list.add("微信支付");
                list.add("支付宝支付");
                // Dialog positions follow the list order above: 0 is WeChat Pay and 1 is Alipay.
                DialogUtils.getInstance().showDialog(this, new SelectDialog.SelectDialogListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        switch (position) {
                            case 0:
                                try {
                                    WXPayUtils.WXPayBuilder builder = new WXPayUtils.WXPayBuilder();
                                    JSONObject object = new JSONObject("{}");
                                    Log.e("TAG", "appid==" + object.optString("appid"));
                                    Log.e("TAG", "partnerid==" + object.optString("partnerid"));
                                    Log.e("TAG", "prepayid==" + object.optString("prepayid"));
                                    Log.e("TAG", "package==" + object.optString("package"));
                                    Log.e("TAG", "noncestr==" + object.optString("noncestr"));
                                    Log.e("TAG", "timestamp==" + object.optString("timestamp"));
                                    // Each payment field is read with optString, which returns an
                                    // empty string for an absent key instead of throwing.
                                    builder.setAppId(object.optString("appid"))
                                            .setPartnerId(object.optString("partnerid"))
                                            .setPrepayId(object.optString("prepayid"))
                                            .setPackageValue(object.optString("package"))
                                            .setNonceStr(object.optString("noncestr"))
                                            .setTimeStamp(object.optString("timestamp"))
                                            .setSign(object.optString("sign"))
                                            .build().toWXPayNotSign(SMSRechargeAct.this, object.optString("appid"));
                                } catch (JSONException e) {
                                    // A JSON parse error sends the user to the result screen with
                                    // type "failure".
                                    e.printStackTrace();
                                    Bundle mBundle = new Bundle();
                                    mBundle.putString("type", "failure");
                                    AppManager.getInstance().jumpActivity(SMSRechargeAct.this, SMSRechargeSuccessFailureAct.class, mBundle);
                                }
                                break;
                            case 1:
                                // This activity is passed as the AlipayResult listener, so the
                                // outcome of this payment is handled in onAlipay.
                                new AlipayUtils(SMSRechargeAct.this, "").setAlipayResult(SMSRechargeAct.this);
                                break;
                        }

                    }
                }, list);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    @Override
    public void onAlipay(int res) {
        // Example: 9000 opens the result screen as "success", 8000 only shows a toast that the
        // payment result is being confirmed and stays here, and any other value opens it as
        // "failure".
        if (res == 9000) {
            Bundle mBundle = new Bundle();
            mBundle.putString("type", "success");
            AppManager.getInstance().jumpActivity(this, SMSRechargeSuccessFailureAct.class, mBundle);
        } else if (res == 8000) {
            CustomToast.INSTANCE.showToast(this, "支付结果确认中");
        } else {
            Bundle mBundle = new Bundle();
            mBundle.putString("type", "failure");
            AppManager.getInstance().jumpActivity(this, SMSRechargeSuccessFailureAct.class, mBundle);
        }
    }

    @Override
    @OnClick({R.id.iv_backBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_backBtn:
                // Closes this screen through AppManager rather than calling finish directly.
                AppManager.getInstance().finishActivity(SMSRechargeAct.class);
                break;
            default:
                break;
        }
    }
}
