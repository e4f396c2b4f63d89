// Part of the stand-in for the shop's backend, which can't be had here (see ShopServer).
package com.beltetor.petelves.server;

import static com.beltetor.petelves.server.Store.row;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The card bag: member levels (LevelInfo, LevelDetailsInfo), count-card templates (CardBagInfo,
 * CardDetailsInfo, CardsInfo), level backgrounds (LevelBackgroundInfo), recharge rules and who
 * took part (ChargeruleInfoBean, GoodsJoinDetailBean), and recharging a member's balance or
 * selling a member count cards.
 *
 * <p>Tables: {@code vip_level} (id, shop_id, name, is_default, goods_discount and
 * service_discount as fractions, background, rank), {@code card} (id, shop_id, goods_id, name,
 * category_id, category_name, count, price, effective_date, remark, background),
 * {@code chargerule} (id, shop_id, charge_money, give_money, end_time, status, level: [{id,
 * name}], where id 0 "全部" is every level). A recharge also leaves an {@code order} row
 * (order_type "充值") for its receipt.
 */
class CardRoutes {

    /** The backgrounds a level card can take (the first is the app's preset for a new level). */
    static final String[][] BACKGROUNDS = {
            {"默认", "http://images.vendor.example/images/2a359570-2601-11ea-9c1e-acde48001122.png"},
            {"金色", "media/level_bg_gold.png"},
            {"银色", "media/level_bg_silver.png"},
            {"黑色", "media/level_bg_black.png"}};

    static final String[][] PAY_TYPES = {{"1", "现金"}, {"3", "微信"}, {"4", "支付宝"}, {"9", "银行卡"},
            {"5", "扫码支付"}, {"8", "其它"}};

    void register(ShopServer s) {
        s.on("GET", "mobile_terminal/vip_level/", req -> {
            if (req.get("level_id") != null) {
                return row("level_info", levelDetails(level(s, req.shop(), req.get("level_id"))));
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> l : levels(s, req.shop())) {
                rows.add(row("id", l.get("id"), "name", l.get("name"), "is_default", l.get("is_default")));
            }
            return row("level_info", rows);
        });
        s.on("POST", "mobile_terminal/vip_level/", req -> {
            levels(s, req.shop());
            Map<String, Object> l = row("shop_id", req.shop());
            fillLevel(s, req, l);
            s.store.insert("vip_level", l);
            return null;
        });
        s.on("PUT", "mobile_terminal/vip_level/", req -> {
            fillLevel(s, req, level(s, req.shop(), req.get("level_id")));
            return null;
        });
        s.on("DELETE", "mobile_terminal/vip_level/", req -> {
            Map<String, Object> l = level(s, req.shop(), req.get("level_id"));
            if (Boolean.TRUE.equals(l.get("is_default"))) throw new ShopServer.Refused("默认等级不能删除");
            if (members(s, l) > 0) throw new ShopServer.Refused("该等级下还有会员，请先移动会员");
            s.store.delete("vip_level", l.get("id"));
            return null;
        });
        s.on("GET", "mobile_terminal/background/", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (String[] b : BACKGROUNDS) rows.add(row("name", b[0], "image", b[1]));
            return row("background", rows);
        });

        // 卡包：card_id 为空时是会员等级和次卡列表，否则是一张次卡的详情
        s.on("GET", "mobile_terminal/card_package/", req -> {
            String id = req.get("card_id");
            if (id != null && !id.isEmpty()) return row("card_info", cardDetails(card(s, req.shop(), id)));
            List<Map<String, Object>> levelRows = new ArrayList<>();
            for (Map<String, Object> l : levels(s, req.shop())) {
                levelRows.add(row("id", l.get("id"), "name", l.get("name"), "num", members(s, l),
                        "is_default", l.get("is_default"), "service_discount", l.get("service_discount"),
                        "goods_discount", l.get("goods_discount"), "background", l.get("background")));
            }
            List<Map<String, Object>> cardRows = new ArrayList<>();
            for (Map<String, Object> c : s.store.of("card", req.shop())) {
                cardRows.add(row("expense_card_id", c.get("id"), "name", c.get("name"),
                        "category_name", c.get("category_name"), "count", c.get("count"), "price", c.get("price"),
                        "effective_date", c.get("effective_date"), "background", c.get("background"),
                        "is_overdue", overdue(c.get("effective_date"))));
            }
            return row("level_info", levelRows, "card_info", cardRows);
        });
        s.on("POST", "mobile_terminal/card_package/", req -> {
            Map<String, Object> c = row("shop_id", req.shop(), "background", BACKGROUNDS[0][1]);
            fillCard(s, req, c);
            s.store.insert("card", c);
            return null;
        });
        s.on("PUT", "mobile_terminal/card_package/", req -> {
            fillCard(s, req, card(s, req.shop(), req.get("card_id")));
            return null;
        });
        s.on("DELETE", "mobile_terminal/card_package/", req -> {
            s.store.delete("card", card(s, req.shop(), req.get("card_id")).get("id"));
            return null;
        });

