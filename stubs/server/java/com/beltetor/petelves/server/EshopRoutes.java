// Part of the stand-in for the shop's backend, which can't be had here (see ShopServer).
package com.beltetor.petelves.server;

import static com.beltetor.petelves.server.Store.num;
import static com.beltetor.petelves.server.Store.row;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The e-shop: the shop's goods on its online shelf, the delivery settings and the shop's columns.
 *
 * <p>Tables (row keys are the JSON fields of the app's entities):
 * <ul>
 * <li>{@code egoods}: a goods row put on the shelf (EgoodsListBean.GoodsInfoBean): goods_id (the
 * goods row), name, category_id, pic, images (main pictures), img2 (detail pictures, from the
 * details html), price and in_price (the goods' own), commerce_price = retail_price (the e-shop
 * price), lineation_price, details, state "on", create_time. Taking it off the shelf deletes it, and
 * the goods waits for the shelf again. Putting goods on the shelf leaves the shop a message.</li>
 * <li>{@code e_setting}: the shop's delivery settings (collect_goods, home_delivery, carriage), made
 * when the shop first saves them: from then on the e-shop is set up (is_init, also on the home
 * page), and its columns can be edited.</li>
 * <li>{@code e_column}: the shop's columns (id, name, icon, child_categorys: the second-level
 * category ids the column shows), eight to start with.</li>
 * </ul>
 */
class EshopRoutes {

    /** The columns a shop starts with, their icons from the app's fixed set. */
    static final String[] COLUMNS = {"主粮", "零食", "用品", "洗护", "保健", "玩具", "服饰", "其他"};
    static final String ICONS = "http://cdn.assets.example/png/";

    void register(ShopServer s) {
        // 待上架（off：本店还没上架的商品类商品）或已上架（on）的商品，可按栏目或分类、关键字查
        s.on("GET", "mobile_terminal/egoods_list/", req -> {
            boolean on = !"off".equals(req.get("operation_type"));
            String cat = req.get("category_id");
            String key = req.get("key") == null ? "" : req.get("key").trim();
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> g : on ? s.store.of("egoods", req.shop()) : offShelf(s, req.shop())) {
                if (cat != null && !cat.isEmpty() && !inCategory(s, req.shop(), g.get("category_id"), cat)) continue;
                if (!key.isEmpty() && !String.valueOf(g.get("name")).contains(key)) continue;
                found.add(g);
            }
            List<Map<String, Object>> info = new ArrayList<>();
            for (Map<String, Object> g : req.page(found, 10)) {
                info.add(on ? listed(s, g) : waiting(g));
            }
            return row("count", found.size(), "goods_info", info);
        });

        // 一件电商商品的详情 (EgoodsBean)
        s.on("GET", "mobile_terminal/egoods/", req -> {
            Map<String, Object> e = s.store.need("egoods", req.need("id", "请选择商品"), req.shop(), "商品不存在");
            Map<String, Object> c = s.store.find("category", e.get("category_id"));
            Map<String, Object> parent = c == null ? null : s.store.find("category", c.get("parent_id"));
            return row("goods_info", row("id", e.get("id"), "name", e.get("name"),
                    "retail_price", e.get("retail_price"), "lineation_price", e.get("lineation_price"),
                    "in_price", e.get("in_price"), "stock", stock(s, e), "images", e.get("images"),
                    "details", e.get("details"),
                    "category_info", row("child_category_id", e.get("category_id"),
                            "child_category_name", c == null ? "" : c.get("name"),
                            "parent_category_name", parent == null ? "" : parent.get("name"))));
        });

