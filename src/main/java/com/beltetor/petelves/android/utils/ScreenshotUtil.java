/*
 * Draws a View into a bitmap, saves a bitmap as a JPEG in the public Pictures folder and tells the
 * media scanner, and builds a cover image of a fixed size by center-cropping a local image file.
 * Each method fills its bitmap with white first, so transparent areas come out white in the JPEG
 * output.
 */
package com.beltetor.petelves.android.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 把控件画成图片、保存图片
 */
public class ScreenshotUtil {

    /**
     * 控件当前的样子画成 Bitmap（白底）；控件还没有测量时按它的布局尺寸先测量一次
     */
    public static Bitmap getCacheBitmapFromView(View view) {
        int width = view.getWidth();
        int height = view.getHeight();
        // A view that has not been laid out yet is measured with UNSPECIFIED, i.e. at its
        // content's natural size, and laid out at the origin.
        if (width <= 0 || height <= 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // At least 1 pixel on each side, because Bitmap.createBitmap rejects a zero width or
            // height.
            width = Math.max(view.getMeasuredWidth(), 1);
            height = Math.max(view.getMeasuredHeight(), 1);
            view.layout(0, 0, width, height);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // JPEG has no alpha, so without this fill transparent pixels would be saved as black.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * 保存为相册目录（Pictures）下的 name.jpg 并通知相册，返回文件路径；保存失败返回 ""。
     * 不放在 JETPET/Cache、JETPET/Img：分享页会清空这两个目录，保存的分享图要留给用户在微信里选
     */
    public static String saveBitmapToSdCard(Context context, Bitmap bitmap, String name) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Returns "" when the folder is missing and cannot be created.
        if (!dir.exists() && !dir.mkdirs()) {
            return "";
        }
        // A file that already has this name is overwritten.
        File file = new File(dir, name + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // JPEG at quality 100; the boolean result of compress is not checked.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            // 通知相册收录这张图片
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(file));
            context.sendBroadcast(intent);
            // The path is returned before the finally block, which still closes the stream.
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 小程序分享的封面：读取本地图片 path，居中裁成 width:height 的比例并缩放到 width x height
     */
    public static Bitmap drawWXMiniBitmap(String path, int width, int height) {
        // If the file cannot be decoded, the result is a plain white bitmap of the requested size.
        Bitmap source = BitmapFactory.decodeFile(path);
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        if (source == null) {
            return result;
        }
        int srcW = source.getWidth();
        int srcH = source.getHeight();
        Rect src;
        // Cross-multiplies to compare aspect ratios without division: true means the source is
        // relatively wider, so its sides are cut. Example: a 1000x500 source into 500x400 gives
        // 500000 > 250000, w = 500*500/400 = 625, so the crop is (187,0)-(812,500) before scaling.
        if (srcW * height > srcH * width) {
            int w = srcH * width / height;
            src = new Rect((srcW - w) / 2, 0, (srcW + w) / 2, srcH);
        } else {
            // Otherwise the source is relatively taller and is trimmed equally at the top and
            // bottom to the target ratio.
            int h = srcW * height / width;
            src = new Rect(0, (srcH - h) / 2, srcW, (srcH + h) / 2);
        }
        canvas.drawBitmap(source, src, new Rect(0, 0, width, height), null);
        return result;
    }
}
