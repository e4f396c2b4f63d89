/*
 * Lets a user list an existing goods item for sale online. It shows the item's details from the
 * launching intent's extras, lets the user replace the cover picture and pick up to five detail
 * pictures, then posts the listing. Picker results come back through onActivityResult under
 * request code 1000 for the cover and 188 for details, and edits from the picture viewer come back
 * under code 10. A cover pick is uploaded at once, and the returned URL replaces logoUrlPic.
 * Saving validates the inputs, asks for confirmation and uploads every detail picture; only when
 * that upload succeeds are the HTML details built and the listing posted, with logoUrlPic as it
 * stands then.
 */
package com.beltetor.petelves.android.ui.activity;

import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.beltetor.petelves.android.dialog.DialogUtils;
import com.beltetor.petelves.android.http.RetrofitManager;
import com.beltetor.petelves.android.http.SubscriberOnNextListener;
import com.beltetor.petelves.android.http.api.UserApiService;
import com.beltetor.petelves.android.http.subscriber.ProgressSubscriber;
import com.beltetor.petelves.android.http.transformers.HttpResultFunc;
import com.beltetor.petelves.android.http.transformers.TransformUtils;
import com.beltetor.petelves.android.ui.entity.Null;
import com.beltetor.petelves.android.ui.entity.UploadImg;
import com.beltetor.petelves.android.ui.pictureselection.GridViewAdapter;
import com.beltetor.petelves.android.ui.pictureselection.PictureSelectorConfig;
import com.beltetor.petelves.android.ui.pictureselection.PlusImageActivity;
import com.beltetor.petelves.android.utils.AppManager;
import com.beltetor.petelves.android.utils.CustomToast;
import com.beltetor.petelves.android.utils.DensityUtil;
import com.beltetor.petelves.android.utils.GlideRoundTransUtils;
import com.beltetor.petelves.android.utils.StringUtils;
import com.beltetor.petelves.android.utils.SystemUtil;
import com.beltetor.petelves.android.views.CustomGridView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UpGoodsAct extends BaseActivity {


    @BindView(R.id.iv_collBtn)
    ImageView ivCollBtn;
    @BindView(R.id.iv_Btn)
    ImageView ivBtn;
    @BindView(R.id.v_view)
    View vView;
    @BindView(R.id.iv_goods)
    ImageView ivGoods;
    @BindView(R.id.tv_goodstitle)
    TextView tvGoodstitle;
    @BindView(R.id.tv_goodscode)
    TextView tvGoodscode;
    @BindView(R.id.tv_goodsnum)
    TextView tvGoodsnum;
    @BindView(R.id.tv_goodsprice)
    TextView tvGoodsprice;
    @BindView(R.id.et_shangpingmingcheng)
    EditText etShangpingmingcheng;
    @BindView(R.id.et_lingshoujia)
    EditText etLingshoujia;
    @BindView(R.id.et_huaxianjia)
    EditText etHuaxianjia;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.iv_backBtn)
    ImageView ivBackBtn;
    @BindView(R.id.tv_act_title)
    TextView tvActTitle;
    @BindView(R.id.tv_act_btn)
    TextView tvActBtn;


    @BindView(R.id.gridView)
    CustomGridView gridView;

    private GridViewAdapter mGridViewAddImgAdapter; //展示上传的图片的adapter
    /**
     * Local compressed file paths of the chosen detail pictures, in the order they were added. It
     * is handed to the grid adapter and the picture viewer, and every change here is followed by
     * notifyDataSetChanged so the grid redraws.
     */
    private ArrayList<String> mPicList = new ArrayList<>();
    /**
     * Cover image URL: it starts as the "img" extra, is overwritten by the first URL a cover
     * upload returns, and is sent as "images" when the listing is posted.
     */
    private String logoUrlPic;
    /**
     * Extras of the launching intent, read in initViews and again in getContensDatas for
     * "orider_id". If the intent carries no extras this is null, and initViews throws a
     * NullPointerException.
     */
    Bundle bundle;
    @Override
    protected int initRootView() {
        return R.layout.activity_up_goods;
    }

    @Override
    protected void initTitle() {
        tvActTitle.setText("电商上架");
    }

    @Override
    protected void initViews() {
        bundle=getIntent().getExtras();
//        图片
        ViewGroup.LayoutParams layoutParams = ivGoods.getLayoutParams();
        // Makes the cover a square a quarter of the window wide: a 1080 px wide window gives 270 x
        // 270.
        layoutParams.width = (DensityUtil.getWindowWidth(this)/4);
        layoutParams.height = (DensityUtil.getWindowWidth(this)/4);
        ivGoods.setLayoutParams(layoutParams);
//        上传详情
        mGridViewAddImgAdapter = new GridViewAdapter(this, mPicList, 5, DensityUtil.getWindowWidth(this));
        gridView.setAdapter(mGridViewAddImgAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The last cell opens the picker only while fewer than five paths are held, and
                // only for the free slots: with 3 pictures it calls selectPic(2, 188). With 5
                // pictures, the last cell opens the viewer like any other cell.
                if (position == parent.getChildCount() - 1) {
                    if (mPicList.size() == 5) {
                        viewPluImg(position);
                    } else {
                        selectPic(5 - mPicList.size(), 188);
                    }
                } else {
                    viewPluImg(position);
                }
            }
        });

        logoUrlPic=bundle.getString("img");
        // The cover is loaded only when the extra holds a non-empty URL; otherwise ivGoods keeps
        // the image set by the layout.
        if (!StringUtils.isEmpty(logoUrlPic)) GlideRoundTransUtils.roundedCornersImg(this, R.mipmap.commodity_error, ivGoods,logoUrlPic,GlideRoundTransUtils.ROUNDED_CORNERS_SIZE);
        tvGoodstitle.setText(bundle.getString("name"));
        tvGoodscode.setText(bundle.getString("goods_no"));
        tvGoodsnum.setText(bundle.getString("guige"));
        tvGoodsprice.setText(bundle.getString("stock"));
        etShangpingmingcheng.setText(bundle.getString("name"));
    }

    @Override
    protected void initData() {

    }

    /**
     * Second stage of saving, called only from a successful detail-picture upload with the
     * returned URLs. It wraps them into HTML, reads the form fields and posts the listing. It
     * returns silently when there is no network.
     */
    public void getContensDatas(List<String> contentList) {
        if (SystemUtil.isNetworkConnect(this)) {
            String img="";
            for(int i=0;i<contentList.size();i++){
                // Each URL becomes one img tag appended in list order. Two URLs give two adjacent
                // tags, and an empty list leaves img as "" so the details become "<p></p>".
                img+= "<img src=\"" + contentList.get(i) + "\" style=\"max-width: 100%; vertical-align: middle;\">";

            }

            Map<String, Object> params = new HashMap<>();
            params.put("goods_id", bundle.getInt("orider_id"));
            // The cover URL is read at this moment, so a cover upload that has not yet answered
            // leaves the earlier URL in place.
            params.put("images", logoUrlPic);
            params.put("name", etShangpingmingcheng.getText().toString());
            // onClick only checks that the price fields are not empty, so text that is not a
            // number is reported here and the listing is not posted.
            double retailPrice;
            double lineationPrice;
            try {
                // Double.parseDouble accepts forms such as "12.5" or " 12.5 " (surrounding
                // whitespace is trimmed); "12,5" or "abc" throws and ends here with a toast.
                retailPrice = Double.parseDouble(etLingshoujia.getText().toString());
                lineationPrice = Double.parseDouble(etHuaxianjia.getText().toString());
            } catch (NumberFormatException e) {
                CustomToast.INSTANCE.showToast(this, "请输入正确的价格");
                return;
            }
            params.put("retail_price", retailPrice);
            params.put("lineation_price", lineationPrice);
            params.put("details", "<p>"+img+"</p>");
            Log.e("TAG","img=="+"<p>"+img+"</p>");
            // The listing is posted with the user key and the map built above. On success, after
            // interfaceState accepts the status, toasts are shown and the activity is closed
            // through AppManager; a failed request only shows a retry toast and keeps the form.
            RetrofitManager.createService(UserApiService.class).postShopgoods(PreferencesUtils.getU_KEY(), params)
                    .onErrorResumeNext(new HttpResultFunc<Null>())
                    .compose(TransformUtils.<Null>defaultSchedulers())
                    .compose(bindToLifecycle())
                    .subscribe(new ProgressSubscriber<Null>(new SubscriberOnNextListener<Null>() {
                        @Override
                        public void onNext(Null bean) {
                            //验证登录状态
                            if (BaseApplication.getInstance().interfaceState(UpGoodsAct.this, bean.getStatus(), bean.getMsg())) {
                                CustomToast.INSTANCE.showToast(UpGoodsAct.this, "商品上架成功");

                                CustomToast.INSTANCE.showToast(UpGoodsAct.this, bean.getMsg());
                                AppManager.getInstance().finishActivity(UpGoodsAct.class);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            CustomToast.INSTANCE.showToast(UpGoodsAct.this, "商品上架失败!请重试");
                        }
                    }, this, getString(R.string.web_loading), true));
        }

    }
    /**
     * Uploads a single cover file picked through request 1000 and, when interfaceState accepts the
     * reply, stores the first returned URL in logoUrlPic. It is skipped silently without network,
     * and failures leave logoUrlPic unchanged.
     */
    public void uploadShopPic(String picUrl) {
        if (SystemUtil.isNetworkConnect(this)) {
            // The text-field map stays empty; only the file parts carry data in this request.
            Map<String, RequestBody> params = new HashMap<>();
            List<File> fileList = new ArrayList<>();
            fileList.add(new File(picUrl));
            List<MultipartBody.Part> photos = filesToMultipartBodyParts(fileList);

            RetrofitManager.createService(UserApiService.class).postsettingupload(PreferencesUtils.getU_KEY(), params, photos)
                    .onErrorResumeNext(new HttpResultFunc<UploadImg>())
                    .compose(TransformUtils.<UploadImg>defaultSchedulers())
                    .compose(bindToLifecycle())
                    .subscribe(new ProgressSubscriber<UploadImg>(new SubscriberOnNextListener<UploadImg>() {
                        @Override
                        public void onNext(UploadImg bean) {
                            //验证登录状态
                            if (BaseApplication.getInstance().interfaceState(UpGoodsAct.this, bean.getStatus(), bean.getMsg())) {

                                logoUrlPic=bean.getContent().get(0);

                            }

                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    }, this, getString(R.string.web_loading_singin), false));
        }

    }
    /**
     * 上传图片
     */
    public void uploadPetphotos() {
        // First stage of saving, run after the confirmation dialog. It uploads every path in
        // mPicList in one multipart request and passes the returned URL list to getContensDatas,
        // so a failed or rejected upload means no listing is posted.
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, RequestBody> params = new HashMap<>();
            List<File> fileList = new ArrayList<>();
            for (int i = 0; i < mPicList.size(); i++) {
                fileList.add(new File(mPicList.get(i)));
            }
            List<MultipartBody.Part> photos = filesToMultipartBodyParts(fileList);

            RetrofitManager.createService(UserApiService.class).postsettingupload(PreferencesUtils.getU_KEY(), params, photos)
                    .onErrorResumeNext(new HttpResultFunc<UploadImg>())
                    .compose(TransformUtils.<UploadImg>defaultSchedulers())
                    .compose(bindToLifecycle())
                    .subscribe(new ProgressSubscriber<UploadImg>(new SubscriberOnNextListener<UploadImg>() {
                        @Override
                        public void onNext(UploadImg bean) {
                            //验证登录状态
                            if (BaseApplication.getInstance().interfaceState(UpGoodsAct.this, bean.getStatus(), bean.getMsg())) {
                                getContensDatas(bean.getContent());
                            }

                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    }, this, getString(R.string.web_loading_singin), true));
        }

    }
    /**
     * 将上传的图片封装成MultipartBody.Part
     *
     * @param files
     * @return
     */
    private List<MultipartBody.Part> filesToMultipartBodyParts(List<File> files) {
        List<MultipartBody.Part> parts = new ArrayList<>(files.size());
        for (File file : files) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("images", file.getName(), requestBody);
            parts.add(part);
        }
        return parts;
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onConnected(BluetoothSocket socket, int taskType) {

    }
    @Override
    @OnClick({R.id.iv_goods,R.id.iv_backBtn,R.id.tv_save})
    public void onClick(View view) {
        // Bound to the back button, the cover image and the save button.
        switch (view.getId()) {
            case R.id.iv_backBtn:
                AppManager.getInstance().finishActivity(UpGoodsAct.class);
                break;
            case R.id.iv_goods:
                // A single pick for the cover; request code 1000 routes the result to
                // refreshAdapter with form false.
                selectPic(1, 1000);
                break;
            case R.id.tv_save:
                 // Checks run in this order, and only the first failing one shows its toast: name,
                 // retail price, lineation price, then at least one detail picture. These checks
                 // only test for empty text; price format is checked later in getContensDatas.
                 if (StringUtils.isEmpty(etShangpingmingcheng.getText().toString())) {
                    CustomToast.INSTANCE.showToast(this, "请输入商品名称");
                } else if (StringUtils.isEmpty(etLingshoujia.getText().toString())) {
                    CustomToast.INSTANCE.showToast(this, "请设置零售价");
                } else if (StringUtils.isEmpty(etHuaxianjia.getText().toString())) {
                    CustomToast.INSTANCE.showToast(this, "请设置划线价格");
                }  else if (mPicList.size() <= 0) {
                    CustomToast.INSTANCE.showToast(this, "请选择商品详情图片");
                } else {
                     DialogUtils.getInstance().showToastDialog(this, "确定商品上架吗？", new DialogUtils.DialogTwoBtnClickListener() {
                         // Only the left button starts the upload; the right button triggers
                         // nothing here.
                         @Override
                         public void OnLeftBtnClick(List<String> dataList) {
                             uploadPetphotos();

                         }

                         @Override
                         public void OnRightBtnClick(List<String> dataList) {

                         }
                     });

                }
                break;
        }

    }
    /**
     * Opens the picture viewer on the given position with the current paths. A reply with result
     * code 11 under request 10 replaces mPicList in onActivityResult.
     */
    private void viewPluImg(int position) {
            Intent intent = new Intent(this, PlusImageActivity.class);
            intent.putStringArrayListExtra("img_list", mPicList);
            intent.putExtra("position", position);
            startActivityForResult(intent, 10);
    }
    private void selectPic(int maxTotal, int formTo) {
            // formTo is the request code onActivityResult later switches on: 188 for detail
            // pictures, 1000 for the cover.
            PictureSelectorConfig.initMultiConfig(this, maxTotal, formTo);
    }
    /**
     * 刷新图片
     *
     * @param picList
     * @param form
     */
    private void refreshAdapter(List<LocalMedia> picList, boolean form) {
            if (form) {
                for (LocalMedia localMedia : picList) {
                    if (localMedia.isCompressed()) {
                        String img = localMedia.getCompressPath();
                        mPicList.add(img);
                        // Called once per added path, so picking three pictures refreshes the grid
                        // three times.
                        mGridViewAddImgAdapter.notifyDataSetChanged();

                    }
                }
            } else {
                for (LocalMedia localMedia : picList) {
                    if (localMedia.isCompressed()) {
                        String img = localMedia.getCompressPath();
                        if (!StringUtils.isEmpty(img)) {
                            RequestOptions options = new RequestOptions()
                                    .placeholder(R.mipmap.commodity_error)
                                    .error(R.mipmap.commodity_error)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE);
                            Glide.with(this)
                                    .load(Uri.fromFile(new File(img)))
                                    .apply(options)
                                    .into(ivGoods);
                            // With several items, each would be uploaded, and logoUrlPic would end
                            // as whichever reply arrives last; the cover pick is limited to one
                            // item.
                            uploadShopPic(img);

                        }
                    }
                }

            }

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results count only with RESULT_OK; a cancelled pick changes nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    List<LocalMedia> picList = PictureSelector.obtainMultipleResult(data);
                    refreshAdapter(picList, true);
                    break;
                case 1000:
                    List<LocalMedia> picList2 = PictureSelector.obtainMultipleResult(data);
                    refreshAdapter(picList2, false);
                    break;
            }
        }
            /*
             * 查看大图
             * */
        if (requestCode == 10 && resultCode == 11) {
            ArrayList<String> toDeletePicList = data.getStringArrayListExtra("img_list");
            mPicList.clear();
            mPicList.addAll(toDeletePicList);
            mGridViewAddImgAdapter.notifyDataSetChanged();

        }

    }
}
