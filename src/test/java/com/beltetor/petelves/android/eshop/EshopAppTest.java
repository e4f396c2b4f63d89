package com.beltetor.petelves.android.eshop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.beltetor.petelves.android.AppTest;
import com.beltetor.petelves.android.MainActivity;
import com.beltetor.petelves.android.R;
import com.beltetor.petelves.server.Store;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

/**
 * Steps the e-shop's and the messages' tests share: open 电商管理 from the home grid, answer the
 * app's bottom lists and picture pickers, rows put into the stand-in.
 */
public abstract class EshopAppTest extends AppTest {

    /** A registered shop that has saved its e-shop settings (EshopSettingsTest goes through that), signed in. */
    protected MainActivity signInEshopShop() throws Exception {
        // With e_setting present the shop counts as set up, so openEshop lands on OnlineRetailers
        // rather than the settings screen.
        Map<String, Object> shop = server.seedShop(PHONE, PASSWORD, "爱宠小店");
        server.store.insert("e_setting", Store.row("shop_id", shop.get("id"), "collect_goods", 1,
                "home_delivery", 0, "carriage", "0.00"));
        return signIn(PHONE, PASSWORD);
    }

    /** Opens 电商管理, shown once the shop's functions are unfolded (店铺管理). */
    protected static void openEshop(MainActivity main) throws Exception {
        waitFor("the home functions", () -> homeItem(main, "快捷收银") != null);
        // 电商管理 is in the folded part of the home grid and only shows after this toggle.
        click(home(main).getView().findViewById(R.id.cb_btn1));
        openFromHome(main, "电商管理");
    }

    /** Picks the entry with this text in the bottom list shown last (SelectDialog). */
    protected static void selectItem(String text) {
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.select_dialog_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (text.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                // Passes no row view; the list's item listener works from the position. idle()
                // then runs what the click posted.
                list.performItemClick(null, i, i);
                idle();
                return;
            }
        }
        // An entry that is not found fails the test by its text instead of passing silently.
        throw new AssertionError("no entry " + text);
    }

    /** The view with this id in the list's row at this position. */
    protected static View inRow(RecyclerView list, int position, int id) {
        return row(list, position).findViewById(id);
    }

    /** Waits until the loading dialog of the call just made has closed. */
    protected static void waitLoaded() throws Exception {
        // This also passes when no dialog was ever shown.
        waitFor("the answer", () -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    /** A row of a table, found by one of its values. */
    protected Map<String, Object> rowWith(String table, String key, Object value) {
        for (Map<String, Object> r : server.store.table(table)) {
            // Compares as text, so 5 and "5" match; a null value matches a row without the key.
            if (String.valueOf(value).equals(String.valueOf(r.get(key)))) return r;
        }
        throw new AssertionError("no " + table + " with " + key + " " + value);
    }

    /** A goods (or service, by its category) of the shop, as the goods screens leave it. */
    protected Map<String, Object> goods(String name, String category, double price, double stock, String pic) {
        Map<String, Object> c = category(category);
        // The code is "69" plus the name's hash, which can be negative, for example "69-1234". It
        // is the same for the same name on every run.
        return server.store.insert("goods", Store.row("shop_id", shopId(), "name", name, "goods_no", "69" + name.hashCode(),
                "goods_type", c.get("goods_type"), "category_id", c.get("id"), "is_bulk", 0, "price", price,
                "vip_price", price, "in_price", price / 2, "cost_price", price / 2, "stock", stock, "sales", 0,
                "unit", "件", "state", "1", "details", "", "pic", pic, "create_time", Store.now()));
    }

    /** A small photo where the phone keeps its pictures. */
    protected static Uri photo(String name) throws Exception {
        // Under the app's files directory, at the path where a phone keeps camera pictures.
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "storage/emulated/0/DCIM");
        dir.mkdirs();
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        }
        return Uri.fromFile(f);
    }

    /** Taps the grid's add cell and answers the album the picture selector opens with this photo. */
    protected static void pick(Activity screen, int request, Uri photo) {
        GridView grid = screen.findViewById(R.id.gridView1);
        // The add cell is the grid's last child, so the grid must already be laid out.
        int add = grid.getChildCount() - 1;
        grid.performItemClick(grid.getChildAt(add), add, add);
        ShadowActivity.IntentForResult album = shadowOf(screen).getNextStartedActivityForResult();
        // The album must be opened with the caller's request code, or the answer would go to the
        // wrong handler.
        assertEquals(request, album.requestCode);
        shadowOf(screen).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(photo));
        idle();
    }
}
