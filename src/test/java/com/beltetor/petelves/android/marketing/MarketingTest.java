package com.beltetor.petelves.android.marketing;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.beltetor.petelves.android.AppTest;
import com.beltetor.petelves.server.Store;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/** Steps the marketing tests share: dialogs, the date picker, list rows, rows put into the stand-in. */
public abstract class MarketingTest extends AppTest {

    protected long shopId() {
        return ((Number) server.store.table("shop").get(0).get("id")).longValue();
    }

    /** A member of the signed-in shop, put straight into the stand-in. */
    protected Map<String, Object> member(String name, String phone) {
        return server.store.insert("member", Store.row("shop_id", shopId(), "name", name, "phone", phone,
                "sex", 0, "level_id", null, "balance_money", 0.0, "status", 1, "create_time", Store.now()));
    }

    /** A category row (the stand-in's classification) by name. */
    protected Map<String, Object> category(String name) {
        for (Map<String, Object> c : server.store.table("category")) {
            if (name.equals(c.get("name"))) return c;
        }
        throw new AssertionError("no category " + name);
    }

    /** Goods of the signed-in shop in this (second-level) category, put straight into the stand-in. */
    protected Map<String, Object> goods(String name, String category, double price) {
        return server.store.insert("goods", Store.row("shop_id", shopId(), "name", name, "goods_no", "69" + name.hashCode(),
                "goods_type", "商品类", "category_id", category(category).get("id"), "price", price, "in_price", price / 2,
                "stock", 20.0, "sales", 0, "is_bulk", 0, "state", "1", "pic", "", "mnemonic", "", "create_time", Store.now()));
    }

    /** The goods put on the e-shop's shelf with these main pictures. */
    protected Map<String, Object> onShelf(Map<String, Object> goods, String... images) {
        List<String> pics = Arrays.asList(images);
        return server.store.insert("egoods", Store.row("shop_id", shopId(), "goods_id", goods.get("id"),
                "name", goods.get("name"), "category_id", goods.get("category_id"), "pic", pics.isEmpty() ? "" : pics.get(0),
                "images", pics, "img2", new ArrayList<String>(), "price", goods.get("price"), "in_price", goods.get("in_price"),
                "commerce_price", goods.get("price"), "retail_price", goods.get("price"), "lineation_price", 0.0,
                "details", "", "state", "on", "create_time", Store.now()));
    }

    /** Waits until the screen's list (one it shows nowhere, or only on the next screen) holds that many. */
    protected static void waitList(Activity screen, String field, int size) throws Exception {
        java.lang.reflect.Field f = screen.getClass().getDeclaredField(field);
        f.setAccessible(true);
        waitFor(field, () -> ((List<?>) f.get(screen)).size() == size);
    }

    /** The user picks a picture (a small JPEG file) in the system's picker the screen opened last. */
    protected static void pickPicture(Activity a) throws Exception {
        File photo = new File(a.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        ShadowActivity.IntentForResult asked;
        do {
            asked = shadowOf(a).getNextStartedActivityForResult();
            assertNotNull("no picture picker", asked);
        } while (asked.intent.getComponent() != null);
        shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        idle();
    }

    /**
     * Hands the result the screen finished with to the screen that started it for a result, sent
     * through a Parcel as between two screens of a device (the caller gets copies, not the objects).
     */
    protected static void returnResult(Activity caller, Activity screen) {
        assertTrue(screen.isFinishing());
        Parcel p = Parcel.obtain();
        shadowOf(screen).getResultIntent().writeToParcel(p, 0);
        p.setDataPosition(0);
        Intent result = Intent.CREATOR.createFromParcel(p);
        p.recycle();
        shadowOf(caller).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), result);
        idle();
    }

    /**
     * A coupon of the signed-in shop put straight into the stand-in, with one code per coupon
     * issued, the first {@code used} of them used.
     */
    protected Map<String, Object> coupon(String name, String method, String amount, String status,
                                         String expiration, int total, int used) {
        Map<String, Object> c = server.store.insert("coupon", Store.row("shop_id", shopId(), "name", name,
                "method", method, "bind_type", 2, "usage_range", 2, "discount", method.equals("折扣券") ? amount : "",
                "full", method.equals("满减券") ? "100" : "", "reduce", method.equals("满减券") ? amount : "",
                "now_reduce_money", method.equals("立减券") ? amount : "", "expiration_time", expiration,
                "activity_deadline_time", expiration, "status", status, "total_amount", total, "limit_count", 1,
                "limit_info", new ArrayList<String>(), "create_time", Store.now()));
        for (int i = 0; i < total; i++) {
            server.store.insert("coupon_code", Store.row("coupon_id", c.get("id"), "redeem_code", "88" + c.get("id") + "0" + i,
                    "status", i < used ? 0 : 1));
        }
        return c;
    }

    /** "yyyy-MM-dd" of today plus days. */
    protected static String day(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /** The first shown TextView under root with exactly this text. */
    protected static TextView find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = find(((ViewGroup) root).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    protected static void waitText(Activity a, String text) throws Exception {
        waitFor("'" + text + "' on " + a.getClass().getSimpleName(), () -> find(a.getWindow().getDecorView(), text) != null);
    }

    /** Taps the button with this text in the dialog shown last. */
    protected static void dialogButton(String text) throws Exception {
        waitFor("a dialog with " + text, () -> ShadowDialog.getLatestDialog() != null
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null);
        Dialog d = ShadowDialog.getLatestDialog();
        TextView b = find(d.getWindow().getDecorView(), text);
        assertNotNull("no button " + text + " in the dialog", b);
        click(b);
    }

    /** Turns the date picker shown last to today plus days, as a finger would, and confirms. */
    protected static void pickDate(int days) throws Exception {
        String[] ymd = day(days).split("-");
        List<NumberPicker> wheels = new ArrayList<>();
        wheels(ShadowDialog.getLatestDialog().getWindow().getDecorView(), wheels);
        for (int i = 0; i < 3; i++) {
            NumberPicker w = wheels.get(i);
            List<String> values = Arrays.asList(w.getDisplayedValues());
            int row = -1;
            for (int k = 0; k < values.size(); k++) {
                if (values.get(k).startsWith(ymd[i])) row = k;
            }
            int old = w.getValue();
            w.setValue(row);
            shadowOf(w).getOnValueChangeListener().onValueChange(w, old, row);
        }
        dialogButton("完成");
    }

    /** Turns the first wheel of the option picker shown last to this row and confirms. */
    protected static void pickOption(int row) throws Exception {
        List<NumberPicker> wheels = new ArrayList<>();
        wheels(ShadowDialog.getLatestDialog().getWindow().getDecorView(), wheels);
        wheels.get(0).setValue(row);
        dialogButton("完成");
    }

    private static void wheels(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) {
            out.add((NumberPicker) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) wheels(((ViewGroup) v).getChildAt(i), out);
        }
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

    /** Every shown text under a view, in layout order. */
    protected static List<String> textsOf(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
