/*
 * Runs a quick-checkout screen. A keypad builds an arithmetic expression in mShowResultTv, and
 * each key press evaluates it with CalculatorUtils into the two-decimal amount shown in
 * mShowInputTv; that amount is what gets charged. The chosen member is read from PreferencesUtils
 * in onResume, while remarks and a scanned payment code come back through onActivityResult. Paying
 * goes through getContensDatas, started either from the cash dialog's chosen pay type or straight
 * after a scan with type 2. The shared isSpot flag tracks whether the number being typed may still
 * take a decimal point, and getSymbol, getBttonText, delete and clear all update it.
 */
package com.beltetor.petelves.android.ui.activity;

import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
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
import com.beltetor.petelves.android.http.RetrofitManager;
import com.beltetor.petelves.android.http.SubscriberOnNextListener;
import com.beltetor.petelves.android.http.api.UserApiService;
import com.beltetor.petelves.android.http.subscriber.ProgressSubscriber;
import com.beltetor.petelves.android.http.transformers.HttpResultFunc;
import com.beltetor.petelves.android.http.transformers.TransformUtils;
import com.beltetor.petelves.android.ui.entity.Null;
import com.beltetor.petelves.android.utils.AppManager;
import com.beltetor.petelves.android.utils.CalculatorUtils;
import com.beltetor.petelves.android.utils.CustomToast;
import com.beltetor.petelves.android.utils.DensityUtil;
import com.beltetor.petelves.android.utils.StringUtils;
import com.beltetor.petelves.android.utils.SystemUtil;
import com.beltetor.petelves.android.utils.VibrateHelp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The screen's layout, title and view bindings come from BaseActivity hooks such as initRootView,
 * initTitle and initViews, and Butter Knife routes taps on the listed ids to onClick.
 */
public class QuickCashAct extends BaseActivity {

    /**
     * Request code used when the member list is opened; the member display is refreshed by
     * onResume on return rather than by onActivityResult.
     */
    public static final int RETURN_MEMBER_NAME = 1002;

    /**
     * Request code for the remarks editor, whose "content" result is written into tv_remarks.
     */
    public static final int RETURN_INPUT_REMARKS = 1003;
    @BindView(R.id.ib_scanBtn)
    ImageButton ib_scanBtn;
    @BindView(R.id.b_receivablesBtn)
    Button b_receivablesBtn;
    @BindView(R.id.iv_vipImg)
    ImageView iv_vipImg;
    @BindView(R.id.iv_vipDel)
    ImageView iv_vipDel;
    @BindView(R.id.tv_vipName)
    TextView tv_vipName;
    @BindView(R.id.tv_vipPhone)
    TextView tv_vipPhone;
    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;
    @BindView(R.id.tv_act_title)
    TextView tv_act_title;
    @BindView(R.id.ll_setVip)
    LinearLayout ll_setVip;
    @BindView(R.id.tv_remarks)
    TextView tv_remarks;

    /**
     * Display input box
     **/
    @BindView(R.id.show_input_tv)
    TextView mShowInputTv;
    /**
     * Show result box
     **/
    @BindView(R.id.show_result_tv)
    TextView mShowResultTv;
    /**
     * Clear button deletion button
     **/
    @BindView(R.id.del_btn)
    ImageButton mDelBtn;
    /**
     * Addition button
     **/
    @BindView(R.id.add_btn)
    Button mAddBtn;
    /**
     * zero button
     **/
    @BindView(R.id.zero_btn)
    Button mZeroButton;
    /**
     * Clear button
     **/
    @BindView(R.id.c_btn)
    Button mCBtn;
    /**
     * Decimal button
     **/
    @BindView(R.id.point_btn)
    Button mPointtn;
    @BindView(R.id.one_btn)
    Button mOnebtn;
    @BindView(R.id.two_btn)
    Button mTwoBtn;
    @BindView(R.id.three_btn)
    Button mThreeBtn;
    @BindView(R.id.four_btn)
    Button mFourBtn;
    @BindView(R.id.five_btn)
    Button mFiveBtn;
    @BindView(R.id.six_btn)
    Button mSixBtn;
    @BindView(R.id.seven_btn)
    Button mSevenBtn;
    @BindView(R.id.eight_btn)
    Button mEightBtn;
    @BindView(R.id.nine_btn)
    Button mNineBtn;

    /**
     * Payment code from the scanner, sent with every payment request; it stays empty until a scan
     * returns and is reset after a successful payment.
     */
    private String auth_code = "";

