/*
 * Lets the user change the phone number held by the server and in local preferences, using a form
 * with the current number, an SMS code and the new number. initViews ties each input's focus to
 * the colour of the border line under it, and one onClick handles the back, send-code and submit
 * buttons. Sending a code starts a countdown on the code button and posts the current number;
 * submitting validates every field, asks for confirmation, then posts both numbers and the code.
 * Both requests carry the key from PreferencesUtils.getU_KEY and are sent only when SystemUtil
 * reports a network connection.
 */
package com.beltetor.petelves.android.ui.activity;

import android.bluetooth.BluetoothSocket;
import android.graphics.Color;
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
import com.beltetor.petelves.android.ui.entity.Null;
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
 * 修改手机号
 *
 */

public class ModifyPhoneAct extends BaseActivity {
    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;
    @BindView(R.id.tv_act_title)
    TextView tv_act_title;
    @BindView(R.id.tv_codeBtn)
    TextView tv_codeBtn;
    /**
     * getText is used only for emptiness checks; getPhoneNumberText supplies the value for format
     * checks and request parameters.
     */
    @BindView(R.id.et_phone)
    PhoneNumberEditText et_phone;
    /**
     * Each border line sits under one input and is recoloured by that input's focus listener in
     * initViews.
     */
    @BindView(R.id.v_borderOne)
    View v_borderOne;
    @BindView(R.id.v_borderTwo)
    View v_borderTwo;
    @BindView(R.id.v_borderThree)
    View v_borderThree;
    @BindView(R.id.et_code)
    EditText et_code;
    /**
     * Despite its name, et_password holds the new phone number: it is checked with isMobile and
     * sent as new_phone.
     */
    @BindView(R.id.et_password)
    PhoneNumberEditText et_password;
    @BindView(R.id.tv_regBtn)
    TextView tv_regBtn;

    @Override
    protected int initRootView() {
        return R.layout.lay_modify_phone;
    }

