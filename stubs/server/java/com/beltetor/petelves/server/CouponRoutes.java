// Part of the stand-in for the shop's backend, which can't be had here (see ShopServer).
package com.beltetor.petelves.server;

import static com.beltetor.petelves.server.Store.num;
import static com.beltetor.petelves.server.Store.row;

import com.google.gson.reflect.TypeToken;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

/**
 * Coupons (CouponBean, AddCouponBean) and their redeem codes (CouponCodeBean), the mini-program
 * code of a shared coupon, group-buy item, package meal or e-shop goods (JsonContentBean), and
 * group SMS to members.
 *
 * <p>Tables: {@code coupon} (the fields of CouponBean.ContentBean.CouponInfoBean, plus shop_id,
 * goods_list / category_list = the ids it is limited to, create_time; used_amount and is_overdue
 * are worked out when read), {@code coupon_code} (coupon_id, redeem_code, status: the values the
 * code screen's tabs send, {@link #USED} 已使用, {@link #UNRECEIVED} 未领取, {@link #RECEIVED} 已领取).
 * A customer receives a code through the mini program, which is not part of this app.
 * A group SMS takes its count from the shop row's {@code sms_balance} (texts left) and leaves one
 * {@code sms_record} row (MessageRecordBean's fields) per member; the texts go to the log.
 */
class CouponRoutes {

    static final int USED = 0;
    static final int UNRECEIVED = 1;
    static final int RECEIVED = 2;
    static final String[] METHODS = {"折扣券", "满减券", "立减券"};
    /** Characters of one text; a longer one is sent in parts of {@link #PART} characters. */
    static final int ONE_TEXT = 70;
    static final int PART = 67;

    private final Random random = new Random();

    void register(ShopServer s) {
        // 优惠券列表（key 名称、search_type 种类、分页）；带 batch_id 时是这张券的兑换码
        s.on("GET", "mobile_terminal/coupon/", req -> req.get("batch_id") != null ? codes(s, req) : list(s, req));
        s.on("POST", "mobile_terminal/coupon/", req -> row("batch", add(s, req)));
        // 下架
        s.on("PUT", "mobile_terminal/coupon/", req -> {
            Map<String, Object> c = coupon(s, req);
            if (!"1".equals(c.get("status"))) throw new ShopServer.Refused("优惠券已下架");
            c.put("status", "0");
            return null;
        });
        s.on("DELETE", "mobile_terminal/coupon/", req -> {
            Map<String, Object> c = coupon(s, req);
            if ("1".equals(c.get("status")) && !overdue(c)) throw new ShopServer.Refused("请先下架优惠券");
            int used = used(s, c);
            if (used > 0 && used < num(c.get("total_amount"))) throw new ShopServer.Refused("优惠卷已有人使用，不可以删除");
            s.store.table("coupon_code").removeIf(k -> num(k.get("coupon_id")) == num(c.get("id")));
            s.store.delete("coupon", c.get("id"));
            return null;
        });

        // 小程序码：不需要登录，按 operate_type 找到要分享的那一条，生成指向它的小程序页面的二维码图片
        s.open("GET", "shop_backend/code/", req -> row("url", code(s, req)));

        s.on("POST", "mobile_terminal/mass_send_sms/", req -> {
            sendSms(s, req);
            return null;
        });
    }

    static Map<String, Object> coupon(ShopServer s, ShopServer.Req req) {
        return s.store.need("coupon", req.need("batch_id", "优惠券不存在"), req.shop(), "优惠券不存在");
    }

    /** Past the last day of its validity. */
    static boolean overdue(Map<String, Object> c) {
        return CardRoutes.overdue(c.get("expiration_time"));
    }

