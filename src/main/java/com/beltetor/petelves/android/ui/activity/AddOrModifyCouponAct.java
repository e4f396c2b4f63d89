/*
 * Screen for creating a coupon: the user picks a coupon kind, a usage range and a goods scope with
 * three radio groups, fills in amounts, a total, a per-person limit and two dates, then confirms
 * and posts the coupon. Text watchers keep a live preview card in step with the inputs. The radio
 * callbacks and the goods and category pickers feed shared fields (coupon_method, usage_range,
 * bind_type and three selection lists), which addCoupon, getGoods_list and getCategory_list later
 * read to build the request. initListener must register listeners before it checks the default
 * buttons, so the defaults run through onCheckedChanged. On success the screen opens
 * MarketingSuccessAct with the server's batch data and closes itself.
 */
package com.beltetor.petelves.android.ui.activity;

import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.base.BaseActivity;
import com.beltetor.petelves.android.base.BaseApplication;
import com.beltetor.petelves.android.db.PreferencesUtils;
import com.beltetor.petelves.android.dialog.ClassSelectDialog;
import com.beltetor.petelves.android.dialog.DialogUtils;
import com.beltetor.petelves.android.http.RetrofitManager;
import com.beltetor.petelves.android.http.SubscriberOnNextListener;
import com.beltetor.petelves.android.http.api.UserApiService;
import com.beltetor.petelves.android.http.subscriber.ProgressSubscriber;
import com.beltetor.petelves.android.http.transformers.HttpResultFunc;
import com.beltetor.petelves.android.http.transformers.TransformUtils;
import com.beltetor.petelves.android.ui.entity.AddCouponBean;
import com.beltetor.petelves.android.ui.entity.AddGoods;
import com.beltetor.petelves.android.ui.entity.Classification;
import com.beltetor.petelves.android.ui.entity.ESettingBean;
import com.beltetor.petelves.android.ui.entity.EgoodsListBean;
import com.beltetor.petelves.android.ui.entity.ItemBean;
import com.beltetor.petelves.android.utils.AppManager;
import com.beltetor.petelves.android.utils.CustomToast;
import com.beltetor.petelves.android.utils.DateUtilsl;
import com.beltetor.petelves.android.utils.EditTextUtils;
import com.beltetor.petelves.android.utils.StringUtils;
import com.beltetor.petelves.android.utils.SystemUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One onCheckedChanged serves all three radio groups and dispatches on the checked button id
 * alone. Clicks on rb_Btn22 and rb_Btn23 are also routed to onClick, so those buttons both change
 * state and open a picker.
 */