        // 充值规则：rule_id 给出时是参与这条规则的充值记录
        s.on("GET", "mobile_terminal/chargerule/", req -> {
            if (req.get("rule_id") != null) return row("record_info", participants(s, rule(s, req)));
            return rules(s, req);
        });
        s.on("POST", "mobile_terminal/chargerule/", req -> {
            double charge = req.getDouble("charge_money", 0);
            double give = req.getDouble("giving_money", 0);
            if (charge <= 0) throw new ShopServer.Refused("请输入充值金额");
            if (give < 0) throw new ShopServer.Refused("请输入赠送金额");
            String end = req.need("end_time", "请选择有效期");
            if (end.compareTo(Store.today()) < 0) throw new ShopServer.Refused("有效期不能早于今天");
            List<Double> ids = ShopServer.GSON.fromJson(req.need("level_list", "请选择会员等级"),
                    new TypeToken<List<Double>>() {
                    }.getType());
            if (ids == null || ids.isEmpty()) throw new ShopServer.Refused("请选择会员等级");
            List<Map<String, Object>> all = levels(s, req.shop());
            List<Map<String, Object>> level = new ArrayList<>();
            for (Double id : ids) {
                Map<String, Object> l = level(s, req.shop(), id);
                level.add(row("id", l.get("id"), "name", l.get("name")));
            }
            if (level.size() == all.size()) level = Collections.singletonList(row("id", 0, "name", "全部"));
            s.store.insert("chargerule", row("shop_id", req.shop(), "charge_money", Store.money(charge),
                    "give_money", Store.money(give), "end_time", end, "status", 1, "level", level,
                    "create_time", Store.now()));
            return null;
        });
        // 停用（PUT）与启用（DELETE）：两个界面都这样用
        s.on("PUT", "mobile_terminal/chargerule/", req -> {
            rule(s, req).put("status", 0);
            return null;
        });
        s.on("DELETE", "mobile_terminal/chargerule/", req -> {
            rule(s, req).put("status", 1);
            return null;
        });

