/*
 * Lists the goods passed in the intent extra "list" in a horizontal RecyclerView and lets the user
 * share one of them. A tap on an item's iv_del view opens a share dialog. The "微信" option fills
 * the hidden card ll_saveImgview with that item, captures it to a file three seconds later (the
 * path goes into imgPath) and shares a mini-program page. The "微信朋友圈" option expands the item into
 * one bean per picture for ShareGoodsItemAct. A long press opens SharingCircleFriendsAct with the
 * whole list, the position and whatever imgPath the last capture left.
 */
package com.beltetor.petelves.android.ui.activity;

import android.Manifest;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.base.BaseActivity;
import com.beltetor.petelves.android.db.PreferencesUtils;
import com.beltetor.petelves.android.dialog.DialogUtils;
import com.beltetor.petelves.android.dialog.ShareDialog;
import com.beltetor.petelves.android.http.rx.RxPermission;
import com.beltetor.petelves.android.share.ShareUtils;
import com.beltetor.petelves.android.ui.adapter.ShareItemAda;
import com.beltetor.petelves.android.ui.entity.ShareGoodsBean;
import com.beltetor.petelves.android.ui.widget.LoadingDialog;
import com.beltetor.petelves.android.utils.AppManager;
import com.beltetor.petelves.android.utils.DateUtilsl;
import com.beltetor.petelves.android.utils.DensityUtil;
import com.beltetor.petelves.android.utils.GlideRoundTransUtils;
import com.beltetor.petelves.android.utils.ScreenshotUtil;
import com.beltetor.petelves.android.utils.StringUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SuccessfulOnShelfAct extends BaseActivity implements ShareItemAda.OnItemClickListener {
    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;
    @BindView(R.id.tv_act_title)
    TextView tv_act_title;
    @BindView(R.id.tv_submissionBtn)
    TextView tv_submissionBtn;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_logo)
    ImageView iv_logo;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_price1)
    TextView tv_price1;
    @BindView(R.id.tv_price2)
    TextView tv_price2;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.iv_img)
    ImageView iv_img;
    @BindView(R.id.ll_saveImgview)
    LinearLayout ll_saveImgview;
    /**
     * Path of the last card capture, written by the delayed task in saveIMG; it is "" before any
     * capture and is cleared before each "微信" share, so a long press during the three-second wait
     * passes an empty path.
     */
    private String imgPath ="";
    private List<ShareGoodsBean> mList=new ArrayList<>();
    private ShareItemAda mAdapter;
    /**
     * Scratch list rebuilt for each "微信朋友圈" share; it is cleared first so beans from earlier
     * shares do not pile up.
     */
    private List<ShareGoodsBean> mShareist=new ArrayList<>();
    @Override
    protected int initRootView() {
        return R.layout.lay_successful_on_shelf;
    }

    @Override
    protected void initTitle() {
        tv_act_title.setText("商品上架");
    }

    @Override
    protected void initViews() {

        // Copies the extras into mList rather than keeping the extra's own list, so the adapter
        // created in initData holds this same field instance.
        mList.addAll( (ArrayList<ShareGoodsBean>)getIntent().getSerializableExtra("list"));
        Log.e("TAG","size==="+mList.size());
    }

    @Override
    protected void initData() {
        // With an empty list no layout manager or adapter is installed; once created, the adapter
        // is only told to refresh because it already holds mList.
        if (mList.size() > 0) {
            if (mAdapter == null) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerView.setLayoutManager(layoutManager);
                // The activity itself is the item listener, so taps and long presses come back to
                // onItemClick and onItemLongClick.
                mAdapter = new ShareItemAda(this, DensityUtil.getWindowWidth(this), mList);
                mAdapter.setOnItemClickListener(this);
                recyclerView.setAdapter(mAdapter);
            } else {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    @OnClick({R.id.tv_submissionBtn, R.id.iv_backBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_backBtn:
                AppManager.getInstance().finishActivity(SuccessfulOnShelfAct.class);
                break;
            case R.id.tv_submissionBtn:
                AppManager.getInstance().getOnlineRetailers().opeOnlineRetailersFrag(0);
                AppManager.getInstance().finishActivity(SuccessfulOnShelfAct.class);
                break;
        }
    }

    //保存图片
    public void saveIMG(final int pos) {
        // The loading dialog stays up until the delayed task below closes it, three seconds later,
        // whether or not the image was saved.
        LoadingDialog.showLoading();
        try {
        ViewGroup.LayoutParams layoutParams1 = iv_img.getLayoutParams();
        //获取当前控件的布局对象
        int heght = (int) (DensityUtil.getWindowWidth(this)/1.2);
        layoutParams1.height = heght;//设置当前控件布局的高度
        iv_img.setLayoutParams(layoutParams1);
          // Items with no pictures show the placeholder image.
          if(mList.get(pos).getPic().size()>0) {
              String pic = mList.get(pos).getPic().get(0);
              GlideRoundTransUtils.loadImg(SuccessfulOnShelfAct.this, R.mipmap.commodity_error, iv_img, pic);
          } else {
              iv_img.setImageResource(R.mipmap.commodity_error);
          }
            GlideRoundTransUtils.circularImg(SuccessfulOnShelfAct.this, R.mipmap.user_logo, iv_logo, PreferencesUtils.getU_IMAGES());
            tv_name.setText(StringUtils.isStringNull(PreferencesUtils.getU_BUSINESS_NAME()));
            // Sets the paint flags to strike-through so the original price shows crossed out.
            tv_price2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tv_type.setVisibility(View.GONE);
                tv_title.setText(mList.get(pos).getName());
            // 商品售价
            tv_price1.setText(StringUtils.formatTwoPlaceStr(Double.parseDouble(mList.get(pos).getPrice())));
            // 商品原价
            if (Double.parseDouble(mList.get(pos).getLineation_price()) > 0) {
                tv_price2.setText("¥" + StringUtils.formatTwoPlaceStr(Double.parseDouble(mList.get(pos).getLineation_price())));
                tv_price2.setVisibility(View.VISIBLE);
            } else {
                tv_price2.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            tv_price2.setVisibility(View.GONE);
        }
        // The Handler is bound to the calling thread's looper, so the capture runs on that thread;
        // the 3000 ms delay gives the height change and the image loads started above time to
        // reach the screen before ll_saveImgview is drawn to a bitmap.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //截屏
                Bitmap bitmap = ScreenshotUtil.getCacheBitmapFromView(ll_saveImgview);
                //输出路径
                imgPath = ScreenshotUtil.saveBitmapToSdCard(SuccessfulOnShelfAct.this, bitmap, DateUtilsl.getTime());
                // The share is sent only when saving returned a path, but the saved file itself is
                // not passed to ShareUtils, which gets the item's img and a page path built from
                // the id; id 42 gives "/pages/detail?id=42".
                if (!StringUtils.isEmpty(imgPath)) {
                    //跳转小程序
                    ShareUtils.shareSmallProgram(SuccessfulOnShelfAct.this,
                            SHARE_MEDIA.WEIXIN, mList.get(pos).getImg(),
                            "/pages/detail?id=" + mList.get(pos).getId()
                            , mList.get(pos).getName());
                }
                // Runs on both branches, so the dialog closes even when nothing was shared.
                LoadingDialog.closeDialog();
            }

        }, 3000);
    }

    @Override
    public void onItemClick(View view, final int position) {
        switch (view.getId()) {
            case R.id.iv_del: //分享某条数据
                // Each choice comes back as the dialog's title string and is matched against the
                // literal labels below; any other label does nothing.
                DialogUtils.getInstance().showShareDialog(SuccessfulOnShelfAct.this, 2, new ShareDialog.ShareDialogListener() {
                    @Override
                    public void onItemClick(String title) {
                        switch (title) {
                            case "微信":
                                // Without both storage permissions nothing happens for this
                                // option.
                                if (RxPermission.isGetPermission(SuccessfulOnShelfAct.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                    imgPath ="";
                                    saveIMG(position);
                                }
                                break;
                            case "微信朋友圈":
                                mShareist.clear();
                                // Builds one bean per picture of the chosen item, each with the
                                // same name, prices and id and a different img; three pictures
                                // give three beans, and none gives an empty list.
                                for (int i = 0; i < mList.get(position).getPic().size(); i++) {
                                    ShareGoodsBean info=new ShareGoodsBean();
                                    info.setName(mList.get(position).getName());
                                    info.setPrice(""+mList.get(position).getPrice());
                                    info.setLineation_price(mList.get(position).getLineation_price());
                                    info.setImg(mList.get(position).getPic().get(i));
                                    info.setId(mList.get(position).getId());
                                    mShareist.add(info);
                                }
                                Intent intent = new Intent(SuccessfulOnShelfAct.this, ShareGoodsItemAct.class);
                                // mShareist is an ArrayList, so the cast to Serializable holds and
                                // the whole list goes in as one extra.
                                intent.putExtra("list", (Serializable) mShareist);
                                intent.putExtra("type",1);
                                intent.putExtra("operate_type", "code");
                                startActivity(intent);
                                break;
                            default:
                                break;
                        }
                    }
                });

                break;
        }
    }


    /**
     * 朋友圈分享：这件商品的文字、全部图片和最近保存的分享图（“微信”分享时保存）
     */
    @Override
    public void onItemLongClick(View view, int position) {
        // Sends the full list plus the index rather than the single item.
        Intent intent = new Intent(SuccessfulOnShelfAct.this, SharingCircleFriendsAct.class);
        intent.putExtra("list", (Serializable) mList);
        intent.putExtra("pos", position);
        intent.putExtra("path", imgPath);
        startActivity(intent);
    }

    /**
     * Bluetooth connection callback required by BaseActivity; this screen ignores it.
     */
    @Override
    public void onConnected(BluetoothSocket socket, int taskType) {

    }
}
