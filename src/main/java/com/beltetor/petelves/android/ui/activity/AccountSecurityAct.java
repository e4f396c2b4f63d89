/*
 * Shows whether a phone number is bound to the account and sends taps to the phone-binding,
 * password, mailbox or back actions. The phone row is filled in onResume instead of initData, so
 * returning from another screen shows the current stored value. The phone and password screens
 * open only when BaseApplication.isSignIn returns true. Their tap labels are sent to
 * getBuryingPoint either way.
 */
package com.beltetor.petelves.android.ui.activity;

import android.bluetooth.BluetoothSocket;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.base.BaseActivity;
import com.beltetor.petelves.android.base.BaseApplication;
import com.beltetor.petelves.android.db.PreferencesUtils;
import com.beltetor.petelves.android.utils.AppManager;
import com.beltetor.petelves.android.utils.StringUtils;

public class AccountSecurityAct extends BaseActivity {


    @BindView(R.id.iv_backBtn) ImageView iv_backBtn;
    @BindView(R.id.tv_act_title) TextView tv_act_title;
    @BindView(R.id.tv_bindPhoneBtn) TextView tv_bindPhoneBtn;
    @BindView(R.id.tv_bindPhone) TextView tv_bindPhone;
    @BindView(R.id.ll_modifyPass) LinearLayout ll_modifyPass;
    @BindView(R.id.tv_mailboxBtn) TextView tv_mailboxBtn;


    @Override
    public void onConnected(BluetoothSocket socket, int taskType) {

    }

    @Override
    protected int initRootView() {
        return R.layout.lay_account_security;
    }

    @Override
    protected void initTitle() {
        tv_act_title.setText("账户与安全");
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        // The stored phone is read from PreferencesUtils on every resume. A non-empty value gives
        // a grey bound label and a masked number. An empty value gives a blue bind label and
        // dashes.
        super.onResume();
        if(!StringUtils.isEmpty(PreferencesUtils.getU_PHONE())){
            tv_bindPhoneBtn.setText("已绑定");
            tv_bindPhoneBtn.setTextColor(Color.parseColor("#999999"));
            // Spaces are removed first, then the middle four digits of an 11-digit run are masked.
            // For example, "123 4567 8901" becomes "12345678901", then "123 **** 8901". A value
            // with fewer than 11 consecutive digits is shown unmasked.
            String phoneNum=PreferencesUtils.getU_PHONE().replaceAll(" ", "")
                    .replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1 **** $2");
            tv_bindPhone.setText(phoneNum);
        }else{
            tv_bindPhoneBtn.setText("+绑定");
            tv_bindPhoneBtn.setTextColor(Color.parseColor("#3B91F7"));
            tv_bindPhone.setText("-----");
        }
    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.tv_bindPhoneBtn, R.id.ll_modifyPass, R.id.iv_backBtn, R.id.tv_mailboxBtn})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_bindPhoneBtn:
                // The jump happens only when signed in, but the label below is recorded whether or
                // not it did.
                if(BaseApplication.isSignIn(this)){
                    AppManager.getInstance().jumpActivity(this, ModifyPhoneAct.class,null);
                }
                getBuryingPoint("设置-账户与安全-绑定手机号");
                break;
            case R.id.ll_modifyPass:
                if(BaseApplication.isSignIn(this)){
                    AppManager.getInstance().jumpActivity(this, ModifyPassAct.class,null);
                }
                getBuryingPoint("设置-账户与安全-修改密码");
                break;
            case R.id.tv_mailboxBtn:
                // Unlike the two cases above, this opens BindMailboxAct with no sign-in check and
                // records no label.
                AppManager.getInstance().jumpActivity(this, BindMailboxAct.class,null);
                break;
            case R.id.iv_backBtn:
                AppManager.getInstance().finishActivity(AccountSecurityAct.class);
                break;
        }
    }
}
