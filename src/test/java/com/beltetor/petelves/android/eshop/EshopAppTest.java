package com.beltetor.petelves.android.eshop;

import static com.beltetor.petelves.server.Store.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.beltetor.petelves.android.AppTest;
import com.beltetor.petelves.android.MainActivity;
import com.beltetor.petelves.android.R;
import com.beltetor.petelves.server.Store;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Steps the e-shop's and the messages' tests share: open 电商管理 from the home grid, answer the
 * app's dialogs and bottom lists, reach a list's rows.
 */
public abstract class EshopAppTest extends AppTest {

    /** The signed-in shop's id. */
    protected long shopId() {
        return Store.idOf(server.store.table("shop").get(0).get("id"));
    }

    /** A registered shop that has saved its e-shop settings (EshopSettingsTest goes through that), signed in. */
    protected MainActivity signInEshopShop() throws Exception {
        Map<String, Object> shop = server.seedShop(PHONE, PASSWORD, "爱宠小店");
        server.store.insert("e_setting", row("shop_id", shop.get("id"), "collect_goods", 1,
                "home_delivery", 0, "carriage", "0.00"));
        return signIn(PHONE, PASSWORD);
    }

    /** Opens 电商管理, shown once the shop's functions are unfolded (店铺管理). */
    protected static void openEshop(MainActivity main) throws Exception {
        waitFor("the home functions", () -> homeItem(main, "快捷收银") != null);
        click(home(main).getView().findViewById(R.id.cb_btn1));
        openFromHome(main, "电商管理");
    }

    /** The first shown TextView under root with exactly this text, or null. */
    protected static TextView find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = find(g.getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Waits until the screen shows this text. */
    protected static void waitText(Activity a, String text) throws Exception {
        waitFor("'" + text + "' on " + a.getClass().getSimpleName(), () -> find(a.getWindow().getDecorView(), text) != null);
    }

    /** Taps the button with this text in the dialog shown last. */
    protected static void dialogButton(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        TextView b = find(d.getWindow().getDecorView(), text);
        assertNotNull("no " + text + " in the dialog", b);
        click(b);
    }

    /** Picks the entry with this text in the bottom list shown last (SelectDialog). */
    protected static void selectItem(String text) {
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.select_dialog_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (text.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                list.performItemClick(null, i, i);
                idle();
                return;
            }
        }
        throw new AssertionError("no entry " + text);
    }

    /** The list's row at this position, laid out. */
    protected static View rowView(RecyclerView list, int position) {
        RecyclerView.ViewHolder h = null;
        for (int tries = 0; h == null && tries < 2; tries++) {
            if (tries > 0) list.scrollToPosition(position); // a row out of sight, as a finger would
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 8000);
            h = list.findViewHolderForAdapterPosition(position);
        }
        assertNotNull("no row " + position, h);
        return h.itemView;
    }

    /** Drags the list to its end as a finger would, so its load-more listener fires. */
    protected static void scrollToEnd(RecyclerView list) throws Exception {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        java.lang.reflect.Method state = RecyclerView.class.getDeclaredMethod("setScrollState", int.class);
        state.setAccessible(true);
        state.invoke(list, RecyclerView.SCROLL_STATE_DRAGGING);
        list.scrollBy(0, 100000);
        state.invoke(list, RecyclerView.SCROLL_STATE_IDLE);
        idle();
    }

    /** The shown texts of the list's row at this position. */
    protected static List<String> rowTexts(RecyclerView list, int position) {
        List<String> out = new ArrayList<>();
        collectTexts(rowView(list, position), out);
        return out;
    }

    private static void collectTexts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectTexts(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** The view with this id in the list's row at this position. */
    protected static View inRow(RecyclerView list, int position, int id) {
        return rowView(list, position).findViewById(id);
    }

    /** The screen shown again after the one on top of it closed (onPause … onResume). */
    protected static void comeBack(Activity a) {
        Instrumentation i = InstrumentationRegistry.getInstrumentation();
        i.callActivityOnPause(a);
        i.callActivityOnStop(a);
        i.callActivityOnRestart(a);
        i.callActivityOnStart(a);
        i.callActivityOnResume(a);
        idle();
    }

    /** Waits until the loading dialog of the call just made has closed. */
    protected static void waitLoaded() throws Exception {
        waitFor("the answer", () -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    /** A row of a table, found by one of its values. */
    protected Map<String, Object> rowWith(String table, String key, Object value) {
        for (Map<String, Object> r : server.store.table(table)) {
            if (String.valueOf(value).equals(String.valueOf(r.get(key)))) return r;
        }
        throw new AssertionError("no " + table + " with " + key + " " + value);
    }

    /** A goods (or service, by its category) of the shop, as the goods screens leave it. */
    protected Map<String, Object> goods(String name, String category, double price, double stock, String pic) {
        Map<String, Object> c = rowWith("category", "name", category);
        return server.store.insert("goods", row("shop_id", shopId(), "name", name, "goods_no", "69" + name.hashCode(),
                "goods_type", c.get("goods_type"), "category_id", c.get("id"), "is_bulk", 0, "price", price,
                "vip_price", price, "in_price", price / 2, "cost_price", price / 2, "stock", stock, "sales", 0,
                "unit", "件", "state", "1", "details", "", "pic", pic, "create_time", Store.now()));
    }

    /** Types into the input of the dialog shown last. */
    protected static void typeInDialog(String text) {
        android.view.ViewGroup box = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_utils_content);
        ((EditText) box.getChildAt(0)).setText(text);
    }

    /** A small photo where the phone keeps its pictures. */
    protected static Uri photo(String name) throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "storage/emulated/0/DCIM");
        dir.mkdirs();
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        }
        return Uri.fromFile(f);
    }

    /** The screen {@code from} started for this request, created and shown. */
    protected static <T extends Activity> T nextFor(Activity from, Class<T> type, int request) {
        ShadowActivity.IntentForResult asked = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(type.getName(), asked.intent.getComponent().getClassName());
        assertEquals(request, asked.requestCode);
        T a = Robolectric.buildActivity(type, asked.intent).setup().get();
        idle();
        return a;
    }

    /** Taps the grid's add cell and answers the album the picture selector opens with this photo. */
    protected static void pick(Activity screen, int request, Uri photo) {
        GridView grid = screen.findViewById(R.id.gridView1);
        int add = grid.getChildCount() - 1;
        grid.performItemClick(grid.getChildAt(add), add, add);
        ShadowActivity.IntentForResult album = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(request, album.requestCode);
        shadowOf(screen).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(photo));
        idle();
    }

    /** Hands the finished screen's result to the screen that asked for it. */
    protected static void returnTo(Activity caller, Activity finished, int request) {
        ShadowActivity s = shadowOf(finished);
        shadowOf(caller).receiveResult(finished.getIntent(), s.getResultCode(), s.getResultIntent());
        idle();
    }
}