    @Override
    protected int initRootView() {
        return R.layout.lay_quick_cash;
    }

    @Override
    protected void initTitle() {
        tv_act_title.setText("快捷收银");
    }

    @Override
    protected void initViews() {
        // Every keypad key, the scan key and the collect key get the same square size from the
        // window width.
        setButtonViewWidthHight(mCBtn);
        setButtonViewWidthHight(mPointtn);
        setButtonViewWidthHight(mDelBtn);
        setButtonViewWidthHight(mOnebtn);
        setButtonViewWidthHight(mTwoBtn);
        setButtonViewWidthHight(mThreeBtn);
        setButtonViewWidthHight(mFourBtn);
        setButtonViewWidthHight(mFiveBtn);
        setButtonViewWidthHight(mSixBtn);
        setButtonViewWidthHight(mSevenBtn);
        setButtonViewWidthHight(mEightBtn);
        setButtonViewWidthHight(mNineBtn);
        setButtonViewWidthHight(mZeroButton);
        setButtonViewWidthHight(ib_scanBtn);
        setButtonViewWidthHight(b_receivablesBtn);
        setButtonViewWidthHight(mAddBtn);


    }

    /**
     * Makes a view square at one 5.2th of the window width, for example a 1080-pixel-wide window
     * gives 1080 / 5.2 = 207.69, cast down to 207 pixels per side.
     */
    public void setButtonViewWidthHight(View v) {

        ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
        layoutParams.width = (int) (DensityUtil.getWindowWidth(this) / 5.2);
        layoutParams.height = (int) (DensityUtil.getWindowWidth(this) / 5.2);

        v.setLayoutParams(layoutParams);

    }


    @Override
    protected void onResume() {
        super.onResume();

        // Runs each time the screen comes back to the front, including after the member list
        // closes, so the member area always reflects the stored member.
        if (!StringUtils.isEmpty(PreferencesUtils.getU_VIP_ID())) {
            iv_vipImg.setBackgroundResource(R.mipmap.huiyuan);
            tv_vipPhone.setVisibility(View.VISIBLE);
            iv_vipDel.setVisibility(View.VISIBLE);
            tv_vipName.setText(PreferencesUtils.getU_VIP_NAME());
            // The stored balance string is parsed as a double, so it must hold a number whenever a
            // member id is stored, or parseDouble throws here.
            tv_vipPhone.setText("余额： ¥" + StringUtils.formatTwoPlaceStr(Double.parseDouble(PreferencesUtils.getU_VIP_PRICE())));
        } else {
            iv_vipImg.setBackgroundResource(R.mipmap.kssy_sanke);
            tv_vipPhone.setVisibility(View.GONE);
            iv_vipDel.setVisibility(View.GONE);
            // With no member stored, the area shows a walk-in customer and hides the phone line
            // and the remove icon.
            tv_vipName.setText("散客");
        }


    }

    @Override
    protected void initData() {

    }

    @Override
    public void onConnected(BluetoothSocket socket, int taskType) {


    }

    /**
     * Posts one payment for the current amount, with no request sent when there is no network. On
     * success it resets the keypad, remarks, scan code and stored member, then opens
     * PaymentSuccessAct.
     */
    public void getContensDatas(int pay_type) {
        if (SystemUtil.isNetworkConnect(QuickCashAct.this)) {
            Log.e("TAG", "pay_type===:" + pay_type);
            Map<String, Object> params = new HashMap<>();
            // The price comes from the formatted amount field, not from the raw expression, so it
            // is the evaluated total rounded to two places.
            params.put("price", Double.parseDouble(mShowInputTv.getText().toString()));
            params.put("member_id", PreferencesUtils.getU_VIP_ID());
            params.put("remark", tv_remarks.getText().toString());
            params.put("pay_type", pay_type);
            // This is empty for cash-dialog payments and holds the scanned code for the scan path.
            params.put("auth_code", auth_code);
            RetrofitManager.createService(UserApiService.class)
                    .postSimplePay(PreferencesUtils.getU_KEY(), params)
                    .onErrorResumeNext(new HttpResultFunc())
                    .compose(TransformUtils.<Null>defaultSchedulers())
                    .compose(this.<Null>bindToLifecycle())//感知生命周期，activity 销毁时取消请求
                    .subscribe(new ProgressSubscriber<Null>
                            (new SubscriberOnNextListener<Null>() {
                                @Override
                                public void onNext(Null bean) {
                                    // The interfaceState check on status and message decides
                                    // success; the reset below only runs when it returns true.
                                    if (BaseApplication.getInstance().interfaceState(QuickCashAct.this, bean.getStatus(), bean.getMsg())) {
                                        CustomToast.INSTANCE.showToast(QuickCashAct.this, "支付成功!");
                                        auth_code = "";
                                        mShowResultTv.setText("0");
                                        tv_remarks.setText("");
                                        mShowInputTv.setText("0.00");
                                        // The member is cleared after each payment, so the next
                                        // sale starts as a walk-in customer unless one is chosen
                                        // again.
                                        PreferencesUtils.clearVIPInfo(QuickCashAct.this);
                                        Bundle mBundle = new Bundle();
                                        mBundle.putInt("successType", 2);
                                        AppManager.getInstance().jumpActivity(QuickCashAct.this, PaymentSuccessAct.class, mBundle);

                                    }

                                }

                                @Override
                                public void onError(Throwable e) {
                                    CustomToast.INSTANCE.showToast(QuickCashAct.this, "收款失败失败!请重试");


                                }

                            }, QuickCashAct.this, getString(R.string.web_loading), true));

        }
    }

