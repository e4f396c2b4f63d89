// Part of the stand-in for the shop's backend, which can't be had here (see ShopServer).
package com.beltetor.petelves.server;

import static com.beltetor.petelves.server.Store.row;

import com.google.gson.reflect.TypeToken;

import net.sourceforge.pinyin4j.PinyinHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Staff: clerks (the shop's {@code account} rows; the owner has no {@code role_id}, a clerk the id
 * of his position and signs in with his phone), positions with their authorities (table
 * {@code role}, {@code authorities} = the names AccountRoutes reads), shifts ({@code shift}),
 * schedules ({@code typography}: a clerk on a shift for dates) and hand-over reports
 * ({@code work_report}, computed from the sales since the last hand-over).
 */
class StaffRoutes {

    /** Top-level authorities: name, label. */
    static final String[][] TOP = {{"cash", "收银"}, {"order", "订单"}, {"msg_notify", "消息通知"}};
    /** Grouped authorities in the order the app reads them: group name, label, then name/label pairs. */
    static final String[][] GROUPS = {
            {"goods_authority", "商品管理", "goods_info", "商品信息", "goods_stock_in", "商品入库",
                    "goods_stock_out", "商品出库", "goods_stock_check", "库存盘点", "goods_stock_record", "出入库记录",
                    "batch_stock_in", "批量入库", "eshop_shelf_up", "电商上架", "supplier_management", "供应商管理"},
            {"member_authority", "会员管理", "member_info", "会员信息", "charge", "会员充值",
                    "update_vip_card", "修改会员卡", "vip_balance_flow", "余额流水"},
            {"employee_authority", "店员管理", "employee_info", "店员信息", "role_set", "职位设置",
                    "shift_management", "排班管理"},
            {"card_package_authority", "卡包", "vip_card_set", "会员卡设置", "expense_card_set", "次卡设置"}};

    /** How many days ahead (today included) a schedule may be set for. */
    static final int SCHEDULE_DAYS = 7;

    private ShopServer s;

