package com.beltetor.petelves.android.cashier;

import static org.junit.Assert.assertNotNull;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.view.View;

import com.beltetor.petelves.android.MainActivity;
import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.members.MembersTest;
import com.beltetor.petelves.server.Store;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Steps the cashier's, orders' and printing tests share: goods in the stand-in, the tab pages. */
public abstract class CashierTest extends MembersTest {

    /** Goods ("商品类", or "服务类" when stock is null) of the signed-in shop, put straight into the stand-in. */
    protected Map<String, Object> goods(String name, String no, double price, Double stock) {
        return server.store.insert("goods", Store.row("shop_id", shopId(), "name", name, "goods_no", no,
                "goods_type", stock == null ? "服务类" : "商品类", "category_id", null, "pic", "", "price", price,
                "in_price", price / 2, "stock", stock == null ? 0.0 : stock, "is_bulk", 0, "state", "1",
                "commission_method", 0));
    }

    /** Opens the main screen's tab (0 home … 2 cashier, 3 orders) and returns its page. */
    protected static <T extends Fragment> T tab(MainActivity main, int index, Class<T> page) {
        ((FragmentTabHost) main.findViewById(R.id.tabhost)).setCurrentTab(index);
        idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                if (page.isInstance(c)) return page.cast(c);
            }
        }
        throw new AssertionError("no page " + page.getSimpleName());
    }

    protected static void click(Fragment page, int id) {
        View v = page.getView().findViewById(id);
        assertNotNull(v);
        click(v);
    }

    /** The rows of the stand-in's table for this order. */
    protected List<Map<String, Object>> lines(Object orderId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> l : server.store.table("ordergoods")) {
            if (String.valueOf(orderId).equals(String.valueOf(l.get("order_id")))) out.add(l);
        }
        return out;
    }
}
