/*
 * Exercises receipt printing over Bluetooth with Robolectric's shadow adapter and device. Before
 * each test, one printer is bonded. paper() exposes the bytes the app writes to that device's
 * socket, and printed() turns them into text lines once a complete receipt has arrived. The tests
 * pair the printer and print a test page, edit the receipt settings and the shop's name, print a
 * paid order's receipt, and reprint an order with a custom layout. Printing is gated by the
 * printer preference, which must be set before any print is tried.
 */
package com.beltetor.petelves.android.printing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.beltetor.petelves.android.MainActivity;
import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.cashier.CashierTest;
import com.beltetor.petelves.android.db.PreferencesUtils;
import com.beltetor.petelves.android.settings.SettingsTest;
import com.beltetor.petelves.android.ui.activity.BluetoothPairingAct;
import com.beltetor.petelves.android.ui.activity.ConfirmPaymentAct;
import com.beltetor.petelves.android.ui.activity.OrderDetailsAct;
import com.beltetor.petelves.android.ui.activity.OrderEditorAct;
import com.beltetor.petelves.android.ui.activity.PaymentSuccessAct;
import com.beltetor.petelves.android.ui.activity.PrintSetupAct;
import com.beltetor.petelves.android.ui.activity.SetModifyNameAct;
import com.beltetor.petelves.android.ui.activity.SetUpAct;
import com.beltetor.petelves.android.ui.activity.SmallTicketSettingAct;
import com.beltetor.petelves.android.ui.fatherfragment.CashierFrag;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/** Receipts on a Bluetooth printer: the device's bonded printer and its socket are Robolectric's shadows. */
public class PrintTest extends CashierTest {

    /**
     * The bonded shadow printer set up before each test; paper() opens its socket.
     */
    private BluetoothDevice printer;

    @Before
    public void bondPrinter() {
        // The adapter is enabled and holds exactly one bonded device, so that device is always
        // entry 0 of the pairing list.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        printer = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(printer).setName("Printer-58");
        shadowOf(adapter).setBondedDevices(new HashSet<>(Arrays.asList(printer)));
    }

    /** The bonded printer is listed, chosen and prints a test page. */
    @Test
    public void pairAndPrintATestPage() throws Exception {
        MainActivity main = signInNewShop();
        SetUpAct settings = SettingsTest.openSettings(main);
        click(rowWith(settings.findViewById(R.id.recyclerView), "蓝牙配对"));
        BluetoothPairingAct pairing = next(settings, BluetoothPairingAct.class);
        assertTrue(texts(pairing).contains("Printer-58"));
        assertFalse(texts(pairing).contains("已连接"));
        // Printing a test page before choosing a device is refused with a toast.
        click(pairing, R.id.tv_textBtn);
        assertEquals("还未选择打印设备", toast());

        ListView devices = pairing.findViewById(R.id.lv_paired_devices);
        // Clicking entry 0 chooses the only device, and its position, 0, is stored as the printer
        // id.
        devices.performItemClick(devices.getAdapter().getView(0, null, devices), 0, 0);
        idle();
        assertEquals(0, PreferencesUtils.getU_PRNTER_ID());
        assertTrue(texts(pairing).contains("已连接"));
        // The sink is taken before the print click, and printed() then reads from it.
        InputStream paper = paper();
        click(pairing, R.id.tv_textBtn);
        clickDialog("确定");
        // This call waits until a whole page, ending in the cut sequence, has arrived.
        List<String> page = printed(paper);
        assertTrue(page.toString(), page.containsAll(Arrays.asList("打印测试", "爱宠小店", "打印机连接成功，可以打印小票")));
        waitFor("sent", () -> "打印测试页已发送".equals(toast()));
    }

