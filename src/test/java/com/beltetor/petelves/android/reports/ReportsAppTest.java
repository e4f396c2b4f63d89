package com.beltetor.petelves.android.reports;

import com.beltetor.petelves.android.AppTest;
import com.beltetor.petelves.android.MainActivity;
import com.beltetor.petelves.server.Store;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The reports' tests: a signed-in shop with goods, members and clerks, and sales, refunds and
 * recharges stored as the cashier and the card bag store them, at the times a test gives.
 */
public abstract class ReportsAppTest extends AppTest {

    /**
     * Read once when the class loads, so every row a test stores at NOW shares one timestamp.
     */
    static final String NOW = Store.now();
    /**
     * The first seven characters: the year and month when NOW is laid out like LONG_AGO. The sales
     * report opens on this period.
     */
    static final String MONTH = NOW.substring(0, 7);
    /**
     * Falls in 2023, the year the tests pick to see these rows on their own.
     */
    static final String LONG_AGO = "2023-03-10 09:30:00";

    protected MainActivity main;
    protected long shop;
    protected Map<String, Object> owner;

    protected void openShop() throws Exception {
        main = signInNewShop();
        // The first account row is taken as the owner. Clerks added later come after it.
        owner = server.store.table("account").get(0);
        shop = Store.idOf(owner.get("shop_id"));
    }

    /** The report tab of the main screen, then one of its tiles. */
    protected void openReport(int tile) {
        tab(main, 1);
        click(main.findViewById(tile));
    }

    protected Map<String, Object> goods(String name, String category, double price, double inPrice) {
        Map<String, Object> c = category(category);
        // Goods get goods_type 1 when their category's goods_type is 服务类, else 0. Stock is always
        // 100.
        return server.store.insert("goods", Store.row("shop_id", shop, "name", name, "category_id", c.get("id"),
                "goods_type", "服务类".equals(c.get("goods_type")) ? 1 : 0, "price", price, "in_price", inPrice, "stock", 100.0));
    }

    protected Map<String, Object> member(String name, String phone, double balance) {
        return server.store.insert("member", Store.row("shop_id", shop, "name", name, "phone", phone, "level_id", 0,
                "balance_money", balance, "create_time", NOW));
    }

    protected Map<String, Object> clerk(String name, String phone) {
        return server.store.insert("account", Store.row("shop_id", shop, "phone", phone, "pwd", "654321",
                "employee_name", name, "role_id", 0L, "status", 1));
    }

    /** A sold line: goods, units, the clerk who sold it and his commission. */
    protected static Object[] line(Map<String, Object> goods, double num, Map<String, Object> clerk, double commission) {
        return new Object[]{goods, num, clerk, commission};
    }

    /** A paid in-store order at that time; the customer paid {@code real} (lines at list price before discounts). */
    protected Map<String, Object> sale(String time, Map<String, Object> member, String payType, double real, Object[]... lines) {
        // real is stored as a two-decimal string. With no member, member_id and phone are empty
        // and member_name is 散客.
        Map<String, Object> o = server.store.insert("order", Store.row("shop_id", shop, "order_type", "business", "status", 1,
                "create_time", time, "pay_time", time, "pay_type", payType, "real", String.format("%.2f", real),
                "balance_use", 0.0, "member_id", member == null ? "" : String.valueOf(member.get("id")),
                "member_name", member == null ? "散客" : member.get("name"), "phone", member == null ? "" : member.get("phone")));
        // The order number is built from the id the insert gave, e.g. id 3 gives NO3.
        o.put("order_no", "NO" + o.get("id"));
        List<Map<String, Object>> made = new ArrayList<>();
        for (Object[] l : lines) {
            @SuppressWarnings("unchecked") Map<String, Object> g = (Map<String, Object>) l[0];
            @SuppressWarnings("unchecked") Map<String, Object> c = (Map<String, Object>) l[2];
            // line() takes num as a double, so the boxed value is a Double and this cast holds
            // even for a whole number.
            double n = (double) l[1];
            // amount is list price times units, e.g. 100 × 2 = 200, whatever the order's real.
            made.add(server.store.insert("ordergoods", Store.row("shop_id", shop, "order_id", o.get("id"), "goods_id", g.get("id"),
                    "goods_name", g.get("name"), "goods_type", g.get("goods_type"), "price", g.get("price"),
                    "in_price", g.get("in_price"), "num", n, "amount", Store.num(g.get("price")) * n, "status", 1,
                    "refund_num", 0.0, "employee_id", c.get("id"), "employee_name", c.get("employee_name"),
                    "commission", l[3])));
        }
        return o;
    }

    /** A recharge of a member's balance (with a gift) or a count card sold, as the card bag stores it. */
    protected Map<String, Object> recharge(String time, Map<String, Object> member, String goodsName, double paid, double give) {
        // Recharges and count cards are orders with type and order_type 充值, always cash, one unit.
        Map<String, Object> o = server.store.insert("order", Store.row("shop_id", shop, "type", "充值", "order_type", "充值",
                "status", 1, "member_id", member.get("id"), "member_name", member.get("name"), "phone", member.get("phone"),
                "pay_type", "现金", "create_time", time, "goods_name", goodsName, "num", 1, "real", String.format("%.2f", paid)));
        // Recharge numbers are CZ plus the id, apart from the NO numbers of sales.
        o.put("order_no", "CZ" + o.get("id"));
        // Every balance recharge gets a balance_record. A count card gets one only when it carries
        // a gift.
        if (give > 0 || !goodsName.startsWith("次卡")) {
            server.store.insert("balance_record", Store.row("shop_id", shop, "member_id", member.get("id"), "order_no", o.get("order_no"),
                    "type", 2, "price", String.format("%.2f", paid), "give", String.format("%.2f", give), "create_time", time));
        }
        return o;
    }
}
