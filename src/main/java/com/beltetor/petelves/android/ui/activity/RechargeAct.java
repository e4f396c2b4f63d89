/*
 * Runs a member recharge screen with two modes, buying a count card or topping up the balance,
 * using values passed in the starting intent's extras. initData loads the member's cards, the
 * staff list and the promotions, which feed two pickers and a horizontal promotion strip; those
 * choices set cardPrice, cardID, clerkID, payType and rule_id. The buy button checks the active
 * tab, asks for confirmation, then either submits at once or, for payment code "5", first opens a
 * scanner whose result in onActivityResult carries the auth code into the same submit. A
 * successful submit fetches the receipt for the returned order_id and connects a device with task
 * 2, and onConnected then prints it.
 */
package com.beltetor.petelves.android.ui.activity;

import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.beltetor.petelves.android.ui.adapter.PaymentMethodAda;
import com.beltetor.petelves.android.ui.adapter.PromotionAda;
import com.beltetor.petelves.android.ui.bluetooth.PrintUtil;
import com.beltetor.petelves.android.ui.entity.CardsInfo;
import com.beltetor.petelves.android.ui.entity.ChargeruleInfoBean;
import com.beltetor.petelves.android.ui.entity.EmployeeInfo;
import com.beltetor.petelves.android.ui.entity.NullData;
import com.beltetor.petelves.android.ui.entity.PaymentMethod;
import com.beltetor.petelves.android.ui.entity.VoucherInfo;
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
 * 充值界面
 */
