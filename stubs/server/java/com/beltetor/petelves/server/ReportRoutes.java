// Part of the stand-in for the shop's backend, which can't be had here (see ShopServer).
package com.beltetor.petelves.server;

import static com.beltetor.petelves.server.Store.money;
import static com.beltetor.petelves.server.Store.num;
import static com.beltetor.petelves.server.Store.row;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reports, each worked out from what is stored for the picked period ({@code period} year, month
 * or day and {@code time} "yyyy", "yyyy-MM" or "yyyy-MM-dd"): sales from the paid in-store orders
 * ({@code order} with order_type "business", lines in {@code ordergoods}) and their refunds
 * ({@code refund}), recharges and count cards sold (orders of order_type "充值" and the gifts in
 * {@code balance_record}), clerks' sales and commissions from the lines they sold; balances and
 * count cards as members hold them now.
 */
class ReportRoutes {

    private ShopServer s;

    void register(ShopServer s) {
        this.s = s;
        s.on("GET", "datareport/app_sale_data/", req -> saleData(req, period(req)));
        s.on("GET", "datareport/app_goods/", req -> goodsByCategory(req, period(req)));
        s.on("GET", "datareport/app_consume_detail/", req -> goodsDetail(req, period(req)));
        s.on("GET", "datareport/app_member/", req -> membersByLevel(req, period(req)));
        s.on("GET", "datareport/app_consume_rank/", req -> ranking(req, period(req)));
        s.on("GET", "datareport/vip_charge/", req -> charges(req, period(req)));
        s.on("GET", "datareport/app_employee_commission/", req -> commissions(req, period(req)));
        s.on("GET", "datareport/app_employee_consume/", req -> clerkSales(req, period(req)));
        s.on("GET", "datareport/app_member_balance/", req -> holdings(req, false));
        s.on("GET", "datareport/app_expense_card_count/", req -> holdings(req, true));
    }

    // ---------------------------------------------------------------- the period

    /** The {@code time} prefix every stored time of the period starts with. */
    static String period(ShopServer.Req req) {
        String period = req.get("period") == null ? "month" : req.get("period");
        String time = req.need("time", "请选择统计时间");
        String shape;
        switch (period) {
            case "year":
                shape = "\\d{4}";
                break;
            case "month":
                shape = "\\d{4}-(0[1-9]|1[0-2])";
                break;
            case "day":
                shape = "\\d{4}-(0[1-9]|1[0-2])-(0[1-9]|[12]\\d|3[01])";
                break;
            default:
                throw new ShopServer.Refused("统计周期只能按年、月、日");
        }
        if (!time.matches(shape)) throw new ShopServer.Refused("统计时间与周期不符");
        return time;
    }

    private static String timeOf(Map<String, Object> row) {
        return String.valueOf(row.get("pay_time") != null ? row.get("pay_time") : row.get("create_time"));
    }

