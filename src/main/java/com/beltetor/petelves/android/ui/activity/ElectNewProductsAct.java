/*
 * Runs a screen that either adds a new shop product or edits an existing one, picking the mode
 * from the boolean "type" extra of the launching intent. In edit mode it fills the fields and both
 * image lists from the extras. Each image grid shares its path list with its adapter; every pick
 * or removal rebuilds that list and uploads its local files again, so mPic1 and mPic2 end up
 * holding server URLs. Categories are fetched into lists kept in step by index, which feed a
 * two-level picker that sets category_id. Submitting checks the name, retail price and category,
 * asks for confirmation, then sends the create or modify request.
 */
package com.beltetor.petelves.android.ui.activity;

import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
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
import com.beltetor.petelves.android.ui.entity.Classification;
import com.beltetor.petelves.android.ui.entity.Null;
import com.beltetor.petelves.android.ui.entity.ShareGoodsBean;
import com.beltetor.petelves.android.ui.entity.ShareItemInfoBean;
import com.beltetor.petelves.android.ui.entity.UploadImg;
import com.beltetor.petelves.android.ui.pictureselection.GridViewAdapter;
import com.beltetor.petelves.android.ui.pictureselection.PictureSelectorConfig;
import com.beltetor.petelves.android.ui.pictureselection.PlusImageActivity;
import com.beltetor.petelves.android.utils.AppManager;
import com.beltetor.petelves.android.utils.CustomToast;
import com.beltetor.petelves.android.utils.DensityUtil;
import com.beltetor.petelves.android.utils.EditTextUtils;
import com.beltetor.petelves.android.utils.StringUtils;
import com.beltetor.petelves.android.utils.SystemUtil;
import com.beltetor.petelves.android.views.CustomGridView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**电商上架新商品
 *
 */
public class ElectNewProductsAct extends BaseActivity implements CompoundButton.OnCheckedChangeListener {


    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;//返回键

    @BindView(R.id.tv_act_title)
    TextView tv_act_title;//标题

    @BindView(R.id.t_text1)
    EditText t_text1;//商品名称
    @BindView(R.id.t_text2)
    EditText t_text2;//零售价
    @BindView(R.id.t_text3)
    TextView t_text3;//商品分类
    @BindView(R.id.t_text4)
    EditText t_text4;//划线价
    @BindView(R.id.t_text5)
    EditText t_text5;//进货价
    @BindView(R.id.t_text6)
    EditText t_text6;//库存

    @BindView(R.id.gridView1)
    CustomGridView gridView1;//商品banner图
    @BindView(R.id.gridView2)
    CustomGridView gridView2;//商品详情图

    @BindView(R.id.tv_btn)
    CheckBox tv_btn;//价格选择

    @BindView(R.id.ll_view)
    LinearLayout ll_view;//展开View

    @BindView(R.id.iv_jy)
    ImageView iv_jy;//是否修改

    @BindView(R.id.tv_btn1)
    TextView tv_btn1;//预览商品

    @BindView(R.id.tv_btn2)
    TextView tv_btn2;//发布商品


    /**
     * Set from the intent extras in initTitle; initViews, onClick and both submit methods read
     * "type", the prefill values and goods_id from it, so it must be set before any of them runs.
     */
    Bundle bundle;

    private GridViewAdapter mGridViewAddImgAdapter1;//适配器
    private GridViewAdapter mGridViewAddImgAdapter2;//适配器

    /**
     * Paths shown in the banner grid: remote URLs kept from edit mode mixed with local compressed
     * file paths. The adapter holds this same list instance, so it is only changed in place (add,
     * clear, addAll), never reassigned.
     */
    private ArrayList<String> mPicList1 = new ArrayList<>();
    private ArrayList<String> mPicList2 = new ArrayList<>();

    /**
     * Banner URLs to submit. uploadMainPetphotos rebuilds it from the remote URLs in mPicList1 and
     * then appends the URLs the server returns for uploaded files.
     */
    private ArrayList<String> mPic1 = new ArrayList<>();
    private ArrayList<String> mPic2 = new ArrayList<>();

