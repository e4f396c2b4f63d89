/*
 * Lets the user create a supplier or edit an existing one, with the mode taken from the intent's
 * "type" extra. With "new", it fetches a fresh supplier number. With any other value, it loads the
 * supplier named by the "id" extra and fills the form. A three-level region picker, built from the
 * province.json asset, writes its choice into tvDizhi. The title-bar button checks name and phone,
 * then posts the form as JSON to the add or edit endpoint, and the edit call uses the id saved
 * from the loaded details. The enable switch keeps state and isJingYong in step, and state is sent
 * with the form.
 */
package com.beltetor.petelves.android.ui.activity;

import android.bluetooth.BluetoothSocket;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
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
import com.beltetor.petelves.android.ui.entity.JsonBean;
import com.beltetor.petelves.android.ui.entity.Null;
import com.beltetor.petelves.android.ui.entity.NullData;
import com.beltetor.petelves.android.ui.entity.SupplierDetails;
import com.beltetor.petelves.android.ui.entity.SupplierInfo;
import com.beltetor.petelves.android.utils.AppManager;
import com.beltetor.petelves.android.utils.CustomToast;
import com.beltetor.petelves.android.utils.GetJsonDataUtil;
import com.beltetor.petelves.android.utils.PhoneNumberEditText;
import com.beltetor.petelves.android.utils.StringUtils;
import com.beltetor.petelves.android.utils.SystemUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;

public class NewSupplierActivity extends BaseActivity {
    @BindView(R.id.iv_backBtn)
    ImageView ivBackBtn;//返回按钮
    @BindView(R.id.tv_act_title)
    TextView tvActTitle;//标题
    @BindView(R.id.tv_act_btn)
    TextView tvActBtn;//标题右侧的小按钮
    @BindView(R.id.iv_collBtn)
    ImageView ivCollBtn;
    @BindView(R.id.iv_Btn)
    ImageView ivBtn;
    @BindView(R.id.v_view)
    View vView;
    @BindView(R.id.et_mingcheng)
    EditText etMingcheng;
    @BindView(R.id.et_lianxidianhua)
    PhoneNumberEditText etLianxidianhua;
    @BindView(R.id.et_lianxiren)
    EditText etLianxiren;
    @BindView(R.id.tv_dizhi)
    TextView tvDizhi;
    @BindView(R.id.et_xiangxidizhi)
    EditText etXiangxidizhi;
    @BindView(R.id.iv_jingyongzhuangtai)
    ImageView ivJingyongzhuangtai;
    @BindView(R.id.ll_dizhi)
    LinearLayout llDizhi;
    /**
     * Switch value sent as "state": 1 goes with the switch_img_flase image and 2 with
     * switch_img_true. It starts at 1, so a new supplier is sent with 1 unless the switch is
     * toggled.
     */
    private int state = 1;
    @BindView(R.id.et_bianhao)
    TextView et_bianhao; @BindView(R.id.et_wangzi)
    EditText et_wangzi;
    @BindView(R.id.et_jianceng)
    EditText et_jianceng;
    @BindView(R.id.et_weixin)
    EditText et_weixin;
    @BindView(R.id.tv_supply_num)
    TextView tv_supply_num;
    @BindView(R.id.ll_viewGYS)
    LinearLayout ll_viewGYS;
    /**
     * Mirrors state for the toggle: false while state is 1, true while it is 2.
     */
    boolean isJingYong;
    /**
     * Server id of the supplier being edited, filled from the loaded details and passed to the
     * edit request; it stays 0 in new mode.
     */
    private int id=0;
    @Override
    protected int initRootView() {
        return R.layout.activity_new_supplier;

    }

    @Override
    protected void initTitle() {
        // Both modes show the same right-hand button; only the title, the visibility of ll_viewGYS
        // and the first request differ.
        tvActBtn.setText("完成");
        tvActBtn.setVisibility(View.VISIBLE);
        if (getIntent().getStringExtra("type").equals("new")) {
            tvActTitle.setText("新增供应商");
            ll_viewGYS.setVisibility(View.GONE);
            getSupplyNum();
        } else {
            tvActTitle.setText("编辑供应商");
            ll_viewGYS.setVisibility(View.VISIBLE);
            getEditSupplierDetails();
        }
    }

