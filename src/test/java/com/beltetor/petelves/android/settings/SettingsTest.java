/*
 * Walks the settings screens after a shop signs in. It covers the list's links, clearing cached
 * files, the about screen with its contact, privacy and complaint pages, the password change and
 * the phone change, and WXEntryActivity closing itself. openSettings reaches SetUpAct through a
 * drawer row, and every test but the last starts from there. The form tests run the client's
 * refusals in order, then one refusal and one success from the test server. Afterwards they read
 * the server's tables or the stored preferences to see what changed. write makes files of a set
 * size for the cache test.
 */
package com.beltetor.petelves.android.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.beltetor.petelves.android.AppTest;
import com.beltetor.petelves.android.MainActivity;
import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.db.PreferencesUtils;
import com.beltetor.petelves.android.ui.activity.AboutUsAct;
import com.beltetor.petelves.android.ui.activity.AccountSecurityAct;
import com.beltetor.petelves.android.ui.activity.BindMailboxAct;
import com.beltetor.petelves.android.ui.activity.BluetoothPairingAct;
import com.beltetor.petelves.android.ui.activity.ContactAct;
import com.beltetor.petelves.android.ui.activity.MakeComplaintsAct;
import com.beltetor.petelves.android.ui.activity.MessageSettingsAct;
import com.beltetor.petelves.android.ui.activity.ModifyPassAct;
import com.beltetor.petelves.android.ui.activity.ModifyPhoneAct;
import com.beltetor.petelves.android.ui.activity.PrintSetupAct;
import com.beltetor.petelves.android.ui.activity.SetUpAct;
import com.beltetor.petelves.android.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

/** Settings: its links, the cache, about us and complaints, the password and the phone. */
public class SettingsTest extends AppTest {

    /** The drawer's 设置. */
    public static SetUpAct openSettings(MainActivity main) {
        // The drawer row is found by its text, not its position.
        click(rowWith(main.findViewById(R.id.recyclerView), "设置"));
        return next(main, SetUpAct.class);
    }

    @Test
    public void settingsOpenEachOfItsScreens() throws Exception {
        SetUpAct settings = openSettings(signInNewShop());
        RecyclerView list = settings.findViewById(R.id.recyclerView);
        // Each pair holds a row's text and the screen that row should start.
        Object[][] links = {{"账户与安全", AccountSecurityAct.class}, {"消息设置", MessageSettingsAct.class},
                {"打印设置", PrintSetupAct.class}, {"蓝牙配对", BluetoothPairingAct.class}, {"关于我们", AboutUsAct.class}};
        for (Object[] link : links) {
            click(rowWith(list, (String) link[0]));
            // getNextStartedActivity takes the intent off the queue, so each pass sees only the
            // screen its own click started.
            assertEquals(((Class<?>) link[1]).getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        }
        click(settings, R.id.iv_backBtn);
        assertTrue(settings.isFinishing());
    }

    @Test
    public void clearingTheCacheEmptiesItOnlyWhenConfirmed() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // a device with its storage in
        SetUpAct settings = openSettings(signInNewShop());
        // Files of 3000, 2000 and 1000 bytes go in three places: the internal cache, the external
        // cache, and a JETPET/Cache folder on external storage.
        File cached = write(new File(settings.getCacheDir(), "glide/a.jpg"), 3000);
        File external = write(new File(settings.getExternalCacheDir(), "b.jpg"), 2000);
        File jetpet = write(new File(Environment.getExternalStorageDirectory(), "JETPET/Cache/c.jpg"), 1000);
        View cacheRow = rowWith(settings.findViewById(R.id.recyclerView), "清除缓存");

        click(cacheRow);
        // Cancelling the dialog keeps all three files.
        clickDialog("取消");
        assertTrue(cached.exists() && external.exists() && jetpet.exists());

        click(cacheRow);
        assertNotNull(shownDialogWith("确定清除本地缓存吗?"));
        clickDialog("确定");
        assertFalse(cached.exists());
        assertFalse(external.exists());
        assertFalse(jetpet.exists());
        cacheRow = rowWith(settings.findViewById(R.id.recyclerView), "清除缓存");
        // The row is looked up again after clearing so its fresh size text, 0.00KB, is the one
        // read.
        assertEquals("0.00KB", ((TextView) cacheRow.findViewById(R.id.tv_remarks)).getText().toString());
    }

    @Test
    public void aboutUsShowsTheVersionAndTakesAComplaint() throws Exception {
        SetUpAct settings = openSettings(signInNewShop());
        click(rowWith(settings.findViewById(R.id.recyclerView), "关于我们"));
        AboutUsAct about = next(settings, AboutUsAct.class);
        assertEquals("版本号：v1.0", text(about, R.id.tv_versionName));
        click(rowWith(about.findViewById(R.id.recyclerView), "联系我们"));
        ContactAct contact = next(about, ContactAct.class);
        assertTrue(texts(contact).contains("扫码联系我们"));
        click(about, R.id.tv_btn1);
        // The privacy link is checked through the title extra of the screen it starts, without
        // opening that screen.
        assertEquals("隐私协议", shadowOf(about).getNextStartedActivity().getStringExtra("title"));

        click(about, R.id.ll_btn2);
        MakeComplaintsAct complain = next(about, MakeComplaintsAct.class);
        // An empty complaint is refused before any dialog.
        click(complain, R.id.tv_Btn);
        assertEquals("请输入吐槽内容", toast());
        type(complain, R.id.et_content, "希望能导出报表");
        click(complain, R.id.tv_Btn);
        clickDialog("确定");
        waitFor("the answer", complain::isFinishing);
        assertEquals("感谢您的反馈，我们会尽快处理", toast());
        Map<String, Object> advice = server.store.table("business_advice").get(0);
        assertEquals("希望能导出报表", advice.get("content"));
        // The advice row is tied to the only shop in the table.
        assertEquals(server.store.table("shop").get(0).get("id"), advice.get("shop_id"));
    }

