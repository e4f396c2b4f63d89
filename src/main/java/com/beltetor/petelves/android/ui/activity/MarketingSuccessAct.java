/*
 * Shows the screen after a coupon (form 1), group-buy (form 2) or combo-package (form 3) offer is
 * created, and lets the user create another, send group SMS, or share. Layout and text come from
 * the int extra "form" in initViews, while the coupon fields are read from the extras Bundle that
 * initTitle stores in bundle. Sharing to WeChat fills a hidden layout, ll_saveImgview or
 * ll_saveImgview2. After three seconds a posted task captures that layout to a file and passes the
 * path or the product data to ShareUtils. The click and save paths read bundle, so they rely on
 * initTitle having run first.
 */
package com.beltetor.petelves.android.ui.activity;

import android.Manifest;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.base.BaseActivity;
import com.beltetor.petelves.android.db.PreferencesUtils;
import com.beltetor.petelves.android.dialog.DialogUtils;
import com.beltetor.petelves.android.dialog.ShareDialog;
import com.beltetor.petelves.android.http.rx.RxPermission;
import com.beltetor.petelves.android.share.ShareUtils;
import com.beltetor.petelves.android.ui.entity.ShareGoodsBean;
import com.beltetor.petelves.android.ui.widget.LoadingDialog;
import com.beltetor.petelves.android.utils.AppManager;
import com.beltetor.petelves.android.utils.DateUtilsl;
import com.beltetor.petelves.android.utils.DensityUtil;
import com.beltetor.petelves.android.utils.GlideRoundTransUtils;
import com.beltetor.petelves.android.utils.ScreenshotUtil;
import com.beltetor.petelves.android.utils.StringUtils;
import com.beltetor.petelves.android.views.RoundImageView;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

