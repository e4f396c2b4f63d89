/*
 * Drives the cashier from goods picked on the cashier tab, through the order editor, to the
 * payment screen, all against the test server's store. It then checks both what the screens show
 * and the rows the store holds afterwards. Each test seeds goods, members, levels and coupons
 * straight into server.store before the UI opens, then reads the same row maps back, so the
 * assertions see what the app wrote. couponFor seeds a coupon that a member holds. chooseMember
 * attaches a member through the member list screen once the editor has loaded its lines.
 */
package com.beltetor.petelves.android.cashier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.beltetor.petelves.android.MainActivity;
import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.ui.activity.ConfirmPaymentAct;
import com.beltetor.petelves.android.ui.activity.MembershipListAct;
import com.beltetor.petelves.android.ui.activity.OrderEditorAct;
import com.beltetor.petelves.android.ui.activity.PaymentSuccessAct;
import com.beltetor.petelves.android.ui.activity.SweepCodeAct;
import com.beltetor.petelves.android.ui.fatherfragment.CashierFrag;
import com.beltetor.petelves.server.Store;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Map;

public class PayTest extends CashierTest {

    /**
     * A member's order: the level's rates and a coupon lower the total, a clerk is picked for the
     * order and a line, and the member's balance pays it once it is enough.
     */
    @Test
    public void memberOrderWithCouponAndClerkPaidFromBalance() throws Exception {
        MainActivity main = signInNewShop();
        // The last two arguments are price and stock, as the third test's stock checks show; 洗澡
        // starts with none yet is still sold on the order.
        goods("狗粮", "6901", "狗粮", 50, 10);
        goods("洗澡", "S01", "洗护", 30, 0);
        Map<String, Object> m = member("张三", "13900000001");
        // The level's two rates give the member prices the editor applies: 50 becomes 40 and 30
        // becomes 27.
        m.put("level_id", level("金卡", 0.8, 0.9).get("id"));
        m.put("balance_money", 50.0);
        // A count card held by the member; it is only seen in the member's card dialog and not
        // used on this order.
        held(m, card("洗澡卡", 10, "200", "2099-12-31"), 5);
        // held is the member_coupon row, whose is_used flag the payment must set.
        Map<String, Object> held = couponFor(m);
        // A second clerk account, 小王, which pick(1) then chooses in both clerk lists.
        server.store.insert("account", Store.row("shop_id", shopId(), "phone", "13700000001", "pwd", "654321",
                "employee_name", "小王", "role_id", null, "status", 1));

        CashierFrag cashier = tab(main, 2, CashierFrag.class);
        // 狗粮 twice gives that line a quantity of two.
        pickGoods(main, cashier, "狗粮", "狗粮", "洗澡");
        click(cashier, R.id.tv_settlementBtn);
        OrderEditorAct editor = waitNext(main, OrderEditorAct.class);
        waitText(editor, "狗粮");
        chooseMember(editor, "张三");
        assertEquals("-¥23.00", text(editor, R.id.tv_price1)); // (50-40)×2 + (30-27)
        // 130 at list price less the 23 from the level: 100 + 30 − 23 = 107.
        assertEquals("¥107.00", text(editor, R.id.tv_allPrice));

        click(editor, R.id.tv_Btn1); // 会员的次卡
        assertTrue(dialogTexts().toString(), dialogTexts().contains("洗澡卡"));
        // Cancelled, so no count card is used and the total stays at 107.
        clickDialog("取消");
        click(editor, R.id.tv_Btn2);
        // The first coupon row is picked and confirmed; 107 passes the 100 threshold, so 20 comes
        // off.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ll_subBtn));
        clickDialog("确定");
        assertEquals("满100减20", text(editor, R.id.tv_Btn2));
        assertEquals("-¥20.00", text(editor, R.id.tv_couponPrice));
        assertEquals("¥87.00", text(editor, R.id.tv_allPrice));
        click(editor, R.id.tv_operationBtn);
        // The clerk for the whole order is chosen first; then only the 洗澡 line gets its own clerk,
        // which the per-line check at the end tells apart.
        pick(1);
        assertEquals("小王", text(editor, R.id.tv_operationBtn));
        RecyclerView lines = editor.findViewById(R.id.recyclerView);
        click(rowWith(lines, "洗澡").findViewById(R.id.tv_itemBtn1));
        pick(1);

        click(editor, R.id.tv_buyBtn);
        clickDialog("确定");
        ConfirmPaymentAct pay = waitNext(editor, ConfirmPaymentAct.class);
        assertEquals("87.00", text(pay, R.id.et_inputPrice));
        assertEquals("87.00", text(pay, R.id.et_editPrice)); // 钱包余额抵扣全部
        click(pay, R.id.tv_submissionBtn);
        clickDialog("确定");
        // A balance of 50 can't cover 87, so the payment is refused and the order row stays
        // unpaid.
        waitFor("refused", () -> "会员余额不足".equals(toast()));
        // order is the live row map, so the later checks see what the successful payment writes
        // into it.
        Map<String, Object> order = server.store.table("order").get(0);
        assertEquals(0, order.get("status"));

        // Part from the wallet beside WeChat: the deduction entered is scaled by the discount
        // once, however often the sum is worked out again.
        RecyclerView methods = pay.findViewById(R.id.recyclerView);
        click(rowWith(methods, "微信").findViewById(R.id.rb_playBtn));
        click(pay, R.id.et_editPrice);
        // 50 of the balance is entered as the deduction, and WeChat pays the rest.
        dialogInput("50");
        type(pay, R.id.et_uAddress, "80");
        // With a discount of 80, the entered 50 shows as 40.00: 50 × 0.8.
        assertEquals("40.00", text(pay, R.id.et_editPrice));
        click(pay, R.id.rb_Btn3);
        // Switching the rounding reworks the sum but leaves 40.00 as it was, not 40 × 0.8 = 32.
        assertEquals("40.00", text(pay, R.id.et_editPrice));
        assertEquals("¥29.00", text(pay, R.id.tv_getPrice)); // 87×0.8 抹角分 69.00 - 40.00
        click(pay, R.id.rb_Btn1);
        type(pay, R.id.et_uAddress, "");
        // With the discount cleared and no rounding, the deduction returns to the 50 entered.
        assertEquals("50.00", text(pay, R.id.et_editPrice));
        click(rowWith(methods, "微信").findViewById(R.id.rb_playBtn));
        // Leaving WeChat puts the wallet back on the whole 87.00.
        assertEquals("87.00", text(pay, R.id.et_editPrice));

        m.put("balance_money", 500.0); // 会员在别处充了值
        click(pay, R.id.tv_submissionBtn);
        clickDialog("确定");
        waitNext(pay, PaymentSuccessAct.class);
        assertEquals(1, order.get("status"));
        assertEquals("87.00", order.get("real"));
        assertEquals("钱包余额", order.get("pay_type"));
        assertEquals("小王", order.get("employee_name"));
        // 23 and 20 are the level and coupon savings worked out in the editor.
        assertEquals(23.0, order.get("member_discount"));
        assertEquals(20.0, order.get("coupon_discount"));
        // 500 − 87.
        assertEquals(413.0, m.get("balance_money"));
        assertEquals(true, held.get("is_used"));
        // One balance record ties the 87.00 taken to the order by its order number.
        Map<String, Object> record = server.store.table("balance_record").get(0);
        assertEquals("87.00", record.get("money"));
        assertEquals(order.get("order_no"), record.get("order_no"));
        // Only the 洗澡 line carries the clerk picked for it; every other line carries 爱宠小店.
        for (Map<String, Object> line : lines(order.get("id"))) {
            assertEquals("洗澡".equals(line.get("goods_name")) ? "小王" : "爱宠小店", line.get("employee_name"));
        }
    }

