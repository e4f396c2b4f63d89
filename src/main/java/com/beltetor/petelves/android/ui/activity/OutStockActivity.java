/*
 * Records a single item leaving stock for reasons other than a sale. The screen shows the goods
 * passed in the launching intent's extras and keeps the subtotal equal to the quantity times the
 * unit cost. It collects an out type, plus a supplier or a recipient depending on that type.
 * Saving validates the form and posts a stock-out record. The server's record id then feeds a
 * second request, sent only after the user confirms in a dialog, and that request closes the
 * screen. out_type, supplier_id and the index-aligned lists mList and supplierList carry the
 * picker choices into the request.
 */
package com.beltetor.petelves.android.ui.activity;

import android.bluetooth.BluetoothSocket;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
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
import com.beltetor.petelves.android.ui.entity.NullData;
import com.beltetor.petelves.android.ui.entity.StockOutOk;
import com.beltetor.petelves.android.ui.entity.SupplierInfo;
import com.beltetor.petelves.android.utils.AppManager;
import com.beltetor.petelves.android.utils.CustomToast;
import com.beltetor.petelves.android.utils.DensityUtil;
import com.beltetor.petelves.android.utils.GlideRoundTransUtils;
import com.beltetor.petelves.android.utils.StringUtils;
import com.beltetor.petelves.android.utils.SystemUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/*
 *
 * 出库
 */

public class OutStockActivity extends BaseActivity {
    @BindView(R.id.iv_backBtn)
    ImageView ivBackBtn;
    @BindView(R.id.tv_act_title)
    TextView tvActTitle;
    @BindView(R.id.tv_act_btn)
    TextView tvActBtn;
    @BindView(R.id.iv_Btn)
    ImageView ivBtn;
    @BindView(R.id.iv_goods)
    ImageView ivGoods;
    @BindView(R.id.tv_goodstitle)
    TextView tvGoodstitle;
    @BindView(R.id.tv_guige)
    TextView tvGuige;
    @BindView(R.id.tv_kucun)
    TextView tvKucun;
    @BindView(R.id.tv_goodscode)
    TextView tvGoodscode;
    @BindView(R.id.ll_chukuleixing)
    LinearLayout llChukuleixing;
    @BindView(R.id.tv_chukuleiixng)
    TextView tvChukuleiixng;
    @BindView(R.id.et_danpingchengben)
    TextView etDanpingchengben;
    @BindView(R.id.et_chukushuliang)
    EditText etChukushuliang;
    @BindView(R.id.et_xiaojijine)
    TextView etXiaojijine;
    @BindView(R.id.et_beizhu)
    EditText etBeizhu;
    @BindView(R.id.v_view)
    View vView;
    @BindView(R.id.ll_showhide)
    LinearLayout ll_showhide;
    @BindView(R.id.tv_linghsoujia)
    TextView tv_linghsoujia;
    @BindView(R.id.tv_chengben)
    TextView tvChengben;
    @BindView(R.id.et_tuikuanjine)
    EditText etTuikuanjine;
    @BindView(R.id.tv_gongyinshang)
    TextView tv_gongyinshang;
    @BindView(R.id.ll_leixingshow)
    LinearLayout ll_leixingshow;
    @BindView(R.id.ll_leixinguser)
    LinearLayout ll_leixinguser;
    @BindView(R.id.tv_leixingText)
    EditText tv_leixingText;
    @BindView(R.id.iv_collBtn)
    ImageView ivCollBtn;
    @BindView(R.id.tv_save)
    TextView tvSave;
    /**
     * Out-type labels shown by the type picker; filled in initData, and each label is matched by
     * text in contentSetting, onClick and the picker callback.
     */
    private List<String> warehouseOutList = new ArrayList<>();
    /**
     * Supplier names kept at the same indexes as mList, so a picker index chosen from this list
     * also selects the matching supplier id in mList.
     */
    private List<String> supplierList = new ArrayList<>();
    /**
     * Numeric out type sent to the server; the type picker sets it to 2, 3 or 6. The starting
     * value 3 is the same code that picker assigns to 店铺自用.
     */
    private int out_type=3;
    /**
     * Id of the chosen supplier; it stays 0 until a supplier is picked and is sent as the string
     * "0" in that case.
     */
    private int supplier_id=0;
    private List<SupplierInfo.ContentBean.ResultsBean> mList = new ArrayList<>();
    /**
     * Guard that stops afterTextChanged from running its body again while an earlier call is still
     * inside it.
     */
    private boolean flag = false;

