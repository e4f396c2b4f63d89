/*
 * Lists the member records passed in the "list" extra, showing the record count and one inflated
 * row per record with the member's name, phone, level, balance, last consumption and first pet.
 * All rendering happens in initData inside a single try block, so a failure at any record stops
 * the rest. The back button closes the screen through AppManager.
 */
package com.beltetor.petelves.android.ui.activity;

import android.bluetooth.BluetoothSocket;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.base.BaseActivity;
import com.beltetor.petelves.android.ui.entity.GoodsJoinDetailBean;
import com.beltetor.petelves.android.utils.AppManager;
import com.beltetor.petelves.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 参与详情界面
 */
public class ParticipationDetailsAct extends BaseActivity {

    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;
    @BindView(R.id.tv_act_title)
    TextView tv_act_title;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.ll_contentView)
    LinearLayout ll_contentView;
    /**
     * Replaced in initData by the list from the Intent; the initial empty list only matters if
     * that assignment is never reached.
     */
    private List<GoodsJoinDetailBean.ContentBean.RecordInfoBean> mList=new ArrayList<>();

    @Override
    public void onConnected(BluetoothSocket socket, int taskType) {

    }

    @Override
    protected int initRootView() {
        return R.layout.lay_participation_details;
    }

    @Override
    protected void initTitle() {
        tv_act_title.setText("参与详情");
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
       try {
           // The extra is cast unchecked to a list of RecordInfoBean; if it is absent, the null
           // result makes the size check throw into the catch below.
           mList= (ArrayList) getIntent().getSerializableExtra("list");
           // An empty list leaves tv_num and ll_contentView as defined in the layout.
           if (mList.size()>0) {
               tv_num.setText("购买次数："+mList.size());
               // Clears existing rows so that each record appears once.
               ll_contentView.removeAllViews();
               for (int i=0;i<mList.size();i++){
                   // Each record gets its own inflated row, added to ll_contentView at the end of
                   // the loop body.
                   View view = View.inflate(mContext, R.layout.items_membership_list, null);
                   TextView tv_vipName = (TextView) view.findViewById(R.id.tv_vipName);
                   TextView tv_vipPhone = (TextView) view.findViewById(R.id.tv_vipPhone);
                   TextView tv_level = (TextView) view.findViewById(R.id.tv_level);
                   TextView tv_petName = (TextView) view.findViewById(R.id.tv_petName);
                   TextView tv_price = (TextView) view.findViewById(R.id.tv_price);
                   TextView tv_sex = (TextView) view.findViewById(R.id.tv_sex);
                   TextView tv_categoryNname = (TextView) view.findViewById(R.id.tv_categoryNname);
                   TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
                   tv_vipName.setText(mList.get(i).getName());
                   tv_vipPhone.setText("("+mList.get(i).getPhone()+")");
                   tv_level.setText("会员等级："+mList.get(i).getLevel_name());
                   // The balance string is parsed as a double and formatted by
                   // StringUtils.formatPrice.
                   tv_price.setText("余额：¥"+StringUtils.formatPrice(Double.valueOf(mList.get(i).getBalance_money())));
                   tv_time.setText("最近消费："+mList.get(i).getConsumption_time());
                   // Only the first pet of a record is shown; further pets are ignored.
                   if (mList.get(i).getPet_info().size()>0){
                       // Sex codes 0, 1 and 2 each map to a fixed label; any other code leaves
                       // tv_sex with its layout text.
                       if (mList.get(i).getPet_info().get(0).getSex() == 0){
                           tv_sex.setText("MM");
                       }else if (mList.get(i).getPet_info().get(0).getSex() == 1){
                           tv_sex.setText("DD");
                       }else if(mList.get(i).getPet_info().get(0).getSex() == 2){
                           tv_sex.setText("未知");
                       }
                       tv_petName.setText("宠物名称："+mList.get(i).getPet_info().get(0).getName());
                       tv_categoryNname.setText(mList.get(i).getPet_info().get(0).getCategory__species());
                   }else {
                       tv_petName.setText("宠物名称：---");
                       tv_categoryNname.setText("---");
                       tv_sex.setText("未知");
                   }
                   ll_contentView.addView(view);
               }
           }
       }catch (Exception e){

       }
    }

    @Override
    protected void initListener() {

    }

    @Override
    @OnClick({R.id.iv_backBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_backBtn:
                // Closing goes through AppManager by class rather than calling finish directly.
                AppManager.getInstance().finishActivity(ParticipationDetailsAct.class);
                break;
            default:
                break;
        }
    }
}
