// Part of the stand-in for the shop's backend, which can't be had here (see ShopServer).
package com.beltetor.petelves.server;

import static com.beltetor.petelves.server.Store.num;
import static com.beltetor.petelves.server.Store.row;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Group buying (AssembleBean, AssembleItemBean) and package meals (PackageMealList,
 * PackageMealDetails) of the shop's e-shop goods, and who joined them (GoodsJoinDetailBean).
 *
 * <p>Tables: {@code spell_goods} (the fields of AssembleBean.ContentBean.GoodsInfoBean, plus
 * shop_id, shopgoods_id = the egoods row, create_time; is_overdue is worked out when read),
 * {@code package_meal} (the fields of PackageMealDetails.ContentBean.ActivityInfoBean, plus
 * shop_id, giving_goods_info, create_time), {@code spell_join} and {@code package_join} (shop_id,
 * spell_goods_id or activity_id, member_id, create_time): a member joins through the mini program,
 * which is not part of this app. Only what is on sale and not past its end may be taken down; the
 * rest may be deleted.
 */
class GroupBuyRoutes {

    void register(ShopServer s) {
        s.on("GET", "mobile_terminal/mobile_spell_purchase_goods/", req -> {
            List<Map<String, Object>> all = s.store.of("spell_goods", req.shop());
            Collections.reverse(all); // 新建的在前
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> g : req.page(all, 15)) {
                Map<String, Object> r = row();
                r.putAll(g);
                r.put("is_overdue", spellOverdue(g));
                rows.add(r);
            }
            return row("count", all.size(), "goods_info", rows);
        });
        s.on("POST", "mobile_terminal/mobile_spell_purchase_goods/", req -> addSpell(s, req));
        // 下架
        s.on("PUT", "mobile_terminal/mobile_spell_purchase_goods/", req -> {
            Map<String, Object> g = spell(s, req);
            if (num(g.get("is_undercarriage")) != 1) throw new ShopServer.Refused("拼团已下架");
            g.put("is_undercarriage", 0);
            return null;
        });
        s.on("DELETE", "mobile_terminal/mobile_spell_purchase_goods/", req -> {
            Map<String, Object> g = spell(s, req);
            if (num(g.get("is_undercarriage")) == 1 && !spellOverdue(g)) throw new ShopServer.Refused("请先下架拼团");
            s.store.delete("spell_goods", g.get("id"));
            return null;
        });
        s.on("GET", "mobile_terminal/mobile_spell_purchase_goods_join_detail/", req -> {
            Map<String, Object> g = s.store.need("spell_goods", req.need("spell_purchase_good_id", "拼团不存在"),
                    req.shop(), "拼团不存在");
            return row("record_info", joins(s, "spell_join", "spell_goods_id", g));
        });

