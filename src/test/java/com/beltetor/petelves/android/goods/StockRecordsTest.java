/*
 * Seeds stock-in and stock-out sheets straight into the test server's store, then drives the stock
 * records screen reached from the goods list's menu. It checks the day's list and total, a wider
 * date range, each sheet's details, and voids. Sheets are written by sheet, which does not touch
 * the goods' stock, so each test seeds that stock itself with goods. Voids are checked against the
 * screen, the goods' stock on the server and the sheet's stored state.
 */
package com.beltetor.petelves.android.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.beltetor.petelves.android.MainActivity;
import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.ui.activity.InDetilsActivity;
import com.beltetor.petelves.android.ui.activity.InOutRecordActivity;
import com.beltetor.petelves.android.ui.activity.OutActivity;
import com.beltetor.petelves.server.Store;

import org.junit.Test;

import java.time.LocalDate;
import java.util.Map;

/** Stock records: the day's and a period's stock in and out, their details, voids. */
public class StockRecordsTest extends GoodsAppTest {

    /** A confirmed sheet of one line, as the stock screens leave it, made on that day. */
    private Map<String, Object> sheet(String table, Map<String, Object> goods, double num, double price,
                                      Object supplierId, int outType, String person, LocalDate day) {
        // Every sheet holds one line, so the sheet's amount equals the line's: 5 at 60 gives 300.
        double amount = num * price;
        // The sheet number is RK for stock in or CK for stock out, then the day without its
        // dashes, then the table's row count. The count is taken before this insert, so the first
        // sheet of a table ends in 0. State 1 marks the sheet confirmed, and create_time puts it
        // on the given day at 10:00.
        Map<String, Object> t = server.store.insert(table, Store.row("shop_id", shopId(), "table_no",
                (table.equals("stock_in") ? "RK" : "CK") + day.toString().replace("-", "") + server.store.table(table).size(),
                "is_batch", 0, "supplier_id", supplierId, "out_type", outType, "collection_person", person,
                "amount", amount, "state", 1, "create_time", day + " 10:00:00"));
        // The line copies the goods' name, number and stock as they are at the call. The goods row
        // itself is left unchanged.
        server.store.insert(table + "_line", Store.row("shop_id", shopId(), "table_id", t.get("id"), "goods_id", goods.get("id"),
                "goods_name", goods.get("name"), "goods_no", goods.get("goods_no"), "num", num, "price", price,
                "amount", amount, "product_batch", "", "refund_amount", "0", "mark", "", "stock_num", goods.get("stock")));
        return t;
    }

    /**
     * Reaches the records screen through the goods list's menu button and its records item.
     */
    private InOutRecordActivity openRecords(MainActivity main) throws Exception {
        com.beltetor.petelves.android.ui.activity.CommodityServiceAct list = openGoods(main);
        click(list, R.id.iv_Btn);
        menu("出入库记录");
        return next(list, InOutRecordActivity.class);
    }

    @Test
    public void theDaysAndAPeriodsRecordsWithTheirDetails() throws Exception {
        MainActivity main = signInNewShop();
        Map<String, Object> wholesaler = server.store.insert("supplier", Store.row("shop_id", shopId(), "name", "宠物食品批发", "state", "1"));
        Map<String, Object> dog = goods("皇家狗粮", "6901234567892", "狗粮", 128, 13);
        Map<String, Object> cat = goods("渴望猫粮", "6901234567908", "猫粮", 268, 2);
        LocalDate today = LocalDate.now();
        Map<String, Object> dogIn = sheet("stock_in", dog, 5, 60, wholesaler.get("id"), 0, "", today);
        sheet("stock_in", cat, 2, 134, null, 0, "", today.minusDays(3));
        sheet("stock_out", dog, 2, 60, null, 3, "小李", today);

        InOutRecordActivity records = openRecords(main);
        waitFor("today's stock in", () -> texts(records).contains("皇家狗粮"));
        assertFalse(texts(records).contains("渴望猫粮"));
        // Only today's sheets count at first: the dog food stock in, 5 × 60 = 300. The cat food
        // sheet from three days ago is outside the default range.
        assertEquals("合计：¥300.00", text(records, R.id.tv_heji));

        click(records, R.id.ll_rqBtn);
        View dates = dialogWith("确定");
        // Moving the start date back three days takes in the older sheet: 300 + 2 × 134 = 568.
        turnDate(dates, today.minusDays(3));
        clickText(dates, "确定");
        waitFor("the period's stock in", () -> texts(records).contains("渴望猫粮"));
        assertEquals(today.minusDays(3).toString(), text(records, R.id.tv_riqiStart));
        assertEquals("合计：¥568.00", text(records, R.id.tv_heji));

        clickText(rowWith(records, "皇家狗粮"), "皇家狗粮");
        InDetilsActivity in = next(records, InDetilsActivity.class);
        waitFor("the stock in's details", () -> texts(in).contains("宠物食品批发"));
        assertTrue(texts(in).toString(), texts(in).containsAll(java.util.Arrays.asList(
                (String) dogIn.get("table_no"), "¥60.00", "¥300.00")));
        // The goods lines stay folded until the expand text is clicked.
        clickText(in, "展开更多");
        assertTrue(texts(in).toString(), texts(in).containsAll(java.util.Arrays.asList("6901234567892", "皇家狗粮")));

        // The stock-out tab lists the sheet with out_type 3 under its type name. Its detail total
        // is 2 × 60 = 120.
        clickText(records, "出库记录");
        waitFor("the stock out", () -> texts(records).contains("店铺自用"));
        clickText(rowWith(records, "皇家狗粮"), "皇家狗粮");
        OutActivity out = next(records, OutActivity.class);
        waitFor("the stock out's details", () -> texts(out).contains("小李"));
        assertTrue(texts(out).contains("店铺自用"));
        assertTrue(texts(out).toString(), texts(out).contains("¥120.00"));
    }

