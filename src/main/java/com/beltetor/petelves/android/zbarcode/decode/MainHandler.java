/*
 * Drives one scan from the main looper. The constructor starts a decode HandlerThread, starts the
 * preview and asks for a frame, which CameraManager sends to DecodeHandler. DecodeHandler answers
 * each frame with DECODE_SUCCEEDED and the text, or with DECODE_FAILED, and a failure requests the
 * next frame while the state is still PREVIEW. So only one frame is in flight at a time. The first
 * success moves to SUCCESS, quits the decode thread and hands the text to the ScanView;
 * quitSynchronously moves to DONE, stops the preview and drops pending results.
 */
package com.beltetor.petelves.android.zbarcode.decode;

import android.graphics.Rect;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.beltetor.petelves.android.zbarcode.camera.CameraManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

/**
 * 扫码的主线程 Handler：开始预览后不断向 CameraManager 要预览帧，在解码线程里用 zxing 解码，
 * 解出内容后在主线程回调扫码页面的 checkResult(String)，然后不再要帧；quitSynchronously 时停止。
 * 扫码页面实现 ScanView：initCrop()（扫描框）、getHandler()（当前的 MainHandler）和 checkResult(String)。
 */
public class MainHandler extends Handler {

    private static final String TAG = MainHandler.class.getSimpleName();

    /**
     * DECODE and QUIT go to the decode thread; DECODE_SUCCEEDED and DECODE_FAILED come back to
     * this handler.
     */
    private static final int DECODE = 1;
    private static final int DECODE_SUCCEEDED = 2;
    private static final int DECODE_FAILED = 3;
    private static final int QUIT = 4;

    /**
     * Only PREVIEW accepts results; in SUCCESS and DONE both answers are ignored.
     */
    private enum State {
        PREVIEW, SUCCESS, DONE
    }

    /**
     * 扫码页面（Activity 或 Fragment）对 MainHandler 的回调
     */
    public interface ScanView {
        Rect initCrop();

        Handler getHandler();

        void checkResult(String result);
    }

    private final ScanView scanView;
    private final CameraManager cameraManager;
    private final HandlerThread decodeThread;
    private final Handler decodeHandler;
    private State state;

    public MainHandler(ScanView scanView, CameraManager cameraManager) {
        super(Looper.getMainLooper());
        this.scanView = scanView;
        this.cameraManager = cameraManager;
        decodeThread = new HandlerThread("decode");
        decodeThread.start();
        // initCrop is read once here, so this handler keeps that crop for its whole life.
        decodeHandler = new DecodeHandler(decodeThread.getLooper(), this, cameraManager, scanView.initCrop());
        // The preview must start before the first request, since requestPreviewFrame does nothing
        // while not previewing.
        cameraManager.startPreview();
        restartPreviewAndDecode();
    }

    private void restartPreviewAndDecode() {
        state = State.PREVIEW;
        cameraManager.requestPreviewFrame(decodeHandler, DECODE);
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case DECODE_SUCCEEDED:
                if (state != State.PREVIEW) {
                    return;
                }
                state = State.SUCCESS;
                // 解出一个码就停止要帧，解码线程也不再需要
                decodeHandler.sendEmptyMessage(QUIT);
                // 页面已换了新的 Handler（或已释放）时，这个旧的结果不再交给页面
                if (scanView.getHandler() == this) {
                    scanView.checkResult((String) message.obj);
                }
                break;
            case DECODE_FAILED:
                if (state == State.PREVIEW) {
                    cameraManager.requestPreviewFrame(decodeHandler, DECODE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 停止解码：停止预览，结束解码线程并等它退出，丢掉还没处理的结果
     */
    public void quitSynchronously() {
        // With DONE set and the removeMessages calls below, no result posted by the decode thread
        // before it quits reaches the page.
        state = State.DONE;
        cameraManager.stopPreview();
        // QUIT makes the decode looper exit after any frame already queued. join waits at most 500
        // ms, and an interrupt is swallowed so cleanup still finishes.
        decodeHandler.sendEmptyMessage(QUIT);
        try {
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            // continue
        }
        removeMessages(DECODE_SUCCEEDED);
        removeMessages(DECODE_FAILED);
    }

    /**
     * 解码线程上的 Handler：MultiFormatReader + PlanarYUVLuminanceSource + HybridBinarizer
     */
    private static final class DecodeHandler extends Handler {

        private final MainHandler mainHandler;
        private final CameraManager cameraManager;
        private final Rect crop;
        private final MultiFormatReader multiFormatReader;

        DecodeHandler(Looper looper, MainHandler mainHandler, CameraManager cameraManager, Rect crop) {
            super(looper);
            this.mainHandler = mainHandler;
            this.cameraManager = cameraManager;
            this.crop = crop;
            Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
            hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(
                    BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E,
                    BarcodeFormat.CODE_128, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93,
                    BarcodeFormat.ITF, BarcodeFormat.CODABAR, BarcodeFormat.QR_CODE));
            // Byte-mode contents are read as UTF-8.
            hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
            multiFormatReader = new MultiFormatReader();
            multiFormatReader.setHints(hints);
        }

        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case DECODE:
                    decode((byte[]) message.obj, message.arg1, message.arg2);
                    break;
                case QUIT:
                    // Quitting the looper ends the HandlerThread's run, which is what
                    // quitSynchronously's join waits for.
                    Looper looper = Looper.myLooper();
                    if (looper != null) {
                        looper.quit();
                    }
                    break;
                default:
                    break;
            }
        }

        /**
         * Each frame gets exactly one answer, success or failure, which keeps the main handler's
         * request loop going; reset clears the reader's state between frames.
         */
        private void decode(byte[] data, int width, int height) {
            Result rawResult = null;
            try {
                PlanarYUVLuminanceSource source = cameraManager.buildLuminanceSource(data, width, height, crop);
                rawResult = multiFormatReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            } catch (ReaderException re) {
                // 这一帧里没有可识别的码
            } catch (RuntimeException e) {
                // Any other runtime error is logged and the frame counts as failed, so scanning
                // goes on.
                Log.w(TAG, "解码出错", e);
            } finally {
                multiFormatReader.reset();
            }
            if (rawResult != null) {
                Message.obtain(mainHandler, DECODE_SUCCEEDED, rawResult.getText()).sendToTarget();
            } else {
                Message.obtain(mainHandler, DECODE_FAILED).sendToTarget();
            }
        }
    }
}
