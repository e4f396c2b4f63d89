/*
 * Seeds a shop and its rows straight into the test server's store, signs in, and checks the home
 * fragment of MainActivity. It covers the takings and stock banner, the function grid and the
 * screens it starts, the tabs and functions a role's authorities allow, and the new-message dot.
 * The shop id from seedOwner is kept in a field that add uses to tie each seeded row to the shop,
 * so seedOwner has to run before add. Started screens are read from Robolectric's shadow of the
 * main activity rather than launched.
 */
package com.beltetor.petelves.android.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.beltetor.petelves.android.AppTest;
import com.beltetor.petelves.android.MainActivity;
import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.db.PreferencesUtils;
import com.beltetor.petelves.android.ui.activity.AssembleAct;
import com.beltetor.petelves.android.ui.activity.CardBagAct;
import com.beltetor.petelves.android.ui.activity.ClerkAct;
import com.beltetor.petelves.android.ui.activity.CommodityServiceAct;
import com.beltetor.petelves.android.ui.activity.CouponHomeAct;
import com.beltetor.petelves.android.ui.activity.MedicalCareAct;
import com.beltetor.petelves.android.ui.activity.MembershipListAct;
import com.beltetor.petelves.android.ui.activity.MessageCenterAct;
import com.beltetor.petelves.android.ui.activity.OnlineRetailers;
import com.beltetor.petelves.android.ui.activity.OnlineRetailersSetAct;
import com.beltetor.petelves.android.ui.activity.PackageMealAct;
import com.beltetor.petelves.android.ui.activity.QuickCashAct;
import com.beltetor.petelves.android.ui.activity.RechargePromotionAct;
import com.beltetor.petelves.android.ui.activity.SMSManagementAct;
import com.beltetor.petelves.server.Store;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** The home page (figures, functions, new messages) and the tabs, as the account's authorities allow. */
public class HomeTest extends AppTest {

    /**
     * Id of the shop seeded by seedOwner. It stays zero until seedOwner runs, so rows added
     * earlier carry shop 0.
     */
    private long shop;

    /**
     * Seeds the owner's shop with the base class's phone and password and keeps its id for add.
     */
    private void seedOwner() {
        shop = Store.idOf(server.seedShop(PHONE, PASSWORD, "爱宠小店").get("id"));
    }

    /**
     * Builds a row from alternating keys and values, then sets shop_id, so any shop_id among the
     * pairs is replaced by the seeded shop's id.
     */
    private void add(String table, Object... kv) {
        Map<String, Object> row = Store.row(kv);
        row.put("shop_id", shop);
        server.store.insert(table, row);
    }

    @Test
    public void homeShowsTheShopsTakingsAndStock() throws Exception {
        seedOwner();
        String now = Store.now();
        add("order", "order_type", "business", "status", 1, "real", "30.00", "create_time", now);
        add("order", "order_type", "business", "status", 3, "real", "28.50", "create_time", now);
        add("order", "order_type", "business", "status", 0, "real", "99.00", "create_time", now); // unpaid
        add("order", "order_type", "business", "status", 1, "real", "100.00", "create_time", "2001-01-01 10:00:00");
        add("refund", "refund_money", 8.5, "create_time", now);
        add("goods", "name", "狗粮", "stock", 12.0);
        add("goods", "name", "猫砂", "stock", 3.5);
        add("stock_in", "id", 900, "state", 1, "create_time", now);
        add("stock_in_line", "table_id", 900, "num", 20.0);
        add("stock_in", "id", 901, "state", 4, "create_time", now); // voided
        add("stock_in_line", "table_id", 901, "num", 7.0);
        add("stock_out", "id", 902, "state", 1, "create_time", now);
        add("stock_out_line", "table_id", 902, "num", 5.0);

        MainActivity main = signIn(PHONE, PASSWORD);
        // Paid orders of today less today's refunds: statuses 1 and 3 give 30.00 + 28.50 = 58.50,
        // and minus 8.50 refunded that is 50.00 over 2 orders. The unpaid order and the 2001 order
        // are left out.
        waitFor("today's takings", () -> texts(main).contains("今日实收账款") && texts(main).contains("50.00"));
        List<String> card = texts(main);
        int at = card.indexOf("今日实收账款");
        assertEquals(Arrays.asList("今日实收账款", "¥", "50.00", "2", "今日订单", "8.50", "退款金额"),
                card.subList(at, at + 7));

        // This button in the banner switches it from today to this month. The month has the same
        // two orders, because the only other paid order is from 2001.
        View monthBtn = home(main).getView().findViewById(R.id.recycler).findViewById(R.id.iv_btn);
        click(monthBtn);
        at = texts(main).indexOf("本月实收账款");
        assertEquals(Arrays.asList("本月实收账款", "¥", "50.00", "2", "本月订单", "8.50", "退款金额"),
                texts(main).subList(at, at + 7));

        idleFor(8500); // the banner turns to its third card
        at = texts(main).indexOf("剩余库存");
        // Stock is the sum of the goods' stock, 12 + 3.5 = 15.50. This month's stock in counts
        // only the unvoided sheet's 20 and leaves out the voided 7, and stock out is 5.
        assertEquals(Arrays.asList("剩余库存", "15.50", "20.00", "本月入库", "5.00", "本月出库"), texts(main).subList(at, at + 6));
    }

