// Part of the stand-in for the shop's backend, which can't be had here (see ShopServer).
package com.beltetor.petelves.server;

import static com.beltetor.petelves.server.CashierRoutes.lines;
import static com.beltetor.petelves.server.CashierRoutes.str;
import static com.beltetor.petelves.server.Store.fmt;
import static com.beltetor.petelves.server.Store.money;
import static com.beltetor.petelves.server.Store.num;
import static com.beltetor.petelves.server.Store.row;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The orders: the list with its search, period and totals, one order's details, shipping an
 * e-shop order, and returns and refunds. In-store orders ({@code order_type} "business": 0 unpaid,
 * 1 done, 2 returned, 3 partly returned) come from the cashier; e-shop orders ("shop": 2 to ship,
 * 3 to pick up, 4 on the way, 5 done, 8 refunded) from the shop's online customers. A refund is a
 * {@code refund} row; it puts the returned goods back in stock.
 */
class OrderRoutes {

    void register(ShopServer s) {
        s.on("GET", "mobile_terminal/order_list/", req -> {
            if (req.get("order_id") != null) {
                Map<String, Object> o = CashierRoutes.order(s, req);
                return "寄养类".equals(o.get("type")) ? foster(o) : details(s, o);
            }
            return list(s, req);
        });
        s.on("POST", "mobile_terminal/order_list/", req -> {
            Map<String, Object> o = shopOrder(s, req);
            if (req.get("logistics") == null) {
                if (num(o.get("status")) != 3) throw new ShopServer.Refused("该订单不是待取货订单");
                o.put("status", 5);
                o.put("finish_time", Store.now());
                return null;
            }
            if (num(o.get("status")) != 2) throw new ShopServer.Refused("该订单不是待发货订单");
            o.put("logistics", req.need("logistics", "请填写物流公司"));
            o.put("logistics_no", req.need("logistics_no", "请填写物流单号"));
            o.put("real_carriage", money(req.getDouble("real_carriage", 0)));
            o.put("delivery_time", Store.now());
            o.put("status", 4);
            return null;
        });
        s.on("PUT", "mobile_terminal/order_list/", req -> {
            if ("shop".equals(req.get("operation_type"))) {
                Map<String, Object> o = shopOrder(s, req);
                int status = (int) num(o.get("status"));
                if (status < 2 || status > 5) throw new ShopServer.Refused("该订单不能退款");
                double most = money(num(o.get("real")) - num(o.get("carriage")));
                refund(s, req, o, most, lines(s, o), null);
                o.put("status", 8);
            } else {
                Map<String, Object> o = CashierRoutes.order(s, req);
                int status = (int) num(o.get("status"));
                if (!"business".equals(o.get("order_type")) || (status != 1 && status != 3)) {
                    throw new ShopServer.Refused(status == 2 ? "该订单已全部退货" : "该订单不能退货");
                }
                List<Map<String, Object>> sent = CashierRoutes.list(req.get("ordergoods_info"));
                if (sent.isEmpty()) throw new ShopServer.Refused("请选择退货商品");
                double most = money(num(o.get("real")) - refunded(s, o));
                refund(s, req, o, most, lines(s, o), sent);
                boolean all = true;
                for (Map<String, Object> l : lines(s, o)) all &= num(l.get("status")) == 2;
                o.put("status", all ? 2 : 3);
            }
            return null;
        });
    }

    private static Map<String, Object> shopOrder(ShopServer s, ShopServer.Req req) {
        Map<String, Object> o = CashierRoutes.order(s, req);
        if (!"shop".equals(o.get("order_type"))) throw new ShopServer.Refused("该订单不是商城订单");
        return o;
    }

