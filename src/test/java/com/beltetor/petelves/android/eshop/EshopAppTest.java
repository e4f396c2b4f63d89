package com.beltetor.petelves.android.eshop;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.beltetor.petelves.android.AppTest;
import com.beltetor.petelves.android.MainActivity;
import com.beltetor.petelves.android.R;
import com.beltetor.petelves.server.Store;

import org.robolectric.shadows.ShadowDialog;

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
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, h);
        return h.itemView;
    }

    /** The view with this id in the list's row at this position. */
    protected static View inRow(RecyclerView list, int position, int id) {
        return row(list, position).findViewById(id);
    }

    /** A row of a table, found by one of its values. */
    protected Map<String, Object> rowWith(String table, String key, Object value) {
        for (Map<String, Object> r : server.store.table(table)) {
            if (String.valueOf(value).equals(String.valueOf(r.get(key)))) return r;
        }
        throw new AssertionError("no " + table + " with " + key + " " + value);
    }
}
