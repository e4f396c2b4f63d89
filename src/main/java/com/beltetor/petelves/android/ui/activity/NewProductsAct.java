/*
 * Runs a form screen that creates a goods or service item or edits an existing one, and posts it
 * to the server as JSON. initViews fills the unit and service-name lists. When the intent extra
 * "form" is 1, it also loads a serialized item into the fields. setType switches between goods and
 * service and fetches that type's category tree into the parallel lists used by the category
 * picker. onClick sends each tap to a picker, a toggle, the photo flow or the submit path. Fields
 * such as type, TiChengType, goodsStatus, category_id and picUrl are written by the pickers,
 * toggles, upload callbacks and the edit-mode load, and getContensDatas reads them at submit time.
 */
package com.beltetor.petelves.android.ui.activity;

import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.base.BaseActivity;
import com.beltetor.petelves.android.base.BaseApplication;
import com.beltetor.petelves.android.db.PreferencesUtils;
import com.beltetor.petelves.android.dialog.CustomDialog;
import com.beltetor.petelves.android.dialog.DialogUtils;
import com.beltetor.petelves.android.http.RetrofitManager;
import com.beltetor.petelves.android.http.SubscriberOnNextListener;
import com.beltetor.petelves.android.http.api.UserApiService;
import com.beltetor.petelves.android.http.subscriber.ProgressSubscriber;
import com.beltetor.petelves.android.http.transformers.HttpResultFunc;
import com.beltetor.petelves.android.http.transformers.TransformUtils;
import com.beltetor.petelves.android.ui.entity.Classification;
import com.beltetor.petelves.android.ui.entity.GetGoodsNo;
import com.beltetor.petelves.android.ui.entity.GoodsServiceItemDetils;
import com.beltetor.petelves.android.ui.entity.Null;
import com.beltetor.petelves.android.ui.entity.UploadImg;
import com.beltetor.petelves.android.ui.pictureselection.PictureSelectorConfig;
import com.beltetor.petelves.android.utils.AppManager;
import com.beltetor.petelves.android.utils.CustomToast;
import com.beltetor.petelves.android.utils.DensityUtil;
import com.beltetor.petelves.android.utils.EditTextUtils;
import com.beltetor.petelves.android.utils.GlideRoundTransUtils;
import com.beltetor.petelves.android.utils.PinyinUtils;
import com.beltetor.petelves.android.utils.StringUtils;
import com.beltetor.petelves.android.utils.SystemUtil;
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

