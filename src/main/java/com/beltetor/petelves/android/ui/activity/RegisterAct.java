/*
 * Collects a phone number, SMS code, password twice and a shop name, checks them when buttons are
 * clicked, and posts them as a register request. All button clicks arrive in onClick. The code
 * button starts a 60-second countdown and passes the phone digits to getCode. The register button
 * runs its checks in a fixed order and calls isRegister only when every check passes. When the
 * server reports success, a two-button dialog appears, and either button passes the returned
 * business id and the form values to getPhoneandPass and then closes this activity. Focus
 * listeners set in initViews darken each field's underline while that field has focus.
 */
package com.beltetor.petelves.android.ui.activity;

import android.bluetooth.BluetoothSocket;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.beltetor.petelves.android.ui.entity.Register;
import com.beltetor.petelves.android.utils.AccountValidatorUtil;
import com.beltetor.petelves.android.utils.AppManager;
import com.beltetor.petelves.android.utils.CountDownTimerUtils;
import com.beltetor.petelves.android.utils.CustomToast;
import com.beltetor.petelves.android.utils.PhoneNumberEditText;
import com.beltetor.petelves.android.utils.StringUtils;
import com.beltetor.petelves.android.utils.SystemUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 注册
 */

public class RegisterAct extends BaseActivity {