        // 上架：批量（goods_info 为 BatchGoods 的列表）或一件；全部合格才上架，返回新电商商品的 id
        s.on("POST", "mobile_terminal/egoods/", req -> {
            List<Map<String, Object>> items = new ArrayList<>();
            Object batch = req.body.get("goods_info");
            if (batch instanceof List) {
                for (Object o : (List<?>) batch) items.add(toMap(o));
            } else {
                items.add(req.body);
            }
            if (items.isEmpty()) throw new ShopServer.Refused("请选择要上架的商品");
            List<Map<String, Object>> rows = new ArrayList<>();
            List<Object> seen = new ArrayList<>();
            for (Map<String, Object> it : items) {
                Map<String, Object> g = s.store.need("goods", it.get("goods_id"), req.shop(), "商品不存在");
                if (GoodsRoutes.SERVICE.equals(g.get("goods_type"))) throw new ShopServer.Refused("服务不能上架到电商");
                if (onShelf(s, req.shop(), g.get("id")) != null || seen.contains(g.get("id"))) {
                    throw new ShopServer.Refused("“" + g.get("name") + "”已上架");
                }
                seen.add(g.get("id"));
                Map<String, Object> e = row("shop_id", req.shop(), "goods_id", g.get("id"),
                        "price", g.get("price"), "in_price", g.get("in_price"), "state", "on",
                        "create_time", Store.now());
                Object cid = it.get("category_id");
                fill(s, req.shop(), e, it, cid == null || String.valueOf(cid).isEmpty() || num(cid) == 0 ? g.get("category_id") : cid);
                if (it.get("in_price") != null && !String.valueOf(it.get("in_price")).isEmpty()) {
                    e.put("in_price", price(it.get("in_price"), "进价"));
                }
                rows.add(e);
            }
            List<Object> ids = new ArrayList<>();
            StringBuilder names = new StringBuilder();
            for (Map<String, Object> e : rows) {
                ids.add(s.store.insert("egoods", e).get("id"));
                names.append(names.length() == 0 ? "" : "、").append(e.get("name"));
            }
            MessageRoutes.notice(s, req.shop(), "e_commerce", "商品已上架",
                    "<p>" + names + " 已上架到电商，共" + rows.size() + "件。</p>");
            return row("id_info", ids);
        });

        // 修改一件电商商品（goods_id 为电商商品的 id）；库存随门店商品，不在这里改
        s.on("PUT", "mobile_terminal/egoods/", req -> {
            Map<String, Object> e = s.store.need("egoods", req.need("goods_id", "请选择商品"), req.shop(), "商品不存在");
            Map<String, Object> copy = new LinkedHashMap<>(e);
            fill(s, req.shop(), copy, req.body, req.get("category_id"));
            if (req.get("in_price") != null && !req.get("in_price").isEmpty()) copy.put("in_price", price(req.get("in_price"), "进价"));
            e.putAll(copy);
            return null;
        });

        // 下架：从电商删去，商品回到待上架
        s.on("DELETE", "mobile_terminal/egoods/", req -> {
            Map<String, Object> e = s.store.need("egoods", req.need("id", "请选择商品"), req.shop(), "商品不存在");
            s.store.delete("egoods", e.get("id"));
            return null;
        });

