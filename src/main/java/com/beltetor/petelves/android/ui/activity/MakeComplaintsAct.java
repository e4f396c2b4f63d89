/*
 * Lets a user submit a free-text complaint. Tapping the submit button rejects empty text, then
 * asks for confirmation, and only the dialog's left button goes on to putData. putData posts the
 * text with the stored user key through UserApiService, shows a loading indicator while the
 * request runs, and on a response that interfaceState accepts, shows the server message and closes
 * the screen. The back button closes the screen through AppManager without sending anything.
 */
package com.beltetor.petelves.android.ui.activity;

import android.bluetooth.BluetoothSocket;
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
import com.beltetor.petelves.android.ui.entity.NullData;
import com.beltetor.petelves.android.utils.AppManager;
import com.beltetor.petelves.android.utils.CustomToast;
import com.beltetor.petelves.android.utils.StringUtils;
import com.beltetor.petelves.android.utils.SystemUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
* 我要吐槽
* */
public class MakeComplaintsAct extends BaseActivity {
    @BindView(R.id.tv_Btn)
    TextView tv_Btn;
    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;
    @BindView(R.id.tv_act_title)
    TextView tv_act_title;
    @BindView(R.id.et_content)
    EditText et_content;

    @Override
    protected int initRootView() {
        return R.layout.lay_make_complaints;
    }

    @Override
    protected void initTitle() {
        tv_act_title.setText("我要吐槽");
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    /**
     * Sends only when SystemUtil.isNetworkConnect reports a connection; the body is a map with the
     * single key content holding the field text unchanged.
     */
    public void putData() {
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, Object> params = new HashMap<>();
            params.put("content", et_content.getText().toString());
            // HttpResultFunc is applied through onErrorResumeNext before the scheduler and
            // lifecycle transforms, and bindToLifecycle ties the subscription to this activity so
            // a response arriving after it ends is not delivered.
            RetrofitManager.createService(UserApiService.class).postBusinessAdvice(PreferencesUtils.getU_KEY(), params).onErrorResumeNext(new HttpResultFunc<NullData>())
                    .compose(TransformUtils.defaultSchedulers()).compose(this.<NullData>bindToLifecycle())
                    .subscribe(new ProgressSubscriber<NullData>(new SubscriberOnNextListener<NullData>() {
                        @Override
                        public void onNext(NullData bean) {
                            // The message toast and closing the screen both happen only when
                            // interfaceState accepts the returned status and message.
                            if (BaseApplication.getInstance().interfaceState(MakeComplaintsAct.this, bean.getStatus(), bean.getMsg())) {
                                CustomToast.INSTANCE.showToast(MakeComplaintsAct.this, bean.getMsg());
                                AppManager.getInstance().finishActivity(MakeComplaintsAct.class);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    }, this, getString(R.string.web_loading), true));
        }
    }

    @Override
    @OnClick({R.id.iv_backBtn, R.id.tv_Btn})
    public void onClick(View v) {
        switch (v.getId()) {
            // Back closes this screen through the same AppManager call used after a successful
            // submit.
            case R.id.iv_backBtn:
                AppManager.getInstance().finishActivity(MakeComplaintsAct.class);
                break;
            case R.id.tv_Btn:
                // Nothing is sent without text; non-empty text needs a confirmation tap before
                // putData runs.
                if (StringUtils.isEmpty(et_content.getText().toString())) {
                    CustomToast.INSTANCE.showToast(this, "请输入吐槽内容");
                } else {
                    // Confirmation is wired to the left button; the right button's handler is
                    // empty, so it sends nothing.
                    DialogUtils.getInstance().showToastDialog(this, "确定要吐槽吗?", new DialogUtils.DialogTwoBtnClickListener() {
                        @Override
                        public void OnLeftBtnClick(List<String> dataList) {
                            putData();
                        }

                        @Override
                        public void OnRightBtnClick(List<String> dataList) {

                        }
                    });
                }
                break;
        }
    }

    @Override
    public void onConnected(BluetoothSocket socket, int taskType) {

    }
}
