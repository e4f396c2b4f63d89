/*
 * Screen for resetting a forgotten password with a phone number, an SMS code and a new password.
 * The binding class routes clicks on the back, code, submit and eye views to onClick. The code
 * button checks the phone number, starts a 60-second countdown and asks for a code of type "find".
 * The submit button checks every field and then calls retrievePassword, which posts the reset and
 * closes the screen once interfaceState accepts the response. Focus changes on the three inputs
 * recolour their underline views.
 */
package com.beltetor.petelves.android.ui.activity;

import android.bluetooth.BluetoothSocket;
import android.graphics.Color;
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
import com.beltetor.petelves.android.http.RetrofitManager;
import com.beltetor.petelves.android.http.SubscriberOnNextListener;
import com.beltetor.petelves.android.http.api.UserApiService;
import com.beltetor.petelves.android.http.subscriber.ProgressSubscriber;
import com.beltetor.petelves.android.http.transformers.HttpResultFunc;
import com.beltetor.petelves.android.http.transformers.TransformUtils;
import com.beltetor.petelves.android.ui.entity.Null;
import com.beltetor.petelves.android.utils.AccountValidatorUtil;
import com.beltetor.petelves.android.utils.AppManager;
import com.beltetor.petelves.android.utils.CountDownTimerUtils;
import com.beltetor.petelves.android.utils.CustomToast;
import com.beltetor.petelves.android.utils.PhoneNumberEditText;
import com.beltetor.petelves.android.utils.StringUtils;
import com.beltetor.petelves.android.utils.SystemUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 忘记密码
 *
 */
