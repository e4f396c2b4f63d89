/*
 * Shows a medical care detail screen with two tabs: a radio group switches between the ll_view1
 * section and the fl_view2 section and bolds the selected tab's label. Setup runs through
 * BaseActivity hooks: initRootView supplies the layout, initTitle reads the intent extras and sets
 * the title and an edit button, initViews sizes a header, initData fills ll_view2 with list rows,
 * and initListener wires the tab switch and selects the first tab. Clicks on the back and edit
 * buttons reach onClick, which either finishes this activity or opens AddMedicalCareAct.
 */
package com.beltetor.petelves.android.ui.activity;

import android.bluetooth.BluetoothSocket;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.base.BaseActivity;
import com.beltetor.petelves.android.utils.AppManager;
import com.beltetor.petelves.android.utils.DensityUtil;

public class MedicalCareDetailsAct extends BaseActivity  implements RadioGroup.OnCheckedChangeListener{
    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;
    @BindView(R.id.tv_act_title)
    TextView tv_act_title;
    @BindView(R.id.tv_act_btn)
    TextView tv_act_btn;
    @BindView(R.id.ll_viewHeight)
    LinearLayout ll_viewHeight;
    @BindView(R.id.ll_view1)
    LinearLayout ll_view1;
    @BindView(R.id.ll_view2)
    LinearLayout ll_view2;
    @BindView(R.id.fl_view2)
    FrameLayout fl_view2;
    @BindView(R.id.null_view)
    LinearLayout null_view;
    @BindView(R.id.group)
    RadioGroup group;
    @BindView(R.id.rb_btn1)
    RadioButton rb_btn1;
    @BindView(R.id.rb_btn2)
    RadioButton rb_btn2;

    @BindView(R.id.tv_text1)
    TextView tv_text1;
    @BindView(R.id.tv_text2)
    TextView tv_text2;
    @BindView(R.id.tv_text3)
    TextView tv_text3;
    @BindView(R.id.tv_text4)
    TextView tv_text4;
    @BindView(R.id.tv_text5)
    TextView tv_text5;
    @BindView(R.id.tv_text6)
    TextView tv_text6;

    @BindView(R.id.cb_cb1)
    CheckBox cb_cb1;

    /**
     * Intent extras from the launching screen; getExtras returns null when none were supplied.
     */
    Bundle bundle; //上个页面传递的数据
    @Override
    public void onConnected(BluetoothSocket socket, int taskType) {

    }

    @Override
    protected int initRootView() {
        return R.layout.lay_medical_care_details;
    }

    @Override
    protected void initTitle() {
       bundle=getIntent().getExtras();
       tv_act_title.setText("医疗详情");
       tv_act_btn.setText("编辑");
       tv_act_btn.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initViews() {
        ViewGroup.LayoutParams lp=  ll_viewHeight.getLayoutParams();
        // Header height is one third of the window width, using integer division: 1080 gives 360,
        // 1000 gives 333.
        lp.height= DensityUtil.getWindowWidth(this)/3;
        ll_viewHeight.setLayoutParams(lp);
    }

    @Override
    protected void initData() {
        // Clearing first keeps repeated initData calls from stacking extra rows, so each call
        // leaves exactly ten.
        ll_view2.removeAllViews();
        for(int i=0;i<10;i++){
            View view= View.inflate(this,R.layout.items_medicalmaredetails,null);
            TextView tv_time=(TextView)view.findViewById(R.id.tv_time);
            TextView tv_title=(TextView)view.findViewById(R.id.tv_title);
            TextView tv_user=(TextView)view.findViewById(R.id.tv_user);
            ll_view2.addView(view);
        }
    }

    @Override
    protected void initListener() {

        // The listener is registered before check, so the change notification that selects rb_btn1
        // reaches onCheckedChanged and sets the initial fonts and visibility.
        group.setOnCheckedChangeListener(this);
        group.check(R.id.rb_btn1);
    }

    //切换选项监听
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        // Only the two tab ids change anything; any other id leaves fonts and visibility as they
        // are.
        switch (id){
            case R.id.rb_btn1:
                rb_btn1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                rb_btn2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                ll_view1.setVisibility(View.VISIBLE);
                fl_view2.setVisibility(View.GONE);
                break;
            case R.id.rb_btn2:
                rb_btn1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                rb_btn2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                ll_view1.setVisibility(View.GONE);
                fl_view2.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * The two ids listed here are the ones the binding class gives debounced listeners, and both
     * arrive in this method.
     */
    @OnClick({R.id.iv_backBtn,R.id.tv_act_btn})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_backBtn://返回
                AppManager.getInstance().finishActivity(MedicalCareDetailsAct.class);
                break;
            case R.id.tv_act_btn:
                Bundle bundle2 = new Bundle();
                // Sends type=true to AddMedicalCareAct; the bundle this screen received is not
                // passed on.
                bundle2.putBoolean("type", true);
                AppManager.getInstance().jumpActivity(this,AddMedicalCareAct.class,bundle2);
                break;
        }
    }
}
