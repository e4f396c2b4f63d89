/*
 * Tests the group-buy screens reached from the home page: the list, the form that builds an item
 * from a shelved e-shop goods, the preview, publishing, sharing to Moments, the details with who
 * joined, take-down and delete. Rows are seeded straight into the server store, and each step is
 * checked both on screen and in the spell_goods, spell_join and applet_code tables. openGroupBuys
 * must finish its first load before rows are read. pictures() lays the grid out again each time
 * its contents change, so that its cells can be tapped.
 */
package com.beltetor.petelves.android.marketing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.beltetor.petelves.android.MainActivity;
import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.ui.activity.AddAssembleAct;
import com.beltetor.petelves.android.ui.activity.AssembleAct;
import com.beltetor.petelves.android.ui.activity.AssemblePreviewAct;
import com.beltetor.petelves.android.ui.activity.MarketingSuccessAct;
import com.beltetor.petelves.android.ui.activity.ParticipationDetailsAct;
import com.beltetor.petelves.android.ui.activity.ShareGoodsItemAct;
import com.beltetor.petelves.server.Store;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** Group buying: a group-buy item of an e-shop goods, its preview and share, who joined, take-down and delete. */
public class GroupBuyTest extends MarketingTest {

    /**
     * Opens the list from the home page and waits until the first load ends, with either the empty
     * view shown or the adapter set.
     */
    private AssembleAct openGroupBuys(MainActivity main) throws Exception {
        openFromHome(main, "拼团");
        AssembleAct list = next(main, AssembleAct.class);
        waitFor("the first load", () -> list.findViewById(R.id.null_view).getVisibility() == View.VISIBLE
                || ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter() != null);
        return list;
    }

    /** A group-buy item of the shop, on sale (1) or taken down (0), ending at that time. */
    private Map<String, Object> spell(String name, int onSale, String end) {
        // Each item points at shopgoods_id 1 and sells at 9.9, down from 19.9, for a group of 3
        // with at most 2 each. is_undercarriage holds the onSale value as given.
        return server.store.insert("spell_goods", Store.row("shop_id", shopId(), "shopgoods_id", 1, "name", name,
                "price", 9.9, "origin_price", 19.9, "count", 3, "maximum", 2, "expiration_time", end,
                "image", Arrays.asList("http://img.example/a.jpg"), "is_undercarriage", onSale, "create_time", Store.now()));
    }

