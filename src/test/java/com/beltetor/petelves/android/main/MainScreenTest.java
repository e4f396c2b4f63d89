/*
 * Drives the main screen of a newly signed-in shop under Robolectric and checks the results in the
 * UI, in the server's store and in PreferencesUtils. Each test starts with signInNewShop. The
 * privacy and update tests relaunch MainActivity with next(launch(), ...) to see what a later
 * start shows. Rows put in the server's store before a launch, such as a version row, decide what
 * that launch offers, and dialogs and toasts are read as the screen leaves them.
 */
package com.beltetor.petelves.android.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.beltetor.petelves.android.AppTest;
import com.beltetor.petelves.android.MainActivity;
import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.db.PreferencesUtils;
import com.beltetor.petelves.android.db.TemporaryGoodsDBManager;
import com.beltetor.petelves.android.ui.activity.HandOverDutyAct;
import com.beltetor.petelves.android.ui.activity.LoginInAct;
import com.beltetor.petelves.android.ui.activity.OperationManualAct;
import com.beltetor.petelves.android.ui.activity.PersonalInformationAct;
import com.beltetor.petelves.android.ui.activity.QRCodeImgAct;
import com.beltetor.petelves.android.ui.activity.SetUpAct;
import com.beltetor.petelves.android.ui.entity.AddGoods;
import com.beltetor.petelves.server.Store;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The main screen: its drawer, the privacy prompt, the update check, signing out and leaving. */
public class MainScreenTest extends AppTest {

