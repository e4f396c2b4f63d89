/*
 * Stocks in a single product. The product's details come from intent extras and fill the header,
 * and initData loads the active suppliers for the picker. A shared TextWatcher recomputes the
 * subtotal whenever the quantity or the unit price changes. Saving takes two requests.
 * getContensDatas posts a stock-in record as JSON (table_info plus one stock_info line). After it
 * succeeds, the dialog's left button calls getStockInOk with the returned table id, which sets the
 * record to state 1 and closes the screen. supplier_id, mList and supplierList are shared by the
 * supplier request, the picker and the save request.
 */
package com.beltetor.petelves.android.ui.activity;

import android.bluetooth.BluetoothSocket;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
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
import com.beltetor.petelves.android.ui.entity.NullData;
import com.beltetor.petelves.android.ui.entity.StockInJson;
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

/**
 * 单品入库：进货单价、入库数量、供应商、批次号。
 * extras（CommodityDetailsAct）：orider_id（商品 id）、img、name、guige、danjia、chengben、stock、goods_no、is_bulk。
 */
public class WareHouseAct extends BaseActivity {
    @BindView(R.id.iv_backBtn)
    ImageView ivBackBtn;
    @BindView(R.id.tv_act_title)
    TextView tvActTitle;
    @BindView(R.id.iv_goods)
    ImageView ivGoods;
    @BindView(R.id.tv_goodstitle)
    TextView tvGoodstitle;
    @BindView(R.id.tv_goodscode)
    TextView tvGoodscode;
    @BindView(R.id.tv_guige)
    TextView tvGuige;
    @BindView(R.id.tv_kucun)
    TextView tvKucun;
    @BindView(R.id.tv_chengben)
    TextView tvChengben;
    @BindView(R.id.tv_linghsoujia)
    TextView tv_linghsoujia;
    @BindView(R.id.et_jinhuojia)
    EditText etJinhuojia;//进货单价
    @BindView(R.id.et_rukushuliang)
    EditText etRukushuliang;//入库数量
    @BindView(R.id.et_xiaojijine)
    TextView etXiaojijine;//入库小计
    @BindView(R.id.tv_gongyinshang)
    TextView tv_gongyinshang;//供应商
    @BindView(R.id.et_pici)
    EditText etPici;//批次号
    @BindView(R.id.tv_save)
    TextView tvSave;

    /**
     * Read in initTitle and used by initViews and the save request, so initTitle has to run before
     * both.
     */
    Bundle bundle;
    /**
     * Stays 0 until the picker sets it, and is then sent to the server as "0".
     */
    private int supplier_id = 0;
    /**
     * Picker labels; index i here is the same supplier as index i in mList, since both are rebuilt
     * together in one loop.
     */
    private List<String> supplierList = new ArrayList<>();
    private List<SupplierInfo.ContentBean.ResultsBean> mList = new ArrayList<>();

    @Override
    public void onConnected(BluetoothSocket socket, int taskType) {
    }

    @Override
    protected int initRootView() {
        return R.layout.lay_ware_house;
    }

    @Override
    protected void initTitle() {
        tvActTitle.setText("单品入库");
        bundle = getIntent().getExtras();
    }

