/*
 * Settles payment for an order: shows the order price, lets the cashier apply a whole-number
 * discount percentage and one of three rounding modes, choose payment methods, and submit the
 * split to the server. Each change to the discount, rounding or selection goes through
 * priceSetting and, in wallet mode, amountSeparationVIP, which recompute the payable price, the
 * wallet deduction and the remainder. Amounts are held as formatted strings in the views and
 * re-parsed at each step. Submission sends those values, first launching SweepCodeAct when scan
 * payment is selected, and on success either opens PaymentSuccessAct or fetches a voucher and
 * prints it over Bluetooth.
 */
package com.beltetor.petelves.android.ui.activity;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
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
import com.beltetor.petelves.android.ui.adapter.PaymentMethodAda;
import com.beltetor.petelves.android.ui.bluetooth.PrintUtil;
import com.beltetor.petelves.android.ui.entity.Null;
import com.beltetor.petelves.android.ui.entity.PaymentMethod;
import com.beltetor.petelves.android.ui.entity.VoucherInfo;
import com.beltetor.petelves.android.utils.AppManager;
import com.beltetor.petelves.android.utils.CustomToast;
import com.beltetor.petelves.android.utils.StringUtils;
import com.beltetor.petelves.android.utils.SystemUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 确认付款
 */
public class ConfirmPaymentAct extends BaseActivity implements RadioGroup.OnCheckedChangeListener, PaymentMethodAda.OnItemClickListener {

    @BindView(R.id.tv_act_title)
    TextView tv_act_title;
    @BindView(R.id.rg_group)
    RadioGroup rg_group;
    @BindView(R.id.rb_Btn1)
    RadioButton rb_Btn1;
    @BindView(R.id.rb_Btn2)
    RadioButton rb_Btn2;
    @BindView(R.id.rb_Btn3)
    RadioButton rb_Btn3;

