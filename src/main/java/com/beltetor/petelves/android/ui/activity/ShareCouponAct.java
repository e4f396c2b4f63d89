/*
 * Shows a shareable coupon card built from the launching intent's extras, fetches a QR code image
 * for it from the server, and lets the user save the card as an image and then open an external
 * chat app. initTitle reads the extras into bundle, which initViews and getAppletQRCode then read,
 * so initTitle must run before them. initViews picks one of three coupon layouts from the "method"
 * extra and fills in the texts, while initData starts the QR request whose result lands in
 * riv_code. The action button captures ll_saveImgview to an image file, records its path in
 * imgPath and offers to launch the chat app; the back button clears a cache folder and finishes
 * the activity.
 */
package com.beltetor.petelves.android.ui.activity;

import android.Manifest;
import android.bluetooth.BluetoothSocket;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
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
import com.beltetor.petelves.android.http.RetrofitManager;
import com.beltetor.petelves.android.http.SubscriberOnNextListener;
import com.beltetor.petelves.android.http.api.UserApiService;
import com.beltetor.petelves.android.http.rx.RxPermission;
import com.beltetor.petelves.android.http.subscriber.ProgressSubscriber;
import com.beltetor.petelves.android.http.transformers.HttpResultFunc;
import com.beltetor.petelves.android.http.transformers.TransformUtils;
import com.beltetor.petelves.android.ui.entity.JsonContentBean;
import com.beltetor.petelves.android.ui.widget.LoadingDialog;
import com.beltetor.petelves.android.utils.AppManager;
import com.beltetor.petelves.android.utils.CustomToast;
import com.beltetor.petelves.android.utils.DateUtilsl;
import com.beltetor.petelves.android.utils.FileUtil;
import com.beltetor.petelves.android.utils.GlideRoundTransUtils;
import com.beltetor.petelves.android.utils.ScreenshotUtil;
import com.beltetor.petelves.android.utils.StringUtils;
import com.beltetor.petelves.android.utils.SystemUtil;
import com.beltetor.petelves.android.views.RoundImageView;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**优惠券分享*/
public class ShareCouponAct extends BaseActivity {


    @BindView(R.id.iv_backBtn)        ImageView iv_backBtn;                    //头部返回按钮
    @BindView(R.id.tv_act_title)      TextView tv_act_title;                 //头部标题
    @BindView(R.id.tv_btn1)           TextView tv_btn1;                    //操作按钮
    /**
     * Only the contents of this layout are drawn into the image that saveIMG writes.
     */
    @BindView(R.id.ll_saveImgview)      LinearLayout ll_saveImgview;                    //保存图片的区域
    @BindView(R.id.ll_view1)        LinearLayout ll_view1;                    //折扣券布局
    @BindView(R.id.ll_view2)        LinearLayout ll_view2;                    //满减券布局
    @BindView(R.id.ll_view3)        LinearLayout ll_view3;                    //立减券布局
    @BindView(R.id.tv_text1)           TextView tv_text1;                    //折扣券折扣
    @BindView(R.id.tv_text2)           TextView tv_text2;                    //满减券满
    @BindView(R.id.tv_text3)           TextView tv_text3;                    //满减券减
    @BindView(R.id.tv_text4)           TextView tv_text4;                    //立减券立减
    @BindView(R.id.tv_tv1)          TextView tv_tv1;                    //优惠券名称
    @BindView(R.id.tv_tv2)          TextView tv_tv2;                    //优惠主题
    @BindView(R.id.tv_tv3)          TextView tv_tv3;                    //优惠券规则
    @BindView(R.id.riv_logo)          RoundImageView riv_logo;                    //头像荷印
    @BindView(R.id.riv_code)          RoundImageView riv_code;                    //小程序二维码
    @BindView(R.id.fl_v1)              FrameLayout fl_v1;                    //折扣券荷印
    @BindView(R.id.iv_v2)            ImageView iv_v2;                    //满减立减荷印
    @BindView(R.id.tv_shopname)        TextView tv_shopname;                    //优惠券文案

