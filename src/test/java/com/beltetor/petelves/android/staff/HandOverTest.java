/*
 * Checks handing over a shift from the main screen's 交班 entry: the report sums the shift's paid
 * orders written straight into the store, the clerk types how much money stays behind, and
 * confirming closes a work_report row and signs out. One test follows the kept money into the next
 * shift; the other covers two refusals, keeping more than the drawer holds and new takings that
 * arrive while the page is open.
 */
package com.beltetor.petelves.android.staff;

import static org.junit.Assert.assertEquals;


import com.beltetor.petelves.android.AppTest;
import com.beltetor.petelves.android.MainActivity;
import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.db.PreferencesUtils;
import com.beltetor.petelves.android.ui.activity.HandOverDutyAct;
import com.beltetor.petelves.android.ui.activity.LoginInAct;
import com.beltetor.petelves.server.Store;

import org.junit.Test;

import java.util.Arrays;
import java.util.Map;

/** Handing over a shift from the drawer (HandOverDutyAct): the shift's takings, what is handed in, sign-out. */
public class HandOverTest extends AppTest {

    /** A paid order as the cashier leaves it (real = paid, balance_use = taken from the member's balance). */
    private Map<String, Object> sale(String payType, double real, double balance) {
        // No member is set, and both times are Store.now(), which places the order inside the
        // current shift.
        return server.store.insert("order", Store.row("shop_id", shopId(), "order_type", "business",
                "status", 1, "pay_type", payType, "real", String.format("%.2f", real), "balance_use", balance,
                "create_time", Store.now(), "pay_time", Store.now()));
    }

    private static HandOverDutyAct handOver(MainActivity main) throws Exception {
        clickText(main, "交班");
        HandOverDutyAct duty = next(main, HandOverDutyAct.class);
        // tv_price3 stays empty until the report has loaded, so its first text marks the screen as
        // ready.
        waitFor("the shift's report", () -> text(duty, R.id.tv_price3).length() > 0);
        return duty;
    }

    @Test
    public void handOverTheShiftsCashAndSignOut() throws Exception {
        MainActivity main = signInNewShop();
        sale("现金", 120, 0);
        sale("钱包余额+现金", 80, 50);
        sale("微信", 66, 0);
        server.store.insert("order", Store.row("shop_id", shopId(), "order_type", "business", "status", 0,
                "pay_type", "", "real", "0.00", "create_time", Store.now())); // 挂单未付，不算

        HandOverDutyAct duty = handOver(main);
        // Three paid orders count and the unpaid one does not; the cash line is 120 + (80 - 50
        // from balance) = 150, with the 66 paid by 微信 left out.
        assertEquals(Arrays.asList("爱宠小店", "3", "¥0.00", "¥0.00", "¥150.00"), Arrays.asList(text(duty, R.id.tv_price4),
                text(duty, R.id.tv_price3), text(duty, R.id.tv_price1), text(duty, R.id.tv_price2), text(duty, R.id.tv_price6)));
        type(duty, R.id.et_money, "50");
        // Keeping 50 lowers the amount handed in to 150 - 50 = 100.
        assertEquals("¥100.00", text(duty, R.id.tv_price6));
        click(duty, R.id.tv_act_btn);
        clickDialog("确定");
        LoginInAct login = waitNext(duty, LoginInAct.class);
        // Sign-out shows both as the login screen opening and as the stored U_KEY being empty.
        assertEquals("", PreferencesUtils.getU_KEY());
        Map<String, Object> report = server.store.table("work_report").get(0);
        // The closed report records the 50 kept, the 100 handed in and the 3 orders.
        assertEquals(Arrays.asList(true, 50.0, 100.0, 3), Arrays.asList(report.get("closed"), report.get("after_money"),
                report.get("payment_money"), report.get("order_count")));

        // 下一班：只算交班之后的收款，上一班留下的 50 元带过来
        sale("现金", 30, 0);
        submitSignIn(login, PHONE, PASSWORD);
        HandOverDutyAct next = handOver(waitNext(login, MainActivity.class));
        // The new shift counts only the 30 taken since, and shows the 50 kept as tv_price2.
        assertEquals(Arrays.asList("1", "¥50.00", "¥30.00"),
                Arrays.asList(text(next, R.id.tv_price3), text(next, R.id.tv_price2), text(next, R.id.tv_price6)));
    }

    @Test
    public void refusesKeepingMoreThanTheDrawerHoldsAndStaleTakings() throws Exception {
        MainActivity main = signInNewShop();
        sale("现金", 40, 0);
        HandOverDutyAct duty = handOver(main);
        type(duty, R.id.et_money, "60");
        // Keeping 60 out of a 40 drawer shows ¥-20.00, and confirming it is refused.
        assertEquals("¥-20.00", text(duty, R.id.tv_price6));
        click(duty, R.id.tv_act_btn);
        clickDialog("确定");
        waitFor("refusal", () -> "留存金额不能大于押金与现金收款之和".equals(toast()));

        sale("现金", 10, 0); // 页面打开后又收了钱
        type(duty, R.id.et_money, "0");
        click(duty, R.id.tv_act_btn);
        clickDialog("确定");
        waitFor("refusal", () -> "交班期间有新的收款，请重新进入交班页面".equals(toast()));
        // After both refusals the work_report row stays open and the page stays up.
        assertEquals(false, server.store.table("work_report").get(0).get("closed"));
        assertEquals(false, duty.isFinishing());
    }
}
