/*
 * Checks two report screens that both open as UserStatisticsAct, fed by orders written straight
 * into the test server's store: goods sold by category, with a drill-down into one category's
 * goods and a filter on it, then takings by member level and the members' spending ranking. Three
 * sales are stored at NOW and one at LONG_AGO, and each expected total below comes from the three
 * recent ones.
 */
package com.beltetor.petelves.android.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.ui.activity.RankingConsumptionAct;
import com.beltetor.petelves.android.ui.activity.SalesDetailsAct;
import com.beltetor.petelves.android.ui.activity.UserStatisticsAct;

import org.junit.Test;

import java.util.Arrays;
import java.util.Map;

/** Goods statistics by category → a category's goods; users by level → the members' ranking. */
public class GoodsAndUsersTest extends ReportsAppTest {

    @Test
    public void goodsByCategoryThenACategorysGoodsThenUsersAndTheirRanking() throws Exception {
        openShop();
        Map<String, Object> food = goods("狗粮A", "狗粮", 100, 60);
        Map<String, Object> catFood = goods("猫粮B", "猫粮", 80, 50);
        Map<String, Object> bath = goods("洗澡", "洗护", 50, 10);
        Map<String, Object> ming = member("小明", "13600136000", 0);
        Map<String, Object> hong = member("小红", "13500135000", 0);
        // ming's 150 covers one food at 100 and one bath at 50, the 散客 order is two cat food at 80
        // = 160, and hong's is three food at 300; the LONG_AGO order of five food is left out of
        // every expected figure below.
        sale(NOW, ming, "现金", 150, line(food, 1, owner, 0), line(bath, 1, owner, 0));
        sale(NOW, null, "现金", 160, line(catFood, 2, owner, 0));
        sale(NOW, hong, "现金", 300, line(food, 3, owner, 0));
        sale(LONG_AGO, hong, "现金", 500, line(food, 5, owner, 0));

        openReport(R.id.xs_tab2);
        UserStatisticsAct goods = next(main, UserStatisticsAct.class);
        assertEquals("商品统计", text(goods, R.id.tv_act_title));
        // 主粮 is expected to hold both 狗粮A and 猫粮B, 1 + 3 + 2 = 6 units and 100 + 300 + 160 = 560,
        // and 洗护美容 the one bath at 50, so the totals read 7 units and 610.00.
        waitFor("sales by category", () -> texts(goods).containsAll(Arrays.asList("主粮", "销量：6", "¥560.00", "洗护美容", "¥50.00")));
        assertEquals(Arrays.asList("合计：7", "610.00"), Arrays.asList(text(goods, R.id.tv_totalQuantity), text(goods, R.id.tv_totalPrice)));

        clickText(goods, "主粮");
        SalesDetailsAct detail = next(goods, SalesDetailsAct.class);
        // Only 主粮 goods appear: 狗粮A sold 1 + 3 = 4 units for 400.00 and 猫粮B 2 units for 160.00.
        waitFor("the category's goods", () -> texts(detail).containsAll(Arrays.asList("狗粮A", "狗粮", "销量：4", "¥400.00",
                "猫粮B", "猫粮", "销量：2", "¥160.00")));
        click(detail, R.id.tv_showTopScreeBtn);
        clickText(dialogWith("选择分类"), "猫粮");
        clickDialog("确定");
        assertEquals("猫粮", text(detail, R.id.tv_showTopScreeBtn));
        // The list reloads after the 猫粮 filter is confirmed, so the test waits for 狗粮A to drop out
        // before checking what is left.
        waitFor("only cat food", () -> !texts(detail).contains("狗粮A"));
        assertTrue(texts(detail).containsAll(Arrays.asList("猫粮B", "¥160.00")));

        openReport(R.id.qt_tab1);
        UserStatisticsAct users = next(main, UserStatisticsAct.class);
        assertEquals("用户统计", text(users, R.id.tv_act_title));
        // Both members were made with level_id 0 and fall under 普通会员, 150 + 300 = 450.00, while
        // the one 散客 order makes 160.00.
        waitFor("takings by level", () -> texts(users).containsAll(Arrays.asList("普通会员", "数量：2", "¥450.00",
                "散客", "数量：1", "¥160.00")));
        assertEquals("合计：3", text(users, R.id.tv_totalQuantity));
        clickText(users, "散客"); // 用户统计的行没有明细
        assertEquals(null, org.robolectric.Shadows.shadowOf(users).getNextStartedActivity());

        click(users, R.id.tv_act_btn);
        RankingConsumptionAct rank = next(users, RankingConsumptionAct.class);
        waitFor("members by spending", () -> texts(rank).containsAll(Arrays.asList("¥300.00", "¥150.00")));
        String all = texts(rank).toString();
        // hong (300) must be ranked before ming (150), ming's row splits his 150 into 100 of goods
        // and 50 of service, and 散客 orders are not ranked at all.
        assertTrue(all, all.indexOf("1. 小红") >= 0 && all.indexOf("1. 小红") < all.indexOf("2. 小明"));
        assertTrue(all, all.contains("商品 ¥100.00  服务 ¥50.00"));
        assertFalse(all, all.contains("散客"));
    }
}
