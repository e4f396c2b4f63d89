/*
 * Shows a screen with a title, the app version and a one-row list, and sends taps on that row and
 * on several buttons to other activities or to the back action. BaseActivity drives the setup
 * hooks. initData fills mList and then calls setAdapterData, which builds the RecyclerView
 * adapter; the adapter reports row taps back through onItemClick. Most navigation taps also pass a
 * label string to getBuryingPoint.
 */
package com.beltetor.petelves.android.ui.activity;

import android.bluetooth.BluetoothSocket;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.base.BaseActivity;
import com.beltetor.petelves.android.ui.adapter.SetUpListAda;
import com.beltetor.petelves.android.ui.entity.ItemBean;
import com.beltetor.petelves.android.utils.AppManager;
import com.beltetor.petelves.android.utils.AppUtils;
import com.beltetor.petelves.android.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class AboutUsAct extends BaseActivity implements SetUpListAda.OnItemClickListener{


    @BindView(R.id.iv_backBtn) ImageView iv_backBtn;
    @BindView(R.id.tv_act_title) TextView tv_act_title;
    @BindView(R.id.tv_btn1) TextView tv_btn1;
    @BindView(R.id.tv_btn2) TextView tv_btn2;
    @BindView(R.id.tv_versionName) TextView tv_versionName;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.ll_btn1) LinearLayout ll_btn1;
    @BindView(R.id.ll_btn2) LinearLayout ll_btn2;

    /**
     * Created on the first call to setAdapterData, which later calls only refresh, so it must stay
     * null until then.
     */
    private SetUpListAda mAdapter;
    /**
     * Backing list handed to mAdapter; rows added here show only after setAdapterData refreshes
     * the adapter.
     */
    private List<ItemBean> mList=new ArrayList<>();

    @Override
    public void onConnected(BluetoothSocket socket, int taskType) {

    }

    @Override
    protected int initRootView() {
        return R.layout.lay_about_us;
    }

    @Override
    protected void initTitle() {
        tv_act_title.setText("关于我们");
    }

    @Override
    protected void initViews() {
        // The version text is prefixed with "v", so a version name of 1.2.0 from AppUtils appears
        // after the label as v1.2.0.
        tv_versionName.setText("版本号："+"v"+ AppUtils.getVersionName(this));
    }

    @Override
    protected void initData() {
        // Only one row is added, so position 0 is the only position onItemClick can receive.
        mList.add(new ItemBean("联系我们",""));
        setAdapterData();
    }

    /**
     * On the first call it builds a vertical layout manager and an adapter sized from
     * DensityUtil's window width. On any later call it only runs notifyDataSetChanged, so changes
     * to mList after setup appear only once this is called again.
     */
    public void setAdapterData(){
        if(mAdapter==null){
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);

            mAdapter = new SetUpListAda(this, DensityUtil.getWindowWidth(this),mList);
            mAdapter.setOnItemClickListener(this);
            recyclerView.setAdapter(mAdapter);
        }else {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onItemClick(View view, int position) {
        // Positions follow the order rows were added to mList; any other position falls through
        // with no action.
        switch(position){
            case 0:
                AppManager.getInstance().jumpActivity(this, ContactAct.class,null);
                getBuryingPoint("设置-关于我们-联系我们");
                break;
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    @OnClick({R.id.ll_btn1,R.id.ll_btn2,R.id.iv_backBtn,R.id.tv_btn1,R.id.tv_btn2})
    @Override
    public void onClick(View v) {
        // The handler is bound through the @OnClick ids. The back icon finishes this activity
        // through AppManager.
        switch (v.getId()) {
            case R.id.ll_btn1:
                //鼓励
                getBuryingPoint("设置-关于我们-鼓励我们");
                break;
            case R.id.ll_btn2:
                //我要吐槽
                AppManager.getInstance().jumpActivity(this, MakeComplaintsAct.class,null);
                getBuryingPoint("设置-关于我们-我要吐槽");
                break;
            case R.id.tv_btn1:
                Bundle mBundle = new Bundle();
                // The button's visible text becomes the title passed to the next screen, so
                // changing the label changes that title too.
                mBundle.putString("title",tv_btn1.getText().toString());
                mBundle.putString("url","http://doc.companion.example/privacy.html");
                AppManager.getInstance().jumpActivity(this, OperationManualAct.class,mBundle);
                getBuryingPoint("设置-关于我们-隐私协议");
                break;
            case R.id.iv_backBtn:
                AppManager.getInstance().finishActivity(AboutUsAct.class);
                break;
        }
    }


}
