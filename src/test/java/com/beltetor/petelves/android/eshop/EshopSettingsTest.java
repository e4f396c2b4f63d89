/*
 * Checks the e-shop's settings screen against the server's store. The first test starts from a
 * shop with no e_setting row. Saving without a way of delivery is refused, while choosing 送货上门
 * with 8.5 freight saves a row. Once the home page's figures say the e-shop is set up, 电商管理 opens
 * the goods list, whose settings now show the columns. The second test starts from a seeded
 * setting, edits the first column's classes, name and icon, then reopens it. Two helpers read
 * state the screens show nowhere: the home fragment's last IndexInfo and a shared-preferences key.
 */
package com.beltetor.petelves.android.eshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.beltetor.petelves.android.MainActivity;
import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.dialog.ClassSelectDialog;
import com.beltetor.petelves.android.ui.activity.ColumnSetupAct;
import com.beltetor.petelves.android.ui.activity.OnlineRetailers;
import com.beltetor.petelves.android.ui.activity.OnlineRetailersSetAct;
import com.beltetor.petelves.android.ui.entity.IndexInfo;
import com.beltetor.petelves.android.ui.fatherfragment.HomeFrag;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** The e-shop's settings: delivery and freight, then the shop's columns. */
public class EshopSettingsTest extends EshopAppTest {

