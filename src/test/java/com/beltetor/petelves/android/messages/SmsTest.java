/*
 * Checks the shop's text-message screens against the test server. These cover the balance and sent
 * count, the on/off switches stored in message_setting, and the sent records. They also cover
 * buying text packages through WeChat and Alipay, with no payment ever going through. Balances and
 * settings are seeded by putting fields on the store's rows, and the settings row is read back
 * after the switches. The last test feeds WXPayEntryActivity an intent shaped like a WeChat pay
 * answer and checks the toast for each result code.
 */
package com.beltetor.petelves.android.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.beltetor.petelves.android.MainActivity;
import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.eshop.EshopAppTest;
import com.beltetor.petelves.android.ui.activity.SMSManagementAct;
import com.beltetor.petelves.android.ui.activity.SMSRechargeAct;
import com.beltetor.petelves.android.ui.activity.SMSRechargeSuccessFailureAct;
import com.beltetor.petelves.android.ui.activity.SMSRecordAct;
import com.beltetor.petelves.android.wxapi.WXPayEntryActivity;
import com.beltetor.petelves.server.Store;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Map;

/** The shop's texts: balance, which events send them, their records, and buying more (never paid here). */
public class SmsTest extends EshopAppTest {

    @Test
    public void textsAreCountedSwitchedAndRecorded() throws Exception {
        MainActivity main = signInNewShop();
        // 120 is shown as the balance; the two records below give the sent count of 2.
        server.store.table("shop").get(0).put("sms_balance", 120);
        Map<String, Object> set = server.store.insert("message_setting", Store.row("shop_id", shopId(), "state", 0,
                "charge_thanks", 0, "consumer_remind", 1, "subscribe_remind", 0, "card_expire_remind", 0));
        text("王小美", "13900000001", "【爱宠小店】王小美您好，本周六洗护八折。", 1);
        text("李大壮", "13900000002", "【爱宠小店】李大壮您好，本周六洗护八折。", 1);
        SMSManagementAct sms = openSms(main);
        waitText(sms, "120");
        assertEquals("2", text(sms, R.id.tv_text1));
        // texts are off as a whole; consumption reminders were chosen earlier
        CheckBox reminders = sms.findViewById(R.id.cb_cb3);
        // The settings load in the background; once cb_cb3 is checked, the screen reflects the
        // stored row.
        waitFor("the text settings", reminders::isChecked);
        // state 0 keeps the per-event switches hidden.
        assertEquals(View.GONE, sms.findViewById(R.id.ll_view1).getVisibility());
        click(sms, R.id.cb_cb1);
        waitFor("texts on", () -> sms.findViewById(R.id.ll_view1).getVisibility() == View.VISIBLE);
        click(sms, R.id.cb_cb2); // 充值感谢
        waitFor("charge thanks on", () -> sms.findViewById(R.id.ll_view2).getVisibility() == View.VISIBLE);
        click(reminders);
        waitFor("reminders off", () -> sms.findViewById(R.id.ll_view3).getVisibility() == View.GONE);
        // state and charge_thanks are now on, consumer_remind is off, and the other two are
        // untouched.
        assertEquals(Arrays.asList(1, 1, 0, 0, 0), Arrays.asList(set.get("state"), set.get("charge_thanks"),
                set.get("consumer_remind"), set.get("subscribe_remind"), set.get("card_expire_remind")));

        click(sms, R.id.tv_act_btn); // 记录
        SMSRecordAct records = next(sms, SMSRecordAct.class);
        RecyclerView list = records.findViewById(R.id.recyclerView);
        waitFor("the records", () -> list.getAdapter() != null);
        // The adapter holds one item beyond the two records.
        assertEquals(2, list.getAdapter().getItemCount() - 1);
        // The later record, 李大壮's, comes first; one text shows a cost of ¥0.05.
        assertTrue(rowTexts(list, 0).containsAll(Arrays.asList("李大壮", "13900000002", "1条  花费¥0.05")));
    }

