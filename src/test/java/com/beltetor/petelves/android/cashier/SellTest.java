/*
 * Drives the cashier tab end to end on a freshly signed-in shop seeded with goods rows. The first
 * test fills the cart from the category picker and a typed code, checks counts and totals, places
 * the order and pays in cash. It then reads the order, its lines and the goods' stock back from
 * the server's store. The second test checks the refusals for an empty cart, an empty choice and
 * short stock, and the question an unknown code raises. The scan helper feeds a code through the
 * search box, as the scanner's result would, and waits on the cart count or the not-found dialog.
 */
package com.beltetor.petelves.android.cashier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.beltetor.petelves.android.CameraFrames;
import com.beltetor.petelves.android.MainActivity;
import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.ui.activity.ChooseCommodityAct;
import com.beltetor.petelves.android.ui.activity.ConfirmPaymentAct;
import com.beltetor.petelves.android.ui.activity.OrderEditorAct;
import com.beltetor.petelves.android.ui.activity.PaymentSuccessAct;
import com.beltetor.petelves.android.ui.fatherfragment.CashierFrag;
import com.beltetor.petelves.server.Store;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Map;

public class SellTest extends CashierTest {

    /** Goods picked by category and a scanned code collect in the cart; the order is placed and paid in cash. */
    @Test
    public void sellPickedAndScannedGoodsForCash() throws Exception {
        MainActivity main = signInNewShop();
        // Food is stocked 10 at 50 each; the bath is a 洗护 service at 30 with no stock, which the
        // last assertion expects to stay 0.
        Map<String, Object> food = goods("狗粮", "6901", "狗粮", 50, 10);
        Map<String, Object> bath = goods("洗澡", "S01", "洗护", 30, 0);
        CashierFrag cashier = tab(main, 2, CashierFrag.class);
        click(cashier, R.id.fl_viewbtn);
        ChooseCommodityAct choose = nextForResult(main, ChooseCommodityAct.class);
        RecyclerView shelf = choose.findViewById(R.id.recyclerViewRight);
        waitFor("goods to choose", () -> shelf.getAdapter() != null);
        // Three taps, two of them on 狗粮, leave tv_selNum at 2, so it counts distinct goods rather
        // than units.
        for (String name : new String[]{"洗澡", "狗粮", "狗粮"}) click(rowWith(shelf, name).findViewById(R.id.iv_addBtn));
        assertEquals("2", text(choose, R.id.tv_selNum));
        click(choose, R.id.ll_showBtn); // 已选商品
        ListView chosen = ShadowDialog.getLatestDialog().findViewById(R.id.gv_list);
        click(chosen.getAdapter().getView(1, null, chosen).findViewById(R.id.iv_reduce)); // 狗粮减一
        // After the reduce tap 狗粮 is down from 2 to 1, and the shelf's row 1 reflects that count.
        assertTrue(rowTexts(shelf, 1).toString(), rowTexts(shelf, 1).containsAll(Arrays.asList("狗粮", "1")));
        clickDialog("下一步");
        returnResult(main, choose);
        scan(cashier, "6901"); // 已在购物车：数量加一，不另起一行
        RecyclerView cart = cashier.getView().findViewById(R.id.recyclerView);
        assertTrue(rowTexts(cart, 0).toString(), rowTexts(cart, 0).contains("洗澡"));
        assertTrue(rowTexts(cart, 1).toString(), rowTexts(cart, 1).containsAll(Arrays.asList("狗粮", "2")));
        // Row 2 is the list's end footer, which shows the scan added no third goods row.
        assertEquals("没有更多了", rowTexts(cart, 2).get(0));
        // Traced: 洗澡 1 × 30 plus 狗粮 2 × 50 (one picked, one scanned) gives 3 units and 130.00.
        assertEquals("3", text(main, R.id.tv_allGoodsNum));
        assertEquals("130.00", text(main, R.id.tv_allGoodsPrice));

        click(cashier, R.id.tv_settlementBtn);
        OrderEditorAct editor = waitNext(main, OrderEditorAct.class);
        waitText(editor, "狗粮");
        assertEquals("¥130.00", text(editor, R.id.tv_allPrice));
        assertEquals("爱宠小店", text(editor, R.id.tv_operationBtn));
        // By the time the order editor shows its goods, the cashier already displays its
        // null_view.
        assertEquals(View.VISIBLE, cashier.getView().findViewById(R.id.null_view).getVisibility());
        click(editor, R.id.tv_buyBtn);
        clickDialog("确定");
        ConfirmPaymentAct pay = waitNext(editor, ConfirmPaymentAct.class);
        assertEquals("130.00", text(pay, R.id.et_inputPrice));
        click(rowWith(pay.findViewById(R.id.recyclerView), "现金").findViewById(R.id.rb_playBtn));
        assertEquals("现金", text(pay, R.id.tv_payType));
        assertEquals("¥130.00", text(pay, R.id.tv_getPrice));
        click(pay, R.id.tv_submissionBtn);
        clickDialog("确定");
        PaymentSuccessAct done = waitNext(pay, PaymentSuccessAct.class);
        assertEquals("支付成功", toast());
        click(done, R.id.tv_submissionBtn); // 完成：回到收银开始下一单
        // Tapping 完成 finishes all three screens of the payment flow.
        assertTrue(done.isFinishing() && pay.isFinishing() && editor.isFinishing());

        // The order is read from the server's store: status 1, the cash type, 散客 since no member
        // was chosen, and one line per goods, so two lines for three units.
        Map<String, Object> order = server.store.table("order").get(0);
        assertEquals(1, order.get("status"));
        assertEquals("130.00", order.get("real"));
        assertEquals("现金", order.get("pay_type"));
        assertEquals("散客", order.get("member_name"));
        assertEquals(2, lines(order.get("id")).size());
        // Food fell from 10 to 8 and its sales rose by the 2 sold; these checks read the maps that
        // goods() returned.
        assertEquals(8.0, Store.num(food.get("stock")), 0);
        assertEquals(2.0, Store.num(food.get("sales")), 0);
        assertEquals(0.0, Store.num(bath.get("stock")), 0); // 服务不占库存
    }

