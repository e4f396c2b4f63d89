/*
 * Runs one screen in two modes, chosen by the boolean extra "type". When it is true, the screen
 * shows an existing group-buy item read from the serialized "list" extra at index "pos", locks the
 * inputs, fetches participation details, and offers take-down or delete. When it is false, it is a
 * create form: the user picks a goods item, edits name, group size, price, maximum, expiry date
 * and up to five images, then previews or publishes. Images flow through two lists: mPicList1
 * feeds the grid and mixes local paths with http or https URLs, while uploadMainPetphotos rebuilds
 * mPic1 as the URL list that publishing sends.
 */
package com.beltetor.petelves.android.ui.activity;

import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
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
import com.beltetor.petelves.android.ui.entity.AssembleBean;
import com.beltetor.petelves.android.ui.entity.AssembleItemBean;
import com.beltetor.petelves.android.ui.entity.EgoodsListBean;
import com.beltetor.petelves.android.ui.entity.GoodsJoinDetailBean;
import com.beltetor.petelves.android.ui.entity.Null;
import com.beltetor.petelves.android.ui.entity.ShareGoodsBean;
import com.beltetor.petelves.android.ui.entity.UploadImg;
import com.beltetor.petelves.android.ui.pictureselection.GridViewAdapter;
import com.beltetor.petelves.android.ui.pictureselection.PictureSelectorConfig;
import com.beltetor.petelves.android.ui.pictureselection.PlusImageActivity;
import com.beltetor.petelves.android.utils.AppManager;
import com.beltetor.petelves.android.utils.CustomToast;
import com.beltetor.petelves.android.utils.DateUtilsl;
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
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Description:新增拼团
 */
public class AddAssembleAct extends BaseActivity implements GridViewAdapter.OnItemClickListener {
    /**
     * Request code for the goods screening screen started from t_text1; onActivityResult matches
     * it together with RESULT_OK to refill mSelectList.
     */
    public static final int RETURN_CODE_LIST = 1000;
    @BindView(R.id.tv_act_title)
    TextView tv_act_title;
    @BindView(R.id.tv_act_btn)
    TextView tv_act_btn;
    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;
    @BindView(R.id.t_text1)
    TextView t_text1;
    @BindView(R.id.t_text2)
    EditText t_text2;
    @BindView(R.id.t_text3)
    EditText t_text3;
    @BindView(R.id.t_text4)
    EditText t_text4;
    @BindView(R.id.t_text5)
    EditText t_text5;
    @BindView(R.id.t_text6)
    TextView t_text6;
    @BindView(R.id.gridView)
    CustomGridView gridView;
    @BindView(R.id.tv_btn1)
    TextView tv_btn1;
    @BindView(R.id.tv_btn2)
    TextView tv_btn2;
    @BindView(R.id.ll_view)
    LinearLayout ll_view;
    @BindView(R.id.iv_j1)
    ImageView iv_j1;
    @BindView(R.id.iv_j2)
    ImageView iv_j2;
    @BindView(R.id.iv_j3)
    ImageView iv_j3;
    @BindView(R.id.iv_j4)
    ImageView iv_j4;
    @BindView(R.id.iv_j5)
    ImageView iv_j5;
    @BindView(R.id.iv_j6)
    ImageView iv_j6;
    @BindView(R.id.tv_t2)
    TextView tv_t2;
    @BindView(R.id.tv_t3)
    TextView tv_t3;
    @BindView(R.id.tv_t4)
    TextView tv_t4;
    @BindView(R.id.tv_t5)
    TextView tv_t5;
    @BindView(R.id.tv_t6)
    TextView tv_t6;
    /**
     * Built once by showTimePicker during initViews, shown when t_text6 is tapped, and writes the
     * chosen date back into t_text6.
     */
    private TimePickerView pvTime;
    /**
     * Wraps the same mPicList1 instance in both modes, so notifyDataSetChanged after editing that
     * list is enough to redraw the grid.
     */
    private GridViewAdapter mGridViewAddImgAdapter1;//添加图片/删除图片
    private ArrayList<String> mPicList1 = new ArrayList<>();//添加主图
    /**
     * Filled only from the selected goods' images and passed to the preview screen as
     * "detailsbanner".
     */
    private ArrayList<String> mDetitalPicList1 = new ArrayList<>();//添加详情图
    /**
     * Remote image URLs sent as "images" on publish; each upload rebuilds it with the kept URLs in
     * grid order followed by the URLs the server returns, and publishing refuses to continue while
     * it is empty.
     */
    private ArrayList<String> mPic1 = new ArrayList<>();
    /**
     * Result of the goods screening screen; only element 0 is read, for name, price, id and
     * images.
     */
    private List<EgoodsListBean.ContentBean.GoodsInfoBean> mSelectList = new ArrayList<>();//商品选择数据
    /**
     * Existing items passed in through the "list" extra; only the element at bundle "pos" is used,
     * for display and as the goods id in delete, take-down and details calls.
     */
    private List<AssembleBean.ContentBean.GoodsInfoBean> mList = new ArrayList<>();
    /**
     * Stays empty until getParticipationDetails succeeds; whatever it holds when tv_act_btn is
     * tapped is what ParticipationDetailsAct receives.
     */
    private List<GoodsJoinDetailBean.ContentBean.RecordInfoBean> mParticipationDetailsList = new ArrayList<>();//参与详情
    /**
     * Rebuilt from each successful create response, with one entry per returned image.
     */
    private List<ShareGoodsBean> mShareist = new ArrayList<>();//商品分享
    /**
     * Intent extras, captured in initTitle and read later by initViews and the click handlers for
     * "type" and "pos".
     */
    Bundle bundle;

