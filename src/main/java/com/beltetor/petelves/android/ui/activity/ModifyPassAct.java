/*
 * Change-password screen: it masks the stored phone number, darkens the underline of whichever
 * field has focus, and toggles each field between masked and plain text with an eye button. The
 * submit button checks the three fields in order and stops at the first failure with a toast. If
 * all pass, a confirm dialog's left button calls isSettingPass, which sends old, new and confirm
 * values and closes the screen on an accepted status.
 */
package com.beltetor.petelves.android.ui.activity;

import android.bluetooth.BluetoothSocket;
import android.graphics.Color;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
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
import com.beltetor.petelves.android.utils.AppManager;
import com.beltetor.petelves.android.utils.CustomToast;
import com.beltetor.petelves.android.utils.StringUtils;
import com.beltetor.petelves.android.utils.SystemUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModifyPassAct extends BaseActivity {

    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;
    @BindView(R.id.tv_act_title)
    TextView tv_act_title;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.et_pass1)
    EditText et_pass1;
    @BindView(R.id.et_pass2)
    EditText et_pass2;
    @BindView(R.id.et_pass3)
    EditText et_pass3;
    @BindView(R.id.iv_eyeBtn1)
    ImageView iv_eyeBtn1;
    @BindView(R.id.iv_eyeBtn2)
    ImageView iv_eyeBtn2;
    @BindView(R.id.iv_eyeBtn3)
    ImageView iv_eyeBtn3;
    @BindView(R.id.v_border1)
    View v_border1;
    @BindView(R.id.v_border2)
    View v_border2;
    @BindView(R.id.v_border3)
    View v_border3;


    @Override
    protected int initRootView() {
        return R.layout.lay_modify_pass;
    }

    @Override
    public void onConnected(BluetoothSocket socket, int taskType) {

    }

    @Override
    protected void initTitle() {
        tv_act_title.setText("修改密码");
    }

    @Override
    protected void initViews() {
        if (!StringUtils.isEmpty(PreferencesUtils.getU_PHONE())) {
            // Spaces are stripped, then any eleven-digit run keeps its first three and last four
            // digits; e.g. 12345678901 becomes 123 **** 8901. A value without such a run is shown
            // unchanged.
            String phone = PreferencesUtils.getU_PHONE().replaceAll(" ", "")
                    .replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1 **** $2");
            tv_phone.setText(phone);
        }
        // Each field has its own underline view: dark grey while focused, light grey otherwise.
        et_pass1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    v_border1.setBackgroundColor(Color.parseColor("#666666"));
                } else {
                    v_border1.setBackgroundColor(Color.parseColor("#E9E9E9"));
                }
            }
        });
        et_pass2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    v_border2.setBackgroundColor(Color.parseColor("#666666"));
                } else {
                    v_border2.setBackgroundColor(Color.parseColor("#E9E9E9"));
                }
            }
        });
        et_pass3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    v_border3.setBackgroundColor(Color.parseColor("#666666"));
                } else {
                    v_border3.setBackgroundColor(Color.parseColor("#E9E9E9"));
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
     * The three values are sent exactly as typed. With no network nothing is sent and no message
     * is shown. On a response, the screen closes only if interfaceState accepts the status; there
     * is no toast of its own for success.
     */
    public void isSettingPass() {
        if (SystemUtil.isNetworkConnect(ModifyPassAct.this)) {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("pwd", et_pass1.getText().toString());
            params.put("new_pwd", et_pass2.getText().toString());
            params.put("confirm_pwd", et_pass3.getText().toString());
            RetrofitManager.createService(UserApiService.class)
                    .putPassSetting(
                            PreferencesUtils.getU_KEY(),
                            params
                    )//请求服务器，数据获取成功回传到下面观察者
                    .onErrorResumeNext(new HttpResultFunc())
                    .compose(TransformUtils.<Null>defaultSchedulers())
                    .compose(this.<Null>bindToLifecycle())
                    .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<Null>() {
                        @Override
                        public void onNext(Null bean) {
                            if (BaseApplication.getInstance().interfaceState(ModifyPassAct.this, bean.getStatus(), bean.getMsg())) {
                                AppManager.getInstance().finishActivity(ModifyPassAct.class);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            CustomToast.INSTANCE.showToast(ModifyPassAct.this, "密码修改失败，请重试");
                        }
                    }, this, getString(R.string.web_loading_singin), true));
        }
    }

    @OnClick({R.id.iv_backBtn, R.id.tv_regBtn, R.id.iv_eyeBtn1, R.id.iv_eyeBtn2, R.id.iv_eyeBtn3})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_backBtn://返回
                AppManager.getInstance().finishActivity(ModifyPassAct.class);
                break;
            case R.id.tv_regBtn:
                // The checks run in this order, and each failure shows its toast and breaks out of
                // the switch before the dialog.
                if (StringUtils.isEmpty(et_pass1.getText().toString())) {
                    CustomToast.INSTANCE.showToast(ModifyPassAct.this, "请输入旧密码");
                    break;
                }
                if (StringUtils.isEmpty(et_pass2.getText().toString())) {
                    CustomToast.INSTANCE.showToast(ModifyPassAct.this, "请输入新密码");
                    break;
                }
                if (StringUtils.isEmpty(et_pass3.getText().toString())) {
                    CustomToast.INSTANCE.showToast(ModifyPassAct.this, "请输入再次确认新密码");
                    break;
                }

                if (!et_pass2.getText().toString().equals(et_pass3.getText().toString())) {
                    CustomToast.INSTANCE.showToast(ModifyPassAct.this, "两次密码不一致");
                    break;
                }
                // By this point the new and confirm entries are equal, so checking the confirm
                // length covers the new password; e.g. a 5-character entry is refused. Only the
                // lower bound is checked here.
                if (et_pass3.getText().toString().length() < 6) {
                    CustomToast.INSTANCE.showToast(ModifyPassAct.this, "密码长度必须是（6-20位）");
                    break;
                }

                // Only the left button starts the request; the right button's handler does
                // nothing.
                DialogUtils.getInstance().showToastDialog(ModifyPassAct.this, "确定修改密码吗?", new DialogUtils.DialogTwoBtnClickListener() {
                    @Override
                    public void OnLeftBtnClick(List<String> dataList) {
                        isSettingPass();
                    }

                    @Override
                    public void OnRightBtnClick(List<String> dataList) {
                    }
                });
                break;
            case R.id.iv_eyeBtn1:
                // The toggle works only when the field has text; the eye's selected state records
                // whether the text is shown plainly.
                if (!StringUtils.isEmpty(et_pass1.getText().toString())) {
                    if (!iv_eyeBtn1.isSelected()) {
                        iv_eyeBtn1.setSelected(true);
                        et_pass1.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        iv_eyeBtn1.setImageResource(R.mipmap.eye_ture);
                    } else {
                        iv_eyeBtn1.setSelected(false);
                        et_pass1.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        iv_eyeBtn1.setImageResource(R.mipmap.eye_false);
                    }
                    // setText moves the caret to the start, so setSelection puts it back at the
                    // end of the text.
                    et_pass1.setText(et_pass1.getText().toString());
                    et_pass1.setSelection(et_pass1.getText().length());
                }
                break;
            case R.id.iv_eyeBtn2:
                // Same toggle as the first eye button, applied to the new-password field.
                if (!StringUtils.isEmpty(et_pass2.getText().toString())) {
                    if (!iv_eyeBtn2.isSelected()) {
                        iv_eyeBtn2.setSelected(true);
                        et_pass2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        iv_eyeBtn2.setImageResource(R.mipmap.eye_ture);
                    } else {
                        iv_eyeBtn2.setSelected(false);
                        et_pass2.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        iv_eyeBtn2.setImageResource(R.mipmap.eye_false);
                    }
                    et_pass2.setText(et_pass2.getText().toString());
                    et_pass2.setSelection(et_pass2.getText().length());
                }
                break;
            case R.id.iv_eyeBtn3:
                // Same toggle as the first eye button, applied to the confirm field.
                if (!StringUtils.isEmpty(et_pass3.getText().toString())) {
                    if (!iv_eyeBtn3.isSelected()) {
                        iv_eyeBtn3.setSelected(true);
                        et_pass3.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        iv_eyeBtn3.setImageResource(R.mipmap.eye_ture);
                    } else {
                        iv_eyeBtn3.setSelected(false);
                        et_pass3.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        iv_eyeBtn3.setImageResource(R.mipmap.eye_false);
                    }
                    et_pass3.setText(et_pass3.getText().toString());
                    et_pass3.setSelection(et_pass3.getText().length());
                }
                break;
            default:
                break;
        }
    }

}