    /**
     * Intent extras holding the goods details; assigned in initTitle and read by initViews,
     * contentSetting and getContensDatas, so initTitle must run before any of them.
     */
    Bundle bundle;

    @Override
    public void onConnected(BluetoothSocket socket, int taskType) {
    }

    @Override
    protected int initRootView() {
        return R.layout.activity_out_stock;
    }

    @Override
    protected void initTitle() {
        tvActTitle.setText("单品其它出库");
        bundle = getIntent().getExtras();
    }

    @Override
    protected void initViews() {
        // Sizes the goods image as a square a quarter of the window width, e.g. 270×270 px on a
        // 1080 px wide window.
        ViewGroup.LayoutParams layoutParams = ivGoods.getLayoutParams();
        layoutParams.width = DensityUtil.getWindowWidth(this) / 4;
        layoutParams.height = (DensityUtil.getWindowWidth(this)) / 4;
        ivGoods.setLayoutParams(layoutParams);

        String pic = bundle.getString("img");
        if (!StringUtils.isEmpty(pic)) {
            GlideRoundTransUtils.roundedCornersImg(this, R.mipmap.commodity_error, ivGoods, pic, GlideRoundTransUtils.ROUNDED_CORNERS_SIZE);
        }

        // Fills the subtotal at once if the quantity field already holds text, because the watcher
        // added below only reacts to later edits.
        if (!StringUtils.isEmpty(etChukushuliang.getText().toString())) {
                contentSetting(etChukushuliang.getText().toString());
        }
        tvGoodstitle.setText(bundle.getString("name"));
        tvGuige.setText(bundle.getString("guige"));
        tvKucun.setText(bundle.getString("stock"));
        tvGoodscode.setText(bundle.getString("goods_no"));
        // The cost is shown with a "¥" prefix here, and getContensDatas strips that prefix again
        // before sending it as price.
        etDanpingchengben.setText("¥" + bundle.getString("chengben"));
        tv_linghsoujia.setText(bundle.getString("danjia"));
        tvChengben.setText(bundle.getString("chengben"));

        etChukushuliang.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("TAG", "llllll===:" + s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
                // When flag is already true, the edit is ignored; otherwise flag stays true for
                // the length of the update.
                if (!flag) {
                    flag = true;
                    if (!StringUtils.isEmpty(s.toString())) {
                        contentSetting(s.toString());
                    } else {
                        // An emptied quantity clears the subtotal. contentSetting is skipped in
                        // that case, so the old amount does not stay on screen.
                        etXiaojijine.setText("");
                    }
                    flag = false;
                }
            }
        });

    }

    @Override
    protected void initData() {
        // Starts the supplier fetch early so the supplier picker usually has data by the time the
        // user opens it.
        getSupplierData();

        warehouseOutList.add("采购退货");
        warehouseOutList.add("店铺自用");
        warehouseOutList.add("店铺外借");
    }

    /**
     * @Description ：获取供应商列表
     */

    public void getSupplierData() {
        // Without a network connection nothing is requested and the lists stay as they are. The
        // supplier button then re-triggers this fetch.
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("state", 1);
            params.put("page", 1);
            // Asks for active (state 1) suppliers in one page of up to 9999 rows, so no paging is
            // done.
            params.put("page_size", 9999);

            RetrofitManager.createService(UserApiService.class)
                    .getSupplier(PreferencesUtils.getU_KEY(), params)
                    .onErrorResumeNext(new HttpResultFunc())
                    .compose(TransformUtils.defaultSchedulers())
                    .compose(bindToLifecycle())
                    .subscribe(new ProgressSubscriber<SupplierInfo>(new SubscriberOnNextListener<SupplierInfo>() {
                        @Override
                        public void onNext(SupplierInfo bean) {
                            if (BaseApplication.getInstance().interfaceState(OutStockActivity.this, bean.getStatus(), bean.getMsg())) {
                                // Both lists are cleared together before refilling, which keeps
                                // names and ids at matching indexes when the fetch is repeated.
                                if (supplierList.size() > 0) {
                                    supplierList.clear();
                                    mList.clear();
                                }
                                mList.addAll(bean.getContent().getResults());
                                if (bean.getContent().getResults().size() > 0) {
                                    for (int i = 0; i < bean.getContent().getResults().size(); i++) {
                                        supplierList.add(bean.getContent().getResults().get(i).getName());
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
     * Turns text into a number for the save checks; text that is not a number gives 0, so "abc"
     * fails the "greater than 0" tests just like "0" does.
     */
    private double parseAmount(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Recomputes the subtotal from the given quantity text and the cost extra, but only while the
     * type label is one of the three picker labels. Otherwise the subtotal is left as it is.
     */
    public void contentSetting(String s){
        switch (tvChukuleiixng.getText().toString()) {
            case "采购退货":
            case "店铺自用":
            case "店铺外借":
                try {
                    // Example: quantity "2" and cost "12.5" give "¥" plus formatPrice(25.0). A
                    // quantity of 0 or less leaves the subtotal unchanged, and any parse failure
                    // is caught and also leaves it as it was.
                    if (Double.parseDouble(s.toString()) > 0) {
                        etXiaojijine.setText("¥" + StringUtils.formatPrice(Double.parseDouble(s.toString()) * Double.parseDouble(bundle.getString("chengben"))));
                    }
                } catch (Exception e) {
                }
                break;
        }
    }

    /**
     * Builds the stock-out JSON as {"table_info": {...}, "stock_info": {...}} and posts it.
     * onClick calls this only after its checks pass.
     */
    public void getContensDatas() {
        if (SystemUtil.isNetworkConnect(this)) {
            Log.e("TAG","amount=="+ etTuikuanjine.getText().toString());
            Map<String, Object> table_info = new HashMap<String, Object>();
            // The table amount is the on-screen subtotal without its "¥" prefix; if no subtotal
            // was computed, an empty string is sent.
            table_info.put("amount", etXiaojijine.getText().toString().replaceAll("¥",""));
            table_info.put("out_type", out_type);
            table_info.put("supplier_id", String.valueOf(supplier_id));
            table_info.put("collection_person", tv_leixingText.getText().toString());

            Map<String, Object> stock_info = new HashMap<String, Object>();
            // The stock amount is the refund amount typed in the purchase-return section; for
            // other out types that field is not checked and goes as typed.
            stock_info.put("amount",etTuikuanjine.getText().toString());
            // The goods id comes from the int extra under the key "orider_id"; if that extra is
            // absent, getInt returns 0.
            stock_info.put("goods_id", bundle.getInt("orider_id"));
            stock_info.put("price", etDanpingchengben.getText().toString().replaceAll("¥",""));
            stock_info.put("num", etChukushuliang.getText().toString());
            stock_info.put("mark", etBeizhu.getText().toString());

            HashMap<String, HashMap<String, Object>> params=new HashMap<>();
            // Both maps were created as HashMap, so these casts succeed; Gson then serialises the
            // nested maps as JSON objects.
            params.put("table_info",(HashMap)table_info);
            params.put("stock_info",(HashMap)stock_info);

            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));

            RetrofitManager.createService(UserApiService.class)
                    .postStockOut(PreferencesUtils.getU_KEY(), body)
                    .onErrorResumeNext(new HttpResultFunc())
                    .compose(TransformUtils.defaultSchedulers())
                    .compose(bindToLifecycle())
                    .subscribe(new ProgressSubscriber<StockOutOk>(new SubscriberOnNextListener<StockOutOk>() {
                        @Override
                        public void onNext(StockOutOk bean) {
                            // The stock-out record is not finished when this callback runs: the
                            // user must press the dialog's left button to send the confirming
                            // request with the returned table id. The right button does nothing
                            // here.
                            if (BaseApplication.getInstance().interfaceState(OutStockActivity.this, bean.getStatus(), bean.getMsg())) {
                                     DialogUtils.getInstance().showToastDialog(OutStockActivity.this, "确定出库吗?", new DialogUtils.DialogTwoBtnClickListener() {
                                        @Override
                                        public void OnLeftBtnClick(List<String> dataList) {
                                            getStockOutOk(bean.getTable_id());
                                        }

                                        @Override
                                        public void OnRightBtnClick(List<String> dataList) {

                                        }
                                    });
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A network or conversion failure only shows a retry toast; the form
                            // keeps its values, so pressing save again resends the same data.
                            CustomToast.INSTANCE.showToast(OutStockActivity.this, "出库失败!请重试");

                        }
                    }, this, getString(R.string.web_loading), true));
        }
    }

    /**
     * Confirms a posted stock-out by sending its table id with state 1; on a successful status it
     * shows a toast and closes this screen.
     */
    public void getStockOutOk( int id) {
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("id",  id);
            params.put("state",  1);
            RetrofitManager.createService(UserApiService.class)
                    .putStockOutOK(PreferencesUtils.getU_KEY(), params)
                    .onErrorResumeNext(new HttpResultFunc())
                    .compose(TransformUtils.defaultSchedulers())
                    .compose(bindToLifecycle())
                    .subscribe(new ProgressSubscriber<NullData>(new SubscriberOnNextListener<NullData>() {
                        @Override
                        public void onNext(NullData bean) {
                            if (BaseApplication.getInstance().interfaceState(OutStockActivity.this, bean.getStatus(), bean.getMsg())) {
                                CustomToast.INSTANCE.showToast(OutStockActivity.this, "出库成功");
                                AppManager.getInstance().finishActivity(OutStockActivity.class);

                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            CustomToast.INSTANCE.showToast(OutStockActivity.this, "出库失败!请重试");

                        }
                    }, this, getString(R.string.web_loading), true));
        }
    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.tv_save, R.id.ll_chukuleixing, R.id.tv_gongyinshang, R.id.iv_backBtn})
    @Override
    public void onClick(View view) {
        TextView tv;
        switch (view.getId()) {
            case R.id.tv_save:
                // The quantity must be non-empty and parse to more than 0. For example, "0", "-1"
                // and "abc" all fall through to the "请输入出库数量" toast.
                if (!StringUtils.isEmpty(etChukushuliang.getText().toString()) && !(parseAmount(etChukushuliang.getText().toString()) <= 0)) {
                    // A purchase return needs, in this order, a refund amount, a refund amount
                    // above 0, and a chosen supplier. Checking stops at the first one that fails.
                    if ("采购退货".equals(tvChukuleiixng.getText().toString())) {
                        if (StringUtils.isEmpty(etTuikuanjine.getText().toString())) {
                            CustomToast.INSTANCE.showToast(this, "请输入退货金额");
                            return;
                        } else if (parseAmount(etTuikuanjine.getText().toString()) <= 0) {
                            CustomToast.INSTANCE.showToast(this, "退货金额必须大于0");
                            return;
                        } else {
                            if (StringUtils.isEmpty(tv_gongyinshang.getText().toString())) {
                                CustomToast.INSTANCE.showToast(this, "请选择供应商");
                                return;
                            }
                        }
                    }

                    // Self-use and lending both need a recipient name. Purchase return skips this
                    // check, since the type picker hides and clears that field for it.
                    if (("店铺自用".equals(tvChukuleiixng.getText().toString()) || "店铺外借".equals(tvChukuleiixng.getText().toString()))&&StringUtils.isEmpty(tv_leixingText.getText().toString())) {
                            CustomToast.INSTANCE.showToast(this, "请输入领用人");
                            return;
                        }


                    getContensDatas();
                } else {
                    CustomToast.INSTANCE.showToast(this, "请输入出库数量");
                }
                break;
            case R.id.ll_chukuleixing:
                tv = tvChukuleiixng;
                showCityPickerView(tv);
                break;
            case R.id.tv_gongyinshang:
                // With no suppliers loaded, tapping shows a toast and starts a new fetch; the
                // picker opens on a later tap once the list has been filled.
                if (supplierList.size() > 0) {
                    showCityPickerView();
                } else {
                    CustomToast.INSTANCE.showToast(this, "暂无获取到供应商信息");
                    getSupplierData();
                }
                break;
            case R.id.iv_backBtn:
                AppManager.getInstance().finishActivity(OutStockActivity.class);
                break;
        }
    }

    /**
     * 弹出选项
     */
    private void showCityPickerView(TextView tv) {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Each choice first hides all three optional sections and clears the recipient
                // name, so fields from the previous type never carry over.
                tv.setText(warehouseOutList.get(options1));
                ll_showhide.setVisibility(View.GONE);
                ll_leixingshow.setVisibility(View.GONE);
                ll_leixinguser.setVisibility(View.GONE);
                tv_leixingText.setText("");

                // With the three labels added in initData, only out_type 2, 3 or 6 is set here.
                // Purchase return shows the refund and supplier sections, while self-use and
                // lending show the recipient field.
                switch (warehouseOutList.get(options1)) {
                    case"调拨出库":
                        out_type=1;
                        break;
                    case "采购退货":
                        out_type=2;
                        ll_showhide.setVisibility(View.VISIBLE);
                        ll_leixingshow.setVisibility(View.VISIBLE);
                        break;
                    case"店铺自用":
                        out_type=3;
                        ll_leixinguser.setVisibility(View.VISIBLE);
                        break;
                    case"售卖":
                        out_type=4;
                        break;
                    case"盘亏出库":
                        out_type=5;
                        break;
                    case"店铺外借":
                        out_type=6;
                        ll_leixinguser.setVisibility(View.VISIBLE);
                        break;
                }

                // The subtotal depends on the type label through contentSetting, so it is
                // recomputed now that the label has changed.
                if (!StringUtils.isEmpty(etChukushuliang.getText().toString())){
                    contentSetting(etChukushuliang.getText().toString());
                }
            }
        }).setCancelText("取消")
                .setSubmitText("完成")
                .setTitleText("出库类型")
                .setDividerColor(Color.parseColor("#FFDDDDDD"))
                .setSubmitColor(Color.parseColor("#3C91F7"))
                .setCancelColor(Color.parseColor("#999999"))
                .setDividerColor(Color.parseColor("#EDEDED"))
                .setTextColorCenter(Color.parseColor("#000000"))
                .setContentTextSize(20)
                .build();
        pvOptions.setPicker(warehouseOutList);//一级选择器
        pvOptions.show();
    }

    /**
     * 弹出选项
     */
    private void showCityPickerView() {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // mList and supplierList share indexes, so options1 gives the id and the name of
                // the same supplier.
                supplier_id = mList.get(options1).getId();
                tv_gongyinshang.setText(supplierList.get(options1));
            }
        }).setCancelText("取消")
                .setSubmitText("完成")
                .setTitleText("供应商")
                .setDividerColor(Color.parseColor("#FFDDDDDD"))
                .setSubmitColor(Color.parseColor("#3C91F7"))
                .setCancelColor(Color.parseColor("#999999"))
                .setDividerColor(Color.parseColor("#EDEDED"))
                .setTextColorCenter(Color.parseColor("#000000"))
                .setContentTextSize(20)
                .build();
        pvOptions.setPicker(supplierList);//一级选择器
        pvOptions.show();
    }
}
