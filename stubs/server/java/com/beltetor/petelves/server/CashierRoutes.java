// Part of the stand-in for the shop's backend, which can't be had here (see ShopServer).
package com.beltetor.petelves.server;

import static com.beltetor.petelves.server.Store.fmt;
import static com.beltetor.petelves.server.Store.money;
import static com.beltetor.petelves.server.Store.num;
import static com.beltetor.petelves.server.Store.row;

import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The cashier: placing an order from the cart (an unpaid order is a hung order until it is paid),
 * the hung orders, editing an order (member, coupon, clerk, prices), paying it, quick cash, the
 * member's cards and coupons for an order, receipts and the receipt settings.
 *
 * <p>Tables: {@code order} (one row an order, keys of OrderInfo's rows plus the amounts the
 * details and the receipt show) and {@code ordergoods} (its lines). Paying takes the goods'
 * {@code stock}, the member's {@code balance_money} (a {@code balance_record}) and the coupon.
 */
class CashierRoutes {

    /** Pay type codes of ConfirmPaymentAct and DialogUtils.showCashDialog and their names. */
    static final String[][] PAY_TYPES = {{"1", "现金"}, {"2", "钱包余额"}, {"3", "微信"}, {"4", "支付宝"},
            {"5", "扫码支付"}, {"7", "团购"}, {"8", "其它"}, {"9", "银行卡"}};

