/*
 * Tests the member detail screen and the screens it opens: change of level, balance flow, count
 * cards and records, coupons, e-shop orders, and deletion. Each test signs in a new shop and seeds
 * the server's store through the MembersTest helpers and this class's private helpers. It then
 * reaches the member through openMember and checks the texts shown, the toasts and the rows left
 * in the store. Some tests put values into the map an insert returned and later read it back. They
 * rely on that map being the same row the store serves to the app.
 */
package com.beltetor.petelves.android.members;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Instrumentation;
import android.support.v7.widget.RecyclerView;

import com.beltetor.petelves.android.MainActivity;
import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.ui.activity.BalanceFlowAct;
import com.beltetor.petelves.android.ui.activity.CouponAct;
import com.beltetor.petelves.android.ui.activity.ElectricityConsumptionAct;
import com.beltetor.petelves.android.ui.activity.MemberDetailAct;
import com.beltetor.petelves.android.ui.activity.ModifyMembershipCardAct;
import com.beltetor.petelves.android.ui.activity.SubCard;
import com.beltetor.petelves.android.ui.activity.SubCardFlowDetailAct;
import com.beltetor.petelves.android.ui.activity.SubCardRecordAct;
import com.beltetor.petelves.server.Store;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class MemberDetailTest extends MembersTest {

    /** The details show the member, pets and cards; the member card screen moves the member up a level. */
    @Test
    public void detailsAndChangeOfLevel() throws Exception {
        MainActivity main = signInNewShop();
        Map<String, Object> gold = level("金卡", 0.9, 0.8);
        Map<String, Object> m = member("张三", "13900000001", "小白");
        // Set after insert but before the detail opens, so the screen loads 50 and shows it as
        // 50.00.
        m.put("balance_money", 50.0);
        held(m, card("洗澡卡", 10, "300.00", "2099-12-31"), 8);
        MemberDetailAct detail = openMember(main, "张三");
        List<String> shown = texts(detail);
        // The phone 13900000001 is shown masked as 139 **** 0001. The empty card_no shows as
        // dashes, and the one held card counts as 1 usable.
        assertTrue(shown.toString(), shown.contains("(139 **** 0001)"));
        assertTrue(shown.contains("会员等级：普通会员"));
        assertTrue(shown.contains("卡号：-----"));
        assertTrue(shown.contains("余额：50.00"));
        assertTrue(shown.contains("1 张可用"));
        // The pet line joins the pet's name with its remark; the birthday is the one the member
        // helper always seeds.
        assertTrue(shown.contains("小白：乖"));
        assertTrue(shown.contains("生日：2020-01-01"));

        click(detail, R.id.tv_grade);
        ModifyMembershipCardAct cards = next(detail, ModifyMembershipCardAct.class);
        RecyclerView levels = cards.findViewById(R.id.recyclerView);
        waitFor("levels", () -> levels.getAdapter() != null);
        // 金卡 is the only level added, so it is expected in the first row.
        assertTrue(rowTexts(levels, 0).toString(), rowTexts(levels, 0).contains("金卡"));
        click(row(levels, 0).findViewById(R.id.ll_subBtn));
        waitFor("level changed", cards::isFinishing);
        assertEquals("修改成功", toast());
        // The app changed the level through the server, and the test reads that change back
        // through the map member returned.
        assertEquals(gold.get("id"), m.get("level_id"));
        // The detail is resumed by hand so it reloads and shows the new level; the test's own
        // navigation does not resume it.
        new Instrumentation().callActivityOnResume(detail);
        waitText(detail, "会员等级：金卡");
    }

    /** The balance flow sums recharges, gifts and spending, filters by kind and opens a record. */
    @Test
    public void balanceFlowFiltersAndDetail() throws Exception {
        MainActivity main = signInNewShop();
        Map<String, Object> m = member("张三", "13900000001");
        m.put("balance_money", 145.0);
        // Recharges 100+20 and 50+5, and one spend of 30 from the balance. The totals below are
        // 100+50=150 recharged, 20+5=25 given and 30 spent.
        balance(m, 2, "100.00", "20.00", "0.00", "120.00", "现金");
        balance(m, 1, "30.00", "0.00", "120.00", "90.00", "余额");
        balance(m, 2, "50.00", "5.00", "90.00", "145.00", "微信");
        MemberDetailAct detail = openMember(main, "张三");
        click(detail, R.id.tv_flowingWater);
        BalanceFlowAct flow = next(detail, BalanceFlowAct.class);
        waitText(flow, "余额：145.00");
        assertEquals("¥150.00", text(flow, R.id.tv_recharge));
        assertEquals("¥25.00", text(flow, R.id.tv_give));
        assertEquals("¥30.00", text(flow, R.id.tv_consumption));
        RecyclerView rows = flow.findViewById(R.id.recyclerView);
        // Three records give four items, and the first row's +55.00 is the last recharge, 50 paid
        // plus 5 given, so the newest comes first.
        assertEquals(4, rows.getAdapter().getItemCount());
        assertTrue(rowTexts(rows, 0).toString(), rowTexts(rows, 0).contains("+55.00"));

        click(flow, R.id.tv_stockBtn);
        clickDialog("消费");
        // The 消费 filter leaves the single spend, and the list drops to two items.
        waitFor("spending only", () -> items(rows) == 2);
        assertTrue(rowTexts(rows, 0).contains("-30.00"));
        click(row(rows, 0));
        SubCardFlowDetailAct record = next(flow, SubCardFlowDetailAct.class);
        waitText(record, "消费前余额");
        // The record's balance before and after is 120 and 90, and its payment type is 余额, as
        // balance seeded them.
        assertEquals("120.00", text(record, R.id.tv_t8));
        assertEquals("90.00", text(record, R.id.tv_t9));
        assertEquals("余额", text(record, R.id.tv_t10));
    }

    /** The count cards held and sold, their records by kind, and a record's counts before and after. */
    @Test
    public void countCardsAndRecords() throws Exception {
        MainActivity main = signInNewShop();
        Map<String, Object> m = member("张三", "13900000001");
        Map<String, Object> bath = card("洗澡卡", 10, "300.00", "2099-12-31");
        card("美容卡", 5, "500.00", "2099-12-31");
        Map<String, Object> mine = held(m, bath, 8);
        // Type 0 adds 10 counts (0 to 10), and type 1 uses 2 (10 to 8), matching the 8 counts
        // held.
        cardRecord(m, mine, 0, 10, 0, 10);
        cardRecord(m, mine, 1, 2, 10, 8);
        MemberDetailAct detail = openMember(main, "张三");
        click(detail, R.id.tv_subCardsubCard);
        SubCard cards = next(detail, SubCard.class);
        assertTrue(rowTexts(cards.findViewById(R.id.recyclerViewOne), 0).contains("剩余8次"));
        RecyclerView sold = cards.findViewById(R.id.recyclerViewTwo);
        // Both cards the shop sells are listed, in the order they were inserted, so the second row
        // is 美容卡 at ¥500.00.
        assertEquals(2, sold.getAdapter().getItemCount());
        assertTrue(rowTexts(sold, 1).contains("¥500.00"));

        click(cards, R.id.tv_act_btn);
        SubCardRecordAct records = next(cards, SubCardRecordAct.class);
        waitText(records, "剩余：8次");
        RecyclerView rows = records.findViewById(R.id.recyclerView);
        // Two records give three items. Filtering by 消费 keeps only the type 1 record, shown as
        // -2次, whose counts went from 10 to 8.
        assertEquals(3, rows.getAdapter().getItemCount());
        click(records, R.id.tv_stockBtn);
        clickDialog("消费");
        waitFor("used only", () -> items(rows) == 2);
        assertTrue(rowTexts(rows, 0).contains("-2次"));
        click(row(rows, 0));
        SubCardFlowDetailAct record = next(records, SubCardFlowDetailAct.class);
        waitText(record, "消费前次数");
        assertEquals("10", text(record, R.id.tv_t8));
        assertEquals("8", text(record, R.id.tv_t9));
    }

    /** The member's usable coupons (a used one left out) and the member's own e-shop orders. */
    @Test
    public void couponsAndEshopOrders() throws Exception {
        MainActivity main = signInNewShop();
        Map<String, Object> m = member("张三", "13900000001");
        // One coupon is given to the member twice, once unused and once used. Two items are
        // expected in the list.
        Map<String, Object> coupon = server.store.insert("coupon", Store.row("shop_id", shopId(), "name", "满百减二十",
                "method", "满减券", "full", "100", "reduce", "20", "expiration_time", "2099-12-31"));
        server.store.insert("member_coupon", Store.row("shop_id", shopId(), "member_id", m.get("id"),
                "coupon_id", coupon.get("id"), "is_used", false));
        server.store.insert("member_coupon", Store.row("shop_id", shopId(), "member_id", m.get("id"),
                "coupon_id", coupon.get("id"), "is_used", true));
        eshopOrder(m, "E001", "冻干");
        // 李四's order is in the same shop, but the list opened from 张三 still shows two items with
        // E001 first, order status 5 being shown as 已完成.
        eshopOrder(member("李四", "13900000002"), "E002", "猫砂");
        MemberDetailAct detail = openMember(main, "张三");
        click(detail, R.id.tv_coupon);
        CouponAct coupons = next(detail, CouponAct.class);
        RecyclerView rows = coupons.findViewById(R.id.recyclerView);
        waitFor("coupons", () -> rows.getAdapter() != null);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertTrue(rowTexts(rows, 0).containsAll(Arrays.asList("满百减二十", "满100减20", "有效期至 2099-12-31")));

        click(detail, R.id.tv_onlineRetailers);
        ElectricityConsumptionAct orders = next(detail, ElectricityConsumptionAct.class);
        RecyclerView orderRows = orders.findViewById(R.id.recyclerView);
        waitFor("orders", () -> orderRows.getAdapter() != null);
        assertEquals(2, orderRows.getAdapter().getItemCount());
        assertTrue(rowTexts(orderRows, 0).containsAll(Arrays.asList("E001", "已完成")));
    }

    /** Deleting a member (after the prompt) removes the member and the pets. */
    @Test
    public void deleteMember() throws Exception {
        MainActivity main = signInNewShop();
        member("张三", "13900000001", "小白");
        MemberDetailAct detail = openMember(main, "张三");
        // iv_Btn opens a menu; 删除 raises a confirmation, and only after 确定 are the member and the
        // member's pets gone from the store.
        click(detail, R.id.iv_Btn);
        menu("删除");
        assertTrue(dialogTexts().contains("确定要删除会员吗？"));
        clickDialog("确定");
        waitFor("deleted", detail::isFinishing);
        assertTrue(server.store.of("member", shopId()).isEmpty());
        assertTrue(server.store.of("pet", shopId()).isEmpty());
    }

    private void eshopOrder(Map<String, Object> m, String no, String goods) {
        server.store.insert("order", Store.row("shop_id", shopId(), "order_type", "shop", "order_no", no,
                "type", "商品类", "status", 5, "member_id", m.get("id"), "member_name", m.get("name"),
                "phone", m.get("phone"), "pay_type", "微信", "create_time", Store.now(), "goods_name", goods,
                "num", 1.0, "real", "30.00"));
    }

    private void balance(Map<String, Object> m, int type, String price, String give, String before, String after,
                         String payType) {
        // money is price plus give, so "50.00" and "5.00" store "55.00".
        double money = Double.parseDouble(price) + Double.parseDouble(give);
        // order_no numbers records by the table size before insert (NO0, NO1, ...). Type 2 is
        // named as a recharge, and any other type as a spend.
        server.store.insert("balance_record", Store.row("shop_id", shopId(), "member_id", m.get("id"),
                "order_no", "NO" + server.store.table("balance_record").size(), "name", type == 2 ? "余额充值" : "消费",
                "type", type, "money", String.format("%.2f", money), "price", price, "give", give,
                "before_balance", before, "after_balance", after, "paytype", payType, "employee", "爱宠小店",
                "remark", "", "create_time", Store.now()));
    }

    /**
     * For card records, before and after are counts left, not money.
     */
    private void cardRecord(Map<String, Object> m, Map<String, Object> held, int type, int count, int before, int after) {
        server.store.insert("card_record", Store.row("shop_id", shopId(), "member_id", m.get("id"),
                "member_card_id", held.get("id"), "type", type, "name", held.get("name"), "count", count,
                "before_expense", before, "after_expense", after, "order_no", "", "pay_type", "现金",
                "employee_name", "爱宠小店", "remark", "", "create_time", Store.now()));
    }
}