        registerSettings(s);
    }

    private void registerSettings(ShopServer s) {
        // 电商设置 (ESettingBean)，或带 category_id 时一个栏目已选的分类 (ColumnSetClassSelBean)
        s.on("GET", "mobile_terminal/e_setting/", req -> {
            String columnId = req.get("category_id");
            if (columnId != null && !columnId.isEmpty()) {
                Map<String, Object> col = column(s, req.shop(), columnId);
                Map<Object, List<Map<String, Object>>> byParent = new LinkedHashMap<>();
                for (Object child : children(col)) {
                    Map<String, Object> c = s.store.find("category", child);
                    if (c == null) continue;
                    Object parent = Store.idOf(c.get("parent_id"));
                    if (!byParent.containsKey(parent)) byParent.put(parent, new ArrayList<Map<String, Object>>());
                    byParent.get(parent).add(row("child_id", c.get("id")));
                }
                List<Map<String, Object>> groups = new ArrayList<>();
                for (Map.Entry<Object, List<Map<String, Object>>> g : byParent.entrySet()) {
                    groups.add(row("parent_id", g.getKey(), "child_info", g.getValue()));
                }
                return row("category_info", row("id", col.get("id"), "name", col.get("name"),
                        "icon", col.get("icon"), "category_info", groups));
            }
            Map<String, Object> set = setting(s, req.shop());
            List<Map<String, Object>> cols = new ArrayList<>();
            for (Map<String, Object> c : columns(s, req.shop())) {
                cols.add(row("id", String.valueOf(c.get("id")), "name", c.get("name"), "icon", c.get("icon"),
                        "slect", false));
            }
            return row("is_init", set != null,
                    "setting_info", row("collect_goods", set == null ? 0 : set.get("collect_goods"),
                            "home_delivery", set == null ? 0 : set.get("home_delivery"),
                            "carriage", set == null ? "" : set.get("carriage"), "categorys", cols));
        });

        // 保存配送方式和运费；上门自提不收运费
        s.on("POST", "mobile_terminal/e_setting/", req -> {
            int collect = req.getInt("collect_goods", 0) == 1 ? 1 : 0;
            int delivery = req.getInt("home_delivery", 0) == 1 ? 1 : 0;
            if (collect == 0 && delivery == 0) throw new ShopServer.Refused("请选择配送方式");
            double carriage = req.getDouble("carriage", 0);
            if (carriage < 0) throw new ShopServer.Refused("运费不能小于0");
            if (delivery == 0) carriage = 0;
            Map<String, Object> set = setting(s, req.shop());
            if (set == null) set = s.store.insert("e_setting", row("shop_id", req.shop()));
            set.put("collect_goods", collect);
            set.put("home_delivery", delivery);
            set.put("carriage", Store.fmt(carriage));
            return null;
        });

        // 修改一个栏目：名称（最多四个字）、图标和它包含的二级分类
        s.on("PUT", "mobile_terminal/e_setting/", req -> {
            Map<String, Object> col = column(s, req.shop(), req.need("category_id", "请选择栏目"));
            String name = req.need("name", "请输入栏目名称").trim();
            if (name.length() > 4) throw new ShopServer.Refused("栏目名称最多四位字符");
            String icon = req.get("icon") == null || req.get("icon").isEmpty() ? (String) col.get("icon") : req.get("icon");
            List<Object> ids = new ArrayList<>();
            String json = req.get("child_categorys");
            if (json != null && !json.isEmpty()) {
                List<Object> given = ShopServer.GSON.fromJson(json, new TypeToken<List<Object>>() {
                }.getType());
                for (Object id : given) {
                    Map<String, Object> c = category(s, req.shop(), id);
                    if (num(c.get("parent_id")) == 0) throw new ShopServer.Refused("请选择二级分类");
                    if (!ids.contains(c.get("id"))) ids.add(c.get("id"));
                }
            }
            col.put("name", name);
            col.put("icon", icon);
            col.put("child_categorys", ids);
            return null;
        });
    }

    /** The fields the app sends for a goods on the shelf, checked, into the egoods row. */
    private static void fill(ShopServer s, long shop, Map<String, Object> e, Map<String, Object> it, Object categoryId) {
        String name = it.get("name") == null ? "" : String.valueOf(it.get("name")).trim();
        if (name.isEmpty()) throw new ShopServer.Refused("请输入商品名称");
        double retail = it.get("retail_price") == null || String.valueOf(it.get("retail_price")).isEmpty() ? 0
                : price(it.get("retail_price"), "售价");
        if (retail <= 0) throw new ShopServer.Refused("“" + name + "”未设置售价");
        List<String> images = strings(it.get("images"));
        if (images.isEmpty()) throw new ShopServer.Refused("“" + name + "”未上传商品主图");
        double lineation = it.get("lineation_price") == null || String.valueOf(it.get("lineation_price")).isEmpty() ? 0
                : price(it.get("lineation_price"), "划线价");
        Map<String, Object> c = category(s, shop, categoryId);
        if (num(c.get("parent_id")) == 0) throw new ShopServer.Refused("请选择二级分类");
        String details = it.get("details") == null ? "" : String.valueOf(it.get("details"));
        e.put("name", name);
        e.put("category_id", c.get("id"));
        e.put("pic", images.get(0));
        e.put("images", images);
        e.put("img2", detailImages(details));
        e.put("commerce_price", retail);
        e.put("retail_price", retail);
        e.put("lineation_price", lineation);
        e.put("details", details);
    }

    /** An on-shelf row as EgoodsListBean.GoodsInfoBean, with the goods' stock of now. */
    private static Map<String, Object> listed(ShopServer s, Map<String, Object> e) {
        return row("id", e.get("id"), "name", e.get("name"), "category_id", e.get("category_id"),
                "pic", e.get("pic"), "price", e.get("price"), "in_price", e.get("in_price"),
                "commerce_price", e.get("commerce_price"), "lineation_price", e.get("lineation_price"),
                "stock", stock(s, e), "images", e.get("images"), "img2", e.get("img2"));
    }

    /** A goods waiting for the shelf: its e-shop price starts at its shop price. */
    private static Map<String, Object> waiting(Map<String, Object> g) {
        String pic = g.get("pic") == null ? "" : String.valueOf(g.get("pic"));
        List<String> images = new ArrayList<>();
        if (!pic.isEmpty()) images.add(pic);
        return row("id", g.get("id"), "name", g.get("name"), "category_id", g.get("category_id"), "pic", pic,
                "price", g.get("price"), "in_price", g.get("in_price"), "commerce_price", g.get("price"),
                "lineation_price", 0, "stock", g.get("stock"), "images", images, "img2", new ArrayList<>());
    }

    /** The shop's goods (not services) that are not on the shelf. */
    private static List<Map<String, Object>> offShelf(ShopServer s, long shop) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> g : s.store.of("goods", shop)) {
            if (GoodsRoutes.SERVICE.equals(g.get("goods_type"))) continue;
            if (onShelf(s, shop, g.get("id")) == null) out.add(g);
        }
        return out;
    }

    static Map<String, Object> onShelf(ShopServer s, long shop, Object goodsId) {
        for (Map<String, Object> e : s.store.of("egoods", shop)) {
            if (num(e.get("goods_id")) == num(goodsId)) return e;
        }
        return null;
    }

    private static Object stock(ShopServer s, Map<String, Object> e) {
        Map<String, Object> g = s.store.find("goods", e.get("goods_id"));
        return g == null ? 0 : g.get("stock");
    }

    /** Whether a category id is the given column's, the category itself or its parent. */
    private static boolean inCategory(ShopServer s, long shop, Object categoryId, String filter) {
        if (categoryId == null) return false;
        for (Map<String, Object> col : s.store.of("e_column", shop)) {
            if (String.valueOf(col.get("id")).equals(filter)) return contains(children(col), categoryId);
        }
        if (num(categoryId) == num(filter)) return true;
        Map<String, Object> c = s.store.find("category", categoryId);
        return c != null && num(c.get("parent_id")) == num(filter);
    }

    private static boolean contains(List<Object> ids, Object id) {
        for (Object o : ids) if (num(o) == num(id)) return true;
        return false;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> children(Map<String, Object> column) {
        Object ids = column.get("child_categorys");
        return ids instanceof List ? (List<Object>) ids : new ArrayList<>();
    }

    static Map<String, Object> setting(ShopServer s, long shop) {
        List<Map<String, Object>> rows = s.store.of("e_setting", shop);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** The shop's columns, the eight first ones made when first asked for. */
    static List<Map<String, Object>> columns(ShopServer s, long shop) {
        List<Map<String, Object>> cols = s.store.of("e_column", shop);
        if (cols.isEmpty()) {
            for (int i = 0; i < COLUMNS.length; i++) {
                cols.add(s.store.insert("e_column", row("shop_id", shop, "name", COLUMNS[i],
                        "icon", ICONS + String.format("%02d", i + 1) + ".png", "child_categorys", new ArrayList<>())));
            }
        }
        return cols;
    }

    private static Map<String, Object> column(ShopServer s, long shop, Object id) {
        columns(s, shop);
        try {
            return s.store.need("e_column", id, shop, "栏目不存在");
        } catch (NumberFormatException e) {
            throw new ShopServer.Refused("栏目不存在");
        }
    }

    /** A category the shop may use (GoodsRoutes'), which must be given. */
    static Map<String, Object> category(ShopServer s, long shop, Object id) {
        if (id == null || String.valueOf(id).trim().isEmpty() || num(id) == 0) throw new ShopServer.Refused("请选择分类");
        try {
            return GoodsRoutes.category(s, shop, id);
        } catch (NumberFormatException e) {
            throw new ShopServer.Refused("分类不存在");
        }
    }

    private static double price(Object v, String what) {
        try {
            double d = Double.parseDouble(String.valueOf(v).trim());
            if (d < 0) throw new ShopServer.Refused(what + "不能小于0");
            return Store.money(d);
        } catch (NumberFormatException e) {
            throw new ShopServer.Refused(what + "格式不正确");
        }
    }

    /** A list of strings, given as a list or as its JSON text (["a","b"]). */
    private static List<String> strings(Object v) {
        List<String> out = new ArrayList<>();
        if (v == null) return out;
        List<?> list;
        if (v instanceof List) {
            list = (List<?>) v;
        } else {
            String text = String.valueOf(v).trim();
            if (text.isEmpty()) return out;
            try {
                list = ShopServer.GSON.fromJson(text, List.class);
            } catch (RuntimeException e) {
                throw new ShopServer.Refused("图片格式不正确");
            }
            if (list == null) return out;
        }
        for (Object o : list) {
            if (o != null && !String.valueOf(o).trim().isEmpty()) out.add(String.valueOf(o));
        }
        return out;
    }

    /** The picture addresses of a details html (img src), in order. */
    static List<String> detailImages(String html) {
        List<String> out = new ArrayList<>();
        Matcher m = Pattern.compile("src=\"([^\"]+)\"").matcher(html == null ? "" : html);
        while (m.find()) out.add(m.group(1));
        return out;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> toMap(Object o) {
        if (o instanceof Map) return (Map<String, Object>) o;
        throw new ShopServer.Refused("商品信息格式不正确");
    }
}
