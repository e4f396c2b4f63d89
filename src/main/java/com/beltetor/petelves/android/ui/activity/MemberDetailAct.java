/*
 * Shows one member's details, fetched with the member_id passed in the launching Intent, and leads
 * to screens for editing, recharging, cards, coupons, balance flow and e-commerce spending. Each
 * onResume sends a detail request. Its success handler fills the header views, refills the pet
 * list shared with the recycler adapter, and stores the response content in mMemberDetails, which
 * the click handlers read to build the Bundle for the next screen. The top-right icon opens a
 * popup whose two items lead to editing or deleting; these, like recharge and balance flow, are
 * gated by authority flags read from stored preferences. Deletion posts a request and closes this
 * screen when the response is accepted.
 */
package com.beltetor.petelves.android.ui.activity;

import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.base.BaseActivity;
import com.beltetor.petelves.android.base.BaseApplication;
import com.beltetor.petelves.android.db.PreferencesUtils;
import com.beltetor.petelves.android.dialog.DialogUtils;
import com.beltetor.petelves.android.dialog.LucklyPopopWindow;
import com.beltetor.petelves.android.http.RetrofitManager;
import com.beltetor.petelves.android.http.SubscriberOnNextListener;
import com.beltetor.petelves.android.http.api.UserApiService;
import com.beltetor.petelves.android.http.subscriber.ProgressSubscriber;
import com.beltetor.petelves.android.http.transformers.HttpResultFunc;
import com.beltetor.petelves.android.http.transformers.TransformUtils;
import com.beltetor.petelves.android.ui.adapter.MemberDetailAda;
import com.beltetor.petelves.android.ui.entity.MemberDetails;
import com.beltetor.petelves.android.ui.entity.Null;
import com.beltetor.petelves.android.utils.AppManager;
import com.beltetor.petelves.android.utils.CustomToast;
import com.beltetor.petelves.android.utils.DensityUtil;
import com.beltetor.petelves.android.utils.GlideRoundTransUtils;
import com.beltetor.petelves.android.utils.StringUtils;
import com.beltetor.petelves.android.utils.SystemUtil;
import com.beltetor.petelves.android.views.RoundImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 会员详情
 */
public class MemberDetailAct extends BaseActivity {