    /**
     * Overrides a Bluetooth hook declared above this class; this screen has nothing to do there.
     */
    @Override
    public void onConnected(BluetoothSocket socket, int taskType) {

    }

    @Override
    protected int initRootView() {
        return R.layout.lay_add_assemble;
    }

    @Override
    protected void initTitle() {
        // initViews and onClick read bundle, so this screen must be started with extras and
        // initTitle must run before them.
        bundle = getIntent().getExtras();
        tv_act_title.setText("新增拼团");
        tv_act_btn.setText("参与详情");
    }

    @Override
    protected void initViews() {
        // The picker has to exist before t_text6 can be tapped, because onClick calls pvTime.show
        // directly.
        showTimePicker();
        EditTextUtils.afterDotTwo(t_text4);
        // Detail mode: inputs lose focus or clickability, the hint labels and arrow icons are
        // hidden, and the participation-details button is shown.
        if (bundle.getBoolean("type")) {
            ll_view.setVisibility(View.GONE);
            t_text1.setClickable(false);
            t_text2.setFocusable(false);
            t_text3.setFocusable(false);
            t_text4.setFocusable(false);
            t_text5.setFocusable(false);
            t_text6.setClickable(false);

            tv_t2.setVisibility(View.GONE);
            tv_t3.setVisibility(View.GONE);
            tv_t4.setVisibility(View.GONE);
            tv_t5.setVisibility(View.GONE);
            tv_t6.setVisibility(View.GONE);
            iv_j1.setVisibility(View.GONE);
            iv_j2.setVisibility(View.GONE);
            iv_j3.setVisibility(View.GONE);
            iv_j4.setVisibility(View.GONE);
            iv_j5.setVisibility(View.GONE);
            iv_j6.setVisibility(View.GONE);
            tv_act_btn.setVisibility(View.VISIBLE);
            tv_act_title.setText("拼团详情");
            // The save button is hidden in this mode, so its detail-mode dialog in onClick is not
            // reachable from the screen.
            tv_btn1.setVisibility(View.GONE);
            tv_btn1.setText("保 存");
            // Any exception while reading the item is caught and ignored, so the fields keep
            // whatever was filled before the failure.
            try {
                mList = (List<AssembleBean.ContentBean.GoodsInfoBean>) getIntent().getSerializableExtra("list");
                // The label chosen here selects the action in onClick: is_undercarriage 1 gives
                // take-down, any other value gives delete, and an overdue item gives delete
                // whatever that flag is, for example flag 1 with overdue true ends as delete.
                if (mList.get(bundle.getInt("pos")).getIs_undercarriage() == 1) {
                    tv_btn2.setText("下 架");
                } else {
                    tv_btn2.setText("删 除");
                }
                if (mList.get(bundle.getInt("pos")).isIs_overdue()) {
                    tv_btn2.setText("删 除");
                }
                // The same images go into both lists, so the grid shows them and mPic1 already
                // holds them without an upload.
                mPicList1.addAll(mList.get(bundle.getInt("pos")).getImage());
                mPic1.addAll(mList.get(bundle.getInt("pos")).getImage());
                t_text2.setText(mList.get(bundle.getInt("pos")).getName());
                t_text3.setText(mList.get(bundle.getInt("pos")).getCount() + "");
                t_text4.setText(StringUtils.formatTwoPlaceStr(Double.valueOf(mList.get(bundle.getInt("pos")).getPrice())));
                t_text5.setText(mList.get(bundle.getInt("pos")).getMaximum() + "");
                t_text6.setText(mList.get(bundle.getInt("pos")).getExpiration_time());
            } catch (Exception e) {
            }
            // In detail mode the third adapter argument is the item's image count, where create
            // mode passes 5; no item listener is set here, so taps on images do not reach
            // onItemClick.
            mGridViewAddImgAdapter1 = new GridViewAdapter(AddAssembleAct.this, mPicList1, mList.get(bundle.getInt("pos")).getImage().size(), DensityUtil.getWindowWidth(AddAssembleAct.this), 0);
            gridView.setAdapter(mGridViewAddImgAdapter1);
            // Details are only fetched in this mode because the request needs the id of the item
            // at "pos".
            getParticipationDetails();
        } else {
            // Create mode: the 5 matches the five-image limit that onItemClick enforces, and the
            // listener routes image and delete taps to onItemClick.
            mGridViewAddImgAdapter1 = new GridViewAdapter(AddAssembleAct.this, mPicList1, 5, DensityUtil.getWindowWidth(AddAssembleAct.this), 1);
            gridView.setAdapter(mGridViewAddImgAdapter1);
            mGridViewAddImgAdapter1.setOnItemClickListener(this);
        }

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    /**
     * 图片详情
     */
    private void viewPluImg(int pos, ArrayList<String> imgList, boolean type) {

        // Opened with request code 10; when the viewer returns result code 11 with an "img_list",
        // onActivityResult replaces mPicList1 with it.
        Intent intent = new Intent(AddAssembleAct.this, PlusImageActivity.class);
        intent.putStringArrayListExtra("img_list", imgList);
        intent.putExtra("position", pos);
        startActivityForResult(intent, 10);
    }

    /**
     * 选择图片
     */
    private void selectPic(int num, int form) {
        // num is the number of free slots and form is passed on as the request code, so the picker
        // result comes back to onActivityResult under that code.
        PictureSelectorConfig.initMultiConfig(AddAssembleAct.this, num, form);
    }

    /**
     * 刷新图片适配器
     */
    private void refreshAdapter(List<LocalMedia> picList) {
        // Only compressed entries are added, using their compressed path; uncompressed picks are
        // skipped and never appear in the grid.
        for (LocalMedia localMedia : picList) {
            // 图片的路径
            if (localMedia.isCompressed()) {
                String path = localMedia.getCompressPath();
                mPicList1.add(path);
                mGridViewAddImgAdapter1.notifyDataSetChanged();
                Log.e("TAG", "path==" + path);
            }
        }
        // Uploads straight after adding, so mPic1 picks up URLs for the new local files before the
        // user can publish.
        uploadMainPetphotos();
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        // Both picker request codes are handled the same way through refreshAdapter.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    List<LocalMedia> picList = PictureSelector.obtainMultipleResult(result);
                    refreshAdapter(picList);
                    break;
                case 909:
                    refreshAdapter(PictureSelector.obtainMultipleResult(result));
                    break;
            }
        }