    /** Nothing to sell: the empty cart and an empty choice are refused on the screen; an unknown code offers new goods. */
    @Test
    public void emptyCartAndUnknownCode() throws Exception {
        MainActivity main = signInNewShop();
        goods("狗粮", "6901", "狗粮", 50, 1);
        // The camera is granted first so that the cashier can start its scan line animation.
        CameraFrames.grantCamera();
        CashierFrag cashier = tab(main, 2, CashierFrag.class);
        View line = cashier.getView().findViewById(R.id.capture_scan_line);
        waitFor("the scan line", () -> line.getAnimation() != null);
        // idleFor(100) moves the animation's clock so that hasStarted can turn true.
        idleFor(100);
        assertTrue(line.getAnimation().hasStarted()); // 扫描线在动
        click(cashier, R.id.tv_settlementBtn);
        assertEquals("购物车暂无商品", toast());
        click(cashier, R.id.fl_viewbtn);
        ChooseCommodityAct choose = nextForResult(main, ChooseCommodityAct.class);
        click(choose, R.id.tv_nextStepBtn);
        assertEquals("未选择购买商品", toast());
        RecyclerView goods = choose.findViewById(R.id.recyclerViewRight);
        waitFor("goods", () -> goods.getAdapter() != null);
        click(rowWith(goods, "狗粮").findViewById(R.id.iv_addBtn));
        click(rowWith(goods, "狗粮").findViewById(R.id.iv_addBtn));
        // Stock is 1, so the second add is refused with 库存不够.
        assertEquals("库存不够", toast());

        // 0000 matches no goods code, so the not-found dialog appears and no order row is written.
        scan(cashier, "0000");
        assertTrue(dialogTexts().contains("未找到该商品条码是否添加商品？"));
        assertTrue(server.store.table("order").isEmpty());
    }

    /** Types a code into the cashier's search box and searches, as the scanner's result does. */
    private static void scan(CashierFrag cashier, String code) throws Exception {
        TextView count = cashier.getView().findViewById(R.id.tv_allGoodsNum);
        // The count is kept before searching, so the wait below can tell a found code (the count
        // changes, e.g. 2 to 3 for 6901) from an unknown one.
        String before = count.getText().toString();
        EditText box = cashier.getView().findViewById(R.id.et_searchCont);
        box.setText(code);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // && binds tighter than ||, so the dialog texts are read only once a dialog exists; a
        // known code that leaves the count unchanged would leave this wait unsatisfied.
        waitFor("goods " + code, () -> !before.equals(count.getText().toString())
                || ShadowDialog.getLatestDialog() != null && dialogTexts().contains("未找到该商品条码是否添加商品？"));
    }
}
