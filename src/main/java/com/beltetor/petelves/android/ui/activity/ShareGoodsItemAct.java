/*
 * Builds a share card for the goods passed in the launching intent, lets the user choose which
 * goods images to keep, and then opens an external app. initViews fills mList from the "list"
 * extra and sets the merchant header. initData then lays out the card from the first item,
 * requests its code image through getAppletQRCode, and builds a horizontal picker over the whole
 * list. Tapping tv_btn1 copies the edited text to the clipboard and, when the storage permission
 * check passes, runs saveIMG. saveIMG snapshots ll_saveImgview, downloads the images of the
 * selected items on a background executor, and after a delay asks whether to open the external app
 * through getWechatApi.
 */
package com.beltetor.petelves.android.ui.activity;

import android.bluetooth.BluetoothSocket;
import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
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
import com.beltetor.petelves.android.ui.adapter.ClickGoodsAda;
import com.beltetor.petelves.android.ui.entity.JsonContentBean;
import com.beltetor.petelves.android.ui.entity.ShareGoodsBean;
import com.beltetor.petelves.android.ui.widget.LoadingDialog;
import com.beltetor.petelves.android.utils.AndroidDownloadManager;
import com.beltetor.petelves.android.utils.AppManager;
import com.beltetor.petelves.android.utils.AsyncTaskExecutor;
import com.beltetor.petelves.android.utils.CustomToast;
import com.beltetor.petelves.android.utils.DateUtilsl;
import com.beltetor.petelves.android.utils.DensityUtil;
import com.beltetor.petelves.android.utils.FileUtil;
import com.beltetor.petelves.android.utils.GlideRoundTransUtils;
import com.beltetor.petelves.android.utils.ScreenshotUtil;
import com.beltetor.petelves.android.utils.StringUtils;
import com.beltetor.petelves.android.utils.SystemUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *  描述：分享商品
 */
public class ShareGoodsItemAct extends BaseActivity implements  ClickGoodsAda.OnItemClickListener {

    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;
    @BindView(R.id.tv_act_title)
    TextView tv_act_title;
    @BindView(R.id.tv_btn1)
    TextView tv_btn1;