    /**
     * Refunds {@code price} (at most {@code most}) of an order: the lines sent ([{id, num}], all
     * of them when null) go back to stock, the money to the member's balance when is_balance is 1.
     */
    private static void refund(ShopServer s, ShopServer.Req req, Map<String, Object> o, double most,
                               List<Map<String, Object>> lines, List<Map<String, Object>> sent) {
        double price = money(req.getDouble("price", -1));
        if (price < 0) throw new ShopServer.Refused("请输入退还金额");
        if (price > most + 0.001) throw new ShopServer.Refused("退款金额不能超过可退金额¥" + fmt(most));
        List<Map<String, Object>> back = new ArrayList<>();
        List<Double> counts = new ArrayList<>();
        for (Map<String, Object> l : lines) {
            double left = num(l.get("num")) - num(l.get("refund_num"));
            double n = sent == null ? left : 0;
            if (sent != null) {
                for (Map<String, Object> item : sent) {
                    if (Store.idOf(item.get("id")) == Store.idOf(l.get("id"))) n += num(item.get("num"));
                }
            }
            if (n <= 0) continue;
            if (n > left + 1e-9) throw new ShopServer.Refused("“" + l.get("goods_name") + "”退货数量超过可退数量");
            back.add(l);
            counts.add(n);
        }
        if (sent != null && back.size() < sent.size()) throw new ShopServer.Refused("退货商品不在该订单中");
        Map<String, Object> m = s.store.find("member", o.get("member_id"));
        if (req.getInt("is_balance", 0) == 1 && price > 0) {
            if (m == null) throw new ShopServer.Refused("散客不能退到会员余额");
            MemberRoutes.balance(s, m, 2, price, 0, (String) o.get("order_no"), "退款", "钱包余额",
                    String.valueOf(req.account.get("employee_name")), "订单退款");
        }
        List<Map<String, Object>> goods = new ArrayList<>();
        for (int i = 0; i < back.size(); i++) {
            Map<String, Object> l = back.get(i);
            double n = counts.get(i);
            l.put("refund_num", num(l.get("refund_num")) + n);
            if (num(l.get("refund_num")) >= num(l.get("num")) - 1e-9) l.put("status", 2);
            Map<String, Object> g = s.store.find("goods", l.get("goods_id"));
            if (g != null && !CashierRoutes.service(g)) g.put("stock", money(num(g.get("stock")) + n));
            if (g != null) g.put("sales", money(num(g.get("sales")) - n));
            goods.add(row("goods_name", l.get("goods_name"), "goods_no", l.get("goods_no"), "pic", l.get("pic"),
                    "price", unitPrice(l), "lineation_price", num(l.get("price")), "num", n));
        }
        s.store.insert("refund", row("shop_id", req.shop(), "order_id", o.get("id"), "order_no", o.get("order_no"),
                "refund_money", price, "remark", str(req.get("remark")), "is_balance", req.getInt("is_balance", 0),
                "goods_info", goods, "employee_name", req.account.get("employee_name"), "create_time", Store.now()));
    }

    private static double refunded(ShopServer s, Map<String, Object> o) {
        double sum = 0;
        for (Map<String, Object> r : s.store.table("refund")) {
            if (String.valueOf(o.get("id")).equals(String.valueOf(r.get("order_id")))) sum += num(r.get("refund_money"));
        }
        return sum;
    }

    /** What one of a line's goods was sold for, after the order's discounts of that line. */
    private static double unitPrice(Map<String, Object> l) {
        double n = num(l.get("num"));
        return n == 0 ? 0 : money((l.get("amount") == null ? num(l.get("price")) * n : num(l.get("amount"))) / n);
    }

