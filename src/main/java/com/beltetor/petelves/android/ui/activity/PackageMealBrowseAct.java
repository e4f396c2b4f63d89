/*
 * Shows a read-only preview of a package deal from the values in the launching Intent's extras:
 * title, prices, freight, a banner carousel, one row per contained item, and a countdown to an end
 * time. initTitle stores the extras in bundle, and initViews, initData and getTime then read from
 * it, so they depend on initTitle having run first. initData builds the banner list and passes it
 * to setPictureRotation. It then inflates the item rows and starts a CountdownManager hook that
 * ticks the timer view while the activity is not finishing.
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
import com.beltetor.petelves.android.ui.entity.EgoodsListBean;
import com.beltetor.petelves.android.utils.AbsCountdownHook;
import com.beltetor.petelves.android.utils.AppManager;
import com.beltetor.petelves.android.utils.CountDownDefault;
import com.beltetor.petelves.android.utils.CountdownManager;
import com.beltetor.petelves.android.utils.DensityUtil;
import com.beltetor.petelves.android.utils.StringUtils;
import com.beltetor.petelves.android.views.TextViewTimer;
import com.beltetor.petelves.android.views.TimeViewListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 *套餐预览界面
 */
public class PackageMealBrowseAct extends BaseActivity{

    /**
     * Extras of the launching Intent, assigned in initTitle; every later read of title, prices,
     * images, list and end time goes through it.
     */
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
    @BindView(R.id.ll_imgView)
    LinearLayout ll_imgView;
    @BindView(R.id.tv_price1)
    TextView tv_price1;
    @BindView(R.id.tv_price2)
    TextView tv_price2;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tvFlashTime)
    TextViewTimer tvFlashTime;
    /**
     * Countdown hook handed to CountdownManager; it supplies the timer view and the remaining
     * seconds computed by getTime.
     */
    private AbsCountdownHook mFlashHook;
    /**
     * Image paths for the carousel: the cover path first, then every entry of the "banner" extra.
     */
    private List<String> bannerList=new ArrayList<>();
    private BrowseGoodsAdapter webBannerAdapter;//轮播图适配器

    /**
     * Items of the package, taken from the serializable "list" extra and rendered as rows in
     * ll_imgView.
     */
    private List<EgoodsListBean.ContentBean.GoodsInfoBean> mList=new ArrayList<>();

    @Override
    public void onConnected(BluetoothSocket socket, int taskType) {

    }

    @Override
    protected int initRootView() {
        return R.layout.lay_package_meal_browse;
    }

    @Override
    protected void initTitle() {
        // Read here rather than in initViews or initData because both of those use bundle right
        // away.
        bundle = getIntent().getExtras();
        tv_act_title.setText("商品预览");
    }

    @Override
    protected void initViews() {
        // Setting the carousel height to the window width makes it roughly square, e.g. a width of
        // 1080 gives a height of 1080.
        ViewGroup.LayoutParams layoutParams = recyclerBanner.getLayoutParams();
        layoutParams.height = DensityUtil.getWindowWidth(this);
        recyclerBanner.setLayoutParams(layoutParams);
        tv_oldprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间横线
        String title="                     "+bundle.getString("title");
        tv_title.setText(title);
        tv_price.setText(bundle.getString("price"));
        tv_price1.setText( bundle.getString("price"));
        tv_price2.setText(bundle.getString("price"));
        // The struck-through old price shows only when "oliprice" is non-empty and parses above
        // zero, e.g. "59.9" shows "¥59.9", while "0" or an empty value hides the view entirely.
        if (!StringUtils.isEmpty(bundle.getString("oliprice"))&&!(Double.parseDouble(bundle.getString("oliprice"))<=0)){
            tv_oldprice.setText("¥"+bundle.getString("oliprice"));
        }else {
            tv_oldprice.setVisibility(View.GONE);
        }
        // With a stored freight price the label shows that price followed by the freight text;
        // without one it shows the free-shipping label followed by the freight text.
        if (!StringUtils.isEmpty(PreferencesUtils.getFREIGHT_PRICE())){
            tv_type.setText("运费"+ "   ¥"+PreferencesUtils.getFREIGHT_PRICE()+"   "+PreferencesUtils.getFREIGHT());
        }else {
            tv_type.setText("免运费  "+ PreferencesUtils.getFREIGHT());
        }
    }

    @Override
    protected void initData() {
        // Clearing first keeps the cover at index 0 and stops entries piling up if initData runs
        // again.
        bannerList.clear();
        bannerList.add(bundle.getString("path"));
        bannerList.addAll(bundle.getStringArrayList("banner"));  //轮播图
        // Called only after bannerList is filled, because the adapter is created from this same
        // list instance.
        setPictureRotation();
        // The "list" extra must hold a List of GoodsInfoBean; the unchecked cast is not verified
        // until elements are read.
        mList.addAll((List<EgoodsListBean.ContentBean.GoodsInfoBean>) bundle.getSerializable("list"));
        if (mList.size()>0){
            // Removes any previous rows so that each item appears once.
            ll_imgView.removeAllViews();
            for (int i=0;i<mList.size();i++){
                View discountInformation = View.inflate(this, R.layout.items_package_meal, null);
                ImageView iv_img = (ImageView) discountInformation.findViewById(R.id.iv_img);
                TextView tv_title = (TextView) discountInformation.findViewById(R.id.tv_title);
                TextView tv_text1 = (TextView) discountInformation.findViewById(R.id.tv_text1);
                TextView tv_text2 = (TextView) discountInformation.findViewById(R.id.tv_text2);
                ViewGroup.LayoutParams layoutParams = iv_img.getLayoutParams();
                // Thumbnails are square at one fifth of the window width, e.g. 1080 gives 216 by
                // 216.
                layoutParams.height = DensityUtil.getWindowWidth(this)/5;
                layoutParams.width = DensityUtil.getWindowWidth(this)/5;
                iv_img.setLayoutParams(layoutParams);
                if(mList.get(i).getPic().contains("http://")|| mList.get(i).getPic().contains("https://")){
                    RequestOptions options = new RequestOptions()
                            .placeholder(R.mipmap.commodity_error)
                            .error(R.mipmap.commodity_error)
                            .centerCrop()
                            .diskCacheStrategy( DiskCacheStrategy.NONE );
                    Glide.with(this).load(mList.get(i).getPic()).apply(options).into(iv_img);
                }else {
                    RequestOptions options = new RequestOptions()
                            .placeholder(R.mipmap.commodity_error)
                            .error(R.mipmap.commodity_error)
                            .centerCrop()
                            .diskCacheStrategy( DiskCacheStrategy.NONE );
                    Glide.with(this).load(Uri.fromFile(new File(mList.get(i).getPic()))).apply(options).into(iv_img);
                }
                tv_title.setText(mList.get(i).getName());
                // Current and struck-through line prices are parsed as doubles and formatted to
                // two places, e.g. "12.5" shows "¥12.50".
                tv_text1.setText("¥"+StringUtils.formatTwoPlaceStr(Double.valueOf(mList.get(i).getPrice())));
                tv_text2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间横线
                tv_text2.setText("¥"+StringUtils.formatTwoPlaceStr(Double.valueOf(mList.get(i).getLineation_price())));
                ll_imgView.addView(discountInformation);
            }
        }
        // The hook starts from the seconds left until the "time" extra; doTimeOver does nothing,
        // so reaching zero triggers no action here.
        mFlashHook = new AbsCountdownHook(getTime()) {
            @Override
            public TextViewTimer getCountdownView() {
                return tvFlashTime;
            }
            @Override
            public boolean isViewActive() {
                // Returning false once the activity is finishing tells the manager to stop
                // updating a view that is going away.
                return !PackageMealBrowseAct.this.isFinishing();
            }
            @Override
            public void doTimeOver() {
            }
        };
        // The listener is attached before start so the first tick already has a listener to use.
        TimeViewListener timeViewListener = new CountDownDefault();
        tvFlashTime.setListener(timeViewListener);
        // The hook is registered under a fixed key, so a later start with the same key on
        // CountdownManager meets this entry.
        CountdownManager.getInstance().start("haha", mFlashHook);
    }

    /**
     * 轮播
     */
    public void setPictureRotation() {
        // An empty list sets no adapter. The first non-empty call creates the adapter, sized to
        // the window width, and later calls only refresh it with the mutated list.
        if (bannerList.size()>0){
            if (webBannerAdapter == null) {
                webBannerAdapter = new BrowseGoodsAdapter(this, DensityUtil.getWindowWidth(this), bannerList);
                recyclerBanner.setAdapter(webBannerAdapter);
            } else {
                webBannerAdapter.notifyDataSetChanged();
            }
        }
    }
    /**
     * Returns the whole seconds from now until the "time" extra, parsed as "yyyy-MM-dd HH:mm:ss"
     * in the default time zone.
     */
    public int getTime(){
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
        int flashTime = 0;
        try {
            long nowTime = System.currentTimeMillis();//获取当前时间
            Date overTime = df.parse(bundle.getString("time"));//截止时间
            // Integer division truncates, e.g. 90500 ms remaining gives 90; an end time already
            // past gives a negative count.
            long diff = (overTime.getTime() - nowTime)/1000;
            flashTime = (int) diff;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flashTime;
    }
    @Override
    protected void initListener() {

    }

    @Override
    @OnClick({R.id.iv_backBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_backBtn:
                // Closing goes through AppManager by class rather than calling finish directly.
                AppManager.getInstance().finishActivity(PackageMealBrowseAct.class);
                break;
            default:
                break;
        }
    }
}