    @Override
    protected void initListener() {

    }

    /**
     * True while the number being typed has no decimal point yet and may take one. It starts true
     * and is set back to true by clear, by emptying the expression and by typing an operator.
     */
    private boolean isSpot = true;

    /**
     * Reports whether the expression ends in ".", "+", "-" or "*", and as a side effect sets
     * isSpot to true when it ends in an operator, since a fresh number starts there. strInput must
     * not be empty, because the last character is read with substring(length - 1).
     */
    public boolean getSymbol(String strInput) {
        boolean isSymbol = false;
        Log.e("TAG", "最后一位是否是字符==：" + strInput.substring(strInput.length() - 1));
        if (strInput.substring(strInput.length() - 1).equals(".")) {
            //如果最后一个字符是。
            isSymbol = true;
        } else if (strInput.substring(strInput.length() - 1).equals("+")) {
            isSymbol = true;
            isSpot = true;
        } else if (strInput.substring(strInput.length() - 1).equals("-")) {
            isSymbol = true;
            isSpot = true;
        } else if (strInput.substring(strInput.length() - 1).equals("*")) {
            isSymbol = true;
            isSpot = true;
        } else {
            isSymbol = false;
        }

        return isSymbol;
    }

    /**
     * Appends one key's character to the expression under input rules, then re-evaluates the
     * amount. Operators are never stacked, a leading "0" is replaced by a digit, and each number
     * gets at most one decimal point.
     */
    public void getBttonText(String str) {

        String strInput = mShowResultTv.getText().toString();
        // Called first only for its isSpot side effect; the cases below call it again for the
        // boolean.
        getSymbol(strInput);
        switch (str) {
            case ".":
                if (!getSymbol(strInput)) {
                    // Pressing "." on "0" gives "0." instead of replacing the zero the way digits
                    // do.
                    if (strInput.equals("0")) {
                        mShowResultTv.setText("0" + str);
                        isSpot = false;
                    } else {
                        // When isSpot is already false, the current number has a point, so nothing
                        // is appended; "1.5" stays "1.5".
                        if (isSpot == false) {
                            isSpot = false;
                        } else {
                            mShowResultTv.setText(strInput + str);
                            isSpot = false;
                        }
                    }
                } else {
                    // Pressing "." right after a point or an operator appends nothing. After
                    // "12+", isSpot is set to true, yet the text stays "12+".
                    isSpot = !strInput.endsWith(".");
                }
                break;
            case "+":
                // An operator is only appended when the expression does not already end in a point
                // or operator, so "12+" followed by "+" stays "12+".
                if (!getSymbol(strInput)) {
                    //以前没有加号
                    mShowResultTv.setText(strInput + str);
                }
                break;

            case "-":
                if (!getSymbol(strInput)) {
                    //以前没有加号
                    mShowResultTv.setText(strInput + str);
                }
                break;
            case "*":
                if (!getSymbol(strInput)) {
                    //以前没有加号
                    mShowResultTv.setText(strInput + str);
                }
                break;

            default:
                // A lone "0" is replaced, so pressing 7 on "0" gives "7". Digits after an operator
                // are appended, so "5+" followed by 0 gives "5+0".
                if (strInput.equals("0")) {
                    mShowResultTv.setText(str);
                } else {
                    mShowResultTv.setText(strInput + str);
                }


                break;
        }
        // Recomputes the amount from the expression, dropping a trailing point or operator first,
        // so "12+" is evaluated as "12" and shown as "12.00". If evaluation throws, the amount
        // field keeps its previous text.
        try {
            if (!mShowResultTv.getText().toString().substring(mShowResultTv.getText().toString().length() - 1).equals(".") && !mShowResultTv.getText().toString().substring(mShowResultTv.getText().toString().length() - 1).equals("+") && !mShowResultTv.getText().toString().substring(mShowResultTv.getText().toString().length() - 1).equals("-") && !mShowResultTv.getText().toString().substring(mShowResultTv.getText().toString().length() - 1).equals("*")) {
                //判断最后一位是不是小数点，是不是加减乘
                mShowInputTv.setText(StringUtils.formatTwoPlaceStr(CalculatorUtils.getResult(mShowResultTv.getText().toString())));
            } else {
                //是小数点或运算符
                mShowInputTv.setText(StringUtils.formatTwoPlaceStr(CalculatorUtils.getResult(mShowResultTv.getText().toString().substring(0, mShowResultTv.getText().toString().length() - 1))));
            }
        } catch (Exception eer) {

        }

    }

