package com.beltetor.petelves.android.goods;

import android.view.View;
import android.widget.TextView;

import com.beltetor.petelves.android.AppTest;
import com.beltetor.petelves.android.MainActivity;
import com.beltetor.petelves.android.ui.activity.CommodityServiceAct;
import com.beltetor.petelves.server.Store;

import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.util.Map;

/**
 * Steps the goods and stocktaking tests share: the goods screen from the home grid, goods rows.
 * A tall screen, so that a list's rows are all laid out.
 */
@Config(qualifiers = "w360dp-h1400dp")
public abstract class GoodsAppTest extends AppTest {

    /** Opens 商品管理 from the home screen's grid. */
    protected CommodityServiceAct openGoods(MainActivity main) throws Exception {
        // Waiting for the 主粮 category means the categories have loaded before a test taps one.
        openFromHome(main, "商品管理");
        CommodityServiceAct goods = next(main, CommodityServiceAct.class);
        waitText(goods, "主粮");
        return goods;
    }

    /** Goods of the shop as the new-goods form leaves them, with some stock already in. */
    protected Map<String, Object> goods(String name, String no, String category, double price, double stock) {
        // The category must already exist in the seeded data. The goods type and the bulk flag
        // come from it.
        Map<String, Object> c = category(category);
        return server.store.insert("goods", Store.row("shop_id", shopId(), "name", name, "goods_no", no,
                "goods_type", c.get("goods_type"), "category_id", c.get("id"), "is_bulk", c.get("is_bulk"),
                "price", price, "vip_price", price, "in_price", price / 2, "cost_price", price / 2,
                "stock", stock, "sales", 0, "spec", "", "unit", "袋", "min_stock", 0, "shelf_life", 0,
                "mnemonic", "", "state", "1", "details", "", "pic", "", "commission_method", 0,
                "commission_rate", 0.0, "commission_money", "0", "create_time", Store.now()));
    }

    protected double stockOf(Map<String, Object> goods) {
        // The row is looked up again by id, so stock changed after seeding shows here.
        return Store.num(server.store.find("goods", goods.get("id")).get("stock"));
    }

    protected static String text(View root, int id) {
        // This works only for a view that is a TextView. A missing id fails on the null.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Turns the date wheels (year, month, day) of the dialog to that day, as a finger does. */
    protected static void turnDate(View dialog, LocalDate day) {
        // The month is 1 to 12 here, as LocalDate gives it.
        turn(dialog, day.getYear(), day.getMonthValue(), day.getDayOfMonth());
    }

    /** A value the screen holds but shows nowhere (an uploaded picture's address). */
    protected static Object field(Object screen, String name) throws Exception {
        // getDeclaredField finds only a field declared on the screen's own class, not one it
        // inherits. setAccessible opens a private one.
        java.lang.reflect.Field f = screen.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(screen);
    }
}
