/*
 * Drives the stocktaking screens end to end against a test server. Goods are created, a sheet is
 * opened, some goods are picked and counted, and the editor's totals and the summary's gain and
 * loss figures are checked. Goods left uncounted are then filled up, and the reopened sheet is
 * finished. Each step clicks a button, confirms the dialog and waits for the next screen, so the
 * screens are reached in this fixed order. Final stock levels and the sheet's state are read back
 * from the server store.
 */
package com.beltetor.petelves.android.stocktaking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.beltetor.petelves.android.MainActivity;
import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.ui.activity.BeginInventoryAc;
import com.beltetor.petelves.android.ui.activity.CheckListAct;
import com.beltetor.petelves.android.ui.activity.InventoryAct;
import com.beltetor.petelves.android.ui.activity.InventoryEditorAct;
import com.beltetor.petelves.android.ui.activity.MakeUpCommoditiesAct;
import com.beltetor.petelves.android.ui.activity.MakeUpInventoryAct;
import com.beltetor.petelves.server.Store;

import org.junit.Test;

import java.util.Arrays;
import java.util.Map;

/** A new stocktaking: goods chosen and counted, what was not counted filled up, the sheet finished. */
public class StocktakingTest extends StocktakingAppTest {

    @Test
    public void goodsAreCountedFilledUpAndTheSheetFinished() throws Exception {
        MainActivity main = signInNewShop();
        Map<String, Object> dog = goods("皇家狗粮", "6901234567892", "狗粮", 128, 10);
        Map<String, Object> cat = goods("渴望猫粮", "6901234567908", "猫粮", 268, 4);
        Map<String, Object> toy = goods("逗猫棒", "6901234567915", "玩具", 15, 30);
        Map<String, Object> bowl = goods("不锈钢食盆", "6901234567922", "窝垫", 20, 5);
        // Created with no barcode and zero stock in the service category, so it must stay out of
        // the list of goods to count.
        goods("小型犬洗护", "", "洗护", 60, 0);
        InventoryAct sheets = openStocktaking(main);
        BeginInventoryAc begin = newSheet(sheets, "月末盘点");
        assertFalse("services are not counted", texts(begin).contains("小型犬洗护"));
        // The new sheet is taken as the first stock_check row stored for this shop.
        Map<String, Object> sheet = server.store.of("stock_check", shopId()).get(0);
        assertEquals("小李", sheet.get("operate_person"));

        clickText(rowWith(begin, "皇家狗粮"), "皇家狗粮");
        clickText(rowWith(begin, "渴望猫粮"), "渴望猫粮");
        assertEquals("2", text(begin, R.id.tv_selNum));
        click(begin, R.id.tv_nextStepBtn);
        clickDialog("确定");
        InventoryEditorAct editor = waitNext(begin, InventoryEditorAct.class);
        assertEquals("2", text(editor, R.id.tv_num1));
        count(editor, "皇家狗粮", "12");
        count(editor, "渴望猫粮", "3");
        // The total counted is the sum of the counts: 12 + 3 = 15.
        assertEquals("15", text(editor, R.id.tv_num2));
        click(editor, R.id.tv_nextStepBtn);
        clickDialog("确定");

        MakeUpInventoryAct summary = waitNext(editor, MakeUpInventoryAct.class);
        // Dog food counted at 12 against 10 in stock gives a gain of 2, and cat food counted at 3
        // against 4 gives a loss of 1; the second figure is the two goods counted.
        assertEquals("15", text(summary, R.id.tv_num1));
        assertEquals("2", text(summary, R.id.tv_num2));
        assertEquals("2", text(summary, R.id.tv_num3));
        assertEquals("1", text(summary, R.id.tv_num4));
        assertTrue(texts(summary).containsAll(Arrays.asList("盘盈 2", "盘亏 1")));

        // the goods nobody counted: the bowls are filled up (none found), the toys are left
        click(summary, R.id.tv_preservationBtn);
        clickDialog("确定");
        MakeUpCommoditiesAct fill = next(summary, MakeUpCommoditiesAct.class);
        waitFor("the goods not counted", () -> texts(fill).contains("逗猫棒"));
        // The two uncounted goods are the toys and the bowls, since the service is never counted;
        // deselecting the toys leaves only the bowls.
        assertEquals("2", text(fill, R.id.tv_selNum));
        clickText(rowWith(fill, "逗猫棒"), "逗猫棒");
        assertEquals("1", text(fill, R.id.tv_selNum));
        click(fill, R.id.tv_nextStepBtn);
        clickDialog("确定");
        // The fill-up is taken as done once its screen is finishing, before the test goes back to
        // the list.
        waitFor("the fill-up", fill::isFinishing);

        // back on the list the sheet is still open: it is handed in again and finished
        resume(sheets);
        waitFor("the open sheet", () -> texts(sheets).contains("挂起 · 继续盘点"));
        clickText(rowWith(sheets, "月末盘点"), "月末盘点");
        InventoryEditorAct again = waitNext(sheets, InventoryEditorAct.class);
        // The filled-up bowls have joined the sheet, so it now holds three goods.
        assertEquals("3", text(again, R.id.tv_num1));
        click(again, R.id.tv_nextStepBtn);
        clickDialog("确定");
        MakeUpInventoryAct summary2 = waitNext(again, MakeUpInventoryAct.class);
        // 5 bowls missing on top of the cat food
        assertEquals("6", text(summary2, R.id.tv_num4));
        click(summary2, R.id.tv_nextStepBtn);
        clickDialog("确定");
        CheckListAct done = waitNext(summary2, CheckListAct.class);
        waitFor("the finished sheet", () -> texts(done).contains("月末盘点"));
        // The amounts match half the fourth goods argument, so two dog food at 64 each make 128.
        assertEquals("+2件", text(done, R.id.tv_text4));
        assertEquals("+¥128.00", text(done, R.id.tv_text5));
        assertEquals("-6件", text(done, R.id.tv_text6));
        // one cat food at 134 and five bowls at 10
        assertEquals("-¥184.00", text(done, R.id.tv_text7));
        assertEquals("1件商品；出库1件;入库0件", text(done, R.id.tv_text8));
        assertEquals("1件商品", text(done, R.id.tv_text9));

        // Counted goods take their counted stock, the filled-up bowls drop to zero and the
        // deselected toys keep their 30.
        assertEquals(12.0, stockOf(dog), 0);
        assertEquals(3.0, stockOf(cat), 0);
        assertEquals(0.0, stockOf(bowl), 0);
        assertEquals(30.0, stockOf(toy), 0);
        assertEquals(1, (int) Store.num(sheet.get("state")));
    }

    @Test
    public void bulkGoodsAreCountedInFractions() throws Exception {
        MainActivity main = signInNewShop();
        goods("皇家狗粮", "6901234567892", "狗粮", 128, 10);
        goods("散装鸡肉粮", "", "散装粮", 30, 5);
        BeginInventoryAc begin = newSheet(openStocktaking(main), "散装盘点");
        clickText(rowWith(begin, "皇家狗粮"), "皇家狗粮");
        clickText(rowWith(begin, "散装鸡肉粮"), "散装鸡肉粮");
        click(begin, R.id.tv_nextStepBtn);
        clickDialog("确定");
        InventoryEditorAct editor = waitNext(begin, InventoryEditorAct.class);
        count(editor, "皇家狗粮", "2");
        count(editor, "散装鸡肉粮", "1.5");
        // Fractional counts are summed as they stand: 2 + 1.5 = 3.5.
        assertEquals("3.5", text(editor, R.id.tv_num2));
    }
}
