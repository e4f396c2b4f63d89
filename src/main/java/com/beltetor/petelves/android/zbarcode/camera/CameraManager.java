/*
 * Owns the back camera for barcode scanning. openDriver opens it and, on the first open only,
 * sizes the preview to the surface and picks a focus mode. startPreview and stopPreview switch the
 * preview and a repeating autofocus loop, and requestPreviewFrame hands one frame to a caller's
 * Handler. buildLuminanceSource then turns that frame into a zxing source, rotated in portrait and
 * cropped to the framing rect, which is in surface coordinates. The expected order is openDriver,
 * startPreview, frame requests, stopPreview, closeDriver; the driver and preview methods, and the
 * focus retry, all lock on the manager.
 */
package com.beltetor.petelves.android.zbarcode.camera;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceHolder;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;
import java.util.List;

/**
 * 相机管理：打开后置摄像头，在 SurfaceHolder 上预览，并把预览帧交给解码线程。
 * 扫描框（getFramingRect）用预览 Surface 的坐标表示。
 */
public class CameraManager {

    private static final String TAG = CameraManager.class.getSimpleName();

    /**
     * The wait between the end of one autofocus pass and the start of the next.
     */
    private static final long AUTO_FOCUS_INTERVAL_MS = 1500L;

    private final Context context;
    private Camera camera;
    /**
     * True between startPreview and stopPreview; frame and focus requests are ignored while it is
     * false.
     */
    private boolean previewing;
    /**
     * 竖屏时相机画面旋转 90 度显示，解码前帧数据也要同样旋转
     */
    private boolean portrait;
    private boolean autoFocus;
    /**
     * The surface size, or the display size when the surface has none yet; the framing rect and
     * the crop mapping use these coordinates.
     */
    private Point surfaceResolution;
    /**
     * The landscape preview size the camera reports; it is sent with each frame as that frame's
     * width and height.
     */
    private Point cameraResolution;
    private Rect framingRect;

    private final PreviewCallback previewCallback = new PreviewCallback();
    private final Handler focusHandler = new Handler(Looper.getMainLooper());

    public CameraManager(Context context) {
        this.context = context;
    }

