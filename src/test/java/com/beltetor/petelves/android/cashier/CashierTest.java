package com.beltetor.petelves.android.cashier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.beltetor.petelves.android.MainActivity;
import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.db.PreferencesUtils;
import com.beltetor.petelves.android.members.MembersTest;
import com.beltetor.petelves.android.ui.activity.ChooseCommodityAct;
import com.beltetor.petelves.android.ui.activity.OrderDetailsAct;
import com.beltetor.petelves.android.ui.fatherfragment.CashierFrag;
import com.beltetor.petelves.android.ui.fatherfragment.OrderFrag;
import com.beltetor.petelves.server.ShopServer;
import com.beltetor.petelves.server.Store;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Steps the cashier's, orders' and printing tests share: goods in the stand-in, the tab pages. */
public abstract class CashierTest extends MembersTest {

    /** Goods of the signed-in shop in this category (商品类 or 服务类 by the category), put straight into the stand-in. */
    protected Map<String, Object> goods(String name, String no, String category, double price, double stock) {
        // The category row supplies goods_type and is_bulk, so the goods follow the category's
        // kind.
        Map<String, Object> c = category(category);
        // vip_price equals price and in_price is half: price 50 → 25. Commission is zero.
        return server.store.insert("goods", Store.row("shop_id", shopId(), "name", name, "goods_no", no,
                "goods_type", c.get("goods_type"), "category_id", c.get("id"), "is_bulk", c.get("is_bulk"), "pic", "",
                "price", price, "vip_price", price, "in_price", price / 2, "stock", stock, "sales", 0, "state", "1",
                "commission_method", 0, "commission_rate", 0.0, "commission_money", "0", "create_time", Store.now()));
    }

