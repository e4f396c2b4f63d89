package com.beltetor.petelves.android.cashier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.beltetor.petelves.android.MainActivity;
import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.members.MembersTest;
import com.beltetor.petelves.android.ui.activity.ChooseCommodityAct;
import com.beltetor.petelves.android.ui.fatherfragment.CashierFrag;
import com.beltetor.petelves.server.Store;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Steps the cashier's, orders' and printing tests share: goods in the stand-in, the tab pages. */
public abstract class CashierTest extends MembersTest {

    /** Goods of the signed-in shop in this category (商品类 or 服务类 by the category), put straight into the stand-in. */
    protected Map<String, Object> goods(String name, String no, String category, double price, double stock) {
        Map<String, Object> c = null;
        for (Map<String, Object> row : server.store.table("category")) if (category.equals(row.get("name"))) c = row;
        return server.store.insert("goods", Store.row("shop_id", shopId(), "name", name, "goods_no", no,
                "goods_type", c.get("goods_type"), "category_id", c.get("id"), "is_bulk", c.get("is_bulk"), "pic", "",
                "price", price, "vip_price", price, "in_price", price / 2, "stock", stock, "sales", 0, "state", "1",
                "commission_method", 0, "commission_rate", 0.0, "commission_money", "0", "create_time", Store.now()));
    }

    /** The screen {@code caller} asked a result from, built from a copy of the intent as a device hands it over. */
    protected static <T extends Activity> T asked(Activity caller, Class<T> expected) {
        Intent asked = shadowOf(caller).getNextStartedActivity();
        assertEquals(expected.getName(), asked.getComponent().getClassName());
        T screen = Robolectric.buildActivity(expected, parceled(asked)).setup().get();
        idle();
        return screen;
    }

    /** Hands the result {@code screen} finished with (a copy) to the screen that asked for it. */
    protected static void answered(Activity caller, Activity screen) {
        assertTrue(screen.isFinishing());
        Intent asked = shadowOf(caller).getNextStartedActivityForResult().intent;
        Intent data = shadowOf(screen).getResultIntent();
        shadowOf(caller).receiveResult(asked, shadowOf(screen).getResultCode(), data == null ? null : parceled(data));
        idle();
    }

    protected static Intent parceled(Intent intent) {
        Parcel p = Parcel.obtain();
        try {
            intent.writeToParcel(p, 0);
            p.setDataPosition(0);
            return Intent.CREATOR.createFromParcel(p);
        } finally {
            p.recycle();
        }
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

    /** The row of the list that shows this text, laid out. */
    protected static View rowWith(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (rowTexts(list, i).contains(text)) return row(list, i);
        }
        throw new AssertionError("no row with " + text);
    }

    /** Puts goods into the cashier's cart through ChooseCommodityAct: each name once more, then 下一步. */
    protected static void pickGoods(MainActivity main, CashierFrag cashier, String... names) throws Exception {
        click(cashier, R.id.fl_viewbtn);
        ChooseCommodityAct choose = asked(main, ChooseCommodityAct.class);
        RecyclerView goods = choose.findViewById(R.id.recyclerViewRight);
        waitFor("goods to choose", () -> goods.getAdapter() != null);
        for (String name : names) click(rowWith(goods, name).findViewById(R.id.iv_addBtn));
        click(choose, R.id.tv_nextStepBtn);
        answered(main, choose);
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