    /**
     * Extras of the launching intent, set in initTitle and read by initViews and getAppletQRCode;
     * it is null until initTitle runs.
     */
    Bundle bundle;
    /**
     * Path of the last image written by saveIMG; onClick checks it so that a later click reuses
     * the saved file instead of capturing the card again.
     */
    private String imgPath="";

    @Override
    protected int initRootView() {
        return R.layout.lay_share_coupon;
    }

    @Override
    protected void initTitle() {
        // getExtras returns null when the intent carries no extras, and every later read of bundle
        // would then throw NullPointerException.
        bundle=getIntent().getExtras();
        tv_act_title.setText("分享");
    }

    @Override
    protected void initViews() {
        // Made visible here so the QR image that getAppletQRCode loads later has a visible place
        // to appear.
        riv_code.setVisibility(View.VISIBLE);
        //加载优惠券名称
        tv_tv1.setText(bundle.getString("name"));
        // The same "method" text is shown and then switched on below; a null value makes the
        // switch throw NullPointerException, and a value matching none of the three cases leaves
        // the layouts' visibility as set in XML.
        tv_tv2.setText(bundle.getString("method"));
        //判断优惠券类型(满减券，折扣券，立减券)
        switch (bundle.getString("method"))
        {
            case "折扣券":
                // Each case makes exactly one of the three layouts visible, so only the matching
                // coupon face appears.
                ll_view1.setVisibility(View.VISIBLE);
                ll_view2.setVisibility(View.GONE);
                ll_view3.setVisibility(View.GONE);
                //设置折扣券的折扣值
                tv_text1.setText(bundle.getString("discount"));
            break;
            case "满减券":
                ll_view1.setVisibility(View.GONE);
                ll_view2.setVisibility(View.VISIBLE);
                ll_view3.setVisibility(View.GONE);
                // full and reduce are parsed as doubles before formatting, so "100" reaches
                // formatStr as 100.0; values that StringUtils.isEmpty rejects leave the text
                // unchanged, and a non-numeric value throws NumberFormatException.
                if(!StringUtils.isEmpty(bundle.getString("full")))
                    //设置满减券满值
                    tv_text2.setText(StringUtils.formatStr(Double.parseDouble(bundle.getString("full"))));
                if(!StringUtils.isEmpty(bundle.getString("reduce")))
                    //设置满减券减值
                    tv_text3.setText(StringUtils.formatStr(Double.parseDouble(bundle.getString("reduce"))));
            break;
            case "立减券":
                ll_view1.setVisibility(View.GONE);
                ll_view2.setVisibility(View.GONE);
                ll_view3.setVisibility(View.VISIBLE);
                //设置立减券的立减值
                if(!StringUtils.isEmpty(bundle.getString("now_reduce_money")))
                tv_text4.setText(StringUtils.formatStr(Double.parseDouble(bundle.getString("now_reduce_money"))));
            break;
        }

        //优惠券限定类型
        switch (bundle.getInt("bind_type"))
        {
            // getInt yields 0 when the key is missing, so an absent bind_type shows the first
            // label; values other than 0, 1 and 2 leave tv_tv3 unchanged.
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
        //商家头像荷印
        GlideRoundTransUtils.loadImg(ShareCouponAct.this,R.mipmap.user_logo,riv_logo, PreferencesUtils.getU_IMAGES());
        //文案
        tv_shopname.setText(PreferencesUtils.getU_BUSINESS_NAME()+"送你一张活动券，长按或扫描领取哦～");

    }

    @Override
    protected void initData() {
        //获取小程序二维码
        getAppletQRCode();

    }

    /**
     * 获取小程序二维码
     */
    public void getAppletQRCode() {
        // Without a network connection no request is made and riv_code keeps whatever it already
        // shows.
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, Object> params = new HashMap<>();
            params.put("operate_type", bundle.getString("operate_type"));
            // goods_id carries the coupon id from the int extra "id", which is 0 if that extra is
            // absent.
            params.put("goods_id",bundle.getInt("id"));//优惠券ID
            // HttpResultFunc handles errors before scheduling, and bindToLifecycle ties the
            // subscription to this activity's lifecycle.
            RetrofitManager.createService(UserApiService.class).getAppletCode(params)
                    .onErrorResumeNext(new HttpResultFunc())
                    .compose(TransformUtils.defaultSchedulers())
                    .compose(bindToLifecycle())
                    .subscribe(new ProgressSubscriber<JsonContentBean>(new SubscriberOnNextListener<JsonContentBean>() {
                        @Override
                        public void onNext(JsonContentBean bean) {
                            // getContent() is used without a null check, so the response must
                            // carry a content object; only a non-empty URL is loaded into
                            // riv_code.
                            String pic=bean.getContent().getUrl();
                            //加载小程序二维码
                            if(!StringUtils.isEmpty(pic))
                            GlideRoundTransUtils.loadImg(mContext,R.mipmap.commodity_error,riv_code,pic);

                        }

                        // Errors are ignored here, leaving the QR view as it was.
                        @Override
                        public void onError(Throwable e) {

                        }
                    }, ShareCouponAct.this, getString(R.string.web_loading), false));
        }
    }

