/*
 * Runs the coupon screens end to end against the test server: the form and its validation, the
 * list's filters, taking down and deleting, and the redeem codes. openCoupons signs in a new shop
 * and waits until the empty list has loaded. Coupons are then either made through the form or
 * inserted straight into the store with coupon(...) and brought onto the screen with onRefresh.
 * list waits for a given row count, and each test checks rows, toasts and store tables to see what
 * the screen did.
 */
package com.beltetor.petelves.android.marketing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.beltetor.petelves.android.MainActivity;
import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.ui.activity.AddOrModifyCouponAct;
import com.beltetor.petelves.android.ui.activity.CouponDetailsAct;
import com.beltetor.petelves.android.ui.activity.CouponExchangeCodeAct;
import com.beltetor.petelves.android.ui.activity.CouponHomeAct;
import com.beltetor.petelves.android.ui.activity.MarketingSuccessAct;

import org.junit.Test;

import java.util.Arrays;
import java.util.Map;

/** Coupons: the list, the form, the details with take-down and delete, the redeem codes. */
public class CouponTest extends MarketingTest {

    /**
     * Tests insert coupons after this returns, so the first load must be over before they call
     * onRefresh.
     */
    private CouponHomeAct openCoupons() throws Exception {
        MainActivity main = signInNewShop();
        openFromHome(main, "优惠券");
        CouponHomeAct home = next(main, CouponHomeAct.class);
        waitText(home, "暂无优惠券"); // the first load is answered
        return home;
    }

    /**
     * Polls until the list shows exactly that many coupons and is visible, then returns it;
     * list(home, 3) waits for four items, three coupons and the footer.
     */
    private static RecyclerView list(CouponHomeAct home, int rows) throws Exception {
        RecyclerView list = home.findViewById(R.id.recyclerView);
        // the list's last row is its "load more" footer
        waitFor(rows + " coupons", () -> items(list) == rows + 1
                && list.getVisibility() == View.VISIBLE);
        return list;
    }

    @Test
    public void createCouponThenSeeItsDetailsAndCodes() throws Exception {
        CouponHomeAct home = openCoupons();
        click(home, R.id.iv_Btn);
        AddOrModifyCouponAct form = next(home, AddOrModifyCouponAct.class);
        type(form, R.id.t_text1, "满百减二十");
        // rb_Btn12 picks the full-reduction kind, whose threshold and reduction go in t_text6 and
        // t_text7 and come back as full 100 and reduce 20.
        click(form, R.id.rb_Btn12);
        type(form, R.id.t_text6, "100");
        type(form, R.id.t_text7, "20");
        // t_text10 is the total and t_text12 the per-person limit, so the server creates 5 codes
        // and stores limit_count 2.
        type(form, R.id.t_text10, "5");
        type(form, R.id.t_text12, "2");
        click(form, R.id.t_text11);
        // The sale deadline is three days ahead and expiry thirty, stored as day(3) and day(30).
        pickDate(3);
        click(form, R.id.t_text13);
        pickDate(30);
        assertEquals("有效期至 " + day(30), text(form, R.id.tv_time));
        click(form, R.id.tv_act_btn);
        clickDialog("确定");
        MarketingSuccessAct success = waitNext(form, MarketingSuccessAct.class);
        assertEquals("优惠券创建成功", toast());
        assertTrue(texts(success).contains("优惠券已上架"));
        assertTrue(form.isFinishing());
        Map<String, Object> c = server.store.table("coupon").get(0);
        // full and reduce are compared as strings and limit_count as a number, matching how the
        // store keeps them.
        assertEquals(Arrays.asList("满减券", "100", "20", day(3), day(30), 2),
                Arrays.asList(c.get("method"), c.get("full"), c.get("reduce"), c.get("activity_deadline_time"),
                        c.get("expiration_time"), c.get("limit_count")));
        // The server creates one redeem code row for each coupon in the total.
        assertEquals(5, server.store.table("coupon_code").size());

        home.onRefresh(); // as when the list shows again
        RecyclerView list = list(home, 1);
        // The row builds 满100减20 from the amounts, and 已使用 0/5 shows used codes over the total.
        assertEquals(Arrays.asList("满100减20", "满减券", "满百减二十", "上架中", "有效期至：" + day(30), "已使用 0/5", "分享", "下架"),
                texts(row(list, 0)));
        click(row(list, 0).findViewById(R.id.ll_subYBtn));
        CouponDetailsAct details = next(home, CouponDetailsAct.class);
        assertTrue(texts(details).containsAll(Arrays.asList("满百减二十", "满减券", "全部商品", "5张", "2张", day(3), "下 架")));
        click(details, R.id.tv_act_btn);
        CouponExchangeCodeAct codes = next(details, CouponExchangeCodeAct.class);
        RecyclerView codeList = codes.findViewById(R.id.recyclerView);
        waitFor("codes", () -> items(codeList) == 5);
        // The four counts are all, received, used and not received: 5, 0, 0, 5 for a new coupon.
        assertEquals(Arrays.asList("5", "0", "0", "5"), Arrays.asList(text(codes, R.id.tv_text01),
                text(codes, R.id.tv_text11), text(codes, R.id.tv_text21), text(codes, R.id.tv_text31)));
        // A fresh code shows its redeem code, the state 未领取 and the copy button.
        assertEquals(Arrays.asList(server.store.table("coupon_code").get(0).get("redeem_code"), "未领取", "复制"),
                texts(row(codeList, 0)));
    }

