/*
 * Drives the sign-in, registration, password-reset and agreement screens through their views, then
 * checks the toasts, the activity started next, the saved preferences and the rows left in the
 * server's store. Each test launches the app at the login screen, or signs in with the helpers
 * inherited from AppTest, and then types and clicks as a user would. Registration and reset read
 * the verification code back from the server with codeSentTo, so a code must be requested for that
 * phone before it can be typed.
 */
package com.beltetor.petelves.android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;
import android.widget.TextView;

import com.beltetor.petelves.android.AppTest;
import com.beltetor.petelves.android.MainActivity;
import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.db.PreferencesUtils;
import com.beltetor.petelves.android.ui.activity.ForgetPasswordAct;
import com.beltetor.petelves.android.ui.activity.ImprovingBusinessDataAct;
import com.beltetor.petelves.android.ui.activity.LoginInAct;
import com.beltetor.petelves.android.ui.activity.OperationManualAct;
import com.beltetor.petelves.android.ui.activity.RegisterAct;
import com.beltetor.petelves.android.ui.entity.Jurisdiction;
import com.beltetor.petelves.android.views.MyX5WebView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Signing in, registering a shop, resetting a password and reading the agreement. */
public class AccountTest extends AppTest {

    /**
     * A phone with no shop row, so registration gets past the already-registered refusal that
     * PHONE triggers once it is seeded.
     */
    private static final String NEW_PHONE = "13900139000";

    @Test
    public void signInKeepsTheAccountAndItsAuthorities() throws Exception {
        MainActivity main = signInNewShop();
        assertEquals("爱宠小店", text(main, R.id.tv_nickname));
        // The token saved in preferences must name an account in the server store, so the key kept
        // on the device is the one the server issued.
        assertNotNull(server.store.accountByToken(PreferencesUtils.getU_KEY()));
        assertEquals(PHONE, PreferencesUtils.getU_PHONE());
        // Authorities are read back from the JSON kept in preferences; both the cash right and the
        // nested stock-in right must come out as 1.
        Jurisdiction.ContentBean authorities = PreferencesUtils.getU_AUTHORITY_JSON_DATA().getContent();
        assertEquals(1, authorities.getCash().getAuthority());
        assertEquals(1, authorities.getGoods_authority().getGoods_stock_in().getAuthority());
        // Each reported event becomes a burying_point row, so a sign-in name here shows the event
        // was sent.
        assertTrue(buryingPoints().contains("登录"));
    }

    @Test
    public void signInChecksRunInOrderAndTheStandInRefuses() throws Exception {
        // The seeded password is not the one typed below, which is what makes the server refuse
        // with a wrong-password toast.
        server.seedShop(PHONE, PASSWORD, "爱宠小店");
        LoginInAct login = next(launch(), LoginInAct.class);
        // Each click reports only the first failed check, in this order: phone empty, password
        // empty, phone format, agreement unchecked; so fields are filled one at a time to reach
        // each check.
        click(login, R.id.tv_singinBtn);
        assertEquals("请输入手机号", toast());
        // Seven digits pass the empty check but fail the format check, and that check only runs
        // once a password is present.
        type(login, R.id.et_phone, "1380013");
        click(login, R.id.tv_singinBtn);
        assertEquals("请输入密码", toast());
        type(login, R.id.et_password, "654321");
        click(login, R.id.tv_singinBtn);
        assertEquals("手机号格式不正确", toast());
        type(login, R.id.et_phone, PHONE);
        click(login, R.id.tv_singinBtn);
        assertEquals("请勾选“阅读并同意《宠店管家用户协议和隐私政策》”", toast());
        // No event row means the local checks stopped the request before anything reached the
        // server.
        assertFalse(buryingPoints().contains("登录")); // nothing was sent

        ((CheckBox) login.findViewById(R.id.rb_Btn)).setChecked(true);
        click(login, R.id.tv_singinBtn);
        waitFor("the refusal", () -> "密码错误".equals(toast()));
        // With a phone the server has never seen, the refusal changes from wrong password to not
        // registered.
        type(login, R.id.et_phone, "13700137000");
        click(login, R.id.tv_singinBtn);
        waitFor("the refusal", () -> "该账号未注册".equals(toast()));
        // A refused sign-in neither opens another screen nor stores a token.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", PreferencesUtils.getU_KEY());
    }

