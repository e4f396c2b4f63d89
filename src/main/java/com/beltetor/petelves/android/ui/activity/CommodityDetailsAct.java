/*
 * Shows one product's details: on every resume it fetches the item by the id passed in the
 * launching intent and fills the labels. Its click handler opens the shelf-up, stock-out, stock-in
 * or edit screens after checking the stored per-user permissions. The base activity's hooks supply
 * the layout, the title and the image sizing. The fetched item is kept in a field that the click
 * handlers read to build the data they pass on. The intent extras must carry an int under
 * "orider_id", and it is read into the bundle field before the first fetch.
 */
package com.beltetor.petelves.android.ui.activity;

import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.base.BaseActivity;
import com.beltetor.petelves.android.base.BaseApplication;
import com.beltetor.petelves.android.db.PreferencesUtils;
import com.beltetor.petelves.android.http.RetrofitManager;
import com.beltetor.petelves.android.http.SubscriberOnNextListener;
import com.beltetor.petelves.android.http.api.UserApiService;
import com.beltetor.petelves.android.http.subscriber.ProgressSubscriber;
import com.beltetor.petelves.android.http.transformers.HttpResultFunc;
import com.beltetor.petelves.android.http.transformers.TransformUtils;
import com.beltetor.petelves.android.ui.entity.GoodsServiceItemDetils;
import com.beltetor.petelves.android.utils.AppManager;
import com.beltetor.petelves.android.utils.CustomToast;
import com.beltetor.petelves.android.utils.DensityUtil;
import com.beltetor.petelves.android.utils.GlideRoundTransUtils;
import com.beltetor.petelves.android.utils.StringUtils;
import com.beltetor.petelves.android.utils.SystemUtil;

public class CommodityDetailsAct extends BaseActivity{
    @BindView(R.id.iv_backBtn)
    ImageView ivBackBtn;
    @BindView(R.id.tv_act_title)
    TextView tvActTitle;
    @BindView(R.id.iv_Btn)
    ImageView ivBtn;
    @BindView(R.id.tv_act_btn)
    TextView tvActBtn;
    @BindView(R.id.iv_collBtn)
    ImageView ivCollBtn;
    @BindView(R.id.iv_goods)
    ImageView ivGoods;
    @BindView(R.id.tv_goodstitle)
    TextView tvGoodstitle;
    @BindView(R.id.tv_goodscode)
    TextView tvGoodscode;
    @BindView(R.id.tv_jinhuojia)
    TextView tvJinhuojia;
    @BindView(R.id.tv_lingshoujia)
    TextView tvLingshoujia;
    @BindView(R.id.tv_bendikucun)
    TextView tvBendikucun;
    @BindView(R.id.tv_shangpinglei)
    TextView tvShangpinglei;
    @BindView(R.id.tv_shangpingleibie)
    TextView tvShangpingleibie;
    @BindView(R.id.tv_shangpingguige)
    TextView tvShangpingguige;
    @BindView(R.id.tv_danwei)
    TextView tvDanwei;
    @BindView(R.id.tv_kucunyujing)
    TextView tvKucunyujing;
    @BindView(R.id.tv_baozhiqi)
    TextView tvBaozhiqi;
    @BindView(R.id.tv_zhujima)
    TextView tvZhujima;
    @BindView(R.id.tv_shangpingzhuangtai)
    TextView tvShangpingzhuangtai;
    @BindView(R.id.tv_shangjia)
    TextView tvShangjia;
    @BindView(R.id.tv_chuku)
    TextView tvChuku;
    @BindView(R.id.tv_ruku)
    TextView tvRuku;
    @BindView(R.id.tv_tichengfangshi)
    TextView  tvTichengfangshi;
    /**
     * Extras of the launching intent, set in initTitle; the fetch and each navigation case read
     * "orider_id" from it, so it must be non-null before onResume runs.
     */
    Bundle bundle;
    /**
     * Holds only the content of the last accepted response; it is null until then, and every click
     * case except back reads it.
     */
    private GoodsServiceItemDetils mGoodsServiceItemDetils;
    @BindView(R.id.v_view)
    View  vView;
    @BindView(R.id.tv_beizhu)
    TextView tvBeizhu;
    @BindView(R.id.ll_view)
    LinearLayout ll_view;
    /**
     * Required by the base activity; this screen does nothing when a Bluetooth connection is made.
     */
    @Override
    public void onConnected(BluetoothSocket socket, int taskType) {

    }

    @Override
    protected int initRootView() {
        return R.layout.activity_commodity_details;
    }