    /**
     * What the receipt shows is kept by the stand-in; the shop's name on it is edited in
     * SetModifyNameAct from the print settings.
     */
    @Test
    public void receiptSettingsAndTheShopsName() throws Exception {
        MainActivity main = signInNewShop();
        SetUpAct settings = SettingsTest.openSettings(main);
        click(rowWith(settings.findViewById(R.id.recyclerView), "打印设置"));
        PrintSetupAct print = next(settings, PrintSetupAct.class);
        RecyclerView rows = print.findViewById(R.id.recyclerView);
        assertTrue(rowTexts(rows, 1).containsAll(Arrays.asList("店铺名称", "爱宠小店")));

        click(rowWith(rows, "小票打印设置"));
        SmallTicketSettingAct ticket = next(print, SmallTicketSettingAct.class);
        // The print_info row is created once the ticket settings screen loads, so the test waits
        // for it before clicking.
        waitFor("settings", () -> !server.store.table("print_info").isEmpty());
        // The cashier line in the preview stays hidden until the show-cashier box is ticked.
        assertEquals(View.GONE, ticket.findViewById(R.id.tv_text1).getVisibility());
        click(ticket, R.id.cb_btn2); // 显示收银员
        assertEquals(View.VISIBLE, ticket.findViewById(R.id.tv_text1).getVisibility());
        click(ticket, R.id.cb_btn5); // 自定义小票标题和门店信息
        type(ticket, R.id.et_text1, "爱宠小店欢迎您");
        type(ticket, R.id.et_text2, "幸福路1号 电话 88886666");
        // The preview's title follows the typed text before anything is saved.
        assertEquals("爱宠小店欢迎您", text(ticket, R.id.tv_text4));
        click(ticket, R.id.iv_backBtn);
        // Pressing back saves the settings before the screen finishes, so the stored row below
        // holds every choice. Ticked boxes are stored as 1 and the untouched member-name box as 0.
        waitFor("saved", () -> ticket.isFinishing());
        Map<String, Object> saved = server.store.table("print_info").get(0);
        assertEquals(1, saved.get("salesperson_print"));
        assertEquals(1, saved.get("businessinfo_print"));
        assertEquals(0, saved.get("vipname_print"));
        assertEquals("爱宠小店欢迎您", saved.get("title"));
        assertEquals("幸福路1号 电话 88886666", saved.get("store_info"));

        click(rowWith(rows, "店铺名称"));
        SetModifyNameAct name = next(print, SetModifyNameAct.class);
        assertEquals("店铺名称", text(name, R.id.tv_act_title));
        assertEquals("爱宠小店", text(name, R.id.et_setcontent));
        // An empty name is refused with a toast, and the screen stays open.
        type(name, R.id.et_setcontent, "");
        click(name, R.id.tv_act_btn);
        assertEquals("请输入内容", toast());
        type(name, R.id.et_setcontent, "爱宠生活馆");
        click(name, R.id.tv_act_btn);
        waitFor("renamed", () -> name.isFinishing());
        // A rename is written both to the local preferences and to the stored shop row.
        assertEquals("爱宠生活馆", PreferencesUtils.getU_BUSINESS_NAME());
        assertEquals("爱宠生活馆", server.store.table("shop").get(0).get("business_name"));
        // Resuming the print settings screen makes it read the name again, so its row shows the
        // new one.
        new android.app.Instrumentation().callActivityOnResume(print);
        assertTrue(rowTexts(rows, 1).contains("爱宠生活馆"));
    }

    /** A paid order's receipt goes to the chosen printer: its goods, sums, clerk and pay type, then the success screen. */
    @Test
    public void paidOrdersReceipt() throws Exception {
        MainActivity main = signInNewShop();
        goods("狗粮", "6901", "狗粮", 50, 10);
        goods("洗澡", "S01", "洗护", 30, 0);
        // These two flags turn on automatic printing after payment and the cashier line on the
        // receipt.
        PreferencesUtils.put(RuntimeEnvironment.getApplication(), "printing", true); // 自动打印小票
        PreferencesUtils.put(RuntimeEnvironment.getApplication(), "salesclerk", true);
        CashierFrag cashier = tab(main, 2, CashierFrag.class);
        // 狗粮 is picked twice and 洗澡 once, which gives the x2 line and the 130.00 total below.
        pickGoods(main, cashier, "狗粮", "狗粮", "洗澡");
        click(cashier, R.id.tv_settlementBtn);
        OrderEditorAct editor = waitNext(main, OrderEditorAct.class);
        waitText(editor, "狗粮");
        click(editor, R.id.tv_buyBtn);
        // With auto-printing on and no printer chosen, paying is stopped with this toast.
        assertEquals("请先在设置-蓝牙配对中选择打印设备", toast());
        // Printer id 0 matches the position stored when the only bonded device is chosen.
        PreferencesUtils.put(RuntimeEnvironment.getApplication(), "printer", 0); // 蓝牙配对里选了打印机
        click(editor, R.id.tv_buyBtn);
        clickDialog("确定");
        ConfirmPaymentAct pay = waitNext(editor, ConfirmPaymentAct.class);
        click(rowWith(pay.findViewById(R.id.recyclerView), "现金").findViewById(R.id.rb_playBtn));
        InputStream paper = paper();
        click(pay, R.id.tv_submissionBtn);
        clickDialog("确定");
        // The receipt is printed before the success screen opens.
        List<String> receipt = printed(paper);
        waitNext(pay, PaymentSuccessAct.class);
        assertEquals("小票打印完成", toast());
        Map<String, Object> order = server.store.table("order").get(0);
        assertTrue(receipt.toString(), receipt.containsAll(Arrays.asList("爱宠小店", "商品小票",
                "单号：" + order.get("order_no"), "收银员：爱宠小店", "狗粮", "洗澡", "支付方式：现金")));
        // 50.00 × 2 = 100.00, and 100 + 30 gives the 130.00 received below.
        assertTrue(receipt.contains("50.00         x2          100.00"));
        assertTrue(receipt.contains("实收金额：                130.00"));
        // The order has no member, so no member line is printed.
        assertFalse(receipt.toString(), receipt.toString().contains("会员："));
    }

