package com.beltetor.petelves.android.staff;

import static com.beltetor.petelves.android.staff.ClerkTest.addClerk;
import static com.beltetor.petelves.android.staff.ClerkTest.addRole;
import static com.beltetor.petelves.android.staff.ClerkTest.openClerks;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.beltetor.petelves.android.AppTest;
import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.ui.activity.AddJob;
import com.beltetor.petelves.android.ui.activity.ClerkAct;
import com.beltetor.petelves.android.ui.activity.EditClerkAct;
import com.beltetor.petelves.android.ui.activity.JobManagementAct;
import com.beltetor.petelves.android.ui.activity.LoginInAct;
import com.beltetor.petelves.android.ui.activity.ScheduleSettingAct;
import com.beltetor.petelves.android.ui.activity.WorkforceManagementAct;
import com.beltetor.petelves.server.Store;

import org.junit.Test;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

/** The rules clerks, positions and shifts rest on. */
public class StaffRulesTest extends AppTest {

    /**
     * Confirms the save and waits for the given refusal; the screen stays open, so the form can be
     * corrected and saved again.
     */
    private static void save(EditClerkAct edit, String refusal) throws Exception {
        click(edit, R.id.tv_act_btn);
        clickDialog("确定");
        waitFor(refusal, () -> refusal.equals(toast()));
    }

    @Test
    public void aClerkNeedsAPhoneNotYetUsedAndAPassword() throws Exception {
        ClerkAct clerks = openClerks(signInNewShop());
        addRole(server, "美容师", "order");
        ClerkTest.menu(clerks, "添加店员");
        EditClerkAct add = next(clerks, EditClerkAct.class);
        type(add, R.id.et_uName, "李四");
        // PHONE is the owner's own number, so it is already registered.
        type(add, R.id.et_uPhone, PHONE);
        waitFor("positions", () -> {
            click(add, R.id.tv_gradeBtn);
            return shownDialogWith("完成") != null;
        });
        pick("完成", "美容师");
        // The phone is checked before the password, so the first refusal is about the phone even
        // though no password was typed.
        save(add, "该手机号已注册");
        type(add, R.id.et_uPhone, "13900139000");
        save(add, "请设置登录密码");
        // Only the owner's account exists, so neither refused save created anything.
        assertEquals(1, server.store.table("account").size());
    }

    @Test
    public void aDisabledClerkCannotSignIn() throws Exception {
        server.seedShop(PHONE, PASSWORD, "爱宠小店");
        // status 0 marks the clerk as disabled.
        addClerk(server, "王五", "13700137000", addRole(server, "美容师", "order").get("id")).put("status", 0);
        LoginInAct login = next(launch(), LoginInAct.class);
        submitSignIn(login, "13700137000", "654321");
        waitFor("disabled clerk refused", () -> "该账号已停用".equals(toast()));
    }

    @Test
    public void aPositionHeldByAClerkCannotBeDeleted() throws Exception {
        ClerkAct clerks = openClerks(signInNewShop());
        addClerk(server, "张三", "13900139000", addRole(server, "收银员", "cash").get("id"));
        addRole(server, "兼职", "order");
        ClerkTest.menu(clerks, "职位管理");
        JobManagementAct jobs = next(clerks, JobManagementAct.class);
        waitFor("positions", () -> texts(jobs).containsAll(Arrays.asList("收银员", "兼职")));

        clickText(jobs, "收银员");
        AddJob held = next(jobs, AddJob.class);
        waitFor("authorities", () -> texts(held).contains("收银"));
        click(held, R.id.tv_delBtn);
        clickDialog("确定");
        // 收银员 is held by 张三, so it cannot be deleted.
        waitFor("refused", () -> "该职位下还有店员，不能删除".equals(toast()));

        clickText(jobs, "兼职");
        AddJob free = next(jobs, AddJob.class);
        waitFor("authorities", () -> texts(free).contains("收银"));
        type(free, R.id.et_uName, "收银员");
        click(free, R.id.tv_act_btn);
        clickDialog("确定");
        // A position cannot be renamed to a name another position has.
        waitFor("name taken", () -> "职位名称已存在".equals(toast()));
        // 兼职 is held by nobody, so it can be deleted.
        click(free, R.id.tv_delBtn);
        clickDialog("确定");
        waitFor("deleted", free::isFinishing);
        assertEquals(Arrays.asList("收银员"), Arrays.asList(server.store.table("role").get(0).get("name")));
        assertEquals(1, server.store.table("role").size());
    }

    @Test
    public void deletingAShiftTakesItsSchedulesAway() throws Exception {
        ClerkAct clerks = openClerks(signInNewShop());
        // The owner is the first account, and scheduling him makes the week show the shop name as
        // the person.
        Map<String, Object> owner = server.store.table("account").get(0);
        Map<String, Object> shift = server.store.insert("shift", Store.row("shop_id", owner.get("shop_id"), "name", "晚班",
                "start_time", "18:00", "end_time", "22:00"));
        server.store.insert("typography", Store.row("shop_id", owner.get("shop_id"), "shift_id", shift.get("id"),
                "employee_id", owner.get("id"), "dates", new ArrayList<>(Arrays.asList(LocalDate.now().toString()))));
        ClerkTest.menu(clerks, "排班管理");
        WorkforceManagementAct week = next(clerks, WorkforceManagementAct.class);
        waitFor("today's schedule", () -> texts(week).containsAll(Arrays.asList("晚班", "18:00-22:00", "爱宠小店")));

        click(week, R.id.tv_act_btn);
        ScheduleSettingAct shifts = next(week, ScheduleSettingAct.class);
        waitFor("shifts", () -> texts(shifts).contains("晚班"));
        clickText(shifts, "删除");
        clickDialog("确定");
        waitFor("shift deleted", () -> !texts(shifts).contains("晚班"));
        // Deleting a shift also deletes every schedule on it.
        assertTrue(server.store.table("typography").isEmpty());
        resume(week);
        waitFor("schedule gone", () -> texts(week).contains("暂无数据"));
    }
}