    void register(ShopServer s) {
        s.on("POST", "mobile_terminal/order/", req -> {
            Map<String, Object> o = s.store.insert("order", row("shop_id", req.shop(), "order_type", "business",
                    "status", 0, "create_time", Store.now(), "employee_id", req.account.get("id"),
                    "employee_name", req.account.get("employee_name"), "real", "0.00", "pay_type", "",
                    "remark", "", "order_discount", 100, "reduce_odd", 0));
            numberOrder(o);
            try {
                fillCart(s, req, o);
            } catch (ShopServer.Refused r) {
                s.store.delete("order", o.get("id"));
                throw r;
            }
            return row("order_id", o.get("id"));
        });
        s.on("PUT", "mobile_terminal/hang_order/", req -> {
            fillCart(s, req, unpaid(s, req));
            return row("order_id", Store.idOf(req.get("order_id")));
        });
        s.on("GET", "mobile_terminal/hang_order/", req -> hungOrders(s, req));
        s.on("DELETE", "mobile_terminal/hang_order/", req -> {
            Map<String, Object> o = unpaid(s, req);
            for (Map<String, Object> line : lines(s, o)) s.store.delete("ordergoods", line.get("id"));
            s.store.delete("order", o.get("id"));
            return null;
        });
        s.on("GET", "mobile_terminal/order/", req -> {
            Map<String, Object> o = order(s, req);
            List<Map<String, Object>> goods = new ArrayList<>();
            for (Map<String, Object> l : lines(s, o)) {
                goods.add(row("goods_id", l.get("goods_id"), "name", l.get("goods_name"), "goods_no", l.get("goods_no"),
                        "pic", l.get("pic"), "goods_type", l.get("goods_type"), "price", l.get("price"),
                        "goods_vip_price", l.get("goods_vip_price"), "num", l.get("num")));
            }
            return row("ordergoods_info", goods,
                    "employee_info", row("employee_id", o.get("employee_id"), "employee_name", o.get("employee_name")));
        });
        s.on("PUT", "mobile_terminal/order/", req -> {
            editOrder(s, req, unpaid(s, req));
            return row("order_id", Store.idOf(req.get("order_id")));
        });
        s.on("GET", "mobile_terminal/query_user_expense_card_and_coupon/", req -> {
            Map<String, Object> m = s.store.need("member", req.need("member_id", "请选择会员"), req.shop(), "会员不存在");
            Set<Long> goods = new LinkedHashSet<>();
            for (String id : String.valueOf(req.get("goods_list")).replaceAll("[\\[\\]\" ]", "").split(",")) {
                if (!id.isEmpty() && !"null".equals(id)) goods.add(Store.idOf(id));
            }
            List<Map<String, Object>> coupons = new ArrayList<>();
            for (Map<String, Object> held : heldCoupons(s, m)) {
                Map<String, Object> c = s.store.find("coupon", held.get("coupon_id"));
                coupons.add(row("id", held.get("id"), "name", c.get("name"), "method", c.get("method"),
                        "limit_type", fits(s, c, goods) ? 2 : 1, "discount", num(c.get("discount")),
                        "full", str(c.get("full")), "_reduce", str(c.get("reduce")),
                        "now_reduce_money", str(c.get("now_reduce_money")), "expiration_time", c.get("expiration_time")));
            }
            List<Map<String, Object>> cards = new ArrayList<>();
            for (Map<String, Object> c : MemberRoutes.cards(s, m)) {
                cards.add(row("id", c.get("id"), "expense_card__goods__name", c.get("name"),
                        "expense_card__effective_date", c.get("end_time"), "count", (int) num(c.get("num"))));
            }
            return row("coupon_info", coupons, "expense_card_info", cards);
        });
        s.on("POST", "mobile_terminal/pay/", req -> {
            pay(s, req, unpaid(s, req));
            return null;
        });
        s.on("POST", "mobile_terminal/simple_pay/", req -> {
            double price = money(req.getDouble("price", 0));
            if (price <= 0) throw new ShopServer.Refused("请输入收款金额");
            if ("2".equals(str(req.get("pay_type")))) throw unpaid(s); // QuickCashAct's scanned code
            String payType = payTypes(s, req).get(0);
            Map<String, Object> m = member(s, req);
            Map<String, Object> o = s.store.insert("order", row("shop_id", req.shop(), "order_type", "business",
                    "type", "快捷收银", "status", 1, "create_time", Store.now(), "pay_time", Store.now(),
                    "employee_id", req.account.get("id"), "employee_name", req.account.get("employee_name"),
                    "goods_name", "快捷收银", "num", 1, "price", price, "due", price, "real", fmt(price),
                    "other_use", price, "balance_use", 0.0, "pay_type", payType, "remark", str(req.get("remark")),
                    "order_discount", 100, "reduce_odd", 0));
            numberOrder(o);
            setMember(o, m);
            return null;
        });
        s.on("GET", "mobile_terminal/voucher/", req -> voucher(s, order(s, req)));
        s.on("GET", "mobile_terminal/print_info/", req -> row("print_info", printInfo(s, req.shop())));
        s.on("POST", "mobile_terminal/print_info/", req -> {
            Map<String, Object> p = printInfo(s, req.shop());
            for (String flag : PRINT_FLAGS) {
                int v = req.getInt(flag, (int) num(p.get(flag)));
                if (v != 0 && v != 1) throw new ShopServer.Refused("参数错误: " + flag);
                p.put(flag, v);
            }
            if (req.get("title") != null) p.put("title", str(req.get("title")));
            if (req.get("store_info") != null) p.put("store_info", str(req.get("store_info")));
            return null;
        });
    }

    /** What a receipt shows (PrintInfo): 1 prints the clerk, the member, the shop's QR code, the shop's own title and text, the mini-program code. */
    static final String[] PRINT_FLAGS = {"salesperson_print", "vipname_print", "code_print", "businessinfo_print",
            "shop_code_print"};

    /** The shop's receipt settings, all off until set; its codes are the shop's own. */
    private static Map<String, Object> printInfo(ShopServer s, long shop) {
        List<Map<String, Object>> rows = s.store.of("print_info", shop);
        Map<String, Object> p = rows.isEmpty() ? null : rows.get(0);
        if (p == null) {
            p = s.store.insert("print_info", row("shop_id", shop, "title", "", "store_info", "",
                    "end_info1", "", "end_info2", "", "end_info3", "", "end_info4", "", "end_info5", ""));
            for (String flag : PRINT_FLAGS) p.put(flag, 0);
        }
        Map<String, Object> shopRow = s.store.find("shop", shop);
        p.put("code", shopRow == null ? "" : str(shopRow.get("qr_code")));
        p.put("shop_code", shopRow == null ? "" : str(shopRow.get("qr_code_applets")));
        return p;
    }

