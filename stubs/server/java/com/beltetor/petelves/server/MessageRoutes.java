// Part of the stand-in for the shop's backend, which can't be had here (see ShopServer).
package com.beltetor.petelves.server;

import static com.beltetor.petelves.server.Store.num;
import static com.beltetor.petelves.server.Store.row;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The shop's messages, its texts (SMS) and their settings.
 *
 * <p>Tables (row keys are the JSON fields of the app's entities):
 * <ul>
 * <li>{@code message}: MessageInfo's message_id (= id), title, content (html), create_time, status
 * (0 unread, 1 read). The stand-in makes one with {@link #notice} when something the shop should
 * know happens (its e-shop goods put on the shelf), unless the shop turned that kind off in its
 * message settings (MainRoutes' message_set).</li>
 * <li>{@code sms_record}: a text sent (MessageRecordBean's fields); group texts make them
 * (CouponRoutes), taking their count from the shop row's {@code sms_balance}.</li>
 * <li>{@code message_setting}: which events send a member a text (MessageSettimgBean).</li>
 * <li>{@code sms_package}: the texts a shop can buy (num, price). Buying goes through WeChat or
 * Alipay, which never report a payment here: the balance grows by no purchase.</li>
 * </ul>
 */
class MessageRoutes {

    /** MessageSettimgBean's switches, 1 = on: the texts as a whole, then each event's. */
    static final String[] SMS_SWITCHES = {"state", "charge_thanks", "consumer_remind", "subscribe_remind", "card_expire_remind"};
    /** What one text costs the shop, in yuan. */
    static final double COST = 0.05;

    void register(ShopServer s) {
        s.store.insert("sms_package", row("num", 500, "price", 25.0));
        s.store.insert("sms_package", row("num", 1000, "price", 45.0));
        s.store.insert("sms_package", row("num", 5000, "price", 200.0));

        // 消息中心：新的在前
        s.on("GET", "setting/app_message/", req -> {
            List<Map<String, Object>> all = s.store.of("message", req.shop());
            Collections.reverse(all);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> m : req.page(all, 15)) {
                list.add(row("message_id", m.get("id"), "title", m.get("title"), "content", m.get("content"),
                        "create_time", m.get("create_time"), "status", m.get("status")));
            }
            return row("count", all.size(), "message_list", list);
        });
        // 标为已读
        s.on("PUT", "setting/app_message/", req -> {
            message(s, req).put("status", 1);
            return null;
        });
        s.on("DELETE", "setting/app_message/", req -> {
            s.store.delete("message", message(s, req).get("id"));
            return null;
        });

        // 发送记录：新的在前
        s.on("GET", "mobile_terminal/sms_send_record/", req -> {
            List<Map<String, Object>> all = s.store.of("sms_record", req.shop());
            Collections.reverse(all);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> r : req.page(all, 15)) {
                list.add(row("id", r.get("id"), "name", r.get("name"), "phone", r.get("phone"),
                        "content", r.get("content"), "num", r.get("num"), "create_time", r.get("create_time"),
                        "status", r.get("status")));
            }
            return row("count", all.size(), "sms_send_record_info", list);
        });

        // 短信账户（msg_id 为登录时给的店铺短信号）：已发送、剩余条数、单价和可买的套餐
        s.on("GET", "message_app/query_sms_count_info/", req -> {
            if (req.get("msg_id") == null || num(req.get("msg_id")) != req.shop()) {
                throw new ShopServer.Refused("短信账户不存在");
            }
            int sent = 0;
            for (Map<String, Object> r : s.store.of("sms_record", req.shop())) sent += (int) num(r.get("num"));
            Map<String, Object> shop = s.store.find("shop", req.shop());
            List<Map<String, Object>> packages = new ArrayList<>();
            for (Map<String, Object> p : s.store.table("sms_package")) {
                packages.add(row("id", p.get("id"), "num", p.get("num"), "price", p.get("price")));
            }
            return row("msg_record_count", String.valueOf(sent),
                    "msg_info", String.valueOf((int) num(shop.get("sms_balance"))),
                    "cost", COST, "charge_rule_info", packages);
        });

        // 哪些事件给会员发短信（参数在 query 里）
        s.on("GET", "mobile_terminal/app_message_setting/", req -> row("msg_setting_info", smsSetting(s, req.shop())));
        s.on("PUT", "mobile_terminal/app_message_setting/", req -> {
            Map<String, Object> set = smsSetting(s, req.shop());
            for (String key : SMS_SWITCHES) {
                String v = req.get(key);
                if (v == null) continue;
                if (!"0".equals(v) && !"1".equals(v)) throw new ShopServer.Refused("参数错误: " + key);
                set.put(key, Integer.parseInt(v));
            }
            return null;
        });
    }

    private static Map<String, Object> message(ShopServer s, ShopServer.Req req) {
        return s.store.need("message", req.need("message_id", "请选择消息"), req.shop(), "消息不存在");
    }

    /** The shop's text settings; a new shop sends none until it turns them on. */
    static Map<String, Object> smsSetting(ShopServer s, long shop) {
        List<Map<String, Object>> rows = s.store.of("message_setting", shop);
        if (!rows.isEmpty()) return rows.get(0);
        Map<String, Object> set = row("shop_id", shop);
        for (String key : SMS_SWITCHES) set.put(key, 0);
        return s.store.insert("message_setting", set);
    }

    /**
     * A message for the shop's message center, of a kind of the message settings (MainRoutes'
     * SWITCHES: system_message, e_commerce, goods_info, pet_birthday); none when the shop turned
     * that kind off. Pushed too (to the log) while the shop lets messages be pushed.
     */
    static void notice(ShopServer s, long shop, String kind, String title, String content) {
        Map<String, Object> set = MainRoutes.messageSet(s, shop);
        if (num(set.get(kind)) != 1) return;
        s.store.insert("message", row("shop_id", shop, "title", title, "content", content,
                "create_time", Store.now(), "status", 0));
        if (num(set.get("message_pull")) == 1) s.log("push to shop " + shop + ": " + title);
    }
}