    @Test
    public void drawerShowsTheShopAndItsMenuOpensEachScreen() throws Exception {
        MainActivity main = signInNewShop();
        // The business number comes from the server's first shop row, because the drawer's ID line
        // must show that same value after its prefix.
        Object no = server.store.table("shop").get(0).get("business_no");
        assertEquals("爱宠小店", text(main, R.id.tv_nickname));
        assertEquals("店铺ID：" + no, text(main, R.id.tv_userid));
        click(main, R.id.v_btn);
        // Time is let pass so the drawer animation can end; the check below counts the drawer
        // layout's second child as open once its left edge is above zero.
        idleFor(1000);
        assertTrue("the drawer slid open", ((ViewGroup) main.findViewById(R.id.dl)).getChildAt(1).getLeft() > 0);

        RecyclerView menu = main.findViewById(R.id.recyclerView);
        // screens and titles are parallel arrays indexed by menu row. OperationManualAct appears
        // twice because two rows open it, and only the title extra checked in the loop tells them
        // apart.
        Class<?>[] screens = {HandOverDutyAct.class, QRCodeImgAct.class, OperationManualAct.class,
                OperationManualAct.class, SetUpAct.class};
        String[] titles = {"交班", "我的二维码", "常见问题", "操作手册", "设置"};
        for (int i = 0; i < screens.length; i++) {
            View row = row(menu, i);
            assertEquals(titles[i], ((android.widget.TextView) row.findViewById(R.id.tv_title)).getText().toString());
            click(row);
            // getNextStartedActivity takes the intent that the click just queued, so each row is
            // matched against its own start and not against one left by an earlier row.
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            if (screens[i] == OperationManualAct.class) assertEquals(titles[i], started.getStringExtra("title"));
        }
        click(main, R.id.lll);
        assertEquals(PersonalInformationAct.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void privacyPromptIsAskedUntilAcceptedAndRefusingClosesTheApp() throws Exception {
        MainActivity main = signInNewShop();
        assertNotNull(shownDialogWith("隐私政策"));
        // Refusing must finish the activity and leave the stored flag false, which is why the next
        // launch asks again.
        clickDialog("拒绝");
        assertTrue(main.isFinishing());
        assertFalse(PreferencesUtils.getPRIVACY_POLICY());

        // A fresh launch shows the prompt again because refusing stored nothing true.
        MainActivity again = next(launch(), MainActivity.class);
        assertNotNull(shownDialogWith("隐私政策"));
        clickDialog("同意");
        assertFalse(again.isFinishing());
        assertTrue(PreferencesUtils.getPRIVACY_POLICY());
        // After accepting, a third launch must show no prompt, since the saved flag alone now
        // keeps it away.
        next(launch(), MainActivity.class);
        assertNull(shownDialogWith("隐私政策"));
    }

    @Test
    public void aNewerVersionIsOfferedAndDownloaded() throws Exception {
        // The test relies on version code 2 being above the app's own, so the check at start
        // offers it; forced false lets the dialog keep its 以后再说 button.
        server.store.insert("version", Store.row("code", 2, "version", "1.1", "description", "新增会员生日提醒",
                "forced", false, "url", server.baseUrl() + "media/petelves-1.1.apk"));
        signInNewShop();
        // The version check answers asynchronously, so the dialog is polled for instead of checked
        // once.
        waitFor("the update dialog", () -> shownDialogWith("发现新版本") != null);
        assertNotNull(shownDialogWith("新增会员生日提醒"));
        assertNotNull(shownDialogWith("以后再说"));
        clickDialog("立即更新");
        assertEquals("正在后台下载新版本…", toast());
        DownloadManager dm = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(dm).getRequestCount());
        // The recorded request is read back so its URI can be compared with the url in the version
        // row.
        DownloadManager.Request r = shadowOf(dm).getRequest(0) != null ? shadowOf(dm).getRequest(0) : shadowOf(dm).getRequest(1);
        assertEquals(server.baseUrl() + "media/petelves-1.1.apk", shadowOf(r).getUri().toString());
        // A non-forced update closes its dialog once the download has been queued.
        assertNull(shownDialogWith("发现新版本"));
    }

    @Test
    public void theCurrentVersionOffersNothingAndAForcedOneCannotBePutOff() throws Exception {
        MainActivity main = signInNewShop();
        // Waiting for a home grid item lets the start-up work finish before asserting that no
        // update dialog is shown, so the absence is not just a look taken too early.
        waitFor("the home grid", () -> homeItem(main, "快捷收银") != null);
        assertNull(shownDialogWith("发现新版本"));

        // This row is inserted only after the first launch, so only the second launch sees code 3
        // with forced true.
        server.store.insert("version", Store.row("code", 3, "version", "2.0", "description", "必须更新",
                "forced", true, "url", server.baseUrl() + "media/petelves-2.0.apk"));
        next(launch(), MainActivity.class);
        waitFor("the update dialog", () -> shownDialogWith("必须更新") != null);
        // A forced update offers no way to put it off.
        assertNull(shownDialogWith("以后再说"));
        clickDialog("立即更新");
        assertNotNull("a forced update stays", shownDialogWith("必须更新"));
    }

    @Test
    public void signOutClearsTheAccountAndTheCartAndOpensSignIn() throws Exception {
        MainActivity main = signInNewShop();
        // A cart row is added first so the test can prove that sign-out also empties the temporary
        // goods table, not just the account.
        TemporaryGoodsDBManager cart = new TemporaryGoodsDBManager(main);
        AddGoods goods = new AddGoods();
        goods.setName("狗粮");
        cart.addAutograph(goods);
        assertEquals(1, cart.queryCategory().size());

        click(main, R.id.tv_signoutBtn);
        // Cancelling the confirm must keep the account reachable by the saved key, which is
        // checked by looking that key up in the store.
        clickDialog("取消");
        assertNotNull(server.store.accountByToken(PreferencesUtils.getU_KEY()));
        click(main, R.id.tv_signoutBtn);
        assertNotNull(shownDialogWith("确定退出登录吗?"));
        clickDialog("确定");
        LoginInAct login = next(main, LoginInAct.class);
        // Confirming clears the saved key, empties the cart and relabels the drawer button to 登录.
        assertEquals("", PreferencesUtils.getU_KEY());
        assertEquals(0, cart.queryCategory().size());
        assertEquals("登录", text(main, R.id.tv_signoutBtn));
        // Spaces are stripped before comparing because the phone field may format the number it
        // prefills.
        assertEquals(PHONE, text(login, R.id.et_phone).replace(" ", ""));
    }

    @Test
    public void backTwiceLeavesTheApp() throws Exception {
        MainActivity main = signInNewShop();
        // The first back press only shows a toast and keeps the activity open; a second press with
        // no idle time in between finishes it.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", toast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }
}