    /**
     * ButterKnife binds these fields to views in the layout that initRootView returns.
     */
    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;
    @BindView(R.id.iv_Btn)
    ImageView iv_Btn;
    @BindView(R.id.tv_act_title)
    TextView tv_act_title;
    @BindView(R.id.tv_submissionBtn)
    TextView tv_submissionBtn;
    @BindView(R.id.tv_uName)
    TextView tv_uName;
    @BindView(R.id.tv_uCardNumber)
    TextView tv_uCardNumber;
    @BindView(R.id.tv_ulevelName)
    TextView tv_ulevelName;
    @BindView(R.id.tv_uPhone)
    TextView tv_uPhone;
    @BindView(R.id.tv_grade)
    TextView tv_grade;
    @BindView(R.id.iv_vipBG)
    RoundImageView iv_vipBG;
    @BindView(R.id.tv_consumptionAmountBtn)
    TextView tv_consumptionAmountBtn;
    @BindView(R.id.tv_subCardsubCard)
    TextView tv_subCardsubCard;
    @BindView(R.id.tv_coupon)
    TextView tv_coupon;
    @BindView(R.id.tv_onlineRetailers)
    TextView tv_onlineRetailers;
    @BindView(R.id.tv_petstitle)
    TextView tv_petstitle;
    @BindView(R.id.tv_flowingWater)
    TextView tv_flowingWater;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.et_remarks)
    TextView et_remarks;

    //弹窗
    private LucklyPopopWindow mLucklyPopopWindow;
    /**
     * Member status from the last accepted detail response; it stays -1 until one arrives. Only 0
     * and 1 lead to a confirmation dialog in the popup's delete item.
     */
    private int status = -1;
    private MemberDetailAda mAdapter;
    /**
     * Handed to the adapter once, then cleared and refilled in place on each load rather than
     * replaced, so notifyDataSetChanged is enough to show new rows.
     */
    private List<MemberDetails.ContentBean.MemberInfoBean.PetInfoBean> mList = new ArrayList<>();
    /**
     * Holds only the content of the last accepted response and is null before it, so the click
     * handlers that read it either check for null first or run inside a try/catch.
     */
    private MemberDetails mMemberDetails;
    /**
     * Launch extras read in initTitle; their member_id keys both the detail and the delete
     * request.
     */
    Bundle bundle;

    @Override
    protected int initRootView() {
        return R.layout.activity_member_detail;
    }

    @Override
    protected void initTitle() {
        bundle = getIntent().getExtras();
        // This icon opens the edit/delete popup; see the iv_Btn case in onClick.
        iv_Btn.setVisibility(View.VISIBLE);
        iv_Btn.setBackgroundResource(R.mipmap.vip_edt);
        tv_act_title.setText("会员详情");
    }

    @Override
    protected void initViews() {

        ViewGroup.LayoutParams linearParams = iv_vipBG.getLayoutParams();
        // The height follows the window width at a 1:2.8 ratio. A 1080 px wide window gives 1080 /
        // 2.8 = 385.7, and the int cast truncates it to 385 px.
        linearParams.height = (int) (DensityUtil.getWindowWidth(this) / 2.8);//高度
        iv_vipBG.setLayoutParams(linearParams); //应用布局参数

        //适配版PopopWindow
        mLucklyPopopWindow = new LucklyPopopWindow(this);
        mLucklyPopopWindow.setViewMargin(false, 0, 0, 0, 0);
        mLucklyPopopWindow.setViewPadding(0, 20, 0, 20);
        // Items come from getData. Their order must match the position switch in initListener,
        // where 0 is edit and 1 is delete.
        mLucklyPopopWindow.setData(getData());
        // 160 dp is converted to pixels for the current screen density.
        mLucklyPopopWindow.setWidth(DensityUtil.dp2px(getApplicationContext(), 160.0F));
        mLucklyPopopWindow.addItemDecoration(1, Color.parseColor("#50ffffff"), 1);


    }


    /**
     * Popup labels in display order, edit then delete. Adding or reordering items needs a matching
     * change to the switch in initListener.
     */
    private List<String> getData() {

        List<String> list = new ArrayList<>();
        list.add("编辑");
        list.add("删除");
        return list;
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means that after returning from another screen, the data shown
        // comes from a fresh request rather than from the first load.
        getMemberDetail();
    }

    /**
     * 请求会员详情
     */
    public void getMemberDetail() {

        // Without a connection nothing is sent and no message appears; the views keep their
        // previous contents.
        if (SystemUtil.isNetworkConnect(this)) {

            Map<String, Object> params = new HashMap<>();
            // Bundle.getInt returns 0 when member_id was not supplied.
            params.put("member_id", bundle.getInt("member_id"));

            // Errors are mapped through HttpResultFunc, the default schedulers from TransformUtils
            // are applied, and bindToLifecycle ties the subscription to this activity's lifecycle
            // so the callbacks don't outlive it.
            RetrofitManager.createService(UserApiService.class)
                    .getMemberDetail(PreferencesUtils.getU_KEY(), params)
                    .onErrorResumeNext(new HttpResultFunc<MemberDetails>())
                    .compose(TransformUtils.<MemberDetails>defaultSchedulers())
                    .compose(this.<MemberDetails>bindToLifecycle())
                    .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<MemberDetails>() {
                        @Override
                        public void onNext(MemberDetails bean) {

                            // The response fields are read only when interfaceState accepts its
                            // status and msg; otherwise the views are left unchanged.
                            if (BaseApplication.getInstance().interfaceState(MemberDetailAct.this, bean.getStatus(), bean.getMsg())) {

                                status = bean.getContent().getMember_info().getStatus();
                                // The old pets are removed in place before addAll below, so rows
                                // from a previous load are not carried over.
                                if (mList.size() > 0) mList.clear();

                                String pic = bean.getContent().getMember_info().getBackground();
                                // An empty background URL leaves the image view showing whatever
                                // it already had.
                                if (!StringUtils.isEmpty(pic)) {
                                    GlideRoundTransUtils.loadImg(mContext, R.mipmap.vip_imgj, iv_vipBG, pic);
                                }

                                mList.addAll(bean.getContent().getMember_info().getPet_info());

                                // Only the content is kept; the status and msg of the response are
                                // dropped.
                                mMemberDetails = new MemberDetails();
                                mMemberDetails.setContent(bean.getContent());

                                tv_uName.setText(bean.getContent().getMember_info().getName());

                                // Spaces are stripped before masking so that a formatted number
                                // still matches. For example, "138 1234 5678" becomes
                                // "13812345678", the regex keeps the first 3 and last 4 digits,
                                // and the view shows "(138 **** 5678)". A value without 11 digits
                                // in a row is shown unmasked.
                                String phone = bean.getContent().getMember_info().getPhone().replaceAll(" ", "");
                                phone = phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1 **** $2");

                                tv_uPhone.setText("(" + phone + ")");
                                // The level name appears both here, with a prefix, and on
                                // tv_grade, which onClick later reads back as the card name.
                                tv_ulevelName.setText("会员等级：" + bean.getContent().getMember_info().getLevel_name());

                                tv_grade.setText(bean.getContent().getMember_info().getLevel_name());
                                // A missing or empty card number shows a dashed placeholder
                                // instead.
                                if (!StringUtils.isEmpty(bean.getContent().getMember_info().getCard_no())) {
                                    tv_uCardNumber.setText("卡号：" + bean.getContent().getMember_info().getCard_no());
                                } else {
                                    tv_uCardNumber.setText("卡号：-----");
                                }

                                tv_consumptionAmountBtn.setText("余额：" + StringUtils.formatPrice(bean.getContent().getMember_info().getBalance_money()));
                                // The count is the number of record_info entries; 3 entries show
                                // "3 张可用".
                                tv_subCardsubCard.setText(bean.getContent().getMember_info().getRecord_info().size() + " 张可用");

                                // Builds one line per pet, in list order, as the name, a
                                // full-width colon, the remark passed through isStringNull, and a
                                // newline. With no pets the text is set to empty.
                                String str = "";
                                for (int i1 = 0; i1 < bean.getContent().getMember_info().getPet_info().size(); i1++) {
                                    str = str + bean.getContent().getMember_info().getPet_info().get(i1).getName()
                                            + "："
                                            + StringUtils.isStringNull(bean.getContent().getMember_info().getPet_info().get(i1).getRemark()) + "\n";
                                }
                                et_remarks.setText(str);

                                // Runs after mList is refilled, so the adapter rows and the title
                                // visibility reflect this response.
                                setDataAdapter();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Network and mapped errors end here with a toast, and the views keep
                            // their previous contents.
                            CustomToast.INSTANCE.showToast(MemberDetailAct.this, "获取会员详情失败!请重试");
                        }

                    }, MemberDetailAct.this, getString(R.string.web_loading), true));
        }
    }

    /**
     * 宠物适配器
     */
    public void setDataAdapter() {
        // An empty pet list hides the title. An existing adapter is notified, so rows from an
        // earlier load are removed.
        if (mList.size() > 0) {
            tv_petstitle.setVisibility(View.VISIBLE);
            if (mAdapter == null) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(layoutManager);
                // Created only on the first non-empty load, together with its vertical layout
                // manager. It receives the window width and mList, and later loads only notify it.
                mAdapter = new MemberDetailAda(this, DensityUtil.getWindowWidth(this), mList);
                recyclerView.setAdapter(mAdapter);
            } else {
                mAdapter.notifyDataSetChanged();
            }
        } else {
            tv_petstitle.setVisibility(View.GONE);
            if (mAdapter != null) mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 删除会员
     */
    public void deleteMember() {
        // Same offline rule as getMemberDetail: without a connection nothing is sent and no
        // message appears.
        if (SystemUtil.isNetworkConnect(this)) {

            Map<String, Object> params = new HashMap<>();
            params.put("member_id", bundle.getInt("member_id"));

            RetrofitManager.createService(UserApiService.class)
                    .deleteMember(PreferencesUtils.getU_KEY(), params)
                    .onErrorResumeNext(new HttpResultFunc<Null>())
                    .compose(TransformUtils.<Null>defaultSchedulers())
                    .compose(this.<Null>bindToLifecycle())
                    .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<Null>() {
                        @Override
                        public void onNext(Null bean) {

                            if (BaseApplication.getInstance().interfaceState(MemberDetailAct.this, bean.getStatus(), bean.getMsg())) {

                                // This screen is closed only when interfaceState accepts the
                                // response; otherwise the member stays on screen.
                                AppManager.getInstance().finishActivity(MemberDetailAct.class);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            CustomToast.INSTANCE.showToast(MemberDetailAct.this, "会员删除失败!请重试");
                        }

                    }, MemberDetailAct.this, getString(R.string.web_loading), true));
        }
    }

    @Override
    protected void initListener() {

        // Each tap first requires the update_vip_card authority to be 1. Without it, or without
        // any authority content, a toast explains why and the popup is dismissed. Any exception
        // thrown inside is caught and ignored, which also skips the dismiss call.
        mLucklyPopopWindow.setOnItemClickListener(new LucklyPopopWindow.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                try {
                    if (PreferencesUtils.getU_AUTHORITY_JSON_DATA().getContent() != null) {
                        if (PreferencesUtils.getU_AUTHORITY_JSON_DATA().getContent().getMember_authority().getUpdate_vip_card().getAuthority() == 1) {
                            switch (position) {

                                case 0://编辑

                                    // This local Bundle hides the field of the same name. It
                                    // carries the edit flag, the current balance and the member id
                                    // to NewMemberAct.
                                    Bundle bundle = new Bundle();
                                    bundle.putString("title", "编辑会员");
                                    bundle.putBoolean("type", true);//编辑
                                    bundle.putDouble("balance_money", mMemberDetails.getContent().getMember_info().getBalance_money());//余额
                                    bundle.putInt("member_id", mMemberDetails.getContent().getMember_info().getId());

                                    AppManager.getInstance().jumpActivity(MemberDetailAct.this, NewMemberAct.class, bundle);
                                    getBuryingPoint("会员-会员详情-编辑会员");
                                    break;
                                case 1://删除

                                    // Deleting also needs the shift_management flag under
                                    // employee_authority to be 1; otherwise a toast names that
                                    // permission.
                                    if (PreferencesUtils.getU_AUTHORITY_JSON_DATA().getContent() != null) {
                                        if (PreferencesUtils.getU_AUTHORITY_JSON_DATA().getContent().getEmployee_authority().getShift_management().getAuthority() == 1) {
                                            // The dialog depends on the loaded status: 0 asks to
                                            // enable the member, 1 asks to delete, and any other
                                            // value, including -1 before a load, shows nothing.
                                            if (status == 0) {
                                                DialogUtils.getInstance().showToastDialog(MemberDetailAct.this, "确定要启用会员吗？", new DialogUtils.DialogTwoBtnClickListener() {
                                                    @Override
                                                    public void OnLeftBtnClick(List<String> dataList) {

                                                    }

                                                    @Override
                                                    public void OnRightBtnClick(List<String> dataList) {

                                                    }
                                                });
                                            } else if (status == 1) {
                                                DialogUtils.getInstance().showToastDialog(MemberDetailAct.this, "确定要删除会员吗？", new DialogUtils.DialogTwoBtnClickListener() {
                                                    @Override
                                                    public void OnLeftBtnClick(List<String> dataList) {
                                                        // In this dialog, the left button is the one that
                                                        // confirms the deletion.
                                                        deleteMember();
                                                        getBuryingPoint("会员-会员详情-删除会员");
                                                    }

                                                    @Override
                                                    public void OnRightBtnClick(List<String> dataList) {

                                                    }
                                                });
                                            }
                                        } else {
                                            CustomToast.INSTANCE.showToast(MemberDetailAct.this, "暂未开通排班管理权限");
                                        }
                                    }

                                    break;
                            }
                        } else {
                            CustomToast.INSTANCE.showToast(MemberDetailAct.this, "暂未开通会员信息(新增、修改、删除)权限");
                        }
                    } else {
                        CustomToast.INSTANCE.showToast(MemberDetailAct.this, "暂未开通会员信息(新增、修改、删除)权限");
                    }

                    // Reached after every handled position and after both permission toasts,
                    // unless an exception was thrown earlier.
                    mLucklyPopopWindow.dismiss();

                } catch (Exception e) {
                }
            }
        });


    }

    @Override
    @OnClick({R.id.tv_submissionBtn, R.id.tv_grade, R.id.tv_flowingWater, R.id.tv_subCardsubCard, R.id.tv_coupon, R.id.tv_onlineRetailers, R.id.iv_backBtn, R.id.iv_Btn})
    public void onClick(View v) {
        Intent intent;
        // Hides the field holding the launch extras; each case builds a fresh Bundle.
        Bundle bundle;
        switch (v.getId()) {
            case R.id.tv_submissionBtn://充值

                try {
                    // With no authority content, this case does nothing and shows no toast; the
                    // balance-flow case behaves the same way.
                    if (PreferencesUtils.getU_AUTHORITY_JSON_DATA().getContent() != null) {
                        if (PreferencesUtils.getU_AUTHORITY_JSON_DATA().getContent().getMember_authority().getCharge().getAuthority() == 1) {
                            bundle = new Bundle();
                            bundle.putString("vipName", mMemberDetails.getContent().getMember_info().getName());//会员名字
                            // The card count is passed as a string, for example "3" for three
                            // record_info entries.
                            bundle.putString("vipCard", mMemberDetails.getContent().getMember_info().getRecord_info().size() + "");//会员卡
                            bundle.putDouble("vipPrice", mMemberDetails.getContent().getMember_info().getBalance_money());//会员余额
                            // The card id, name and price are fixed to 0, an empty string and 0;
                            // only the member fields come from the loaded details.
                            bundle.putInt("cardID", 0);//会员卡ID
                            bundle.putString("cardName", "");//卡名字
                            bundle.putDouble("cardPrice", 0);//卡价格
                            bundle.putString("level", mMemberDetails.getContent().getMember_info().getLevel_name());//会员等级
                            bundle.putInt("member_id", mMemberDetails.getContent().getMember_info().getId());
                            AppManager.getInstance().jumpActivity(this, RechargeAct.class, bundle);
                            getBuryingPoint("会员-会员详情-充值");
                        } else {
                            CustomToast.INSTANCE.showToast(MemberDetailAct.this, "暂未开通充值促销权限");
                        }
                    }
                } catch (Exception e) {
                }

                break;
            case R.id.tv_grade://设置会员卡

                // Unlike the recharge and balance-flow cases, this case has no permission check or
                // try/catch. Tapping before details load does nothing.
                if (mMemberDetails == null) break;
                bundle = new Bundle();
                // The setCard flag is passed as false. The card name comes from tv_grade, which
                // holds the level name set by the last load.
                bundle.putBoolean("setCard", false);
                bundle.putString("vipName", mMemberDetails.getContent().getMember_info().getName());//会员名字
                bundle.putDouble("vipPrice", mMemberDetails.getContent().getMember_info().getBalance_money());//会员余额
                bundle.putString("cardName", tv_grade.getText().toString());//会员卡名
                bundle.putInt("member_id", mMemberDetails.getContent().getMember_info().getId());
                AppManager.getInstance().jumpActivity(this, ModifyMembershipCardAct.class, bundle);
                getBuryingPoint("会员-会员详情-会员卡");
                break;
            case R.id.tv_coupon://优惠券

                // Coupons open with no permission check, once the details have loaded.
                if (mMemberDetails == null) break;
                bundle = new Bundle();
                bundle.putInt("member_id", mMemberDetails.getContent().getMember_info().getId());
                AppManager.getInstance().jumpActivity(this, CouponAct.class, bundle);


                break;
            case R.id.tv_flowingWater://余额流水
                try {
                    if (PreferencesUtils.getU_AUTHORITY_JSON_DATA().getContent() != null) {
                        // The balance-flow screen opens only when the vip_balance_flow authority
                        // is 1; otherwise a toast names the missing permission.
                        if (PreferencesUtils.getU_AUTHORITY_JSON_DATA().getContent().getMember_authority().getVip_balance_flow().getAuthority() == 1) {
                            bundle = new Bundle();
                            bundle.putInt("member_id", mMemberDetails.getContent().getMember_info().getId());
                            AppManager.getInstance().jumpActivity(this, BalanceFlowAct.class, bundle);
                            getBuryingPoint("会员-会员详情-余额流水");
                        } else {
                            CustomToast.INSTANCE.showToast(MemberDetailAct.this, "暂未开通查看会员余额流水权限");
                        }
                    }
                } catch (Exception e) {
                }

                break;
            case R.id.tv_subCardsubCard://次卡显示

                if (mMemberDetails == null) break;
                // Starts SubCard with a plain Intent instead of AppManager.jumpActivity. The
                // Bundle carries both card lists, plus the same vipName, vipCard, vipPrice and
                // level fields as the recharge case.
                intent = new Intent(this, SubCard.class);
                bundle = new Bundle();
                // Both card lists are cast to Serializable so they fit putSerializable.
                bundle.putSerializable("OneList", (Serializable) mMemberDetails.getContent().getMember_info().getRecord_info());
                bundle.putSerializable("TwoList", (Serializable) mMemberDetails.getContent().getMember_info().getRecommended_card());
                bundle.putString("name", mMemberDetails.getContent().getMember_info().getName());
                bundle.putString("card", mMemberDetails.getContent().getMember_info().getLevel_name());
                bundle.putDouble("balance_money", mMemberDetails.getContent().getMember_info().getBalance_money());
                bundle.putInt("member_id", mMemberDetails.getContent().getMember_info().getId());

                //充值部分

                bundle.putString("vipName", mMemberDetails.getContent().getMember_info().getName());//会员名字
                bundle.putString("vipCard", mMemberDetails.getContent().getMember_info().getRecord_info().size() + "");//会员卡
                bundle.putDouble("vipPrice", mMemberDetails.getContent().getMember_info().getBalance_money());//会员余额
                bundle.putString("level", mMemberDetails.getContent().getMember_info().getLevel_name());//会员等级

                intent.putExtras(bundle);
                startActivity(intent);
                getBuryingPoint("会员-会员详情-次卡");

                break;
            case R.id.tv_onlineRetailers://电商消费

                if (mMemberDetails == null) break;
                bundle = new Bundle();
                bundle.putInt("member_id", mMemberDetails.getContent().getMember_info().getId());
                // Like coupons, e-commerce spending opens with no permission check once the
                // details have loaded.
                AppManager.getInstance().jumpActivity(this, ElectricityConsumptionAct.class, bundle);
                getBuryingPoint("会员-会员详情-电商消费");

                break;

            case R.id.iv_backBtn://返回
                // Closes through AppManager, the same path that deleteMember takes on success.
                AppManager.getInstance().finishActivity(MemberDetailAct.class);
                break;
            case R.id.iv_Btn://点编辑会员
                // Shows the popup over the window's decor view, anchored to the tapped icon.
                mLucklyPopopWindow.showAtLocation(getWindow().getDecorView(), v);
                break;
        }
    }


    /**
     * Bluetooth callback overridden from BaseActivity; this screen does nothing with it.
     */
    @Override
    public void onConnected(BluetoothSocket socket, int taskType) {

    }
}
