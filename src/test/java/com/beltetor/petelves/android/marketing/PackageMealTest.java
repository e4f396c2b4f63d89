/*
 * Exercises the package meal screens against rows in the test server's store. One test builds a
 * meal from goods on the e-shop shelf, previews it and publishes it. Another checks the preview's
 * count-down. A third works on stored meals: sharing, deleting, details, joins and take-down.
 * openMeals opens the list and waits for its first load to end either empty or filled. seconds
 * turns the count-down text into a number so two readings can be compared. Storage permissions are
 * granted before any screen that saves pictures is used.
 */
package com.beltetor.petelves.android.marketing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Instrumentation;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import com.beltetor.petelves.android.MainActivity;
import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.ui.activity.AddPackageMealAct;
import com.beltetor.petelves.android.ui.activity.MarketingSuccessAct;
import com.beltetor.petelves.android.ui.activity.PackageDetailsAct;
import com.beltetor.petelves.android.ui.activity.PackageMealAct;
import com.beltetor.petelves.android.ui.activity.PackageMealBrowseAct;
import com.beltetor.petelves.android.ui.activity.ParticipationDetailsAct;
import com.beltetor.petelves.android.ui.activity.ShareGoodsItemAct;
import com.beltetor.petelves.android.ui.entity.ShareGoodsBean;
import com.beltetor.petelves.server.Store;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** Package meals: made of e-shop goods, previewed with a count-down, published; details, who joined, take-down and delete. */
public class PackageMealTest extends MarketingTest {

    /**
     * Waits for either outcome of the first load, so it serves an empty list and a filled one
     * alike.
     */
    private PackageMealAct openMeals(MainActivity main) throws Exception {
        openFromHome(main, "组合套餐");
        PackageMealAct list = next(main, PackageMealAct.class);
        waitFor("the first load", () -> list.findViewById(R.id.null_view).getVisibility() == View.VISIBLE
                || ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter() != null);
        return list;
    }

    /** Seconds from "h:m:s". */
    private static int seconds(String hms) {
        // Three colon-separated fields, e.g. "05:30:10" gives 5×3600 + 30×60 + 10 = 19810; fewer
        // fields throw ArrayIndexOutOfBoundsException and non-digits throw NumberFormatException.
        String[] p = hms.split(":");
        return Integer.parseInt(p[0]) * 3600 + Integer.parseInt(p[1]) * 60 + Integer.parseInt(p[2]);
    }

    @Test
    public void makePreviewAndPublishAPackageMeal() throws Exception {
        MainActivity main = signInNewShop();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // onShelf puts each goods on the e-shop with one picture; those pictures become the meal's
        // image_list in the same order.
        Map<String, Object> food = onShelf(goods("全价狗粮", "狗粮", 128), "http://img.example/food.jpg");
        Map<String, Object> toy = onShelf(goods("磨牙玩具", "玩具", 35), "http://img.example/toy.jpg");
        PackageMealAct list = openMeals(main);
        click(list, R.id.iv_Btn);
        AddPackageMealAct form = next(list, AddPackageMealAct.class);
        click(form, R.id.tv_btn2);
        // Saving with no goods is refused at once, before any dialog.
        assertEquals("请先选择商品", toast());
        pickGoods(form, 2);
        assertEquals("2", text(form, R.id.tv_num1));
        assertEquals("163.00", text(form, R.id.t_text4)); // what the goods cost together

        type(form, R.id.t_text2, "狗粮玩具套餐");
        // 170 is above the 163 the goods cost together; the preview shows it, but publishing
        // refuses it.
        type(form, R.id.t_text4, "170");
        click(form, R.id.t_text6);
        // An end date three days ahead, later read back as day(3).
        pickDate(3);
        click(form, R.id.tv_btn1);
        PackageMealBrowseAct preview = next(form, PackageMealBrowseAct.class);
        // The preview lists the meal price, the goods total and each goods' own price.
        assertTrue(texts(preview).containsAll(Arrays.asList("170", "¥163.00", "全价狗粮", "¥128.00", "磨牙玩具", "¥35.00")));

        click(form, R.id.tv_btn2);
        clickDialog("确定");
        // The price must be below 163, so 170 is sent back.
        waitFor("refused", () -> "套餐价须低于商品原价合计".equals(toast()));
        type(form, R.id.t_text4, "150");
        click(form, R.id.tv_btn2);
        clickDialog("确定");
        MarketingSuccessAct success = waitNext(form, MarketingSuccessAct.class);
        assertEquals("组合套餐创建成功", toast());
        assertTrue(texts(success).contains("组合套餐已上架"));
        Map<String, Object> m = server.store.table("package_meal").get(0);
        // Price, end date, status 1 (shown as 上架中 in the list) and the pictures of both goods.
        assertEquals(Arrays.asList(150.0, day(3), 1, Arrays.asList("http://img.example/food.jpg", "http://img.example/toy.jpg")),
                Arrays.asList(m.get("price"), m.get("end_date"), m.get("status"), m.get("image_list")));
        List<?> inIt = (List<?>) m.get("promotion_goods_info");
        // Each goods is stored with its id, name, a count of 1 and its retail price.
        assertEquals(Store.row("id", food.get("id"), "name", "全价狗粮", "num", 1, "retail_price", 128.0), inIt.get(0));
        assertEquals(toy.get("id"), ((Map<?, ?>) inIt.get(1)).get("id"));
    }