    /** The shop's paid in-store orders of the period (quick cash included). */
    private List<Map<String, Object>> sales(long shop, String time) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : s.store.of("order", shop)) {
            if ("business".equals(o.get("order_type")) && num(o.get("status")) != 0 && timeOf(o).startsWith(time)) out.add(o);
        }
        return out;
    }

    /** The recharge orders of the period: count cards sold ({@code cards}) or balance recharges. */
    private List<Map<String, Object>> recharges(long shop, String time, boolean cards) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : s.store.of("order", shop)) {
            if ("充值".equals(o.get("order_type")) && timeOf(o).startsWith(time)
                    && String.valueOf(o.get("goods_name")).startsWith("次卡") == cards) out.add(o);
        }
        return out;
    }

    /**
     * What a line really brought in: its share of what the order was paid (so whole-order
     * discounts and rounding are spread over the lines), for the units not returned.
     */
    private double value(Map<String, Object> order, Map<String, Object> line, List<Map<String, Object>> lines) {
        double all = 0;
        for (Map<String, Object> l : lines) all += num(l.get("amount"));
        double share = all > 0 ? num(line.get("amount")) / all * num(order.get("real")) : 0;
        return share * sold(line) / Math.max(num(line.get("num")), 1e-9);
    }

    private static double sold(Map<String, Object> line) {
        return num(line.get("num")) - num(line.get("refund_num"));
    }

    private static boolean service(Map<String, Object> line) {
        return num(line.get("goods_type")) == 1;
    }

    // ---------------------------------------------------------------- 销售

    private Map<String, Object> saleData(ShopServer.Req req, String time) {
        double real = 0, value = 0, goodsCost = 0, serviceCost = 0, goodsIncome = 0, serviceIncome = 0, back = 0;
        List<Map<String, Object>> orders = sales(req.shop(), time);
        for (Map<String, Object> o : orders) {
            real += num(o.get("real"));
            List<Map<String, Object>> lines = CashierRoutes.lines(s, o);
            for (Map<String, Object> l : lines) {
                double cost = num(l.get("in_price")) * sold(l);
                value += num(l.get("price")) * sold(l);
                if (service(l)) {
                    serviceCost += cost;
                    serviceIncome += value(o, l, lines);
                } else {
                    goodsCost += cost;
                    goodsIncome += value(o, l, lines);
                }
            }
        }
        for (Map<String, Object> r : s.store.of("refund", req.shop())) {
            if (timeOf(r).startsWith(time)) back += num(r.get("refund_money"));
        }
        double member = 0, cards = 0, gift = 0;
        for (Map<String, Object> o : recharges(req.shop(), time, false)) member += num(o.get("real"));
        for (Map<String, Object> o : recharges(req.shop(), time, true)) cards += num(o.get("real"));
        for (Map<String, Object> b : s.store.of("balance_record", req.shop())) {
            if (num(b.get("type")) == 2 && timeOf(b).startsWith(time)) gift += num(b.get("give"));
        }
        double cost = goodsCost + serviceCost;
        return row("successed_num", orders.size(), "real_price", money(real), "commodity_value", money(value),
                "all_cost", money(cost), "goods_cost", money(goodsCost), "service_cost", money(serviceCost),
                "const_profit", money(value - cost), "goods_profit", money(goodsIncome - goodsCost),
                "service_profit", money(serviceIncome - serviceCost), "back_amount", money(back),
                "all_profit", money(real - back - cost), "charge_amount", money(member + cards),
                "charge_amount_menber", money(member), "charge_send_amount", money(gift), "times_card", money(cards));
    }

    // ---------------------------------------------------------------- 商品

    /** The top category a goods belongs to (its own when it is one). */
    private Map<String, Object> topCategory(Object goodsId) {
        Map<String, Object> g = s.store.find("goods", goodsId);
        Map<String, Object> c = g == null ? null : s.store.find("category", g.get("category_id"));
        if (c != null && num(c.get("parent_id")) != 0) c = s.store.find("category", c.get("parent_id"));
        return c;
    }

    /** Units and takings of each goods sold in the period, by goods id. */
    private Map<Object, double[]> goodsSold(long shop, String time) {
        Map<Object, double[]> out = new LinkedHashMap<>();
        for (Map<String, Object> o : sales(shop, time)) {
            List<Map<String, Object>> lines = CashierRoutes.lines(s, o);
            for (Map<String, Object> l : lines) {
                double[] t = out.computeIfAbsent(Store.idOf(l.get("goods_id")), k -> new double[2]);
                t[0] += sold(l);
                t[1] += value(o, l, lines);
            }
        }
        return out;
    }

    private Map<String, Object> goodsByCategory(ShopServer.Req req, String time) {
        Map<Object, Map<String, Object>> rows = new LinkedHashMap<>();
        double num = 0, amount = 0;
        for (Map.Entry<Object, double[]> e : goodsSold(req.shop(), time).entrySet()) {
            Map<String, Object> c = topCategory(e.getKey());
            Object id = c == null ? 0L : Store.idOf(c.get("id"));
            Map<String, Object> r = rows.computeIfAbsent(id, k -> row("id", k, "name", c == null ? "未分类" : c.get("name"),
                    "num", 0.0, "amount", 0.0));
            r.put("num", num(r.get("num")) + e.getValue()[0]);
            r.put("amount", money(num(r.get("amount")) + e.getValue()[1]));
            num += e.getValue()[0];
            amount += e.getValue()[1];
        }
        return row("total_num", num, "total_amount", money(amount), "consume_info", byAmount(rows.values()));
    }

    /** A top category's goods sold in the period, narrowed to a sub-category and a name. */
    private Map<String, Object> goodsDetail(ShopServer.Req req, String time) {
        String parent = req.need("parent_id", "请选择分类");
        String child = req.get("category_id") == null ? "" : req.get("category_id");
        String key = req.get("key") == null ? "" : req.get("key").trim();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map.Entry<Object, double[]> e : goodsSold(req.shop(), time).entrySet()) {
            Map<String, Object> top = topCategory(e.getKey());
            Map<String, Object> g = s.store.find("goods", e.getKey());
            if (top == null || num(top.get("id")) != num(parent) || !String.valueOf(g.get("name")).contains(key)) continue;
            Map<String, Object> c = s.store.find("category", g.get("category_id"));
            if (!child.isEmpty() && num(c.get("id")) != num(child)) continue;
            rows.add(row("id", g.get("id"), "name", g.get("name"), "category_name", c.get("name"),
                    "num", e.getValue()[0], "amount", money(e.getValue()[1])));
        }
        rows = byAmount(rows);
        return row("count", rows.size(), "consume_info", req.page(rows, 10));
    }

    private static List<Map<String, Object>> byAmount(java.util.Collection<Map<String, Object>> rows) {
        List<Map<String, Object>> out = new ArrayList<>(rows);
        out.sort(Comparator.comparingDouble((Map<String, Object> r) -> num(r.get("amount"))).reversed());
        return out;
    }

    // ---------------------------------------------------------------- 用户

    /** Orders and takings by member level, walk-in customers apart. */
    private Map<String, Object> membersByLevel(ShopServer.Req req, String time) {
        Map<Object, Map<String, Object>> rows = new LinkedHashMap<>();
        double count = 0, amount = 0;
        for (Map<String, Object> o : sales(req.shop(), time)) {
            Map<String, Object> m = s.store.find("member", o.get("member_id"));
            Map<String, Object> level = m == null ? null : CardRoutes.levelOf(s, m);
            Object id = level == null ? 0L : Store.idOf(level.get("id"));
            Map<String, Object> r = rows.computeIfAbsent(id, k -> row("id", k, "name", level == null ? "散客" : level.get("name"),
                    "num", 0.0, "amount", 0.0));
            r.put("num", num(r.get("num")) + 1);
            r.put("amount", money(num(r.get("amount")) + num(o.get("real"))));
            count++;
            amount += num(o.get("real"));
        }
        return row("total_num", count, "total_amount", money(amount), "consume_info", byAmount(rows.values()));
    }

    /** Members by what they spent in the period, goods and services apart. */
    private Map<String, Object> ranking(ShopServer.Req req, String time) {
        Map<Object, Map<String, Object>> rows = new LinkedHashMap<>();
        for (Map<String, Object> o : sales(req.shop(), time)) {
            Map<String, Object> m = s.store.find("member", o.get("member_id"));
            if (m == null) continue;
            Map<String, Object> r = rows.computeIfAbsent(m.get("id"), k -> row("name", m.get("name"), "phone", m.get("phone"),
                    "vip_level_name", CardRoutes.levelOf(s, m).get("name"), "amount", 0.0, "goods_amount", 0.0,
                    "service_amount", 0.0));
            r.put("amount", money(num(r.get("amount")) + num(o.get("real"))));
            List<Map<String, Object>> lines = CashierRoutes.lines(s, o);
            for (Map<String, Object> l : lines) {
                String k = service(l) ? "service_amount" : "goods_amount";
                r.put(k, money(num(r.get(k)) + value(o, l, lines)));
            }
        }
        return row("consume_info", byAmount(rows.values()));
    }

    // ---------------------------------------------------------------- 快捷支付、充值、次卡

    private Map<String, Object> charges(ShopServer.Req req, String time) {
        int type = req.getInt("charge_type", 9);
        List<Map<String, Object>> orders = new ArrayList<>();
        if (type == 9) {
            String user = req.get("user_type") == null ? "" : req.get("user_type");
            for (Map<String, Object> o : sales(req.shop(), time)) {
                boolean member = s.store.find("member", o.get("member_id")) != null;
                if ("快捷收银".equals(o.get("type")) && (user.isEmpty() || member == "vip".equals(user))) orders.add(o);
            }
        } else if (type == 2 || type == 5) {
            orders = recharges(req.shop(), time, type == 5);
        } else {
            throw new ShopServer.Refused("统计类型不正确");
        }
        double total = 0;
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> o : orders) {
            total += num(o.get("real"));
            rows.add(0, row("id", o.get("id"), "order_no", o.get("order_no"), "member_name", o.get("member_name"),
                    "phone", o.get("phone"), "pay_type", o.get("pay_type"), "real", num(o.get("real")),
                    "create_time", timeOf(o)));
        }
        return row("count", rows.size(), "total_real", Store.fmt(total), "charge_order_list", req.page(rows, 10));
    }

    // ---------------------------------------------------------------- 店员

    private Map<String, Object> commissions(ShopServer.Req req, String time) {
        Map<Object, Map<String, Object>> rows = new LinkedHashMap<>();
        for (Map<String, Object> a : s.store.of("account", req.shop())) {
            rows.put(Store.idOf(a.get("id")), row("emploee_id", a.get("id"), "name", a.get("employee_name"),
                    "amount", 0.0, "commission", 0.0));
        }
        double amount = 0, commission = 0;
        for (Map<String, Object> o : sales(req.shop(), time)) {
            List<Map<String, Object>> lines = CashierRoutes.lines(s, o);
            for (Map<String, Object> l : lines) {
                Map<String, Object> r = l.get("employee_id") == null ? null : rows.get(Store.idOf(l.get("employee_id")));
                if (r == null) continue;
                double v = value(o, l, lines), c = commission(l);
                r.put("amount", money(num(r.get("amount")) + v));
                r.put("commission", money(num(r.get("commission")) + c));
                amount += v;
                commission += c;
            }
        }
        List<Map<String, Object>> all = byAmount(rows.values());
        return row("total_amount", money(amount), "total_commission", money(commission), "count", all.size(),
                "employee_commission_list", req.page(all, 10));
    }

    /** A line's commission for the units not returned. */
    private static double commission(Map<String, Object> line) {
        return num(line.get("commission")) * sold(line) / Math.max(num(line.get("num")), 1e-9);
    }

    private Map<String, Object> clerkSales(ShopServer.Req req, String time) {
        Map<String, Object> clerk = s.store.need("account", req.need("employee_id", "店员不存在"), req.shop(), "店员不存在");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> o : sales(req.shop(), time)) {
            List<Map<String, Object>> lines = CashierRoutes.lines(s, o);
            for (Map<String, Object> l : lines) {
                if (l.get("employee_id") == null || Store.idOf(l.get("employee_id")) != Store.idOf(clerk.get("id"))) continue;
                rows.add(0, row("order_no", o.get("order_no"), "goods_name", l.get("goods_name"), "num", sold(l),
                        "amount", money(value(o, l, lines)), "commission", money(commission(l)), "create_time", timeOf(o)));
            }
        }
        return row("count", rows.size(), "consume_list", req.page(rows, 10));
    }

    // ---------------------------------------------------------------- 余额、次卡

    /** Members holding a balance (or count cards), most first, found by name, phone or pet. */
    private Map<String, Object> holdings(ShopServer.Req req, boolean cards) {
        String key = req.get("key") == null ? "" : req.get("key").trim();
        double total = 0;
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> m : s.store.of("member", req.shop())) {
            int held = MemberRoutes.cards(s, m).size();
            double balance = num(m.get("balance_money"));
            if ((cards ? held == 0 : balance <= 0) || (!key.isEmpty() && !MemberRoutes.matches(s, m, key))) continue;
            total += balance;
            rows.add(row("id", m.get("id"), "name", m.get("name"), "phone", m.get("phone"),
                    "balance_money", balance, "card_count", held));
        }
        String by = cards ? "card_count" : "balance_money";
        rows.sort(Comparator.comparingDouble((Map<String, Object> r) -> num(r.get(by))).reversed());
        return row("count", rows.size(), "total", Store.fmt(total), "member_list", req.page(rows, 10));
    }
}