        // 充值：可办理的次卡、买次卡、充余额
        s.on("GET", "mobile_terminal/expense_card/", req -> {
            MemberRoutes.member(s, req);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> c : onSale(s, req.shop())) {
                rows.add(row("expense_card_id", c.get("id"), "name", c.get("name"), "count", c.get("count"),
                        "price", Store.num(c.get("price"))));
            }
            return row("cards_info", rows);
        });
        s.on("POST", "mobile_terminal/expense_card/", req -> {
            Map<String, Object> m = MemberRoutes.member(s, req);
            Map<String, Object> c = card(s, req.shop(), req.need("card_id", "请选择购买的次卡"));
            if (overdue(c.get("effective_date"))) throw new ShopServer.Refused("该次卡已过期");
            int num = req.getInt("num", 0);
            if (num <= 0) throw new ShopServer.Refused("请输入购买张数");
            String payType = payType(s, req);
            String employee = employee(s, req);
            double amount = Store.money(Store.num(c.get("price")) * num);
            Map<String, Object> held = null;
            for (Map<String, Object> h : s.store.table("member_card")) {
                if (Store.num(h.get("member_id")) == Store.num(m.get("id"))
                        && Store.num(h.get("card_id")) == Store.num(c.get("id"))) held = h;
            }
            if (held == null) {
                held = s.store.insert("member_card", row("shop_id", req.shop(), "member_id", m.get("id"),
                        "card_id", c.get("id"), "name", c.get("name"), "num", 0, "end_time", c.get("effective_date"),
                        "create_time", Store.now()));
            }
            held.put("end_time", c.get("effective_date"));
            Map<String, Object> order = order(s, req, m, "次卡：" + c.get("name"), num, Store.num(c.get("price")),
                    amount, payType, employee);
            MemberRoutes.useCard(s, held, 0, (int) Store.num(c.get("count")) * num, (String) order.get("order_no"),
                    payType, employee, "购买" + num + "张");
            return row("order_id", order.get("id"));
        });
        s.on("POST", "mobile_terminal/balance_charge/", req -> {
            Map<String, Object> m = MemberRoutes.member(s, req);
            double charge = Store.money(req.getDouble("charge_money", 0));
            if (charge <= 0) throw new ShopServer.Refused("请输入充值金额");
            double give = 0;
            Map<String, Object> rule = null;
            if (req.get("rule_id") != null && !req.get("rule_id").isEmpty()) {
                rule = rule(s, req);
                if (Store.num(rule.get("status")) != 1 || overdue(rule.get("end_time"))) {
                    throw new ShopServer.Refused("该充值活动已结束");
                }
                if (!ruleFor(rule, levelOf(s, m))) throw new ShopServer.Refused("该会员等级不能参加此充值活动");
                if (charge < Store.num(rule.get("charge_money"))) throw new ShopServer.Refused("充值金额未达到活动金额");
                give = Store.num(rule.get("give_money"));
            }
            String payType = payType(s, req);
            String employee = employee(s, req);
            Map<String, Object> order = order(s, req, m, "余额充值", 1, charge, charge, payType, employee);
            Map<String, Object> record = MemberRoutes.balance(s, m, 2, charge, give, (String) order.get("order_no"),
                    "余额充值", payType, employee, rule == null ? "" : "充" + Store.fmt(charge) + "送" + Store.fmt(give));
            if (rule != null) record.put("rule_id", rule.get("id"));
            return row("order_id", order.get("id"));
        });
    }

    /** The shop's levels; a shop without a default level gets its default "普通会员" first. */
    static List<Map<String, Object>> levels(ShopServer s, long shop) {
        List<Map<String, Object>> all = s.store.of("vip_level", shop);
        boolean hasDefault = false;
        for (Map<String, Object> l : all) hasDefault |= Boolean.TRUE.equals(l.get("is_default"));
        if (!hasDefault) {
            s.store.insert("vip_level", row("shop_id", shop, "name", "普通会员", "is_default", true,
                    "goods_discount", 1.0, "service_discount", 1.0, "background", BACKGROUNDS[0][1], "rank", "0"));
            all = s.store.of("vip_level", shop);
        }
        return all;
    }

    static Map<String, Object> defaultLevel(ShopServer s, long shop) {
        List<Map<String, Object>> all = levels(s, shop);
        for (Map<String, Object> l : all) {
            if (Boolean.TRUE.equals(l.get("is_default"))) return l;
        }
        return all.get(0);
    }

    static Map<String, Object> level(ShopServer s, long shop, Object id) {
        levels(s, shop);
        if (id == null || String.valueOf(id).isEmpty()) throw new ShopServer.Refused("请选择会员等级");
        return s.store.need("vip_level", id, shop, "会员等级不存在");
    }

    /** A member's level (the default one when it was deleted meanwhile). */
    static Map<String, Object> levelOf(ShopServer s, Map<String, Object> m) {
        long shop = Store.idOf(m.get("shop_id"));
        Map<String, Object> l = s.store.find("vip_level", m.get("level_id"));
        return l == null || Store.num(l.get("shop_id")) != shop ? defaultLevel(s, shop) : l;
    }

    private static int members(ShopServer s, Map<String, Object> level) {
        int n = 0;
        for (Map<String, Object> m : s.store.of("member", Store.idOf(level.get("shop_id")))) {
            if (Store.num(levelOf(s, m).get("id")) == Store.num(level.get("id"))) n++;
        }
        return n;
    }

    private static Map<String, Object> levelDetails(Map<String, Object> l) {
        return row("id", l.get("id"), "name", l.get("name"), "goods_discount", l.get("goods_discount"),
                "service_discount", l.get("service_discount"), "is_default", l.get("is_default"),
                "rank", l.get("rank"), "background", l.get("background"));
    }

    /** The level form: discounts come as percents (85 = 85折) and are kept as fractions. */
    private static void fillLevel(ShopServer s, ShopServer.Req req, Map<String, Object> l) {
        String name = req.need("name", "请输入等级名称").trim();
        for (Map<String, Object> o : s.store.of("vip_level", req.shop())) {
            if (o != l && name.equals(o.get("name"))) throw new ShopServer.Refused("等级名称已存在");
        }
        String background = req.need("background", "请选择背景颜色");
        double goods = percent(req, "goods_discount", "请输入商品类折扣率");
        double service = percent(req, "service_discount", "请输入服务类折扣率");
        boolean isDefault = req.getInt("is_default", 0) == 1;
        if (!isDefault && Boolean.TRUE.equals(l.get("is_default"))) {
            throw new ShopServer.Refused("请先把其它等级设为默认等级");
        }
        if (isDefault) {
            for (Map<String, Object> o : s.store.of("vip_level", req.shop())) o.put("is_default", false);
        }
        l.put("name", name);
        l.put("goods_discount", goods);
        l.put("service_discount", service);
        l.put("is_default", isDefault);
        l.put("background", background);
        l.put("rank", req.get("rank") == null ? "" : req.get("rank"));
    }

    private static double percent(ShopServer.Req req, String name, String msg) {
        double v = req.getDouble(name, -1);
        if (v <= 0 || v > 100) throw new ShopServer.Refused(msg);
        return Store.money(v / 100);
    }

    static Map<String, Object> card(ShopServer s, long shop, Object id) {
        return s.store.need("card", id, shop, "次卡不存在");
    }

    /** The count cards the shop sells now (not past their date). */
    static List<Map<String, Object>> onSale(ShopServer s, long shop) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : s.store.of("card", shop)) {
            if (!overdue(c.get("effective_date"))) out.add(c);
        }
        return out;
    }

    /** Whether a "yyyy-MM-dd" date is before today. */
    static boolean overdue(Object date) {
        return date != null && String.valueOf(date).length() >= 10
                && String.valueOf(date).substring(0, 10).compareTo(Store.today()) < 0;
    }

    private static Map<String, Object> cardDetails(Map<String, Object> c) {
        return row("goods_id", c.get("goods_id"), "name", c.get("name"), "category_id", c.get("category_id"),
                "category_name", c.get("category_name"), "count", c.get("count"), "price", c.get("price"),
                "effective_date", c.get("effective_date"), "remark", c.get("remark"));
    }

    /** The count-card form: the card takes its goods' name and category. */
    private static void fillCard(ShopServer s, ShopServer.Req req, Map<String, Object> c) {
        Map<String, Object> goods = s.store.find("goods", req.getInt("goods_id", 0));
        if (goods == null || Store.num(goods.get("shop_id")) != req.shop()) {
            throw new ShopServer.Refused("请设置关联商品");
        }
        int count = req.getInt("count", 0);
        if (count <= 0) throw new ShopServer.Refused("请设置服务次数");
        double price = req.getDouble("price", -1);
        if (price < 0) throw new ShopServer.Refused("请设置售价");
        String date = req.need("effective_date", "请设置有效期");
        // 服务类型：商品所在的一级分类
        Map<String, Object> category = s.store.find("category", goods.get("category_id"));
        while (category != null && Store.num(category.get("parent_id")) != 0) {
            category = s.store.find("category", category.get("parent_id"));
        }
        Object categoryId = category == null ? goods.get("category_id") : category.get("id");
        c.put("goods_id", goods.get("id"));
        c.put("name", goods.get("name"));
        c.put("category_id", categoryId);
        c.put("category_name", category == null ? "" : category.get("name"));
        c.put("count", count);
        c.put("price", Store.fmt(price));
        c.put("effective_date", date);
        c.put("remark", req.get("remark") == null ? "" : req.get("remark"));
    }

    static Map<String, Object> rule(ShopServer s, ShopServer.Req req) {
        return s.store.need("chargerule", req.need("rule_id", "请选择充值规则"), req.shop(), "充值规则不存在");
    }

    /** Whether a rule is for this level ("全部" is for every level). */
    @SuppressWarnings("unchecked")
    private static boolean ruleFor(Map<String, Object> rule, Map<String, Object> level) {
        for (Map<String, Object> l : (List<Map<String, Object>>) rule.get("level")) {
            if (Store.num(l.get("id")) == 0 || Store.num(l.get("id")) == Store.num(level.get("id"))) return true;
        }
        return false;
    }

    /** The rule list: newest first, by level (level_id) and amount (key). */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> rules(ShopServer s, ShopServer.Req req) {
        String key = req.get("key") == null ? "" : req.get("key").trim();
        String levelId = req.get("level_id");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> r : s.store.of("chargerule", req.shop())) {
            if (levelId != null && !levelId.isEmpty() && !ruleFor(r, s.store.need("vip_level", levelId, req.shop(), "会员等级不存在"))) {
                continue;
            }
            if (!key.isEmpty()) {
                String text = Store.fmt(Store.num(r.get("charge_money"))) + " " + Store.fmt(Store.num(r.get("give_money")));
                for (Map<String, Object> l : (List<Map<String, Object>>) r.get("level")) text += " " + l.get("name");
                if (!text.contains(key)) continue;
            }
            found.add(r);
        }
        Collections.reverse(found);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> r : req.page(found, 15)) {
            rows.add(row("id", r.get("id"), "charge_money", r.get("charge_money"), "give_money", r.get("give_money"),
                    "end_time", r.get("end_time"), "status", r.get("status"), "is_overdue", overdue(r.get("end_time")),
                    "level", r.get("level")));
        }
        return row("count", found.size(), "rule_info", rows);
    }

    /** Each recharge made under the rule, with the member who made it. */
    private static List<Map<String, Object>> participants(ShopServer s, Map<String, Object> rule) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : s.store.of("balance_record", Store.idOf(rule.get("shop_id")))) {
            if (r.get("rule_id") == null || Store.num(r.get("rule_id")) != Store.num(rule.get("id"))) continue;
            Map<String, Object> m = s.store.find("member", r.get("member_id"));
            if (m != null) out.add(MemberRoutes.joined(s, m, r.get("create_time")));
        }
        return out;
    }

    /**
     * The pay type's name from "[code]". A scanned WeChat/Alipay code (5 with an auth_code) needs
     * a payment service the stand-in does not have: it is answered unpaid.
     */
    private static String payType(ShopServer s, ShopServer.Req req) {
        String code = req.need("pay_type", "请选择支付方式").replaceAll("[\\[\\]\" ]", "");
        for (String[] p : PAY_TYPES) {
            if (!p[0].equals(code)) continue;
            if ("5".equals(code)) {
                s.log("scan payment not taken (no payment service): " + req.get("auth_code"));
                throw new ShopServer.Refused("扫码支付未到账，请改用其它支付方式");
            }
            return p[1];
        }
        throw new ShopServer.Refused("请选择支付方式");
    }

    /** The clerk's name (employee_id 0: the signed-in account). */
    private static String employee(ShopServer s, ShopServer.Req req) {
        int id = req.getInt("employee_id", 0);
        Map<String, Object> a = id == 0 ? req.account : s.store.need("account", id, req.shop(), "操作人员不存在");
        return String.valueOf(a.get("employee_name"));
    }

    /** The paid recharge order its receipt is printed from. */
    private static Map<String, Object> order(ShopServer s, ShopServer.Req req, Map<String, Object> m, String goods,
                                             int num, double price, double amount, String payType, String employee) {
        Map<String, Object> o = s.store.insert("order", row("shop_id", req.shop(), "type", "充值", "order_type", "充值",
                "status", 1, "member_id", m.get("id"), "member_name", m.get("name"), "phone", m.get("phone"),
                "card_no", m.get("card_no"), "pay_type", payType, "create_time", Store.now(), "goods_name", goods,
                "num", num, "amount", amount, "discount", 0.0, "real", Store.fmt(amount),
                "employee_name", employee,
                "goods_info", Collections.singletonList(row("goods_name", goods, "num", num, "price", price,
                        "amount", amount))));
        CashierRoutes.numberOrder(o);
        return o;
    }
}
