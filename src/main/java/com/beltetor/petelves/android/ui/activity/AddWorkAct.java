/*
 * Screen for adding or editing one schedule entry: the user picks a shift, an employee and a set
 * of work dates, then submits them. The intent extras set the mode: boolean "type" is true for add
 * and false for edit, and edit mode also reads "shift_id" and "employee_id". Both modes load the
 * date options into mTimeList. Add mode also loads the shift and employee lists behind the two
 * pickers, while edit mode chains a detail request after the dates arrive so it can mark the saved
 * days. The isClick flags in mTimeList are the shared selection state: getSelectTime turns them
 * into the date label, and submissionClerkInformation turns them into the "dates" parameter of the
 * add (post) or edit (put) request.
 */
package com.beltetor.petelves.android.ui.activity;

import android.bluetooth.BluetoothSocket;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.base.BaseActivity;
import com.beltetor.petelves.android.base.BaseApplication;
import com.beltetor.petelves.android.db.PreferencesUtils;
import com.beltetor.petelves.android.dialog.DialogUtils;
import com.beltetor.petelves.android.dialog.TimeChoiceDialog;
import com.beltetor.petelves.android.http.RetrofitManager;
import com.beltetor.petelves.android.http.SubscriberOnNextListener;
import com.beltetor.petelves.android.http.api.UserApiService;
import com.beltetor.petelves.android.http.subscriber.ProgressSubscriber;
import com.beltetor.petelves.android.http.transformers.HttpResultFunc;
import com.beltetor.petelves.android.http.transformers.TransformUtils;
import com.beltetor.petelves.android.ui.entity.DateInfo;
import com.beltetor.petelves.android.ui.entity.DetailedScheduling;
import com.beltetor.petelves.android.ui.entity.EmployeeInfo;
import com.beltetor.petelves.android.ui.entity.Null;
import com.beltetor.petelves.android.ui.entity.ShiftInfo;
import com.beltetor.petelves.android.utils.AppManager;
import com.beltetor.petelves.android.utils.CustomToast;
import com.beltetor.petelves.android.utils.DateUtilsl;
import com.beltetor.petelves.android.utils.StringUtils;
import com.beltetor.petelves.android.utils.SystemUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddWorkAct extends BaseActivity {

    /**
     * Assigned in initTitle and read later by initData, the date callback, the submit path and the
     * Done button, so all of these depend on initTitle having run first.
     */
    Bundle bundle;

    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;

    @BindView(R.id.tv_Btn1)
    TextView tv_Btn1;

    @BindView(R.id.tv_Btn2)
    TextView tv_Btn2;

    @BindView(R.id.tv_Btn3)
    TextView tv_Btn3;

    @BindView(R.id.tv_act_title)
    TextView tv_act_title;

    @BindView(R.id.id_hsvBtn)
    HorizontalScrollView id_hsvBtn;

    @BindView(R.id.tv_act_btn)
    TextView tv_act_btn;

    /**
     * Shift beans from getDatasOne; listOne holds their names in the same order and feeds the
     * shift picker, and getShiftId maps the chosen name back to a bean.
     */
    private List<ShiftInfo.ContentBean.ShiftInfoBean> mOneList = new ArrayList<>();
    private List<String> listOne = new ArrayList<>();

    /**
     * Employee beans and their names, filled by getDatasTwo the same way as the shift pair;
     * getEmployeeId resolves the chosen name back to an id.
     */
    private List<EmployeeInfo.ContentBean.EmployeeInfoBean> mTwoList = new ArrayList<>();
    private List<String> listTwo = new ArrayList<>();


    /**
     * Date options from the server; an entry whose isClick is 1 counts as selected, both for the
     * tv_Btn3 label and for the submitted "dates" value.
     */
    List<DateInfo.ContentBean.DateInfoBean> mTimeList = new ArrayList<>();


    @Override
    protected int initRootView() {
        return R.layout.lay_add_work;
    }

    /**
     * Required by BaseActivity; this screen takes no action on a Bluetooth connection.
     */
    @Override
    public void onConnected(BluetoothSocket socket, int taskType) {

    }

    @Override
    protected void initTitle() {
        bundle = getIntent().getExtras();
        tv_act_title.setText(bundle.getString("title"));
        // Shows the header's right-hand button; its click goes to the tv_act_btn case in onClick,
        // which validates the labels and submits.
        tv_act_btn.setVisibility(View.VISIBLE);
        tv_act_btn.setText("完成");
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        // The date request runs in both modes. In edit mode its callback starts
        // getModifyInformation, so the saved dates are only marked after the options exist. In add
        // mode the shift and employee requests run alongside it, and the order in which they
        // return does not matter.
        getTypesettingContensDatas();
        if (bundle.getBoolean("type")) {
            //新增
            getDatasOne();
            getDatasTwo();
        } else {
            //修改：排班详情在日期列表到了之后再取（getTypesettingContensDatas）
        }
    }

    /**
     * Edit mode only: fetches the saved entry for the bundle's shift_id and employee_id and writes
     * its shift and employee names straight into the two labels. It does this without loading the
     * picker lists, so tapping those labels in edit mode opens nothing.
     */
    public void getModifyInformation() {
        // Offline, the request is skipped with no message, and every network method here behaves
        // the same way.
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, Object> params = new HashMap<>();
            params.put("shift_id", bundle.getString("shift_id"));
            params.put("employee_id", bundle.getString("employee_id"));
            RetrofitManager.createService(UserApiService.class)
                    .getStaffTypographyDetails(PreferencesUtils.getU_KEY(), params)
                    .onErrorResumeNext(new HttpResultFunc<>())
                    .compose(TransformUtils.defaultSchedulers())
                    .compose(this.bindToLifecycle())
                    .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<DetailedScheduling>() {
                        @Override
                        public void onNext(DetailedScheduling bean) {
                            if (BaseApplication.getInstance().interfaceState(AddWorkAct.this, bean.getStatus(), bean.getMsg())) {
                                tv_Btn1.setText(bean.getContent().getShift_name());
                                tv_Btn2.setText(bean.getContent().getEmployee_name());
                                // Requested once the date list from getTypesettingContensDatas
                                // has arrived, so the saved work dates can be marked in it; with
                                // an empty list no day is marked and tv_Btn3 keeps its text.
                                if (mTimeList.size() > 0) {
                                    // Each saved work date is compared by string equality against
                                    // every option, which is a nested scan. Saved dates with no
                                    // matching option are ignored. Flags are only ever set to 1
                                    // here, never cleared.
                                    if (bean.getContent().getWork_date().size() > 0) {
                                        for (int i = 0; i < bean.getContent().getWork_date().size(); i++) {
                                            for (int j = 0; j < mTimeList.size(); j++) {
                                                if (bean.getContent().getWork_date().get(i).getDate().equals(mTimeList.get(j).getDate())) {
                                                    mTimeList.get(j).setIsClick(1);
                                                }
                                            }
                                        }
                                    }
                                    // The label is rebuilt even when nothing matched, in which
                                    // case tv_Btn3 becomes empty and the Done check will then ask
                                    // for a time.
                                    getSelectTime(mTimeList);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            CustomToast.INSTANCE.showToast(AddWorkAct.this, "获取信息失败!请重试");
                        }
                    }, this, getString(R.string.web_loading), true));
        }
    }

    //获取日期
    public void getTypesettingContensDatas() {
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, Object> params = new HashMap<>();
            params.put("type", "date");
            RetrofitManager.createService(UserApiService.class)
                    .getTypography(PreferencesUtils.getU_KEY(), params)
                    .onErrorResumeNext(new HttpResultFunc<>())
                    .compose(TransformUtils.defaultSchedulers())
                    .compose(this.bindToLifecycle())
                    .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<DateInfo>() {
                        @Override
                        public void onNext(DateInfo bean) {
                            if (BaseApplication.getInstance().interfaceState(AddWorkAct.this, bean.getStatus(), bean.getMsg())) {
                                // The date list is replaced only when the response carries
                                // entries, so an empty reply keeps whatever mTimeList already
                                // held.
                                if (bean.getContent().getDate_info().size() > 0) {
                                    if (mTimeList.size() > 0) {
                                        mTimeList.clear();
                                    }
                                    mTimeList.addAll(bean.getContent().getDate_info());
                                }
                                // In edit mode this is the only place the detail request starts,
                                // so it waits for the dates and runs even when the date list came
                                // back empty.
                                if (!bundle.getBoolean("type")) {
                                    getModifyInformation();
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

    //查看班次
    public void getDatasOne() {
        if (SystemUtil.isNetworkConnect(this)) {
            RetrofitManager.createService(UserApiService.class)
                    .getShift(PreferencesUtils.getU_KEY())
                    .onErrorResumeNext(new HttpResultFunc<>())
                    .compose(TransformUtils.defaultSchedulers())
                    .compose(this.bindToLifecycle())
                    .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<ShiftInfo>() {
                        @Override
                        public void onNext(ShiftInfo bean) {
                            if (BaseApplication.getInstance().interfaceState(AddWorkAct.this, bean.getStatus(), bean.getMsg())) {
                                // Both lists are cleared and refilled together so that listOne
                                // stays index-aligned with mOneList. An empty reply leaves both
                                // unchanged.
                                if (bean.getContent().getShift_info().size() > 0) {
                                    if (mOneList.size() > 0) {
                                        mOneList.clear();
                                    }
                                    if (listOne.size() > 0) {
                                        listOne.clear();
                                    }
                                    mOneList.addAll(bean.getContent().getShift_info());
                                    for (int i = 0; i < bean.getContent().getShift_info().size(); i++) {
                                        listOne.add(bean.getContent().getShift_info().get(i).getName());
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

    //查看员工
    public void getDatasTwo() {
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, Object> params = new HashMap<>();
            // Page 1 with a page size of 999999 asks for every employee in a single page, so the
            // picker has no paging.
            params.put("page", 1);
            params.put("page_size", 999999);
            RetrofitManager.createService(UserApiService.class)
                    .getEmployee(PreferencesUtils.getU_KEY(), params)
                    .onErrorResumeNext(new HttpResultFunc<>())
                    .compose(TransformUtils.defaultSchedulers())
                    .compose(this.bindToLifecycle())
                    .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<EmployeeInfo>() {
                        @Override
                        public void onNext(EmployeeInfo bean) {
                            if (BaseApplication.getInstance().interfaceState(AddWorkAct.this, bean.getStatus(), bean.getMsg())) {
                                // Same refill rule as the shift lists: mTwoList and listTwo are
                                // replaced together, and only when the response is not empty.
                                if (bean.getContent().getEmployee_info().size() > 0) {
                                    if (mTwoList.size() > 0) {
                                        mTwoList.clear();
                                    }
                                    if (listTwo.size() > 0) {
                                        listTwo.clear();
                                    }
                                    mTwoList.addAll(bean.getContent().getEmployee_info());
                                    for (int i = 0; i < bean.getContent().getEmployee_info().size(); i++) {
                                        listTwo.add(bean.getContent().getEmployee_info().get(i).getName());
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

    //提交 新增或修改
    public void submissionClerkInformation(boolean isForm) {
        if (SystemUtil.isNetworkConnect(this)) {
            String jsonStr = "";
            // Builds a JSON array string by hand from the selected dates. For two selected dates A
            // and B the loop yields "A","B", with a trailing comma; the next step cuts that comma
            // and wraps the rest as ["A","B"]. Date text is inserted without escaping.
            for (int i = 0; i < mTimeList.size(); i++) {
                if (mTimeList.get(i).getIsClick() == 1) {
                    jsonStr += "\"" + mTimeList.get(i).getDate() + "\",";
                }
            }
            if (jsonStr != "") {
                jsonStr = jsonStr.substring(0, jsonStr.length() - 1);
                jsonStr = "[" + jsonStr + "]";
            } else {
                jsonStr = "";
            }
            Log.e("TAG", "jsonStr====" + jsonStr);
            Map<String, Object> params = new HashMap<>();
            params.put("dates", jsonStr);
            // Add mode resolves the ids from the displayed names as ints. Edit mode instead sends
            // the shift_id and employee_id strings it was opened with, so the two labels do not
            // affect what is edited.
            if (isForm) {
                params.put("shift_id", getShiftId());
                params.put("employee_id", getEmployeeId());
                RetrofitManager.createService(UserApiService.class)
                        .postTypography(PreferencesUtils.getU_KEY(), params)
                        .onErrorResumeNext(new HttpResultFunc<>())
                        .compose(TransformUtils.defaultSchedulers())
                        .compose(this.bindToLifecycle())
                        .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<Null>() {
                            @Override
                            public void onNext(Null bean) {
                                if (BaseApplication.getInstance().interfaceState(AddWorkAct.this, bean.getStatus(), bean.getMsg())) {
                                    CustomToast.INSTANCE.showToast(AddWorkAct.this, bean.getMsg());
                                    // On success the server message is shown and the screen is
                                    // closed through AppManager; a non-success status leaves the
                                    // screen open.
                                    AppManager.getInstance().finishActivity(AddWorkAct.class);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                CustomToast.INSTANCE.showToast(AddWorkAct.this, "新增排班!请重试");
                            }
                        }, this, getString(R.string.web_loading), true));
            } else {
                params.put("shift_id", bundle.getString("shift_id"));
                params.put("employee_id", bundle.getString("employee_id"));
                RetrofitManager.createService(UserApiService.class)
                        .putTypography(PreferencesUtils.getU_KEY(), params)
                        .onErrorResumeNext(new HttpResultFunc<>())
                        .compose(TransformUtils.defaultSchedulers())
                        .compose(this.bindToLifecycle())
                        .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<Null>() {
                            @Override
                            public void onNext(Null bean) {
                                if (BaseApplication.getInstance().interfaceState(AddWorkAct.this, bean.getStatus(), bean.getMsg())) {
                                    CustomToast.INSTANCE.showToast(AddWorkAct.this, bean.getMsg());
                                    AppManager.getInstance().finishActivity(AddWorkAct.class);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                CustomToast.INSTANCE.showToast(AddWorkAct.this, "修改排班失败!请重试");
                            }
                        }, this, getString(R.string.web_loading), true));
            }
        }
    }

    /**
     * Linear search matching the displayed shift name against the loaded beans; the first bean
     * with that name wins. Returns 0 when the list is empty or no name matches.
     */
    public int getShiftId() {
        if (mOneList.size() > 0) {
            for (int i = 0; i < mOneList.size(); i++) {
                if (tv_Btn1.getText().toString().equals(mOneList.get(i).getName())) {
                    return mOneList.get(i).getShift_id();
                }
            }
        }
        return 0;
    }

    /**
     * Same lookup for the employee label, returning the bean's getId, or 0 when nothing matches.
     */
    public int getEmployeeId() {
        if (mTwoList.size() > 0) {
            for (int j = 0; j < mTwoList.size(); j++) {
                if (tv_Btn2.getText().toString().equals(mTwoList.get(j).getName())) {
                    return mTwoList.get(j).getId();
                }
            }
        }
        return 0;
    }

    /**
     * Opens a single-column picker over list; form decides which label receives the choice (1 for
     * shift, 2 for employee) and any other value changes nothing. options1 is the chosen index
     * into the same list, so the label gets exactly the picked name.
     */
    private void showGradePickerView(List<String> list, int form) {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (form == 1) {
                    tv_Btn1.setText(list.get(options1));
                } else if (form == 2){
                    tv_Btn2.setText(list.get(options1));
                }
            }
        })
                .setCancelText("取消")
                .setSubmitText("完成")
                .setDividerColor(Color.parseColor("#FFDDDDDD"))
                .setSubmitColor(Color.parseColor("#3C91F7"))
                .setCancelColor(Color.parseColor("#999999"))
                .setDividerColor(Color.parseColor("#EDEDED"))
                .setTextColorCenter(Color.parseColor("#000000"))
                .setContentTextSize(20).build();
        pvOptions.setPicker(list);
        pvOptions.show();
    }

    /**
     * Rebuilds the tv_Btn3 label from the entries flagged isClick == 1. Each becomes "(" plus the
     * date from its ninth character on, a space, the weekday text DateUtilsl gives for its week
     * value, and ")". For a yyyy-MM-dd date that keeps only the day, so two picks give something
     * like (03 X),(05 Y). A date shorter than eight characters makes substring throw.
     */
    public void getSelectTime(List<DateInfo.ContentBean.DateInfoBean> list) {
        String jsonStr = "";
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getIsClick() == 1) {
                jsonStr += "(" + list.get(i).getDate().substring(8, list.get(i).getDate().length()) + " " + DateUtilsl.getCalculateWeekDay(list.get(i).getWeek()) + "),";
            }
        }
        if (!StringUtils.isEmpty(jsonStr) && jsonStr.length() >= 1) {
            // Drops the trailing comma. With no selection the label is set to an empty string.
            jsonStr = jsonStr.substring(0, jsonStr.length() - 1);
        }
        tv_Btn3.setText(jsonStr);
    }

    @OnClick({R.id.iv_backBtn, R.id.tv_Btn1, R.id.tv_Btn2, R.id.tv_Btn3, R.id.tv_act_btn, R.id.id_hsvBtn})
    @Override
    public void onClick(View v) {
        int i = v.getId();
        switch (i) {
            //返回
            case R.id.iv_backBtn:
                AppManager.getInstance().finishActivity(AddWorkAct.class);
                break;
            //班次
            case R.id.tv_Btn1:
                // The picker opens only after getDatasOne has filled listOne; until then, and
                // always in edit mode, the tap does nothing.
                if (listOne.size() > 0) {
                    showGradePickerView(listOne, 1);
                }
                break;
            case R.id.tv_Btn2:
                if (listTwo.size() > 0) {
                    showGradePickerView(listTwo, 2);
                }
                break;
            // The scroll view and the date label share one handler, and the dialog only opens once
            // dates have loaded.
            case R.id.id_hsvBtn:
            case R.id.tv_Btn3:
                if (mTimeList.size() > 0) {
                    DialogUtils.getInstance().showTimeChoiceDialog(this, mTimeList, new TimeChoiceDialog.TimeChoiceDialogListener() {
                        @Override
                        public void onRightClick(List<DateInfo.ContentBean.DateInfoBean> list) {
                            // The label is rebuilt from the list the dialog hands back.
                            getSelectTime(list);
                        }
                    });
                }
                break;
            //完成
            case R.id.tv_act_btn:
                // Validation is checked in order (shift, employee, dates) and only the first empty
                // label is reported. It looks at the displayed text, not at resolved ids.
                if (StringUtils.isEmpty(tv_Btn1.getText().toString())) {
                    CustomToast.INSTANCE.showToast(this, "请选择班次");
                } else if (StringUtils.isEmpty(tv_Btn2.getText().toString())) {
                    CustomToast.INSTANCE.showToast(this, "请选择班次员工");
                } else if (StringUtils.isEmpty(tv_Btn3.getText().toString())) {
                    CustomToast.INSTANCE.showToast(this, "请选择班次员工上班时间");
                } else {
                    // The left dialog button confirms and submits, while the right one does
                    // nothing beyond whatever DialogUtils does on its own.
                    if (bundle.getBoolean("type")) {
                        DialogUtils.getInstance().showToastDialog(this, "确定新增排班吗?", new DialogUtils.DialogTwoBtnClickListener() {
                            @Override
                            public void OnLeftBtnClick(List<String> dataList) {
                                submissionClerkInformation(true);
                            }

                            @Override
                            public void OnRightBtnClick(List<String> dataList) {

                            }
                        });
                    } else {
                        DialogUtils.getInstance().showToastDialog(this, "确定修改排班信息吗?", new DialogUtils.DialogTwoBtnClickListener() {
                            @Override
                            public void OnLeftBtnClick(List<String> dataList) {
                                submissionClerkInformation(false);
                            }

                            @Override
                            public void OnRightBtnClick(List<String> dataList) {

                            }
                        });
                    }
                }
                break;
        }
    }
}
