package com.beltetor.petelves.android.goods;

import static com.beltetor.petelves.server.Store.row;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltetor.petelves.android.AppTest;
import com.beltetor.petelves.android.MainActivity;
import com.beltetor.petelves.android.ui.activity.CommodityServiceAct;
import com.beltetor.petelves.server.Store;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Steps the goods and stocktaking tests share: the goods screen from the home grid, goods rows, taps by text. */
public abstract class GoodsAppTest extends AppTest {

    /** Opens 商品管理 from the home screen's grid. */
    protected CommodityServiceAct openGoods(MainActivity main) throws Exception {
        waitFor("the home grid", () -> find(main.getWindow().getDecorView(), "商品管理") != null);
        clickText(main.getWindow().getDecorView(), "商品管理");
        CommodityServiceAct goods = next(main, CommodityServiceAct.class);
        waitFor("the categories", () -> find(goods.getWindow().getDecorView(), "主粮") != null);
        return goods;
    }

    /** The signed-in shop's id. */
    protected long shop() {
        for (Map<String, Object> a : server.store.table("account")) {
            if (PHONE.equals(a.get("phone"))) return Store.idOf(a.get("shop_id"));
        }
        throw new AssertionError("no shop");
    }

    protected Map<String, Object> category(String name) {
        for (Map<String, Object> c : server.store.table("category")) {
            if (name.equals(c.get("name"))) return c;
        }
        throw new AssertionError("no category " + name);
    }

    /** Goods of the shop as the new-goods form leaves them, with some stock already in. */
    protected Map<String, Object> goods(String name, String no, String category, double price, double stock) {
        Map<String, Object> c = category(category);
        return server.store.insert("goods", row("shop_id", shop(), "name", name, "goods_no", no,
                "goods_type", c.get("goods_type"), "category_id", c.get("id"), "is_bulk", c.get("is_bulk"),
                "price", price, "vip_price", price, "in_price", price / 2, "cost_price", price / 2,
                "stock", stock, "sales", 0, "spec", "", "unit", "袋", "min_stock", 0, "shelf_life", 0,
                "mnemonic", "", "state", "1", "details", "", "pic", "", "commission_method", 0,
                "commission_rate", 0.0, "commission_money", "0", "create_time", Store.now()));
    }

    protected double stockOf(Map<String, Object> goods) {
        return Store.num(server.store.find("goods", goods.get("id")).get("stock"));
    }

    private static final Map<Activity, Intent> ASKED = new java.util.IdentityHashMap<>();

    /** The screen that {@code from} started last for a result, created and shown (other requests, as for a permission, pass by). */
    protected static <T extends Activity> T nextForResult(Activity from, Class<T> expected) {
        org.robolectric.shadows.ShadowActivity.IntentForResult asked;
        do {
            asked = shadowOf(from).getNextStartedActivityForResult();
            assertNotNull("no " + expected.getSimpleName() + " was started for a result", asked);
        } while (asked.intent.getComponent() == null
                || !expected.getName().equals(asked.intent.getComponent().getClassName()));
        ASKED.put(from, asked.intent);
        T activity = Robolectric.buildActivity(expected, asked.intent).setup().get();
        idle();
        return activity;
    }

    /** Hands what a finished result screen set to the screen that asked for it. */
    protected static void returnResult(Activity caller, Activity result) {
        Intent asked = ASKED.remove(caller);
        assertNotNull("nothing was asked of " + result.getClass().getSimpleName(), asked);
        shadowOf(caller).receiveResult(asked, shadowOf(result).getResultCode(), shadowOf(result).getResultIntent());
        idle();
    }

    /** Every visible text under a view (a dialog's too). */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collectTexts(root, out);
        return out;
    }

    private static void collectTexts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) out.add(t.toString().trim());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectTexts(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** Taps the visible text (a list row, menu item, dialog button) under root, or its clickable parent. */
    protected static void clickText(View root, String text) {
        idle();
        View v = find(root, text);
        assertNotNull("no \"" + text + "\" in " + texts(root), v);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        click(v);
    }

    protected static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** The newest showing dialog with that text, as the view a user taps in. */
    protected static View dialogWith(String text) {
        idle();
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            View root = shown.get(i).getWindow().getDecorView();
            if (shown.get(i).isShowing() && find(root, text) != null) return root;
        }
        fail("no dialog shows \"" + text + "\"");
        return null;
    }

    protected static void clickDialog(String text) {
        clickText(dialogWith(text), text);
    }

    /** The screen comes back to the front, as when the screen it started has finished. */
    protected static void resume(Activity a) {
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(a);
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(a);
        idle();
    }
}