    @Test
    public void registerAShopCompleteItsDataAndSignIn() throws Exception {
        LoginInAct login = next(launch(), LoginInAct.class);
        click(login, R.id.tv_registerBtn);
        RegisterAct register = next(login, RegisterAct.class);
        type(register, R.id.et_phone, NEW_PHONE);
        click(register, R.id.tv_codeBtn);
        waitFor("the code", () -> "验证码已发送".equals(toast()));
        TextView codeBtn = register.findViewById(R.id.tv_codeBtn);
        // Requesting a code starts a 60-second countdown that disables the button and shows the
        // seconds left.
        assertEquals("60s后发送", codeBtn.getText().toString());
        assertFalse(codeBtn.isEnabled());
        // Advancing the clock by the whole countdown turns the label back to the resend text.
        idleFor(60_000);
        assertEquals("重新获取", codeBtn.getText().toString());

        type(register, R.id.et_code, codeSentTo(NEW_PHONE));
        type(register, R.id.et_password, "abc123");
        type(register, R.id.et_repeatpassword, "abc123");
        type(register, R.id.et_shopname, "汪汪宠物店");
        click(register, R.id.tv_regBtn);
        // The success dialog appears only after the server accepts the code, the matching
        // passwords and the shop name.
        waitFor("the registered dialog", () -> shownDialogWith("注册成功") != null);
        clickDialog("去完善");
        ImprovingBusinessDataAct data = next(register, ImprovingBusinessDataAct.class);
        // Choosing to complete the data finishes the register screen, so Back does not return to
        // it.
        assertTrue(register.isFinishing());
        assertEquals("汪汪宠物店", text(data, R.id.et_shopname));
        // The phone field shows spaces between digit groups, so they are stripped before
        // comparing.
        assertEquals(NEW_PHONE, text(data, R.id.et_phone).replace(" ", ""));

        type(data, R.id.et_name, "王芳");
        click(data, R.id.tv_regionBtn);
        // Confirming without scrolling takes the first row of each wheel, which gives the region
        // asserted next.
        clickDialog("确定"); // the region picker's first rows
        assertEquals("北京市 北京市 东城区", text(data, R.id.tv_regionBtn));
        type(data, R.id.et_address, "东四北大街 8 号");
        click(data, R.id.tv_act_btn);
        // Submitting the data opens a fresh login screen with the new phone already filled in.
        LoginInAct again = waitNext(data, LoginInAct.class);
        assertEquals("店铺资料已完善，请登录", toast());
        assertEquals(NEW_PHONE, text(again, R.id.et_phone).replace(" ", ""));
        // Index 0 is the only shop row, because this test seeds none.
        Map<String, Object> shop = server.store.table("shop").get(0);
        assertEquals("汪汪宠物店", shop.get("business_name"));
        assertEquals("王芳", shop.get("linkman"));
        assertEquals("北京市 北京市 东城区", shop.get("region"));
        assertEquals("东四北大街 8 号", shop.get("address"));

        // Signing in with the registered password shows that registration stored it.
        MainActivity main = signIn(NEW_PHONE, "abc123");
        assertEquals("汪汪宠物店", text(main, R.id.tv_nickname));
    }

