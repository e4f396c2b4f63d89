/*
 * Lets a user add a new clerk or edit an existing one, chosen by the boolean "type" extra of the
 * launching intent (true means edit). On start it loads the role list from the server to fill the
 * role picker and, in edit mode, also loads the clerk's details into the form. Each change to the
 * name refills the mnemonic field with upper-cased pinyin initials. The save button validates the
 * form and asks for confirmation. It then sends the form through putEmployeeDetails for an edit or
 * postEmployeeDetails for a new clerk, and closes the screen once the reply is accepted. The role
 * names in gradeList and the role objects in mList share indexes, and the chosen name is mapped
 * back to a role id when submitting.
 */
package com.beltetor.petelves.android.ui.activity;

import android.bluetooth.BluetoothSocket;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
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
import com.beltetor.petelves.android.ui.entity.EmployeeDetailsInfo;
import com.beltetor.petelves.android.ui.entity.Null;
import com.beltetor.petelves.android.ui.entity.RoleInfo;
import com.beltetor.petelves.android.utils.AccountValidatorUtil;
import com.beltetor.petelves.android.utils.AppManager;
import com.beltetor.petelves.android.utils.CustomToast;
import com.beltetor.petelves.android.utils.PhoneNumberEditText;
import com.beltetor.petelves.android.utils.PinyinUtils;
import com.beltetor.petelves.android.utils.StringUtils;
import com.beltetor.petelves.android.utils.SystemUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能：编辑店员
 */
public class EditClerkAct extends BaseActivity {

    /**
     * Back arrow; a click goes to onClick, which closes this screen without saving anything.
     */
    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;
    @BindView(R.id.tv_act_title)
    TextView tv_act_title;

    @BindView(R.id.tv_act_btn)
    TextView tv_act_btn;

    @BindView(R.id.et_uName)
    EditText et_uName;

    /**
     * Phone field whose getPhoneNumberText value, not its raw text, is what onClick validates and
     * what gets submitted.
     */
    @BindView(R.id.et_uPhone)
    PhoneNumberEditText et_uPhone;

    /**
     * Its text is sent as the password parameter in both add and edit requests.
     */
    @BindView(R.id.et_uPass)
    EditText et_uPass;

    /**
     * Shows the chosen role name; that text is both the required-role check in onClick and the key
     * getRoleInfoID uses to look up the role id.
     */
    @BindView(R.id.tv_gradeBtn)
    TextView tv_gradeBtn;

    /**
     * Checked corresponds to status 1 and unchecked to 0, both when details are loaded and when
     * the form is submitted.
     */
    @BindView(R.id.cb_sterilizationBtn)
    CheckBox cb_sterilizationBtn;

    /**
     * Its text is loaded from, and sent back as, the remark parameter.
     */
    @BindView(R.id.et_uAddress)
    EditText et_uAddress;

    //助记码布局
    @BindView(R.id.ll_zjm)
    LinearLayout ll_zjm;
    //助记码
    @BindView(R.id.et_uZJM)
    EditText et_uZJM;

    //员工职级数据集合
    private List<String> gradeList = new ArrayList<>();
    //员工职位的对象集合
    private List<RoleInfo.ContentBean.RoleInfoBean> mList = new ArrayList<>();

    //bundle传值
    Bundle bundle;

    //防止文本变化时重复处理
    private boolean flag = false;

    /**
     * Overrides the Bluetooth connection callback; this screen takes no action on it.
     */
    @Override
    public void onConnected(BluetoothSocket socket, int taskType) {

    }

    @Override
    protected int initRootView() {
        return R.layout.lay_edit_clerk;
    }

    /**
     * Stores the intent extras in bundle, which initData, onClick and the submit requests later
     * read for "type" and "employee_id"; the extras must also carry the "title" string shown in
     * the header.
     */
    @Override
    protected void initTitle() {
        bundle = getIntent().getExtras();
        tv_act_title.setText(bundle.getString("title"));
        // The header's action button serves as the save button handled in onClick.
        tv_act_btn.setVisibility(View.VISIBLE);
    }

