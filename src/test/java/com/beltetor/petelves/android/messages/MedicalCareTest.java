/*
 * Walks the medical-care screens of the shop app against the in-memory server store. It seeds one
 * clerk account and one sent text record, then opens the medical entry from the home page. It
 * checks the default period, the period and kind filters, the per-row clerk and call actions, the
 * new-record form's checks and pickers, and a record's details with its edit button. Each step
 * starts from the screen the previous one left open, so the later next() calls depend on this
 * order.
 */
package com.beltetor.petelves.android.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.beltetor.petelves.android.MainActivity;
import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.eshop.EshopAppTest;
import com.beltetor.petelves.android.ui.activity.AddMedicalCareAct;
import com.beltetor.petelves.android.ui.activity.MedicalCareAct;
import com.beltetor.petelves.android.ui.activity.MedicalCareDetailsAct;
import com.beltetor.petelves.android.utils.DateUtilsl;
import com.beltetor.petelves.server.Store;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** Medical care: the records (the texts sent), period and kind, a new record's form, a record's details. */
public class MedicalCareTest extends EshopAppTest {

    @Test
    public void recordsAreListedFilteredAndANewOneIsChecked() throws Exception {
        MainActivity main = signInNewShop();
        // This account with no role is the one the clerk dialog is later expected to list by the
        // name 小林.
        server.store.insert("account", Store.row("shop_id", shopId(), "phone", "13700000001", "pwd", "123456",
                "employee_name", "小林", "role_id", null));
        // The record's name, phone and content are the exact strings the first row's texts are
        // later matched against.
        server.store.insert("sms_record", Store.row("shop_id", shopId(), "member_id", null, "name", "王小美",
                "phone", "13900000001", "content", "【爱宠小店】豆豆的疫苗该打第二针了。", "num", 1,
                "create_time", "2026-05-01 10:00:00", "status", 1, "type", 10));
        click(home(main).getView().findViewById(R.id.cb_btn1));
        openFromHome(main, "医疗");
        MedicalCareAct care = next(main, MedicalCareAct.class);
        // The expected label is built with the same DateUtilsl calls the screen uses, so the check
        // holds in any month.
        assertEquals(DateUtilsl.getYearTime() + "-" + DateUtilsl.getMonthTime(), text(care, R.id.tv_selTime));
        RecyclerView list = care.findViewById(R.id.recyclerView);
        waitFor("the records", () -> list.getAdapter() != null);
        assertTrue(rowTexts(list, 0).containsAll(Arrays.asList("王小美", "13900000001", "【爱宠小店】豆豆的疫苗该打第二针了。")));

        // by year, then vaccines only
        click(care, R.id.tv_selTime);
        // In the period dialog, rb_btn1 switches to whole years and tv_ok confirms, which leaves
        // only the year in the label.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.rb_btn1));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        assertEquals(DateUtilsl.getYearTime(), text(care, R.id.tv_selTime));
        click(care, R.id.tv_dataType);
        selectItem("疫苗");
        assertEquals("疫苗", text(care, R.id.tv_dataType));
        // Changing the kind reloads the list, and the row buttons below must act on the reloaded
        // rows.
        waitLoaded();

        // the clerks of the shop, to hand a record to
        waitFor("the clerks", () -> {
            click(inRow(list, 0, R.id.tv_btn1));
            return shownText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "小林") != null;
        });
        clickDialog("取消");
        // call the member
        click(inRow(list, 0, R.id.iv_btn2));
        // Confirming the call starts a dial intent. Robolectric records the intent instead of
        // launching it, which lets getNextStartedActivity read it back.
        clickDialog("确定");
        Intent dial = shadowOf(care).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());

        // a new record: the form's checks, its date and clerk pickers
        click(care, R.id.iv_Btn);
        AddMedicalCareAct add = next(care, AddMedicalCareAct.class);
        assertEquals("新建医疗", text(add, R.id.tv_act_title));
        // The form checks its fields in order: an empty phone is reported first, and once a phone
        // is typed the missing pet name is reported.
        click(add, R.id.tv_btn);
        assertEquals("请输入会员手机号", toast());
        type(add, R.id.tv_text1, "13900000001");
        click(add, R.id.tv_btn);
        assertEquals("请选择宠物名称", toast());
        click(add, R.id.tv_text7);
        clickDialog("完成");
        // Closing the date picker without changes fills in today, formatted by DateUtilsl.getTime.
        assertEquals(DateUtilsl.getTime(new java.util.Date()), text(add, R.id.tv_text7));
        // As with the clerk dialog, the picker is reopened until its latest dialog is both showing
        // and has the 完成 button.
        waitFor("the clerk picker", () -> {
            click(add, R.id.tv_text9);
            return shownText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "完成") != null
                    && ShadowDialog.getLatestDialog().isShowing();
        });
        clickDialog("完成");
        // With no clerk chosen, the picker's default is the shop's own name.
        assertEquals("爱宠小店", text(add, R.id.tv_text9));

        // a record's details: the plan and its executions
        click(inRow(list, 0, R.id.ll_subBtn));
        MedicalCareDetailsAct details = next(care, MedicalCareDetailsAct.class);
        assertEquals(View.VISIBLE, details.findViewById(R.id.ll_view1).getVisibility());
        click(details, R.id.rb_btn2);
        assertEquals(View.VISIBLE, details.findViewById(R.id.fl_view2).getVisibility());
        // The second tab of the details is expected to lay out ten child views in ll_view2.
        assertEquals(10, ((ViewGroup) details.findViewById(R.id.ll_view2)).getChildCount());
        click(details, R.id.tv_act_btn);
        // The edit button reuses the new-record form, which is told apart only by its title.
        assertEquals("编辑医疗", text(next(details, AddMedicalCareAct.class), R.id.tv_act_title));
    }
}