    /** A page of the shop's orders of one kind for the period and search key, with their totals. */
    private static Map<String, Object> list(ShopServer s, ShopServer.Req req) {
        String kind = req.get("order_type") == null ? "business" : req.get("order_type");
        String key = str(req.get("key")).replace(" ", "");
        List<Map<String, Object>> found = new ArrayList<>();
        double income = 0, cost = 0, commission = 0;
        for (Map<String, Object> o : s.store.of("order", req.shop())) {
            if (!kind.equals(o.get("order_type"))) continue;
            if (req.get("member_id") != null && num(req.get("member_id")) != num(o.get("member_id"))) continue;
            if (!MemberRoutes.inPeriod(String.valueOf(o.get("create_time")), req.get("date_type"))) continue;
            if (!key.isEmpty() && !(str(o.get("order_no")) + "|" + str(o.get("member_name")) + "|" + str(o.get("phone"))
                    + "|" + str(o.get("goods_name"))).contains(key)) continue;
            found.add(0, o);
            if (num(o.get("status")) == 0 || !"business".equals(kind) && num(o.get("status")) < 2) continue;
            income += num(o.get("real")) - refunded(s, o);
            for (Map<String, Object> l : lines(s, o)) {
                double sold = num(l.get("num")) - num(l.get("refund_num"));
                cost += num(l.get("in_price")) * sold;
                if (num(l.get("num")) > 0) commission += num(l.get("commission")) * sold / num(l.get("num"));
            }
        }
        found.sort((a, b) -> str(b.get("create_time")).compareTo(str(a.get("create_time"))));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> o : req.page(found, 10)) {
            rows.add(row("id", o.get("id"), "order_no", o.get("order_no"), "type", o.get("type"), "status", o.get("status"),
                    "member_name", o.get("member_name"), "phone", o.get("phone"), "pay_type", o.get("pay_type"),
                    "create_time", o.get("create_time"), "goods_name", o.get("goods_name"), "num", num(o.get("num")),
                    "real", str(o.get("real")).isEmpty() ? "0.00" : str(o.get("real"))));
        }
        return row("all_income", money(income), "cost", money(cost), "net_profit", money(income - cost - commission),
                "employee_commission", money(commission), "business_used", 0.0, "count", found.size(), "order_info", rows);
    }

    /** One order's details (OrderInfoDetails): lines, discounts, sellers, delivery and refunds. */
    private static Map<String, Object> details(ShopServer s, Map<String, Object> o) {
        List<Map<String, Object>> goods = new ArrayList<>(), sales = new ArrayList<>();
        for (Map<String, Object> l : lines(s, o)) {
            goods.add(row("id", l.get("id"), "goods_id", l.get("goods_id"), "goods_name", l.get("goods_name"),
                    "goods_no", l.get("goods_no"), "pic", l.get("pic"), "price", unitPrice(l),
                    "lineation_price", num(l.get("price")), "num", Math.round(num(l.get("num"))),
                    "status", (int) num(l.get("status"))));
            sales.add(row("id", l.get("id"), "goods_no", l.get("goods_no"), "employee_name", l.get("employee_name"),
                    "commission", num(l.get("commission"))));
        }
        if (goods.isEmpty() && o.get("goods_info") instanceof List) {
            for (Object g : (List<?>) o.get("goods_info")) {
                Map<?, ?> line = (Map<?, ?>) g;
                goods.add(row("goods_name", line.get("goods_name"), "price", num(line.get("price")),
                        "lineation_price", num(line.get("price")), "num", Math.round(num(line.get("num"))), "status", 1));
            }
        }
        List<Map<String, Object>> refunds = new ArrayList<>();
        for (Map<String, Object> r : s.store.table("refund")) {
            if (!String.valueOf(o.get("id")).equals(String.valueOf(r.get("order_id")))) continue;
            List<Map<String, Object>> back = new ArrayList<>();
            for (Object g : (List<?>) r.get("goods_info")) {
                Map<String, Object> line = new java.util.LinkedHashMap<>();
                for (Map.Entry<?, ?> e : ((Map<?, ?>) g).entrySet()) line.put(String.valueOf(e.getKey()), e.getValue());
                line.put("num", Math.round(num(line.get("num"))));
                back.add(line);
            }
            refunds.add(row("refund_money", fmt(num(r.get("refund_money"))), "remark", r.get("remark"), "goods_info", back));
        }
        String real = str(o.get("real")).isEmpty() ? "0.00" : str(o.get("real"));
        return row("order_info", row(
                "order_info", row("id", o.get("id"), "order_no", o.get("order_no"), "status", o.get("status"),
                        "member_name", o.get("member_name"), "phone", o.get("phone"), "pay_type", o.get("pay_type"),
                        "create_time", o.get("create_time")),
                "discount_info", row("manual_discount", num(o.get("manual_discount")),
                        "member_discount", num(o.get("member_discount")), "coupon_discount", num(o.get("coupon_discount")),
                        "card_deduction", num(o.get("card_deduction")), "reduce_odd", (int) num(o.get("reduce_odd")),
                        "reduce_price", num(o.get("reduce_price")),
                        "order_discount", o.get("order_discount") == null ? 100 : (int) num(o.get("order_discount")),
                        "cost", num(o.get("due")), "real", real, "carriage", num(o.get("carriage"))),
                "distribution_info", row("carriage", num(o.get("carriage")), "time", str(o.get("delivery_time")),
                        "trans_method", (int) num(o.get("trans_method")), "address", str(o.get("address"))),
                "sale_info", row("cashier", o.get("employee_name"), "sale_info", sales),
                "ordergoods_info", goods, "refund_info", refunds));
    }

    /** A foster-care order (FosterInfo): the pet, the stay and what was paid. */
    private static Map<String, Object> foster(Map<String, Object> o) {
        return row("order_info", row("pet_info", o.get("pet_info"), "foster_info", o.get("foster_info"),
                "discount_info", row("order_discount", String.valueOf(o.get("order_discount") == null ? 100
                        : (int) num(o.get("order_discount"))), "reduce_odd", (int) num(o.get("reduce_odd")),
                        "real", str(o.get("real"))),
                "order_info", row("order_no", o.get("order_no"), "member_name", o.get("member_name"),
                        "member_phone", o.get("phone"), "pay_type", o.get("pay_type"), "patment_time", o.get("pay_time"),
                        "employee_name", o.get("employee_name"))));
    }
}