    @Override
    protected void initTitle() {
        // The extras are captured here, so this must run before onResume starts the first fetch.
        bundle= getIntent().getExtras();
        tvActTitle.setText("商品详情");
        // The header action button is labelled and made visible here; a click on it reaches the
        // tv_act_btn case in onClick.
        tvActBtn.setText("编辑");
        tvActBtn.setVisibility(View.VISIBLE);
    }


    @Override
    protected void initViews() {
        // Sizes the product image as a square one quarter of the window width; for example, a
        // width of 1080 gives 270 by 270.
        ViewGroup.LayoutParams lp = ivGoods.getLayoutParams();
        lp.width = DensityUtil.getWindowWidth(this)/4;
        lp.height = DensityUtil.getWindowWidth(this)/4;
        ivGoods.setLayoutParams(lp);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
         // Because the fetch runs on every resume, the labels refresh when the user returns from
         // the edit or stock screens.
         getContensDatas();
    }
//商品明细
    public void getContensDatas(){
        // When offline, the method returns without a request or a message, and the earlier values
        // stay on screen.
        if (SystemUtil.isNetworkConnect(this)){
            // The request sends the stored user key and the item id. Errors are mapped by
            // HttpResultFunc and threading comes from defaultSchedulers. bindToLifecycle ends the
            // subscription with the activity's lifecycle, so callbacks do not reach a destroyed
            // screen.
            RetrofitManager.createService(UserApiService.class)
                    .getCategoryDrtails(PreferencesUtils.getU_KEY(),bundle.getInt("orider_id"))
                    .onErrorResumeNext(new HttpResultFunc<GoodsServiceItemDetils>())
                    .compose(TransformUtils.<GoodsServiceItemDetils>defaultSchedulers())
                    .compose(this.<GoodsServiceItemDetils>bindToLifecycle())
                    .subscribe(new ProgressSubscriber<GoodsServiceItemDetils>(new SubscriberOnNextListener<GoodsServiceItemDetils>() {

                        @Override
                        public void onNext(GoodsServiceItemDetils bean) {
                            // interfaceState judges the response status and message; when it
                            // returns false, no label is filled and the saved item keeps its
                            // previous value.
                            if (BaseApplication.getInstance().interfaceState(CommodityDetailsAct.this, bean.getStatus(), bean.getMsg())) {
                                // A fresh wrapper holding just the content is saved, so the click
                                // handlers and the edit screen get the same data that is
                                // displayed.
                                mGoodsServiceItemDetils=new GoodsServiceItemDetils();
                                mGoodsServiceItemDetils.setContent(bean.getContent());
                                String  imge=bean.getContent().getPic();
                                // An empty picture string leaves the image view as it was instead
                                // of loading the error placeholder.
                                if (!StringUtils.isEmpty(imge)) {
                                    GlideRoundTransUtils.roundedCornersImg(CommodityDetailsAct.this, R.mipmap.commodity_error, ivGoods,imge ,GlideRoundTransUtils.ROUNDED_CORNERS_SIZE);
                                }
                                tvGoodstitle.setText(bean.getContent().getName());
                                tvGoodscode.setText("条码："+bean.getContent().getGoods_no());
                                tvJinhuojia.setText(StringUtils.formatPrice(Double.valueOf(bean.getContent().getCost_price()))+"");
                                tvLingshoujia.setText(StringUtils.formatPrice(Double.valueOf(bean.getContent().getPrice()))+"");
                                tvBendikucun.setText(StringUtils.formatStr(Double.valueOf(bean.getContent().getStock())));
                                tvShangpinglei.setText(bean.getContent().getGoods_type());
                                tvShangpingleibie.setText(bean.getContent().getCategory_name());
                                tvShangpingguige.setText(bean.getContent().getSpec());
                                tvDanwei.setText(bean.getContent().getUnit());
                                tvKucunyujing.setText(bean.getContent().getMin_stock()+"");
                                tvBaozhiqi.setText(bean.getContent().getShelf_life()+"");
                                // An empty mnemonic is shown as a run of dashes instead of a
                                // blank.
                                if (!StringUtils.isEmpty(bean.getContent().getMnemonic())) {
                                    tvZhujima.setText(StringUtils.isStringNull(bean.getContent().getMnemonic()) + "");
                                } else {
                                    tvZhujima.setText("-----");
                                }

                                // The state string is parsed as an integer; 1 selects the first
                                // label and any other number selects the second.
                                if (Integer.parseInt(bean.getContent().getState()) == 1) {
                                    tvShangpingzhuangtai.setText("正常");
                                } else {
                                    tvShangpingzhuangtai.setText("停售");
                                }


                                // Only commission methods 0, 1 and 2 have labels; any other value
                                // leaves the label's previous text in place.
                                if (bean.getContent().getCommission_method() == 0) {
                                    tvTichengfangshi.setText("不提成");
                                } else if (bean.getContent().getCommission_method() ==  1){
                                    tvTichengfangshi.setText("按比率");
                                }else if (bean.getContent().getCommission_method() ==  2){
                                    tvTichengfangshi.setText("按金额");
                                }
                                tvBeizhu.setText(bean.getContent().getDetails());

                            }
                            // This visibility is decided outside the status check. Only an exact
                            // match of the goods type with this string shows the block; any other
                            // type, including null, hides it.
                            if ("商品类".equals(bean.getContent().getGoods_type())){
                                    ll_view.setVisibility(View.VISIBLE);
                            }else{
                                ll_view.setVisibility(View.GONE);
                            }
                        }
                        @Override
                        public void onError(Throwable e) {
                            // A failed request shows only a toast, and the screen keeps whatever
                            // it showed before.
                            CustomToast.INSTANCE.showToast(CommodityDetailsAct.this,"获取商品详细信息失败!请重试");
                        }
                    },this,getString(R.string.web_loading),true));
        }
    }

