package com.beltetor.petelves.android.marketing;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.NumberPicker;

import com.beltetor.petelves.android.AppTest;
import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.ui.activity.MarketingGoodsScreeningAct;
import com.beltetor.petelves.server.Store;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/** Steps the marketing tests share: the date picker, rows put into the stand-in. */
public abstract class MarketingTest extends AppTest {

    /** A member of the signed-in shop, put straight into the stand-in. */
    protected Map<String, Object> member(String name, String phone) {
        // The returned map is the row the tests hold on to. PackageMealTest reads a row's "status"
        // after a server action, so the tests rely on these maps showing later changes.
        return server.store.insert("member", Store.row("shop_id", shopId(), "name", name, "phone", phone,
                "sex", 0, "level_id", null, "balance_money", 0.0, "status", 1, "create_time", Store.now()));
    }

    /** Goods of the signed-in shop in this (second-level) category, put straight into the stand-in. */
    protected Map<String, Object> goods(String name, String category, double price) {
        // The buying price is half the selling price (128 gives in_price 64.0). goods_no is "69"
        // followed by the name's hashCode, so each name gives a fixed number.
        return server.store.insert("goods", Store.row("shop_id", shopId(), "name", name, "goods_no", "69" + name.hashCode(),
                "goods_type", "商品类", "category_id", category(category).get("id"), "price", price, "in_price", price / 2,
                "stock", 20.0, "sales", 0, "is_bulk", 0, "state", "1", "pic", "", "mnemonic", "", "create_time", Store.now()));
    }

    /** The goods put on the e-shop's shelf with these main pictures. */
    protected Map<String, Object> onShelf(Map<String, Object> goods, String... images) {
        // With no images, "pic" is "" and "images" is an empty list. With (a, b), "pic" is a and
        // "images" is [a, b].
        List<String> pics = Arrays.asList(images);
        // commerce_price and retail_price both copy the goods' price, so the shelf price always
        // equals the shop price.
        return server.store.insert("egoods", Store.row("shop_id", shopId(), "goods_id", goods.get("id"),
                "name", goods.get("name"), "category_id", goods.get("category_id"), "pic", pics.isEmpty() ? "" : pics.get(0),
                "images", pics, "img2", new ArrayList<String>(), "price", goods.get("price"), "in_price", goods.get("in_price"),
                "commerce_price", goods.get("price"), "retail_price", goods.get("price"), "lineation_price", 0.0,
                "details", "", "state", "on", "create_time", Store.now()));
    }

    /** The form's goods (its t_text1) picked on MarketingGoodsScreeningAct: the first {@code count} on the shelf. */
    protected static void pickGoods(Activity form, int count) throws Exception {
        click(form, R.id.t_text1);
        MarketingGoodsScreeningAct picker = next(form, MarketingGoodsScreeningAct.class);
        RecyclerView goods = picker.findViewById(R.id.recyclerViewRight);
        // Needs strictly more than count rows. A list that only ever reaches count rows makes this
        // wait time out.
        waitFor("goods", () -> items(goods) > count);
        for (int i = 0; i < count; i++) click(row(goods, i).findViewById(R.id.ll_subBtn));
        click(picker, R.id.tv_nextStepBtn);
        clickDialog("确定");
        // Hands the picker's result back to the form. Only then do the form's count and total
        // (tv_num1, t_text4) fill in.
        returnResult(form, picker);
    }

    /** Waits until the screen's list (one it shows nowhere, or only on the next screen) holds that many. */
    protected static void waitList(Activity screen, String field, int size) throws Exception {
        // getDeclaredField sees only fields declared on the screen's own class. A field from a
        // superclass, or a misspelt name, throws NoSuchFieldException.
        java.lang.reflect.Field f = screen.getClass().getDeclaredField(field);
        // Needed to read private fields. The list is read again on every poll, so a null list
        // fails with a NullPointerException.
        f.setAccessible(true);
        waitFor(field, () -> ((List<?>) f.get(screen)).size() == size);
    }

    /**
     * A coupon of the signed-in shop put straight into the stand-in, with one code per coupon
     * issued, the first {@code used} of them used.
     */
    protected Map<String, Object> coupon(String name, String method, String amount, String status,
                                         String expiration, int total, int used) {
        // Only the amount column matching the method is filled; the others stay "". A 满减券 always
        // gets full "100".
        Map<String, Object> c = server.store.insert("coupon", Store.row("shop_id", shopId(), "name", name,
                "method", method, "bind_type", 2, "usage_range", 2, "discount", method.equals("折扣券") ? amount : "",
                "full", method.equals("满减券") ? "100" : "", "reduce", method.equals("满减券") ? amount : "",
                "now_reduce_money", method.equals("立减券") ? amount : "", "expiration_time", expiration,
                "activity_deadline_time", expiration, "status", status, "total_amount", total, "limit_count", 1,
                "limit_info", new ArrayList<String>(), "create_time", Store.now()));
        // One code per issued coupon. The first used codes get status 0 and the rest 1. For coupon
        // id 5, total 3 and used 1, this gives 88500 (0), 88501 (1) and 88502 (1).
        for (int i = 0; i < total; i++) {
            server.store.insert("coupon_code", Store.row("coupon_id", c.get("id"), "redeem_code", "88" + c.get("id") + "0" + i,
                    "status", i < used ? 0 : 1));
        }
        return c;
    }

    /** "yyyy-MM-dd" of today plus days. */
    protected static String day(int days) {
        Calendar c = Calendar.getInstance();
        // Calendar.add carries over month and year ends. Negative days give past dates.
        c.add(Calendar.DAY_OF_MONTH, days);
        // Uses the default time zone, as pickDate and the screens under test do.
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /** Turns the date picker shown last to today plus days, as a finger would, and confirms. */
    protected static void pickDate(int days) throws Exception {
        String[] ymd = day(days).split("-");
        // Expects the first three wheels to be year, month and day, in the same order as the
        // "yyyy-MM-dd" parts.
        List<NumberPicker> wheels = wheels(dialogWith("完成"));
        for (int i = 0; i < 3; i++) {
            NumberPicker w = wheels.get(i);
            List<String> values = Arrays.asList(w.getDisplayedValues());
            int row = -1;
            for (int k = 0; k < values.size(); k++) {
                // Matches by prefix, so a label with a suffix after the zero-padded number still
                // matches. The last matching label wins. Row stays -1 when no label starts with
                // the part.
                if (values.get(k).startsWith(ymd[i])) row = k;
            }
            turn(w, row);
        }
        clickDialog("完成");
    }
}
