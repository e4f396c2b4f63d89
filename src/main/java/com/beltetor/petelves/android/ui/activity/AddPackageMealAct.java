/*
 * Screen for building a combo package from several goods. The user picks goods in another screen,
 * and their pictures and summed price fill an image grid and a square poster preview laid out in
 * up to three rows. Pictures can be replaced from the gallery or removed. Publishing first uploads
 * any local pictures, then posts the package. A successful post opens a success screen with one
 * share entry per returned image. When the "type" extra is true, the form is shown read-only as a
 * package detail view with different button labels.
 */
package com.beltetor.petelves.android.ui.activity;

import android.Manifest;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.base.BaseActivity;
import com.beltetor.petelves.android.base.BaseApplication;
import com.beltetor.petelves.android.db.PreferencesUtils;
import com.beltetor.petelves.android.dialog.DialogUtils;
import com.beltetor.petelves.android.http.RetrofitManager;
import com.beltetor.petelves.android.http.SubscriberOnNextListener;
import com.beltetor.petelves.android.http.api.UserApiService;
import com.beltetor.petelves.android.http.rx.RxPermission;
import com.beltetor.petelves.android.http.subscriber.ProgressSubscriber;
import com.beltetor.petelves.android.http.transformers.HttpResultFunc;
import com.beltetor.petelves.android.http.transformers.TransformUtils;
import com.beltetor.petelves.android.ui.entity.EgoodsListBean;
import com.beltetor.petelves.android.ui.entity.LevelInfo;
import com.beltetor.petelves.android.ui.entity.PackageMealDetails;
import com.beltetor.petelves.android.ui.entity.ShareGoodsBean;
import com.beltetor.petelves.android.ui.entity.UploadImg;
import com.beltetor.petelves.android.ui.entity.addPackageGoodsInfo;
import com.beltetor.petelves.android.ui.pictureselection.GridViewAdapter;
import com.beltetor.petelves.android.ui.pictureselection.PictureSelectorConfig;
import com.beltetor.petelves.android.ui.pictureselection.PlusImageActivity;
import com.beltetor.petelves.android.utils.AppManager;
import com.beltetor.petelves.android.utils.CustomToast;
import com.beltetor.petelves.android.utils.DateUtilsl;
import com.beltetor.petelves.android.utils.DensityUtil;
import com.beltetor.petelves.android.utils.EditTextUtils;
import com.beltetor.petelves.android.utils.FileUtil;
import com.beltetor.petelves.android.utils.ScreenshotUtil;
import com.beltetor.petelves.android.utils.StringUtils;
import com.beltetor.petelves.android.utils.SystemUtil;
import com.beltetor.petelves.android.views.CustomGridView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AddPackageMealAct extends BaseActivity implements GridViewAdapter.OnItemClickListener {

    /**
     * Request code for the goods selection screen (0x3e8 is 1000); onActivityResult matches it
     * together with RESULT_OK to read the chosen goods.
     */
    public static final int RETURN_CODE_LIST = 0x3e8;
    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;
    @BindView(R.id.tv_act_title)
    TextView tv_act_title;
    @BindView(R.id.tv_act_btn)
    TextView tv_act_btn;
    /**
     * Tapping it opens goods selection; after a choice it shows the first chosen goods' name.
     */
    @BindView(R.id.t_text1)
    TextView t_text1;

    /**
     * Package name, sent as "name"; publishing is refused while it is empty.
     */
    @BindView(R.id.t_text2)
    EditText t_text2;
    @BindView(R.id.iv_j2)
    ImageView iv_j2;
    /**
     * Package price. It is prefilled with the sum of the chosen goods' prices and sent,
     * reformatted to two places, as "price".
     */
    @BindView(R.id.t_text4)
    EditText t_text4;
    @BindView(R.id.iv_j4)
    ImageView iv_j4;
    /**
     * End date written by the date picker, sent as "end_date".
     */
    @BindView(R.id.t_text6)
    TextView t_text6;
    @BindView(R.id.iv_j6)
    ImageView iv_j6;
    /**
     * Member level chosen in the level picker; getMembershipLevelID matches level names against
     * this text.
     */
    @BindView(R.id.t_text7)
    TextView t_text7;
    @BindView(R.id.iv_j7)
    ImageView iv_j7;
    /**
     * Publishes in create mode, or takes down the package in detail mode (label set in initViews).
     */
    @BindView(R.id.tv_btn2)
    TextView tv_btn2;
    /**
     * Opens the poster preview in create mode, or saves edits in detail mode.
     */
    @BindView(R.id.tv_btn1)
    TextView tv_btn1;
    @BindView(R.id.iv_j1)
    ImageView iv_j1;
    /**
     * Number of chosen goods; it is hidden when the selection comes back empty.
     */
    @BindView(R.id.tv_num1)
    TextView tv_num1;
    /**
     * Grid of the package pictures in mPicList1, fed by mGridViewAddImgAdapter1.
     */
    @BindView(R.id.gridView)
    CustomGridView gridView;

    /**
     * Rebuilt by setImgAdater whenever imgsize changes, because imgsize is passed to the
     * constructor.
     */
    private GridViewAdapter mGridViewAddImgAdapter1;
    /**
     * Intent extras. initViews and both action buttons read the boolean "type" from it, where true
     * means detail mode.
     */
    Bundle bundle;
    /**
     * Three rows of the poster preview; setImgLinearLayout spreads the pictures across them.
     */
    @BindView(R.id.ll_llview1)
    LinearLayout ll_llview1;
    @BindView(R.id.ll_llview2)
    LinearLayout ll_llview2;
    @BindView(R.id.ll_llview3)
    LinearLayout ll_llview3;
    /**
     * Square poster container, sized to the window width in initViews; saveIMG captures it as a
     * bitmap.
     */
    @BindView(R.id.ll_saveImgview)
    LinearLayout ll_saveImgview;


    @Override
    protected int initRootView() {
        return R.layout.lay_add_package_meal;
    }

    @Override
    protected void initTitle() {
        // Kept in a field because initViews and onClick read "type" from it later.
        bundle = getIntent().getExtras();
        tv_act_title.setText("新增组合套餐");
        tv_act_btn.setText("参与详情");
    }

    @Override
    protected void initViews() {
        // Builds the date picker once, so tapping t_text6 only has to show it.
        showTimePicker();
        // Applies EditTextUtils.afterDotTwo to the price field.
        EditTextUtils.afterDotTwo(t_text4);
        // Detail mode: the goods, name, price and date fields stop taking input, their arrows are
        // hidden and the title and button labels change.
        if (bundle.getBoolean("type")) {
            t_text1.setClickable(false);
            t_text2.setFocusable(false);
            t_text4.setFocusable(false);
            t_text6.setClickable(false);
            iv_j1.setVisibility(View.GONE);
            iv_j2.setVisibility(View.GONE);
            iv_j4.setVisibility(View.GONE);
            iv_j6.setVisibility(View.GONE);
            tv_act_btn.setVisibility(View.VISIBLE);
            tv_act_title.setText("组合套餐详情");
            tv_btn1.setText("保存");
            tv_btn2.setText("下架");
        }
        // Width and height both take the window width, so the preview is a square, e.g. 1080 x
        // 1080 px.
        ViewGroup.LayoutParams linearParams = ll_saveImgview.getLayoutParams();
        linearParams.height = DensityUtil.getWindowWidth(AddPackageMealAct.this);
        linearParams.width = DensityUtil.getWindowWidth(AddPackageMealAct.this);
        ll_saveImgview.setLayoutParams(linearParams);
        // The grid starts from the empty mPicList1 and imgsize 1 until goods are chosen.
        setImgAdater();
    }

    public void setImgAdater() {
        mGridViewAddImgAdapter1 = new GridViewAdapter(this, mPicList1, imgsize, DensityUtil.getWindowWidth(AddPackageMealAct.this), 0);
        gridView.setAdapter(mGridViewAddImgAdapter1);
        mGridViewAddImgAdapter1.setOnItemClickListener(this);
    }

    //进入预览界面
    private void viewPluImg(int position, ArrayList<String> list, boolean type) {
        // Preview screen for the pictures. It returns with request 10 and result code 11, and
        // onActivityResult then replaces mPicList1 with the list it sends back.
        Intent intent = new Intent(AddPackageMealAct.this, PlusImageActivity.class);
        intent.putStringArrayListExtra("img_list", list);
        intent.putExtra("position", position);
        startActivityForResult(intent, 10);
    }

    /**
     * Puts each compressed result in the slot at pos (the grid cell last tapped in onItemClick):
     * a picture's cell is replaced, the add cell past the last picture gets the results one after
     * another. Uncompressed results are ignored. Clearing isShowPrice hides the per-goods price
     * labels, because the picture order no longer lines up with mSelectList.
     */
    private void refreshAdapter(List<LocalMedia> picList) {
        // Worked case: mPicList1 [a,b,c], pos 1, results x,y. x replaces b giving [a,x,c], pos
        // becomes 2; y replaces c giving [a,x,y].
        String compressPath;
        for (LocalMedia localMedia : picList) {
            if (localMedia.isCompressed()) {
                compressPath = localMedia.getCompressPath();
                isShowPrice = false;
                // When pos equals the list size, nothing is removed and the picture is appended.
                if (pos < mPicList1.size()) {
                    mPicList1.remove(pos);
                }
                mPicList1.add(pos++, compressPath);
                mGridViewAddImgAdapter1.notifyDataSetChanged();
                Log.e("TAG", "path==" + compressPath);
            }
        }
        // The poster preview is rebuilt once, after every result is placed.
        setImgLinearLayout();
    }

    /**
     * 调起相册
     */
    private void selectPic(int maxTotal, int formTo) {
        // The second argument receives the request code; 188 is one of the codes onActivityResult
        // passes to refreshAdapter.
        PictureSelectorConfig.initMultiConfig(this, maxTotal, formTo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both gallery request codes are handled the same way, through refreshAdapter, which
        // writes at the last tapped grid position.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188://商品图片
                    refreshAdapter(PictureSelector.obtainMultipleResult(data));
                    break;
                case 909://商品图片
                    refreshAdapter(PictureSelector.obtainMultipleResult(data));
                    break;
            }
        }
        // The preview screen reports edits with result code 11 instead of RESULT_OK, so it is
        // checked separately from the switch above.
        if (requestCode == 10 && resultCode == 11) {
            ArrayList<String> toDeletePicList = data.getStringArrayListExtra("img_list");
            mPicList1.clear();
            mPicList1.addAll(toDeletePicList);
            mGridViewAddImgAdapter1.notifyDataSetChanged();
            setImgLinearLayout();
        }
        // Returning from goods selection replaces every picture list, so earlier gallery picks are
        // dropped.
        if (RETURN_CODE_LIST == requestCode && RESULT_OK == resultCode) {
            mSelectList.clear();
            mSelectList.addAll((Collection<? extends EgoodsListBean.ContentBean.GoodsInfoBean>) data.getSerializableExtra("resultList"));
            Log.e("TAG", "mSelectList===" + new Gson().toJson(mSelectList));
            if (mSelectList.size() > 0) {
                // imgsize caps the grid at one picture per chosen goods; refreshAdapter and
                // onItemClick rely on it.
                imgsize = mSelectList.size();
                // Price labels are shown again because mPicList1 is rebuilt here in the same order
                // as mSelectList.
                isShowPrice = true;
                t_text1.setText(mSelectList.get(0).getName());
                mPicList1.clear();
                mDetitalPicList1.clear();
                mPic1.clear();
                tv_num1.setText(mSelectList.size() + "");
                tv_num1.setVisibility(View.VISIBLE);
                // This first value is overwritten below by the summed price.
                t_text4.setText(StringUtils.formatTwoPlaceStr(mSelectList.get(0).getPrice()));
                double priceSum = 0;
                // Worked case: goods priced 12.5 and 7.5 give priceSum 20.0, so oldPrice and the
                // price field both become the two-place string of 20.0.
                for (int i = 0; i < mSelectList.size(); i++) {
                    mPicList1.add(mSelectList.get(i).getPic());
                    mPic1.add(mSelectList.get(i).getPic());
                    priceSum += mSelectList.get(i).getPrice();
                }
                // oldPrice keeps the original total; it is later sent as the crossed-out price on
                // the poster and share entries.
                oldPrice = StringUtils.formatTwoPlaceStr(priceSum);
                t_text4.setText(StringUtils.formatTwoPlaceStr(priceSum));
                // Only the first goods' detail images are kept.
                mDetitalPicList1.addAll(mSelectList.get(0).getImages());
                // A new adapter is needed because imgsize has changed.
                setImgAdater();
                setImgLinearLayout();
            } else {
                tv_num1.setVisibility(View.GONE);
            }
        }
    }

    public void setImgLinearLayout() {
        // Rows are emptied first, because each call adds a fresh view for every picture.
        ll_llview1.removeAllViews();
        ll_llview2.removeAllViews();
        ll_llview3.removeAllViews();
        // Each picture gets its own inflated item holding the image and an optional price label.
        for (int j = 0; j < mPicList1.size(); j++) {
            View discountInformation = View.inflate(mContext, R.layout.items_putaway_img, null);
            ImageView iv_img = discountInformation.findViewById(R.id.iv_img);
            TextView tv_num = discountInformation.findViewById(R.id.tv_num);
            // The price label reads mSelectList at the same index j, so it only matches while the
            // two lists stay aligned; refreshAdapter clears isShowPrice for that reason.
            if (isShowPrice) {
                tv_num.setVisibility(View.VISIBLE);
                tv_num.setText("¥" + StringUtils.formatTwoPlaceStr(mSelectList.get(j).getPrice()));
            } else {
                tv_num.setVisibility(View.GONE);
            }
            // A default size of a fifth of the window width; the switch below sets the final size
            // for each picture count.
            ViewGroup.LayoutParams linearParams = iv_img.getLayoutParams();
            linearParams.height = DensityUtil.getWindowWidth(AddPackageMealAct.this) / 5;
            linearParams.width = DensityUtil.getWindowWidth(AddPackageMealAct.this) / 5;
            iv_img.setLayoutParams(linearParams);
            // Disk caching is turned off, so a replaced local file at the same path is read again
            // rather than served from cache.
            RoundedCorners roundedCorners = new RoundedCorners(10);
            RequestOptions options = RequestOptions.bitmapTransform(roundedCorners).placeholder(R.mipmap.commodity_error).error(R.mipmap.commodity_error).diskCacheStrategy(DiskCacheStrategy.NONE);
            // Strings with an http or https scheme are treated as remote URLs; any other string is
            // loaded as a local file path.
            if (mPicList1.get(j).contains("http://") || mPicList1.get(j).contains("https://")) {
                Glide.with(AddPackageMealAct.this).load(mPicList1.get(j)).apply(options).into(iv_img);
            } else {
                Glide.with(AddPackageMealAct.this).load(Uri.fromFile(new File(mPicList1.get(j)))).apply(options).into(iv_img);
            }
            ViewGroup.LayoutParams linearParams1;
            // Picture count decides size and row split (with a 1080 px window): 1 uses one row at
            // 270 px; 2 uses one row at 432 px; 3 to 4 split 1+2 or 2+2 at 327 px; 5 to 6 split
            // 2+3 or 3+3 at 291 px; 7 to 9 use three rows at 220 px. A count over nine matches no
            // case, so that item is never added.
            switch (mPicList1.size()) {
                case 1:
                    linearParams1 = iv_img.getLayoutParams();
                    linearParams1.height = DensityUtil.getWindowWidth(AddPackageMealAct.this) / 4;
                    linearParams1.width = DensityUtil.getWindowWidth(AddPackageMealAct.this) / 4;
                    iv_img.setLayoutParams(linearParams1);
                    ll_llview1.addView(discountInformation);
                    break;
                case 2:
                    linearParams1 = iv_img.getLayoutParams();
                    linearParams1.height = (int) (DensityUtil.getWindowWidth(AddPackageMealAct.this) / 2.5);
                    linearParams1.width = (int) (DensityUtil.getWindowWidth(AddPackageMealAct.this) / 2.5);
                    iv_img.setLayoutParams(linearParams1);
                    ll_llview1.addView(discountInformation);
                    break;
                case 3:
                    linearParams1 = iv_img.getLayoutParams();
                    linearParams1.height = (int) (DensityUtil.getWindowWidth(AddPackageMealAct.this) / 3.3);
                    linearParams1.width = (int) (DensityUtil.getWindowWidth(AddPackageMealAct.this) / 3.3);
                    iv_img.setLayoutParams(linearParams1);
                    if (j == 0) {
                        ll_llview1.addView(discountInformation);
                    } else {
                        ll_llview2.addView(discountInformation);
                    }
                    break;
                case 4:
                    linearParams1 = iv_img.getLayoutParams();
                    linearParams1.height = (int) (DensityUtil.getWindowWidth(AddPackageMealAct.this) / 3.3);
                    linearParams1.width = (int) (DensityUtil.getWindowWidth(AddPackageMealAct.this) / 3.3);
                    iv_img.setLayoutParams(linearParams1);
                    if (j < 2) {
                        ll_llview1.addView(discountInformation);
                    } else {
                        ll_llview2.addView(discountInformation);
                    }
                    break;
                case 5:
                    linearParams1 = iv_img.getLayoutParams();
                    linearParams1.height = (int) (DensityUtil.getWindowWidth(AddPackageMealAct.this) / 3.7);
                    linearParams1.width = (int) (DensityUtil.getWindowWidth(AddPackageMealAct.this) / 3.7);
                    iv_img.setLayoutParams(linearParams1);
                    if (j < 2) {
                        ll_llview1.addView(discountInformation);
                    } else {
                        ll_llview2.addView(discountInformation);
                    }
                    break;
                case 6:
                    linearParams1 = iv_img.getLayoutParams();
                    linearParams1.height = (int) (DensityUtil.getWindowWidth(AddPackageMealAct.this) / 3.7);
                    linearParams1.width = (int) (DensityUtil.getWindowWidth(AddPackageMealAct.this) / 3.7);
                    iv_img.setLayoutParams(linearParams1);
                    if (j < 3) {
                        ll_llview1.addView(discountInformation);
                    } else {
                        ll_llview2.addView(discountInformation);
                    }
                    break;
                // Seven pictures split 1+3+3: index 0 goes in the first row, 1 to 3 in the second
                // and 4 to 6 in the third.
                case 7:
                    linearParams1 = iv_img.getLayoutParams();
                    linearParams1.height = (int) (DensityUtil.getWindowWidth(AddPackageMealAct.this) / 4.9);
                    linearParams1.width = (int) (DensityUtil.getWindowWidth(AddPackageMealAct.this) / 4.9);
                    iv_img.setLayoutParams(linearParams1);
                    if (j == 0) {
                        ll_llview1.addView(discountInformation);
                    } else if (j < 4) {
                        ll_llview2.addView(discountInformation);
                    } else {
                        ll_llview3.addView(discountInformation);
                    }
                    break;
                case 8:
                    linearParams1 = iv_img.getLayoutParams();
                    linearParams1.height = (int) (DensityUtil.getWindowWidth(AddPackageMealAct.this) / 4.9);
                    linearParams1.width = (int) (DensityUtil.getWindowWidth(AddPackageMealAct.this) / 4.9);
                    iv_img.setLayoutParams(linearParams1);
                    if (j < 2) {
                        ll_llview1.addView(discountInformation);
                    } else if (j < 5) {
                        ll_llview2.addView(discountInformation);
                    } else {
                        ll_llview3.addView(discountInformation);
                    }
                    break;
                case 9:
                    linearParams1 = iv_img.getLayoutParams();
                    linearParams1.height = (int) (DensityUtil.getWindowWidth(AddPackageMealAct.this) / 4.9);
                    linearParams1.width = (int) (DensityUtil.getWindowWidth(AddPackageMealAct.this) / 4.9);
                    iv_img.setLayoutParams(linearParams1);
                    if (j < 3) {
                        ll_llview1.addView(discountInformation);
                    } else if (j < 6) {
                        ll_llview2.addView(discountInformation);
                    } else {
                        ll_llview3.addView(discountInformation);
                    }
                    break;
            }
        }

    }

    /**
     * Path of the last saved poster image, set by saveIMG and checked before opening the browse
     * screen.
     */
    private String imgPath = "";
    /**
     * True only while mPicList1 is in goods order; it controls whether the poster shows per-goods
     * prices.
     */
    private boolean isShowPrice = true;

    /**
     * Posts the package, using mPic1 as the image list, which uploadMainPetphotos fills
     * beforehand. On success it turns the returned images into share entries and closes this
     * screen. The request is only built when the network is reachable.
     */
    public void addPackageMeal() {
        if (SystemUtil.isNetworkConnect(AddPackageMealAct.this)) {
            Map<String, Object> params = new HashMap<>();
            params.put("is_giving", 0);
            params.put("image_list", mPic1);
            // The start date is always the moment of posting; only the end date comes from the
            // form.
            params.put("start_date", DateUtilsl.getCurrentTime());
            params.put("end_date", t_text6.getText().toString());
            params.put("promotion_goods_info", getGoodsInfo());
            params.put("giving_goods_info", getGivingGoodsInfo());
            params.put("name", t_text2.getText().toString());
            // The price is parsed as a double and reformatted, e.g. "20" is sent as the two-place
            // string of 20.0.
            params.put("price", StringUtils.formatTwoPlaceStr(Double.parseDouble(t_text4.getText().toString())));
            Log.e("TAG", "add_json==" + new Gson().toJson(params));
            // Bound to the activity lifecycle, so the call is dropped if the screen goes away
            // mid-request.
            RetrofitManager.createService(UserApiService.class)
                    .postPackageMeal(PreferencesUtils.getU_KEY(), params)
                    .onErrorResumeNext(new HttpResultFunc<>())
                    .compose(TransformUtils.defaultSchedulers()) // 切换线程
                    .compose(bindToLifecycle()) // 生命周期监听
                    .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<PackageMealDetails>() {
                        @Override
                        public void onNext(PackageMealDetails bean) {
                            // interfaceState decides from the response status and message whether
                            // the result counts as success; nothing else runs otherwise.
                            if (BaseApplication.getInstance().interfaceState(AddPackageMealAct.this, bean.getStatus(), bean.getMsg())) {
                                CustomToast.INSTANCE.showToast(AddPackageMealAct.this, "组合套餐创建成功");
                                List<String> list = new ArrayList<>();
                                list.clear();
                                list.addAll(bean.getContent().getActivity_info().getImage_list());
                                // The returned image list is reversed before the share entries are
                                // built.
                                Collections.reverse(list);
                                mShareist.clear();
                                // Each image yields one entry that carries the same name,
                                // two-place price, crossed-out oldPrice and activity id.
                                for (int x = 0; x < list.size(); x++) {
                                    ShareGoodsBean info = new ShareGoodsBean();
                                    info.setName(bean.getContent().getActivity_info().getName());
                                    info.setPrice(StringUtils.formatTwoPlaceStr(bean.getContent().getActivity_info().getPrice()));
                                    info.setLineation_price(oldPrice);
                                    info.setImg(list.get(x));
                                    info.setId(bean.getContent().getActivity_info().getId());
                                    info.setNum(0);
                                    mShareist.add(info);
                                }
                                // The success screen opens only if at least one image came back;
                                // otherwise a missing-picture toast is shown.
                                if (mShareist.size() > 0) {
                                    Intent intent = new Intent(AddPackageMealAct.this, MarketingSuccessAct.class);
                                    intent.putExtra("list", (Serializable) mShareist);
                                    intent.putExtra("form", 3);
                                    intent.putExtra("operate_type", "package_code");
                                    startActivity(intent);
                                } else {
                                    CustomToast.INSTANCE.showToast(AddPackageMealAct.this, "该组合套餐缺少商品图片");
                                }
                                // Runs after either branch, so this screen closes on any accepted
                                // response.
                                AppManager.getInstance().finishActivity(AddPackageMealAct.class);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                        }
                    }, this, getString(R.string.web_loading), true));

        }
    }

    /**
     * Builds the level id list. An empty name gives an empty list and "全部" gives every level id.
     * Any other name takes the id of the first level whose name equals t_text7's current text, so
     * the argument only chooses the branch.
     */
    public List<Integer> getMembershipLevelID(String name) {
        List<Integer> mGoodsList = new ArrayList<>();
        mGoodsList.clear();
        if (!StringUtils.isEmpty(name)) {
            if (name.equals("全部")) {
                for (int i = 0; i < levelList.size(); i++) {
                    mGoodsList.add(levelList.get(i).getId());
                }
            } else {
                for (int i = 0; i < levelList.size(); i++) {
                    if (levelList.get(i).getName().equals(t_text7.getText().toString())) {
                        mGoodsList.add(levelList.get(i).getId());
                        break;
                    }
                }
            }
        }
        return mGoodsList;
    }

    /**
     * 赠品商品
     */
    public List<Integer> getGivingGoodsInfo() {
        // Sent as "giving_goods_info"; it is always empty here.
        List<Integer> mGoodsList = new ArrayList<>();
        mGoodsList.clear();
        return mGoodsList;
    }

    /**
     * Maps each chosen goods to its id, quantity and retail price for "promotion_goods_info", in
     * selection order.
     */
    public List<addPackageGoodsInfo> getGoodsInfo() {
        List<addPackageGoodsInfo> mGoodsList = new ArrayList<>();
        mGoodsList.clear();
        for (int i = 0; i < mSelectList.size(); i++) {
            addPackageGoodsInfo info = new addPackageGoodsInfo();
            info.setId(mSelectList.get(i).getId());
            info.setNum(mSelectList.get(i).getNum());
            info.setRetail_price(mSelectList.get(i).getPrice());
            mGoodsList.add(info);
        }
        return mGoodsList;
    }

    /**
     * 上传图片，完成后创建组合套餐
     */
    public void uploadMainPetphotos() {
        // Splits mPicList1 into remote URLs, which are kept in mPic1 in order, and local files,
        // which must be uploaded first.
        if (SystemUtil.isNetworkConnect(AddPackageMealAct.this)) {
            Map<String, RequestBody> params = new HashMap<>();
            List<File> fileList = new ArrayList<>();
            fileList.clear();
            mPic1.clear();
            for (int i = 0; i < mPicList1.size(); i++) {
                if (mPicList1.get(i).contains("http://") || mPicList1.get(i).contains("https://")) {
                    mPic1.add(mPicList1.get(i));
                } else {
                    fileList.add(new File(mPicList1.get(i)));
                }
            }
            // With no local files, the package is posted directly with the existing URLs.
            if (fileList.size() <= 0) {
                addPackageMeal();
            } else {
                // The params map stays empty; only the file parts are sent.
                List<MultipartBody.Part> partList = filesToMultipartBodyParts(fileList);
                RetrofitManager.createService(UserApiService.class)
                        .postsettingupload(PreferencesUtils.getU_KEY(), params, partList)
                        .onErrorResumeNext(new HttpResultFunc<>())
                        .compose(TransformUtils.defaultSchedulers()) // 切换线程
                        .compose(bindToLifecycle()) // 生命周期监听
                        .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<UploadImg>() {
                            @Override
                            public void onNext(UploadImg bean) {
                                if (BaseApplication.getInstance().interfaceState(AddPackageMealAct.this, bean.getStatus(), bean.getMsg())) {
                                    // Uploaded URLs go to the front. For example, [url1, /a.jpg,
                                    // url2] gives mPic1 [url1,url2], and after upload
                                    // [newA,url1,url2].
                                    mPic1.addAll(0, bean.getContent());
                                    addPackageMeal();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // On an upload error the package is not posted.
                                CustomToast.INSTANCE.showToast(AddPackageMealAct.this, "商品上架失败!请重试");
                            }
                        }, this, getString(R.string.web_loading_singin), true));
            }
        }
    }

    /**
     * 将file转MultipartBody.Part列表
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

    /**
     * 时间选择弹框
     */
    private TimePickerView pvTime;

    /**
     * Limits the date picker from today to 31 December 2040 and writes the chosen day into
     * t_text6.
     */
    private void showTimePicker() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Today's date is rebuilt from DateUtilsl string parts; the month drops by one because
        // Calendar months start at 0.
        startDate.set(Integer.parseInt(DateUtilsl.getYearTime()), Integer.parseInt(DateUtilsl.getMonthTime()) - 1, Integer.parseInt(DateUtilsl.getDateTime()));
        Calendar endDate = Calendar.getInstance();
        // Month 11 is December in Calendar's zero-based months.
        endDate.set(2040, 11, 31);
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Only the date is stored; the browse screen later appends " 23:59:59" to it.
                t_text6.setText(DateUtilsl.getTime(date));
            }
        }).setCancelText("取消")//取消按钮文字
                .setSubmitText("完成")//确认按钮文字
                .setType(new boolean[]{true, true, true, false, false, false})//分别对应年月日时分秒
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setDividerColor(Color.parseColor("#FFDDDDDD"))//选项分割线颜色
                .setSubmitColor(Color.parseColor("#3C91F7"))//确定按钮文字颜色
                .setCancelColor(Color.parseColor("#999999"))//取消按钮文字颜色
                .setDividerColor(Color.parseColor("#EDEDED"))//选项分割线颜色
                .setTextColorCenter(Color.parseColor("#000000"))//选项中间文字颜色
                .setContentSize(20)//滚轮文字大小
                .setDate(selectedDate)//开始滚动的时间
                .setRangDate(startDate, endDate)//设置最大和最小日期
                .setDecorView(null)//非dialog模式下,设置ViewGroup, pickerView将会添加到这个ViewGroup中
                .build();
    }

    /**
     * Member levels from the last successful level request.
     */
    private List<LevelInfo.ContentBean.LevelInfoBean> levelList = new ArrayList<>();
    /**
     * Level picker options: "全部" followed by each level name, once a level response arrives.
     */
    private List<String> rechargePromotionList = new ArrayList<>();
    /**
     * Goods chosen in the selection screen. The grid size, the price labels, the publish checks
     * and the posted goods info all come from this list.
     */
    private List<EgoodsListBean.ContentBean.GoodsInfoBean> mSelectList = new ArrayList<>();
    /**
     * Two-place total of the chosen goods' original prices.
     */
    private String oldPrice = "";
    /**
     * Share entries built from a successful post and passed to the success screen.
     */
    private List<ShareGoodsBean> mShareist = new ArrayList<>();

    @Override
    protected void initData() {
        // Levels load when the screen opens, so the level picker usually has options before it is
        // tapped.
        getMembershipLevel();
    }

    /**
     * 客户等级
     */
    public void getMembershipLevel() {
        try {
            // Without a connection nothing is requested and the level lists stay as they were.
            if (SystemUtil.isNetworkConnect(AddPackageMealAct.this)) {
                RetrofitManager.createService(UserApiService.class)
                        .getviplevel(PreferencesUtils.getU_KEY())
                        .onErrorResumeNext(new HttpResultFunc<>())
                        .compose(TransformUtils.defaultSchedulers()) // 切换线程
                        .compose(bindToLifecycle()) // 生命周期监听
                        .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<LevelInfo>() {
                            @Override
                            public void onNext(LevelInfo bean) {
                                // Both lists are cleared first, so a repeated request does not
                                // duplicate entries.
                                rechargePromotionList.clear();
                                levelList.clear();
                                levelList.addAll(bean.getContent().getLevel_info());
                                // "全部" is always the first option, matching the all-levels branch
                                // of getMembershipLevelID.
                                rechargePromotionList.add("全部");
                                if (levelList.size() > 0) {
                                    for (int i = 0; i < levelList.size(); i++) {
                                        rechargePromotionList.add(levelList.get(i).getName());
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                            }
                        }, this, getString(R.string.web_loading), false));
            }
        } catch (Exception e) {
            // Exceptions thrown while building or subscribing the request are only logged.
            Log.e("TAG", "e===:" + e.toString());
        }
    }

    /**
     * 等级选择弹框
     */
    private void showGradePickerView(List<String> tab) {
        // Single-column picker over tab; the chosen entry's text is written into t_text7.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                t_text7.setText(tab.get(options1));
            }
        }).setCancelText("取消")//取消按钮文字
                .setSubmitText("完成")//确认按钮文字
                .setDividerColor(Color.parseColor("#FFDDDDDD"))//选项分割线颜色
                .setSubmitColor(Color.parseColor("#3C91F7"))//确定按钮文字颜色
                .setCancelColor(Color.parseColor("#999999"))//取消按钮文字颜色
                .setDividerColor(Color.parseColor("#EDEDED"))//选项分割线颜色
                .setTextColorCenter(Color.parseColor("#000000"))//选项中间文字颜色
                .setContentTextSize(20)//滚轮文字大小
                .build();
        // Without a second or third list the picker shows one column, so only options1 matters.
        pvOptions.setPicker(tab);  //单选
        pvOptions.show();
    }

    /**
     * Toggles ll_contenView and the arrow icon (see initListener).
     */
    @BindView(R.id.cb_cb1)
    CheckBox cb_cb1;
    @BindView(R.id.cb_cb2)
    CheckBox cb_cb2;
    @BindView(R.id.cb_cb3)
    CheckBox cb_cb3;
    @BindView(R.id.ll_contenView)
    LinearLayout ll_contenView;
    @BindView(R.id.tv_arrow)
    ImageView tv_arrow;

    @Override
    protected void initListener() {
        // Checking the box expands the extra settings section with a down arrow; unchecking
        // collapses it with a right arrow.
        cb_cb1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ll_contenView.setVisibility(View.VISIBLE);
                    tv_arrow.setBackgroundResource(R.mipmap.down_arrow);
                } else {
                    ll_contenView.setVisibility(View.GONE);
                    tv_arrow.setBackgroundResource(R.mipmap.right_arrow);
                }
            }
        });
    }

    public void saveIMG() {
        // Captures the square preview as it is currently drawn and saves it through
        // ScreenshotUtil, with DateUtilsl.getTime() as the name argument.
        Bitmap bitmap1 = ScreenshotUtil.getCacheBitmapFromView(ll_saveImgview);
        imgPath = ScreenshotUtil.saveBitmapToSdCard(AddPackageMealAct.this, bitmap1, DateUtilsl.getTime());
    }

    private ArrayList<String> mDetitalPicList1 = new ArrayList<>();//详情图片
    private ArrayList<String> mPicList1 = new ArrayList<>();//缩略图
    private ArrayList<String> mPic1 = new ArrayList<>();//缩略图
    /**
     * Maximum number of grid pictures; equals the number of chosen goods once a selection is made.
     */
    private int imgsize = 1;//缩略图数量

    @Override
    @OnClick({R.id.tv_act_btn, R.id.t_text1, R.id.t_text6, R.id.tv_btn1, R.id.t_text7, R.id.tv_btn2, R.id.iv_backBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            // The current selection is passed along so the selection screen starts from it; the
            // local bundle shadows the field.
            case R.id.t_text1: {
                Intent intent = new Intent(AddPackageMealAct.this, MarketingGoodsScreeningAct.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("list", (Serializable) mSelectList);
                bundle.putInt("type", 3);
                intent.putExtras(bundle);
                startActivityForResult(intent, RETURN_CODE_LIST);
                break;
            }
            case R.id.t_text6:
                // The picker was built in initViews; this only shows it.
                pvTime.show(view);
                break;
            case R.id.tv_btn1:
                // In detail mode the confirm dialog does nothing on either button.
                if (bundle.getBoolean("type")) {
                    DialogUtils.getInstance().showToastDialog(AddPackageMealAct.this, "确定保存修改吗?",
                            new DialogUtils.DialogTwoBtnClickListener() {
                                @Override
                                public void OnLeftBtnClick(List<String> dataList) {
                                }

                                @Override
                                public void OnRightBtnClick(List<String> dataList) {
                                }
                            });
                } else {
                    // Preview needs chosen goods and storage permission, because the poster is
                    // written to a file first.
                    if (mSelectList.size() > 0) {
                        if (RxPermission.isGetPermission(AddPackageMealAct.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            saveIMG();
                            // The browse screen opens only when the saved poster file exists.
                            if (FileUtil.fileExistence(imgPath)) {
                                Bundle bundle1 = new Bundle();
                                bundle1.putString("title", t_text2.getText().toString());
                                bundle1.putString("price", t_text4.getText().toString());
                                bundle1.putString("oliprice", oldPrice);
                                // The date from the picker becomes end of day, e.g. a chosen day
                                // becomes that day followed by " 23:59:59".
                                bundle1.putString("time", t_text6.getText().toString() + " 23:59:59");
                                bundle1.putString("path", imgPath);
                                bundle1.putStringArrayList("banner", mPicList1);
                                bundle1.putSerializable("list", (Serializable) mSelectList);
                                AppManager.getInstance().jumpActivity(AddPackageMealAct.this, PackageMealBrowseAct.class, bundle1);
                            }
                        }
                    } else {
                        CustomToast.INSTANCE.showToast(AddPackageMealAct.this, "未选择商品");
                    }
                }
                break;
            case R.id.tv_btn2:
                // In detail mode the take-down dialog does nothing on either button.
                if (bundle.getBoolean("type")) {
                    DialogUtils.getInstance().showToastDialog(AddPackageMealAct.this, "确定下架吗?",
                            new DialogUtils.DialogTwoBtnClickListener() {
                                @Override
                                public void OnLeftBtnClick(List<String> dataList) {
                                }

                                @Override
                                public void OnRightBtnClick(List<String> dataList) {
                                }
                            });
                } else {
                    // The checks run in order and the first failure shows its toast: no goods, one
                    // goods, empty name, empty price, empty date.
                    if (mSelectList.size() <= 0) {
                        CustomToast.INSTANCE.showToast(AddPackageMealAct.this, "请先选择商品");
                    } else if (mSelectList.size() <= 1) {
                        CustomToast.INSTANCE.showToast(AddPackageMealAct.this, "组合商品最少两种商品");
                    } else if (StringUtils.isEmpty(t_text2.getText().toString())) {
                        CustomToast.INSTANCE.showToast(AddPackageMealAct.this, "请输入商品名称");
                    } else if (StringUtils.isEmpty(t_text4.getText().toString())) {
                        CustomToast.INSTANCE.showToast(AddPackageMealAct.this, "请输入拼购价");
                    } else if (StringUtils.isEmpty(t_text6.getText().toString())) {
                        CustomToast.INSTANCE.showToast(AddPackageMealAct.this, "请选择有效期");
                    } else {
                        // Publishing asks for storage permission before the confirm dialog
                        // appears.
                        if (RxPermission.isGetPermission(AddPackageMealAct.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            DialogUtils.getInstance().showToastDialog(AddPackageMealAct.this, "确定发布吗?",
                                    new DialogUtils.DialogTwoBtnClickListener() {
                                        @Override
                                        public void OnLeftBtnClick(List<String> dataList) {
                                            // The left button confirms here; it uploads local
                                            // pictures and then posts the package.
                                            uploadMainPetphotos();
                                        }

                                        @Override
                                        public void OnRightBtnClick(List<String> dataList) {
                                        }
                                    });
                        }
                    }
                }
                break;
            case R.id.t_text7:
                // The list is empty only before levels have loaded; in that case a reload is
                // started and the user is asked to retry.
                if (rechargePromotionList.size() > 0) {
                    showGradePickerView(rechargePromotionList);
                } else {
                    getMembershipLevel();
                    CustomToast.INSTANCE.showToast(AddPackageMealAct.this, "获取等级失败，请重试");
                }
                break;
            case R.id.iv_backBtn:
                // Back closes the screen through AppManager instead of the default back handling.
                AppManager.getInstance().finishActivity(AddPackageMealAct.class);
                break;

        }
    }

    /**
     * Grid index of the last tapped picture cell; refreshAdapter starts writing gallery results
     * there.
     */
    private int pos;

    /**
     * Handles grid taps. Tapping a picture opens the gallery for replacements, and tapping delete
     * removes a picture after confirmation. Gallery picks are only allowed once goods are chosen.
     */
    @Override
    public void onItemClick(View view, final int position) {
        switch (view.getId()) {
            case R.id.pic_iv:
                if (mSelectList.size() > 0) {
                    pos = position;
                    // Tapping the last grid cell allows as many picks as there are free slots,
                    // e.g. imgsize 3 with 1 picture allows 2; when the grid is full it allows 1.
                    if (position == gridView.getChildCount() - 1) {
                        if (mPicList1.size() == imgsize) {
                            selectPic(1, 188);
                        } else {
                            selectPic(imgsize - mPicList1.size(), 188);
                        }
                    } else {
                        selectPic(1, 188);
                    }
                } else {
                    CustomToast.INSTANCE.showToast(AddPackageMealAct.this, "请先选择商品");
                }
                break;
            case R.id.iv_del:
                // The left button of the dialog confirms the deletion.
                DialogUtils.getInstance().showToastDialog(AddPackageMealAct.this, "确定删除这张图片吗?",
                        new DialogUtils.DialogTwoBtnClickListener() {
                            @Override
                            public void OnLeftBtnClick(List<String> dataList) {
                                // The same index is removed from mPic1, which uploadMainPetphotos
                                // rebuilds from mPicList1 before publishing; after picking or
                                // previewing it can be shorter than mPicList1.
                                mPicList1.remove(position);
                                if (position < mPic1.size()) {
                                    mPic1.remove(position);
                                }
                                mGridViewAddImgAdapter1.notifyDataSetChanged();
                                setImgLinearLayout();
                            }

                            @Override
                            public void OnRightBtnClick(List<String> dataList) {
                            }
                        });
                break;
        }
    }

    /**
     * Left empty: this screen does nothing with Bluetooth socket connections.
     */
    @Override
    public void onConnected(BluetoothSocket socket, int taskType) {

    }
}
