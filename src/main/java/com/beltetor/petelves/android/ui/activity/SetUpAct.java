/*
 * Shows the settings menu as a fixed list of rows and opens the page that matches each tapped row.
 * initData fills mList with six titled rows and setAdapterData displays them. onItemClick reports
 * each tap and dispatches on the tapped row's title. The clear-cache row asks for confirmation,
 * deletes cached files, then refreshes its own remark with the remaining cache size.
 */
package com.beltetor.petelves.android.ui.activity;

import android.bluetooth.BluetoothSocket;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.base.BaseActivity;
import com.beltetor.petelves.android.dialog.DialogUtils;
import com.beltetor.petelves.android.ui.adapter.SetUpListAda;
import com.beltetor.petelves.android.ui.entity.ItemBean;
import com.beltetor.petelves.android.utils.AppManager;
import com.beltetor.petelves.android.utils.CacheUtil;
import com.beltetor.petelves.android.utils.DensityUtil;
import com.beltetor.petelves.android.utils.FileSizeUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * =============================================
 * Describe：设置页面交互逻辑
 * =============================================
 */
public class SetUpAct extends BaseActivity implements SetUpListAda.OnItemClickListener {

    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;
    @BindView(R.id.tv_act_title)
    TextView tv_act_title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Row order matters: onItemClick reads rows by position, and the cache handler updates the
     * sixth row by index.
     */
    private List<ItemBean> mList = new ArrayList<>();
    private SetUpListAda mAdapter;
    
    @Override
    public void onConnected(BluetoothSocket socket, int taskType) {
        
    }
    
    @Override
    protected int initRootView() {
        return R.layout.lay_set_up;
    }

    @Override
    protected void initTitle() {
        tv_act_title.setText("设置");
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        try {
            // Every row starts with an empty remark, the cache row included, until a clear has
            // run.
            mList.add(new ItemBean("账户与安全", ""));
            mList.add(new ItemBean("消息设置", ""));
            mList.add(new ItemBean("打印设置", ""));
            mList.add(new ItemBean("蓝牙配对", ""));
            mList.add(new ItemBean("关于我们", ""));
            mList.add(new ItemBean("清除缓存", ""));
            // Called after all rows are added, so the adapter is built with the complete list.
            setAdapterData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置适配器的数据源
     */
    public void setAdapterData() {
        // The first call creates the vertical layout manager, the adapter (given the window width)
        // and the click listener. Later calls only refresh.
        if (mAdapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(OrientationHelper.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            mAdapter = new SetUpListAda(this, DensityUtil.getWindowWidth(SetUpAct.this), mList);
            mAdapter.setOnItemClickListener(this);
            recyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.iv_backBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_backBtn://返回
                AppManager.getInstance().finishActivity(SetUpAct.class);
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Each tap is reported through getBuryingPoint with the label 设置- followed by the row
        // title, before any navigation.
        getBuryingPoint("设置-" + mList.get(position).getTitle());
        // Dispatch is by title text, so each case must match a title added in initData exactly. A
        // title with no matching case does nothing.
        switch (mList.get(position).getTitle()) {
            case "账户与安全"://账户与安全
                AppManager.getInstance().jumpActivity(SetUpAct.this, AccountSecurityAct.class, null);
                break;
            case "消息设置"://消息设置
                AppManager.getInstance().jumpActivity(SetUpAct.this, MessageSettingsAct.class, null);
                break;
            case "打印设置"://打印设置
                AppManager.getInstance().jumpActivity(SetUpAct.this, PrintSetupAct.class, null);
                break;
            case "短信设置"://短信设置
                break;
            case "蓝牙配对"://蓝牙配对
                AppManager.getInstance().jumpActivity(SetUpAct.this, BluetoothPairingAct.class, null);
                break;
            case "关于我们"://关于我们
                AppManager.getInstance().jumpActivity(SetUpAct.this, AboutUsAct.class, null);
                break;
            case "清除缓存"://清除缓存
                // Nothing is deleted until the left dialog button is pressed; the right button
                // does nothing here.
                DialogUtils.getInstance().showToastDialog(SetUpAct.this, "确定清除本地缓存吗?", new DialogUtils.DialogTwoBtnClickListener() {
                    @Override
                    public void OnLeftBtnClick(List<String> dataList) {
                        // First deletes the JETPET/Cache folder under external storage, then
                        // clears the app caches through CacheUtil.
                        FileSizeUtil.deleteFile(new File(Environment.getExternalStorageDirectory() + "/JETPET/Cache/"));
                        try {
                            CacheUtil.clearAllCache(SetUpAct.this);
                            // Index 5 is the "清除缓存" row.
                            mList.get(5).setRemarks(CacheUtil.getTotalCacheSize(SetUpAct.this));
                            // Refreshes the list so the recalculated size shows in the cache row.
                            if (mAdapter != null) {
                                mAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void OnRightBtnClick(List<String> dataList) {

                    }
                });
                break;
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