    // ----------------------------------------------------------------- the cart

    /** Replaces the order's lines with the cart's goods_info ([{goods_id, num}]) and its member. */
    private static void fillCart(ShopServer s, ShopServer.Req req, Map<String, Object> o) {
        List<Map<String, Object>> cart = list(req.get("goods_info"));
        if (cart.isEmpty()) throw new ShopServer.Refused("购物车暂无商品");
        List<Map<String, Object>> made = new ArrayList<>();
        for (Map<String, Object> item : cart) {
            Map<String, Object> g = s.store.need("goods", item.get("goods_id"), req.shop(), "商品不存在");
            double n = num(item.get("num"));
            if (n <= 0) throw new ShopServer.Refused("请输入“" + g.get("name") + "”的数量");
            if (!service(g) && n > num(g.get("stock"))) throw new ShopServer.Refused("“" + g.get("name") + "”库存不足");
            made.add(row("shop_id", req.shop(), "order_id", o.get("id"), "goods_id", g.get("id"),
                    "goods_name", g.get("name"), "goods_no", g.get("goods_no"), "pic", g.get("pic"),
                    "goods_type", service(g) ? 1 : 0, "price", num(g.get("price")),
                    "goods_vip_price", g.get("vip_price") == null ? num(g.get("price")) : num(g.get("vip_price")),
                    "in_price", num(g.get("in_price")), "stock", num(g.get("stock")), "is_bulk", num(g.get("is_bulk")),
                    "num", n, "status", 1, "refund_num", 0.0, "employee_id", o.get("employee_id"),
                    "employee_name", o.get("employee_name")));
        }
        setMember(o, member(s, req));
        for (Map<String, Object> line : lines(s, o)) s.store.delete("ordergoods", line.get("id"));
        for (Map<String, Object> line : made) {
            line.put("amount", money(num(line.get("price")) * num(line.get("num"))));
            s.store.insert("ordergoods", line);
        }
        summarize(s, o);
        o.put("due", o.get("price"));
    }

    /** The order's summary as the order list shows it: kind, goods, count and list price. */
    static void summarize(ShopServer s, Map<String, Object> o) {
        List<Map<String, Object>> lines = lines(s, o);
        boolean goods = false;
        double count = 0, price = 0;
        StringBuilder names = new StringBuilder();
        for (Map<String, Object> l : lines) {
            goods |= num(l.get("goods_type")) == 0;
            count += num(l.get("num"));
            price += num(l.get("price")) * num(l.get("num"));
            names.append(names.length() == 0 ? "" : "、").append(l.get("goods_name"));
        }
        o.put("type", goods ? "商品类" : "服务类");
        o.put("goods_name", names.toString());
        o.put("num", count);
        o.put("price", money(price));
    }

    private static void setMember(Map<String, Object> o, Map<String, Object> m) {
        o.put("member_id", m == null ? "" : String.valueOf(Store.idOf(m.get("id"))));
        o.put("member_name", m == null ? "散客" : m.get("name"));
        o.put("phone", m == null ? "" : m.get("phone"));
        o.put("card_no", m == null ? "" : m.get("card_no"));
    }

    /** The member named by member_id, null for a walk-in customer. */
    private static Map<String, Object> member(ShopServer s, ShopServer.Req req) {
        String id = req.get("member_id");
        if (id == null || id.trim().isEmpty() || "0".equals(id) || "null".equals(id)) return null;
        return s.store.need("member", id, req.shop(), "会员不存在");
    }

