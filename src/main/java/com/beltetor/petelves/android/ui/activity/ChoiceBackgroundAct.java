/*
 * Lets the user pick a level background image from a server-provided list and returns the choice
 * to the caller. The starting image URL comes from the intent's "url" extra and is shown in the
 * preview. getBackgroundDatas loads the options and pre-selects the one whose image equals the
 * current URL. Tapping an option clears all selections, selects that row and updates the preview
 * and backUrl. The title-bar button returns backUrl as a RESULT_OK extra and closes the screen.
 */
package com.beltetor.petelves.android.ui.activity;

import android.app.Activity;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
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
import com.beltetor.petelves.android.ui.adapter.LevelBackgroundAda;
import com.beltetor.petelves.android.ui.entity.LevelBackgroundInfo;
import com.beltetor.petelves.android.utils.AppManager;
import com.beltetor.petelves.android.utils.CustomToast;
import com.beltetor.petelves.android.utils.DensityUtil;
import com.beltetor.petelves.android.utils.GlideRoundTransUtils;
import com.beltetor.petelves.android.utils.StringUtils;
import com.beltetor.petelves.android.utils.SystemUtil;
import com.beltetor.petelves.android.views.FScrollView;
import com.beltetor.petelves.android.views.RoundImageView;
import com.beltetor.petelves.android.views.VerticalSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ChoiceBackgroundAct extends BaseActivity implements LevelBackgroundAda.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;
    @BindView(R.id.tv_act_title)
    TextView tv_act_title;
    @BindView(R.id.tv_act_btn)
    TextView tv_act_btn;
    @BindView(R.id.fsv_view)
    FScrollView fsv_view;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swiperefreshlayout)
    VerticalSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.iv_img)
    RoundImageView iv_img;

    /**
     * URL of the currently chosen background. It is shown in the preview, used to pre-select a row
     * after loading and returned when confirming.
     */
    private String backUrl = "";

    private LevelBackgroundAda mAdapter;
    /**
     * Grid rows. Each load copies image and name into fresh beans so the selection flag is set
     * locally.
     */
    private List<LevelBackgroundInfo.ContentBean.BackgroundBean> mList = new ArrayList<>();

    @Override
    protected int initRootView() {
        return R.layout.lay_choice_background;
    }

    @Override
    public void onConnected(BluetoothSocket socket, int taskType) {

    }

    @Override
    protected void initTitle() {
        tv_act_title.setText("选择背景颜色");
        tv_act_btn.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initViews() {
        ViewGroup.LayoutParams params = iv_img.getLayoutParams();
        // Preview height is the window width divided by 2.8, truncated to int. For example, a
        // width of 1080 gives 385.71, stored as 385.
        params.height = (int) (DensityUtil.getWindowWidth(this) / 2.8);
        iv_img.setLayoutParams(params);

        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#333333"));
        //设置手势滑动view
        swipeRefreshLayout.setScrollUpChild(fsv_view);

        // Shows whatever background the caller passed in before the list has loaded.
        setLevelBackground(getIntent().getStringExtra("url"));
    }

    /**
     * Records the URL even when it is empty but loads an image only for a non-empty one, so the
     * preview keeps its previous image in that case.
     */
    public void setLevelBackground(String url) {
        backUrl = url;
        if (!StringUtils.isEmpty(backUrl)) {
            GlideRoundTransUtils.loadImg(this, 0, iv_img, backUrl);
        }
    }

    @Override
    protected void initData() {
        getBackgroundDatas();
    }

    /**
     * 获取用户背景
     */
    public void getBackgroundDatas() {
        // When offline no request is sent and the list stays as it was.
        if (SystemUtil.isNetworkConnect(this)) {
            RetrofitManager.createService(UserApiService.class).getBackground(PreferencesUtils.getU_KEY()).onErrorResumeNext(new HttpResultFunc()).compose(TransformUtils.defaultSchedulers()).compose(bindToLifecycle()).subscribe(new ProgressSubscriber(new SubscriberOnNextListener<LevelBackgroundInfo>() {
                @Override
                public void onNext(LevelBackgroundInfo bean) {
                    if (BaseApplication.getInstance().interfaceState(ChoiceBackgroundAct.this, bean.getStatus(), bean.getMsg())) {
                        // An empty background list from the server leaves the current rows and
                        // adapter untouched.
                        if (bean.getContent().getBackground().size() > 0) {
                            if (mList.size() > 0) {
                                mList.clear();
                            }
                            for (int i = 0; i < bean.getContent().getBackground().size(); i++) {
                                LevelBackgroundInfo.ContentBean.BackgroundBean info = new LevelBackgroundInfo.ContentBean.BackgroundBean();
                                info.setImage(bean.getContent().getBackground().get(i).getImage());
                                info.setName(bean.getContent().getBackground().get(i).getName());
                                // Marks the row whose image matches the current backUrl, so the
                                // existing choice appears selected. With no match, no row is
                                // selected.
                                if (backUrl.equals(bean.getContent().getBackground().get(i).getImage())) {
                                    info.setSel(true);
                                } else {
                                    info.setSel(false);
                                }
                                mList.add(info);
                            }
                            setAdapter();
                        }
                    }
                    // The spinner is stopped after any response, whether or not the status was
                    // accepted.
                    if (swipeRefreshLayout != null) {
                        if (swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    CustomToast.INSTANCE.showToast(ChoiceBackgroundAct.this, "获取会员等级背景颜色失败!请重试");
                }
            }, this, getString(R.string.web_loading), true));
        }
    }

    /**
     * 更新适配器
     */
    public void setAdapter() {
        if (mList.size() > 0) {
            if (mAdapter == null) {
                // Two-column vertical staggered grid. It is created with the adapter only on the
                // first non-empty load, and later loads just notify the adapter.
                StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(staggeredGridLayoutManager);
                mAdapter = new LevelBackgroundAda(this, DensityUtil.getWindowWidth(this), mList);
                mAdapter.setOnItemClickListener(this);
                recyclerView.setAdapter(mAdapter);
            } else {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void initListener() {
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @OnClick({R.id.iv_backBtn, R.id.tv_act_btn})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_backBtn:
                // Back closes without setting a result, so the caller receives the default
                // cancelled result and no URL.
                AppManager.getInstance().finishActivity(ChoiceBackgroundAct.class);
                break;
            case R.id.tv_act_btn:
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Returns the last selected or initial URL under the same "url" key the screen was
                // started with.
                bundle.putString("url", backUrl);
                intent.putExtras(bundle);
                this.setResult(Activity.RESULT_OK, intent);
                AppManager.getInstance().finishActivity(ChoiceBackgroundAct.class);
                break;
        }
    }

    @Override
    public void onRefresh() {
        getBackgroundDatas();
    }

    @Override
    public void onItemClick(View view, int position) {
        // Single selection: every flag is cleared before the tapped row is set, so at most one row
        // shows as selected.
        for (int i = 0; i < mList.size(); i++) {
            mList.get(i).setSel(false);
        }
        mList.get(position).setSel(true);
        mAdapter.notifyDataSetChanged();
        // Also updates backUrl, so confirming afterwards returns this row's image.
        setLevelBackground(mList.get(position).getImage());
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
