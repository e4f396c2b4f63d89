/*
 * Drives the app under Robolectric through three sharing flows: a coupon newly created and shared
 * to Moments, a stored coupon shared to WeChat friends, and shelved goods shared both ways. The
 * Gallery shadow replaces MediaStore's insertImage so pictures put into the gallery are only
 * counted. grantStorage resets that count and grants storage permissions before each test. Static
 * helpers tap share-dialog targets, read QR codes with ZXing and list the picture folders. The
 * tests then check the store's applet_code row, the files written, toasts, the clipboard and the
 * intent that opens WeChat.
 */
package com.beltetor.petelves.android.marketing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.beltetor.petelves.android.MainActivity;
import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.ui.activity.CouponHomeAct;
import com.beltetor.petelves.android.ui.activity.MarketingSuccessAct;
import com.beltetor.petelves.android.ui.activity.ShareCouponAct;
import com.beltetor.petelves.android.ui.activity.SharingCircleFriendsAct;
import com.beltetor.petelves.android.ui.activity.SuccessfulOnShelfAct;
import com.beltetor.petelves.android.ui.entity.ShareGoodsBean;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/** Sharing coupons and goods: to WeChat (the sharing stand-in reports not shared) and to Moments. */
@Config(shadows = ShareTest.Gallery.class)
public class ShareTest extends MarketingTest {

    /**
     * The device's gallery: Robolectric can't decode a picture file into it, so the pictures put
     * there are only listed.
     */
    @Implements(MediaStore.Images.Media.class)
    public static class Gallery {
        /**
         * Static, so it is shared by every test in the class; grantStorage empties it before each
         * one so counts start at zero.
         */
        static final List<String> PICTURES = new ArrayList<>();

        /**
         * Fails with FileNotFoundException when the path is not an existing regular file.
         * Otherwise it records the name and returns a content URI ending in the count after
         * adding, so the second picture gets .../media/2.
         */
        @Implementation
        protected static String insertImage(ContentResolver cr, String imagePath, String name, String description)
                throws FileNotFoundException {
            if (!new File(imagePath).isFile()) throw new FileNotFoundException(imagePath);
            PICTURES.add(name);
            return "content://media/external/images/media/" + PICTURES.size();
        }
    }

