/*
 * Checks the fifteen figures of the sales report for the current month, for 2023 and for a year
 * without sales. Sales, a refund and two recharges are stored directly, then figures() reads the
 * count line and fourteen figure views into one list that is compared as a whole after each change
 * of period.
 */
package com.beltetor.petelves.android.reports;

import static org.junit.Assert.assertEquals;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.ui.activity.SalesReportAct;
import com.beltetor.petelves.server.Store;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** The sales report (SalesReportAct) of a month, a year, and a period without sales. */
public class SalesReportTest extends ReportsAppTest {

    /**
     * View ids in the order of the labels listed above the month's check, which does not follow
     * the numbering in the ids' names.
     */
    private static final int[] FIGURES = {R.id.tv_text1, R.id.tv_text2, R.id.tv_text3, R.id.tv_text4, R.id.tv_text5,
            R.id.tv_text6, R.id.tv_text7, R.id.tv_text14, R.id.tv_text12, R.id.tv_text13, R.id.tv_text8, R.id.tv_text10,
            R.id.tv_text11, R.id.tv_text9};

    private static List<String> figures(SalesReportAct report) {
        String[] out = new String[FIGURES.length + 1];
        out[0] = text(report, R.id.tv_totalQuantity);
        for (int i = 0; i < FIGURES.length; i++) out[i + 1] = text(report, FIGURES[i]);
        return Arrays.asList(out);
    }

    /**
     * Opens the period picker, switches it to 按年, turns the wheel to the year and confirms, then
     * checks the period label before the caller waits for the new figures.
     */
    private static void pickYear(SalesReportAct report, int year) throws Exception {
        click(report, R.id.tv_selTime);
        clickDialog("按年");
        turn(dialogWith("按年"), year);
        clickDialog("确定");
        assertEquals(String.valueOf(year), text(report, R.id.tv_selTime));
    }

    @Test
    public void theMonthsSalesCostsProfitsAndRechargesThenOtherPeriods() throws Exception {
        openShop();
        Map<String, Object> food = goods("狗粮A", "狗粮", 100, 60);
        Map<String, Object> bath = goods("洗澡", "洗护", 50, 10);
        Map<String, Object> ming = member("小明", "13600136000", 0);
        Map<String, Object> zhang = clerk("张三", "13900139000");
        // This order was paid 140 for lines worth 150; the expected profits match spreading the
        // 140 over its lines by list value: food 93.33 - 60 = 33.33, bath 46.67 - 10 = 36.67, and
        // with the second order's 200 - 120 = 80 the goods profit is 113.33.
        Map<String, Object> first = sale(NOW, ming, "现金", 140, line(food, 1, owner, 0), line(bath, 1, zhang, 5));
        sale(NOW, null, "微信", 200, line(food, 2, zhang, 10));
        sale(LONG_AGO, null, "现金", 100, line(food, 1, owner, 0));
        server.store.insert("refund", Store.row("shop_id", shop, "order_id", first.get("id"), "refund_money", 20.0, "create_time", NOW));
        recharge(NOW, ming, "余额充值", 500, 50);
        recharge(NOW, ming, "次卡：洗澡10次", 300, 0);

        openReport(R.id.xs_tab3);
        SalesReportAct report = next(main, SalesReportAct.class);
        // This month: 140 + 200 = 340 paid against 350 of list value, costs 3 × 60 + 10 = 190,
        // profit 150 less the 20 refund = 130, recharges 500 + 300 = 800 with 50 given.
        assertEquals(MONTH, text(report, R.id.tv_selTime));
        // 实收 商品价值 总成本 成本利润 服务成本 商品成本 商品利润 服务利润 总利润 退款 充值 会员充值 赠送 次卡
        waitFor("the month's figures", () -> figures(report).equals(Arrays.asList("合计：2 笔", "¥340.00", "¥350.00",
                "¥190.00", "¥160.00", "¥10.00", "¥180.00", "¥113.33", "¥36.67", "¥130.00", "¥20.00", "¥800.00",
                "¥500.00", "¥50.00", "¥300.00")));

        pickYear(report, 2023);
        waitFor("2023's figures", () -> figures(report).equals(Arrays.asList("合计：1 笔", "¥100.00", "¥100.00",
                "¥60.00", "¥40.00", "¥0.00", "¥60.00", "¥40.00", "¥0.00", "¥40.00", "¥0.00", "¥0.00",
                "¥0.00", "¥0.00", "¥0.00")));

        pickYear(report, 2022);
        waitFor("an empty year", () -> figures(report).subList(0, 2).equals(Arrays.asList("合计：0 笔", "¥0.00")));
        // The empty year must show ¥0.00 in every figure after the count, checked by reducing them
        // to a single distinct value.
        assertEquals(Arrays.asList("¥0.00"), Arrays.asList(figures(report).stream().skip(1).distinct().toArray()));
    }
}
