/*
 * Works through the card bag screen's member levels and count cards: it creates them through their
 * forms, reads the saved rows from the vip_level and card tables, then edits and deletes them.
 * Level, member and category rows are made with helpers inherited from MembersTest. Forms are
 * opened from the bag, and after one closes the bag's onResume is called directly so its list
 * reloads before rows are read. Rows are matched by position, and the list holds one item more
 * than the levels stored: 3 items for 2 levels, 4 for 3.
 */
package com.beltetor.petelves.android.cards;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Instrumentation;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;

import com.beltetor.petelves.android.MainActivity;
import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.members.MembersTest;
import com.beltetor.petelves.android.ui.activity.CardBagAct;
import com.beltetor.petelves.android.ui.activity.ChoiceBackgroundAct;
import com.beltetor.petelves.android.ui.activity.MembershipLevelAct;
import com.beltetor.petelves.android.ui.activity.NewSubCardAct;
import com.beltetor.petelves.server.Store;

import org.junit.Test;

import java.util.Map;

/**
 * Extends MembersTest to use its level, member, category and wheel helpers.
 */
public class CardBagTest extends MembersTest {

    /** A new level with its discounts and a background picked from the stand-in's, then edited. */
    @Test
    public void addAndEditLevel() throws Exception {
        MainActivity main = signInNewShop();
        openFromHome(main, "卡包");
        CardBagAct bag = next(main, CardBagAct.class);
        // A new shop already has the default level, so its name appearing shows the list has
        // loaded.
        waitText(bag, "普通会员");
        click(bag, R.id.iv_Btn);
        menu("新增会员等级");
        MembershipLevelAct form = next(bag, MembershipLevelAct.class);
        type(form, R.id.tv_text1, "金卡");
        type(form, R.id.tv_text3, "150");
        // A goods discount of 150 is clamped to 100.
        assertEquals("100", text(form, R.id.tv_text3)); // 折扣率不超过 100
        type(form, R.id.tv_text3, "90");
        // The keys 8, period and 5 reach the service discount as "85", because the period is
        // dropped; that is stored as 0.85 below.
        for (int key : new int[]{KeyEvent.KEYCODE_8, KeyEvent.KEYCODE_PERIOD, KeyEvent.KEYCODE_5}) {
            form.findViewById(R.id.tv_text4).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key)); // 小数点打不进去
        }
        click(form, R.id.tv_text2);
        // The background picker runs for a result, and returnResult hands the chosen picture back
        // to the form.
        ChoiceBackgroundAct backgrounds = nextForResult(form, ChoiceBackgroundAct.class);
        RecyclerView pictures = backgrounds.findViewById(R.id.recyclerView);
        waitFor("backgrounds", () -> pictures.getAdapter() != null);
        assertEquals(4, pictures.getAdapter().getItemCount());
        // Row 1 of the four backgrounds is the one whose file name is checked on the saved level.
        click(row(pictures, 1));
        click(backgrounds, R.id.tv_act_btn);
        returnResult(form, backgrounds);
        click(form, R.id.tv_act_btn);
        clickDialog("确定");
        waitFor("saved", form::isFinishing);
        assertEquals("会员等级添加成功", toast());
        // Index 1 skips the default level that the new shop already owns.
        Map<String, Object> gold = server.store.of("vip_level", shopId()).get(1);
        assertEquals("金卡", gold.get("name"));
        // Percent entries are stored as fractions: 90 becomes 0.9.
        assertEquals(0.9, gold.get("goods_discount"));
        assertEquals(0.85, gold.get("service_discount"));
        assertTrue(String.valueOf(gold.get("background")).endsWith("level_bg_gold.png"));

        new Instrumentation().callActivityOnResume(bag);
        RecyclerView rows = bag.findViewById(R.id.recyclerView);
        // Waits for the reload triggered by the onResume call.
        waitFor("two levels", () -> items(rows) == 3);
        assertTrue(rowTexts(rows, 1).contains("商品折扣 90%  服务折扣 85%"));
        click(row(rows, 1).findViewById(R.id.ll_subBtn));
        MembershipLevelAct edit = next(bag, MembershipLevelAct.class);
        waitFor("level loaded", () -> "金卡".equals(text(edit, R.id.tv_text1)));
        assertEquals("90", text(edit, R.id.tv_text3));
        type(edit, R.id.tv_text1, "钻石卡");
        click(edit, R.id.tv_act_btn);
        clickDialog("确定");
        waitFor("changed", edit::isFinishing);
        assertEquals("会员等级修改成功", toast());
        // The map read earlier is the live store row, so the edit is visible through it without
        // reading again.
        assertEquals("钻石卡", gold.get("name"));
    }

    /** A stored level with a fractional discount opens for editing and shows it as a percent. */
    @Test
    public void editLevelWithFractionalDiscount() throws Exception {
        MainActivity main = signInNewShop();
        // Goods discount 0.855 and service discount 0.9, which the form shows in tv_text3 and
        // tv_text4.
        level("金卡", 0.855, 0.9);
        openFromHome(main, "卡包");
        CardBagAct bag = next(main, CardBagAct.class);
        RecyclerView rows = bag.findViewById(R.id.recyclerView);
        waitFor("levels", () -> items(rows) == 3);
        click(row(rows, 0).findViewById(R.id.ll_subBtn));
        MembershipLevelAct edit = next(bag, MembershipLevelAct.class);
        waitFor("level loaded", () -> "90".equals(text(edit, R.id.tv_text4)));
        // 0.855 times 100 is shown as 85.5, keeping the fraction instead of rounding to a whole
        // percent.
        assertEquals("85.5", text(edit, R.id.tv_text3));
    }

    /** Deleting levels: not the default one, not one members hold, else gone. */
    @Test
    public void deleteLevels() throws Exception {
        MainActivity main = signInNewShop();
        Map<String, Object> gold = level("金卡", 0.9, 0.9);
        level("银卡", 0.95, 0.95);
        member("张三", "13900000001").put("level_id", gold.get("id"));
        openFromHome(main, "卡包");
        CardBagAct bag = next(main, CardBagAct.class);
        RecyclerView rows = bag.findViewById(R.id.recyclerView);
        waitFor("levels", () -> items(rows) == 4);
        // Row 0 is the gold level, the only one with a member.
        assertTrue(rowTexts(rows, 0).contains("会员人数：1"));
        assertTrue(rowTexts(rows, 2).contains("默认等级"));
        // The default level is refused first, then a level that still has members; only the silver
        // row is deleted.
        deleteRow(rows, 2);
        waitFor("refused", () -> "默认等级不能删除".equals(toast()));
        deleteRow(rows, 0);
        waitFor("refused", () -> "该等级下还有会员，请先移动会员".equals(toast()));
        deleteRow(rows, 1);
        waitFor("deleted", () -> items(rows) == 3);
        // The default and gold levels remain.
        assertEquals(2, server.store.of("vip_level", shopId()).size());
    }

    /** A count card for a service: type and goods from the goods' categories, counts, price, date; then edited and taken off sale. */
    @Test
    public void addEditAndTakeDownCountCard() throws Exception {
        MainActivity main = signInNewShop();
        // A service goods in the 洗护 category, so it is offered once the matching service type is
        // chosen.
        server.store.insert("goods", Store.row("shop_id", shopId(), "name", "精致洗护", "goods_type", "服务类",
                "category_id", category("洗护").get("id"), "price", 40.0));
        openFromHome(main, "卡包");
        CardBagAct bag = next(main, CardBagAct.class);
        waitText(bag, "普通会员");
        click(bag, R.id.rb_btn2);
        click(bag, R.id.iv_Btn);
        menu("新增次卡");
        NewSubCardAct form = next(bag, NewSubCardAct.class);
        // Saving with nothing set asks for the service type first.
        click(form, R.id.tv_act_btn);
        assertEquals("请设置服务类型", toast());
        click(form, R.id.tv_text2);
        // The goods wheel cannot open until a service type is chosen.
        assertEquals("请先设置服务类型", toast());
        click(form, R.id.tv_text1);
        assertArrayEquals(new String[]{"洗护美容", "寄养", "医疗"}, wheel());
        pick(0);
        // Goods for the chosen type load asynchronously, so the goods field is clicked again until
        // the wheel lists the inserted goods first.
        waitFor("goods of the type", () -> {
            click(form, R.id.tv_text2);
            return "精致洗护".equals(wheel()[0]);
        });
        pick(0);
        type(form, R.id.tv_text3, "10");
        type(form, R.id.tv_text4, "300");
        click(form, R.id.tv_act_btn);
        // With goods, count and price set, the validity date is the next field checked.
        assertEquals("请设置有效期", toast());
        click(form, R.id.tv_text5);
        clickDialog("完成");
        // Confirming the date picker without moving it keeps today's date.
        assertEquals(Store.today(), text(form, R.id.tv_text5));
        click(form, R.id.tv_act_btn);
        clickDialog("确定");
        waitFor("added", form::isFinishing);
        assertEquals("次卡添加成功", toast());
        Map<String, Object> card = server.store.of("card", shopId()).get(0);
        assertEquals("精致洗护", card.get("name"));
        assertEquals("洗护美容", card.get("category_name"));
        // The count is stored as a number and the price as a two-decimal string.
        assertEquals(10, card.get("count"));
        assertEquals("300.00", card.get("price"));

        new Instrumentation().callActivityOnResume(bag);
        RecyclerView rows = bag.findViewById(R.id.recyclerView);
        waitText(bag, "精致洗护");
        assertTrue(rowTexts(rows, 0).contains("洗护美容  10次  ¥300.00"));
        click(row(rows, 0).findViewById(R.id.ll_subBtn));
        NewSubCardAct edit = next(bag, NewSubCardAct.class);
        waitFor("card loaded", () -> "300.00".equals(text(edit, R.id.tv_text4)));
        type(edit, R.id.tv_text3, "12");
        click(edit, R.id.tv_act_btn);
        // Editing an existing card asks for a different confirmation than adding one.
        assertTrue(dialogTexts().contains("确定修改次卡信息?"));
        clickDialog("确定");
        waitFor("changed", edit::isFinishing);
        // The card map is the live store row, so the new count shows through it.
        assertEquals(12, card.get("count"));

        new Instrumentation().callActivityOnResume(bag);
        waitFor("reloaded", () -> rowTexts(rows, 0).contains("洗护美容  12次  ¥300.00"));
        deleteRow(rows, 0);
        // Deleting the only card shows the empty text and removes its store row.
        waitText(bag, "暂无卡券");
        assertTrue(server.store.of("card", shopId()).isEmpty());
    }

    /**
     * Taps the delete icon on the given row and confirms; the caller waits for the refusal toast
     * or the removal that follows.
     */
    private static void deleteRow(RecyclerView rows, int position) throws Exception {
        click(row(rows, position).findViewById(R.id.iv_delBtn));
        clickDialog("确定");
    }
}
