/*
 * Sends a coupon's text by group SMS, from the share button in the coupon list through the member
 * picker. The tests then check the shop's SMS balance, the sms_record rows and the server log.
 * shopHasTexts and textsLeft write and read sms_balance on the first shop row, so a test can set
 * the balance before sending and see what was charged. The second test shows a text over 70
 * characters costing 2 per member and being refused when the balance is short.
 */
package com.beltetor.petelves.android.marketing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;

import com.beltetor.petelves.android.MainActivity;
import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.ui.activity.CouponHomeAct;
import com.beltetor.petelves.android.ui.activity.GroupSMSAct;
import com.beltetor.petelves.android.ui.activity.GroupSMSDetailsAct;
import com.beltetor.petelves.android.ui.activity.GroupSMSMembersAct;
import com.beltetor.petelves.server.Store;

import org.junit.Test;

import java.util.Arrays;
import java.util.Map;

/** Group SMS about a coupon to chosen members, its count taken from the shop's SMS balance. */
public class GroupSmsTest extends MarketingTest {

    /** From the coupon list: share the first coupon by SMS. */
    private GroupSMSAct smsAboutCoupon(MainActivity main) throws Exception {
        openFromHome(main, "优惠券");
        CouponHomeAct home = next(main, CouponHomeAct.class);
        RecyclerView list = home.findViewById(R.id.recyclerView);
        // Two items are the single coupon plus the list footer.
        waitFor("the coupon", () -> items(list) == 2);
        click(row(list, 0).findViewById(R.id.iv_shareBtn));
        ShareTest.shareTo(2); // 短信
        return next(home, GroupSMSAct.class);
    }

    private GroupSMSMembersAct members(GroupSMSAct sms, int shown) throws Exception {
        click(sms, R.id.t_text1);
        GroupSMSMembersAct picker = next(sms, GroupSMSMembersAct.class);
        RecyclerView list = picker.findViewById(R.id.recyclerView);
        // The member list also carries one row beyond the members, so shown + 1 items are awaited.
        waitFor(shown + " members", () -> items(list) == shown + 1);
        return picker;
    }

    private void send(GroupSMSAct sms) throws Exception {
        click(sms, R.id.tv_btn1);
        clickDialog("确定"); // 确定分享吗
    }

    private void shopHasTexts(int n) {
        server.store.table("shop").get(0).put("sms_balance", n);
    }

    private int textsLeft() {
        return (int) Store.num(server.store.table("shop").get(0).get("sms_balance"));
    }

    @Test
    public void textChosenMembersAboutACoupon() throws Exception {
        MainActivity main = signInNewShop();
        coupon("满百减三十", "满减券", "30", "1", day(5), 10, 0);
        Map<String, Object> ann = member("安妮", "13900000001");
        member("鲍勃", "13900000002");
        Map<String, Object> cai = member("蔡晴", "13900000003");
        shopHasTexts(10);
        GroupSMSAct sms = smsAboutCoupon(main);
        // The expected text is built from the shop name, the coupon's 满100减30 and its deadline; it
        // must match the prefilled content exactly and is also what each record stores.
        String text = "【爱宠小店】{满100减30}券限时抢购，截止日期{" + day(5) + "}，微信搜索“宠小嘿”小程序-我的-优惠券领取。回T退订。";
        assertEquals(text, text(sms, R.id.et_content));
        click(sms, R.id.tv_btn1);
        // Sending before any member is chosen is refused locally.
        assertEquals("请先选择会员", toast());

        GroupSMSMembersAct picker = members(sms, 3);
        RecyclerView list = picker.findViewById(R.id.recyclerView);
        click(row(list, 0).findViewById(R.id.ll_subBtn)); // newest first: 蔡晴
        click(row(list, 2).findViewById(R.id.ll_subBtn)); // 安妮
        click(picker, R.id.tv_nextStepBtn);
        clickDialog("确定");
        returnResult(sms, picker);
        assertEquals("已选 2人", text(sms, R.id.t_text1));

        send(sms);
        waitFor("sent", () -> "短信发送成功".equals(toast()));
        assertTrue(sms.isFinishing());
        // Ten texts minus one for each of the two members leaves 8, and each record has num 1.
        assertEquals(8, textsLeft());
        assertEquals(2, server.store.table("sms_record").size());
        // Records are written in picker order, 蔡晴 first and then 安妮.
        Map<String, Object> first = server.store.table("sms_record").get(0);
        assertEquals(Arrays.asList(cai.get("id"), "13900000003", text, 1),
                Arrays.asList(first.get("member_id"), first.get("phone"), first.get("content"), first.get("num")));
        assertEquals(ann.get("id"), server.store.table("sms_record").get(1).get("member_id"));
        assertTrue(server.log().contains("sms to 13900000001: " + text));
    }

    @Test
    public void longTextCountsTwiceAndNeedsTheBalance() throws Exception {
        server.seedShop(PHONE, PASSWORD, "爱宠小店宠物生活馆旗舰总店（城南店）"); // the text passes 70 characters
        MainActivity main = signIn(PHONE, PASSWORD);
        coupon("八折券", "折扣券", "8", "1", day(3), 10, 0);
        // A second level is added so the picker shows a 金卡会员 tab, and two of the three members are
        // put on it.
        Map<String, Object> gold = server.store.insert("vip_level", Store.row("shop_id", shopId(), "name", "金卡会员",
                "is_default", false, "goods_discount", 0.9, "service_discount", 0.9, "background", "", "rank", "1"));
        member("安妮", "13900000001").put("level_id", gold.get("id"));
        member("鲍勃", "13900000002");
        member("蔡晴", "13900000003").put("level_id", gold.get("id"));
        shopHasTexts(3);
        GroupSMSAct sms = smsAboutCoupon(main);
        assertTrue(text(sms, R.id.et_content).length() > 70);

        GroupSMSMembersAct picker = members(sms, 3);
        TabLayout tabs = picker.findViewById(R.id.tabLayout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if ("金卡会员".equals(tabs.getTabAt(i).getText().toString())) tabs.getTabAt(i).select();
        }
        RecyclerView list = picker.findViewById(R.id.recyclerView);
        // Three items are the two gold members plus the extra row.
        waitFor("gold members", () -> items(list) == 3);
        click(picker, R.id.rb_clickBtn); // all shown
        click(picker, R.id.tv_nextStepBtn);
        clickDialog("确定");
        returnResult(sms, picker);
        assertEquals("已选 2人", text(sms, R.id.t_text1));

        send(sms);
        // Two members at 2 texts each need 4; with 3 left the server refuses and charges nothing.
        waitFor("refused", () -> "短信余额不足：需要4条，剩余3条".equals(toast()));
        assertFalse(sms.isFinishing());
        assertEquals(3, textsLeft());
        assertTrue(server.store.table("sms_record").isEmpty());

        // Raising the balance to 5 lets the same screen send again, and 5 minus 4 leaves 1.
        shopHasTexts(5);
        send(sms);
        waitFor("sent", () -> "短信发送成功".equals(toast()));
        assertEquals(1, textsLeft());
        // The record now counts 2 texts for its member.
        assertEquals(2, Store.num(server.store.table("sms_record").get(1).get("num")), 0);

        click(sms, R.id.tv_act_btn);
        assertEquals("明细", text(next(sms, GroupSMSDetailsAct.class), R.id.tv_act_title));
    }
}