    /**
     * Loads the supplier named by the intent's "id" extra (0 if absent) and copies its fields into
     * the form; nothing is requested when SystemUtil reports no network.
     */
    public void getEditSupplierDetails() {
        if (SystemUtil.isNetworkConnect(this)) {
            RetrofitManager.createService(UserApiService.class).getSupplierDetails(PreferencesUtils.getU_KEY(), getIntent().getIntExtra("id",0))
                    .onErrorResumeNext(new HttpResultFunc<>())
                    .compose(TransformUtils.defaultSchedulers())
                    .compose(bindToLifecycle())
                    .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<SupplierDetails>() {
                        @Override
                        public void onNext(SupplierDetails bean) {
                            // Fields are filled only when interfaceState accepts the response's
                            // status and message.
                            if (BaseApplication.getInstance().interfaceState(NewSupplierActivity.this, bean.getStatus(), bean.getMsg())) {
                                etMingcheng.setText(bean.getContent().getName());
                                etLianxidianhua.setText(bean.getContent().getPhone());
                                etLianxiren.setText(bean.getContent().getLinkman());
                                et_bianhao.setText(bean.getContent().getSupply_num());
                                et_wangzi.setText(bean.getContent().getWebsite());
                                et_jianceng.setText(bean.getContent().getAbbreviation());
                                et_weixin.setText(bean.getContent().getWebchat());
                                String str=bean.getContent().getAddress();
                                // The address is stored as region text and detail joined by a
                                // comma, as getContensDatas builds it. Only the first comma
                                // splits, so "A B C,Room 5, rear" gives region "A B C" and detail
                                // "Room 5, rear". Without a comma, the whole string goes into both
                                // fields.
                                if (str.contains(",")) {
                                    tvDizhi.setText(str.substring(0, str.indexOf(",")));
                                    etXiangxidizhi.setText(str.substring(str.indexOf(",") + 1, str.length()));
                                } else {
                                    tvDizhi.setText(str);
                                    etXiangxidizhi.setText(str);
                                }
                                id=bean.getContent().getId();
                                // A value other than 1 or 2 is still stored in state but leaves
                                // the switch image and isJingYong as they were.
                                state=Integer.parseInt(bean.getContent().getState());
                                if(Integer.parseInt(bean.getContent().getState())==1)  {
                                    ivJingyongzhuangtai.setImageResource(R.mipmap.switch_img_flase);
                                    isJingYong = false;
                                }else if (Integer.parseInt(bean.getContent().getState())==2){
                                    ivJingyongzhuangtai.setImageResource(R.mipmap.switch_img_true);
                                    isJingYong = true;
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    }, this, getString(R.string.web_loading), true));
        }

    }
    @Override
    protected void initViews() {
        // Fills the three picker lists that ShowPickerView reads.
        initJsonData();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }


    /**
     * Collects the form into a map, serializes it with Gson as a UTF-8 JSON body, and sends it to
     * the add call in new mode or to the edit call with id otherwise; with no network nothing is
     * sent.
     */
    public void getContensDatas() {
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, Object> params = new HashMap<>();
            params.put("name", etMingcheng.getText().toString());
            params.put("linkman", etLianxiren.getText().toString());
            // The phone is read through getPhoneNumberText, while the emptiness check in onClick
            // reads getText.
            params.put("phone", etLianxidianhua.getPhoneNumberText());
            // Joins region and detail with a comma, the form that getEditSupplierDetails splits
            // on. For example, region "A B C" and detail "Room 5" are sent as "A B C,Room 5", and
            // an empty detail still leaves the trailing comma.
            params.put("address", tvDizhi.getText().toString() + "," + etXiangxidizhi.getText().toString());
            // Sent as an int, 1 or 2 depending on the switch.
            params.put("state", state);
            params.put("supply_num", et_bianhao.getText().toString());
            params.put("website", et_wangzi.getText().toString());
            params.put("abbreviation", et_jianceng.getText().toString());
            params.put("webchat", et_weixin.getText().toString());
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
            // Same "type" check as initTitle, so the mode chosen when the screen opened decides
            // which endpoint gets the form.
            if (getIntent().getStringExtra("type").equals("new")) {
                //新增
                RetrofitManager.createService(UserApiService.class).pastAddSupplier(PreferencesUtils.getU_KEY(), requestBody)
                        .onErrorResumeNext(new HttpResultFunc<>())
                        .compose(TransformUtils.defaultSchedulers())
                        .compose(bindToLifecycle())
                        .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<SupplierInfo>() {
                            @Override
                            public void onNext(SupplierInfo bean) {
                                if (BaseApplication.getInstance().interfaceState(NewSupplierActivity.this, bean.getStatus(), bean.getMsg())) {
                                    // On an accepted response the screen closes through
                                    // AppManager; otherwise the form stays open for another try.
                                    AppManager.getInstance().finishActivity(NewSupplierActivity.class);

                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                CustomToast.INSTANCE.showToast(NewSupplierActivity.this, "添加供应商失败!请重试");
                            }
                        }, this, getString(R.string.web_loading), true));
            } else {
                //编辑供应商信息
                RetrofitManager.createService(UserApiService.class).putEditSupplier(PreferencesUtils.getU_KEY(), id,requestBody)
                        .onErrorResumeNext(new HttpResultFunc<>())
                        .compose(TransformUtils.defaultSchedulers())
                        .compose(bindToLifecycle())
                        .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<Null>() {
                            @Override
                            public void onNext(Null bean) {
                                if (BaseApplication.getInstance().interfaceState(NewSupplierActivity.this, bean.getStatus(), bean.getMsg())) {
                                    AppManager.getInstance().finishActivity(NewSupplierActivity.class);

                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                CustomToast.INSTANCE.showToast(NewSupplierActivity.this, "修改供应商信息失败!请重试");
                            }
                        }, this, getString(R.string.web_loading), true));
            }
        }
    }

    /**
     * Asks the server for a supplier number and writes it into et_bianhao. It runs when the screen
     * opens in new mode, and again after the user confirms the prompt on tv_supply_num.
     */
    public void getSupplyNum() {
        if (SystemUtil.isNetworkConnect(this)) {
            RetrofitManager.createService(UserApiService.class).getSupplyNum()
                    .onErrorResumeNext(new HttpResultFunc<>())
                    .compose(TransformUtils.defaultSchedulers())
                    .compose(bindToLifecycle())
                    .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<NullData>() {
                        @Override
                        public void onNext(NullData bean) {
                            et_bianhao.setText(bean.getContent().getSupply_num());
                        }

                        @Override
                        public void onError(Throwable e) {
                            CustomToast.INSTANCE.showToast(NewSupplierActivity.this, "获取供应商编号失败!请重试");
                        }
                    }, this, getString(R.string.web_loading), true));
        }
    }

    @Override
    @OnClick({R.id.iv_jingyongzhuangtai, R.id.iv_backBtn, R.id.tv_act_btn, R.id.ll_dizhi,R.id.tv_supply_num})
    public void onClick(View view) {
        // All five clickable views reach this method through the ButterKnife binding.
        switch (view.getId()) {
            case R.id.tv_supply_num:
                // The confirmation guards the number that et_bianhao already holds. The left
                // button triggers the fetch, and the right button does nothing here.
                DialogUtils.getInstance().showToastDialog(this, "确定自动生成供应商编号吗？", new DialogUtils.DialogTwoBtnClickListener() {
                    @Override
                    public void OnLeftBtnClick(List<String> dataList) {
                        getSupplyNum();
                    }

                    @Override
                    public void OnRightBtnClick(List<String> dataList) {

                    }
                });
                break;
            case R.id.ll_dizhi:
                ShowPickerView();
                break;
            case R.id.iv_jingyongzhuangtai:
                // Flips the switch from 2/true to 1/false, or from 1/false to 2/true, and sets the
                // matching image so state, isJingYong and the picture agree.
                if (isJingYong) {
                    state = 1;
                    isJingYong = isJingYong ? false : true;
                    ivJingyongzhuangtai.setImageResource(R.mipmap.switch_img_flase);
                } else {
                    state = 2;
                    isJingYong = isJingYong ? false : true;
                    ivJingyongzhuangtai.setImageResource(R.mipmap.switch_img_true);
                }
                break;
            case R.id.iv_backBtn:
                AppManager.getInstance().finishActivity(NewSupplierActivity.class);
                break;
            case R.id.tv_act_btn:
                // Name is checked first, then phone; only the first missing one is reported, and
                // the request is sent only when both are non-empty.
                if (StringUtils.isEmpty(etMingcheng.getText().toString())) {
                    CustomToast.INSTANCE.showToast(this, "请输入供应商名称");
                } else if (StringUtils.isEmpty(etLianxidianhua.getText().toString())) {
                    CustomToast.INSTANCE.showToast(this, "请输入联系电话");
                } else {
                    getContensDatas();
                }
                break;

        }
    }

    /**
     * Parallel picker data: options1Items[i] is province i, options2Items[i] holds its city names,
     * and options3Items[i][c] holds the area names of city c. The picker's three returned indexes
     * address all three lists.
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    /**
     * Opens the three-level picker over the lists filled by initJsonData and, on confirm, writes
     * the chosen region into tvDizhi.
     */
    private void ShowPickerView() {// 弹出选择器

        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1).getPickerViewText()
                        + options2Items.get(options1).get(options2)
                        + options3Items.get(options1).get(options2).get(options3);
                // Only this space-separated text reaches the screen. For example, selection
                // (0,1,2) shows the text of options1Items[0], options2Items[0][1] and
                // options3Items[0][1][2] with single spaces between them, and this later forms the
                // part before the address comma.
                tvDizhi.setText(options1Items.get(options1).getPickerViewText() + " " + options2Items.get(options1).get(options2) + " " + options3Items.get(options1).get(options2).get(options3));
            }
        }).setCancelText("取消").setSubmitText("确定")
                .setDividerColor(Color.parseColor("#FFDDDDDD")).setSubmitColor(Color.parseColor("#333333")).setCancelColor(Color.parseColor("#333333")).setDividerColor(Color.parseColor("#EDEDED")).setTextColorCenter(Color.parseColor("#000000")).setContentTextSize(20).build();

        //三级联动效果
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();

    }

    /**
     * Reads province.json, parses it, and reshapes it into the three nested lists the picker
     * needs, one entry per province, city and area in file order.
     */
    private void initJsonData() {//解析数据

        String JsonData = new GetJsonDataUtil().getJson(this, "province.json");//获取assets目录下的json文件数据

        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         *
         * 注意：如果是添加的JavaBean实体，则实体类需要实现 IPickerViewData 接口，
         * PickerView会通过getPickerViewText方法获取字符串显示出来。
         */
        options1Items = jsonBean;

        // For example, a province with cities X (areas a, b) and Y (no areas) adds [X, Y] to
        // options2Items and [[a, b], [""]] to options3Items.
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市
                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表
                //如果无地区数据，添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                if (jsonBean.get(i).getCityList().get(c).getArea() == null || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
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
     * Parses a JSON array text into JsonBean objects, one Gson conversion per element. Any
     * exception is printed and ends the loop, so the result holds the elements read before the
     * failure, and it is empty for text that is not a JSON array.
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
     * The Bluetooth callback from BaseActivity has no work on this screen.
     */
    @Override
    public void onConnected(BluetoothSocket socket, int taskType) {

    }
}
