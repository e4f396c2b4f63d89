/*
 * Lets the user review and add to a list of image paths or URLs passed in by the launching intent,
 * then returns the final list to the caller. initViews loads that list and a maximum count into a
 * grid adapter. Tapping the last tile opens either the picker for the remaining slots or the
 * preview. The picker and preview screens report back through onActivityResult, which edits
 * mPicList1 in place. On confirm, if any entry contains "/storage/", the non-URL entries are
 * uploaded as multipart and the returned URLs are merged with the existing remote ones before
 * backAct sends them back; otherwise the list goes back as it is.
 */
package com.beltetor.petelves.android.ui.activity;

import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.base.BaseActivity;
import com.beltetor.petelves.android.base.BaseApplication;
import com.beltetor.petelves.android.db.PreferencesUtils;
import com.beltetor.petelves.android.http.RetrofitManager;
import com.beltetor.petelves.android.http.SubscriberOnNextListener;
import com.beltetor.petelves.android.http.api.UserApiService;
import com.beltetor.petelves.android.http.subscriber.ProgressSubscriber;
import com.beltetor.petelves.android.http.transformers.HttpResultFunc;
import com.beltetor.petelves.android.http.transformers.TransformUtils;
import com.beltetor.petelves.android.ui.entity.UploadImg;
import com.beltetor.petelves.android.ui.pictureselection.GridViewAdapter;
import com.beltetor.petelves.android.ui.pictureselection.PictureSelectorConfig;
import com.beltetor.petelves.android.ui.pictureselection.PlusImageActivity;
import com.beltetor.petelves.android.utils.AppManager;
import com.beltetor.petelves.android.utils.DensityUtil;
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

public class BatchImgSetAct extends BaseActivity {

    @BindView(R.id.iv_backBtn) ImageView iv_backBtn;//返回键
    @BindView(R.id.tv_act_title) TextView tv_act_title;//标题
    @BindView(R.id.tv_act_btn) TextView tv_act_btn;//完成
    //base adapter
    private GridViewAdapter mGridViewAddImgAdapter1;
    @BindView(R.id.gridView1) CustomGridView gridView1;
    /**
     * Holds local file paths and http/https URLs mixed together. initViews replaces it with the
     * "list" extra, and the picker and preview results then edit it in place.
     */
    private ArrayList<String> mPicList1 = new ArrayList<>();// 上传图片集合
    /**
     * Working list of remote URLs. getFileList rebuilds it on every call, and backAct finally
     * hands it back, so read it only right after a call has filled it.
     */
    private ArrayList<String> mPic1 = new ArrayList<>();
    /**
     * Maximum number of images. initViews overwrites it with the "size" extra, which falls back to
     * 0 when the extra is absent.
     */
    private int size=5;

    /**
     * This screen does nothing when a Bluetooth connection is reported.
     */
    @Override public void onConnected(BluetoothSocket socket, int taskType) {

    }


    @Override
    protected int initRootView() {
        return R.layout.lay_batch_img_set;
    }