    @Test
    public void registrationIsRefusedWithoutTheRightCodeOrForAKnownPhone() throws Exception {
        server.seedShop(PHONE, PASSWORD, "爱宠小店");
        LoginInAct login = next(launch(), LoginInAct.class);
        click(login, R.id.tv_registerBtn);
        RegisterAct register = next(login, RegisterAct.class);
        type(register, R.id.et_phone, PHONE);
        click(register, R.id.tv_codeBtn);
        // A phone that already has a shop is refused when the code is requested, before any code
        // is sent.
        waitFor("the refusal", () -> "该手机号已注册，请直接登录".equals(toast()));

        type(register, R.id.et_phone, NEW_PHONE);
        type(register, R.id.et_code, "000000");
        type(register, R.id.et_password, "abc123");
        type(register, R.id.et_repeatpassword, "abc124");
        type(register, R.id.et_shopname, "汪汪宠物店");
        click(register, R.id.tv_regBtn);
        // The repeated password is compared locally, before the code is checked.
        assertEquals("两次密码不一致", toast());
        type(register, R.id.et_repeatpassword, "abc123");
        click(register, R.id.tv_regBtn);
        // The only code request so far was refused for the other phone, so the server holds no
        // code for this one.
        waitFor("the refusal", () -> "请先获取验证码".equals(toast()));

        // Lets the countdown expire so the code button responds again.
        idleFor(60_000); // the resend timer
        click(register, R.id.tv_codeBtn);
        waitFor("the code", () -> "验证码已发送".equals(toast()));
        String code = codeSentTo(NEW_PHONE);
        // Picks whichever of the two six-digit values differs from the code that was sent, so the
        // code is always wrong.
        type(register, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        click(register, R.id.tv_regBtn);
        waitFor("the refusal", () -> "验证码错误".equals(toast()));
        // Only the seeded shop exists, and the register screen stays open for another try.
        assertEquals(1, server.store.table("shop").size());
        assertFalse(register.isFinishing());
    }

    @Test
    public void resetAForgottenPassword() throws Exception {
        server.seedShop(PHONE, PASSWORD, "爱宠小店");
        LoginInAct login = next(launch(), LoginInAct.class);
        click(login, R.id.tv_forgetpasswordBtn);
        ForgetPasswordAct forget = next(login, ForgetPasswordAct.class);
        type(forget, R.id.et_phone, PHONE);
        click(forget, R.id.tv_codeBtn);
        waitFor("the code", () -> "验证码已发送".equals(toast()));
        type(forget, R.id.et_code, codeSentTo(PHONE));
        type(forget, R.id.et_password, "new654");
        click(forget, R.id.tv_regBtn);
        waitFor("the reset", () -> "密码已重置，请用新密码登录".equals(toast()));
        // A successful reset closes its screen and leaves the earlier login screen in front.
        assertTrue(forget.isFinishing());

        submitSignIn(login, PHONE, PASSWORD);
        // The old password is now refused, which shows the reset replaced it on the server.
        waitFor("the old password's refusal", () -> "密码错误".equals(toast()));
        type(login, R.id.et_password, "new654");
        click(login, R.id.tv_singinBtn);
        waitNext(login, MainActivity.class);
    }

    @Test
    public void readTheAgreement() throws Exception {
        LoginInAct login = next(launch(), LoginInAct.class);
        click(login, R.id.tv_btn);
        OperationManualAct page = next(login, OperationManualAct.class);
        assertEquals("《宠店管家用户协议和隐私政策》", text(page, R.id.tv_act_title));
        MyX5WebView web = page.findViewById(R.id.main_web);
        // the page can't be reached here; the web view was asked for it and shows its own error page
        assertEquals("http://docs.shop-app.example/privacy.html", shadowOf(web).getLastLoadedUrl());
        // The back icon only finishes the page.
        click(page, R.id.iv_backBtn);
        assertTrue(page.isFinishing());
    }

    /**
     * Collects the name column of every burying_point row in store order, keeping duplicates.
     */
    private List<String> buryingPoints() {
        List<String> names = new ArrayList<>();
        for (Map<String, Object> r : server.store.table("burying_point")) names.add((String) r.get("name"));
        return names;
    }
}