    /** A coupon chosen for one member goes when the order is switched to a member without coupons. */
    @Test
    public void switchingToAMemberWithoutCouponsDropsTheCoupon() throws Exception {
        MainActivity main = signInNewShop();
        goods("狗粮", "6901", "狗粮", 50, 10);
        Map<String, Object> a = member("张三", "13900000001");
        member("李四", "13900000002");
        // Only 张三 holds the coupon.
        couponFor(a);
        CashierFrag cashier = tab(main, 2, CashierFrag.class);
        pickGoods(main, cashier, "狗粮", "狗粮");
        click(cashier, R.id.tv_settlementBtn);
        OrderEditorAct editor = waitNext(main, OrderEditorAct.class);
        waitText(editor, "狗粮");
        chooseMember(editor, "张三");
        click(editor, R.id.tv_Btn2);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ll_subBtn));
        clickDialog("确定");
        // 100 − 20 with the coupon in place.
        assertEquals("¥80.00", text(editor, R.id.tv_allPrice));

        // 李四 instead, who holds no coupon
        click(editor, R.id.iv_vipDel);
        // Confirming removes 张三 from the order.
        clickDialog("确定");
        chooseMember(editor, "李四");
        settle();
        // No coupon applies to 李四, so the full 100 stands and the payment screen starts from it.
        assertEquals("-¥0.00", text(editor, R.id.tv_couponPrice));
        assertEquals("¥100.00", text(editor, R.id.tv_allPrice));
        click(editor, R.id.tv_buyBtn);
        clickDialog("确定");
        ConfirmPaymentAct pay = waitNext(editor, ConfirmPaymentAct.class);
        assertEquals("100.00", text(pay, R.id.et_inputPrice));
    }

    /**
     * A walk-in order with a changed line price: the payment screen's discount and rounding give
     * the sum taken; a scanned payment code is never paid, cash then is.
     */
    @Test
    public void discountRoundingAndAScannedCodeLeftUnpaid() throws Exception {
        MainActivity main = signInNewShop();
        // food is the live goods row, so its stock can be checked after the failed payment and
        // again after the successful one.
        Map<String, Object> food = goods("狗粮", "6901", "狗粮", 50, 5);
        CashierFrag cashier = tab(main, 2, CashierFrag.class);
        pickGoods(main, cashier, "狗粮", "狗粮");
        click(cashier, R.id.tv_settlementBtn);
        OrderEditorAct editor = waitNext(main, OrderEditorAct.class);
        waitText(editor, "狗粮");
        // The line holding two 狗粮 at 50 is set to 88 in all, a manual saving of 100 − 88 = 12.
        click(rowWith(editor.findViewById(R.id.recyclerView), "狗粮").findViewById(R.id.tv_editPrice));
        dialogInput("88");
        assertEquals("-¥12.00", text(editor, R.id.tv_price2));
        assertEquals("¥88.00", text(editor, R.id.tv_allPrice));
        click(editor, R.id.tv_buyBtn);
        clickDialog("确定");
        ConfirmPaymentAct pay = waitNext(editor, ConfirmPaymentAct.class);

        type(pay, R.id.et_uAddress, "70");
        assertEquals("61.60", text(pay, R.id.et_inputPrice)); // 88×0.7, no cent lost
        type(pay, R.id.et_uAddress, "85");
        // 88 × 0.85 = 74.80.
        assertEquals("74.80", text(pay, R.id.et_inputPrice));
        // 74.80 loses its yuan units, jiao and fen, giving 70.00.
        click(pay, R.id.rb_Btn2);
        assertEquals("70.00", text(pay, R.id.et_inputPrice)); // 抹圆角分
        // This rounding drops only the 0.80, giving 74.00, the sum recorded below.
        click(pay, R.id.rb_Btn3);
        assertEquals("74.00", text(pay, R.id.et_inputPrice)); // 抹角分
        assertEquals("¥74.00", text(pay, R.id.tv_getPrice));

        RecyclerView methods = pay.findViewById(R.id.recyclerView);
        click(rowWith(methods, "扫码支付").findViewById(R.id.rb_playBtn));
        click(pay, R.id.tv_submissionBtn);
        clickDialog("确定");
        // The scan screen is started for a result; receiveResult answers that request with
        // RESULT_OK and the scanned code under codedContent.
        Intent scan = shadowOf(pay).getNextStartedActivityForResult().intent;
        assertEquals(SweepCodeAct.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        shadowOf(pay).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("codedContent", "134567890123456789"));
        waitFor("unpaid", () -> "扫码支付未到账，订单未支付".equals(toast()));
        // The code is sent but never reported as paid, so the order stays at status 0 and no stock
        // leaves.
        Map<String, Object> order = server.store.table("order").get(0);
        assertEquals(0, order.get("status"));
        assertEquals(5.0, food.get("stock"));

        click(rowWith(methods, "现金").findViewById(R.id.rb_playBtn));
        click(pay, R.id.tv_submissionBtn);
        clickDialog("确定");
        waitNext(pay, PaymentSuccessAct.class);
        assertEquals("74.00", order.get("real"));
        // 85 is the discount typed, reduce_odd records the 抹角分 choice as 2, 0.8 is 74.80 − 74.00,
        // and 12 is the line's manual saving.
        assertEquals(85, order.get("order_discount"));
        assertEquals(2, order.get("reduce_odd"));
        assertEquals(0.8, order.get("reduce_price"));
        assertEquals(12.0, order.get("manual_discount"));
        // 5 − 2 once the cash payment goes through.
        assertEquals(3.0, food.get("stock"));
        // The line's amount keeps the manual 88, not the discounted 74.
        assertTrue(lines(order.get("id")).get(0).get("amount").equals(88.0));
    }

    /** A 满100减20 coupon that the member holds. */
    private Map<String, Object> couponFor(Map<String, Object> member) {
        // A coupon that takes 20 off an order of at least 100; its expiry lies far ahead, so it
        // stays valid.
        Map<String, Object> coupon = server.store.insert("coupon", Store.row("shop_id", shopId(), "name", "满100减20",
                "method", "满减券", "bind_type", 2, "usage_range", 0, "discount", "", "full", "100", "reduce", "20",
                "now_reduce_money", "", "expiration_time", "2099-12-31", "goods_list", new ArrayList<>(),
                "category_list", new ArrayList<>()));
        // The member_coupon link row is returned so a test can read is_used after payment.
        return server.store.insert("member_coupon", Store.row("shop_id", shopId(),
                "member_id", member.get("id"), "coupon_id", coupon.get("id")));
    }

    /** 会员 on the order editor: the member with this name picked from the member list. */
    private static void chooseMember(OrderEditorAct editor, String name) throws Exception {
        // rb_Btn1 opens the member list for a result.
        click(editor, R.id.rb_Btn1);
        MembershipListAct list = nextForResult(editor, MembershipListAct.class);
        RecyclerView members = list.findViewById(R.id.recyclerView);
        // The list fills in the background, so a row is clicked only once its adapter is set.
        waitFor("members", () -> members.getAdapter() != null);
        click(rowWith(members, name));
        // The chosen member goes back to the editor as the list's result.
        returnResult(editor, list);
        // The editor is resumed by hand, as on return from the list, before its name is awaited.
        new Instrumentation().callActivityOnResume(editor);
        waitText(editor, name);
    }
}
