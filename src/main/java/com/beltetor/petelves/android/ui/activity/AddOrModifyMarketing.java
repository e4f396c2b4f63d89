/*
 * Screen for creating a recharge rule from a recharge amount, a gift amount, a membership level
 * and an expiry date, with a preview that mirrors each input as it changes. initViews starts the
 * level request, builds the date picker and attaches the text watchers. The level response fills
 * levelList and the picker labels in rechargePromotionList, which the level picker and
 * getMembershipLevelID read later. Tapping the publish view checks that all four inputs are filled
 * and asks for confirmation. addChargerule then posts the rule and offers to finish or to start a
 * new entry.
 */
package com.beltetor.petelves.android.ui.activity;

import android.bluetooth.BluetoothSocket;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.beltetor.petelves.android.http.RetrofitManager;
import com.beltetor.petelves.android.http.SubscriberOnNextListener;
import com.beltetor.petelves.android.http.api.UserApiService;
import com.beltetor.petelves.android.http.subscriber.ProgressSubscriber;
import com.beltetor.petelves.android.http.transformers.HttpResultFunc;
import com.beltetor.petelves.android.http.transformers.TransformUtils;
import com.beltetor.petelves.android.ui.entity.LevelInfo;
import com.beltetor.petelves.android.ui.entity.Null;
import com.beltetor.petelves.android.utils.AppManager;
import com.beltetor.petelves.android.utils.CustomToast;
import com.beltetor.petelves.android.utils.DateUtilsl;
import com.beltetor.petelves.android.utils.EditTextUtils;
import com.beltetor.petelves.android.utils.StringUtils;
import com.beltetor.petelves.android.utils.SystemUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//新增充值规则页面
public class AddOrModifyMarketing extends BaseActivity {

    @BindView(R.id.iv_backBtn) ImageView iv_backBtn;
    @BindView(R.id.tv_act_title) TextView tv_act_title;
    @BindView(R.id.tv_text1) EditText tv_text1;
    @BindView(R.id.tv_text2) EditText tv_text2;
    /**
     * tv_text3 and tv_text4 are not typed into. They show the picked level name and the picked
     * expiry date, and onClick validates them.
     */
    @BindView(R.id.tv_text3) TextView tv_text3;
    @BindView(R.id.tv_text4) TextView tv_text4;
    @BindView(R.id.tv_btn) TextView tv_btn;

    @BindView(R.id.tv_time) TextView tv_time;            //时间
    @BindView(R.id.tv_c) TextView tv_c;            //充值
    @BindView(R.id.tv_s) TextView tv_s;            //赠送

    private TimePickerView pvTime;// 有效期时间选择器

    /**
     * Levels from the last level response, in the order the server sent them. getMembershipLevelID
     * maps names back to ids from this list.
     */
    private List<LevelInfo.ContentBean.LevelInfoBean>levelList = new ArrayList<>();
    /**
     * Picker labels: "全部" (all) first, then each level name, so label i for i ≥ 1 matches
     * levelList entry i−1. The list stays empty until a level response arrives, and onClick treats
     * that as the signal to refetch.
     */
    private List<String> rechargePromotionList = new ArrayList<>();

    @Override
    protected int initRootView() {
        return R.layout.lay_add_or_modify_marketing;
    }

    @Override
    protected void initTitle() {
        tv_act_title.setText("新增充值规则");
    }

