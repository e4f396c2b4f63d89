/*
 * Runs one screen that creates or edits a shop member together with that member's list of pets.
 * The intent bundle picks the mode. When its "type" flag is true, the member and pets are loaded
 * from the server by "member_id" and the final submit uses the update call; otherwise the submit
 * creates a new member. Pet rows live in petsList, which the adapter shows directly. Each row
 * action records its position in setPetPos, so the pickers, dialogs and activity results opened
 * afterwards write back to that same row. On submit, the header fields go out as form values and
 * the pets are turned into one JSON array string under "pet_info".
 */
package com.beltetor.petelves.android.ui.activity;

import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.base.BaseActivity;
import com.beltetor.petelves.android.base.BaseApplication;
import com.beltetor.petelves.android.db.PreferencesUtils;
import com.beltetor.petelves.android.dialog.DialogUtils;
import com.beltetor.petelves.android.dialog.SelectDialog;
import com.beltetor.petelves.android.http.RetrofitManager;
import com.beltetor.petelves.android.http.SubscriberOnNextListener;
import com.beltetor.petelves.android.http.api.UserApiService;
import com.beltetor.petelves.android.http.subscriber.ProgressSubscriber;
import com.beltetor.petelves.android.http.transformers.HttpResultFunc;
import com.beltetor.petelves.android.http.transformers.TransformUtils;
import com.beltetor.petelves.android.ui.adapter.PetInformationAda;
import com.beltetor.petelves.android.ui.entity.JsonBean;
import com.beltetor.petelves.android.ui.entity.LevelInfo;
import com.beltetor.petelves.android.ui.entity.Null;
import com.beltetor.petelves.android.ui.entity.PetEditInfo;
import com.beltetor.petelves.android.ui.entity.PetInformation;
import com.beltetor.petelves.android.ui.entity.UploadImg;
import com.beltetor.petelves.android.utils.AccountValidatorUtil;
import com.beltetor.petelves.android.utils.AppManager;
import com.beltetor.petelves.android.utils.CustomToast;
import com.beltetor.petelves.android.utils.DateUtilsl;
import com.beltetor.petelves.android.utils.DensityUtil;
import com.beltetor.petelves.android.utils.GetJsonDataUtil;
import com.beltetor.petelves.android.utils.PhoneNumberEditText;
import com.beltetor.petelves.android.utils.StringUtils;
import com.beltetor.petelves.android.utils.SystemUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * desc   :会员添加，会员详情，会员修改
 */

