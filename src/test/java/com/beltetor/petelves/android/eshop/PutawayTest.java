/*
 * Drives the e-shop put-away flow. Goods are listed as waiting, selected, and sent to a confirm
 * screen, where pictures and prices are set and checked before the server shelves them. The
 * success screen then shares a shelved item. Checks run on both sides: screen text and toasts for
 * the app, and egoods and message rows in the server store for what was saved. The second test
 * covers paging of the waiting list, and a batch refused whole when one of its goods was shelved
 * another way before submitting.
 */
package com.beltetor.petelves.android.eshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;

import com.beltetor.petelves.android.MainActivity;
import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.ui.activity.BatchImgSetAct;
import com.beltetor.petelves.android.ui.activity.BrowseGoodsAct;
import com.beltetor.petelves.android.ui.activity.OnlineRetailers;
import com.beltetor.petelves.android.ui.activity.PutawayConfirmAct;
import com.beltetor.petelves.android.ui.activity.ShareGoodsItemAct;
import com.beltetor.petelves.android.ui.activity.SuccessfulOnShelfAct;
import com.beltetor.petelves.android.ui.entity.ShareGoodsBean;
import com.beltetor.petelves.server.Store;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** Batch put-away: goods waiting for the shelf → confirm (pictures, prices, preview) → on the shelf → share. */
public class PutawayTest extends EshopAppTest {

    @Test
    public void goodsArePutAwayWithTheirPicturesAndPricesThenShared() throws Exception {
        MainActivity main = signInEshopShop();
        // This goods has no picture, so the first submit is refused on it.
        Map<String, Object> food = goods("鲜肉狗粮", "狗粮", 50, 20, "");
        // This goods already has a picture, which is kept as its only shelf image.
        Map<String, Object> can = goods("三文鱼猫罐头", "猫零食", 15, 8, server.baseUrl() + "media/can.jpg");
        goods("宠物洗澡", "洗护", 60, 0, ""); // a service: nothing to ship
        openEshop(main);
        OnlineRetailers shop = waitNext(main, OnlineRetailers.class);
        click(shop, R.id.rb_btn2);
        RecyclerView waiting = shop.findViewById(R.id.recyclerView);
        waitFor("the goods waiting", () -> waiting.getAdapter() != null);
        // The adapter holds one row more than the goods, so 2 means the dog food and the can. The
        // service is left out.
        assertEquals(2, waiting.getAdapter().getItemCount() - 1);
        assertTrue(texts(shop).containsAll(Arrays.asList("鲜肉狗粮", "¥50.00", "库存：20", "三文鱼猫罐头")));

        // With nothing selected, the button only shows a prompt.
        click(shop, R.id.tv_putawayBtn);
        assertEquals("请选择要上架的商品", toast());
        // Selecting rows 0 and 1 makes the count shown 2.
        click(inRow(waiting, 0, R.id.ll_subBtn));
        click(inRow(waiting, 1, R.id.ll_subBtn));
        assertEquals("2", text(shop, R.id.tv_selNum));
        click(shop, R.id.tv_putawayBtn);
        PutawayConfirmAct confirm = next(shop, PutawayConfirmAct.class);
        RecyclerView list = confirm.findViewById(R.id.recyclerView);

        // no main picture yet: refused, nothing on the shelf
        submit(confirm);
        waitFor("the refusal", () -> "“鲜肉狗粮”未上传商品主图".equals(toast()));
        // A refusal writes nothing, so egoods stays empty.
        assertTrue(server.store.table("egoods").isEmpty());

        click(inRow(list, 0, R.id.fl_view));
        // The picture screen is started with request code 1000, which the confirm screen expects
        // back.
        assertEquals(1000, shadowOf(confirm).peekNextStartedActivityForResult().requestCode);
        BatchImgSetAct pictures = nextForResult(confirm, BatchImgSetAct.class);
        // A photo is handed to the picture screen and saved. The screen finishes once its upload
        // ends.
        pick(pictures, 188, photo("dog.jpg"));
        click(pictures, R.id.tv_act_btn);
        waitFor("the upload", pictures::isFinishing);
        returnResult(confirm, pictures);
        assertTrue(texts(confirm).contains("1张"));
        // one more picture: the one already online is kept beside it
        click(inRow(list, 0, R.id.fl_view));
        pictures = nextForResult(confirm, BatchImgSetAct.class);
        pick(pictures, 188, photo("dog2.jpg"));
        click(pictures, R.id.tv_act_btn);
        waitFor("the upload", pictures::isFinishing);
        returnResult(confirm, pictures);
        assertTrue(texts(confirm).contains("2张"));

        // the can's e-shop price set to 0: refused
        click(inRow(list, 1, R.id.tv_text1));
        dialogInput("0");
        submit(confirm);
        waitFor("the refusal", () -> "“三文鱼猫罐头”未设置售价".equals(toast()));
        // Sets a sale price of 12.50 and an original price of 18.00 for the can.
        click(inRow(list, 1, R.id.tv_text1));
        dialogInput("12.5");
        click(inRow(list, 1, R.id.tv_text2));
        dialogInput("18");
        assertTrue(texts(confirm).containsAll(Arrays.asList("售价：¥12.50", "原价：¥18.00")));

        click(inRow(list, 1, R.id.iv_btn1));
        BrowseGoodsAct preview = next(confirm, BrowseGoodsAct.class);
        // The preview shows the can's price, its original price and its remaining stock of 8.
        assertTrue(texts(preview).containsAll(Arrays.asList("三文鱼猫罐头", "12.50", "¥18.00", "剩余: 8.0")));

        submit(confirm);
        SuccessfulOnShelfAct done = waitNext(confirm, SuccessfulOnShelfAct.class);
        assertEquals("商品上架成功", toast());
        // Both goods are on the shelf. The dog food kept its 50 goods price, and the can got the
        // prices set here.
        List<Map<String, Object>> shelf = server.store.table("egoods");
        assertEquals(2, shelf.size());
        Map<String, Object> dog = rowWith("egoods", "goods_id", food.get("id"));
        assertEquals(50.0, dog.get("retail_price"));
        assertTrue(String.valueOf(dog.get("images")).contains("dog.jpg"));
        assertTrue(String.valueOf(dog.get("images")).contains("dog2.jpg"));
        Map<String, Object> cat = rowWith("egoods", "goods_id", can.get("id"));
        assertEquals(12.5, cat.get("retail_price"));
        assertEquals(18.0, cat.get("lineation_price"));
        // The can keeps only its earlier picture URL.
        assertEquals(Arrays.asList(server.baseUrl() + "media/can.jpg"), cat.get("images"));
        Map<String, Object> news = rowWith("message", "title", "商品已上架");
        // One message names both goods and the count.
        assertEquals("<p>鲜肉狗粮、三文鱼猫罐头 已上架到电商，共2件。</p>", news.get("content"));

        // share the can to WeChat Moments: one picture, its shelf id
        RecyclerView shared = done.findViewById(R.id.recyclerView);
        // Rows show prices with one decimal, and an original price of 0.0 where none was set.
        assertEquals(Arrays.asList("鲜肉狗粮", "¥50.0", "原价¥0.0", "分享"), rowTexts(shared, 0));
        assertEquals(Arrays.asList("三文鱼猫罐头", "¥12.5", "原价¥18.0", "分享"), rowTexts(shared, 1));
        click(inRow(shared, 1, R.id.iv_del));
        GridView targets = ShadowDialog.getLatestDialog().findViewById(R.id.gv_list);
        // Position 1 is the second share target.
        targets.performItemClick(null, 1, 1); // 微信, 微信朋友圈
        Intent share = shadowOf(done).getNextStartedActivity();
        assertEquals(ShareGoodsItemAct.class.getName(), share.getComponent().getClassName());
        List<?> items = (List<?>) share.getSerializableExtra("list");
        assertEquals(1, items.size());
        // Only the can goes to the share screen, identified by its shelf id.
        assertEquals(Store.idOf(cat.get("id")), ((ShareGoodsBean) items.get(0)).getId());

        // done: back on the e-shop's goods, both on the shelf, none waiting
        click(done, R.id.tv_submissionBtn);
        RecyclerView on = shop.findViewById(R.id.recyclerView);
        // The two shelved goods plus the extra row.
        waitFor("the goods on the shelf", () -> items(on) == 3);
        assertTrue(texts(shop).containsAll(Arrays.asList("鲜肉狗粮", "三文鱼猫罐头", "¥12.50")));
    }