    /** Hung orders: the shop's unpaid orders, a member's (search_type 1) or walk-ins' (0). */
    private static Map<String, Object> hungOrders(ShopServer s, ShopServer.Req req) {
        boolean members = req.getInt("search_type", 1) == 1;
        List<Map<String, Object>> out = new ArrayList<>();
        Set<String> customers = new LinkedHashSet<>();
        for (Map<String, Object> o : s.store.of("order", req.shop())) {
            if (!"business".equals(o.get("order_type")) || num(o.get("status")) != 0) continue;
            Map<String, Object> m = s.store.find("member", o.get("member_id"));
            if ((m != null) != members) continue;
            Map<String, Object> info = m == null ? null : MemberRoutes.listRow(s, m);
            customers.add(m == null ? "o" + o.get("id") : "m" + m.get("id"));
            List<Map<String, Object>> goods = new ArrayList<>();
            for (Map<String, Object> l : lines(s, o)) {
                Map<String, Object> g = s.store.find("goods", l.get("goods_id"));
                goods.add(row("goods_id", l.get("goods_id"), "goods_no", l.get("goods_no"), "name", l.get("goods_name"),
                        "pic", l.get("pic"), "price", l.get("price"), "num", l.get("num"),
                        "stock", g == null ? 0.0 : num(g.get("stock")), "is_bulk", (int) num(l.get("is_bulk"))));
            }
            out.add(0, row("id", o.get("id"), "order_no", o.get("order_no"), "create_time", o.get("create_time"),
                    "price", o.get("price"), "member_id", o.get("member_id"), "member_name", o.get("member_name"),
                    "server_discount", info == null ? 1.0 : info.get("server_discount"),
                    "goods_discount", info == null ? 1.0 : info.get("goods_discount"),
                    "balance_money", info == null ? 0.0 : info.get("balance_money"),
                    "card_num", info == null ? 0 : info.get("record_count"),
                    "coupon_count", info == null ? 0 : info.get("coupon_count"), "goods_info", goods));
        }
        return row("member_count", customers.size(), "order_count", out.size(), "order_info", out);
    }

    // ----------------------------------------------------------------- editing and paying

    /**
     * OrderEditorAct's submission: the member, each line's price (a changed line total) and
     * clerk, the coupon, the remark. The payable sum is worked out here by the same rules the
     * screen shows (member rate on the member price, a changed line total replacing the line,
     * then the coupon, at most the total) and must match the screen's "real".
     */
    private static void editOrder(ShopServer s, ShopServer.Req req, Map<String, Object> o) {
        Map<String, Object> m = member(s, req);
        Map<String, Object> info = m == null ? null : MemberRoutes.listRow(s, m);
        List<Map<String, Object>> sent = list(req.get("goods_info"));
        if (sent.isEmpty()) throw new ShopServer.Refused("订单中没有商品");
        List<Map<String, Object>> lines = lines(s, o);
        double total = 0, memberDiscount = 0, manual = 0;
        for (Map<String, Object> item : sent) {
            Map<String, Object> line = null;
            for (Map<String, Object> l : lines) {
                if (Store.idOf(l.get("goods_id")) == Store.idOf(item.get("goods_id"))) line = l;
            }
            if (line == null) throw new ShopServer.Refused("订单中没有该商品");
            double n = num(line.get("num")), price = num(line.get("price")), vip = num(line.get("goods_vip_price"));
            double rate = info == null ? 1 : num(info.get(num(line.get("goods_type")) == 0 ? "goods_discount" : "server_discount"));
            double amount = info == null ? price * n : vip * rate * n;
            if (info != null && rate < 1) memberDiscount += (price - vip * rate) * n;
            String edit = str(item.get("price"));
            line.put("editprice", edit);
            if (!edit.isEmpty()) {
                double changed = number(edit, "请输入正确的价格");
                manual += (info == null ? price : vip) * n - changed;
                amount = changed;
            }
            line.put("amount", money(amount));
            total += amount;
            Map<String, Object> clerk = clerk(s, req.shop(), item.get("employee_id"), o);
            line.put("employee_id", clerk.get("id"));
            line.put("employee_name", clerk.get("employee_name"));
            line.put("commission", commission(s, line));
        }
        double coupon = 0;
        Map<String, Object> held = null;
        if (m != null && !str(req.get("coupon_id")).isEmpty()) {
            held = s.store.need("member_coupon", req.get("coupon_id"), req.shop(), "优惠券不存在");
            if (!heldCoupons(s, m).contains(held)) throw new ShopServer.Refused("该优惠券不可用");
            Map<String, Object> c = s.store.find("coupon", held.get("coupon_id"));
            Set<Long> goods = new LinkedHashSet<>();
            for (Map<String, Object> l : lines) goods.add(Store.idOf(l.get("goods_id")));
            if (fits(s, c, goods)) {
                if (!str(c.get("full")).isEmpty() && total < num(c.get("full"))) {
                    throw new ShopServer.Refused("未满" + str(c.get("full")) + "元，不能使用该优惠券");
                }
                switch (String.valueOf(c.get("method"))) {
                    case "折扣券":
                        coupon = total - num(c.get("discount")) / 10.0 * total;
                        break;
                    case "满减券":
                        coupon = num(c.get("reduce"));
                        break;
                    case "立减券":
                        coupon = num(c.get("now_reduce_money"));
                        break;
                }
            }
        }
        coupon = Math.min(coupon, total);
        double due = money(total - coupon);
        if (Math.abs(due - req.getDouble("real", -1)) > 0.011) {
            throw new ShopServer.Refused("订单金额有误（应收¥" + fmt(due) + "），请重新提交");
        }
        Map<String, Object> cashier = clerk(s, req.shop(), req.get("employee_id"), o);
        setMember(o, m);
        o.put("employee_id", cashier.get("id"));
        o.put("employee_name", cashier.get("employee_name"));
        o.put("remark", str(req.get("remark")));
        o.put("is_inform", req.getInt("is_inform", 0));
        o.put("coupon_id", held == null ? "" : held.get("id"));
        o.put("member_discount", money(memberDiscount));
        o.put("manual_discount", money(manual));
        o.put("coupon_discount", money(coupon));
        o.put("card_deduction", 0.0);
        o.put("due", due);
    }

