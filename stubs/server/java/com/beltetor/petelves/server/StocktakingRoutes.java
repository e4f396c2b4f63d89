// Part of the stand-in for the shop's backend, which can't be had here (see ShopServer).
package com.beltetor.petelves.server;

import static com.beltetor.petelves.server.Store.num;
import static com.beltetor.petelves.server.Store.row;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Stocktaking: sheets ({@code stock_check}: id, name, table_person, operate_person, mark,
 * create_time, state 1 完成 / 2 挂起 / 4 作废, submitted) and their lines ({@code stock_check_line}:
 * goods_id, goods_name, stock = the stock on the books when the count was handed in, num = the
 * counted amount, state 1 counted / 2 not counted, filled = set to 0 by 补齐).
 *
 * <p>A new sheet is 挂起 until it is finished. Handing the count in (is_fill 1) adds a 2-line for
 * every goods of the shop that was not counted; 补齐 sets chosen ones to a count of 0; finishing
 * the sheet sets each counted or filled goods' stock to its count. Gain and loss are the counted
 * minus the book stock, valued at the cost price.
 */
class StocktakingRoutes {

    static final int DONE = 1;
    static final int HELD = 2;
    static final int VOID = 4;

    void register(ShopServer s) {
        // 盘点可选的商品（只有商品类）：关键字、分类、分页 (GoodsLists)
        s.on("GET", "inventory_app/goods/", req -> {
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> g : GoodsRoutes.search(s, req)) {
                if (GoodsRoutes.GOODS.equals(g.get("goods_type"))) found.add(g);
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> g : req.page(found, 10)) {
                out.add(listed(g));
            }
            return row("count", found.size(), "goods_list", out);
        });