public class MarketingSuccessAct extends BaseActivity {
    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;
    @BindView(R.id.tv_act_title)
    TextView tv_act_title;
    @BindView(R.id.tv_btn1)
    TextView tv_btn1;
    @BindView(R.id.tv_btn2)
    TextView tv_btn2;
    @BindView(R.id.tv_btn3)
    TextView tv_btn3;
    @BindView(R.id.tv_texttext1)
    TextView tv_texttext1;
    @BindView(R.id.tv_texttext2)
    TextView tv_texttext2;
    @BindView(R.id.ll_saveImgview)
    LinearLayout ll_saveImgview;
    @BindView(R.id.tv_tv1)
    TextView tv_tv1;
    @BindView(R.id.tv_tv2)
    TextView tv_tv2;
    @BindView(R.id.tv_tv3)
    TextView tv_tv3;
    @BindView(R.id.riv_logo)
    RoundImageView riv_logo;
    @BindView(R.id.tv_shopname)
    TextView tv_shopname;
    @BindView(R.id.ll_view1)
    LinearLayout ll_view1;
    @BindView(R.id.ll_view2)
    LinearLayout ll_view2;
    @BindView(R.id.ll_view3)
    LinearLayout ll_view3;
    @BindView(R.id.tv_text1)
    TextView tv_text1;
    @BindView(R.id.tv_text2)
    TextView tv_text2;
    @BindView(R.id.tv_text3)
    TextView tv_text3;
    @BindView(R.id.tv_text4)
    TextView tv_text4;
    @BindView(R.id.fl_v1)
    FrameLayout fl_v1;
    @BindView(R.id.iv_v2)
    ImageView iv_v2;
    @BindView(R.id.ll_saveImgview2)
    LinearLayout ll_saveImgview2;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.iv_logo)
    ImageView iv_logo;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_img)
    ImageView iv_img;
    @BindView(R.id.tv_price1)
    TextView tv_price1;
    @BindView(R.id.tv_price2)
    TextView tv_price2;
    //1优惠券 2拼团 3组合套餐
    private String imgPath = "";
    /**
     * The launching intent's extras, kept so coupon fields such as name, method, discount, full,
     * reduce, now_reduce_money, id and bind_type can be read later in click handlers and
     * saveCouponIMG.
     */
    Bundle bundle;
    /**
     * Filled only for forms 2 and 3 from the "list" extra; saveGoodsIMG and its delayed task read
     * only element 0.
     */
    private List<ShareGoodsBean> mList = new ArrayList<>();

    @Override
    protected int initRootView() {
        return R.layout.lay_marketing_success;
    }

    @Override
    protected void initTitle() {
        bundle = getIntent().getExtras();
        tv_act_title.setText("创建成功");
    }

    @Override
    protected void initViews() {
        // A missing "form" extra reads as 0, which matches no case, so the default layout text and
        // tv_btn2 visibility are left as they are and mList stays empty.
        switch (getIntent().getIntExtra("form", 0)) {
            case 1:
                tv_btn2.setVisibility(View.VISIBLE);
                tv_texttext1.setText("优惠券已上架");
                tv_texttext2.setText("优惠券活动已生成，赶快分享收钱啦～");
                break;
            case 2:
                tv_btn2.setVisibility(View.GONE);
                tv_texttext1.setText("拼团已上架");
                tv_texttext2.setText("拼团已上架，赶快分享收钱啦～");
                // addAll throws NullPointerException when "list" is absent, so form 2 needs that
                // extra to be a serialized ArrayList of ShareGoodsBean.
                mList.addAll((ArrayList<ShareGoodsBean>) getIntent().getSerializableExtra("list"));
                break;
            case 3:
                tv_btn2.setVisibility(View.GONE);
                tv_texttext1.setText("组合套餐已上架");
                tv_texttext2.setText("组合套餐已上架，赶快分享收钱啦～");
                mList.addAll((ArrayList<ShareGoodsBean>) getIntent().getSerializableExtra("list"));
                break;

        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    /**
     * Overrides a supertype Bluetooth callback; this screen does no work with the socket.
     */
    @Override
    public void onConnected(BluetoothSocket socket, int taskType) {

    }

    @Override
    @OnClick({R.id.tv_btn1, R.id.tv_btn2, R.id.tv_btn3, R.id.iv_backBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_backBtn:
                // Closes this screen through AppManager rather than finish(), matching how the
                // other branches close it.
                AppManager.getInstance().finishActivity(MarketingSuccessAct.class);
                break;
            case R.id.tv_btn1:
                // Each form opens its own creation screen with "type" false; the coupon form also
                // passes a "title". An analytics event is then logged through getBuryingPoint.
                Bundle mBundle = new Bundle();
                switch (getIntent().getIntExtra("form", 0)) {
                    case 1:
                        mBundle.putString("title", "新增优惠券");
                        mBundle.putBoolean("type", false);
                        AppManager.getInstance().jumpActivity(this, AddOrModifyCouponAct.class, mBundle);
                        getBuryingPoint("营销-新增优惠券");
                        break;
                    case 2:
                        mBundle.putBoolean("type", false);
                        AppManager.getInstance().jumpActivity(this, AddAssembleAct.class, mBundle);
                        getBuryingPoint("拼团-新增拼团");
                        break;
                    case 3:
                        mBundle.putBoolean("type", false);
                        AppManager.getInstance().jumpActivity(this, AddPackageMealAct.class, mBundle);
                        getBuryingPoint("组合套餐-新增组合套餐");
                        break;
                }
                // Runs for every form, including one with no matching case, so this screen closes
                // even when nothing was opened.
                AppManager.getInstance().finishActivity(MarketingSuccessAct.class);
                break;
            case R.id.tv_btn2:
                // Only reachable for form 1, since initViews shows tv_btn2 only there; it turns
                // the coupon's amounts into a short "type" label for GroupSMSAct.
                Bundle b = new Bundle();
                b.putString("time", bundle.getString("time"));
                // Switching on a String throws NullPointerException if "method" is missing, so a
                // coupon must carry it; an unmatched method sends only "time".
                switch (bundle.getString("method")) {
                    case "折扣券":
                        // Parsing needs a numeric string; for example "8.5" is parsed to 8.5,
                        // formatted by StringUtils.formatStr, and the result is suffixed with the
                        // discount character. A null or non-numeric value throws here.
                        b.putString("type", StringUtils.formatStr(Double.parseDouble(bundle.getString("discount"))) + "折");
                        break;
                    case "满减券":
                        b.putString("type", "满" + StringUtils.formatStr(Double.parseDouble(bundle.getString("full"))) + "减" + StringUtils.formatStr(Double.parseDouble(bundle.getString("reduce"))));
                        break;
                    case "立减券":
                        b.putString("type", "折" + StringUtils.formatStr(Double.parseDouble(bundle.getString("now_reduce_money"))));

                        break;
                }
                AppManager.getInstance().jumpActivity(this, GroupSMSAct.class, b);
                break;
            case R.id.tv_btn3:
                // The dialog reports the chosen target by its display name; only the two WeChat
                // names below are handled, and any other choice does nothing.
                DialogUtils.getInstance().showShareDialog(this, 2, new ShareDialog.ShareDialogListener() {
                    @Override
                    public void onItemClick(String name) {
                        switch (name) {
                            case "微信":
                                switch (getIntent().getIntExtra("form", 0)) {
                                    case 1://保存优惠券图片
                                        // Rendering starts only when RxPermission.isGetPermission
                                        // returns true for both storage permissions, because the
                                        // capture writes a file; otherwise the click has no
                                        // effect.
                                        if (RxPermission.isGetPermission(MarketingSuccessAct.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                            // The hidden coupon layout is made visible so it has a
                                            // size and content when the delayed task draws it into
                                            // a bitmap.
                                            ll_saveImgview.setVisibility(View.VISIBLE);
                                            imgPath = "";
                                            saveCouponIMG();
                                        }
                                        break;
                                    case 2://保存商品图片
                                    case 3://保存组合套餐图片
                                        if (RxPermission.isGetPermission(MarketingSuccessAct.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                            ll_saveImgview2.setVisibility(View.VISIBLE);
                                            imgPath = "";
                                            saveGoodsIMG();
                                        }
                                        break;
                                }
                                break;
                            case "微信朋友圈":
                                switch (getIntent().getIntExtra("form", 0)) {
                                    case 1://分享优惠券
                                        // Forwards the coupon extras one by one to ShareCouponAct,
                                        // using the same keys, so that screen reads them exactly
                                        // as this one does.
                                        Bundle b = new Bundle();
                                        b.putInt("id", bundle.getInt("id"));
                                        b.putString("name", bundle.getString("name"));
                                        b.putString("method", bundle.getString("method"));
                                        b.putInt("bind_type", bundle.getInt("bind_type"));
                                        b.putString("discount", bundle.getString("discount"));
                                        b.putString("full", bundle.getString("full"));
                                        b.putString("reduce", bundle.getString("reduce"));
                                        b.putString("now_reduce_money", bundle.getString("now_reduce_money"));
                                        b.putString("operate_type", bundle.getString("operate_type"));
                                        AppManager.getInstance().jumpActivity(MarketingSuccessAct.this, ShareCouponAct.class, b);
                                        break;
                                    case 2://分享拼团商品
                                        Intent intent = new Intent(MarketingSuccessAct.this, ShareGoodsItemAct.class);
                                        // Re-reads "list" from the intent instead of using mList,
                                        // and "type" 2 or 3 tells ShareGoodsItemAct which kind of
                                        // offer it is showing.
                                        intent.putExtra("list", (ArrayList<ShareGoodsBean>) getIntent().getSerializableExtra("list"));
                                        intent.putExtra("type", 2);
                                        intent.putExtra("operate_type", bundle.getString("operate_type"));
                                        startActivity(intent);
                                        break;
                                    case 3://分享组合套餐
                                        Intent intent1 = new Intent(MarketingSuccessAct.this, ShareGoodsItemAct.class);
                                        intent1.putExtra("list", (ArrayList<ShareGoodsBean>) getIntent().getSerializableExtra("list"));
                                        intent1.putExtra("type", 3);
                                        intent1.putExtra("operate_type", bundle.getString("operate_type"));
                                        startActivity(intent1);
                                        break;
                                }
                                break;
                        }

                    }
                });

                break;
        }

    }


    /**
     * 保存优惠券图片
     */
    public void saveCouponIMG() {
        // The loading dialog stays up until the delayed capture task closes it, about three
        // seconds later.
        LoadingDialog.showLoading();
        tv_tv1.setText(bundle.getString("name"));
        tv_tv2.setText(bundle.getString("method"));
        // Exactly one of the three amount rows is shown per coupon method; an unknown method
        // leaves their visibility unchanged. A null method throws, as in onClick.
        switch (bundle.getString("method")) {
            case "折扣券":
                ll_view1.setVisibility(View.VISIBLE);
                ll_view2.setVisibility(View.GONE);
                ll_view3.setVisibility(View.GONE);
                // The discount is shown as stored, while full, reduce and now_reduce_money are
                // parsed and formatted, and only when non-empty.
                tv_text1.setText(bundle.getString("discount"));
                break;
            case "满减券":
                ll_view1.setVisibility(View.GONE);
                ll_view2.setVisibility(View.VISIBLE);
                ll_view3.setVisibility(View.GONE);
                if (!StringUtils.isEmpty(bundle.getString("full"))) {
                    tv_text2.setText(StringUtils.formatStr(Double.valueOf(Double.parseDouble(bundle.getString("full")))));
                }
                if (!StringUtils.isEmpty(bundle.getString("reduce"))) {
                    tv_text3.setText(StringUtils.formatStr(Double.valueOf(Double.parseDouble(bundle.getString("reduce")))));

                }
                break;
            case "立减券":
                ll_view1.setVisibility(View.GONE);
                ll_view2.setVisibility(View.GONE);
                ll_view3.setVisibility(View.VISIBLE);
                if (!StringUtils.isEmpty(bundle.getString("now_reduce_money"))) {
                    tv_text4.setText(StringUtils.formatStr(Double.valueOf(Double.parseDouble(bundle.getString("now_reduce_money")))));
                }

                break;
        }
        // Bundle.getInt returns 0 for a missing key, so a coupon without "bind_type" is labelled
        // as restricted to specific goods.
        switch (bundle.getInt("bind_type")) {
            case 0:
                tv_tv3.setText("限定商品");
                break;
            case 1:
                tv_tv3.setText("限定分类");
                break;
            case 2:
                tv_tv3.setText("全部商品");
                break;
        }

        GlideRoundTransUtils.loadImg(this, R.mipmap.user_logo, riv_logo, PreferencesUtils.getU_IMAGES());
        // String concatenation prints "null" if the stored business name is null.
        tv_shopname.setText(PreferencesUtils.getU_BUSINESS_NAME() + "送你一张活动券，长按或扫描领取哦～");

        // Handler() binds to the current thread's looper, here the main thread, so run() can touch
        // views. The three-second delay gives the filled views and the Glide-loaded logo time to
        // render before the capture.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {//这里开启开始截图
                // Captures the coupon layout itself, not the whole screen, and saves it under a
                // name built from DateUtilsl.getTime().
                Bitmap bitmap = ScreenshotUtil.getCacheBitmapFromView(ll_saveImgview);
                imgPath = ScreenshotUtil.saveBitmapToSdCard(MarketingSuccessAct.this, bitmap, DateUtilsl.getTime());
                if (!StringUtils.isEmpty(imgPath)) {
                    // The id is stored as an int, as the share flow reads it.
                    ShareUtils.shareSmallProgram(MarketingSuccessAct.this, SHARE_MEDIA.WEIXIN, imgPath, "/pages/couponReceive?id=" + bundle.getInt("id"), bundle.getString("name"));

                }

                LoadingDialog.closeDialog();
            }
        }, 3000);
    }

    /**
     * 保存商品图片
     */
    public void saveGoodsIMG() {
        LoadingDialog.showLoading();
        try {
            // The product image height is derived from the window width; for example, a 1080-pixel
            // width gives 1080 / 1.2 = 900, truncated to int.
            ViewGroup.LayoutParams linearParams = iv_img.getLayoutParams(); //取控件iv_img当前的布局参数
            linearParams.height = (int) (DensityUtil.getWindowWidth(this) / 1.2);// 控件的高设为屏幕宽度除以1.2
            iv_img.setLayoutParams(linearParams); //使设置好的布局参数应用到控件iv_img
            GlideRoundTransUtils.circularImg(this, R.mipmap.user_logo, iv_logo, PreferencesUtils.getU_IMAGES());
            tv_name.setText(StringUtils.isStringNull(PreferencesUtils.getU_BUSINESS_NAME()));
            // Sets the strike-through flag on the list-price paint, so the original price shows
            // crossed out.
            tv_price2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            if (getIntent().getIntExtra("form", 0) == 1) {
                String pic = mList.get(0).getImg();
                GlideRoundTransUtils.loadImg(this, R.mipmap.commodity_error, iv_img, pic);
                tv_type.setVisibility(View.GONE);
                tv_title.setText(mList.get(0).getName());

            } else if (getIntent().getIntExtra("form", 0) == 2) {
                String pic = mList.get(0).getImg();
                GlideRoundTransUtils.loadImg(this, R.mipmap.commodity_error, iv_img, pic);
                tv_type.setVisibility(View.VISIBLE);
                tv_type.setText(mList.get(0).getNum() + "人成团");
                // Leading spaces are added only in the branches where tv_type is visible, so the
                // title starts after that label.
                tv_title.setText("                     " + mList.get(0).getName());

            } else if (getIntent().getIntExtra("form", 0) == 3) {
                tv_type.setVisibility(View.VISIBLE);
                tv_type.setText("组合优惠");
                tv_title.setText("                     " + mList.get(0).getName());
                // Form 3 uses a fixed drawable instead of loading the first item's image.
                iv_img.setImageResource(R.mipmap.zh_bg_img);
            }
            // An empty mList, or a null or non-numeric lineation price, throws inside this try.
            // The catch only hides tv_price2, so any setup after the failing line is skipped.
            tv_price1.setText(mList.get(0).getPrice());
            // The crossed-out price appears only when it parses above zero; for example "25.5"
            // shows "¥25.5", while "0" hides the view.
            if (Double.parseDouble(mList.get(0).getLineation_price()) > 0) {
                tv_price2.setText("\u00A5" + mList.get(0).getLineation_price());
            } else {
                tv_price2.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            tv_price2.setVisibility(View.GONE);
        }
        // Same delayed-capture pattern as the coupon case, but it draws ll_saveImgview2 and again
        // reads mList.get(0) on the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {//这里开启开始截图
                Bitmap bitmap = ScreenshotUtil.getCacheBitmapFromView(ll_saveImgview2);
                imgPath = ScreenshotUtil.saveBitmapToSdCard(MarketingSuccessAct.this, bitmap, DateUtilsl.getTime());
                // For form 1 the task only restores the type label and title and shares nothing.
                if (getIntent().getIntExtra("form", 0) == 1) {
                    tv_type.setVisibility(View.GONE);
                    tv_title.setText(mList.get(0).getName());

                } else if (getIntent().getIntExtra("form", 0) == 2) {
                    if (!StringUtils.isEmpty(imgPath)) {
                        // The saved path only gates the share; the cover passed is the first
                        // item's image URL, with the group-buy detail page and item id.
                        ShareUtils.shareSmallProgram(MarketingSuccessAct.this, SHARE_MEDIA.WEIXIN, mList.get(0).getImg(), "/pages/spellDetail?id=" + mList.get(0).getId(), mList.get(0).getName());
                    }

                } else if (getIntent().getIntExtra("form", 0) == 3) {
                    if (!StringUtils.isEmpty(imgPath)) {
                        // Same as the group-buy case, but it points at the package detail page for
                        // the first item's id.
                        ShareUtils.shareSmallProgram(MarketingSuccessAct.this, SHARE_MEDIA.WEIXIN, mList.get(0).getImg(), "/pages/packageDetail?id=" + mList.get(0).getId(), mList.get(0).getName());
                    }

                }
                // Closes the loading dialog opened at the start of saveGoodsIMG on every path
                // through the task, whether or not anything was shared.
                LoadingDialog.closeDialog();
            }
        }, 3000);
    }

}