    @Override
    protected void initListener() {

    }
    /**
     * One handler serves all five clickable views and dispatches on the view id.
     */
    @OnClick({R.id.tv_shangjia,R.id.tv_chuku,R.id.tv_ruku,R.id.iv_backBtn,R.id.tv_act_btn})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_backBtn:
                // Back closes this screen through AppManager, which is given the class to finish.
                AppManager.getInstance().finishActivity(CommodityDetailsAct.class);
                break;
            case R.id.tv_shangjia:
                // Each permission case runs inside a try with an empty catch. Any exception, such
                // as a missing permission section or an item that has not loaded yet, therefore
                // makes the click do nothing.
                try {
                    // With no permission content stored, the click does nothing and shows no
                    // message; an authority value other than 1 brings a toast about the missing
                    // right.
                    if (PreferencesUtils.getU_AUTHORITY_JSON_DATA().getContent() != null) {
                        if (PreferencesUtils.getU_AUTHORITY_JSON_DATA().getContent().getGoods_authority().getEshop_shelf_up().getAuthority() == 1) {
                            // The shelf-up bundle carries the id, the picture, the name, the
                            // spec/unit text, the prefixed price and stock texts, the barcode text
                            // and the bulk flag; unlike the stock screens, it sends no cost price.
                            Bundle mBundle = new Bundle();
                            mBundle.putInt("orider_id", bundle.getInt("orider_id"));////传递服务id
                            mBundle.putString("img", mGoodsServiceItemDetils.getContent().getPic());
                            mBundle.putString("name", mGoodsServiceItemDetils.getContent().getName());
                            mBundle.putString("guige", "规格：" + mGoodsServiceItemDetils.getContent().getSpec() + "/" + mGoodsServiceItemDetils.getContent().getUnit());
                            mBundle.putString("danjia", "单价:¥" + StringUtils.formatPrice(mGoodsServiceItemDetils.getContent().getPrice()));
                            mBundle.putString("stock", "现有库存:" + StringUtils.formatStr(mGoodsServiceItemDetils.getContent().getStock()));
                            mBundle.putString("goods_no", "条码:" + mGoodsServiceItemDetils.getContent().getGoods_no());
                            mBundle.putInt("is_bulk", mGoodsServiceItemDetils.getContent().getIs_bulk());
                            AppManager.getInstance().jumpActivity(this, UpGoodsAct.class, mBundle);
                            // getBuryingPoint is called with a label naming this action, only
                            // after the jump has been started.
                            getBuryingPoint("商品服务-商品详情-电商上架");
                        }else {
                            CustomToast.INSTANCE.showToast(CommodityDetailsAct.this,"暂未开通电商上架权限");
                        }
                    }
                }catch (Exception e){

                }
                break;
            case R.id.tv_chuku:
                try {
                if (PreferencesUtils.getU_AUTHORITY_JSON_DATA().getContent() != null) {
                    // Stock-out is checked against its own permission entry. Unlike the shelf-up
                    // bundle, its bundle passes price and stock as bare formatted numbers and adds
                    // the cost taken from getIn_price.
                    if (PreferencesUtils.getU_AUTHORITY_JSON_DATA().getContent().getGoods_authority().getGoods_stock_out().getAuthority() == 1) {
                        Bundle mBundle = new Bundle();
                        mBundle.putInt("orider_id", bundle.getInt("orider_id"));////传递服务id
                        mBundle.putString("img", mGoodsServiceItemDetils.getContent().getPic());
                        mBundle.putString("name", mGoodsServiceItemDetils.getContent().getName());
                        mBundle.putString("guige", "规格："+mGoodsServiceItemDetils.getContent().getSpec()+"/"+
                                mGoodsServiceItemDetils.getContent().getUnit());
                        mBundle.putString("danjia", StringUtils.formatPrice(mGoodsServiceItemDetils.getContent().getPrice())+"");
                        mBundle.putString("chengben", StringUtils.formatPrice(mGoodsServiceItemDetils.getContent().getIn_price())+"");
                        mBundle.putString("stock", StringUtils.formatStr(mGoodsServiceItemDetils.getContent().getStock()));
                        mBundle.putString("goods_no", "条码:" + mGoodsServiceItemDetils.getContent().getGoods_no());
                        mBundle.putInt("is_bulk", mGoodsServiceItemDetils.getContent().getIs_bulk());
                        AppManager.getInstance().jumpActivity(this, OutStockActivity.class, mBundle);
                        getBuryingPoint("商品服务-商品详情-出库");
                    } else {
                        CustomToast.INSTANCE.showToast(CommodityDetailsAct.this, "暂未开通商品出库权限");
                    }
                }
            }catch (Exception e){

            }
                break;
            case R.id.tv_ruku:
                try {
                if (PreferencesUtils.getU_AUTHORITY_JSON_DATA().getContent() != null) {
                    // Stock-in fills the same keys as stock-out, but it checks the stock-in
                    // permission and opens WareHouseAct.
                    if (PreferencesUtils.getU_AUTHORITY_JSON_DATA().getContent().getGoods_authority().getGoods_stock_in().getAuthority() == 1) {
                        Bundle mBundle = new Bundle();
                        mBundle.putInt("orider_id", bundle.getInt("orider_id"));////传递服务id
                        mBundle.putString("img", mGoodsServiceItemDetils.getContent().getPic());
                        mBundle.putString("name", mGoodsServiceItemDetils.getContent().getName());
                        mBundle.putString("guige", "规格："+mGoodsServiceItemDetils.getContent().getSpec()+"/"+
                                mGoodsServiceItemDetils.getContent().getUnit());
                        mBundle.putString("danjia",StringUtils.formatPrice(mGoodsServiceItemDetils.getContent().getPrice())+"");
                        mBundle.putString("chengben", StringUtils.formatPrice(mGoodsServiceItemDetils.getContent().getIn_price())+"");
                        mBundle.putString("stock", StringUtils.formatStr(mGoodsServiceItemDetils.getContent().getStock()));
                        mBundle.putString("goods_no", "条码:"+ mGoodsServiceItemDetils.getContent().getGoods_no());
                        mBundle.putInt("is_bulk", mGoodsServiceItemDetils.getContent().getIs_bulk());
                        AppManager.getInstance().jumpActivity(this, WareHouseAct.class, mBundle);
                        getBuryingPoint("商品服务-商品详情-入库");
                    } else {
                        CustomToast.INSTANCE.showToast(CommodityDetailsAct.this, "暂未开通商品入库权限");
                    }
                }
            }catch (Exception e){

            }
                break;
            case R.id.tv_act_btn:
                try {
                if (PreferencesUtils.getU_AUTHORITY_JSON_DATA().getContent() != null) {
                    // Editing requires the goods-info permission to equal 1.
                    if (PreferencesUtils.getU_AUTHORITY_JSON_DATA().getContent().getGoods_authority().getGoods_info().getAuthority() == 1) {
                        Intent intent = new Intent(this, NewProductsAct.class);
                        // The whole saved item is passed as an extra, so the edit screen gets the
                        // content of the last accepted fetch, together with form 1 and an empty
                        // barcode.
                        intent.putExtra("info", mGoodsServiceItemDetils);
                        intent.putExtra("title", "编辑商品");
                        intent.putExtra("form", 1);
                        intent.putExtra("barcodeno","");
                        startActivity(intent);
                        getBuryingPoint("商品服务-商品详情-编辑商品");
                    } else {
                        CustomToast.INSTANCE.showToast(CommodityDetailsAct.this, "暂未开通商品信息权限");
                    }
                }
            }catch (Exception e)
            {

            }
                break;
        }
    }
}