    @Test
    public void createPreviewPublishAndShareAGroupBuy() throws Exception {
        MainActivity main = signInNewShop();
        // A shelved goods at 128 with two pictures, which the form takes as the item's first
        // pictures.
        onShelf(goods("全价狗粮", "狗粮", 128), "http://img.example/food1.jpg", "http://img.example/food2.jpg");
        AssembleAct list = openGroupBuys(main);
        click(list, R.id.iv_Btn);
        AddAssembleAct form = next(list, AddAssembleAct.class);
        pickGoods(form, 1);
        assertEquals("全价狗粮", text(form, R.id.t_text2));
        assertEquals("128.00", text(form, R.id.t_text4));
        GridView pictures = pictures(form); // the goods' two, then "add"
        // Cell 2 is the add cell.
        click(pictures.getChildAt(2).findViewById(R.id.pic_iv));
        pickPicture(form, "photo.jpg");
        // The list mPic1 reaching 3 entries means the upload is done.
        waitList(form, "mPic1", 3); // uploaded

        type(form, R.id.t_text3, "3");
        type(form, R.id.t_text4, "99");
        // Publishing before the maximum purchase count is set is refused with a prompt.
        click(form, R.id.tv_btn2);
        assertEquals("请输入最大购买数", toast());
        type(form, R.id.t_text5, "2");
        click(form, R.id.t_text6);
        // pickDate(7) chooses seven days ahead, and the stored end becomes that day at 23:59:59.
        pickDate(7);
        click(form, R.id.tv_btn1);
        AssemblePreviewAct preview = next(form, AssemblePreviewAct.class);
        // The preview shows the name, the price of 99, the original price of 128 and the group
        // size.
        assertTrue(texts(preview).containsAll(Arrays.asList("全价狗粮", "99", "¥128.00", "3 人成团")));

        click(form, R.id.tv_btn2);
        clickDialog("确定");
        MarketingSuccessAct success = waitNext(form, MarketingSuccessAct.class);
        assertEquals("拼团创建成功", toast());
        assertTrue(texts(success).contains("拼团已上架"));
        Map<String, Object> g = server.store.table("spell_goods").get(0);
        // 99 and 128 are stored as prices, 3 as the group size, 2 as the maximum, and 1 as
        // is_undercarriage for a newly published item.
        assertEquals(Arrays.asList(99.0, 128.0, 3, 2, day(7) + " 23:59:59", 1),
                Arrays.asList(g.get("price"), g.get("origin_price"), g.get("count"), g.get("maximum"),
                        g.get("expiration_time"), g.get("is_undercarriage")));
        List<?> images = (List<?>) g.get("image");
        assertEquals(Arrays.asList("http://img.example/food1.jpg", "http://img.example/food2.jpg"), images.subList(0, 2));
        // The added photo was uploaded to the server's media path.
        assertTrue(images.get(2).toString().startsWith(server.baseUrl() + "media/"));

        // to Moments: its pictures, its text and the item's mini-program code
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        click(success, R.id.tv_btn3);
        // Target 1 is Moments.
        ShareTest.shareTo(1);
        ShareGoodsItemAct share = next(success, ShareGoodsItemAct.class);
        assertTrue(texts(share).containsAll(Arrays.asList("3人成团", "99.00", "¥128.00")));
        // The item's code is made on the server, and its link names the item's id.
        waitFor("the item's code", () -> !server.store.table("applet_code").isEmpty());
        assertTrue(String.valueOf(server.store.table("applet_code").get(0).get("link"))
                .startsWith("pages/spellDetail?id=" + g.get("id") + "&shop="));
        click(share, R.id.tv_btn1);
        assertEquals(1, ShareTest.posters().length);
        // the question is posted 10 s after the pool thread's downloads end, so the clock moves on as it waits
        waitFor("the question", () -> { idleFor(1000); return shownDialogWith("确定") != null; });
        clickDialog("确定"); // 图片文字已保存，是否立即分享微信朋友圈
        Intent wechat = shadowOf(share).getNextStartedActivity();
        // The share ends by opening WeChat.
        assertEquals("com.tencent.mm", wechat.getComponent().getPackageName());

        list.onRefresh(); // as when the list shows again
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // One item plus the extra row.
        waitFor("the group buy", () -> items(rows) == 2);
        assertEquals(Arrays.asList("全价狗粮", "进行中", "拼团价 ¥99.00  原价 ¥128.00", "3人团  截止 " + day(7) + " 23:59:59", "分享", "下架"),
                texts(row(rows, 0)));
    }

    /** A picture whose upload failed is deleted from the grid; the group buy goes out with the pictures left. */
    @Test
    public void aPictureWhoseUploadFailedIsDeletedBeforePublishing() throws Exception {
        MainActivity main = signInNewShop();
        onShelf(goods("全价狗粮", "狗粮", 128), "http://img.example/food1.jpg", "http://img.example/food2.jpg");
        AssembleAct list = openGroupBuys(main);
        click(list, R.id.iv_Btn);
        AddAssembleAct form = next(list, AddAssembleAct.class);
        pickGoods(form, 1);
        GridView pictures = pictures(form);
        click(pictures.getChildAt(2).findViewById(R.id.pic_iv));
        // The port is kept so the server comes back at the same address.
        int port = server.port();
        server.stop(); // the backend out of reach while the photo uploads
        pickPicture(form, "photo.jpg");
        waitFor("the failure", () -> "商品上架失败!请重试".equals(toast()));
        server.start(port);
        // The grid is laid out again so the new cell exists: two goods pictures, the failed photo
        // and add, 4 in all.
        pictures(form);
        assertEquals(4, pictures.getAdapter().getCount());
        // Deletes the failed photo at cell 2.
        click(pictures.getChildAt(2).findViewById(R.id.iv_del));
        clickDialog("确定");
        assertEquals(3, pictures.getAdapter().getCount()); // the goods' two, then "add"

        type(form, R.id.t_text3, "3");
        type(form, R.id.t_text4, "99");
        type(form, R.id.t_text5, "2");
        click(form, R.id.t_text6);
        pickDate(7);
        click(form, R.id.tv_btn2);
        clickDialog("确定");
        waitNext(form, MarketingSuccessAct.class);
        // Only the goods' two pictures were published.
        assertEquals(Arrays.asList("http://img.example/food1.jpg", "http://img.example/food2.jpg"),
                server.store.table("spell_goods").get(0).get("image"));
    }

