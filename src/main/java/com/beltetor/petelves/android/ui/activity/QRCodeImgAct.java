/*
 * Shows the user's stored QR code images and lets the user replace one with a picture picked from
 * the gallery. initViews sizes both image views, and onResume fills them from preferences. The
 * picker returns through onActivityResult, which passes the chosen file to uploadPic. The first
 * string a successful upload returns goes to downloadQRCode and to updateImages; updateImages
 * registers it with the server, saves it under "qr_code" and calls onResume again to redraw.
 * selectList is shared between the picker configuration and the handling of its result.
 */
package com.beltetor.petelves.android.ui.activity;

import android.app.Activity;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.base.BaseActivity;
import com.beltetor.petelves.android.base.BaseApplication;
import com.beltetor.petelves.android.db.PreferencesUtils;
import com.beltetor.petelves.android.dialog.DialogUtils;
import com.beltetor.petelves.android.dialog.SelectDialog;
import com.beltetor.petelves.android.http.RetrofitManager;
import com.beltetor.petelves.android.http.SubscriberOnNextListener;
import com.beltetor.petelves.android.http.api.UserApiService;
import com.beltetor.petelves.android.http.subscriber.ProgressSubscriber;
import com.beltetor.petelves.android.http.transformers.HttpResultFunc;
import com.beltetor.petelves.android.http.transformers.TransformUtils;
import com.beltetor.petelves.android.ui.entity.NullData;
import com.beltetor.petelves.android.ui.entity.UploadImg;
import com.beltetor.petelves.android.utils.AppManager;
import com.beltetor.petelves.android.utils.CustomToast;
import com.beltetor.petelves.android.utils.DensityUtil;
import com.beltetor.petelves.android.utils.GlideRoundTransUtils;
import com.beltetor.petelves.android.utils.StringUtils;
import com.beltetor.petelves.android.utils.SystemUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 我的二维码
 */
public class QRCodeImgAct extends BaseActivity {

    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;
    @BindView(R.id.tv_act_title)
    TextView tv_act_title;
    @BindView(R.id.iv_Btn)
    ImageView iv_Btn;
    @BindView(R.id.tv_submissionBtn)
    TextView tv_submissionBtn;
    @BindView(R.id.null_view)
    LinearLayout null_view;//没有匹配的数据时显示
    @BindView(R.id.iv_img)
    ImageView iv_img;
    @BindView(R.id.iv_appletsimg)
    ImageView iv_appletsimg;
    /**
     * Holds the intent extras, captured in initTitle.
     */
    Bundle bundle;


    /**
     * Bluetooth connection callback required by the base class; this screen does nothing with it.
     */
    @Override
    public void onConnected(BluetoothSocket socket, int taskType) {

    }

    @Override
    protected int initRootView() {
        return R.layout.lay_qrcodeimg;
    }

    @Override
    protected void initTitle() {
        bundle=getIntent().getExtras();
        tv_act_title.setText("我的二维码");
        iv_Btn.setVisibility(View.VISIBLE);
        // This title-bar button gets the edit icon and, like tv_submissionBtn, opens the photo
        // chooser through onClick.
        iv_Btn.setBackgroundResource(R.mipmap.vip_edt);

    }

    @Override
    protected void initViews() {
        //动态设置图片固定大小，这里是设置屏幕宽度的二分之一
        ViewGroup.LayoutParams params= iv_img.getLayoutParams();
        // Both views become squares half the window width; for example, a window 1080 px wide
        // gives 540 x 540 for iv_img and the same for iv_appletsimg.
        params.height= DensityUtil.getWindowWidth(this)/2;
        params.width= DensityUtil.getWindowWidth(this)/2;
        iv_img.setLayoutParams(params);
        //动态设置图片固定大小，这里是设置屏幕宽度的二分之一
        ViewGroup.LayoutParams params_code= iv_appletsimg.getLayoutParams();
        params_code.height= DensityUtil.getWindowWidth(this)/2;
        params_code.width= DensityUtil.getWindowWidth(this)/2;
        iv_appletsimg.setLayoutParams(params_code);
    }

