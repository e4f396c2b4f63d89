/*
 * Drives the app through two shop-settings flows and checks each step three ways: what the screens
 * show, what the app keeps in PreferencesUtils, and the shop row in server.store. The first flow
 * sets a new logo and the contact address, with one refused save on the way, then reopens the
 * information screen. The second opens the QR-code screen, uploads a payment code and checks the
 * copy written to external storage. The shop row is read once, before the actions, and later
 * assertions expect that same map to show what was saved after it was read. The local fetch helper
 * pulls the bytes behind an uploaded file's address.
 */
package com.beltetor.petelves.android.settings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.view.View;

import com.beltetor.petelves.android.AppTest;
import com.beltetor.petelves.android.MainActivity;
import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.db.PreferencesUtils;
import com.beltetor.petelves.android.ui.activity.ModifyAddressAct;
import com.beltetor.petelves.android.ui.activity.PersonalInformationAct;
import com.beltetor.petelves.android.ui.activity.QRCodeImgAct;
import com.maning.imagebrowserlibrary.MNImageBrowserActivity;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.Map;

/** The shop's information, its address and its QR codes. */
public class ShopInfoTest extends AppTest {

    @Test
    public void shopInformationTakesANewLogoAndAddress() throws Exception {
        MainActivity main = signInNewShop();
        click(main, R.id.lll);
        PersonalInformationAct info = next(main, PersonalInformationAct.class);
        assertEquals("爱宠小店", text(info, R.id.tv_name));
        assertEquals("138 **** 8000", text(info, R.id.tv_phone));

        click(info, R.id.ll_setLogoBtn);
        // The album is index 1 in this picker but index 0 on the QR-code screen, so the two calls
        // differ on purpose.
        choose(1); // 相册
        pickPicture(info, "logo.jpg");
        Map<String, Object> shop = server.store.table("shop").get(0);
        // The upload finishes asynchronously, so the test polls until the saved logo address
        // points under the server's media path before it compares anything.
        waitFor("the logo saved", () -> PreferencesUtils.getU_IMAGES().startsWith(server.baseUrl() + "media/"));
        assertEquals(PreferencesUtils.getU_IMAGES(), shop.get("images"));
        assertTrue(fetch((String) shop.get("images")).length > 0);
        click(info, R.id.iv_logoImg); // the picked picture, full screen
        // Robolectric records the started intent without running the image browser, so only its
        // target class can be checked.
        assertEquals(MNImageBrowserActivity.class.getName(),
                shadowOf(info).getNextStartedActivity().getComponent().getClassName());

        click(info, R.id.ll_addressBtn);
        ModifyAddressAct address = next(info, ModifyAddressAct.class);
        type(address, R.id.et_name, "王芳");
        type(address, R.id.et_phone, "1390013");
        click(address, R.id.tv_regionBtn);
        // Confirming the region dialog unchanged selects the default region, which later reads
        // back as "北京市 北京市 东城区".
        clickDialog("确定");
        type(address, R.id.et_address, "东四北大街 8 号");
        click(address, R.id.tv_act_btn);
        // The 7-digit "1390013" is refused, and the screen must stay open so that it can be
        // corrected and sent again.
        waitFor("the refusal", () -> "手机号格式不正确".equals(toast()));
        assertFalse(address.isFinishing());
        type(address, R.id.et_phone, "13900139000");
        click(address, R.id.tv_act_btn);
        waitFor("the address saved", address::isFinishing);
        assertEquals("保存成功", toast());
        assertEquals("王芳", shop.get("linkman"));
        assertEquals("13900139000", shop.get("linkphone"));
        assertEquals("北京市 北京市 东城区", shop.get("region"));
        assertEquals("东四北大街 8 号", shop.get("address"));

        click(main, R.id.lll); // the shop's information again
        PersonalInformationAct back = next(main, PersonalInformationAct.class);
        assertEquals("王芳", text(back, R.id.tv_username));
        // The number is masked with its first three and last four digits kept: "13900139000" shows
        // as "139 **** 9000".
        assertEquals("139 **** 9000", text(back, R.id.tv_phone));
        assertEquals("北京市 北京市 东城区 东四北大街 8 号", text(back, R.id.tv_address));
    }

    @Test
    public void myQrCodesShowAndANewPaymentCodeIsUploaded() throws Exception {
        MainActivity main = signInNewShop();
        click(rowWith(main.findViewById(R.id.recyclerView), "我的二维码"));
        QRCodeImgAct qr = next(main, QRCodeImgAct.class);
        Map<String, Object> shop = server.store.table("shop").get(0);
        // the shop's mini-program code is made at registration; no payment code yet
        assertEquals(shop.get("qr_code_applets"), PreferencesUtils.getU_QR_CODE_APPLETS_URL());
        assertTrue(fetch(PreferencesUtils.getU_QR_CODE_APPLETS_URL()).length > 0);
        assertEquals(View.VISIBLE, qr.findViewById(R.id.null_view).getVisibility());
        assertEquals(View.GONE, qr.findViewById(R.id.iv_img).getVisibility());

        click(qr, R.id.tv_submissionBtn);
        choose(0); // 相册
        pickPicture(qr, "pay.jpg");
        // String.valueOf turns a null qr_code into "null", so the polling stays false instead of
        // throwing before the upload lands.
        waitFor("the code saved", () -> String.valueOf(shop.get("qr_code")).startsWith(server.baseUrl() + "media/"));
        String url = (String) shop.get("qr_code");
        waitFor("the screen", () -> url.equals(PreferencesUtils.getU_QR_CODE_URL()));
        assertEquals(View.VISIBLE, qr.findViewById(R.id.iv_img).getVisibility());
        assertEquals(View.GONE, qr.findViewById(R.id.null_view).getVisibility());
        // a copy is kept on the device
        File copy = new File(Environment.getExternalStorageDirectory(), "JETPET/Img/" + url.substring(url.lastIndexOf('/') + 1));
        waitFor("the saved copy", copy::exists);
        assertArrayEquals(fetch(url), Files.readAllBytes(copy.toPath()));
    }

    /** What the stand-in serves at this address. */
    private static byte[] fetch(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // Checking the status first makes an error response fail here with a clear message, before
        // getInputStream can throw on it.
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // read returns -1 at the end of the stream, which ends the loop; each chunk read is
            // appended in full.
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }
}