    /**
     * These fields are assigned by RegisterAct_ViewBinding from the layout, and they are
     * non-private so that class in the same package can write them and later set them back to
     * null.
     */
    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;
    @BindView(R.id.tv_act_title)
    TextView tv_act_title;
    @BindView(R.id.v_view)
    View v_view;
    @BindView(R.id.tv_codeBtn)
    TextView tv_codeBtn;
    /**
     * The raw getText() of this field is only tested for emptiness; every value that is validated
     * or sent comes from getPhoneNumberText().
     */
    @BindView(R.id.et_phone)
    PhoneNumberEditText et_phone;
    /**
     * The five underline views pair with fields in this order: One is the phone, Two the code,
     * Three the password, Four the repeated password, and Fix the shop name.
     */
    @BindView(R.id.v_borderOne)
    View v_borderOne;
    @BindView(R.id.v_borderTwo)
    View v_borderTwo;
    @BindView(R.id.v_borderThree)
    View v_borderThree;
    @BindView(R.id.v_borderFour)
    View v_borderFour;
    @BindView(R.id.v_borderFix)
    View v_borderFix;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.et_repeatpassword)
    EditText et_repeatpassword;
    @BindView(R.id.et_shopname)
    EditText et_shopname;
    @BindView(R.id.tv_regBtn)
    TextView tv_regBtn;
    @BindView(R.id.iv_eyeBtnOne)
    ImageView iv_eyeBtnOne;
    @BindView(R.id.iv_eyeBtnTwo)
    ImageView iv_eyeBtnTwo;

    @Override
    protected int initRootView() {
        return R.layout.lay_register;
    }

    @Override
    protected void initTitle() {
        // Hides v_view, which this layout does not show on this screen, and sets the title text.
        v_view.setVisibility(View.GONE);
        tv_act_title.setText("注册");
    }

    @Override
    protected void initViews() {

        // Each listener recolours only its own field's underline: #666666 when the field gains
        // focus and #E9E9E9 when it loses it, so at most one underline is dark at a time.
        et_phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    v_borderOne.setBackgroundColor(Color.parseColor("#666666"));
                } else {
                    v_borderOne.setBackgroundColor(Color.parseColor("#E9E9E9"));
                }
            }
        });
        et_code.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    v_borderTwo.setBackgroundColor(Color.parseColor("#666666"));
                } else {
                    v_borderTwo.setBackgroundColor(Color.parseColor("#E9E9E9"));
                }
            }
        });
        et_password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    v_borderThree.setBackgroundColor(Color.parseColor("#666666"));
                } else {
                    v_borderThree.setBackgroundColor(Color.parseColor("#E9E9E9"));
                }
            }
        });
        et_repeatpassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    v_borderFour.setBackgroundColor(Color.parseColor("#666666"));
                } else {
                    v_borderFour.setBackgroundColor(Color.parseColor("#E9E9E9"));
                }
            }
        });
        et_shopname.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    v_borderFix.setBackgroundColor(Color.parseColor("#666666"));
                } else {
                    v_borderFix.setBackgroundColor(Color.parseColor("#E9E9E9"));
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    /**
     * 注册
     */
    public void isRegister() {
        // With no network connection the method returns silently, with no toast and no request.
        if (SystemUtil.isNetworkConnect(this)) {
            // The server's field names are used as keys; both password copies are sent, although
            // onClick has already checked that they match.
            Map<String, Object> params = new HashMap<>();
            params.put("type", "register");
            params.put("business_name", et_shopname.getText().toString());
            params.put("phone", et_phone.getPhoneNumberText());
            params.put("code", et_code.getText().toString());
            params.put("pwd", et_password.getText().toString());
            params.put("confirm_pwd", et_repeatpassword.getText().toString());

            // Posts the form with the stored U_KEY. Errors are passed through HttpResultFunc,
            // defaultSchedulers sets the threading, and bindToLifecycle drops the subscription
            // when the activity's lifecycle ends, so no callback reaches a destroyed screen.
            // ProgressSubscriber shows the loading text while the request runs.
            RetrofitManager.createService(UserApiService.class).postRegister(PreferencesUtils.getU_KEY(), params)
                    .onErrorResumeNext(new HttpResultFunc<Register>())
                    .compose(TransformUtils.<Register>defaultSchedulers())
                    .compose(this.<Register>bindToLifecycle())
                    .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<Register>() {
                        // A reply only counts as success when interfaceState accepts its status
                        // and message; otherwise no dialog is shown.
                        @Override
                        public void onNext(final Register bean) {
                            //状态码处理
                            if (BaseApplication.getInstance().interfaceState(RegisterAct.this, bean.getStatus(), bean.getMsg())) {
                                // 自定义双按钮Dialog
                                DialogUtils.getInstance().showRegisterDialog(RegisterAct.this, new DialogUtils.DialogTwoBtnClickListener() {
                                    // Both buttons do the same thing. getPhoneandPass runs before
                                    // finishActivity because it still reads this activity's input
                                    // fields.
                                    @Override
                                    public void OnLeftBtnClick(List<String> dataList) {
                                        getPhoneandPass(bean.getContent().getBusiness_id());
                                        AppManager.getInstance().finishActivity(RegisterAct.class);
                                    }

                                    @Override
                                    public void OnRightBtnClick(List<String> dataList) {
                                        getPhoneandPass(bean.getContent().getBusiness_id());
                                        AppManager.getInstance().finishActivity(RegisterAct.class);
                                    }
                                });
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Every failure, whatever its cause, gives the same retry toast, and
                            // the form is left filled in.
                            CustomToast.INSTANCE.showToast(RegisterAct.this, "注册失败，请重试");
                        }
                    }, this, getString(R.string.web_loading_singin), true));
        }
    }

    /**
     * 注册成功后，携带信息到完善店铺信息页面
     */
    public void getPhoneandPass(int id) {
        // The next screen must read these values under the keys business_id, phone, pass and
        // shop_name. The id comes from the server reply, and the rest are read from the fields at
        // this moment.
        Bundle bundle = new Bundle();
        bundle.putInt("business_id", id);
        bundle.putString("phone", et_phone.getPhoneNumberText());
        bundle.putString("pass", et_password.getText().toString());
        bundle.putString("shop_name", et_shopname.getText().toString());
        AppManager.getInstance().jumpActivity(this, ImprovingBusinessDataAct.class, bundle);
    }

    /**
     * The binding class wires the five ids listed here to this method through debouncing
     * listeners.
     */
    @OnClick({R.id.iv_backBtn, R.id.tv_codeBtn, R.id.tv_regBtn, R.id.iv_eyeBtnOne, R.id.iv_eyeBtnTwo})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_backBtn:
                // Closes the screen by class through AppManager, the same way the dialog buttons
                // do.
                AppManager.getInstance().finishActivity(RegisterAct.class);
                break;
            case R.id.tv_codeBtn:
                // 判断是否为空
                if (StringUtils.isEmpty(et_phone.getText().toString())) {
                    CustomToast.INSTANCE.showToast(this, "请输入手机号");
                } else if (!AccountValidatorUtil.isMobile(et_phone.getPhoneNumberText())) {
                    CustomToast.INSTANCE.showToast(this, "手机号格式不正确");
                } else {
                    //CountDownTimer
                    CountDownTimerUtils mCountDownTimerUtils = new CountDownTimerUtils(this, "后发送", tv_codeBtn, 60000, 1000,0);
                    mCountDownTimerUtils.start();
                    //发送短信验证码
                    getCode(et_phone.getPhoneNumberText(), "register");
                    // 调用埋点统计点击事件
                    getBuryingPoint("登录-注册-发送验证码");
                }
                break;
            case R.id.tv_regBtn:
                // 判断是否为空
                if (StringUtils.isEmpty(et_phone.getText().toString())) {
                    CustomToast.INSTANCE.showToast(this, "请输入手机号");
                } else if (StringUtils.isEmpty(et_code.getText().toString())) {
                    CustomToast.INSTANCE.showToast(this, "请输入短信验证码");
                } else if (StringUtils.isEmpty(et_password.getText().toString())) {
                    CustomToast.INSTANCE.showToast(this, "请输入密码");
                } else if (StringUtils.isEmpty(et_repeatpassword.getText().toString())) {
                    CustomToast.INSTANCE.showToast(this, "请输入再次确认密码");
                } else if (StringUtils.isEmpty(et_shopname.getText().toString())) {
                    CustomToast.INSTANCE.showToast(this, "请设置店铺名称");
                } else if (StringUtils.isEmpty(et_shopname.getText().toString())) {
                    CustomToast.INSTANCE.showToast(this, "请设置店铺名称");
                } else if (!AccountValidatorUtil.isMobile(et_phone.getPhoneNumberText())) {
                    CustomToast.INSTANCE.showToast(this, "手机号格式不正确");
                } else if (!et_password.getText().toString().equals(et_repeatpassword.getText().toString())) {
                    CustomToast.INSTANCE.showToast(this, "两次密码不一致");
                } else {
                    Log.e("TAG", "length===" + et_password.getText().toString().length());
                    // This test uses >= 6, so a 6-character password is sent and a 5-character one
                    // gets the toast.
                    if (et_password.getText().toString().length() >= 6) {
                        // 注册接口
                        isRegister();
                    } else {
                        CustomToast.INSTANCE.showToast(this, "密码长度必须是（6-20位）");
                    }
                }
                break;
            // The toggle only works when the password field has text. The selected state of the
            // eye tracks visibility: HideReturnsTransformationMethod shows plain text and
            // PasswordTransformationMethod masks it.
            case R.id.iv_eyeBtnOne:
                if (!StringUtils.isEmpty(et_password.getText().toString())) {
                    if (!iv_eyeBtnOne.isSelected()) {
                        iv_eyeBtnOne.setSelected(true);
                        et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        iv_eyeBtnOne.setImageResource(R.mipmap.eye_ture);
                    } else {
                        iv_eyeBtnOne.setSelected(false);
                        et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        iv_eyeBtnOne.setImageResource(R.mipmap.eye_false);
                    }
                    // Sets the text again and moves the cursor to its length, so after switching,
                    // "secret" has its cursor at 6, the end.
                    et_password.setText(et_password.getText().toString());
                    Editable ea = et_password.getText();
                    et_password.setSelection(ea.length());
                }

                break;
            // Works the same way for the repeated password, with its own eye and selected state,
            // independent of the first.
            case R.id.iv_eyeBtnTwo:
                if (!StringUtils.isEmpty(et_repeatpassword.getText().toString())) {
                    if (!iv_eyeBtnTwo.isSelected()) {
                        iv_eyeBtnTwo.setSelected(true);
                        et_repeatpassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        iv_eyeBtnTwo.setImageResource(R.mipmap.eye_ture);
                    } else {
                        iv_eyeBtnTwo.setSelected(false);
                        et_repeatpassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        iv_eyeBtnTwo.setImageResource(R.mipmap.eye_false);
                    }
                    et_repeatpassword.setText(et_repeatpassword.getText().toString());
                    Editable ea = et_repeatpassword.getText();
                    et_repeatpassword.setSelection(ea.length());
                }
                break;
        }
    }

    /**
     * This override is required by BaseActivity and does nothing on this screen.
     */
    @Override
    public void onConnected(BluetoothSocket socket, int taskType) {

    }

}
