/*
 * Shows a read-only product preview built entirely from the launching intent's extras. initTitle
 * must run first because it stores the extras in bundle, which initViews and initData then read.
 * initViews fills in the title, the price fields and the group-size text. initData copies the
 * "banner" list into the top banner and adds one screen-width image row per "detailsbanner" entry.
 * Each detail entry is loaded either as a local file or as a web address.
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
import com.beltetor.petelves.android.utils.AppManager;
import com.beltetor.petelves.android.utils.DensityUtil;
import com.beltetor.petelves.android.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * @类描述： 商品预览
 */

public class AssemblePreviewAct extends BaseActivity {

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
    @BindView(R.id.ll_imgView)
    LinearLayout ll_imgView;
    @BindView(R.id.tv_price1)
    TextView tv_price1;
    @BindView(R.id.tv_price2)
    TextView tv_price2;
    @BindView(R.id.tv_text)
    TextView tv_text;
    Bundle bundle;
    private List<String> bannerList = new ArrayList<>();
    private List<String> bannerDetailsList = new ArrayList<>();
    private BrowseGoodsAdapter webBannerAdapter;


    @Override
    protected int initRootView() {
        return R.layout.lay_assemble_preview;
    }

    @Override
    protected void initTitle() {
        // Every later read of title, price, oliprice, num and both image lists comes from this
        // Bundle, so it must be set before initViews or initData runs.
        bundle = getIntent().getExtras();
        tv_act_title.setText("商品预览");
    }

    @Override
    protected void initViews() {
        ViewGroup.LayoutParams layoutParams = recyclerBanner.getLayoutParams();
        // The banner's height is made equal to the screen width, so each slide takes a square area
        // across the screen.
        layoutParams.height = DensityUtil.getWindowWidth(this);
        recyclerBanner.setLayoutParams(layoutParams);

        tv_oldprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线

        tv_title.setText(bundle.getString("title"));
        tv_price.setText(bundle.getString("price"));
        tv_price1.setText(bundle.getString("price"));
        tv_price2.setText(bundle.getString("price"));

        // The emptiness check comes first, so parseDouble only sees a non-empty value. For
        // example, "0" parses to 0.0 and hides the old price, while "59.9" is shown as "¥59.9"
        // with a strike-through.
        if (StringUtils.isEmpty(bundle.getString("oliprice")) || Double.parseDouble(bundle.getString("oliprice")) <= 0.00) {
            tv_oldprice.setVisibility(View.GONE);
        } else {
            tv_oldprice.setText("¥" + bundle.getString("oliprice"));
        }

        // For example, a num of "3" becomes "3 人成团". When num is empty, tv_text keeps whatever
        // text the layout gave it.
        if (!StringUtils.isEmpty(bundle.getString("num"))) {
            tv_text.setText(bundle.getString("num") + " 人成团");
        }
    }

    @Override
    protected void initData() {
        bannerList.clear();
        bannerDetailsList.clear();

        // The intent must carry a "banner" string list, because addAll on a null list throws a
        // NullPointerException. The list is filled before setPictureRotation, so the adapter
        // receives the images.
        bannerList.addAll(bundle.getStringArrayList("banner"));
        setPictureRotation();

        bannerDetailsList.addAll(bundle.getStringArrayList("detailsbanner"));
        if (bannerDetailsList.size() > 0) {
            // Clearing the container first means a repeated initData replaces the image rows
            // instead of adding a second copy.
            ll_imgView.removeAllViews();
            for (int i = 0; i < bannerDetailsList.size(); i++) {
                View discountInformation = View.inflate(this, R.layout.items_img_details, null);
                ImageView iv_img = (ImageView) discountInformation.findViewById(R.id.iv_img);

                ViewGroup.LayoutParams layoutParams = iv_img.getLayoutParams();
                // Each detail image is given a height equal to the screen width, matching the
                // banner.
                layoutParams.height = DensityUtil.getWindowWidth(this);
                iv_img.setLayoutParams(layoutParams);

                if (!bannerDetailsList.get(i).contains("http://") && !bannerDetailsList.get(i).contains("https://")) {
                    RequestOptions options = new RequestOptions()
                            .placeholder(R.mipmap.commodity_error)
                            .error(R.mipmap.commodity_error)
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.NONE);

                    Glide.with(this)
                            .load(Uri.fromFile(new File(bannerDetailsList.get(i))))
                            .apply(options)
                            .into(iv_img);
                } else {
                    RequestOptions options = new RequestOptions()
                            .placeholder(R.mipmap.commodity_error)
                            .error(R.mipmap.commodity_error)
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.NONE);

                    Glide.with(this)
                            .load(bannerDetailsList.get(i))
                            .apply(options)
                            .into(iv_img);
                }
                // The inflated row, not just the ImageView, is added, so the row's own layout
                // wraps each image.
                ll_imgView.addView(discountInformation);
            }
        }
    }

    /**
     * The adapter is built once, around bannerList and the screen width. Later calls only notify
     * it that the shared list changed. With an empty list, nothing is attached.
     */
    public void setPictureRotation() {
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
                // The back button closes this screen through AppManager rather than calling finish
                // directly.
                AppManager.getInstance().finishActivity(AssemblePreviewAct.class);
                break;
        }
    }

    @Override
    public void onConnected(BluetoothSocket socket, int taskType) {

    }
}