    /** The clerk of that id, else the order's cashier (an empty or unknown id keeps who it was). */
    private static Map<String, Object> clerk(ShopServer s, long shop, Object id, Map<String, Object> o) {
        String v = str(id);
        if (!v.isEmpty()) {
            Map<String, Object> a = s.store.find("account", v.matches("[0-9.]+") ? Store.idOf(v) : null);
            if (a == null || num(a.get("shop_id")) != shop) throw new ShopServer.Refused("操作人员不存在");
            return a;
        }
        return row("id", o.get("employee_id"), "employee_name", o.get("employee_name"));
    }

    /** A line's commission by its goods' rule: 1 a rate of the line, 2 a sum for each one sold. */
    private static double commission(ShopServer s, Map<String, Object> line) {
        Map<String, Object> g = s.store.find("goods", line.get("goods_id"));
        if (g == null) return 0;
        switch ((int) num(g.get("commission_method"))) {
            case 1:
                return money(num(line.get("amount")) * num(g.get("commission_rate")) / 100);
            case 2:
                return money(num(g.get("commission_money")) * num(line.get("num")));
            default:
                return 0;
        }
    }

    /**
     * ConfirmPaymentAct's payment: the whole-order discount (percent) and rounding of the payable
     * sum, the balance part and the other part. A scanned payment code would go to a payment
     * service, which isn't here: such a payment is never taken and the order stays unpaid.
     */
    private static void pay(ShopServer s, ShopServer.Req req, Map<String, Object> o) {
        List<String> types = payTypes(s, req);
        double due = num(o.get("due"));
        int discount = 100;
        if (!str(req.get("order_discount")).isEmpty()) {
            discount = (int) number(req.get("order_discount"), "请输入正确的折扣");
            if (discount <= 0 || discount > 100) discount = 100;
        }
        double pay = Math.floor(Math.round(due * discount) / 100.0 * 100 + 1e-6) / 100;
        int reduce = req.getInt("reduce", 0);
        double rounded = reduce == 1 ? Math.floor(pay / 10 + 1e-9) * 10 : reduce == 2 ? Math.floor(pay + 1e-9) : pay;
        double balance = money(req.getDouble("balance_use", 0)), other = money(req.getDouble("other_use", 0));
        boolean useBalance = types.contains("钱包余额") || req.getInt("is_balance", 0) == 1;
        if (!useBalance) balance = 0;
        if (Math.abs(balance + other - rounded) > 0.011) {
            throw new ShopServer.Refused("支付金额与应付金额¥" + fmt(rounded) + "不符");
        }
        Map<String, Object> m = s.store.find("member", o.get("member_id"));
        if (useBalance && m == null) throw new ShopServer.Refused("散客不能使用钱包余额");
        // stock first: nothing is taken when some goods ran out meanwhile
        for (Map<String, Object> l : lines(s, o)) {
            Map<String, Object> g = s.store.find("goods", l.get("goods_id"));
            if (g != null && !service(g) && num(g.get("stock")) < num(l.get("num"))) {
                throw new ShopServer.Refused("“" + g.get("name") + "”库存不足");
            }
        }
        String payType = String.join("+", types);
        if (balance > 0) {
            MemberRoutes.balance(s, m, 1, balance, 0, (String) o.get("order_no"), "消费", payType,
                    String.valueOf(o.get("employee_name")), "");
        }
        for (Map<String, Object> l : lines(s, o)) {
            Map<String, Object> g = s.store.find("goods", l.get("goods_id"));
            if (g == null) continue;
            if (!service(g)) g.put("stock", money(num(g.get("stock")) - num(l.get("num"))));
            g.put("sales", money(num(g.get("sales")) + num(l.get("num"))));
        }
        if (!str(o.get("coupon_id")).isEmpty()) {
            Map<String, Object> held = s.store.find("member_coupon", o.get("coupon_id"));
            if (held != null) held.put("is_used", true);
        }
        o.put("status", 1);
        o.put("pay_time", Store.now());
        o.put("pay_type", payType);
        o.put("order_discount", discount);
        o.put("reduce_odd", reduce);
        o.put("reduce_price", money(pay - rounded));
        o.put("balance_use", balance);
        o.put("other_use", other);
        o.put("real", fmt(rounded));
    }