    /** Opens the main screen's tab (0 home … 2 cashier, 3 orders) and returns its page. */
    protected static <T extends Fragment> T tab(MainActivity main, int index, Class<T> page) {
        // Each tab's page is a child fragment of a top-level fragment, so both levels are
        // searched. The first match of the class wins.
        tab(main, index);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                if (page.isInstance(c)) return page.cast(c);
            }
        }
        throw new AssertionError("no page " + page.getSimpleName());
    }

    protected static void click(Fragment page, int id) {
        View v = page.getView().findViewById(id);
        // Fails here on a wrong id instead of with a NullPointerException inside click.
        assertNotNull(v);
        click(v);
    }

    protected static void type(Fragment page, int id, String text) {
        ((EditText) page.getView().findViewById(id)).setText(text);
    }

    /** Puts goods into the cashier's cart through ChooseCommodityAct: each name once more, then 下一步. */
    protected static void pickGoods(MainActivity main, CashierFrag cashier, String... names) throws Exception {
        click(cashier, R.id.fl_viewbtn);
        ChooseCommodityAct choose = nextForResult(main, ChooseCommodityAct.class);
        RecyclerView goods = choose.findViewById(R.id.recyclerViewRight);
        waitFor("goods to choose", () -> goods.getAdapter() != null);
        // Each occurrence adds one: passing "狗粮" twice puts 2 in the cart.
        for (String name : names) click(rowWith(goods, name).findViewById(R.id.iv_addBtn));
        click(choose, R.id.tv_nextStepBtn);
        // The result goes to main, the activity that hosts the cashier page.
        returnResult(main, choose);
    }

    /** Calls the stand-in as the signed-in app does; returns the envelope's content, failing on a refusal. */
    protected Map<String, Object> call(String method, String path, Map<String, Object> body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        // The identity header carries the signed-in user's key, as the app sends it.
        c.setRequestProperty("identity", PreferencesUtils.getU_KEY());
        c.setRequestProperty("Content-Type", "application/json");
        c.setDoOutput(true);
        c.getOutputStream().write(ShopServer.GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
        Map<?, ?> answer = ShopServer.GSON.fromJson(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8), Map.class);
        // Gson reads untyped JSON numbers as Double, hence 200.0. The server's msg becomes the
        // failure text.
        assertEquals(String.valueOf(answer.get("msg")), 200.0, answer.get("status"));
        @SuppressWarnings("unchecked") Map<String, Object> content = (Map<String, Object>) answer.get("content");
        return content;
    }

    /**
     * An order of these goods (goods row, count, goods row, count…) for the member (null: a walk-in)
     * placed through the stand-in's cashier routes and, when {@code payType} is given, paid in full
     * with it; returns the stand-in's order row.
     */
    protected Map<String, Object> order(Map<String, Object> member, String payType, Object... goodsAndCounts) throws Exception {
        StringBuilder cart = new StringBuilder();
        // Arguments come in pairs, goods row then count; an odd count runs past the end of the
        // array. Example: (dog food, 2) → [{"goods_id":"<id>","num":"2"}], with ids and counts
        // sent as strings.
        for (int i = 0; i < goodsAndCounts.length; i += 2) {
            cart.append(cart.length() == 0 ? "[" : ",").append("{\"goods_id\":\"")
                    .append(((Map<?, ?>) goodsAndCounts[i]).get("id")).append("\",\"num\":\"").append(goodsAndCounts[i + 1]).append("\"}");
        }
        // goods_info goes as a JSON string inside the body, not as a nested array. A walk-in sends
        // member_id "".
        Object id = call("POST", "mobile_terminal/order/", Store.row("operation_type", 1, "goods_info", cart + "]",
                "member_id", member == null ? "" : String.valueOf(member.get("id")))).get("order_id");
        // idOf turns the returned order_id into the store's key type.
        Map<String, Object> order = server.store.find("order", Store.idOf(id));
        if (payType != null) {
            // Pay type "2" means balance: the whole due goes in balance_use. Any other type puts
            // it in other_use. The type is sent as "[2]".
            boolean balance = "2".equals(payType);
            call("POST", "mobile_terminal/pay/", Store.row("order_id", id, "pay_type", "[" + payType + "]",
                    "balance_use", balance ? order.get("due") : 0, "other_use", balance ? 0 : order.get("due"),
                    "reduce", 0, "order_discount", "", "auth_code", "", "is_balance", balance ? 1 : 0));
        }
        return order;
    }

    /** An e-shop customer's order ({@code status} 2 to ship, 3 to pick up) of one goods. */
    protected Map<String, Object> shopOrder(String name, int status, Map<String, Object> goods, int num) {
        // Example: price 50 × 2 = 100. due adds carriage 8 → 108, and real is "108.00".
        double price = Store.num(goods.get("price")) * num;
        // nanoTime keeps order numbers distinct between calls.
        Map<String, Object> o = server.store.insert("order", Store.row("shop_id", shopId(), "order_type", "shop",
                "type", "商品类", "status", status, "order_no", "E" + System.nanoTime(), "member_name", name,
                "phone", "13800000009", "pay_type", "微信", "create_time", Store.now(), "goods_name", goods.get("name"),
                "num", num, "price", price, "due", price + 8, "carriage", 8.0, "real", String.format("%.2f", price + 8),
                "trans_method", status == 3 ? 0 : 1, "address", "幸福路1号", "delivery_time", "2024-06-01 10:00-12:00",
                "employee_name", ""));
        server.store.insert("ordergoods", Store.row("shop_id", shopId(), "order_id", o.get("id"), "goods_id", goods.get("id"),
                "goods_name", goods.get("name"), "goods_no", goods.get("goods_no"), "pic", "", "goods_type", 0,
                "price", goods.get("price"), "num", (double) num, "amount", price, "status", 1, "refund_num", 0.0));
        return o;
    }

    /** From the orders tab (0 in-store, 1 e-shop) the order at this row, its details loaded. */
    protected static OrderDetailsAct openOrder(MainActivity main, int shop, int position) throws Exception {
        OrderFrag orders = tab(main, 3, OrderFrag.class);
        // The e-shop list is opened by its tab, while the in-store list is refreshed in place.
        if (shop == 1) click(orders, R.id.rb_btn1); else orders.onRefresh();
        RecyclerView rows = orders.getView().findViewById(R.id.recyclerView);
        // The list holds one item beyond its orders, so position p needs more than p + 1 items.
        waitFor("orders", () -> items(rows) > position + 1);
        click(row(rows, position).findViewById(R.id.ll_subBtn));
        OrderDetailsAct details = next(main, OrderDetailsAct.class);
        // Details count as loaded once at least one goods view exists.
        waitFor("details", () -> ((LinearLayout) details.findViewById(R.id.ll_goodsView)).getChildCount() > 0);
        return details;
    }

    /** The rows of the stand-in's table for this order. */
    protected List<Map<String, Object>> lines(Object orderId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> l : server.store.table("ordergoods")) {
            // Ids are compared as strings because the order_id in a row and the id passed in may
            // be of different types.
            if (String.valueOf(orderId).equals(String.valueOf(l.get("order_id")))) out.add(l);
        }
        return out;
    }
}
