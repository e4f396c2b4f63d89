/*
 * Checks the orders tab against orders seeded straight into the store. The first test seeds three
 * orders today (one unpaid), four dated 2020 and one e-shop order. It then checks today's list and
 * the three totals, a phone call, a search, paging over the whole period and the e-shop tab. The
 * second test opens one foster-care order's details and checks each shown field. Item counts
 * include one trailing status row beneath the orders.
 */
package com.beltetor.petelves.android.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.beltetor.petelves.android.MainActivity;
import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.cashier.CashierTest;
import com.beltetor.petelves.android.ui.activity.OrderDetailsAct;
import com.beltetor.petelves.android.ui.fatherfragment.OrderFrag;
import com.beltetor.petelves.server.Store;

import org.junit.Test;

import java.util.Arrays;
import java.util.Map;

public class OrdersTest extends CashierTest {

    /** The in-store orders of the day with their totals, a search, the whole period paged five at a time, the e-shop tab. */
    @Test
    public void listSearchPeriodPagesAndTotals() throws Exception {
        MainActivity main = signInNewShop();
        Map<String, Object> food = goods("狗粮", "6901", "狗粮", 50, 20); // 进价 25
        Map<String, Object> bath = goods("洗澡", "S01", "洗护", 30, 0);  // 成本 15
        Map<String, Object> m = member("张三", "13900000001");
        m.put("balance_money", 500.0);
        order(null, "1", food, 2, bath, 1);
        order(m, "2", food, 1);
        order(null, null, bath, 1); // 未付款，不计收入
        // These four orders fall outside today and show up only once the whole period is chosen.
        for (int i = 0; i < 4; i++) order(null, "1", food, 1).put("create_time", "2020-01-0" + (i + 1) + " 10:00:00");
        shopOrder("李四", 2, food, 1);

        OrderFrag orders = tab(main, 3, OrderFrag.class);
        orders.onRefresh(); // 下拉刷新
        RecyclerView rows = orders.getView().findViewById(R.id.recyclerView);
        // Three orders today plus the status row make four items.
        waitFor("today's orders", () -> items(rows) == 4);
        // Received: the cash order is 2 × 50 + 30 = 130, and the member's order adds 50. The
        // unpaid order adds nothing.
        assertEquals("180.00", text(main, R.id.tv_price1)); // 130 + 50
        // The figure is 90: three dog-food units at a purchase price of 25 each, plus the bath's
        // cost of 15.
        assertEquals("90.00", text(main, R.id.tv_price2));  // 3 × 25 + 15
        assertEquals("90.00", text(main, R.id.tv_price3));
        // Row 0 is the unpaid bath order, shown with a received sum of 0.
        assertTrue(rowTexts(rows, 0).toString(), rowTexts(rows, 0).containsAll(Arrays.asList("服务类", "洗澡  共1件", "实收：¥0.00")));
        assertTrue(rowTexts(rows, 1).containsAll(Arrays.asList("张三", "钱包余额", "实收：¥50.00")));
        assertTrue(rowTexts(rows, 2).containsAll(Arrays.asList("散客", "狗粮、洗澡  共3件", "现金", "实收：¥130.00")));

        click(row(rows, 1).findViewById(R.id.tv_phoneBtn)); // 拨打会员电话
        choose(0);
        Intent dial = shadowOf(main).getNextStartedActivity();
        // Choosing the first entry of the call menu dials the member's stored phone.
        assertEquals("tel:13900000001", dial.getDataString());

        type(orders, R.id.et_searchCont, "张三");
        click(orders, R.id.tv_sousuoBtn);
        // The search keeps only the member's order, one row plus the status row, and the received
        // total follows the filter.
        waitFor("found", () -> items(rows) == 2);
        assertTrue(rowTexts(rows, 0).contains("张三"));
        assertEquals("50.00", text(main, R.id.tv_price1));

        click(orders, R.id.iv_clearBtn);
        click(orders, R.id.tv_showTopScreeBtn);
        clickDialog("全部");
        assertEquals("全部", text(main, R.id.tv_showTopScreeBtn));
        // Over the whole period there are seven orders. The first page holds five, and the
        // received total becomes 180 + 4 × 50 = 380.
        waitFor("first page", () -> items(rows) == 6); // 5 行加底部状态行
        assertEquals("380.00", text(main, R.id.tv_price1));
        scrollToEnd(rows);
        // Scrolling to the end loads the remaining two orders, giving 5 + 2 + 1 = 8 items. The
        // oldest 2020 order lands at row 6, so the list runs newest first.
        waitFor("second page", () -> items(rows) == 8);
        assertTrue(rowTexts(rows, 6).contains("2020-01-01 10:00:00"));

        click(orders, R.id.rb_btn1); // 商城订单
        // The e-shop tab lists only the order made through shopOrder.
        waitFor("e-shop orders", () -> items(rows) == 2);
        assertTrue(rowTexts(rows, 0).contains("李四"));
    }

    /**
     * A foster-care order's details: the pet, cage, stay and what was paid.
     */
    @Test
    public void fosterOrderDetails() throws Exception {
        MainActivity main = signInNewShop();
        // The nested pet_info and foster_info rows carry the pet, cage and stay that the details
        // screen shows. An order_discount of 80 is shown as 80%.
        Map<String, Object> o = server.store.insert("order", Store.row("shop_id", shopId(), "order_type", "business",
                "type", "寄养类", "status", 1, "order_no", "JY0001", "member_name", "王五", "phone", "13900000005",
                "pay_type", "现金", "create_time", Store.now(), "pay_time", "2024-05-03 18:00:00", "employee_name", "爱宠小店",
                "goods_name", "狗狗寄养", "num", 1, "real", "240.00", "order_discount", 80, "reduce_odd", 1,
                "pet_info", Store.row("goods__name", "旺财", "goods__pic", "", "pet__category", "柴犬"),
                "foster_info", Store.row("cage", "A-3", "start_date", "2024-05-01", "start_time", "2024-05-01 09:00",
                        "end_time", "2024-05-03 18:00", "foster_days", 3, "deposit_order", "100.00", "price", "300.00")));
        // openOrder(main, 0, 0) opens the first order of the first list, which here is this only
        // order.
        OrderDetailsAct details = openOrder(main, 0, 0);
        waitText(details, "A-3");
        assertEquals("店铺消费-已完成", text(details, R.id.tv_type));
        assertTrue(texts(details).toString(), texts(details).containsAll(Arrays.asList("旺财  (柴犬)", "3天", "¥300.00",
                "¥100.00", "80%", "抹圆角分", "240.00", "JY0001", "王五  (13900000005)", "2024-05-03 18:00:00", "寄养用户")));
        assertEquals(o.get("order_no"), "JY0001");
    }
}