    /** The form's picture grid, laid out 480 px wide so its cells can be tapped. */
    private static GridView pictures(AddAssembleAct form) {
        GridView pictures = form.findViewById(R.id.gridView);
        // An exact width of 480 with unbounded height, then a 480×2000 box, give the cells
        // positions to tap.
        pictures.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        pictures.layout(0, 0, 480, 2000);
        return pictures;
    }

    @Test
    public void takeDownAndDeleteFollowStateAndEnd() throws Exception {
        MainActivity main = signInNewShop();
        // This item ends in three days, is on sale, and has one member joined.
        Map<String, Object> joined = spell("磨牙棒", 1, day(3) + " 23:59:59");
        // This item ended yesterday while still on sale.
        spell("过期猫砂", 1, day(-1) + " 23:59:59");
        Map<String, Object> m = member("安妮", "13900000001");
        server.store.insert("pet", Store.row("shop_id", shopId(), "member_id", m.get("id"), "name", "豆豆", "sex", 1,
                "category", "柯基"));
        server.store.insert("spell_join", Store.row("shop_id", shopId(), "spell_goods_id", joined.get("id"),
                "member_id", m.get("id"), "create_time", "2026-01-02 10:00:00"));
        AssembleAct list = openGroupBuys(main);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // Two items plus the extra row.
        waitFor("items", () -> items(rows) == 3);
        // Row 0 is the expired item, so its state reads 已过期 and its action reads 删除.
        assertEquals(Arrays.asList("已过期", "删除"), Arrays.asList(texts(row(rows, 0)).get(1), texts(row(rows, 0)).get(5)));

        // past its end: deleted while still on sale
        click(row(rows, 0).findViewById(R.id.iv_delBtn));
        clickDialog("确定");
        waitFor("deleted", () -> items(rows) == 2);
        // Only the running item remains in the store.
        assertEquals(1, server.store.table("spell_goods").size());

        // its details: who joined, then take down and delete
        click(row(rows, 0).findViewById(R.id.ll_subBtn));
        AddAssembleAct details = next(list, AddAssembleAct.class);
        assertEquals("拼团详情", text(details, R.id.tv_act_title));
        // An item on sale offers take-down on this button.
        assertEquals("下 架", text(details, R.id.tv_btn2));
        // One join record is loaded.
        waitList(details, "mParticipationDetailsList", 1);
        click(details, R.id.tv_act_btn);
        ParticipationDetailsAct who = next(details, ParticipationDetailsAct.class);
        assertTrue(texts(who).containsAll(Arrays.asList("购买次数：1", "安妮", "(13900000001)", "宠物名称：豆豆", "DD", "柯基",
                "最近消费：2026-01-02 10:00:00")));
        click(details, R.id.tv_btn2);
        clickDialog("确定");
        waitFor("taken down", () -> "拼团下架成功".equals(toast()));
        // Take-down sets is_undercarriage to 0 on the stored row.
        assertEquals(0, joined.get("is_undercarriage"));
        // The same button then deletes the item, which removes its row from the store.
        click(details, R.id.tv_btn2);
        clickDialog("确定");
        waitFor("deleted", () -> "拼团删除成功".equals(toast()));
        assertTrue(server.store.table("spell_goods").isEmpty());
    }
}
