/*
 * Builds the main screen: a bottom bar of four tabs whose selection drives a pager of four
 * fragments that cannot be swiped. initData creates the page list and adapter, and initView sets
 * up the tabs and the listener that moves the pager. Both rely on viewPager and tabHost already
 * being bound. Tabs 2 and 3 open their pages only when the stored authority data grants the
 * matching permission (value 1). Otherwise a toast is shown, or nothing changes.
 */
package com.beltetor.petelves.android.ui.fatherfragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TabHost;

import butterknife.BindView;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.base.BaseFragment;
import com.beltetor.petelves.android.db.PreferencesUtils;
import com.beltetor.petelves.android.ui.activity.ReportFormAct;
import com.beltetor.petelves.android.utils.CustomToast;
import com.beltetor.petelves.android.views.CustomViewPage;

import java.util.ArrayList;
import java.util.List;

public class MainAllFrag extends BaseFragment {


    @BindView(R.id.vp_content)
    CustomViewPage viewPager;
    @BindView(R.id.tabhost)
    FragmentTabHost tabHost;
    /**
     * Pages in tab order, so page i is shown when tab i is selected; initData fills the list.
     */
    private List<Fragment> fragments;

    @Override
    protected int initRootView() {
        return R.layout.frag_main_all;
    }

    @Override
    protected void initArguments(Bundle bundle) {

    }

    @Override
    protected void initView() {
        // setup must run before any addTab call; the child fragment manager is used because the
        // tabs live inside this fragment.
        tabHost.setup(mActivity, getChildFragmentManager(), android.R.id.tabcontent);
        //第一个底部选项卡
        View tab1ViewLayout = View.inflate(mActivity, R.layout.tab1_layout, null);
        // Each tab id is its index as a string, and every tab registers HomeFrag; the listener
        // below does the page switching on viewPager.
        tabHost.addTab(tabHost.newTabSpec("0").setIndicator(tab1ViewLayout), HomeFrag.class, null);
        View tab4ViewLayout = View.inflate(mActivity, R.layout.tab4_layout, null);
        tabHost.addTab(tabHost.newTabSpec("1").setIndicator(tab4ViewLayout), HomeFrag.class, null);
        View tab2ViewLayout = View.inflate(mActivity, R.layout.tab2_layout, null);
        tabHost.addTab(tabHost.newTabSpec("2").setIndicator(tab2ViewLayout), HomeFrag.class, null);
        View tab3ViewLayout = View.inflate(mActivity, R.layout.tab3_layout, null);
        tabHost.addTab(tabHost.newTabSpec("3").setIndicator(tab3ViewLayout), HomeFrag.class, null);


        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                // Uses the numeric index rather than tabId; since the ids equal the indices, tab
                // "2" gives index 2.
                int tabIndex = tabHost.getCurrentTab();
                Log.i("TAG", "tabIndex==" + tabIndex);
                switch (tabIndex) {
                    case 0:
                        // Passing false switches pages without the scroll animation.
                        viewPager.setCurrentItem(0, false);
                        break;
                    case 1:
                        viewPager.setCurrentItem(1, false);
                        break;
                    case 2:
                        try {
                            // When content is null, nothing happens and the pager stays on its
                            // previous page; any exception thrown along this call chain is
                            // swallowed with the same result.
                            if (PreferencesUtils.getU_AUTHORITY_JSON_DATA().getContent() != null) {
                                // Only an authority value of exactly 1 opens the cashier page at
                                // index 2; any other value shows a toast instead.
                                if (PreferencesUtils.getU_AUTHORITY_JSON_DATA().getContent().getCash().getAuthority() == 1) {
                                    viewPager.setCurrentItem(2, false);
                                } else {
                                    CustomToast.INSTANCE.showToast(mActivity, "暂未开通收银管理权限");
                                }
                            }
                        } catch (Exception e) {
                        }
                        break;
                    case 3:
                        try {
                            if (PreferencesUtils.getU_AUTHORITY_JSON_DATA().getContent() != null) {
                                // Same rule for the order page at index 3, read from the order
                                // entry instead of the cash entry.
                                if (PreferencesUtils.getU_AUTHORITY_JSON_DATA().getContent().getOrder().getAuthority() == 1) {
                                    viewPager.setCurrentItem(3, false);
                                } else {
                                    CustomToast.INSTANCE.showToast(mActivity, "暂未开通订单管理权限");
                                }
                            }
                        } catch (Exception e) {
                        }
                        break;
                }
            }
        });
    }


    @Override
    protected void loadData() {

    }

    @Override
    public void initData() {

        // Insertion order must match the tab indices 0 to 3 used by the tab listener.
        fragments = new ArrayList<>();
        fragments.add(new HomeFrag());
        fragments.add(new ReportFormAct());
        fragments.add(new CashierFrag());
        fragments.add(new OrderFrag());

        viewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the same pre-built instances each time rather than creating new pages.
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        // With four pages, a limit of 3 keeps every other page alive from any position; for
        // example, on page 0, pages 1 to 3 stay loaded.
        viewPager.setOffscreenPageLimit(3);
        // Swiping is disabled; pages change only through the tabs
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    @Override
    protected void initListener() {
        viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * All callbacks are empty, so a page change triggers nothing here; pages change only through
     * the tab listener.
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener

    {

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

        }

    }
    @Override
    public void onResume()
    {
        super.onResume();
        // Logs each resume at error level under the tag "TAG".
        Log.e("TAG","MainAllFrag===onResume");

    }
}
