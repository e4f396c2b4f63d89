/*
 * Lists the print settings as two rows: one opens the receipt print settings, and the other shows
 * and edits the shop name printed on receipts. initData adds both rows, and onResume refreshes the
 * name from preferences, so an edit made in SetModifyNameAct shows on return. setAdapterData
 * builds the list view once and afterwards only asks it to redraw.
 */
package com.beltetor.petelves.android.ui.activity;

import android.bluetooth.BluetoothSocket;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.db.PreferencesUtils;
import com.beltetor.petelves.android.base.BaseActivity;
import com.beltetor.petelves.android.ui.adapter.SetUpListAda;
import com.beltetor.petelves.android.ui.entity.ItemBean;
import com.beltetor.petelves.android.utils.AppManager;
import com.beltetor.petelves.android.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @功能描述：  打印设置
 */
public class PrintSetupAct extends BaseActivity implements SetUpListAda.OnItemClickListener {

    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;
    @BindView(R.id.tv_act_title)
    TextView tv_act_title;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Built on the first setAdapterData call; later calls only notify it of changes.
     */
    private SetUpListAda mAdapter;
    /**
     * Holds a fixed two-row list; the positions handled in onItemClick and the index written in
     * onResume depend on this order.
     */
    private List<ItemBean> mList = new ArrayList<>();

    @Override
    protected int initRootView() {
        return R.layout.lay_print_setup;
    }

    @Override
    protected void initTitle() {
        tv_act_title.setText("打印设置");
    }

    @Override
    protected void initViews() {

    }

    @Override
    public void onConnected(BluetoothSocket socket, int taskType) {

    }

    @Override
    protected void initData() {
        mList.add(new ItemBean("小票打印设置", ""));
        // 小票上的店铺名称，可修改；名称在 onResume 里填入
        mList.add(new ItemBean("店铺名称", ""));
        setAdapterData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 打开时和修改店铺名称回来后都读一次
        mList.get(1).setRemarks(PreferencesUtils.getU_BUSINESS_NAME());
        setAdapterData();
    }

    public void setAdapterData() {
        // The first call sets up a vertical layout and an adapter sized by the window width, and
        // later calls redraw from mList.
        if (mAdapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            mAdapter = new SetUpListAda(this, DensityUtil.getWindowWidth(this), mList);
            mAdapter.setOnItemClickListener(this);
            recyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initListener() {
    }

    @Override
    @OnClick({R.id.iv_backBtn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_backBtn:
                AppManager.getInstance().finishActivity(PrintSetupAct.class);
                break;
        }
    }

    @Override
    public void onItemClick(View v, int position) {
        switch (position) {
            case 0:
                AppManager.getInstance().jumpActivity(this, SmallTicketSettingAct.class, null);
                // Records a usage event labelled with this menu path after opening the screen.
                getBuryingPoint("设置-打印设置-小票打印设置");
                break;
            case 1:
                Bundle bundle = new Bundle();
                // Passes the row title and the current name so the edit screen can show them.
                bundle.putString("title", mList.get(1).getTitle());
                bundle.putString("content", mList.get(1).getRemarks());
                AppManager.getInstance().jumpActivity(this, SetModifyNameAct.class, bundle);
                break;
        }
    }

    @Override
    public void onItemLongClick(View v, int position) {

    }
}
