/*
 * Edits one text value, prefilled from the launch extras, and submits it to the server as the
 * business name. initTitle and initViews read the page title and the initial content from the
 * extras. The save button in the title bar checks the input and calls updateShopName. That method
 * sends the request and, when the server reports success, stores the new name locally and closes
 * the page.
 */
package com.beltetor.petelves.android.ui.activity;

import android.bluetooth.BluetoothSocket;
import android.os.Bundle;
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
import com.beltetor.petelves.android.ui.entity.NullData;
import com.beltetor.petelves.android.utils.AppManager;
import com.beltetor.petelves.android.utils.CustomToast;
import com.beltetor.petelves.android.utils.StringUtils;
import com.beltetor.petelves.android.utils.SystemUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * =============================================
 * Describe：打印页面修改信息
 * =============================================
 */
public class SetModifyNameAct extends BaseActivity {

    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;
    @BindView(R.id.tv_act_title)
    TextView tv_act_title;
    @BindView(R.id.tv_act_btn)
    TextView tv_act_btn;
    @BindView(R.id.et_setcontent)
    EditText et_setcontent;
    
    /**
     * Launch extras. The page expects "title" and optionally "content" in them, and both are read
     * from here.
     */
    Bundle bundle;
    
    @Override
    public void onConnected(BluetoothSocket socket, int taskType) {
        
    }

    @Override
    protected int initRootView() {
        return R.layout.lay_set_modify_name;
    }

    @Override
    protected void initTitle() {
        bundle = getIntent().getExtras();
        tv_act_title.setText(bundle.getString("title"));
        // The title bar's action button is shown here to act as the save button.
        tv_act_btn.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initViews() {
        // Prefills the existing content and puts the cursor at the end of it.
        if (!StringUtils.isEmpty(bundle.getString("content"))) {
            et_setcontent.setText(bundle.getString("content"));
            et_setcontent.setSelection(et_setcontent.getText().length());
        } else {
            et_setcontent.setText("");
        }
    }

    @Override
    protected void initData() {

    }
    
    /**
     * 店铺信息-修改
     *
     * @param shopName
     */
    public void updateShopName(final String shopName) {
        // Without a network connection the method returns silently: it sends no request and shows
        // no message.
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, Object> params = new HashMap<>();
            // The stored user id is sent as business_id along with the new name, and the stored
            // key goes as a separate argument.
            params.put("business_id", PreferencesUtils.getU_Id());
            params.put("name", shopName);
            // HttpResultFunc maps errors, the default schedulers run the work, and bindToLifecycle
            // ties the subscription to this activity so it ends with the page. The progress
            // subscriber shows the loading text while the request runs.
            RetrofitManager.createService(UserApiService.class).putPerfectContent(PreferencesUtils.getU_KEY(), params)
                    .onErrorResumeNext(new HttpResultFunc())
                    .compose(TransformUtils.defaultSchedulers())
                    .compose(this.bindToLifecycle())
                    .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<NullData>() {
                        @Override
                        public void onNext(final NullData bean) {
                            // The server message is shown before the status check, so it appears
                            // for both accepted and rejected updates.
                            CustomToast.INSTANCE.showToast(SetModifyNameAct.this, bean.getMsg());
                            // The name is saved under the "name" preference and the page closed
                            // only when interfaceState accepts the status; otherwise the user
                            // stays here to try again.
                            if (BaseApplication.getInstance().interfaceState(SetModifyNameAct.this, bean.getStatus(), bean.getMsg())) {
                                PreferencesUtils.put(SetModifyNameAct.this, "name", shopName);
                                AppManager.getInstance().finishActivity(SetModifyNameAct.class);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Request or mapping failures show a fixed retry message and leave the
                            // page open.
                            CustomToast.INSTANCE.showToast(SetModifyNameAct.this, "提交失败，请重试");
                        }
                    }, SetModifyNameAct.this, getString(R.string.web_loading_request), false));
        }
    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.iv_backBtn, R.id.tv_act_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_backBtn://返回
                AppManager.getInstance().finishActivity(SetModifyNameAct.class);
                break;
            case R.id.tv_act_btn://保存
                // Empty input shows a prompt instead of submitting. Otherwise the text is sent
                // exactly as typed, with no trimming.
                if (StringUtils.isEmpty(et_setcontent.getText().toString())) {
                    CustomToast.INSTANCE.showToast(SetModifyNameAct.this, "请输入内容");
                } else {
                    updateShopName(et_setcontent.getText().toString());
                }
                break;
        }
    }
}
