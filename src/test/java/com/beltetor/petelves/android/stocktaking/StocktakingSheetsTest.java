package com.beltetor.petelves.android.stocktaking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.beltetor.petelves.android.MainActivity;
import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.ui.activity.BeginInventoryAc;
import com.beltetor.petelves.android.ui.activity.CheckListAct;
import com.beltetor.petelves.android.ui.activity.InventoryAct;
import com.beltetor.petelves.android.ui.activity.InventoryEditorAct;
import com.beltetor.petelves.android.ui.activity.NewInventoryAct;
import com.beltetor.petelves.server.Store;

import org.junit.Test;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** The stocktaking sheets of a day and of a period, one finished sheet, voids; counts kept on the device. */
public class StocktakingSheetsTest extends StocktakingAppTest {

    /** A sheet as the stocktaking screens leave it; lines are goods, book stock, counted. */
    private Map<String, Object> sheet(String name, int state, LocalDate day, Object... lines) {
        // submitted is true only when the sheet has lines, and create_time is 09:00 on the given
        // day.
        Map<String, Object> t = server.store.insert("stock_check", Store.row("shop_id", shopId(), "name", name,
                "table_person", "爱宠小店", "operate_person", "小李", "mark", "", "create_time", day + " 09:00:00",
                "state", state, "submitted", lines.length > 0));
        // The lines come in triples of goods row, book stock and counted amount, and an incomplete
        // trailing group is skipped.
        for (int i = 0; i + 2 < lines.length; i += 3) {
            @SuppressWarnings("unchecked") Map<String, Object> g = (Map<String, Object>) lines[i];
            server.store.insert("stock_check_line", Store.row("shop_id", shopId(), "table_id", t.get("id"),
                    "goods_id", g.get("id"), "goods_name", g.get("name"), "stock", lines[i + 1], "num", lines[i + 2],
                    "state", 1, "filled", false));
        }
        return t;
    }

    @Test
    public void theDaysSheetsAPeriodsFinishedOneAndVoids() throws Exception {
        MainActivity main = signInNewShop();
        Map<String, Object> dog = goods("皇家狗粮", "6901234567892", "狗粮", 128, 12);
        Map<String, Object> cat = goods("渴望猫粮", "6901234567908", "猫粮", 268, 3);
        LocalDate today = LocalDate.now();
        // The dog food gains 12 - 10 = 2 and the cat food loses 3 - 4 = 1, which is what the
        // finished sheet shows as +2件 and -1件.
        Map<String, Object> finished = sheet("周盘点", 1, today.minusDays(1), dog, 10.0, 12.0, cat, 4.0, 3.0);
        // state 2 with no lines: a held sheet with nothing counted yet.
        Map<String, Object> empty = sheet("月末盘点", 2, today);
        InventoryAct sheets = openStocktaking(main);
        waitFor("today's sheets", () -> texts(sheets).contains("月末盘点"));
        // The list opens on today's sheets, so yesterday's sheet is not shown.
        assertFalse(texts(sheets).contains("周盘点"));
        assertTrue(texts(sheets).containsAll(Arrays.asList("挂起 · 继续盘点", "盘点人：小李")));

        // a sheet nothing was counted on yet
        clickText(rowWith(sheets, "月末盘点"), "月末盘点");
        // A sheet with no goods on it cannot be opened.
        waitFor("the refusal", () -> "盘点单无添加商品".equals(toast()));

        click(sheets, R.id.ll_caozuo);
        clickText(dialogWith("挂起"), "完成");
        // The 完成 filter hides the held sheet.
        waitFor("no finished sheet today", () -> !texts(sheets).contains("月末盘点"));
        click(sheets, R.id.ll_rqBtn);
        View dates = dialogWith("确定");
        turnDate(dates, today.minusDays(1));
        clickText(dates, "确定");
        waitFor("yesterday's finished sheet", () -> texts(sheets).contains("周盘点"));
        assertTrue(texts(sheets).contains("已完成"));

        clickText(rowWith(sheets, "周盘点"), "周盘点");
        CheckListAct done = next(sheets, CheckListAct.class);
        waitFor("the sheet", () -> texts(done).contains("周盘点"));
        assertEquals("+2件", text(done, R.id.tv_text4));
        assertEquals("+¥128.00", text(done, R.id.tv_text5));
        assertEquals("-1件", text(done, R.id.tv_text6));
        assertEquals("-¥134.00", text(done, R.id.tv_text7));
        assertTrue(texts(done).containsAll(Arrays.asList("盘盈 +2", "盘亏 -1")));

        // a finished sheet stays (the stand-in refuses, the list shows no message); an open one is voided
        clickText(rowWith(sheets, "周盘点"), "作废");
        clickDialog("确定");
        click(sheets, R.id.ll_caozuo);
        // The 全部 filter brings back sheets in every state.
        clickText(dialogWith("挂起"), "全部");
        waitFor("every sheet", () -> texts(sheets).contains("月末盘点"));
        clickText(rowWith(sheets, "月末盘点"), "作废");
        clickDialog("确定");
        waitFor("the void", () -> texts(rowWith(sheets, "月末盘点")).contains("已作废"));
        // A voided sheet has state 4.
        assertEquals(4, (int) Store.num(empty.get("state")));
        assertEquals(1, (int) Store.num(finished.get("state")));
        assertTrue(texts(rowWith(sheets, "周盘点")).contains("已完成"));
    }