public class ForgetPasswordAct extends BaseActivity {




    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;
    @BindView(R.id.tv_act_title)
    TextView tv_act_title;
    @BindView(R.id.v_view)
    View v_view;
    @BindView(R.id.tv_codeBtn)
    TextView tv_codeBtn;
    @BindView(R.id.et_phone)
    PhoneNumberEditText et_phone;
    @BindView(R.id.v_borderOne)
    View v_borderOne;
    @BindView(R.id.v_borderTwo)
    View v_borderTwo;
    @BindView(R.id.v_borderThree)
    View v_borderThree;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.tv_regBtn)
    TextView tv_regBtn;
    @BindView(R.id.iv_eyeBtnOne)
    ImageView iv_eyeBtnOne;

    @Override
    protected int initRootView() {
        // Layout whose view ids the @BindView fields are looked up in.
        return R.layout.lay_forget_password;
    }

    @Override
    protected void initTitle() {

        // Hides v_view in the shared title area for this screen.
        v_view.setVisibility(View.GONE);

        tv_act_title.setText("忘记密码");
    }

    @Override
    protected void initViews() {

        // Each input darkens its own underline view while focused and turns it light grey again
        // when focus leaves: et_phone pairs with v_borderOne, et_code with v_borderTwo,
        // et_password with v_borderThree.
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
    }

    @Override
    protected void initData() {

    }



    /***
     * 找回操作
     *
     */
    public void retrievePassword() {
        // No request is built or sent when SystemUtil reports no network connection.
        if (!SystemUtil.isNetworkConnect(ForgetPasswordAct.this)) {
            return;
        }
        // type "find" marks this as a reset and matches the type passed to getCode; phone uses
        // getPhoneNumberText, the same value that onClick checked with isMobile.
        Map<String, Object> params = new HashMap<>();
        params.put("type", "find");
        params.put("phone", et_phone.getPhoneNumberText());
        params.put("code", et_code.getText().toString());
        params.put("new_pwd", et_password.getText().toString());


        // HttpResultFunc handles stream errors, defaultSchedulers sets the threads, and
        // bindToLifecycle ends the subscription with the activity's lifecycle, so no callback
        // arrives after that. ProgressSubscriber shows the web_loading_singin text while the call
        // runs.
        RetrofitManager.createService(UserApiService.class)
                .postForgetPassword(PreferencesUtils.getU_KEY(), params)
                .onErrorResumeNext(new HttpResultFunc<>())
                .compose(TransformUtils.defaultSchedulers())
                .compose(bindToLifecycle())
                .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<Null>() {
                    @Override
                    public void onNext(Null bean) {
                        // Only a status that interfaceState accepts shows the server's message and
                        // closes the screen; any other status is left to interfaceState to handle.
                        if (BaseApplication.getInstance().interfaceState(ForgetPasswordAct.this, bean.getStatus(), bean.getMsg())) {
                            CustomToast.INSTANCE.showToast(ForgetPasswordAct.this, bean.getMsg());
                            AppManager.getInstance().finishActivity(ForgetPasswordAct.class);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error in the stream shows a fixed failure toast, and the screen
                        // stays open so the user can try again.
                        CustomToast.INSTANCE.showToast(ForgetPasswordAct.this, "账号找回失败，请重试");
                    }
                }, this, getString(R.string.web_loading_singin), true));

    }

    @Override
    public void onConnected(BluetoothSocket socket, int taskType) {

    }

    @Override
    protected void initListener() {

    }

    /**
     * These ids must match the views the binding class attaches listeners to; the switch below
     * picks the action by the clicked view's id.
     */
    @Override
    @OnClick({R.id.tv_codeBtn,R.id.iv_backBtn,R.id.tv_regBtn,R.id.iv_eyeBtnOne})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_codeBtn:

                // Emptiness is checked on the raw field text, but the format check uses
                // getPhoneNumberText.
                if (StringUtils.isEmpty(et_phone.getText().toString())) {
                    CustomToast.INSTANCE.showToast(ForgetPasswordAct.this, "请输入手机号");
                } else if (!AccountValidatorUtil.isMobile(et_phone.getPhoneNumberText())) {
                    CustomToast.INSTANCE.showToast(ForgetPasswordAct.this, "手机号格式不正确");
                } else {

                    // 60000 ms in 1000 ms steps drives tv_codeBtn for 60 ticks with the "后发送"
                    // suffix. The timer starts before getCode, so the button counts down even if
                    // the request fails.
                    CountDownTimerUtils mCountDownTimerUtils = new CountDownTimerUtils(this, "后发送", tv_codeBtn, 60000L, 1000L, 0);
                    mCountDownTimerUtils.start();

                    getCode(et_phone.getPhoneNumberText(), "find");

                    //登录-忘记密码-发送验证码
                    getBuryingPoint("登录-忘记密码-发送验证码");
                }
                break;

            case R.id.iv_backBtn:
                AppManager.getInstance().finishActivity(ForgetPasswordAct.class);
                break;

            case R.id.tv_regBtn:

                // Checks run in this order: phone, code and password present, then phone format,
                // then password length. Only the first failure shows a toast; with both phone and
                // code empty, only "请输入手机号" appears.
                if (StringUtils.isEmpty(et_phone.getText().toString())) {
                    CustomToast.INSTANCE.showToast(ForgetPasswordAct.this, "请输入手机号");
                } else if (StringUtils.isEmpty(et_code.getText().toString())) {
                    CustomToast.INSTANCE.showToast(ForgetPasswordAct.this, "请输入短信验证码");
                } else if (StringUtils.isEmpty(et_password.getText().toString())) {
                    CustomToast.INSTANCE.showToast(ForgetPasswordAct.this, "请输入新密码");
                } else if (!AccountValidatorUtil.isMobile(et_phone.getPhoneNumberText())) {
                    CustomToast.INSTANCE.showToast(ForgetPasswordAct.this, "手机号格式不正确");
                } else {
                    Log.e("TAG","length==="+et_password.getText().toString().length());
                    // A 5-character password shows the length toast; 6 or more characters goes on
                    // to retrievePassword.
                    if ( et_password.getText().toString().length()<6) {
                        CustomToast.INSTANCE.showToast(ForgetPasswordAct.this, "新密码长度必须是（6-20位）");
                    } else {

                        retrievePassword();


                    }
                }
                break;

            case R.id.iv_eyeBtnOne:
                // Clicking the eye does nothing while the password is empty. The eye's selected
                // state records visibility: unselected switches to plain text, selected switches
                // back to masked.
                if (!StringUtils.isEmpty(et_password.getText().toString())){
                    if (!iv_eyeBtnOne.isSelected()) {
                        iv_eyeBtnOne.setSelected(true);
                        et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//设置EditText文本为可见的
                        iv_eyeBtnOne.setImageResource(R.mipmap.eye_ture);
                    }else {
                        iv_eyeBtnOne.setSelected(false);
                        et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());//设置EditText文本为隐藏的
                        iv_eyeBtnOne.setImageResource(R.mipmap.eye_false);
                    }
                    // Setting the same text again after changing the transformation, then calling
                    // setSelection with the text length, leaves the cursor after the last
                    // character.
                    et_password.setText(et_password.getText().toString());
                    et_password.setSelection(et_password.getText().length());//将光标追踪到内容的最后

                }
                break;

        }
    }
}