    @Override
    protected void initViews() {
        ViewGroup.LayoutParams layoutParams = ivGoods.getLayoutParams();
        // A square image a quarter of the window width; for example, 1080 px gives 270×270.
        layoutParams.width = DensityUtil.getWindowWidth(this) / 4;
        layoutParams.height = DensityUtil.getWindowWidth(this) / 4;
        ivGoods.setLayoutParams(layoutParams);

        // With no image URL the image view keeps whatever its layout defines.
        String pic = bundle.getString("img");
        if (!StringUtils.isEmpty(pic)) {
            GlideRoundTransUtils.roundedCornersImg(this, R.mipmap.commodity_error, ivGoods, pic, GlideRoundTransUtils.ROUNDED_CORNERS_SIZE);
        }
        tvGoodstitle.setText(bundle.getString("name"));
        tvGuige.setText(bundle.getString("guige"));
        tvKucun.setText(bundle.getString("stock"));
        tvGoodscode.setText(bundle.getString("goods_no"));
        tvChengben.setText(bundle.getString("chengben"));
        tv_linghsoujia.setText(bundle.getString("danjia"));
        // 进货单价默认为成本价
        etJinhuojia.setText(bundle.getString("chengben"));
        // 称重类商品可以输入小数
        if (bundle.getInt("is_bulk") == 1) {
            // The decimal flag allows input such as 1.5; otherwise only whole digits can be typed,
            // and neither type allows a minus sign.
            etRukushuliang.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        } else {
            etRukushuliang.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        // The watchers are attached after the unit price was prefilled, so that prefill doesn't
        // compute a subtotal; it stays blank until the user edits a field.
        etRukushuliang.addTextChangedListener(textWatcher);
        etJinhuojia.addTextChangedListener(textWatcher);
    }

    @Override
    protected void initData() {
        getSupplierData();
    }

    @Override
    protected void initListener() {

    }

    /**
     * One watcher serves both fields; only afterTextChanged does anything.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            contentSetting();
        }
    };

    /**
     * 入库小计 = 入库数量 × 进货单价
     */
    public void contentSetting() {
        // An empty or non-numeric field makes parseDouble throw, and the subtotal is cleared.
        // Example: quantity 3 and price 12.5 show "¥" plus formatPrice(37.5).
        try {
            double num = Double.parseDouble(etRukushuliang.getText().toString());
            double price = Double.parseDouble(etJinhuojia.getText().toString());
            etXiaojijine.setText("¥" + StringUtils.formatPrice(num * price));
        } catch (Exception e) {
            etXiaojijine.setText("");
        }
    }

    /**
     * 获取供应商列表
     */
    public void getSupplierData() {
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, Object> params = new HashMap<String, Object>();
            // Asks for state 1 suppliers, page 1 of size 9999, so that all of them come back in
            // one page.
            params.put("state", 1);
            params.put("page", 1);
            params.put("page_size", 9999);
            RetrofitManager.createService(UserApiService.class)
                    .getSupplier(PreferencesUtils.getU_KEY(), params)
                    .onErrorResumeNext(new HttpResultFunc<SupplierInfo>())
                    .compose(TransformUtils.<SupplierInfo>defaultSchedulers())
                    .compose(this.<SupplierInfo>bindToLifecycle())
                    .subscribe(new ProgressSubscriber<SupplierInfo>(new SubscriberOnNextListener<SupplierInfo>() {
                        @Override
                        public void onNext(SupplierInfo bean) {
                            if (BaseApplication.getInstance().interfaceState(WareHouseAct.this, bean.getStatus(), bean.getMsg())) {
                                // Both lists are cleared and rebuilt from the same results in the
                                // same order, so a picker index maps straight to mList.
                                supplierList.clear();
                                mList.clear();
                                mList.addAll(bean.getContent().getResults());
                                for (int i = 0; i < mList.size(); i++) {
                                    supplierList.add(mList.get(i).getName());
                                }
                            }
                        }

                        // Failures are silent; tapping the supplier field while the list is empty
                        // requests it again.
                        @Override
                        public void onError(Throwable e) {
                        }
                    }, this, getString(R.string.web_loading), false));
        }
    }

    /**
     * 提交入库单，成功后确认入库
     */
    public void getContensDatas() {
        if (SystemUtil.isNetworkConnect(this)) {
            // Relies on the tv_save checks in onClick: both fields must parse here, or parseDouble
            // throws.
            double num = Double.parseDouble(etRukushuliang.getText().toString());
            double price = Double.parseDouble(etJinhuojia.getText().toString());

            Map<String, Object> table_info = new HashMap<String, Object>();
            // The amount is the raw double as text and is not formatted like the on-screen
            // subtotal; for example, 2 × 3.5 is sent as "7.0", and a quantity of 2 is sent as
            // "2.0".
            table_info.put("amount", String.valueOf(num * price));
            // 单品入库，不是批量
            table_info.put("is_batch", "0");
            table_info.put("supplier_id", String.valueOf(supplier_id));

            StockInJson.StockInfoBean info = new StockInJson.StockInfoBean();
            // The product id comes from the "orider_id" extra; getInt gives 0 when it is missing.
            info.setGoods_id(String.valueOf(bundle.getInt("orider_id")));
            info.setPrice(String.valueOf(price));
            info.setNum(String.valueOf(num));
            info.setAmount(String.valueOf(num * price));
            // The batch number is optional and is sent as an empty string when left blank.
            info.setProduct_batch(etPici.getText().toString());
            List<StockInJson.StockInfoBean> stock_info = new ArrayList<>();
            stock_info.add(info);

            Map<String, Object> params = new HashMap<>();
            params.put("table_info", table_info);
            params.put("stock_info", stock_info);
            // Gson turns the map into {"table_info":{...},"stock_info":[{...}]}, which is sent as
            // the JSON request body.
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));

