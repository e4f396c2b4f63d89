/*
 * Edits one work shift (a name plus start and end times) and sends it to the server. The launching
 * screen's extras choose the mode. With type true, the fields start from the old values and saving
 * sends an update that carries shift_id. Otherwise saving creates a new shift. Tapping the time
 * row opens two hour-and-minute pickers one after the other, and timeStare and timeEnd change,
 * with the row text refreshed, only when both are confirmed. Saving checks the name and both
 * times, asks for confirmation, posts the request when the device is online, and closes the screen
 * on an accepted status.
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
import com.beltetor.petelves.android.ui.entity.Null;
import com.beltetor.petelves.android.utils.AppManager;
import com.beltetor.petelves.android.utils.CustomToast;
import com.beltetor.petelves.android.utils.StringUtils;
import com.beltetor.petelves.android.utils.SystemUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import rx.Observable;

/**
 * 新增或修改班次：班次名称、上班与下班时间（HH:mm）。
 * extras（ScheduleSettingAct）：type（true 修改）、shift_id、title、name、timeStare、timeEnd。
 */
public class AddSchedule extends BaseActivity {
    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;
    @BindView(R.id.tv_act_title)
    TextView tv_act_title;
    @BindView(R.id.tv_act_btn)
    TextView tv_act_btn;
    @BindView(R.id.et_uName)
    EditText et_uName;//班次名称
    @BindView(R.id.tv_gradeBtn)
    TextView tv_gradeBtn;//班次时间

    /**
     * Intent extras, set in initTitle and read again by initViews, submitShift and onClick, so
     * initTitle has to run before any of them.
     */
    Bundle bundle;
    /**
     * Both hold "HH:mm" text or are empty; choiceTime sets them only as a pair, and saving is
     * refused while either is empty.
     */
    private String timeStare = "";//上班时间
    private String timeEnd = "";//下班时间

    @Override
    protected int initRootView() {
        return R.layout.lay_add_schedule;
    }

