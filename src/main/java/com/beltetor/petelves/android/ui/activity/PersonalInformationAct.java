/*
 * Shows the shop profile kept in preferences and lets the user change its logo and open the
 * address editor. onResume refills the fields from preferences each time, so values saved by other
 * screens appear on return; the phone number has its middle digits masked, and the region is
 * joined to the address. Changing the logo runs in order: selectPhoto offers camera or album,
 * onActivityResult previews the cropped local file, uploadPic sends it as multipart, and
 * updateImages records the returned image reference on the server and then in preferences before
 * redrawing the logo. mImgList collects the paths picked in this session and feeds the full-screen
 * browser opened by tapping the logo.
 */
package com.beltetor.petelves.android.ui.activity;

import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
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
import com.luck.picture.lib.entity.LocalMedia;
import com.maning.imagebrowserlibrary.MNImageBrowser;
import com.maning.imagebrowserlibrary.listeners.OnClickListener;
import com.maning.imagebrowserlibrary.listeners.OnPageChangeListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * @功能描述：  个人信息
 */
public class PersonalInformationAct extends BaseActivity {

    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;
    @BindView(R.id.tv_act_title)
    TextView tv_act_title;
    @BindView(R.id.iv_logoImg)
    ImageView iv_logoImg;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_username)
    TextView tv_username;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.ll_setLogoBtn)
    LinearLayout ll_setLogoBtn;
    @BindView(R.id.ll_setNameBtn)
    LinearLayout ll_setNameBtn;
    @BindView(R.id.ll_addressBtn)
    LinearLayout ll_addressBtn;

    @Override
    protected int initRootView() {
        return R.layout.lay_personal_information;
    }

    @Override
    protected void initTitle() {
        tv_act_title.setText("店铺信息");
    }

    @Override
    protected void initViews() {
        ViewGroup.LayoutParams layoutParams = iv_logoImg.getLayoutParams();
        // Makes the logo a square one fourteenth of the window width, using integer division: a
        // 1080 px wide window gives 1080 / 14 = 77 px per side.
        layoutParams.height = DensityUtil.getWindowWidth(this) / 14;
        layoutParams.width = DensityUtil.getWindowWidth(this) / 14;
        iv_logoImg.setLayoutParams(layoutParams);
    }

    @Override
    public void onConnected(BluetoothSocket socket, int taskType) {

    }

    @Override
    protected void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // The logo, name and contact fields are set only when their preference is non-empty, so an
        // empty value leaves whatever the view already shows.
        if (!StringUtils.isEmpty(PreferencesUtils.getU_IMAGES())) {
            GlideRoundTransUtils.circularImg(this, R.mipmap.user_logo, iv_logoImg, PreferencesUtils.getU_IMAGES());
        }
        if (!StringUtils.isEmpty(PreferencesUtils.getU_BUSINESS_NAME())) {
            tv_name.setText(StringUtils.isStringNull(PreferencesUtils.getU_BUSINESS_NAME()));
        }
        if (!StringUtils.isEmpty(PreferencesUtils.getU_LINKMAN())) {
            tv_username.setText(StringUtils.isStringNull(PreferencesUtils.getU_LINKMAN()));
        }
        if (!StringUtils.isEmpty(PreferencesUtils.getU_LINKPHONE())) {
            // Spaces are stripped first so a formatted number still matches. The unanchored
            // pattern then masks the middle four of the first eleven consecutive digits: "138 1234
            // 5678" becomes "13812345678" and then "138 **** 5678". Numbers with fewer than eleven
            // digits are shown without the mask.
            String phone = PreferencesUtils.getU_LINKPHONE().replaceAll(" ", "").replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1 **** $2");
            tv_phone.setText(StringUtils.isStringNull(phone));
        } else {
            // With no contact phone stored, the account phone is shown instead, with the same
            // stripping and masking.
            String phone = PreferencesUtils.getU_PHONE().replaceAll(" ", "").replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1 **** $2");
            tv_phone.setText(StringUtils.isStringNull(phone));
        }
        // Stored region parts are comma-separated and shown with spaces, and the detail address is
        // appended after a space: "Zhejiang,Hangzhou" plus "No. 1 Road" gives "Zhejiang Hangzhou
        // No. 1 Road". With no region, the text begins with a space.
        String address = "";
        if (!StringUtils.isEmpty(PreferencesUtils.getU_REGION())) {
            address = PreferencesUtils.getU_REGION().replaceAll(",", " ");
        }
        if (!StringUtils.isEmpty(PreferencesUtils.getU_ADDRESS())) {
            address = address + " " + PreferencesUtils.getU_ADDRESS();
        }
        tv_address.setText(StringUtils.isStringNull(address));

    }

    @Override
    protected void initListener() {
    }

    /**
     * Holds the last picker result; it is handed to openCamera and openGallery and is replaced in
     * onActivityResult.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Holds local cropped paths picked in this session. A path is appended on each pick and the
     * list is never cleared; the logo browser opens only when the list is non-empty, and it starts
     * at the first entry.
     */
    private ArrayList<String> mImgList = new ArrayList<>();
    // 图片浏览器的设置
    private MNImageBrowser.TransformType transformType = MNImageBrowser.TransformType.Transform_Default;
    private MNImageBrowser.IndicatorType indicatorType = MNImageBrowser.IndicatorType.Indicator_Number;
    private MNImageBrowser.ScreenOrientationType screenOrientationType = MNImageBrowser.ScreenOrientationType.Screenorientation_Default;
    private MNImageBrowser.ImageEngine imageEngine = new MNImageBrowser.GlideImageEngine();
    /**
     * When true, the browser uses layout_custom_progress_view while loading; when false, it is
     * passed layout id 0.
     */
    private boolean showCustomProgressView = true;
    private boolean isFulScreenMode = false;
    private int openAnim = android.R.anim.fade_in;
    private int exitAnim = android.R.anim.fade_out;

    /**
     * Shows the two choices in a dialog, and their list order fixes the positions handled below: 0
     * opens the camera and 1 opens the album.
     */
    private void selectPhoto() {
        List<String> list = new ArrayList<>();
        list.add(getString(R.string.photograph));
        list.add(getString(R.string.album));
        // Other positions fall to the default case and do nothing.
        DialogUtils.getInstance().showDialog(this,
                new SelectDialog.SelectDialogListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        switch (position) {
                            case 0:
                                openCamera(selectList);
                                break;
                            case 1:
                                openGallery(selectList);
                                break;
                            default:
                                break;
                        }
                    }
                }, list);
    }

    @Override
    @OnClick({R.id.iv_backBtn, R.id.ll_setLogoBtn, R.id.iv_logoImg, R.id.ll_addressBtn, R.id.ll_setNameBtn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_backBtn:
                AppManager.getInstance().finishActivity(PersonalInformationAct.class);
                break;
            // Tapping the logo does nothing until a photo has been picked on this screen, because
            // the browser shows only mImgList and not the stored logo reference.
            case R.id.iv_logoImg:
                if (mImgList.size() > 0) {
                    MNImageBrowser.with(this)
                            .setTransformType(transformType)
                            .setIndicatorType(indicatorType)
                            .setIndicatorHide(false)
                            .setCustomProgressViewLayoutID(showCustomProgressView ? R.layout.layout_custom_progress_view : 0)
                            .setCurrentPosition(0)
                            .setImageEngine(imageEngine)
                            .setImageList(mImgList)
                            .setScreenOrientationType(screenOrientationType)
                            .setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(FragmentActivity activity, ImageView imageView, int position, String imageURL) {
                                }
                            })
                            .setOnPageChangeListener(new OnPageChangeListener() {
                                @Override
                                public void onPageSelected(int position) {
                                }
                            })
                            .setFullScreenMode(isFulScreenMode)
                            .setActivityOpenAnime(openAnim)
                            .setActivityExitAnime(exitAnim)
                            .show(iv_logoImg);
                }
                break;
            case R.id.ll_setLogoBtn:
                selectPhoto();
                break;
            case R.id.ll_addressBtn:
                // Passes the address exactly as displayed, with region and detail joined by spaces
                // and an empty title; the new value appears when onResume rereads preferences.
                Bundle bundle = new Bundle();
                bundle.putString("title", "");
                bundle.putString("content", tv_address.getText().toString());
                AppManager.getInstance().jumpActivity(this, ModifyAddressAct.class, bundle);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored, and only the picker's CHOOSE_REQUEST is handled.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // Only the first selected item is used, and its cropped path is what gets
                    // previewed, added to the browser list and uploaded.
                    LocalMedia media = selectList.get(0);
                    String strPath = media.getCutPath();
                    mImgList.add(strPath);
                    if (!StringUtils.isEmpty(strPath)) {
                        // Shows the local file at once as a circular image, before the upload has
                        // finished.
                        GlideRoundTransUtils.circularLocalImg(this, R.mipmap.user_logo, iv_logoImg, strPath);
                    }
                    uploadPic(media.getCutPath());
                    break;
            }
        }
    }

    /**
     * Runs the first step of saving a logo: it uploads the file and, when interfaceState accepts
     * the response, hands the first entry of the returned content to updateImages. With no network
     * it returns without a message, and the local preview stays in place.
     */
    public void uploadPic(String path) {
        if (!SystemUtil.isNetworkConnect(this)) {
            return;
        }
        // No extra form fields are sent; the map stays empty and only the file part carries data.
        Map<String, RequestBody> params = new HashMap<>();
        List<File> fileList = new ArrayList<>();
        fileList.add(new File(path));
        List<MultipartBody.Part> partList = filesToMultipartBodyParts(fileList);

        // Errors pass through HttpResultFunc, threads come from defaultSchedulers, and
        // bindToLifecycle ties the request to this activity's lifecycle.
        RetrofitManager.createService(UserApiService.class)
                .postsettingupload(PreferencesUtils.getU_KEY(), params, partList)
                .onErrorResumeNext(new HttpResultFunc<UploadImg>())
                .compose(TransformUtils.<UploadImg>defaultSchedulers())
                .compose(this.<UploadImg>bindToLifecycle())
                .subscribe(new ProgressSubscriber<UploadImg>(new SubscriberOnNextListener<UploadImg>() {
                    @Override
                    public void onNext(UploadImg bean) {
                        // Only after the status and message are accepted is the first element of
                        // content taken as the stored image reference.
                        if (BaseApplication.getInstance().interfaceState(PersonalInformationAct.this, bean.getStatus(), bean.getMsg())) {
                            updateImages(bean.getContent().get(0));
                        }
                    }

                    // This listener does nothing on upload errors, so the screen keeps the local
                    // preview.
                    @Override
                    public void onError(Throwable e) {
                    }
                }, this, getString(R.string.web_loading_singin), false));
    }

    /**
     * Runs the second step, which saves the uploaded image reference as this business's logo on
     * the server. The preference is written only after the server accepts it, so a failure leaves
     * the stored logo unchanged and shows a retry toast instead.
     */
    public void updateImages(final String images) {
        if (!SystemUtil.isNetworkConnect(this)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("business_id", PreferencesUtils.getU_Id());
        params.put("images", images);

        RetrofitManager.createService(UserApiService.class).putPerfectContent(PreferencesUtils.getU_KEY(), params)
                .onErrorResumeNext(new HttpResultFunc<NullData>())
                .compose(TransformUtils.<NullData>defaultSchedulers())
                .compose(this.<NullData>bindToLifecycle())
                .subscribe(new ProgressSubscriber<NullData>(new SubscriberOnNextListener<NullData>() {
                    @Override
                    public void onNext(NullData bean) {
                        if (BaseApplication.getInstance().interfaceState(PersonalInformationAct.this, bean.getStatus(), bean.getMsg())) {
                            // Saves the reference under the "images" key, then reloads the logo
                            // through the preference getter so the view shows the stored value.
                            PreferencesUtils.put(PersonalInformationAct.this, "images", images);
                            if (!StringUtils.isEmpty(PreferencesUtils.getU_IMAGES())) {
                                GlideRoundTransUtils.circularImg(PersonalInformationAct.this, R.mipmap.user_logo, iv_logoImg, PreferencesUtils.getU_IMAGES());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        CustomToast.INSTANCE.showToast(PersonalInformationAct.this, "提交失败，请重试");
                    }
                }, this, getString(R.string.web_loading_request), false));
    }

    private List<MultipartBody.Part> filesToMultipartBodyParts(List<File> files) {
        List<MultipartBody.Part> parts = new ArrayList<>(files.size());
        for (File file : files) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("images", file.getName(), requestBody);
            parts.add(part);
        }
        return parts;
    }
}
