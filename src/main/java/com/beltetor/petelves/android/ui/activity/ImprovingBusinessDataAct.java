/*
 * Collects a shop's profile after sign-up and posts it to the server. initTitle keeps the
 * launching intent's extras, and initViews builds the province, city and district lists from a
 * bundled JSON asset and prefills two fields from those extras. onClick either opens the region
 * picker or validates the form and calls putPerfectContent. On a successful response the phone
 * number is stored in preferences and the flow returns to the login screen. The three options
 * lists are built once by initJsonData and read by the picker.
 */
package com.beltetor.petelves.android.ui.activity;

import android.bluetooth.BluetoothSocket;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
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
import com.beltetor.petelves.android.ui.entity.JsonBean;
import com.beltetor.petelves.android.ui.entity.NullData;
import com.beltetor.petelves.android.utils.AccountValidatorUtil;
import com.beltetor.petelves.android.utils.AppManager;
import com.beltetor.petelves.android.utils.CustomToast;
import com.beltetor.petelves.android.utils.GetJsonDataUtil;
import com.beltetor.petelves.android.utils.PhoneNumberEditText;
import com.beltetor.petelves.android.utils.StringUtils;
import com.beltetor.petelves.android.utils.SystemUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

/**
 * 注册成功后完善店铺资料：店铺名称、联系人、联系电话、所在地区、详细地址。
 * extras（RegisterAct）：business_id、phone、pass、shop_name。提交成功后回到登录页，手机号已填好。
 */
public class ImprovingBusinessDataAct extends BaseActivity {
    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;
    @BindView(R.id.tv_act_title)
    TextView tv_act_title;
    @BindView(R.id.tv_act_btn)
    TextView tv_act_btn;
    @BindView(R.id.et_shopname)
    EditText et_shopname;//店铺名称
    @BindView(R.id.et_name)
    EditText et_name;//联系人
    @BindView(R.id.et_phone)
    PhoneNumberEditText et_phone;//联系电话
    @BindView(R.id.tv_regionBtn)
    TextView tv_regionBtn;//所在地区
    @BindView(R.id.et_address)
    EditText et_address;//详细地址

    /**
     * Extras from the launching intent. They are set in initTitle and read later by initViews and
     * putPerfectContent, so both rely on initTitle having run first.
     */
    Bundle bundle;
    /**
     * Parallel picker data: index i of options1Items is a province, options2Items.get(i) holds its
     * city names, and options3Items.get(i).get(c) holds the districts of city c. The three lists
     * must stay index-aligned, or the picker and onOptionsSelect read the wrong entry or a missing
     * one.
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    @Override
    protected int initRootView() {
        return R.layout.lay_improving_business_data;
    }

    @Override
    protected void initTitle() {
        bundle = getIntent().getExtras();
        tv_act_title.setText("完善店铺资料");
        tv_act_btn.setText("提交");
        tv_act_btn.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initViews() {
        initJsonData();
        // 注册时填的店铺名称和手机号带过来
        et_shopname.setText(StringUtils.isStringNull(bundle.getString("shop_name")));
        et_phone.setText(StringUtils.isStringNull(bundle.getString("phone")));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    /**
     * 提交店铺资料
     */
    public void putPerfectContent() {
        // Without a network connection the method returns without sending anything and without
        // showing a message from this code.
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, Object> params = new HashMap<String, Object>();
            // Bundle.getInt returns 0 when business_id is missing from the extras.
            params.put("business_id", bundle.getInt("business_id"));
            params.put("business_name", et_shopname.getText().toString());
            params.put("linkman", et_name.getText().toString());
            params.put("linkphone", et_phone.getPhoneNumberText());
            // region is the picker's display text, a province, city and district joined by single
            // spaces, not separate codes.
            params.put("region", tv_regionBtn.getText().toString());
            params.put("address", et_address.getText().toString());
            RetrofitManager.createService(UserApiService.class).putPerfectContent(PreferencesUtils.getU_KEY(), params)
                    .onErrorResumeNext(new HttpResultFunc<NullData>())
                    .compose(TransformUtils.<NullData>defaultSchedulers())
                    .compose(this.<NullData>bindToLifecycle())
                    .subscribe(new ProgressSubscriber<NullData>(new SubscriberOnNextListener<NullData>() {
                        @Override
                        public void onNext(NullData bean) {
                            // interfaceState decides from the response status and message whether
                            // the call succeeded; only then does the flow move on.
                            if (BaseApplication.getInstance().interfaceState(ImprovingBusinessDataAct.this, bean.getStatus(), bean.getMsg())) {
                                CustomToast.INSTANCE.showToast(ImprovingBusinessDataAct.this, "店铺资料已完善，请登录");
                                // 登录页从 "phone" 回填手机号
                                PreferencesUtils.put(ImprovingBusinessDataAct.this, "phone", bundle.getString("phone"));
                                // Any existing LoginInAct is finished, and a new one is started
                                // after the phone number has been written. The login page shown is
                                // therefore a fresh instance that can read the stored number. This
                                // screen is closed last.
                                AppManager.getInstance().finishActivity(LoginInAct.class);
                                AppManager.getInstance().jumpActivity(ImprovingBusinessDataAct.this, LoginInAct.class, null);
                                AppManager.getInstance().finishActivity(ImprovingBusinessDataAct.class);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Request or parsing errors end here. Nothing clears the form, so the
                            // user can press submit again.
                            CustomToast.INSTANCE.showToast(ImprovingBusinessDataAct.this, "提交失败，请重试");
                        }
                    }, this, getString(R.string.web_loading_request), true));
        }
    }

