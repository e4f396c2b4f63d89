/*
 * Covers unpaid orders on the cashier tab. A cart that is settled and then left without paying
 * becomes a hung order; the bills screen lists it, hands it back to the cart, or deletes it, and
 * settling again reuses that order. The 挂单 button instead parks the cart and its member on the
 * device and restores both. Goods and cart helpers come from CashierTest, and the bills screen is
 * opened for a result that returnResult delivers to the main activity.
 */
package com.beltetor.petelves.android.cashier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;

import com.beltetor.petelves.android.MainActivity;
import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.ui.activity.ListOfBillsAct;
import com.beltetor.petelves.android.ui.activity.MembershipListAct;
import com.beltetor.petelves.android.ui.activity.OrderEditorAct;
import com.beltetor.petelves.android.ui.fatherfragment.CashierFrag;

import org.junit.Test;

import java.util.Map;

public class HangOrderTest extends CashierTest {

    /**
     * A placed order left unpaid waits in the hung-order list; taken back, its goods fill the cart
     * again and settling updates that same order; a hung order can be deleted.
     */
    @Test
    public void hungOrderIsTakenBackAndDeleted() throws Exception {
        MainActivity main = signInNewShop();
        goods("狗粮", "6901", "狗粮", 50, 10);
        goods("洗澡", "S01", "洗护", 30, 0);
        CashierFrag cashier = tab(main, 2, CashierFrag.class);
        // getGlobalVisibleRect returns false for a view that is not shown, so both views must be
        // visible before their rectangles are compared for overlap.
        Rect label = new Rect(), avatar = new Rect();
        assertTrue(cashier.getView().findViewById(R.id.tv_hangListBtn).getGlobalVisibleRect(label)
                && main.findViewById(R.id.v_btn).getGlobalVisibleRect(avatar));
        assertFalse(label + " under " + avatar, Rect.intersects(label, avatar));
        // Picking dog food twice and the bath once gives 2 × 50 + 30 = 130.
        pickGoods(main, cashier, "狗粮", "洗澡", "狗粮");
        click(cashier, R.id.tv_settlementBtn);
        OrderEditorAct editor = waitNext(main, OrderEditorAct.class);
        waitText(editor, "狗粮");
        click(editor, R.id.iv_backBtn); // 不付款就返回：订单挂起
        Map<String, Object> order = server.store.table("order").get(0);
        // Leaving the editor without paying keeps the order at status 0.
        assertEquals(0, order.get("status"));

        ListOfBillsAct bills = openBills(main, cashier);
        waitText(bills, "客户：0位    订单：0笔"); // 会员的挂单
        // The order has no member, so it is listed only under the second tab.
        click(bills, R.id.rb_btn2);
        waitText(bills, "客户：1位    订单：1笔");
        RecyclerView rows = bills.findViewById(R.id.recyclerView);
        assertTrue(rowTexts(rows, 0).toString(), rowTexts(rows, 0).contains("共2种：狗粮 x2、洗澡 x1"));
        assertTrue(rowTexts(rows, 0).contains("¥130.00"));
        assertTrue(rowTexts(rows, 0).contains("单号：" + order.get("order_no")));
        click(row(rows, 0).findViewById(R.id.ll_subBtn));
        // Hands the chosen order back to the cart: 3 items for 130.00.
        returnResult(main, bills);
        assertEquals("3", text(main, R.id.tv_allGoodsNum));
        assertEquals("130.00", text(main, R.id.tv_allGoodsPrice));

        click(cashier, R.id.tv_settlementBtn);
        editor = waitNext(main, OrderEditorAct.class);
        waitText(editor, "洗澡");
        // Settling again reuses the hung order, so there is still one row and the editor receives
        // its id.
        assertEquals(1, server.store.table("order").size());
        assertEquals(order.get("id"), ((Number) editor.getIntent().getExtras().getInt("order_id")).longValue());
        click(editor, R.id.iv_backBtn);

        bills = openBills(main, cashier);
        click(bills, R.id.rb_btn2);
        RecyclerView again = bills.findViewById(R.id.recyclerView);
        waitFor("hung order", () -> again.getAdapter() != null);
        click(row(again, 0).findViewById(R.id.iv_delBtn));
        clickDialog("确定");
        waitText(bills, "暂无挂单");
        // Deleting a hung order removes its ordergoods rows as well.
        assertTrue(server.store.table("order").isEmpty());
        assertTrue(server.store.table("ordergoods").isEmpty());
    }