public class RechargeAct extends BaseActivity implements RadioGroup.OnCheckedChangeListener, PaymentMethodAda.OnItemClickListener, PromotionAda.OnItemClickListener {
    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;
    @BindView(R.id.tv_act_title)
    TextView tv_act_title;
    @BindView(R.id.tv_act_btn)
    TextView tv_act_btn;
    @BindView(R.id.rb_btn1)
    RadioButton rb_btn1;
    @BindView(R.id.rb_btn2)
    RadioButton rb_btn2;
    @BindView(R.id.group)
    RadioGroup group;
    @BindView(R.id.tv_cardTypeBtn)
    TextView tv_cardTypeBtn;
    @BindView(R.id.et_cardNum)
    EditText et_cardNum;
    /**
     * One total label shared by both tabs; the watchers, the pickers and the tab switch all write
     * into it.
     */
    @BindView(R.id.tv_cardPrice)
    TextView tv_cardPrice;
    @BindView(R.id.tv_clerkBtn)
    TextView tv_clerkBtn;
    @BindView(R.id.tv_buyBtn)
    TextView tv_buyBtn;
    @BindView(R.id.recyclerViewPromotion)
    RecyclerView recyclerViewPromotion;
    @BindView(R.id.ll_rbView1)
    LinearLayout ll_rbView1;
    @BindView(R.id.ll_rbView2)
    LinearLayout ll_rbView2;
    @BindView(R.id.et_inputPrice)
    EditText et_inputPrice;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_proView)
    LinearLayout ll_proView;
    /**
     * Payment options shown in the grid; exactly one has its click flag set at a time, and its
     * code is copied into payType.
     */
    private List<PaymentMethod> mPlayType = new ArrayList<>();
    private PaymentMethodAda mPlayAdapter;
    private PromotionAda mAdapter;
    /**
     * Labels are built as name + "（" + count + "次）"; picking one finds the entity in mCartList by
     * rebuilding this same label, so both formats must stay identical.
     */
    private List<String> cardList = new ArrayList<>();//次卡列表
    /**
     * Card entities from the server; cardPrice and cardID are taken from here when a label is
     * picked.
     */
    private List<CardsInfo.ContentBean.CardsInfoBean> mCartList = new ArrayList<>();
    /**
     * Names shown in the staff picker; the chosen name is turned back into clerkID by matching
     * names in mClerkList.
     */
    private List<String> clerkList = new ArrayList<>();//员工列表
    private List<EmployeeInfo.ContentBean.EmployeeInfoBean> mClerkList = new ArrayList<>();
    /**
     * Promotions kept by the filter in getPromotionDatas; the adapter renders this same list, so
     * it is cleared and refilled in place rather than replaced.
     */
    private List<ChargeruleInfoBean.ContentBean.RuleInfoBean> mList = new ArrayList<>();
    /**
     * Unit price of the selected card, first taken from the "cardPrice" extra; the card total is
     * this times the count typed in et_cardNum.
     */
    private double cardPrice = 0.00;
    private int cardID = 0;
    /**
     * Code of the selected payment method; submits send it wrapped in brackets, so cash "1" goes
     * as "[1]".
     */
    private String payType = "";
    /**
     * Staff id sent as employee_id; it stays 0 until a name in tv_clerkBtn matches a loaded
     * employee.
     */
    private int clerkID = 0;
    /**
     * Scanner result from request 999; it is sent with every submit and stays empty until a scan
     * has returned.
     */
    private String auth_code = "";
    /**
     * Id of the chosen promotion as text, sent as rule_id on balance top-ups.
     */
    private String rule_id = "";
    /**
     * Intent extras, read in initTitle and used later by initViews and by every request that needs
     * member_id or level.
     */
    Bundle bundle;

    /**
     * Receipt data printed once the device connects; replaced by a fresh object each time a
     * receipt is fetched.
     */
    private VoucherInfo mVoucherInfo;

    /**
     * Callback for an opened device connection. Task code 2 is the one getVoucherDate passes to
     * connectDevice, so that connection prints mVoucherInfo over the socket; any other task code
     * does nothing here.
     */
    @Override
    public void onConnected(BluetoothSocket socket, int taskType) {
        switch (taskType) {
            case 2:
                PrintUtil.printData(this, mVoucherInfo, socket, false);
                break;
        }
    }

    /**
     * 获取小票信息
     */
    public void getVoucherDate(int order_id) {
        // Does nothing without a network; in this class it is only reached after an order
        // succeeded, so that order then gets no receipt fetch or print.
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, Object> params = new HashMap<>();
            params.put("order_id", order_id);

            RetrofitManager.createService(UserApiService.class).getVoucher(PreferencesUtils.getU_KEY(), params)
                    .onErrorResumeNext(new HttpResultFunc()).compose(TransformUtils.defaultSchedulers())
                    .compose(bindToLifecycle()).subscribe(new ProgressSubscriber<>
                    (new SubscriberOnNextListener<VoucherInfo>() {
                        @Override
                        public void onNext(VoucherInfo bean) {
                            // interfaceState decides whether the response counts as a success;
                            // only then is the receipt stored and printing started.
                            if (BaseApplication.getInstance().interfaceState(RechargeAct.this, bean.getStatus(), bean.getMsg())) {
                                mVoucherInfo = null;
                                // Only the content is copied into a new VoucherInfo, so
                                // onConnected prints the data of this latest order.
                                mVoucherInfo = new VoucherInfo();
                                mVoucherInfo.setContent(bean.getContent());
                                CustomToast.INSTANCE.showToast(RechargeAct.this, "正在打印小票...");
                                // Task 2 sends the coming connection to the print branch in
                                // onConnected.
                                connectDevice(2);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    }, this, getString(R.string.web_loading), true));
        }
    }

    @Override
    protected int initRootView() {
        return R.layout.lay_recharge;
    }

    @Override
    protected void initTitle() {
        // initViews and the data requests use bundle without a null check, so they rely on it
        // being set here first.
        bundle = getIntent().getExtras();
        tv_act_title.setText("充值");
        tv_act_btn.setVisibility(View.VISIBLE);
        tv_act_btn.setText(bundle.getString("vipName"));
    }

    @Override
    protected void initViews() {
        tv_cardTypeBtn.setText(bundle.getString("cardName"));
        // The card preset by the caller is used until the picker chooses another; cardID and
        // cardPrice must describe the same card for the shown total and the submitted order to
        // agree.
        cardID = bundle.getInt("cardID");
        cardPrice = bundle.getDouble("cardPrice");
        EditTextUtils.afterDotTwo(et_inputPrice);
        // Both watchers write into tv_cardPrice, the one total shown under either tab.
        et_cardNum.addTextChangedListener(textWatch);
        et_inputPrice.addTextChangedListener(textWatch2);//监听充值金额
        rb_btn1.setText("次卡(" + bundle.getString("vipCard") + "张)");
        rb_btn2.setText("余额(" + StringUtils.formatPrice(bundle.getDouble("vipPrice")) + ")");

        // Payment codes sent to the server; only "5" has a meaning in this class, where it makes
        // the buy button open the scanner before submitting.
        mPlayType.add(new PaymentMethod("现金", "1", R.drawable.selector_xj));
        mPlayType.add(new PaymentMethod("微信", "3", R.drawable.selector_wx));
        mPlayType.add(new PaymentMethod("支付宝", "4", R.drawable.selector_zfb));
        mPlayType.add(new PaymentMethod("银行卡", "9", R.drawable.selector_yhk));
        mPlayType.add(new PaymentMethod("扫码支付", "5", R.drawable.selector_sm));
        mPlayType.add(new PaymentMethod("其它", "8", R.drawable.selector_qt));
        // Cash is preselected, so payType is not empty from the start, which the payment check in
        // onClick relies on.
        mPlayType.get(0).setClick(true);
        payType = mPlayType.get(0).getPlayType();
        setPlayAdapter();
    }

    /**
     * Keeps the card total in step with the count typed in et_cardNum.
     */
    private TextWatcher textWatch = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {
            // A single inserted character recomputes here, and afterTextChanged recomputes again
            // on every edit, deletions included.
            if (count == 1) {
                setPrice();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // An emptied field resets the total to zero instead of parsing empty text.
            if (et_cardNum.getEditableText().length() >= 1) {
                setPrice();
            } else {
                tv_cardPrice.setText("¥ 0.00");
            }
        }
    };

    /**
     * Multiplies the unit price by the typed count: cardPrice 25.5 with "3" gives 76.5, which
     * formatPrice turns into the text after "¥ ".
     */
    public void setPrice() {
        // An empty count shows zero instead of calling Integer.parseInt on empty text, which would
        // throw.
        if (!StringUtils.isEmpty(et_cardNum.getText().toString())) {
            tv_cardPrice.setText("¥ " + StringUtils.formatPrice(Double.parseDouble(
                    String.valueOf(cardPrice * Integer.parseInt(et_cardNum.getText().toString())))));
        } else {
            tv_cardPrice.setText("¥ 0.00");
        }
    }

    /**
     * Mirrors the typed top-up amount into the total and ties the amount to the chosen promotion.
     */
    private TextWatcher textWatch2 = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (count == 1) {
                // The raw text is shown as typed, without the formatting the card total gets.
                tv_cardPrice.setText("¥ " + et_inputPrice.getText().toString());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Any change to the amount drops the selected promotion. A promotion tap fills the
            // amount first and then selects its rule.
            if (!StringUtils.isEmpty(rule_id)) {
                rule_id = "";
                for (int i = 0; i < mList.size(); i++) {
                    mList.get(i).setIs_click(false);
                }
                mAdapter.notifyDataSetChanged();
            }
            if (et_inputPrice.getEditableText().length() >= 1) {
                tv_cardPrice.setText("¥ " + et_inputPrice.getText().toString());
            } else {
                tv_cardPrice.setText("¥ 0.00");
            }
        }
    };

    /**
     * Builds the three-column payment grid once; later calls only refresh it after flags in
     * mPlayType change.
     */
    public void setPlayAdapter() {
        if (mPlayAdapter == null) {
            RecyclerView.LayoutManager layoutManager = new StaggeredGridLayoutManager(3,
                    StaggeredGridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            mPlayAdapter = new PaymentMethodAda(RechargeAct.this, mPlayType);
            mPlayAdapter.setOnItemClickListener(this);
            recyclerView.setAdapter(mPlayAdapter);
        } else {
            mPlayAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initData() {
        // The three requests run on their own and may answer in any order; each one fills only its
        // own lists.
        getCardContents();//获取次卡信息
        getClerkContents();//获取员工列表数据
        getPromotionDatas();//获取优惠活动数据
    }

    /**
     * 获取优惠活动数据
     */
    public void getPromotionDatas() {
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, Object> params = new HashMap<>();
            // Asks for page 1 with up to 999 rules, so any rules beyond that are not loaded.
            params.put("page", 1);
            params.put("page_size", 999);

            RetrofitManager.createService(UserApiService.class).getChargerule(PreferencesUtils.getU_KEY(), params)
                    .onErrorResumeNext(new HttpResultFunc()).compose(TransformUtils.defaultSchedulers())
                    .compose(bindToLifecycle()).subscribe(new ProgressSubscriber<>
                    (new SubscriberOnNextListener<ChargeruleInfoBean>() {
                        @Override
                        public void onNext(ChargeruleInfoBean bean) {
                            if (BaseApplication.getInstance().interfaceState(RechargeAct.this, bean.getStatus(), bean.getMsg())) {
                                // The list the adapter holds is cleared and refilled in place, so
                                // the existing adapter only needs a notify.
                                if (mList.size() > 0) {
                                    mList.clear();
                                }
                                for (int i = 0; i < bean.getContent().getRule_info().size(); i++) {
                                    // A rule is kept only if it is not overdue, has status 1 and
                                    // its first level name equals the member's "level" extra or is
                                    // "全部"; only the first level entry is compared.
                                    if (!bean.getContent().getRule_info().get(i).isIs_overdue()) {//没过期的
                                        if (bean.getContent().getRule_info().get(i).getStatus() == 1) {//活动开启状态的
                                            if (bundle.getString("level").equals(bean.getContent().getRule_info().get(i).getLevel().get(0).getName())
                                                    || bean.getContent().getRule_info().get(i).getLevel().get(0).getName().equals("全部")) {
                                                mList.add(bean.getContent().getRule_info().get(i));
                                            }
                                        }
                                    }
                                }
                                // Shows or hides the strip depending on whether any rule passed
                                // the filter.
                                setPromotionAda();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    }, this, getString(R.string.web_loading), false));
        }
    }

    /**
     * Hides the whole promotion area when no rule qualifies; otherwise it creates the horizontal
     * adapter once and afterwards only refreshes it.
     */
    public void setPromotionAda() {
        if (mList.size() > 0) {
            ll_proView.setVisibility(View.VISIBLE);
            if (mAdapter == null) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerViewPromotion.setLayoutManager(layoutManager);
                mAdapter = new PromotionAda(this, mList);
                mAdapter.setOnItemClickListener(this);
                recyclerViewPromotion.setAdapter(mAdapter);
            } else {
                mAdapter.notifyDataSetChanged();
            }
        } else {
            ll_proView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 999 is the request code the buy button uses to open SweepCodeAct; the scanned text
        // becomes auth_code and the submit for the checked tab runs with it.
        if (requestCode == 999 && resultCode == RESULT_OK) {
            //处理扫码结果
            auth_code = data.getStringExtra(
                    "codedContent");
            if (rb_btn1.isChecked()) {
                placeCardBuy();
            } else if (rb_btn2.isChecked()) {
                repaidBalance();
            }
        }
    }

    /**
     * 获取次卡列表
     */
    public void getCardContents() {
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, Object> params = new HashMap<>();
            params.put("member_id", bundle.getInt("member_id"));
            RetrofitManager.createService(UserApiService.class).getExpensecard(PreferencesUtils.getU_KEY(), params)
                    .onErrorResumeNext(new HttpResultFunc()).compose(TransformUtils.defaultSchedulers()).compose(bindToLifecycle())
                    .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<CardsInfo>() {
                        @Override
                        public void onNext(CardsInfo bean) {
                            if (BaseApplication.getInstance().interfaceState(RechargeAct.this, bean.getStatus(), bean.getMsg())) {
                                // mCartList is replaced here, while cardList only gains labels.
                                if (mCartList.size() > 0) {
                                    mCartList.clear();
                                }
                                mCartList.addAll(bean.getContent().getCards_info());
                                if (bean.getContent().getCards_info().size() > 0) {
                                    for (int i = 0; i < bean.getContent().getCards_info().size(); i++) {
                                        // The label uses full-width brackets and must match the
                                        // one rebuilt in showCardPickerView.
                                        cardList.add(bean.getContent().getCards_info().get(i).getName() + "（" + bean.getContent().getCards_info().get(i).getCount() + "次）");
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

    /**
     * 获取员工列表
     */
    public void getClerkContents() {
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, Object> params = new HashMap<>();
            // Page values are sent as strings here, unlike the integers in getPromotionDatas.
            params.put("page", "1");
            params.put("page_size", "100");
            RetrofitManager.createService(UserApiService.class).getEmployee(PreferencesUtils.getU_KEY(), params)
                    .onErrorResumeNext(new HttpResultFunc()).compose(TransformUtils.defaultSchedulers()).compose(bindToLifecycle())
                    .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<EmployeeInfo>() {
                        @Override
                        public void onNext(EmployeeInfo bean) {
                            if (BaseApplication.getInstance().interfaceState(RechargeAct.this, bean.getStatus(), bean.getMsg())) {
                                if (mClerkList.size() > 0) {
                                    mClerkList.clear();
                                }
                                mClerkList.addAll(bean.getContent().getEmployee_info());
                                if (bean.getContent().getEmployee_info().size() > 0) {
                                    for (int i = 0; i < bean.getContent().getEmployee_info().size(); i++) {
                                        clerkList.add(bean.getContent().getEmployee_info().get(i).getName());
                                    }
                                }
                                //默认显示当前登录员工名字
                                tv_clerkBtn.setText(PreferencesUtils.getU_EMPLOYEE_NAME());
                                // Resolves the default name now in tv_clerkBtn to clerkID; without
                                // this call employee_id would stay 0 unless the staff picker is
                                // used.
                                getExpenseCardId();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    }, this, getString(R.string.web_loading), false));
        }
    }

    //提交次卡购买
    public void placeCardBuy() {
        // Without a network nothing is submitted and no message is shown.
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, Object> params = new HashMap<>();
            params.put("member_id", bundle.getInt("member_id"));
            params.put("card_id", cardID);
            params.put("employee_id", clerkID);
            // The count field was checked for empty text before the confirm dialog, so parsing
            // here sees a typed value.
            params.put("num", Integer.parseInt(et_cardNum.getText().toString()));
            // pay_type takes the bracketed code, for example "[9]" for the bank card option.
            params.put("pay_type", "[" + payType + "]");
            params.put("auth_code", auth_code);
            RetrofitManager.createService(UserApiService.class).posExpenseCard(PreferencesUtils.getU_KEY(), params).
                    onErrorResumeNext(new HttpResultFunc()).compose(TransformUtils.defaultSchedulers()).compose(bindToLifecycle())
                    .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<NullData>() {
                        @Override
                        public void onNext(NullData bean) {
                            if (BaseApplication.getInstance().interfaceState(RechargeAct.this, bean.getStatus(), bean.getMsg())) {
                                // A successful purchase goes straight on to fetching and printing
                                // the receipt.
                                getVoucherDate(bean.getContent().getOrder_id());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            CustomToast.INSTANCE.showToast(RechargeAct.this, "访问网络超时，请重试！");
                        }
                    }, this, getString(R.string.web_loading), true));
        }
    }

    //提交余额充值
    public void repaidBalance() {
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, Object> params = new HashMap<>();
            params.put("member_id", bundle.getInt("member_id"));
            params.put("employee_id", clerkID);
            // The amount is sent as the typed text without parsing, such as the two-decimal text
            // that a promotion tap fills in.
            params.put("charge_money", et_inputPrice.getText().toString());
            params.put("pay_type", "[" + payType + "]");
            params.put("auth_code", auth_code);
            // rule_id is empty when no promotion is selected, and is cleared when the amount field
            // is tapped or changed.
            params.put("rule_id", rule_id);
            RetrofitManager.createService(UserApiService.class).posBalanceCharge(PreferencesUtils.getU_KEY(), params).
                    onErrorResumeNext(new HttpResultFunc()).compose(TransformUtils.defaultSchedulers()).compose(bindToLifecycle())
                    .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<NullData>() {
                        @Override
                        public void onNext(NullData bean) {
                            if (BaseApplication.getInstance().interfaceState(RechargeAct.this, bean.getStatus(), bean.getMsg())) {
                                // As with card purchases, success leads to the receipt fetch and
                                // print.
                                getVoucherDate(bean.getContent().getOrder_id());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            CustomToast.INSTANCE.showToast(RechargeAct.this, "访问网络超时，请重试！");
                        }
                    }, this, getString(R.string.web_loading), true));
        }
    }

    @Override
    protected void initListener() {
        group.setOnCheckedChangeListener(this);
        // The listener is attached before check, so selecting the balance tab here runs
        // onCheckedChanged and shows its panel on start.
        group.check(R.id.rb_btn2);
    }

    /**
     * 次卡/员工选择器
     */
    public void showCardPickerView(final List<String> list, final int form) {// 弹出条件选择器
        // form 0 opens the card picker, and any other value opens the staff picker; list holds the
        // labels shown.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this,
                new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        if (form == 0) {//选择次卡类型
                            // The label text is the key: the matching entry in mCartList is found
                            // by rebuilding its label, and its price and id replace the current
                            // ones before the total is redrawn.
                            tv_cardTypeBtn.setText(list.get(options1));
                            if (mCartList.size() > 0) {
                                for (int i = 0; i < mCartList.size(); i++) {
                                    if (tv_cardTypeBtn.getText().toString().equals(mCartList.get(i).getName() + "（" + mCartList.get(i).getCount() + "次）")) {
                                        cardPrice = mCartList.get(i).getPrice();
                                        cardID = mCartList.get(i).getExpense_card_id();
                                        setPrice();
                                        break;
                                    }
                                }
                            }
                        } else {//选择员工
                            tv_clerkBtn.setText(list.get(options1));
                            // Turns the picked name back into clerkID.
                            getExpenseCardId();
                        }
                    }
                }).setCancelText("取消")
                .setSubmitText("完成")
                .setDividerColor(Color.parseColor("#FFDDDDDD"))//分割线颜色
                .setSubmitColor(Color.parseColor("#3C91F7"))//提交按钮文字颜色
                .setCancelColor(Color.parseColor("#999999"))//取消按钮文字颜色
                .setDividerColor(Color.parseColor("#EDEDED"))//分割线颜色
                .setTextColorCenter(Color.parseColor("#000000"))//中间文字颜色
                .setContentTextSize(20)//文字显示大小
                .build();
        pvOptions.setPicker(list);
        pvOptions.show();
    }

    /**
     * 获取员工ID
     */
    public void getExpenseCardId() {
        // Takes the first employee whose name equals the label; with duplicate names the earliest
        // one wins, and with no match clerkID keeps its previous value.
        for (int i = 0; i < mClerkList.size(); i++) {
            if (tv_clerkBtn.getText().toString().equals(mClerkList.get(i).getName())) {
                clerkID = mClerkList.get(i).getId();
                break;
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        switch (i) {
            case R.id.rb_btn1:
                ll_rbView1.setVisibility(View.VISIBLE);
                ll_rbView2.setVisibility(View.GONE);
                // The product is joined to the text without formatPrice here, so 3 cards at 25.5
                // show "¥ 76.5" rather than the formatted text setPrice gives.
                if (!StringUtils.isEmpty(et_cardNum.getText().toString())) {
                    tv_cardPrice.setText("¥ " + Integer.parseInt(et_cardNum.getText().toString()) * cardPrice);
                } else {
                    tv_cardPrice.setText("¥ 0.00");
                }
                // Passes a path label for the card tab to getBuryingPoint.
                getBuryingPoint("会员-会员详情-充值-次卡");
                break;
            case R.id.rb_btn2:
                ll_rbView1.setVisibility(View.GONE);
                ll_rbView2.setVisibility(View.VISIBLE);
                // Switching tabs redraws the shared total from the other tab's own input.
                if (!StringUtils.isEmpty(et_inputPrice.getText().toString())) {
                    tv_cardPrice.setText("¥ " + et_inputPrice.getText().toString());
                } else {
                    tv_cardPrice.setText("¥ 0.00");
                }
                getBuryingPoint("会员-会员详情-充值-余额");
                break;
        }
    }

    /**
     * Both adapters report here, so the clicked view id decides whether a promotion or a payment
     * method was tapped.
     */
    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {
            case R.id.ll_promotionBtn://优惠活动
                // setText runs textWatch2, which clears rule_id and all flags; marking the rule
                // and setting rule_id afterwards keeps this choice, and doing it before setText
                // would lose it.
                et_inputPrice.setText(StringUtils.formatTwoPlaceStr(mList.get(position).getCharge_money()));
                for (int i = 0; i < mList.size(); i++) {
                    mList.get(i).setIs_click(false);
                }
                mList.get(position).setIs_click(true);
                mAdapter.notifyDataSetChanged();
                rule_id = String.valueOf(mList.get(position).getId());
                break;
            case R.id.rb_playBtn:
                // Single choice: all flags are cleared, the tapped one is set and its code is
                // copied into payType.
                for (int i = 0; i < mPlayType.size(); i++) {
                    mPlayType.get(i).setClick(false);
                }
                mPlayType.get(position).setClick(true);
                payType = mPlayType.get(position).getPlayType();
                mPlayAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    @OnClick({R.id.tv_buyBtn, R.id.tv_cardTypeBtn, R.id.tv_clerkBtn, R.id.iv_backBtn, R.id.et_inputPrice})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_backBtn:
                AppManager.getInstance().finishActivity(RechargeAct.class);
                break;
            case R.id.tv_cardTypeBtn:
                if (cardList.size() > 0) {
                    showCardPickerView(cardList, 0);
                } else {
                    CustomToast.INSTANCE.showToast(RechargeAct.this, "暂时没有持卡类型选择");
                }
                break;
            case R.id.tv_clerkBtn:
                if (clerkList.size() > 0) {
                    showCardPickerView(clerkList, 1);
                } else {
                    CustomToast.INSTANCE.showToast(RechargeAct.this, "暂无获取到操作人员信息");
                }
                break;
            case R.id.tv_buyBtn:
                // Nothing happens unless isChoicePrinter returns true.
                if (isChoicePrinter()) {
                    if (rb_btn1.isChecked()) {//次卡
                        // Checks run in order and stop at the first failure, which shows its own
                        // toast.
                        if (StringUtils.isEmpty(tv_cardTypeBtn.getText().toString())) {
                            CustomToast.INSTANCE.showToast(RechargeAct.this, "请选择购买的次卡");
                        } else if (StringUtils.isEmpty(et_cardNum.getText().toString())) {
                            CustomToast.INSTANCE.showToast(RechargeAct.this, "请输入购买张数");
                        } else if (StringUtils.isEmpty(payType)) {
                            CustomToast.INSTANCE.showToast(RechargeAct.this, "请选择支付方式");
                        } else if (StringUtils.isEmpty(tv_clerkBtn.getText().toString())) {
                            CustomToast.INSTANCE.showToast(RechargeAct.this, "请选择操作人员");
                        } else {
                            // The left button confirms the purchase; the right button's callback
                            // does nothing.
                            DialogUtils.getInstance().showToastDialog(RechargeAct.this, "确定购买次卡吗？", new DialogUtils.DialogTwoBtnClickListener() {
                                @Override
                                public void OnLeftBtnClick(List<String> dataList) {
                                    if (mPlayType.size() > 0) {
                                        for (int i = 0; i < mPlayType.size(); i++) {
                                            // With scan payment selected, the submit waits for the
                                            // scanner, and onActivityResult places the order with
                                            // the scanned code; the return skips the direct
                                            // submit.
                                            if ("5".equals(mPlayType.get(i).getPlayType()) && mPlayType.get(i).isClick()) {
                                                startActivityForResult(new Intent(RechargeAct.this, SweepCodeAct.class).putExtra("type", 1), 999);
                                                return;
                                            }
                                        }
                                    }
                                    placeCardBuy();
                                }

                                @Override
                                public void OnRightBtnClick(List<String> dataList) {

                                }
                            });
                        }
                    } else {//余额充值
                        // The balance path skips the card checks and only needs an amount, a
                        // payment method and a staff name.
                        if (StringUtils.isEmpty(et_inputPrice.getText().toString())) {
                            CustomToast.INSTANCE.showToast(RechargeAct.this, "请输入充值金额");
                        } else if (StringUtils.isEmpty(payType)) {
                            CustomToast.INSTANCE.showToast(RechargeAct.this, "请选择支付方式");
                        } else if (StringUtils.isEmpty(tv_clerkBtn.getText().toString())) {
                            CustomToast.INSTANCE.showToast(RechargeAct.this, "请选择操作人员");
                        } else {
                            DialogUtils.getInstance().showToastDialog(RechargeAct.this, "确定充值余额吗？", new DialogUtils.DialogTwoBtnClickListener() {
                                @Override
                                public void OnLeftBtnClick(List<String> dataList) {
                                    if (mPlayType.size() > 0) {
                                        for (int i = 0; i < mPlayType.size(); i++) {
                                            // Same scanner step as on the card path, ending in
                                            // repaidBalance from onActivityResult.
                                            if ("5".equals(mPlayType.get(i).getPlayType()) && mPlayType.get(i).isClick()) {
                                                startActivityForResult(new Intent(RechargeAct.this, SweepCodeAct.class).putExtra("type", 1), 999);
                                                return;
                                            }
                                        }
                                    }
                                    repaidBalance();
                                }

                                @Override
                                public void OnRightBtnClick(List<String> dataList) {

                                }
                            });
                        }
                    }

                }
                break;
            case R.id.et_inputPrice:
                // Tapping the amount field drops any selected promotion before the user edits the
                // amount.
                if (!StringUtils.isEmpty(rule_id)) {
                    rule_id = "";
                    for (int i = 0; i < mList.size(); i++) {
                        mList.get(i).setIs_click(false);
                    }
                    mAdapter.notifyDataSetChanged();
                }
                break;
        }
    }
}
