/*
 * Shows a read-only preview of a product built from the launching intent's extras: title, prices,
 * stock, a top image carousel and a stack of detail images, plus freight text read from
 * preferences. initTitle stores the extras bundle, and both initViews and initData read from it,
 * so initTitle must run before them. initData fills the carousel through setPictureRotation. It
 * then inflates one square image row per detail picture and loads each one with Glide, from a web
 * URL or from a local file.
 */
package com.beltetor.petelves.android.ui.activity;

import android.bluetooth.BluetoothSocket;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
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
import com.beltetor.petelves.android.banner.ada.BrowseGoodsAdapter;
import com.beltetor.petelves.android.banner.layoutmanager.BannerLayout;
import com.beltetor.petelves.android.base.BaseActivity;
import com.beltetor.petelves.android.db.PreferencesUtils;
import com.beltetor.petelves.android.utils.AppManager;
import com.beltetor.petelves.android.utils.DensityUtil;
import com.beltetor.petelves.android.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BrowseGoodsAct extends BaseActivity {
    //bundle传递
    Bundle bundle;
    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;
    @BindView(R.id.tv_act_title)
    TextView tv_act_title;
    @BindView(R.id.recycler)
    BannerLayout recyclerBanner;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_oldprice)
    TextView tv_oldprice;
    @BindView(R.id.tv_stock)
    TextView tv_stock;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.ll_imgView)
    LinearLayout ll_imgView;


    private BrowseGoodsAdapter webBannerAdapter;

    private List<String> bannerList = new ArrayList<>();//顶部banner图
    private List<String> bannerDetailsList = new ArrayList<>();//详情图

    @Override
    protected int initRootView() {
        return R.layout.lay_browse_goods;
    }

    @Override
    protected void initTitle() {
        bundle = getIntent().getExtras();
        tv_act_title.setText("商品预览");
    }

    @Override
    protected void initViews() {
        ViewGroup.LayoutParams layoutParams = recyclerBanner.getLayoutParams();
        // Setting the height to the screen width makes the carousel square.
        layoutParams.height = DensityUtil.getWindowWidth(this);
        recyclerBanner.setLayoutParams(layoutParams);
        tv_oldprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//中间横线
        tv_title.setText(bundle.getString("title"));
        tv_price.setText(bundle.getString("retailprice"));
        // The short-circuit keeps parseDouble away from empty strings, but a non-numeric value
        // would still throw. "0" hides the old price, while "59.9" shows "¥59.9" struck through.
        if (StringUtils.isEmpty(bundle.getString("originalprice")) || Double.parseDouble(bundle.getString("originalprice")) <= 0) {
            tv_oldprice.setVisibility(View.GONE);
        } else {
            tv_oldprice.setText("¥" + bundle.getString("originalprice"));
        }
        tv_stock.setText("剩余: " + bundle.getString("stock"));

        // With a freight price of "10" the line shows that price followed by the freight text; an
        // empty price switches to the free-shipping wording followed by the same freight text.
        if (!StringUtils.isEmpty(PreferencesUtils.getFREIGHT_PRICE())) {
            tv_type.setText("运费   ¥" + PreferencesUtils.getFREIGHT_PRICE() + "   " + PreferencesUtils.getFREIGHT());
        } else {
            tv_type.setText("免运费  " + PreferencesUtils.getFREIGHT());
        }
    }

    @Override
    protected void initData() {
        // Clearing first keeps repeated calls from appending duplicates. Both "banner" and
        // "detailsbanner" must be present in the extras, since addAll cannot take a null list.
        bannerList.clear();
        bannerDetailsList.clear();
        bannerList.addAll(bundle.getStringArrayList("banner"));
        setPictureRotation();

        bannerDetailsList.addAll(bundle.getStringArrayList("detailsbanner"));
        if (bannerDetailsList.size() > 0) {
            // Old rows are removed before rebuilding; with an empty detail list the container
            // keeps whatever it already held.
            ll_imgView.removeAllViews();
            for (int i = 0; i < bannerDetailsList.size(); i++) {
                View discountInformation = View.inflate(this, R.layout.items_img_details, null);
                ImageView iv_img = discountInformation.findViewById(R.id.iv_img);
                ViewGroup.LayoutParams layoutParams = iv_img.getLayoutParams();
                // Each detail image is made as tall as the screen is wide.
                layoutParams.height = DensityUtil.getWindowWidth(this);
                iv_img.setLayoutParams(layoutParams);
                if (bannerDetailsList.get(i).contains("http://") || bannerDetailsList.get(i).contains("https://")) {
                    RequestOptions options = new RequestOptions()
                            .placeholder(R.mipmap.commodity_error)//加载中状态图
                            .error(R.mipmap.commodity_error)//加载失败状态图
                            .centerCrop()//居中裁剪
                            .diskCacheStrategy(DiskCacheStrategy.NONE);//不缓存图片
                    Glide.with(this)
                            .load(bannerDetailsList.get(i))
                            .apply(options)
                            .into(iv_img);
                } else {
                    RequestOptions options = new RequestOptions()
                            .placeholder(R.mipmap.commodity_error)//加载中状态图
                            .error(R.mipmap.commodity_error)//加载失败状态图
                            .centerCrop()//居中裁剪
                            .diskCacheStrategy(DiskCacheStrategy.NONE);//不缓存图片
                    Glide.with(this)
                            .load(Uri.fromFile(new File(bannerDetailsList.get(i))))
                            .apply(options)
                            .into(iv_img);
                }
                ll_imgView.addView(discountInformation);
            }
        }

    }

    //设置顶部banner轮播图
    public void setPictureRotation() {
        // An empty list leaves the carousel untouched. The adapter is built once with bannerList;
        // later calls only notify it to redraw.
        if (bannerList.size() > 0) {
            if (webBannerAdapter == null) {
                webBannerAdapter = new BrowseGoodsAdapter(this, DensityUtil.getWindowWidth(this), bannerList);
                recyclerBanner.setAdapter(webBannerAdapter);
            } else {
                webBannerAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.iv_backBtn})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_backBtn:
                AppManager.getInstance().finishActivity(BrowseGoodsAct.class);
                break;
        }
    }

    /**
     * No Bluetooth task is run from this screen.
     */
    @Override
    public void onConnected(BluetoothSocket socket, int taskType) {

    }
}
