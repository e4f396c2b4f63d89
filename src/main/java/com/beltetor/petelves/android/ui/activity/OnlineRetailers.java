/*
 * Shows two switchable product-list fragments in a frame under a radio group, and sends header
 * clicks either back out or to a settings screen. initData builds the fragments once. The listener
 * set in initListener then checks the first button, so the first fragment appears only if the list
 * is already filled by then. Each check change turns the button into an index, and showFrag looks
 * up that fragment and swaps it into fl_home. mCurrentFragment records which fragment is on
 * screen, and opeOnlineRetailersFrag lets outside code pick a tab and also toggles the settings
 * icon.
 */
package com.beltetor.petelves.android.ui.activity;

import android.bluetooth.BluetoothSocket;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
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
import com.beltetor.petelves.android.ui.childrenfragment.OnShelvesFrag;
import com.beltetor.petelves.android.ui.childrenfragment.StayShelfFrag;
import com.beltetor.petelves.android.utils.AppManager;

import java.util.ArrayList;
import java.util.List;

public class OnlineRetailers extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.group)
    RadioGroup group;
    @BindView(R.id.fl_home)
    FrameLayout flHome;
    @BindView(R.id.tv_act_title)
    TextView tv_act_title;
    @BindView(R.id.iv_Btn)
    ImageView iv_Btn;
    @BindView(R.id.tv_settBtn)
    TextView tv_settBtn;
    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;
    @BindView(R.id.ll_view)
    LinearLayout ll_view;
    @BindView(R.id.rb_btn1)
    RadioButton rb_btn1;
    @BindView(R.id.rb_btn2)
    RadioButton rb_btn2;

    /**
     * Extras of the launching intent, read in initTitle and then checked in initViews.
     */
    Bundle bundle;
    /**
     * Index into mHomeFragments of the selected tab: 0 for rb_btn1 and 1 for rb_btn2; an unknown
     * id keeps the previous value.
     */
    private int position = 0;
    /**
     * Fragment last swapped in; switchFragment compares it by identity, so reselecting the same
     * tab does nothing.
     */
    private Fragment mCurrentFragment;
    private List<Fragment> mHomeFragments = new ArrayList<>();

    @Override
    protected int initRootView() {
        return R.layout.lay_online_retailers;
    }

    @Override
    protected void initTitle() {
        bundle = getIntent().getExtras();

        tv_act_title.setText("电商商品");
        iv_Btn.setBackgroundResource(R.mipmap.setting_img);
        iv_Btn.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initViews() {
        // A missing "is_init" key reads as false, so the ll_view prompt is shown unless the
        // launcher set the key to true.
        if (!bundle.getBoolean("is_init")) {
            ll_view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        initFragment();
    }

    private void initFragment() {
        // Order matters: index 0 is OnShelvesFrag and index 1 is StayShelfFrag, which matches the
        // positions set in onCheckedChanged.
        mHomeFragments.add(new OnShelvesFrag());
        mHomeFragments.add(new StayShelfFrag());
    }

    @Override
    protected void initListener() {
        Log.e("TAG", "initListener");
        group.setOnCheckedChangeListener(this);
        // Checking the button fires onCheckedChanged at once, which shows fragment 0; if the list
        // were still empty, getFragment would return null and nothing would be shown.
        group.check(R.id.rb_btn1);
    }

    @Override
    @OnClick({R.id.tv_settBtn, R.id.iv_backBtn, R.id.iv_Btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_backBtn://返回
                AppManager.getInstance().finishActivity(OnlineRetailers.class);
                break;
            case R.id.iv_Btn://设置
                AppManager.getInstance().jumpActivity(this, OnlineRetailersSetAct.class, null);
                break;
            case R.id.tv_settBtn://去设置
                AppManager.getInstance().jumpActivity(this, OnlineRetailersSetAct.class, null);
                // Hides the prompt once the user follows it to settings; the icon button opens the
                // same screen but leaves the prompt as it is.
                ll_view.setVisibility(View.GONE);
                break;

            default:
                break;
        }
    }

    @Override
    public void onConnected(BluetoothSocket socket, int taskType) {

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_btn1:
                position = 0;
                break;
            case R.id.rb_btn2:
                position = 1;
                break;
            default:
                break;
        }
        // Also runs for an unknown id and re-shows the current position, which switchFragment then
        // ignores.
        showFrag(position);
    }

    public void showFrag(int position) {
        Fragment frag = getFragment(position);
        switchFragment(mCurrentFragment, frag);
    }


    /**
     * 获得fragment
     *
     * @param position position
     * @return Fragment
     */
    private Fragment getFragment(int position) {
        // An empty list yields null, which switchFragment treats as nothing to show.
        if (mHomeFragments != null && mHomeFragments.size() > 0) {
            return mHomeFragments.get(position);
        } else {
            return null;
        }
    }

    /**
     * 切换Fragment
     *
     * @param fromFragment 当前的fragment
     * @param toFragment   切换到的fragment
     */
    private void switchFragment(Fragment fromFragment, Fragment toFragment) {
        // The outgoing fragment is removed rather than hidden, so a fragment the user returns to
        // is no longer added and takes the add branch again; commitAllowingStateLoss lets the
        // commit go through even after the activity state is saved.
        if (mCurrentFragment != toFragment) {
            mCurrentFragment = toFragment;
            if (toFragment != null) {
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                //先判断是否被add过
                if (!toFragment.isAdded()) {
                    //移除当前的fragment
                    if (fromFragment != null)
                        ft.remove(fromFragment);
                    //添加当前的fragment到Activity的布局中
                    ft.add(R.id.fl_home, toFragment).commitAllowingStateLoss();
                } else {
                    //移除当前的fragment
                    if (fromFragment != null) {
                        ft.remove(fromFragment);
                    }
                    ft.show(toFragment).commitAllowingStateLoss();
                }
            }
        }
    }

    /**
     * Selects a tab from outside: 0 shows the first fragment with the settings icon visible, 1
     * shows the second and hides the icon, and any other value does nothing. Checking the button
     * afterwards can re-enter onCheckedChanged with the same position, where switchFragment finds
     * the fragment already current and does nothing.
     */
    public void opeOnlineRetailersFrag(int position) {
        switch (position) {
            case 0:
                showFrag(0);
                rb_btn1.setChecked(true);
                iv_Btn.setVisibility(View.VISIBLE);
                break;

            case 1:
                showFrag(1);
                rb_btn2.setChecked(true);
                iv_Btn.setVisibility(View.GONE);
                break;
        }

    }
}