    /**
     * The grid shows at most five functions until the expand checkbox is clicked. After that, each
     * label must start its own screen, which the loop checks one label at a time against the next
     * intent the shadow recorded.
     */
    @Test
    public void everyFunctionOfTheHomePageOpensItsScreen() throws Exception {
        seedOwner();
        MainActivity main = signIn(PHONE, PASSWORD);
        waitFor("the functions", () -> homeItem(main, "店员管理") != null);
        assertNull("five at most until expanded", homeItem(main, "电商管理"));
        click(home(main).getView().findViewById(R.id.cb_btn1));

        Object[][] functions = {{"快捷收银", QuickCashAct.class}, {"商品管理", CommodityServiceAct.class},
                {"会员管理", MembershipListAct.class}, {"卡包", CardBagAct.class}, {"店员管理", ClerkAct.class},
                {"电商管理", OnlineRetailersSetAct.class}, {"充值促销", RechargePromotionAct.class},
                {"优惠券", CouponHomeAct.class}, {"组合套餐", PackageMealAct.class}, {"拼团", AssembleAct.class},
                {"医疗", MedicalCareAct.class}, {"短信管理", SMSManagementAct.class}};
        for (Object[] f : functions) {
            openFromHome(main, (String) f[0]);
            Intent started = shadowOf(main).getNextStartedActivity();
            assertNotNull(f[0] + " opens nothing", started);
            assertEquals(((Class<?>) f[1]).getName(), started.getComponent().getClassName());
        }
        // Each open also records a use under the function's name with a group prefix, which the
        // test waits for in the store.
        waitFor("the use recorded", () -> names("burying_point").contains("营销功能拼团"));
        assertTrue(names("burying_point").contains("基础功能快捷收银"));

        // once the e-shop is set up, its function opens the e-shop itself
        add("e_setting", "freight", 0.0);
        // Pull-to-refresh is started by hand and onRefresh is called directly. The wait ends when
        // the home page stops the spinner after reloading.
        SwipeRefreshLayout pull = home(main).getView().findViewById(R.id.swiperefreshlayout);
        pull.setRefreshing(true);
        home(main).onRefresh();
        waitFor("the refreshed home page", () -> !pull.isRefreshing());
        openFromHome(main, "电商管理");
        Intent eshop = shadowOf(main).getNextStartedActivity();
        assertEquals(OnlineRetailers.class.getName(), eshop.getComponent().getClassName());
        // With the e-shop setting present, the function opens the e-shop screen with is_init set
        // to true.
        assertTrue(eshop.getBooleanExtra("is_init", false));
    }

