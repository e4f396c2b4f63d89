/*
 * Shows one coupon batch, picked from a list passed in the starting intent. The user can take the
 * batch off sale, delete it, or open its exchange codes. initViews reads the list and the index,
 * then sets the action button's label and whether it can be tapped. initData fills the text fields
 * and the limit tags. The button's label decides which server call a confirmed tap makes: 下 架
 * leads to putCoupon, and any other label leads to delCoupon after a used-count check. A checkbox
 * shows or hides the strip of limit tags.
 */
package com.beltetor.petelves.android.ui.activity;

import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.beltetor.petelves.android.ui.entity.CouponBean;
import com.beltetor.petelves.android.ui.entity.Null;
import com.beltetor.petelves.android.utils.AppManager;
import com.beltetor.petelves.android.utils.CustomToast;
import com.beltetor.petelves.android.utils.SystemUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 优惠券详情
 */

public class CouponDetailsAct extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;
    @BindView(R.id.tv_act_title)
    TextView tv_act_title;
    @BindView(R.id.tv_act_btn)
    TextView tv_act_btn;
    @BindView(R.id.tv_btn)
    TextView tv_btn;
    @BindView(R.id.t_text1)
    TextView t_text1;
    @BindView(R.id.t_text2)
    TextView t_text2;
    @BindView(R.id.t_text3)
    TextView t_text3;
    @BindView(R.id.t_text4)
    CheckBox t_text4;
    @BindView(R.id.tv_arrow)
    ImageView tv_arrow;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.t_text5)
    TextView t_text5;
    @BindView(R.id.t_text6)
    TextView t_text6;
    @BindView(R.id.t_text7)
    TextView t_text7;
    @BindView(R.id.t_text8)
    TextView t_text8;
    @BindView(R.id.hsv_view)
    HorizontalScrollView hsv_view;
    @BindView(R.id.ll_view1)
    LinearLayout ll_view1;
    @BindView(R.id.ll_view2)
    LinearLayout ll_view2;
    /**
     * Holds the extras of the starting intent, saved in initTitle. The other methods read the
     * intent directly.
     */
    Bundle bundle;
    /**
     * Copy of the coupon list from the intent. Only the entry at pos is shown or acted on.
     */
    private List<CouponBean.ContentBean.CouponInfoBean> mYList = new ArrayList<>();
    /**
     * Index into mYList, taken from the pos extra. It is 0 when the extra is absent.
     */
    private int pos;

    @Override
    protected int initRootView() {
        return R.layout.lay_coupon_details;
    }

    @Override
    protected void initTitle() {
        bundle = getIntent().getExtras();
        tv_act_title.setText("优惠券详情");
        tv_act_btn.setText("兑换码");
        tv_act_btn.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initViews() {
        // initData, the server calls and the click handlers all read mYList at pos, so they rely
        // on this list having been filled here.
        mYList.addAll((List<CouponBean.ContentBean.CouponInfoBean>) getIntent().getSerializableExtra("list"));
        pos = getIntent().getIntExtra("pos", 0);
        // Status "1" labels the button 下 架 (take off sale). Any other status gives 删 除 (delete).
        if (mYList.get(pos).getStatus().equals("1")) {
            tv_btn.setText("下 架");
        } else {
            tv_btn.setText("删 除");
        }
        // An overdue coupon always gets 删 除, overriding the status check above.
        if (mYList.get(pos).isIs_overdue()) {
            tv_btn.setText("删 除");
        }
        // The button is grey and untappable only while some, but not all, coupons are used. For
        // example, 3 used of 10 disables it, while 0 used, or 10 used of 10, leaves it enabled.
        if (mYList.get(pos).getUsed_amount() > 0
                && mYList.get(pos).getUsed_amount()
                < mYList.get(pos).getTotal_amount()) {//有人使用过
            tv_btn.setBackgroundResource(R.drawable.add_vip_grey_bg);
            tv_btn.setClickable(false);
        } else {
            tv_btn.setBackgroundResource(R.drawable.add_vip_blue_bg);
            tv_btn.setClickable(true);
        }
    }

    @Override
    protected void initData() {
        t_text1.setText(mYList.get(pos).getName());
        t_text2.setText(mYList.get(pos).getMethod());
        // Usage range 0, 1 and 2 map to usable anywhere, in store only, and online only. Any other
        // value leaves the text as laid out.
        switch (mYList.get(pos).getUsage_range()) {
            case 0:
                t_text3.setText("均可使用");
                break;
            case 1:
                t_text3.setText("店内使用");
                break;
            case 2:
                t_text3.setText("电商专用");
                break;
        }
        // Bind types 0 and 1 show the number of limit entries as a badge when there are any. Type
        // 2 means all goods and hides the badge.
        switch (mYList.get(pos).getBind_type()) {
            case 0:
                t_text4.setText("限定商品");
                if (mYList.get(pos).getLimit_info().size() > 0) {
                    tv_num.setText(mYList.get(pos).getLimit_info().size() + "");
                    tv_num.setVisibility(View.VISIBLE);
                }
                break;
            case 1:
                t_text4.setText("限定分类");
                if (mYList.get(pos).getLimit_info().size() > 0) {
                    tv_num.setText(mYList.get(pos).getLimit_info().size() + "");
                    tv_num.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                t_text4.setText("全部商品");
                tv_num.setVisibility(View.GONE);
                break;
        }

        t_text5.setText(mYList.get(pos).getTotal_amount() + "张");
        t_text6.setText(mYList.get(pos).getLimit_count() + "张");
        t_text7.setText(mYList.get(pos).getActivity_deadline_time() + "");
        t_text8.setText(mYList.get(pos).getExpiration_time() + "");

        // Both rows are emptied first, so running initData again does not duplicate tags.
        if (mYList.get(pos).getLimit_info().size() > 0) {
            ll_view1.removeAllViews();
            ll_view2.removeAllViews();
            for (int i = 0; i < mYList.get(pos).getLimit_info().size(); i++) {
                View t_view = View.inflate(mContext, R.layout.items_tab_select, null);
                TextView view = (TextView) t_view.findViewById(R.id.tv_title);
                view.setText(mYList.get(pos).getLimit_info().get(i));

                // With more than six entries, the tags split into two rows. For 7 entries, 7/2 is
                // 3, so indexes 0 to 2 go to the first row and 3 to 6 to the second. Six or fewer
                // entries all go to the first row.
                if (mYList.get(pos).getLimit_info().size() > 6) {
                    if (i < mYList.get(pos).getLimit_info().size() / 2) {
                        ll_view1.addView(t_view);
                    } else {
                        ll_view2.addView(t_view);
                    }
                } else {
                    ll_view1.addView(t_view);
                }
            }
        }
    }

    /**
     * Takes the shown batch off sale on the server. It returns without a request or a message when
     * there is no network. Errors are mapped through HttpResultFunc, and bindToLifecycle ties the
     * request to this activity's lifecycle.
     */
    public void getYContensPut() {
        if (!SystemUtil.isNetworkConnect(this)) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("batch_id", mYList.get(pos).getId());
        RetrofitManager.createService(UserApiService.class).putCoupon(PreferencesUtils.getU_KEY(), map)
                .onErrorResumeNext(new HttpResultFunc<Null>())
                .compose(TransformUtils.defaultSchedulers())
                .compose(bindToLifecycle())
                .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<Null>() {
                    @Override
                    public void onNext(Null bean) {
                        // interfaceState judges the response status and message. Only when it
                        // returns true does the screen switch to the delete state.
                        if (BaseApplication.getInstance().interfaceState(CouponDetailsAct.this, bean.getStatus(), bean.getMsg())) {
                            CustomToast.INSTANCE.showToast(CouponDetailsAct.this, "优惠卷下架成功");
                            tv_btn.setText("删 除");
                            // Applies the same partial-use rule as initViews again, so a partly
                            // used batch stays disabled after being taken off sale.
                            if (mYList.get(pos).getUsed_amount() > 0
                                    && mYList.get(pos).getUsed_amount()
                                    < mYList.get(pos).getTotal_amount()) {//有人使用过
                                tv_btn.setBackgroundResource(R.drawable.add_vip_grey_bg);
                                tv_btn.setClickable(false);
                            } else {
                                tv_btn.setBackgroundResource(R.drawable.add_vip_blue_bg);
                                tv_btn.setClickable(true);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        CustomToast.INSTANCE.showToast(CouponDetailsAct.this, "下架优惠卷失败!请重试");
                    }
                }, this, getString(R.string.web_loading), true));
    }

    /**
     * Deletes the shown batch on the server and closes this screen through AppManager on success.
     * With no network, nothing is sent and no message is shown.
     */
    public void getYContensDel() {
        if (!SystemUtil.isNetworkConnect(this)) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("batch_id", mYList.get(pos).getId());
        RetrofitManager.createService(UserApiService.class).delCoupon(PreferencesUtils.getU_KEY(), map)
                .onErrorResumeNext(new HttpResultFunc<Null>())
                .compose(TransformUtils.defaultSchedulers())
                .compose(bindToLifecycle())
                .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<Null>() {
                    @Override
                    public void onNext(Null bean) {
                        if (BaseApplication.getInstance().interfaceState(CouponDetailsAct.this, bean.getStatus(), bean.getMsg())) {
                            CustomToast.INSTANCE.showToast(CouponDetailsAct.this, "优惠卷删除成功");
                            AppManager.getInstance().finishActivity(CouponDetailsAct.class);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        CustomToast.INSTANCE.showToast(CouponDetailsAct.this, "删除优惠卷失败!请重试");
                    }
                }, this, getString(R.string.web_loading), true));
    }

    @Override
    protected void initListener() {
        t_text4.setOnCheckedChangeListener(this);
    }

    @Override
    @OnClick({R.id.iv_backBtn, R.id.tv_act_btn, R.id.tv_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_backBtn:
                AppManager.getInstance().finishActivity(CouponDetailsAct.class);
                break;
            case R.id.tv_act_btn:
                // The exchange-code screen receives this batch's id under the key batch_id.
                Intent intent = new Intent(this, CouponExchangeCodeAct.class);
                intent.putExtra("batch_id", mYList.get(pos).getId());
                startActivity(intent);
                break;
            case R.id.tv_btn:
                // The label set in initViews, or after a successful take-down, chooses the action.
                // Changing those strings therefore changes the behaviour here.
                if ("下 架".equals(tv_btn.getText().toString())) {
                    DialogUtils.getInstance().showToastDialog(this, "确定下架吗",
                            new DialogUtils.DialogTwoBtnClickListener() {
                                @Override
                                public void OnLeftBtnClick(List<String> mlist) {
                                    // The left dialog button confirms the request. The right one
                                    // does nothing here.
                                    getYContensPut();
                                }

                                @Override
                                public void OnRightBtnClick(List<String> mlist) {

                                }
                            });
                } else {
                    // Deletion is refused for a partly used batch, matching the disabled state set
                    // in initViews.
                    if (mYList.get(pos).getUsed_amount() > 0
                            && mYList.get(pos).getUsed_amount()
                            < mYList.get(pos).getTotal_amount()) {//有人使用过
                        CustomToast.INSTANCE.showToast(this, "优惠卷已有人使用，不可以删除");
                    } else {
                        DialogUtils.getInstance().showToastDialog(this, "确定删除吗",
                                new DialogUtils.DialogTwoBtnClickListener() {
                                    @Override
                                    public void OnLeftBtnClick(List<String> mlist) {
                                        getYContensDel();
                                    }

                                    @Override
                                    public void OnRightBtnClick(List<String> mlist) {

                                    }
                                });
                    }
                }
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked shows the tag strip with a down arrow. Unchecked hides it and shows a right
        // arrow.
        if (isChecked) {
            hsv_view.setVisibility(View.VISIBLE);
            tv_arrow.setBackgroundResource(R.mipmap.down_arrow);
        } else {
            hsv_view.setVisibility(View.GONE);
            tv_arrow.setBackgroundResource(R.mipmap.right_arrow);
        }
    }

    @Override
    public void onConnected(BluetoothSocket socket, int taskType) {

    }
}