    /**
     * Keeps the mnemonic field in step with the name, so a new name replaces the mnemonic with its
     * initials.
     */
    @Override
    protected void initViews() {
        //转换成拼音
        et_uName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("TAG", "llllll===:" + s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
                // flag is raised for the length of the update, so a nested afterTextChanged call
                // made while the text is being set is skipped instead of being processed again.
                if (!flag) {
                    flag = true;
                    //取姓名拼音首字母并转为大写作为助记码
                    if (!StringUtils.isEmpty(s.toString())) {
                        // An emptied name skips this step, so the previous mnemonic stays in the
                        // field.
                        et_uZJM.setText(PinyinUtils.getPinYinHeadChar(s.toString()).toUpperCase());
                    }
                    flag = false;
                }

            }
        });
    }

    /**
     * Always starts the role fetch; only in edit mode does it make the mnemonic row visible and
     * fetch the clerk's details.
     */
    @Override
    protected void initData() {
        //获取员工职位集合
        getRoleDates();
        //为true则是编辑员工
        if (bundle.getBoolean("type")) {
            ll_zjm.setVisibility(View.VISIBLE);
            //获取员工信息
            getContensDatas();
        }
    }

    @Override
    protected void initListener() {

    }

    /**
     * 员工职级弹出框
     */
    private void showGradePickerView() {
        // Builds a single-column picker over gradeList; on confirm only options1, the index of the
        // chosen row, is used, and it indexes gradeList directly.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {      //返回的分别是三个级别的选中位置
                tv_gradeBtn.setText(gradeList.get(options1));
            }
        })
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("完成")//确认按钮文字
                .setDividerColor(Color.parseColor("#FFDDDDDD"))//设置分割线的颜色
                .setSubmitColor(Color.parseColor("#3C91F7"))//确定按钮文字颜色
                .setCancelColor(Color.parseColor("#999999"))//取消按钮文字颜色
                .setDividerColor(Color.parseColor("#EDEDED"))
                .setTextColorCenter(Color.parseColor("#000000"))
                .setContentTextSize(20)
                .build();
        // onClick opens the picker only when gradeList is non-empty, so the selected index refers
        // to an existing row.
        pvOptions.setPicker(gradeList);//单级选择器
        pvOptions.show();
    }

    /**
     * 获取员工职位列表
     */
    public void getRoleDates() {
        // With no network connection no request is made and nothing is shown; both lists keep what
        // they held before, which is empty on first load.
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, Object> params = new HashMap<>();
            params.put("type", "role");
            RetrofitManager.createService(UserApiService.class).getRole(PreferencesUtils.getU_KEY(), params)
                    .onErrorResumeNext(new HttpResultFunc<RoleInfo>())
                    .compose(TransformUtils.<RoleInfo>defaultSchedulers())
                    .compose(this.<RoleInfo>bindToLifecycle()).subscribe(
                    new ProgressSubscriber<RoleInfo>(
                            new SubscriberOnNextListener<RoleInfo>() {
                                @Override
                                public void onNext(RoleInfo bean) {
                                    if (BaseApplication.getInstance().interfaceState(EditClerkAct.this, bean.getStatus(), bean.getMsg())) {
                                        // Both lists are cleared and rebuilt together so that
                                        // gradeList.get(i) is the name of mList.get(i); the picker
                                        // and getRoleInfoID depend on that pairing. Example: roles
                                        // {id 3, "A"} and {id 7, "B"} give gradeList ["A", "B"];
                                        // choosing row 1 shows "B", which later maps back to id 7.
                                        if (mList.size() > 0) {
                                            mList.clear();
                                        }
                                        if (gradeList.size() > 0) {
                                            gradeList.clear();
                                        }
                                        mList.addAll(bean.getContent().getRole_info());
                                        // A reply with an empty role list leaves both lists empty,
                                        // so the role picker will not open.
                                        if (bean.getContent().getRole_info().size() > 0) {
                                            for (int i = 0; i < bean.getContent().getRole_info().size(); i++) {
                                                gradeList.add(bean.getContent().getRole_info().get(i).getName());
                                            }
                                        }
                                    }
                                }

                                // A failed role request shows no message, and gradeList stays as
                                // it was.
                                @Override
                                public void onError(Throwable e) {
                                }
                            }, this, getString(R.string.web_loading), false));
        }
    }

    /**
     * 获取员工详情
     */
    public void getContensDatas() {
        // Fetches one clerk by the "employee_id" extra and copies the reply into the form;
        // initData calls it only in edit mode.
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, Object> params = new HashMap<>();
            params.put("employee_id", bundle.getInt("employee_id"));
            RetrofitManager.createService(UserApiService.class).getEmployeeDetails(PreferencesUtils.getU_KEY(), params)
                    .onErrorResumeNext(new HttpResultFunc<EmployeeDetailsInfo>())
                    .compose(TransformUtils.<EmployeeDetailsInfo>defaultSchedulers())
                    .compose(this.<EmployeeDetailsInfo>bindToLifecycle()).subscribe(
                    new ProgressSubscriber<EmployeeDetailsInfo>(
                            new SubscriberOnNextListener<EmployeeDetailsInfo>() {
                                @Override
                                public void onNext(EmployeeDetailsInfo bean) {
                                    if (BaseApplication.getInstance().interfaceState(EditClerkAct.this, bean.getStatus(), bean.getMsg())) {
                                        // Setting the name fires the name watcher, which
                                        // overwrites the mnemonic with computed initials; the
                                        // stored mnemonic is applied a few lines later, so the
                                        // server value is what remains.
                                        et_uName.setText(bean.getContent().getEmployee_info().getName());
                                        et_uPhone.setText(bean.getContent().getEmployee_info().getPhone());
                                        // The role is shown by name and is turned back into an id
                                        // only at submit time, through mList.
                                        tv_gradeBtn.setText(bean.getContent().getEmployee_info().getRole());
                                        et_uZJM.setText(StringUtils.isStringNull(bean.getContent().getEmployee_info().getMnemonic()));
                                        // Status 0 clears the box and 1 checks it; any other value
                                        // leaves the checkbox as it was.
                                        if (bean.getContent().getEmployee_info().getStatus() == 0) {
                                            cb_sterilizationBtn.setChecked(false);
                                        } else if (bean.getContent().getEmployee_info().getStatus() == 1) {
                                            cb_sterilizationBtn.setChecked(true);
                                        }
                                        et_uAddress.setText(bean.getContent().getEmployee_info().getRemark());
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    CustomToast.INSTANCE.showToast(EditClerkAct.this, "获取店员详情失败!请重试");
                                }
                            }, this, getString(R.string.web_loading), true));
        }
    }

    /**
     * 店员信息提交 请求数据
     *
     * @param isForm true为修改店员，false为添加店员
     */
    public void submissionClerkInformation(boolean isForm) {
        // Builds one parameter map for both requests; employee_id comes from the extras in both
        // modes, and Bundle.getInt returns 0 when that extra is absent, as it may be when adding.
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, Object> params = new HashMap<>();
            params.put("employee_id", bundle.getInt("employee_id"));
            params.put("name", et_uName.getText().toString());
            // Sends the same phone value that onClick validated.
            params.put("phone", et_uPhone.getPhoneNumberText());
            params.put("password", et_uPass.getText().toString());
            // The displayed role name is mapped to its id through mList, and an unmatched name
            // sends 0.
            params.put("role_id", getRoleInfoID(tv_gradeBtn.getText().toString()));
            if (cb_sterilizationBtn.isChecked()) {
                params.put("status", 1);
            } else {
                params.put("status", 0);
            }
            params.put("remark", et_uAddress.getText().toString());

            // Only the edit request carries the mnemonic, which is sent through
            // putEmployeeDetails; an add goes through postEmployeeDetails without it.
            if (isForm) {
                params.put("mnemonic", et_uZJM.getText().toString());
                RetrofitManager.createService(UserApiService.class).putEmployeeDetails(PreferencesUtils.getU_KEY(), params)
                        .onErrorResumeNext(new HttpResultFunc<Null>())
                        .compose(TransformUtils.<Null>defaultSchedulers())
                        .compose(this.<Null>bindToLifecycle()).subscribe(
                        new ProgressSubscriber<Null>(
                                new SubscriberOnNextListener<Null>() {
                                    @Override
                                    public void onNext(Null bean) {
                                        // When interfaceState accepts the reply, the server
                                        // message is shown and this screen is closed through
                                        // AppManager; otherwise the form stays open.
                                        if (BaseApplication.getInstance().interfaceState(EditClerkAct.this, bean.getStatus(), bean.getMsg())) {
                                            CustomToast.INSTANCE.showToast(EditClerkAct.this, bean.getMsg());
                                            AppManager.getInstance().finishActivity(EditClerkAct.class);
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        CustomToast.INSTANCE.showToast(EditClerkAct.this, "店员信息修改失败!请重试");
                                    }
                                }, this, getString(R.string.web_loading), true));
            } else {
                RetrofitManager.createService(UserApiService.class).postEmployeeDetails(PreferencesUtils.getU_KEY(), params)
                        .onErrorResumeNext(new HttpResultFunc<Null>())
                        .compose(TransformUtils.<Null>defaultSchedulers())
                        .compose(this.<Null>bindToLifecycle()).subscribe(
                        new ProgressSubscriber<Null>(
                                new SubscriberOnNextListener<Null>() {
                                    @Override
                                    public void onNext(Null bean) {
                                        if (BaseApplication.getInstance().interfaceState(EditClerkAct.this, bean.getStatus(), bean.getMsg())) {
                                            CustomToast.INSTANCE.showToast(EditClerkAct.this, bean.getMsg());
                                            AppManager.getInstance().finishActivity(EditClerkAct.class);
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        CustomToast.INSTANCE.showToast(EditClerkAct.this, "添加店员失败!请重试");
                                    }
                                }, this, getString(R.string.web_loading), true));
            }
        }

    }

    /**
     * 获取员工职位ID
     */
    public int getRoleInfoID(String name) {
        // Linear search of mList by name that returns the id of the first match, so two roles with
        // the same name resolve to the earlier one; an empty list or no match gives 0. Example:
        // with mList [{3, "A"}, {7, "B"}], "B" gives 7 and "C" gives 0.
        if (mList.size() > 0) {
            for (int i = 0; i < mList.size(); i++) {
                if (name.equals(mList.get(i).getName())) {
                    return mList.get(i).getId();
                }
            }
        }
        return 0;
    }

    //控件点击事件
    @OnClick({R.id.iv_backBtn, R.id.tv_act_btn, R.id.tv_gradeBtn})
    @Override
    public void onClick(View v) {
        // Handles the back arrow, the save button and the role field, the three clicks wired up in
        // the view binding.
        switch (v.getId()) {
            case R.id.iv_backBtn:
                AppManager.getInstance().finishActivity(EditClerkAct.class);
                break;
            case R.id.tv_act_btn:
                // Checks run in this order and stop at the first failure: name present, phone
                // present, phone format, role chosen. Only when all of them pass is a confirmation
                // dialog shown.
                if (StringUtils.isEmpty(et_uName.getText().toString())) {
                    CustomToast.INSTANCE.showToast(this, "请输入真实姓名");
                } else if (StringUtils.isEmpty(et_uPhone.getPhoneNumberText())) {
                    CustomToast.INSTANCE.showToast(this, "请输入手机号");
                } else if (!AccountValidatorUtil.isMobile(et_uPhone.getPhoneNumberText())) {
                    CustomToast.INSTANCE.showToast(this, "手机号格式不正确");
                } else if (StringUtils.isEmpty(tv_gradeBtn.getText().toString())) {
                    CustomToast.INSTANCE.showToast(this, "请选择职务");
                } else {
                    // In edit mode the left dialog button submits the update and records the
                    // event; the right button does nothing here.
                    if (bundle.getBoolean("type")) {
                        DialogUtils.getInstance().showToastDialog(this, "确定修改店员信息吗?", new DialogUtils.DialogTwoBtnClickListener() {
                            @Override
                            public void OnLeftBtnClick(List<String> dataList) {
                                //提交店员信息编辑
                                submissionClerkInformation(true);
                                //埋点
                                getBuryingPoint("店员-店员详情-修改店员信息");
                            }

                            @Override
                            public void OnRightBtnClick(List<String> dataList) {

                            }
                        });
                    } else {
                        DialogUtils.getInstance().showToastDialog(this, "确定添加店员吗?", new DialogUtils.DialogTwoBtnClickListener() {
                            @Override
                            public void OnLeftBtnClick(List<String> dataList) {
                                submissionClerkInformation(false);
                                //埋点
                                getBuryingPoint("店员-添加店员");
                            }

                            @Override
                            public void OnRightBtnClick(List<String> dataList) {

                            }
                        });
                    }
                }
                break;
            case R.id.tv_gradeBtn://职务
                // The picker opens only after the role list has loaded; before that, or after an
                // empty reply, the click does nothing.
                if (gradeList.size() > 0) {
                    showGradePickerView();
                }
                break;

        }
    }
}
