/*
 * Stand-in for the com.luck.picture.lib picture selector (not served by any registry): instead of
 * the library's own album screens it starts the system's picker (ACTION_GET_CONTENT, or
 * ACTION_PICK when nothing answers that) or camera (MediaStore.ACTION_IMAGE_CAPTURE) for the
 * caller's request code. obtainMultipleResult reads that answer (ClipData, getData() or the
 * camera's output), copies content URIs into the app's cache, then compresses and crops as asked.
 */
package com.luck.picture.lib;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.widget.Toast;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    private static final String TAG = "PictureSelector";

    /** The last pick started: its options and, for the camera, where the photo goes. */
    private static PictureSelectionModel pending;
    private static Context appContext;
    private static Uri cameraUri;
    private static File cameraFile;

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        appContext = activity.getApplicationContext();
        return new PictureSelector(activity);
    }

    /** 相册 */
    public PictureSelectionModel openGallery(int mimeType) {
        // mimeType is ignored in this stub, which always asks for images, whereas the library's
        // openGallery offers the media type passed in, such as video or audio.
        return new PictureSelectionModel(activity, false);
    }

    /** 拍照 */
    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(activity, true);
    }

    static void start(PictureSelectionModel model, int requestCode) {
        pending = model;
        cameraUri = null;
        cameraFile = null;
        Activity activity = model.activity;
        if (model.camera) {
            startCamera(model, requestCode);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
        }
        if (model.selectionMode == PictureConfig.MULTIPLE && model.maxSelectNum > 1) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "没有可用的相册", Toast.LENGTH_SHORT).show();
        }
    }

    private static void startCamera(PictureSelectionModel model, int requestCode) {
        Activity activity = model.activity;
        // 声明了相机权限的应用必须先获得授权, 否则系统拒绝打开相机
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, requestCode);
            Toast.makeText(activity, "请允许使用相机后再拍照", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 照片写进媒体库的一个新条目; 拿不到时由相机返回缩略图
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + model.imageFormat);
            values.put(MediaStore.Images.Media.MIME_TYPE, PictureMimeType.PNG.equals(model.imageFormat) ? "image/png" : "image/jpeg");
            cameraUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (Exception e) {
            cameraUri = null;
        }
        if (cameraUri != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "没有可用的相机", Toast.LENGTH_SHORT).show();
        }
    }

    /** 读取选择结果 */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        // The answer comes from the static state of the last start call, not from a list carried
        // in the Intent as in the library, so it only fits the most recent pick; with no create
        // call yet the list is empty.
        PictureSelectionModel model = pending;
        Context context = appContext;
        if (context == null) {
            return result;
        }
        int max = model == null ? Integer.MAX_VALUE
                : (model.selectionMode == PictureConfig.SINGLE ? 1 : Math.max(1, model.maxSelectNum));
        List<String> paths = new ArrayList<>();
        if (data != null && data.getClipData() != null) {
            ClipData clip = data.getClipData();
            for (int i = 0; i < clip.getItemCount(); i++) {
                addPath(context, clip.getItemAt(i).getUri(), paths);
            }
        } else if (data != null && data.getData() != null) {
            addPath(context, data.getData(), paths);
        } else if (cameraUri != null) {
            addPath(context, cameraUri, paths);
        } else if (data != null && data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
            // 相机没有输出地址时只返回缩略图
            File file = newCacheFile(context, model == null ? ".jpg" : model.imageFormat);
            if (writeBitmap((Bitmap) data.getExtras().get("data"), file)) {
                paths.add(file.getAbsolutePath());
            }
        }
        // Pictures beyond the maximum are dropped here after the pick, since the system picker
        // does not limit the count the way the library's album does.
        for (int i = 0; i < paths.size() && result.size() < max; i++) {
            LocalMedia media = new LocalMedia();
            String path = paths.get(i);
            media.setPath(path);
            if (model != null && model.enableCrop) {
                // Cropping in this stub is automatic and centred at the aspect ratio, unlike the
                // library, where the user frames the crop on its own crop screen.
                media.setCutPath(crop(context, path, model));
            }
            if (model != null && model.compress) {
                String source = media.getCutPath() != null ? media.getCutPath() : path;
                media.setCompressPath(compress(context, source, model.minimumCompressSize));
                media.setCompressed(true);
            }
            result.add(media);
        }
        return result;
    }

    /** file 直接用路径, content 复制到缓存目录 */
    private static void addPath(Context context, Uri uri, List<String> paths) {
        if (uri == null) {
            return;
        }
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
            paths.add(uri.getPath());
            return;
        }
        String type = null;
        try {
            type = context.getContentResolver().getType(uri);
        } catch (Exception ignored) {
            // 类型未知时按 JPEG 命名
        }
        File file = newCacheFile(context, "image/png".equals(type) ? ".png" : ".jpg");
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return;
            }
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            paths.add(file.getAbsolutePath());
        } catch (Exception e) {
            Log.e(TAG, "copy " + uri + " failed: " + e);
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (Exception ignored) {
            }
        }
    }

    private static File newCacheFile(Context context, String suffix) {
        File dir = new File(context.getCacheDir(), "picture_selector");
        dir.mkdirs();
        return new File(dir, System.currentTimeMillis() + "_" + (int) (Math.random() * 10000) + suffix);
    }

    private static boolean writeBitmap(Bitmap bitmap, File file) {
        if (bitmap == null) {
            return false;
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            boolean png = file.getName().endsWith(PictureMimeType.PNG);
            return bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, png ? 100 : 80, out);
        } catch (Exception e) {
            return false;
        } finally {
            try {
                if (out != null) out.close();
            } catch (Exception ignored) {
            }
        }
    }

    /** 按比例居中裁剪; 读不出图片时用原图 */
    private static String crop(Context context, String path, PictureSelectionModel model) {
        Bitmap src = BitmapFactory.decodeFile(path);
        if (src == null || src.getWidth() <= 0 || src.getHeight() <= 0) {
            return path;
        }
        int w = src.getWidth();
        int h = src.getHeight();
        int cw = w;
        int ch = w * model.aspectRatioY / Math.max(1, model.aspectRatioX);
        if (ch > h) {
            ch = h;
            cw = h * model.aspectRatioX / Math.max(1, model.aspectRatioY);
        }
        Bitmap cut = Bitmap.createBitmap(src, (w - cw) / 2, (h - ch) / 2, Math.max(1, cw), Math.max(1, ch));
        File file = newCacheFile(context, model.imageFormat);
        return writeBitmap(cut, file) ? file.getAbsolutePath() : path;
    }

    /** 大于 minKb 的图片缩到长边不超过 1280 并以 JPEG 80 重新保存 */
    private static String compress(Context context, String path, int minKb) {
        File source = new File(path);
        if (source.length() <= minKb * 1024L) {
            return path;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > 1280) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        File file = newCacheFile(context, ".jpg");
        return writeBitmap(bitmap, file) ? file.getAbsolutePath() : path;
    }
}
