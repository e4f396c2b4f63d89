/*
 * Screen for creating or editing a count-based card: the boolean extra "type" picks add (true) or
 * edit (false), and the int extra "id" names the card being edited. Category names load into
 * text1List and list1 at startup, and picking a category through the option picker reloads the
 * goods lists text2List and list2 for it; picking a goods sets goods_id. In edit mode the card
 * details fill the form, set goods_id and load that category's goods. The confirm button checks
 * the required fields, asks for confirmation and then sends either the update or the create
 * request, closing the screen on success.
 */
package com.beltetor.petelves.android.ui.activity;

import android.bluetooth.BluetoothSocket;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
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
import com.beltetor.petelves.android.ui.entity.CardCategoryInfo;
import com.beltetor.petelves.android.ui.entity.CardDetailsInfo;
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

/**
 * 新建次数卡
 */
public class NewSubCardAct extends BaseActivity {

    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;
    @BindView(R.id.tv_act_title)
    TextView tv_act_title;
    @BindView(R.id.tv_act_btn)
    TextView tv_act_btn;
    @BindView(R.id.tv_text1)
    TextView tv_text1;
    @BindView(R.id.tv_text2)
    TextView tv_text2;
    @BindView(R.id.tv_text3)
    EditText tv_text3;
    @BindView(R.id.tv_text4)
    EditText tv_text4;
    @BindView(R.id.tv_text5)
    TextView tv_text5;
    @BindView(R.id.tv_text6)
    EditText tv_text6;
    /**
     * Intent extras read in initTitle; every later read of "type" and "id" uses this field, so
     * initTitle must have run before initViews, the requests or onClick.
     */
    Bundle bundle;

    /**
     * Parent category beans, in the same order and of the same length as text1List, whose entries
     * are their names, so a picked name can be mapped back to its bean.
     */
    private List<CardCategoryInfo.ContentBean.ParentCategoryInfoBean> list1 = new ArrayList<>();
    /**
     * Goods beans for the current category, kept parallel to text2List in the same way and emptied
     * when the category changes.
     */
    private List<CardCategoryInfo.ContentBean.GoodsInfoBean> list2 = new ArrayList<>();
    /**
     * Names shown by the category picker, built from the same response as list1.
     */
    private List<String> text1List = new ArrayList<>();
    /**
     * Names shown by the goods picker, built from the same response as list2.
     */
    private List<String> text2List = new ArrayList<>();
    /**
     * Date picker for the validity field, built once in initViews and only shown when that field
     * is tapped.
     */
    private TimePickerView pvTime;
    /**
     * Goods ID sent with add and update requests; 0 until a goods is picked or the card details
     * arrive. A category change does not reset it, but it does clear tv_text2, and onClick then
     * refuses to submit until a new goods is picked.
     */
    private int goods_id = 0;

    @Override
    protected int initRootView() {
        return R.layout.lay_new_sub_card;
    }

    @Override
    protected void initTitle() {
        // getExtras() is used without a null check, so the screen has to be started with extras.
        bundle = getIntent().getExtras();
        tv_act_title.setText(bundle.getString("title"));
        // The title-bar text button serves as the confirm button handled in onClick.
        tv_act_btn.setVisibility(View.VISIBLE);

    }

    @Override
    protected void initViews() {
        EditTextUtils.afterDotTwo(tv_text4);
        // Built here so pvTime is ready before the validity field can be tapped.
        showTimePicker();//时间选择
        // A false "type" means edit mode, so the existing card is loaded to prefill the form.
        if (!bundle.getBoolean("type")){
            //获取次卡详情
            getCardDatas();
        }

    }

