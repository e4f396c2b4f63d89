/*
 * Drives the QuickPaymentAct lists behind three report tiles: member recharges, count cards sold,
 * and quick payments with a customer filter. Recharges and orders are stored directly, one more
 * quick payment is taken through QuickCashAct, and each list is checked by its count and total
 * lines.
 */
package com.beltetor.petelves.android.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.ui.activity.QuickCashAct;
import com.beltetor.petelves.android.ui.activity.QuickPaymentAct;

import org.junit.Test;

import java.util.Arrays;
import java.util.Map;

/** Member recharges, count cards sold and quick payments (QuickPaymentAct), by period and customer. */
public class RechargeReportTest extends ReportsAppTest {

    private QuickPaymentAct open(int tile) {
        openReport(tile);
        return next(main, QuickPaymentAct.class);
    }

    /**
     * Polls until both total lines match at once, because the figures change only after the list
     * reloads and a single read could still see the old ones.
     */
    private static void waitTotal(QuickPaymentAct list, String count, String total) throws Exception {
        waitFor(count + " " + total, () -> Arrays.asList(count, total).equals(Arrays.asList(
                text(list, R.id.tv_totalQuantity), text(list, R.id.tv_totalPrice))));
    }

    @Test
    public void rechargesAndCardsSoldInThePeriodThenQuickPaymentsByCustomer() throws Exception {
        openShop();
        Map<String, Object> ming = member("小明", "13600136000", 550);
        Map<String, Object> now = recharge(NOW, ming, "余额充值", 500, 50);
        recharge(LONG_AGO, ming, "余额充值", 100, 0);
        recharge(NOW, ming, "次卡：洗澡10次", 300, 0);
        sale(NOW, ming, "微信", 88).put("type", "快捷收银");
        sale(NOW, null, "现金", 66); // 收银台的订单不是快捷收款

        openFromHome(main, "快捷收银"); // 散客 20 元现金，经收银台收款
        QuickCashAct cash = next(main, QuickCashAct.class);
        click(cash, R.id.two_btn);
        click(cash, R.id.zero_btn);
        click(cash, R.id.b_receivablesBtn);
        clickText(dialogWith("确认收款"), "现金");
        clickDialog("确认收款");
        waitFor("paid", () -> "支付成功!".equals(toast()));

        QuickPaymentAct charges = open(R.id.cz_tab1);
        assertEquals("会员充值", text(charges, R.id.tv_act_title));
        // Only the NOW balance recharge of 500 counts here: the count card is on its own tile and
        // the LONG_AGO recharge lies outside the default period.
        waitTotal(charges, "合计：1 笔", "500.00");
        assertEquals(true, texts(charges).containsAll(Arrays.asList("小明", "13600136000", "充值：¥500.00",
                "单号：" + now.get("order_no"), "现金")));
        click(charges, R.id.tv_selTime);
        clickDialog("按年");
        // LONG_AGO falls in 2023, so picking that year leaves just its 100.00 recharge.
        turn(dialogWith("按年"), 2023);
        clickDialog("确定");
        waitTotal(charges, "合计：1 笔", "100.00");

        waitTotal(open(R.id.cz_tab2), "合计：1 笔", "300.00");

        QuickPaymentAct quick = open(R.id.xs_tab1);
        // The 88 from ming's order tagged 快捷收银 plus the 20 taken at the cashier give 2 orders and
        // 108.00.
        waitTotal(quick, "合计：2 单", "108.00");
        click(quick, R.id.tv_dataType);
        clickText(dialogWith("散客"), "散客");
        assertEquals("散客", text(quick, R.id.tv_dataType));
        // The 散客 filter keeps only the 20.00 cash payment, and the 会员 filter only the 88.00 one.
        waitTotal(quick, "合计：1 单", "20.00");
        assertFalse(texts(quick).contains("小明"));
        click(quick, R.id.tv_dataType);
        clickText(dialogWith("会员"), "会员");
        waitTotal(quick, "合计：1 单", "88.00");
    }
}
