/*
 * Checks the two ways a bar code comes out of SweepCodeAct: decoded from a camera frame and handed
 * back to the goods list as its search text, or typed into EditCodeActivity when the camera is not
 * granted and passed back through the scanner to the new-goods form. Each step waits for the
 * opened activity to finish, then returnResult delivers its result to the activity that started
 * it.
 */
package com.beltetor.petelves.android.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.SurfaceView;

import com.beltetor.petelves.android.CameraFrames;
import com.beltetor.petelves.android.MainActivity;
import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.goods.GoodsAppTest;
import com.beltetor.petelves.android.ui.activity.CommodityServiceAct;
import com.beltetor.petelves.android.ui.activity.EditCodeActivity;
import com.beltetor.petelves.android.ui.activity.NewProductsAct;
import com.beltetor.petelves.android.ui.activity.SweepCodeAct;

import org.junit.Test;

public class ScanTest extends GoodsAppTest {

    @Test
    public void aScannedBarCodeBecomesTheGoodsSearch() throws Exception {
        MainActivity main = signInNewShop();
        goods("皇家狗粮", "6901234567892", "狗粮", 128, 10);
        goods("猫砂", "6920000000012", "窝垫", 35, 5);
        CommodityServiceAct list = openGoods(main);
        // Waiting until 猫砂 is listed proves both goods are shown, so its later disappearance shows
        // that the search took effect.
        waitFor("both goods", () -> texts(list).contains("猫砂"));
        // The setup runs in this order: camera permission before the scan screen opens, the
        // preview surface before a frame with the code is shown.
        CameraFrames.grantCamera();
        click(list, R.id.iv_qrcpde);
        SweepCodeAct scan = nextForResult(list, SweepCodeAct.class);
        assertEquals("扫一扫", text(scan, R.id.tv_act_title));
        CameraFrames.surfaceReady((SurfaceView) scan.findViewById(R.id.sv_preview));
        CameraFrames.showCode(scan, "6901234567892");
        waitFor("the decoded code", scan::isFinishing);
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(scan).getResultCode());

        returnResult(list, scan);
        assertEquals("6901234567892", text(list, R.id.et_search));
        waitFor("the goods with that code", () -> !texts(list).contains("猫砂"));
        assertTrue(texts(list).contains("皇家狗粮"));
    }

    @Test
    public void aTypedBarCodeMustHaveItsDigits() throws Exception {
        CommodityServiceAct list = openGoods(signInNewShop());
        click(list, R.id.tv_serchadd);
        NewProductsAct form = next(list, NewProductsAct.class);
        click(form, R.id.iv_codeBtn);
        SweepCodeAct scan = nextForResult(form, SweepCodeAct.class);
        assertEquals("扫描商品条码", text(scan, R.id.tv_act_title));
        // the camera was not allowed: the code can still be typed
        assertTrue(text(scan, R.id.tv_scanHint).contains("手动输入"));
        click(scan, R.id.tv_inputBtn);
        EditCodeActivity edit = nextForResult(scan, EditCodeActivity.class);

        // An empty code and an 8-digit code are each refused with their own toast while the screen
        // stays open; only the 13-digit code closes it.
        click(edit, R.id.tv_act_btn);
        assertEquals("请输入条码", toast());
        type(edit, R.id.et_edit, "69012345");
        click(edit, R.id.tv_act_btn);
        assertEquals("请输入正确条码", toast());
        assertFalse(edit.isFinishing());
        type(edit, R.id.et_edit, "6901234567892");
        click(edit, R.id.tv_act_btn);
        assertTrue(edit.isFinishing());

        // The typed code travels back in two hops, and the scanner finishes on its own once it
        // receives the code.
        returnResult(scan, edit);
        assertTrue(scan.isFinishing());
        returnResult(form, scan);
        assertEquals("6901234567892", text(form, R.id.et_goodNo));
    }
}
