/*
 * Creates coupons whose use is limited to chosen goods or categories, then reads the saved coupon
 * row from the server's store. form goes from the home screen through the coupon form and fills
 * the fields every coupon needs, leaving the limit choice to each test. Each test then opens a
 * picker, ticks rows, confirms and hands the result back to the form, and submit sends the form
 * and returns the first coupon row. The home field keeps the coupon list screen that form opened,
 * so a test can refresh it after submitting.
 */
package com.beltetor.petelves.android.marketing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.beltetor.petelves.android.MainActivity;
import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.ui.activity.AddOrModifyCouponAct;
import com.beltetor.petelves.android.ui.activity.AllPossibleGoodsAct;
import com.beltetor.petelves.android.ui.activity.CouponDetailsAct;
import com.beltetor.petelves.android.ui.activity.CouponHomeAct;
import com.beltetor.petelves.android.ui.activity.MarketingGoodsScreeningAct;
import com.beltetor.petelves.android.ui.activity.MarketingSuccessAct;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Map;

/** Coupons limited to goods of the e-shop, goods of the shop, or categories. */
public class CouponLimitTest extends MarketingTest {

    /**
     * Set by form; null until form has run.
     */
    private CouponHomeAct home;

    /** The coupon form, its name, amount, count and dates filled in. */
    private AddOrModifyCouponAct form(MainActivity main, String name) throws Exception {
        openFromHome(main, "优惠券");
        home = next(main, CouponHomeAct.class);
        click(home, R.id.iv_Btn);
        AddOrModifyCouponAct form = next(home, AddOrModifyCouponAct.class);
        type(form, R.id.t_text1, name);
        click(form, R.id.rb_Btn13);
        type(form, R.id.t_text5, "5");
        type(form, R.id.t_text10, "10");
        click(form, R.id.t_text11);
        // pickDate(1) for the sale deadline and pickDate(7) for expiry keep expiry after the
        // deadline, which the server requires.
        pickDate(1);
        click(form, R.id.t_text13);
        pickDate(7);
        return form;
    }

    private Map<String, Object> submit(AddOrModifyCouponAct form) throws Exception {
        click(form, R.id.tv_act_btn);
        clickDialog("确定");
        // Waiting for the success screen means the server has answered, so the row read next is
        // there.
        waitNext(form, MarketingSuccessAct.class);
        // The first coupon row is the new one as long as the store held no coupon before.
        return server.store.table("coupon").get(0);
    }

    /** Ticks the rows with these names in a goods picker. */
    private static void tick(RecyclerView list, String... names) throws Exception {
        // The picker loads goods asynchronously, and ticking before any row exists would find
        // nothing to click.
        waitFor("goods", () -> items(list) > 0);
        for (String name : names) click(rowWith(list, name).findViewById(R.id.ll_subBtn));
    }

    @Test
    public void limitToGoodsOnTheEshopShelf() throws Exception {
        MainActivity main = signInNewShop();
        // Three goods go on the shelf but only two are ticked, so the third shows that the limit
        // keeps only the chosen ones.
        Map<String, Object> food = onShelf(goods("全价狗粮", "狗粮", 128), "http://img.example/a.jpg");
        Map<String, Object> toy = onShelf(goods("磨牙玩具", "玩具", 35), "http://img.example/b.jpg");
        onShelf(goods("猫砂", "窝垫", 40), "http://img.example/c.jpg");
        AddOrModifyCouponAct form = form(main, "电商专享");
        click(form, R.id.rb_Btn22);
        MarketingGoodsScreeningAct picker = next(form, MarketingGoodsScreeningAct.class);
        tick(picker.findViewById(R.id.recyclerViewRight), "全价狗粮", "磨牙玩具");
        click(picker, R.id.tv_nextStepBtn);
        clickDialog("确定");
        // returnResult hands the picker's result to the form as if the picker had closed, after
        // which the form shows the count 2.
        returnResult(form, picker);
        assertEquals("2", text(form, R.id.tv_num1));
        assertEquals("限定商品", text(form, R.id.tv_j2));

        Map<String, Object> c = submit(form);
        // The store holds an e-shop goods limit as bind_type 0 and usage_range 2, with the ticked
        // names in limit_info and their ids, in the same order, in goods_list.
        assertEquals(Arrays.asList(0, 2, Arrays.asList("全价狗粮", "磨牙玩具")),
                Arrays.asList(c.get("bind_type"), c.get("usage_range"), c.get("limit_info")));
        assertEquals(Arrays.asList(food.get("id"), toy.get("id")), c.get("goods_list"));
        home.onRefresh();
        RecyclerView list = home.findViewById(R.id.recyclerView);
        // Two items are the one coupon plus the list's trailing row.
        waitFor("coupon", () -> items(list) == 2);
        click(row(list, 0).findViewById(R.id.ll_subYBtn));
        CouponDetailsAct details = next(home, CouponDetailsAct.class);
        click(details, R.id.t_text4);
        assertEquals("2", text(details, R.id.tv_num));
        assertNotNull(shownText(details.findViewById(R.id.hsv_view), "磨牙玩具"));
    }

    @Test
    public void limitToGoodsOfTheShop() throws Exception {
        MainActivity main = signInNewShop();
        // This goods item is created but left unticked.
        goods("冻干零食", "狗零食", 58);
        Map<String, Object> leash = goods("牵引绳", "牵引绳", 46);
        AddOrModifyCouponAct form = form(main, "到店专享");
        // After in-shop use is chosen, the goods button opens AllPossibleGoodsAct instead of the
        // shelf picker, and usage_range is stored as 1.
        click(form, R.id.rb_Btn32); // 店内使用
        click(form, R.id.rb_Btn22);
        AllPossibleGoodsAct picker = next(form, AllPossibleGoodsAct.class);
        tick(picker.findViewById(R.id.recyclerViewRight), "牵引绳");
        click(picker, R.id.tv_nextStepBtn);
        clickDialog("确定");
        returnResult(form, picker);
        assertEquals("1", text(form, R.id.tv_num1));

        Map<String, Object> c = submit(form);
        assertEquals(Arrays.asList(0, 1, Arrays.asList("牵引绳")),
                Arrays.asList(c.get("bind_type"), c.get("usage_range"), c.get("limit_info")));
        assertEquals(Arrays.asList(leash.get("id")), c.get("goods_list"));
    }

    @Test
    public void limitToCategories() throws Exception {
        AddOrModifyCouponAct form = form(signInNewShop(), "主粮券");
        click(form, R.id.rb_Btn23);
        // The category picker is a dialog and not an activity, so it is found as the latest shown
        // dialog and searched through its decor view.
        Dialog d = ShadowDialog.getLatestDialog();
        View dialog = d.getWindow().getDecorView();
        RecyclerView subs = dialog.findViewById(R.id.recyclerViewRight);
        waitFor("sub-categories", () -> items(subs) > 0);
        for (String name : new String[]{"狗粮", "猫粮"}) click(rowWith(subs, name));
        click(dialog.findViewById(R.id.tv_ok));
        assertEquals("2", text(form, R.id.tv_num2));
        assertEquals("限定分类", text(form, R.id.tv_j2));

        Map<String, Object> c = submit(form);
        assertEquals(Arrays.asList(1, Arrays.asList("狗粮", "猫粮")), Arrays.asList(c.get("bind_type"), c.get("limit_info")));
        // category_list must hold the ids of the two named categories, looked up by name, in the
        // order they were ticked.
        assertEquals(Arrays.asList(category("狗粮").get("id"), category("猫粮").get("id")), c.get("category_list"));
    }
}
