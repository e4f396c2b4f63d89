package com.beltetor.petelves.server;

import static com.beltetor.petelves.server.Store.row;

import java.util.Map;

/**
 * Shops and their accounts: sign-in and the signed-in account's authorities (entities Login and
 * Jurisdiction). A shop's owner holds every authority; a clerk holds those of his position.
 */
class AccountRoutes {

    /** The authority names of Jurisdiction.ContentBean, top level and per group. */
    static final String[] TOP = {"cash", "order", "msg_notify"};
    static final String[][] GROUPS = {
            {"member_authority", "member_info", "charge", "update_vip_card", "vip_balance_flow"},
            {"goods_authority", "goods_info", "goods_stock_in", "goods_stock_out", "goods_stock_check",
                    "goods_stock_record", "batch_stock_in", "eshop_shelf_up", "supplier_management"},
            {"employee_authority", "employee_info", "role_set", "shift_management"},
            {"card_package_authority", "vip_card_set", "expense_card_set"}};

    void register(ShopServer s) {
        s.open("POST", "mobile_terminal/app_login/", req -> {
            String phone = req.need("phone", "请输入手机号");
            String pwd = req.need("pwd", "请输入密码");
            Map<String, Object> account = accountByPhone(s, phone);
            if (account == null) throw new ShopServer.Refused("该账号未注册");
            if (!pwd.equals(account.get("pwd"))) throw new ShopServer.Refused("密码错误");
            Map<String, Object> shop = s.store.find("shop", account.get("shop_id"));
            Map<String, Object> login = row("token", s.store.signIn(account),
                    "business_id", shop.get("id"), "business_no", shop.get("business_no"),
                    "business_name", shop.get("business_name"), "employee_name", account.get("employee_name"),
                    "phone", phone, "images", shop.get("images"), "linkman", shop.get("linkman"),
                    "linkphone", shop.get("linkphone"), "region", shop.get("region"),
                    "address", shop.get("address"), "qr_code", shop.get("qr_code"),
                    "qr_code_applets", shop.get("qr_code_applets"), "msg_id", shop.get("id"));
            return login;
        });
        s.on("GET", "mobile_terminal/authority/", req -> authorities(s, req.account));
    }

    static Map<String, Object> accountByPhone(ShopServer s, String phone) {
        for (Map<String, Object> a : s.store.table("account")) {
            if (phone.equals(a.get("phone"))) return a;
        }
        return null;
    }

    /** The account's authorities in Jurisdiction's shape: 1 = allowed, 0 = not. */
    static Map<String, Object> authorities(ShopServer s, Map<String, Object> account) {
        Map<String, Object> role = account.get("role_id") == null ? null : s.store.find("role", account.get("role_id"));
        Map<String, Object> out = row();
        for (String name : TOP) out.put(name, row("authority", allowed(role, name)));
        for (String[] group : GROUPS) {
            int any = 0;
            Map<String, Object> g = row();
            for (int i = 1; i < group.length; i++) {
                int a = allowed(role, group[i]);
                any |= a;
                g.put(group[i], row("authority", a));
            }
            g.put("authority", role == null ? 1 : any);
            out.put(group[0], g);
        }
        return out;
    }

    /** The owner (no position) may do everything; a clerk what his position's names list. */
    private static int allowed(Map<String, Object> role, String name) {
        if (role == null) return 1;
        Object names = role.get("authorities");
        return names instanceof java.util.Collection && ((java.util.Collection<?>) names).contains(name) ? 1 : 0;
    }

    /** A shop with its owner's account, as a completed registration leaves them; returns the shop. */
    static Map<String, Object> addShop(ShopServer s, String phone, String pwd, String name) {
        Map<String, Object> shop = s.store.insert("shop", row("business_name", name, "phone", phone,
                "linkman", "", "linkphone", phone, "region", "", "address", "", "images", "",
                "qr_code", "", "qr_code_applets", "", "create_time", Store.now()));
        shop.put("business_no", String.valueOf(100000 + Store.idOf(shop.get("id"))));
        s.store.insert("account", row("shop_id", shop.get("id"), "phone", phone, "pwd", pwd,
                "employee_name", name, "role_id", null));
        return shop;
    }
}