    @Override
    protected void initTitle() {
        tv_act_title.setText("修改手机号");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViews() {
        // Gaining focus turns the matching border dark grey (#666666) and losing it restores light
        // grey (#E9E9E9); the three listeners differ only in which input and border they pair.
        et_phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus)
                    v_borderOne.setBackgroundColor(Color.parseColor("#666666"));
                else
                    v_borderOne.setBackgroundColor(Color.parseColor("#E9E9E9"));
            }
        });
        et_code.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus)
                    v_borderTwo.setBackgroundColor(Color.parseColor("#666666"));
                else
                    v_borderTwo.setBackgroundColor(Color.parseColor("#E9E9E9"));
            }
        });
        et_password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus)
                    v_borderThree.setBackgroundColor(Color.parseColor("#666666"));
                else
                    v_borderThree.setBackgroundColor(Color.parseColor("#E9E9E9"));
            }
        });
    }

    @Override
    protected void initListener() {

    }

    /**
     * The ids listed here match those the binding class wires to this method, and the switch picks
     * the action from the clicked view's id.
     */
    @OnClick({R.id.iv_backBtn, R.id.tv_codeBtn, R.id.tv_regBtn})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_backBtn:
                AppManager.getInstance().finishActivity(ModifyPhoneAct.class);
                break;
            case R.id.tv_codeBtn:
                // Both checks must pass before a code is requested: emptiness on the raw text,
                // then format on getPhoneNumberText.
                if (StringUtils.isEmpty(et_phone.getText().toString()))
                    CustomToast.INSTANCE.showToast(ModifyPhoneAct.this, "请输入手机号");
                else if (!AccountValidatorUtil.isMobile(et_phone.getPhoneNumberText()))
                    CustomToast.INSTANCE.showToast(ModifyPhoneAct.this, "手机号格式不正确");
                else {
                    // The countdown starts before getCode is called, so it runs even when getCode
                    // sends nothing because no connection is reported.
                    CountDownTimerUtils mCountDownTimerUtils = new CountDownTimerUtils(ModifyPhoneAct.this,
                            "后发送", tv_codeBtn, 60000, 1000,0);
                    mCountDownTimerUtils.start();
                    getCode();
                }
                break;
            case R.id.tv_regBtn:
                // Checks stop at the first failure, in this order: current number empty, code
                // empty, current number format, new number format; the new number gets only the
                // isMobile check.
                if (StringUtils.isEmpty(et_phone.getText().toString()))
                    CustomToast.INSTANCE.showToast(ModifyPhoneAct.this, "请输入手机号");
                else if (StringUtils.isEmpty(et_code.getText().toString()))
                    CustomToast.INSTANCE.showToast(ModifyPhoneAct.this, "请输入短信验证码");
                else if (!AccountValidatorUtil.isMobile(et_phone.getPhoneNumberText()))
                    CustomToast.INSTANCE.showToast(ModifyPhoneAct.this, "原手机号格式不正确");
                else if (!AccountValidatorUtil.isMobile(et_password.getPhoneNumberText()))
                    CustomToast.INSTANCE.showToast(ModifyPhoneAct.this, "新手机号格式不正确");
                else {
                    // Nothing is sent until the user confirms: the left button calls
                    // isSettingPhone, while the right button's handler does nothing.
                    DialogUtils.getInstance().showToastDialog(ModifyPhoneAct.this,
                            "确定修改手机号吗?", new DialogUtils.DialogTwoBtnClickListener() {
                                @Override
                                public void OnLeftBtnClick(List<String> dataList) {
                                    isSettingPhone();
                                }

                                @Override
                                public void OnRightBtnClick(List<String> dataList) {
                                }
                            });
                }
                break;
        }
    }

    /**
     * Posts the number from et_phone to request an SMS code; with no connection reported, the
     * method returns without sending or showing anything.
     */
    public void getCode() {
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, Object> params = new HashMap<>();
            params.put("phone", et_phone.getPhoneNumberText());
            // Errors are routed through HttpResultFunc, TransformUtils sets the threads, and
            // bindToLifecycle ties the subscription to this activity's lifecycle.
            RetrofitManager.createService(UserApiService.class).getSettingCode(PreferencesUtils.getU_KEY(), params)
                    .onErrorResumeNext(new HttpResultFunc<Null>())
                    .compose(TransformUtils.<Null>defaultSchedulers())
                    .compose(this.<Null>bindToLifecycle())
                    .subscribe(new ProgressSubscriber<Null>(new SubscriberOnNextListener<Null>() {
                        @Override
                        public void onNext(Null bean) {
                            // The "sent" toast appears only when interfaceState returns true for
                            // the response's status and message.
                            if (BaseApplication.getInstance().interfaceState(ModifyPhoneAct.this,
                                    bean.getStatus(), bean.getMsg())) {
                                CustomToast.INSTANCE.showToast(ModifyPhoneAct.this, "已发送");
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            CustomToast.INSTANCE.showToast(ModifyPhoneAct.this, "获取验证码失败，请重试");
                        }
                    }, ModifyPhoneAct.this, getString(R.string.web_loading_singin), false));
        }
    }

    /**
     * Sends the current number, the new number and the SMS code as phone, new_phone and code.
     */
    public void isSettingPhone() {
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, Object> params = new HashMap<>();
            params.put("phone", et_phone.getPhoneNumberText());
            params.put("new_phone", et_password.getPhoneNumberText());
            params.put("code", et_code.getText().toString());
            RetrofitManager.createService(UserApiService.class).postPhoneSetting(PreferencesUtils.getU_KEY(), params)
                    .onErrorResumeNext(new HttpResultFunc<Null>())
                    .compose(TransformUtils.<Null>defaultSchedulers())
                    .compose(this.<Null>bindToLifecycle())
                    .subscribe(new ProgressSubscriber<Null>(new SubscriberOnNextListener<Null>() {
                        @Override
                        public void onNext(Null bean) {
                            if (BaseApplication.getInstance().interfaceState(ModifyPhoneAct.this,
                                    bean.getStatus(), bean.getMsg())) {
                                // The new number is read again from et_password at this point, not
                                // taken from the request map, and saved under "phone" before the
                                // screen closes.
                                PreferencesUtils.put(ModifyPhoneAct.this, "phone",
                                        et_password.getPhoneNumberText());
                                AppManager.getInstance().finishActivity(ModifyPhoneAct.class);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            CustomToast.INSTANCE.showToast(ModifyPhoneAct.this, "手机号修改失败，请重试");
                        }
                    }, ModifyPhoneAct.this, getString(R.string.web_loading_singin), true));
        }
    }

    @Override
    public void onConnected(BluetoothSocket socket, int taskType) {

    }
}