    /** A customer's scanned payment code would go to a payment service, which isn't here: never paid. */
    private static ShopServer.Refused unpaid(ShopServer s) {
        s.log("scanned payment code not charged (no payment service): order stays unpaid");
        return new ShopServer.Refused("扫码支付未到账，订单未支付");
    }

    /** The names of the chosen pay types ([1,2] or 1); 扫码支付 (a scanned code) is never paid here. */
    static List<String> payTypes(ShopServer s, ShopServer.Req req) {
        List<String> names = new ArrayList<>();
        for (String code : str(req.get("pay_type")).replaceAll("[\\[\\]\" ]", "").split(",")) {
            if (code.isEmpty()) continue;
            String name = null;
            for (String[] p : PAY_TYPES) if (p[0].equals(code)) name = p[1];
            if (name == null) throw new ShopServer.Refused("不支持的支付方式");
            names.add(name);
        }
        if (names.isEmpty()) throw new ShopServer.Refused("请选择支付方式");
        if (names.contains("扫码支付")) throw unpaid(s);
        return names;
    }

    // ----------------------------------------------------------------- receipts

    /** The receipt of an order (VoucherInfo): its lines and sums as they were paid. */
    static Map<String, Object> voucher(ShopServer s, Map<String, Object> o) {
        Map<String, Object> m = s.store.find("member", o.get("member_id"));
        List<Map<String, Object>> goods = new ArrayList<>();
        double count = 0, amount = 0;
        List<Map<String, Object>> lines = lines(s, o);
        if (lines.isEmpty() && o.get("goods_info") instanceof List) {
            // orders made elsewhere (recharges, cards) carry their receipt lines themselves
            for (Object g : (List<?>) o.get("goods_info")) goods.add(row("goods_name", ((Map<?, ?>) g).get("goods_name"),
                    "num", num(((Map<?, ?>) g).get("num")), "price", num(((Map<?, ?>) g).get("price")),
                    "amount", num(((Map<?, ?>) g).get("amount"))));
        }
        for (Map<String, Object> l : lines) {
            goods.add(row("goods_name", l.get("goods_name"), "num", num(l.get("num")), "price", num(l.get("price")),
                    "amount", money(num(l.get("price")) * num(l.get("num")))));
        }
        for (Map<String, Object> g : goods) {
            count += num(g.get("num"));
            amount += num(g.get("amount"));
        }
        double real = num(o.get("real"));
        String type = String.valueOf(o.get("type"));
        return row("order_no", o.get("order_no"), "create_time", o.get("pay_time") == null ? o.get("create_time") : o.get("pay_time"),
                "order_type", type.startsWith("服务") ? "服务" : type.startsWith("商品") ? "商品" : type,
                "employee_name", o.get("employee_name"), "member_name", o.get("member_name"),
                "card_no", m == null ? "" : str(m.get("card_no")), "balance_money", m == null ? 0.0 : num(m.get("balance_money")),
                "goods_info", goods, "num", count, "amount", money(amount), "discount", money(amount - real),
                "real", real, "pay_type", o.get("pay_type"));
    }