    @Test
    public void theWaitingGoodsComeInPagesAndABatchWithAGoodsShelvedMeanwhileIsRefusedWhole() throws Exception {
        MainActivity main = signInEshopShop();
        // Eleven goods, one more than a page holds.
        for (int i = 1; i <= 11; i++) goods("狗粮" + i + "号", "狗粮", 40 + i, 5, server.baseUrl() + "media/" + i + ".jpg");
        openEshop(main);
        OnlineRetailers shop = waitNext(main, OnlineRetailers.class);
        click(shop, R.id.rb_btn2);
        RecyclerView waiting = shop.findViewById(R.id.recyclerView);
        waitFor("the first page", () -> waiting.getAdapter() != null);
        // The first page holds 10.
        assertEquals(10, waiting.getAdapter().getItemCount() - 1);
        scrollToEnd(waiting);
        // Scrolling to the end loads the eleventh.
        waitFor("the second page", () -> items(waiting) - 1 == 11);
        assertEquals("狗粮11号", rowTexts(waiting, 10).get(0));

        // Rows 0 and 1, the first two goods listed, are selected.
        click(inRow(waiting, 0, R.id.ll_subBtn));
        click(inRow(waiting, 1, R.id.ll_subBtn));
        click(shop, R.id.tv_putawayBtn);
        PutawayConfirmAct confirm = next(shop, PutawayConfirmAct.class);
        // meanwhile a clerk shelves 狗粮2号 from its goods page
        Map<String, Object> second = rowWith("goods", "name", "狗粮2号");
        // Shelves the second selected goods directly in the store after the confirm screen has
        // opened.
        server.store.insert("egoods", Store.row("shop_id", shopId(), "goods_id", second.get("id"), "name", "狗粮2号",
                "category_id", second.get("category_id"), "images", Arrays.asList("x.jpg"), "state", "on"));
        submit(confirm);
        waitFor("the refusal", () -> "“狗粮2号”已上架".equals(toast()));
        // The whole batch is refused. Only the inserted row exists, the first goods was not
        // shelved, and the confirm screen stays open.
        assertEquals(1, server.store.table("egoods").size());
        assertFalse(confirm.isFinishing());
    }

    /**
     * Taps OK and confirms the dialog. Callers then wait for the toast or the next screen.
     */
    private static void submit(PutawayConfirmAct confirm) throws Exception {
        click(confirm, R.id.tv_okBtn);
        clickDialog("确定");
    }
}