    @Override
    @OnClick({R.id.ll_setVip, R.id.zero_btn, R.id.point_btn, R.id.c_btn, R.id.add_btn, R.id.b_receivablesBtn, R.id.ib_scanBtn, R.id.one_btn, R.id.two_btn, R.id.three_btn, R.id.seven_btn, R.id.four_btn, R.id.five_btn, R.id.six_btn, R.id.eight_btn, R.id.del_btn, R.id.nine_btn, R.id.iv_vipDel, R.id.tv_remarks, R.id.iv_backBtn})
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the member list in selection mode, type 1, and records a tracking event; the
            // selected member is picked up from preferences in onResume.
            case R.id.ll_setVip:

                Intent intent = new Intent(this, MembershipListAct.class);
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                intent.putExtras(bundle);
                startActivityForResult(intent, RETURN_MEMBER_NAME);

                getBuryingPoint("快捷收银-选择会员");
                break;
            case R.id.tv_remarks:
                // The current remark is passed in as "content" so the editor starts with the
                // existing text.
                Intent intent2 = new Intent(this, InputRemarksAct.class);
                Bundle bundle2 = new Bundle();
                bundle2.putString("title", "输入备注");
                bundle2.putString("content", tv_remarks.getText().toString());
                intent2.putExtras(bundle2);
                startActivityForResult(intent2, RETURN_INPUT_REMARKS);

                break;
            case R.id.iv_vipDel:

                // The left button clears the stored member, and onResume is called directly to
                // redraw the member area as a walk-in customer.
                DialogUtils.getInstance().showToastDialog(QuickCashAct.this, "确定不使用会员?", new DialogUtils.DialogTwoBtnClickListener() {
                    @Override
                    public void OnLeftBtnClick(List<String> dataList) {
                        PreferencesUtils.clearVIPInfo(QuickCashAct.this);
                        onResume();
                    }

                    @Override
                    public void OnRightBtnClick(List<String> dataList) {

                    }
                });