    @Test
    public void previewCountsDownTheHoursLeftOfItsLastDay() throws Exception {
        MainActivity main = signInNewShop();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        onShelf(goods("全价狗粮", "狗粮", 128), "http://img.example/food.jpg");
        PackageMealAct list = openMeals(main);
        click(list, R.id.iv_Btn);
        AddPackageMealAct form = next(list, AddPackageMealAct.class);
        pickGoods(form, 1);
        click(form, R.id.t_text6);
        pickDate(2);
        click(form, R.id.tv_btn1);
        PackageMealBrowseAct preview = next(form, PackageMealBrowseAct.class);

        // it ends at 23:59:59 in two days; the days are not shown
        long end = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(day(2) + " 23:59:59").getTime();
        // left is the whole number of seconds until that end.
        int left = (int) ((end - System.currentTimeMillis()) / 1000);
        int shown = seconds(text(preview, R.id.tvFlashTime));
        // Only the part under a day is shown, so it is compared with left mod 86400; e.g. 2 days
        // and 3 hours left is 183600, mod 86400 = 10800, shown as 03:00:00. Two seconds of slack
        // cover the time between the two readings.
        assertTrue(shown + " shown, " + left + " left", Math.abs(left % 86400 - shown) <= 2);
        idleFor(5500); // five ticks, a second each
        // Five whole ticks take five seconds off.
        assertEquals(shown - 5, seconds(text(preview, R.id.tvFlashTime)));
    }

