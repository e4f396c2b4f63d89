/*
 * Checks positions and their authorities: creating one in AddJob from the position list, changing
 * its boxes, and the limits on a clerk who holds one. Results are compared against the role table,
 * where authorities are stored as lists of codes, and the clerk test signs in as a clerk added
 * with ClerkTest's helpers.
 */
package com.beltetor.petelves.android.staff;

import static com.beltetor.petelves.android.staff.ClerkTest.addClerk;
import static com.beltetor.petelves.android.staff.ClerkTest.addRole;
import static com.beltetor.petelves.android.staff.ClerkTest.openClerks;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.CheckBox;

import com.beltetor.petelves.android.AppTest;
import com.beltetor.petelves.android.MainActivity;
import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.ui.activity.AddJob;
import com.beltetor.petelves.android.ui.activity.ClerkAct;
import com.beltetor.petelves.android.ui.activity.JobManagementAct;

import org.junit.Test;

import java.util.Arrays;
import java.util.Map;

/** Positions and their authorities (JobManagementAct → AddJob), and what a clerk holding one may do. */
public class PositionTest extends AppTest {

    /**
     * Ticks a box by clicking its label text.
     */
    private static void tick(AddJob job, String label) {
        clickText(job, label);
    }

    /**
     * Finds the CheckBox among the window's touchable views whose own text is the label and
     * returns its state; a label with no such box fails the test rather than reading as unticked.
     */
    private static boolean ticked(AddJob job, String label) {
        View root = job.getWindow().getDecorView();
        for (View v : root.getTouchables()) {
            if (v instanceof CheckBox && label.equals(((CheckBox) v).getText().toString())) return ((CheckBox) v).isChecked();
        }
        throw new AssertionError("no box " + label);
    }

    @Test
    public void addAndEditAPositionWithItsAuthorities() throws Exception {
        ClerkAct clerks = openClerks(signInNewShop());
        ClerkTest.menu(clerks, "职位管理");
        JobManagementAct jobs = next(clerks, JobManagementAct.class);
        waitFor("no positions yet", () -> texts(jobs).contains("暂无职位"));

        click(jobs, R.id.iv_Btn);
        AddJob add = next(jobs, AddJob.class);
        waitFor("authorities offered", () -> texts(add).containsAll(Arrays.asList("收银", "商品管理", "店员信息", "排班管理")));
        type(add, R.id.et_uName, "收银员");
        tick(add, "收银");
        tick(add, "店员信息");
        click(add, R.id.tv_act_btn);
        clickDialog("确定");
        waitFor("position saved", add::isFinishing);
        Map<String, Object> role = server.store.table("role").get(0);
        assertEquals("收银员", role.get("name"));
        // Two ticked boxes give two codes, 收银 as cash and 店员信息 as employee_info.
        assertEquals(Arrays.asList("cash", "employee_info"), role.get("authorities"));

        resume(jobs);
        // The list shows each authority by its label, 店员信息 under its group as 店员管理：店员信息, and the
        // unticked 订单 must not appear.
        waitFor("position listed", () -> texts(jobs).containsAll(Arrays.asList("收银员", "收银", "店员管理：店员信息")));
        assertFalse(texts(jobs).toString(), texts(jobs).contains("订单"));

        clickText(jobs, "收银员");
        AddJob edit = next(jobs, AddJob.class);
        // Waiting for the last box and for 店员信息 to be ticked ensures the form shows the stored
        // authorities before they are read.
        waitFor("position's authorities ticked", () -> texts(edit).contains("排班管理") && ticked(edit, "店员信息"));
        assertEquals("收银员", text(edit, R.id.et_uName));
        assertTrue(ticked(edit, "收银"));
        assertFalse(ticked(edit, "订单"));
        assertFalse(ticked(edit, "排班管理"));
        tick(edit, "订单");
        tick(edit, "会员充值");
        click(edit, R.id.tv_act_btn);
        clickDialog("确定");
        waitFor("position changed", edit::isFinishing);
        // The stored order differs from the click order: 订单 and 会员充值, ticked last, come before
        // employee_info, and the role table still has one row, so the edit updated it.
        assertEquals(Arrays.asList("cash", "order", "charge", "employee_info"), role.get("authorities"));
        assertEquals(1, server.store.table("role").size());
    }

    @Test
    public void aClerkSeesOnlyWhatHisPositionAllows() throws Exception {
        server.seedShop(PHONE, PASSWORD, "爱宠小店");
        Map<String, Object> role = addRole(server, "收银员", "cash", "employee_info");
        addClerk(server, "张三", "13900139000", role.get("id"));

        // The clerk signs in with the password that addClerk stores.
        MainActivity main = signIn("13900139000", "654321");
        ClerkAct clerks = openClerks(main);
        // Without those authorities the home screen hides 商品管理 and 会员管理, while the clerk list can
        // still be opened.
        assertFalse(texts(main).toString(), texts(main).contains("商品管理"));
        assertFalse(texts(main).contains("会员管理"));
        assertTrue(texts(clerks).contains("张三"));

        ClerkTest.menu(clerks, "排班管理");
        assertEquals("暂未开通排班管理权限", toast());
        ClerkTest.menu(clerks, "职位管理");
        assertEquals("暂未开通职位设置权限", toast());
        // The refused menu items only show a toast and start no activity.
        assertNull(shadowOf(clerks).getNextStartedActivity());
    }
}
