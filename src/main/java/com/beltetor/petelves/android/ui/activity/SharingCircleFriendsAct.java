/*
 * Shows one selected share item, picked by the "pos" extra from the "list" extra: its name goes
 * into an editable text field and its images, plus one extra image decoded from the file at the
 * "path" extra, are laid out in two rows. initData reads mList, so it relies on initViews having
 * filled it first. When the share button is tapped, each image URL is downloaded and saved to the
 * device gallery. The text is copied to the clipboard and a fixed external app is then launched.
 */
package com.beltetor.petelves.android.ui.activity;

import android.bluetooth.BluetoothSocket;
import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.base.BaseActivity;
import com.beltetor.petelves.android.ui.entity.ShareGoodsBean;
import com.beltetor.petelves.android.utils.AndroidDownloadManager;
import com.beltetor.petelves.android.utils.AppManager;
import com.beltetor.petelves.android.utils.CustomToast;
import com.beltetor.petelves.android.utils.DensityUtil;
import com.beltetor.petelves.android.utils.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public class SharingCircleFriendsAct extends BaseActivity {

    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;
    @BindView(R.id.tv_act_title)
    TextView tv_act_title;
    @BindView(R.id.ll_view1)
    LinearLayout ll_view1;
    @BindView(R.id.ll_view2)
    LinearLayout ll_view2;
    @BindView(R.id.tv_btn2)
    TextView tv_btn2;
    @BindView(R.id.et_setcontent)
    EditText et_setcontent;
    /**
     * Copy of the serializable "list" extra; the "pos" extra indexes into it in both initData and
     * onClick.
     */
    private List<ShareGoodsBean> mList=new ArrayList<>();

    @Override
    protected int initRootView() {
        return R.layout.lay_sharing_circle_friends;
    }

    @Override
    protected void initTitle() {
        tv_act_title.setText("朋友圈分享");
    }

    @Override
    protected void initViews() {
        // The "list" extra must be present, because addAll on a null collection throws.
        mList.addAll((ArrayList)getIntent().getSerializableExtra("list"));
    }

    @Override
    protected void initData() {
        // pos defaults to 0, so mList must hold at least pos + 1 items or get throws.
        int pos=getIntent().getIntExtra("pos",0);
        et_setcontent.setText(mList.get(pos).getName());
        // Both rows are cleared first, so repeated runs do not stack duplicate cells.
        ll_view1.removeAllViews();
        ll_view2.removeAllViews();
        if (mList.get(pos).getPic().size()>0){
            for (int i = 0; i < mList.get(pos).getPic().size(); i++) {
                View discountInformation = View.inflate(mContext, R.layout.items_putaway_img, null);
                ImageView iv_img = (ImageView) discountInformation.findViewById(R.id.iv_img);
                ViewGroup.LayoutParams layoutParamsView = iv_img.getLayoutParams();
                // Square cells sized from the window width: for example, 1080 / 3.35 = 322.38,
                // truncated to 322 px.
                layoutParamsView.height = (int) (DensityUtil.getWindowWidth(this) / 3.35);
                layoutParamsView.width = (int) (DensityUtil.getWindowWidth(this) / 3.35);
                iv_img.setLayoutParams(layoutParamsView);
                // For an empty URL no Glide request is made, and the cell keeps whatever image its
                // layout defines.
                if (!StringUtils.isEmpty(mList.get(pos).getPic().get(i))) {
                    RequestOptions options = new RequestOptions()
                            .placeholder(R.mipmap.add_pic)
                            .error(R.mipmap.add_pic).centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.NONE);
                    Glide.with(mContext).load(mList.get(pos).getPic().get(i)).apply(options).into(iv_img);
                }
                // The first three images go to the top row and the rest to the second row; with 5
                // images, indices 0–2 go to the top row and 3–4 to the second.
                if (i < 3) {
                    ll_view1.addView(discountInformation);
                } else {
                    ll_view2.addView(discountInformation);
                }
            }
        }
        // One more cell, a little larger (1080 / 3.21 = 336 px), shows the image decoded from the
        // "path" file.
        View discountInformation = View.inflate(mContext, R.layout.items_putaway_img, null);
        ImageView iv_img = (ImageView) discountInformation.findViewById(R.id.iv_img);
        ViewGroup.LayoutParams layoutParamsView = iv_img.getLayoutParams();
        layoutParamsView.height = (int) (DensityUtil.getWindowWidth(this) / 3.21);
        layoutParamsView.width = (int) (DensityUtil.getWindowWidth(this) / 3.21);
        iv_img.setLayoutParams(layoutParamsView);
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(getIntent().getStringExtra("path"));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        Bitmap bitmap = BitmapFactory.decodeStream(fis);
        iv_img.setImageBitmap(bitmap);
        // This cell follows the last item image: with 2 images it becomes the third cell of the
        // top row, and with 4 images it becomes the second cell of the second row.
        if (mList.get(pos).getPic().size()<3){
            ll_view1.addView(discountInformation);
        }else {
            ll_view2.addView(discountInformation);
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onConnected(BluetoothSocket socket, int taskType) {

    }


    @Override
    @OnClick({R.id.iv_backBtn, R.id.tv_btn2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_backBtn:
                AppManager.getInstance().finishActivity(SharingCircleFriendsAct.class);
                break;
            case R.id.tv_btn2:
                try {
                    // pos is read again from the intent, with the same default of 0 as in
                    // initData.
                    int pos=getIntent().getIntExtra("pos",0);
                    if (mList.get(pos).getPic().size()>0){
                        for (int i = 0; i < mList.get(pos).getPic().size(); i++) {
                            // Each URL gets its own download and listener, so each image is saved
                            // or fails on its own.
                            new AndroidDownloadManager(this, mList.get(pos).getPic().get(i)).setListener(new AndroidDownloadManager.AndroidDownloadManagerListener() {

                                @Override
                                public void onPrepare() {
                                    Log.e("TAG", "onPrepare");
                                }

                                @Override
                                public void onSuccess(final String result) {
                                    Log.e("TAG", "onSuccess >>>>" + result);
                                    try {
                                        // result is used as a local file path; the image is copied
                                        // into the system gallery and titled with
                                        // getFileNameByUrl.
                                        MediaStore.Images.Media.insertImage(getContentResolver(), result, AndroidDownloadManager.getFileNameByUrl(result), "description");
                                        //保存图片后发送广播通知更新数据库
                                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                        // A media scan broadcast for the saved file lets gallery
                                        // apps pick it up.
                                        Uri uri = Uri.fromFile(new File(result));
                                        intent.setData(uri);
                                        sendBroadcast(intent);
                                    } catch (FileNotFoundException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onFailed(Throwable error) {
                                    Log.e("TAG", "onFailed", error);
                                }
                            }).download();
                        }
                    }
                }catch (Exception e){
                    Log.e("TAG", "Exception >>>>"+"下载异常");
                }
                // The text is copied and the app launched right after the downloads start, without
                // waiting for them to finish.
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(et_setcontent.getText());
                CustomToast.INSTANCE.showToast(this,"分享文案复制成功");
                getWechatApi();
                break;
        }
    }

    private void getWechatApi() {
        try {
            // Explicit launcher intent for a fixed package and activity; FLAG_ACTIVITY_NEW_TASK
            // opens that app in its own task.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            CustomToast.INSTANCE.showToast(this,"检查到您手机没有安装微信，请安装后使用该功能");
        }
    }
}