    @Override
    protected void initTitle() {
        bundle = getIntent().getExtras();
        tv_act_title.setText(bundle.getString("title"));
        tv_act_btn.setText("完成");
        tv_act_btn.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initViews() {
        // The times are read in both modes; only the name below depends on type, so an add screen
        // also starts with any times the extras carry.
        timeStare = StringUtils.isStringNull(bundle.getString("timeStare"));
        timeEnd = StringUtils.isStringNull(bundle.getString("timeEnd"));
        // 修改时带出原来的名称和时间
        if (bundle.getBoolean("type")) {
            et_uName.setText(StringUtils.isStringNull(bundle.getString("name")));
        }
        // Shows the loaded pair, or clears the row when either value is missing.
        setTimeText();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    public void setTimeText() {
        // Both values must be present, e.g. "08:30" and "17:30" give "08:30-17:30"; if one is
        // empty the row is left blank.
        if (!StringUtils.isEmpty(timeStare) && !StringUtils.isEmpty(timeEnd)) {
            tv_gradeBtn.setText(timeStare + "-" + timeEnd);
        } else {
            tv_gradeBtn.setText("");
        }
    }

    /**
     * 时间选择（只显示时、分）；initial 为 "HH:mm" 时从它开始
     */
    private void showTimePicker(String initial, TimePickerView.OnTimeSelectListener listener) {
        // Starts at the current time; an empty or malformed initial makes parse throw, the
        // exception is ignored, and the picker opens at now.
        Calendar selectedDate = Calendar.getInstance();
        try {
            // Parsing "08:30" yields 08:30 on the epoch day; only hour and minute matter because
            // the picker hides the date columns.
            selectedDate.setTime(new SimpleDateFormat("HH:mm", Locale.CHINA).parse(initial));
        } catch (Exception e) {
        }
        TimePickerView pvTime = new TimePickerView.Builder(this, listener)
                .setCancelText("取消")
                .setSubmitText("完成")
                .setType(new boolean[]{false, false, false, true, true, false})// 只显示时分
                .setLabel("", "", "", "时", "分", "")
                .isCenterLabel(false)
                .setDividerColor(Color.parseColor("#FFDDDDDD"))
                .setSubmitColor(Color.parseColor("#3C91F7"))
                .setCancelColor(Color.parseColor("#999999"))
                .setDividerColor(Color.parseColor("#EDEDED"))
                .setTextColorCenter(Color.parseColor("#000000"))
                .setContentSize(20)
                .setDate(selectedDate)
                .setDecorView(null)
                .build();
        pvTime.show(tv_gradeBtn);
    }

    /**
     * 先选上班时间，选好后接着选下班时间
     */
    private void choiceTime() {
        // The first picker starts from the current start time. Its result stays in the local start
        // until the second picker confirms, so closing the second picker without confirming keeps
        // both old times.
        showTimePicker(timeStare, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                final String start = getHourTime(date);
                CustomToast.INSTANCE.showToast(AddSchedule.this, "请选择下班时间");
                // The second picker opens only after the first one is confirmed, and it starts
                // from the current end time.
                showTimePicker(timeEnd, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // Both fields are written together here, then the row text is rebuilt from
                        // them.
                        timeStare = start;
                        timeEnd = getHourTime(date);
                        setTimeText();
                    }
                });
            }
        });
    }

    /**
     * Formats in 24-hour form, e.g. 9:05 pm becomes "21:05", the same pattern that showTimePicker
     * parses.
     */
    private String getHourTime(Date date) {
        return new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
    }

    /**
     * 提交：新增 POST，修改 PUT（带 shift_id）
     */
    public void submitShift() {
        // Without a network connection the method returns with no request and no message.
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, Object> params = new HashMap<>();
            // The name is sent as typed; onClick has already refused an empty one.
            params.put("name", et_uName.getText().toString());
            params.put("start_time", timeStare);
            params.put("end_time", timeEnd);
            Observable<Null> observable;
            // Editing adds shift_id and goes through putShift; adding goes through postShift. Both
            // requests send the user key from preferences.
            if (bundle.getBoolean("type")) {
                params.put("shift_id", bundle.getString("shift_id"));
                observable = RetrofitManager.createService(UserApiService.class).putShift(PreferencesUtils.getU_KEY(), params);
            } else {
                observable = RetrofitManager.createService(UserApiService.class).postShift(PreferencesUtils.getU_KEY(), params);
            }
            // Error mapping, scheduler choice and lifecycle binding are applied before
            // subscribing, and ProgressSubscriber receives the listener together with the loading
            // text.
            observable.onErrorResumeNext(new HttpResultFunc<Null>())
                    .compose(TransformUtils.<Null>defaultSchedulers())
                    .compose(this.<Null>bindToLifecycle())
                    .subscribe(new ProgressSubscriber<Null>(new SubscriberOnNextListener<Null>() {
                        @Override
                        public void onNext(Null bean) {
                            // The server message is shown and the screen closed only when
                            // interfaceState accepts the returned status; otherwise this method
                            // does nothing further.
                            if (BaseApplication.getInstance().interfaceState(AddSchedule.this, bean.getStatus(), bean.getMsg())) {
                                CustomToast.INSTANCE.showToast(AddSchedule.this, bean.getMsg());
                                // 班次列表在 onResume 里重新加载
                                AppManager.getInstance().finishActivity(AddSchedule.class);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Any request error shows a fixed retry message and leaves the input
                            // in place so the user can save again.
                            CustomToast.INSTANCE.showToast(AddSchedule.this, "保存班次失败!请重试");
                        }
                    }, this, getString(R.string.web_loading), true));
        }
    }

    @Override
    @OnClick({R.id.iv_backBtn, R.id.tv_act_btn, R.id.tv_gradeBtn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_backBtn:
                AppManager.getInstance().finishActivity(AddSchedule.class);
                break;
            case R.id.tv_gradeBtn:
                choiceTime();
                break;
            case R.id.tv_act_btn:
                // Checks run in order (name first, then both times); the first failure shows its
                // toast and stops.
                if (StringUtils.isEmpty(et_uName.getText().toString())) {
                    CustomToast.INSTANCE.showToast(this, "请输入班次名称");
                    return;
                }
                if (StringUtils.isEmpty(timeStare) || StringUtils.isEmpty(timeEnd)) {
                    CustomToast.INSTANCE.showToast(this, "请选择班次时间");
                    return;
                }
                // The question's wording follows the mode. The left button submits, and the right
                // one takes no action here.
                DialogUtils.getInstance().showToastDialog(this, bundle.getBoolean("type") ? "确定修改班次吗?" : "确定新增班次吗?",
                        new DialogUtils.DialogTwoBtnClickListener() {
                            @Override
                            public void OnLeftBtnClick(List<String> dataList) {
                                submitShift();
                            }

                            @Override
                            public void OnRightBtnClick(List<String> dataList) {

                            }
                        });
                break;
        }
    }

    @Override
    public void onConnected(BluetoothSocket socket, int taskType) {

    }
}