    @Override
    protected void initTitle() {
        tv_act_title.setText("上架确认");
        // Shows the action button, which onClick handles under tv_act_btn as the confirm step.
        tv_act_btn.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        try{
            // Any exception here is swallowed, so fields not yet assigned keep their earlier
            // values; for example, size stays 5 if the cast throws before the size line runs.
            mPicList1=(ArrayList<String>) getIntent().getSerializableExtra("list");
            size=getIntent().getIntExtra("size",0);
        }catch (Exception e){

        }
        //设置图片
        mGridViewAddImgAdapter1 = new GridViewAdapter(this, mPicList1, size,DensityUtil.getWindowWidth(this));
        gridView1.setAdapter(mGridViewAddImgAdapter1);

        gridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                /*如果等于加图片*/
                if (position == parent.getChildCount() - 1) {
                    // The last child is the add tile unless the grid is full. With size 5 and 3
                    // images, a tap asks the picker for 2 more under request code 188; with 5
                    // images the same tap opens the preview instead.
                    if (mPicList1.size() == size) {
                        /*预览图片*/
                        viewPluImg(position, mPicList1);
                    } else {
                        selectPic(size - mPicList1.size(), 188);
                    }
                } else {
                    // Any other tile opens the preview at its own index.
                    viewPluImg(position,mPicList1);
                }
            }
        });
    }

    @Override
    protected void initListener() {

    }


    /**
     * 查看图片
     *
     * @param position
     */
    private void viewPluImg(int position,ArrayList<String> list) {
        Intent intent = new Intent(this, PlusImageActivity.class);
        intent.putStringArrayListExtra("img_list", list);
        intent.putExtra("position", position);
        // Request code 10 pairs with the result code 11 branch in onActivityResult, which replaces
        // the whole list with the one the preview returns.
        startActivityForResult(intent, 10);
    }

    /**
     * 选择图片
     *
     * @param maxTotal
     */
    private void selectPic(int maxTotal, int formTo) {
        // maxTotal caps how many pictures may be picked, and formTo is the request code the result
        // comes back under.
        PictureSelectorConfig.initMultiConfig(this, maxTotal, formTo);
    }

    /**
     * 刷新数据
     *
     * @param picList
     */
    private void refreshAdapter(List<LocalMedia> picList, boolean form) {
        // Only calls with form set to true add anything to the list.
        if (form == true) {

            for (LocalMedia localMedia : picList) {
                // Media that is not compressed is skipped, so only compressed paths enter the
                // list, and the grid is refreshed after each one.
                if (localMedia.isCompressed()){
                    //默认压缩
                    String compressPath = localMedia.getCompressPath();
                    mPicList1.add(compressPath);
                    mGridViewAddImgAdapter1.notifyDataSetChanged();
                }
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                case 188://相册选择
                    List<LocalMedia> cameraList = PictureSelector.obtainMultipleResult(data);
                    refreshAdapter(cameraList, true);
                    break;
                case 909:
                    List<LocalMedia> albumList = PictureSelector.obtainMultipleResult(data);
                    refreshAdapter(albumList, false);
                    break;
            }
        }
        // This check is separate from the RESULT_OK switch because the preview screen signals its
        // changes with its own result code, 11.
        if (requestCode == 10 && resultCode == 11) {
            //返回页面携带过来的集合
            ArrayList<String> toDeletePicList = data.getStringArrayListExtra("img_list");
            //刷新页面和数据
            mPicList1.clear();
            // The list the preview returns becomes the whole data set, so deletions made there
            // show up here.
            mPicList1.addAll(toDeletePicList);
            mGridViewAddImgAdapter1.notifyDataSetChanged();
        }
    }

    /**
     * 筛选图片  文件集合
     **/
    public List<File> getFileList() {
        // Clearing first lets repeated calls rebuild mPic1 without piling up duplicate URLs.
        mPic1.clear();
        List<File> fileList = new ArrayList<>();
        for (int i = 0; i < mPicList1.size(); i++) {
            Log.e("TAG","fileList=="+mPicList1.get(i));
            if (mPicList1.get(i).contains("http://") || mPicList1.get(i).contains("https://")) {
                mPic1.add(mPicList1.get(i));
            } else {
                fileList.add(new File(mPicList1.get(i)));
            }
        }
        return fileList;
    }
    /**
     * 集合大头像上传数据.
     ***/
    public void uploadMainPetphotos(){
        // Without a network connection nothing is sent and the screen stays open.
        if (SystemUtil.isNetworkConnect(this)) {
            // getFileList runs here and again on the next line; each run rebuilds the same mPic1,
            // so the second run gives the state that counts.
            Log.e("TAG","上传集合大小=="+getFileList().size());
            // The params map is sent empty; only the image parts carry data.
            Map<String, RequestBody> params = new HashMap<>();
            List<MultipartBody.Part> partList = filesToMultipartBodyParts(getFileList());
            RetrofitManager.createService(UserApiService.class)
                    .postsettingupload(
                            PreferencesUtils.getU_KEY(),
                            params,
                            partList)
                    .onErrorResumeNext(new HttpResultFunc())
                    .compose(TransformUtils.defaultSchedulers())
                    .compose(this.bindToLifecycle())
                    .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<UploadImg>() {
                        @Override
                        public void onNext(UploadImg bean) {
                            // After a successful upload, mPic1 is rebuilt with the remote URLs
                            // from the list, and the server's content list is appended to them
                            // in the returned result.
                            if (BaseApplication.getInstance().interfaceState(BatchImgSetAct.this, bean.getStatus(), bean.getMsg())) {
                                getFileList();
                                mPic1.addAll(bean.getContent());
                                backAct(mPic1);
                            }
                        }

                        // No extra handling is added here, and the list stays unchanged.
                        @Override
                        public void onError(Throwable e) {

                        }
                    }, this, getString(R.string.web_loading_singin), true));
        }
    }
    /**
     * 集合筛选文件
     **/
    private List<MultipartBody.Part> filesToMultipartBodyParts(List<File> files) {
        List<MultipartBody.Part> parts = new ArrayList<>(files.size());
        for (File file : files) {
            RequestBody requestBody = okhttp3.RequestBody.create(MediaType.parse("image/*"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("images", file.getName(), requestBody);
            parts.add(part);
        }
        return parts;
    }

    /**
     *
     * 页面跳转携带数据..
     *
     ***/

    public void backAct(List<String> list){
        Intent intent=new Intent();
        Bundle bundle =new Bundle();
        // pos is echoed back from the launching intent, defaulting to 0, so the caller receives
        // the same index it sent.
        bundle.putInt("pos",getIntent().getIntExtra("pos",0));
        bundle.putSerializable("resultList", (ArrayList<String>)list);
        intent.putExtras(bundle);
        // -1 equals Activity.RESULT_OK. The result must be set before the activity finishes so
        // that it is delivered along with the finish.
        setResult(-1,intent);
        AppManager.getInstance().finishActivity(BatchImgSetAct.class);
    }


    @OnClick({R.id.iv_backBtn, R.id.tv_act_btn})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_backBtn:
                AppManager.getInstance().finishActivity(BatchImgSetAct.class);
                break;
            case R.id.tv_act_btn://完成
                // An empty list finishes the screen without setting any result.
                if (mPicList1.size() > 0) {
                    // 有本地图片时先上传,否则直接返回
                    boolean hasLocalImg = false;
                    for (int i=0;i<mPicList1.size();i++){
                        // An entry counts as local only if it contains "/storage/". One such entry
                        // is enough to start an upload of every entry that is not an http/https
                        // URL.
                        if (mPicList1.get(i).contains("/storage/")) {
                            hasLocalImg = true;
                            break;
                        }
                    }
                    if (hasLocalImg) {
                        uploadMainPetphotos();
                    } else {
                        mPic1.clear();
                        // With no local images, the list is returned unchanged, copied into mPic1
                        // for backAct.
                        mPic1.addAll(mPicList1);
                        Log.e("TAG","siez=="+mPicList1.size());
                        backAct(mPic1);
                    }

                }else {
                    AppManager.getInstance().finishActivity(BatchImgSetAct.class);
                }
                break;
        }
    }
}
