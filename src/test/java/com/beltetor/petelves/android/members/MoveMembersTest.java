/*
 * Drives the member-level screen through the helpers inherited from MembersTest. It seeds a shop
 * with a gold level and three members, one of them already on gold, then opens the level screen
 * from the member list's top-right menu. It ticks two members and moves them to gold. The checks
 * cover the stored member maps, whose level_id must change, and what the screen shows afterwards.
 * Each step acts on the screen the previous one opened, so the clicks must stay in this order.
 */
package com.beltetor.petelves.android.members;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;

import com.beltetor.petelves.android.MainActivity;
import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.ui.activity.MembershipListAct;
import com.beltetor.petelves.android.ui.activity.UpdateMembershipLevelAct;

import org.junit.Test;

import java.util.Map;

public class MoveMembersTest extends MembersTest {

    /** Two members ticked on the level screen move to the level picked; its tab then shows them. */
    @Test
    public void moveMembersToALevel() throws Exception {
        MainActivity main = signInNewShop();
        Map<String, Object> gold = level("金卡", 0.9, 0.9);
        Map<String, Object> a = member("张三", "13900000001");
        Map<String, Object> b = member("李四", "13900000002");
        member("王五", "13900000003").put("level_id", gold.get("id"));
        openFromHome(main, "会员管理");
        MembershipListAct list = next(main, MembershipListAct.class);
        click(list, R.id.iv_Btn);
        menu("等级管理");
        UpdateMembershipLevelAct move = next(list, UpdateMembershipLevelAct.class);
        RecyclerView rows = move.findViewById(R.id.recyclerView);
        TabLayout tabs = move.findViewById(R.id.tabLayout);
        // The rows and the three tabs are filled by loads that finish after the screen opens, so
        // the test waits for both before any click.
        waitFor("members and levels", () -> rows.getAdapter() != null && tabs.getTabCount() == 3);

        // Pressing next with nothing ticked must be refused with a toast rather than opening the
        // confirm dialog.
        click(move, R.id.tv_nextStepBtn);
        assertEquals("请勾选须要移动的会员", toast());
        click(row(rows, 1).findViewById(R.id.ll_subBtn)); // 李四
        click(row(rows, 2).findViewById(R.id.ll_subBtn)); // 张三
        // The selected-count label counts both ticked rows.
        assertEquals("2", text(move, R.id.tv_selNum));
        click(move, R.id.tv_nextStepBtn);
        clickDialog("确定");
        // The wheel offers the target levels in this order, so pick(0) chooses 金卡.
        assertArrayEquals(new String[]{"金卡", "普通会员"}, wheel());
        pick(0);
        waitFor("moved", () -> "会员移动成功".equals(toast()));
        // The maps returned by member() are read after the move, so the move has to rewrite their
        // level_id in place for these checks to pass.
        assertEquals(gold.get("id"), a.get("level_id"));
        assertEquals(gold.get("id"), b.get("level_id"));

        // After the move the screen switches to the gold tab at position 1, where the adapter
        // reports four items for the three gold members.
        waitFor("gold tab", () -> tabs.getSelectedTabPosition() == 1 && items(rows) == 4);
        assertTrue(rowTexts(rows, 0).contains("会员等级：金卡"));
        // Tab 2 is expected to hold no members once both have moved, so the empty-list text shows.
        tabs.getTabAt(2).select();
        idle();
        assertTrue(texts(move).contains("暂无数据"));
    }
}
