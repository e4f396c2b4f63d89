/*
 * Shows the phone-and-password sign-in screen. initViews pre-fills the phone field from the stored
 * phone, sizes the banner image to the window, and adds focus listeners that recolor each field's
 * underline, while a TextWatcher keeps the clear button visible only while the phone field has
 * text. Every tap on the five bound controls reaches onClick, which opens the forgot-password,
 * register or privacy screen, empties the phone field, or runs the sign-in checks in a fixed order
 * before calling goToLogin. The @BindView fields are filled by LoginInAct_ViewBinding, so they
 * must not be read before that binding exists.
 */
package com.beltetor.petelves.android.ui.activity;

import android.bluetooth.BluetoothSocket;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.base.BaseActivity;
import com.beltetor.petelves.android.db.PreferencesUtils;
import com.beltetor.petelves.android.utils.AccountValidatorUtil;
import com.beltetor.petelves.android.utils.AppManager;
import com.beltetor.petelves.android.utils.CustomToast;
import com.beltetor.petelves.android.utils.DensityUtil;
import com.beltetor.petelves.android.utils.PhoneNumberEditText;
import com.beltetor.petelves.android.utils.StringUtils;

/**
 * 登录
 */
public class LoginInAct extends BaseActivity {

    /**
     * Banner image whose height and width initViews recomputes from the window width.
     */
    @BindView(R.id.iv_imgPic)
    ImageView iv_imgPic;
    @BindView(R.id.et_phone)
    PhoneNumberEditText et_phone;
    @BindView(R.id.et_password)
    EditText et_password;
    /**
     * Underline views below the phone and password fields; the focus listeners change only their
     * background color to mark the focused field.
     */
    @BindView(R.id.v_borderOne)
    View v_borderOne;
    @BindView(R.id.v_borderTwo)
    View v_borderTwo;
    @BindView(R.id.tv_registerBtn)
    TextView tv_registerBtn;
    @BindView(R.id.tv_forgetpasswordBtn)
    TextView tv_forgetpasswordBtn;
    @BindView(R.id.tv_singinBtn)
    TextView tv_singinBtn;
    @BindView(R.id.iv_clearBtn)
    ImageView iv_clearBtn;
    @BindView(R.id.tv_btn)
    TextView tv_btn;
    /**
     * Agreement checkbox; sign-in is refused until it is checked.
     */
    @BindView(R.id.rb_Btn)
    CheckBox rb_Btn;

    @Override
    protected int initRootView() {
        return R.layout.lay_login_in;
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initViews() {
        // The stored phone is written before the TextWatcher is attached at the next step, so the
        // watcher does not run for it and the clear button's visibility has to be set here by
        // hand.
        if (!StringUtils.isEmpty(PreferencesUtils.getU_PHONE())) {
            iv_clearBtn.setVisibility(View.VISIBLE);
            et_phone.setText(PreferencesUtils.getU_PHONE());
        } else {
            iv_clearBtn.setVisibility(View.GONE);
        }
        et_phone.addTextChangedListener(textWatch);

        ViewGroup.LayoutParams layoutParams = iv_imgPic.getLayoutParams();
        // Keeps a 1.8:1 ratio from the window width, truncated by the int cast; for a 1080 px wide
        // window the image becomes 1080 by 600.
        layoutParams.height = (int) (DensityUtil.getWindowWidth(this) / 1.8);
        layoutParams.width = DensityUtil.getWindowWidth(this);
        iv_imgPic.setLayoutParams(layoutParams);
        // Each field's focus listener swaps only its own underline between two fixed colors, one
        // while focused and one otherwise.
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
        et_password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    v_borderTwo.setBackgroundColor(Color.parseColor("#666666"));
                } else {
                    v_borderTwo.setBackgroundColor(Color.parseColor("#E9E9E9"));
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
     * Attached to et_phone only; it reads et_phone directly rather than the Editable argument.
     */
    private TextWatcher textWatch = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {
        }

        public void afterTextChanged(Editable ss) {
            // A length of at least one shows the clear button, so emptying the field, including
            // through the clear button's own setText(""), hides it again.
            if (et_phone.getEditableText().length() >= 1) {
                iv_clearBtn.setVisibility(View.VISIBLE);
            } else {
                iv_clearBtn.setVisibility(View.GONE);
            }
        }
    };

    @Override
    @OnClick({R.id.iv_clearBtn, R.id.tv_btn, R.id.tv_singinBtn, R.id.tv_registerBtn, R.id.tv_forgetpasswordBtn})
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tv_forgetpasswordBtn:
                AppManager.getInstance().jumpActivity(this, ForgetPasswordAct.class, null);
                getBuryingPoint("登录-忘记密码");
                break;
            case R.id.tv_registerBtn:
                AppManager.getInstance().jumpActivity(this, RegisterAct.class, null);
                getBuryingPoint("登录-注册");
                break;
            case R.id.iv_clearBtn:
                et_phone.setText("");
                break;
            case R.id.tv_btn:
                // The privacy page takes its title from the button's own text, so changing that
                // text also changes the opened page's title.
                Bundle mBundle = new Bundle();
                mBundle.putString("title", tv_btn.getText().toString());
                mBundle.putString("url", "http://docs.shop-app.example/privacy.html");
                AppManager.getInstance().jumpActivity(this, OperationManualAct.class, mBundle);
                getBuryingPoint("登录-隐私协议");
                break;
            case R.id.tv_singinBtn:
                // Sign-in checks run in this order and stop at the first failure with one toast:
                // empty phone, empty password, invalid mobile number, unchecked agreement.
                // Emptiness is judged on et_phone.getText(), while the format check and the login
                // call use getPhoneNumberText().
                if (StringUtils.isEmpty(et_phone.getText().toString())) {
                    CustomToast.INSTANCE.showToast(this, "请输入手机号");
                } else {
                    if (StringUtils.isEmpty(et_password.getText().toString())) {
                        CustomToast.INSTANCE.showToast(this, "请输入密码");
                    } else {
                        if (!AccountValidatorUtil.isMobile(et_phone.getPhoneNumberText())) {
                            CustomToast.INSTANCE.showToast(this, "手机号格式不正确");
                        } else {
                            if (!rb_Btn.isChecked()) {
                                CustomToast.INSTANCE.showToast(this, "请勾选“阅读并同意《宠店管家用户协议和隐私政策》”");
                            } else {
                                // The same getPhoneNumberText() value that passed isMobile is what
                                // goToLogin receives, alongside the password text as typed.
                                goToLogin(this, et_phone.getPhoneNumberText(), et_password.getText().toString());
                                getBuryingPoint("登录");
                            }
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onConnected(BluetoothSocket socket, int taskType) {

    }
}
