/*
 * Shows a sales report for a chosen year, month or day: it requests the figures from the server
 * and writes a transaction count and fourteen money values into labels. The fields period and time
 * hold the current selection, and every request sends them as the "period" and "time" parameters
 * together with the stored user key. Three things start a request: the initial data hook, a
 * swipe-to-refresh, and a confirmed pick in the time dialog, which first updates both fields from
 * the picked text. Each path stops the refresh spinner once it has finished, whether the device is
 * offline, the request succeeds or it fails.
 */
package com.beltetor.petelves.android.ui.activity;

import android.bluetooth.BluetoothSocket;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.base.BaseActivity;
import com.beltetor.petelves.android.base.BaseApplication;
import com.beltetor.petelves.android.db.PreferencesUtils;
import com.beltetor.petelves.android.dialog.DialogUtils;
import com.beltetor.petelves.android.dialog.StatisticsTimeChoiceDialog;
import com.beltetor.petelves.android.http.RetrofitManager;
import com.beltetor.petelves.android.http.SubscriberOnNextListener;
import com.beltetor.petelves.android.http.api.UserApiService;
import com.beltetor.petelves.android.http.subscriber.ProgressSubscriber;
import com.beltetor.petelves.android.http.transformers.HttpResultFunc;
import com.beltetor.petelves.android.http.transformers.TransformUtils;
import com.beltetor.petelves.android.ui.entity.SaleDataBean;
import com.beltetor.petelves.android.utils.AppManager;
import com.beltetor.petelves.android.utils.CustomToast;
import com.beltetor.petelves.android.utils.DateUtilsl;
import com.beltetor.petelves.android.utils.StringUtils;
import com.beltetor.petelves.android.utils.SystemUtil;
import com.beltetor.petelves.android.views.FScrollView;
import com.beltetor.petelves.android.views.VerticalSwipeRefreshLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * Registers itself as the refresh listener in initListener, so each pull gesture arrives in
 * onRefresh.
 */