    @Test
    public void buyingTextsStaysUnpaid() throws Exception {
        MainActivity main = signInNewShop();
        server.store.table("shop").get(0).put("sms_balance", 8);
        SMSManagementAct sms = openSms(main);
        waitText(sms, "8");
        click(sms, R.id.tv_btn1); // 充值
        SMSRechargeAct recharge = next(sms, SMSRechargeAct.class);
        assertEquals("8", text(recharge, R.id.tv_text1));
        RecyclerView packages = recharge.findViewById(R.id.recyclerView);
        // Row 1 is the package bought through Alipay below.
        assertEquals(Arrays.asList("500条", "¥25.00", "购买"), rowTexts(packages, 0));
        assertEquals(Arrays.asList("5000条", "¥200.00", "购买"), rowTexts(packages, 2));

        // WeChat can't be reached here: the app says so, nothing is bought
        click(inRow(packages, 0, R.id.ll_subBtn));
        selectItem("微信支付");
        assertEquals("未能调起微信支付，支付未完成", toast());
        // Alipay answers unpaid: the failure screen, the balance as it was
        click(inRow(packages, 1, R.id.ll_subBtn));
        selectItem("支付宝支付");
        SMSRechargeSuccessFailureAct failed = waitNext(recharge, SMSRechargeSuccessFailureAct.class);
        assertTrue(texts(failed).containsAll(Arrays.asList("短信充失败", "重新充值")));
        // The failed purchase leaves the balance at 8.
        assertEquals(8, server.store.table("shop").get(0).get("sms_balance"));
        click(failed, R.id.tv_submissionBtn);
        assertTrue(failed.isFinishing());

        // were it paid, the success screen goes back home after four seconds
        recharge.onAlipay(9000);
        SMSRechargeSuccessFailureAct paid = next(recharge, SMSRechargeSuccessFailureAct.class);
        assertTrue(texts(paid).containsAll(Arrays.asList("短信充值成功", "返回首页")));
        // Four seconds after success, the success, recharge and management screens have all
        // finished.
        idleFor(4000);
        assertTrue(paid.isFinishing() && recharge.isFinishing() && sms.isFinishing());
    }

    @Test
    public void weChatPayResultsAreShown() {
        String[] shown = {"支付成功", "支付失败,请重试", "支付取消", "支付超时,请重试"};
        int[] codes = {0, -1, -2, -5};
        for (int i = 0; i < codes.length; i++) {
            // Each code gets a freshly built activity, and idle lets it post its toast before the
            // toast is read.
            Robolectric.buildActivity(WXPayEntryActivity.class, weChatAnswer(codes[i])).setup();
            idle();
            assertEquals(shown[i], toast());
        }
    }

    /** The management screen, from the home page's full function grid. */
    private static SMSManagementAct openSms(MainActivity main) throws Exception {
        // cb_btn1 opens the full function grid on the home page.
        click(home(main).getView().findViewById(R.id.cb_btn1));
        openFromHome(main, "短信管理");
        return next(main, SMSManagementAct.class);
    }

    private void text(String name, String phone, String content, int num) {
        // Each record has type 10, status 1 and no member; the day in create_time is one more than
        // the count of records already stored, so each later record has a later time.
        server.store.insert("sms_record", Store.row("shop_id", shopId(), "member_id", null, "name", name, "phone", phone,
                "content", content, "num", num, "create_time", "2026-05-0" + (server.store.table("sms_record").size() + 1) + " 10:00:00",
                "status", 1, "type", 10));
    }

    /** What WeChat sends back to the app's pay result screen after a payment. */
    private static Intent weChatAnswer(int errCode) {
        // errCode is the only thing that differs between answers.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle b = new Bundle();
        // toBundle writes the response's fields into b, which become the intent's extras.
        resp.toBundle(b);
        String content = "weixin://sendresp";
        int version = 638058496;
        // The extras name the WeChat package, the content and the SDK version, and the checksum
        // call is given those same three values.
        return new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class).putExtras(b)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", version)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, version, "com.tencent.mm"));
    }
}