            RetrofitManager.createService(UserApiService.class)
                    .postStockIN(PreferencesUtils.getU_KEY(), body)
                    .onErrorResumeNext(new HttpResultFunc<StockOutOk>())
                    .compose(TransformUtils.<StockOutOk>defaultSchedulers())
                    .compose(this.<StockOutOk>bindToLifecycle())
                    .subscribe(new ProgressSubscriber<StockOutOk>(new SubscriberOnNextListener<StockOutOk>() {
                        @Override
                        public void onNext(final StockOutOk bean) {
                            // At this point the record exists but is not yet confirmed; only the
                            // dialog's left button confirms it, and the right button has no action
                            // here.
                            if (BaseApplication.getInstance().interfaceState(WareHouseAct.this, bean.getStatus(), bean.getMsg())) {
                                DialogUtils.getInstance().showToastDialog(WareHouseAct.this, "确定入库吗?", new DialogUtils.DialogTwoBtnClickListener() {
                                    @Override
                                    public void OnLeftBtnClick(List<String> dataList) {
                                        // The table id comes from the create response, which is
                                        // captured through the final parameter.
                                        getStockInOk(bean.getTable_id());
                                    }

                                    @Override
                                    public void OnRightBtnClick(List<String> dataList) {

                                    }
                                });
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            CustomToast.INSTANCE.showToast(WareHouseAct.this, "入库失败!请重试");
                        }
                    }, this, getString(R.string.web_loading), true));
        }
    }

    /**
     * 入库单确认入库（state 1）
     */
    public void getStockInOk(int id) {
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("id", id);
            // State 1 is the value sent for confirmation; the id must be the table id returned by
            // postStockIN.
            params.put("state", 1);
            RetrofitManager.createService(UserApiService.class)
                    .putStockINOK(PreferencesUtils.getU_KEY(), params)
                    .onErrorResumeNext(new HttpResultFunc<NullData>())
                    .compose(TransformUtils.<NullData>defaultSchedulers())
                    .compose(this.<NullData>bindToLifecycle())
                    .subscribe(new ProgressSubscriber<NullData>(new SubscriberOnNextListener<NullData>() {
                        @Override
                        public void onNext(NullData bean) {
                            if (BaseApplication.getInstance().interfaceState(WareHouseAct.this, bean.getStatus(), bean.getMsg())) {
                                CustomToast.INSTANCE.showToast(WareHouseAct.this, "入库成功");
                                // 商品详情在 onResume 里重新加载库存
                                AppManager.getInstance().finishActivity(WareHouseAct.class);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            CustomToast.INSTANCE.showToast(WareHouseAct.this, "入库失败!请重试");
                        }
                    }, this, getString(R.string.web_loading), true));
        }
    }

    @OnClick({R.id.tv_save, R.id.tv_gongyinshang, R.id.iv_backBtn})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                // num stays 0 if parsing fails, so blank or non-numeric input gets the same
                // message as zero or a negative value.
                double num = 0;
                try {
                    num = Double.parseDouble(etRukushuliang.getText().toString());
                } catch (Exception e) {
                }
                if (num <= 0) {
                    CustomToast.INSTANCE.showToast(this, "请输入入库数量");
                    return;
                }
                try {
                    // The price only has to parse; zero is accepted.
                    Double.parseDouble(etJinhuojia.getText().toString());
                } catch (Exception e) {
                    CustomToast.INSTANCE.showToast(this, "请输入进货单价");
                    return;
                }
                getContensDatas();
                break;
            case R.id.tv_gongyinshang:
                // If the list is empty (not loaded yet or the load failed), it is requested again,
                // and the user must tap again once it has arrived.
                if (supplierList.size() > 0) {
                    showSupplierPickerView();
                } else {
                    CustomToast.INSTANCE.showToast(this, "暂无获取到供应商信息");
                    getSupplierData();
                }
                break;
            case R.id.iv_backBtn:
                AppManager.getInstance().finishActivity(WareHouseAct.class);
                break;
        }
    }

    /**
     * 选择供应商
     */
    private void showSupplierPickerView() {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 indexes both mList and supplierList, which were filled in the same
                // order.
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
        // A one-level picker over the current names.
        pvOptions.setPicker(supplierList);
        pvOptions.show();
    }
}