    @Override
    protected void initListener() {

    }


     /**
     * 保存图片到本地
     * */
    public void saveIMG(){
        // Draws ll_saveImgview into a bitmap and writes it under a name taken from
        // DateUtilsl.getTime(); the path that comes back replaces imgPath.
        Bitmap bitmap1 = ScreenshotUtil.getCacheBitmapFromView(ll_saveImgview);
        imgPath= ScreenshotUtil.saveBitmapToSdCard(this, bitmap1,DateUtilsl.getTime());//保存图片到本地

    }

    /**
     * Launches the chat app's main screen in a new task through an explicit component; if that app
     * is not installed, ActivityNotFoundException leads to an install hint. The loading dialog is
     * closed in both cases.
     */
    private void getWechatApi() {
        try {
            Intent intent= new Intent(Intent.ACTION_MAIN);
            ComponentName cmp = new ComponentName("com.tencent.mm","com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            startActivity(intent);
            LoadingDialog.closeDialog();
        } catch (ActivityNotFoundException e) {
            CustomToast.INSTANCE.showToast(this,"检查到您手机没有安装微信，请安装后使用该功能");
            LoadingDialog.closeDialog();
        }
    }

    @Override
    @OnClick({R.id.tv_btn1,R.id.iv_backBtn})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_backBtn:
                // Clears the JETPET/Cache folder under external storage, then finishes this
                // activity through AppManager.
                FileUtil.deleteFile(new File(Environment.getExternalStorageDirectory() + "/JETPET/Cache/"));
                AppManager.getInstance().finishActivity(ShareCouponAct.class);
                break;
            case R.id.tv_btn1:
                // The save-and-share flow runs only when RxPermission.isGetPermission returns true
                // for both storage permissions.
                if (RxPermission.isGetPermission(ShareCouponAct.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    // A file saved on an earlier click is reused; otherwise a new capture is made,
                    // and the prompt appears only if that write produced a file.
                    if (FileUtil.fileExistence(imgPath)){
                        // The left button opens the chat app; the right button takes no action in
                        // this listener.
                        DialogUtils.getInstance().showToastDialog(ShareCouponAct.this, "图片已保存，是否立即分享微信朋友圈", new DialogUtils.DialogTwoBtnClickListener() {
                            @Override
                            public void OnLeftBtnClick(List<String> objList) {
                                getWechatApi();
                            }

                            @Override
                            public void OnRightBtnClick(List<String> objList) {

                            }});
                        Log.e("TAG", "优惠券分享图片===2");
                    }else {
                        saveIMG();
                        if (FileUtil.fileExistence(imgPath)){
                            DialogUtils.getInstance().showToastDialog(ShareCouponAct.this, "图片已保存，是否立即分享微信朋友圈", new DialogUtils.DialogTwoBtnClickListener() {
                                @Override
                                public void OnLeftBtnClick(List<String> objList) {
                                    getWechatApi();
                                }
                                @Override
                                public void OnRightBtnClick(List<String> objList) {
                                }
                            });
                            Log.e("TAG", "优惠券分享图片===1");
                        }
                    }

                }

                break;
        }
    }

    /**
     * Bluetooth callback declared by BaseActivity; this screen does nothing with it.
     */
    @Override
    public void onConnected(BluetoothSocket socket, int taskType) {

    }
}
