/*
 * Checks two report screens against rows seeded into the store by ReportsAppTest's helpers. The
 * first test seeds three members with balances, one pet and three count cards, then checks the
 * balance list, its totals, a search by pet name, the member link and the count-card tab. The
 * second test seeds three sales by two clerks, one of them long ago, and checks each clerk's sales
 * and commission, the period totals and one clerk's lines.
 */
package com.beltetor.petelves.android.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.ui.activity.BalanceStatisticsAct;
import com.beltetor.petelves.android.ui.activity.ClerkSalesDetailsAct;
import com.beltetor.petelves.android.ui.activity.ClerkStatisticsAct;
import com.beltetor.petelves.android.ui.activity.MemberDetailAct;
import com.beltetor.petelves.server.Store;

import org.junit.Test;

import java.util.Arrays;
import java.util.Map;

/** Members' balances and count cards (BalanceStatisticsAct); clerks' sales and commissions (ClerkStatisticsAct). */
public class BalanceAndClerkTest extends ReportsAppTest {

    @Test
    public void balancesAndCountCardsMembersHoldAndAMembersDetails() throws Exception {
        openShop();
        // The last argument is the member's balance. A member with 0 is left out of the balance
        // list.
        Map<String, Object> ming = member("小明", "13600136000", 300);
        member("小红", "13500135000", 120);
        Map<String, Object> gang = member("小刚", "13400134000", 0);
        server.store.insert("pet", Store.row("shop_id", shop, "member_id", ming.get("id"), "name", "旺财"));
        // 小明 gets two count cards and 小刚 one, while 小红 has none.
        for (Map<String, Object> m : Arrays.asList(ming, ming, gang)) {
            server.store.insert("member_card", Store.row("shop_id", shop, "member_id", m.get("id"), "name", "洗澡10次", "num", 5.0));
        }

        openReport(R.id.ye_tab1);
        BalanceStatisticsAct balances = next(main, BalanceStatisticsAct.class);
        waitFor("balances", () -> texts(balances).containsAll(Arrays.asList("小明", "¥300.00", "小红", "¥120.00")));
        assertFalse(texts(balances).contains("小刚"));
        // Two members with a balance: 300 + 120 = 420.
        assertEquals(Arrays.asList("合计：2 位", "420.00"), Arrays.asList(text(balances, R.id.tv_totalQuantity),
                text(balances, R.id.tv_totalPrice)));
        type(balances, R.id.et_searchCont, "旺财");
        click(balances, R.id.tv_sousuoBtn);
        // Searching by a pet's name finds that pet's owner, so only 小明 remains.
        waitFor("found by the pet's name", () -> !texts(balances).contains("小红"));
        assertEquals("合计：1 位", text(balances, R.id.tv_totalQuantity));
        clickText(balances, "小明");
        // The member's stored id is passed to the details screen as an int extra, and Store.idOf
        // converts the stored value to compare.
        assertEquals(Store.idOf(ming.get("id")), next(balances, MemberDetailAct.class).getIntent().getExtras().getInt("member_id"));

        openReport(R.id.ye_tab2);
        BalanceStatisticsAct cards = next(main, BalanceStatisticsAct.class);
        // The count-card tab lists members by how many cards they hold, leaving out 小红, who has
        // none.
        waitFor("count cards", () -> texts(cards).containsAll(Arrays.asList("小明", "2 张", "小刚", "1 张")));
        assertFalse(texts(cards).contains("小红"));
        assertEquals("合计：2 位", text(cards, R.id.tv_totalQuantity));
    }

    @Test
    public void clerksSalesAndCommissionsThenOneClerksLines() throws Exception {
        openShop();
        Map<String, Object> food = goods("狗粮A", "狗粮", 100, 60);
        Map<String, Object> bath = goods("洗澡", "洗护", 50, 10);
        Map<String, Object> zhang = clerk("张三", "13900139000");
        // 张三's sale today is 2 × 100 + 50 = 250, with commissions of 10 + 5 = 15.
        sale(NOW, null, "现金", 250, line(food, 2, zhang, 10), line(bath, 1, zhang, 5));
        // The owner's line carries no commission. The shop's name, 爱宠小店, is expected as this
        // clerk's shown name.
        sale(NOW, null, "现金", 90, line(food, 1, owner, 0)); // 抹零后实收 90
        // A sale dated LONG_AGO falls outside the default period and appears nowhere below.
        sale(LONG_AGO, null, "现金", 500, line(food, 5, zhang, 25));

        openReport(R.id.qt_tab2);
        ClerkStatisticsAct clerks = next(main, ClerkStatisticsAct.class);
        waitFor("clerks' sales", () -> texts(clerks).containsAll(Arrays.asList("张三", "¥250.00", "提成 ¥15.00",
                "爱宠小店", "¥90.00", "提成 ¥0.00")));
        // Period totals: sales of 250 + 90 = 340 and commissions of 15 + 0 = 15.
        assertEquals(Arrays.asList("340.00", "15.00"), Arrays.asList(text(clerks, R.id.tv_price1), text(clerks, R.id.tv_price2)));
        String all = texts(clerks).toString();
        // 张三, with the larger sales, is expected before the owner.
        assertTrue(all, all.indexOf("张三") < all.indexOf("爱宠小店"));

        clickText(clerks, "张三");
        ClerkSalesDetailsAct lines = next(clerks, ClerkSalesDetailsAct.class);
        assertEquals("张三", text(lines, R.id.tv_act_btn));
        waitFor("his lines", () -> texts(lines).containsAll(Arrays.asList("狗粮A ×2", "¥200.00", "提成 ¥10.00",
                "洗澡 ×1", "¥50.00", "提成 ¥5.00")));
        // The old five-unit sale is not among his lines, so the details keep the same period.
        assertFalse(texts(lines).toString(), texts(lines).contains("狗粮A ×5"));
    }
}