    /**
     * 打开摄像头并设置预览显示的 Surface；摄像头已打开时只重新设置 Surface。
     */
    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        Camera theCamera = camera;
        if (theCamera == null) {
            // Camera.open() returns null when the device has no back camera, hence the check.
            theCamera = Camera.open();
            if (theCamera == null) {
                throw new IOException("没有可用的后置摄像头");
            }
            camera = theCamera;
            initParameters(theCamera, holder);
        }
        // Runs on every call, so reopening after the surface is recreated only reattaches the
        // display.
        theCamera.setPreviewDisplay(holder);
    }

    private void initParameters(Camera theCamera, SurfaceHolder holder) {
        Rect frame = holder.getSurfaceFrame();
        // The surface may not be laid out yet; the full display size is used then.
        if (frame != null && frame.width() > 0 && frame.height() > 0) {
            surfaceResolution = new Point(frame.width(), frame.height());
        } else {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            surfaceResolution = new Point(dm.widthPixels, dm.heightPixels);
        }
        // Any orientation but landscape, undefined included, counts as portrait and turns the
        // display 90 degrees.
        portrait = context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
        theCamera.setDisplayOrientation(portrait ? 90 : 0);

        Camera.Parameters parameters = theCamera.getParameters();
        // 相机的预览尺寸总是横向的，竖屏时和 Surface 的宽高对调后比较
        int wantW = portrait ? surfaceResolution.y : surfaceResolution.x;
        int wantH = portrait ? surfaceResolution.x : surfaceResolution.y;
        Camera.Size best = findBestPreviewSize(parameters.getSupportedPreviewSizes(), wantW, wantH);
        // With no supported sizes the camera keeps its default preview size.
        if (best != null) {
            parameters.setPreviewSize(best.width, best.height);
        }
        List<String> focusModes = parameters.getSupportedFocusModes();
        // The repeating autoFocus calls are needed only in FOCUS_MODE_AUTO; continuous-picture
        // mode focuses by itself, and with neither mode supported no focus mode is set.
        autoFocus = false;
        if (focusModes != null) {
            if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                autoFocus = true;
            }
        }
        try {
            theCamera.setParameters(parameters);
        } catch (RuntimeException e) {
            Log.e(TAG, "相机不接受这些参数", e);
        }
        // Read back rather than taken from best, so cameraResolution matches the size in effect
        // even when setParameters threw.
        Camera.Size size = theCamera.getParameters().getPreviewSize();
        if (size != null) {
            cameraResolution = new Point(size.width, size.height);
        } else {
            cameraResolution = new Point(wantW, wantH);
        }
        Log.i(TAG, "surface " + surfaceResolution + " camera " + cameraResolution);
    }

    /**
     * 选宽高比最接近、面积不小于目标一半的预览尺寸
     */
    private static Camera.Size findBestPreviewSize(List<Camera.Size> sizes, int wantW, int wantH) {
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        // Example: target 1280x720 (ratio 1.778, half area 460800), sizes [640x480, 1280x720,
        // 1920x1080]. 640x480 is taken first with diff 0.444, 1280x720 replaces it with diff 0,
        // and 1920x1080 ties at 0 with a larger area, so it wins.
        float wantRatio = (float) wantW / wantH;
        Camera.Size best = null;
        float bestDiff = Float.MAX_VALUE;
        for (Camera.Size size : sizes) {
            // The area floor applies only once some size is held, so the first size is always
            // considered and a non-empty list never yields null.
            if (size.width * size.height < wantW * wantH / 2 && best != null) {
                continue;
            }
            float diff = Math.abs((float) size.width / size.height - wantRatio);
            if (best == null || diff < bestDiff
                    || (diff == bestDiff && size.width * size.height > best.width * best.height)) {
                best = size;
                bestDiff = diff;
            }
        }
        return best;
    }

    public synchronized void closeDriver() {
        if (camera != null) {
            // stopPreview runs before release so the focus loop and the pending frame callback are
            // cleared. framingRect is reset so the next open's surface size shapes it again.
            stopPreview();
            camera.release();
            camera = null;
            framingRect = null;
        }
    }

    public synchronized void startPreview() {
        Camera theCamera = camera;
        // The previewing flag keeps a second call from restarting the preview or starting a second
        // focus loop.
        if (theCamera != null && !previewing) {
            theCamera.startPreview();
            previewing = true;
            if (autoFocus) {
                requestAutoFocus();
            }
        }
    }

    public synchronized void stopPreview() {
        // Pending focus retries are dropped even when the preview is not running.
        focusHandler.removeCallbacksAndMessages(null);
        if (camera != null && previewing) {
            // With both the one-shot callback and its handler cleared, a frame requested before
            // stopping is not delivered afterwards.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewCallback.setHandler(null, 0);
            previewing = false;
        }
    }

    /**
     * Runs under the manager's lock, called from startPreview or the retry. If autoFocus throws,
     * no callback comes to schedule another pass, so the loop ends there.
     */
    private void requestAutoFocus() {
        try {
            camera.autoFocus(autoFocusCallback);
        } catch (RuntimeException e) {
            Log.w(TAG, "自动对焦失败", e);
        }
    }

    /**
     * 对焦完成后隔一段时间再对焦一次，直到停止预览
     */
    private final Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, Camera theCamera) {
            // The focus result is ignored; the next pass is posted on the main looper and runs
            // only if the camera is still open and previewing.
            focusHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    synchronized (CameraManager.this) {
                        if (camera != null && previewing) {
                            requestAutoFocus();
                        }
                    }
                }
            }, AUTO_FOCUS_INTERVAL_MS);
        }
    };

    /**
     * 请求一帧预览数据，数据以 message (arg1 宽, arg2 高, obj 数据) 发给 handler
     */
    public synchronized void requestPreviewFrame(Handler handler, int message) {
        Camera theCamera = camera;
        if (theCamera != null && previewing) {
            // The handler is set before the one-shot callback is registered, so the frame that
            // arrives finds it.
            previewCallback.setHandler(handler, message);
            theCamera.setOneShotPreviewCallback(previewCallback);
        }
    }

    public Camera getCamera() {
        return camera;
    }

    /**
     * 相机预览帧的尺寸（横向）
     */
    public Point getCameraResolution() {
        // Before the first open this gives 0x0 rather than null.
        return cameraResolution != null ? cameraResolution : new Point(0, 0);
    }

    /**
     * 扫描框，在预览 Surface 中居中，宽为 Surface 的 3/4、高为 3/5
     */
    public synchronized Rect getFramingRect() {
        if (framingRect == null) {
            // Null until openDriver has measured the surface.
            if (surfaceResolution == null) {
                return null;
            }
            // Example: a 1080x1920 surface gives an 810x1152 box at left 135, top 384, i.e.
            // Rect(135, 384, 945, 1536); it is kept until closeDriver.
            int width = surfaceResolution.x * 3 / 4;
            int height = surfaceResolution.y * 3 / 5;
            int left = (surfaceResolution.x - width) / 2;
            int top = (surfaceResolution.y - height) / 2;
            framingRect = new Rect(left, top, left + width, top + height);
        }
        return framingRect;
    }

    /**
     * 用一帧预览数据建亮度源：竖屏时先把亮度平面旋转 90 度，再按扫描框（Surface 坐标）裁剪。
     * crop 为 null 时用整帧。
     */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height, Rect crop) {
        byte[] frame = data;
        int frameW = width;
        int frameH = height;
        if (portrait) {
            // Only the Y plane, the first width*height bytes, is copied, and the copy is made for
            // every portrait frame.
            frame = new byte[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Turns the plane 90 degrees clockwise: pixel (x, y) goes to row x, column
                    // height-1-y of a frame height pixels wide. In a 4x2 frame, (0,0) lands at
                    // index 1 and (3,1) at index 6.
                    frame[x * height + height - y - 1] = data[x + y * width];
                }
            }
            frameW = height;
            frameH = width;
        }
        Rect rect = new Rect(0, 0, frameW, frameH);
        Point surface = surfaceResolution;
        if (crop != null && surface != null && surface.x > 0 && surface.y > 0) {
            // Scales the crop from surface to frame coordinates with integer division. A 1080x1920
            // surface and a rotated 720x1280 frame turn Rect(135, 384, 945, 1536) into Rect(90,
            // 256, 630, 1024).
            rect = new Rect(crop.left * frameW / surface.x, crop.top * frameH / surface.y,
                    crop.right * frameW / surface.x, crop.bottom * frameH / surface.y);
            // intersect clips rect to the frame in place and returns false when they don't
            // overlap; that case, or an empty result, falls back to the whole frame.
            if (!rect.intersect(0, 0, frameW, frameH) || rect.isEmpty()) {
                rect = new Rect(0, 0, frameW, frameH);
            }
        }
        return new PlanarYUVLuminanceSource(frame, frameW, frameH, rect.left, rect.top,
                rect.width(), rect.height(), false);
    }

    private final class PreviewCallback implements Camera.PreviewCallback {

        private Handler handler;
        private int message;

        void setHandler(Handler handler, int message) {
            this.handler = handler;
            this.message = message;
        }

        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            // The handler is cleared after one delivery, so each request yields at most one
            // message, and a frame that comes after stopPreview finds null and is dropped.
            Handler theHandler = handler;
            Point resolution = cameraResolution;
            if (theHandler != null && data != null && resolution != null) {
                // arg1 and arg2 carry the unrotated camera size, which buildLuminanceSource
                // expects as width and height.
                theHandler.obtainMessage(message, resolution.x, resolution.y, data).sendToTarget();
                handler = null;
            }
        }
    }
}
