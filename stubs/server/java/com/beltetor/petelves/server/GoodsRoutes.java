// Part of the stand-in for the shop's backend, which can't be had here (see ShopServer).
package com.beltetor.petelves.server;

import static com.beltetor.petelves.server.Store.num;
import static com.beltetor.petelves.server.Store.row;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Goods and services, their categories, stock in and out and suppliers.
 *
 * <p>Tables (row keys are the JSON fields of the app's entities):
 * <ul>
 * <li>{@code category}: id, name, parent_id (0 = top), goods_type (商品类/服务类), is_bulk (1 = sold by
 * weight), default_image; the platform's classification has no shop_id and is shared by every
 * shop, a shop's own rows carry its shop_id.</li>
 * <li>{@code goods}: the fields of GoodsServiceItemDetils (id, name, goods_no, goods_type,
 * category_id, price, in_price, stock, ...) plus shop_id, vip_price, sales (units sold, for
 * "hot") and create_time. Stock changes only through stock in/out and stocktaking.</li>
 * </ul>
 */
class GoodsRoutes {

    static final String GOODS = "商品类";
    static final String SERVICE = "服务类";

    void register(ShopServer s) {
        seedCategories(s.store);

        // 一级分类 (no category_id), 二级分类 and the goods of a category (category_id)
        s.on("GET", "mobile_terminal/category/", req -> {
            Map<String, Object> out = row();
            String type = typeOf(req.get("search_type"));
            List<Map<String, Object>> all = categories(s, req.shop());
            List<Map<String, Object>> tops = new ArrayList<>();
            for (Map<String, Object> c : all) {
                if (num(c.get("parent_id")) == 0 && (type == null || type.equals(c.get("goods_type")))) {
                    tops.add(row("id", c.get("id"), "name", c.get("name")));
                }
            }
            out.put("parent_category_info", tops);
            List<Map<String, Object>> children = new ArrayList<>();
            List<Map<String, Object>> goods = new ArrayList<>();
            String id = req.get("category_id");
            if (id != null && !id.isEmpty()) {
                Map<String, Object> cat = category(s, req.shop(), id);
                for (Map<String, Object> c : all) {
                    if (num(c.get("parent_id")) == num(cat.get("id"))) {
                        children.add(row("id", c.get("id"), "name", c.get("name")));
                    }
                }
                for (Map<String, Object> g : s.store.of("goods", req.shop())) {
                    if (inCategory(s, g, cat.get("id"))) goods.add(row("id", g.get("id"), "name", g.get("name")));
                }
                goods = req.page(goods, 100);
            }
            out.put("child_category_info", children);
            out.put("goods_info", goods);
            return out;
        });

        // 分类树：一级分类和它们的二级分类 (Classification)
        s.on("GET", "inventory_app/category/1/", req -> {
            String type = req.get("goods_type");
            List<Map<String, Object>> all = categories(s, req.shop());
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> top : all) {
                if (num(top.get("parent_id")) != 0) continue;
                if (type != null && !type.isEmpty() && !type.equals(top.get("goods_type"))) continue;
                List<Map<String, Object>> subs = new ArrayList<>();
                for (Map<String, Object> c : all) {
                    if (num(c.get("parent_id")) == num(top.get("id"))) {
                        subs.add(row("id", c.get("id"), "name", c.get("name"), "default_image", c.get("default_image")));
                    }
                }
                out.add(row("id", top.get("id"), "name", top.get("name"), "sub_category", subs));
            }
            return out;
        });

        // 商品列表（分类、关键字、分页），或按条码查一件商品 (goods_no)
        s.on("GET", "mobile_terminal/goods/", req -> {
            String no = req.get("goods_no");
            if (no != null) {
                Map<String, Object> g = byNo(s, req.shop(), no);
                if (g == null) throw new ShopServer.Refused("未找到该商品");
                return scanned(s, g);
            }
            List<Map<String, Object>> found = search(s, req);
            List<Map<String, Object>> info = new ArrayList<>();
            for (Map<String, Object> g : req.page(found, 10)) {
                info.add(row("id", g.get("id"), "goods_no", g.get("goods_no"), "name", g.get("name"),
                        "price", g.get("price"), "pic", g.get("pic"), "stock", g.get("stock"),
                        "is_bulk", g.get("is_bulk"), "goods_type", g.get("goods_type")));
            }
            return row("count", found.size(), "goods_info", info);
        });
        registerGoods(s);
        registerStock(s);
        registerSuppliers(s);
    }

    private void registerGoods(ShopServer s) {
        // 商品（服务）详情 (GoodsServiceItemDetils)
        s.on("GET", "inventory_app/goods/{id}/", req -> detail(s, goods(s, req)));

        // 新增或修改（带 id）商品、服务
        s.on("POST", "inventory_app/goods/", req -> {
            String name = req.need("name", "请输入名称");
            double price = price(req.need("price", "请输入售价"), "售价");
            String type = SERVICE.equals(req.get("goods_type")) ? SERVICE : GOODS;
            String cid = req.get("category_id");
            if (cid == null || num(cid) == 0) throw new ShopServer.Refused("请选择分类");
            Map<String, Object> cat = category(s, req.shop(), cid);
            if (num(cat.get("parent_id")) == 0) throw new ShopServer.Refused("请选择二级分类");
            if (!type.equals(cat.get("goods_type"))) throw new ShopServer.Refused("分类与商品类型不符");
            Map<String, Object> g = req.get("id") == null ? null
                    : s.store.need("goods", req.get("id"), req.shop(), "商品不存在");
            String no = req.get("goods_no") == null ? "" : req.get("goods_no").trim();
            if (no.isEmpty()) no = g != null ? (String) g.get("goods_no") : newGoodsNo(s, req.shop());
            Map<String, Object> same = byNo(s, req.shop(), no);
            if (same != null && same != g) throw new ShopServer.Refused("商品条码已存在");
            if (g == null) {
                double in = GOODS.equals(type) ? price(req.get("in_price"), "进价") : 0;
                g = s.store.insert("goods", row("shop_id", req.shop(), "stock", 0.0, "in_price", in,
                        "cost_price", in, "sales", 0, "create_time", Store.now()));
            } else if (GOODS.equals(type) && req.get("in_price") != null) {
                g.put("in_price", price(req.get("in_price"), "进价"));
            }
            int state = req.getInt("state", 1);
            int method = req.getInt("commission_method", 0);
            g.put("name", name);
            g.put("goods_no", no);
            g.put("goods_type", type);
            g.put("category_id", cat.get("id"));
            g.put("is_bulk", num(cat.get("is_bulk")) == 1 ? 1 : 0);
            g.put("price", price);
            g.put("vip_price", req.get("vip_price") == null ? price : price(req.get("vip_price"), "会员价"));
            g.put("spec", text(req.get("spec")));
            g.put("unit", text(req.get("unit")));
            g.put("min_stock", req.getInt("min_stock", 0));
            g.put("shelf_life", req.getInt("shelf_life", 0));
            g.put("mnemonic", text(req.get("mnemonic")));
            g.put("state", String.valueOf(state == 2 ? 2 : 1));
            g.put("details", text(req.get("details")));
            g.put("pic", text(req.get("pic")));
            g.put("commission_method", method);
            g.put("commission_rate", method == 1 ? req.getDouble("commission_rate", 0) : 0.0);
            g.put("commission_money", method == 2 ? text(req.get("commission_money")) : "0");
            return null;
        });

        s.on("DELETE", "inventory_app/goods/{id}/", req -> {
            s.store.delete("goods", goods(s, req).get("id"));
            return null;
        });

        // 自动生成商品条码：13 位，本店未用过
        s.on("GET", "inventory_app/goods_no/", req -> new ShopServer.Flat("goods_no", newGoodsNo(s, req.shop())));

        // 商品上架到电商（e-shop 的 egoods 行）
        s.on("POST", "mobile_terminal/shopgoods/", req -> {
            Map<String, Object> g = s.store.need("goods", req.need("goods_id", "请选择商品"), req.shop(), "商品不存在");
            if (EshopRoutes.onShelf(s, req.shop(), g.get("id")) != null) throw new ShopServer.Refused("该商品已上架");
            String pic = req.get("images") == null || req.get("images").isEmpty() ? text(g.get("pic")) : req.get("images");
            double retail = req.getDouble("retail_price", 0);
            if (retail <= 0) throw new ShopServer.Refused("请设置零售价");
            List<String> images = new ArrayList<>();
            if (!pic.isEmpty()) images.add(pic);
            s.store.insert("egoods", row("shop_id", req.shop(), "goods_id", g.get("id"),
                    "name", req.need("name", "请输入商品名称"), "category_id", g.get("category_id"), "pic", pic,
                    "images", images, "img2", EshopRoutes.detailImages(req.get("details")), "price", g.get("price"),
                    "in_price", g.get("in_price"), "commerce_price", retail, "retail_price", retail,
                    "lineation_price", req.getDouble("lineation_price", 0), "details", text(req.get("details")),
                    "state", "on", "create_time", Store.now()));
            return null;
        });
    }

    private void registerStock(ShopServer s) {
        // 入库单：先建单（state 0），确认（PUT state 1）后才加库存
        s.on("POST", "inventory_app/stock_in/", req -> {
            Map<String, Object> info = table(req.body.get("table_info"));
            Object supplier = supplier(s, req, info.get("supplier_id"));
            List<Map<String, Object>> lines = new ArrayList<>();
            for (Map<String, Object> l : lines(req.body.get("stock_info"))) {
                Map<String, Object> g = s.store.need("goods", l.get("goods_id"), req.shop(), "商品不存在");
                if (SERVICE.equals(g.get("goods_type"))) throw new ShopServer.Refused("服务类商品不可以入库");
                double n = quantity(l.get("num"), g, "入库数量");
                double price = price(String.valueOf(l.get("price")), "进货单价");
                lines.add(row("shop_id", req.shop(), "goods_id", g.get("id"), "goods_name", g.get("name"),
                        "goods_no", g.get("goods_no"), "num", n, "price", price, "amount", Store.money(n * price),
                        "product_batch", text(l.get("product_batch")), "stock_num", g.get("stock")));
            }
            if (lines.isEmpty()) throw new ShopServer.Refused("未选择商品");
            Map<String, Object> t = s.store.insert("stock_in", row("shop_id", req.shop(), "table_no", null,
                    "is_batch", (int) num(info.get("is_batch")), "supplier_id", supplier,
                    "amount", sheet(s, "stock_in_line", lines), "state", 0, "create_time", Store.now()));
            t.put("table_no", "RK" + Store.today().replace("-", "") + t.get("id"));
            return new ShopServer.Flat("table_id", own(lines, t));
        });
        s.on("PUT", "inventory_app/stock_in/", req -> {
            Map<String, Object> t = draft(s, req, "stock_in");
            for (Map<String, Object> l : linesOf(s, "stock_in_line", t)) {
                Map<String, Object> g = s.store.find("goods", l.get("goods_id"));
                double stock = num(g.get("stock"));
                double n = num(l.get("num"));
                // 成本价按库存加权平均
                if (stock + n > 0) {
                    g.put("cost_price", Store.money((Math.max(stock, 0) * num(g.get("cost_price")) + n * num(l.get("price")))
                            / (Math.max(stock, 0) + n)));
                }
                g.put("in_price", l.get("price"));
                g.put("stock", round(stock + n));
                l.put("stock_num", g.get("stock"));
            }
            t.put("state", 1);
            return null;
        });

        // 出库单：采购退货 2、店铺自用 3、店铺外借 6 …；确认后减库存
        s.on("POST", "inventory_app/stock_out/", req -> {
            Map<String, Object> info = table(req.body.get("table_info"));
            int outType = (int) num(info.get("out_type"));
            Object supplier = supplier(s, req, info.get("supplier_id"));
            if (outType == 2 && supplier == null) throw new ShopServer.Refused("请选择供应商");
            List<Map<String, Object>> lines = new ArrayList<>();
            for (Map<String, Object> l : lines(req.body.get("stock_info"))) {
                Map<String, Object> g = s.store.need("goods", l.get("goods_id"), req.shop(), "商品不存在");
                double n = quantity(l.get("num"), g, "出库数量");
                if (n > num(g.get("stock"))) throw new ShopServer.Refused("“" + g.get("name") + "”库存不足");
                double price = price(String.valueOf(l.get("price")), "成本");
                lines.add(row("shop_id", req.shop(), "goods_id", g.get("id"), "goods_name", g.get("name"),
                        "goods_no", g.get("goods_no"), "num", n, "price", price, "amount", Store.money(n * price),
                        "refund_amount", outType == 2 ? text(l.get("amount")) : "0", "mark", text(l.get("mark")),
                        "stock_num", g.get("stock")));
            }
            if (lines.isEmpty()) throw new ShopServer.Refused("未选择商品");
            Map<String, Object> t = s.store.insert("stock_out", row("shop_id", req.shop(), "table_no", null,
                    "out_type", outType, "supplier_id", supplier, "collection_person", text(info.get("collection_person")),
                    "amount", sheet(s, "stock_out_line", lines), "state", 0, "create_time", Store.now()));
            t.put("table_no", "CK" + Store.today().replace("-", "") + t.get("id"));
            return new ShopServer.Flat("table_id", own(lines, t));
        });
        s.on("PUT", "inventory_app/stock_out/", req -> {
            Map<String, Object> t = draft(s, req, "stock_out");
            List<Map<String, Object>> lines = linesOf(s, "stock_out_line", t);
            for (Map<String, Object> l : lines) {
                Map<String, Object> g = s.store.find("goods", l.get("goods_id"));
                if (num(l.get("num")) > num(g.get("stock"))) throw new ShopServer.Refused("“" + g.get("name") + "”库存不足");
            }
            for (Map<String, Object> l : lines) {
                Map<String, Object> g = s.store.find("goods", l.get("goods_id"));
                g.put("stock", round(num(g.get("stock")) - num(l.get("num"))));
                l.put("stock_num", g.get("stock"));
            }
            t.put("state", 1);
            return null;
        });

        // 出入库记录：每行一件商品，带单据状态
        s.on("GET", "inventory_app/stock_in/", req -> records(s, req, "stock_in"));
        s.on("GET", "inventory_app/stock_out/", req -> records(s, req, "stock_out"));

        s.on("GET", "inventory_app/stock_in/{id}/", req -> {
            Map<String, Object> l = s.store.need("stock_in_line", req.get("id"), req.shop(), "入库记录不存在");
            Map<String, Object> t = s.store.find("stock_in", l.get("table_id"));
            Map<String, Object> sup = t.get("supplier_id") == null ? null : s.store.find("supplier", t.get("supplier_id"));
            return row("create_time", t.get("create_time"), "goods_no", l.get("goods_no"),
                    "goods_name", l.get("goods_name"), "num", l.get("num"), "price", cents(l.get("price")),
                    "amount", cents(l.get("amount")), "stock_num", l.get("stock_num"),
                    "product_batch", l.get("product_batch"), "table", row("table_no", t.get("table_no"),
                            "amount", cents(t.get("amount")), "supplier_name", sup == null ? "" : sup.get("name")));
        });
        s.on("GET", "inventory_app/stock_out/{id}/", req -> {
            Map<String, Object> l = s.store.need("stock_out_line", req.get("id"), req.shop(), "出库记录不存在");
            Map<String, Object> t = s.store.find("stock_out", l.get("table_id"));
            return row("id", l.get("id"), "goods_name", l.get("goods_name"), "goods_no", l.get("goods_no"),
                    "num", l.get("num"), "stock_num", l.get("stock_num"), "amount", cents(l.get("amount")),
                    "refund_amount", cents(l.get("refund_amount")), "create_time", t.get("create_time"),
                    "table", row("id", t.get("id"), "table_no", t.get("table_no"), "amount", cents(t.get("amount")),
                            "out_type", t.get("out_type"), "collection_person", t.get("collection_person")));
        });

        // 作废：入库单减回库存（库存不够时不能作废），出库单加回库存
        s.on("DELETE", "inventory_management/stock_abandon_in/", req -> {
            Map<String, Object> t = done(s, req, "stock_in");
            List<Map<String, Object>> lines = linesOf(s, "stock_in_line", t);
            for (Map<String, Object> l : lines) {
                Map<String, Object> g = s.store.find("goods", l.get("goods_id"));
                if (g != null && num(l.get("num")) > num(g.get("stock"))) {
                    throw new ShopServer.Refused("“" + g.get("name") + "”库存不足，不能作废");
                }
            }
            for (Map<String, Object> l : lines) {
                Map<String, Object> g = s.store.find("goods", l.get("goods_id"));
                if (g != null) g.put("stock", round(num(g.get("stock")) - num(l.get("num"))));
            }
            t.put("state", 4);
            return null;
        });
        s.on("DELETE", "inventory_management/stock_abandon_out/", req -> {
            Map<String, Object> t = done(s, req, "stock_out");
            for (Map<String, Object> l : linesOf(s, "stock_out_line", t)) {
                Map<String, Object> g = s.store.find("goods", l.get("goods_id"));
                if (g != null) g.put("stock", round(num(g.get("stock")) + num(l.get("num"))));
            }
            t.put("state", 4);
            return null;
        });
    }

    private void registerSuppliers(ShopServer s) {
        // 供应商编号：这个请求不带身份，编号全平台不重复
        s.open("GET", "inventory_management/get_supply_num/", req -> {
            List<Map<String, Object>> nums = s.store.table("supply_num");
            s.store.insert("supply_num", row());
            return row("supply_num", "GYS" + Store.today().replace("-", "") + String.format("%03d", nums.size()));
        });
        s.on("GET", "inventory_app/supplier/", req -> {
            String key = req.get("key") == null ? "" : req.get("key").trim();
            String state = req.get("state");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> r : s.store.of("supplier", req.shop())) {
                if (state != null && !state.isEmpty() && !state.equals(r.get("state"))) continue;
                if (!key.isEmpty() && !contains(r.get("name"), key) && !contains(r.get("linkman"), key)
                        && !contains(r.get("phone"), key)) {
                    continue;
                }
                out.add(row("id", r.get("id"), "name", r.get("name"), "linkman", r.get("linkman"),
                        "phone", r.get("phone"), "state", r.get("state")));
            }
            Collections.reverse(out);
            return row("count", out.size(), "results", req.page(out, 10));
        });
        s.on("GET", "inventory_app/supplier/{id}/", req -> s.store.need("supplier", req.get("id"), req.shop(), "供应商不存在"));
        s.on("POST", "inventory_app/supplier/", req -> {
            Map<String, Object> r = row("shop_id", req.shop());
            fillSupplier(s, req, r);
            s.store.insert("supplier", r);
            return null;
        });
        s.on("PUT", "inventory_app/supplier/{id}/", req -> {
            fillSupplier(s, req, s.store.need("supplier", req.get("id"), req.shop(), "供应商不存在"));
            return null;
        });
        s.on("DELETE", "inventory_app/supplier/{id}/", req -> {
            Map<String, Object> r = s.store.need("supplier", req.get("id"), req.shop(), "供应商不存在");
            s.store.delete("supplier", r.get("id"));
            return null;
        });
    }

    private static void fillSupplier(ShopServer s, ShopServer.Req req, Map<String, Object> r) {
        String name = req.need("name", "请输入供应商名称").trim();
        String phone = req.need("phone", "请输入联系电话").trim();
        for (Map<String, Object> o : s.store.of("supplier", req.shop())) {
            if (o != r && name.equals(o.get("name"))) throw new ShopServer.Refused("供应商名称已存在");
        }
        r.put("name", name);
        r.put("phone", phone);
        r.put("linkman", text(req.get("linkman")));
        r.put("abbreviation", text(req.get("abbreviation")));
        r.put("supply_num", text(req.get("supply_num")));
        r.put("webchat", text(req.get("webchat")));
        r.put("website", text(req.get("website")));
        r.put("address", text(req.get("address")));
        r.put("state", String.valueOf(req.getInt("state", 1) == 2 ? 2 : 1));
    }

    /** The lines of a stock record list: confirmed and voided sheets, newest first, with the amount of those still valid. */
    private static Map<String, Object> records(ShopServer s, ShopServer.Req req, String table) {
        String start = req.get("start_date");
        String end = req.get("end_date");
        String key = req.get("key") == null ? "" : req.get("key").trim();
        int batch = req.getInt("is_batch", 0);
        int outType = req.getInt("out_type", 0);
        List<Map<String, Object>> out = new ArrayList<>();
        double total = 0;
        for (Map<String, Object> l : s.store.of(table + "_line", req.shop())) {
            Map<String, Object> t = s.store.find(table, l.get("table_id"));
            int state = (int) num(t.get("state"));
            if (state == 0) continue;
            String day = ((String) t.get("create_time")).substring(0, 10);
            if (start != null && !start.isEmpty() && day.compareTo(start) < 0) continue;
            if (end != null && !end.isEmpty() && day.compareTo(end) > 0) continue;
            if (batch == 1 && num(t.get("is_batch")) != 1) continue;
            if (outType != 0 && num(t.get("out_type")) != outType) continue;
            if (!key.isEmpty() && !contains(l.get("goods_name"), key) && !contains(l.get("goods_no"), key)
                    && !contains(t.get("table_no"), key)) {
                continue;
            }
            if (state != 4) total += num(l.get("amount"));
            out.add(row("id", l.get("id"), "table_id", t.get("id"), "table_no", t.get("table_no"),
                    "table_state", state, "goods_name", l.get("goods_name"), "goods_no", l.get("goods_no"),
                    "num", l.get("num"), "amount", l.get("amount"), "out_type", t.get("out_type"),
                    "create_time", t.get("create_time")));
        }
        Collections.reverse(out);
        return row("count", out.size(), "total", String.valueOf(Store.money(total)),
                "stock_list", req.page(out, 10));
    }

    /** Stores a new sheet's lines; returns the sheet's amount. */
    private static double sheet(ShopServer s, String table, List<Map<String, Object>> lines) {
        double amount = 0;
        for (Map<String, Object> l : lines) {
            amount += num(l.get("amount"));
            s.store.insert(table, l);
        }
        return Store.money(amount);
    }

    /** The lines belong to the sheet; returns its id. */
    private static Object own(List<Map<String, Object>> lines, Map<String, Object> sheet) {
        for (Map<String, Object> l : lines) l.put("table_id", sheet.get("id"));
        return sheet.get("id");
    }

    /** A sheet not yet confirmed, to be confirmed (state 1). */
    private static Map<String, Object> draft(ShopServer s, ShopServer.Req req, String table) {
        Map<String, Object> t = s.store.need(table, req.need("id", "单据不存在"), req.shop(), "单据不存在");
        if (req.getInt("state", 1) != 1) throw new ShopServer.Refused("参数错误: state");
        if (num(t.get("state")) != 0) throw new ShopServer.Refused("该单据已处理");
        return t;
    }

    /** A confirmed sheet, to be voided. */
    private static Map<String, Object> done(ShopServer s, ShopServer.Req req, String table) {
        Map<String, Object> t = s.store.need(table, req.need("table_id", "单据不存在"), req.shop(), "单据不存在");
        if (num(t.get("state")) == 4) throw new ShopServer.Refused("该单据已作废");
        if (num(t.get("state")) != 1) throw new ShopServer.Refused("该单据未确认，不能作废");
        return t;
    }

    static List<Map<String, Object>> linesOf(ShopServer s, String table, Map<String, Object> sheet) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> l : s.store.table(table)) {
            if (num(l.get("table_id")) == num(sheet.get("id"))) out.add(l);
        }
        return out;
    }

    /** stock_info: a list of lines (stock in) or one line (single stock out). */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> lines(Object info) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (info instanceof Map) {
            out.add((Map<String, Object>) info);
        } else if (info instanceof List) {
            for (Object o : (List<Object>) info) {
                if (o instanceof Map) out.add((Map<String, Object>) o);
            }
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> table(Object info) {
        return info instanceof Map ? (Map<String, Object>) info : row();
    }

    /** The supplier id of a sheet (0 or none = no supplier). */
    private static Object supplier(ShopServer s, ShopServer.Req req, Object id) {
        if (id == null || String.valueOf(id).isEmpty() || num(id) == 0) return null;
        return s.store.need("supplier", id, req.shop(), "供应商不存在").get("id");
    }

    /** A quantity above 0; whole units unless the goods are sold by weight. */
    private static double quantity(Object value, Map<String, Object> goods, String what) {
        double n;
        try {
            n = num(value);
        } catch (NumberFormatException e) {
            throw new ShopServer.Refused("请输入" + what);
        }
        if (n <= 0) throw new ShopServer.Refused(what + "必须大于0");
        if (num(goods.get("is_bulk")) != 1 && n != Math.rint(n)) {
            throw new ShopServer.Refused("“" + goods.get("name") + "”" + what + "必须是整数");
        }
        return n;
    }

    /** A price of 0 or more ("" = 0). */
    private static double price(String value, String what) {
        if (value == null || value.trim().isEmpty() || "null".equals(value)) return 0;
        try {
            double v = Double.parseDouble(value.trim());
            if (v < 0) throw new ShopServer.Refused(what + "不能小于0");
            return Store.money(v);
        } catch (NumberFormatException e) {
            throw new ShopServer.Refused(what + "格式不正确");
        }
    }

    /** Money as the app shows it: "60.00". */
    private static String cents(Object v) {
        return String.format("%.2f", num(v));
    }

    private static double round(double v) {
        return Math.round(v * 1000) / 1000.0;
    }

    private static String text(Object v) {
        return v == null ? "" : String.valueOf(v);
    }

    static Map<String, Object> goods(ShopServer s, ShopServer.Req req) {
        return s.store.need("goods", req.get("id"), req.shop(), "商品不存在");
    }

    /** A goods row in the shape of GoodsServiceItemDetils.ContentBean, its category as "一级-二级". */
    static Map<String, Object> detail(ShopServer s, Map<String, Object> g) {
        Map<String, Object> out = row();
        out.putAll(g);
        Map<String, Object> c = s.store.find("category", g.get("category_id"));
        Map<String, Object> parent = c == null ? null : s.store.find("category", c.get("parent_id"));
        out.put("category_name", c == null ? "" : parent == null ? c.get("name") : parent.get("name") + "-" + c.get("name"));
        return out;
    }

    /** An in-store EAN-13 (prefix 2, with its check digit) that no goods of the shop has yet. */
    static String newGoodsNo(ShopServer s, long shop) {
        long n = 200000000000L + (shop % 100000) * 1000000L + s.store.of("goods", shop).size();
        while (byNo(s, shop, ean13(n)) != null) n++;
        return ean13(n);
    }

    /** Twelve digits and the EAN-13 check digit. */
    static String ean13(long twelve) {
        String d = String.valueOf(twelve);
        int sum = 0;
        for (int i = 0; i < 12; i++) sum += (d.charAt(i) - '0') * (i % 2 == 0 ? 1 : 3);
        return d + (10 - sum % 10) % 10;
    }

    /** search_type: "goods" = categories of goods, "precontract" = of services (count cards); else all. */
    private static String typeOf(String searchType) {
        if ("goods".equals(searchType)) return GOODS;
        if ("precontract".equals(searchType)) return SERVICE;
        return null;
    }

    /**
     * The goods a list asks for: category_id ("" = every category; with type "goods" only that
     * category, else it and its sub-categories), key (name, number or mnemonic); type "hot" puts the
     * best-selling first, otherwise the newest come first.
     */
    static List<Map<String, Object>> search(ShopServer s, ShopServer.Req req) {
        String id = req.get("category_id");
        String key = req.get("key") == null ? "" : req.get("key").trim();
        String type = req.get("type");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> g : s.store.of("goods", req.shop())) {
            if (id != null && !id.isEmpty() && !"0".equals(id)) {
                if ("goods".equals(type) ? num(g.get("category_id")) != num(id) : !inCategory(s, g, id)) continue;
            }
            if (!key.isEmpty() && !contains(g.get("name"), key) && !contains(g.get("goods_no"), key)
                    && !contains(g.get("mnemonic"), key)) {
                continue;
            }
            out.add(g);
        }
        Collections.reverse(out);
        if ("hot".equals(type)) {
            Collections.sort(out, new Comparator<Map<String, Object>>() {
                @Override
                public int compare(Map<String, Object> a, Map<String, Object> b) {
                    return Double.compare(num(b.get("sales")), num(a.get("sales")));
                }
            });
        }
        return out;
    }

    private static boolean contains(Object value, String key) {
        return value != null && String.valueOf(value).toUpperCase().contains(key.toUpperCase());
    }

    /** The goods in that category or in one of its sub-categories. */
    static boolean inCategory(ShopServer s, Map<String, Object> goods, Object categoryId) {
        Map<String, Object> c = s.store.find("category", goods.get("category_id"));
        return c != null && (num(c.get("id")) == num(categoryId) || num(c.get("parent_id")) == num(categoryId));
    }

    /** The categories a shop sees: the platform's and its own. */
    static List<Map<String, Object>> categories(ShopServer s, long shop) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : s.store.table("category")) {
            if (c.get("shop_id") == null || num(c.get("shop_id")) == shop) out.add(c);
        }
        return out;
    }

    static Map<String, Object> category(ShopServer s, long shop, Object id) {
        Map<String, Object> c = s.store.find("category", Store.idOf(id));
        if (c == null || (c.get("shop_id") != null && num(c.get("shop_id")) != shop)) {
            throw new ShopServer.Refused("分类不存在");
        }
        return c;
    }

    static Map<String, Object> byNo(ShopServer s, long shop, String no) {
        for (Map<String, Object> g : s.store.of("goods", shop)) {
            if (no.equals(g.get("goods_no"))) return g;
        }
        return null;
    }

    /** A goods row in the shape of Goods.ContentBean (a scanned bar code). */
    static Map<String, Object> scanned(ShopServer s, Map<String, Object> g) {
        Map<String, Object> c = s.store.find("category", g.get("category_id"));
        Map<String, Object> parent = c == null ? null : s.store.find("category", c.get("parent_id"));
        return row("goods_id", g.get("id"), "goods_no", g.get("goods_no"), "name", g.get("name"),
                "pic", g.get("pic"), "goods_type", g.get("goods_type"), "price", g.get("price"),
                "in_price", g.get("in_price"), "stock", g.get("stock"), "is_bulk", g.get("is_bulk"),
                "spec", g.get("spec"), "category", row("name", c == null ? "" : c.get("name"),
                        "parent_name", parent == null ? "" : parent.get("name"),
                        "is_bulk", c == null ? 0 : c.get("is_bulk")));
    }

    /** The platform's classification every shop starts with: tops and their sub-categories. */
    private static void seedCategories(Store store) {
        Object[][] tree = {
                {"主粮", GOODS, new String[]{"狗粮", "猫粮", "散装粮"}},
                {"零食", GOODS, new String[]{"狗零食", "猫零食"}},
                {"用品", GOODS, new String[]{"玩具", "窝垫", "牵引绳"}},
                {"洗护美容", SERVICE, new String[]{"洗护", "美容"}},
                {"寄养", SERVICE, new String[]{"狗狗寄养", "猫咪寄养"}},
                {"医疗", SERVICE, new String[]{"驱虫", "疫苗"}}};
        for (Object[] top : tree) {
            Map<String, Object> t = store.insert("category", row("name", top[0], "parent_id", 0L,
                    "goods_type", top[1], "is_bulk", 0, "default_image", ""));
            for (String name : (String[]) top[2]) {
                store.insert("category", row("name", name, "parent_id", t.get("id"), "goods_type", top[1],
                        "is_bulk", "散装粮".equals(name) ? 1 : 0, "default_image", ""));
            }
        }
    }
}