    /**
     * 获取服务类型列表
     */
    public void getNewCategoryList1() {
        // With no network the request is skipped without a message, the category list stays empty,
        // and tapping the category field shows the no-types toast.
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, Object> params = new HashMap<>();

            // search_type selects the parent-category query; getNewCategoryList2 calls the same
            // endpoint with category_id to get goods instead.
            params.put("search_type", "precontract");
            // Failures are mapped through HttpResultFunc, threading comes from defaultSchedulers,
            // and bindToLifecycle ties the subscription to this activity's lifecycle.
            RetrofitManager.createService(UserApiService.class).getNewCategory(PreferencesUtils.getU_KEY(), params)
                    .onErrorResumeNext(new HttpResultFunc<CardCategoryInfo>())
                    .compose(TransformUtils.<CardCategoryInfo>defaultSchedulers())
                    .compose(this.<CardCategoryInfo>bindToLifecycle())
                    .subscribe(new ProgressSubscriber<CardCategoryInfo>(new SubscriberOnNextListener<CardCategoryInfo>() {
                        @Override
                        public void onNext(CardCategoryInfo bean) {
                            // The lists are replaced only when interfaceState accepts the status
                            // and message; otherwise the earlier contents stay.
                            if (BaseApplication.getInstance().interfaceState(NewSubCardAct.this, bean.getStatus(), bean.getMsg())) {
                                // Clearing before filling keeps repeated loads from appending
                                // duplicates, and names and beans are added in the same order so
                                // their indexes line up.
                                if (text1List.size() > 0) text1List.clear();
                                if (list1.size() > 0) list1.clear();
                                for (int i = 0; i < bean.getContent().getParent_category_info().size(); i++) {
                                    text1List.add(bean.getContent().getParent_category_info().get(i).getName());
                                }
                                list1.addAll(bean.getContent().getParent_category_info());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    }, this, getString(R.string.web_loading), false));
        }
    }

    /**
     * 获取服务商品列表
     */
    public void getNewCategoryList2(int category_id) {
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, Object> params = new HashMap<>();
            // Only page 1 with a page size of 100 is requested, so the goods picker holds just
            // what that one page returns.
            params.put("page", "1");
            params.put("page_size", "100");
            // category_id comes from list1 after a category pick, or from the card details in edit
            // mode.
            params.put("category_id", category_id);
            RetrofitManager.createService(UserApiService.class).getNewCategory(PreferencesUtils.getU_KEY(), params)
                    .onErrorResumeNext(new HttpResultFunc<CardCategoryInfo>())
                    .compose(TransformUtils.<CardCategoryInfo>defaultSchedulers())
                    .compose(this.<CardCategoryInfo>bindToLifecycle())
                    .subscribe(new ProgressSubscriber<CardCategoryInfo>(new SubscriberOnNextListener<CardCategoryInfo>() {
                        @Override
                        public void onNext(CardCategoryInfo bean) {
                            if (BaseApplication.getInstance().interfaceState(NewSubCardAct.this, bean.getStatus(), bean.getMsg())) {
                                // Both goods lists are replaced together so text2List and list2
                                // stay index-aligned.
                                if (text2List.size() > 0) text2List.clear();
                                if (list2.size() > 0) list2.clear();
                                for (int i = 0; i < bean.getContent().getGoods_info().size(); i++) {
                                    text2List.add(bean.getContent().getGoods_info().get(i).getName());
                                }
                                list2.addAll(bean.getContent().getGoods_info());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    }, this, getString(R.string.web_loading), false));
        }
    }

    /**
     * 获取（修改）次卡详情
     */
    public void getCardDatas() {
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, Object> params = new HashMap<>();
            // Bundle.getInt returns 0 when "id" is absent.
            params.put("card_id", bundle.getInt("id"));//次卡ID
            RetrofitManager.createService(UserApiService.class).getCardDetails(PreferencesUtils.getU_KEY(), params)
                    .onErrorResumeNext(new HttpResultFunc<CardDetailsInfo>())
                    .compose(TransformUtils.<CardDetailsInfo>defaultSchedulers())
                    .compose(this.<CardDetailsInfo>bindToLifecycle())
                    .subscribe(new ProgressSubscriber<CardDetailsInfo>(new SubscriberOnNextListener<CardDetailsInfo>() {
                        @Override
                        public void onNext(CardDetailsInfo bean) {
                            if (BaseApplication.getInstance().interfaceState(NewSubCardAct.this, bean.getStatus(), bean.getMsg())) {
                                // Keeping the stored goods ID lets an unchanged card be saved
                                // without reopening the goods picker.
                                goods_id = bean.getContent().getCard_info().getGoods_id();//赋值商品ID
                                Log.e("TAG", "goods_id=1=" + goods_id);
                                tv_text1.setText(bean.getContent().getCard_info().getCategory_name());//赋值服务类型
                                tv_text2.setText(bean.getContent().getCard_info().getName());//赋值关联商品
                                tv_text3.setText(bean.getContent().getCard_info().getCount() + "");//服务次数
                                // The price is converted with Double.valueOf and then formatted by
                                // formatTwoPlaceStr before it is shown.
                                tv_text4.setText(StringUtils.formatTwoPlaceStr(Double.valueOf(bean.getContent().getCard_info().getPrice())));//售价
                                tv_text5.setText(bean.getContent().getCard_info().getEffective_date());//有效期
                                tv_text6.setText(bean.getContent().getCard_info().getRemark());//卡内容备注
                                // Loads the goods for the card's category, so the goods picker
                                // works in edit mode without the category being picked again.
                                getNewCategoryList2(bean.getContent().getCard_info().getCategory_id());//服务商品根据服务类型自动匹配服务商品列表
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Unlike the list loads, a failed detail load tells the user.
                            CustomToast.INSTANCE.showToast(NewSubCardAct.this, "获取次卡详情失败!请重试");
                        }
                    }, this, getString(R.string.web_loading), true));
        }
    }

    /**
     * 修改次卡
     */
    public void putUpdateCard() {
        if (SystemUtil.isNetworkConnect(this)) {
            Log.e("TAG", "goods_id=2=" + goods_id);
            // Sends the card ID from the extras plus the current form values; count, price and
            // date go as the raw text of their fields.
            Map<String, Object> params = new HashMap<>();
            params.put("card_id", bundle.getInt("id"));//次卡ID
            params.put("goods_id", goods_id);//关联商品ID
            params.put("count", tv_text3.getText().toString());//服务次数
            params.put("price", tv_text4.getText().toString());//价格
            params.put("effective_date", tv_text5.getText().toString());//有效期
            params.put("remark", tv_text6.getText().toString());//卡内容备注
            RetrofitManager.createService(UserApiService.class).putModifyCard(PreferencesUtils.getU_KEY(), params)
                    .onErrorResumeNext(new HttpResultFunc<Null>())
                    .compose(TransformUtils.<Null>defaultSchedulers())
                    .compose(this.<Null>bindToLifecycle())
                    .subscribe(new ProgressSubscriber<Null>(new SubscriberOnNextListener<Null>() {
                        @Override
                        public void onNext(Null bean) {
                            if (BaseApplication.getInstance().interfaceState(NewSubCardAct.this, bean.getStatus(), bean.getMsg())) {
                                CustomToast.INSTANCE.showToast(NewSubCardAct.this, "次卡修改成功");
                                // After an accepted update the screen is closed through
                                // AppManager.
                                AppManager.getInstance().finishActivity(NewSubCardAct.class);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            CustomToast.INSTANCE.showToast(NewSubCardAct.this, "次卡内容修改失败!请重试");
                        }
                    }, this, getString(R.string.web_loading), true));
        }
    }

    /**
     * 添加次卡
     */
    public void postAddCard() {
        if (SystemUtil.isNetworkConnect(this)) {

            Map<String, Object> params = new HashMap<>();
            // Same fields as putUpdateCard without card_id; goods_id is whatever the goods picker
            // or the details load last set.
            params.put("goods_id", goods_id);//关联商品ID
            params.put("count", tv_text3.getText().toString());//服务次数
            params.put("price", tv_text4.getText().toString());//价格
            params.put("effective_date", tv_text5.getText().toString());//有效期
            params.put("remark", tv_text6.getText().toString());//卡内容备注
            RetrofitManager.createService(UserApiService.class).postEstablishCard(PreferencesUtils.getU_KEY(), params)
                    .onErrorResumeNext(new HttpResultFunc<Null>())
                    .compose(TransformUtils.<Null>defaultSchedulers())
                    .compose(this.<Null>bindToLifecycle())
                    .subscribe(new ProgressSubscriber<Null>(new SubscriberOnNextListener<Null>() {
                        @Override
                        public void onNext(Null bean) {
                            if (BaseApplication.getInstance().interfaceState(NewSubCardAct.this, bean.getStatus(), bean.getMsg())) {
                                CustomToast.INSTANCE.showToast(NewSubCardAct.this, "次卡添加成功");
                                // After an accepted create the screen is closed through
                                // AppManager.
                                AppManager.getInstance().finishActivity(NewSubCardAct.class);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            CustomToast.INSTANCE.showToast(NewSubCardAct.this, "次卡添加失败!请重试");
                        }
                    }, this, getString(R.string.web_loading), true));
        }
    }

    @Override
    protected void initData() {
        // The category list is loaded in both add and edit mode.
        getNewCategoryList1();//获取服务类型列表
    }

    @Override
    protected void initListener() {

    }

    /**
     * 仅限年月日
     */
    private void showTimePicker() {
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        // The selectable range starts at today's date; Calendar months count from 0, hence the
        // minus one on the month value from DateUtilsl.
        startDate.set(Integer.parseInt(DateUtilsl.getYearTime()), Integer.parseInt(DateUtilsl.getMonthTime()) - 1, Integer.parseInt(DateUtilsl.getDateTime()));
        Calendar endDate = Calendar.getInstance();
        // Month 11 is December in Calendar, so the latest selectable date is 31 December 2040.
        endDate.set(2040, 11, 31);
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The formatted date becomes the validity text that is later sent as
                // effective_date.
                tv_text5.setText(DateUtilsl.getTime(date));
            }
        }).setCancelText("取消")
                .setSubmitText("完成")
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false)
                .setDividerColor(Color.parseColor("#FFDDDDDD"))
                .setSubmitColor(Color.parseColor("#3C91F7"))//完成按钮文字颜色
                .setCancelColor(Color.parseColor("#999999"))//取消按钮文字颜色
                .setDividerColor(Color.parseColor("#EDEDED"))
                .setTextColorCenter(Color.parseColor("#000000"))//设置选中项的颜色
                .setContentSize(20)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setDecorView(null)
                .build();
    }


