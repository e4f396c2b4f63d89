/*
 * Exercises the quick-cash keypad screen opened from the home page. Keys build an expression whose
 * value is the sum due, a remark comes back from a separate screen, and the receive button records
 * a paid order in the server store. The second test shows that an empty sum is refused, and that a
 * scanned payment code leaves the sum on screen and writes no order.
 */
package com.beltetor.petelves.android.cashier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;

import com.beltetor.petelves.android.MainActivity;
import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.ui.activity.InputRemarksAct;
import com.beltetor.petelves.android.ui.activity.PaymentSuccessAct;
import com.beltetor.petelves.android.ui.activity.QuickCashAct;

import org.junit.Test;

import java.util.Map;

public class QuickCashTest extends CashierTest {

    /** The keypad works out 12+3.5*2, a remark is added, the cash payment is recorded as an order. */
    @Test
    public void quickCashByTheKeypad() throws Exception {
        MainActivity main = signInNewShop();
        openFromHome(main, "快捷收银");
        QuickCashAct cash = next(main, QuickCashAct.class);
        // The second point is ignored, and so is the one after 5, since the number already has a
        // point, giving 3.52.
        for (int key : new int[]{R.id.three_btn, R.id.point_btn, R.id.point_btn, R.id.five_btn, R.id.point_btn, R.id.two_btn}) {
            click(cash, key);
        }
        assertEquals("3.52", text(cash, R.id.show_result_tv)); // one point to a number
        click(cash, R.id.c_btn);
        for (int key : new int[]{R.id.one_btn, R.id.two_btn, R.id.add_btn, R.id.three_btn, R.id.point_btn,
                R.id.five_btn, R.id.add_btn, R.id.two_btn}) {
            click(cash, key);
        }
        // The keys give 12+3.5+2, so the sum shown below is 17.50.
        assertEquals("12+3.5+2", text(cash, R.id.show_result_tv));
        assertEquals(60, shadowOf((Vibrator) cash.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds()); // 按键振动
        assertEquals("17.50", text(cash, R.id.show_input_tv));
        // Deleting the last 2 leaves 12+3.5+, which is worked out as 15.50.
        click(cash, R.id.del_btn);
        assertEquals("15.50", text(cash, R.id.show_input_tv));

        click(cash, R.id.tv_remarks);
        // The remark screen opens for a result, and its text is handed back to the cash screen.
        InputRemarksAct remarks = nextForResult(cash, InputRemarksAct.class);
        assertEquals("输入备注", text(remarks, R.id.tv_act_title));
        type(remarks, R.id.et_setcontent, "洗澡加剪指甲");
        click(remarks, R.id.tv_act_btn);
        returnResult(cash, remarks);
        assertEquals("洗澡加剪指甲", text(cash, R.id.tv_remarks));

        click(cash, R.id.b_receivablesBtn);
        // The receive dialog names the sum. 银行卡 is chosen as the method, then the payment is
        // confirmed.
        assertTrue(dialogTexts().contains("应收金额 ¥15.50"));
        click(shownText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "银行卡"));
        clickDialog("确认收款");
        waitFor("paid", () -> "支付成功!".equals(toast()));
        next(cash, PaymentSuccessAct.class);
        // After a sale the keypad resets to 0.00.
        assertEquals("0.00", text(cash, R.id.show_input_tv));
        Map<String, Object> order = server.store.table("order").get(0);
        // The stored order carries the sum, the chosen method, the remark and paid status 1.
        assertEquals(15.5, order.get("price"));
        assertEquals("银行卡", order.get("pay_type"));
        assertEquals("洗澡加剪指甲", order.get("remark"));
        assertEquals(1, order.get("status"));
    }

    /** A customer's scanned payment code would need a payment service: nothing is taken, the sum stays. */
    @Test
    public void scannedCodeIsNeverPaid() throws Exception {
        MainActivity main = signInNewShop();
        openFromHome(main, "快捷收银");
        QuickCashAct cash = next(main, QuickCashAct.class);
        // With nothing entered, the receive button only shows a prompt.
        click(cash, R.id.b_receivablesBtn);
        assertEquals("请输入收款金额", toast());
        click(cash, R.id.nine_btn);
        click(cash, R.id.ib_scanBtn);
        Intent scan = shadowOf(cash).getNextStartedActivityForResult().intent;
        // A code scanned for the 9 is handed back. It is refused, the 9.00 stays on screen and no
        // order row is written.
        shadowOf(cash).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("codedContent", "134567890123456789"));
        waitFor("refused", () -> "扫码支付未到账，订单未支付".equals(toast()));
        assertEquals("9.00", text(cash, R.id.show_input_tv));
        assertTrue(server.store.table("order").isEmpty());
    }
}