    @Before
    public void grantStorage() {
        // Without this, names recorded by an earlier test could carry over into the size checked
        // in shelvedGoodsSharedToMomentsWithAllItsPictures.
        Gallery.PICTURES.clear();
        // Both read and write are granted, so the app's storage-permission checks pass instead of
        // stopping at a request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Taps a target of the share dialog shown last (微信, 微信朋友圈, 短信 as the dialog lists them). */
    static void shareTo(int target) {
        // Assumes the newest dialog is the share dialog; any dialog opened after it would be
        // searched instead.
        GridView targets = ShadowDialog.getLatestDialog().findViewById(R.id.gv_list);
        // performItemClick needs the item's view, so the adapter builds one with no view to
        // recycle; the target index is passed as both position and id. idle() then runs whatever
        // the click posted.
        targets.performItemClick(targets.getAdapter().getView(target, null, targets), target, target);
        idle();
    }

    /** The text of the QR code picture at this address. */
    static String qrText(String url) throws Exception {
        // Fetches the image over HTTP from the given URL; if no ImageIO reader can decode it, read
        // returns null and the next line throws.
        BufferedImage img = ImageIO.read(new URL(url));
        int w = img.getWidth(), h = img.getHeight();
        // Pixels are read row-major with a scan width of w. HybridBinarizer thresholds their
        // luminance for QRCodeReader, which throws if no code is found.
        int[] px = img.getRGB(0, 0, w, h, null, 0, w);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, px)))).getText();
    }

    /** A small picture. */
    static byte[] png() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A new 8×8 TYPE_INT_RGB image is all black; its content never matters, only that the
        // bytes are a valid PNG the server can store and serve.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    /** The pictures saved in the device's gallery folder (shares' cards). */
    static File[] posters() {
        // listFiles returns null when the folder does not exist yet, so an empty array lets
        // callers count zero.
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        return files == null ? new File[0] : files;
    }

    /** The pictures downloaded for a share. */
    static File[] downloaded() {
        File[] files = new File(Environment.getExternalStorageDirectory(), "JETPET/Img").listFiles();
        return files == null ? new File[0] : files;
    }

    @Test
    public void newCouponSharedToMomentsAsAPictureWithTheShopsCode() throws Exception {
        // Fills the new-coupon form: name, the radio button for the kind later shown as 立减券, the
        // amounts 15 and 20, then two date fields set to today plus 2 and plus 9 through the
        // picker.
        MainActivity main = signInNewShop();
        openFromHome(main, "优惠券");
        CouponHomeAct home = next(main, CouponHomeAct.class);
        click(home, R.id.iv_Btn);
        Activity form = next(home, com.beltetor.petelves.android.ui.activity.AddOrModifyCouponAct.class);
        type(form, R.id.t_text1, "新客立减");
        click(form, R.id.rb_Btn13);
        type(form, R.id.t_text5, "15");
        type(form, R.id.t_text10, "20");
        click(form, R.id.t_text11);
        pickDate(2);
        click(form, R.id.t_text13);
        pickDate(9);
        click(form, R.id.tv_act_btn);
        clickDialog("确定");
        MarketingSuccessAct success = waitNext(form, MarketingSuccessAct.class);

        // tv_btn3 opens the share dialog; target 1, its second item, leads to ShareCouponAct.
        click(success, R.id.tv_btn3);
        shareTo(1);
        ShareCouponAct share = next(success, ShareCouponAct.class);
        assertTrue(texts(share).containsAll(Arrays.asList("新客立减", "立减券", "15", "全部商品", "爱宠小店送你一张活动券，长按或扫描领取哦～")));
        Map<String, Object> coupon = server.store.table("coupon").get(0);
        // The mini-program code is created asynchronously, so the test waits for its row before
        // reading it.
        waitFor("the mini-program code", () -> !server.store.table("applet_code").isEmpty());
        Map<String, Object> shop = server.store.table("shop").get(0);
        // For example, coupon id 1 in a shop whose business_no is B1 gives
        // pages/couponReceive?id=1&shop=B1.
        String link = "pages/couponReceive?id=" + coupon.get("id") + "&shop=" + shop.get("business_no");
        assertEquals(link, server.store.table("applet_code").get(0).get("link"));
        // Decoding the picture served at the stored path shows that the image itself encodes the
        // same link, not just the row.
        assertEquals(link, qrText(server.baseUrl() + server.store.table("applet_code").get(0).get("path")));

        // Saving the poster writes exactly one file to the public Pictures folder before the
        // confirmation dialog appears.
        click(share, R.id.tv_btn1);
        assertEquals(1, posters().length);
        clickDialog("确定"); // 图片已保存，是否立即分享微信朋友圈
        Intent wechat = shadowOf(share).getNextStartedActivity();
        assertEquals("com.tencent.mm", wechat.getComponent().getPackageName());
    }

    @Test
    public void couponSharedToWeChatFriendsIsNotReportedShared() throws Exception {
        MainActivity main = signInNewShop();
        // Three codes, none used, with the status "1" and an expiry five days ahead.
        coupon("周末八折", "折扣券", "8", "1", day(5), 3, 0);
        openFromHome(main, "优惠券");
        CouponHomeAct home = next(main, CouponHomeAct.class);
        RecyclerView list = home.findViewById(R.id.recyclerView);
        // Two items are awaited, though only this one coupon is stored.
        waitFor("the coupon", () -> items(list) == 2);
        click(row(list, 0).findViewById(R.id.iv_shareBtn));
        // Target 0 shares to friends; the card text is first filled into the home screen's own
        // views, which the next two assertions read.
        shareTo(0);
        assertEquals("周末八折", text(home, R.id.tv_tv1));
        assertEquals("8", text(home, R.id.tv_text1));
        idleFor(3100); // the card is drawn, then saved and shared
        assertEquals(1, posters().length);
        assertEquals("分享失败", toast());
    }

    @Test
    public void shelvedGoodsSharedToMomentsWithAllItsPictures() throws Exception {
        // The goods bean is built by hand, and its two pictures are stored on the server so their
        // URLs resolve when the app downloads them.
        signInNewShop();
        ShareGoodsBean goods = new ShareGoodsBean();
        goods.setId(7);
        goods.setName("三文鱼猫罐头");
        goods.setPrice("12.5");
        goods.setLineation_price("18");
        goods.setPic(new ArrayList<>(Arrays.asList(server.baseUrl() + server.store.putMedia("can1.png", png()),
                server.baseUrl() + server.store.putMedia("can2.png", png()))));
        goods.setImg(goods.getPic().get(0));
        // the screen the e-shop's put-away ends on
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SuccessfulOnShelfAct.class);
        intent.putExtra("list", new ArrayList<>(Arrays.asList(goods)));
        // The screen is started directly with the bean in the "list" extra, skipping the put-away
        // flow that would normally lead here.
        SuccessfulOnShelfAct done = Robolectric.buildActivity(SuccessfulOnShelfAct.class, intent).setup().get();
        RecyclerView list = done.findViewById(R.id.recyclerView);
        // Despite its id, iv_del on the row opens the share dialog.
        click(row(list, 0).findViewById(R.id.iv_del));
        shareTo(0); // to WeChat: the goods' card is saved as a picture
        idleFor(3100);
        assertEquals(1, posters().length);
        // A long press on the row opens the Moments screen, which shows the goods' name as the
        // text to post.
        row(list, 0).performLongClick();
        SharingCircleFriendsAct moments = next(done, SharingCircleFriendsAct.class);
        assertEquals("三文鱼猫罐头", text(moments, R.id.et_setcontent));
        LinearLayout pictures = moments.findViewById(R.id.ll_view1);
        assertEquals(3, pictures.getChildCount()); // its 2 pictures and the saved card

        // tv_btn2 copies the text, opens WeChat and saves the goods' two downloaded pictures into
        // the gallery. The saved card is not among them, so the gallery count is 2 and not 3.
        click(moments, R.id.tv_btn2);
        assertEquals("分享文案复制成功", toast());
        ClipboardManager cm = (ClipboardManager) moments.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("三文鱼猫罐头", cm.getText().toString());
        assertEquals("com.tencent.mm", shadowOf(moments).getNextStartedActivity().getComponent().getPackageName());
        waitFor("pictures in the gallery", () -> Gallery.PICTURES.size() == 2);
        assertEquals(2, downloaded().length);
    }
}
