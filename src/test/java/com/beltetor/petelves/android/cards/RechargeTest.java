/*
 * Tests the member recharge screen, which is opened from a member's detail page: balance top-ups
 * with and without a promotion, the refusals that charge nothing, and count-card sales. Purchases
 * pass the printer check only after printer() has paired a device and saved the printer
 * preference, so each purchase test calls it before buying. Results are read from the
 * balance_record, order, member_card and card_record tables, with member balances read through the
 * live member row.
 */
package com.beltetor.petelves.android.cards;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.beltetor.petelves.android.MainActivity;
import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.db.PreferencesUtils;
import com.beltetor.petelves.android.members.MembersTest;
import com.beltetor.petelves.android.ui.activity.MemberDetailAct;
import com.beltetor.petelves.android.ui.activity.RechargeAct;
import com.beltetor.petelves.android.ui.activity.SweepCodeAct;
import com.beltetor.petelves.server.Store;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class RechargeTest extends MembersTest {

    /**
     * A balance recharge under the one promotion that applies (the expired, stopped and other
     * level's rules are left out) raises the balance by the amount plus the gift; the receipt goes
     * to the printer chosen.
     */
    @Test
    public void rechargeBalanceWithPromotion() throws Exception {
        MainActivity main = signInNewShop();
        // Of the four rules, only the first applies: the second has an end time in the past, the
        // third has status 0, and the fourth is limited to the gold level, which this member is
        // not put in.
        Map<String, Object> gold = level("金卡", 0.9, 0.9);
        Map<String, Object> m = member("张三", "13900000001");
        m.put("balance_money", 50.0);
        Map<String, Object> rule = rule(100, 20, null, 1, "2099-12-31");
        rule(200, 50, null, 1, "2020-01-01");
        rule(150, 30, null, 0, "2099-12-31");
        rule(300, 60, gold, 1, "2099-12-31");
        printer();
        RechargeAct recharge = openRecharge(main);
        RecyclerView promotions = recharge.findViewById(R.id.recyclerViewPromotion);
        waitFor("promotions", () -> promotions.getAdapter() != null);
        assertEquals(1, promotions.getAdapter().getItemCount());
        assertTrue(rowTexts(promotions, 0).contains("充¥100 送¥20"));
        click(row(promotions, 0).findViewById(R.id.ll_promotionBtn));
        // Tapping the promotion fills its charge amount into both the input and the price shown.
        assertEquals("100.00", text(recharge, R.id.et_inputPrice));
        assertEquals("¥ 100.00", text(recharge, R.id.tv_cardPrice));
        click(recharge, R.id.tv_buyBtn);
        assertTrue(dialogTexts().contains("确定充值余额吗？"));
        clickDialog("确定");
        // The starting 50 plus 100 charged plus 20 given makes 170.
        waitFor("recharged", () -> Store.num(m.get("balance_money")) == 170.0);
        Map<String, Object> record = server.store.of("balance_record", shopId()).get(0);
        assertEquals("100.00", record.get("price"));
        assertEquals("20.00", record.get("give"));
        assertEquals(rule.get("id"), record.get("rule_id"));
        // No pay method was chosen, so the default cash is recorded.
        assertEquals("现金", record.get("paytype"));
        Map<String, Object> order = server.store.of("order", shopId()).get(0);
        assertEquals("充值", order.get("order_type"));
        // The balance record and the recharge order share one order number.
        assertEquals(record.get("order_no"), order.get("order_no"));
        waitFor("receipt sent to the printer", () -> "小票打印完成".equals(toast()));
    }

    /** An amount typed after a promotion was tapped is charged as typed, without the promotion. */
    @Test
    public void typedAmountDropsPromotion() throws Exception {
        MainActivity main = signInNewShop();
        Map<String, Object> m = member("张三", "13900000001");
        rule(100, 20, null, 1, "2099-12-31");
        printer();
        RechargeAct recharge = openRecharge(main);
        RecyclerView promotions = recharge.findViewById(R.id.recyclerViewPromotion);
        waitFor("promotions", () -> promotions.getAdapter() != null);
        click(row(promotions, 0).findViewById(R.id.ll_promotionBtn));
        // Typing after a promotion was tapped replaces its amount and drops its gift.
        type(recharge, R.id.et_inputPrice, "80");
        click(recharge, R.id.tv_buyBtn);
        clickDialog("确定");
        waitFor("receipt sent to the printer", () -> "小票打印完成".equals(toast()));
        // The balance ends at 80 and the record's gift is zero.
        assertEquals(80.0, Store.num(m.get("balance_money")), 0);
        assertEquals("0.00", server.store.of("balance_record", shopId()).get(0).get("give"));
    }

    /** No printer chosen, no amount, or a scanned code the stand-in can't take: nothing is charged. */
    @Test
    public void rechargeRefusals() throws Exception {
        MainActivity main = signInNewShop();
        Map<String, Object> m = member("张三", "13900000001");
        RechargeAct recharge = openRecharge(main);
        type(recharge, R.id.et_inputPrice, "50");
        click(recharge, R.id.tv_buyBtn);
        // The printer check runs before the amount check, so it fires even though an amount is
        // typed.
        assertEquals("请先在设置-蓝牙配对中选择打印设备", toast());

        printer();
        type(recharge, R.id.et_inputPrice, "");
        click(recharge, R.id.tv_buyBtn);
        assertEquals("请输入充值金额", toast());
        type(recharge, R.id.et_inputPrice, "50");
        RecyclerView pays = recharge.findViewById(R.id.recyclerView);
        click(row(pays, 4).findViewById(R.id.rb_playBtn)); // 扫码支付
        click(recharge, R.id.tv_buyBtn);
        clickDialog("确定");
        // Confirming with scan pay opens the scanner for a result; the test hands back a scanned
        // code in the codedContent extra.
        ShadowActivity.IntentForResult scan = shadowOf(recharge).getNextStartedActivityForResult();
        assertEquals(SweepCodeAct.class.getName(), scan.intent.getComponent().getClassName());
        shadowOf(recharge).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("codedContent", "134567890123456789"));
        waitFor("unpaid", () -> "扫码支付未到账，请改用其它支付方式".equals(toast()));
        // The member's balance is unchanged and no balance record is written.
        assertEquals(0.0, Store.num(m.get("balance_money")), 0);
        assertTrue(server.store.of("balance_record", shopId()).isEmpty());
    }

    /** Selling two count cards adds both cards' counts to the member's card; an expired card is not offered. */
    @Test
    public void buyCountCards() throws Exception {
        MainActivity main = signInNewShop();
        Map<String, Object> m = member("张三", "13900000001");
        card("洗澡卡", 10, "300.00", "2099-12-31");
        // A card past its end date, which the card wheel must leave out.
        card("过期卡", 5, "100.00", "2020-01-01");
        printer();
        RechargeAct recharge = openRecharge(main);
        click(recharge, R.id.rb_btn1);
        // Card types load asynchronously; clicking before they arrive shows the no-card-type
        // toast, so the click repeats until that toast stops.
        waitFor("cards", () -> {
            click(recharge, R.id.tv_cardTypeBtn);
            return !"暂时没有持卡类型选择".equals(toast());
        });
        assertArrayEquals(new String[]{"洗澡卡（10次）"}, wheel());
        pick(0);
        type(recharge, R.id.et_cardNum, "2");
        // Two cards at 300.00 each show 600.00.
        assertEquals("¥ 600.00", text(recharge, R.id.tv_cardPrice));
        click(recharge, R.id.tv_buyBtn);
        assertTrue(dialogTexts().contains("确定购买次卡吗？"));
        clickDialog("确定");
        waitFor("cards sold", () -> !server.store.of("member_card", shopId()).isEmpty());
        Map<String, Object> held = server.store.of("member_card", shopId()).get(0);
        assertEquals(m.get("id"), held.get("member_id"));
        // Two cards of 10 uses become a single holding of 20, with one card_record of type 0
        // counting 20.
        assertEquals(20, held.get("num"));
        List<Map<String, Object>> records = server.store.of("card_record", shopId());
        assertEquals(1, records.size());
        assertEquals(0, records.get(0).get("type"));
        assertEquals(20, records.get(0).get("count"));
        assertEquals("600.00", server.store.of("order", shopId()).get(0).get("real"));
    }

    /** The member's details, then its recharge screen with the clerk loaded. */
    private RechargeAct openRecharge(MainActivity main) throws Exception {
        MemberDetailAct detail = openMember(main, "张三");
        click(detail, R.id.tv_submissionBtn);
        RechargeAct recharge = next(detail, RechargeAct.class);
        // The clerk field showing the shop name means the recharge screen has finished loading.
        waitFor("clerk", () -> "爱宠小店".equals(text(recharge, R.id.tv_clerkBtn)));
        return recharge;
    }

    /** A paired printer, chosen in the printer settings. */
    private static void printer() {
        // Grants BLUETOOTH_CONNECT, enables the adapter, bonds one device and stores the printer
        // preference, which together let the screen find a chosen printer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(adapter).setBondedDevices(new HashSet<>(Collections.singletonList(device)));
        PreferencesUtils.put(RuntimeEnvironment.getApplication(), "printer", 0);
    }

    /**
     * With no level the rule applies to a level entry with id 0 named 全部; otherwise it copies the
     * given level's id and name. Either way the entry is stored as a one-element list, with the
     * creation time set to now.
     */
    private Map<String, Object> rule(double charge, double give, Map<String, Object> level, int status, String end) {
        Map<String, Object> l = level == null ? Store.row("id", 0, "name", "全部")
                : Store.row("id", level.get("id"), "name", level.get("name"));
        return server.store.insert("chargerule", Store.row("shop_id", shopId(), "charge_money", charge,
                "give_money", give, "end_time", end, "status", status, "level", Collections.singletonList(l),
                "create_time", Store.now()));
    }
}
