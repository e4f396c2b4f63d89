/*
 * Lets the user view and change five notification switches held on the server. On start the first
 * box shows a locally cached flag, then getMessSetInfo fetches the server values and sets all five
 * boxes; every tap on a box posts the state of all five at once. After a successful fetch or post,
 * and when a post fails, the first box's state is written to preferences under is_push_mess, so
 * that cache follows what the screen shows.
 */
package com.beltetor.petelves.android.ui.activity;

import android.bluetooth.BluetoothSocket;
import android.view.View;
import android.widget.CheckBox;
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
import com.beltetor.petelves.android.ui.entity.MessageSetInfo;
import com.beltetor.petelves.android.ui.entity.Null;
import com.beltetor.petelves.android.utils.AppManager;
import com.beltetor.petelves.android.utils.SystemUtil;

import java.util.HashMap;
import java.util.Map;

public class MessageSettingsAct extends BaseActivity {
    @Override
    public void onConnected(BluetoothSocket socket, int taskType) {

    }

    @Override
    protected int initRootView() {
        return R.layout.lay_message_settings;
    }

    @Override
    protected void initTitle() {
        tv_act_title.setText("消息设置");
    }

    @Override
    protected void initViews() {
        // Gives the first box a value before the request returns; the server result overwrites it
        // later.
        cb_btn1.setChecked(PreferencesUtils.getU_PUSH_MESS());//checkbox选择
    }

    @Override
    protected void initData() {
        getMessSetInfo();//获取消息设置
    }

    @Override
    protected void initListener() {

    }

    /**
     * 获取消息设置
     */
    public void getMessSetInfo() {
        // Without a network connection no request is made and the boxes keep what initViews set.
        if (SystemUtil.isNetworkConnect(this)) {
            // The user key from preferences identifies the account, and bindToLifecycle ties the
            // request to this activity's lifecycle through RxLifecycle.
            RetrofitManager.createService(UserApiService.class).getMessageSet(PreferencesUtils.getU_KEY())
                    .onErrorResumeNext(new HttpResultFunc<MessageSetInfo>())
                    .compose(TransformUtils.<MessageSetInfo>defaultSchedulers())
                    .compose(this.<MessageSetInfo>bindToLifecycle())
                    .subscribe(new ProgressSubscriber<MessageSetInfo>(new SubscriberOnNextListener<MessageSetInfo>() {
                        @Override
                        public void onNext(MessageSetInfo bean) {
                            // Boxes are only updated when interfaceState accepts the response's
                            // status and message. Each field maps 1 to checked and any other value
                            // to unchecked, e.g. message_pull 1 and pet_birthday 0 check cb_btn1
                            // and clear cb_btn5.
                            if (BaseApplication.getInstance().interfaceState(MessageSettingsAct.this, bean.getStatus(), bean.getMsg())) {
                                cb_btn1.setChecked(bean.getContent().getMessage_pull() == 1);
                                cb_btn2.setChecked(bean.getContent().getSystem_message() == 1);
                                cb_btn3.setChecked(bean.getContent().getE_commerce() == 1);
                                cb_btn4.setChecked(bean.getContent().getGoods_info() == 1);
                                cb_btn5.setChecked(bean.getContent().getPet_birthday() == 1);
                                // Caches the first box after it takes the server value, so the
                                // next visit starts from it in initViews.
                                PreferencesUtils.put(MessageSettingsAct.this, "is_push_mess",cb_btn1.isChecked());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                        }
                    }, this, getString(R.string.web_loading), false));
        }
    }

    /**
     * 发送消息设置
     */
    public void postMessSetInfo(final CheckBox tapped) {
        // tapped is the box the user just toggled; the request still carries all five boxes, not
        // only the changed one, so the server receives the full set each time.
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, Object> params = new HashMap<String, Object>();
            // Each box becomes 1 when checked and 0 otherwise, e.g. only cb_btn2 and cb_btn5
            // checked gives message_pull 0, system_message 1, e_commerce 0, goods_info 0,
            // pet_birthday 1.
            params.put("message_pull", cb_btn1.isChecked() ? 1 : 0);
            params.put("system_message", cb_btn2.isChecked() ? 1 : 0);
            params.put("e_commerce", cb_btn3.isChecked() ? 1 : 0);
            params.put("goods_info", cb_btn4.isChecked() ? 1 : 0);
            params.put("pet_birthday", cb_btn5.isChecked() ? 1 : 0);
            RetrofitManager.createService(UserApiService.class).postMessageSet(PreferencesUtils.getU_KEY(), params)
                    .onErrorResumeNext(new HttpResultFunc<Null>())
                    .compose(TransformUtils.<Null>defaultSchedulers())
                    .compose(this.<Null>bindToLifecycle())
                    .subscribe(new ProgressSubscriber<Null>(new SubscriberOnNextListener<Null>() {
                        @Override
                        public void onNext(Null bean) {
                            // Only a response accepted by interfaceState refreshes the cached
                            // first-box flag.
                            if (BaseApplication.getInstance().interfaceState(MessageSettingsAct.this, bean.getStatus(), bean.getMsg())) {
                                PreferencesUtils.put(MessageSettingsAct.this, "is_push_mess",cb_btn1.isChecked());
                            }
                        }

                        // The server kept its old values, so the tapped box is turned back and the
                        // first box is cached again.
                        @Override
                        public void onError(Throwable e) {
                            tapped.setChecked(!tapped.isChecked());
                            PreferencesUtils.put(MessageSettingsAct.this, "is_push_mess",cb_btn1.isChecked());
                        }
                    }, this, getString(R.string.web_loading), false));
        }
    }


    @Override
    @OnClick({R.id.iv_backBtn, R.id.cb_btn1, R.id.cb_btn2, R.id.cb_btn3, R.id.cb_btn4, R.id.cb_btn5})
    public void onClick(View view) {
        // A CheckBox has already toggled itself when its click reaches here, so isChecked returns
        // the state the user just chose.
        switch (view.getId()) {
            case R.id.iv_backBtn:
                AppManager.getInstance().finishActivity(MessageSettingsAct.class);//关闭当前页面
                break;
            case R.id.cb_btn1:
                // The cache is written before the request; if posting fails, the box is turned back
                // and cached again.
                PreferencesUtils.put(MessageSettingsAct.this, "is_push_mess",cb_btn1.isChecked());
            // cb_btn1 falls through into these cases, so every box tap ends in the same post and
            // tracking call.
            case R.id.cb_btn2:
            case R.id.cb_btn3:
            case R.id.cb_btn4:
            case R.id.cb_btn5:
                postMessSetInfo((CheckBox) view);//发送消息设置
                // Called with the same label whichever of the five boxes was tapped.
                getBuryingPoint("设置-消息设置");//设置-消息设置
                break;
        }
    }

    /*控件绑定*/
    @BindView(R.id.tv_act_title)//标题
            TextView tv_act_title;
    @BindView(R.id.iv_backBtn)//返回按钮
            ImageView iv_backBtn;
    @BindView(R.id.cb_btn1)//消息推送
            CheckBox cb_btn1;
    @BindView(R.id.cb_btn2)//系统消息
            CheckBox cb_btn2;
    @BindView(R.id.cb_btn3)//电商信息推送
            CheckBox cb_btn3;
    @BindView(R.id.cb_btn4)//门店信息推送
            CheckBox cb_btn4;
    @BindView(R.id.cb_btn5)//爱宠生日提醒
            CheckBox cb_btn5;
}