    @Test
    public void formRefusesMissingAndWrongValues() throws Exception {
        CouponHomeAct home = openCoupons();
        click(home, R.id.iv_Btn);
        AddOrModifyCouponAct form = next(home, AddOrModifyCouponAct.class);
        // Each press reports only the first missing field, so the test fills the fields one at a
        // time in the order the form checks them.
        click(form, R.id.tv_act_btn);
        assertEquals("请输入活动名称", toast());
        type(form, R.id.t_text1, "八五折");
        click(form, R.id.tv_act_btn);
        assertEquals("请选择优惠券类型", toast());
        click(form, R.id.rb_Btn11);
        type(form, R.id.t_text4, "12");
        assertEquals("10", text(form, R.id.t_text4)); // a discount is at most 10
        click(form, R.id.tv_act_btn);
        assertEquals("请选择抢购截止日期", toast());
        click(form, R.id.t_text11);
        pickDate(5);
        click(form, R.id.tv_act_btn);
        assertEquals("请选择有效期", toast());
        click(form, R.id.t_text13);
        // Expiry at day 2 falls before the day-5 deadline on purpose; the form lets it through and
        // the server refuses it further down.
        pickDate(2);
        click(form, R.id.tv_act_btn);
        assertEquals("请输入数量", toast());
        type(form, R.id.t_text10, "3");
        type(form, R.id.t_text12, "5");
        click(form, R.id.tv_act_btn);
        // A total of 3 with 5 per person is refused locally, before any confirm dialog.
        assertEquals("个人领取数量不可以大于总数", toast());

        type(form, R.id.t_text12, "1");
        click(form, R.id.tv_act_btn);
        clickDialog("确定");
        // The clamped 10 passes the form but is refused once sent, so the message arrives
        // asynchronously and is polled for.
        waitFor("discount refused", () -> "请输入0到10之间的折扣".equals(toast()));
        type(form, R.id.t_text4, "8.5");
        click(form, R.id.tv_act_btn);
        clickDialog("确定");
        waitFor("dates refused", () -> "有效期不能早于抢购截止日期".equals(toast()));
        // Both server refusals leave no coupon stored.
        assertTrue(server.store.table("coupon").isEmpty());

        click(form, R.id.t_text13);
        pickDate(10);
        click(form, R.id.tv_act_btn);
        clickDialog("确定");
        waitNext(form, MarketingSuccessAct.class);
        Map<String, Object> c = server.store.table("coupon").get(0);
        // A discount coupon stores its discount as the text 8.5, next to total_amount 3 and
        // limit_count 1.
        assertEquals(Arrays.asList("折扣券", "8.5", day(5), day(10), 3, 1), Arrays.asList(c.get("method"),
                c.get("discount"), c.get("activity_deadline_time"), c.get("expiration_time"), c.get("total_amount"),
                c.get("limit_count")));
    }

