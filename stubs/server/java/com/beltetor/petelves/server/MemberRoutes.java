// Part of the stand-in for the shop's backend, which can't be had here (see ShopServer).
package com.beltetor.petelves.server;

import static com.beltetor.petelves.server.Store.fmt;
import static com.beltetor.petelves.server.Store.row;

import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Members and their pets (entities Member, MemberDetails, PetEditInfo), moving members between
 * levels, and a member's balance records and count-card records (BalanceRecord,
 * FlowingWaterDetail, SubCardRecord, SubCardDetail).
 *
 * <p>Tables: {@code member} (id, shop_id, name, phone, sex, level_id, card_no, address, wechat, qq,
 * remark, balance_money, status, create_time), {@code pet} (id, shop_id, member_id and the fields
 * of PetEditInfo.PetInfoBean), {@code member_card} (a count card a member holds: id, shop_id,
 * member_id, card_id, name, num = counts left, end_time), {@code balance_record} and
 * {@code card_record} (the fields of FlowingWaterDetail and SubCardDetail, plus shop_id,
 * member_id). Other areas move a balance or a card through {@link #balance} and {@link #useCard}.
 */
class MemberRoutes {

    void register(ShopServer s) {
        // 会员列表（key 搜姓名、电话、宠物名，level_id 按等级）；带 member_id 时是一个会员的详情
        s.on("GET", "mobile_terminal/member/", req -> req.get("member_id") != null
                ? row("member_info", details(s, member(s, req)))
                : list(s, req));
        s.on("GET", "mobile_terminal/member_detail/", req -> editInfo(s, member(s, req)));
        s.on("POST", "mobile_terminal/member_detail/", req -> {
            Map<String, Object> m = row("shop_id", req.shop(), "balance_money", 0.0, "status", 1,
                    "create_time", Store.now());
            fill(s, req, m);
            s.store.insert("member", m);
            savePets(s, req, m);
            return null;
        });
        s.on("PUT", "mobile_terminal/member_detail/", req -> {
            Map<String, Object> m = member(s, req);
            fill(s, req, m);
            savePets(s, req, m);
            return null;
        });
        s.on("DELETE", "mobile_terminal/member_detail/", req -> {
            Map<String, Object> m = member(s, req);
            s.store.delete("member", m.get("id"));
            for (Map<String, Object> p : pets(s, m)) s.store.delete("pet", p.get("id"));
            return null;
        });
        s.on("PUT", "mobile_terminal/change_level/", req -> {
            member(s, req).put("level_id", CardRoutes.level(s, req.shop(), req.get("level_id")).get("id"));
            return null;
        });
        // 会员迁移: {"level_id": 3, "member_id": [12, 15]}
        s.on("PUT", "mobile_terminal/member_move/", req -> {
            Map<String, Object> level = CardRoutes.level(s, req.shop(), req.get("level_id"));
            List<Double> ids = ShopServer.GSON.fromJson(req.get("member_id"), new TypeToken<List<Double>>() {
            }.getType());
            if (ids == null || ids.isEmpty()) throw new ShopServer.Refused("请勾选须要移动的会员");
            List<Map<String, Object>> moving = new ArrayList<>();
            for (Double id : ids) moving.add(s.store.need("member", id, req.shop(), "会员不存在"));
            for (Map<String, Object> m : moving) m.put("level_id", level.get("id"));
            return null;
        });
        s.on("GET", "mobile_terminal/balance_record/", req -> req.get("order_id") != null
                ? row("order_info", s.store.need("balance_record", req.get("order_id"), req.shop(), "流水不存在"))
                : balanceRecords(s, req));
        s.on("GET", "mobile_terminal/card_record/", req -> req.get("record_id") != null
                ? row("record_info", s.store.need("card_record", req.get("record_id"), req.shop(), "记录不存在"))
                : cardRecords(s, req));
    }

    static Map<String, Object> member(ShopServer s, ShopServer.Req req) {
        return s.store.need("member", req.need("member_id", "请选择会员"), req.shop(), "会员不存在");
    }

    /** The form's fields, checked as the app checks them; the phone is a shop's key for a member. */
    private static void fill(ShopServer s, ShopServer.Req req, Map<String, Object> m) {
        String name = req.need("name", "请输入会员姓名").trim();
        String phone = req.need("phone", "请输入会员手机号").replace(" ", "");
        if (!phone.matches("1\\d{10}")) throw new ShopServer.Refused("手机号格式不正确");
        for (Map<String, Object> o : s.store.of("member", req.shop())) {
            if (o != m && phone.equals(o.get("phone"))) throw new ShopServer.Refused("该手机号已是会员");
        }
        String cardNo = req.get("card_no") == null ? "" : req.get("card_no").trim();
        if (!cardNo.isEmpty()) {
            for (Map<String, Object> o : s.store.of("member", req.shop())) {
                if (o != m && cardNo.equals(o.get("card_no"))) throw new ShopServer.Refused("会员卡号已被使用");
            }
        }
        // level_id 0: 店铺的默认等级
        int levelId = req.getInt("level_id", 0);
        Map<String, Object> level = levelId == 0 ? CardRoutes.defaultLevel(s, req.shop())
                : CardRoutes.level(s, req.shop(), levelId);
        m.put("name", name);
        m.put("phone", phone);
        m.put("sex", req.getInt("sex", 0));
        m.put("level_id", level.get("id"));
        m.put("card_no", cardNo);
        m.put("address", text(req, "address"));
        m.put("wechat", text(req, "wechat"));
        m.put("qq", text(req, "qq"));
        m.put("remark", text(req, "remark"));
        m.put("is_inform", req.getInt("is_inform", 0));
    }

    private static String text(ShopServer.Req req, String name) {
        return req.get(name) == null ? "" : req.get(name);
    }

    /**
     * pet_info: a JSON array (as text) of pets; on an edit a pet with a known id is changed, one
     * without is added, and the member's pets not sent are removed.
     */
    private static void savePets(ShopServer s, ShopServer.Req req, Map<String, Object> m) {
        String json = req.get("pet_info");
        List<Map<String, Object>> sent = json == null || json.trim().isEmpty() ? new ArrayList<Map<String, Object>>()
                : ShopServer.GSON.<List<Map<String, Object>>>fromJson(json, new TypeToken<List<Map<String, Object>>>() {
        }.getType());
        for (Map<String, Object> p : sent) {
            Object name = p.get("name");
            if (name == null || String.valueOf(name).trim().isEmpty() || "null".equals(name)) {
                throw new ShopServer.Refused("请输入宠物名字");
            }
        }
        List<Map<String, Object>> old = pets(s, m);
        List<Object> kept = new ArrayList<>();
        for (Map<String, Object> p : sent) {
            Map<String, Object> pet = null;
            if (p.get("id") != null && Store.num(p.get("id")) > 0) {
                for (Map<String, Object> o : old) {
                    if (Store.num(o.get("id")) == Store.num(p.get("id"))) pet = o;
                }
            }
            if (pet == null) {
                pet = s.store.insert("pet", row("shop_id", m.get("shop_id"), "member_id", m.get("id")));
            }
            pet.put("name", String.valueOf(p.get("name")).trim());
            pet.put("pic", str(p.get("pic")));
            pet.put("sex", (int) Store.num(p.get("sex")));
            pet.put("birthday", str(p.get("birthday")));
            pet.put("species", str(p.get("species")));
            pet.put("category", str(p.get("category")));
            pet.put("color", str(p.get("color")));
            pet.put("is_sterilization", (int) Store.num(p.get("is_sterilization")));
            pet.put("is_remain", Store.num(p.get("is_remain")) == 1);
            pet.put("remark", str(p.get("remark")));
            kept.add(pet.get("id"));
        }
        for (Map<String, Object> o : old) {
            if (!kept.contains(o.get("id"))) s.store.delete("pet", o.get("id"));
        }
    }

    private static String str(Object v) {
        return v == null || "null".equals(v) ? "" : String.valueOf(v);
    }

    static List<Map<String, Object>> pets(ShopServer s, Map<String, Object> m) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : s.store.table("pet")) {
            if (String.valueOf(m.get("id")).equals(String.valueOf(p.get("member_id")))) out.add(p);
        }
        return out;
    }

    /** The member's count cards that still have counts left. */
    static List<Map<String, Object>> cards(ShopServer s, Map<String, Object> m) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : s.store.table("member_card")) {
            if (String.valueOf(m.get("id")).equals(String.valueOf(c.get("member_id"))) && Store.num(c.get("num")) > 0) {
                out.add(c);
            }
        }
        return out;
    }

    /** One row of the member list (Member.ContentBean.MemberInfoBean). */
    static Map<String, Object> listRow(ShopServer s, Map<String, Object> m) {
        Map<String, Object> level = CardRoutes.levelOf(s, m);
        return row("id", m.get("id"), "name", m.get("name"), "phone", m.get("phone"), "card_no", m.get("card_no"),
                "level_name", level.get("name"), "balance_money", Store.num(m.get("balance_money")),
                "server_discount", level.get("service_discount"), "goods_discount", level.get("goods_discount"),
                "record_count", cards(s, m).size(), "coupon_count", CashierRoutes.heldCoupons(s, m).size());
    }

    private static Map<String, Object> list(ShopServer s, ShopServer.Req req) {
        String key = req.get("key") == null ? "" : req.get("key").trim();
        String levelId = req.get("level_id");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> m : s.store.of("member", req.shop())) {
            if (levelId != null && !levelId.isEmpty() && Store.num(levelId) != Store.num(m.get("level_id"))) continue;
            if (!key.isEmpty() && !matches(s, m, key)) continue;
            found.add(m);
        }
        Collections.reverse(found); // 新会员在前
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> m : req.page(found, 15)) {
            rows.add(listRow(s, m));
        }
        return row("member_num", found.size(), "member_info", rows);
    }

    /** Whether the member's name, phone or one of his pets' names contains the key. */
    static boolean matches(ShopServer s, Map<String, Object> m, String key) {
        if (String.valueOf(m.get("name")).contains(key) || String.valueOf(m.get("phone")).contains(key)) return true;
        for (Map<String, Object> p : pets(s, m)) {
            if (String.valueOf(p.get("name")).contains(key)) return true;
        }
        return false;
    }

    /** A member who took part in a promotion, and when (GoodsJoinDetailBean): his level, balance and pets. */
    static Map<String, Object> joined(ShopServer s, Map<String, Object> m, Object time) {
        List<Map<String, Object>> petRows = new ArrayList<>();
        for (Map<String, Object> p : pets(s, m)) {
            petRows.add(row("name", p.get("name"), "sex", p.get("sex"), "category__species", p.get("category")));
        }
        return row("name", m.get("name"), "phone", m.get("phone"), "level_name", CardRoutes.levelOf(s, m).get("name"),
                "balance_money", fmt(Store.num(m.get("balance_money"))), "consumption_time", time, "pet_info", petRows);
    }

    /** MemberDetails.ContentBean.MemberInfoBean: the member with pets, cards held and cards offered. */
    private static Map<String, Object> details(ShopServer s, Map<String, Object> m) {
        Map<String, Object> level = CardRoutes.levelOf(s, m);
        List<Map<String, Object>> petRows = new ArrayList<>();
        for (Map<String, Object> p : pets(s, m)) {
            petRows.add(row("id", p.get("id"), "name", p.get("name"), "pic", p.get("pic"), "species", p.get("species"),
                    "category", p.get("category"), "sex", p.get("sex"), "birthday", p.get("birthday"),
                    "remark", p.get("remark")));
        }
        List<Map<String, Object>> held = new ArrayList<>();
        for (Map<String, Object> c : cards(s, m)) {
            held.add(row("id", c.get("id"), "name", c.get("name"), "num", c.get("num"), "end_time", c.get("end_time")));
        }
        List<Map<String, Object>> offered = new ArrayList<>();
        for (Map<String, Object> c : CardRoutes.onSale(s, Store.idOf(m.get("shop_id")))) {
            offered.add(row("id", c.get("id"), "name", c.get("name"), "price", Store.num(c.get("price")),
                    "num", c.get("count")));
        }
        return row("id", m.get("id"), "status", m.get("status"), "name", m.get("name"), "phone", m.get("phone"),
                "level_name", level.get("name"), "card_no", m.get("card_no"), "background", level.get("background"),
                "balance_money", Store.num(m.get("balance_money")), "pet_info", petRows, "record_info", held,
                "recommended_card", offered);
    }

    /** PetEditInfo's content: what the edit form shows. */
    private static Map<String, Object> editInfo(ShopServer s, Map<String, Object> m) {
        Map<String, Object> level = CardRoutes.levelOf(s, m);
        Map<String, Object> info = row("id", m.get("id"), "name", m.get("name"), "phone", m.get("phone"),
                "wechat", m.get("wechat"), "qq", m.get("qq"), "remark", m.get("remark"), "sex", m.get("sex"),
                "level_id", level.get("id"), "level_name", level.get("name"), "address", m.get("address"),
                "card", m.get("card_no"));
        List<Map<String, Object>> petRows = new ArrayList<>();
        for (Map<String, Object> p : pets(s, m)) {
            Map<String, Object> r = row();
            r.putAll(p);
            r.remove("shop_id");
            r.remove("member_id");
            petRows.add(r);
        }
        return row("member_info", info, "pet_info", petRows);
    }

    /**
     * Raises (type 2 充值, with {@code give} on top) or lowers (type 1 消费) a member's balance and
     * records it; refuses a spending larger than the balance. Returns the record.
     */
    static Map<String, Object> balance(ShopServer s, Map<String, Object> m, int type, double price, double give,
                                       String orderNo, String name, String payType, String employee, String remark) {
        double before = Store.num(m.get("balance_money"));
        double after = type == 2 ? before + price + give : before - price;
        if (after < -0.001) throw new ShopServer.Refused("会员余额不足");
        after = Store.money(after);
        m.put("balance_money", after);
        return s.store.insert("balance_record", row("shop_id", m.get("shop_id"), "member_id", m.get("id"),
                "order_no", orderNo, "name", name, "type", type,
                "money", fmt(type == 2 ? price + give : price), "price", fmt(price), "give", fmt(give),
                "before_balance", fmt(before), "after_balance", fmt(after), "paytype", payType,
                "employee", employee, "remark", remark, "create_time", Store.now()));
    }

    /**
     * Adds counts to (type 0 充值) or takes them from (type 1 消费) a member's card and records it;
     * refuses using more counts than are left. Returns the record.
     */
    static Map<String, Object> useCard(ShopServer s, Map<String, Object> card, int type, int count, String orderNo,
                                       String payType, String employee, String remark) {
        int before = (int) Store.num(card.get("num"));
        int after = type == 0 ? before + count : before - count;
        if (after < 0) throw new ShopServer.Refused("次卡剩余次数不足");
        card.put("num", after);
        return s.store.insert("card_record", row("shop_id", card.get("shop_id"), "member_id", card.get("member_id"),
                "member_card_id", card.get("id"), "type", type, "name", card.get("name"), "count", count,
                "before_expense", before, "after_expense", after, "order_no", orderNo, "pay_type", payType,
                "employee_name", employee, "remark", remark, "create_time", Store.now()));
    }

    private static Map<String, Object> balanceRecords(ShopServer s, ShopServer.Req req) {
        Map<String, Object> m = member(s, req);
        int type = req.getInt("search_type", 0); // 0 全部 1 消费 2 充值
        double charge = 0, give = 0, expense = 0;
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> r : s.store.of("balance_record", req.shop())) {
            if (Store.num(r.get("member_id")) != Store.num(m.get("id"))) continue;
            if (!inPeriod(String.valueOf(r.get("create_time")), req.get("date_type"))) continue;
            if (Store.num(r.get("type")) == 2) {
                charge += Store.num(r.get("price"));
                give += Store.num(r.get("give"));
            } else {
                expense += Store.num(r.get("price"));
            }
            if (type == 0 || Store.num(r.get("type")) == type) found.add(r);
        }
        Collections.reverse(found);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> r : req.page(found, 20)) {
            rows.add(row("id", r.get("id"), "order_no", r.get("order_no"), "name", r.get("name"), "type", r.get("type"),
                    "money", r.get("money"), "create_time", r.get("create_time")));
        }
        return row("balance_money", fmt(Store.num(m.get("balance_money"))), "charge_money", fmt(charge),
                "give_money", fmt(give), "expense_money", fmt(expense), "order_count", found.size(), "order_info", rows);
    }

    private static Map<String, Object> cardRecords(ShopServer s, ShopServer.Req req) {
        Map<String, Object> m = member(s, req);
        int search = req.getInt("search_type", 0); // 0 全部 1 充值 2 消费
        int charged = 0, used = 0;
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> r : s.store.of("card_record", req.shop())) {
            if (Store.num(r.get("member_id")) != Store.num(m.get("id"))) continue;
            if (!inPeriod(String.valueOf(r.get("create_time")), req.get("date_type"))) continue;
            int type = (int) Store.num(r.get("type"));
            if (type == 0) charged += (int) Store.num(r.get("count"));
            else used += (int) Store.num(r.get("count"));
            if (search == 0 || search == type + 1) found.add(r);
        }
        int left = 0;
        for (Map<String, Object> c : cards(s, m)) left += (int) Store.num(c.get("num"));
        Collections.reverse(found);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> r : req.page(found, 15)) {
            rows.add(row("id", r.get("id"), "type", r.get("type"), "name", r.get("name"), "count", r.get("count"),
                    "create_time", r.get("create_time")));
        }
        return row("count", left, "charge_count", charged, "expense_count", used, "record_count", found.size(),
                "record_info", rows);
    }

    /** Whether a "yyyy-MM-dd HH:mm:ss" time lies in this day/week/month/quarter/year ("all": always). */
    static boolean inPeriod(String time, String dateType) {
        if (dateType == null || dateType.isEmpty() || "all".equals(dateType)) return true;
        Calendar from = Calendar.getInstance();
        from.set(Calendar.HOUR_OF_DAY, 0);
        from.set(Calendar.MINUTE, 0);
        from.set(Calendar.SECOND, 0);
        from.set(Calendar.MILLISECOND, 0);
        switch (dateType) {
            case "week":
                from.setFirstDayOfWeek(Calendar.MONDAY);
                from.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                if (from.getTimeInMillis() > System.currentTimeMillis()) from.add(Calendar.DATE, -7);
                break;
            case "month":
                from.set(Calendar.DAY_OF_MONTH, 1);
                break;
            case "quarter":
                from.set(Calendar.DAY_OF_MONTH, 1);
                from.set(Calendar.MONTH, from.get(Calendar.MONTH) / 3 * 3);
                break;
            case "year":
                from.set(Calendar.DAY_OF_YEAR, 1);
                break;
            default: // day
                break;
        }
        try {
            Date d = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time);
            return !d.before(from.getTime());
        } catch (Exception e) {
            return false;
        }
    }
}