                break;
            case R.id.one_btn:
                getBttonText("1");
                break;
            case R.id.two_btn:
                getBttonText("2");
                break;
            case R.id.three_btn:
                getBttonText("3");
                break;
            case R.id.del_btn:
                // Delete removes one character, but first fixes isSpot according to which
                // character is going.
                if (!StringUtils.isEmpty(mShowResultTv.getText().toString())) {


                    // Removing a point lets the current number take a point again.
                    if (mShowResultTv.getText().toString().substring(mShowResultTv.getText().toString().length() - 1).equals(".")) {
                        //判断最后一位是不是小数点，如果是则说明删除小数点，删除后默认变成可以加
                        isSpot = true;
                    } else if ("+-*".contains(mShowResultTv.getText().toString().substring(mShowResultTv.getText().toString().length() - 1))) {
                        // Removing an operator makes the previous number current again, so isSpot
                        // is recomputed from the text after its last operator. For "1.5+", rest is
                        // "1.5", start is -1, and the segment "1.5" contains a point, so isSpot
                        // becomes false.
                        String rest = mShowResultTv.getText().toString().substring(0, mShowResultTv.getText().toString().length() - 1);
                        int start = Math.max(Math.max(rest.lastIndexOf('+'), rest.lastIndexOf('-')), rest.lastIndexOf('*'));
                        isSpot = !rest.substring(start + 1).contains(".");
                    }


                    mShowResultTv.setText(mShowResultTv.getText().toString().substring(0, mShowResultTv.getText().toString().length() - 1));
                    // When the last character is deleted, the display resets to "0" and "0.00" and
                    // returns early, so the vibration at the end of onClick is skipped on this
                    // path.
                    if (StringUtils.isEmpty(mShowResultTv.getText().toString())) {
                        mShowResultTv.setText("0");
                        mShowInputTv.setText("0.00");
                        isSpot = true;
                        return;
                    }

                    // This uses the same re-evaluation as getBttonText: a trailing point or
                    // operator is ignored, so "3+4*" is evaluated as "3+4".
                    try {
                        if (!mShowResultTv.getText().toString().substring(mShowResultTv.getText().toString().length() - 1).equals(".") && !mShowResultTv.getText().toString().substring(mShowResultTv.getText().toString().length() - 1).equals("+") && !mShowResultTv.getText().toString().substring(mShowResultTv.getText().toString().length() - 1).equals("-") && !mShowResultTv.getText().toString().substring(mShowResultTv.getText().toString().length() - 1).equals("*")) {
                            mShowInputTv.setText(StringUtils.formatTwoPlaceStr(CalculatorUtils.getResult(mShowResultTv.getText().toString())));
                        } else {
                            mShowInputTv.setText(StringUtils.formatTwoPlaceStr(CalculatorUtils.getResult(mShowResultTv.getText().toString().substring(0, mShowResultTv.getText().toString().length() - 1))));
                        }
                    } catch (Exception eer) {

                    }

                }
                break;
            case R.id.four_btn:
                getBttonText("4");
                break;
            case R.id.five_btn:
                getBttonText("5");
                break;
            case R.id.six_btn:
                getBttonText("6");
                break;
            case R.id.c_btn:
                // Clear resets the expression, the amount and isSpot, but keeps the member, the
                // remarks and any scanned code.
                isSpot = true;
                mShowResultTv.setText("0");
                mShowInputTv.setText("0.00");
                break;
            case R.id.seven_btn:
                getBttonText("7");
                break;

            case R.id.eight_btn:
                getBttonText("8");
                break;
            case R.id.nine_btn:
                getBttonText("9");
                break;
            case R.id.add_btn:
                getBttonText("+");
                break;
            case R.id.zero_btn:
                getBttonText("0");
                break;
            case R.id.point_btn:
                getBttonText(".");
                break;
            case R.id.ib_scanBtn:
                // Opens the scanner with request code 999; its result triggers a payment right
                // away in onActivityResult.
                startActivityForResult(new Intent(this, SweepCodeAct.class).putExtra("type", 1), 999);
                break;
            case R.id.b_receivablesBtn:
                // The dialog is given the evaluated amount, parsed from the two-decimal amount
                // text.
                DialogUtils.getInstance().showCashDialog(this, Double.parseDouble(mShowInputTv.getText().toString()), new DialogUtils.DialogTwoBtnClickListener() {
                    @Override
                    public void OnLeftBtnClick(List<String> dataList) {
                        // The first entry the dialog returns is read as the integer pay type sent
                        // to the server.
                        getContensDatas(Integer.parseInt(dataList.get(0)));

                    }

                    @Override
                    public void OnRightBtnClick(List<String> dataList) {


                    }
                });
                break;
            case R.id.iv_backBtn:
                // Closes this screen through the app's activity stack manager.
                AppManager.getInstance().finishActivity(QuickCashAct.class);
                break;
            default:
                break;
        }
        // A short 60 ms vibration follows every handled tap.
        VibrateHelp.vSimple(v.getContext(), 60);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //当子activity关闭时返回key
        if (requestCode == 999 && resultCode == RESULT_OK) {
            // The scanned code is stored before paying so that getContensDatas sends it as
            // auth_code.
            auth_code = data.getStringExtra("codedContent");
            // A scan result pays straight away with pay type 2, with no cash dialog.
            getContensDatas(2);
        } else if (requestCode == RETURN_INPUT_REMARKS && resultCode == RESULT_OK) {
            // The editor's returned "content" replaces the remark that is sent with the next
            // payment.
            tv_remarks.setText(data.getStringExtra("content"));
        }


    }
}
