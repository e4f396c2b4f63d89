/*
 * Shows one product's details, fetched from the server by the "id" intent extra, and hands them to
 * the edit screen. onResume calls getDetailsOnlineRetailers on every return to the screen, so
 * edits made elsewhere are reloaded. Its success callback stores the content in mEgoodsBean, fills
 * the text views and the thumbnail, and rebuilds the list of detail images. setView then inflates
 * one full-width row per image. The edit button reads mEgoodsBean and bannerDetailsList, so it
 * does nothing until a load has succeeded.
 */
package com.beltetor.petelves.android.ui.activity;

import android.bluetooth.BluetoothSocket;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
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
import com.beltetor.petelves.android.ui.entity.EgoodsBean;
import com.beltetor.petelves.android.utils.AppManager;
import com.beltetor.petelves.android.utils.DensityUtil;
import com.beltetor.petelves.android.utils.StringUtils;
import com.beltetor.petelves.android.utils.SystemUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OnlineRetailersDetailsAct extends BaseActivity {
    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;
    @BindView(R.id.tv_act_title)
    TextView tv_act_title;
    @BindView(R.id.tv_act_btn)
    TextView tv_act_btn;
    @BindView(R.id.iv_goods)
    ImageView ivGoods;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_text1)
    TextView tv_text1;
    @BindView(R.id.tv_text2)
    TextView tv_text2;
    @BindView(R.id.tv_text3)
    TextView tv_text3;
    @BindView(R.id.tv_text4)
    TextView tv_text4;
    @BindView(R.id.tv_text5)
    TextView tv_text5;
    @BindView(R.id.ll_imgView)
    LinearLayout ll_imgView;

    /**
     * Null until the first accepted response; only its content is kept, copied from the server
     * bean.
     */
    private EgoodsBean mEgoodsBean;
    /**
     * Detail image locations taken from the goods details; cleared and refilled on each load and
     * passed on to the edit screen.
     */
    private List<String> bannerDetailsList = new ArrayList<>();

    @Override
    protected int initRootView() {
        return R.layout.lay_online_retailers_details;
    }

    @Override
    protected void initTitle() {
        tv_act_title.setText("商品详情");
        tv_act_btn.setText("编辑");
        tv_act_btn.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initViews() {
        ViewGroup.LayoutParams layoutParams = ivGoods.getLayoutParams();
        // Square thumbnail a quarter of the window width: on a window 1080 pixels wide it is 270
        // by 270.
        layoutParams.width = DensityUtil.getWindowWidth(this) / 4;
        layoutParams.height = DensityUtil.getWindowWidth(this) / 4;
        ivGoods.setLayoutParams(layoutParams);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    @OnClick({R.id.iv_backBtn, R.id.tv_act_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_backBtn://返回
                AppManager.getInstance().finishActivity(OnlineRetailersDetailsAct.class);
                break;
            case R.id.tv_act_btn://编辑
                // 商品详情尚未加载完成
                if (mEgoodsBean == null) {
                    break;
                }
                // Packs the loaded values as extras for ElectNewProductsAct, with "type" set to
                // true. goods_id comes from the same "id" extra used for the request, which falls
                // back to 0 when absent. Prices go through formatTwoPlaceStr, and the category is
                // shown as parent and child names joined by a hyphen.
                Bundle bundle = new Bundle();
                bundle.putString("goods_id", String.valueOf(getIntent().getIntExtra("id", 0)));
                bundle.putBoolean("type", true);
                bundle.putString("title", mEgoodsBean.getContent().getGoods_info().getName());
                bundle.putString("retailprice", StringUtils.formatTwoPlaceStr(mEgoodsBean.getContent().getGoods_info().getRetail_price()));
                bundle.putString("lineation_price", StringUtils.formatTwoPlaceStr(mEgoodsBean.getContent().getGoods_info().getLineation_price()));
                bundle.putString("in_price", StringUtils.formatTwoPlaceStr(mEgoodsBean.getContent().getGoods_info().getIn_price()));
                bundle.putString("stock", String.valueOf(mEgoodsBean.getContent().getGoods_info().getStock()));
                bundle.putString("category_id", String.valueOf(mEgoodsBean.getContent().getGoods_info().getCategory_info().getChild_category_id()));
                bundle.putString("category_info", mEgoodsBean.getContent().getGoods_info().getCategory_info().getParent_category_name() + "-" + mEgoodsBean.getContent().getGoods_info().getCategory_info().getChild_category_name());
                bundle.putStringArrayList("banner", (ArrayList<String>) mEgoodsBean.getContent().getGoods_info().getImages());
                // bannerDetailsList is declared as an ArrayList, so this cast always holds.
                bundle.putStringArrayList("detailsbanner", (ArrayList<String>) bannerDetailsList);

                AppManager.getInstance().jumpActivity(this, ElectNewProductsAct.class, bundle);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume, rather than once in initData, refreshes the screen after the
        // user returns from the edit screen.
        getDetailsOnlineRetailers();
    }

    public void getDetailsOnlineRetailers() {
        // Without a connection no request is made, and the views keep whatever they showed before.
        if (SystemUtil.isNetworkConnect(this)) {

            Map<String, Object> params = new HashMap<>();
            params.put("id", getIntent().getIntExtra("id", 0));
            // HttpResultFunc maps errors, TransformUtils.defaultSchedulers picks the threads, and
            // bindToLifecycle ties the subscription to the activity's lifecycle so callbacks stop
            // with it; ProgressSubscriber is given the web_loading text.
            RetrofitManager.createService(UserApiService.class)
                    .getEgoods(PreferencesUtils.getU_KEY(), params).onErrorResumeNext(new HttpResultFunc<>())
                    .compose(TransformUtils.defaultSchedulers())
                    .compose(bindToLifecycle())
                    .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<EgoodsBean>() {
                        @Override
                        public void onNext(EgoodsBean egoodsBean) {
                            // Only a response that interfaceState accepts for its status and
                            // message updates the screen; otherwise nothing here changes.
                            if (BaseApplication.getInstance().interfaceState(OnlineRetailersDetailsAct.this, egoodsBean.getStatus(), egoodsBean.getMsg())) {
                                mEgoodsBean = new EgoodsBean();
                                mEgoodsBean.setContent(egoodsBean.getContent());
                                // An empty image list leaves the thumbnail as it was. Otherwise
                                // the first entry is loaded only if it is non-empty, and it is not
                                // cached on disk, so each resume fetches it again.
                                if (egoodsBean.getContent().getGoods_info().getImages().size() > 0) {
                                    String pic = egoodsBean.getContent().getGoods_info().getImages().get(0);
                                    if (!StringUtils.isEmpty(pic)) {
                                        RequestOptions options = new RequestOptions()
                                                .placeholder(R.mipmap.commodity_error)
                                                .error(R.mipmap.commodity_error)
                                                .centerCrop()
                                                .diskCacheStrategy(DiskCacheStrategy.NONE);
                                        Glide.with(OnlineRetailersDetailsAct.this).load(pic).apply(options).into(ivGoods);
                                    }

                                }
                                tv_title.setText(egoodsBean.getContent().getGoods_info().getName());
                                tv_text1.setText(StringUtils.formatTwoPlaceStr(Double.valueOf(egoodsBean.getContent().getGoods_info().getIn_price())));
                                tv_text2.setText(StringUtils.formatTwoPlaceStr(Double.valueOf(egoodsBean.getContent().getGoods_info().getRetail_price())));
                                tv_text3.setText(egoodsBean.getContent().getGoods_info().getStock() + "");
                                // Only the lineation price gets the ¥ prefix; the other prices are
                                // shown as plain two-place numbers.
                                tv_text4.setText("¥" + StringUtils.formatTwoPlaceStr(Double.valueOf(egoodsBean.getContent().getGoods_info().getLineation_price())));
                                tv_text5.setText(egoodsBean.getContent().getGoods_info().getCategory_info().getParent_category_name() + "-" + egoodsBean.getContent().getGoods_info().getCategory_info().getChild_category_name());


                                // Cleared first so that a reload on resume replaces the previous
                                // images instead of adding to them.
                                bannerDetailsList.clear();
                                bannerDetailsList.addAll(StringUtils.getImgStr(egoodsBean.getContent().getGoods_info().getDetails()));

                                // Logs how many images were extracted; getImgStr runs a second
                                // time just for this count.
                                Log.e("TAG", "size===" + StringUtils.getImgStr(egoodsBean.getContent().getGoods_info().getDetails()).size());
                                setView();
                            }
                        }

                        // Empty handler: on failure the views keep their previous content and
                        // mEgoodsBean keeps its previous value.
                        @Override
                        public void onError(Throwable e) {
                        }
                    }, this, getString(R.string.web_loading), true));
        }
    }

    /**
     * 功能：设置商品详情界面
     */
    public void setView() {
        // Clearing first stops rows from piling up when each resume rebuilds the list.
        ll_imgView.removeAllViews();
        if (bannerDetailsList.size() > 0) {
            for (int i = 0; i < bannerDetailsList.size(); i++) {
                View discountInformation = View.inflate(this, R.layout.items_img_details, null);
                ImageView iv_img = (ImageView) discountInformation.findViewById(R.id.iv_img);
                ViewGroup.LayoutParams layoutParams = iv_img.getLayoutParams();
                // Each image row is as tall as the window is wide, for example 1080 pixels on a
                // 1080-wide window; the row width is left to the item layout.
                layoutParams.height = DensityUtil.getWindowWidth(this);
                iv_img.setLayoutParams(layoutParams);
                if (!bannerDetailsList.get(i).contains("http://") && !bannerDetailsList.get(i).contains("https://")) {
                    RequestOptions options = new RequestOptions()
                            .placeholder(R.mipmap.commodity_error)
                            .error(R.mipmap.commodity_error)
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.NONE);
                    Glide.with(this).load(Uri.fromFile(new File(bannerDetailsList.get(i)))).apply(options).into(iv_img);
                } else {
                    RequestOptions options = new RequestOptions()
                            .placeholder(R.mipmap.commodity_error)
                            .error(R.mipmap.commodity_error)
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.NONE);
                    Glide.with(this).load(bannerDetailsList.get(i)).apply(options).into(iv_img);
                }
                ll_imgView.addView(discountInformation);
            }
        }
    }

    /**
     * Required by BaseActivity; this screen does nothing when a Bluetooth connection is made.
     */
    @Override
    public void onConnected(BluetoothSocket socket, int taskType) {

    }
}
