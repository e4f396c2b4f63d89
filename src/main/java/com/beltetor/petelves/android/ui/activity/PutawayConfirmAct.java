/*
 * Shows the goods passed in the "list" extra as editable rows and uploads them as a batch. Row
 * clicks edit the shared list mList in place: images are edited in BatchImgSetAct, which returns
 * its result through onActivityResult, while name and prices are edited in dialogs and the rebate
 * flag is toggled. Because the adapter holds that same list, each edit only needs
 * notifyDataSetChanged to show. On confirm, getUpdateDatas turns every row into a BatchGoods for
 * the request and a ShareGoodsBean for the next screen. After a successful post it copies the
 * returned ids into the share beans by position, then opens SuccessfulOnShelfAct and closes
 * itself.
 */
package com.beltetor.petelves.android.ui.activity;

import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.beltetor.petelves.android.ui.adapter.PutawayConfirmAda;
import com.beltetor.petelves.android.ui.entity.BatchGoods;
import com.beltetor.petelves.android.ui.entity.EgoodsListBean;
import com.beltetor.petelves.android.ui.entity.ShareGoodsBean;
import com.beltetor.petelves.android.ui.entity.ShareItemInfoBean;
import com.beltetor.petelves.android.utils.AppManager;
import com.beltetor.petelves.android.utils.CustomToast;
import com.beltetor.petelves.android.utils.DensityUtil;
import com.beltetor.petelves.android.utils.StringUtils;
import com.beltetor.petelves.android.utils.SystemUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类描述：批量上架确认界面
 */
public class PutawayConfirmAct extends BaseActivity implements PutawayConfirmAda.OnItemClickListener{
    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;
    @BindView(R.id.tv_act_title)
    TextView tv_act_title;
    @BindView(R.id.tv_okBtn)
    TextView tv_okBtn;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Created once, in setContentsAdapter, around mList itself rather than a copy, so edits to
     * mList reach the rows after a notify.
     */
    private PutawayConfirmAda mAdapter;
    /**
     * The goods being confirmed; every edit below writes into these objects directly.
     */
    private List<EgoodsListBean.ContentBean.GoodsInfoBean> mList = new ArrayList<>();
    /**
     * Holds the row index of the last click.
     */
    private int pos;

    /**
     * Rebuilt on each upload, with one entry per row of mList in the same order.
     */
    private List<BatchGoods> mGoodsList = new ArrayList<>();
    /**
     * Parallel to mGoodsList: entry j comes from row j, and the server's ids are later assigned to
     * these entries by the same index.
     */
    private List<ShareGoodsBean> mShareList = new ArrayList<>();


    @Override
    protected int initRootView() {
        return R.layout.lay_putaway_confirm;
    }

    @Override
    protected void initTitle() {
        tv_act_title.setText("上架确认");
    }

    @Override
    protected void initViews() {

        // The extra is cast to a raw ArrayList and appended, so mList holds whatever the opening
        // screen put under "list"; a missing extra would make the cast yield null and addAll
        // throw.
        mList.addAll((ArrayList)getIntent().getSerializableExtra("list"));
        Log.e("TAG","上架确认=="+mList.size());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1000 is sent for cover images and 2000 for detail images. The row comes
        // back as "pos" and defaults to 0. The list contents are replaced rather than the list
        // object, so the adapter keeps pointing at the same lists.
        if (1000 == requestCode && RESULT_OK == resultCode){//上架图片
            mList.get(data.getIntExtra("pos",0)).getImages().clear();
            mList.get(data.getIntExtra("pos",0)).getImages().addAll((Collection) data.getSerializableExtra("resultList"));
            mAdapter.notifyDataSetChanged();
        }else if (2000 == requestCode && RESULT_OK == resultCode){//详情图片
            mList.get(data.getIntExtra("pos",0)).getImg2().clear();
            mList.get(data.getIntExtra("pos",0)).getImg2().addAll((Collection) data.getSerializableExtra("resultList"));
            mAdapter.notifyDataSetChanged();
        }
        Log.e("TAG", "mList===:"+new Gson().toJson(mList));
    }

    @Override
    protected void initData() {
        setContentsAdapter();
    }