    /**
     * 单项滑动
     * form：0 服务类型   1 服务商品
     */
    private void showPickerView(final int form, final TextView text, final List<String> list) {
        // A new picker is built on each call; form decides whether a pick updates the category (0)
        // or the goods (1).
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (form == 0) {
                    text.setText(list.get(options1));
                    // A new category invalidates the chosen goods, so the goods text and the old
                    // category's goods list are cleared. The list is then reloaded for the new
                    // category; if that load fails or is refused it stays empty.
                    tv_text2.setText("");//切换后，服务商品自动置空
                    text2List.clear();
                    list2.clear();
                    // Finds the bean whose name equals the picked text; list is text1List, so it
                    // has the same length as list1, and with duplicate names the first match wins.
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(options1).equals(list1.get(i).getName())) {
                            // The return after the first match means only one goods request is
                            // sent.
                            getNewCategoryList2(list1.get(i).getId());//根据选择的服务类型自动匹配服务商品列表
                            return;
                        }
                    }
                } else if (form == 1) {
                    text.setText(list.get(options1));
                    // Same name lookup in list2; for example, picking the third name sets goods_id
                    // to list2.get(2).getId() when names are unique.
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(options1).equals(list2.get(i).getName())) {
                            goods_id = list2.get(i).getId();//商品ID赋值
                            return;
                        }
                    }
                }
            }
        }).setCancelText("取消")
                .setSubmitText("完成")
                .setDividerColor(Color.parseColor("#FFDDDDDD"))
                .setSubmitColor(Color.parseColor("#3C91F7"))//完成按钮文字颜色
                .setCancelColor(Color.parseColor("#999999"))//取消按钮文字颜色
                .setDividerColor(Color.parseColor("#EDEDED"))
                .setTextColorCenter(Color.parseColor("#000000"))//设置选中项的颜色
                .setContentTextSize(20)
                .build();
        // The picker shows the name list, and options1 is an index into it.
        pvOptions.setPicker(list);
        pvOptions.show();
    }

    @Override
    public void onConnected(BluetoothSocket socket, int taskType) {

    }

    @Override
    @OnClick({R.id.tv_text1, R.id.tv_text2, R.id.tv_text5, R.id.iv_backBtn, R.id.tv_act_btn})
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.iv_backBtn:
                AppManager.getInstance().finishActivity(NewSubCardAct.class);
                break;

            case R.id.tv_act_btn://完成按钮
                // Fields are checked in order: category, goods, count, price, validity. The first
                // empty one shows its toast and stops the submit, and the remark tv_text6 is
                // optional.
                if (StringUtils.isEmpty(tv_text1.getText().toString())) {
                    CustomToast.INSTANCE.showToast(NewSubCardAct.this, "请设置服务类型");
                } else if (StringUtils.isEmpty(tv_text2.getText().toString())) {
                    CustomToast.INSTANCE.showToast(NewSubCardAct.this, "请设置关联商品");
                } else if (StringUtils.isEmpty(tv_text3.getText().toString())) {
                    CustomToast.INSTANCE.showToast(NewSubCardAct.this, "请设置服务次数");
                } else if (StringUtils.isEmpty(tv_text4.getText().toString())) {
                    CustomToast.INSTANCE.showToast(NewSubCardAct.this, "请设置售价");
                } else if (StringUtils.isEmpty(tv_text5.getText().toString())) {
                    CustomToast.INSTANCE.showToast(NewSubCardAct.this, "请设置有效期");
                } else {
                    // Edit or add is chosen by the same "type" extra used in initViews.
                    if (!bundle.getBoolean("type")) {
                        //跳转过来为修改
                        DialogUtils.getInstance().showToastDialog(NewSubCardAct.this, "确定修改次卡信息?", new DialogUtils.DialogTwoBtnClickListener() {
                            @Override
                            public void OnLeftBtnClick(List<String> dataList) {
                                // The left dialog button confirms; the right one does nothing and
                                // leaves the form open.
                                putUpdateCard();//保存修改
                            }

                            @Override
                            public void OnRightBtnClick(List<String> dataList) {

                            }
                        });
                    } else {
                        //跳转过来为添加
                        DialogUtils.getInstance().showToastDialog(NewSubCardAct.this, "确定添加次卡?", new DialogUtils.DialogTwoBtnClickListener() {
                            @Override
                            public void OnLeftBtnClick(List<String> dataList) {
                                postAddCard();//添加次卡
                            }

                            @Override
                            public void OnRightBtnClick(List<String> dataList) {

                            }
                        });
                    }
                }
                break;
            case R.id.tv_text1://服务类型
                // The category picker opens only after the category list has loaded.
                if (text1List.size() > 0) {
                    showPickerView(0, tv_text1, text1List);
                } else {
                    CustomToast.INSTANCE.showToast(NewSubCardAct.this, "暂时没有服务类型选择");
                }
                break;
            case R.id.tv_text2://服务商品
                // A category must be picked first because text2List holds goods for the current
                // category only.
                if (StringUtils.isEmpty(tv_text1.getText().toString())) {
                    CustomToast.INSTANCE.showToast(NewSubCardAct.this, "请先设置服务类型");
                } else {
                    if (text2List.size() > 0) {
                        showPickerView(1, tv_text2, text2List);
                    } else {
                        CustomToast.INSTANCE.showToast(NewSubCardAct.this, "该类型服务下暂未绑定服务商品");
                    }
                }
                break;
            case R.id.tv_text5://有效期
                // pvTime exists from initViews onward.
                pvTime.show(v);
                break;
        }
    }


}
