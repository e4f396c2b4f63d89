/*
 * Shows one supplier's details and offers edit and delete; the details are fetched again on every
 * onResume using the "id" int extra and the stored user key. A fetch that interfaceState accepts
 * fills the text views and the state switch image and stores the content in mSupplierDetails. Edit
 * and delete read the supplier id and name from that field, so both do nothing until a fetch has
 * succeeded. Delete asks for confirmation, calls deleteSupplier and closes the screen when the
 * reply is accepted.
 */
package com.beltetor.petelves.android.ui.activity;

import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import com.beltetor.petelves.android.ui.entity.SupplierDetails;
import com.beltetor.petelves.android.utils.AppManager;
import com.beltetor.petelves.android.utils.CustomToast;
import com.beltetor.petelves.android.utils.SystemUtil;

import java.util.List;

public class SupplierDetilsAct extends BaseActivity {

    @BindView(R.id.iv_backBtn)
    ImageView ivBackBtn;
    @BindView(R.id.tv_act_title)
    TextView tvActTitle;
    @BindView(R.id.tv_act_btn)
    TextView tvActBtn;
    @BindView(R.id.iv_collBtn)
    ImageView ivCollBtn;
    @BindView(R.id.iv_Btn)
    ImageView ivBtn;
    @BindView(R.id.v_view)
    View vView;
    @BindView(R.id.tv_gongyingshangmingc)
    TextView tvGongyingshangmingc;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_lianxiren)
    TextView tvLianxiren;
    @BindView(R.id.tv_lianxidizhi)
    TextView tvLianxidizhi;
    @BindView(R.id.iv_jingyongzhuangtai)
    ImageView ivJingYong;
    @BindView(R.id.tv_delBtn)
    TextView tv_delBtn;
    @BindView(R.id.et_bianhao)
    TextView et_bianhao;
    @BindView(R.id.et_wangzi)
    TextView et_wangzi;
    @BindView(R.id.et_jianceng)
    TextView et_jianceng;
    @BindView(R.id.et_weixin)
    TextView et_weixin;

    /**
     * Intent extras captured in initTitle; getSupplierDetails reads "id" from it, so it must be
     * set before the first onResume fetch.
     */
    Bundle bundle;

    boolean isJingYong;
    /**
     * Null until the first accepted fetch, then replaced by each later one; edit and delete check
     * it before use.
     */
    private SupplierDetails mSupplierDetails;

    @Override
    public void onConnected(BluetoothSocket socket, int taskType) {

    }

    @Override
    protected int initRootView() {
        return R.layout.activity_supplier_detils;
    }

    @Override
    protected void initTitle() {
        bundle = getIntent().getExtras();
        tvActTitle.setText("供应商详情");
        tvActBtn.setText("编辑");
        tvActBtn.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching in onResume rather than initData reloads the details each time the screen
        // returns to the front, for example after the edit screen closes.
        getSupplierDetails();
    }

    //供应商的详情
    public void getSupplierDetails() {
        // Without a network connection no request is made and no message is shown, so the views
        // keep what they last displayed.
        if (SystemUtil.isNetworkConnect(this)) {
            // bindToLifecycle ties the subscription to this activity, so its callbacks stop once
            // the activity's lifecycle ends.
            RetrofitManager.createService(UserApiService.class).getSupplierDetails(PreferencesUtils.getU_KEY(), bundle.getInt("id"))
                    .onErrorResumeNext(new HttpResultFunc())
                    .compose(TransformUtils.<SupplierDetails>defaultSchedulers())
                    .compose(bindToLifecycle())
                    .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<SupplierDetails>() {
                        @Override
                        public void onNext(SupplierDetails bean) {
                            if (BaseApplication.getInstance().interfaceState(SupplierDetilsAct.this, bean.getStatus(), bean.getMsg())) {
                                mSupplierDetails = null;
                                // A fresh SupplierDetails holding only the content, so
                                // mSupplierDetails carries no status or message from the reply.
                                mSupplierDetails = new SupplierDetails();
                                mSupplierDetails.setContent(bean.getContent());
                                tvGongyingshangmingc.setText(bean.getContent().getName());
                                tvPhone.setText(bean.getContent().getPhone());
                                tvLianxiren.setText(bean.getContent().getLinkman());
                                // Commas are stripped from the address before display, so "A,B,C"
                                // shows as "ABC".
                                tvLianxidizhi.setText(bean.getContent().getAddress().replaceAll(",", ""));
                                et_bianhao.setText(bean.getContent().getSupply_num());
                                et_wangzi.setText(bean.getContent().getWebsite());
                                et_jianceng.setText(bean.getContent().getAbbreviation());
                                et_weixin.setText(bean.getContent().getWebchat());
                                // State 1 shows switch_img_flase and 2 shows switch_img_true; any
                                // other number leaves the image as it was, and a non-numeric state
                                // throws from parseInt after the other fields are already filled.
                                if (Integer.parseInt(bean.getContent().getState()) == 1) {
                                    ivJingYong.setImageResource(R.mipmap.switch_img_flase);
                                } else if (Integer.parseInt(bean.getContent().getState()) == 2) {
                                    ivJingYong.setImageResource(R.mipmap.switch_img_true);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // An error reaching the subscriber only shows a retry toast; the views
                            // and mSupplierDetails stay unchanged.
                            CustomToast.INSTANCE.showToast(SupplierDetilsAct.this, "获取供应商详情失败!请重试");
                        }
                    }, this, getString(R.string.web_loading), true));
        }
    }


    @Override
    protected void initListener() {

    }

    @Override
    @OnClick({R.id.iv_jingyongzhuangtai, R.id.tv_act_btn, R.id.iv_backBtn, R.id.tv_delBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_backBtn:
                AppManager.getInstance().finishActivity(SupplierDetilsAct.class);
                break;
            case R.id.tv_act_btn: //编辑
                // The title button and delete do nothing until a fetch has stored the details.
                if (mSupplierDetails == null) break;
                // Opens NewSupplierActivity in edit mode with the supplier id; the details reload
                // through onResume when this screen comes back.
                startActivity(new Intent(mContext, NewSupplierActivity.class).putExtra("type", "edit").putExtra("id", mSupplierDetails.getContent().getId()));
                break;
            case R.id.tv_delBtn:
                if (mSupplierDetails == null) break;
                // The prompt quotes the supplier's name; the left button runs delClerk and the
                // right button's handler does nothing.
                DialogUtils.getInstance().showToastDialog(SupplierDetilsAct.this,
                        "确定删除 “" + mSupplierDetails.getContent().getName() + "” 供应商吗?",
                        new DialogUtils.DialogTwoBtnClickListener() {
                            @Override
                            public void OnLeftBtnClick(List<String> dataList) {
                                delClerk();
                            }

                            @Override
                            public void OnRightBtnClick(List<String> dataList) {

                            }
                        });
                break;
        }
    }

    //删除供应商的接口
    public void delClerk() {
        // Deletes the supplier whose id is held in mSupplierDetails; it is called only from the
        // confirmation dialog, after the null check in onClick.
        if (SystemUtil.isNetworkConnect(this)) {
            RetrofitManager.createService(UserApiService.class).deleteSupplier(PreferencesUtils.getU_KEY(), mSupplierDetails.getContent().getId())
                    .onErrorResumeNext(new HttpResultFunc())
                    .compose(TransformUtils.<Null>defaultSchedulers())
                    .compose(bindToLifecycle())
                    .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<Null>() {
                        @Override
                        public void onNext(Null bean) {

                            if (BaseApplication.getInstance().interfaceState(SupplierDetilsAct.this, bean.getStatus(), bean.getMsg())) {
                                // The screen closes only when the reply's status is accepted;
                                // otherwise it stays open with the details still shown.
                                AppManager.getInstance().finishActivity(SupplierDetilsAct.class);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            CustomToast.INSTANCE.showToast(SupplierDetilsAct.this, "删除供应商失败!请重试");
                        }
                    }, this, getString(R.string.web_loading), true));
        }
    }
}