    @Test
    public void countsAreKeptOnTheDeviceUntilTheSheetIsHeld() throws Exception {
        MainActivity main = signInNewShop();
        goods("皇家狗粮", "6901234567892", "狗粮", 128, 10);
        InventoryAct sheets = openStocktaking(main);
        BeginInventoryAc begin = newSheet(sheets, "月末盘点");
        clickText(rowWith(begin, "皇家狗粮"), "皇家狗粮");
        click(begin, R.id.tv_nextStepBtn);
        clickDialog("确定");
        InventoryEditorAct editor = waitNext(begin, InventoryEditorAct.class);
        // A newly chosen goods starts with a count of 1.
        assertEquals("1", text(rowWith(editor, "皇家狗粮"), R.id.et_num));
        count(editor, "皇家狗粮", "7");
        // 保存到本地并返回
        click(editor, R.id.iv_Btn);
        // The editor closes once the counts are saved on the device.
        assertTrue(editor.isFinishing());

        click(begin, R.id.tv_nextStepBtn);
        clickDialog("确定");
        InventoryEditorAct again = waitNext(begin, InventoryEditorAct.class);
        // The 7 was kept on the device and reappears when the sheet is opened again.
        assertEquals("7", text(rowWith(again, "皇家狗粮"), R.id.et_num));
        click(again, R.id.tv_preservationBtn);
        clickDialog("确定");
        NewInventoryAct next = waitNext(again, NewInventoryAct.class);
        Map<String, Object> held = server.store.of("stock_check", shopId()).get(0);
        // Holding the sheet saves it with state 2 and one line counted at 7, then opens a new
        // sheet form.
        assertEquals(2, (int) Store.num(held.get("state")));
        List<Map<String, Object>> lines = server.store.of("stock_check_line", shopId());
        assertEquals(1, lines.size());
        assertEquals(7.0, Store.num(lines.get(0).get("num")), 0);

        // the held count went to the shop: the next sheet starts afresh
        type(next, R.id.et_mingcheng, "复盘");
        click(next, R.id.tv_save);
        clickDialog("确定");
        BeginInventoryAc begin2 = waitNext(next, BeginInventoryAc.class);
        waitFor("the goods", () -> texts(begin2).contains("皇家狗粮"));
        // Nothing is preselected and the count is back to 1, so the device dropped the held
        // sheet's counts.
        assertEquals("0", text(begin2, R.id.tv_selNum));
        clickText(rowWith(begin2, "皇家狗粮"), "皇家狗粮");
        click(begin2, R.id.tv_nextStepBtn);
        clickDialog("确定");
        InventoryEditorAct fresh = waitNext(begin2, InventoryEditorAct.class);
        assertEquals("1", text(rowWith(fresh, "皇家狗粮"), R.id.et_num));
    }
}
