/*
 * Walks one goods item from its details screen through single-item stock in and stock out. It
 * checks the forms' validation, the subtotals, the stock and average cost shown back on the
 * details, and the sheets and lines the test server stored. Suppliers come from supplier, which
 * writes a full row directly, and details navigates from the goods list to the goods' details and
 * waits for them to load. A stock out larger than the stock is refused without writing a sheet.
 */
package com.beltetor.petelves.android.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.beltetor.petelves.android.MainActivity;
import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.ui.activity.CommodityDetailsAct;
import com.beltetor.petelves.android.ui.activity.OutStockActivity;
import com.beltetor.petelves.android.ui.activity.WareHouseAct;
import com.beltetor.petelves.server.Store;

import org.junit.Test;

import java.util.List;
import java.util.Map;

/** One goods stocked in and out from its details; the stock and the cost follow. */
public class StockTest extends GoodsAppTest {

    /**
     * Inserts a supplier with state "1" for the signed-in shop straight into the store, so the
     * stock forms' supplier pickers can list it.
     */
    private Map<String, Object> supplier(String name) {
        return server.store.insert("supplier", Store.row("shop_id", shopId(), "name", name, "linkman", "王经理",
                "phone", "13900000001", "abbreviation", "", "supply_num", "GYS001", "webchat", "",
                "website", "", "address", "", "state", "1"));
    }

    /**
     * Opens the goods list, taps the row with this name and returns the details screen once the
     * name appears on it.
     */
    private CommodityDetailsAct details(MainActivity main, String name) throws Exception {
        com.beltetor.petelves.android.ui.activity.CommodityServiceAct list = openGoods(main);
        waitFor("the goods", () -> texts(list).contains(name));
        clickText(rowWith(list, name), name);
        CommodityDetailsAct details = next(list, CommodityDetailsAct.class);
        waitFor("the details", () -> texts(details).contains(name));
        return details;
    }

    @Test
    public void oneGoodsIsStockedInAndOut() throws Exception {
        MainActivity main = signInNewShop();
        Map<String, Object> wholesaler = supplier("宠物食品批发");
        Map<String, Object> dog = goods("皇家狗粮", "6901234567892", "狗粮", 128, 10);
        CommodityDetailsAct details = details(main, "皇家狗粮");
        assertEquals("10", text(details, R.id.tv_bendikucun));

        click(details, R.id.tv_ruku);
        WareHouseAct in = next(details, WareHouseAct.class);
        assertEquals("单品入库", text(in, R.id.tv_act_title));
        // The purchase price is prefilled with 64.00 for these seeded goods. That is also the old
        // cost in the average checked below.
        assertEquals("64.00", text(in, R.id.et_jinhuojia));
        click(in, R.id.tv_save);
        assertEquals("请输入入库数量", toast());
        type(in, R.id.et_rukushuliang, "5");
        type(in, R.id.et_jinhuojia, "60");
        // The subtotal is quantity times purchase price: 5 × 60 = 300.
        assertEquals("¥300.00", text(in, R.id.et_xiaojijine));
        // The supplier list loads from the server, so the tap is repeated until the answer is no
        // longer the no-supplier toast.
        waitFor("the suppliers", () -> { click(in, R.id.tv_gongyinshang); return !"暂无获取到供应商信息".equals(toast()); });
        pick("完成", "宠物食品批发");
        type(in, R.id.et_pici, "B2024");
        click(in, R.id.tv_save);
        // Saving asks for a confirmation first, and the stock in is written after it is confirmed.
        waitFor("the sheet", () -> shownDialogWith("确定入库吗?") != null);
        clickDialog("确定");
        waitFor("the stock in", in::isFinishing);
        assertEquals("入库成功", toast());

        resume(details);
        waitFor("the new stock", () -> "15".equals(text(details, R.id.tv_bendikucun)));
        // the cost is the average of what is in stock: (10 × 64 + 5 × 60) / 15
        assertEquals("62.67", text(details, R.id.tv_jinhuojia));
        Map<String, Object> sheet = server.store.of("stock_in", shopId()).get(0);
        assertEquals(wholesaler.get("id"), sheet.get("supplier_id"));
        assertEquals(300.0, Store.num(sheet.get("amount")), 0);
        assertEquals("B2024", server.store.of("stock_in_line", shopId()).get(0).get("product_batch"));

        click(details, R.id.tv_chuku);
        OutStockActivity out = next(details, OutStockActivity.class);
        assertEquals("单品其它出库", text(out, R.id.tv_act_title));
        click(out, R.id.ll_chukuleixing);
        // A purchase return asks for a refund amount and then a supplier, in that order.
        pick("完成", "采购退货");
        type(out, R.id.et_chukushuliang, "3");
        // The out subtotal uses 60 a unit, 3 × 60 = 180, not the average cost of 62.67.
        assertEquals("¥180.00", text(out, R.id.et_xiaojijine));
        click(out, R.id.tv_save);
        assertEquals("请输入退货金额", toast());
        type(out, R.id.et_tuikuanjine, "150");
        click(out, R.id.tv_save);
        assertEquals("请选择供应商", toast());
        waitFor("the suppliers", () -> { click(out, R.id.tv_gongyinshang); return !"暂无获取到供应商信息".equals(toast()); });
        pick("完成", "宠物食品批发");
        click(out, R.id.tv_save);
        waitFor("the sheet", () -> shownDialogWith("确定出库吗?") != null);
        clickDialog("确定");
        waitFor("the stock out", out::isFinishing);
        assertEquals("出库成功", toast());

        resume(details);
        // 15 − 3 = 12.
        waitFor("the stock after", () -> "12".equals(text(details, R.id.tv_bendikucun)));
        assertEquals(12.0, stockOf(dog), 0);
        Map<String, Object> outSheet = server.store.of("stock_out", shopId()).get(0);
        // The purchase return is stored as out_type 2, and the refund amount as the typed string.
        assertEquals(2, outSheet.get("out_type"));
        assertEquals("150", server.store.of("stock_out_line", shopId()).get(0).get("refund_amount"));
    }

    /**
     * A shop self-use stock out first asks for the receiver. The server then refuses 5 against a
     * stock of 4: the form stays open, the stock is unchanged and no sheet is stored.
     */
    @Test
    public void moreThanTheStockCannotGoOut() throws Exception {
        MainActivity main = signInNewShop();
        Map<String, Object> dog = goods("皇家狗粮", "6901234567892", "狗粮", 128, 4);
        CommodityDetailsAct details = details(main, "皇家狗粮");
        click(details, R.id.tv_chuku);
        OutStockActivity out = next(details, OutStockActivity.class);
        click(out, R.id.ll_chukuleixing);
        pick("完成", "店铺自用");
        type(out, R.id.et_chukushuliang, "5");
        click(out, R.id.tv_save);
        assertEquals("请输入领用人", toast());
        type(out, R.id.tv_leixingText, "小李");
        click(out, R.id.tv_save);
        waitFor("the refusal", () -> "“皇家狗粮”库存不足".equals(toast()));
        assertFalse(out.isFinishing());
        assertEquals(4.0, stockOf(dog), 0);
        List<Map<String, Object>> sheets = server.store.of("stock_out", shopId());
        assertEquals(0, sheets.size());
    }
}