    @Test
    public void takeDownAndDeleteFollowStateAndEnd() throws Exception {
        MainActivity main = signInNewShop();
        // A live meal running from three days back to four days ahead, with two goods at 60 and
        // 50.
        Map<String, Object> meal = server.store.insert("package_meal", Store.row("shop_id", shopId(), "name", "洗护套餐",
                "price", 88.0, "image_list", Arrays.asList("http://img.example/m.jpg"), "start_date", day(-3),
                "end_date", day(4), "member_levels", Arrays.asList(Store.row("id", 0, "name", "全部")),
                "promotion_goods_info", Arrays.asList(Store.row("id", 1, "name", "沐浴露", "num", 1, "retail_price", 60.0),
                        Store.row("id", 2, "name", "护毛素", "num", 1, "retail_price", 50.0)),
                "use_coupon", 0, "use_member_discount", 0, "status", 1, "create_time", Store.now()));
        // An older meal that ended yesterday but is still at status 1.
        server.store.insert("package_meal", Store.row("shop_id", shopId(), "name", "旧套餐", "price", 20.0,
                "image_list", Arrays.asList("http://img.example/o.jpg"), "start_date", day(-9), "end_date", day(-1),
                "status", 1, "create_time", Store.now()));
        Map<String, Object> ann = member("安妮", "13900000001");
        // One join by 安妮 for the live meal, shown later on the participation screen.
        server.store.insert("package_join", Store.row("shop_id", shopId(), "activity_id", meal.get("id"),
                "member_id", ann.get("id"), "create_time", "2026-02-03 09:30:00"));
        PackageMealAct list = openMeals(main);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The adapter holds three items while two meals are stored; after one delete it holds two.
        waitFor("meals", () -> items(rows) == 3);
        // Past its end, the old meal shows as expired and offers delete, though its status is
        // still 1.
        assertTrue(texts(row(rows, 0)).containsAll(Arrays.asList("旧套餐", "已过期", "删除")));
        assertTrue(texts(row(rows, 1)).containsAll(Arrays.asList("洗护套餐", "¥88.00", day(-3) + " 至 " + day(4), "上架中", "下架")));

        // shared to Moments: its list price is its goods' at retail price
        click(row(rows, 1).findViewById(R.id.iv_shareBtn));
        ShareTest.shareTo(1);
        ShareGoodsItemAct share = waitNext(list, ShareGoodsItemAct.class);
        List<?> shared = (List<?>) share.getIntent().getSerializableExtra("list");
        // 60 + 50 = 110 is the shared list price.
        assertEquals("110.00", ((ShareGoodsBean) shared.get(0)).getLineation_price());
        // saved, then left before the question comes: it is not asked on the closed screen
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // Saving starts, and back is pressed at once.
        click(share, R.id.tv_btn1);
        click(share, R.id.iv_backBtn);
        Instrumentation screens = InstrumentationRegistry.getInstrumentation();
        // The share screen is driven through pause, stop and destroy, so the save finishes with
        // the screen gone.
        screens.callActivityOnPause(share);
        screens.callActivityOnStop(share);
        screens.callActivityOnDestroy(share);
        // Thirty rounds of a short real sleep plus half a second of looper time let background
        // work finish and post whatever it would show.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(20);
            idleFor(500);
        }
        assertNull(shownDialogWith("图片文字已保存，是否立即分享微信朋友圈"));

        // past its end: deleted while still on sale
        click(row(rows, 0).findViewById(R.id.iv_delBtn));
        // The expired meal is deleted although its status is 1, leaving two items.
        clickDialog("确定");
        waitFor("deleted", () -> items(rows) == 2);

        click(row(rows, 0).findViewById(R.id.ll_subBtn));
        PackageDetailsAct details = next(list, PackageDetailsAct.class);
        waitText(details, "下 架");
        // The participation list holds the one join.
        waitList(details, "mParticipationDetailsList", 1);
        click(details, R.id.cb_cb1);
        assertTrue(texts(details).containsAll(Arrays.asList("洗护套餐", "沐浴露", "护毛素", "全部", day(4))));
        click(details, R.id.tv_act_btn);
        ParticipationDetailsAct who = next(details, ParticipationDetailsAct.class);
        // 安妮's single join gives a count of 1, and its time is shown as her last consumption.
        assertTrue(texts(who).containsAll(Arrays.asList("购买次数：1", "安妮", "最近消费：2026-02-03 09:30:00")));

        // The same button first takes the meal down to status 0, then deletes it and closes the
        // details.
        click(details, R.id.tv_btn2);
        clickDialog("确定");
        waitFor("taken down", () -> "组合套餐下架成功".equals(toast()));
        assertEquals(0, meal.get("status"));
        click(details, R.id.tv_btn2);
        clickDialog("确定");
        waitFor("deleted", () -> "组合套餐删除成功".equals(toast()));
        assertTrue(details.isFinishing());
        // The expired meal went earlier, so this delete leaves the table empty.
        assertTrue(server.store.table("package_meal").isEmpty());
    }
}