public class NewMemberAct extends BaseActivity implements PetInformationAda.OnItemClickListener, RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;//返回
    @BindView(R.id.tv_act_title)
    TextView tv_act_title;//标题
    @BindView(R.id.tv_act_btn)
    TextView tv_act_btn;//添加宠物
    @BindView(R.id.tv_submissionBtn)
    TextView tv_submissionBtn;//确认提交
    //头部信息
    @BindView(R.id.et_uName)
    EditText et_uName;//会员姓名
    @BindView(R.id.et_uPhone)
    PhoneNumberEditText et_uPhone;//联系手机
    @BindView(R.id.rg_group)
    RadioGroup rg_group;//会员性别
    @BindView(R.id.vipbtn1)
    RadioButton vipbtn1;//先生
    @BindView(R.id.vipbtn2)
    RadioButton vipbtn2;//女士
    @BindView(R.id.tv_gradeBtn)
    TextView tv_gradeBtn;//等级
    @BindView(R.id.tv_provinceCityBtn)
    TextView tv_provinceCityBtn;//省市区
    @BindView(R.id.et_uAddress)
    EditText et_uAddress;//详细地址
    @BindView(R.id.et_uCardNumber)
    EditText et_uCardNumber;//会员卡号
    @BindView(R.id.et_uWeinXin)
    EditText et_uWeinXin;//微信

    @BindView(R.id.et_uQq)
    EditText et_uQq;//QQ
    @BindView(R.id.et_ubeizhu)
    EditText et_ubeizhu;//备注
    //宠物信息recyclerView
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;//宠物recyclerView
    /**
     * Created by setAdapter, so it stays null until the member details load or the first pet is
     * added. The handlers that notify it are reached through pet rows or pickers opened from a
     * row, so they run after it exists.
     */
    private PetInformationAda mAdapter;
    /**
     * Intent extras, read in initTitle. Later code reads "title", "type", "member_id" and
     * "balance_money" from it, so it must be set before initViews and initData use it.
     */
    Bundle bundle;
    /**
     * Built once by showTimePicker and shared by every pet row; its callback writes the chosen
     * date into whichever row setPetPos names at the moment of selection.
     */
    private TimePickerView pvTime;

    /**
     * Three aligned levels for the region picker: province beans, then the city names of each
     * province, then the area names of each city. options2Items.get(p) and options3Items.get(p)
     * both describe province p, so the indexes must stay in step.
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Display labels for the species picker. The picker's first index maps straight into this
     * list, and getSpecies turns the same labels back into the codes the server uses.
     */
    private List<String>speciesList = new ArrayList<>();
    /**
     * Names of membership levels, appended by getVipLevels in the same order as vipLevel.
     */
    private List<String>gradeList = new ArrayList<>();
    /**
     * Handed to the camera or gallery as the current selection and replaced by the picker result;
     * only its first entry is used afterwards.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private ArrayList<String> mImgList = new ArrayList<>();
    /**
     * Row index of the pet being edited. It stays -1 until onItemClick sets it, and the time,
     * species, variety and photo callbacks all read it instead of taking a position of their own.
     */
    private int setPetPos = -1;
    /**
     * The same list instance is passed to PetInformationAda, so edits change it in place and then
     * call notifyDataSetChanged instead of handing over a new list. It is also the source for the
     * "pet_info" JSON.
     */
    private List<PetInformation>petsList = new ArrayList<>();
    private List<LevelInfo.ContentBean.LevelInfoBean>vipLevel = new ArrayList<>();
    /**
     * Sex value sent to the server: 0 for vipbtn1, 1 for vipbtn2, kept in step by
     * onCheckedChanged.
     */
    private int uSex = 0;
    /**
     * Sent as "level_id". It stays 0 until the member detail load or the membership-card screen
     * supplies a value.
     */
    private int level_id = 0;

    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult.
     */
    public static final int RETUEN_VARIETIES = 1000;
    public static final int SET_LEVEL_VIP = 2000;
    @Override
    protected int initRootView() {
        return R.layout.lay_new_member;
    }

    @Override
    protected void initTitle() {
        // Stores the extras that initViews, initData and the click handlers read later, so this
        // must run before them.
        bundle = getIntent().getExtras();
        tv_act_btn.setVisibility(View.VISIBLE);
        tv_act_btn.setText("添加宠物");
        // Default region text taken from saved preferences; in edit mode it is overwritten when
        // the loaded address is not empty.
        tv_provinceCityBtn.setText(PreferencesUtils.getLocation());

    }

    @Override
    protected void initViews() {
        // The screen title comes from the caller through the "title" extra.
        tv_act_title.setText(bundle.getString("title"));
        // The order here fixes the picker index: 0 is cat, 1 is dog, 2 is other.
        speciesList.add("猫");
        speciesList.add("狗");
        speciesList.add("其它");
        // The date picker and region data are prepared up front. initJsonData reads and parses the
        // asset file on the calling thread.
        showTimePicker();
        initJsonData();
    }

    /**
     * Inherited Bluetooth callback; this screen does nothing with a connection.
     */
    @Override
    public void onConnected(BluetoothSocket socket, int taskType) {
        
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A variety chosen on SelectionVarietyAct is stored on the row that launched it
        // (setPetPos), not on the "pos" extra that was sent.
        if (RETUEN_VARIETIES == requestCode && RESULT_OK == resultCode) {
            petsList.get(setPetPos).setP_varieties(data.getStringExtra("name"));
            mAdapter.notifyDataSetChanged();
        }

        // The membership-card screen returns both the level id that will be submitted and the name
        // shown on the grade button.
        if (SET_LEVEL_VIP == requestCode && RESULT_OK == resultCode) {
            level_id = data.getIntExtra("level_id",0);
            tv_gradeBtn.setText(data.getStringExtra("gradeName"));
        }

        // The photo result takes the cropped path of the first selected item and shows it at once.
        // uploadPetphotos then swaps in the path the server returns.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188://图片选择结果
                    selectList = PictureSelector.obtainMultipleResult(data);
                    LocalMedia media = selectList.get(0);
                    String strPath = media.getCutPath();
                    petsList.get(setPetPos).setP_pic(strPath);
                    mAdapter.notifyDataSetChanged();
                    uploadPetphotos(setPetPos);
                    break;
            }
        }
    }

    @Override
    protected void initData() {
        // A true "type" flag means edit mode, so the existing member is fetched before any
        // editing.
        if (bundle.getBoolean("type")) {//编辑
            tv_submissionBtn.setText("确认提交");
            getMemberDetail();//用户详情
        }

    }

    /**
     * 会员详情
     */
    public void getMemberDetail (){
        // Without a network connection the method returns without a request or a message.
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, Object>params = new HashMap<>();
            params.put("member_id", bundle.getInt("member_id"));
            RetrofitManager.createService(UserApiService.class).getEditMember(PreferencesUtils.getU_KEY(), params)
                    .onErrorResumeNext(new HttpResultFunc<>())
                    .compose(TransformUtils.<PetEditInfo>defaultSchedulers())//线程切换
                    .compose(bindToLifecycle())
                    .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<PetEditInfo>() {
                        @Override
                        public void onNext(PetEditInfo bean) {
                            // interfaceState decides from the status and message whether the body
                            // can be used; only then are the fields filled.
                            if(BaseApplication.getInstance().interfaceState(NewMemberAct.this,bean.getStatus(),bean.getMsg())){
                                try {
                                    level_id = bean.getContent().getMember_info().getLevel_id();
                                    et_uName.setText(bean.getContent().getMember_info().getName());
                                    et_uPhone.setText(bean.getContent().getMember_info().getPhone());
                                    et_uWeinXin.setText(bean.getContent().getMember_info().getWechat());
                                    et_ubeizhu.setText(bean.getContent().getMember_info().getRemark());
                                    et_uQq.setText(bean.getContent().getMember_info().getQq());
                                    // Sex 0 checks vipbtn1 and 1 checks vipbtn2, and any other
                                    // value clears both. Checking a button goes through rg_group's
                                    // listener, which updates uSex. With both cleared, uSex keeps
                                    // its earlier value.
                                    if (bean.getContent().getMember_info().getSex() == 0) {
                                        vipbtn1.setChecked(true);
                                        vipbtn2.setChecked(false);

                                    }else if (bean.getContent().getMember_info().getSex() == 1) {
                                        vipbtn1.setChecked(false);
                                        vipbtn2.setChecked(true);

                                    }else {
                                        vipbtn1.setChecked(false);
                                        vipbtn2.setChecked(false);
                                    }
                                    tv_gradeBtn.setText(bean.getContent().getMember_info().getLevel_name());
                                    String address = bean.getContent().getMember_info().getAddress();
                                    // The saved address is split at its first comma to undo the
                                    // "region,detail" form built on submit. For example, "P C A,12
                                    // Road" shows "P C A" in the region button and "12 Road" in
                                    // the detail field.
                                    if (!StringUtils.isEmpty(address)) {
                                        if (address.contains(",")) {
                                            tv_provinceCityBtn.setText(address.substring(0, address.indexOf(",")));
                                            et_uAddress.setText(address.substring(address.indexOf(",") + 1, address.length()));
                                        }else {
                                            tv_provinceCityBtn.setText(address);
                                            et_uAddress.setText(address);
                                        }
                                    }
                                    et_uCardNumber.setText(bean.getContent().getMember_info().getCard());
                                    // Each server pet becomes a PetInformation row. Species codes
                                    // are turned into display labels and the boolean reminder flag
                                    // into 1 or 0.
                                    if (bean.getContent().getPet_info().size() > 0) {
                                        for (int i = 0;i < bean.getContent().getPet_info().size();i++) {
                                            PetInformation entity = new PetInformation();
                                            entity.setP_id(bean.getContent().getPet_info().get(i).getId());
                                            entity.setP_pic(bean.getContent().getPet_info().get(i).getPic());
                                            entity.setP_name(bean.getContent().getPet_info().get(i).getName());
                                            entity.setP_gender(bean.getContent().getPet_info().get(i).getSex());
                                            entity.setP_birthday(bean.getContent().getPet_info().get(i).getBirthday());
                                            // Only "cat", "dog" and "others" are mapped; any other
                                            // code leaves the row's species unset.
                                            switch (bean.getContent().getPet_info().get(i).getSpecies()) {
                                                case "cat":
                                                    entity.setP_species("猫");
                                                    break;
                                                case "dog":
                                                    entity.setP_species("狗");
                                                    break;
                                                case "others":
                                                    entity.setP_species("其它");
                                                    break;
                                            }
                                            entity.setP_varieties(bean.getContent().getPet_info().get(i).getCategory());
                                            entity.setP_coatColor(bean.getContent().getPet_info().get(i).getColor());
                                            entity.setP_handSterilization(bean.getContent().getPet_info().get(i).getIs_sterilization());
                                            if (bean.getContent().getPet_info().get(i).isIs_remain()) {
                                                entity.setP_birthdayRemind(1);
                                            }else {
                                                entity.setP_birthdayRemind(0);
                                            }
                                            entity.setP_remarks(bean.getContent().getPet_info().get(i).getRemark());
                                            petsList.add(entity);
                                        }
                                    }
                                    // The adapter is built only after the whole mapping succeeds.
                                    // Any exception in the block skips it and shows the member
                                    // data error toast.
                                    setAdapter();
                                }catch (Exception e) {
                                    CustomToast.INSTANCE.showToast(NewMemberAct.this,"会员数据有误");
                                }
                            }
                        }
                        @Override
                        public void onError(Throwable e) {
                            CustomToast.INSTANCE.showToast(NewMemberAct.this,"获取会员详情失败!请重试");
                        }
                    }, NewMemberAct.this, getString(R.string.web_loading), true));
        }
    }
    /**
     * The adapter and layout manager are created on the first call; later calls only refresh,
     * because the adapter already holds petsList.
     */
    public void setAdapter() {
        if (mAdapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            mAdapter = new PetInformationAda(this, DensityUtil.getWindowWidth(this), petsList);
            mAdapter.setOnItemClickListener(this);
            recyclerView.setAdapter(mAdapter);
        }else {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initListener() {
        // The listener is attached before the default check, so checking vipbtn1 runs
        // onCheckedChanged and sets uSex to 0.
        rg_group.setOnCheckedChangeListener(this);
        rg_group.check(R.id.vipbtn1);
    }
    /**
     * 选择城市地址
     */
    private void showCityPickerView() {// 弹出选择器
        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String s = options1Items.get(options1).getPickerViewText()
                        + options2Items.get(options1).get(options2)
                        + options3Items.get(options1).get(options2).get(options3);
                // The shown text joins province, city and area with single spaces, e.g. indexes
                // (0,1,2) give "P C A". If the city had no areas, the last part is the empty
                // placeholder and the text ends in a space.
                tv_provinceCityBtn.setText(options1Items.get(options1).getPickerViewText() + " " + options2Items.get(options1).get(options2) + " " + options3Items.get(options1).get(options2).get(options3));
            }
        }).setCancelText("取消").setSubmitText("完成").setDividerColor(Color
                .parseColor("#FFDDDDDD")).setSubmitColor(Color.parseColor
                ("#3C91F7")).setCancelColor(Color.parseColor
                ("#999999")).setDividerColor(Color.parseColor
                ("#EDEDED")).setTextColorCenter(Color.parseColor
                ("#000000")).setContentTextSize(20).build();

        // The three lists must have matching shapes, which initJsonData guarantees by giving each
        // city at least one area entry.
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();
    }
    private void initJsonData() {//解析数据
        // Reads province.json from assets and turns each province into one entry of each of the
        // three picker levels.
        String JsonData = new GetJsonDataUtil().getJson(this, "province.json");//获取assets目录下的json文件数据
        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体
        /**
         * 添加省份数据
         *
         * 注意：如果是添加的JavaBean实体，则实体类需要实现 IPickerViewData 接口，
         * PickerView会通过getPickerViewText方法获取字符串显示出来。
         */
        options1Items = jsonBean;
        // Each province adds exactly one city list to options2Items and one list of area lists to
        // options3Items, which keeps the indexes aligned.
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）
            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市
                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表
                //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                if (jsonBean.get(i).getCityList().get(c).getArea() == null || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                    City_AreaList.add("");
                }else {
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
     * Converts each element of the JSON array into a JsonBean with Gson. Any exception stops the
     * loop and is only printed, so the caller gets the entries read so far; text that is not an
     * array gives an empty list.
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
     * 时间选择器
     */
    private void showTimePicker() {
        // The date picker opens on today, and choices run from 1900-01-23 up to today.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(1900,0, 23);
        Calendar endDate = Calendar.getInstance();
        // Calendar months start at 0, so the month string is reduced by one: a month value of "3"
        // becomes index 2, which is March.
        endDate.set(Integer.parseInt(DateUtilsl.getYearTime()), Integer.parseInt(DateUtilsl.getMonthTime()) -1, Integer.parseInt(DateUtilsl.getDateTime()));
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The chosen date is formatted by DateUtilsl.getTime and stored on the row in
                // setPetPos.
                petsList.get(setPetPos).setP_birthday(DateUtilsl.getTime(date));
                mAdapter.notifyDataSetChanged();
            }
        }).setCancelText("取消").setSubmitText("完成").setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "").isCenterLabel(false).setDividerColor(Color
                .parseColor("#FFDDDDDD")).setSubmitColor(Color.parseColor
                ("#3C91F7")).setCancelColor(Color.parseColor
                ("#999999")).setDividerColor(Color.parseColor
                ("#EDEDED")).setTextColorCenter(Color.parseColor
                ("#000000")).setContentSize
                (20).setDate(selectedDate).setRangDate(startDate, endDate)
                .setDecorView(null).build();
    }
    /**
     * 宠物种类选择
     */
    private void showSpeciesPickerView() {// 弹出选择器
        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                petsList.get(setPetPos).setP_species(speciesList.get(options1));
                switch (speciesList.get(options1)) {
                    case "猫":
                        petsList.get(setPetPos).setP_varieties("猫猫");
                        break;
                    case "狗":
                        petsList.get(setPetPos).setP_varieties("狗狗");
                        break;
                    case "其它":
                        petsList.get(setPetPos).setP_varieties("其它");
                        break;
                }
                mAdapter.notifyDataSetChanged();
            }
        }).setCancelText("取消").setSubmitText("完成").setDividerColor(Color
                .parseColor("#FFDDDDDD")).setSubmitColor(Color.parseColor
                ("#3C91F7")).setCancelColor(Color.parseColor
                ("#999999")).setDividerColor(Color.parseColor
                ("#EDEDED")).setTextColorCenter(Color.parseColor
                ("#000000")).setContentTextSize(20).build();

        pvOptions.setPicker(speciesList);
        pvOptions.show();
    }
    /**
     * Offers two actions: position 0 opens the camera and position 1 the gallery. Both receive
     * selectList, and their result arrives in onActivityResult.
     */
    private void selectPhoto() {
        List<String> list = new ArrayList<>();
        list.add(getString(R.string.photograph));
        list.add(getString(R.string.album));
        DialogUtils.getInstance().showDialog(this, new SelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0://调用拍照
                        openCamera(selectList);
                        break;
                    case 1://选择相册
                        openGallery(selectList);
                        break;
                }
            }
        }, list);
    }
    /**
     * Opens a text-input dialog prefilled with content. The form code picks the field that
     * receives the first entry of the result: 0 name, 1 coat colour, 2 remarks. An empty result or
     * the right button leaves the row unchanged.
     */
    public void isShowDialog(final int pos, final int form, String title, String content) {
        DialogUtils.getInstance().showSetName(this, title, content, new DialogUtils.DialogTwoBtnClickListener() {
            @Override
            public void OnLeftBtnClick(List<String> dataList) {
                if (dataList.size() > 0) {
                    if (form == 0) {
                        petsList.get(pos).setP_name(dataList.get(0));
                    }else if (form == 1) {
                        petsList.get(pos).setP_coatColor(dataList.get(0));
                    }else if (form == 2) {
                        petsList.get(pos).setP_remarks(dataList.get(0));
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }
            @Override
            public void OnRightBtnClick(List<String> dataList) {
            }
        });
    }

    /**
     * 上传宠物图片
     */
    public void uploadPetphotos(final int pos) {
        // Uploads the row's current photo path as one multipart file with an empty parameter map.
        // On failure the local path stays in the row.
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, RequestBody> params = new HashMap<>();
            List<File>fileList = new ArrayList<>();
            fileList.add(new File(petsList.get(pos).getP_pic()));
            List<MultipartBody.Part> partList = filesToMultipartBodyParts(fileList);
            RetrofitManager.createService(UserApiService.class).postsettingupload(PreferencesUtils.getU_KEY(), params, partList)
                    .onErrorResumeNext(new HttpResultFunc<>())
                    .compose(TransformUtils.<UploadImg>defaultSchedulers())//线程切换
                    .compose(bindToLifecycle())
                    .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<UploadImg>() {
                        @Override
                        public void onNext(UploadImg bean) {
                            if(BaseApplication.getInstance().interfaceState(NewMemberAct.this,bean.getStatus(),bean.getMsg())){
                                // The first value returned by the server replaces the local path,
                                // so a later submit sends the server's reference instead of a
                                // device file path.
                                petsList.get(pos).setP_pic(bean.getContent().get(0));
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                        @Override
                        public void onError(Throwable e) {}
                    }, this, getString(R.string.web_loading_singin), false));
        }
    }

    private List<MultipartBody.Part> filesToMultipartBodyParts(List<File> files) {
        List<MultipartBody.Part> parts = new ArrayList<>(files.size());
        for (File file : files) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("images", file.getName(), requestBody);
            parts.add(part);
        }
        return parts;
    }
    /**
     * JSONObject.quote escapes the text and adds surrounding quotes, which are then stripped so
     * the result can sit inside a hand-built JSON string. For example, the text a"b becomes a\"b.
     */
    private String jsonEscape(String text) {
        String quoted = JSONObject.quote(text);
        return quoted.substring(1, quoted.length() - 1);
    }
    /**
     * Turns the species display labels back into the codes the server uses; any other value,
     * including null, gives "".
     */
    public String getSpecies(String species) {
        if ("其它".equals(species)) {
            return "others";
        }else if ("猫".equals(species)) {
            return "cat";
        }else if ("狗".equals(species)) {
            return "dog";
        }
        return "";
    }
    /**
     * 添加会员
     */
    public void submissionContent() {
        // Creates a new member. Header fields are sent as individual values and the pets as one
        // JSON string; the screen closes only when interfaceState accepts the response.
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, Object>params = new HashMap<>();
            String jsonStr = "";
            for (int i = 0;i < petsList.size();i++) {
                // Builds the pet array by string concatenation. Each pet object is followed by a
                // comma, and the last one is removed after the loop. For two pets, "{…},{…}," becomes
                // "[{…},{…}]". All values, including is_remain, is_sterilization and sex, are sent
                // as quoted strings. Pet name, colour and remark text are JSON-escaped.
                jsonStr += "{\"pic\":\"" + petsList.get(i).getP_pic() + "\",\"birthday\":\""
                        + StringUtils.isStringNull(petsList.get(i).getP_birthday()) + "\",\"name\":\""
                        + jsonEscape(petsList.get(i).getP_name()) + "\",\"color\":\""
                        + jsonEscape(StringUtils.isStringNull(petsList.get(i).getP_coatColor())) + "\",\"remark\":\""
                        + jsonEscape(StringUtils.isStringNull(petsList.get(i).getP_remarks())) + "\",\"is_remain\":\""
                        + petsList.get(i).getP_birthdayRemind() + "\",\"is_sterilization\":\""
                        + petsList.get(i).getP_handSterilization() + "\",\"species\":\""
                        + StringUtils.isStringNull(getSpecies(petsList.get(i).getP_species())) + "\",\"category\":\""
                        + StringUtils.isStringNull(petsList.get(i).getP_varieties()) + "\",\"sex\":\""
                        + petsList.get(i).getP_gender() + "\"},";
            }
            // With no pets, pet_info is sent here as an empty string, whereas updateContent sends
            // "[]".
            if (jsonStr != "") {
                jsonStr = "[" + jsonStr.substring(0, jsonStr.length() - 1) + "]";
            }else {
                jsonStr = "";
            }

            params.put("name", et_uName.getText().toString());
            params.put("phone", et_uPhone.getPhoneNumberText());
            params.put("sex", uSex);
            params.put("level_id", level_id);
            // The region text and the detail address are joined with a comma, the same form
            // getMemberDetail splits when it loads.
            params.put("address", tv_provinceCityBtn.getText().toString() + "," + et_uAddress.getText().toString());
            // Sent as a fixed 0 in both create and update.
            params.put("is_inform", 0);
            params.put("card_no", et_uCardNumber.getText().toString());
            params.put("wechat", et_uWeinXin.getText().toString());
            params.put("qq", et_uQq.getText().toString());
            params.put("remark", et_ubeizhu.getText().toString());
            params.put("pet_info", jsonStr);
            RetrofitManager.createService(UserApiService.class).postMemberDetail(PreferencesUtils.getU_KEY(), params)
                    .onErrorResumeNext(new HttpResultFunc<>())
                    .compose(TransformUtils.<Null>defaultSchedulers())//线程切换
                    .compose(bindToLifecycle())
                    .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<Null>() {
                        @Override
                        public void onNext(Null bean) {
                            if(BaseApplication.getInstance().interfaceState(NewMemberAct.this,bean.getStatus(),bean.getMsg())){
                                // On success, AppManager finishes this activity; on a refused
                                // status, the screen stays open with the entered data.
                                AppManager.getInstance().finishActivity(NewMemberAct.class);
                            }
                        }
                        @Override
                        public void onError(Throwable e) {
                            CustomToast.INSTANCE.showToast(NewMemberAct.this, "提交失败!请重试");
                        }
                    }, this, getString(R.string.web_loading), true));
        }
    }
    /**
     * 修改会员
     */
    public void updateContent() {
        // Updates an existing member. It builds the same payload as submissionContent plus
        // member_id and each pet's id, and sends it through the put call.
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, Object>params = new HashMap<>();
            String jsonStr = "";

            for (int i = 0;i < petsList.size();i++) {
                // Unlike the create payload, each pet object here also carries its "id" as a
                // quoted string, which lets the server match rows loaded by getMemberDetail.
                jsonStr += "{\"pic\":\"" + petsList.get(i).getP_pic() + "\",\"birthday\":\""
                        + StringUtils.isStringNull(petsList.get(i).getP_birthday()) + "\",\"id\":\""
                        + petsList.get(i).getP_id() + "\",\"name\":\""
                        + jsonEscape(petsList.get(i).getP_name()) + "\",\"color\":\""
                        + jsonEscape(StringUtils.isStringNull(petsList.get(i).getP_coatColor())) + "\",\"remark\":\""
                        + jsonEscape(StringUtils.isStringNull(petsList.get(i).getP_remarks())) + "\",\"is_remain\":\""
                        + petsList.get(i).getP_birthdayRemind() + "\",\"is_sterilization\":\""
                        + petsList.get(i).getP_handSterilization() + "\",\"species\":\""
                        + StringUtils.isStringNull(getSpecies(petsList.get(i).getP_species())) + "\",\"category\":\""
                        + StringUtils.isStringNull(petsList.get(i).getP_varieties()) + "\",\"sex\":\""
                        + petsList.get(i).getP_gender() + "\"},";
            }
            // The trailing comma is removed and the objects are wrapped in brackets; with no pets
            // the value becomes an empty JSON array.
            if (jsonStr != "") {
                jsonStr = "[" + jsonStr.substring(0, jsonStr.length() - 1) + "]";
            }else {
                jsonStr = "[]";
            }
            Log.e("TAG","json==" + jsonStr);

            // The member being edited is taken from the original intent extras, not from the
            // loaded detail.
            params.put("member_id", bundle.getInt("member_id"));
            params.put("name", et_uName.getText().toString());
            params.put("phone", et_uPhone.getPhoneNumberText());
            params.put("sex", uSex);
            params.put("level_id", level_id);
            params.put("card_no", et_uCardNumber.getText().toString());
            params.put("address", tv_provinceCityBtn.getText().toString() + "," + et_uAddress.getText().toString());
            params.put("is_inform", 0);
            params.put("wechat", et_uWeinXin.getText().toString());
            params.put("qq", et_uQq.getText().toString());
            params.put("remark", et_ubeizhu.getText().toString());
            params.put("pet_info", jsonStr);
            RetrofitManager.createService(UserApiService.class).putMemberDetail(PreferencesUtils.getU_KEY(), params)
                    .onErrorResumeNext(new HttpResultFunc<>())
                    .compose(TransformUtils.<Null>defaultSchedulers())//线程切换
                    .compose(bindToLifecycle())
                    .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<Null>() {
                        @Override
                        public void onNext(Null bean) {
                            if(BaseApplication.getInstance().interfaceState(NewMemberAct.this,bean.getStatus(),bean.getMsg())) {
                                AppManager.getInstance().finishActivity(NewMemberAct.class);
                            }
                        }
                        @Override
                        public void onError(Throwable e) {
                            CustomToast.INSTANCE.showToast(NewMemberAct.this, "信息修改失败!请重试");
                        }
                    }, this, getString(R.string.web_loading), true));
        }
    }


    /**
     * 会员等级
     */
    public void getVipLevels() {
        // Fetches the membership levels, appends them to vipLevel and their names to gradeList,
        // and shows the default level's name on the grade button.
        if (SystemUtil.isNetworkConnect(this)) {
            RetrofitManager.createService(UserApiService.class).getviplevel(PreferencesUtils.getU_KEY())
                    .onErrorResumeNext(new HttpResultFunc<>())
                    .compose(TransformUtils.<LevelInfo>defaultSchedulers())//线程切换
                    .compose(bindToLifecycle())
                    .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<LevelInfo>() {
                        @Override
                        public void onNext(LevelInfo bean) {
                            if(BaseApplication.getInstance().interfaceState(NewMemberAct.this,bean.getStatus(),bean.getMsg())){
                                // Entries are appended to the existing lists rather than replacing
                                // them.
                                vipLevel.addAll(bean.getContent().getLevel_info());
                                for (int i = 0;i < bean.getContent().getLevel_info().size();i++) {
                                    gradeList.add(bean.getContent().getLevel_info().get(i).getName());
                                    // Only the grade button text follows the default level;
                                    // level_id is not changed here.
                                    if (bean.getContent().getLevel_info().get(i).isIs_default()) {
                                        tv_gradeBtn.setText(bean.getContent().getLevel_info().get(i).getName());
                                    }
                                }
                            }
                        }
                        @Override
                        public void onError(Throwable e) {}
                    }, this, getString(R.string.web_loading), false));
        }
    }
    @Override
    @OnClick({R.id.tv_submissionBtn, R.id.tv_provinceCityBtn, R.id.iv_backBtn, R.id.tv_act_btn, R.id.tv_gradeBtn})
    public void onClick(View v) {
        // One handler serves the submit, region, back, add-pet and grade buttons bound through
        // ButterKnife.
        switch (v.getId()) {
            case R.id.tv_submissionBtn:
                // Checks run in order and stop at the first failure: name, phone present, phone
                // format, grade text, then every pet name.
                if (StringUtils.isEmpty(et_uName.getText().toString())) {
                    CustomToast.INSTANCE.showToast(this,"请输入会员姓名");
                    return;
                } else if (StringUtils.isEmpty(et_uPhone.getText().toString())) {
                    CustomToast.INSTANCE.showToast(this,"请输入会员手机号");
                    return;
                }else if (!AccountValidatorUtil.isMobile(et_uPhone.getPhoneNumberText())) {
                    CustomToast.INSTANCE.showToast(this,"手机号格式不正确");
                    return;
                }else if (StringUtils.isEmpty(tv_gradeBtn.getText().toString())) {
                    CustomToast.INSTANCE.showToast(this,"请选择会员卡等级");
                    return;
                }
                for (int i = 0;i < petsList.size();i++) {
                    if (StringUtils.isEmpty(petsList.get(i).getP_name())) {
                        CustomToast.INSTANCE.showToast(this,"请输入宠物名字");
                        return;
                    }
                }
                // Edit mode confirms and calls updateContent; otherwise it confirms and calls
                // submissionContent. In both dialogs only the left button proceeds.
                if (bundle.getBoolean("type")) {//修改
                    DialogUtils.getInstance().showToastDialog(this, "确定要提交修改内容吗？", new DialogUtils.DialogTwoBtnClickListener() {
                        @Override
                        public void OnLeftBtnClick(List<String> dataList) {
                            updateContent();
                        }
                        @Override
                        public void OnRightBtnClick(List<String> dataList) {}
                    });
                }else {
                    DialogUtils.getInstance().showToastDialog(this, "确定要加入会员吗？", new DialogUtils.DialogTwoBtnClickListener() {
                        @Override
                        public void OnLeftBtnClick(List<String> dataList) {
                            submissionContent();
                        }
                        @Override
                        public void OnRightBtnClick(List<String> dataList) {
                        }
                    });
                }

                break;
            case R.id.tv_provinceCityBtn:
                showCityPickerView();
                break;
            case R.id.tv_gradeBtn:
                // Both branches open the membership-card screen with the same extras, except that
                // a new member is passed member_id 0. The result comes back under SET_LEVEL_VIP.
                if (bundle.getBoolean("type")) {
                    Intent intent = new Intent(this, ModifyMembershipCardAct.class);
                    Bundle mBundle = new Bundle();
                    mBundle.putBoolean("setCard", true);
                    mBundle.putString("vipName", et_uName.getText().toString());
                    mBundle.putDouble("vipPrice", bundle.getDouble("balance_money"));
                    mBundle.putString("cardName", tv_gradeBtn.getText().toString());
                    mBundle.putInt("member_id", bundle.getInt("member_id"));
                    intent.putExtras(mBundle);
                    startActivityForResult(intent, SET_LEVEL_VIP);
                }else {
                    Intent intent = new Intent(this, ModifyMembershipCardAct.class);
                    Bundle mBundle = new Bundle();
                    mBundle.putBoolean("setCard", true);
                    mBundle.putString("vipName", et_uName.getText().toString());
                    mBundle.putDouble("vipPrice", bundle.getDouble("balance_money"));
                    mBundle.putString("cardName", tv_gradeBtn.getText().toString());
                    mBundle.putInt("member_id", 0);
                    intent.putExtras(mBundle);
                    startActivityForResult(intent, SET_LEVEL_VIP);
                }
                break;
            case R.id.iv_backBtn:
                // Closes this screen through AppManager without saving.
                AppManager.getInstance().finishActivity(NewMemberAct.class);
                break;
            case R.id.tv_act_btn:
                // After confirmation a blank pet row is appended; on the first add, setAdapter
                // also creates the adapter.
                DialogUtils.getInstance().showToastDialog(this, "确定要增添宠物信息吗？", new DialogUtils.DialogTwoBtnClickListener() {
                    @Override
                    public void OnLeftBtnClick(List<String> dataList) {
                        PetInformation entity = new PetInformation();
                        petsList.add(entity);
                        setAdapter();
                    }
                    @Override
                    public void OnRightBtnClick(List<String> dataList) {}
                });
                break;
        }
    }

    @Override
    public void onItemClick(View view, final int position) {
        // Recorded first, so the pickers, dialogs and activity results started below know which
        // row to update.
        setPetPos = position;
        switch (view.getId()) {
            case R.id.ll_chooseBtn://宠物头像
                selectPhoto();
                break;
            case R.id.et_name://宠物名字
                isShowDialog(position, 0, "宠物名字", petsList.get(position).getP_name());
                break;
            // Gender is stored as 0 for the row's female button and 1 for the male button.
            case R.id.rb_mmBtn://母
                petsList.get(position).setP_gender(0);
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.rb_ddBtn://公
                petsList.get(position).setP_gender(1);
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_birthdayBtn://出生年月日
                // Reuses the shared date picker; its selection goes to setPetPos.
                pvTime.show(view);
                break;
            case R.id.tv_speciesBtn://宠物种类
                showSpeciesPickerView();
                break;
            case R.id.tv_varietiesBtn://品种
                // A variety can be picked only after a species is set, because the species label
                // is passed to SelectionVarietyAct.
                if (StringUtils.isEmpty(petsList.get(position).getP_species())) {
                    CustomToast.INSTANCE.showToast(this,"请先选择宠物物种");
                }else {
                    Intent intent = new Intent(this, SelectionVarietyAct.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("species",petsList.get(position).getP_species());
                    bundle.putInt("pos",position);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, RETUEN_VARIETIES);
                }
                break;
            case R.id.et_coatColor://毛色
                isShowDialog(position, 1, "宠物毛色", petsList.get(position).getP_coatColor());
                break;
            case R.id.cb_sterilizationBtn://是否绝育
                // Toggles the sterilisation flag between 0 and 1; any other value than 0 becomes
                // 0.
                if (petsList.get(position).getP_handSterilization() == 0) {
                    petsList.get(position).setP_handSterilization(1);
                }else {
                    petsList.get(position).setP_handSterilization(0);
                }
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.et_remarks://备注
                isShowDialog(position, 2, "备注内容", petsList.get(position).getP_remarks());
                break;
            case R.id.tv_del://删除记录
                // The row is removed only after confirmation; position is the value captured when
                // the row was clicked.
                DialogUtils.getInstance().showToastDialog(this, "确定删除当前宠物吗？", new DialogUtils.DialogTwoBtnClickListener() {
                    @Override
                    public void OnLeftBtnClick(List<String> dataList) {
                        petsList.remove(position);
                        mAdapter.notifyDataSetChanged();
                    }
                    @Override
                    public void OnRightBtnClick(List<String> dataList) {}
                });
                break;
        }
    }

    /**
     * Long presses on pet rows do nothing.
     */
    @Override
    public void onItemLongClick(View view, int position) {

    }

    /**
     * 会员性别选择
     * @param radioGroup
     * @param checkedId
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Maps the checked button to the sex code: vipbtn1 gives 0 and vipbtn2 gives 1. Any other
        // id leaves uSex unchanged.
        switch (checkedId){
            case R.id.vipbtn1:
                uSex = 0;
                break;
            case R.id.vipbtn2:
                uSex = 1;
                break;
        }
    }
}
