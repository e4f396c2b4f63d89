// Part of the stand-in for the shop's backend, which can't be had here (see ShopServer).
package com.beltetor.petelves.server;

import static com.beltetor.petelves.server.Store.row;

import java.util.Map;

/**
 * Shops and their accounts: sign-in and the signed-in account's authorities (entities Login and
 * Jurisdiction), registration with an SMS code and the shop's data (Register, NullData), password
 * reset and change, phone change. A shop's owner holds every authority; a clerk holds those of his
 * position. SMS codes are not sent: each is written to the log (table sms_code keeps the latest).
 */
class AccountRoutes {

    void register(ShopServer s) {
        s.open("POST", "mobile_terminal/app_login/", req -> {
            String phone = req.need("phone", "请输入手机号");
            String pwd = req.need("pwd", "请输入密码");
            Map<String, Object> account = accountByPhone(s, phone);
            if (account == null) throw new ShopServer.Refused("该账号未注册");
            if (!pwd.equals(account.get("pwd"))) throw new ShopServer.Refused("密码错误");
            if ("0".equals(String.valueOf(account.get("status")))) throw new ShopServer.Refused("该账号已停用");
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

        // 验证码：type register 注册（号码未注册），find 找回密码（号码已注册）
        s.open("GET", "mobile_terminal/register/", req -> {
            String phone = needPhone(req, "phone");
            String type = req.need("type", "缺少验证码类型");
            if ("register".equals(type)) {
                if (accountByPhone(s, phone) != null) throw new ShopServer.Refused("该手机号已注册，请直接登录");
            } else if ("find".equals(type)) {
                if (accountByPhone(s, phone) == null) throw new ShopServer.Refused("该手机号未注册");
            } else {
                throw new ShopServer.Refused("验证码类型错误");
            }
            sendCode(s, phone, type);
            return new ShopServer.Reply("验证码已发送", null);
        });
        // 注册（type register）或找回密码（type find），都要先核对验证码
        s.open("POST", "mobile_terminal/register/", req -> {
            String type = req.need("type", "缺少请求类型");
            String phone = needPhone(req, "phone");
            if ("find".equals(type)) {
                String pwd = checkPassword(req.need("new_pwd", "请输入新密码"));
                Map<String, Object> account = accountByPhone(s, phone);
                if (account == null) throw new ShopServer.Refused("该手机号未注册");
                useCode(s, phone, "find", req.need("code", "请输入短信验证码"));
                account.put("pwd", pwd);
                return new ShopServer.Reply("密码已重置，请用新密码登录", null);
            }
            if (!"register".equals(type)) throw new ShopServer.Refused("请求类型错误");
            String name = req.need("business_name", "请设置店铺名称");
            String pwd = checkPassword(req.need("pwd", "请输入密码"));
            if (!pwd.equals(req.get("confirm_pwd"))) throw new ShopServer.Refused("两次密码不一致");
            if (accountByPhone(s, phone) != null) throw new ShopServer.Refused("该手机号已注册，请直接登录");
            useCode(s, phone, "register", req.need("code", "请输入短信验证码"));
            Map<String, Object> shop = addShop(s, phone, pwd, name);
            shop.put("data_done", false);
            return row("business_id", shop.get("id"));
        });
        // 店铺资料：注册后完善（未登录，只限资料还未完善的店铺），或登录后修改本店的
        s.open("PUT", "mobile_terminal/register/", req -> {
            Map<String, Object> shop;
            if (req.account != null) {
                shop = s.store.find("shop", req.account.get("shop_id"));
                String id = req.get("business_id");
                if (id != null && Store.idOf(id) != Store.idOf(shop.get("id"))) {
                    throw new ShopServer.Refused("只能修改本店的资料");
                }
            } else {
                shop = s.store.find("shop", req.need("business_id", "缺少店铺"));
                if (shop == null) throw new ShopServer.Refused("店铺不存在");
                if (!Boolean.FALSE.equals(shop.get("data_done"))) {
                    throw new ShopServer.Refused(ShopServer.EXPIRED, "请登录后修改店铺资料");
                }
            }
            // 小票设置里的店铺名称一栏以 name 传来
            if (req.get("business_name") == null && req.get("name") != null) req.body.put("business_name", req.get("name"));
            for (String key : new String[]{"business_name", "linkman", "region", "address", "images"}) {
                String v = req.get(key);
                if (v != null) {
                    if (v.trim().isEmpty() && !"images".equals(key)) throw new ShopServer.Refused("资料不能为空");
                    shop.put(key, v);
                }
            }
            if (req.get("linkphone") != null) shop.put("linkphone", needPhone(req, "linkphone"));
            if (req.get("code") != null) shop.put("qr_code", req.get("code"));
            shop.put("data_done", true);
            return new ShopServer.Reply("保存成功", row("business_id", shop.get("id")));
        });

        // 修改密码：旧密码要对
        s.on("PUT", "mobile_terminal/setting/", req -> {
            String old = req.need("pwd", "请输入旧密码");
            String pwd = checkPassword(req.need("new_pwd", "请输入新密码"));
            if (!pwd.equals(req.get("confirm_pwd"))) throw new ShopServer.Refused("两次密码不一致");
            if (!old.equals(req.account.get("pwd"))) throw new ShopServer.Refused("旧密码错误");
            req.account.put("pwd", pwd);
            return new ShopServer.Reply("密码修改成功", null);
        });
        // 更换手机号：验证码发到当前登录的手机号
        s.on("GET", "mobile_terminal/setting/", req -> {
            String phone = needPhone(req, "phone");
            if (!phone.equals(req.account.get("phone"))) throw new ShopServer.Refused("原手机号不正确");
            sendCode(s, phone, "phone");
            return new ShopServer.Reply("验证码已发送", null);
        });
        s.on("POST", "mobile_terminal/setting/", req -> {
            String phone = needPhone(req, "phone");
            String newPhone = needPhone(req, "new_phone");
            if (!phone.equals(req.account.get("phone"))) throw new ShopServer.Refused("原手机号不正确");
            if (accountByPhone(s, newPhone) != null) throw new ShopServer.Refused("新手机号已注册");
            useCode(s, phone, "phone", req.need("code", "请输入短信验证码"));
            req.account.put("phone", newPhone);
            return new ShopServer.Reply("手机号修改成功", null);
        });
    }

    private static String needPhone(ShopServer.Req req, String key) {
        String phone = req.need(key, "请输入手机号").replace(" ", "");
        if (!phone.matches("1\\d{10}")) throw new ShopServer.Refused("手机号格式不正确");
        return phone;
    }

    private static String checkPassword(String pwd) {
        if (pwd.length() < 6 || pwd.length() > 20) throw new ShopServer.Refused("密码长度必须是（6-20位）");
        return pwd;
    }

    /** A new six-digit code for the phone; the stand-in sends no texts, so it goes to the log. */
    private static void sendCode(ShopServer s, String phone, String type) {
        String code = String.format("%06d", new java.util.Random().nextInt(1000000));
        s.store.table("sms_code").removeIf(c -> phone.equals(c.get("phone")) && type.equals(c.get("type")));
        s.store.insert("sms_code", row("phone", phone, "type", type, "code", code, "create_time", Store.now()));
        s.log("短信 " + phone + "：验证码 " + code + "（" + type + "）");
    }

    /** The code last sent to the phone for this use; a right code is used up. */
    private static void useCode(ShopServer s, String phone, String type, String code) {
        for (Map<String, Object> c : s.store.table("sms_code")) {
            if (phone.equals(c.get("phone")) && type.equals(c.get("type"))) {
                if (!code.equals(c.get("code"))) throw new ShopServer.Refused("验证码错误");
                s.store.table("sms_code").remove(c);
                return;
            }
        }
        throw new ShopServer.Refused("请先获取验证码");
    }

    static Map<String, Object> accountByPhone(ShopServer s, String phone) {
        for (Map<String, Object> a : s.store.table("account")) {
            if (phone.equals(a.get("phone"))) return a;
        }
        return null;
    }

    /**
     * The account's authorities in Jurisdiction's shape (the names of StaffRoutes' TOP and GROUPS,
     * which positions are made of): 1 = allowed, 0 = not.
     */
    static Map<String, Object> authorities(ShopServer s, Map<String, Object> account) {
        Map<String, Object> role = account.get("role_id") == null ? null : s.store.find("role", account.get("role_id"));
        Map<String, Object> out = row();
        for (String[] top : StaffRoutes.TOP) out.put(top[0], row("authority", allowed(role, top[0])));
        for (String[] group : StaffRoutes.GROUPS) {
            int any = 0;
            Map<String, Object> g = row();
            for (int i = 2; i < group.length; i += 2) {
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
        // 店铺的小程序码：打开小程序里的这家店
        String path = s.store.putMedia("shop_" + shop.get("business_no") + ".png",
                CouponRoutes.qr("pages/index?shop=" + shop.get("business_no")));
        shop.put("qr_code_applets", s.baseUrl() + path);
        s.store.insert("account", row("shop_id", shop.get("id"), "phone", phone, "pwd", pwd,
                "employee_name", name, "role_id", null));
        return shop;
    }
}