    @Test
    public void changeThePasswordThenSignInWithIt() throws Exception {
        SetUpAct settings = openSettings(signInNewShop());
        click(rowWith(settings.findViewById(R.id.recyclerView), "账户与安全"));
        AccountSecurityAct security = next(settings, AccountSecurityAct.class);
        // The bound phone is shown with its middle four digits masked.
        assertEquals("138 **** 8000", text(security, R.id.tv_bindPhone));
        assertEquals("已绑定", text(security, R.id.tv_bindPhoneBtn));
        click(security, R.id.tv_mailboxBtn);
        assertTrue(texts(next(security, BindMailboxAct.class)).contains("邮箱绑定暂未开放"));
        click(security, R.id.ll_modifyPass);
        ModifyPassAct pass = next(security, ModifyPassAct.class);
        assertEquals("138 **** 8000", text(pass, R.id.tv_phone));

        // Each row holds the old, new and repeated password, then the toast expected. The checks
        // run in this order, and abc12 fails only the length rule of 6 to 20.
        String[][] refusals = {{"", "", "", "请输入旧密码"}, {PASSWORD, "", "", "请输入新密码"},
                {PASSWORD, "abc123", "", "请输入再次确认新密码"}, {PASSWORD, "abc123", "abc124", "两次密码不一致"},
                {PASSWORD, "abc12", "abc12", "密码长度必须是（6-20位）"}};
        for (String[] r : refusals) {
            // All three fields are typed every pass, so nothing carries over from the row before.
            type(pass, R.id.et_pass1, r[0]);
            type(pass, R.id.et_pass2, r[1]);
            type(pass, R.id.et_pass3, r[2]);
            click(pass, R.id.tv_regBtn);
            assertEquals(r[3], toast());
        }
        // This passes the local checks, so the confirm dialog shows; the server refuses the wrong
        // old password and the screen stays open.
        type(pass, R.id.et_pass1, "000000");
        type(pass, R.id.et_pass2, "abc123");
        type(pass, R.id.et_pass3, "abc123");
        click(pass, R.id.tv_regBtn);
        clickDialog("确定");
        waitFor("the refusal", () -> "旧密码错误".equals(toast()));
        assertFalse(pass.isFinishing());
        // Only the old password changes here; both new fields still hold abc123 from before.
        type(pass, R.id.et_pass1, PASSWORD);
        click(pass, R.id.tv_regBtn);
        clickDialog("确定");
        waitFor("the change", pass::isFinishing);
        // The server's account row holds the new password in pwd exactly as typed.
        assertEquals("abc123", server.store.table("account").get(0).get("pwd"));

        // The stored preferences are cleared before signing in again with the new password.
        PreferencesUtils.clearInfo(pass);
        MainActivity again = signIn(PHONE, "abc123");
        assertEquals("爱宠小店", text(again, R.id.tv_nickname));
    }

    @Test
    public void changeThePhoneWithACodeSentToTheOldOne() throws Exception {
        // A second shop is seeded first, so its account is row 0 and the signed-in shop's account
        // is row 1, which is read below.
        server.seedShop("13700137000", "777777", "喵星人");
        SetUpAct settings = openSettings(signInNewShop());
        click(rowWith(settings.findViewById(R.id.recyclerView), "账户与安全"));
        AccountSecurityAct security = next(settings, AccountSecurityAct.class);
        click(security, R.id.tv_bindPhoneBtn);
        ModifyPhoneAct phone = next(security, ModifyPhoneAct.class);
        type(phone, R.id.et_phone, "13900139000");
        click(phone, R.id.tv_codeBtn);
        // Asking for a code with a number other than the bound one is refused.
        waitFor("the refusal", () -> "原手机号不正确".equals(toast()));
        // Sixty idle seconds pass before the code is asked for again.
        idleFor(60_000);
        type(phone, R.id.et_phone, PHONE);
        click(phone, R.id.tv_codeBtn);
        waitFor("the code", () -> "已发送".equals(toast()));
        type(phone, R.id.et_code, codeSentTo(PHONE));

        type(phone, R.id.et_password, "13700137000"); // another shop's
        click(phone, R.id.tv_regBtn);
        clickDialog("确定");
        waitFor("the refusal", () -> "新手机号已注册".equals(toast()));
        type(phone, R.id.et_password, "13600136000");
        click(phone, R.id.tv_regBtn);
        clickDialog("确定");
        waitFor("the change", phone::isFinishing);
        Map<String, Object> account = server.store.table("account").get(1);
        assertEquals("13600136000", account.get("phone"));
        // Spaces are stripped from the stored phone before comparing.
        assertEquals("13600136000", PreferencesUtils.getU_PHONE().replace(" ", ""));
        click(rowWith(settings.findViewById(R.id.recyclerView), "账户与安全"));
        // Reopening account security shows the new number masked.
        assertEquals("136 **** 6000", text(next(settings, AccountSecurityAct.class), R.id.tv_bindPhone));
    }

    @Test
    public void weChatsAnswerScreenClosesItself() throws Exception {
        signInNewShop();
        // Started with an empty intent, the screen finishes during setup.
        Activity answer = Robolectric.buildActivity(WXEntryActivity.class, new Intent()).setup().get();
        assertTrue(answer.isFinishing());
    }

    private static File write(File f, int size) throws Exception {
        // Parent folders are made first, then the file is filled with size zero bytes.
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[size]);
        }
        return f;
    }
}
