/*
 * Puts one goods on the e-shop shelf by seeding an egoods row, then follows it through the shelf
 * list, its details screen and the edit form, and finally takes it off. The test keeps hold of the
 * egoods row map. Each save on the edit form is checked by reading fields straight from that map.
 * Changes made to it, such as the details text, show once the details screen resumes. Order
 * matters: the details screen stays open under the edit form and is resumed afterwards, then
 * finished before the shelf is resumed.
 */
package com.beltetor.petelves.android.eshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.beltetor.petelves.android.MainActivity;
import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.ui.activity.ElectNewProductsAct;
import com.beltetor.petelves.android.ui.activity.OnlineRetailers;
import com.beltetor.petelves.android.ui.activity.OnlineRetailersDetailsAct;
import com.beltetor.petelves.server.Store;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** Goods on the e-shop's shelf: its details, edited (name, prices, class, pictures), taken off. */
public class ShelfTest extends EshopAppTest {

    @Test
    public void aGoodsOnTheShelfIsShownEditedAndTakenOff() throws Exception {
        MainActivity main = signInEshopShop();
        // The goods row supplies the stock of 20 and the class shown on the shelf.
        Map<String, Object> food = goods("鲜肉狗粮", "狗粮", 50, 20, "");
        String front = server.baseUrl() + "media/front.jpg";
        // images is a growable list, which the saved edit extends; the two img tags in details are
        // the pictures listed in img2.
        Map<String, Object> e = server.store.insert("egoods", Store.row("shop_id", shopId(), "goods_id", food.get("id"),
                "name", "鲜肉狗粮", "category_id", food.get("category_id"), "pic", front,
                "images", new ArrayList<>(Arrays.asList(front)), "img2", Arrays.asList("http://x/d1.jpg", "http://x/d2.jpg"),
                "price", 50.0, "in_price", 25.0, "commerce_price", 48.0, "retail_price", 48.0, "lineation_price", 0.0,
                "details", "<p><img src=\"http://x/d1.jpg\"><img src=\"http://x/d2.jpg\"></p>", "state", "on",
                "create_time", Store.now()));
        openEshop(main);
        OnlineRetailers shop = waitNext(main, OnlineRetailers.class);
        RecyclerView on = shop.findViewById(R.id.recyclerView);
        waitFor("the goods on the shelf", () -> on.getAdapter() != null);
        // The shelf shows retail_price 48, not price 50.
        assertEquals(Arrays.asList("鲜肉狗粮", "库存：20", "¥48.00", "删除"), rowTexts(on, 0));

        click(inRow(on, 0, R.id.ll_subBtn));
        OnlineRetailersDetailsAct details = next(shop, OnlineRetailersDetailsAct.class);
        waitText(details, "鲜肉狗粮");
        // In order: cost 25, retail 48, stock 20, lineation price 0 and the class path.
        assertEquals(Arrays.asList("25.00", "48.00", "20.0", "¥0.00", "主粮-狗粮"), Arrays.asList(text(details, R.id.tv_text1),
                text(details, R.id.tv_text2), text(details, R.id.tv_text3), text(details, R.id.tv_text4), text(details, R.id.tv_text5)));
        // One picture view for each of the two img tags in details.
        assertEquals(2, ((ViewGroup) details.findViewById(R.id.ll_imgView)).getChildCount());

        click(details, R.id.tv_act_btn);
        ElectNewProductsAct edit = next(details, ElectNewProductsAct.class);
        assertEquals("编辑商品", text(edit, R.id.tv_act_title));
        assertEquals("48.00", text(edit, R.id.t_text2));
        type(edit, R.id.t_text1, "鲜肉狗粮 2kg");
        // A price of 0 is refused, the message names the goods, and nothing is saved.
        type(edit, R.id.t_text2, "0");
        click(edit, R.id.tv_btn2);
        clickDialog("确定");
        waitFor("the refusal", () -> "“鲜肉狗粮 2kg”未设置售价".equals(toast()));
        type(edit, R.id.t_text2, "45");
        type(edit, R.id.t_text4, "52");
        // a new class: 零食 - 狗零食 (tapped again while the classes still load)
        waitFor("the class picker", () -> {
            click(edit, R.id.t_text3);
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        pick(1, 0);
        assertEquals("零食-狗零食", text(edit, R.id.t_text3));
        // one more main picture, uploaded at once
        pick(edit, 188, photo("bag.jpg"));
        // Saving waits until the upload has finished.
        waitLoaded();
        click(edit, R.id.tv_btn2);
        clickDialog("确定");
        waitFor("the save", () -> "商品修改成功".equals(toast()));
        assertTrue(edit.isFinishing());
        // e is the stored row, so these read what the save wrote.
        assertEquals("鲜肉狗粮 2kg", e.get("name"));
        assertEquals(45.0, e.get("retail_price"));
        assertEquals(52.0, e.get("lineation_price"));
        assertEquals(rowWith("category", "name", "狗零食").get("id"), e.get("category_id"));
        List<?> images = (List<?>) e.get("images");
        assertEquals(2, images.size());
        assertEquals(front, images.get(0));
        // The existing picture stays first and the upload is appended after it.
        assertTrue(String.valueOf(images.get(1)).endsWith("bag.jpg"));

        // Resuming reloads the details, which now show the edit.
        resume(details);
        waitText(details, "鲜肉狗粮 2kg");
        assertEquals("45.00", text(details, R.id.tv_text2));
        assertEquals("零食-狗零食", text(details, R.id.tv_text5));
        e.put("details", "<p>新配方</p>"); // details without pictures now
        resume(details);
        settle();
        // With no img tags, the picture area is emptied rather than keeping the old two.
        assertEquals(0, ((ViewGroup) details.findViewById(R.id.ll_imgView)).getChildCount());

        // taken off the shelf: it waits for the shelf again
        details.finish();
        resume(shop);
        click(inRow(on, 0, R.id.iv_delBtn));
        clickDialog("确定");
        waitFor("the take-off", () -> "下架成功".equals(toast()));
        // Taking the goods off removes its egoods row outright.
        assertTrue(server.store.table("egoods").isEmpty());
        waitFor("the empty shelf", () -> shop.findViewById(R.id.null_view).getVisibility() == View.VISIBLE);
        click(shop, R.id.rb_btn2);
        // rb_btn2 lists goods that are not on the shelf, and 鲜肉狗粮 is among them again.
        waitText(shop, "鲜肉狗粮");
    }
}