    static List<Map<String, Object>> codesOf(ShopServer s, Map<String, Object> c) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> k : s.store.table("coupon_code")) {
            if (num(k.get("coupon_id")) == num(c.get("id"))) out.add(k);
        }
        return out;
    }

    static int used(ShopServer s, Map<String, Object> c) {
        int n = 0;
        for (Map<String, Object> k : codesOf(s, c)) {
            if (num(k.get("status")) == USED) n++;
        }
        return n;
    }

    private static Map<String, Object> list(ShopServer s, ShopServer.Req req) {
        String key = req.get("key") == null ? "" : req.get("key").trim();
        String type = req.get("search_type") == null ? "" : req.get("search_type");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> c : s.store.of("coupon", req.shop())) {
            if (!key.isEmpty() && !String.valueOf(c.get("name")).contains(key)) continue;
            if (!type.isEmpty() && !type.equals(c.get("method"))) continue;
            found.add(c);
        }
        Collections.reverse(found); // 新建的在前
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> c : req.page(found, 10)) {
            Map<String, Object> r = row();
            r.putAll(c);
            r.remove("goods_list");
            r.remove("category_list");
            r.put("used_amount", used(s, c));
            r.put("is_overdue", overdue(c));
            rows.add(r);
        }
        return row("count", found.size(), "coupon_info", rows);
    }

    private static Map<String, Object> codes(ShopServer s, ShopServer.Req req) {
        Map<String, Object> c = coupon(s, req);
        String key = req.get("key") == null ? "" : req.get("key").trim();
        String type = req.get("search_type") == null ? "" : req.get("search_type");
        int[] counts = new int[3];
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> k : codesOf(s, c)) {
            counts[(int) num(k.get("status"))]++;
            if (!type.isEmpty() && num(type) != num(k.get("status"))) continue;
            if (!key.isEmpty() && !String.valueOf(k.get("redeem_code")).contains(key)) continue;
            found.add(row("redeem_code", k.get("redeem_code"), "status", k.get("status")));
        }
        return row("use_info", row("all_count", counts[0] + counts[1] + counts[2],
                "received_count", counts[RECEIVED], "used_count", counts[USED], "unreceived_count", counts[UNRECEIVED]),
                "codes_info", req.page(found, 10));
    }

    /** A new coupon, on sale at once, with one redeem code for each coupon issued. */
    private Map<String, Object> add(ShopServer s, ShopServer.Req req) {
        String name = req.need("coupon_name", "请输入活动名称").trim();
        String method = req.need("coupon_method", "请选择优惠券类型");
        String discount = "", full = "", reduce = "", nowReduce = "";
        if (METHODS[0].equals(method)) {
            double d = req.getDouble("discount", 0);
            if (d <= 0 || d >= 10) throw new ShopServer.Refused("请输入0到10之间的折扣");
            discount = amount(d);
        } else if (METHODS[1].equals(method)) {
            double f = req.getDouble("full", 0);
            double r = req.getDouble("reduce", 0);
            if (f <= 0) throw new ShopServer.Refused("请输入使用门槛");
            if (r <= 0) throw new ShopServer.Refused("请输入减免金额");
            if (r >= f) throw new ShopServer.Refused("减免金额须小于使用门槛");
            full = amount(f);
            reduce = amount(r);
        } else if (METHODS[2].equals(method)) {
            double r = req.getDouble("now_reduce_money", 0);
            if (r <= 0) throw new ShopServer.Refused("请输入立减金额");
            nowReduce = amount(r);
        } else {
            throw new ShopServer.Refused("请选择优惠券类型");
        }
        String deadline = req.need("activity_deadline_time", "请选择抢购截止日期");
        String expiration = req.need("expiration_time", "请选择有效期");
        if (deadline.compareTo(Store.today()) < 0) throw new ShopServer.Refused("抢购截止日期不能早于今天");
        if (expiration.compareTo(deadline) < 0) throw new ShopServer.Refused("有效期不能早于抢购截止日期");
        int total = req.getInt("num", 0);
        if (total <= 0) throw new ShopServer.Refused("请输入数量");
        int limit = req.getInt("limit_count", 1);
        if (limit <= 0) throw new ShopServer.Refused("请输入每人限领数量");
        if (limit > total) throw new ShopServer.Refused("个人领取数量不可以大于总数");
        int usage = req.getInt("usage_range", 2);
        int bind = req.getInt("bind_type", 2);
        List<Long> goods = ids(req.get("goods_list"));
        List<Long> categories = ids(req.get("category_list"));
        List<String> names = new ArrayList<>();
        if (bind == 0) {
            if (goods.isEmpty()) throw new ShopServer.Refused("请选择限定商品");
            // 电商专用券限定的是上架到电商的商品，店内可用的券限定的是店内商品
            String table = usage == 2 ? "egoods" : "goods";
            for (Long id : goods) names.add((String) s.store.need(table, id, req.shop(), "商品不存在").get("name"));
            categories.clear();
        } else if (bind == 1) {
            if (categories.isEmpty()) throw new ShopServer.Refused("请选择限定分类");
            for (Long id : categories) {
                Map<String, Object> cat = s.store.find("category", id);
                if (cat == null || (cat.get("shop_id") != null && num(cat.get("shop_id")) != req.shop())) {
                    throw new ShopServer.Refused("分类不存在");
                }
                names.add((String) cat.get("name"));
            }
            goods.clear();
        } else {
            goods.clear();
            categories.clear();
        }
        Map<String, Object> c = s.store.insert("coupon", row("shop_id", req.shop(), "name", name, "method", method,
                "bind_type", bind, "usage_range", usage, "discount", discount, "full", full, "reduce", reduce,
                "now_reduce_money", nowReduce, "expiration_time", expiration, "activity_deadline_time", deadline,
                "status", "1", "total_amount", total, "limit_count", limit, "limit_info", names,
                "goods_list", goods, "category_list", categories, "create_time", Store.now()));
        for (int i = 0; i < total; i++) {
            s.store.insert("coupon_code", row("coupon_id", c.get("id"), "redeem_code", newCode(s),
                    "status", UNRECEIVED));
        }
        return row("id", c.get("id"), "name", name, "expiration_time", expiration, "method", method,
                "bind_type", bind, "discount", discount, "full", full, "reduce", reduce, "now_reduce_money", nowReduce);
    }

    /** An amount as the app shows it: 8.5 -> "8.5", 100.0 -> "100". */
    static String amount(double v) {
        return new BigDecimal(String.valueOf(Store.money(v))).stripTrailingZeros().toPlainString();
    }

    /** Ids from "[3,8]" (the app sends the list as text); empty for "" or "[]". */
    private static List<Long> ids(String text) {
        List<Long> out = new ArrayList<>();
        if (text == null || text.trim().isEmpty()) return out;
        List<Double> list = ShopServer.GSON.fromJson(text, new TypeToken<List<Double>>() {
        }.getType());
        for (Double d : list) out.add(d.longValue());
        return out;
    }

    /** Ten digits, not used by any other code. */
    private String newCode(ShopServer s) {
        while (true) {
            String code = String.valueOf(1000000000L + (long) (random.nextDouble() * 9000000000L));
            boolean taken = false;
            for (Map<String, Object> k : s.store.table("coupon_code")) {
                if (code.equals(k.get("redeem_code"))) taken = true;
            }
            if (!taken) return code;
        }
    }

    /** The mini program's page that opens what is shared, by operate_type, and the table it comes from. */
    static final String[][] PAGES = {
            {"coupon_code", "coupon", "pages/couponReceive"},
            {"spell_code", "spell_goods", "pages/spellDetail"},
            {"package_code", "package_meal", "pages/packageDetail"},
            {"code", "egoods", "pages/detail"}};

    /** The address of a QR picture leading to the shared item's page, made once per item. */
    private static String code(ShopServer s, ShopServer.Req req) {
        String type = req.need("operate_type", "缺少分享类型");
        for (String[] page : PAGES) {
            if (!page[0].equals(type)) continue;
            Map<String, Object> item = s.store.find(page[1], Store.idOf(req.need("goods_id", "缺少分享内容")));
            if (item == null) throw new ShopServer.Refused("分享的内容不存在");
            Map<String, Object> shop = s.store.find("shop", item.get("shop_id"));
            String link = page[2] + "?id=" + item.get("id") + "&shop=" + shop.get("business_no");
            for (Map<String, Object> c : s.store.table("applet_code")) {
                if (link.equals(c.get("link"))) return s.baseUrl() + c.get("path");
            }
            String path = s.store.putMedia(type + "_" + item.get("id") + ".png", qr(link));
            s.store.insert("applet_code", row("link", link, "path", path));
            return s.baseUrl() + path;
        }
        throw new ShopServer.Refused("不支持的分享类型");
    }

    /** A PNG QR code of the text. */
    static byte[] qr(String text) {
        try {
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
            BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < m.getWidth(); x++) {
                for (int y = 0; y < m.getHeight(); y++) img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (WriterException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Texts a message takes: one up to 70 characters, else one per 67. */
    static int parts(String content) {
        int n = content.codePointCount(0, content.length());
        return n <= ONE_TEXT ? 1 : (n + PART - 1) / PART;
    }

    private static void sendSms(ShopServer s, ShopServer.Req req) {
        String content = req.need("msg_content", "请输入短信内容").trim();
        List<Long> ids = ids(req.get("member_id_list"));
        if (ids.isEmpty()) throw new ShopServer.Refused("请先选择会员");
        List<Map<String, Object>> members = new ArrayList<>();
        for (Long id : ids) {
            Map<String, Object> m = s.store.need("member", id, req.shop(), "会员不存在");
            if (m.get("phone") == null || String.valueOf(m.get("phone")).trim().isEmpty()) {
                throw new ShopServer.Refused("会员" + m.get("name") + "没有手机号");
            }
            members.add(m);
        }
        int each = parts(content);
        int needed = each * members.size();
        Map<String, Object> shop = s.store.find("shop", req.shop());
        int left = (int) num(shop.get("sms_balance"));
        if (needed > left) {
            throw new ShopServer.Refused("短信余额不足：需要" + needed + "条，剩余" + left + "条");
        }
        shop.put("sms_balance", left - needed);
        for (Map<String, Object> m : members) {
            s.log("sms to " + m.get("phone") + ": " + content);
            s.store.insert("sms_record", row("shop_id", req.shop(), "member_id", m.get("id"), "name", m.get("name"),
                    "phone", m.get("phone"), "content", content, "num", each, "create_time", Store.now(),
                    "status", 1, "type", req.getInt("type", 10)));
        }
    }
}
