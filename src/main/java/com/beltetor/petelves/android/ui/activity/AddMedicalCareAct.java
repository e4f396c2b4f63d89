/*
 * Android screen for entering or editing a medical-care record. The "type" boolean in the intent
 * extras chooses the edit or the new mode and sets the title. The date picker is built once when
 * the views are set up, and the employee list is fetched from the server into two parallel lists
 * that feed the staff picker. onClick handles taps: the date field opens the prebuilt picker, the
 * staff field opens a name picker or refetches when no names are loaded, and the button checks the
 * required fields in a fixed order before showing a confirmation dialog.
 */
package com.beltetor.petelves.android.ui.activity;

import android.bluetooth.BluetoothSocket;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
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
import com.beltetor.petelves.android.ui.entity.EmployeeInfo;
import com.beltetor.petelves.android.utils.AppManager;
import com.beltetor.petelves.android.utils.CustomToast;
import com.beltetor.petelves.android.utils.DateUtilsl;
import com.beltetor.petelves.android.utils.StringUtils;
import com.beltetor.petelves.android.utils.SystemUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddMedicalCareAct extends BaseActivity {

    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;
    @BindView(R.id.tv_act_title)
    TextView tv_act_title;
    @BindView(R.id.tv_text1)
    EditText tv_text1;
    @BindView(R.id.tv_text2)
    TextView tv_text2;
    @BindView(R.id.tv_text3)
    TextView tv_text3;
    @BindView(R.id.tv_text4)
    TextView tv_text4;
    @BindView(R.id.tv_text5)
    TextView tv_text5;
    @BindView(R.id.tv_text6)
    TextView tv_text6;
    @BindView(R.id.tv_text7)
    TextView tv_text7;
    @BindView(R.id.tv_text8)
    EditText tv_text8;
    @BindView(R.id.tv_text9)
    TextView tv_text9;
    @BindView(R.id.tv_text10)
    EditText tv_text10;
    @BindView(R.id.cb_cb1)
    CheckBox cb_cb1;
    @BindView(R.id.tv_btn)
    TextView tv_btn;

    private TimePickerView pvTime;
    /**
     * Set from the intent extras in initTitle and read by initViews and onClick, so initTitle must
     * run before either one. The activity must be started with extras, because getExtras returns
     * null without them and getBoolean would then fail.
     */
    Bundle bundle;
    /**
     * Full employee entries, kept in the same order as strList so that a picker index into strList
     * finds the matching entry here.
     */
    private List<EmployeeInfo.ContentBean.EmployeeInfoBean> mStrList = new ArrayList<>();
    /**
     * Employee names only, used as the picker's options; when it is empty, a tap on the staff
     * field starts a fetch instead of opening the picker.
     */
    private List<String> strList = new ArrayList<>();

    @Override
    protected int initRootView() {
        return R.layout.lay_add_medical_care;
    }

    @Override
    protected void initTitle() {
        bundle = getIntent().getExtras();
    }

    @Override
    protected void initViews() {
        // getBoolean returns false when the key is absent, so a missing "type" opens the screen in
        // new mode.
        if (bundle.getBoolean("type")) {
            tv_act_title.setText("编辑医疗");
            tv_btn.setText("完 成");
        } else {
            tv_act_title.setText("新建医疗");
            tv_btn.setText("完 成");
        }
        // The picker is built here so that the tap on tv_text7 in onClick finds pvTime already
        // set.
        showTimePicker();
    }

    @Override
    protected void initData() {
        getEmployeeInfo();
    }

    //获取员工列表接口数据
    public void getEmployeeInfo() {
        //判断当前网络是否存在
        if (SystemUtil.isNetworkConnect(this)) {
            // Page 1 with a page size of 999999 asks for the whole employee list in a single
            // response.
            Map<String, Object> params = new HashMap<>();
            params.put("page", 1);
            params.put("page_size", 999999);
            // Errors are mapped by HttpResultFunc, work is switched with the default schedulers,
            // and bindToLifecycle ends the subscription with this activity. ProgressSubscriber
            // shows the loading text while the request runs.
            RetrofitManager.createService(UserApiService.class).getEmployee(PreferencesUtils.getU_KEY(), params)
                    .onErrorResumeNext(new HttpResultFunc<>())
                    .compose(TransformUtils.defaultSchedulers())
                    .compose(this.<EmployeeInfo>bindToLifecycle())
                    .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<EmployeeInfo>() {

                        @Override
                        public void onNext(EmployeeInfo bean) {
                            // The lists change only when interfaceState accepts the response
                            // status and message.
                            if (BaseApplication.getInstance().interfaceState(AddMedicalCareAct.this, bean.getStatus(), bean.getMsg())) {
                                // An empty employee list leaves the earlier lists untouched, so
                                // names that were already loaded stay available.
                                if (bean.getContent().getEmployee_info().size() > 0){
                                    // Both lists are cleared before they are refilled, so a repeat
                                    // fetch replaces the entries and does not append duplicates.
                                    if (mStrList.size() > 0) {
                                        mStrList.clear();
                                    }
                                    if (strList.size() > 0) {
                                        strList.clear();
                                    }
                                    mStrList.addAll(bean.getContent().getEmployee_info());
                                    // Names are added in the same order as mStrList, which keeps
                                    // index i in both lists pointing to the same employee.
                                    for (int i = 0; i < bean.getContent().getEmployee_info().size(); i++) {
                                        strList.add(bean.getContent().getEmployee_info().get(i).getName());
                                    }
                                }

                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                    }, this, getString(R.string.web_loading), false));
        }
    }

    @Override
    protected void initListener() {

    }

    /**
     * A new picker is built on each call from the current strList, so names from a later fetch
     * show up the next time it opens.
     */
    private void showGradePickerView() {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 is the chosen row in strList, and it is used directly as an index into
                // mStrList because the two lists share their order.
                tv_text9.setText(mStrList.get(options1).getName());
            }
        }).setCancelText("取消")
                .setSubmitText("完成")
                .setDividerColor(Color.parseColor("#FFDDDDDD"))
                .setSubmitColor(Color.parseColor("#3C91F7"))
                .setCancelColor(Color.parseColor("#999999"))
                .setDividerColor(Color.parseColor("#EDEDED"))
                .setTextColorCenter(Color.parseColor("#000000"))
                .setContentTextSize(20)
                .build();
        pvOptions.setPicker(strList);
        pvOptions.show();
    }

    /**
     * The selectable range starts at today and ends on the last day of December in the year set
     * below, and the wheels start at the current time.
     */
    private void showTimePicker() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so one is subtracted from the month text; for example, a
        // month value of 3 becomes index 2, which is March.
        startDate.set(Integer.parseInt(DateUtilsl.getYearTime()), Integer.parseInt(DateUtilsl.getMonthTime()) - 1, Integer.parseInt(DateUtilsl.getDateTime()));
        Calendar endDate = Calendar.getInstance();
        // Month index 11 is December.
        endDate.set(2040, 11, 31);
        //时间选择器
        pvTime = new TimePickerView.Builder(AddMedicalCareAct.this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The chosen date is formatted by DateUtilsl.getTime and written into tv_text7,
                // which the submit check then requires to be non-empty.
                tv_text7.setText(DateUtilsl.getTime(date));
            }
        })
                .setCancelText("取消")
                .setSubmitText("完成")
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false)
                .setDividerColor(Color.parseColor("#FFDDDDDD"))
                .setSubmitColor(Color.parseColor("#3C91F7"))
                .setCancelColor(Color.parseColor("#999999"))
                .setDividerColor(Color.parseColor("#EDEDED"))
                .setTextColorCenter(Color.parseColor("#000000"))
                .setContentSize(20)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setDecorView(null)
                .build();
    }

    @Override
    @OnClick({R.id.iv_backBtn, R.id.tv_btn, R.id.tv_text7, R.id.tv_text9})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_text7:
                pvTime.show(view);
                break;
            case R.id.tv_text9:
                // When the names have not loaded yet, the tap only starts the fetch, and the user
                // must tap again once it completes to see the picker.
                if (strList.size() > 0) {
                    showGradePickerView();
                } else {
                    getEmployeeInfo();
                }
                break;
            case R.id.tv_btn:
                // The fields are checked in on-screen order, and the first empty one shows its
                // prompt and stops the handler, so only one toast appears per tap.
                if (StringUtils.isEmpty(tv_text1.getText().toString())) {
                    CustomToast.INSTANCE.showToast(this, "请输入会员手机号");
                    return;
                } else if (StringUtils.isEmpty(tv_text3.getText().toString())) {
                    CustomToast.INSTANCE.showToast(this, "请选择宠物名称");
                    return;
                } else if (StringUtils.isEmpty(tv_text5.getText().toString())) {
                    CustomToast.INSTANCE.showToast(this, "请选择分类");
                    return;
                } else if (StringUtils.isEmpty(tv_text6.getText().toString())) {
                    CustomToast.INSTANCE.showToast(this, "请选择药品");
                    return;
                } else if (StringUtils.isEmpty(tv_text7.getText().toString())) {
                    CustomToast.INSTANCE.showToast(this, "请选择执行时间");
                    return;
                } else if (StringUtils.isEmpty(tv_text8.getText().toString())) {
                    CustomToast.INSTANCE.showToast(this, "请输入用药频率");
                    return;
                } else if (StringUtils.isEmpty(tv_text9.getText().toString())) {
                    CustomToast.INSTANCE.showToast(this, "请选择执行人员");
                    return;
                }
                // The same "type" flag that picked the title chooses which confirmation text is
                // shown.
                if (bundle.getBoolean("type")) {
                    DialogUtils.getInstance().showToastDialog(this, "确定编辑医疗吗", new DialogUtils.DialogTwoBtnClickListener() {

                        @Override
                        public void OnLeftBtnClick(List<String> dataList) {

                        }

                        @Override
                        public void OnRightBtnClick(List<String> dataList) {

                        }
                    });
                } else {
                    DialogUtils.getInstance().showToastDialog(this, "确定新建医疗吗", new DialogUtils.DialogTwoBtnClickListener() {

                        @Override
                        public void OnLeftBtnClick(List<String> dataList) {

                        }

                        @Override
                        public void OnRightBtnClick(List<String> dataList) {

                        }
                    });
                }
                break;
            case R.id.iv_backBtn:
                // The screen is closed through AppManager by its class and not by a direct finish
                // call.
                AppManager.getInstance().finishActivity(AddMedicalCareAct.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void onConnected(BluetoothSocket socket, int taskType) {

    }
}
