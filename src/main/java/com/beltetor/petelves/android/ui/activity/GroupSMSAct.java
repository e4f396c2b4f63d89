/*
 * Screen for composing a bulk SMS to selected members and sending it. initTitle stores the intent
 * extras, and initData uses the "type" and "time" extras with the business name to fill in the
 * message text, so initTitle must run first. t_text1 opens GroupSMSMembersAct with the current
 * selection, and onActivityResult replaces mList with the returned list. tv_btn1 needs at least
 * one member, asks for confirmation, then shareMessage posts the text with the ids from
 * getMemberID and, when interfaceState accepts the response, closes MarketingSuccessAct and this
 * screen.
 */
package com.beltetor.petelves.android.ui.activity;

import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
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
import com.beltetor.petelves.android.ui.entity.Member;
import com.beltetor.petelves.android.ui.entity.Null;
import com.beltetor.petelves.android.utils.AppManager;
import com.beltetor.petelves.android.utils.CustomToast;
import com.beltetor.petelves.android.utils.StringUtils;
import com.beltetor.petelves.android.utils.SystemUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 群发短信
 *
 */
public class GroupSMSAct extends BaseActivity {


    /**
     * Intent extras stored in initTitle; initData reads "type" and "time" from them.
     */
    Bundle bundle;
    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;
    @BindView(R.id.tv_act_title)
    TextView tv_act_title;
    @BindView(R.id.tv_act_btn)
    TextView tv_act_btn;
    @BindView(R.id.t_text1)
    TextView t_text1;
    @BindView(R.id.et_content)
    TextView et_content;
    @BindView(R.id.tv_btn1)
    TextView tv_btn1;
    /**
     * Current member selection, read by the picker launch, the send check and getMemberID; only
     * onActivityResult changes it.
     */
    private List<Member.ContentBean.MemberInfoBean> mList = new ArrayList<>();

    @Override
    protected int initRootView() {
        return R.layout.lay_group_sms;
    }

    @Override
    protected void initTitle() {

        bundle = getIntent().getExtras();

        tv_act_title.setText("群发短信");

    }

    @Override
    protected void initViews() {

    }



    /**
     * Builds the message text: the business name, passed through isStringNull, goes inside 【】.
     * With type "A" and time "B" the text contains "{A}券限时抢购，截止日期{B}".
     */
    @Override
    protected void initData() {

        //初始化短信内容
        et_content.setText("【"+StringUtils.isStringNull(PreferencesUtils.getU_BUSINESS_NAME())+"】"+"{"+bundle.getString("type")+"}券限时抢购，截止日期{"+bundle.getString("time")+"}，微信搜索“宠小嘿”小程序-我的-优惠券领取。回T退订。");
    }

    @Override
    public void onConnected(BluetoothSocket socket, int taskType) {

    }

    @Override
    protected void initListener() {

    }

    @Override
    @OnClick({R.id.iv_backBtn,R.id.tv_act_btn,R.id.t_text1,R.id.tv_btn1})
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_backBtn:
                AppManager.getInstance().finishActivity(GroupSMSAct.class);
                break;

            case R.id.tv_act_btn:
                // Opens GroupSMSDetailsAct with no extras.
                AppManager.getInstance().jumpActivity(this, GroupSMSDetailsAct.class, null);
                break;

            case R.id.t_text1:
                // Sends the current selection as the "list" extra; request code 10000 must match
                // the check in onActivityResult.
                Intent intent = new Intent(this, GroupSMSMembersAct.class);
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("list", (Serializable) mList);
                intent.putExtras(mBundle);
                startActivityForResult(intent, 10000);
                break;
            case R.id.tv_btn1:

                // An empty selection shows a toast instead of the dialog. Only the dialog's left
                // button sends; the right button's listener does nothing.
                if (mList.size()>0){
                    DialogUtils.getInstance().showToastDialog(this, "确定分享吗", new DialogUtils.DialogTwoBtnClickListener() {
                        @Override
                        public void OnLeftBtnClick(List<String> dataList) {

                            shareMessage();

                        }

                        @Override
                        public void OnRightBtnClick(List<String> dataList) {

                        }
                    });
                }else {
                    CustomToast.INSTANCE.showToast(this, "请先选择会员");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // -1 is Activity.RESULT_OK, so a cancelled pick or any other request code leaves mList
        // unchanged. An accepted result replaces the list rather than adding to it.
        if (10000 == requestCode && -1 == resultCode) {
            mList.clear();
            mList.addAll((Collection<Member.ContentBean.MemberInfoBean>) data.getSerializableExtra("resultList"));

            // For example, 3 returned members set the label to "已选 3人"; an empty list sets only
            // the hint.
            if (mList.size() > 0) {
                t_text1.setText("已选 " + mList.size() + "人");
            } else {
                t_text1.setHint("（请选择）");
            }
        }
    }


    /***
     *
     * 群发信息
     *
     */
    public void shareMessage() {
        // Without a network connection, no message is sent.
        if (!SystemUtil.isNetworkConnect(this)) {
            return;
        }
        // msg_content is whatever et_content currently shows; member_id_list follows mList order;
        // type is 10 and method is 1.
        Map<String, Object> params = new HashMap<>();
        params.put("msg_content",et_content.getText().toString());
        params.put("member_id_list",getMemberID());
        params.put("type",10);
        params.put("method",1);


        Log.e("TAG","json=="+new Gson().toJson(params));

        RetrofitManager.createService(UserApiService.class)
                .postSendMessage(PreferencesUtils.getU_KEY(), params)
                .onErrorResumeNext(new HttpResultFunc<>())
                .compose(TransformUtils.defaultSchedulers())
                .compose(bindToLifecycle())
                .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<Null>() {
                    @Override
                    public void onNext(Null bean) {
                        // Shows a fixed success toast instead of the server message, and finishes
                        // MarketingSuccessAct before this screen.
                        if (BaseApplication.getInstance().interfaceState(GroupSMSAct.this, bean.getStatus(), bean.getMsg())) {
                            CustomToast.INSTANCE.showToast(GroupSMSAct.this, "短信发送成功");
                            AppManager.getInstance().finishActivity(MarketingSuccessAct.class);//关闭上层页面
                            AppManager.getInstance().finishActivity(GroupSMSAct.class);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error shows a fixed toast, and the selection and the screen stay as
                        // they are for a retry.
                        CustomToast.INSTANCE.showToast(GroupSMSAct.this, "分享失败!请重试");
                    }
                }, this, getString(R.string.web_loading), true));

    }



    /***
     *
     * 获取选择的会员ID
     *
     */
    public List<Integer> getMemberID() {

        // Builds the ids through Integer.valueOf on each member's getId, keeping mList order; an
        // empty selection gives an empty list.
        List<Integer> list = new ArrayList<>();

        for (int i = 0; i < mList.size(); i++) {
            list.add(Integer.valueOf(mList.get(i).getId()));
        }

        return list;
    }


}