    /**
     * Picker data: list1 holds top-level category names, and list2 at the same index holds that
     * category's subcategory names. Both follow mClassification index for index, so picker
     * positions map back to category ids.
     */
    private List<String> list1 = new ArrayList<>();
    private List<List<String>> list2 = new ArrayList<>();

    private List<Classification.ContentBean> mClassification=new ArrayList<>();

    /**
     * Stays empty until a subcategory is picked or edit mode fills it. It is sent as is, and
     * submit validation only checks the t_text3 label, not this value.
     */
    private String category_id="";

    /**
     * Holds the single product summary handed to the success screen after a create.
     */
    private List<ShareGoodsBean> mGoodsList = new ArrayList<>();

    @Override
    protected int initRootView() {
        return R.layout.lay_elect_new_products;
    }

    @Override
    protected void initTitle() {
         // Kept in a field because initViews and the submit paths read it later.
         bundle=getIntent().getExtras();

    }

    @Override
    protected void initViews() {

        // Only the three price fields get this filter; the name and stock fields have none.
        EditTextUtils.afterDotTwo(t_text2);
        EditTextUtils.afterDotTwo(t_text4);
        EditTextUtils.afterDotTwo(t_text5);

        // A true "type" means edit mode. The same banner and detail URLs go into both the submit
        // lists and the grid lists, so an edit with no image changes resubmits the existing URLs
        // without uploading anything.
        if (bundle.getBoolean("type")) {

            tv_act_title.setText("编辑商品");

            tv_btn2.setText("完 成");

            t_text1.setText(bundle.getString("title"));

            t_text2.setText(bundle.getString("retailprice"));

            t_text3.setText(bundle.getString("category_info"));

            category_id=bundle.getString("category_id");

            t_text4.setText(bundle.getString("lineation_price"));

            t_text5.setText(bundle.getString("in_price"));

            t_text6.setText(bundle.getString("stock"));

            // In edit mode the extras must carry both "banner" and "detailsbanner" lists, because
            // addAll throws on a null list.
            mPic1.addAll(bundle.getStringArrayList("banner"));

            mPic2.addAll(bundle.getStringArrayList("detailsbanner"));

            mPicList1.addAll(bundle.getStringArrayList("banner"));

            mPicList2.addAll(bundle.getStringArrayList("detailsbanner"));

            // Stock cannot be edited in edit mode, but its prefilled value is still sent back as
            // stock_num.
            t_text6.setFocusable(false);
            t_text6.setFocusableInTouchMode(false);
            t_text6.setClickable(false);

            iv_jy.setVisibility(View.GONE);

        } else {
            tv_act_title.setText("新增商品");
        }

        // The adapter receives mPicList1 itself, so later changes to that list show up once
        // notifyDataSetChanged is called.
        mGridViewAddImgAdapter1 = new GridViewAdapter(this, mPicList1, 5, DensityUtil.getWindowWidth(ElectNewProductsAct.this));
        gridView1.setAdapter(mGridViewAddImgAdapter1);
        gridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The last child is handled as the slot for adding pictures. When five pictures
                // are already present it opens the viewer instead. Otherwise it opens the picker
                // for the remaining slots: with 2 pictures the limit is 5 - 2 = 3, under request
                // code 188.
                if (position == parent.getChildCount() - 1) {
                    if (mPicList1.size() == 5) {
                        viewPluImg(position, mPicList1, true);
                    } else {
                        //选择图片

                        selectPic(5 - mPicList1.size(), 188);
                    }
                } else {
                    viewPluImg(position, mPicList1, true);
                }
            }
        });

        mGridViewAddImgAdapter2 = new GridViewAdapter(this, mPicList2, 5, DensityUtil.getWindowWidth(ElectNewProductsAct.this));
        gridView2.setAdapter(mGridViewAddImgAdapter2);
        gridView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == parent.getChildCount() - 1) {
                    // Same handling as the banner grid, but with a cap of 999, picker request code
                    // 909, and viewer request code 1000 (through type false).
                    if (mPicList2.size() == 999) {
                        viewPluImg(position, mPicList2, false);
                    } else {
                        //选择图片

                        selectPic(999 - mPicList2.size(), 909);
                    }
                } else {
                    viewPluImg(position, mPicList2, false);
                }
            }
        });
    }

    @Override
    protected void initData() {

        // Categories are fetched once at startup. If they are missing, tapping the category field
        // fetches them again.
        getClassification();

    }
    /**
     * 商品分类
     */
    public void getClassification() {

        // With no network this returns silently and leaves the category lists as they were.
        if (!SystemUtil.isNetworkConnect(this)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("goods_type", "商品类");

        RetrofitManager.createService(UserApiService.class)
                .getCategoryList(PreferencesUtils.getU_KEY(), params)
                .onErrorResumeNext(new HttpResultFunc<Classification>())
                .compose(TransformUtils.<Classification>defaultSchedulers())
                .compose(this.<Classification>bindToLifecycle())
                .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<Classification>() {
                    @Override
                    public void onNext(Classification bean) {
                        // interfaceState judges the response from its status and msg. The three
                        // lists are replaced only when it passes, and clearing them first keeps
                        // them aligned when the fetch is retried.
                        if (BaseApplication.getInstance().interfaceState(ElectNewProductsAct.this, bean.getStatus(), bean.getMsg())) {

                            mClassification.clear();
                            mClassification.addAll(bean.getContent());

                            list1.clear();
                            list2.clear();

                            // Example: categories A (subcategories a1, a2) and B (subcategory b1)
                            // give list1 = [A, B] and list2 = [[a1, a2], [b1]].
                            for (int i = 0; i < bean.getContent().size(); i++) {

                                list1.add(bean.getContent().get(i).getName());

                                List<String> name = new ArrayList<>();

                                for (int j = 0; j < bean.getContent().get(i).getSub_category().size(); j++) {

                                    name.add(bean.getContent().get(i).getSub_category().get(j).getName());
                                }

                                list2.add(name);

                            }

                        }
                    }

                    // Errors are ignored here, so the lists keep their earlier contents, which are
                    // empty on the first load.
                    @Override
                    public void onError(Throwable e) {

                    }
                }, this, getString(R.string.web_loading), false));

    }

    //商品分类选择器
    private void showCityPickerView() {

        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 indexes mClassification and options2 indexes that category's
                // sub_category list. Any exception, such as one from a category with no
                // subcategories, leaves category_id and the label unchanged.
                try {

                    category_id= String.valueOf(mClassification.get(options1).getSub_category().get(options2).getId());

                    // The label reads "category-subcategory", and its non-empty text is what
                    // submit validation checks.
                    t_text3.setText(mClassification.get(options1).getName()+"-"+mClassification.get(options1).getSub_category().get(options2).getName());

                } catch (Exception e) {

                }
            }
        })
                .setCancelText("取消")
                .setSubmitText("完成")
                .setTitleText("商品分类选择")
                .setDividerColor(Color.parseColor("#FFDDDDDD"))
                .setSubmitColor(Color.parseColor("#3C91F7"))
                .setCancelColor(Color.parseColor("#999999"))
                .setDividerColor(Color.parseColor("#EDEDED"))
                .setTextColorCenter(Color.parseColor("#000000"))
                .setContentTextSize(20)
                .build();


        // Only two levels are set, so options3 in the callback goes unused.
        pvOptions.setPicker(list1, list2);
        pvOptions.show();

    }

    @Override
    protected void initListener() {

        // The checkbox shows or hides ll_view through onCheckedChanged.
        tv_btn.setOnCheckedChangeListener(this);
    }

    /**
     * 查看大图
     */
    private void viewPluImg(int position, ArrayList<String> list, boolean type) {
        // The two branches differ only in the request code: 10 for banner images and 1000 for
        // detail images, which onActivityResult uses to choose the list to replace.
        if (type) {
            Intent intent = new Intent(this, PlusImageActivity.class);
            intent.putStringArrayListExtra("img_list", list);
            intent.putExtra("position", position);
            startActivityForResult(intent, 10);
        } else {
            Intent intent = new Intent(this, PlusImageActivity.class);
            intent.putStringArrayListExtra("img_list", list);
            intent.putExtra("position", position);
            startActivityForResult(intent, 1000);
        }

    }


    /**
     * 选择图片
     */
    private void selectPic(int maxTotal, int formTo) {
        //图片选择
        PictureSelectorConfig.initMultiConfig(this, maxTotal, formTo);
    }

    /**
     * 刷新适配器
     */
    private void refreshAdapter(List<LocalMedia> picList, boolean form) {
        // Only items the picker compressed are added; other selections are skipped. The upload
        // runs once, after all new paths are in the list.
        if (form) {
            for (LocalMedia localMedia : picList) {
                //被压缩后的图片路径
                if (localMedia.isCompressed()) {
                    String compressPath = localMedia.getCompressPath();
                    mPicList1.add(compressPath);
                    mGridViewAddImgAdapter1.notifyDataSetChanged();
                    Log.e("TAG","path=="+compressPath);
                }

            }

            // Uploading again after each change rebuilds mPic1 from scratch from the whole grid
            // list.
            uploadMainPetphotos();
        } else {
            for (LocalMedia localMedia : picList) {
                //被压缩后的图片路径
                if (localMedia.isCompressed()) {
                    String compressPath = localMedia.getCompressPath();
                    mPicList2.add(compressPath);
                    mGridViewAddImgAdapter2.notifyDataSetChanged();
                }

            }

            uploadDetailsPetphotos();
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results arrive with RESULT_OK under the request code passed to selectPic. Viewer
        // results are checked separately below by result code 11.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188://选择图片1回调
                    refreshAdapter(PictureSelector.obtainMultipleResult(data), true);
                    break;
                case 909://选择图片2回调
                    refreshAdapter(PictureSelector.obtainMultipleResult(data), false);
                    break;
            }

        }
        // With result code 11 the viewer must return an "img_list" extra. It replaces the grid
        // list completely, so deletions made in the viewer carry over.
        if (requestCode == 10 && resultCode == 11) {
            //点击查看大图后回调,删除了某张图片，则刷新页面
            ArrayList<String> toDeletePicList = data.getStringArrayListExtra("img_list");
            mPicList1.clear();
            mPicList1.addAll(toDeletePicList);
            mGridViewAddImgAdapter1.notifyDataSetChanged();

            // Uploading again lets mPic1 drop the URLs of pictures removed in the viewer.
            uploadMainPetphotos();
        } else if (requestCode == 1000 && resultCode == 11) {
            //点击查看大图后回调,删除了某张图片，则刷新页面
            ArrayList<String> toDeletePicList = data.getStringArrayListExtra("img_list");
            mPicList2.clear();
            mPicList2.addAll(toDeletePicList);
            mGridViewAddImgAdapter2.notifyDataSetChanged();

            uploadDetailsPetphotos();
        }
    }

    /**
     * 上传主图
     */
    public void uploadMainPetphotos() {

        // When offline this returns before mPic1 is cleared, so mPic1 keeps its previous contents.
        if (!SystemUtil.isNetworkConnect(this)) {
            return;
        }

        Map<String, RequestBody> params = new HashMap<>();

        List<File> fileList = new ArrayList<>();

        mPic1.clear();

        for (int i = 0; i < mPicList1.size(); i++) {

            if (mPicList1.get(i).contains("http://") || mPicList1.get(i).contains("https://")) {

                mPic1.add(mPicList1.get(i));

            } else {
                //构建要上传的文件
                fileList.add(new File(mPicList1.get(i)));
            }

        }

        // params stays empty; only the file parts carry data.
        List<MultipartBody.Part> partList = filesToMultipartBodyParts(fileList);

        RetrofitManager.createService(UserApiService.class)
                .postsettingupload(PreferencesUtils.getU_KEY(), params, partList)
                .onErrorResumeNext(new HttpResultFunc<UploadImg>())
                .compose(TransformUtils.<UploadImg>defaultSchedulers())
                .compose(this.<UploadImg>bindToLifecycle())
                .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<UploadImg>() {
                    @Override
                    public void onNext(UploadImg bean) {
                        if (BaseApplication.getInstance().interfaceState(ElectNewProductsAct.this, bean.getStatus(), bean.getMsg())) {

                            // Submit reads mPic1 as it stands, so newly uploaded images reach a
                            // submit request only after this callback has run.
                            mPic1.addAll(bean.getContent());


                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        // On failure, mPic1 holds only the remote URLs kept before the request.
                        CustomToast.INSTANCE.showToast(ElectNewProductsAct.this, "商品上架失败!请重试");

                    }
                }, this, getString(R.string.web_loading_singin), true));


    }

    /**
     * 上传详情图
     */
    public void uploadDetailsPetphotos() {

        if (!SystemUtil.isNetworkConnect(this)) {
            return;
        }

        Map<String, RequestBody> params = new HashMap<>();

        List<File> fileList = new ArrayList<>();

        // Same rebuild rule as the banner upload, applied to the detail grid and mPic2.
        mPic2.clear();

        for (int i = 0; i < mPicList2.size(); i++) {

            if (mPicList2.get(i).contains("http://") || mPicList2.get(i).contains("https://")) {

                mPic2.add(mPicList2.get(i));

            } else {
                //构建要上传的文件
                fileList.add(new File(mPicList2.get(i)));
            }

        }

        List<MultipartBody.Part> partList = filesToMultipartBodyParts(fileList);

        RetrofitManager.createService(UserApiService.class)
                .postsettingupload(PreferencesUtils.getU_KEY(), params, partList)
                .onErrorResumeNext(new HttpResultFunc<UploadImg>())
                .compose(TransformUtils.<UploadImg>defaultSchedulers())
                .compose(this.<UploadImg>bindToLifecycle())
                .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<UploadImg>() {
                    @Override
                    public void onNext(UploadImg bean) {
                        if (BaseApplication.getInstance().interfaceState(ElectNewProductsAct.this, bean.getStatus(), bean.getMsg())) {

                            // Returned URLs are appended after the kept remote URLs, and that
                            // order becomes the order of the img tags in "details".
                            mPic2.addAll(bean.getContent());

                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        CustomToast.INSTANCE.showToast(ElectNewProductsAct.this, "商品上架失败!请重试");

                    }
                }, this, getString(R.string.web_loading_singin), true));


    }


    private List<MultipartBody.Part> filesToMultipartBodyParts(List<File> files) {

        List<MultipartBody.Part> parts = new ArrayList<>(files.size());

        for (File file : files) {

            // 创建 RequestBody，用于封装构建RequestBody
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);

            // 表单的key是images
            MultipartBody.Part part = MultipartBody.Part.createFormData("images", file.getName(), requestBody);

            parts.add(part);
        }
        return parts;
    }

    /**
     * 上架商品
     */
    public void getUpdateDatas() {

        if (!SystemUtil.isNetworkConnect(this)) {

            return;

        } else {

            // Each detail URL becomes one img tag, and all the tags are wrapped in a single
            // paragraph. Two URLs give "<p><img src=\"u1\" ...><img src=\"u2\" ...></p>", and no
            // images give "<p></p>".
            String detailsList = "";
            for (int i=0;i<mPic2.size();i++) {
                detailsList +=  "<img src=\""+mPic2.get(i)+"\" style=\"max-width: 100%; vertical-align: middle;\">";
            }

            Map<String, Object> params = new HashMap<>();

            // In add mode this is whatever the launcher put under "goods_id", or null when the key
            // is absent.
            params.put("goods_id", bundle.getString("goods_id"));

            // Banner URLs are sent as one JSON array string, in mPic1 order.
            params.put("images",new Gson().toJson(mPic1).toString());

            params.put("name", t_text1.getText().toString());

            // The create request sends prices exactly as typed, while getModifyDatas formats them
            // first.
            params.put("retail_price", t_text2.getText().toString());

            params.put("lineation_price", t_text4.getText().toString());

            params.put("in_price", t_text5.getText().toString());

            params.put("stock_num", t_text6.getText().toString());

            params.put("category_id", category_id);

            params.put("details", "<p>"+detailsList+"</p>");

            Log.e("TAG", "json==" + new Gson().toJson(params));

            RetrofitManager.createService(UserApiService.class)
                    .postEgoods(PreferencesUtils.getU_KEY(), params)
                    .onErrorResumeNext(new HttpResultFunc<ShareItemInfoBean>())
                    .compose(TransformUtils.<ShareItemInfoBean>defaultSchedulers())
                    .compose(this.<ShareItemInfoBean>bindToLifecycle())
                    .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<ShareItemInfoBean>() {
                        @Override
                        public void onNext(ShareItemInfoBean bean) {

                            if (BaseApplication.getInstance().interfaceState(ElectNewProductsAct.this, bean.getStatus(), bean.getMsg())) {

                                // On success a one-item summary is built for the success screen;
                                // that screen is opened, and then this activity is finished
                                // through AppManager.
                                CustomToast.INSTANCE.showToast(ElectNewProductsAct.this, "商品上架成功");

                                ShareGoodsBean info = new ShareGoodsBean();
                                info.setName(t_text1.getText().toString());
                                info.setPrice(t_text2.getText().toString());
                                info.setLineation_price(t_text4.getText().toString());
                                // The first banner URL is the cover image, or an empty string when
                                // there are no banners.
                                if(mPic1.size()>0){

                                    info.setImg(mPic1.get(0));

                                }else {

                                    info.setImg("");

                                }

                                // The response content must contain at least one id_info entry;
                                // the first one becomes the product id.
                                info.setId(bean.getContent().getId_info().get(0));
                                info.setPic(mPic1);

                                // Clearing first makes the list hold exactly one item, even if
                                // this callback runs more than once.
                                mGoodsList.clear();
                                mGoodsList.add(info);


                                Intent intent = new Intent(ElectNewProductsAct.this, SuccessfulOnShelfAct.class);
                                intent.putExtra("list", (Serializable) mGoodsList);
                                startActivity(intent);
                                //页面销毁
                                AppManager.getInstance().finishActivity(ElectNewProductsAct.class);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                            CustomToast.INSTANCE.showToast(ElectNewProductsAct.this, "商品上架失败!请重试");

                        }
                    }, this, getString(R.string.web_loading), true));
        }

    }

    /**
     * 修改商品
     */
    public void getModifyDatas() {

        if (!SystemUtil.isNetworkConnect(this)) {

            return;

        } else {

            String detailsList = "";
            for (int i=0;i<mPic2.size();i++) {
                detailsList +=  "<img src=\""+mPic2.get(i)+"\" style=\"max-width: 100%; vertical-align: middle;\">";
            }

            Map<String, Object> params = new HashMap<>();

            params.put("goods_id", bundle.getString("goods_id"));

            params.put("images",new Gson().toJson(mPic1).toString());

            params.put("name", t_text1.getText().toString());

            // Each entered price is parsed as a double and formatted to two places before sending.
            // An empty optional price is sent as typed.
            params.put("retail_price", StringUtils.formatTwoPlaceStr(Double.parseDouble(t_text2.getText().toString())));

            // The retail price needs no empty check because onClick rejects an empty one before
            // the dialog appears; the two optional prices use the ternary instead.
            params.put("lineation_price", StringUtils.isEmpty(t_text4.getText().toString()) ? t_text4.getText().toString() : StringUtils.formatTwoPlaceStr(Double.parseDouble(t_text4.getText().toString())));

            params.put("in_price", StringUtils.isEmpty(t_text5.getText().toString()) ? t_text5.getText().toString() : StringUtils.formatTwoPlaceStr(Double.parseDouble(t_text5.getText().toString())));

            // Stock is sent exactly as shown, because the field was locked in initViews.
            params.put("stock_num", t_text6.getText().toString());

            params.put("category_id", category_id);

            params.put("details", "<p>"+detailsList+"</p>");

            Log.e("TAG", "json==" + new Gson().toJson(params));

            RetrofitManager.createService(UserApiService.class)
                    .putEgoods(PreferencesUtils.getU_KEY(), params)
                    .onErrorResumeNext(new HttpResultFunc<Null>())
                    .compose(TransformUtils.<Null>defaultSchedulers())
                    .compose(this.<Null>bindToLifecycle())
                    .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<Null>() {
                        @Override
                        public void onNext(Null bean) {

                            // Unlike a create, a successful modify opens no success screen and
                            // only finishes this activity.
                            if (BaseApplication.getInstance().interfaceState(ElectNewProductsAct.this, bean.getStatus(), bean.getMsg())) {

                                CustomToast.INSTANCE.showToast(ElectNewProductsAct.this, "商品修改成功");

                                //页面销毁
                                AppManager.getInstance().finishActivity(ElectNewProductsAct.class);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                            CustomToast.INSTANCE.showToast(ElectNewProductsAct.this, "商品修改失败!请重试");

                        }
                    }, this, getString(R.string.web_loading), true));
        }

    }



    /**
     * Routes taps for preview, submit, back and the category label.
     */
    @OnClick({R.id.tv_btn1, R.id.tv_btn2,  R.id.iv_backBtn,R.id.t_text3})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_btn1:
                // The preview gets the current text and the full grid lists, local paths included.
                // Its keys differ from the edit-mode extras, for example "originalprice" here
                // against "lineation_price" there.
                Bundle b=new Bundle();
                b.putString("title",t_text1.getText().toString());
                b.putString("retailprice",t_text2.getText().toString());
                b.putString("originalprice",t_text4.getText().toString());
                b.putString("purchaseprice",t_text5.getText().toString());
                b.putString("stock",t_text6.getText().toString());
                b.putStringArrayList("banner",mPicList1);
                b.putStringArrayList("detailsbanner",mPicList2);

                AppManager.getInstance().jumpActivity(ElectNewProductsAct.this,BrowseGoodsAct.class,b);

                break;

            case R.id.tv_btn2:

                // Checks run in order: name, retail price, category label. The first failure shows
                // a toast and returns before any dialog; images, stock and the other prices are
                // not checked.
                if(StringUtils.isEmpty(t_text1.getText().toString())){

                    CustomToast.INSTANCE.showToast(this, "请输入商品名称");

                    return;
                }

                if(StringUtils.isEmpty(t_text2.getText().toString())){

                    CustomToast.INSTANCE.showToast(this, "请输入零售价");

                    return;
                }

                if(StringUtils.isEmpty(t_text3.getText().toString())){

                    CustomToast.INSTANCE.showToast(this, "请选分类");

                    return;
                }

                // The mode chooses modify or create. The request is sent only from the left
                // button; the right button just closes the dialog.
                if(bundle.getBoolean("type")){

                    DialogUtils.getInstance().showToastDialog(ElectNewProductsAct.this, "确定编辑后上架吗?", new DialogUtils.DialogTwoBtnClickListener() {
                        @Override
                        public void OnLeftBtnClick(List<String> dataList) {

                            getModifyDatas();

                        }

                        @Override
                        public void OnRightBtnClick(List<String> dataList) {
                        }
                    });
                }else {

                    DialogUtils.getInstance().showToastDialog(ElectNewProductsAct.this, "确定上架吗?", new DialogUtils.DialogTwoBtnClickListener() {
                        @Override
                        public void OnLeftBtnClick(List<String> dataList) {

                            getUpdateDatas();

                        }

                        @Override
                        public void OnRightBtnClick(List<String> dataList) {
                        }
                    });
                }


                break;
            case R.id.t_text3:

                // The picker opens only when categories have loaded. Otherwise the fetch is
                // retried and the user has to tap again after it finishes.
                if (list1.size() > 0) {

                    showCityPickerView();
                } else {

                    CustomToast.INSTANCE.showToast(this, "未获取到商品分类");

                    getClassification();

                }
                break;
            case R.id.iv_backBtn:

                AppManager.getInstance().finishActivity(ElectNewProductsAct.class);

                break;
        }

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Checked shows the expanded ll_view section and unchecked hides it.
        if (isChecked) {

            ll_view.setVisibility(View.VISIBLE);

        } else {

            ll_view.setVisibility(View.GONE);

        }

    }

    /**
     * Bluetooth callback from BaseActivity; this screen does nothing with it.
     */
    @Override
    public void onConnected(BluetoothSocket socket, int taskType) {

    }
}