public class SalesReportAct extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;                //返回按钮
    @BindView(R.id.tv_selTime)
    TextView tv_selTime;                //选择时间
    @BindView(R.id.tv_totalPrice)
    TextView tv_totalPrice;
    @BindView(R.id.tv_totalQuantity)
    TextView tv_totalQuantity;              //合计笔数
    /**
     * tv_text1 to tv_text14 each show one money figure from the response; onNext sets the mapping
     * from response field to label.
     */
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
    @BindView(R.id.tv_text7)
    TextView tv_text7;
    @BindView(R.id.tv_text8)
    TextView tv_text8;
    @BindView(R.id.tv_text9)
    TextView tv_text9;
    @BindView(R.id.tv_text10)
    TextView tv_text10;
    @BindView(R.id.tv_text11)
    TextView tv_text11;
    @BindView(R.id.tv_text12)
    TextView tv_text12;
    @BindView(R.id.tv_text13)
    TextView tv_text13;
    @BindView(R.id.tv_text14)
    TextView tv_text14;
    @BindView(R.id.swiperefreshlayout)
    VerticalSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.flv_view)
    FScrollView flv_view;
    @BindView(R.id.tv_act_title)
    TextView tv_act_title;
    @BindView(R.id.tv_textBtn)
    TextView tv_textBtn;
    /**
     * Holds "year", "month" or "day". The time dialog chooses the value from the length of the
     * picked text, and it starts as "month" to match the initial time.
     */
    private String period = "month";                                     //时间跨度
    /**
     * Starts as the current year and month joined by "-", the same text that initViews puts in
     * tv_selTime, so the first request and the label agree.
     */
    private String time =  DateUtilsl.getYearTime() + "-" + DateUtilsl.getMonthTime();
    /**
     * Extras of the launching intent, read in initTitle. The intent must carry extras that include
     * the "title" string shown in the header.
     */
    Bundle bundle;

    @Override
    public void onConnected(BluetoothSocket socket, int taskType) {

    }

    @Override
    protected int initRootView() {
        return R.layout.lay_sales_report;
    }

    @Override
    protected void initTitle() {
        bundle = getIntent().getExtras();
        tv_act_title.setText(bundle.getString("title"));
    }

    @Override
    protected void initViews() {
        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#333333"));
        // The dialog later opens with this label text as its starting selection.
        tv_selTime.setText(DateUtilsl.getYearTime() + "-" + DateUtilsl.getMonthTime());
    }

    @Override
    protected void initData() {
        // Loads the report once with the default monthly period.
        getContensDatas();
    }


    /**
     * 获取统计页面请求内容
     */
    public void getContensDatas() {
        // When the device is offline no request is made and no message is shown; only a running
        // refresh spinner is stopped.
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, Object> params = new HashMap<>();
            params.put("period", period);
            params.put("time",time);

            // Errors are passed through HttpResultFunc, scheduling comes from TransformUtils, and
            // bindToLifecycle ends the subscription with the activity's lifecycle so callbacks
            // stop reaching a finished screen. ProgressSubscriber shows the web_loading text while
            // the request runs.
            RetrofitManager.createService(UserApiService.class).getSaleDatae(PreferencesUtils.getU_KEY(), params).
                    onErrorResumeNext(new HttpResultFunc<SaleDataBean>()).
                    compose(TransformUtils.<SaleDataBean>defaultSchedulers()).
                    compose(this.<SaleDataBean>bindToLifecycle()).
                    subscribe(new ProgressSubscriber<SaleDataBean>(new SubscriberOnNextListener<SaleDataBean>() {
                        @Override
                        public void onNext(SaleDataBean statisticsContentBean) {
                                // The labels are updated only when interfaceState accepts the
                                // response status and message.
                                if (BaseApplication.getInstance().interfaceState(SalesReportAct.this, statisticsContentBean.getStatus(), statisticsContentBean.getMsg())) {
                                    // Successful transaction count, shown as "合计：N 笔".
                                    tv_totalQuantity.setText("合计：" + statisticsContentBean.getContent().getSuccessed_num() + " 笔");

                                    // Sign handling, repeated for every label below. The value is
                                    // turned into a string; if that string holds a "-", every
                                    // minus sign is removed, the rest is parsed, formatted by
                                    // StringUtils.formatTwoPlaceStr and prefixed with "-¥". For
                                    // example, -12.5 becomes "12.5", then 12.5, then "-¥" followed
                                    // by the formatted number. Otherwise the value is formatted
                                    // directly and prefixed with "¥", so the minus sign always
                                    // comes before the currency symbol.
                                    if(String.valueOf(statisticsContentBean.getContent().getReal_price()).contains("-")){
                                        tv_text1.setText("-¥"+StringUtils.formatTwoPlaceStr(Double.valueOf(Double.parseDouble(String.valueOf(statisticsContentBean.getContent().getReal_price()).replaceAll("-", ""))))+"");
                                    }else{
                                        tv_text1.setText("¥"+StringUtils.formatTwoPlaceStr(Double.valueOf(statisticsContentBean.getContent().getReal_price()))+"");
                                    }

                                    // Commodity value goes to tv_text2 with the same sign rule.
                                    if(String.valueOf(statisticsContentBean.getContent().getCommodity_value()).contains("-")){
                                        tv_text2.setText("-¥"+StringUtils.formatTwoPlaceStr(Double.valueOf(Double.parseDouble(String.valueOf(statisticsContentBean.getContent().getCommodity_value()).replaceAll("-", ""))))+"");

                                    }else{
                                        tv_text2.setText("¥"+StringUtils.formatTwoPlaceStr(Double.valueOf(statisticsContentBean.getContent().getCommodity_value()))+"");
                                    }

                                    // All cost goes to tv_text3.
                                    if(String.valueOf(statisticsContentBean.getContent().getAll_cost()).contains("-")){
                                        tv_text3.setText("-¥"+StringUtils.formatTwoPlaceStr(Double.valueOf(Double.parseDouble(String.valueOf(statisticsContentBean.getContent().getAll_cost()).replaceAll("-", ""))))+"");
                                    }else{
                                        tv_text3.setText("¥"+StringUtils.formatTwoPlaceStr(Double.valueOf(statisticsContentBean.getContent().getAll_cost()))+"");
                                    }

                                    // Const profit goes to tv_text4.
                                    if(String.valueOf(statisticsContentBean.getContent().getConst_profit()).contains("-")){
                                        tv_text4.setText("-¥"+StringUtils.formatTwoPlaceStr(Double.valueOf(Double.parseDouble(String.valueOf(statisticsContentBean.getContent().getConst_profit()).replaceAll("-", ""))))+"");
                                    }else{
                                        tv_text4.setText("¥"+StringUtils.formatTwoPlaceStr(Double.valueOf(statisticsContentBean.getContent().getConst_profit()))+"");
                                    }


                                    // Service cost goes to tv_text5.
                                    if(String.valueOf(statisticsContentBean.getContent().getService_cost()).contains("-")){
                                        tv_text5.setText("-¥"+StringUtils.formatTwoPlaceStr(Double.valueOf(Double.parseDouble(String.valueOf(statisticsContentBean.getContent().getService_cost()).replaceAll("-", ""))))+"");
                                    }else{
                                        tv_text5.setText("¥"+StringUtils.formatTwoPlaceStr(Double.valueOf(statisticsContentBean.getContent().getService_cost()))+"");
                                    }

                                    // Goods cost goes to tv_text6, and goods profit goes to
                                    // tv_text7 below.
                                    if(String.valueOf(statisticsContentBean.getContent().getGoods_cost()).contains("-")){
                                        tv_text6.setText("-¥"+StringUtils.formatTwoPlaceStr(Double.valueOf(Double.parseDouble(String.valueOf(statisticsContentBean.getContent().getGoods_cost()).replaceAll("-", ""))))+"");
                                    }else{
                                        tv_text6.setText("¥"+StringUtils.formatTwoPlaceStr(Double.valueOf(statisticsContentBean.getContent().getGoods_cost()))+"");
                                    }

                                    if(String.valueOf(statisticsContentBean.getContent().getGoods_profit()).contains("-")){
                                        tv_text7.setText("-¥"+StringUtils.formatTwoPlaceStr(Double.valueOf(Double.parseDouble(String.valueOf(statisticsContentBean.getContent().getGoods_profit()).replaceAll("-", ""))))+"");

                                    }else{
                                        tv_text7.setText("¥"+StringUtils.formatTwoPlaceStr(Double.valueOf(statisticsContentBean.getContent().getGoods_profit()))+"");
                                    }

                                    // Charge amount goes to tv_text8, and times card goes to
                                    // tv_text9 below.
                                    if(String.valueOf(statisticsContentBean.getContent().getCharge_amount()).contains("-")){
                                        tv_text8.setText("-¥"+StringUtils.formatTwoPlaceStr(Double.valueOf(Double.parseDouble(String.valueOf(statisticsContentBean.getContent().getCharge_amount()).replaceAll("-", ""))))+"");
                                    }else{
                                        tv_text8.setText("¥"+StringUtils.formatTwoPlaceStr(Double.valueOf(statisticsContentBean.getContent().getCharge_amount()))+"");
                                    }

                                    if(String.valueOf(statisticsContentBean.getContent().getTimes_card()).contains("-")){
                                        tv_text9.setText("-¥"+StringUtils.formatTwoPlaceStr(Double.valueOf(Double.parseDouble(String.valueOf(statisticsContentBean.getContent().getTimes_card()).replaceAll("-", ""))))+"");
                                    }else{
                                        tv_text9.setText("¥"+StringUtils.formatTwoPlaceStr(Double.valueOf(statisticsContentBean.getContent().getTimes_card()))+"");
                                    }

                                    // Member charge amount goes to tv_text10, and charge send
                                    // amount goes to tv_text11 below.
                                    if(String.valueOf(statisticsContentBean.getContent().getCharge_amount_menber()).contains("-")){
                                        tv_text10.setText("-¥"+StringUtils.formatTwoPlaceStr(Double.valueOf(Double.parseDouble(String.valueOf(statisticsContentBean.getContent().getCharge_amount_menber()).replaceAll("-", ""))))+"");
                                    }else{
                                        tv_text10.setText("¥"+StringUtils.formatTwoPlaceStr(Double.valueOf(statisticsContentBean.getContent().getCharge_amount_menber()))+"");
                                    }

                                    if(String.valueOf(statisticsContentBean.getContent().getCharge_send_amount()).contains("-")){
                                        tv_text11.setText("-¥"+StringUtils.formatTwoPlaceStr(Double.valueOf(Double.parseDouble(String.valueOf(statisticsContentBean.getContent().getCharge_send_amount()).replaceAll("-", ""))))+"");
                                    }else{
                                        tv_text11.setText("¥"+StringUtils.formatTwoPlaceStr(Double.valueOf(statisticsContentBean.getContent().getCharge_send_amount()))+"");
                                    }

                                    // All profit goes to tv_text12, back amount to tv_text13 and
                                    // service profit to tv_text14.
                                    if(String.valueOf(statisticsContentBean.getContent().getAll_profit()).contains("-")){
                                        tv_text12.setText("-¥"+StringUtils.formatTwoPlaceStr(Double.valueOf(Double.parseDouble(String.valueOf(statisticsContentBean.getContent().getAll_profit()).replaceAll("-", ""))))+"");
                                    }else{
                                        tv_text12.setText("¥"+StringUtils.formatTwoPlaceStr(Double.valueOf(statisticsContentBean.getContent().getAll_profit()))+"");
                                    }

                                    if(String.valueOf(statisticsContentBean.getContent().getBack_amount()).contains("-")){
                                        tv_text13.setText("-¥"+StringUtils.formatTwoPlaceStr(Double.valueOf(Double.parseDouble(String.valueOf(statisticsContentBean.getContent().getBack_amount()).replaceAll("-", ""))))+"");
                                    }else{
                                        tv_text13.setText("¥"+StringUtils.formatTwoPlaceStr(Double.valueOf(statisticsContentBean.getContent().getBack_amount()))+"");
                                    }

                                    if(String.valueOf(statisticsContentBean.getContent().getService_profit()).contains("-")){
                                        tv_text14.setText("-¥"+StringUtils.formatTwoPlaceStr(Double.valueOf(Double.parseDouble(String.valueOf(statisticsContentBean.getContent().getService_profit()).replaceAll("-", ""))))+"");
                                    }else{
                                        tv_text14.setText("¥"+StringUtils.formatTwoPlaceStr(Double.valueOf(statisticsContentBean.getContent().getService_profit()))+"");
                                    }

                                    // Stops the spinner only after every label is written; the
                                    // null check covers the view being unbound.
                                    if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing())
                                        swipeRefreshLayout.setRefreshing(false);
                                }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // On a failed request the labels keep their previous values and a
                            // retry message is shown.
                            CustomToast.INSTANCE.showToast(SalesReportAct.this, "获取销售数据失败!请重试");
                            if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing())
                                swipeRefreshLayout.setRefreshing(false);
                        }
                    }, this, getString(R.string.web_loading), true));
        } else {
            if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing())
                swipeRefreshLayout.setRefreshing(false);
        }

    }


    @Override
    protected void initListener() {
        // A pull gesture calls onRefresh, which repeats the request with the current period and
        // time.
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    @OnClick({R.id.iv_backBtn, R.id.tv_selTime,R.id.tv_textBtn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_backBtn:
                // Closes this screen through AppManager by class rather than by calling finish
                // directly.
                AppManager.getInstance().finishActivity(SalesReportAct.class);
                break;
            case R.id.tv_selTime:
                // The dialog opens with the currently shown time text; the listener runs only when
                // the user confirms with OK.
                DialogUtils.getInstance().showStatisticsTimeChoiceDialog(this, tv_selTime.getText().toString(), true, new StatisticsTimeChoiceDialog.StatisticsTimeChoiceListener() {
                    @Override
                    public void onOKBtnClick(String selTime) {
                        tv_selTime.setText(selTime);
                        // The picked text is sent unchanged as the "time" parameter.
                        time = selTime;
                        // The period is chosen by text length alone: up to 4 characters (a year
                        // alone) gives "year", 5 to 7 characters (such as year-month, 7
                        // characters) gives "month", and anything longer (year-month-day, 10
                        // characters) gives "day".
                        if(selTime.length()<=4){  //选择年---年
                            period = "year";
                        }else if(selTime.length()> 4 && selTime.length() <= 7){  //选择月---月
                            period = "month";
                        }else{
                            period = "day";
                        }

                        // Refetches immediately, so the labels follow the new selection.
                        getContensDatas();
                    }

                });



                break;

            case R.id.tv_textBtn:
                // This local bundle hides the field of the same name and only carries the title
                // "商品" to UserStatisticsAct.
                Bundle bundle = new Bundle();
                bundle.putString("title","商品");
                AppManager.getInstance().jumpActivity(this, UserStatisticsAct.class, bundle);
                break;
        }
    }

    @Override
    public void onRefresh() {
            // Refresh adds no state of its own; it reuses whatever period and time the last dialog
            // pick set.
            getContensDatas();
    }
}