    /**
     * Receipt layout: the shop's own title replaces its name, the member's lines show when set,
     * every column line is one paper width (32 half-width places, a Chinese character two), and
     * the discount is what was taken off; reprinted from the order's details.
     */
    @Test
    public void receiptLayoutFromTheOrdersDetails() throws Exception {
        MainActivity main = signInNewShop();
        // The checks below work through these numbers: 199.5 × 3 = 598.50, and the stored real sum
        // of 590.00 leaves 8.50 as the discount.
        Map<String, Object> food = goods("进口无谷全价成犬粮大包装", "6901", "狗粮", 199.5, 10);
        Map<String, Object> m = member("张三", "13900000001");
        m.put("balance_money", 1000.0);
        m.put("card_no", "VIP0001");
        Map<String, Object> order = order(m, "2", food, 3);
        order.put("real", "590.00"); // 收银时抹去了零头
        PreferencesUtils.put(RuntimeEnvironment.getApplication(), "printer", 0);
        // customer adds the member's lines, and merchantautonomy swaps the shop name for the title
        // and content set just below.
        for (String flag : new String[]{"customer", "merchantautonomy"}) {
            PreferencesUtils.put(RuntimeEnvironment.getApplication(), flag, true);
        }
        PreferencesUtils.put(RuntimeEnvironment.getApplication(), "merchanttitle", "欢迎光临");
        PreferencesUtils.put(RuntimeEnvironment.getApplication(), "merchantcontent", "幸福路1号");

        // Reprinting from the details uses the printer preference set above, with no pairing step.
        OrderDetailsAct details = openOrder(main, 0, 0);
        waitText(details, "打印小票");
        InputStream paper = paper();
        click(details.findViewById(R.id.tv_print_returnsBtn1));
        clickDialog("确定");
        List<String> receipt = printed(paper);
        // The custom title takes the first line, and the shop's name never appears.
        assertEquals("欢迎光临", receipt.get(0));
        assertFalse(receipt.contains("爱宠小店"));
        assertFalse(receipt.toString(), receipt.toString().contains("收银员："));
        assertTrue(receipt.containsAll(Arrays.asList("会员：张三", "会员卡号：VIP0001", "进口无谷全价成犬粮大包装",
                "幸福路1号", "谢谢惠顾，欢迎再次光临")));
        for (String line : receipt) {
            // && binds tighter than ||, so a line is checked when it has both a full-width colon
            // and a double space, or when it starts with dashes. In GBK each Chinese character
            // takes two bytes. For example, 优惠金额： is 10 bytes, and 8.50 is 4 more, so 18 spaces
            // make the 32.
            if (line.contains("：") && line.contains("  ") || line.startsWith("---")) {
                assertEquals(line, 32, line.getBytes("GBK").length);
            }
        }
        assertTrue(receipt.contains("199.50        x3          598.50"));
        assertTrue(receipt.contains("优惠金额：                  8.50"));
        // Per the comment, the member's balance is shown after deducting the full 598.50, not the
        // 590.00 received.
        assertTrue(receipt.contains("会员余额：                401.50")); // 1000 - 598.50
    }

    /** What the printer receives through its Bluetooth socket. */
    private InputStream paper() throws Exception {
        // Every call opens a socket on the bonded printer, and the returned stream yields what the
        // app writes to its output.
        return shadowOf(printer.createRfcommSocketToServiceRecord(UUID.randomUUID())).getOutputStreamSink();
    }

    /** The text lines of the receipt the printer got, its ESC/POS commands taken out. */
    private static List<String> printed(InputStream paper) throws Exception {
        // Bytes are gathered across polls, so a receipt that arrives in several writes is read
        // whole.
        ByteArrayOutputStream got = new ByteArrayOutputStream();
        byte[] cut = {0x1D, 0x56, 0x42, 0x00};
        waitFor("the receipt", () -> {
            while (paper.available() > 0) got.write(paper.read());
            byte[] b = got.toByteArray();
            // The receipt counts as complete only when its last four bytes equal cut, so a partial
            // page keeps the wait going.
            return b.length >= 4 && Arrays.equals(Arrays.copyOfRange(b, b.length - 4, b.length), cut);
        });
        // The text is decoded as GBK, the same encoding the width check uses. The pattern removes
        // ESC followed by @, ESC followed by a, E or d plus one byte, GS followed by ! plus one
        // byte, and GS followed by V plus two bytes. That last pattern also strips the trailing
        // cut.
        String text = new String(got.toByteArray(), "GBK")
                .replaceAll("\u001b[@]|\u001b[aEd].|\u001d[!].|\u001dV..", "");
        return Arrays.asList(text.split("\n"));
    }
}
