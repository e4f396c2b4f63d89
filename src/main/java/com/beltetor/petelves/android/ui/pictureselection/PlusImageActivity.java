/*
 * Shows a list of image addresses in a ViewPager, one full-screen image per page, and lets the
 * user delete the current image after confirming. initTitle reads imgList from the Intent, and
 * initViews clamps the start position and binds the list. The adapter shares the same list by
 * reference, so removing an item changes the page count directly. mPosition follows the selected
 * page and is the index a delete removes. Every exit goes through back(), which returns the
 * remaining list.
 */
package com.beltetor.petelves.android.ui.pictureselection;

import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.base.BaseActivity;
import com.beltetor.petelves.android.dialog.DialogUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看大图：左右滑动查看 "img_list" 中的图片，从 "position" 开始，可删除当前图片。
 * 返回时以结果码 11 和 "img_list"（剩下的图片）交回打开它的页面。
 */
public class PlusImageActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;
    @BindView(R.id.tv_act_title)
    TextView tv_act_title;
    @BindView(R.id.tv_act_btn)
    TextView tv_act_btn;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * 返回剩余图片的结果码
     */
    public static final int RESULT_CODE_VIEW_IMG = 11;

    private ArrayList<String> imgList;
    private int mPosition;
    private ImagePagerAdapter mAdapter;

    @Override
    protected int initRootView() {
        return R.layout.lay_plus_image;
    }

    @Override
    protected void initTitle() {
        imgList = getIntent().getStringArrayListExtra("img_list");
        // A missing extra becomes an empty list, so later size checks never meet null.
        if (imgList == null) {
            imgList = new ArrayList<>();
        }
        mPosition = getIntent().getIntExtra("position", 0);
        tv_act_btn.setText("删除");
        tv_act_btn.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initViews() {
        // Depends on initTitle having set imgList already. An out-of-range start falls back to 0,
        // as does any start on an empty list; for example, position 5 with 3 images shows the
        // first image.
        if (mPosition < 0 || mPosition >= imgList.size()) {
            mPosition = 0;
        }
        mAdapter = new ImagePagerAdapter(imgList);
        viewPager.setAdapter(mAdapter);
        viewPager.setCurrentItem(mPosition);
        // Sets the counter for the starting page here instead of waiting for a page-change
        // callback.
        setPosition();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        viewPager.addOnPageChangeListener(this);
    }

    private void setPosition() {
        // The counter is 1-based, so index 0 of 3 shows "1/3"; an empty list shows "0/0".
        tv_act_title.setText(imgList.isEmpty() ? "0/0" : (mPosition + 1) + "/" + imgList.size());
    }

    /**
     * 删除当前图片，删完最后一张就返回
     */
    private void deletePic() {
        // Ignores an index outside the list, so a stale position cannot throw
        // IndexOutOfBoundsException.
        if (mPosition < 0 || mPosition >= imgList.size()) {
            return;
        }
        imgList.remove(mPosition);
        // Removing the only remaining image leaves nothing to show, so the screen returns at once
        // with an empty list.
        if (imgList.isEmpty()) {
            back();
            return;
        }
        // Deleting the final page moves back one: with 3 images at index 2, the removal leaves 2,
        // and mPosition becomes 1, shown as "2/2". Deleting index 0 keeps 0, which now shows the
        // former second image.
        if (mPosition >= imgList.size()) {
            mPosition = imgList.size() - 1;
        }
        // Needed after changing the shared list. Because getItemPosition returns POSITION_NONE,
        // the pager rebuilds every page instead of reusing a view that still shows the removed
        // image.
        mAdapter.notifyDataSetChanged();
        viewPager.setCurrentItem(mPosition);
        // Called directly because setCurrentItem on the index that is already current does not
        // fire onPageSelected, as in the delete-at-index-0 case.
        setPosition();
    }

    /**
     * 把剩余的图片交回上一页
     */
    private void back() {
        Intent intent = new Intent();
        intent.putStringArrayListExtra("img_list", imgList);
        // Result code 11 is set even when nothing was deleted, so the caller always gets the list
        // back.
        setResult(RESULT_CODE_VIEW_IMG, intent);
        finish();
    }

    /**
     * Replaces the default back behaviour without calling super, so the result is set before
     * finish.
     */
    @Override
    public void onBackPressed() {
        back();
    }

    @Override
    @OnClick({R.id.iv_backBtn, R.id.tv_act_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_backBtn:
                back();
                break;
            case R.id.tv_act_btn:
                // Only the left-button callback deletes; the right one leaves everything
                // unchanged.
                DialogUtils.getInstance().showToastDialog(this, "确定删除这张图片吗?", new DialogUtils.DialogTwoBtnClickListener() {
                    @Override
                    public void OnLeftBtnClick(List<String> dataList) {
                        deletePic();
                    }

                    @Override
                    public void OnRightBtnClick(List<String> dataList) {

                    }
                });
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps mPosition on the visible page so that a delete removes the image the user sees.
        mPosition = position;
        setPosition();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * This screen does no Bluetooth work, so the override is empty.
     */
    @Override
    public void onConnected(BluetoothSocket socket, int taskType) {

    }

    /**
     * 每页一张全屏图片
     */
    private class ImagePagerAdapter extends PagerAdapter {

        /**
         * The same list object as imgList, not a copy, so getCount reflects deletions without a
         * new adapter.
         */
        private final List<String> list;

        ImagePagerAdapter(List<String> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself as the page key, so this identity test is
            // enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(PlusImageActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Glide loads the string address into the view asynchronously.
            Glide.with(PlusImageActivity.this).load(list.get(position)).into(imageView);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // 删除后所有页面重新生成
            return POSITION_NONE;
        }
    }
}