    /** Clearing the cart of a hung order taken back leaves that order as it was; the next cart is a new order. */
    @Test
    public void clearedCartLeavesTheHungOrder() throws Exception {
        MainActivity main = signInNewShop();
        goods("狗粮", "6901", "狗粮", 50, 10);
        goods("洗澡", "S01", "洗护", 30, 0);
        CashierFrag cashier = tab(main, 2, CashierFrag.class);
        pickGoods(main, cashier, "狗粮");
        click(cashier, R.id.tv_settlementBtn);
        OrderEditorAct editor = waitNext(main, OrderEditorAct.class);
        waitText(editor, "狗粮");
        click(editor, R.id.iv_backBtn);
        ListOfBillsAct bills = openBills(main, cashier);
        click(bills, R.id.rb_btn2);
        RecyclerView rows = bills.findViewById(R.id.recyclerView);
        waitFor("hung order", () -> rows.getAdapter() != null);
        click(row(rows, 0).findViewById(R.id.ll_subBtn));
        returnResult(main, bills);
        // Clearing the cart drops its link to the hung order, so the next settlement creates a
        // second order and the first keeps its goods.
        click(cashier, R.id.tv_alldelBtn);
        clickDialog("确定");
        pickGoods(main, cashier, "洗澡");
        click(cashier, R.id.tv_settlementBtn);
        waitText(waitNext(main, OrderEditorAct.class), "洗澡");
        assertEquals(2, server.store.table("order").size());
        assertEquals("狗粮", server.store.table("order").get(0).get("goods_name"));
    }

    /** 挂单 parks the cart with its member on the device; 解挂 brings both back, the member's phone too. */
    @Test
    public void cartParkedOnTheDeviceWithItsMember() throws Exception {
        MainActivity main = signInNewShop();
        goods("狗粮", "6901", "狗粮", 50, 10);
        // A balance of 20 that reappears as 20.00 after the cart is restored.
        member("张三", "13900000001").put("balance_money", 20.0);
        CashierFrag cashier = tab(main, 2, CashierFrag.class);
        pickGoods(main, cashier, "狗粮");
        click(cashier, R.id.ll_setVip);
        MembershipListAct list = nextForResult(main, MembershipListAct.class);
        RecyclerView members = list.findViewById(R.id.recyclerView);
        waitFor("members", () -> members.getAdapter() != null);
        click(row(members, 0));
        returnResult(main, list);
        assertEquals("13900000001", text(main, R.id.tv_vipPhone));

        // Parking empties the cart, resets it to a walk-in customer and flips the button to 解挂.
        click(cashier, R.id.tv_isHangBtn);
        clickDialog("确定");
        assertEquals("解挂", text(main, R.id.tv_isHangBtn));
        assertEquals("散客", text(main, R.id.tv_vipName));
        assertEquals("0", text(main, R.id.tv_allGoodsNum));

        // Restoring needs no confirmation and brings back the member's name, phone and balance
        // with the cart's total.
        click(cashier, R.id.tv_isHangBtn);
        assertEquals("挂单", text(main, R.id.tv_isHangBtn));
        assertEquals("张三", text(main, R.id.tv_vipName));
        assertEquals("13900000001", text(main, R.id.tv_vipPhone));
        assertEquals("20.00", text(main, R.id.tv_vipPrice));
        assertEquals("50.00", text(main, R.id.tv_allGoodsPrice));
    }

    /**
     * Opens the hung-order list for a result, so returnResult can bring a chosen order back to the
     * main activity.
     */
    private static ListOfBillsAct openBills(MainActivity main, CashierFrag cashier) {
        click(cashier, R.id.tv_hangListBtn);
        return nextForResult(main, ListOfBillsAct.class);
    }
}