    //初始化适配器
    public void setContentsAdapter() {
        // With an empty list no layout manager or adapter is set up.
        if (mList.size() > 0) {
            initAinm(recyclerView);
            if (mAdapter == null) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                //设置RecyclerView 布局
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(layoutManager);
                // 设置适配器
                mAdapter = new PutawayConfirmAda(this, DensityUtil.getWindowWidth(this), mList);
                mAdapter.setOnItemClickListener(this);
                mAdapter.setLoadState(mAdapter.LOADING_END);
                // runOnUiThread runs the block at once when already on the UI thread and otherwise
                // posts it there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.setAdapter(mAdapter);
                    }
                });
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.notifyDataSetChanged();
                    }
                });
            }
        }
    }
    @Override
    protected void initListener() {
    }

//上架商品
    public void getUpdateDatas () {
        // Without a network connection the method returns without any message.
        if (SystemUtil.isNetworkConnect(this)) {


            // Clearing first keeps a second confirm from sending every item twice.
            mGoodsList.clear();
            mShareList.clear();
            for (int j = 0; j < mList.size(); j++) {
                BatchGoods info = new BatchGoods();
                info.setGoods_id(mList.get(j).getId());
                info.setName(mList.get(j).getName());
                info.setCategory_id(mList.get(j).getCategory_id());
                info.setIn_price("" + mList.get(j).getIn_price());
                // The e-shop retail price is the commerce price, the value the price dialog edits
                // and the share item shows.
                info.setRetail_price("" + mList.get(j).getCommerce_price());
                // Cover image URLs go up as one JSON array string, for example two URLs a and b
                // become ["a","b"].
                info.setImages(new Gson().toJson(mList.get(j).getImages()).toString());
                // Prices become strings through Double's toString, so a price of 10 is sent as
                // "10.0" and 12.5 as "12.5".
                info.setLineation_price("" + mList.get(j).getLineation_price());
                // Details are built as HTML: one img tag per detail image, joined with no
                // separator. No detail images give an empty string.
                String detailsList = "";
                for (int i = 0; i < mList.get(j).getImg2().size(); i++) {
                    detailsList = detailsList + "<img src=\"" + mList.get(j).getImg2().get(i) + "\" style=\"max-width: 100%; vertical-align: middle;\">";
                }
                info.setDetails(detailsList);
                mGoodsList.add(info);

                ShareGoodsBean infoShre = new ShareGoodsBean();
                infoShre.setName(mList.get(j).getName());
                infoShre.setPrice("" + mList.get(j).getCommerce_price());
                infoShre.setLineation_price("" + mList.get(j).getLineation_price());
                // The first cover image is the share thumbnail, with an empty string when the row
                // has none.
                if (mList.get(j).getImages().size()>0){
                    infoShre.setImg(mList.get(j).getImages().get(0));
                }else {
                    infoShre.setImg("");
                }

                // The share bean is given the row's own image list, not a copy.
                infoShre.setPic(mList.get(j).getImages());
                mShareList.add(infoShre);
            }


            // The request body has a single key, goods_info, holding the list of BatchGoods.
            Map<String, Object> params = new HashMap<>();
            params.put("goods_info", mGoodsList);

            Log.e("TAG", "json==" + new Gson().toJson(mGoodsList));
            Log.e("TAG", "json=MAP=" + new Gson().toJson(params));


            // Posts with the user key from preferences. HttpResultFunc handles errors, the default
            // schedulers are applied, and bindToLifecycle ties the request to this activity's
            // lifecycle. ProgressSubscriber shows the web_loading text while the request runs.
            RetrofitManager.createService(UserApiService.class)
                    .postEgoods(PreferencesUtils.getU_KEY(), params)
                    .onErrorResumeNext(new HttpResultFunc())
                    .compose(TransformUtils.<ShareItemInfoBean>defaultSchedulers())
                    .compose(this.<ShareItemInfoBean>bindToLifecycle())
                    .subscribe(new ProgressSubscriber<ShareItemInfoBean>(new SubscriberOnNextListener<ShareItemInfoBean>() {
                                   @Override
                                   public void onNext(ShareItemInfoBean bean) {
                                       // interfaceState judges the reply from its status and msg;
                                       // only a reply it accepts leads to the toast and the next
                                       // screen.
                                       if (BaseApplication.getInstance().interfaceState(PutawayConfirmAct.this, bean.getStatus(), bean.getMsg())) {
                                           CustomToast.INSTANCE.showToast(PutawayConfirmAct.this,"商品上架成功");
                                           try {
                                               // Ids are paired with share beans by position: with
                                               // three goods and id_info [a, b, c], the first bean
                                               // gets a, the second b and the third c.
                                               for (int k = 0;k<bean.getContent().getId_info().size();k++){
                                                   mShareList.get(k).setId(bean.getContent().getId_info().get(k));
                                               }

                                               Intent intent = new Intent(PutawayConfirmAct.this, SuccessfulOnShelfAct.class);
                                               intent.putExtra("list", (Serializable) mShareList);
                                               startActivity(intent);
                                               // The success screen is started before this activity
                                               // is finished through AppManager.
                                               AppManager.getInstance().finishActivity(PutawayConfirmAct.class);

                                           }catch (Exception e){

                                           }
                                       }
                                   }

                                   @Override
                                   public void onError(Throwable e) {
                                       // On failure only a toast is shown; mList keeps all edits,
                                       // so confirming again resends them.
                                       CustomToast.INSTANCE.showToast(PutawayConfirmAct.this,"商品上架失败!请重试");
                                   }
                               }
                            , this, getString(R.string.web_loading), true));

        }
    }
    @Override
    @OnClick({R.id.iv_backBtn, R.id.tv_okBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_backBtn:
                // Back closes this screen through AppManager without uploading anything.
                AppManager.getInstance().finishActivity(PutawayConfirmAct.class);
                break;
            case R.id.tv_okBtn://上架
                // Uploading only starts from the dialog's left button; the right button just
                // closes the dialog.
                DialogUtils.getInstance().showToastDialog(this,
                        "确定上架吗",
                        new DialogUtils.DialogTwoBtnClickListener(){
                            @Override
                            public void OnLeftBtnClick(List<String> dataList) {
                                getUpdateDatas();
                            }
                            @Override
                            public void OnRightBtnClick(List<String> dataList) {
                            }
                        });

                break;
        }
    }

    @Override
    public void onItemClick(View view, final int position) {
        pos=position;
        switch (view.getId()) {
            case R.id.fl_view://上架图片
                Intent intent = new Intent(this, BatchImgSetAct.class);
                Bundle bundle = new Bundle();
                // The cast needs the row's image list to be an ArrayList at run time. Cover images
                // pass 5 as "size", while detail images pass 9999.
                bundle.putSerializable("list", (ArrayList<String>) mList.get(position).getImages());
                bundle.putInt("pos", position);
                bundle.putInt("size", 5);
                intent.putExtras(bundle);
                // The result arrives in onActivityResult under request code 1000, carrying "pos"
                // to pick the row.
                startActivityForResult(intent, 1000);
                break;
            case R.id.tv_title: //修改商品的名称
                DialogUtils.getInstance().showAllInputEditTextDialog(this,
                        "修改 “" + mList.get(position).getName() + "” 商品的名称",
                        "text",
                        mList.get(position).getName(),
                        new DialogUtils.DialogTwoBtnClickListener() {
                            @Override
                            public void OnLeftBtnClick(List<String> dataList) {
                                // When the dialog returns no entries the name is left as it was.
                                // An entry that StringUtils.isEmpty rejects sets the name to an
                                // empty string.
                                if (dataList.size() > 0) {
                                    if (!StringUtils.isEmpty(dataList.get(0))) {
                                        mList.get(position).setName(dataList.get(0));
                                    }else {
                                        mList.get(position).setName("");
                                    }
                                    mAdapter.notifyDataSetChanged();
                                }
                            }

                            @Override
                            public void OnRightBtnClick(List<String> dataList) {
                            }
                        });
                break;
            case R.id.tv_text1://修改商品的售价
                // The dialog opens with the current commerce price formatted by formatTwoPlaceStr.
                DialogUtils.getInstance().showAllInputEditTextDialog(this,
                        "修改 “" + mList.get(position).getName() + "” 商品的售价",
                        "money",
                        StringUtils.formatTwoPlaceStr(mList.get(position).getCommerce_price()),
                        new DialogUtils.DialogTwoBtnClickListener() {
                            @Override
                            public void OnLeftBtnClick(List<String> dataList) {
                                if (dataList.size() > 0) {
                                    if (!StringUtils.isEmpty(dataList.get(0))) {
                                        // The money input is parsed with parseDouble; the dialog
                                        // only hands on text that parses.
                                        mList.get(position).setCommerce_price(Double.parseDouble(dataList.get(0)));
                                    }else {
                                        // A blank entry sets the price to 0.0, which the upload
                                        // then sends as "0.0".
                                        mList.get(position).setCommerce_price(Double.parseDouble("0"));
                                    }
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                            @Override
                            public void OnRightBtnClick(List<String> dataList) {
                            }
                        });
                break;
            case R.id.tv_text2://修改商品的原价
                // Same flow as the selling price, but for the lineation price.
                DialogUtils.getInstance().showAllInputEditTextDialog(this,
                        "修改 “" + mList.get(position).getName() + "” 商品的原价",
                        "money",
                        StringUtils.formatTwoPlaceStr(mList.get(position).getLineation_price()),
                        new DialogUtils.DialogTwoBtnClickListener() {
                            @Override
                            public void OnLeftBtnClick(List<String> dataList) {
                                if (dataList.size() > 0) {
                                    if (!StringUtils.isEmpty(dataList.get(0))) {
                                        mList.get(position).setLineation_price(Double.parseDouble(dataList.get(0)));
                                    }else {
                                        // A blank entry sets the lineation price to 0.0.
                                        mList.get(position).setLineation_price(Double.parseDouble("0"));
                                    }
                                    mAdapter.notifyDataSetChanged();
                                }
                            }

                            @Override
                            public void OnRightBtnClick(List<String> dataList) {
                            }
                        });
                break;
            case R.id.iv_btn2: //商品返利
                // Flips the row's is_btnclick flag so the adapter redraws it; the upload above
                // does not copy this flag into its fields.
                if (mList.get(position).isIs_btnclick()){
                    mList.get(position).setIs_btnclick(false);
                }else {
                    mList.get(position).setIs_btnclick(true);
                }

                mAdapter.notifyDataSetChanged();

                break;
            case R.id.iv_btn1: //预览图片
                // Builds the preview from the row as it is now, including unsaved edits. Both
                // retailprice and purchaseprice carry the commerce price with two decimal places.
                Bundle b = new Bundle();
                b.putString("title",mList.get(position).getName());
                b.putString("retailprice", StringUtils.formatTwoPlaceStr(mList.get(position).getCommerce_price()));
                b.putString("originalprice",StringUtils.formatTwoPlaceStr(mList.get(position).getLineation_price()));
                b.putString("purchaseprice",StringUtils.formatTwoPlaceStr(mList.get(position).getCommerce_price()));
                b.putString("stock",String.valueOf(mList.get(position).getStock()));
                // Both image lists must be ArrayLists at run time for these casts to work.
                b.putStringArrayList("banner", (ArrayList<String>) mList.get(position).getImages());
                b.putStringArrayList("detailsbanner", (ArrayList<String>) mList.get(position).getImg2());
                AppManager.getInstance().jumpActivity(PutawayConfirmAct.this,BrowseGoodsAct.class,b);
                break;
            case R.id.ll_setingbtn: //商品详情
                // Detail images use the same editor as cover images, with "size" 9999 and request
                // code 2000, so onActivityResult writes the result back into img2.
                Intent intent2 = new Intent(this, BatchImgSetAct.class);
                Bundle bundle2 = new Bundle();
                bundle2.putSerializable("list", (ArrayList<String>) mList.get(position).getImg2());
                bundle2.putInt("pos", position);
                bundle2.putInt("size", 9999);
                intent2.putExtras(bundle2);
                startActivityForResult(intent2, 2000);
                break;

        }
    }


    /**
     * Long presses on a row do nothing on this screen.
     */
    @Override
    public void onItemLongClick(View view, int position) {

    }

    /**
     * This screen does nothing when a Bluetooth socket connects.
     */
    @Override
    public void onConnected(BluetoothSocket socket, int taskType) {

    }
}