    @Test
    public void firstSetUpSavesTheDeliveryAndOpensTheEshopWithItsColumns() throws Exception {
        MainActivity main = signInNewShop();
        openEshop(main);
        OnlineRetailersSetAct set = waitNext(main, OnlineRetailersSetAct.class);
        // The settings screen stores freight_price once it has read the server's answer; before
        // that, the empty fields checked below would prove nothing.
        waitFor("the settings", EshopSettingsTest::settingsRead);
        // not set up yet: no way of delivery, no columns
        assertEquals("", text(set, R.id.t_text1));
        assertEquals(View.GONE, set.findViewById(R.id.ll_view).getVisibility());

        click(set, R.id.tv_okBtn);
        clickDialog("确定");
        waitFor("the refusal", () -> "请选择配送方式".equals(toast()));
        // The refusal happens on the screen, so no e_setting row is written.
        assertTrue(server.store.table("e_setting").isEmpty());

        click(set, R.id.t_text1);
        selectItem("送货上门");
        // 8.5 is typed and saved as "8.50", with two decimals; collect_goods 0 and home_delivery 1
        // follow from choosing only 送货上门.
        type(set, R.id.t_text2, "8.5");
        click(set, R.id.tv_okBtn);
        clickDialog("确定");
        waitFor("the save", () -> "设置成功".equals(toast()));
        assertTrue(set.isFinishing());
        Map<String, Object> saved = server.store.table("e_setting").get(0);
        assertEquals(0, saved.get("collect_goods"));
        assertEquals(1, saved.get("home_delivery"));
        assertEquals("8.50", saved.get("carriage"));

        // set up now: the home page opens the e-shop's goods, and its settings show the columns
        resume(main); // the home page reloads its figures
        // The index is read by reflection until is_init turns true; until then 电商管理 led to the
        // settings screen, as it did at the start.
        waitFor("the home page's new figures", () -> indexSaysSetUp(main));
        openFromHome(main, "电商管理");
        OnlineRetailers shop = waitNext(main, OnlineRetailers.class);
        assertEquals(View.GONE, shop.findViewById(R.id.ll_view).getVisibility());
        click(shop, R.id.iv_Btn);
        OnlineRetailersSetAct again = next(shop, OnlineRetailersSetAct.class);
        // Waiting for 主粮 waits for the columns to load; 主粮 and the four checked below make the
        // five columns shown.
        waitText(again, "主粮");
        assertEquals("送货上门", text(again, R.id.t_text1));
        assertEquals("8.50", text(again, R.id.t_text2));
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_view).getVisibility());
        assertTrue(texts(again).containsAll(Arrays.asList("零食", "用品", "洗护", "其他")));
    }

    @Test
    public void aColumnGetsItsNameIconAndClasses() throws Exception {
        MainActivity main = signInEshopShop();
        openEshop(main);
        OnlineRetailers shop = waitNext(main, OnlineRetailers.class);
        click(shop, R.id.iv_Btn);
        OnlineRetailersSetAct set = next(shop, OnlineRetailersSetAct.class);
        waitText(set, "主粮");
        // Row 0 of the column list is 主粮, which ColumnSetupAct shows as its name.
        click(inRow(set.findViewById(R.id.recyclerView), 0, R.id.ll_subBtn));
        ColumnSetupAct column = next(set, ColumnSetupAct.class);
        assertEquals("主粮", text(column, R.id.t_text2));

        // classes: 狗粮 and 猫粮 of 主粮, all of 零食 (tapped again while the classes still load)
        waitFor("the classes", () -> {
            click(column, R.id.t_text1);
            return ShadowDialog.getLatestDialog() instanceof ClassSelectDialog && ShadowDialog.getLatestDialog().isShowing();
        });
        Dialog classes = ShadowDialog.getLatestDialog();
        RecyclerView left = classes.findViewById(R.id.recyclerViewLeft);
        // In 主粮's right-hand list, row 0 is 全选, so rows 1 and 2 are single classes, 狗粮 and 猫粮 by
        // the saved ids.
        click(inRow(classes.findViewById(R.id.recyclerViewRight), 1, R.id.tv_title));
        click(inRow(classes.findViewById(R.id.recyclerViewRight), 2, R.id.tv_title));
        click(inRow(left, 1, R.id.tv_leftTitleBtn));
        click(inRow(classes.findViewById(R.id.recyclerViewRight), 0, R.id.tv_title)); // 全选
        // The left row counts the chosen classes: 主粮 with two picked reads 主粮(2).
        assertEquals(Arrays.asList("主粮(2)"), rowTexts(left, 0));
        click(classes.findViewById(R.id.tv_ok));
        RecyclerView chosen = column.findViewById(R.id.recyclerViewCliass);
        assertEquals(Arrays.asList("主粮(2)"), rowTexts(chosen, 0));
        // 零食(2): 全选 took both of its classes, 狗零食 and 猫零食.
        assertEquals(Arrays.asList("零食(2)"), rowTexts(chosen, 1));

        // five characters are refused, four kept
        type(column, R.id.t_text2, "狗狗的口粮");
        // The box answers five characters with a toast at once, yet the save below is still
        // refused with its own message.
        assertEquals("最多四位字符", toast());
        save(column);
        waitFor("the refusal", () -> "栏目名称最多四位字符".equals(toast()));
        type(column, R.id.t_text2, "狗粮零食");
        // Position 4 is the fifth icon, saved as the address ending 05.png.
        click(inRow(column.findViewById(R.id.recyclerView), 4, R.id.ll_subBtn));
        save(column);
        waitFor("the save", () -> "分类设置成功".equals(toast()));
        Map<String, Object> saved = server.store.of("e_column", shopId()).get(0);
        assertEquals("狗粮零食", saved.get("name"));
        assertEquals("http://cdn.assets.example/png/05.png", saved.get("icon"));
        List<Object> ids = new ArrayList<>();
        // The expected ids follow the picking order, 主粮's classes first and then 零食's; the list
        // comparison fails on any other order.
        for (String name : new String[]{"狗粮", "猫粮", "狗零食", "猫零食"}) ids.add(rowWith("category", "name", name).get("id"));
        assertEquals(ids, saved.get("child_categorys"));

        // the settings show the new name; the column opens with its classes
        resume(set);
        // resume(set) makes the settings reload, so the renamed column appears in row 0.
        waitText(set, "狗粮零食");
        click(inRow(set.findViewById(R.id.recyclerView), 0, R.id.ll_subBtn));
        ColumnSetupAct again = next(set, ColumnSetupAct.class);
        RecyclerView restored = again.findViewById(R.id.recyclerViewCliass);
        // The column's saved classes reload into two groups, and row 1 again reads 零食(2).
        waitFor("the column's classes", () -> items(restored) == 2);
        assertEquals(Arrays.asList("零食(2)"), rowTexts(restored, 1));
    }

    private static void save(ColumnSetupAct column) throws Exception {
        // Every save on the column screen goes through a 确定 confirmation.
        click(column, R.id.tv_okBtn);
        clickDialog("确定");
    }

    /** Whether the home page's last figures (IndexInfo) say the e-shop is set up. */
    static boolean indexSaysSetUp(MainActivity main) throws Exception {
        // mIndexInfo is a field of HomeFrag that the test can reach only through reflection.
        java.lang.reflect.Field f = HomeFrag.class.getDeclaredField("mIndexInfo");
        f.setAccessible(true);
        IndexInfo info = (IndexInfo) f.get(home(main));
        // Content that is still null counts as not set up, so the wait keeps polling instead of
        // failing on null.
        return info.getContent() != null && info.getContent().getIndex_info().isIs_init();
    }

    /** The settings screen keeps what it read under "freight_price". */
    static boolean settingsRead() {
        // Mode 0 is Context.MODE_PRIVATE; only the key's presence matters, not its value.
        return RuntimeEnvironment.getApplication().getSharedPreferences("petelves_data", 0).contains("freight_price");
    }
}