        // 盘点选中的商品和分类 → 要盘点的商品
        s.on("POST", "inventory_app/category/", req -> {
            List<Object> goodsIds = list(req.body.get("goods_id_list"));
            List<Object> categoryIds = list(req.body.get("category_id_list"));
            if (goodsIds.isEmpty() && categoryIds.isEmpty()) throw new ShopServer.Refused("请勾选须要盘点的商品或者分类");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> g : s.store.of("goods", req.shop())) {
                if (!GoodsRoutes.GOODS.equals(g.get("goods_type"))) continue;
                boolean chosen = contains(goodsIds, g.get("id"));
                for (Object c : categoryIds) chosen |= GoodsRoutes.inCategory(s, g, c);
                if (chosen) out.add(listed(g));
            }
            return row("count", out.size(), "goods_list", out);
        });

        // 新建盘点单
        s.on("POST", "inventory_app/stock_check_table/", req -> {
            Map<String, Object> info = map(req.body.get("table_info"));
            String name = text(info.get("name")).trim();
            if (name.isEmpty()) throw new ShopServer.Refused("请输入盘点名称");
            Map<String, Object> t = s.store.insert("stock_check", row("shop_id", req.shop(), "name", name,
                    "table_person", text(info.get("table_person")), "operate_person", text(info.get("operate_person")),
                    "mark", text(info.get("mark")), "create_time", Store.now(), "state", HELD, "submitted", false));
            return row("table_info", row("id", t.get("id"), "name", name));
        });

        // 盘点单列表：状态（0 全部）、日期
        s.on("GET", "inventory_app/stock_check_list/", req -> {
            int state = req.getInt("state", 0);
            String start = req.get("start_date");
            String end = req.get("end_date");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> t : s.store.of("stock_check", req.shop())) {
                String day = ((String) t.get("create_time")).substring(0, 10);
                if (state != 0 && num(t.get("state")) != state) continue;
                if (start != null && !start.isEmpty() && day.compareTo(start) < 0) continue;
                if (end != null && !end.isEmpty() && day.compareTo(end) > 0) continue;
                out.add(row("id", t.get("id"), "name", t.get("name"), "table_person", t.get("table_person"),
                        "operate_person", t.get("operate_person"), "mark", t.get("mark"),
                        "create_time", t.get("create_time"), "state", t.get("state")));
            }
            Collections.reverse(out);
            return row("count", out.size(), "results", req.page(out, 20));
        });

        // 一张盘点单：盈亏、补齐、未盘，和它的行（state 0 已盘和补齐的，2 未盘的）
        s.on("GET", "inventory_app/stock_check_table/{id}/", req -> {
            Map<String, Object> t = s.store.need("stock_check", req.get("id"), req.shop(), "盘点单不存在");
            List<Map<String, Object>> lines = lines(s, t);
            int want = req.getInt("state", 0);
            List<Map<String, Object>> shown = new ArrayList<>();
            int unfilled = 0;
            int filled = 0;
            int out = 0;
            int in = 0;
            for (Map<String, Object> l : lines) {
                int state = (int) num(l.get("state"));
                if (state == HELD) unfilled++;
                if (Boolean.TRUE.equals(l.get("filled"))) {
                    filled++;
                    double diff = num(l.get("num")) - num(l.get("stock"));
                    if (diff < 0) out++;
                    if (diff > 0) in++;
                }
                if (want == 0 ? state == 1 : state == want) shown.add(line(l));
            }
            Map<String, Object> info = row("id", t.get("id"), "name", t.get("name"),
                    "operate_person", t.get("operate_person"), "mark", t.get("mark"));
            info.putAll(gainAndLoss(s, lines));
            info.put("filled", row("total", filled, "out_num", out, "in_num", in));
            info.put("unfilled", unfilled);
            return row("table_info", info, "stock_info", shown);
        });

        // 挂起（is_fill 0）或提交（is_fill 1）盘点的数量
        s.on("POST", "inventory_app/stock_check/", req -> {
            Map<String, Object> t = open(s, req, req.get("table_id"));
            List<Map<String, Object>> counted = new ArrayList<>();
            List<Object> seen = new ArrayList<>();
            for (Object o : list(req.body.get("stock_info"))) {
                Map<String, Object> l = map(o);
                Map<String, Object> g = s.store.need("goods", l.get("goods_id"), req.shop(), "商品不存在");
                if (seen.contains(g.get("id"))) continue;
                seen.add(g.get("id"));
                double n;
                try {
                    n = num(l.get("num"));
                } catch (NumberFormatException e) {
                    throw new ShopServer.Refused("请输入“" + g.get("name") + "”的盘点数量");
                }
                if (n < 0) throw new ShopServer.Refused("盘点数量不能小于0");
                if (num(g.get("is_bulk")) != 1 && n != Math.rint(n)) {
                    throw new ShopServer.Refused("“" + g.get("name") + "”的盘点数量必须是整数");
                }
                counted.add(row("shop_id", req.shop(), "table_id", t.get("id"), "goods_id", g.get("id"),
                        "goods_name", g.get("name"), "stock", g.get("stock"), "num", n, "state", 1, "filled", false));
            }
            if (counted.isEmpty()) throw new ShopServer.Refused("请添加盘点商品");
            for (Map<String, Object> old : lines(s, t)) {
                // 补齐过（盘点数仍是 0）的商品再交上来时还算补齐的
                for (Map<String, Object> l : counted) {
                    if (num(l.get("goods_id")) == num(old.get("goods_id")) && Boolean.TRUE.equals(old.get("filled"))
                            && num(l.get("num")) == 0) {
                        l.put("filled", true);
                        l.put("stock", old.get("stock"));
                    }
                }
                s.store.delete("stock_check_line", old.get("id"));
            }
            for (Map<String, Object> l : counted) s.store.insert("stock_check_line", l);
            if (req.getInt("is_fill", 0) != 1) {
                t.put("submitted", false);
                return null;
            }
            // 提交：没盘到的商品等补齐
            for (Map<String, Object> g : s.store.of("goods", req.shop())) {
                if (!GoodsRoutes.GOODS.equals(g.get("goods_type")) || seen.contains(g.get("id"))) continue;
                s.store.insert("stock_check_line", row("shop_id", req.shop(), "table_id", t.get("id"),
                        "goods_id", g.get("id"), "goods_name", g.get("name"), "stock", g.get("stock"),
                        "num", 0.0, "state", HELD, "filled", false));
            }
            t.put("submitted", true);
            double count = 0;
            List<Map<String, Object>> shown = new ArrayList<>();
            for (Map<String, Object> l : counted) {
                count += num(l.get("num"));
                shown.add(line(l));
            }
            Map<String, Object> info = row("id", t.get("id"), "num", counted.size(), "count", (int) Math.round(count));
            info.putAll(gainAndLoss(s, counted));
            return row("table_info", info, "stock_info", shown);
        });

        // 补齐：选中的未盘商品按盘点数 0 计入
        s.on("PUT", "inventory_app/stock_check/", req -> {
            Map<String, Object> t = open(s, req, req.get("table_id"));
            List<Object> ids = list(req.body.get("id_list"));
            if (ids.isEmpty()) throw new ShopServer.Refused("请选择要补齐的商品");
            List<Map<String, Object>> chosen = new ArrayList<>();
            for (Map<String, Object> l : lines(s, t)) {
                if (contains(ids, l.get("id")) && num(l.get("state")) == HELD) chosen.add(l);
            }
            if (chosen.size() != ids.size()) throw new ShopServer.Refused("商品不在待补齐的列表中");
            for (Map<String, Object> l : chosen) {
                l.put("state", 1);
                l.put("num", 0.0);
                l.put("filled", true);
            }
            return null;
        });

        // 完成盘点：已盘和补齐的商品，库存改为盘点数
        s.on("PUT", "inventory_app/stock_check_table/{id}/", req -> {
            Map<String, Object> t = open(s, req, req.get("id"));
            if (!Boolean.TRUE.equals(t.get("submitted"))) throw new ShopServer.Refused("请先提交盘点内容");
            for (Map<String, Object> l : lines(s, t)) {
                if (num(l.get("state")) != 1) continue;
                Map<String, Object> g = s.store.find("goods", l.get("goods_id"));
                if (g != null) g.put("stock", l.get("num"));
            }
            t.put("state", DONE);
            t.put("finish_time", Store.now());
            return null;
        });

        s.on("DELETE", "inventory_management/stock_abandon_check/", req -> {
            Map<String, Object> t = s.store.need("stock_check", req.need("table_id", "盘点单不存在"), req.shop(), "盘点单不存在");
            if (num(t.get("state")) == VOID) throw new ShopServer.Refused("该盘点单已作废");
            if (num(t.get("state")) == DONE) throw new ShopServer.Refused("已完成的盘点单不能作废");
            t.put("state", VOID);
            return null;
        });
    }

    /** A sheet still open for counting (挂起). */
    private static Map<String, Object> open(ShopServer s, ShopServer.Req req, Object id) {
        if (id == null || num(id) == 0) throw new ShopServer.Refused("盘点单不存在");
        Map<String, Object> t = s.store.need("stock_check", id, req.shop(), "盘点单不存在");
        if (num(t.get("state")) == DONE) throw new ShopServer.Refused("盘点单已完成");
        if (num(t.get("state")) == VOID) throw new ShopServer.Refused("盘点单已作废");
        return t;
    }

    /**
     * Gain (counted above the book stock) and loss (below) of the counted or filled lines, in
     * pieces and in money at the goods' cost price; the loss's amount is negative.
     */
    static Map<String, Object> gainAndLoss(ShopServer s, List<Map<String, Object>> lines) {
        double gain = 0;
        double gainAmount = 0;
        double loss = 0;
        double lossAmount = 0;
        for (Map<String, Object> l : lines) {
            if (num(l.get("state")) != 1) continue;
            double diff = num(l.get("num")) - num(l.get("stock"));
            Map<String, Object> g = s.store.find("goods", l.get("goods_id"));
            double cost = g == null ? 0 : num(g.get("cost_price"));
            if (diff > 0) {
                gain += diff;
                gainAmount += diff * cost;
            } else if (diff < 0) {
                loss -= diff;
                lossAmount += diff * cost;
            }
        }
        return row("gain", row("num", (int) Math.round(gain), "amount", String.format("%.2f", gainAmount)),
                "loss", row("num", (int) Math.round(loss), "amount", String.format("%.2f", lossAmount)));
    }

    private static List<Map<String, Object>> lines(ShopServer s, Map<String, Object> sheet) {
        return GoodsRoutes.linesOf(s, "stock_check_line", sheet);
    }

    private static Map<String, Object> line(Map<String, Object> l) {
        return row("id", l.get("id"), "goods_id", l.get("goods_id"), "goods_name", l.get("goods_name"),
                "stock", l.get("stock"), "num", l.get("num"));
    }

    private static Map<String, Object> listed(Map<String, Object> g) {
        return row("id", g.get("id"), "name", g.get("name"), "goods_no", g.get("goods_no"), "num", 0,
                "stock", g.get("stock"), "is_bulk", g.get("is_bulk"));
    }

    private static boolean contains(List<Object> ids, Object id) {
        for (Object o : ids) {
            if (num(o) == num(id)) return true;
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> list(Object v) {
        return v instanceof List ? (List<Object>) v : new ArrayList<>();
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Object v) {
        return v instanceof Map ? (Map<String, Object>) v : row();
    }

    private static String text(Object v) {
        return v == null ? "" : String.valueOf(v);
    }
}