public class AddOrModifyCouponAct extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;
    @BindView(R.id.tv_act_title)
    TextView tv_act_title;
    @BindView(R.id.tv_act_btn)
    TextView tv_act_btn;

    @BindView(R.id.rg_group1)
    RadioGroup rg_group1;
    @BindView(R.id.rb_Btn11)
    RadioButton rb_Btn11;
    @BindView(R.id.rb_Btn12)
    RadioButton rb_Btn12;
    @BindView(R.id.rb_Btn13)
    RadioButton rb_Btn13;

    @BindView(R.id.ll_view1)
    LinearLayout ll_view1;
    @BindView(R.id.ll_view2)
    LinearLayout ll_view2;
    @BindView(R.id.ll_view3)
    LinearLayout ll_view3;
    @BindView(R.id.rg_group2)
    RadioGroup rg_group2;
    @BindView(R.id.rb_Btn21)
    RadioButton rb_Btn21;
    @BindView(R.id.rb_Btn22)
    RadioButton rb_Btn22;
    @BindView(R.id.rb_Btn23)
    RadioButton rb_Btn23;
    @BindView(R.id.tv_num2)
    TextView tv_num2;
    @BindView(R.id.rg_group3)
    RadioGroup rg_group3;
    @BindView(R.id.rb_Btn31)
    RadioButton rb_Btn31;
    @BindView(R.id.rb_Btn32)
    RadioButton rb_Btn32;
    @BindView(R.id.rb_Btn33)
    RadioButton rb_Btn33;
    @BindView(R.id.tv_num1)
    TextView tv_num1;

    /**
     * Holds the launch extras read in initTitle, which must contain "title". onClick later
     * replaces it with the bundle handed to a goods picker.
     */
    Bundle bundle;

    @BindView(R.id.t_text1)   //活动名称
    EditText t_text1;
    @BindView(R.id.t_text4)   //折扣
    EditText t_text4;
    @BindView(R.id.t_text5)   //现减
    EditText t_text5;
    @BindView(R.id.t_text6)   //优惠-门槛
    EditText t_text6;
    @BindView(R.id.t_text7)   //优惠-减
    EditText t_text7;
    @BindView(R.id.t_text10)  // 总量
    EditText t_text10;
    @BindView(R.id.t_text12)  // 个人限领
    EditText t_text12;

    @BindView(R.id.t_text11) //抢购截止日期
    TextView t_text11;
    @BindView(R.id.t_text13) //优惠券有效期
    TextView t_text13;
    @BindView(R.id.tv_time)
    TextView tv_time;

    @BindView(R.id.tv_title) //活动名称 预览
    TextView tv_title;
    @BindView(R.id.tv_l1)    //现减 预览
    TextView tv_l1;
    @BindView(R.id.tv_m1)    //满减 预览
    TextView tv_m1;
    @BindView(R.id.tv_m2)    //满减 预览
    TextView tv_m2;
    @BindView(R.id.tv_z1)    //折扣 预览
    TextView tv_z1;
    @BindView(R.id.tv_j1)     //优惠券种类
    TextView tv_j1;
    @BindView(R.id.tv_j2)     //优惠券适用类型
    TextView tv_j2;

    @BindView(R.id.ll_priceView1)  //满减
            LinearLayout ll_priceView1;
    @BindView(R.id.ll_priceView2)  //现减
            LinearLayout ll_priceView2;
    @BindView(R.id.ll_priceView3)  //折扣
            LinearLayout ll_priceView3;

    /**
     * Built once in initViews and shared by both date fields, so it must exist before t_text11 or
     * t_text13 can be tapped.
     */
    private TimePickerView pvTime;
    /**
     * Set in onClick just before pvTime.show, so the single onTimeSelect callback knows which
     * field to fill.
     */
    private int typeTime = 0;//0表示抢购截止  1表示优惠券有效期
    /**
     * flag is a re-entry guard shared by the t_text4 and t_text12 watchers. Their setText calls
     * fire afterTextChanged again, and the guard makes those nested calls return at once.
     */
    private boolean flag = false, flag2 = false;

    /**
     * Rebuilt by getTypesettingContensDatas from the settings categories, each entry starting
     * unselected.
     */
    private List<ItemBean> mTabList = new ArrayList<>();
    /**
     * Replaced wholesale by the result from MarketingGoodsScreeningAct. getGoods_list reads it
     * only when usage_range is 2, and then only its clicked items.
     */
    private List<EgoodsListBean.ContentBean.GoodsInfoBean> mSelectList = new ArrayList<>();//限定商品
    /**
     * Replaced wholesale by the result from AllPossibleGoodsAct. getGoods_list sends every entry
     * when usage_range is not 2.
     */
    private List<AddGoods> mAllPossibleList = new ArrayList<>();//全品类商品
    /**
     * Categories from getClassData, each with an extra sub-entry at index 0. The class dialog
     * marks selections in this same list, and getCategory_list reads them.
     */
    private List<Classification.ContentBean> mList = new ArrayList<>();

    private int bind_type = 2;//0表示限定商品 1表示限定品类  2表示不限定品类
    /**
     * Set by rg_group3 to 2 (rb_Btn31), 1 (rb_Btn32) or 0 (rb_Btn33). It decides which goods
     * picker rb_Btn22 opens, which list setGoodsNum counts and which list getGoods_list reads.
     */
    private int usage_range = 2;
    /**
     * Stays empty until a rg_group1 button is checked, because initListener checks no default
     * there. The submit check rejects an empty value.
     */
    private String coupon_method = ""; //优惠券种类

    /**
     * Request codes passed to startActivityForResult in onClick and matched again in
     * onActivityResult.
     */
    public static final int RETURN_CODE_LIST = 1000;//限定商品页面返回
    public static final int RETURN_CODE_ALLPOSSIBLELIST = 2000;//全品类页面返回

    /**
     * Overrides the base hook. This screen does nothing when a Bluetooth connection is reported.
     */
    @Override
    public void onConnected(BluetoothSocket socket, int taskType) {

    }

    @Override
    protected int initRootView() {
        return R.layout.lay_add_or_modify_coupon;
    }

    /**
     * Takes the picker's "resultList" extra and replaces the matching selection list, then
     * refreshes the count badge. Any other request code, or a result that is not OK, leaves both
     * lists untouched.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so a cancelled picker falls through both branches.
        if (RETURN_CODE_LIST == requestCode && -1 == resultCode) {
            mSelectList.clear();
            // The returned collection replaces the old selection instead of merging with it, so
            // deselected goods drop out.
            mSelectList.addAll((Collection<EgoodsListBean.ContentBean.GoodsInfoBean>) data.getSerializableExtra("resultList"));
            Log.e("TAG", "mSelectList==" + mSelectList.size());
            setGoodsNum();
        } else if (RETURN_CODE_ALLPOSSIBLELIST == requestCode && -1 == resultCode) {
            mAllPossibleList.clear();
            mAllPossibleList.addAll((Collection<AddGoods>) data.getSerializableExtra("resultList"));
            Log.e("TAG", "mAllPossibleList==" + mAllPossibleList.size());
            setGoodsNum();
        }

    }

    @Override
    protected void initTitle() {
        // Launch extras are required here: without them bundle is null and getString throws.
        bundle = getIntent().getExtras();
        tv_act_btn.setVisibility(View.VISIBLE);
        tv_act_title.setText(bundle.getString("title"));
    }

    @Override
    protected void initViews() {
        // The picker is built before any listener can show it. afterDotTwo is applied to the four
        // amount fields before their watchers are added.
        showTimePicker();
        EditTextUtils.afterDotTwo(t_text4);
        EditTextUtils.afterDotTwo(t_text5);
        EditTextUtils.afterDotTwo(t_text6);
        EditTextUtils.afterDotTwo(t_text7);
        // Keeps the discount between 0 and 10, exclusive of 0, and mirrors the result into the
        // tv_z1 preview.
        t_text4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("TAG", "llllll===:" + s.toString());

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The setText calls below re-enter this method, and the flag makes those nested
                // calls skip straight through.
                if (!flag) {
                    flag = true;
                    if (!StringUtils.isEmpty(s.toString())) {
                        // A trailing dot is kept as typed so the user can go on to enter decimals.
                        // For example "8." stays as "8." and is never parsed.
                        if (s.toString().substring(s.toString().length() - 1).equals(".")) {
                            t_text4.setText(s.toString());
                        } else if (Double.parseDouble(s.toString()) >= 10) {
                            t_text4.setText("10");
                        } else if (Double.parseDouble(s.toString()) > 0) {
                            t_text4.setText(s.toString());
                        } else {
                            t_text4.setText("");
                        }
                        // Setting the text moves the caret, so it is put back at the end to let
                        // typing continue.
                        t_text4.setText(t_text4.getText().toString());
                        t_text4.setSelection(t_text4.getText().length());
                    } else {
                        t_text4.setText("");
                    }
                    // Runs on every outer change, including the empty case, so clearing t_text4
                    // also clears the discount preview.
                    tv_z1.setText(t_text4.getText().toString());
                    flag = false;
                }

            }
        });
        // Checks the per-person limit against the total each time the limit changes. With a total
        // of 50, typing 60 shows the "greater than total" toast but leaves 60 in the field. With
        // no total entered, it asks for the total instead. Submit repeats the comparison.
        t_text12.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!flag) {
                    flag = true;
                    if (!StringUtils.isEmpty(t_text10.getText().toString())) {
                        if (!StringUtils.isEmpty(t_text12.getText().toString())) {
                            // Both fields are parsed as whole numbers, so this comparison needs
                            // digits-only text in each.
                            if (Integer.parseInt(t_text12.getText().toString()) <= Integer.parseInt(t_text10.getText().toString())) {
                                t_text12.setText(s.toString());
                            } else {
                                CustomToast.INSTANCE.showToast(AddOrModifyCouponAct.this, "个人领取数量不可以大于总数");
                            }
                            // Re-setting the same text resets the caret, so it is moved back to
                            // the end.
                            t_text12.setText(t_text12.getText().toString());
                            t_text12.setSelection(t_text12.getText().length());
                        }
                    } else {
                        CustomToast.INSTANCE.showToast(AddOrModifyCouponAct.this, "请输入总数量");
                    }

                    flag = false;
                }
            }
        });
        // Copies the activity name into the preview title on every change, including the empty
        // string.
        t_text1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                tv_title.setText(s.toString());

            }
        });

        // Mirrors the instant-reduce amount into tv_l1. An empty field leaves the preview as it
        // was, and text that will not parse, such as a lone ".", is swallowed by the catch.
        t_text5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    if (!StringUtils.isEmpty(t_text5.getText().toString())) {
                        tv_l1.setText(StringUtils.formatStr(Double.parseDouble(t_text5.getText().toString())));

                    }
                } catch (Exception e) {
                }


            }
        });

        // Same pattern for the full-reduction threshold, shown in tv_m1.
        t_text6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    if (!StringUtils.isEmpty(t_text6.getText().toString())) {
                        tv_m1.setText(StringUtils.formatStr(Double.parseDouble(t_text6.getText().toString())));
                    }
                } catch (Exception e) {
                }


            }
        });

        // Same pattern for the full-reduction amount, shown in tv_m2.
        t_text7.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    if (!StringUtils.isEmpty(t_text7.getText().toString())) {
                        tv_m2.setText(StringUtils.formatStr(Double.parseDouble(t_text7.getText().toString())));
                    }
                } catch (Exception e) {
                }


            }
        });

    }

    @Override
    protected void initData() {
        getClassData();
    }

    /**
     * Loads the category tree into mList when the network is up, and otherwise does nothing. The
     * request has no parameters beyond the user key.
     */
    public void getClassData() {
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, Object> params = new HashMap<>();
            RetrofitManager.createService(UserApiService.class).getCategoryList(PreferencesUtils.getU_KEY(), params).onErrorResumeNext(new HttpResultFunc<Classification>())
                    .compose(TransformUtils.<Classification>defaultSchedulers())
                    .compose(this.<Classification>bindToLifecycle())
                    .subscribe(new ProgressSubscriber<Classification>(new SubscriberOnNextListener<Classification>() {
                        @Override
                        public void onNext(Classification bean) {
                            // interfaceState decides whether the status counts as success. Only
                            // then is mList replaced.
                            if (BaseApplication.getInstance().interfaceState(AddOrModifyCouponAct.this, bean.getStatus(), bean.getMsg())) {
                                mList.clear();
                                mList.addAll(bean.getContent());
                                // Marks the first category as selected, so the class dialog opens
                                // with one category active.
                                if (mList.size() > 0) {
                                    mList.get(0).setSlect(true);
                                }
                                // Puts a sub-entry with id 0 at the front of every category's sub
                                // list. getCategory_list starts at index 1 so that this entry
                                // never reaches the request.
                                for (int i = 0; i < mList.size(); i++) {
                                    Classification.ContentBean.SubCategoryBean info = new Classification.ContentBean.SubCategoryBean();
                                    info.setName("全选");
                                    info.setId(0);
                                    info.setSlect(false);
                                    mList.get(i).getSub_category().add(0, info);

                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    }, this, getString(R.string.web_loading), false));
        }
    }

    /**
     * Listeners must be attached before the check calls below. Otherwise the default checks would
     * not reach onCheckedChanged.
     */
    @Override
    protected void initListener() {
        rg_group1.setOnCheckedChangeListener(this);        //添加Listener
        rg_group2.setOnCheckedChangeListener(this);        //添加Listener
        rg_group3.setOnCheckedChangeListener(this);        //添加Listener
        // These calls run the rb_Btn31 and rb_Btn21 cases, setting usage_range 2 and bind_type 2
        // and hiding both count badges.
        rg_group3.check(R.id.rb_Btn31);
        rg_group2.check(R.id.rb_Btn21);

    }

    /**
     * 时间选择
     */
    private void showTimePicker() {
        Calendar selectedDate = Calendar.getInstance();

        /*设置时间选择器起始时间*/
        Calendar startDate = Calendar.getInstance();
        // Calendar months start at 0, so the month string has 1 subtracted. A month of "3" becomes
        // index 2.
        startDate.set(Integer.parseInt(DateUtilsl.getYearTime()), Integer.parseInt(DateUtilsl.getMonthTime()) - 1, Integer.parseInt(DateUtilsl.getDateTime()));

        /*设置时间选择器终点时间*/
        Calendar endDate = Calendar.getInstance();
        // Month index 11 is December, so the last pickable day is 31 December 2040.
        endDate.set(2040, 11, 31);
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // typeTime 0 writes the sale deadline. typeTime 1 writes the validity date and the
                // preview's "有效期至" line.
                if (typeTime == 0) {
                    t_text11.setText(DateUtilsl.getTime(date));
                } else if (typeTime == 1) {
                    t_text13.setText(DateUtilsl.getTime(date));
                    tv_time.setText("有效期至 " + DateUtilsl.getTime(date));
                }
            }

        })
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("完成")//确认按钮文字
                .setType(new boolean[]{true, true, true, false, false, false})//可自定义显示的年月日时分秒
                .setLabel("年", "月", "日", "", "", "").isCenterLabel(false)//是否显示为对齐样式
                .setDividerColor(Color.parseColor("#FFDDDDDD"))//设置分割线的颜色
                .setSubmitColor(Color.parseColor("#3C91F7"))//确定按钮文字颜色
                .setCancelColor(Color.parseColor("#999999"))//取消按钮文字颜色
                .setDividerColor(Color.parseColor("#EDEDED"))//设置分割线的颜色
                .setTextColorCenter(Color.parseColor("#000000"))//设置选中项文字颜色
                .setContentSize(20)//滚轮文字大小
                .setDate(selectedDate)//设置默认时间
                .setRangDate(startDate, endDate)//设置起始终止时间
                .setDecorView(null)
                .build();
    }


    /**
     * 获取活动模块data
     */
    public void getTypesettingContensDatas() {
        // Fetches the settings and, only when they contain categories, rebuilds mTabList. An empty
        // category list keeps the old tabs.
        if (SystemUtil.isNetworkConnect(this)) {
            RetrofitManager.createService(UserApiService.class).getESetting(PreferencesUtils.getU_KEY()).onErrorResumeNext(new HttpResultFunc<ESettingBean>())
                    .compose(TransformUtils.<ESettingBean>defaultSchedulers())
                    .compose(this.<ESettingBean>bindToLifecycle())
                    .subscribe(new ProgressSubscriber<ESettingBean>(new SubscriberOnNextListener<ESettingBean>() {
                        @Override
                        public void onNext(ESettingBean bean) {
                            if (BaseApplication.getInstance().interfaceState(AddOrModifyCouponAct.this, bean.getStatus(), bean.getMsg())) {
                                if (bean.getContent().getSetting_info().getCategorys().size() > 0) {
                                    mTabList.clear();
                                    for (int i = 0; i < bean.getContent().getSetting_info().getCategorys().size(); i++) {
                                        Log.e("TAG", "id==" + bean.getContent().getSetting_info().getCategorys().get(i).getId());
                                        // Each category id arrives as text and is parsed to int,
                                        // so a non-numeric id would throw inside onNext.
                                        mTabList.add(new ItemBean(Integer.parseInt(bean.getContent().getSetting_info().getCategorys().get(i).getId()), bean.getContent().getSetting_info().getCategorys().get(i).getName(), bean.getContent().getSetting_info().getCategorys().get(i).getIcon(), false));
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                        }
                    }, this, getString(R.string.web_loading), true));
        }

    }


    /**
     * 新增优惠券
     */
    public void addCoupon() {
        // Builds the request from the current form state and posts it, but only when the network
        // is up. onClick's validation runs before this, through the confirm dialog.
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, Object> params = new HashMap<>();

            params.put("bind_type", bind_type);
            params.put("coupon_name", t_text1.getText().toString());
            params.put("coupon_method", coupon_method);
            params.put("usage_range", usage_range);
            // Non-empty amounts are sent as Double and empty ones as the empty string, so the
            // server sees either 100.5 or "". The same rule applies to reduce, now_reduce_money
            // and discount.
            if (!StringUtils.isEmpty(t_text6.getText().toString())){
                params.put("full", Double.parseDouble(t_text6.getText().toString()));

            }else {
                params.put("full", t_text6.getText().toString());
            }
            if (!StringUtils.isEmpty(t_text7.getText().toString())){
                params.put("reduce",  Double.parseDouble(t_text7.getText().toString()));
            }else {
                params.put("reduce", t_text7.getText().toString());
            }
            if (!StringUtils.isEmpty(t_text5.getText().toString())){
                params.put("now_reduce_money",  Double.parseDouble(t_text5.getText().toString()));
            }else {
                params.put("now_reduce_money", t_text5.getText().toString());
            }
            if (!StringUtils.isEmpty(t_text4.getText().toString())){
                params.put("discount",  Double.parseDouble(t_text4.getText().toString()));
            }else {
                params.put("discount", t_text4.getText().toString());
            }

            // Each list is sent as a bracketed id string, which is "[]" for the scopes that do not
            // use it.
            params.put("goods_list", getGoods_list());
            params.put("category_list", getCategory_list());
            // The count, limit and both dates are sent as raw strings, with dates in
            // DateUtilsl.getTime form.
            params.put("num", t_text10.getText().toString());
            params.put("expiration_time", t_text13.getText().toString());
            params.put("activity_deadline_time", t_text11.getText().toString());
            params.put("limit_count", t_text12.getText().toString());
            Log.e("TAG","add_json=="+new Gson().toJson(params));

            RetrofitManager.createService(UserApiService.class).postCoupon(PreferencesUtils.getU_KEY(), params).onErrorResumeNext(new HttpResultFunc<AddCouponBean>())
                    .compose(TransformUtils.<AddCouponBean>defaultSchedulers())
                    .compose(this.<AddCouponBean>bindToLifecycle())
                    .subscribe(new ProgressSubscriber<AddCouponBean>(new SubscriberOnNextListener<AddCouponBean>() {
                        @Override
                        public void onNext(AddCouponBean bean) {
                            // On success the batch fields returned by the server, not the form
                            // values, are handed to MarketingSuccessAct.
                            if (BaseApplication.getInstance().interfaceState(AddOrModifyCouponAct.this, bean.getStatus(), bean.getMsg())) {
                                CustomToast.INSTANCE.showToast(AddOrModifyCouponAct.this, "优惠券创建成功");
                                // This local bundle shadows the field of the same name, so the
                                // launch extras stay as they were.
                                Bundle bundle = new Bundle();
                                bundle.putInt("form", 1);
                                bundle.putInt("id", bean.getContent().getBatch().getId());
                                bundle.putString("name", bean.getContent().getBatch().getName());
                                bundle.putString("time", bean.getContent().getBatch().getExpiration_time());
                                bundle.putString("method", bean.getContent().getBatch().getMethod());
                                bundle.putInt("bind_type", bean.getContent().getBatch().getBind_type());
                                bundle.putString("discount", bean.getContent().getBatch().getDiscount());
                                bundle.putString("full", bean.getContent().getBatch().getFull());
                                bundle.putString("reduce", bean.getContent().getBatch().getReduce());
                                bundle.putString("now_reduce_money", bean.getContent().getBatch().getNow_reduce_money());
                                bundle.putString("operate_type", "coupon_code");
                                AppManager.getInstance().jumpActivity(AddOrModifyCouponAct.this, MarketingSuccessAct.class, bundle);
                                // Finishes this screen after launching the success page, so back
                                // navigation does not return to the form.
                                AppManager.getInstance().finishActivity(AddOrModifyCouponAct.class);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    }, this, getString(R.string.web_loading), true));
        }
    }

    /**
     * Builds the goods id list for bind_type 0. Every other bind type yields "[]".
     */
    public String getGoods_list() {//限定商品的id串
        String s = "";
        String gson;
        if (bind_type == 1 || bind_type == 2) {
            s = "[]";
        } else {
            gson = "";
            // With usage_range 2 only items flagged clicked count. Otherwise every entry in
            // mAllPossibleList is sent by its goods_id.
            if (usage_range == 2) {
                for (int i = 0; i < mSelectList.size(); i++) {
                    if (mSelectList.get(i).isIs_click()) {
                        gson = gson + mSelectList.get(i).getId() + ",";
                    }
                }
            } else {
                for (int i = 0; i < mAllPossibleList.size(); i++) {
                    gson = gson + mAllPossibleList.get(i).getGoods_id() + ",";
                }
            }

            // Cuts the trailing comma. Clicked ids 5 and 9 build "5,9,", which becomes "[5,9]".
            if (gson != "") {
                s = "[" + gson.substring(0, gson.length() - 1) + "]";

            } else {
                s = "[]";
            }
        }
        return s;
    }

    /**
     * This is only used for bind_type 1. It joins the ids of the sub-categories ticked in the class
     * dialog (mList, leaving out each category's "全选" entry) in the same "[a,b]" form.
     */
    public String getCategory_list() {  //限定品类的id串
        String s = "";
        String gson;
        if (bind_type == 0 || bind_type == 2) {
            s = "[]";
        } else {
            gson = "";
            for (int i = 0; i < mList.size(); i++) {
                for (int j = 1; j < mList.get(i).getSub_category().size(); j++) {
                    if (mList.get(i).getSub_category().get(j).isSlect()) {
                        gson = gson + mList.get(i).getSub_category().get(j).getId() + ",";
                    }
                }
            }
            // Sub-categories with ids 3 and 7 ticked build "3,7,", which becomes "[3,7]". Nothing
            // ticked gives "[]".
            if (gson != "") {
                s = "[" + gson.substring(0, gson.length() - 1) + "]";

            } else {
                s = "[]";
            }
        }
        return s;
    }

    /**
     * Handles the buttons bound by ButterKnife. The radio clicks here run alongside the
     * onCheckedChanged callbacks for the same buttons.
     */
    @Override
    @OnClick({R.id.tv_act_btn, R.id.iv_backBtn, R.id.t_text13, R.id.t_text11, R.id.rb_Btn23, R.id.rb_Btn22})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rb_Btn22:
                // usage_range picks the picker. A value of 2 opens MarketingGoodsScreeningAct with
                // type 1 and the current mSelectList. Any other value opens AllPossibleGoodsAct
                // with mAllPossibleList. Both report back through onActivityResult.
                if (usage_range == 2) {
                    Intent intent = new Intent(this, MarketingGoodsScreeningAct.class);
                    bundle = new Bundle();
                    bundle.putSerializable("list", (Serializable) mSelectList);
                    bundle.putInt("type", 1);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, RETURN_CODE_LIST);
                } else {
                    Intent intent = new Intent(this, AllPossibleGoodsAct.class);
                    bundle = new Bundle();
                    bundle.putSerializable("list", (Serializable) mAllPossibleList);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, RETURN_CODE_ALLPOSSIBLELIST);
                }

                break;
            case R.id.rb_Btn23:
                // Opens the category dialog. onCheckedChanged handles the bind_type change for
                // this same button.
                setClassNum();
                break;

            case R.id.tv_act_btn:
                // Checks run in this order and stop at the first failure: name, coupon kind,
                // deadline, validity, total, then limit against total. The amount fields are not
                // checked here.
                if (StringUtils.isEmpty(t_text1.getText().toString())) {
                    CustomToast.INSTANCE.showToast(this, "请输入活动名称");
                } else if (StringUtils.isEmpty(coupon_method)) {
                    CustomToast.INSTANCE.showToast(this, "请选择优惠券类型");
                } else if (StringUtils.isEmpty(t_text11.getText().toString())) {
                    CustomToast.INSTANCE.showToast(this, "请选择抢购截止日期");
                } else if (StringUtils.isEmpty(t_text13.getText().toString())) {
                    CustomToast.INSTANCE.showToast(this, "请选择有效期");
                } else if (StringUtils.isEmpty(t_text10.getText().toString())) {
                    CustomToast.INSTANCE.showToast(this, "请输入数量");
                } else if (!StringUtils.isEmpty(t_text10.getText().toString())
                        && !StringUtils.isEmpty(t_text12.getText().toString())
                        && Integer.parseInt(t_text12.getText().toString()) > Integer.parseInt(t_text10.getText().toString())) {
                    CustomToast.INSTANCE.showToast(this, "个人领取数量不可以大于总数");
                } else {
                    // addCoupon runs only when the dialog's left button is pressed. The right
                    // button closes with no action.
                    DialogUtils.getInstance().showToastDialog(this, "确定新增优惠券吗", new DialogUtils.DialogTwoBtnClickListener() {
                        @Override
                        public void OnLeftBtnClick(List<String> dataList) {
                            addCoupon();
                        }

                        @Override
                        public void OnRightBtnClick(List<String> dataList) {

                        }
                    });
                }


                break;
            case R.id.t_text11:
                // Routes the shared picker's result to the sale-deadline field.
                typeTime = 0;
                pvTime.show(v);
                break;
            case R.id.t_text13:
                // Routes the shared picker's result to the validity field and the preview.
                typeTime = 1;
                pvTime.show(v);

                break;

            case R.id.iv_backBtn:
                AppManager.getInstance().finishActivity(AddOrModifyCouponAct.class);

                break;

        }
    }

    /**
     * Shows the size of whichever list usage_range selects as the goods badge. An empty selection
     * reverts the scope to rb_Btn21, whose callback resets bind_type to 2 and clears both lists.
     */
    public void setGoodsNum() {
        if (usage_range == 2) {
            if (mSelectList.size() > 0) {
                tv_num1.setVisibility(View.VISIBLE);
                tv_num1.setText(mSelectList.size() + "");
            } else {
                tv_num1.setVisibility(View.INVISIBLE);
                rg_group2.check(R.id.rb_Btn21);
            }
        } else {
            if (mAllPossibleList.size() > 0) {
                tv_num1.setVisibility(View.VISIBLE);
                tv_num1.setText(mAllPossibleList.size() + "");
            } else {
                tv_num1.setVisibility(View.INVISIBLE);
                rg_group2.check(R.id.rb_Btn21);
            }
        }
    }

    /**
     * Shows the category dialog over mList. On OK it totals the selections into tv_num2, and a
     * total of zero reverts the scope to all goods.
     */
    public void setClassNum() {
        DialogUtils.getInstance().showClassSelectDialog(this, mList, new ClassSelectDialog.ClassSelectDialogListener() {

            @Override
            public void onOkBtnClick(List<Classification.ContentBean> mList) {
                tv_num2.setText("0");
                int s = 0;
                // Adds each category's selection count. Counts of 2, 0 and 3 give 5, so the badge
                // shows "5".
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).getSelNum() > 0) {
                        s = s + mList.get(i).getSelNum();
                    }
                }
                tv_num2.setText(s + "");
                if (StringUtils.isEmpty(tv_num2.getText().toString())) {
                    tv_num2.setVisibility(View.INVISIBLE);
                    rg_group2.check(R.id.rb_Btn21);
                } else {
                    // The badge shows only for a positive total. A zero total hides it and checks
                    // rb_Btn21.
                    if (Integer.parseInt(tv_num2.getText().toString()) > 0) {
                        tv_num2.setVisibility(View.VISIBLE);
                    } else {
                        tv_num2.setVisibility(View.INVISIBLE);
                        rg_group2.check(R.id.rb_Btn21);
                    }
                }


            }

        });
    }

    /**
     * Coupon-kind cases swap the input panel and preview and clear the other kinds' fields. Range
     * and scope cases set usage_range or bind_type and clear the selections that no longer apply.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checked) {

        switch (checked) {
            // Discount coupon: shows ll_view1 and the discount preview.
            case R.id.rb_Btn11:
                ll_view1.setVisibility(View.VISIBLE);
                ll_view2.setVisibility(View.GONE);
                ll_view3.setVisibility(View.GONE);

                ll_priceView1.setVisibility(View.GONE);
                ll_priceView2.setVisibility(View.GONE);
                ll_priceView3.setVisibility(View.VISIBLE);
                tv_j1.setText("折扣券");
                coupon_method = "折扣券";

                // Clears the instant and full-reduction inputs so addCoupon sends them empty and
                // only the discount carries a value.
                t_text5.setText("");
                t_text6.setText("");
                t_text7.setText("");
                break;
            case R.id.rb_Btn12:
                ll_view1.setVisibility(View.GONE);
                ll_view2.setVisibility(View.GONE);
                ll_view3.setVisibility(View.VISIBLE);
                ll_priceView1.setVisibility(View.VISIBLE);
                ll_priceView2.setVisibility(View.GONE);
                ll_priceView3.setVisibility(View.GONE);
                tv_j1.setText("满减券");
                coupon_method = "满减券";

                // Full-reduction coupon: clears the discount and instant inputs. Clearing t_text4
                // also empties tv_z1 through its watcher.
                t_text4.setText("");
                t_text5.setText("");

                break;
            case R.id.rb_Btn13:
                ll_view1.setVisibility(View.GONE);
                ll_view2.setVisibility(View.VISIBLE);
                ll_view3.setVisibility(View.GONE);
                ll_priceView1.setVisibility(View.GONE);
                ll_priceView2.setVisibility(View.VISIBLE);
                ll_priceView3.setVisibility(View.GONE);
                tv_j1.setText("立减券");
                coupon_method = "立减券";

                // Instant-reduce coupon: clears the discount and both full-reduction inputs.
                t_text4.setText("");
                t_text6.setText("");
                t_text7.setText("");
                break;
            case R.id.rb_Btn31:
                // Resets to the default range. Both lists are cleared, so the next goods pick
                // starts from nothing.
                usage_range = 2;
                mSelectList.clear();
                mAllPossibleList.clear();
                tv_num1.setVisibility(View.INVISIBLE);
                break;
            case R.id.rb_Btn32: //复选
                usage_range = 1;
                // Leaves mAllPossibleList in place, since ranges 1 and 0 both use it. Only
                // mSelectList, which range 2 uses, is dropped.
                mSelectList.clear();
                if (mAllPossibleList.size() > 0) {
                    tv_num1.setVisibility(View.VISIBLE);

                } else {
                    tv_num1.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.rb_Btn33: //单选
                usage_range = 0;
                mSelectList.clear();
                if (mAllPossibleList.size() > 0) {
                    tv_num1.setVisibility(View.VISIBLE);

                } else {
                    tv_num1.setVisibility(View.INVISIBLE);
                }

                break;

            // All goods: bind_type 2 makes both id lists "[]". The selections and both badges are
            // cleared.
            case R.id.rb_Btn21:
                tv_j2.setText("全部商品");
                bind_type = 2;
                tv_num1.setVisibility(View.INVISIBLE);
                tv_num2.setVisibility(View.INVISIBLE);
                mSelectList.clear();
                mAllPossibleList.clear();
                break;
            // Limited goods keeps the current selections, and onClick opens the picker for this
            // button.
            case R.id.rb_Btn22:
                tv_j2.setText("限定商品");
                bind_type = 0;
                tv_num2.setVisibility(View.INVISIBLE);


                break;
            // Limited category: bind_type 1 makes getCategory_list read mList, and the goods
            // selections are dropped.
            case R.id.rb_Btn23:
                tv_j2.setText("限定分类");
                bind_type = 1;
                mSelectList.clear();
                mAllPossibleList.clear();
                tv_num1.setVisibility(View.INVISIBLE);
                break;

        }
    }
}