    /**
     * The dog food is seeded with 6, enough to take back the 5 that came in. The cat food has only
     * 1 of its 3, so a void that needs more stock than is left is refused.
     */
    @Test
    public void aVoidTakesTheSheetBackOutOfTheStockAndTheTotal() throws Exception {
        MainActivity main = signInNewShop();
        Map<String, Object> dog = goods("皇家狗粮", "6901234567892", "狗粮", 128, 6);
        Map<String, Object> cat = goods("渴望猫粮", "6901234567908", "猫粮", 268, 1);
        LocalDate today = LocalDate.now();
        sheet("stock_in", dog, 5, 60, null, 0, "", today);
        // three cat food came in, two have been sold since
        sheet("stock_in", cat, 3, 134, null, 0, "", today);
        sheet("stock_out", dog, 4, 60, null, 6, "隔壁店", today);

        InOutRecordActivity records = openRecords(main);
        waitFor("the stock in", () -> texts(records).contains("渴望猫粮"));
        // Today's stock in: 5 × 60 + 3 × 134 = 300 + 402 = 702.
        assertEquals("合计：¥702.00", text(records, R.id.tv_heji));
        clickText(rowWith(records, "皇家狗粮"), "作废");
        clickDialog("确定");
        waitFor("the void", () -> texts(rowWith(records, "皇家狗粮")).contains("已作废"));
        // Voiding the stock in takes its 5 back out: 6 − 5 = 1.
        assertEquals(1.0, stockOf(dog), 0);

        clickText(rowWith(records, "渴望猫粮"), "作废");
        clickDialog("确定");
        waitFor("the refusal", () -> "“渴望猫粮”库存不足，不能作废".equals(toast()));
        // The cat food's 1 is less than the 3 the void would remove, so both the stock and the row
        // stay as they were.
        assertEquals(1.0, stockOf(cat), 0);
        assertFalse(texts(rowWith(records, "渴望猫粮")).contains("已作废"));

        clickText(rowWith(records, "皇家狗粮"), "作废");
        clickDialog("确定");
        // A sheet that is already voided is refused on a second void rather than taken out twice.
        waitFor("the second void refused", () -> "该单据已作废".equals(toast()));
        resume(records);
        // After the resume, the voided sheet drops out of the total, leaving the cat food's 402.
        waitFor("the total without the void", () -> "合计：¥402.00".equals(text(records, R.id.tv_heji)));

        clickText(records, "出库记录");
        waitFor("the stock out", () -> texts(records).contains("店铺外借"));
        clickText(rowWith(records, "皇家狗粮"), "作废");
        clickDialog("确定");
        waitFor("the void", () -> texts(rowWith(records, "皇家狗粮")).contains("已作废"));
        // Voiding the stock out of 4 puts them back: 1 + 4 = 5.
        assertEquals(5.0, stockOf(dog), 0);
        // State 4 is what a void leaves on the sheet, the same value the home page test seeds as
        // voided.
        assertEquals(4, (int) Store.num(server.store.of("stock_out", shopId()).get(0).get("state")));
    }
}
