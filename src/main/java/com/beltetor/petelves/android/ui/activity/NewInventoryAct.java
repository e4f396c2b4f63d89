/*
 * Screen that creates a new stock-check record. initData calls getStrList, which loads every
 * employee into two parallel lists. Taps on the two picker text views open option pickers that
 * copy the chosen employee or location into those views. The save button checks that a name was
 * entered, asks for confirmation, then posts the form as JSON. On success, the server-assigned
 * table id is handed to BeginInventoryAc in a Bundle and this screen finishes itself.
 */
package com.beltetor.petelves.android.ui.activity;

import android.bluetooth.BluetoothSocket;
import android.content.Intent;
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
import com.beltetor.petelves.android.dialog.DialogUtils;
import com.beltetor.petelves.android.http.RetrofitManager;
import com.beltetor.petelves.android.http.SubscriberOnNextListener;
import com.beltetor.petelves.android.http.api.UserApiService;
import com.beltetor.petelves.android.http.subscriber.ProgressSubscriber;
import com.beltetor.petelves.android.http.transformers.HttpResultFunc;
import com.beltetor.petelves.android.http.transformers.TransformUtils;
import com.beltetor.petelves.android.ui.entity.EmployeeInfo;
import com.beltetor.petelves.android.ui.entity.NewInventory;
import com.beltetor.petelves.android.utils.AppManager;
import com.beltetor.petelves.android.utils.CustomToast;
import com.beltetor.petelves.android.utils.StringUtils;
import com.beltetor.petelves.android.utils.SystemUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class NewInventoryAct extends BaseActivity {


    @BindView(R.id.iv_backBtn)
    ImageView ivBackBtn;
    @BindView(R.id.tv_act_title)
    TextView tvActTitle;
    @BindView(R.id.tv_act_btn)
    TextView tvActBtn;
    @BindView(R.id.iv_collBtn)
    ImageView ivCollBtn;
    @BindView(R.id.iv_Btn)
    ImageView ivBtn;
    @BindView(R.id.v_view)
    View vView;
    @BindView(R.id.et_mingcheng)
    EditText etMingcheng;
    @BindView(R.id.tv_zhidanren)
    TextView tv_zhidanren;
    @BindView(R.id.et_beizhu)
    EditText etBeizhu;
    @BindView(R.id.tv_save)
    TextView tvSave;

    /**
     * Full employee records from the last successful fetch. strList holds their names in the same
     * order, so row i in the employee picker maps to mStrList.get(i).
     */
    private List<EmployeeInfo.ContentBean.EmployeeInfoBean> mStrList = new ArrayList<EmployeeInfo.ContentBean.EmployeeInfoBean>();
    private List<String> strList = new ArrayList<>();
    /**
     * Options for the location picker; initViews adds the single entry it holds.
     */
    private List<String> strWeiZhiList = new ArrayList<>();

    @Override
    protected int initRootView() {
        return R.layout.activity_new_inventory2;
    }


    @Override
    protected void initTitle() {

        tvActTitle.setText("新建盘点");
    }

    @BindView(R.id.tv_pdr)
    EditText tv_pdr;
    @BindView(R.id.tv_pandianweizhi)
    TextView tv_pandianweizhi;

    @Override
    protected void initViews() {

        strWeiZhiList.add("零售仓");
    }

    @Override
    protected void initData() {
        getStrList();
    }

    @Override
    protected void initListener() {
    }

    /**
     * Asks for page 1 with a page size of 999999 so that one page covers the whole employee list.
     * Without a network connection no request is made and both lists keep their current contents,
     * which are empty on first load.
     */
    public void getStrList() {
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, Object> params = new HashMap<>();
            params.put("page", 1);
            params.put("page_size", 999999);
            // Errors are mapped through HttpResultFunc and scheduling comes from TransformUtils.
            // bindToLifecycle ties the subscription to this activity, and ProgressSubscriber is
            // given the loading string.
            RetrofitManager.createService(UserApiService.class).getEmployee(PreferencesUtils.getU_KEY(), params)
                    .onErrorResumeNext(new HttpResultFunc<>())
                    .compose(TransformUtils.defaultSchedulers())
                    .compose(bindToLifecycle())
                    .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<EmployeeInfo>() {
                        @Override
                        public void onNext(EmployeeInfo bean) {
                            if (BaseApplication.getInstance().interfaceState(NewInventoryAct.this, bean.getStatus(), bean.getMsg())) {
                                // Lists are replaced only when the status check passes and at
                                // least one employee is returned, so an empty response keeps
                                // whatever was loaded before.
                                if (bean.getContent().getEmployee_info().size() > 0) {
                                    // Both lists are cleared before refilling so that repeated
                                    // fetches do not duplicate entries and the two lists stay
                                    // index-aligned.
                                    if (mStrList.size() > 0) {
                                        mStrList.clear();
                                    }
                                    if (strList.size() > 0) {
                                        strList.clear();
                                    }
                                    mStrList.addAll(bean.getContent().getEmployee_info());
                                    for (int i = 0; i < bean.getContent().getEmployee_info().size(); i++) {
                                        strList.add(bean.getContent().getEmployee_info().get(i).getName());
                                    }
                                }
                            }
                        }

                        // A failed fetch leaves both lists unchanged.
                        @Override
                        public void onError(Throwable e) {
                        }
                    }, this, getString(R.string.web_loading), false));
        }

    }

    /**
     * Employee picker. strList is empty until getStrList, called from initData, succeeds.
     */
    private void showGradePickerView() {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The picked row index is read from mStrList, which relies on its order matching
                // strList. For example, choosing the third row (options1 = 2) writes
                // mStrList.get(2).getName() into tv_zhidanren.
                tv_zhidanren.setText(mStrList.get(options1).getName());
            }
        })
                .setCancelText("取消")
                .setSubmitText("完成")
                .setDividerColor(Color.parseColor("#FFDDDDDD"))
                .setSubmitColor(Color.parseColor("#3C91F7"))
                .setCancelColor(Color.parseColor("#999999"))
                .setDividerColor(Color.parseColor("#EDEDED"))
                .setTextColorCenter(Color.parseColor("#000000"))
                .setContentTextSize(20)
                .build();

        // The picker is built anew on each tap, so it always shows the current contents of
        // strList.
        pvOptions.setPicker(strList);
        pvOptions.show();
    }

    /**
     * Location picker with the same styling as the employee picker; the chosen entry of
     * strWeiZhiList is copied into tv_pandianweizhi.
     */
    private void showpositionView() {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                tv_pandianweizhi.setText(strWeiZhiList.get(options1));
            }
        })
                .setCancelText("取消")
                .setSubmitText("完成")
                .setDividerColor(Color.parseColor("#FFDDDDDD"))
                .setSubmitColor(Color.parseColor("#3C91F7"))
                .setCancelColor(Color.parseColor("#999999"))
                .setDividerColor(Color.parseColor("#EDEDED"))
                .setTextColorCenter(Color.parseColor("#000000"))
                .setContentTextSize(20)
                .build();

        pvOptions.setPicker(strWeiZhiList);
        pvOptions.show();
    }

    /**
     * Builds table_info from the name field, the employee name stored in PreferencesUtils (as
     * table_person), the tv_pdr text (as operate_person) and the remark. It is nested under one
     * key and sent as a JSON body, e.g.
     * {"table_info":{"name":"A","table_person":"B","operate_person":"C","mark":""}}.
     */
    public void getContensDatas() {

        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, Object> table_info = new HashMap<>();
            table_info.put("name", etMingcheng.getText().toString());
            table_info.put("table_person", PreferencesUtils.getU_EMPLOYEE_NAME());
            table_info.put("operate_person", tv_pdr.getText().toString());
            table_info.put("mark", etBeizhu.getText().toString());

            HashMap<String, HashMap<String, Object>> params = new HashMap<>();
            // The cast holds because table_info was created as a HashMap just above.
            params.put("table_info", (HashMap<String, Object>) table_info);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));

            RetrofitManager.createService(UserApiService.class).postStockCheckTable(PreferencesUtils.getU_KEY(), body)
                    .onErrorResumeNext(new HttpResultFunc<>())
                    .compose(TransformUtils.defaultSchedulers())
                    .compose(bindToLifecycle())
                    .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<NewInventory>() {
                        @Override
                        public void onNext(NewInventory bean) {
                            // An empty message string is passed to the status check on this path.
                            if (BaseApplication.getInstance().interfaceState(NewInventoryAct.this, bean.getStatus(), "")) {
                                Bundle mBundle = new Bundle();
                                // The id returned by the server travels under "table_id" so that
                                // BeginInventoryAc can open the record just created. This screen
                                // is then finished, so going back skips the form.
                                mBundle.putInt("table_id", bean.getContent().getTable_info().getId());
                                AppManager.getInstance().jumpActivity(NewInventoryAct.this, BeginInventoryAc.class, mBundle);
                                AppManager.getInstance().finishActivity(NewInventoryAct.class);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Nothing else is reset on failure, so the form keeps its input and
                            // save can be tapped again.
                            CustomToast.INSTANCE.showToast(NewInventoryAct.this, "新建盘点失败!请重试");
                        }
                    }, this, getString(R.string.web_loading), true));
        }

    }

    /**
     * The generated binding registers debounced listeners on these four views, each of which calls
     * this method.
     */
    @OnClick({R.id.tv_zhidanren,
            R.id.tv_save,
            R.id.tv_pandianweizhi,
            R.id.iv_backBtn})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_backBtn:
                AppManager.getInstance().finishActivity(NewInventoryAct.class);
                break;
            case R.id.tv_zhidanren:
                showGradePickerView();

                break;

            case R.id.tv_pandianweizhi:
                showpositionView();

                break;

            case R.id.tv_save:

                // Only the name is required; an empty name shows a toast and returns before the
                // confirmation dialog. The other fields may be blank.
                if (StringUtils.isEmpty(etMingcheng.getText().toString())) {
                    CustomToast.INSTANCE.showToast(this, "请输入盘点名称");
                    return;
                }


                // The request is sent only from the left-button callback; the right-button
                // callback does nothing here.
                DialogUtils.getInstance().showToastDialog(this, "确定新建盘点吗?", new DialogUtils.DialogTwoBtnClickListener() {
                    @Override
                    public void OnLeftBtnClick(List<String> dataList) {
                        getContensDatas();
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When a started activity reports RESULT_OK, this screen passes RESULT_OK to its own
        // caller and closes, so a success result moves up the chain of screens.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
