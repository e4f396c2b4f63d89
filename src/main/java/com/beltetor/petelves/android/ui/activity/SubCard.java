/*
 * Shows one member's sub-card screen: the member's name, card number and balance come from the
 * launching intent's extras, and two lists passed in the same intent fill two vertical
 * RecyclerViews. initTitle stores the extras bundle, initViews takes the two lists, and initData
 * reads the bundle and builds both adapters, so these steps depend on running in that order. The
 * record button opens SubCardRecordAct for the same member id and the back button closes the
 * screen.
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
import com.beltetor.petelves.android.base.BaseActivity;
import com.beltetor.petelves.android.ui.adapter.SubCardAlreadyExistingAda;
import com.beltetor.petelves.android.ui.adapter.SubCardMoreda;
import com.beltetor.petelves.android.ui.entity.MemberDetails;
import com.beltetor.petelves.android.utils.AppManager;
import com.beltetor.petelves.android.utils.DensityUtil;
import com.beltetor.petelves.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity registers itself as the second list's item listener, but both item callbacks are
 * empty, so tapping a row there does nothing.
 */
public class SubCard extends BaseActivity implements SubCardMoreda.OnItemClickListener {

    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;
    @BindView(R.id.tv_act_title)
    TextView tv_act_title;
    @BindView(R.id.tv_act_btn)
    TextView tv_act_btn;
    @BindView(R.id.tv_uName)
    TextView tv_uName;
    @BindView(R.id.tv_card)
    TextView tv_card;
    @BindView(R.id.tv_balance_money)
    TextView tv_balance_money;

    @BindView(R.id.recyclerViewOne)
    RecyclerView recyclerViewOne;
    @BindView(R.id.recyclerViewTwo)
    RecyclerView recyclerViewTwo;

    private SubCardAlreadyExistingAda mSubCardAlreadyExistingAda;
    private SubCardMoreda mSubCardMoreda;

    /**
     * Extras of the launching intent, set in initTitle; every later read of name, card,
     * balance_money and member_id goes through this bundle.
     */
    Bundle bundle;
    /**
     * These initial empty lists are replaced in initViews by whatever the intent carries under
     * "OneList" and "TwoList".
     */
    private List<MemberDetails.ContentBean.MemberInfoBean.RecordInfoBean> mOneList = new ArrayList<>();
    private List<MemberDetails.ContentBean.MemberInfoBean.RecommendedCardBean> mTwoList = new ArrayList<>();

    @Override
    public void onConnected(BluetoothSocket socket, int taskType) {

    }

    @Override
    protected int initRootView() {
        return R.layout.lay_sub_card;
    }

    @Override
    protected void initTitle() {
        bundle = getIntent().getExtras();
        tv_act_title.setText("次卡");

        tv_act_btn.setVisibility(View.VISIBLE);
        tv_act_btn.setText("记录");
    }

    @Override
    protected void initViews() {
        // Both extras are expected to be present, because the adapter setters call size() on these
        // fields without a null check.
        mOneList = (ArrayList) getIntent().getSerializableExtra("OneList");
        mTwoList = (ArrayList) getIntent().getSerializableExtra("TwoList");
    }

    @Override
    protected void initData() {
        tv_uName.setText(bundle.getString("name"));
        tv_card.setText(bundle.getString("card"));
        // getDouble yields 0 when the extra is absent; the value goes through
        // StringUtils.formatPrice before the currency prefix is added.
        tv_balance_money.setText("余额：¥" + StringUtils.formatPrice(bundle.getDouble("balance_money")));

        setOneAdapter();
        setTwoAdapter();
    }


    /**
     * Builds the first list's adapter once, with a vertical layout manager and the window width;
     * later calls only notify it. An empty list leaves the RecyclerView with no layout manager or
     * adapter at all.
     */
    public void setOneAdapter() {
        if (mOneList.size() > 0) {
            if (mSubCardAlreadyExistingAda == null) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerViewOne.setLayoutManager(layoutManager);

                mSubCardAlreadyExistingAda = new SubCardAlreadyExistingAda(this, DensityUtil.getWindowWidth(this), mOneList);
                recyclerViewOne.setAdapter(mSubCardAlreadyExistingAda);
            } else {
                mSubCardAlreadyExistingAda.notifyDataSetChanged();
            }
        }
    }


    /**
     * Same pattern as setOneAdapter for the second list, except that this activity is set as item
     * click listener before the adapter is attached.
     */
    public void setTwoAdapter() {
        if (mTwoList.size() > 0) {
            if (mSubCardMoreda == null) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerViewTwo.setLayoutManager(layoutManager);

                mSubCardMoreda = new SubCardMoreda(this, DensityUtil.getWindowWidth(this), mTwoList);
                mSubCardMoreda.setOnItemClickListener(this);
                recyclerViewTwo.setAdapter(mSubCardMoreda);
            } else {
                mSubCardMoreda.notifyDataSetChanged();
            }
        }
    }


    @Override
    protected void initListener() {

    }


    @OnClick({R.id.iv_backBtn, R.id.tv_act_btn})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_backBtn:
                AppManager.getInstance().finishActivity(SubCard.class);
                break;
            case R.id.tv_act_btn:
                Bundle mBundle = new Bundle();
                // Only the member id is forwarded to the record screen; getInt gives 0 if the
                // launching intent carried none.
                mBundle.putInt("member_id", bundle.getInt("member_id"));
                AppManager.getInstance().jumpActivity(this, SubCardRecordAct.class, mBundle);
                // A fixed label is passed to getBuryingPoint after the record screen has been
                // opened.
                getBuryingPoint("会员-会员详情-次卡-次卡记录");
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
