/*
 * Walks the clerk list through adding a clerk with a position, editing him and deleting him,
 * checking each change both on screen and in the server's account table. PositionTest reuses the
 * static helpers: addRole and addClerk write rows straight into the store for the shop from
 * shopId, openClerks opens the list from the home grid and waits for it to load, and menu opens
 * the list's menu and picks an item.
 */
package com.beltetor.petelves.android.staff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import com.beltetor.petelves.android.AppTest;
import com.beltetor.petelves.android.MainActivity;
import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.ui.activity.ClerkAct;
import com.beltetor.petelves.android.ui.activity.EditClerkAct;
import com.beltetor.petelves.server.ShopServer;
import com.beltetor.petelves.server.Store;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Map;

/** Clerks: the list, adding one with a position, editing and deleting (ClerkAct → EditClerkAct). */
public class ClerkTest extends AppTest {

    /**
     * Authorities are stored as a list of their codes, in the order they are passed.
     */
    static Map<String, Object> addRole(ShopServer server, String name, String... authorities) {
        return server.store.insert("role", Store.row("shop_id", shopId(server), "name", name,
                "authorities", Arrays.asList(authorities)));
    }

    /**
     * Writes an account row with the fixed password 654321, which PositionTest signs in with.
     */
    static Map<String, Object> addClerk(ShopServer server, String name, String phone, Object roleId) {
        return server.store.insert("account", Store.row("shop_id", shopId(server), "phone", phone, "pwd", "654321",
                "employee_name", name, "role_id", roleId, "status", 1));
    }

    /** The home grid's 店员管理 opens the clerk list, which loads the shop's clerks. */
    static ClerkAct openClerks(MainActivity main) throws Exception {
        openFromHome(main, "店员管理");
        ClerkAct clerks = next(main, ClerkAct.class);
        waitFor("clerk list", () -> texts(clerks).contains("店长"));
        return clerks;
    }

    /**
     * Clicks iv_Btn to open the menu, then picks the item through the inherited menu(String).
     */
    static void menu(ClerkAct clerks, String item) throws Exception {
        click(clerks, R.id.iv_Btn);
        menu(item);
    }

    @Test
    public void addEditAndDeleteAClerk() throws Exception {
        ClerkAct clerks = openClerks(signInNewShop());
        assertTrue(texts(clerks).toString(), texts(clerks).containsAll(Arrays.asList("爱宠小店", "店长", PHONE)));
        // The role is stored before the add form opens, so it is among the positions the form
        // loads.
        Map<String, Object> role = addRole(server, "收银员", "cash", "order");

        menu(clerks, "添加店员");
        EditClerkAct add = next(clerks, EditClerkAct.class);
        assertEquals("添加店员", text(add, R.id.tv_act_title));
        type(add, R.id.et_uName, "张三");
        type(add, R.id.et_uPhone, "13900139000");
        type(add, R.id.et_uPass, "654321");
        // Retrying the click inside waitFor keeps an early click, made before the positions
        // arrive, from failing the test.
        waitFor("positions", () -> {
            click(add, R.id.tv_gradeBtn); // 职位加载好才弹出
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        pick("完成", "收银员");
        assertEquals("收银员", text(add, R.id.tv_gradeBtn));
        click(add, R.id.tv_act_btn);
        clickDialog("确定");
        waitFor("clerk saved", add::isFinishing);
        // Row 1 is the new clerk and row 0 the owner; the mnemonic ZS was filled in by the app,
        // since the test never typed it.
        Map<String, Object> clerk = server.store.table("account").get(1);
        assertEquals("张三", clerk.get("employee_name"));
        assertEquals("13900139000", clerk.get("phone"));
        assertEquals("654321", clerk.get("pwd"));
        assertEquals(role.get("id"), clerk.get("role_id"));
        assertEquals("ZS", clerk.get("mnemonic"));

        resume(clerks);
        waitFor("new clerk listed", () -> texts(clerks).containsAll(Arrays.asList("张三", "收银员", "13900139000")));

        clickText(clerks, "张三");
        EditClerkAct edit = next(clerks, EditClerkAct.class);
        waitFor("clerk details", () -> "张三".equals(text(edit, R.id.et_uName)));
        assertEquals("收银员", text(edit, R.id.tv_gradeBtn));
        assertEquals("ZS", text(edit, R.id.et_uZJM));
        ((CheckBox) edit.findViewById(R.id.cb_sterilizationBtn)).setChecked(false);
        type(edit, R.id.et_uAddress, "周末班");
        // Saving is expected to store the unticked cb_sterilizationBtn as status 0 and the
        // et_uAddress text as remark.
        click(edit, R.id.tv_act_btn);
        clickDialog("确定");
        waitFor("clerk updated", edit::isFinishing);
        assertEquals(0, clerk.get("status"));
        assertEquals("周末班", clerk.get("remark"));
        assertEquals("ZS", clerk.get("mnemonic"));
        assertEquals("654321", clerk.get("pwd")); // 密码留空不改

        clickText(clerks, "删除"); // 店长那一行：不能删
        clickDialog("确定");
        waitFor("owner kept", () -> "不能删除店长".equals(toast()));
        // The second row of the recycler view holds the new clerk, so its own 删除 is clicked
        // instead of the first one on screen.
        clickText(((android.view.ViewGroup) clerks.findViewById(R.id.recyclerView)).getChildAt(1), "删除");
        clickDialog("确定");
        waitFor("clerk removed", () -> !texts(clerks).contains("张三"));
        // Deleting removes the row from the store as well as from the list.
        assertNull(server.store.find("account", clerk.get("id")));
        assertFalse(texts(clerks).toString(), texts(clerks).contains("13900139000"));
    }
}
