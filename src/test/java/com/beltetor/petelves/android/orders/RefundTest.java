/*
 * Checks order details and returns through the order screens, using inherited helpers that make
 * goods, members and orders. The first test covers a member's counter order: its details, the
 * return picker, and the refund form with its reason list and its choice to refund to the balance.
 * The second covers two e-shop orders, one shipped and then refunded through dialogs on the
 * details screen, and one marked as picked up. Once the screens finish, both tests read the
 * server's maps to see status, stock, balance and refund rows change.
 */
package com.beltetor.petelves.android.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;

import com.beltetor.petelves.android.MainActivity;
import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.cashier.CashierTest;
import com.beltetor.petelves.android.ui.activity.OrderDetailsAct;
import com.beltetor.petelves.android.ui.activity.ReturnGoodsAct;
import com.beltetor.petelves.android.ui.activity.ReturnRefundAct;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class RefundTest extends CashierTest {

    /**
     * A member's paid order: its details, then one of two bags of food returned with its money
     * put back on the balance; a refund above what was paid is refused.
     */
    @Test
    public void partReturnToTheMembersBalance() throws Exception {
        MainActivity main = signInNewShop();
        Map<String, Object> food = goods("狗粮", "6901", "狗粮", 50, 10);
        Map<String, Object> bath = goods("洗澡", "S01", "洗护", 30, 0);
        Map<String, Object> m = member("张三", "13900000001");
        // The member starts with 500 on the balance, which pays for the order below.
        m.put("balance_money", 500.0);
        // Two bags at 50 and one bath at 30 make the 130.00 total that the details show.
        Map<String, Object> order = order(m, "2", food, 2, bath, 1);
        OrderDetailsAct details = openOrder(main, 0, 0);
        assertEquals("商品类-已完成", text(details, R.id.tv_type));
        assertTrue(texts(details).toString(), texts(details).containsAll(Arrays.asList("狗粮", "x 2", "洗澡",
                "130.00", "张三  (13900000001)", "钱包余额", "爱宠小店", "退货退款", "打印小票")));

        click(details.findViewById(R.id.tv_print_returnsBtn2));
        clickDialog("确定");
        ReturnRefundAct pick = next(details, ReturnRefundAct.class);
        RecyclerView goods = pick.findViewById(R.id.recyclerView);
        // Selecting the food row takes both bought bags, so adding one more is refused and
        // removing one leaves 1 at 50.00.
        click(rowWith(goods, "狗粮").findViewById(R.id.ll_subBtn));
        click(rowWith(goods, "狗粮").findViewById(R.id.iv_addBtn));
        assertEquals("退货商品个数不可以大于已购买商品个数", toast());
        click(rowWith(goods, "狗粮").findViewById(R.id.iv_reduceBtn));
        assertEquals("1", text(pick, R.id.tv_selNum));
        assertEquals("50.00", text(pick, R.id.tv_allPrice));
        click(pick, R.id.tv_Btn);
        clickDialog("确定");
        ReturnGoodsAct refund = next(pick, ReturnGoodsAct.class);
        // The refund amount starts at the selected goods' price, 50.00.
        assertEquals("50.00", text(refund, R.id.et_inputPrice));
        type(refund, R.id.et_inputPrice, "200");
        click(refund, R.id.tv_confirmBtn);
        clickDialog("确定");
        // The limit is the whole amount paid, 130, not the 50 for the chosen goods, and it is
        // checked only after the confirm dialog.
        waitFor("refused", () -> "退款金额不能超过可退金额¥130.00".equals(toast()));

        click(refund, R.id.tv_text);
        ListView reasons = ShadowDialog.getLatestDialog().findViewById(R.id.refund_reason_list);
        // The reasons are a ListView in the latest dialog; the fourth one, at position 3, is
        // clicked through its adapter view.
        reasons.performItemClick(reasons.getAdapter().getView(3, null, reasons), 3, 3);
        assertEquals("客户不想要了", text(refund, R.id.tv_text));
        type(refund, R.id.et_inputPrice, "50");
        click(refund, R.id.cb_btn1); // 退还至会员余额
        click(refund, R.id.tv_confirmBtn);
        clickDialog("确定");
        waitFor("refunded", () -> refund.isFinishing());
        assertTrue(pick.isFinishing() && details.isFinishing());

        // Status 3 is what the details then show as partly returned.
        assertEquals(3, order.get("status"));
        // Stock started at 10, fell by the 2 sold and rose by the 1 returned.
        assertEquals(9.0, food.get("stock"));
        assertEquals(420.0, m.get("balance_money")); // 500 - 130 + 50
        Map<String, Object> back = server.store.table("refund").get(0);
        assertEquals(50.0, back.get("refund_money"));
        assertEquals("客户不想要了", back.get("remark"));

        // Reopening the order reads its new state, and the refund's money and reason, back from
        // the server.
        details = openOrder(main, 0, 0);
        assertEquals("商品类-已部分退货", text(details, R.id.tv_type));
        assertTrue(texts(details).toString(), texts(details).containsAll(Arrays.asList("50.00", "客户不想要了")));
    }

    /** An e-shop order is shipped with its carrier, another picked up, and a refund gives back at most what was paid. */
    @Test
    public void shopOrdersShippedPickedUpAndRefunded() throws Exception {
        MainActivity main = signInNewShop();
        Map<String, Object> food = goods("狗粮", "6901", "狗粮", 50, 10);
        // The pick-up order, at status 3, is made first, yet openOrder(main, 1, 1) below reaches
        // it after the ship order at index 0.
        Map<String, Object> pickUp = shopOrder("王五", 3, food, 1);
        Map<String, Object> ship = shopOrder("李四", 2, food, 2);

        OrderDetailsAct details = openOrder(main, 1, 0);
        assertEquals("商品类-待发货", text(details, R.id.tv_type));
        // The order's 108.00 is two bags at 50 plus the 8.00 delivery fee.
        assertTrue(texts(details).toString(), texts(details).containsAll(Arrays.asList("¥8.00", "送货上门", "幸福路1号", "108.00")));
        click(details.findViewById(R.id.tv_print_returnsBtn4));
        // The ship dialog has three fields. With only the first filled it is refused, and the
        // other two are filled before confirming again.
        List<EditText> fields = dialogFields();
        fields.get(0).setText("顺丰");
        clickDialog("确认发货");
        assertEquals("请填写物流公司和物流单号", toast());
        fields.get(1).setText("SF1001");
        fields.get(2).setText("12");
        clickDialog("确认发货");
        waitFor("shipped", () -> "商品类-配送中".equals(text(details, R.id.tv_type)));
        assertEquals("发货成功", toast());
        // The server moves the order to status 4 and keeps the typed logistics number.
        assertEquals(4, ship.get("status"));
        assertEquals("SF1001", ship.get("logistics_no"));

        click(details.findViewById(R.id.tv_print_returnsBtn3));
        assertTrue(dialogTexts().contains("可退金额 ¥100.00")); // 实收 108 减运费 8
        dialogFields().get(0).setText("120");
        clickDialog("确定退款");
        assertEquals("退款金额不能大于可退金额", toast());
        dialogFields().get(0).setText("");
        clickDialog("确定退款"); // 不填：退全部可退金额
        waitFor("refunded", () -> "商品类-已退款".equals(text(details, R.id.tv_type)));
        // A full refund sets status 8, stores 100 and puts both bags back on the shelf: stock 10 +
        // 2 = 12.
        assertEquals(8, ship.get("status"));
        assertEquals(100.0, server.store.table("refund").get(0).get("refund_money"));
        assertEquals(12.0, food.get("stock"));

        OrderDetailsAct other = openOrder(main, 1, 1);
        assertEquals("商品类-待取货", text(other, R.id.tv_type));
        // Confirming pick-up completes the order, at status 5.
        click(other.findViewById(R.id.tv_print_returnsBtn5));
        clickDialog("确定");
        waitFor("picked up", () -> "商品类-已完成".equals(text(other, R.id.tv_type)));
        assertEquals(5, pickUp.get("status"));
    }
}
