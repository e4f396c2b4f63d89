package com.beltetor.petelves.android.staff;

import static com.beltetor.petelves.android.staff.ClerkTest.addClerk;
import static com.beltetor.petelves.android.staff.ClerkTest.addRole;
import static com.beltetor.petelves.android.staff.ClerkTest.openClerks;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;

import com.beltetor.petelves.android.AppTest;
import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.ui.activity.AddSchedule;
import com.beltetor.petelves.android.ui.activity.AddWorkAct;
import com.beltetor.petelves.android.ui.activity.ClerkAct;
import com.beltetor.petelves.android.ui.activity.ScheduleSettingAct;
import com.beltetor.petelves.android.ui.activity.WorkforceManagementAct;

import org.junit.Test;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.Map;

/** Shifts and schedules: WorkforceManagementAct → ScheduleSettingAct → AddSchedule, and AddWorkAct. */
public class ScheduleTest extends AppTest {

    /**
     * getDayOfWeek().getValue() runs from 1 (Monday) to 7 (Sunday), so index 0 is never read and 7
     * gives 日. For example, Monday gives charAt(1) = 一.
     */
    private static final String WEEK = "日一二三四五六日";

    /** A day as the date picker lists it: "2024-05-06 周一". */
    static String day(int fromToday) {
        LocalDate d = LocalDate.now().plusDays(fromToday);
        // For "2024-05-06 周一", substring(5) is "05-06 周一" (the tab text) and substring(8) is "06
        // 周一" (the form text).
        return d + " 周" + WEEK.charAt(d.getDayOfWeek().getValue());
    }

    /** Opens a picker (once its choices have loaded) and picks the value. */
    private static void choose(AddWorkAct work, int button, String value) throws Exception {
        // The click is repeated inside the wait because the picker opens only once its choices
        // have loaded, and a click before that shows nothing.
        waitFor("choices of " + value, () -> {
            click(work, button);
            return shownDialogWith("完成") != null;
        });
        pick("完成", value);
    }

    /** Ticks days in the date dialog and confirms. */
    private static void days(AddWorkAct work, String... days) throws Exception {
        waitFor("date list", () -> {
            click(work, R.id.tv_Btn3);
            return shownDialogWith("选择时间段") != null;
        });
        // Clicking a day toggles it, so passing a day that is already ticked unticks it.
        for (String d : days) clickText(dialogWith("选择时间段"), d);
        clickDialog("确定");
    }

    @Test
    public void setAShiftAndPutAClerkOnItForDays() throws Exception {
        ClerkAct clerks = openClerks(signInNewShop());
        addClerk(server, "张三", "13900139000", addRole(server, "收银员", "cash").get("id"));
        ClerkTest.menu(clerks, "排班管理");
        WorkforceManagementAct week = next(clerks, WorkforceManagementAct.class);
        TabLayout tabs = week.findViewById(R.id.tabLayout);
        waitFor("the week's days", () -> tabs.getTabCount() == 7);
        assertEquals(day(0).substring(5), tabs.getTabAt(0).getText().toString());
        assertTrue(texts(week).contains("暂无数据"));

        click(week, R.id.tv_act_btn);
        ScheduleSettingAct shifts = next(week, ScheduleSettingAct.class);
        click(shifts, R.id.iv_Btn);
        AddSchedule add = next(shifts, AddSchedule.class);
        type(add, R.id.et_uName, "早班");
        click(add, R.id.tv_gradeBtn);
        // The first pick sets the start time, and the screen then asks for the end time before
        // taking the second pick.
        pick("完成", "08时", "30分");
        assertEquals("请选择下班时间", toast());
        pick("完成", "17时", "00分");
        assertEquals("08:30-17:00", text(add, R.id.tv_gradeBtn));
        click(add, R.id.tv_act_btn);
        clickDialog("确定");
        waitFor("shift saved", add::isFinishing);
        Map<String, Object> shift = server.store.table("shift").get(0);
        assertEquals(Arrays.asList("早班", "08:30", "17:00"),
                Arrays.asList(shift.get("name"), shift.get("start_time"), shift.get("end_time")));

        resume(shifts);
        // The list writes the hours with spaces around the dash, while the form writes
        // "08:30-17:00" without them.
        waitFor("shift listed", () -> texts(shifts).containsAll(Arrays.asList("早班", "08:30 - 17:00")));
        clickText(shifts, "早班");
        AddSchedule edit = next(shifts, AddSchedule.class);
        assertEquals("08:30-17:00", text(edit, R.id.tv_gradeBtn));
        type(edit, R.id.et_uName, "白班");
        click(edit, R.id.tv_act_btn);
        clickDialog("确定");
        waitFor("shift renamed", edit::isFinishing);
        assertEquals("白班", shift.get("name"));

        click(week, R.id.tv_addBtn);
        AddWorkAct work = next(week, AddWorkAct.class);
        assertEquals("新增排班", text(work, R.id.tv_act_title));
        choose(work, R.id.tv_Btn1, "白班");
        choose(work, R.id.tv_Btn2, "张三");
        days(work, day(0), day(1));
        // The chosen days appear as "(dd 周x)", joined by commas in the order they were ticked.
        assertEquals("(" + day(0).substring(8) + "),(" + day(1).substring(8) + ")", text(work, R.id.tv_Btn3));
        click(work, R.id.tv_act_btn);
        clickDialog("确定");
        waitFor("schedule saved", work::isFinishing);
        Map<String, Object> schedule = server.store.table("typography").get(0);
        // Schedules are kept in the typography table as a list of ISO dates.
        assertEquals(Arrays.asList(LocalDate.now().toString(), LocalDate.now().plusDays(1).toString()), schedule.get("dates"));

        resume(week);
        waitFor("today's schedule", () -> texts(week).containsAll(Arrays.asList("白班", "08:30-17:00", "张三")));
        // Tab 2 is the day after tomorrow, which nothing is scheduled for yet, and tab 1 is
        // tomorrow, which holds the schedule.
        tabs.getTabAt(2).select();
        assertTrue(texts(week).toString(), texts(week).contains("暂无数据"));
        tabs.getTabAt(1).select();
        clickText(week, "张三");
        AddWorkAct change = next(week, AddWorkAct.class);
        waitFor("saved days marked", () -> text(change, R.id.tv_Btn3).length() > 0);
        assertEquals(Arrays.asList("白班", "张三"), Arrays.asList(text(change, R.id.tv_Btn1), text(change, R.id.tv_Btn2)));
        days(change, day(0), day(2)); // 今天不上了，后天上
        click(change, R.id.tv_act_btn);
        clickDialog("确定");
        waitFor("schedule changed", change::isFinishing);
        // Unticking today and ticking the day after tomorrow leaves tomorrow and the day after.
        assertEquals(Arrays.asList(LocalDate.now().plusDays(1).toString(), LocalDate.now().plusDays(2).toString()),
                schedule.get("dates"));
    }
}
