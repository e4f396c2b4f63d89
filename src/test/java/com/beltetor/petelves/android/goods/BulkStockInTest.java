/*
 * Drives bulk stock in from the goods screen, with codes fed to the camera as frames. Goods rows
 * are seeded at known prices and stock. Opening the bulk screen grants the camera and readies its
 * preview surface. Each read is checked after the beep, and a second read of the same code waits
 * out the scanner's two-second pause. The first test mixes scanned and category-picked goods,
 * weighs the loose one, and checks the new stock and the single batch sheet; the second follows an
 * unknown code into the new-goods form.
 */
package com.beltetor.petelves.android.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.SurfaceView;

import com.beltetor.petelves.android.CameraFrames;
import com.beltetor.petelves.android.MainActivity;
import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.ui.activity.BulkWarehousingAct;
import com.beltetor.petelves.android.ui.activity.CommodityServiceAct;
import com.beltetor.petelves.android.ui.activity.NewProductsAct;
import com.beltetor.petelves.android.ui.activity.WarehousingOptionsAct;
import com.beltetor.petelves.server.Store;

import org.junit.Test;

import java.util.Map;

/** Bulk stock in: goods scanned with the screen's own camera and goods picked by category, stocked in with one sheet. */
public class BulkStockInTest extends GoodsAppTest {

    private BulkWarehousingAct openBulk(CommodityServiceAct list) throws Exception {
        // The camera is granted before the screen opens and its surface is readied afterwards, so
        // that frames can reach the scanner.
        CameraFrames.grantCamera();
        click(list, R.id.iv_Btn);
        menu("批量入库");
        BulkWarehousingAct bulk = next(list, BulkWarehousingAct.class);
        CameraFrames.surfaceReady((SurfaceView) bulk.findViewById(R.id.preview_view));
        return bulk;
    }

    /** A read code is looked up once its beep has sounded (the main clock moves on a little). */
    private static boolean afterTheBeep(java.util.concurrent.Callable<Boolean> seen) throws Exception {
        // Each poll advances the main clock 200 ms before looking, since the lookup follows the
        // beep.
        idleFor(200);
        return seen.call();
    }

    /** The scanner looks again two seconds after a code was read. */
    private static void scanAgainLater() throws Exception {
        // The pause is slept in real time, 200 ms over the two seconds; idle then runs whatever
        // has come due.
        Thread.sleep(2200);
        idle();
    }

    @Test
    public void scannedAndPickedGoodsAreStockedInWithOneSheet() throws Exception {
        MainActivity main = signInNewShop();
        Map<String, Object> dog = goods("皇家狗粮", "6901234567892", "狗粮", 128, 10);
        Map<String, Object> cat = goods("渴望猫粮", "6901234567908", "猫粮", 268, 4);
        Map<String, Object> loose = goods("散装鸡肉粮", "6901234567915", "散装粮", 16, 2.5);
        BulkWarehousingAct bulk = openBulk(openGoods(main));
        waitFor("the scan line", () -> bulk.findViewById(R.id.capture_scan_line).getAnimation() != null);
        idleFor(100);
        assertTrue(bulk.findViewById(R.id.capture_scan_line).getAnimation().hasStarted()); // 扫描线在动

        CameraFrames.showCode(bulk, "6901234567892");
        waitFor("the scanned goods", () -> afterTheBeep(() -> texts(bulk).contains("皇家狗粮")));
        scanAgainLater();
        CameraFrames.showCode(bulk, "6901234567892");
        // A second read of the same code raises the row's et_num to 2 instead of adding a row.
        waitFor("one more of it", () -> afterTheBeep(() -> "2".equals(text(rowWith(bulk, "皇家狗粮"), R.id.et_num))));

        click(bulk, R.id.tv_act_btn);
        WarehousingOptionsAct options = nextForResult(bulk, WarehousingOptionsAct.class);
        waitText(options, "主粮");
        clickText(options, "主粮");
        waitFor("the 主粮 goods", () -> texts(options).contains("散装鸡肉粮"));
        click(rowWith(options, "渴望猫粮").findViewById(R.id.iv_addBtn));
        // tv_selNum counts distinct goods and already includes the scanned 皇家狗粮: one 渴望猫粮 makes 2,
        // its second tap keeps 2, and 散装鸡肉粮 makes 3.
        waitFor("the cat food chosen", () -> "2".equals(text(options, R.id.tv_selNum)));
        click(rowWith(options, "渴望猫粮").findViewById(R.id.iv_addBtn));
        click(rowWith(options, "散装鸡肉粮").findViewById(R.id.iv_addBtn));
        waitFor("the loose food chosen", () -> "3".equals(text(options, R.id.tv_selNum)));
        click(options, R.id.tv_nextStepBtn);
        returnResult(bulk, options);
        assertTrue(texts(bulk).containsAll(java.util.Arrays.asList("皇家狗粮", "渴望猫粮", "散装鸡肉粮")));
        assertEquals("2", text(rowWith(bulk, "渴望猫粮"), R.id.et_num));

        // loose food is weighed
        click(rowWith(bulk, "散装鸡肉粮").findViewById(R.id.et_num));
        // The weighing dialog's first field takes the weight, and the row then shows 2.5 as typed.
        fields(dialogWith("确定")).get(0).setText("2.5");
        clickDialog("确定");
        assertEquals("2.5", text(rowWith(bulk, "散装鸡肉粮"), R.id.et_num));

        click(bulk, R.id.tv_nextStepBtn);
        waitFor("the sheet", () -> shownDialogWith("确定入库吗?") != null);
        clickDialog("确定");
        // The stocked-in rows leave the list, so 皇家狗粮 vanishing marks the end.
        waitFor("the stock in", () -> !texts(bulk).contains("皇家狗粮"));
        // Stock traced: 10 + 2 = 12, 4 + 2 = 6, 2.5 + 2.5 = 5; the sheet's amount uses in_price,
        // which goods() sets to half the price.
        assertEquals(12.0, stockOf(dog), 0);
        assertEquals(6.0, stockOf(cat), 0);
        assertEquals(5.0, stockOf(loose), 0);
        Map<String, Object> sheet = server.store.of("stock_in", shopId()).get(0);
        assertEquals(1, sheet.get("is_batch"));
        // 2 × 64 + 2 × 134 + 2.5 × 8
        assertEquals(416.0, Store.num(sheet.get("amount")), 0);
    }

    @Test
    public void anUnknownCodeOffersNewGoods() throws Exception {
        MainActivity main = signInNewShop();
        BulkWarehousingAct bulk = openBulk(openGoods(main));
        CameraFrames.showCode(bulk, "6923456789012");
        waitFor("the question", () -> afterTheBeep(() -> shownDialogWith("未找到该商品条码是否添加商品？") != null));
        clickDialog("确定");
        NewProductsAct form = next(bulk, NewProductsAct.class);
        // The form opens with the scanned code already in et_goodNo.
        assertEquals("6923456789012", text(form, R.id.et_goodNo));
    }
}
