package com.beltetor.petelves.android.goods;

import static com.beltetor.petelves.server.Store.row;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;
import android.widget.AdapterView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.beltetor.petelves.android.AppTest;
import com.beltetor.petelves.android.MainActivity;
import com.beltetor.petelves.android.ui.activity.CommodityServiceAct;
import com.beltetor.petelves.server.Store;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;

import java.io.File;
import java.time.LocalDate;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Steps the goods and stocktaking tests share: the goods screen from the home grid, goods rows,
 * taps by text. A tall screen, so that a list's rows are all laid out.
 */
@Config(qualifiers = "w360dp-h1400dp")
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
        T activity = Robolectric.buildActivity(expected, parceled(asked.intent)).setup().get();
        idle();
        return activity;
    }

    /** Hands what a finished result screen set to the screen that asked for it. */
    protected static void returnResult(Activity caller, Activity result) {
        Intent asked = ASKED.remove(caller);
        assertNotNull("nothing was asked of " + result.getClass().getSimpleName(), asked);
        Intent data = shadowOf(result).getResultIntent();
        shadowOf(caller).receiveResult(asked, shadowOf(result).getResultCode(), data == null ? null : parceled(data));
        idle();
    }

    /** The intent as another screen gets it on a device: a copy, its extras no longer shared. */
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

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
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
        while (!v.isClickable() && v.getParent() instanceof View) {
            if (v.getParent() instanceof AdapterView) {
                // a row of a list dialog
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                idle();
                return;
            }
            v = (View) v.getParent();
        }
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
        View root = showing(text);
        if (root == null) fail("no dialog shows \"" + text + "\"");
        return root;
    }

    /** The newest showing dialog with that text, or null. */
    protected static View showing(String text) {
        idle();
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            View root = shown.get(i).getWindow().getDecorView();
            if (shown.get(i).isShowing() && find(root, text) != null) return root;
        }
        return null;
    }

    protected static void clickDialog(String text) {
        clickText(dialogWith(text), text);
    }

    /** Taps an entry of the pop-up menu shown last (LucklyPopopWindow). */
    protected static void menu(String text) {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no menu", p);
        clickText(p.getContentView(), text);
    }

    /** The list row (a RecyclerView's child) that shows the text. */
    protected static View rowWith(Activity a, String text) {
        idle();
        View v = find(a.getWindow().getDecorView(), text);
        assertNotNull("no \"" + text + "\" in " + texts(a), v);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** Turns each wheel of the picker shown last to the row with that text, as a finger does, and confirms. */
    protected static void pick(String... rows) throws Exception {
        Dialog d = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        collectWheels(d.getWindow().getDecorView(), wheels);
        Method turn = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        turn.setAccessible(true);
        for (int i = 0; i < rows.length && i < wheels.size(); i++) {
            List<String> values = Arrays.asList(wheels.get(i).getDisplayedValues());
            assertTrue(rows[i] + " not in " + values, values.contains(rows[i]));
            turn.invoke(wheels.get(i), values.indexOf(rows[i]), true);
        }
        View root = d.getWindow().getDecorView();
        clickText(root, find(root, "完成") != null ? "完成" : "确定");
    }

    private static void collectWheels(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) {
            out.add((NumberPicker) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectWheels(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** The user picks a picture (a small JPEG file) in the picker the screen opened last. */
    protected static void pickPicture(Activity a, String name) throws Exception {
        File photo = new File(a.getCacheDir(), name);
        Bitmap bmp = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bmp.compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        org.robolectric.shadows.ShadowActivity.IntentForResult asked;
        do {
            asked = shadowOf(a).getNextStartedActivityForResult();
            assertNotNull("no picture picker", asked);
        } while (asked.intent.getComponent() != null);
        shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        idle();
    }

    /** A value the screen holds but shows nowhere (an uploaded picture's address). */
    protected static Object field(Object screen, String name) throws Exception {
        java.lang.reflect.Field f = screen.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(screen);
    }

    /** Turns the date wheels (year, month, day) of the dialog to that day, as a finger does. */
    protected static void turnDate(View dialog, LocalDate day) throws Exception {
        List<NumberPicker> wheels = new ArrayList<>();
        collectWheels(dialog, wheels);
        Method turn = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        turn.setAccessible(true);
        turn.invoke(wheels.get(0), day.getYear(), true);
        turn.invoke(wheels.get(1), day.getMonthValue(), true);
        turn.invoke(wheels.get(2), day.getDayOfMonth(), true);
    }

    /** The screen comes back to the front, as when the screen it started has finished. */
    protected static void resume(Activity a) {
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(a);
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(a);
        idle();
    }
}