    /**
     * 省市区选择
     */
    private void showPickerView() {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Builds the label from the three selected indices. For example, province 0, city
                // 2, district 1 gives "<province> <city> <district>". A city with no districts
                // contributes the empty string, which leaves a trailing space.
                tv_regionBtn.setText(options1Items.get(options1).getPickerViewText() + " " + options2Items.get(options1).get(options2)
                        + " " + options3Items.get(options1).get(options2).get(options3));
            }
        })
                .setCancelText("取消")
                .setSubmitText("确定")
                .setDividerColor(Color.parseColor("#FFDDDDDD"))
                .setSubmitColor(Color.parseColor("#333333"))
                .setCancelColor(Color.parseColor("#333333"))
                .setDividerColor(Color.parseColor("#EDEDED"))
                .setTextColorCenter(Color.parseColor("#000000"))
                .setContentTextSize(20)
                .build();
        // Hands the three aligned lists to the picker as linked province, city and district
        // columns.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    /**
     * 读 assets 下的 province.json，整理成三级选择器的省、市、区列表
     */
    private void initJsonData() {
        ArrayList<JsonBean> jsonBean = new ArrayList<>();
        try {
            // Any failure reading or parsing the asset is caught below. Provinces parsed before
            // the failure stay in the list and the rest of the lists is built from them, so the
            // picker may then show fewer provinces, or none.
            JSONArray data = new JSONArray(new GetJsonDataUtil().getJson(this, "province.json"));
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                jsonBean.add(gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This method expects to run once: options1Items is replaced, while options2Items and
        // options3Items are appended to.
        options1Items = jsonBean;
        for (int i = 0; i < jsonBean.size(); i++) {
            ArrayList<String> cityList = new ArrayList<>();
            ArrayList<ArrayList<String>> provinceAreaList = new ArrayList<>();
            // For each city, adds its name to the province's city list and builds its district
            // list at the same position.
            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {
                cityList.add(jsonBean.get(i).getCityList().get(c).getName());
                ArrayList<String> cityAreaList = new ArrayList<>();
                // 没有区的城市放一个空串，保证三级列表一一对应
                if (jsonBean.get(i).getCityList().get(c).getArea() == null
                        || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                    cityAreaList.add("");
                } else {
                    cityAreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());
                }
                provinceAreaList.add(cityAreaList);
            }
            options2Items.add(cityList);
            options3Items.add(provinceAreaList);
        }
    }

    @Override
    @OnClick({R.id.iv_backBtn, R.id.tv_act_btn, R.id.tv_regionBtn})
    public void onClick(View view) {
        // Validation runs top to bottom and returns at the first empty or bad field, so each tap
        // shows at most one toast. The request is sent only when all six checks pass.
        switch (view.getId()) {
            case R.id.iv_backBtn:
                AppManager.getInstance().finishActivity(ImprovingBusinessDataAct.class);
                break;
            case R.id.tv_regionBtn:
                showPickerView();
                break;
            case R.id.tv_act_btn:
                if (StringUtils.isEmpty(et_shopname.getText().toString())) {
                    CustomToast.INSTANCE.showToast(this, "请输入店铺名称");
                    return;
                }
                if (StringUtils.isEmpty(et_name.getText().toString())) {
                    CustomToast.INSTANCE.showToast(this, "请输入联系人");
                    return;
                }
                // The empty check uses the raw field text, while the format check below uses
                // getPhoneNumberText(), the same value that is sent as linkphone.
                if (StringUtils.isEmpty(et_phone.getText().toString())) {
                    CustomToast.INSTANCE.showToast(this, "请输入联系人手机号");
                    return;
                }
                if (!AccountValidatorUtil.isMobile(et_phone.getPhoneNumberText())) {
                    CustomToast.INSTANCE.showToast(this, "手机号格式不正确");
                    return;
                }
                // Within this class, tv_regionBtn's text is set only by the picker, so this check
                // fails until a region has been chosen.
                if (StringUtils.isEmpty(tv_regionBtn.getText().toString())) {
                    CustomToast.INSTANCE.showToast(this, "请选择地区");
                    return;
                }
                if (StringUtils.isEmpty(et_address.getText().toString())) {
                    CustomToast.INSTANCE.showToast(this, "请输入详细地址");
                    return;
                }
                putPerfectContent();
                break;
        }
    }

    @Override
    public void onConnected(BluetoothSocket socket, int taskType) {

    }
}
