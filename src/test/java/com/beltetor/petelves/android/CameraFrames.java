package com.beltetor.petelves.android;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.beltetor.petelves.android.zbarcode.camera.CameraManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSurfaceView;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * The camera under Robolectric: the user allows it, the device makes the preview surface, and the
 * lens sees a bar code. The frame is drawn with zxing's encoder in the camera's own (landscape)
 * preview size, turned as a phone held upright sees it.
 */
public final class CameraFrames {

    private CameraFrames() {
    }

    public static void grantCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /** The device has made the preview surface: the screen's surface callbacks hear of it. */
    public static void surfaceReady(SurfaceView view) {
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) shadowOf(view)).getFakeSurfaceHolder();
        // Iterates a copy, so a callback that adds or removes callbacks while handling
        // surfaceCreated cannot break the loop.
        for (SurfaceHolder.Callback cb : new ArrayList<>(holder.getCallbacks())) {
            cb.surfaceCreated(holder);
        }
    }

    /** The camera that the screen's (or fragment's) CameraManager opened sees the code once. */
    public static void showCode(Object screen, String code) throws Exception {
        CameraManager manager = null;
        // Walks up through superclasses, since the field may be declared in a base screen. A null
        // field lets the search continue, and of several fields in one class the last one's value
        // is taken.
        for (Class<?> c = screen.getClass(); c != null && manager == null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getType() == CameraManager.class) {
                    f.setAccessible(true);
                    manager = (CameraManager) f.get(screen);
                }
            }
        }
        assertNotNull("the screen has no camera open", manager);
        Camera camera = manager.getCamera();
        assertNotNull("the camera is not open", camera);
        Camera.Size size = camera.getParameters().getPreviewSize();
        // Anything other than landscape, including an undefined orientation, is treated as
        // portrait.
        boolean portrait = RuntimeEnvironment.getApplication().getResources().getConfiguration().orientation
                != Configuration.ORIENTATION_LANDSCAPE;
        shadowOf(camera).invokePreviewCallback(frame(code, size.width, size.height, portrait));
    }

    /**
     * An NV21 preview frame (width x height, landscape like every camera sensor) showing the code
     * across the middle of what the user sees: EAN-13 for 13 digits, else Code 128.
     */
    public static byte[] frame(String code, int width, int height, boolean portrait) throws Exception {
        // what the user sees: upright, so turned a quarter against the sensor in portrait
        int seenW = portrait ? height : width;
        int seenH = portrait ? width : height;
        BarcodeFormat format = code.matches("\\d{13}") ? BarcodeFormat.EAN_13 : BarcodeFormat.CODE_128;
        // Asks for 3/5 of the seen width and 1/5 of its height. A 640x480 sensor held upright is
        // seen as 480x640, giving 288x128.
        BitMatrix bars = new MultiFormatWriter().encode(code, format, seenW * 3 / 5, seenH / 5);
        int left = (seenW - bars.getWidth()) / 2;
        int top = (seenH - bars.getHeight()) / 2;
        // NV21 holds a full Y plane, then a half-size interleaved VU plane, so 640x480 takes
        // 460800 bytes. 128 keeps the chroma neutral, and only Y is drawn below.
        byte[] frame = new byte[width * height * 3 / 2];
        java.util.Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // the sensor pixel (x, y) is seen at (height - 1 - y, x) when upright
                int sx = portrait ? height - 1 - y : x;
                int sy = portrait ? x : y;
                int bx = sx - left;
                int by = sy - top;
                boolean black = bx >= 0 && by >= 0 && bx < bars.getWidth() && by < bars.getHeight() && bars.get(bx, by);
                frame[x + y * width] = (byte) (black ? 0 : 255);
            }
        }
        return frame;
    }
}