    @Override
    protected void initViews() {
        // Both setup calls must happen here. onClick shows pvTime directly, and the level list
        // only fills once the request answers.
        getMembershipLevel();          //获取会员等级

        showTimePicker();      //时间选择

        EditTextUtils.afterDotTwo(tv_text1);
        EditTextUtils.afterDotTwo(tv_text2);

        tv_text1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so the preview always equals the raw field text,
                // including an empty string when the field is cleared.
                tv_c.setText(s.toString());
            }
        });

        tv_text2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                tv_s.setText(s.toString());
            }
        });
    }

    @Override
    protected void initData() {

    }

    public void getMembershipLevel() {
        // Any exception while building or starting the request is only logged. With no network
        // nothing is sent, and both lists keep their contents.
        try{
            if (SystemUtil.isNetworkConnect(this)){
                RetrofitManager.createService(UserApiService.class)
                        .getviplevel(PreferencesUtils.getU_KEY())
                        .onErrorResumeNext(new HttpResultFunc<LevelInfo>())
                        .compose(TransformUtils.<LevelInfo>defaultSchedulers())
                        .compose(this.<LevelInfo>bindToLifecycle())
                        .subscribe(new ProgressSubscriber<>(
                                new SubscriberOnNextListener<LevelInfo>() {
                                    @Override
                                    public void onNext(LevelInfo bean) {
                                        // Both lists are cleared before refilling, so a repeated
                                        // request, such as the retry from onClick, replaces the
                                        // entries instead of appending. Example: levels A (id 3)
                                        // and B (id 5) give the labels [全部, A, B].
                                        rechargePromotionList.clear();
                                        levelList.clear();
                                        levelList.addAll(bean.getContent().getLevel_info());
                                        rechargePromotionList.add("全部");

                                        if (levelList.size()>0){
                                            for (int i=0;i<levelList.size();i++){
                                                rechargePromotionList.add(levelList.get(i).getName());
                                            }
                                        }
                                    }

                                    // If this runs, both lists stay as they were. When they are
                                    // empty, the next tap on the level field retries the request.
                                    @Override
                                    public void onError(Throwable e) {

                                    }
                                }, this, getString(R.string.web_loading), false));
            }
        }catch (Exception e){
            Log.e("TAG","e===:"+e.toString());
        }
    }

    @Override
    protected void initListener() {

    }

    //条件 --- ---- 时间选择器
    private void showTimePicker() {

        // selectedDate is the current time, so the picker opens on today.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // The lower bound is today, built from DateUtilsl's year, month and day strings. The month
        // is reduced by one because Calendar months count from 0, so a month string of "7" becomes
        // 6. The upper bound, month 11 of 2040, is 31 December 2040.
        startDate.set(Integer.parseInt(DateUtilsl.getYearTime()),
                Integer.parseInt(DateUtilsl.getMonthTime())-1,Integer.parseInt(DateUtilsl.getDateTime()));
        Calendar endDate = Calendar.getInstance();
        endDate.set(2040, 11, 31);

        //时间选择器
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The chosen date goes to tv_text4, which is validated and sent as end_time, and
                // to the preview line.
                tv_text4.setText(DateUtilsl.getTime(date));
                tv_time.setText("有效期至 "+DateUtilsl.getTime(date));
            }
        }).setCancelText("取消")//取消按钮文字
                .setSubmitText("完成")//确认按钮文字
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false) //是否显示为对齐样式
                .setDividerColor(Color.parseColor("#FFDDDDDD"))
                .setSubmitColor(Color.parseColor("#3C91F7"))//确定按钮文字颜色
                .setCancelColor(Color.parseColor("#999999"))//取消按钮文字颜色
                .setDividerColor(Color.parseColor("#EDEDED"))
                .setTextColorCenter(Color.parseColor("#000000"))//设置选中项文字颜色
                .setContentSize(20)
                .setDate(selectedDate)
                .setRangDate(startDate,endDate)
                .setDecorView(null)
                .build();
    }

    //条件选择 --- ---- 会员等级
    private void showGradePickerView(final List<String> tab) {

        // A new picker is built on every call. The selected index options1 picks the label from
        // tab, so choosing index 0 puts "全部" into tv_text3.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                tv_text3.setText(tab.get(options1));
            }
        })
                .setSubmitText("完成")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setDividerColor(Color.parseColor("#FFDDDDDD"))
                .setSubmitColor(Color.parseColor("#3C91F7"))
                .setCancelColor(Color.parseColor("#999999"))
                .setDividerColor(Color.parseColor("#EDEDED"))
                .setTextColorCenter(Color.parseColor("#000000"))
                .setContentTextSize(20)
                .build();
        pvOptions.setPicker(tab);
        pvOptions.show();
    }

    //获取选定的等级id
    public String getMembershipLevelID(String name) {
        // Builds a bracketed id list. For "全部", every level id is joined in order, so ids 3 and 5
        // give "[3,5]". Otherwise the first level whose name equals tv_text3's current text gives
        // one id, such as "[5]". Each id is followed by a comma, and the last character is cut off
        // before bracketing.
        String str = "";
        if (!name.equals("全部")){
            for(int i=0;i<levelList.size();i++){
                if (levelList.get(i).getName().equals(tv_text3.getText().toString())){
                    str+=String.valueOf(levelList.get(i).getId())+",";
                    break;
                }
            }
        }else {
            for(int i=0;i<levelList.size();i++){
                str+=String.valueOf(levelList.get(i).getId())+",";
            }
        }


        // When there is no match or no levels, the result is "[]", and no character is cut from an
        // empty string.
        if (str!=""){
            str = str.substring(0,str.length()-1);
            str = "["+str+"]";
        }else {
            str = "[]";
        }

        return str;
    }

    //新增充值规则
    public void addChargerule() {
        // With no network the method returns without showing any message.
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, Object> params = new HashMap<>();
            // level_list is sent as a string such as "[3,5]", not as a JSON array.
            params.put("level_list",getMembershipLevelID(tv_text3.getText().toString()));
            // onClick only checks the amounts are not empty. Both fields take only digits and one
            // ".", and afterDotTwo turns a leading "." into "0.", so the text always parses.
            params.put("charge_money", Double.parseDouble(tv_text1.getText().toString()));
            params.put("giving_money", Double.parseDouble(tv_text2.getText().toString()));
            // end_time is the text the date picker wrote, in the format DateUtilsl.getTime
            // produces.
            params.put("end_time",tv_text4.getText().toString());
            Log.e("TAG", "JSON==" + new Gson().toJson(params));

            RetrofitManager.createService(UserApiService.class)
                    .postChargerule(PreferencesUtils.getU_KEY(), params)
                    .onErrorResumeNext(new HttpResultFunc<Null>())
                    .compose(TransformUtils.<Null>defaultSchedulers())
                    .compose(this.<Null>bindToLifecycle())
                    .subscribe(
                            new ProgressSubscriber<>(new com.beltetor.petelves.android.http.SubscriberOnNextListener<Null>() {
                                @Override
                                public void onNext(Null bean) {
                                    // interfaceState judges success from the response status and
                                    // message. The success dialog appears only when it returns
                                    // true.
                                    if (BaseApplication.getInstance().interfaceState(
                                            AddOrModifyMarketing.this, bean.getStatus(), bean.getMsg())) {
                                        DialogUtils.getInstance().showToastDialogText(AddOrModifyMarketing.this,
                                                "完成", "继续添加","发布成功", new DialogUtils.DialogTwoBtnClickListener() {
                                                    @Override
                                                    public void OnLeftBtnClick(List<String> dataList) {
                                                        // Left button ("完成") closes the page. Right button
                                                        // ("继续添加") closes it and opens a fresh instance.
                                                        AppManager.getInstance().finishActivity(AddOrModifyMarketing.class);
                                                    }
                                                    @Override
                                                    public void OnRightBtnClick(List<String> dataList) {
                                                        AppManager.getInstance().finishActivity(AddOrModifyMarketing.class);
                                                        AppManager.getInstance().jumpActivity(
                                                                AddOrModifyMarketing.this, AddOrModifyMarketing.class, null);
                                                    }
                                                });

                                    }
                                }

                                @Override
                                public void onError(Throwable e) {

                                }
                            }, this, getString(R.string.web_loading), true));
        }
    }

    @Override
    @OnClick({R.id.iv_backBtn, R.id.tv_text3, R.id.tv_text4, R.id.tv_btn})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.tv_text3:             //会员等级
                // An empty label list means the levels have not arrived yet. The request is sent
                // again, and the user is told to try again.
                if (rechargePromotionList.size()>0){
                    showGradePickerView(rechargePromotionList);
                }else {
                    getMembershipLevel();
                    CustomToast.INSTANCE.showToast(this,"获取等级失败，请重试");
                }

                break;
            case R.id.tv_text4:             //有效期
                // pvTime is built in initViews, so this relies on initViews having run before any
                // click.
                pvTime.show(view);
                break;
            case R.id.tv_btn:             //发布
                // The inputs are checked in screen order, and only the first empty one is reported
                // before returning.
                if (StringUtils.isEmpty(tv_text1.getText().toString())){
                    CustomToast.INSTANCE.showToast(this,"请输入充值金额");
                    return;
                }
                if (StringUtils.isEmpty(tv_text2.getText().toString())){
                    CustomToast.INSTANCE.showToast(this,"请输入赠送金额");
                    return;
                }
                if (StringUtils.isEmpty(tv_text3.getText().toString())){
                    CustomToast.INSTANCE.showToast(this,"请选择会员等级");
                    return;
                }
                if (StringUtils.isEmpty(tv_text4.getText().toString())){
                    CustomToast.INSTANCE.showToast(this,"请选择有效期");
                    return;
                }


                // The rule is posted only from the dialog's left button. The right button's
                // handler does nothing.
                DialogUtils.getInstance().showToastDialog(this,"确定新增充值规则吗",
                        new DialogUtils.DialogTwoBtnClickListener() {
                            @Override
                            public void OnLeftBtnClick(List<String> dataList) {
                                addChargerule();
                            }
                            @Override
                            public void OnRightBtnClick(List<String> dataList) { }
                        });

                break;
            case R.id.iv_backBtn:
                // Finishes through AppManager, the same path the success dialog uses.
                AppManager.getInstance().finishActivity(AddOrModifyMarketing.class);
                break;
        }
    }
    @Override
    public void onConnected(BluetoothSocket socket, int taskType) {

    }
}
