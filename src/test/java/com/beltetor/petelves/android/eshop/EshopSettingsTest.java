package com.beltetor.petelves.android.eshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.beltetor.petelves.android.MainActivity;
import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.ui.activity.OnlineRetailers;
import com.beltetor.petelves.android.ui.activity.OnlineRetailersSetAct;
import com.beltetor.petelves.android.ui.entity.IndexInfo;
import com.beltetor.petelves.android.ui.fatherfragment.HomeFrag;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** The e-shop's settings: delivery and freight, then the shop's columns. */
public class EshopSettingsTest extends EshopAppTest {

    @Test
    public void firstSetUpSavesTheDeliveryAndOpensTheEshopWithItsColumns() throws Exception {
        MainActivity main = signInNewShop();
        openEshop(main);
        OnlineRetailersSetAct set = waitNext(main, OnlineRetailersSetAct.class);
        waitFor("the settings", EshopSettingsTest::settingsRead);
        // not set up yet: no way of delivery, no columns
        assertEquals("", text(set, R.id.t_text1));
        assertEquals(View.GONE, set.findViewById(R.id.ll_view).getVisibility());

        click(set, R.id.tv_okBtn);
        dialogButton("确定");
        waitFor("the refusal", () -> "请选择配送方式".equals(toast()));
        assertTrue(server.store.table("e_setting").isEmpty());

        click(set, R.id.t_text1);
        selectItem("送货上门");
        type(set, R.id.t_text2, "8.5");
        click(set, R.id.tv_okBtn);
        dialogButton("确定");
        waitFor("the save", () -> "设置成功".equals(toast()));
        assertTrue(set.isFinishing());
        Map<String, Object> saved = server.store.table("e_setting").get(0);
        assertEquals(0, saved.get("collect_goods"));
        assertEquals(1, saved.get("home_delivery"));
        assertEquals("8.50", saved.get("carriage"));

        // set up now: the home page opens the e-shop's goods, and its settings show the columns
        comeBack(main); // the home page reloads its figures
        waitFor("the home page's new figures", () -> indexSaysSetUp(main));
        openFromHome(main, "电商管理");
        OnlineRetailers shop = waitNext(main, OnlineRetailers.class);
        assertEquals(View.GONE, shop.findViewById(R.id.ll_view).getVisibility());
        click(shop, R.id.iv_Btn);
        OnlineRetailersSetAct again = next(shop, OnlineRetailersSetAct.class);
        waitText(again, "主粮");
        assertEquals("送货上门", text(again, R.id.t_text1));
        assertEquals("8.50", text(again, R.id.t_text2));
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_view).getVisibility());
        assertTrue(texts(again).containsAll(java.util.Arrays.asList("零食", "用品", "洗护", "其他")));
    }

    /** Whether the home page's last figures (IndexInfo) say the e-shop is set up. */
    static boolean indexSaysSetUp(MainActivity main) throws Exception {
        java.lang.reflect.Field f = HomeFrag.class.getDeclaredField("mIndexInfo");
        f.setAccessible(true);
        IndexInfo info = (IndexInfo) f.get(home(main));
        return info.getContent() != null && info.getContent().getIndex_info().isIs_init();
    }

    /** The settings screen keeps what it read under "freight_price". */
    static boolean settingsRead() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("petelves_data", 0).contains("freight_price");
    }
}
