package com.beltetor.petelves.android.members;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.beltetor.petelves.android.AppTest;
import com.beltetor.petelves.android.MainActivity;
import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.ui.activity.MemberDetailAct;
import com.beltetor.petelves.android.ui.activity.MembershipListAct;
import com.beltetor.petelves.server.Store;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Steps the members' and cards' tests share: open a tile of the home screen, answer the app's
 * dialogs, pickers and pop-up menus, reach a list's rows and scroll a list to its end.
 */
public abstract class MembersTest extends AppTest {

    protected long shopId() {
        return ((Number) server.store.table("shop").get(0).get("id")).longValue();
    }

    /** A member of the signed-in shop (default level), with pets of these names, put straight into the stand-in. */
    protected Map<String, Object> member(String name, String phone, String... pets) {
        Map<String, Object> m = server.store.insert("member", Store.row("shop_id", shopId(), "name", name,
                "phone", phone, "sex", 0, "level_id", null, "card_no", "", "address", "", "wechat", "", "qq", "",
                "remark", "", "balance_money", 0.0, "status", 1, "create_time", Store.now()));
        for (String pet : pets) {
            server.store.insert("pet", Store.row("shop_id", shopId(), "member_id", m.get("id"), "name", pet,
                    "pic", "", "sex", 1, "birthday", "2020-01-01", "species", "dog", "category", "柴犬", "color", "",
                    "is_sterilization", 0, "is_remain", false, "remark", "乖"));
        }
        return m;
    }

    /** A member level of the signed-in shop; discounts as fractions (0.85 = 85折). */
    protected Map<String, Object> level(String name, double goods, double service) {
        return server.store.insert("vip_level", Store.row("shop_id", shopId(), "name", name, "is_default", false,
                "goods_discount", goods, "service_discount", service, "background", "", "rank", "1"));
    }

    /** A count card the shop sells: counts for a price, good until the date. */
    protected Map<String, Object> card(String name, int count, String price, String date) {
        return server.store.insert("card", Store.row("shop_id", shopId(), "goods_id", 0, "name", name,
                "category_id", 0, "category_name", "洗护", "count", count, "price", price, "effective_date", date,
                "remark", "", "background", ""));
    }

    /** A count card the member holds with {@code num} counts left. */
    protected Map<String, Object> held(Map<String, Object> member, Map<String, Object> card, int num) {
        return server.store.insert("member_card", Store.row("shop_id", shopId(), "member_id", member.get("id"),
                "card_id", card.get("id"), "name", card.get("name"), "num", num,
                "end_time", card.get("effective_date"), "create_time", Store.now()));
    }

    /** From the home screen through the member list to this member's details, loaded. */
    protected static MemberDetailAct openMember(MainActivity main, String name) throws Exception {
        home(main, "会员管理");
        MembershipListAct list = next(main, MembershipListAct.class);
        waitText(list, name);
        View row = find(list.getWindow().getDecorView(), name);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        click(row);
        MemberDetailAct detail = next(list, MemberDetailAct.class);
        waitText(detail, name);
        return detail;
    }

    /** Taps the home screen's tile with this title (it shows once the authorities have loaded). */
    protected static void home(MainActivity main, String title) throws Exception {
        final View[] tile = new View[1];
        waitFor("home tile " + title, () -> (tile[0] = find(main.getWindow().getDecorView(), title)) != null);
        View v = tile[0];
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        click(v);
    }

    /** The first shown view under root that is a TextView with exactly this text. */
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

    /** Taps the button with this text in the dialog shown last. */
    protected static void dialogButton(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        TextView b = find(d.getWindow().getDecorView(), text);
        assertNotNull("no button " + text + " in the dialog", b);
        click(b);
    }

    /** Every text of the dialog shown last. */
    protected static List<String> dialogTexts() {
        List<String> out = new ArrayList<>();
        collectTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), out);
        return out;
    }

    private static void collectTexts(View v, List<String> out) {
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectTexts(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** Chooses a row of the list dialog shown last (SelectDialog). */
    protected static void choose(int position) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ListView list = (ListView) root.findViewById(R.id.select_dialog_list);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    /** Types into the text field of the dialog shown last and confirms ("确定"). */
    protected static void dialogInput(String text) {
        List<EditText> fields = new ArrayList<>();
        collectEdits(ShadowDialog.getLatestDialog().getWindow().getDecorView(), fields);
        fields.get(0).setText(text);
        dialogButton("确定");
    }

    private static void collectEdits(View v, List<EditText> out) {
        if (v instanceof EditText) out.add((EditText) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectEdits(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /**
     * Starts the screen that {@code caller} asked a result from, shown; {@link #answer} hands its
     * result back.
     */
    protected static <T extends Activity> T forResult(Activity caller, Class<T> expected) {
        Intent asked = shadowOf(caller).peekNextStartedActivityForResult().intent;
        assertEquals(expected.getName(), asked.getComponent().getClassName());
        T screen = Robolectric.buildActivity(expected, asked).setup().get();
        idle();
        return screen;
    }

    /** Hands the result {@code screen} finished with to the screen that asked for it. */
    protected static void answer(Activity caller, Activity screen) {
        assertTrue(screen.isFinishing());
        ShadowActivity.IntentForResult asked = shadowOf(caller).getNextStartedActivityForResult();
        shadowOf(caller).receiveResult(asked.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        idle();
    }

    /** Turns the wheels of the picker shown last to these rows and confirms ("完成"). */
    protected static void pick(int... rows) throws Exception {
        List<NumberPicker> wheels = wheels();
        for (int i = 0; i < rows.length; i++) wheels.get(i).setValue(rows[i]);
        dialogButton("完成");
    }

    /** The wheel texts of the picker shown last (first wheel). */
    protected static String[] wheel() throws Exception {
        return wheels().get(0).getDisplayedValues();
    }

    /** The wheels of the picker shown last, once it shows (its choices may come over HTTP). */
    private static List<NumberPicker> wheels() throws Exception {
        List<NumberPicker> wheels = new ArrayList<>();
        waitFor("a picker", () -> {
            wheels.clear();
            Dialog d = ShadowDialog.getLatestDialog();
            if (d != null && d.isShowing()) collectWheels(d.getWindow().getDecorView(), wheels);
            return !wheels.isEmpty();
        });
        return wheels;
    }

    private static void collectWheels(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) {
            out.add((NumberPicker) v);
            return;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectWheels(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** Taps an entry of the pop-up menu shown last (LucklyPopopWindow). */
    protected static void menu(String text) {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no menu", p);
        TextView item = find(p.getContentView(), text);
        assertNotNull("no menu entry " + text, item);
        click(item);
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

    /** The texts of the list's row at this position. */
    protected static List<String> rowTexts(RecyclerView list, int position) {
        List<String> out = new ArrayList<>();
        collectTexts(row(list, position), out);
        return out;
    }

    /** Waits until the screen shows this text. */
    protected static void waitText(Activity a, String text) throws Exception {
        waitFor("'" + text + "' on " + a.getClass().getSimpleName(), () -> find(a.getWindow().getDecorView(), text) != null);
    }

    /** Drags the list to its end as a finger would, so its load-more listener fires. */
    protected static void scrollToEnd(RecyclerView list) throws Exception {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        Method state = RecyclerView.class.getDeclaredMethod("setScrollState", int.class);
        state.setAccessible(true);
        state.invoke(list, RecyclerView.SCROLL_STATE_DRAGGING);
        list.scrollBy(0, 100000);
        state.invoke(list, RecyclerView.SCROLL_STATE_IDLE);
        idle();
    }
}
