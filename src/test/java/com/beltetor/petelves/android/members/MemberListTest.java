/*
 * Tests the member list: its order and text, search, paging, and its use as a picker for the
 * quick-cash screen. Each test seeds members in the server's store through MembersTest, opens the
 * list from home, and waits for rows before asserting on them. Item counts include one trailing
 * status row after the members.
 */
package com.beltetor.petelves.android.members;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.support.v7.widget.RecyclerView;

import com.beltetor.petelves.android.MainActivity;
import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.db.PreferencesUtils;
import com.beltetor.petelves.android.ui.activity.MemberDetailAct;
import com.beltetor.petelves.android.ui.activity.MembershipListAct;
import com.beltetor.petelves.android.ui.activity.QuickCashAct;

import org.junit.Test;

import java.util.Map;

public class MemberListTest extends MembersTest {

    /** The list shows the shop's members; a search by pet name finds its owner, who opens. */
    @Test
    public void listSearchAndOpenMember() throws Exception {
        MainActivity main = signInNewShop();
        member("张三", "13900000001", "小白");
        member("李四", "13900000002", "旺财");
        openFromHome(main, "会员管理");
        MembershipListAct list = next(main, MembershipListAct.class);
        waitText(list, "李四");
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The member inserted last, 李四, comes first, with the full phone number, unlike the masked
        // one on the detail.
        assertTrue(rowTexts(rows, 0).toString(), rowTexts(rows, 0).contains("(13900000002)"));
        assertTrue(rowTexts(rows, 1).contains("张三"));
        assertTrue(rowTexts(rows, 1).contains("会员等级：普通会员"));

        // Searching by a pet's name finds the pet's owner, 张三.
        type(list, R.id.et_searchCont, "小白");
        click(list, R.id.tv_sousuoBtn);
        waitFor("one member found", () -> items(rows) == 2); // 一行加底部状态行
        assertEquals("张三", rowTexts(rows, 0).get(0));

        click(row(rows, 0));
        MemberDetailAct detail = next(list, MemberDetailAct.class);
        waitText(detail, "张三");
        assertTrue(texts(detail).contains("(139 **** 0001)"));
    }

    /** An empty search is refused on the screen; an unknown name shows the empty view. */
    @Test
    public void searchNeedsAKeyAndFindsNothingUnknown() throws Exception {
        MainActivity main = signInNewShop();
        member("张三", "13900000001");
        openFromHome(main, "会员管理");
        MembershipListAct list = next(main, MembershipListAct.class);
        waitText(list, "张三");
        // With the search box empty, only a toast appears and the list is not reloaded.
        click(list, R.id.tv_sousuoBtn);
        assertEquals("请输入姓名 电话 动物昵称", toast());
        type(list, R.id.et_searchCont, "王五");
        click(list, R.id.tv_sousuoBtn);
        waitText(list, "暂无数据");
        assertFalse(texts(list).contains("张三"));
    }

    /** Twenty members come 15 at a time: dragging to the end loads the last five, then no more. */
    @Test
    public void pagesFifteenAtATime() throws Exception {
        MainActivity main = signInNewShop();
        // Phones run from 13900000001 to 13900000020. The names end in 1 to 20, and the newest,
        // 会员20, is listed first.
        for (int i = 1; i <= 20; i++) member("会员" + i, String.format("139000000%02d", i));
        openFromHome(main, "会员管理");
        MembershipListAct list = next(main, MembershipListAct.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The first page holds 15 members plus the status row; after the scroll there are all 20
        // plus that row, with 会员1 last at row 19.
        waitFor("first page", () -> items(rows) == 16);
        assertEquals("会员20", rowTexts(rows, 0).get(0));
        scrollToEnd(rows);
        waitFor("second page", () -> items(rows) == 21);
        assertEquals("会员1", rowTexts(rows, 19).get(0));
        // A second scroll loads nothing new, and the status row reads 没有更多了.
        scrollToEnd(rows);
        assertTrue(rowTexts(rows, 20).contains("没有更多了"));
    }

    /** Picking a member for a quick sale hands the member back to the cash screen. */
    @Test
    public void pickerReturnsTheChosenMember() throws Exception {
        MainActivity main = signInNewShop();
        Map<String, Object> m = member("张三", "13900000001");
        m.put("balance_money", 88.5);
        openFromHome(main, "快捷收银");
        QuickCashAct cash = next(main, QuickCashAct.class);
        click(cash, R.id.ll_setVip);
        // Opened for a result, so clicking a row finishes the list with RESULT_OK, the name in the
        // "vipName" extra and the member id stored in preferences.
        MembershipListAct list = nextForResult(cash, MembershipListAct.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitFor("members", () -> rows.getAdapter() != null);
        click(row(rows, 0));
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        assertEquals("张三", shadowOf(list).getResultIntent().getStringExtra("vipName"));
        assertEquals(String.valueOf(m.get("id")), PreferencesUtils.getU_VIP_ID());
        // The result is handed back to the cash screen by hand, then the screen is resumed so it
        // shows the member and the balance 88.5 as ¥88.50.
        returnResult(cash, list);
        new Instrumentation().callActivityOnResume(cash); // 回到收银页
        assertTrue(texts(cash).toString(), texts(cash).contains("张三"));
        assertTrue(texts(cash).contains("余额： ¥88.50"));
    }
}
