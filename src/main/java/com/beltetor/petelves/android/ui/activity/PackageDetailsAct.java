/*
 * Shows one combined-package promotion, identified by the "activity_id" extra, and lets the user
 * take it off sale or delete it. initData fires two independent requests. One fills the name,
 * member level, end date, goods tabs, coupon and discount checkboxes and image grid, and picks the
 * action button label. The other caches participation records, which the title-bar button hands to
 * ParticipationDetailsAct. The action button's text doubles as its state: "下 架" sends a put-down
 * request, whose success switches the label to "删 除". "删 除" sends a delete request, whose success
 * closes the screen.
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
import com.beltetor.petelves.android.ui.entity.GoodsJoinDetailBean;
import com.beltetor.petelves.android.ui.entity.Null;
import com.beltetor.petelves.android.ui.entity.PackageMealDetails;
import com.beltetor.petelves.android.ui.pictureselection.GridViewAdapter;
import com.beltetor.petelves.android.utils.AppManager;
import com.beltetor.petelves.android.utils.CustomToast;
import com.beltetor.petelves.android.utils.DensityUtil;
import com.beltetor.petelves.android.utils.SystemUtil;
import com.beltetor.petelves.android.views.CustomGridView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 组合套餐----详情
 */
public class PackageDetailsAct extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;
    @BindView(R.id.tv_act_title)
    TextView tv_act_title;
    @BindView(R.id.tv_act_btn)
    TextView tv_act_btn;
    @BindView(R.id.t_text2)
    TextView t_text2;
    @BindView(R.id.t_text6)
    TextView t_text6;
    @BindView(R.id.t_text7)
    TextView t_text7;
    @BindView(R.id.ll_view1)
    LinearLayout ll_view1;
    @BindView(R.id.ll_view2)
    LinearLayout ll_view2;
    @BindView(R.id.cb_cb1)
    CheckBox cb_cb1;
    @BindView(R.id.tv_arrow)
    ImageView tv_arrow;
    @BindView(R.id.hsv_view)
    HorizontalScrollView hsv_view;
    @BindView(R.id.cb_cb2)
    CheckBox cb_cb2;
    @BindView(R.id.cb_cb3)
    CheckBox cb_cb3;
    @BindView(R.id.gridView)
    CustomGridView gridView;
    @BindView(R.id.tv_btn2)
    TextView tv_btn2;
    /**
     * Recreated on each details response, so it always reflects the latest image list.
     */
    private GridViewAdapter mGridViewAddImgAdapter1;//适配器
    private ArrayList<String> mPicList1 = new ArrayList<>();//图片list
    /**
     * Filled by getParticipationDetails and sent as an extra when the title button is tapped; it
     * stays empty if that request has not returned or has failed.
     */
    private List<GoodsJoinDetailBean.ContentBean.RecordInfoBean> mParticipationDetailsList = new ArrayList<>(); //参与详情
    /**
     * Set in initTitle and read by all three requests; if the extras lack "activity_id", getInt
     * yields 0 and that is what gets sent.
     */
    Bundle bundle;

    @Override
    protected int initRootView() {
        return R.layout.lay_package_details;
    }

    @Override
    protected void initTitle() {
        // The requests dereference bundle, so it must be set before initData runs; a missing
        // extras Bundle would fail there.
        bundle = getIntent().getExtras();
        tv_act_title.setText("组合套餐详情");
        tv_act_btn.setText("参与详情");
        tv_act_btn.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        // Both requests run concurrently and update disjoint state, so their order of completion
        // does not matter.
        getPackageDetails();
        getParticipationDetails();
    }

    @Override
    public void onConnected(BluetoothSocket socket, int taskType) {

    }

    public void getPackageDetails() {
        // When offline nothing is sent and no message is shown; the screen keeps its layout
        // defaults.
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, Object> params = new HashMap<>();
            params.put("activity_id", bundle.getInt("activity_id"));
            // Errors are mapped by HttpResultFunc before reaching the subscriber; bindToLifecycle
            // stops delivery once the activity's lifecycle ends, so callbacks do not touch
            // destroyed views.
            RetrofitManager.createService(UserApiService.class)
                    .getPackageMeal(PreferencesUtils.getU_KEY(), params)
                    .onErrorResumeNext(new HttpResultFunc())
                    .compose(TransformUtils.defaultSchedulers())
                    .compose(bindToLifecycle())
                    .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<PackageMealDetails>() {
                        @Override
                        public void onNext(PackageMealDetails bean) {
                            // Views are updated only when interfaceState accepts the status and
                            // message; otherwise the response is ignored here.
                            if (BaseApplication.getInstance().interfaceState(PackageDetailsAct.this, bean.getStatus(), bean.getMsg())) {
                                t_text2.setText(bean.getContent().getActivity_info().getName());
                                // Only the first member level is shown; an empty list blanks the
                                // field.
                                if (bean.getContent().getActivity_info().getMember_levels().size() > 0) {
                                    t_text7.setText(bean.getContent().getActivity_info().getMember_levels().get(0).getName());
                                } else {
                                    t_text7.setText("");
                                }
                                t_text6.setText(bean.getContent().getActivity_info().getEnd_date());
                                // With an empty goods list the old tab rows are left as they were.
                                if (bean.getContent().getActivity_info().getPromotion_goods_info().size() > 0) {
                                    // Clearing first keeps a repeated response from duplicating
                                    // tabs.
                                    ll_view1.removeAllViews();
                                    ll_view2.removeAllViews();
                                    for (int i = 0; i < bean.getContent().getActivity_info().getPromotion_goods_info().size(); i++) {
                                        View view = View.inflate(mContext, R.layout.items_tab_select, null);
                                        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
                                        tv_title.setText(bean.getContent().getActivity_info().getPromotion_goods_info().get(i).getName());
                                        // More than 8 goods are split across two rows at size/2
                                        // (integer division). For 9 goods, indices 0–3 go to
                                        // ll_view1 and 4–8 to ll_view2. With 8 or fewer, all go to
                                        // ll_view1.
                                        if (bean.getContent().getActivity_info().getPromotion_goods_info().size() > 8) {
                                            if (i < bean.getContent().getActivity_info().getPromotion_goods_info().size() / 2) {
                                                ll_view1.addView(view);
                                            } else {
                                                ll_view2.addView(view);
                                            }
                                        } else {
                                            ll_view1.addView(view);
                                        }
                                    }
                                }
                                // Values other than 0 or 1 leave the checkbox in its current
                                // state.
                                switch (bean.getContent().getActivity_info().getUse_coupon()) {
                                    case 0://1启用优惠券，0停用优惠券
                                        cb_cb2.setChecked(false);
                                        break;
                                    case 1:
                                        cb_cb2.setChecked(true);
                                        break;
                                }
                                switch (bean.getContent().getActivity_info().getUse_member_discount()) {
                                    case 0://1启用会员折扣，0停用会员折扣
                                        cb_cb3.setChecked(false);
                                        break;
                                    case 1:
                                        cb_cb3.setChecked(true);
                                        break;
                                }
                                setImgAdater(bean.getContent().getActivity_info().getImage_list());
                                // The label chosen here is matched literally in onClick, so the
                                // strings must stay identical.
                                if (bean.getContent().getActivity_info().getStatus() == 1) {//0下架今只能删除，1上架正常下架和删除
                                    tv_btn2.setText("下 架");
                                } else {
                                    tv_btn2.setText("删 除");
                                }

                                // Overdue overrides status: an on-sale but expired package still
                                // offers only deletion.
                                if(bean.getContent().getActivity_info().isIs_overdue()==true){//true过期才能删除
                                    tv_btn2.setText("删 除");
                                }

                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            CustomToast.INSTANCE.showToast(PackageDetailsAct.this, "获取数据失败!请重试");
                        }
                    },this,getString(R.string.web_loading),false));
        }
    }

    public void getParticipationDetails() {
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, Object> params = new HashMap<>();
            params.put("activity_id", bundle.getInt("activity_id"));
            RetrofitManager.createService(UserApiService.class)
                    .getPackageMealJoinDetail(PreferencesUtils.getU_KEY(), params)
                    .onErrorResumeNext(new HttpResultFunc())
                    .compose(TransformUtils.defaultSchedulers())
                    .compose(bindToLifecycle())
                    .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<GoodsJoinDetailBean>() {
                        @Override
                        public void onNext(GoodsJoinDetailBean bean) {
                            if (BaseApplication.getInstance().interfaceState(PackageDetailsAct.this, bean.getStatus(), bean.getMsg())) {
                                // Clears and refills rather than replacing the list, so the field
                                // keeps pointing at the same list object.
                                mParticipationDetailsList.clear();
                                mParticipationDetailsList.addAll(bean.getContent().getRecord_info());

                            }
                        }

                        // Failures are ignored, leaving the previous records (initially none).
                        @Override
                        public void onError(Throwable e) {
                        }
                    },this,getString(R.string.web_loading),false));
        }
    }
    /**
     * Deletes the package; on an accepted response it toasts and closes this screen.
     */
    public void getContensDel() {
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, Object> params = new HashMap<>();
            params.put("activity_id", bundle.getInt("activity_id"));
            RetrofitManager.createService(UserApiService.class)
                    .delPackageMeal(PreferencesUtils.getU_KEY(), params)
                    .onErrorResumeNext(new HttpResultFunc())
                    .compose(TransformUtils.defaultSchedulers())
                    .compose(bindToLifecycle())
                    .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<Null>() {
                        @Override
                        public void onNext(Null bean) {
                            if (BaseApplication.getInstance().interfaceState(PackageDetailsAct.this, bean.getStatus(), bean.getMsg())) {
                               CustomToast.INSTANCE.showToast(PackageDetailsAct.this, "组合套餐删除成功");
                                AppManager.getInstance().finishActivity(PackageDetailsAct.class);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            CustomToast.INSTANCE.showToast(PackageDetailsAct.this, "组合套餐失败!请重试");
                        }
                    },this,getString(R.string.web_loading),true));
        }
    }

    /**
     * Takes the package off sale by sending operation_type "put_down" with the activity id.
     */
    public void getContensPut() {
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, Object> params = new HashMap<>();
            params.put("operation_type", "put_down");
            params.put("activity_id", bundle.getInt("activity_id"));
            RetrofitManager.createService(UserApiService.class)
                    .putPackageMeal(PreferencesUtils.getU_KEY(), params)
                    .onErrorResumeNext(new HttpResultFunc())
                    .compose(TransformUtils.defaultSchedulers())
                    .compose(bindToLifecycle())
                    .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<Null>() {
                        @Override
                        public void onNext(Null bean) {
                            if (BaseApplication.getInstance().interfaceState(PackageDetailsAct.this, bean.getStatus(), bean.getMsg())) {
                                 CustomToast.INSTANCE.showToast(PackageDetailsAct.this, "组合套餐下架成功");
                                // Switching the label locally means the next tap on tv_btn2 offers
                                // deletion without reloading the details.
                                tv_btn2.setText("删 除");
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            CustomToast.INSTANCE.showToast(PackageDetailsAct.this, "下架组合套餐失败!请重试");
                        }
                    },this,getString(R.string.web_loading),true));
        }
    }

    /**
     * The list must be non-null because its size is read; the grid is given the window width along
     * with the images.
     */
    public void setImgAdater(List<String> list) {//设置活动图片
        mGridViewAddImgAdapter1 = new GridViewAdapter(PackageDetailsAct.this,
                list, list.size(), DensityUtil.getWindowWidth(this), 0);
        gridView.setAdapter(mGridViewAddImgAdapter1);
    }

    @Override
    protected void initListener() {
        // Only cb_cb1 reacts to the user; cb_cb2 and cb_cb3 merely show server values.
        cb_cb1.setOnCheckedChangeListener(this);
    }

    /**
     * These three ids are routed here by the binding's click listeners.
     */
    @OnClick({R.id.iv_backBtn, R.id.tv_act_btn,R.id.tv_btn2})
    @Override
    public void onClick(View v) {
        Intent intent;
        Bundle b;
        switch (v.getId()) {
            case R.id.iv_backBtn:
                AppManager.getInstance().finishActivity(PackageDetailsAct.class);
                break;
            case R.id.tv_act_btn:// 参与详情
                intent = new Intent(this, ParticipationDetailsAct.class);
                b = new Bundle();
                // The field's runtime type is ArrayList, which is Serializable, so the cast
                // succeeds; the records themselves must also be serializable for the extra to be
                // stored.
                b.putSerializable("list", (Serializable) mParticipationDetailsList);
                intent.putExtras(b);
                startActivity(intent);
                break;
            case R.id.tv_btn2:
                // Any label other than the two below, such as one shown before details load, makes
                // the tap do nothing.
                switch (tv_btn2.getText().toString()) {
                    case "下 架"://0下架只能删除，1上架正常下架和删除
                        // Only the left button triggers the request; the right button runs nothing
                        // here.
                        DialogUtils.getInstance().showToastDialog(this, "确定下架吗?",
                                new DialogUtils.DialogTwoBtnClickListener() {
                                    @Override
                                    public void OnLeftBtnClick(List<String> dataList) {
                                        getContensPut();
                                    }

                                    @Override
                                    public void OnRightBtnClick(List<String> dataList) {
                                    }
                                });
                        break;
                    case "删 除":
                        DialogUtils.getInstance().showToastDialog(this, "确定删除吗?",
                                new DialogUtils.DialogTwoBtnClickListener() {
                                    @Override
                                    public void OnLeftBtnClick(List<String> dataList) {
                                        getContensDel();
                                    }

                                    @Override
                                    public void OnRightBtnClick(List<String> dataList) {
                                    }
                                });
                        break;
                }
                break;
        }
    }

    /**
     * Expands or collapses the goods strip and swaps the arrow icon to match.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            hsv_view.setVisibility(View.VISIBLE);
            tv_arrow.setBackgroundResource(R.mipmap.down_arrow);
        } else {
            hsv_view.setVisibility(View.GONE);
            tv_arrow.setBackgroundResource(R.mipmap.right_arrow);
        }
    }

}
