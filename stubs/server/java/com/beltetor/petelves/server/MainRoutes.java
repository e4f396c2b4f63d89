// Part of the stand-in for the shop's backend, which can't be had here (see ShopServer).
package com.beltetor.petelves.server;

import static com.beltetor.petelves.server.Store.num;
import static com.beltetor.petelves.server.Store.row;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The main screen's paths: the home page's figures (IndexInfo, from the shop's orders, refunds and
 * stock), the published app version (VersionInfo), the shop's message settings (MessageSetInfo),
 * whether unread messages wait (NullData.message_status) and the recorded use of the app's
 * functions (setting/app_burying_point/).
 */
class MainRoutes {

    void register(ShopServer s) {
        // 已发布的版本，最新的在最后；新版本由后台加入这张表
        s.store.insert("version", row("code", 1, "version", "1.0", "description", "首个版本",
                "forced", false, "url", ""));
        // 首页轮播的三张卡片：收入、预约、库存
        for (String name : new String[]{"income", "precontract", "stock"}) {
            s.store.insert("banner", row("image", "", "name", name));
        }

        s.open("GET", "mobile_terminal/version/", req -> {
            List<Map<String, Object>> all = s.store.table("version");
            Map<String, Object> latest = null;
            for (Map<String, Object> v : all) {
                if (latest == null || num(v.get("code")) > num(latest.get("code"))) latest = v;
            }
            return latest;
        });

        s.on("GET", "mobile_terminal/index/", req -> row("index_info", index(s, req.shop())));

        s.on("GET", "setting/app_message_set/", req -> messageSet(s, req.shop()));
        s.on("POST", "setting/app_message_set/", req -> {
            Map<String, Object> set = messageSet(s, req.shop());
            for (String key : SWITCHES) {
                if (req.get(key) != null) set.put(key, req.getInt(key, 1) == 1 ? 1 : 0);
            }
            return null;
        });

        s.on("GET", "setting/app_new_message/", req -> {
            int unread = 0;
            for (Map<String, Object> m : s.store.of("message", req.shop())) {
                if (num(m.get("status")) == 0) unread++;
            }
            return row("message_status", unread > 0 ? 1 : 0);
        });

        // 功能使用记录；登录前（登录、注册页）的也记下，没有店铺
        s.open("GET", "setting/app_burying_point/", req -> {
            s.store.insert("burying_point", row("shop_id", req.account == null ? null : req.account.get("shop_id"),
                    "account_id", req.account == null ? null : req.account.get("id"),
                    "name", req.need("name", "缺少埋点名称"), "create_time", Store.now()));
            return null;
        });
    }

    /** MessageSetInfo's switches, 1 = on. */
    static final String[] SWITCHES = {"message_pull", "system_message", "e_commerce", "goods_info", "pet_birthday"};

    /** The shop's message settings; every switch is on until the shop changes one. */
    static Map<String, Object> messageSet(ShopServer s, long shop) {
        List<Map<String, Object>> rows = s.store.of("message_set", shop);
        if (!rows.isEmpty()) return rows.get(0);
        Map<String, Object> set = row("shop_id", shop);
        for (String key : SWITCHES) set.put(key, 1);
        return s.store.insert("message_set", set);
    }

    /** The home page: today's and this month's takings, today's bookings, stock and its movement. */
    static Map<String, Object> index(ShopServer s, long shop) {
        String today = Store.today();
        String month = today.substring(0, 7);
        double dayIncome = 0, monthIncome = 0, dayRefund = 0, monthRefund = 0;
        int dayCount = 0, monthCount = 0;
        for (Map<String, Object> o : s.store.of("order", shop)) {
            String time = String.valueOf(o.get("create_time"));
            if (!time.startsWith(month) || !paid(o)) continue;
            monthIncome += num(o.get("real"));
            monthCount++;
            if (time.startsWith(today)) {
                dayIncome += num(o.get("real"));
                dayCount++;
            }
        }
        for (Map<String, Object> r : s.store.of("refund", shop)) {
            String time = String.valueOf(r.get("create_time"));
            double money = num(r.get("refund_money"));
            if (time.startsWith(month)) monthRefund += money;
            if (time.startsWith(today)) dayRefund += money;
        }
        int online = 0, offline = 0;
        for (Map<String, Object> p : s.store.of("precontract", shop)) {
            if (!String.valueOf(p.get("create_time")).startsWith(today)) continue;
            if ("backend".equals(p.get("source"))) offline++;
            else online++;
        }
        double stock = 0, in, out;
        for (Map<String, Object> g : s.store.of("goods", shop)) stock += num(g.get("stock"));
        in = movedThisMonth(s, shop, "stock_in", month);
        out = movedThisMonth(s, shop, "stock_out", month);
        Map<String, Object> shopRow = s.store.find("shop", shop);
        List<Map<String, Object>> banners = new ArrayList<>();
        for (Map<String, Object> b : s.store.table("banner")) banners.add(row("image", b.get("image")));
        return row("is_init", !s.store.of("e_setting", shop).isEmpty(),
                "business_code", shopRow.get("qr_code"),
                "banner_info", banners,
                "month_order_info", row("month_income", Store.money(monthIncome - monthRefund),
                        "month_order_count", monthCount, "month_refund_money", Store.money(monthRefund)),
                "day_order_info", row("day_income", Store.money(dayIncome - dayRefund),
                        "day_order_count", dayCount, "day_refund_money", Store.money(dayRefund)),
                "precontract_info", row("all_count", online + offline, "shop_precontracts", online,
                        "backend_precontracts", offline),
                "stock_info", row("stock_num", amount(stock), "stock_in_num", amount(in),
                        "stock_out_num", amount(out)));
    }

    /**
     * A shop order (the e-shop's) counts from 2 (paid, to deliver) on; a business order once paid:
     * 1 done, 2 returned, 3 partly returned (0 = unpaid).
     */
    private static boolean paid(Map<String, Object> order) {
        int status = (int) num(order.get("status"));
        return "shop".equals(order.get("order_type")) ? status >= 2 : status != 0;
    }

    /** Goods moved in or out this month: the lines of the confirmed (state 1) stock tables. */
    private static double movedThisMonth(ShopServer s, long shop, String table, String month) {
        double moved = 0;
        for (Map<String, Object> line : s.store.of(table + "_line", shop)) {
            Map<String, Object> t = s.store.find(table, line.get("table_id"));
            if (t != null && num(t.get("state")) == 1 && String.valueOf(t.get("create_time")).startsWith(month)) {
                moved += num(line.get("num"));
            }
        }
        return moved;
    }

    private static String amount(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(Store.money(v));
    }
}
