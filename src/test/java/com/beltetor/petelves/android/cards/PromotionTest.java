package com.beltetor.petelves.android.cards;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Instrumentation;
import android.support.v7.widget.RecyclerView;

import com.beltetor.petelves.android.MainActivity;
import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.members.MembersTest;
import com.beltetor.petelves.android.ui.activity.AddOrModifyMarketing;
import com.beltetor.petelves.android.ui.activity.ParticipationDetailsAct;
import com.beltetor.petelves.android.ui.activity.RechargeDetailsAct;
import com.beltetor.petelves.android.ui.activity.RechargePromotionAct;
import com.beltetor.petelves.server.Store;

import org.junit.Test;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class PromotionTest extends MembersTest {

    /** A rule for every level is published, then its details, who took part, and taking it down. */
    @Test
    public void publishRuleSeeWhoJoinedAndTakeItDown() throws Exception {
        MainActivity main = signInNewShop();
        level("金卡", 0.9, 0.9);
        openFromHome(main, "充值促销");
        RechargePromotionAct list = next(main, RechargePromotionAct.class);
        waitText(list, "暂无充值规则");
        click(list, R.id.iv_Btn);
        AddOrModifyMarketing form = next(list, AddOrModifyMarketing.class);
        type(form, R.id.tv_text1, "100");
        type(form, R.id.tv_text2, "20");
        // With 100 charged and 20 given, this field shows 100, the charge alone and not the 120
        // total.
        assertEquals("100", text(form, R.id.tv_c));
        click(form, R.id.tv_btn);
        // Submitting before a level is chosen is refused with a toast, and the form stays open.
        assertEquals("请选择会员等级", toast());
        click(form, R.id.tv_text3);
        assertArrayEquals(new String[]{"全部", "金卡", "普通会员"}, wheel());
        // Index 0 is 全部, which the list later shows as 适用等级：全部.
        pick(0);
        click(form, R.id.tv_text4);
        clickDialog("完成");
        // Closing the date dialog with no change leaves today as the expiry date.
        assertEquals("有效期至 " + Store.today(), text(form, R.id.tv_time));
        click(form, R.id.tv_btn);
        clickDialog("确定");
        waitFor("published", () -> dialogTexts().contains("发布成功"));
        clickDialog("完成");
        assertTrue(form.isFinishing());
        Map<String, Object> rule = server.store.of("chargerule", shopId()).get(0);
        assertEquals(100.0, rule.get("charge_money"));
        assertEquals(20.0, rule.get("give_money"));

        // The 120 balance is the 100 charged plus the 20 given, and the type 2 record tied to
        // rule_id gives the participation screen its one purchase.
        Map<String, Object> m = member("张三", "13900000001", "小白");
        m.put("balance_money", 120.0);
        server.store.insert("balance_record", Store.row("shop_id", shopId(), "member_id", m.get("id"),
                "type", 2, "price", "100.00", "give", "20.00", "rule_id", rule.get("id"), "create_time", Store.now()));
        // The rule was published while the list was paused, so resuming it reloads the rows.
        new Instrumentation().callActivityOnResume(list);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitFor("the rule", () -> rows.getAdapter() != null);
        List<String> shown = rowTexts(rows, 0);
        assertTrue(shown.toString(), shown.contains("充 ¥100.00 送 ¥20.00"));
        assertTrue(shown.contains("进行中"));
        assertTrue(shown.contains("适用等级：全部"));
        click(row(rows, 0).findViewById(R.id.ll_subCBtn));
        RechargeDetailsAct details = next(list, RechargeDetailsAct.class);
        assertEquals("100.00", text(details, R.id.t_text1));
        assertEquals("全部", text(details, R.id.t_text3));
        click(details, R.id.tv_act_btn);
        ParticipationDetailsAct joined = next(details, ParticipationDetailsAct.class);
        assertEquals("购买次数：1", text(joined, R.id.tv_num));
        assertTrue(texts(joined).toString(), texts(joined).contains("宠物名称：小白"));
        assertTrue(texts(joined).contains("余额：¥120.00"));

        // This button takes the rule down; after confirming, the stored row's status reads 0.
        assertEquals("禁 用", text(details, R.id.tv_btn));
        click(details, R.id.tv_btn);
        clickDialog("确定");
        waitFor("taken down", details::isFinishing);
        assertEquals("状态修改成功", toast());
        assertEquals(0, rule.get("status"));
    }

    /** The list filters by level (a rule for every level counts for each); a rule taken down is enabled again. */
    @Test
    public void filterByLevelAndEnableAgain() throws Exception {
        MainActivity main = signInNewShop();
        Map<String, Object> gold = level("金卡", 0.9, 0.9);
        // One running rule for the gold level and one stopped rule for all levels.
        rule(300, 60, gold, 1);
        rule(100, 10, null, 0);
        openFromHome(main, "充值促销");
        RechargePromotionAct list = next(main, RechargePromotionAct.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitFor("rules", () -> items(rows) == 3);
        click(list, R.id.tv_sousuoBtn);
        pick(2); // 普通会员
        // Under 普通会员 the gold-only rule drops out, but the all-levels rule stays, so the count
        // falls from 3 to 2.
        waitFor("rules of the level", () -> items(rows) == 2);
        assertTrue(rowTexts(rows, 0).contains("已停用"));
        click(row(rows, 0).findViewById(R.id.iv_delCBtn));
        assertTrue(dialogTexts().contains("确定启用吗"));
        clickDialog("确定");
        waitFor("enabled", () -> rowTexts(rows, 0).contains("进行中"));
        // Index 1 is the second rule inserted, the stopped 100/10 one, now status 1.
        assertEquals(1, server.store.of("chargerule", shopId()).get(1).get("status"));
    }

    /**
     * A null level stands for every level, stored as id 0 named 全部. The far end_time keeps the
     * rule from expiring. Status 1 shows as 进行中 and 0 as 已停用.
     */
    private void rule(double charge, double give, Map<String, Object> level, int status) {
        Map<String, Object> l = level == null ? Store.row("id", 0, "name", "全部")
                : Store.row("id", level.get("id"), "name", level.get("name"));
        server.store.insert("chargerule", Store.row("shop_id", shopId(), "charge_money", charge, "give_money", give,
                "end_time", "2099-12-31", "status", status, "level", Collections.singletonList(l),
                "create_time", Store.now()));
    }
}