    @BindView(R.id.et_uAddress)
    EditText et_uAddress;
    @BindView(R.id.et_inputPrice)
    TextView et_inputPrice;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_dsfView)
    LinearLayout tv_dsfView;
    @BindView(R.id.tv_payType)
    TextView tv_payType;
    @BindView(R.id.tv_getPrice)
    TextView tv_getPrice;
    @BindView(R.id.et_editPrice)
    TextView et_editPrice;
    @BindView(R.id.ll_wallView)
    LinearLayout ll_wallView;
    @BindView(R.id.tv_submissionBtn)
    TextView tv_submissionBtn;
    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;
    Bundle bundle;
    private PaymentMethodAda mPlayAdapter;
    private List<PaymentMethod> mPlayType = new ArrayList<>();
    /**
     * Rounding mode set by the radio group: 0 leaves the price as is, 1 rounds it down to tens, 2
     * drops the cents; it is also sent to the server.
     */
    private int reduce = 0;
    /**
     * Re-entrancy guard for the discount watcher: its own setText calls fire afterTextChanged
     * again, and this flag makes those nested calls do nothing.
     */
    private boolean flag = false;
    // The wallet deduction as entered, before the discount; null until it is taken from et_editPrice.
    private String walletBase = null;
    private VoucherInfo mVoucherInfo;
    /**
     * The pattern always yields two decimals and at least one integer digit, which the substring
     * arithmetic in priceSetting depends on.
     */
    private DecimalFormat df = new DecimalFormat("####0.00");
    /**
     * The undiscounted, unrounded price; every recomputation starts from it, so repeated discount
     * or rounding changes never compound.
     */
    private String startingPrice = "";
    //付款码
    private String auth_code = "";

    @Override
    protected int initRootView() {
        return R.layout.activity_confirm_payment;
    }

    @Override
    protected void initTitle() {
        // Extras read here are used throughout: "price", "type" (wallet mode), "order_id" and
        // "isprinting".
        bundle = getIntent().getExtras();
        tv_act_title.setText("确认付款");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 999 is the request code used when SweepCodeAct is launched on submission; only a
        // successful scan submits the payment, so a cancelled scan sends nothing.
        if (requestCode == 999) {
            if (resultCode == RESULT_OK) {
                auth_code = data.getStringExtra("codedContent");
                getCardData();
            }
        }
    }

    @Override
    protected void initViews() {
        // FLOOR truncates every displayed amount instead of rounding it, so 12.349 shows as 12.34.
        // Every later calculation re-parses these truncated strings; products and differences are
        // worked out in BigDecimal, as a double just below the cent would lose it.
        df.setRoundingMode(RoundingMode.FLOOR);
        try {
            // A price that fails to parse is ignored, leaving both the shown price and
            // startingPrice unchanged.
            et_inputPrice.setText(df.format(Double.parseDouble(bundle.getString("price"))));
            startingPrice = df.format(Double.parseDouble(bundle.getString("price")));
        } catch (Exception e) {

        }

        et_uAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("TAG", "llllll===:" + s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The discount is clamped: 100 or more becomes 100, zero or below clears the
                // field, and the view is then repriced.
                if (!flag) {
                    flag = true;
                    if (!StringUtils.isEmpty(s.toString())) {
                        if (Integer.parseInt(s.toString()) >= 100) {
                            et_uAddress.setText("100");
                        } else {
                            if (Integer.parseInt(s.toString()) > 0) {
                                et_uAddress.setText(s.toString());
                            } else {
                                et_uAddress.setText("");
                            }
                        }
                        et_uAddress.setText(et_uAddress.getText().toString());
                        // setText puts the cursor at the start, so it is moved back to the end to
                        // keep typing natural.
                        et_uAddress.setSelection(et_uAddress.getText().length());
                    }
                    priceSetting();
                    flag = false;
                }
            }
        });
        // Wallet mode. onItemClick relies on the wallet balance sitting at index 1 and group
        // purchase at index 5 of this list; the second argument of each entry is the code sent as
        // pay_type.
        if (bundle.getBoolean("type")) {
            ll_wallView.setVisibility(View.VISIBLE);
            tv_dsfView.setVisibility(View.GONE);
            mPlayType.add(new PaymentMethod("现金", "1", R.drawable.selector_xj));
            mPlayType.add(new PaymentMethod("钱包余额", "2", R.drawable.selector_qbye));
            mPlayType.add(new PaymentMethod("微信", "3", R.drawable.selector_wx));
            mPlayType.add(new PaymentMethod("支付宝", "4", R.drawable.selector_zfb));
            mPlayType.add(new PaymentMethod("银行卡", "9", R.drawable.selector_yhk));
            mPlayType.add(new PaymentMethod("团购", "7", R.drawable.selector_tg));
            mPlayType.add(new PaymentMethod("扫码支付", "5", R.drawable.selector_sm));
            mPlayType.add(new PaymentMethod("其它", "8", R.drawable.selector_qt));

        } else {
            ll_wallView.setVisibility(View.GONE);
            tv_dsfView.setVisibility(View.VISIBLE);
            mPlayType.add(new PaymentMethod("现金", "1", R.drawable.selector_xj));
            mPlayType.add(new PaymentMethod("微信", "3", R.drawable.selector_wx));
            mPlayType.add(new PaymentMethod("支付宝", "4", R.drawable.selector_zfb));
            mPlayType.add(new PaymentMethod("银行卡", "9", R.drawable.selector_yhk));
            mPlayType.add(new PaymentMethod("团购", "7", R.drawable.selector_tg));
            mPlayType.add(new PaymentMethod("扫码支付", "5", R.drawable.selector_sm));
            mPlayType.add(new PaymentMethod("其它", "8", R.drawable.selector_qt));
            // Without a wallet the whole price is collected by the selected method.
            tv_getPrice.setText("¥" + df.format(Double.parseDouble(et_inputPrice.getText().toString())));
        }
        setPlayAdapter();
    }

    public void setPlayAdapter() {
        for (int i = 0; i < mPlayType.size(); i++) {
            // Default selection: wallet balance in wallet mode, WeChat otherwise.
            if (bundle.getBoolean("type")) {
                if ("钱包余额".equals(mPlayType.get(i).getName())) {
                    mPlayType.get(i).setClick(true);
                } else {
                    mPlayType.get(i).setClick(false);
                }
            } else {
                if ("微信".equals(mPlayType.get(i).getName())) {
                    mPlayType.get(i).setClick(true);
                } else {
                    mPlayType.get(i).setClick(false);
                }
            }
        }
        // The grid and adapter are built once; later calls only refresh the rows after the
        // selection flags change.
        if (mPlayAdapter == null) {
            RecyclerView.LayoutManager layoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            mPlayAdapter = new PaymentMethodAda(this, mPlayType);
            mPlayAdapter.setOnItemClickListener(this);
            recyclerView.setAdapter(mPlayAdapter);
        } else {
            mPlayAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initData() {

    }

    public void getCardData() {
        if (SystemUtil.isNetworkConnect(this)) {
            int is_balance = 0;
            String jsonStr = "";
            for (int i = 0; i < mPlayType.size(); i++) {
                if (mPlayType.get(i).isClick()) {
                    jsonStr += mPlayType.get(i).getPlayType() + ",";
                    // Code 2 is the wallet balance, so is_balance tells the server whether any
                    // balance is used.
                    if (Integer.parseInt(mPlayType.get(i).getPlayType()) == 2) {
                        is_balance = 1;
                    }
                }
            }
            if (jsonStr != "") {
                // Example: wallet and WeChat selected build "2,3,", which becomes "[2,3]"; with
                // nothing selected the value stays empty.
                jsonStr = "[" + jsonStr.substring(0, jsonStr.length() - 1) + "]";
            } else {
                jsonStr = "";
            }
            Log.e("TAG", "jsonStr===" + jsonStr);
            Map<String, Object> params = new HashMap<>();
            // In wallet mode both the wallet deduction and the remainder are sent, with the
            // currency sign stripped from the displayed text.
            if (bundle.getBoolean("type")) {
                params.put("order_id", bundle.getInt("order_id"));
                params.put("balance_use", Double.parseDouble(et_editPrice.getText().toString().replaceAll("¥", "")));
                params.put("other_use", Double.parseDouble(tv_getPrice.getText().toString().replaceAll("¥", "")));
                params.put("order_discount", et_uAddress.getText().toString());
                params.put("reduce", reduce);
                params.put("pay_type", jsonStr);
                params.put("auth_code", auth_code);
                params.put("is_balance", is_balance);
            } else {
                params.put("order_id", bundle.getInt("order_id"));
                params.put("other_use", Double.parseDouble(tv_getPrice.getText().toString().replaceAll("¥", "")));
                params.put("order_discount", et_uAddress.getText().toString());
                params.put("reduce", reduce);
                params.put("pay_type", jsonStr);
                params.put("auth_code", auth_code);
                params.put("is_balance", 0);
            }
            // the payment code is left out of the log
            Map<String, Object> logParams = new HashMap<>(params);
            logParams.remove("auth_code");
            Log.e("TAG", "json=====:" + new Gson().toJson(logParams).toString());
            Log.e("TAG", "is_balance==" + is_balance);
            // The request is bound to the activity lifecycle, and errors pass through
            // HttpResultFunc before reaching the subscriber.
            RetrofitManager.createService(UserApiService.class)
                    .postPay(PreferencesUtils.getU_KEY(), params)
                    .onErrorResumeNext(new HttpResultFunc())
                    .compose(TransformUtils.defaultSchedulers())
                    .compose(bindToLifecycle())
                    .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<Null>() {
                        @Override
                        public void onNext(Null bean) {
                            // interfaceState checks the response status and message; only a
                            // passing status counts as paid.
                            if (BaseApplication.getInstance().interfaceState(ConfirmPaymentAct.this, bean.getStatus(), bean.getMsg())) {
                                // When printing is requested, the success message is shown once
                                // the voucher request finishes, and printing follows if it was fetched.
                                if (bundle.getBoolean("isprinting")) {
                                    getVoucherDate();
                                } else {
                                    CustomToast.INSTANCE.showToast(ConfirmPaymentAct.this, "支付成功");
                                    Bundle mBundle = new Bundle();
                                    mBundle.putInt("successType", 1);
                                    AppManager.getInstance().jumpActivity(ConfirmPaymentAct.this, PaymentSuccessAct.class, mBundle);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            CustomToast.INSTANCE.showToast(ConfirmPaymentAct.this, "支付失败，请重试");
                        }
                    }, this, getString(R.string.web_loading), true));
        }
    }

    /**
     * Fetches the receipt for the order after a successful payment; the content is kept in
     * mVoucherInfo for printing.
     */
    public void getVoucherDate() {
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, Object> params = new HashMap<>();
            params.put("order_id", bundle.getInt("order_id"));
            RetrofitManager.createService(UserApiService.class)
                    .getVoucher(PreferencesUtils.getU_KEY(), params)
                    .onErrorResumeNext(new HttpResultFunc())
                    .compose(TransformUtils.defaultSchedulers())
                    .compose(bindToLifecycle())
                    .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<VoucherInfo>() {
                        @Override
                        public void onNext(VoucherInfo bean) {
                            if (BaseApplication.getInstance().interfaceState(ConfirmPaymentAct.this, bean.getStatus(), bean.getMsg())) {
                                mVoucherInfo = null;
                                // Only the content is copied into a fresh object, which
                                // onConnected later hands to the printer.
                                mVoucherInfo = new VoucherInfo();
                                mVoucherInfo.setContent(bean.getContent());
                                CustomToast.INSTANCE.showToast(ConfirmPaymentAct.this, "支付成功");
                                CustomToast.INSTANCE.showToast(ConfirmPaymentAct.this, "正在打印小票...");
                                // Task type 2 is the case onConnected handles by printing the
                                // voucher.
                                connectDevice(2);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The payment already went through, so a failed voucher fetch still
                            // reports success and opens the success screen, just without printing.
                            CustomToast.INSTANCE.showToast(ConfirmPaymentAct.this, "支付成功");
                            Bundle mBundle = new Bundle();
                            mBundle.putInt("successType", 1);
                            AppManager.getInstance().jumpActivity(ConfirmPaymentAct.this, PaymentSuccessAct.class, mBundle);
                        }
                    }, this, getString(R.string.web_loading), true));
        }
    }

    @Override
    public void onConnected(BluetoothSocket socket, int taskType) {
        switch (taskType) {
            case 2:
                PrintUtil.printData(this, mVoucherInfo, socket, true);
                break;
        }
    }

    @Override
    protected void initListener() {
        rg_group.setOnCheckedChangeListener(this);
        // Checking the first button fires onCheckedChanged, which sets reduce to 0 and prices the
        // view once.
        rg_group.check(R.id.rb_Btn1);
    }

    @Override
    public void onItemClick(View view, int position) {
        if (bundle.getBoolean("type")) {
            if (position == 1) {
                // Group purchase is active, so the wallet cannot be turned on.
                if (mPlayType.get(5).isClick()) {
                    mPlayType.get(1).setClick(false);
                    CustomToast.INSTANCE.showToast(this, "不可同时使用钱包余额跟团购方式支付");
                } else {
                    if (mPlayType.get(1).isClick()) {
                        mPlayType.get(1).setClick(false);
                        ll_wallView.setVisibility(View.GONE);
                        // Dropping the wallet resets its deduction so the remainder becomes the
                        // full price.
                        et_editPrice.setText("0.00");
                    } else {
                        mPlayType.get(1).setClick(true);
                        ll_wallView.setVisibility(View.VISIBLE);
                    }
                }
                mPlayAdapter.notifyDataSetChanged();
            } else {
                // The reverse rule: with the wallet on, group purchase is refused.
                if (mPlayType.get(1).isClick() && position == 5) {
                    mPlayType.get(position).setClick(false);
                    CustomToast.INSTANCE.showToast(this, "不可同时使用钱包余额跟团购方式支付");
                } else {
                    for (int i = 0; i < mPlayType.size(); i++) {
                        // Index 1 is skipped so changing the other method never alters the wallet
                        // flag.
                        if (i != 1) {
                            if (i == position) {
                                if (mPlayType.get(i).isClick()) {
                                    mPlayType.get(i).setClick(false);
                                    // Clearing the other method hides its row; if the wallet is
                                    // still on, amountSeparationVIP then has the wallet cover the
                                    // full price.
                                    tv_getPrice.setText("0.00");
                                    tv_payType.setText(mPlayType.get(position).getName());
                                    tv_dsfView.setVisibility(View.GONE);
                                } else {
                                    mPlayType.get(i).setClick(true);
                                    tv_payType.setText(mPlayType.get(position).getName());
                                    tv_dsfView.setVisibility(View.VISIBLE);
                                }
                            } else {
                                mPlayType.get(i).setClick(false);
                            }
                        }
                    }
                }
                mPlayAdapter.notifyDataSetChanged();
            }
            // Recomputes deduction and remainder after any selection change in wallet mode.
            amountSeparationVIP();
        } else {
            for (int i = 0; i < mPlayType.size(); i++) {
                mPlayType.get(i).setClick(false);
            }
            mPlayType.get(position).setClick(true);
            tv_payType.setText(mPlayType.get(position).getName());
            tv_dsfView.setVisibility(View.VISIBLE);
            mPlayAdapter.notifyDataSetChanged();
            tv_getPrice.setText("¥" + df.format(Double.parseDouble(et_inputPrice.getText().toString())));
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    @Override
    @OnClick({R.id.et_editPrice, R.id.tv_submissionBtn, R.id.iv_backBtn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.et_editPrice:
                DialogUtils.getInstance().showEditPriceDialog(this, "钱包余额抵扣", et_editPrice.getText().toString(),
                        new DialogUtils.DialogTwoBtnClickListener() {
                            @Override
                            public void OnLeftBtnClick(List<String> dataList) {
                                if (dataList.size() > 0) {
                                    if (!StringUtils.isEmpty(dataList.get(0))) {
                                        Log.e("TAG", "dataList.get(0)====" + dataList.get(0));
                                        // The entered deduction is capped at the payable price;
                                        // example: price 80.00 and input 100 give 80.00.
                                        if (Double.parseDouble(dataList.get(0)) >= Double.parseDouble(et_inputPrice.getText().toString())) {
                                            et_editPrice.setText(df.format(Double.parseDouble(et_inputPrice.getText().toString())));
                                        } else {
                                            et_editPrice.setText(df.format(Double.parseDouble(dataList.get(0))));
                                        }
                                        // The new entry becomes the base that amountSeparationVIP
                                        // scales by the discount.
                                        walletBase = et_editPrice.getText().toString();
                                        amountSeparationVIP();
                                    }
                                }
                            }

                            @Override
                            public void OnRightBtnClick(List<String> dataList) {

                            }
                        });
                break;
            case R.id.tv_submissionBtn:
                DialogUtils.getInstance().showToastDialog(this, "确定确认付款吗?", new DialogUtils.DialogTwoBtnClickListener() {
                    @Override
                    public void OnLeftBtnClick(List<String> dataList) {
                        if (mPlayType.size() > 0) {
                            for (int i = 0; i < mPlayType.size(); i++) {
                                // Scan payment needs a payment code first, so submission is
                                // deferred to onActivityResult.
                                if ("5".equals(mPlayType.get(i).getPlayType()) && mPlayType.get(i).isClick()) {
                                    startActivityForResult(new Intent(ConfirmPaymentAct.this, SweepCodeAct.class).putExtra("type", 1), 999);
                                    return;
                                }
                            }
                        }
                        getCardData();
                    }

                    @Override
                    public void OnRightBtnClick(List<String> dataList) {

                    }
                });
                break;
            case R.id.iv_backBtn:
                AppManager.getInstance().finishActivity(ConfirmPaymentAct.class);
                break;
        }
    }

    /**
     * Recomputes the payable price from startingPrice, the discount and the rounding mode, then
     * refreshes the split.
     */
    public void priceSetting() {
        if (!StringUtils.isEmpty(et_uAddress.getText().toString()) && Integer.parseInt(et_uAddress.getText().toString()) <= 100 && Integer.parseInt(et_uAddress.getText().toString()) > 0) {
            // Example: startingPrice 123.45 at discount 85 gives 104.9325, floored to 104.93.
            et_inputPrice.setText(df.format(new BigDecimal(startingPrice).multiply(new BigDecimal(et_uAddress.getText().toString())).movePointLeft(2)));
        } else {
            et_inputPrice.setText(df.format(Double.parseDouble(startingPrice)));
        }
        switch (reduce) {
            case 0:
                et_inputPrice.setText(et_inputPrice.getText().toString());
                break;
            case 1:
                String yjf = et_inputPrice.getText().toString();
                // Drops the units digit and the decimals; example: "104.93" becomes "10" plus
                // "0.00", i.e. "100.00", and "8.50" becomes "0.00".
                et_inputPrice.setText(yjf.substring(0, yjf.length() - 4) + "0.00");
                break;
            case 2:
                String jf = et_inputPrice.getText().toString();
                // Drops the cents; example: "104.93" becomes "104.00".
                et_inputPrice.setText(jf.substring(0, jf.length() - 2) + "00");
                break;
        }
        if (bundle.getBoolean("type")) {
            amountSeparationVIP();
        } else {
            tv_getPrice.setText("¥" + df.format(Double.parseDouble(et_inputPrice.getText().toString())));
        }
    }

    @SuppressLint("WrongConstant")
    public void amountSeparationVIP() {
        // The deduction as entered is scaled by the discount percentage, only when it is below 100,
        // so repeated calls never scale it twice. Example: a deduction of 50.00 at discount 80
        // becomes 40.00, and the remaining payment is price minus deduction.
        if (mPlayType.get(1).isClick()) {
            if (!StringUtils.isEmpty(et_editPrice.getText().toString())) {
                // A visible method row means another method shares the payment with the wallet.
                if (tv_dsfView.getVisibility() == View.VISIBLE) {
                    // The base is taken once, so later recomputations scale the original entry
                    // rather than an already scaled value.
                    if (walletBase == null) {
                        walletBase = et_editPrice.getText().toString();
                    }
                    // An empty discount or one of 100 leaves the deduction unscaled.
                    if (!StringUtils.isEmpty(et_uAddress.getText().toString())
                            && Integer.parseInt(et_uAddress.getText().toString()) < 100) {
                        BigDecimal deduction = new BigDecimal(walletBase);
                        BigDecimal rate = new BigDecimal(et_uAddress.getText().toString()).movePointLeft(2);
                        et_editPrice.setText(df.format(deduction.multiply(rate)));
                    } else {
                        et_editPrice.setText(df.format(Double.parseDouble(walletBase)));
                    }
                    // Example: startingPrice 100.00 at discount 80 makes the price 80.00; a base
                    // of 50.00 becomes 40.00, leaving ¥40.00 for the other method.
                    tv_getPrice.setText("¥" + df.format(new BigDecimal(et_inputPrice.getText().toString()).subtract(new BigDecimal(et_editPrice.getText().toString()))));
                } else {
                    // With the wallet alone, it covers the whole payable price and the base is
                    // dropped so a later split captures a fresh one.
                    et_editPrice.setText(df.format(Double.parseDouble(et_inputPrice.getText().toString())));
                    walletBase = null;
                }
            } else {
                et_editPrice.setText("0.00");
                tv_getPrice.setText("¥" + df.format(Double.parseDouble(et_inputPrice.getText().toString())));
            }
        } else {
            // The base is discarded when the wallet is not used, so the next wallet selection
            // starts from the field's value again.
            walletBase = null;
            tv_getPrice.setText("¥" + df.format(Double.parseDouble(et_inputPrice.getText().toString())));
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        switch (i) {
            case R.id.rb_Btn1:
                reduce = 0;
                priceSetting();
                break;
            case R.id.rb_Btn2:
                reduce = 1;
                priceSetting();
                break;
            case R.id.rb_Btn3:
                reduce = 2;
                priceSetting();
                break;
        }
    }
}