    // ----------------------------------------------------------------- lookups

    /** Gives a stored order its number: the time it is made, then its id. */
    static void numberOrder(Map<String, Object> o) {
        o.put("order_no", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + o.get("id"));
    }

    static Map<String, Object> order(ShopServer s, ShopServer.Req req) {
        return s.store.need("order", req.need("order_id", "缺少订单号"), req.shop(), "订单不存在");
    }

    private static Map<String, Object> unpaid(ShopServer s, ShopServer.Req req) {
        Map<String, Object> o = order(s, req);
        if (num(o.get("status")) != 0 || !"business".equals(o.get("order_type"))) {
            throw new ShopServer.Refused("订单已支付");
        }
        return o;
    }

    /** The order's lines, in the order they were put in. */
    static List<Map<String, Object>> lines(ShopServer s, Map<String, Object> o) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> l : s.store.table("ordergoods")) {
            if (String.valueOf(o.get("id")).equals(String.valueOf(l.get("order_id")))) out.add(l);
        }
        return out;
    }

    /** The member's coupons not yet used nor out of date. */
    static List<Map<String, Object>> heldCoupons(ShopServer s, Map<String, Object> m) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> held : s.store.table("member_coupon")) {
            Map<String, Object> c = s.store.find("coupon", held.get("coupon_id"));
            if (c == null || Boolean.TRUE.equals(held.get("is_used"))
                    || num(held.get("member_id")) != num(m.get("id"))) continue;
            String end = str(c.get("expiration_time"));
            if (!end.isEmpty() && end.compareTo(Store.today()) < 0) continue;
            out.add(held);
        }
        return out;
    }

    /**
     * Whether a coupon applies to an order of these goods: not an e-shop-only coupon, and bound to
     * all goods (bind_type 2), to one of these goods (0) or to one of their categories (1).
     */
    private static boolean fits(ShopServer s, Map<String, Object> c, Set<Long> goods) {
        if (num(c.get("usage_range")) == 2) return false;
        int bind = (int) num(c.get("bind_type"));
        if (bind == 2) return true;
        Object bound = bind == 0 ? c.get("goods_list") : c.get("category_list");
        String ids = "," + String.valueOf(bound).replaceAll("[\\[\\]\" ]", "").replaceAll("\\.0\\b", "") + ",";
        for (Long id : goods) {
            Map<String, Object> g = s.store.find("goods", id);
            Object key = bind == 0 ? id : g == null ? null : g.get("category_id");
            if (key != null && ids.contains("," + Store.idOf(key) + ",")) return true;
        }
        return false;
    }

    static boolean service(Map<String, Object> goods) {
        return "服务类".equals(goods.get("goods_type"));
    }

    /** A JSON array sent as text (the app builds "[{...},{...}]" by hand) or as an array. */
    static List<Map<String, Object>> list(Object value) {
        if (value == null || String.valueOf(value).trim().isEmpty()) return new ArrayList<>();
        List<Map<String, Object>> out = ShopServer.GSON.fromJson(String.valueOf(value),
                new TypeToken<List<Map<String, Object>>>() {
                }.getType());
        return out == null ? new ArrayList<Map<String, Object>>() : out;
    }

    private static double number(String v, String msg) {
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw new ShopServer.Refused(msg);
        }
    }

    static String str(Object v) {
        return v == null || "null".equals(v) ? "" : String.valueOf(v).trim();
    }
}