        // 组合套餐列表；带 activity_id 时是一个套餐的详情
        s.on("GET", "mobile_terminal/package_meal/", req -> {
            if (req.get("activity_id") != null) return row("activity_info", details(meal(s, req)));
            List<Map<String, Object>> all = s.store.of("package_meal", req.shop());
            Collections.reverse(all);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> m : req.page(all, 15)) {
                rows.add(row("id", m.get("id"), "name", m.get("name"), "price", m.get("price"),
                        "image_list", m.get("image_list"), "start_date", m.get("start_date"),
                        "end_date", m.get("end_date"), "status", m.get("status"), "is_overdue", mealOverdue(m)));
            }
            return row("count", all.size(), "activity_info", rows);
        });
        s.on("POST", "mobile_terminal/package_meal/", req -> row("activity_info", details(addMeal(s, req))));
        s.on("PUT", "mobile_terminal/package_meal/", req -> {
            Map<String, Object> m = meal(s, req);
            if (!"put_down".equals(req.get("operation_type"))) throw new ShopServer.Refused("不支持的操作");
            if (num(m.get("status")) != 1) throw new ShopServer.Refused("组合套餐已下架");
            m.put("status", 0);
            return null;
        });
        s.on("DELETE", "mobile_terminal/package_meal/", req -> {
            Map<String, Object> m = meal(s, req);
            if (num(m.get("status")) == 1 && !mealOverdue(m)) throw new ShopServer.Refused("请先下架组合套餐");
            s.store.delete("package_meal", m.get("id"));
            return null;
        });
        s.on("GET", "mobile_terminal/package_meal_join_detail/", req ->
                row("record_info", joins(s, "package_join", "activity_id", meal(s, req))));
    }

    static Map<String, Object> spell(ShopServer s, ShopServer.Req req) {
        return s.store.need("spell_goods", req.need("goods_id", "拼团不存在"), req.shop(), "拼团不存在");
    }

    static Map<String, Object> meal(ShopServer s, ShopServer.Req req) {
        return s.store.need("package_meal", req.need("activity_id", "组合套餐不存在"), req.shop(), "组合套餐不存在");
    }

    /** Past its end ("yyyy-MM-dd HH:mm:ss"). */
    static boolean spellOverdue(Map<String, Object> g) {
        return String.valueOf(g.get("expiration_time")).compareTo(Store.now()) < 0;
    }

    /** Past its last day. */
    static boolean mealOverdue(Map<String, Object> m) {
        return CardRoutes.overdue(m.get("end_date"));
    }

    /** The shop's e-shop goods (egoods row) of that id. */
    private static Map<String, Object> egoods(ShopServer s, ShopServer.Req req, Object id) {
        if (id == null || String.valueOf(id).isEmpty()) throw new ShopServer.Refused("请选择商品");
        return s.store.need("egoods", id, req.shop(), "商品不存在");
    }

    private static Map<String, Object> addSpell(ShopServer s, ShopServer.Req req) {
        Map<String, Object> goods = egoods(s, req, req.get("shopgoods_id"));
        String name = req.need("name", "请输入商品名称").trim();
        int count = req.getInt("count", 0);
        if (count < 2) throw new ShopServer.Refused("成团人数至少2人");
        double price = req.getDouble("price", 0);
        double origin = num(goods.get("price"));
        if (price <= 0) throw new ShopServer.Refused("请输入拼购价");
        if (price >= origin) throw new ShopServer.Refused("拼购价须低于原价");
        int maximum = req.getInt("maximum", 0);
        if (maximum < 1) throw new ShopServer.Refused("请输入最大购买数");
        String end = req.need("expiration_time", "请选择有效期");
        if (end.compareTo(Store.now()) <= 0) throw new ShopServer.Refused("有效期须晚于现在");
        List<String> images = strings(req.get("images"));
        if (images.isEmpty()) throw new ShopServer.Refused("请选择商品主图");
        Map<String, Object> g = s.store.insert("spell_goods", row("shop_id", req.shop(),
                "shopgoods_id", goods.get("id"), "name", name, "price", Store.money(price),
                "origin_price", Store.money(origin), "count", count, "maximum", maximum, "expiration_time", end,
                "image", images, "is_undercarriage", 1, "create_time", Store.now()));
        return row("id", g.get("id"), "name", name, "price", g.get("price"), "origin_price", g.get("origin_price"),
                "count", count, "image", images);
    }

    private static Map<String, Object> addMeal(ShopServer s, ShopServer.Req req) {
        String name = req.need("name", "请输入商品名称").trim();
        double price = req.getDouble("price", 0);
        if (price <= 0) throw new ShopServer.Refused("请输入套餐价");
        String end = req.need("end_date", "请选择有效期");
        if (CardRoutes.overdue(end)) throw new ShopServer.Refused("有效期不能早于今天");
        List<Map<String, Object>> given = ShopServer.GSON.fromJson(req.need("promotion_goods_info", "请先选择商品"),
                new TypeToken<List<Map<String, Object>>>() {
                }.getType());
        if (given.size() < 2) throw new ShopServer.Refused("组合商品最少两种商品");
        List<Map<String, Object>> goods = new ArrayList<>();
        double total = 0;
        for (Map<String, Object> it : given) {
            Map<String, Object> e = egoods(s, req, it.get("id") == null ? null : Store.idOf(it.get("id")));
            int n = Math.max(1, (int) num(it.get("num")));
            double each = num(e.get("price"));
            total += each * n;
            goods.add(row("id", e.get("id"), "name", e.get("name"), "num", n, "retail_price", each));
        }
        if (price >= total) throw new ShopServer.Refused("套餐价须低于商品原价合计");
        List<String> images = strings(req.get("image_list"));
        if (images.isEmpty()) throw new ShopServer.Refused("请上传套餐图片");
        String start = req.get("start_date") == null || req.get("start_date").isEmpty() ? Store.today() : req.get("start_date");
        // 适用于全部会员等级，不另用优惠券和会员折扣
        return s.store.insert("package_meal", row("shop_id", req.shop(), "name", name, "price", Store.money(price),
                "image_list", images, "start_date", start, "end_date", end,
                "member_levels", Collections.singletonList(row("id", 0, "name", "全部")),
                "promotion_goods_info", goods, "giving_goods_info", strings(req.get("giving_goods_info")),
                "use_coupon", 0, "use_member_discount", 0, "status", 1, "is_giving", req.getInt("is_giving", 0),
                "create_time", Store.now()));
    }

    private static Map<String, Object> details(Map<String, Object> m) {
        Map<String, Object> r = row();
        r.putAll(m);
        r.put("is_overdue", mealOverdue(m));
        return r;
    }

    private static List<String> strings(String json) {
        if (json == null || json.trim().isEmpty()) return new ArrayList<>();
        List<Object> list = ShopServer.GSON.fromJson(json, new TypeToken<List<Object>>() {
        }.getType());
        List<String> out = new ArrayList<>();
        for (Object o : list) out.add(o instanceof String ? (String) o : ShopServer.GSON.toJson(o));
        return out;
    }

    /** Who joined, newest first, each with his level, balance and pets (GoodsJoinDetailBean). */
    private static List<Map<String, Object>> joins(ShopServer s, String table, String key, Map<String, Object> item) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> j : s.store.of(table, Store.idOf(item.get("shop_id")))) {
            if (num(j.get(key)) != num(item.get("id"))) continue;
            Map<String, Object> m = s.store.find("member", j.get("member_id"));
            if (m != null) out.add(0, MemberRoutes.joined(s, m, j.get("create_time")));
        }
        return out;
    }
}