    @BindView(R.id.iv_img)
    ImageView iv_img;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_price1)
    TextView tv_price1;
    @BindView(R.id.tv_price2)
    TextView tv_price2;
    /**
     * Filled asynchronously by getAppletQRCode, so it may not have changed yet when the card is
     * snapshotted.
     */
    @BindView(R.id.iv_codeimg)
    ImageView iv_codeimg;
    /**
     * Root of the snapshot taken by saveIMG; everything drawn inside it ends up in the saved
     * image.
     */
    @BindView(R.id.ll_saveImgview)
    LinearLayout ll_saveImgview;

    @BindView(R.id.iv_logo)
    ImageView iv_logo;
    @BindView(R.id.tv_name)
    TextView tv_name;

    /**
     * Starts with the first item's name; its current text, including any edits, is what tv_btn1
     * copies to the clipboard.
     */
    @BindView(R.id.et_setcontent)
    EditText et_setcontent;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_type)
    TextView tv_type;

    /**
     * Created once in initData and then reused; onItemClick calls notifyDataSetChanged on it, so
     * it must exist before any item click.
     */
    private ClickGoodsAda mAdapter;

    /**
     * Path of the saved snapshot. saveIMG treats an existing file at this path as already saved
     * and goes straight to the share question; it resets the path to empty when saving fails so
     * that the next tap snapshots again.
     */
    private String imgPath="";
    // Holds the delayed share question, dropped when the screen is destroyed.
    private final Handler shareHandler = new Handler();

    /**
     * The same list instance is handed to ClickGoodsAda, so toggling isSelect here changes both
     * what the picker shows and what saveIMG downloads. Index 0 is the goods the card describes.
     */
    private List<ShareGoodsBean> mList=new ArrayList<>();
    @Override
    protected int initRootView() {
        return R.layout.lay_share_goods_item;
    }

    @Override
    protected void initTitle() {
        tv_act_title.setText("分享");
    }

    @Override
    protected void initViews() {
        // Requires the "list" extra to hold an ArrayList of ShareGoodsBean; if the extra is
        // missing, addAll receives null and throws.
        mList.addAll((ArrayList<ShareGoodsBean>) getIntent().getSerializableExtra("list"));
        Log.e("TAG","===="+new Gson().toJson(mList));
        GlideRoundTransUtils.circularImg(this,R.mipmap.user_logo,iv_logo, PreferencesUtils.getU_IMAGES());
        tv_name.setText(StringUtils.isStringNull(PreferencesUtils.getU_BUSINESS_NAME()));

        ViewGroup.LayoutParams params = iv_img.getLayoutParams();
        // Sets the main image height to the window width divided by 1.2; for example, a 1080 px
        // wide window gives a 900 px tall image.
        params.height = (int) (DensityUtil.getWindowWidth(this)/1.2);
        iv_img.setLayoutParams(params);
    }

    @Override
    protected void initData() {
        // Every step in this block reads index 0, so an empty list or an unparseable price jumps
        // to the catch. The catch only hides the crossed-out price, and any assignments made
        // earlier in the block stay.
        try {
            et_setcontent.setText(mList.get(0).getName());
            // The strike-through flag is set before the price is known, so tv_price2 always draws
            // crossed out whenever it is visible.
            tv_price2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            // "type" picks the card style: 1 shows the item image with no badge, 2 adds a badge
            // built from the item's num, and 3 uses a fixed background image with a fixed badge.
            // Any other value leaves the image and the title unset.
            if(getIntent().getIntExtra("type",0)==1) {
                String pic=mList.get(0).getImg();
                GlideRoundTransUtils.loadImg(mContext, R.mipmap.commodity_error, iv_img, pic);
                tv_type.setVisibility(View.GONE);
                tv_title.setText(mList.get(0).getName());
            }else  if(getIntent().getIntExtra("type",0)==2) {
                String pic=mList.get(0).getImg();
                GlideRoundTransUtils.loadImg(mContext, R.mipmap.commodity_error, iv_img, pic);
                tv_type.setVisibility(View.VISIBLE);
                tv_type.setText(mList.get(0).getNum()+"人成团");
                tv_title.setText("                     "+mList.get(0).getName());
            }else  if(getIntent().getIntExtra("type",0)==3) {
                iv_img.setImageResource(R.mipmap.zh_bg_img);
                tv_type.setVisibility(View.VISIBLE);
                tv_type.setText("组合优惠");
                tv_title.setText("                     "+mList.get(0).getName());
            }
            // An empty price leaves tv_price1 with its layout text, while a non-numeric price
            // throws into the catch.
            if(!StringUtils.isEmpty(mList.get(0).getPrice())) {
                tv_price1.setText(StringUtils.formatTwoPlaceStr(Double.parseDouble(mList.get(0).getPrice())));
            }

            // Only a positive crossed-out price is shown. A value of "0" or below hides it, and a
            // null or non-numeric value hides it through the catch.
            if(Double.parseDouble(mList.get(0).getLineation_price())>0) {
                tv_price2.setText("¥" + StringUtils.formatTwoPlaceStr(Double.parseDouble(mList.get(0).getLineation_price())));
            }else{
                tv_price2.setVisibility(View.GONE);
            }
        }catch (Exception e) {
            tv_price2.setVisibility(View.GONE);
        }
        // Called after the try, so it still runs when filling the card fails; it reads
        // mList.get(0) itself and therefore needs a non-empty list.
        getAppletQRCode();

        // The picker is built only when there are goods; on a repeated initData call with an
        // existing adapter, it only refreshes.
        if (mList.size() > 0) {
            if (mAdapter == null) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerView.setLayoutManager(layoutManager);
                mAdapter=new ClickGoodsAda(ShareGoodsItemAct.this,DensityUtil.getWindowWidth(ShareGoodsItemAct.this),mList);
                mAdapter.setOnItemClickListener(this);
                recyclerView.setAdapter(mAdapter);
            }else{
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void initListener() {

    }

    /**
     * 获取小程序码
     */
    public void getAppletQRCode(){
        // Without a connection nothing is requested, and iv_codeimg keeps whatever it already
        // shows.
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, Object> params = new HashMap<>();
            // operate_type comes straight from the launching intent and goods_id from the first
            // item, so the code matches the goods shown on the card.
            params.put("operate_type", getIntent().getStringExtra("operate_type"));
            params.put("goods_id", mList.get(0).getId());

            Log.e("TAG","取goodsID=="+mList.get(0).getId());
            // bindToLifecycle ties the request to the activity's lifecycle, so onNext is not
            // delivered to views after the screen is gone.
            RetrofitManager.createService(UserApiService.class).getAppletCode(params)
                    .onErrorResumeNext(new HttpResultFunc())
                    .compose(TransformUtils.defaultSchedulers())
                    .compose(bindToLifecycle())
                    .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<JsonContentBean>() {
                        @Override
                        public void onNext(JsonContentBean bean) {
                            String pic = bean.getContent().getUrl();
                            // An empty URL leaves iv_codeimg as it is instead of loading the error
                            // image.
                            if (!StringUtils.isEmpty(pic)) {
                                GlideRoundTransUtils.circularImg(mContext, R.mipmap.commodity_error, iv_codeimg, pic);
                            }
                        }

                        // A failure leaves the code image unchanged, and nothing is shown to the
                        // user here.
                        @Override
                        public void onError(Throwable e) {

                        }
                    }, this, getString(R.string.web_loading), false));
        }
    }

    /**
     * 保存分享图片并下载选中的商品图片
     */
    public void saveIMG() {
        // When a file already exists at imgPath, no new snapshot is taken, so text edited after
        // the first save is not captured again; only the share question is asked.
        if(FileUtil.fileExistence(imgPath)){
            DialogUtils.getInstance().showToastDialog(this, "图片文字已保存，是否立即分享微信朋友圈", new DialogUtils.DialogTwoBtnClickListener() {
                @Override
                public void OnLeftBtnClick(List<String> dataList) {
                    getWechatApi();
                }

                // The right button takes no action here.
                @Override
                public void OnRightBtnClick(List<String> dataList) {

                }
            });
        }else {
            // Renders the card as it currently looks, including the edited title, the prices and
            // the code image if it has loaded.
            Bitmap bitmap = ScreenshotUtil.getCacheBitmapFromView(ll_saveImgview);//将控件转换为bitmap对象
            imgPath = ScreenshotUtil.saveBitmapToSdCard(this, bitmap, DateUtilsl.getTime());
            // With an empty list, imgPath is still set, so the next tap goes directly to the share
            // question, and no dialog appears on this tap.
            if (mList.size() > 0) {
                // The loading dialog stays up until the delayed runnable below closes it.
                LoadingDialog.showLoading();
                try {
                    // Both working folders are emptied before the downloads start; the back button
                    // clears the same two paths.
                    FileUtil.deleteFile(new File(Environment.getExternalStorageDirectory() + "/JETPET/Img/"));
                    FileUtil.deleteFile(new File(Environment.getExternalStorageDirectory() + "/JETPET/Cache/"));
                    // The catch below only sees exceptions thrown while clearing the folders or
                    // submitting this task; anything thrown inside run happens on the executor's
                    // thread and never reaches it.
                    AsyncTaskExecutor.getInstance().executeNow(new Runnable() {
                        @Override
                        public void run() {
                            // Only items whose flag was toggled on in onItemClick are downloaded,
                            // with one AndroidDownloadManager per selected item.
                            for (int i = 0; i < mList.size(); i++) {
                                if (mList.get(i).isSelect()) {
                                    new AndroidDownloadManager(ShareGoodsItemAct.this, mList.get(i).getImg())
                                            .setListener(new AndroidDownloadManager.AndroidDownloadManagerListener() {

                                                @Override
                                                public void onPrepare() {
                                                    Log.e("TAG", "onPrepare");
                                                }

                                                @Override
                                                public void onSuccess(String path) {
                                                    Log.e("TAG", "onSuccess >>>>" + path);
                                                    try {
                                                        // Adds the downloaded file to the media store under
                                                        // a name taken from its path, then broadcasts a scan
                                                        // request for the same file so that gallery apps
                                                        // list it.
                                                        MediaStore.Images.Media.insertImage(getContentResolver(), path, AndroidDownloadManager.getFileNameByUrl(path), "description");
                                                        //通知相册更新
                                                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                                        Uri uri = Uri.fromFile(new File(path));
                                                        intent.setData(uri);
                                                        sendBroadcast(intent);
                                                    } catch (FileNotFoundException e) {
                                                        e.printStackTrace();
                                                    }
                                                }

                                                @Override
                                                public void onFailed(Throwable throwable) {
                                                    Log.e("TAG", "onFailed", throwable);
                                                }
                                            })
                                            .download();
                                }
                            }
                            // The question appears 10000 ms after the loop returns, whatever state
                            // the individual downloads have reached; onDestroy cancels it if the
                            // screen closes first.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // shareHandler runs on the main thread, where the dialog
                                    // is shown.
                                    shareHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            LoadingDialog.closeDialog();
                                            DialogUtils.getInstance().showToastDialog(ShareGoodsItemAct.this, "图片文字已保存，是否立即分享微信朋友圈", new DialogUtils.DialogTwoBtnClickListener() {
                                                @Override
                                                public void OnLeftBtnClick(List<String> dataList) {
                                                    getWechatApi();
                                                }

                                                @Override
                                                public void OnRightBtnClick(List<String> dataList) {

                                                }
                                            });
                                        }
                                    }, 10000);
                                }
                            });
                        }
                    });
                } catch (Exception e) {
                    // Clearing imgPath makes the next tap take the snapshot again instead of
                    // assuming a saved file exists.
                    imgPath = "";
                    LoadingDialog.closeDialog();
                    CustomToast.INSTANCE.showToast(this, "图片文字保存失败，请重试");
                }
            }
        }
    }

    /**
     * Opens the launcher screen of an external app, given by a hard-coded package and activity
     * name, in a new task. Nothing is attached to the intent, so the copied text stays only in the
     * clipboard.
     */
    private void getWechatApi() {
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            startActivity(intent);
            // The loading dialog is closed on both paths because this can be reached while it is
            // still showing.
            LoadingDialog.closeDialog();
        } catch (ActivityNotFoundException e) {
            // startActivity throws this when the named component is not installed.
            CustomToast.INSTANCE.showToast(this, "检查到您手机没有安装微信，请安装后使用该功能");
            LoadingDialog.closeDialog();
        }
    }

    @Override
    @OnClick({R.id.iv_backBtn, R.id.tv_btn1})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_btn1://保存文字到剪切板

                // The copy happens before the permission check, so the text reaches the clipboard
                // even when saving is not allowed.
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(et_setcontent.getText());

                //复制后保存图片
                if (RxPermission.isGetPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")) {
                    // Runs only when isGetPermission returns true for both storage permissions;
                    // otherwise this tap saves nothing.
                    saveIMG();
                }
                break;
            case R.id.iv_backBtn:
                // Empties the same two folders that saveIMG clears, then closes this screen
                // through AppManager.
                FileUtil.deleteFile(new File(Environment.getExternalStorageDirectory() + "/JETPET/Img/"));
                FileUtil.deleteFile(new File(Environment.getExternalStorageDirectory() + "/JETPET/Cache/"));
                AppManager.getInstance().finishActivity(ShareGoodsItemAct.class);
                break;
        }
    }

    /**
     * 切换商品的选中状态
     *
     * @param view
     * @param position
     */
    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {
            // Only taps on the fl_subBtn child view toggle the selection; taps on other child
            // views are ignored.
            case R.id.fl_subBtn:
                if (mList.get(position).isSelect()) {
                    mList.get(position).setSelect(false);
                } else {
                    mList.get(position).setSelect(true);
                }
                // A full refresh redraws the changed flag, and the next saveIMG reads these same
                // flags to choose its downloads.
                mAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    @Override
    protected void onDestroy() {
        // Removes the pending share question before teardown so that its dialog never opens on a
        // destroyed activity.
        shareHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Left empty: this screen does nothing with a Bluetooth connection.
     */
    @Override
    public void onConnected(BluetoothSocket socket, int taskType) {

    }
}