        // The viewer may have removed images, so the grid list is replaced and the upload repeated
        // to keep mPic1 in step with it.
        if (requestCode == 10 && resultCode == 11) { // 回调更新适配器
            //获取最新的集合
            ArrayList<String> imgList = result.getStringArrayListExtra("img_list");
            mPicList1.clear();
            mPicList1.addAll(imgList);
            mGridViewAddImgAdapter1.notifyDataSetChanged();
            uploadMainPetphotos();
        }
        //回传商品选项
        if (RETURN_CODE_LIST == requestCode && RESULT_OK == resultCode) {
            mSelectList.clear();
            mSelectList.addAll((List<EgoodsListBean.ContentBean.GoodsInfoBean>) result.getSerializableExtra("resultList"));
            Log.e("TAG", "mSelectList===" + new Gson().toJson(mSelectList));
            // A non-empty selection resets all three image lists and refills name, price and
            // images from the first goods item, dropping any images picked before; an empty one
            // restores the hint.
            if (mSelectList.size() > 0) {
                t_text1.setHint("");
                mPicList1.clear();
                mDetitalPicList1.clear();
                mPic1.clear();
                t_text2.setText(mSelectList.get(0).getName());
                t_text4.setText(StringUtils.formatTwoPlaceStr(Double.valueOf(mSelectList.get(0).getPrice())));
                // Copied into both lists, so these images count toward publishing without an
                // upload unless a later upload rebuilds mPic1 by the URL prefix.
                for (int i = 0; i < mSelectList.get(0).getImages().size(); i++) {
                    mPicList1.add(mSelectList.get(0).getImages().get(i));
                    mPic1.add(mSelectList.get(0).getImages().get(i));
                }
                mDetitalPicList1.addAll(mSelectList.get(0).getImages());
                mGridViewAddImgAdapter1.notifyDataSetChanged();
            } else {
                t_text1.setHint("请选择商品");
            }
        }
    }

    public void uploadMainPetphotos() {
        // Offline, this returns without touching mPic1, so newly added local images stay out of
        // the publish list.
        if (!SystemUtil.isNetworkConnect(AddAssembleAct.this)) {
            return;
        }

        //构造MultipartBody.Part 也就是body集合
        Map<String, RequestBody> params = new HashMap<>();
        List<File> fileList = new ArrayList<>();
        mPic1.clear();
        for (int i = 0; i < mPicList1.size(); i++) {
            if (!mPicList1.get(i).contains("http://") && !mPicList1.get(i).contains("https://")) {
                fileList.add(new File(mPicList1.get(i)));
            } else {
                mPic1.add(mPicList1.get(i));
            }
        }
        // Local paths stay in mPicList1 after upload, so each call sends every local file again,
        // and mPic1 is cleared first so the new URLs replace rather than repeat the old ones.
        List<MultipartBody.Part> parts = filesToMultipartBodyParts(fileList);
        // Errors are mapped by HttpResultFunc, scheduling is set by TransformUtils, the request is
        // tied to the screen's lifecycle, and ProgressSubscriber shows the loading message.
        RetrofitManager.createService(UserApiService.class).postsettingupload(PreferencesUtils.getU_KEY(), params, parts)
                .onErrorResumeNext(new HttpResultFunc<UploadImg>())
                .compose(TransformUtils.<UploadImg>defaultSchedulers())
                .compose(this.<UploadImg>bindToLifecycle())
                .subscribe(new ProgressSubscriber<UploadImg>(new SubscriberOnNextListener<UploadImg>() {
                    @Override
                    public void onNext(UploadImg bean) {
                        // Returned URLs are appended only when interfaceState accepts the status
                        // and message, which keeps the order the delete handler in onItemClick
                        // relies on.
                        if (BaseApplication.getInstance().interfaceState(AddAssembleAct.this, bean.getStatus(), bean.getMsg())) {
                            mPic1.addAll(bean.getContent());

                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        // A failed upload leaves mPic1 holding only the kept URLs.
                        CustomToast.INSTANCE.showToast(AddAssembleAct.this, "商品上架失败!请重试");
                    }
                }, AddAssembleAct.this, getString(R.string.web_loading_singin), true));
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

    /**
     * 选择时间
     */
    private void showTimePicker() {
        // The picker opens on today, and the start date is rebuilt from DateUtilsl's year, month
        // and day strings with one subtracted from the month because Calendar months count from 0.
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        startDate.set(Integer.parseInt(DateUtilsl.getYearTime()), Integer.parseInt(DateUtilsl.getMonthTime()) - 1, Integer.parseInt(DateUtilsl.getDateTime()));
        Calendar endDate = Calendar.getInstance();
        endDate.set(2040, 11, 31);
        //时间选择器
        pvTime = new TimePickerView.Builder(AddAssembleAct.this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Publishing appends " 23:59:59" to this text, so the chosen day is valid until
                // its last second.
                t_text6.setText(DateUtilsl.getTime(date));
            }
        })
                .setCancelText("取消")
                .setSubmitText("完成")
                //只显示年月日
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false)//是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setDividerColor(Color.parseColor("#FFDDDDDD"))
                .setSubmitColor(Color.parseColor("#3C91F7"))
                .setCancelColor(Color.parseColor("#999999"))
                .setDividerColor(Color.parseColor("#EDEDED"))
                .setTextColorCenter(Color.parseColor("#000000"))
                .setContentSize(20)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setDecorView(null)
                .build();
    }

    //创建拼团商品
    public void addAssembleAct() {
        // The click handler has already checked every field for emptiness and that mSelectList and
        // mPic1 are non-empty before this runs.
        if (!SystemUtil.isNetworkConnect(AddAssembleAct.this)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // Group size and maximum are sent as integers parsed from the text.
        params.put("count", Integer.parseInt(t_text3.getText().toString()));
        // Links the group buy to the first selected goods item.
        params.put("shopgoods_id", mSelectList.get(0).getId());
        params.put("name", t_text2.getText().toString());
        // The entered price is parsed and re-formatted to two decimal places before sending.
        params.put("price", StringUtils.formatTwoPlaceStr(Double.parseDouble(t_text4.getText().toString())));
        params.put("maximum", Integer.parseInt(t_text5.getText().toString()));
        params.put("expiration_time", t_text6.getText().toString() + " 23:59:59");
        // The URL list from the latest upload, not the grid list, so local paths are never sent.
        params.put("images", mPic1);
        Log.e("TAG", "add_json==" + new Gson().toJson(params));
        RetrofitManager.createService(UserApiService.class).postMobileSpellPpurchaseGoods(PreferencesUtils.getU_KEY(), params)
                .onErrorResumeNext(new HttpResultFunc<AssembleItemBean>())
                .compose(TransformUtils.<AssembleItemBean>defaultSchedulers())
                .compose(this.<AssembleItemBean>bindToLifecycle())
                .subscribe(new ProgressSubscriber<AssembleItemBean>(new SubscriberOnNextListener<AssembleItemBean>() {
                    @Override
                    public void onNext(AssembleItemBean bean) {
                        // On success, one share entry is built per returned image, each carrying
                        // the same name, price, origin price, id and count, and they are passed to
                        // MarketingSuccessAct with form 2 and operate type "spell_code".
                        if (BaseApplication.getInstance().interfaceState(AddAssembleAct.this, bean.getStatus(), bean.getMsg())) {
                            CustomToast.INSTANCE.showToast(AddAssembleAct.this, "拼团创建成功");
                            mShareist.clear();
                            for (int i = 0; i < bean.getContent().getImage().size(); i++) {
                                ShareGoodsBean info = new ShareGoodsBean();
                                info.setName(bean.getContent().getName());
                                info.setPrice(bean.getContent().getPrice() + "");
                                info.setLineation_price(bean.getContent().getOrigin_price() + "");
                                info.setImg(bean.getContent().getImage().get(i));
                                info.setId(bean.getContent().getId());
                                info.setNum(bean.getContent().getCount());
                                mShareist.add(info);
                            }
                            if (mShareist.size() > 0) {
                                Intent intent1 = new Intent(AddAssembleAct.this, MarketingSuccessAct.class);
                                intent1.putExtra("list", (Serializable) mShareist);
                                intent1.putExtra("form", 2);
                                intent1.putExtra("operate_type", "spell_code");
                                startActivity(intent1);
                            } else {
                                // A response without images shows a toast instead of the share
                                // screen.
                                CustomToast.INSTANCE.showToast(AddAssembleAct.this, "该商品缺少商品图片");
                            }
                            // The screen closes after any accepted response, whether or not the
                            // share screen was opened.
                            AppManager.getInstance().finishActivity(AddAssembleAct.class);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }, AddAssembleAct.this, getString(R.string.web_loading), true));
    }

    //拼团删除
    public void getContensDel() {
        if (!SystemUtil.isNetworkConnect(AddAssembleAct.this)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // Deletes the item at "pos" by its id.
        params.put("goods_id", mList.get(bundle.getInt("pos")).getId());
        RetrofitManager.createService(UserApiService.class).delMobileSpellPpurchaseGoods(PreferencesUtils.getU_KEY(), params)
                .onErrorResumeNext(new HttpResultFunc<Null>())
                .compose(TransformUtils.<Null>defaultSchedulers())
                .compose(this.<Null>bindToLifecycle())
                .subscribe(new ProgressSubscriber<Null>(new SubscriberOnNextListener<Null>() {
                    @Override
                    public void onNext(Null bean) {
                        if (BaseApplication.getInstance().interfaceState(AddAssembleAct.this, bean.getStatus(), bean.getMsg())) {
                            CustomToast.INSTANCE.showToast(AddAssembleAct.this, "拼团删除成功");
                            // Closes only when the server accepts the delete; otherwise the screen
                            // stays open.
                            AppManager.getInstance().finishActivity(AddAssembleAct.class);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        CustomToast.INSTANCE.showToast(AddAssembleAct.this, "拼团删除失败!请重试");
                    }
                }, AddAssembleAct.this, getString(R.string.web_loading), true));
    }

    //拼团下架
    public void getContensPut() {
        if (!SystemUtil.isNetworkConnect(AddAssembleAct.this)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // Takes down the item at "pos" by its id.
        params.put("goods_id", mList.get(bundle.getInt("pos")).getId());
        RetrofitManager.createService(UserApiService.class).putMobileSpellPpurchaseGoods(PreferencesUtils.getU_KEY(), params)
                .onErrorResumeNext(new HttpResultFunc<Null>())
                .compose(TransformUtils.<Null>defaultSchedulers())
                .compose(this.<Null>bindToLifecycle())
                .subscribe(new ProgressSubscriber<Null>(new SubscriberOnNextListener<Null>() {
                    @Override
                    public void onNext(Null bean) {
                        if (BaseApplication.getInstance().interfaceState(AddAssembleAct.this, bean.getStatus(), bean.getMsg())) {
                            CustomToast.INSTANCE.showToast(AddAssembleAct.this, "拼团下架成功");
                            // Relabels the button so the next tap on tv_btn2 takes the delete
                            // branch in onClick.
                            tv_btn2.setText("删 除");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        CustomToast.INSTANCE.showToast(AddAssembleAct.this, "拼团下架失败!请重试");
                    }
                }, AddAssembleAct.this, getString(R.string.web_loading), true));
    }

    //拼团参与详情
    public void getParticipationDetails() {
        if (!SystemUtil.isNetworkConnect(AddAssembleAct.this)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // The details request is keyed by the group-buy item's id.
        params.put("spell_purchase_good_id", mList.get(bundle.getInt("pos")).getId());
        RetrofitManager.createService(UserApiService.class).getMobileSpellPurchaseGoodsJoinDetail(PreferencesUtils.getU_KEY(), params)
                .onErrorResumeNext(new HttpResultFunc<GoodsJoinDetailBean>())
                .compose(TransformUtils.<GoodsJoinDetailBean>defaultSchedulers())
                .compose(this.<GoodsJoinDetailBean>bindToLifecycle())
                .subscribe(new ProgressSubscriber<GoodsJoinDetailBean>(new SubscriberOnNextListener<GoodsJoinDetailBean>() {
                    @Override
                    public void onNext(GoodsJoinDetailBean bean) {
                        if (BaseApplication.getInstance().interfaceState(AddAssembleAct.this, bean.getStatus(), bean.getMsg())) {
                            mParticipationDetailsList.clear();
                            // Replaces rather than appends, so the list holds one response's
                            // records.
                            mParticipationDetailsList.addAll(bean.getContent().getRecord_info());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        CustomToast.INSTANCE.showToast(AddAssembleAct.this, "获取数据失败!请重试");
                    }
                }, AddAssembleAct.this, getString(R.string.web_loading), false));
    }

    @OnClick({R.id.iv_backBtn, R.id.t_text1, R.id.t_text6, R.id.tv_act_btn, R.id.tv_btn2, R.id.tv_btn1})
    @Override
    public void onClick(View v) {
        // Buttons are dispatched by view id; both bottom buttons branch on the "type" extra.
        switch (v.getId()) {
            case R.id.t_text1: {//选择商品
                // Sends the current selection and type 2, and waits for the result under
                // RETURN_CODE_LIST.
                Intent intent = new Intent(this, MarketingGoodsScreeningAct.class);
                Bundle b1 = new Bundle();
                b1.putSerializable("list", (Serializable) mSelectList);
                b1.putInt("type", 2);
                intent.putExtras(b1);
                startActivityForResult(intent, RETURN_CODE_LIST);
                break;
            }
            case R.id.t_text6://选择时间
                // Passes the tapped view to the picker, which writes its result into t_text6.
                pvTime.show(v);
                break;
            case R.id.iv_backBtn:
                AppManager.getInstance().finishActivity(AddAssembleAct.class);
                break;
            case R.id.tv_act_btn://参与详情
                // Sends whatever participation records have loaded so far, which may be none.
                Intent intent1 = new Intent(this, ParticipationDetailsAct.class);
                Bundle b = new Bundle();
                b.putSerializable("list", (Serializable) mParticipationDetailsList);
                intent1.putExtras(b);
                startActivity(intent1);
                break;
            case R.id.tv_btn1://保存修改 / 预览
                if (bundle.getBoolean("type")) {
                    DialogUtils.getInstance().showToastDialog(AddAssembleAct.this, "确定保存修改吗?", new DialogUtils.DialogTwoBtnClickListener() {
                        @Override
                        public void OnLeftBtnClick(List<String> data) {

                        }

                        @Override
                        public void OnRightBtnClick(List<String> data) {

                        }
                    });
                } else {
                    // Preview needs a selection; it passes the entered name, price and group size
                    // together with the grid and detail images.
                    if (mSelectList.size() > 0) {
                        Bundle b1 = new Bundle();
                        b1.putString("title", t_text2.getText().toString());
                        b1.putString("price", t_text4.getText().toString());
                        // oliprice comes from the goods' own price, while "price" is the entered
                        // group price.
                        b1.putString("oliprice", StringUtils.formatTwoPlaceStr(mSelectList.get(0).getPrice()));
                        b1.putString("num", t_text3.getText().toString());
                        b1.putStringArrayList("banner", mPicList1);
                        b1.putStringArrayList("detailsbanner", mDetitalPicList1);
                        AppManager.getInstance().jumpActivity(AddAssembleAct.this, AssemblePreviewAct.class, b1);
                    } else {
                        CustomToast.INSTANCE.showToast(AddAssembleAct.this, "未选择商品");
                    }
                }
                break;
            case R.id.tv_btn2://下架 / 删除 / 发布
                // Detail mode: the action is chosen by the current button text, and only the left
                // dialog button runs it.
                if (bundle.getBoolean("type")) {
                    switch (tv_btn2.getText().toString()) {
                        case "删 除":
                            DialogUtils.getInstance().showToastDialog(AddAssembleAct.this, "确定删除吗?", new DialogUtils.DialogTwoBtnClickListener() {
                                @Override
                                public void OnLeftBtnClick(List<String> data) {
                                    getContensDel();
                                }

                                @Override
                                public void OnRightBtnClick(List<String> data) {

                                }
                            });
                            break;
                        case "下 架":
                            DialogUtils.getInstance().showToastDialog(AddAssembleAct.this, "确定下架吗?", new DialogUtils.DialogTwoBtnClickListener() {
                                @Override
                                public void OnLeftBtnClick(List<String> data) {
                                    getContensPut();
                                }

                                @Override
                                public void OnRightBtnClick(List<String> data) {

                                }
                            });
                            break;
                    }
                } else {
                    //保存数据
                    if (mSelectList.size() <= 0) {
                        CustomToast.INSTANCE.showToast(AddAssembleAct.this, "请选择商品");
                        break;
                    }
                    if (StringUtils.isEmpty(t_text2.getText().toString())) {
                        CustomToast.INSTANCE.showToast(AddAssembleAct.this, "请输入商品名称");
                        break;
                    }
                    if (StringUtils.isEmpty(t_text3.getText().toString())) {
                        CustomToast.INSTANCE.showToast(AddAssembleAct.this, "请输入成团人数");
                        break;
                    }
                    if (StringUtils.isEmpty(t_text4.getText().toString())) {
                        CustomToast.INSTANCE.showToast(AddAssembleAct.this, "请输入拼购价");
                        break;
                    }
                    if (StringUtils.isEmpty(t_text5.getText().toString())) {
                        CustomToast.INSTANCE.showToast(AddAssembleAct.this, "请输入最大购买数");
                        break;
                    }
                    if (StringUtils.isEmpty(t_text6.getText().toString())) {
                        CustomToast.INSTANCE.showToast(AddAssembleAct.this, "请选择有效期");
                        break;
                    }
                    // Needs at least one remote URL; for example, if the only images are local and
                    // their upload failed, this check stops publishing.
                    if (mPic1.size() <= 0) {
                        CustomToast.INSTANCE.showToast(AddAssembleAct.this, "请选择商品主图");
                        break;
                    }
                    // Publishing starts only from the dialog's left button.
                    DialogUtils.getInstance().showToastDialog(AddAssembleAct.this, "确定发布吗?", new DialogUtils.DialogTwoBtnClickListener() {
                        @Override
                        public void OnLeftBtnClick(List<String> data) {
                            addAssembleAct();
                        }

                        @Override
                        public void OnRightBtnClick(List<String> data) {

                        }
                    });
                }
                break;
        }
    }

    @Override
    public void onItemClick(View view, final int position) {
        switch (view.getId()) {
            case R.id.pic_iv:
                // The last grid child is handled as the add cell unless five images are already
                // present: with three images, tapping it opens the picker for two more, while at
                // five it opens the viewer like any other image.
                int childCount = gridView.getChildCount();
                if (position == (childCount - 1)) {
                    if (mPicList1.size() == 5) {
                        viewPluImg(position, mPicList1, true);
                    } else {
                        selectPic(5 - mPicList1.size(), 188);
                    }
                } else {
                    viewPluImg(position, mPicList1, true);
                }
                break;
            case R.id.iv_del:
                // The removal runs only after the user confirms with the left button.
                DialogUtils.getInstance().showToastDialog(AddAssembleAct.this, "确定删除这张图片吗?", new DialogUtils.DialogTwoBtnClickListener() {
                    @Override
                    public void OnLeftBtnClick(List<String> data) {
                        // Removes by the same position from both lists; mPic1 holds the kept URLs
                        // and then the uploaded ones in the grid's order, and is shorter while an
                        // upload has failed.
                        mPicList1.remove(position);
                        if (position < mPic1.size()) {
                            mPic1.remove(position);
                        }
                        mGridViewAddImgAdapter1.notifyDataSetChanged();
                    }

                    @Override
                    public void OnRightBtnClick(List<String> data) {

                    }
                });
                break;
        }

    }
}
