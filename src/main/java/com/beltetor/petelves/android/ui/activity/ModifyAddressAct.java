/*
 * Edits a contact name, phone, region and detailed address, prefilled from preferences, and
 * submits them to the server. A three-level region picker is built once from a bundled JSON asset
 * into three parallel lists indexed by province, city and area. Text watchers recolour the
 * title-bar button as fields fill and recheck the phone number, and the button validates that all
 * four fields are non-empty before updateStoreInformation sends them. On an accepted response the
 * four values are cached in preferences and the screen closes.
 */
package com.beltetor.petelves.android.ui.activity;

import android.bluetooth.BluetoothSocket;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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

public class ModifyAddressAct extends BaseActivity {
    @Override
    public void onConnected(BluetoothSocket socket, int taskType) {

    }

    @Override
    protected int initRootView() {
        return R.layout.lay_modify_address;
    }

    @Override
    protected void initTitle() {
        bundle = getIntent().getExtras();
        tv_act_title.setText("修改地址");
        // The right-hand title-bar button acts as the submit button; onClick handles it as
        // tv_act_btn.
        tv_act_btn.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initViews() {
        // Region lists must exist before the picker opens; they are built once here and every
        // later picker opening reuses them.
        initJsonData();
        setBtnType();//设置按钮状态
        // Watchers are attached before the prefill below, so setting the saved name, phone and
        // address fires afterTextChanged and recolours the button. The region is a TextView
        // without a watcher, so setting it alone does not recolour it.
        et_name.addTextChangedListener(textWatchName);
        et_phone.addTextChangedListener(textWatchPhone);
        et_address.addTextChangedListener(textWatchAddress);
        // Each field is only prefilled when the stored value, after isStringNull, is non-empty;
        // otherwise it keeps its layout text.
        if (!StringUtils.isEmpty(StringUtils.isStringNull(PreferencesUtils.getU_LINKMAN())))
            et_name.setText(StringUtils.isStringNull(PreferencesUtils.getU_LINKMAN()));//联系人
        if (!StringUtils.isEmpty(StringUtils.isStringNull(PreferencesUtils.getU_LINKPHONE())))
            et_phone.setText(StringUtils.isStringNull(PreferencesUtils.getU_LINKPHONE()));//联系人手机号
        if (!StringUtils.isEmpty(StringUtils.isStringNull(PreferencesUtils.getU_REGION())))
            tv_regionBtn.setText(StringUtils.isStringNull(PreferencesUtils.getU_REGION()));//地区
        if (!StringUtils.isEmpty(StringUtils.isStringNull(PreferencesUtils.getU_ADDRESS())))
            et_address.setText(StringUtils.isStringNull(PreferencesUtils.getU_ADDRESS()));//详细地址
    }

    /**
     * 按钮状态文字颜色改变
     */
    public void setBtnType() {
        // Only the colour changes here; the button stays clickable while fields are empty, and
        // onClick repeats the same four checks with a toast for the first that fails.
        if (StringUtils.isEmpty(et_name.getText().toString()) || StringUtils.isEmpty(et_phone.getText().toString())
                || StringUtils.isEmpty(tv_regionBtn.getText().toString()) || StringUtils.isEmpty(et_address.getText().toString())) {//判断输入框是否为空
            tv_act_btn.setTextColor(Color.parseColor("#555555"));
        } else {
            tv_act_btn.setTextColor(Color.parseColor("#3C91F7"));
        }
    }

    @Override
    protected void initData() {
    }


    @Override
    protected void initListener() {

    }

    /**
     * 修改门店信息
     */
    public void updateStoreInformation() {
        // Without a network connection the submit does nothing and the screen stays open.
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, Object> params = new HashMap<String, Object>();
            // The account id goes in as business_id alongside the four field values read from the
            // views at submit time.
            params.put("business_id", PreferencesUtils.getU_Id());
            params.put("linkman", et_name.getText().toString());
            params.put("linkphone", et_phone.getText().toString());
            params.put("region", tv_regionBtn.getText().toString());
            params.put("address", et_address.getText().toString());
            RetrofitManager.createService(UserApiService.class).putPerfectContent(PreferencesUtils.getU_KEY(), params)
                    .onErrorResumeNext(new HttpResultFunc<NullData>())
                    .compose(TransformUtils.<NullData>defaultSchedulers())
                    .compose(this.<NullData>bindToLifecycle())
                    .subscribe(new ProgressSubscriber<NullData>(new SubscriberOnNextListener<NullData>() {
                        @Override
                        public void onNext(NullData bean) {
                            // The server message is shown for every response, accepted or not,
                            // before the status is checked.
                            CustomToast.INSTANCE.showToast(ModifyAddressAct.this, bean.getMsg());
                            // Only when interfaceState accepts the response are the values cached
                            // under linkman, linkphone, region and address and the screen closed;
                            // otherwise the user stays on the form.
                            if (BaseApplication.getInstance().interfaceState(ModifyAddressAct.this, bean.getStatus(), bean.getMsg())) {
                                PreferencesUtils.put(ModifyAddressAct.this, "linkman", et_name.getText().toString());
                                PreferencesUtils.put(ModifyAddressAct.this, "linkphone", et_phone.getText().toString());
                                PreferencesUtils.put(ModifyAddressAct.this, "region", tv_regionBtn.getText().toString());
                                PreferencesUtils.put(ModifyAddressAct.this, "address", et_address.getText().toString());
                                AppManager.getInstance().finishActivity(ModifyAddressAct.class);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The fields are left untouched, so the same values can be submitted
                            // again.
                            CustomToast.INSTANCE.showToast(ModifyAddressAct.this, "提交失败，请重试");
                        }
                    }, this, getString(R.string.web_loading_request), false));
        }

    }

    /**
     * 省市区选择
     */
    private void ShowPickerView() {//条件选择器
        // The picker returns one index per column: options1 picks a province in options1Items,
        // options2 a city within options2Items.get(options1), and options3 an area within
        // options3Items.get(options1).get(options2).
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置

                String tx = options1Items.get(options1).getPickerViewText() + options2Items.get(options1).get(options2)
                        + options3Items.get(options1).get(options2).get(options3);
                // The region text joins the three names with single spaces, e.g. province P, city
                // C, area A gives "P C A"; a city whose area list holds only "" gives "P C " with
                // a trailing space.
                tv_regionBtn.setText(options1Items.get(options1).getPickerViewText() + " " + options2Items.get(options1).get(options2)
                        + " " + options3Items.get(options1).get(options2).get(options3));
            }
        })
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setDividerColor(Color.parseColor("#FFDDDDDD"))
                .setSubmitColor(Color.parseColor("#333333"))//确定按钮文字颜色
                .setCancelColor(Color.parseColor("#333333"))//取消按钮文字颜色
                .setDividerColor(Color.parseColor("#EDEDED"))//设置分割线的颜色
                .setTextColorCenter(Color.parseColor("#000000"))
                .setContentTextSize(20)
                .build();

        // The three lists must stay aligned by index, which initJsonData keeps by adding exactly
        // one city list and one area list per province.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    private void initJsonData() {//解析数据 （省市区数据加载）

        // Reads the bundled province.json asset as one string.
        String JsonData = new GetJsonDataUtil().getJson(this, "province.json");//获取assets目录下的json文件数据

        // If parsing stops early the list is short or empty, and the loops below build
        // correspondingly fewer provinces.
        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         *
         * 注意：如果是添加的JavaBean实体，则实体类需要实现 IPickerViewData 接口，
         * PickerView会通过getPickerViewText方法获取字符串显示出来。
         */
        options1Items = jsonBean;


        // Fills options2Items and options3Items in province order, so index i in each refers to
        // the same province. For a province with cities X (areas a, b) and Y (no areas), CityList
        // becomes [X, Y] and Province_AreaList becomes [[a, b], [""]].
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市

                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                if (jsonBean.get(i).getCityList().get(c).getArea() == null
                        || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                    City_AreaList.add("");
                } else {

                    for (int d = 0; d < jsonBean.get(i).getCityList().get(c).getArea().size(); d++) {//该城市对应地区所有数据
                        String AreaName = jsonBean.get(i).getCityList().get(c).getArea().get(d);

                        City_AreaList.add(AreaName);//添加该城市所有地区数据
                    }
                }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(CityList);

            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }
    }

    /**
     * Converts a JSON array string element by element with Gson into JsonBean objects. Any
     * exception ends parsing and returns the elements converted so far, so input that is not an
     * array gives an empty list; an element that is not a JSON object makes optJSONObject return
     * null and also ends parsing.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }

    /**
     * Re-evaluates the button colour after every name edit.
     */
    private TextWatcher textWatchName = new TextWatcher() {// 联系人输入框监听
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            setBtnType();//按钮文字颜色
        }
    };
    private TextWatcher textWatchPhone = new TextWatcher() {// 手机号输入框监听
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Once getPhoneNumberText reaches 11 characters, each further change rechecks it with
            // isMobile and shows a toast when it fails, so an invalid number toasts on every edit.
            if (s.toString() != "" && et_phone.getPhoneNumberText().length() >= 11)
                if (!AccountValidatorUtil.isMobile(et_phone.getPhoneNumberText()))
                    CustomToast.INSTANCE.showToast(ModifyAddressAct.this, "手机号格式不正确");
        }

        @Override
        public void afterTextChanged(Editable s) {
            setBtnType();//按钮文字颜色
        }
    };
    private TextWatcher textWatchAddress = new TextWatcher() {// 详细地址输入框监听
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            setBtnType();//按钮文字颜色
        }
    };

    @Override
    @OnClick({R.id.iv_backBtn, R.id.tv_act_btn, R.id.tv_regionBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_regionBtn:
                ShowPickerView();//条件选择器
                break;
            case R.id.iv_backBtn:
                AppManager.getInstance().finishActivity(ModifyAddressAct.class);//关闭当前页面
                break;
            case R.id.tv_act_btn:
                // Checks run in field order and stop at the first empty one, so only one toast
                // shows per tap and nothing is sent.
                if (StringUtils.isEmpty(et_name.getText().toString())) {//判断输入框是否为空
                    CustomToast.INSTANCE.showToast(this, "请输入联系人");
                    return;
                }
                if (StringUtils.isEmpty(et_phone.getText().toString())) {//判断输入框是否为空
                    CustomToast.INSTANCE.showToast(this, "请输入联系人手机号");
                    return;
                }
                if (StringUtils.isEmpty(tv_regionBtn.getText().toString())) {//判断输入框是否为空
                    CustomToast.INSTANCE.showToast(this, "请选择地区");
                    return;
                }
                if (StringUtils.isEmpty(et_address.getText().toString())) {//判断输入框是否为空
                    CustomToast.INSTANCE.showToast(this, "请输入详细地址");
                    return;
                }
                updateStoreInformation();//修改门店信息
                break;
        }
    }

    /*控件绑定*/
    @BindView(R.id.tv_act_title)//标题
            TextView tv_act_title;
    @BindView(R.id.iv_backBtn)//返回按钮
            ImageView iv_backBtn;
    @BindView(R.id.tv_act_btn)//右侧按钮
            TextView tv_act_btn;
    @BindView(R.id.et_name)//联系人姓名
            EditText et_name;
    @BindView(R.id.et_phone)//联系人手机号
            PhoneNumberEditText et_phone;
    @BindView(R.id.tv_regionBtn)//选择地区
            TextView tv_regionBtn;
    @BindView(R.id.et_address)//详细地址
            EditText et_address;
    Bundle bundle;

    /**
     * Province entries for the first picker column; their getPickerViewText supplies the displayed
     * name.
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    /**
     * City names per province, index-aligned with options1Items.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    /**
     * Area names per city per province; a city without areas holds a single empty string so all
     * three columns stay aligned.
     */
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
}