    void register(ShopServer s) {
        this.s = s;
        // 店员
        s.on("GET", "mobile_terminal/employee/", req -> req.get("employee_id") != null
                ? row("employee_info", employeeDetails(clerk(req, req.get("employee_id"))))
                : employees(req));
        s.on("POST", "mobile_terminal/employee/", req -> {
            Map<String, Object> a = row("shop_id", req.shop(), "create_time", Store.now());
            saveClerk(req, a, true);
            s.store.insert("account", a);
            return null;
        });
        s.on("PUT", "mobile_terminal/employee/", req -> {
            saveClerk(req, clerk(req, req.get("employee_id")), false);
            return null;
        });
        s.on("DELETE", "mobile_terminal/employee/", req -> {
            Map<String, Object> a = clerk(req, req.get("employee_id"));
            if (a.get("role_id") == null) throw new ShopServer.Refused("不能删除店长");
            if (a == req.account) throw new ShopServer.Refused("不能删除自己");
            s.store.delete("account", a.get("id"));
            for (Map<String, Object> t : s.store.of("typography", req.shop())) {
                if (same(t.get("employee_id"), a.get("id"))) s.store.delete("typography", t.get("id"));
            }
            return null;
        });
        // 职位
        s.on("GET", "mobile_terminal/role/", req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> r : s.store.of("role", req.shop())) out.add(row("id", r.get("id"), "name", r.get("name")));
            return row("role_info", out);
        });
        s.on("GET", "setting/app_authority/", req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            if ("1".equals(req.get("module"))) {
                out.add(authorityTree(0, "", null)); // 新建、编辑职位时可勾选的全部权限
            } else {
                for (Map<String, Object> r : s.store.of("role", req.shop())) {
                    out.add(authorityTree(Store.idOf(r.get("id")), (String) r.get("name"), names(r)));
                }
            }
            return out;
        });
        s.on("POST", "setting/app_authority/", req -> {
            Map<String, Object> r = row("shop_id", req.shop());
            saveRole(req, r);
            s.store.insert("role", r);
            return null;
        });
        s.on("PUT", "setting/app_authority/", req -> {
            saveRole(req, role(req));
            return null;
        });
        s.on("DELETE", "setting/app_authority/", req -> {
            Map<String, Object> r = role(req);
            for (Map<String, Object> a : s.store.of("account", req.shop())) {
                if (same(a.get("role_id"), r.get("id"))) throw new ShopServer.Refused("该职位下还有店员，不能删除");
            }
            s.store.delete("role", r.get("id"));
            return null;
        });
        // 班次
        s.on("GET", "mobile_terminal/shift/", req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> sh : s.store.of("shift", req.shop())) {
                out.add(row("shift_id", sh.get("id"), "name", sh.get("name"),
                        "start_time", sh.get("start_time"), "end_time", sh.get("end_time")));
            }
            return row("shift_info", out);
        });
        s.on("POST", "mobile_terminal/shift/", req -> {
            Map<String, Object> sh = row("shop_id", req.shop());
            saveShift(req, sh);
            s.store.insert("shift", sh);
            return null;
        });
        s.on("PUT", "mobile_terminal/shift/", req -> {
            saveShift(req, s.store.need("shift", req.need("shift_id", "班次不存在"), req.shop(), "班次不存在"));
            return null;
        });
        s.on("DELETE", "mobile_terminal/shift/", req -> {
            Map<String, Object> sh = s.store.need("shift", req.need("shift_id", "班次不存在"), req.shop(), "班次不存在");
            s.store.delete("shift", sh.get("id"));
            for (Map<String, Object> t : s.store.of("typography", req.shop())) {
                if (same(t.get("shift_id"), sh.get("id"))) s.store.delete("typography", t.get("id"));
            }
            return null;
        });
        // 排班
        s.on("GET", "mobile_terminal/typography/", req -> {
            if ("date".equals(req.get("type"))) return row("date_info", scheduleDays());
            if ("all".equals(req.get("type"))) {
                List<Map<String, Object>> out = new ArrayList<>();
                for (Map<String, Object> t : s.store.of("typography", req.shop())) out.add(schedule(t, true));
                return row("typography_info", out);
            }
            return schedule(typography(req), false);
        });
        s.on("POST", "mobile_terminal/typography/", req -> {
            Map<String, Object> sh = s.store.find("shift", Store.idOf(or(req.get("shift_id"), "0")));
            if (sh == null || !same(sh.get("shop_id"), req.shop())) throw new ShopServer.Refused("请选择班次");
            Map<String, Object> a = s.store.find("account", Store.idOf(or(req.get("employee_id"), "0")));
            if (a == null || !same(a.get("shop_id"), req.shop())) throw new ShopServer.Refused("请选择员工");
            Set<String> dates = dates(req);
            Map<String, Object> t = find(req.shop(), sh.get("id"), a.get("id"));
            if (t == null) {
                s.store.insert("typography", row("shop_id", req.shop(), "shift_id", sh.get("id"),
                        "employee_id", a.get("id"), "dates", new ArrayList<>(dates)));
            } else { // 同一员工同一班次：合并日期
                Set<String> all = new TreeSet<>(strings(t.get("dates")));
                all.addAll(dates);
                t.put("dates", new ArrayList<>(all));
            }
            return null;
        });
        s.on("PUT", "mobile_terminal/typography/", req -> {
            Map<String, Object> t = typography(req);
            Set<String> days = new TreeSet<>();
            for (Map<String, Object> d : scheduleDays()) days.add((String) d.get("date"));
            // 可排班的日子按这次选的重排，之前的日子留作记录
            Set<String> all = new TreeSet<>();
            for (String d : strings(t.get("dates"))) if (!days.contains(d)) all.add(d);
            all.addAll(dates(req));
            t.put("dates", new ArrayList<>(all));
            return null;
        });
        // 交班
        s.on("GET", "mobile_terminal/work_report/", req -> {
            Map<String, Object> w = openReport(req);
            Map<String, Object> shift = shiftSales(req.shop(), w);
            Map<String, Object> out = row("workreport_id", w.get("id"), "employee_name", w.get("employee_name"),
                    "start_time", w.get("start_time"), "end_time", Store.now());
            for (String k : new String[]{"cash_pledge", "before_money", "order_count", "order_info"}) out.put(k, shift.get(k));
            return out;
        });
        s.on("POST", "mobile_terminal/work_report/", req -> {
            Map<String, Object> w = s.store.find("work_report", Store.idOf(or(req.get("workreport_id"), "0")));
            if (w == null || !same(w.get("shop_id"), req.shop())) throw new ShopServer.Refused("交班信息不存在");
            if (Boolean.TRUE.equals(w.get("closed"))) throw new ShopServer.Refused("该班已交班");
            double after = req.getDouble("after_money", -1);
            if (after < 0) throw new ShopServer.Refused("请输入留存下一班金额");
            Map<String, Object> shift = shiftSales(req.shop(), w);
            double due = Store.money(Store.num(shift.get("cash_pledge")) + Store.num(shift.get("cash")) - after);
            if (due < 0) throw new ShopServer.Refused("留存金额不能大于押金与现金收款之和");
            if (Math.abs(due - req.getDouble("payment_money", 0)) > 0.005) {
                throw new ShopServer.Refused("交班期间有新的收款，请重新进入交班页面");
            }
            w.putAll(shift);
            w.put("account_id", req.account.get("id"));
            w.put("employee_name", req.account.get("employee_name"));
            w.put("end_time", Store.now());
            w.put("after_money", after);
            w.put("payment_money", due);
            w.put("closed", true);
            return null;
        });
    }

    // ---------------------------------------------------------------- 交班

    /** The shop's shift not yet handed over, opened by whoever looks at it now. */
    private Map<String, Object> openReport(ShopServer.Req req) {
        Map<String, Object> last = null;
        for (Map<String, Object> w : s.store.of("work_report", req.shop())) {
            if (!Boolean.TRUE.equals(w.get("closed"))) {
                w.put("account_id", req.account.get("id"));
                w.put("employee_name", req.account.get("employee_name"));
                return w;
            }
            last = w;
        }
        Map<String, Object> shop = s.store.find("shop", req.shop());
        return s.store.insert("work_report", row("shop_id", req.shop(), "account_id", req.account.get("id"),
                "employee_name", req.account.get("employee_name"),
                "start_time", last == null ? shop.get("create_time") : last.get("end_time"),
                "before_money", last == null ? 0.0 : last.get("after_money"), "closed", false));
    }

    /**
     * The takings of a shift: the paid orders (sales and recharges) and refunds since it began
     * that no earlier hand-over counted, by pay type; {@code cash} is the cash now in the drawer
     * for them (cash taken less cash paid back), {@code cash_pledge} the foster-care deposits.
     */
    @SuppressWarnings("unchecked")
    private Map<String, Object> shiftSales(long shop, Map<String, Object> w) {
        Set<Object> counted = new LinkedHashSet<>();
        for (Map<String, Object> o : s.store.of("work_report", shop)) {
            if (Boolean.TRUE.equals(o.get("closed"))) counted.addAll(strings(o.get("counted")));
        }
        String start = String.valueOf(w.get("start_time"));
        Map<String, Double> byType = new java.util.LinkedHashMap<>();
        byType.put("现金", 0.0); // 交班页按现金算应交金额，没有现金收款也要有这一项
        List<String> ids = new ArrayList<>();
        double pledge = 0, cashBack = 0;
        int count = 0;
        for (Map<String, Object> o : s.store.of("order", shop)) {
            String key = "o" + o.get("id");
            String time = String.valueOf(o.get("pay_time") != null ? o.get("pay_time") : o.get("create_time"));
            if (Store.num(o.get("status")) == 0 || "shop".equals(o.get("order_type")) || time.compareTo(start) < 0
                    || counted.contains(key)) continue;
            ids.add(key);
            count++;
            double real = Store.num(o.get("real"));
            double balance = Store.num(o.get("balance_use"));
            for (String type : String.valueOf(o.get("pay_type")).split("\\+")) {
                double part = type.equals("钱包余额") ? balance : real - balance;
                byType.put(type, Store.money(byType.getOrDefault(type, 0.0) + part));
            }
            if (o.get("foster_info") instanceof Map) pledge += Store.num(((Map<String, Object>) o.get("foster_info")).get("deposit_order"));
        }
        for (Map<String, Object> r : s.store.of("refund", shop)) {
            String key = "r" + r.get("id");
            if (String.valueOf(r.get("create_time")).compareTo(start) < 0 || counted.contains(key)) continue;
            ids.add(key);
            byType.put("退款", Store.money(byType.getOrDefault("退款", 0.0) + Store.num(r.get("refund_money"))));
            Map<String, Object> o = s.store.find("order", r.get("order_id"));
            if (Store.num(r.get("is_balance")) == 0 && o != null && String.valueOf(o.get("pay_type")).contains("现金")) {
                cashBack += Store.num(r.get("refund_money"));
            }
        }
        List<Map<String, Object>> info = new ArrayList<>();
        for (Map.Entry<String, Double> e : byType.entrySet()) {
            double money = e.getKey().equals("现金") ? e.getValue() - cashBack : e.getValue();
            info.add(row("type", e.getKey(), "money", Store.money(money)));
        }
        if (pledge > 0) info.add(row("type", "寄养押金", "money", Store.money(pledge)));
        return row("cash_pledge", Store.money(pledge), "before_money", w.get("before_money"), "order_count", count,
                "order_info", info, "cash", Store.money(byType.get("现金") - cashBack), "counted", ids);
    }

    // ---------------------------------------------------------------- 店员

    private Map<String, Object> employees(ShopServer.Req req) {
        String key = or(req.get("key"), "").trim().toLowerCase();
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> a : s.store.of("account", req.shop())) {
            String text = (a.get("employee_name") + " " + a.get("phone") + " " + or((String) a.get("mnemonic"), "")).toLowerCase();
            if (key.isEmpty() || text.contains(key)) {
                found.add(row("id", a.get("id"), "name", a.get("employee_name"), "phone", a.get("phone"), "role", roleName(a)));
            }
        }
        return row("count", found.size(), "employee_info", req.page(found, 20));
    }

    private Map<String, Object> employeeDetails(Map<String, Object> a) {
        return row("id", a.get("id"), "name", a.get("employee_name"), "phone", a.get("phone"), "role", roleName(a),
                "mnemonic", a.get("mnemonic"), "status", a.containsKey("status") ? a.get("status") : 1,
                "remark", a.get("remark"));
    }

    private String roleName(Map<String, Object> a) {
        if (a.get("role_id") == null) return "店长";
        Map<String, Object> r = s.store.find("role", a.get("role_id"));
        return r == null ? "" : (String) r.get("name");
    }

    private Map<String, Object> clerk(ShopServer.Req req, String id) {
        if (id == null || id.isEmpty()) throw new ShopServer.Refused("店员不存在");
        return s.store.need("account", id, req.shop(), "店员不存在");
    }

    /** Fills a clerk from the app's form; the owner keeps no position. */
    private void saveClerk(ShopServer.Req req, Map<String, Object> a, boolean add) {
        String name = req.need("name", "请输入真实姓名").trim();
        String phone = req.need("phone", "请输入手机号").trim();
        if (!phone.matches("1\\d{10}")) throw new ShopServer.Refused("手机号格式不正确");
        Map<String, Object> other = AccountRoutes.accountByPhone(s, phone);
        if (other != null && other != a) throw new ShopServer.Refused("该手机号已注册");
        String pwd = or(req.get("password"), "");
        if (add && pwd.isEmpty()) throw new ShopServer.Refused("请设置登录密码");
        if (!pwd.isEmpty() && pwd.length() < 6) throw new ShopServer.Refused("密码不能少于6位");
        long roleId = Store.idOf(or(req.get("role_id"), "0"));
        if (add || (a.get("role_id") != null && roleId != 0)) { // 编辑时没给职位：职位不变
            Map<String, Object> r = s.store.find("role", roleId);
            if (r == null || !same(r.get("shop_id"), req.shop())) throw new ShopServer.Refused("请选择职务");
            a.put("role_id", r.get("id"));
        }
        a.put("employee_name", name);
        a.put("phone", phone);
        if (!pwd.isEmpty()) a.put("pwd", pwd);
        a.put("status", req.getInt("status", 1));
        a.put("remark", or(req.get("remark"), ""));
        // 助记码：编辑时按填的，新增时取姓名拼音首字母
        a.put("mnemonic", req.get("mnemonic") != null ? req.get("mnemonic") : mnemonic(name));
    }

    static String mnemonic(String name) {
        StringBuilder out = new StringBuilder();
        for (char c : name.toCharArray()) {
            String[] py = PinyinHelper.toHanyuPinyinStringArray(c);
            out.append(py != null && py.length > 0 ? py[0].charAt(0) : c);
        }
        return out.toString().toUpperCase();
    }

    // ---------------------------------------------------------------- 职位

    private Map<String, Object> role(ShopServer.Req req) {
        String id = req.get("role_id");
        if (id == null || Store.idOf(id) == 0) throw new ShopServer.Refused("职位不存在");
        return s.store.need("role", id, req.shop(), "职位不存在");
    }

    @SuppressWarnings("unchecked")
    private static Collection<String> names(Map<String, Object> role) {
        return (Collection<String>) role.get("authorities");
    }

    /** A position in ClerkAuthorityInfo's shape; {@code granted} null: every authority offered. */
    static Map<String, Object> authorityTree(long roleId, String name, Collection<String> granted) {
        Map<String, Object> out = row("role_id", roleId, "name", name);
        for (String[] t : TOP) out.put(t[0], row("authority", has(granted, t[0]), "tag", t[1]));
        for (String[] g : GROUPS) {
            List<Map<String, Object>> items = new ArrayList<>();
            int any = granted == null ? 1 : 0;
            for (int i = 2; i < g.length; i += 2) {
                int a = has(granted, g[i]);
                any |= a;
                items.add(row("authority", a, "tag", g[i], "title", g[i + 1]));
            }
            out.put(g[0], row("authority", any, "tag", g[1], "items", items));
        }
        return out;
    }

    private static int has(Collection<String> granted, String name) {
        return granted == null || granted.contains(name) ? 1 : 0;
    }

    /** Name and ticked authorities from AddJob's body (ClerkAuthorityInfo.ContentBean). */
    @SuppressWarnings("unchecked")
    private void saveRole(ShopServer.Req req, Map<String, Object> r) {
        String name = req.need("name", "请输入职位名称").trim();
        for (Map<String, Object> o : s.store.of("role", req.shop())) {
            if (o != r && name.equals(o.get("name"))) throw new ShopServer.Refused("职位名称已存在");
        }
        List<String> granted = new ArrayList<>();
        for (String[] t : TOP) {
            Object v = req.body.get(t[0]);
            if (v instanceof Map && Store.num(((Map<String, Object>) v).get("authority")) == 1) granted.add(t[0]);
        }
        for (String[] g : GROUPS) {
            Object v = req.body.get(g[0]);
            if (!(v instanceof Map) || !(((Map<String, Object>) v).get("items") instanceof List)) continue;
            for (Object item : (List<Object>) ((Map<String, Object>) v).get("items")) {
                Map<String, Object> it = (Map<String, Object>) item;
                for (int i = 2; i < g.length; i += 2) {
                    if (g[i].equals(it.get("tag")) && Store.num(it.get("authority")) == 1) granted.add(g[i]);
                }
            }
        }
        if (granted.isEmpty()) throw new ShopServer.Refused("请至少选择一项权限");
        r.put("name", name);
        r.put("authorities", granted);
    }

    // ---------------------------------------------------------------- 班次、排班

    private void saveShift(ShopServer.Req req, Map<String, Object> sh) {
        String name = req.need("name", "请输入班次名称").trim();
        String start = or(req.get("start_time"), "");
        String end = or(req.get("end_time"), "");
        if (!start.matches("\\d{2}:\\d{2}") || !end.matches("\\d{2}:\\d{2}")) throw new ShopServer.Refused("请选择班次时间");
        if (start.equals(end)) throw new ShopServer.Refused("上班时间和下班时间不能相同");
        for (Map<String, Object> o : s.store.of("shift", req.shop())) {
            if (o != sh && name.equals(o.get("name"))) throw new ShopServer.Refused("班次名称已存在");
        }
        sh.put("name", name);
        sh.put("start_time", start);
        sh.put("end_time", end);
    }

    /** The days a schedule may be set for: today and the next days, week 1 (Monday) to 7 (Sunday). */
    static List<Map<String, Object>> scheduleDays() {
        List<Map<String, Object>> out = new ArrayList<>();
        Calendar c = Calendar.getInstance();
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        for (int i = 0; i < SCHEDULE_DAYS; i++) {
            int w = c.get(Calendar.DAY_OF_WEEK) - 1;
            out.add(row("date", f.format(c.getTime()), "week", w == 0 ? 7 : w, "isClick", 0));
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        return out;
    }

    /** The dates sent as a JSON array text; each must be a day that can be scheduled. */
    private Set<String> dates(ShopServer.Req req) {
        String text = or(req.get("dates"), "").trim();
        List<String> list = new ArrayList<>();
        if (text.startsWith("[")) {
            list = ShopServer.GSON.fromJson(text, new TypeToken<List<String>>() {
            }.getType());
        }
        if (list.isEmpty()) throw new ShopServer.Refused("请选择上班日期");
        Set<String> days = new LinkedHashSet<>();
        for (Map<String, Object> d : scheduleDays()) days.add((String) d.get("date"));
        Set<String> out = new TreeSet<>();
        for (String d : list) {
            try {
                new SimpleDateFormat("yyyy-MM-dd").parse(d);
            } catch (ParseException e) {
                throw new ShopServer.Refused("日期格式不正确");
            }
            if (!days.contains(d)) throw new ShopServer.Refused("只能给今天起" + SCHEDULE_DAYS + "天内的日子排班");
            out.add(d);
        }
        return out;
    }

    private Map<String, Object> find(long shop, Object shiftId, Object employeeId) {
        for (Map<String, Object> t : s.store.of("typography", shop)) {
            if (same(t.get("shift_id"), shiftId) && same(t.get("employee_id"), employeeId)) return t;
        }
        return null;
    }

    private Map<String, Object> typography(ShopServer.Req req) {
        Map<String, Object> t = find(req.shop(), or(req.get("shift_id"), "0"), or(req.get("employee_id"), "0"));
        if (t == null) throw new ShopServer.Refused("排班不存在");
        return t;
    }

    /** A schedule as AllShiftInfo (with the shift's times) or DetailedScheduling shows it. */
    private Map<String, Object> schedule(Map<String, Object> t, boolean times) {
        Map<String, Object> sh = s.store.find("shift", t.get("shift_id"));
        Map<String, Object> a = s.store.find("account", t.get("employee_id"));
        List<Map<String, Object>> days = new ArrayList<>();
        for (String d : strings(t.get("dates"))) days.add(row("date", d));
        Map<String, Object> out = row("shift_id", t.get("shift_id"), "shift_name", sh.get("name"));
        if (times) {
            out.put("start_time", sh.get("start_time"));
            out.put("end_time", sh.get("end_time"));
        }
        out.put("employee_id", t.get("employee_id"));
        out.put("employee_name", a.get("employee_name"));
        out.put("work_date", days);
        return out;
    }

    // ---------------------------------------------------------------- helpers

    @SuppressWarnings("unchecked")
    private static List<String> strings(Object v) {
        return v instanceof List ? (List<String>) v : new ArrayList<>();
    }

    static boolean same(Object a, Object b) {
        return a != null && b != null && Store.idOf(a) == Store.idOf(b);
    }

    static String or(String v, String def) {
        return v == null ? def : v;
    }
}
