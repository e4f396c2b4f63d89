/*
 * Shows the report menu as a fragment whose layout holds ten tappable tiles, grouped as sales,
 * recharge, balance, stock and other. The base class's lifecycle hooks supply the layout and set
 * the header text, and initView is the only hook that does any work. A tap reaches onClick, which
 * builds a Bundle carrying the page title, plus a type key for the two balance tiles, and asks
 * AppManager to open the matching report activity. The stock tile first checks the stored
 * permission data, then either opens its page or shows a toast.
 */
package com.beltetor.petelves.android.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.base.BaseFragment;
import com.beltetor.petelves.android.db.PreferencesUtils;
import com.beltetor.petelves.android.utils.AppManager;
import com.beltetor.petelves.android.utils.CustomToast;

public class ReportFormAct extends BaseFragment {

    /**
     * ButterKnife binds each tile field to the view with the same id; onClick reads only the
     * clicked view's id, not these fields.
     */
    @BindView(R.id.tv_frag_title)
    TextView tv_frag_title;
    @BindView(R.id.xs_tab1)
    TextView xs_tab1;
    @BindView(R.id.xs_tab2)
    TextView xs_tab2;
    @BindView(R.id.xs_tab3)
    TextView xs_tab3;
    @BindView(R.id.cz_tab1)
    TextView cz_tab1;
    @BindView(R.id.cz_tab2)
    TextView cz_tab2;
    @BindView(R.id.ye_tab1)
    TextView ye_tab1;
    @BindView(R.id.ye_tab2)
    TextView ye_tab2;
    @BindView(R.id.ck_tab1)
    TextView ck_tab1;
    @BindView(R.id.qt_tab1)
    TextView qt_tab1;
    @BindView(R.id.qt_tab2)
    TextView qt_tab2;


    @Override
    protected int initRootView() {
        return R.layout.lay_report_form;
    }

    @Override
    protected void initArguments(Bundle arguments) {

    }

    @Override
    protected void initView() {
        tv_frag_title.setText(getString(R.string.main_tab_baobiao));
    }

    @Override
    public void initData() {


    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initListener() {

    }

    /**
     * ButterKnife registers onClick for exactly the ten ids listed here, so an id added to the
     * layout must also be added to this list and to the switch, or its taps are ignored.
     */
    @OnClick({R.id.xs_tab1, R.id.xs_tab2, R.id.xs_tab3, R.id.cz_tab1, R.id.cz_tab2, R.id.ye_tab1,
            R.id.ye_tab2, R.id.ck_tab1, R.id.qt_tab1, R.id.qt_tab2})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The Bundle carries only a "title" string. Three tiles open QuickPaymentAct and two
            // open UserStatisticsAct, so the title is the only value that differs between those
            // launches.
            case R.id.xs_tab1:// 销售（快捷支付）
                Bundle bundle = new Bundle();
                bundle.putString("title", "快捷支付统计");
                AppManager.getInstance().jumpActivity(mActivity, QuickPaymentAct.class, bundle);
                break;
            case R.id.xs_tab2:// 销售（商品）
                Bundle bundle2 = new Bundle();
                bundle2.putString("title", "商品");
                AppManager.getInstance().jumpActivity(mActivity, UserStatisticsAct.class, bundle2);
                break;
            case R.id.xs_tab3:// 销售（销售）
                Bundle bundle3 = new Bundle();
                bundle3.putString("title", "销售");
                AppManager.getInstance().jumpActivity(mActivity, SalesReportAct.class, bundle3);
                break;
            case R.id.cz_tab1:// 充值（会员充值）
                Bundle bundle4 = new Bundle();
                bundle4.putString("title", "会员充值");
                AppManager.getInstance().jumpActivity(mActivity, QuickPaymentAct.class, bundle4);
                break;
            case R.id.cz_tab2:// 充值（次卡销售）
                Bundle bundle5 = new Bundle();
                bundle5.putString("title", "次卡销售");
                AppManager.getInstance().jumpActivity(mActivity, QuickPaymentAct.class, bundle5);
                break;
            // Both balance tiles open BalanceStatisticsAct with an extra "type" key beside the
            // title: "balance" here and "card" for ye_tab2.
            case R.id.ye_tab1:// 余额（余额统计）
                Bundle bundle6 = new Bundle();
                bundle6.putString("title", "余额统计");
                bundle6.putString("type", "balance");
                AppManager.getInstance().jumpActivity(mActivity, BalanceStatisticsAct.class, bundle6);
                break;
            case R.id.ye_tab2:// 余额（次卡余额统计）
                Bundle bundle7 = new Bundle();
                bundle7.putString("title", "次卡余额统计");
                bundle7.putString("type", "card");
                AppManager.getInstance().jumpActivity(mActivity, BalanceStatisticsAct.class, bundle7);
                break;
            case R.id.ck_tab1:// 出库（出入库记录）
                // The stock-record page opens only when the stored authority flag equals 1; any
                // other value shows a no-permission toast instead. This branch passes no Bundle,
                // and it is the only one that calls getBuryingPoint with a label after the jump.
                if (PreferencesUtils.getU_AUTHORITY_JSON_DATA().getContent().getGoods_authority()
                        .getGoods_stock_record().getAuthority() == 1) {
                    AppManager.getInstance().jumpActivity(mActivity, InOutRecordActivity.class, null);
                    getBuryingPoint("报表-出入库记录");
                } else {
                    CustomToast.INSTANCE.showToast(mActivity, "暂未开通出入库记录权限");
                }
                break;
            case R.id.qt_tab1:// 其他（用户）
                Bundle bundle8 = new Bundle();
                bundle8.putString("title", "用户");
                AppManager.getInstance().jumpActivity(mActivity, UserStatisticsAct.class, bundle8);
                break;
            case R.id.qt_tab2:// 其他（店员）
                Bundle bundle9 = new Bundle();
                bundle9.putString("title", "店员");
                AppManager.getInstance().jumpActivity(mActivity, ClerkStatisticsAct.class, bundle9);
                break;
            default:
                break;
        }
    }
}