    /**
     * The owner can switch to each tab. A clerk whose role lists only member_info sees member
     * management and quick cash, but not goods, card bag or clerk management. The clerk is refused
     * the cashier and order tabs and the message button, with a toast each time.
     */
    @Test
    public void tabsAndFunctionsFollowTheAccountsAuthorities() throws Exception {
        seedOwner();
        MainActivity owner = signIn(PHONE, PASSWORD);
        ViewPager pages = owner.findViewById(R.id.vp_content);
        tab(owner, 2);
        assertEquals(2, pages.getCurrentItem());
        tab(owner, 3);
        assertEquals(3, pages.getCurrentItem());
        tab(owner, 1);
        assertEquals(1, pages.getCurrentItem());

        // a clerk whose position allows member details only
        Map<String, Object> role = server.store.insert("role", Store.row("shop_id", shop, "name", "前台",
                "authorities", Arrays.asList("member_info")));
        server.store.insert("account", Store.row("shop_id", shop, "phone", "13600136000", "pwd", "666666",
                "employee_name", "小李", "role_id", role.get("id")));
        // The owner's stored sign-in is cleared so that the next signIn starts as the clerk.
        PreferencesUtils.clearInfo(owner);
        MainActivity clerk = signIn("13600136000", "666666");
        waitFor("the functions", () -> homeItem(clerk, "会员管理") != null);
        assertNull(homeItem(clerk, "商品管理"));
        assertNull(homeItem(clerk, "卡包"));
        assertNull(homeItem(clerk, "店员管理"));
        assertNotNull(homeItem(clerk, "快捷收银"));
        ViewPager clerkPages = clerk.findViewById(R.id.vp_content);
        tab(clerk, 2);
        assertEquals("暂未开通收银管理权限", toast());
        // A refused tab leaves the pager on the home page, at index 0.
        assertEquals(0, clerkPages.getCurrentItem());
        tab(clerk, 3);
        assertEquals("暂未开通订单管理权限", toast());
        assertEquals(0, clerkPages.getCurrentItem());
        click(home(clerk).getView().findViewById(R.id.iv_frag_Btn));
        assertEquals("暂未开通消息通知权限", toast());
        // The refused message button starts nothing.
        assertNull(shadowOf(clerk).getNextStartedActivity());
    }

    @Test
    public void unreadMessagesLightTheDotUnlessPushIsOff() throws Exception {
        seedOwner();
        add("message", "title", "预约提醒", "content", "明天 10 点洗护", "status", 0, "create_time", Store.now());
        MainActivity main = signIn(PHONE, PASSWORD);
        View dot = home(main).getView().findViewById(R.id.iv_messToast);
        // An unread message (status 0) makes the home page show the dot, and message push starts
        // on for this shop.
        waitFor("the new-message dot", () -> dot.getVisibility() == View.VISIBLE);
        assertTrue(PreferencesUtils.getU_PUSH_MESS());
        click(home(main).getView().findViewById(R.id.iv_frag_Btn));
        assertEquals(MessageCenterAct.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Opening the message centre hides the dot at once.
        assertEquals(View.GONE, dot.getVisibility());

        // the message is read; the shop turns message push off: the home page stops asking
        server.store.table("message").get(0).put("status", 1);
        // get(0) needs the shop to have a message_set row already. Setting message_pull to 0 there
        // turns push off.
        server.store.of("message_set", shop).get(0).put("message_pull", 0);
        // A new MainActivity reads the settings again, and the wait holds until push is stored as
        // off.
        MainActivity again = next(launch(), MainActivity.class);
        waitFor("the message settings", () -> !PreferencesUtils.getU_PUSH_MESS());
        View againDot = home(again).getView().findViewById(R.id.iv_messToast);
        add("message", "title", "库存提醒", "content", "猫砂不足", "status", 0, "create_time", Store.now());
        Thread.sleep(5500); // the home page's five-second check
        idle();
        // Even with a new unread message, the dot stays hidden while push is off.
        assertEquals(View.GONE, againDot.getVisibility());
    }

    /**
     * Collects each row's name in the table as a string, with "null" for a row that has none.
     */
    private List<String> names(String table) {
        List<String> out = new java.util.ArrayList<>();
        for (Map<String, Object> r : server.store.table(table)) out.add(String.valueOf(r.get("name")));
        return out;
    }
}