    @Test
    public void takeDownAndDeleteFollowStateExpiryAndUse() throws Exception {
        CouponHomeAct home = openCoupons();
        // These three coupons have 3, 2 and 2 codes, seven in all; the first has one code used and
        // the second expired yesterday.
        coupon("已用一张", "立减券", "5", "1", day(9), 3, 1);
        coupon("过期券", "立减券", "5", "1", day(-1), 2, 0);
        Map<String, Object> fresh = coupon("新券", "折扣券", "9", "1", day(9), 2, 0);
        home.onRefresh();
        RecyclerView list = list(home, 3);
        // Newest first: the coupon inserted last is row 0, and its value 9 reads as 9折.
        assertEquals(Arrays.asList("9折", "折扣券", "新券", "上架中"), texts(row(list, 0)).subList(0, 4));
        assertTrue(texts(row(list, 1)).containsAll(Arrays.asList("已过期", "删除")));

        // an expired coupon is deleted even while it is on sale
        click(row(list, 1).findViewById(R.id.iv_delYBtn));
        clickDialog("确定");
        // Three items are the two coupons left plus the footer.
        waitFor("expired coupon gone", () -> items(list) == 3);
        assertEquals(2, server.store.table("coupon").size());

        // a coupon some have used is taken down, then can't be deleted
        click(row(list, 1).findViewById(R.id.iv_delYBtn));
        clickDialog("确定");
        waitFor("taken down", () -> texts(row(list, 1)).contains("已下架"));
        // The status 0 in the store marks the coupon as taken down; get(0) is that coupon because
        // it was inserted first.
        assertEquals("0", server.store.table("coupon").get(0).get("status"));
        click(row(list, 1).findViewById(R.id.iv_delYBtn));
        assertEquals("优惠卷已有人使用，不可以删除", toast());

        // from the details: take down, then delete with its codes
        click(row(list, 0).findViewById(R.id.ll_subYBtn));
        CouponDetailsAct details = next(home, CouponDetailsAct.class);
        click(details, R.id.tv_btn);
        clickDialog("确定");
        waitFor("taken down", () -> "优惠卷下架成功".equals(toast()));
        // Once the coupon is taken down, the same details button turns into delete.
        assertEquals("删 除", text(details, R.id.tv_btn));
        click(details, R.id.tv_btn);
        clickDialog("确定");
        waitFor("deleted", () -> "优惠卷删除成功".equals(toast()));
        assertTrue(details.isFinishing());
        assertNull(server.store.find("coupon", fresh.get("id")));
        // Of the seven codes, the expired coupon's 2 and 新券's 2 were deleted with them, leaving
        // the 3 of 已用一张.
        assertEquals(3, server.store.table("coupon_code").size());
    }

    @Test
    public void listFiltersByKindAndName() throws Exception {
        CouponHomeAct home = openCoupons();
        coupon("周末特惠", "折扣券", "8", "1", day(9), 1, 0);
        coupon("新客立减", "立减券", "10", "1", day(9), 1, 0);
        coupon("周末满减", "满减券", "30", "1", day(9), 1, 0);
        home.onRefresh();
        list(home, 3);
        click(home, R.id.tv_sousuoBtn);
        pick(3); // 立减券
        assertEquals("立减券", text(home, R.id.tv_sousuoBtn));
        // list(home, 1) waits for the filtered reload, and index 2 of a row's texts is the coupon
        // name.
        assertEquals("新客立减", texts(row(list(home, 1), 0)).get(2));

        click(home, R.id.tv_sousuoBtn);
        pick(0); // 全部
        // With the kind reset to all, the name search applies alone; 周末 matches two coupons,
        // listed newest first.
        list(home, 3);
        EditText key = home.findViewById(R.id.et_searchCont);
        key.setText("周末");
        // Triggers the search the way the keyboard's search key would.
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = list(home, 2);
        assertEquals("周末满减", texts(row(list, 0)).get(2));
        assertEquals("周末特惠", texts(row(list, 1)).get(2));
    }

    @Test
    public void codesAreCountedFilteredByStateAndCopied() throws Exception {
        CouponHomeAct home = openCoupons();
        // Four codes with one used; setting code 1 to status 2 marks one as received, so the
        // counts become 4 in all, 1 received, 1 used and 2 not received.
        Map<String, Object> c = coupon("到店礼", "立减券", "10", "1", day(9), 4, 1);
        server.store.table("coupon_code").get(1).put("status", 2); // one received, not used yet
        home.onRefresh();
        click(row(list(home, 1), 0).findViewById(R.id.ll_subYBtn));
        CouponDetailsAct details = next(home, CouponDetailsAct.class);
        click(details, R.id.tv_act_btn);
        CouponExchangeCodeAct codes = next(details, CouponExchangeCodeAct.class);
        RecyclerView list = codes.findViewById(R.id.recyclerView);
        waitFor("codes", () -> items(list) == 4);
        assertEquals(Arrays.asList("4", "1", "1", "2"), Arrays.asList(text(codes, R.id.tv_text01),
                text(codes, R.id.tv_text11), text(codes, R.id.tv_text21), text(codes, R.id.tv_text31)));

        click(codes, R.id.tv_text22); // 已使用
        waitFor("used codes", () -> items(list) == 1);
        // The codes read 88, then the coupon id, then a two-digit position, and the used one ends
        // in 00.
        assertEquals(Arrays.asList("88" + c.get("id") + "00", "已使用", "复制"), texts(row(list, 0)));
        click(codes, R.id.tv_text12); // 已领取
        waitFor("received codes", () -> texts(row(list, 0)).contains("已领取"));
        click(codes, R.id.tv_text32); // 未领取
        waitFor("codes not received", () -> items(list) == 2);

        // Of the two codes not received, row 1 ends in 03; copying it puts it on the clipboard and
        // leaves the screen open.
        click(row(list, 1).findViewById(R.id.tv_btn2));
        String code = "88" + c.get("id") + "03";
        assertEquals("兑换码复制成功：" + code, toast());
        ClipboardManager cm = (ClipboardManager) codes.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, cm.getText().toString());
        assertFalse(codes.isFinishing());
    }
}