public class NewProductsAct extends BaseActivity {
    @BindView(R.id.iv_collBtn)
    ImageView ivCollBtn;
    @BindView(R.id.iv_backBtn)
    ImageView ivBackBtn;
    @BindView(R.id.tv_act_btn)
    TextView tvActBtn;
    @BindView(R.id.rl_shangpinglei)
    RelativeLayout rlShangpinglei;
    @BindView(R.id.iv_shangpinglei)
    ImageView ivShangpinglei;
    @BindView(R.id.tv_shangpinglei)
    TextView tvShangpinglei;
    @BindView(R.id.rl_zhankai)
    RelativeLayout rlZhankai;
    @BindView(R.id.iv_zhankai)
    ImageView ivZhankai;
    @BindView(R.id.tv_zhankai)
    TextView tvZhankai;
    @BindView(R.id.iv_shifouguoqi)
    ImageView ivShifouguoqi;
    @BindView(R.id.v_view)
    View vView;
    @BindView(R.id.et_goodNo)
    EditText et_goodNo;
    @BindView(R.id.iv_codeBtn)
    ImageView iv_codeBtn;
    @BindView(R.id.tv_automaticBtn)
    TextView tv_automaticBtn;
    @BindView(R.id.tv_pricetype)
    TextView tv_pricetype;
    @BindView(R.id.tv_fuwulei)
    TextView tvFuwulei;
    @BindView(R.id.iv_fuwulei)
    ImageView ivFuwulei;
    @BindView(R.id.rl_fuwulei)
    RelativeLayout rlFuwulei;
    @BindView(R.id.et_mingcheng)
    EditText etMingcheng;
    @BindView(R.id.et_chengben)
    EditText etChengben;
    @BindView(R.id.et_shoujia)
    EditText etShoujia;
    @BindView(R.id.et_byAmount)
    EditText et_byAmount;
    @BindView(R.id.et_inProportion)
    EditText et_inProportion;
    @BindView(R.id.tv_fenlei)
    TextView tvFenlei;
    @BindView(R.id.ll_fenlei)
    LinearLayout llFenlei;
    @BindView(R.id.et_guige)
    EditText etGuige;
    @BindView(R.id.et_danwei)
    TextView etDanwei;
    @BindView(R.id.et_kucun)
    EditText etKucun;
    @BindView(R.id.et_baozhiqi)
    EditText etBaozhiqi;
    @BindView(R.id.et_zhujima)
    EditText etZhujima;
    @BindView(R.id.iv_goods_zhengchang)
    ImageView ivGoodsZhengchang;
    @BindView(R.id.iv_goods_tingshou)
    ImageView ivGoodsTingshou;
    @BindView(R.id.ll_ishhow1)
    LinearLayout ll_ishhow1;
    @BindView(R.id.ll_ishhow2)
    LinearLayout ll_ishhow2;
    @BindView(R.id.iv_ticheng_bu)
    ImageView ivTichengBu;
    @BindView(R.id.iv_ticheng_bili)
    ImageView ivTichengBili;
    @BindView(R.id.iv_ticheng_jie)
    ImageView ivTichengJie;
    @BindView(R.id.et_beizhu)
    EditText etBeizhu;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    @BindView(R.id.ll_byAmount)
    LinearLayout ll_byAmount;
    @BindView(R.id.ll_inProportion)
    LinearLayout ll_inProportion;
    @BindView(R.id.ll_selectName)
    LinearLayout ll_selectName;
    @BindView(R.id.tv_act_title)
    TextView tvActTitle;
    @BindView(R.id.iv_choose_photo)
    ImageView ivChoosePhoto;
    @BindView(R.id.iv_delete_photo)
    ImageView ivDeletePhoto;
    @BindView(R.id.ll_txmView)
    LinearLayout ll_txmView;//条形码视图
    @BindView(R.id.ll_viewzjm)
    LinearLayout ll_viewzjm;
    @BindView(R.id.tv_code)
    TextView tv_code;
    @BindView(R.id.iv_Btn)
    ImageView ivBtn;
    /**
     * Holds the delete-photo dialog so its button callbacks can dismiss it. It is assigned from
     * the return value of showToastDialog before either button can be pressed.
     */
    private CustomDialog dialog;
    @Override
    protected int initRootView() {
        return R.layout.activity_new_products;
    }
    /**
     * type is 0 for goods and 1 for service. goodsStatus 1 or 2 picks which of the two status
     * icons is selected, and 0 selects neither. TiChengType picks the commission mode: 0 sends
     * "0", 1 uses the ratio field, 2 uses the amount field. isGuoQiType is 1 while the isGuoQi
     * switch is off and 0 while it is on.
     */
    private int type=0,goodsStatus,TiChengType,isGuoQiType=1;
    @Override
    protected void initTitle() {
        // The screen title comes from the "title" extra. The action button at the top is the
        // submit trigger handled in onClick.
        tvActTitle.setText(getIntent().getStringExtra("title"));
        tvActBtn.setVisibility(View.VISIBLE);
    }
    private List<LocalMedia> selectList=new ArrayList<>();
    /**
     * list1 holds top-level category names. list2 holds, at the same index, the list of child
     * names. Both are rebuilt together with mClassification, so index i in all three refers to the
     * same parent category.
     */
    private List<String> list1=new ArrayList<>();
    private List<List<String>> list2=new ArrayList<>() ;
    /**
     * Stays 0 until an item is loaded or a category child is picked. It is sent as "category_id".
     */
    private int category_id=0;
    private List<Classification.ContentBean> mClassification=new ArrayList<>();
    private List<String> speciesList=new ArrayList<>();
    private List<String> speciesNameList=new ArrayList<>();
    /**
     * Picture URL sent as "pic". It is set by the edit-mode load, by a category pick (the child's
     * default image) or by a finished upload. Deleting the photo sets it to null.
     */
    private String picUrl="";
    private boolean isZhanKai,isGuoQi;
    /**
     * Set only in edit mode (form == 1). getContensDatas reads its id only in that mode.
     */
    private GoodsServiceItemDetils mInfo;
    @Override
    protected void initViews() {
        // Makes the photo slot a square a quarter of the window wide. For example, a 1080 px
        // window gives a 270 x 270 slot.
        ViewGroup.LayoutParams vp = (ViewGroup.LayoutParams) ivChoosePhoto.getLayoutParams();
        vp.width = DensityUtil.getWindowWidth(this) / 4;
        vp.height =  DensityUtil.getWindowWidth(this) / 4;
        ivChoosePhoto.setLayoutParams(vp);
        EditTextUtils.afterDotTwo(et_byAmount);
        // Unit options for showSpeciesPickerView. The picker's selected index maps directly into
        // this list.
        speciesList.add("袋");
        speciesList.add("罐");
        speciesList.add("只");
        speciesList.add("条");
        speciesList.add("套");
        speciesList.add("个");
        speciesList.add("片");
        speciesList.add("支");
        speciesList.add("颗");
        speciesList.add("台");
        speciesList.add("盒");
        speciesList.add("桶");
        speciesList.add("包");
        speciesList.add("辆");
        speciesList.add("根");
        speciesList.add("件");
        speciesList.add("瓶");
        speciesList.add("把");

        // Preset service names for showSpeciesPickerViewName. That picker is only opened while
        // type is 1.
        speciesNameList.add("小型犬洗护");
        speciesNameList.add("中型犬洗护");
        speciesNameList.add("大型犬洗护");
        speciesNameList.add("巨型犬洗护");
        speciesNameList.add("小型犬美容");
        speciesNameList.add("中型犬美容");
        speciesNameList.add("大型犬美容");
        speciesNameList.add("巨型犬美容");
        speciesNameList.add("长毛猫洗护");
        speciesNameList.add("短毛猫洗护");
        speciesNameList.add("小型犬精油SPA");
        speciesNameList.add("中型犬精油SPA");
        speciesNameList.add("大型犬精油SPA");
        speciesNameList.add("巨型犬精油SPA");
        speciesNameList.add("小型犬浴盐SPA");
        speciesNameList.add("中型犬浴盐SPA");
        speciesNameList.add("大型犬浴盐SPA");
        speciesNameList.add("巨型犬浴盐SPA");
        speciesNameList.add("狗狗寄养");
        speciesNameList.add("狗狗剃毛");
        speciesNameList.add("猫咪寄养");
        speciesNameList.add("猫咪剃毛");
        speciesNameList.add("开毛结");
        speciesNameList.add("洁牙");
        speciesNameList.add("去死毛");

        // Prefills the barcode from the "barcodeno" extra. In edit mode the loaded goods_no
        // overwrites it below.
        et_goodNo.setText( getIntent().getStringExtra("barcodeno"));

        // Edit mode: shows the mnemonic row, hides the auto-generate and scan buttons, and stops
        // the cost and barcode fields from taking focus.
        if(getIntent().getIntExtra("form",0)==1){
            ll_viewzjm.setVisibility(View.VISIBLE);
            tv_automaticBtn.setVisibility(View.GONE);
            iv_codeBtn.setVisibility(View.GONE);
            etChengben.setFocusable(false);

            et_goodNo.setFocusable(false);
            // One try covers the whole load. Any exception, such as a missing "info" extra or a
            // non-numeric state, stops filling the remaining fields without a message and leaves
            // those already set.
            try {
                mInfo = (GoodsServiceItemDetils) getIntent().getSerializableExtra("info");
                category_id=mInfo.getContent().getCategory_id();
                picUrl=mInfo.getContent().getPic();
                if(!StringUtils.isEmpty(picUrl)) {
                    GlideRoundTransUtils.roundedCornersImg(this,R.mipmap.commodity_error,ivChoosePhoto,mInfo.getContent().getPic(),GlideRoundTransUtils.ROUNDED_CORNERS_SIZE);
                    ivDeletePhoto.setVisibility(View.VISIBLE);
                }
                // Any goods_type other than exactly "商品类" is treated as a service.
                if ("商品类".equals(mInfo.getContent().getGoods_type())) {
                    type = 0;
                    ll_ishhow1.setVisibility(View.VISIBLE);
                    ll_ishhow2.setVisibility(View.VISIBLE);
                } else {
                    type = 1;
                    ll_ishhow1.setVisibility(View.GONE);
                    ll_ishhow2.setVisibility(View.GONE);
                }
                // setType also starts the category fetch for the type just chosen.
                setType();
                etMingcheng.setText(mInfo.getContent().getName());
                et_goodNo.setText(mInfo.getContent().getGoods_no());
                // Prices are shown with a "¥" prefix, which getContensDatas strips before sending.
                // For example, 12.5 is shown as "¥12.5" and sent as "12.5".
                etChengben.setText("¥" + mInfo.getContent().getIn_price());
                etShoujia.setText("¥" + mInfo.getContent().getPrice());
                tvFenlei.setText(mInfo.getContent().getCategory_name());
                etGuige.setText(mInfo.getContent().getSpec());
                etDanwei.setText(mInfo.getContent().getUnit());
                etKucun.setText("" + mInfo.getContent().getMin_stock());
                etBaozhiqi.setText("" + mInfo.getContent().getShelf_life());
                etZhujima.setText("" + mInfo.getContent().getMnemonic());
                // A null or non-numeric state makes parseInt throw. The outer catch then skips
                // every later field.
                goodsStatus = Integer.parseInt( mInfo.getContent().getState());
                setGoodsStatus();
                etBeizhu.setText(mInfo.getContent().getDetails());
                // The commission method and both commission values are written before setTiCheng
                // runs below.
                TiChengType= mInfo.getContent().getCommission_method();
                et_inProportion.setText("" + mInfo.getContent().getCommission_rate());
                et_byAmount.setText(mInfo.getContent().getCommission_money());
                // companyBtn runs after the category name is set. For a 散装粮 category it forces the
                // unit to 公斤; otherwise it clears the unit, and the loaded unit is set again.
                companyBtn();
                if(!tvFenlei.getText().toString().contains("散装粮")){
                    etDanwei.setText(mInfo.getContent().getUnit());
                }
                // setTiCheng runs last so it clears the field of the mode not in use. For method 1
                // the amount just written to et_byAmount becomes "".
                setTiCheng();
            }catch (Exception e){

            }

        }else {
            // Create mode hides the mnemonic row and starts with type 0, the goods layout.
            ll_viewzjm.setVisibility(View.GONE);
            setType();
        }
        // The watchers are registered after the edit-mode fields are filled. Loading therefore
        // neither replaces the stored mnemonic nor caps the stored rate; only later user edits do.
        etMingcheng.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Log.e("TAG","llllll===:" + charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // nameFlag is a re-entry guard. Writing etZhujima does not fire this watcher, but
                // the guard keeps the callback from nesting if a change made inside it triggers it
                // again. Example: typing 猫粮 sets the mnemonic to the upper-case pinyin initials
                // from PinyinUtils.
                if(!nameFlag) {
                    nameFlag=true;
                    if(!StringUtils.isEmpty(editable.toString())){
                        etZhujima.setText(PinyinUtils.getPinYinHeadChar(editable.toString()).toUpperCase());
                    }
                    nameFlag=false;
                }
            }
        });
        et_inProportion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Log.e("TAG","llllll===:" + charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // ratioFlag stops the setText calls below from re-entering this watcher without end.
                // Any value of 100 or more is cut to "100", and the cursor is moved back to the
                // end. Non-numeric text such as "." is treated as 0 and kept as typed.
                if(!ratioFlag) {
                    ratioFlag=true;
                    if(!StringUtils.isEmpty(editable.toString())){
                        double value;
                        try {
                            value = Double.parseDouble(editable.toString());
                        } catch (NumberFormatException e) {
                            value = 0;
                        }
                        if(value>=100){
                            et_inProportion.setText("100");
                        }else {
                            et_inProportion.setText(editable.toString());
                        }
                        et_inProportion.setText(et_inProportion.getText().toString());
                        et_inProportion.setSelection(et_inProportion.getText().toString().length());
                    }
                    ratioFlag=false;
                }
            }
        });
    }

    /**
     * Re-entry guards for the two text watchers: ratioFlag for the ratio field, nameFlag for the name
     * field.
     */
    private boolean ratioFlag=false,nameFlag=false;
    @Override
    protected void initData() {

    }
    /**
     * Does nothing when there is no network. Otherwise it requests the category tree for the given
     * goods_type with the user key. On error the lists keep their previous contents. If two
     * requests overlap, the reply that arrives last decides the lists.
     */
    public void getClassification(String goodsType){
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, Object> params = new HashMap<>();
            params.put("goods_type",goodsType);
            RetrofitManager.createService(UserApiService.class).getCategoryList(PreferencesUtils.getU_KEY(),params)
                    .onErrorResumeNext(new HttpResultFunc<Classification>())
                    .compose(TransformUtils.<Classification>defaultSchedulers()).compose(bindToLifecycle())
                    .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<Classification>() {
                        @Override
                        public void onNext(Classification bean) {
                            // The lists are replaced only when interfaceState accepts the reply's
                            // status and message.
                            if(BaseApplication.getInstance().interfaceState(NewProductsAct.this, bean.getStatus(), bean.getMsg())) {
                                mClassification.clear();
                                mClassification.addAll(bean.getContent());
                                list1.clear();
                                list2.clear();
                                // Builds the two picker columns. For example, parents A (children
                                // a1, a2) and B (child b1) give list1 [A, B] and list2 [[a1, a2],
                                // [b1]].
                                for(int i=0;i<bean.getContent().size();i++){
                                    list1.add(bean.getContent().get(i).getName());
                                    List<String> name=new ArrayList<>();
                                    for( int j=0;j<bean.getContent().get(i).getSub_category().size();j++){
                                        name.add(bean.getContent().get(i).getSub_category().get(j).getName());
                                        Log.e("TAG","list1=="+bean.getContent().get(i).getName()+"list2=="+name);
                                    }
                                    list2.add(name);
                                }
                            }
                        }
                        @Override
                        public void onError(Throwable e) {
                        }
                    }, this, getString(R.string.web_loading), false));
        }
    }

    //上传文件
    public void uploadPetphotos(final String path){
        // Sends one file as a multipart part with an empty params map. On an accepted reply,
        // picUrl becomes the first returned URL. Until that reply arrives, picUrl keeps its
        // earlier value, so a submit made in the meantime sends that earlier value.
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, RequestBody> params = new HashMap<>();
            List<File> fileList=new ArrayList<>();
            fileList.add(new File(path)) ;
            List<MultipartBody.Part> partList = filesToMultipartBodyParts(fileList);
            RetrofitManager.createService(UserApiService.class).postsettingupload(PreferencesUtils.getU_KEY(),params,partList)
                    .onErrorResumeNext(new HttpResultFunc<UploadImg>())
                    .compose(TransformUtils.<UploadImg>defaultSchedulers()).compose(bindToLifecycle())
                    .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<UploadImg>() {
                        @Override
                        public void onNext(UploadImg bean) {
                            if(BaseApplication.getInstance().interfaceState(NewProductsAct.this, bean.getStatus(), bean.getMsg())) {
                                picUrl=bean.getContent().get(0);
                            }
                        }
                        @Override
                        public void onError(Throwable e) {
                        }
                    }, this, getString(R.string.web_loading_singin), false));
        }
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
     * Builds the request map from the "form" extra (edit adds "id") and from type. The goods
     * branches send unit, in_price, min_stock and shelf_life; the service branches leave them out.
     * vip_price repeats price in every branch except create-goods. Does nothing without a network.
     * An accepted reply closes the screen.
     */
    public void getContensDatas(String pic){
        if (SystemUtil.isNetworkConnect(this)) {
            try {
                Map<String, Object> params = new HashMap<>();
                if(getIntent().getIntExtra("form",0)==1){
                    if(type==0){
                        ll_ishhow1.setVisibility(View.VISIBLE);
                        ll_ishhow2.setVisibility(View.VISIBLE);
                        params.put("goods_type", "商品类");
                        params.put("id", mInfo.getContent().getId());
                        params.put("goods_no", et_goodNo.getText().toString());
                        params.put("name", etMingcheng.getText().toString());
                        params.put("category_id", category_id);
                        params.put("spec", etGuige.getText().toString());
                        params.put("unit", etDanwei.getText().toString());
                        // Strips the display prefix. "¥" is not a regex metacharacter, so
                        // replaceAll removes it literally: "¥30" becomes "30".
                        params.put("in_price", etChengben.getText().toString().replaceAll("¥", ""));
                        params.put("price", etShoujia.getText().toString().replaceAll("¥", ""));
                        params.put("vip_price", etShoujia.getText().toString().replaceAll("¥", ""));
                        params.put("mnemonic", etZhujima.getText().toString());
                        params.put("min_stock", etKucun.getText().toString());
                        params.put("shelf_life", etBaozhiqi.getText().toString());
                        params.put("commission_method", TiChengType);
                        // commission_money and commission_rate always carry the same getMode()
                        // value. For example, method 1 with a ratio of 15 sends "15" in both, next
                        // to commission_method 1.
                        params.put("commission_money", getMode());
                        params.put("commission_rate", getMode());
                        params.put("state", goodsStatus);
                        params.put("details", etBeizhu.getText().toString());
                        params.put("pic", pic);
                    }else {
                        ll_ishhow1.setVisibility(View.GONE);
                        ll_ishhow2.setVisibility(View.GONE);
                        params.put("goods_type", "服务类");
                        params.put("name", etMingcheng.getText().toString());
                        params.put("goods_no", et_goodNo.getText().toString());
                        params.put("id", mInfo.getContent().getId());
                        params.put("category_id", category_id);
                        params.put("spec", etGuige.getText().toString());
                        params.put("price", etShoujia.getText().toString().replaceAll("¥", ""));
                        params.put("vip_price", etShoujia.getText().toString().replaceAll("¥", ""));
                        params.put("mnemonic", etZhujima.getText().toString());
                        params.put("state", goodsStatus);
                        params.put("commission_method", TiChengType);
                        params.put("commission_money", getMode());
                        params.put("commission_rate", getMode());
                        params.put("details", etBeizhu.getText().toString());
                        params.put("pic", pic);
                    }
                }else {
                    if(type==0){
                        ll_ishhow1.setVisibility(View.VISIBLE);
                        ll_ishhow2.setVisibility(View.VISIBLE);
                        params.put("goods_type", "商品类");
                        params.put("goods_no", et_goodNo.getText().toString());
                        params.put("name", etMingcheng.getText().toString());
                        params.put("category_id", category_id);
                        params.put("spec", etGuige.getText().toString());
                        params.put("unit", etDanwei.getText().toString());
                        params.put("in_price", etChengben.getText().toString().replaceAll("¥", ""));
                        params.put("price", etShoujia.getText().toString().replaceAll("¥", ""));
                        params.put("mnemonic", etZhujima.getText().toString());
                        params.put("min_stock", etKucun.getText().toString());
                        params.put("shelf_life", etBaozhiqi.getText().toString());
                        params.put("commission_method", TiChengType);
                        params.put("commission_money", getMode());
                        params.put("commission_rate", getMode());
                        params.put("state", goodsStatus);
                        params.put("details", etBeizhu.getText().toString());
                        params.put("pic", pic);
                    }else {
                        ll_ishhow1.setVisibility(View.GONE);
                        ll_ishhow2.setVisibility(View.GONE);
                        params.put("goods_type", "服务类");
                        params.put("name", etMingcheng.getText().toString());
                        params.put("goods_no", et_goodNo.getText().toString());
                        params.put("category_id", category_id);
                        params.put("spec", etGuige.getText().toString());
                        params.put("price", etShoujia.getText().toString().replaceAll("¥", ""));
                        params.put("vip_price", etShoujia.getText().toString().replaceAll("¥", ""));
                        params.put("mnemonic", etZhujima.getText().toString());
                        params.put("state", goodsStatus);
                        params.put("commission_method", TiChengType);
                        params.put("commission_money", getMode());
                        params.put("commission_rate", getMode());
                        params.put("details", etBeizhu.getText().toString());
                        params.put("pic", pic);
                    }
                }
                // The whole map is serialized with Gson into a JSON request body, so numeric
                // values such as category_id and state are written as JSON numbers.
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
                Log.e("TAG","json=="+new Gson().toJson(params));
                RetrofitManager.createService(UserApiService.class).postUploadGoods(PreferencesUtils.getU_KEY(),body).onErrorResumeNext(new HttpResultFunc<Null>())
                        .compose(TransformUtils.<Null>defaultSchedulers()).compose(bindToLifecycle())
                        .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<Null>() {
                            @Override
                            public void onNext(Null bean) {
                                if(BaseApplication.getInstance().interfaceState(NewProductsAct.this, bean.getStatus(), bean.getMsg())) {
                                    NewProductsAct.this.finish();
                                }
                            }
                            @Override
                            public void onError(Throwable e) {
                                CustomToast.INSTANCE.showToast(NewProductsAct.this,"修改商品信息失败!请重试");
                            }
                        }, this, getString(R.string.web_loading), true));
            }catch (Exception e){
                CustomToast.INSTANCE.showToast(this,"数据提交失败!请重试");
            }
        }
    }
    /**
     * Single-column picker over speciesList. The chosen index writes that unit into etDanwei.
     */
    private void showSpeciesPickerView(){
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3,View v) {
                etDanwei.setText( speciesList.get(options1));
            }
        })
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("完成")//确认按钮文字
                .setDividerColor(Color.parseColor("#FFDDDDDD")) //设置分割线的颜色
                .setSubmitColor(Color.parseColor("#3C91F7"))//确定按钮文字颜色
                .setCancelColor(Color.parseColor("#999999"))//取消按钮文字颜色
                .setDividerColor(Color.parseColor("#EDEDED")) //设置分割线的颜色
                .setTextColorCenter(Color.parseColor("#000000"))//设置选中项文字颜色
                .setContentTextSize(20)//滚轮文字大小
                .build();
        pvOptions.setPicker(speciesList);
        pvOptions.show();
    }
    /**
     * Single-column picker over speciesNameList. It fills the name and sets the mnemonic to the
     * upper-case pinyin initials of that name; the name watcher computes the same value.
     */
    private void showSpeciesPickerViewName(){
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3,View v) {
                etMingcheng.setText( speciesNameList.get(options1));
                if(!StringUtils.isEmpty(etMingcheng.getText().toString())){
                    etZhujima.setText(PinyinUtils.getPinYinHeadChar(etMingcheng.getText().toString()).toUpperCase());
                }
            }
        })
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("完成")//确认按钮文字
                .setDividerColor(Color.parseColor("#FFDDDDDD")) //设置分割线的颜色
                .setSubmitColor(Color.parseColor("#3C91F7"))//确定按钮文字颜色
                .setCancelColor(Color.parseColor("#999999"))//取消按钮文字颜色
                .setDividerColor(Color.parseColor("#EDEDED")) //设置分割线的颜色
                .setTextColorCenter(Color.parseColor("#000000"))//设置选中项文字颜色
                .setContentTextSize(20)//滚轮文字大小
                .build();
        pvOptions.setPicker(speciesNameList);
        pvOptions.show();
    }


    @Override
    protected void initListener() {

    }
    /**
     * Asks the server for a new goods number and writes it into the barcode field once the reply
     * is accepted. Without a network it does nothing.
     */
    public void getGenerateCode(){
        if (SystemUtil.isNetworkConnect(this)) {
            RetrofitManager.createService(UserApiService.class).getGenerateGoodsNo(PreferencesUtils.getU_KEY())
                    .onErrorResumeNext(new HttpResultFunc<GetGoodsNo>()).compose(TransformUtils.<GetGoodsNo>defaultSchedulers())
                    .compose(bindToLifecycle())
                    .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<GetGoodsNo>() {
                        @Override
                        public void onNext(GetGoodsNo bean) {
                            if (BaseApplication.getInstance().interfaceState(NewProductsAct.this, bean.getStatus(), bean.getMsg())) {
                                et_goodNo.setText( bean.getGoods_no());
                            }
                        }
                        @Override
                        public void onError(Throwable e) {
                        }
                    }, this, getString(R.string.web_loading), true));
        }
    }

    @Override
    @OnClick({R.id.rl_shangpinglei,R.id.rl_zhankai,R.id.iv_ticheng_bu,R.id.tv_act_btn,R.id.et_danwei,R.id.ll_selectName
            ,R.id.iv_shifouguoqi,R.id.iv_ticheng_bili,R.id.iv_ticheng_jie,R.id.iv_choose_photo,R.id.iv_delete_photo,
            R.id.iv_goods_zhengchang,R.id.iv_goods_tingshou,R.id.iv_backBtn,R.id.ll_fenlei,R.id.tv_automaticBtn,R.id.iv_codeBtn,R.id.rl_fuwulei})
    public void onClick(View view) {
        // Changing type starts a new category fetch but does not clear tvFenlei or category_id.
        // The previous category stays until a new pick is made.
        switch (view.getId()) {
            case R.id.rl_shangpinglei:
                type = 0;
                setType();
                break;
            case R.id.rl_fuwulei:
                type = 1;
                setType();
                break;
            case R.id.iv_codeBtn:
                // Opens the scanner with request code 999 and the "type" extra set to 2.
                // onActivityResult writes the scanned text into the barcode field.
                startActivityForResult(new Intent(this, SweepCodeAct.class).putExtra("type",2), 999);
                break;
            case R.id.tv_automaticBtn:
                // Only the left button of the confirm dialog requests a generated number. The
                // right button does nothing.
                DialogUtils.getInstance().showToastDialog(this,"确定自动生成条码吗？",new DialogUtils.DialogTwoBtnClickListener() {
                    @Override
                    public void OnLeftBtnClick(List<String> dataList) {
                        getGenerateCode();
                    }

                    @Override
                    public void OnRightBtnClick(List<String> dataList) {

                    }
                });
                break;
            case R.id.ll_selectName:
                // The preset-name picker only opens for services. For goods, the tap is ignored.
                if (type == 1) {
                    showSpeciesPickerViewName();
                }
                break;
            case R.id.ll_fenlei:
                // If no categories have been loaded yet, shows a toast and fetches again for the
                // current type. The user has to tap again once the data arrives.
                if (list1.size() > 0) {
                    showCityPickerView(tvFenlei);
                } else {
                    CustomToast.INSTANCE.showToast(this,"未获取到分类数据");
                    if(type == 0){
                        getClassification("商品类");
                    }else {
                        getClassification("服务类");
                    }
                }
                break;
            case R.id.et_danwei:
                showSpeciesPickerView();
                break;
            case R.id.rl_zhankai://展开更多
                setZhankai();
                break;
            case R.id.iv_shifouguoqi://是否过期
                // Each tap flips isGuoQi, swaps the switch image, and sets isGuoQiType to its
                // inverse (1 when off, 0 when on).
                if (isGuoQi) {
                    isGuoQi = !isGuoQi;
                    ivShifouguoqi.setImageResource(R.mipmap.switch_img_flase);
                    isGuoQiType = 1;
                } else {
                    isGuoQi = !isGuoQi;
                    ivShifouguoqi.setImageResource(R.mipmap.switch_img_true);
                    isGuoQiType = 0;
                }
                break;
            case R.id.iv_goods_zhengchang://是否停售
                goodsStatus = 1;
                setGoodsStatus();
                break;
            case R.id.iv_goods_tingshou:
                goodsStatus = 2;
                setGoodsStatus();
                break;
            case R.id.iv_ticheng_bu:
                // The three commission buttons set modes 0, 1 and 2. setTiCheng then shows the
                // matching input and clears the other one.
                TiChengType = 0;
                setTiCheng();
                break;
            case R.id.iv_ticheng_bili:
                TiChengType = 1;
                setTiCheng();
                break;
            case R.id.iv_ticheng_jie:
                TiChengType = 2;
                setTiCheng();
                break;
            case R.id.iv_choose_photo://添加图片
                ChoosePhoto();
                break;
            case R.id.iv_delete_photo://删除图片
                // Confirming the left button sets picUrl to null and restores the add-picture
                // image, so the next submit sends no picture. Both buttons dismiss the dialog
                // through the stored field.
                DialogUtils dialogUtils=new DialogUtils();
                dialog =dialogUtils.showToastDialog(this, "是否删除图片",
                        new DialogUtils.DialogTwoBtnClickListener() {
                            @Override
                            public void OnLeftBtnClick(List<String> mList) {
                                picUrl=null;
                                ivChoosePhoto.setImageResource(R.mipmap.add_pic);
                                ivDeletePhoto.setVisibility(View.GONE);
                                dialog.dismiss();
                            }
                            @Override
                            public void OnRightBtnClick(List<String> mList) {
                                dialog.dismiss();
                            }
                        });
                break;
            case R.id.iv_backBtn:
                AppManager.getInstance().finishActivity(NewProductsAct.class);
                break;
            case R.id.tv_act_btn:
                // Checks sale price, then name, then category. The first empty one shows a toast
                // and stops the submit. Unit, barcode and cost are not checked.
                if (StringUtils.isEmpty(etShoujia.getText().toString())) {
                    CustomToast.INSTANCE.showToast(this,"请输入售价");
                    return;
                }
                if (StringUtils.isEmpty(etMingcheng.getText().toString())) {
                    CustomToast.INSTANCE.showToast(this,"请输入名称");
                    return;
                }
                if (StringUtils.isEmpty(tvFenlei.getText().toString())) {
                    CustomToast.INSTANCE.showToast(this,"请选择分类");
                    return;
                }
                getContensDatas(picUrl);
                break;
            default:
                break;
        }
    }

    /**
     * Switches the form between goods (0) and service (1) and refetches the category tree for that
     * type. list1 stays unchanged until the new data arrives. The service branch hides the barcode
     * row and the 展开更多 toggle, and the goods branch shows them again.
     */
    public void setType() {
        if (type == 0) {
            getClassification("商品类");
            ll_txmView.setVisibility(View.VISIBLE);
            rlZhankai.setVisibility(View.VISIBLE);
            ll_ishhow1.setVisibility(View.VISIBLE);
            // The second block is shown for goods only in edit mode. The first block is shown for
            // goods in both modes.
            if(getIntent().getIntExtra("form",0)==1){
                ll_ishhow2.setVisibility(View.VISIBLE);
            }else {
                ll_ishhow2.setVisibility(View.GONE);
            }
            tvFuwulei.setTextColor(Color.parseColor("#999999"));
            ivFuwulei.setVisibility(View.GONE);
            rlFuwulei.setBackgroundResource(R.drawable.hui_yuanjiao);
            tvShangpinglei.setTextColor(Color.parseColor("#3c91f7"));
            ivShangpinglei.setVisibility(View.VISIBLE);
            rlShangpinglei.setBackgroundResource(R.drawable.lan_yuanjiao);
            tv_pricetype.setText("售价");
        } else {
            getClassification("服务类");
            ll_txmView.setVisibility(View.GONE);
            rlZhankai.setVisibility(View.GONE);
            ll_ishhow1.setVisibility(View.GONE);
            ll_ishhow2.setVisibility(View.GONE);
            tvShangpinglei.setTextColor(Color.parseColor("#999999"));
            ivShangpinglei.setVisibility(View.GONE);
            rlShangpinglei.setBackgroundResource(R.drawable.hui_yuanjiao);
            tvFuwulei.setTextColor(Color.parseColor("#3c91f7"));
            ivFuwulei.setVisibility(View.VISIBLE);
            rlFuwulei.setBackgroundResource(R.drawable.lan_yuanjiao);
            tv_pricetype.setText("服务价");
        }
    }
    /**
     * Two-level picker over list1 and list2. Picking a child writes "parent-child" into the given
     * TextView, takes category_id and picUrl from that child, shows its default image in the photo
     * slot (replacing any photo already chosen), and then calls companyBtn to reset the unit.
     */
    private void showCityPickerView(final TextView tv){
        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                tv.setText(list1.get(options1) + "-" +list2.get(options1).get(options2));
                Log.e("TAG","大小=="+mClassification.size());
                Log.e("TAG","name1=="+list1.get(options1));
                Log.e("TAG","name2=="+list2.get(options1).get(options2));
                Log.e("TAG","category_id=="+mClassification.get(options1).getSub_category().get(options2).getId());
                // Any exception while reading the child or loading its image is swallowed.
                // companyBtn still runs afterwards.
                try {
                    category_id=mClassification.get(options1).getSub_category().get(options2).getId();
                    picUrl=mClassification.get(options1).getSub_category().get(options2).getDefault_image();
                    RequestOptions mRequestOptions = new RequestOptions()
                            .placeholder(R.mipmap.commodity_error)
                            .error(R.mipmap.commodity_error)
                            .diskCacheStrategy(DiskCacheStrategy.NONE);
                    Glide.with(NewProductsAct.this)
                            .load(mClassification.get(options1).getSub_category().get(options2).getDefault_image())
                            .apply(mRequestOptions)
                            .into(ivChoosePhoto);
                    ivDeletePhoto.setVisibility(View.VISIBLE);
                }catch (Exception e){
                }
                companyBtn();
            }
        })
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("完成")//确认按钮文字
                .setTitleText("商品分类选择")
                .setDividerColor(Color.parseColor("#FFDDDDDD")) //设置分割线的颜色
                .setSubmitColor(Color.parseColor("#3C91F7"))//确定按钮文字颜色
                .setCancelColor(Color.parseColor("#999999"))//取消按钮文字颜色
                .setDividerColor(Color.parseColor("#EDEDED")) //设置分割线的颜色
                .setTextColorCenter(Color.parseColor("#000000"))//设置选中项文字颜色
                .setContentTextSize(20)//滚轮文字大小
                .build();

        // The second column is linked to the first by index, so column two shows
        // list2.get(options1).
        pvOptions.setPicker(list1, list2);
        pvOptions.show();
    }

    /**
     * When the category text contains 散装粮, the unit is set to 公斤 and the unit view is made
     * non-clickable, so taps no longer open the unit picker. Otherwise the unit is cleared and
     * clickable again. Any unit chosen earlier is lost on every category pick.
     */
    public void companyBtn(){
        if(tvFenlei.getText().toString().contains("散装粮")){
            etDanwei.setClickable(false);
            etDanwei.setText("公斤");
        }else {
            etDanwei.setClickable(true);
            etDanwei.setText("");
        }
    }

    /**
     * Toggles the extra-fields section and flips its label and arrow to match the new isZhanKai
     * state.
     */
    public void setZhankai(){
        if (isZhanKai) {
            isZhanKai = !isZhanKai;
            tvZhankai.setText("展开更多");
            ivZhankai.setImageResource(R.mipmap.arrow_down);
            llMore.setVisibility(View.GONE);
        } else {
            isZhanKai = !isZhanKai;
            tvZhankai.setText("隐藏");
            ivZhankai.setImageResource(R.mipmap.arrow_up);
            llMore.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Only values 1 and 2 change the icons. Any other value, such as the default 0 in create mode,
     * leaves both icons as they are.
     */
    public void setGoodsStatus() {
        switch (goodsStatus) {
            case 1:
                ivGoodsZhengchang.setImageResource(R.mipmap.select_ture);
                ivGoodsTingshou.setImageResource(R.mipmap.select_flase);
                break;
            case 2:
                ivGoodsZhengchang.setImageResource(R.mipmap.select_flase);
                ivGoodsTingshou.setImageResource(R.mipmap.select_ture);
                break;
        }
    }

    /**
     * Shows the input row for the chosen mode and empties the other mode's field. For example,
     * switching from amount to ratio erases the typed amount. Values outside 0 to 2 change
     * nothing.
     */
    public void setTiCheng() {
        switch (TiChengType) {
            case 0:
                ivTichengBu.setImageResource(R.mipmap.select_ture);
                ivTichengBili.setImageResource(R.mipmap.select_flase);
                ivTichengJie.setImageResource(R.mipmap.select_flase);
                ll_inProportion.setVisibility(View.GONE);
                ll_byAmount.setVisibility(View.GONE);
                break;
            case 1:
                ivTichengBu.setImageResource(R.mipmap.select_flase);
                ivTichengBili.setImageResource(R.mipmap.select_ture);
                ivTichengJie.setImageResource(R.mipmap.select_flase);
                ll_inProportion.setVisibility(View.VISIBLE);
                ll_byAmount.setVisibility(View.GONE);
                et_byAmount.setText("");
                break;
            case 2:
                ivTichengBu.setImageResource(R.mipmap.select_flase);
                ivTichengBili.setImageResource(R.mipmap.select_flase);
                ivTichengJie.setImageResource(R.mipmap.select_ture);
                ll_inProportion.setVisibility(View.GONE);
                ll_byAmount.setVisibility(View.VISIBLE);
                et_inProportion.setText("");
                break;
        }
    }

    /**
     * Returns the active field's text as typed, or "0" when that field is empty. For example, mode
     * 2 with "8.50" gives "8.50", and mode 1 with an empty field gives "0". The text is not
     * checked to be a number.
     */
    public String getMode(){//按提成方式获取比例或金额
        if(TiChengType == 0) {
            return  "0";
        }else if(TiChengType == 1){
            return !StringUtils.isEmpty(et_inProportion.getText().toString()) ? et_inProportion.getText().toString() : "0";//按比例
        }else if(TiChengType == 2){
            return !StringUtils.isEmpty(et_byAmount.getText().toString()) ? et_byAmount.getText().toString() : "0";//按金额
        }
        return "0";
    }

    /**
     * Opens the picture selector with request code 188, which onActivityResult routes to
     * refreshAdapter.
     */
    public void ChoosePhoto(){
        PictureSelectorConfig.initMultiConfig(this, 1, 188);
    }

    @Override
    public void onConnected(BluetoothSocket socket, int taskType) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Results from the picture selector (request code 188) are handled only when the result is
        // RESULT_OK.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // 图片选择结果回调
                    refreshAdapter(PictureSelector.obtainMultipleResult(intent));
                    break;
            }
        }
        // The scanner result (request code 999) carries the code in the "codedContent" extra, and
        // it replaces the barcode field's text.
        if (requestCode == 999 && resultCode == RESULT_OK) {
            Log.e("TAG","no===="+intent.getStringExtra("codedContent"));
            System.out.println("===============" + intent.getStringExtra("codedContent"));
            et_goodNo.setText( intent.getStringExtra("codedContent"));
        }
    }

    /**
     * Only compressed items are used; their compressed path is both displayed and uploaded. If
     * several items arrive, each one is loaded into the same slot and each upload overwrites
     * picUrl in the order the replies come back.
     */
    private void refreshAdapter(List<LocalMedia> picList) {
        for (LocalMedia localMedia : picList) {
            if (localMedia.isCompressed()) {
                String path = localMedia.getCompressPath();
                RequestOptions mRequestOptions = new RequestOptions()
                        .placeholder(R.mipmap.commodity_error)
                        .error(R.mipmap.commodity_error)
                        .diskCacheStrategy(DiskCacheStrategy.NONE);
                Glide.with(NewProductsAct.this)
                        .load(Uri.fromFile(new File(path)))
                        .apply(mRequestOptions)
                        .into(ivChoosePhoto);
                ivDeletePhoto.setVisibility(View.VISIBLE);
                uploadPetphotos(path);
            }
        }
    }
}