    @Override
    protected void initData() {


    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled pick, is ignored, and only the
        // gallery request code is handled.
        if (resultCode== Activity.RESULT_OK ){
            switch (requestCode) {
                // 相册选取后处理
                case PictureConfig.CHOOSE_REQUEST:
                    // Replaces the shared selection so the next picker launch receives it through
                    // selectionMedia.
                    selectList=PictureSelector.obtainMultipleResult(data);
                    // The picker runs in single-selection mode, so the chosen item is read at
                    // index 0.
                    LocalMedia media = selectList.get(0);
                    uploadPic(media.getCutPath());
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With no stored URL, the placeholder shows in place of iv_img; iv_appletsimg keeps
        // whatever visibility it already had.
        if (StringUtils.isEmpty(PreferencesUtils.getU_QR_CODE_URL())) {
            iv_img.setVisibility(View.GONE);
            null_view.setVisibility(View.VISIBLE);
        } else {
            setQRCodeImh();
            iv_img.setVisibility(View.VISIBLE);
            null_view.setVisibility(View.GONE);
        }

    }

    /**
     * 设置图片
     */
    public void setQRCodeImh() {
        // Each image is loaded on its own, with R.mipmap.commodity_error passed to the loader, and
        // a view whose URL is empty is left untouched.
        if (!StringUtils.isEmpty(PreferencesUtils.getU_QR_CODE_URL())) {
            GlideRoundTransUtils.loadImg(this, R.mipmap.commodity_error,
                    iv_img, PreferencesUtils.getU_QR_CODE_URL());
        }
        if (!StringUtils.isEmpty(PreferencesUtils.getU_QR_CODE_APPLETS_URL())) {
            GlideRoundTransUtils.loadImg(this, R.mipmap.commodity_error,
                    iv_appletsimg, PreferencesUtils.getU_QR_CODE_APPLETS_URL());
        }
    }


    /**
     * 上传图片
     */
    public void uploadPic(String path){
        // When offline, the method returns without a request or any message.
        if (SystemUtil.isNetworkConnect(this)) {
            // No extra text fields are added, so the file part is the only content filled in.
            Map<String, RequestBody> params = new HashMap<>();
            List<File> fileList = new ArrayList<>();
            fileList.add(new File(path));
            List<MultipartBody.Part> partList = filesToMultipartBodyParts(fileList);
            // Errors are mapped through HttpResultFunc, the work is scheduled by
            // defaultSchedulers, and bindToLifecycle ties the subscription to this activity's
            // lifecycle.
            RetrofitManager.createService(UserApiService.class)
                    .postsettingupload(PreferencesUtils.getU_KEY(),params,partList)
                    .onErrorResumeNext(new HttpResultFunc<UploadImg>())
                    .compose(TransformUtils.<UploadImg>defaultSchedulers())
                    .compose(this.<UploadImg>bindToLifecycle())
                    .subscribe(new ProgressSubscriber<UploadImg>(new SubscriberOnNextListener<UploadImg>() {
                        @Override
                        public void onNext(UploadImg bean) {
                            // The result is used only when interfaceState accepts the returned
                            // status and message.
                            if (BaseApplication.getInstance().interfaceState(QRCodeImgAct.this,bean.getStatus(),bean.getMsg())) {
                                // The first content string is both passed to downloadQRCode and
                                // registered with the server by updateImages.
                                downloadQRCode(QRCodeImgAct.this, bean.getContent().get(0));
                                updateImages(bean.getContent().get(0));

                            }
                        }

                        // A failed upload shows nothing here, unlike a failed updateImages.
                        @Override
                        public void onError(Throwable e) {

                        }
                    }, this, getString(R.string.web_loading_singin), false));
        }
    }


    private List<MultipartBody.Part> filesToMultipartBodyParts(List<File> files) {
        List<MultipartBody.Part> parts = new ArrayList<>(files.size());
        for (File file : files) {
            // Every file becomes a part named "images" that carries its own file name; for
            // example, a file a.png becomes part images/a.png, and an empty list yields an empty
            // part list.
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
            MultipartBody.Part part =  MultipartBody.Part.createFormData("images", file.getName(), requestBody);
            parts.add(part);
        }
        return parts;
    }


    /**
     * 用户上传二维码
     */
    public void updateImages(String str) {
        // When offline, the method returns silently and nothing is saved.
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, Object> params = new HashMap<>();
            // The server receives the stored user id as business_id and the uploaded string as
            // code.
            params.put("business_id",PreferencesUtils.getU_Id());
            params.put("code",str);
            RetrofitManager.createService(UserApiService.class)
                    .putQRcode(PreferencesUtils.getU_KEY(),params)
                    .onErrorResumeNext(new HttpResultFunc<NullData>())
                    .compose(TransformUtils.<NullData>defaultSchedulers())
                    .compose(this.<NullData>bindToLifecycle())
                    .subscribe(new ProgressSubscriber<NullData>(new SubscriberOnNextListener<NullData>() {
                        @Override
                        public void onNext(NullData bean) {
                            if (BaseApplication.getInstance().interfaceState(QRCodeImgAct.this,bean.getStatus(),bean.getMsg())) {
                                // The string is saved first, and onResume then re-reads
                                // preferences and reloads the images.
                                PreferencesUtils.put(QRCodeImgAct.this,"qr_code",str);
                                onResume();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Only this second request reports failure to the user.
                            CustomToast.INSTANCE.showToast(QRCodeImgAct.this,"二维码上传失败，请重试");
                        }
                    }, this, getString(R.string.web_loading_request), false));
        }
    }

    /**
     * The current picker selection, fed into openGallery and replaced by each result in
     * onActivityResult.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    /**
     * 选择照片
     */
    public void openGallery() {
        // The picker is set up for images only, single selection, no camera, no cropping and
        // compression with a minimum size of 100, and it reports back to onActivityResult under
        // CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_Sina_style)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .isCamera(false)
                .isZoomAnim(true)
                .imageFormat(PictureMimeType.PNG)
                .setOutputCameraPath("/PARH")
                .enableCrop(false)
                .compress(true)
                .synOrAsy(true)
                .glideOverride(160, 160)
                .withAspectRatio(1, 1)
                .hideBottomControls(true)
                .isGif(false)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(true)
                .showCropFrame(false)
                .showCropGrid(false)
                .selectionMedia(selectList)
                .minimumCompressSize(100)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    @OnClick({R.id.iv_backBtn, R.id.iv_Btn, R.id.tv_submissionBtn})
    public void onClick(View view) {
        // Back closes this screen through AppManager, while both edit controls open the same
        // chooser.
        switch (view.getId()) {
            case R.id.iv_backBtn:
                AppManager.getInstance().finishActivity(QRCodeImgAct.class);
                break;
            case R.id.iv_Btn:
            case R.id.tv_submissionBtn:
                selectPhoto();
                break;
            default:break;
        }
    }


    /**
     * 相册选取
     */
    private void selectPhoto() {
        // The dialog lists only the album entry, so position 0 is the only item that acts.
        final List<String> list = new ArrayList<>();
        list.add(getString(R.string.album));
        DialogUtils.getInstance().showDialog(this, new SelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        openGallery(selectList);
                        break;
                    default:break;
                }
            }
        }, list);
    }
}
