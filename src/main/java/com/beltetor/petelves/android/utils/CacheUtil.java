/*
 * Recursively totals the internal cache directory, plus the external cache directory when external
 * storage is mounted, and formats the sum with two decimals as KB, MB or GB. clearAllCache deletes
 * through FileUtil.deleteFile under the same mounted check.
 */
package com.beltetor.petelves.android.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 应用缓存（内部缓存目录和外部缓存目录）的大小与清理
 */
public class CacheUtil {

    /**
     * 缓存总大小，例如 "0.00KB"、"1.25MB"
     */
    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        // getExternalCacheDir can return null, and getFolderSize turns that into 0.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    /**
     * 清空两个缓存目录里的内容
     */
    public static void clearAllCache(Context context) {
        FileUtil.deleteFile(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            FileUtil.deleteFile(context.getExternalCacheDir());
        }
    }

    /**
     * Recurses into subdirectories. A directory whose listFiles returns null counts as 0.
     */
    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * Rounded half up to two places with 1024 steps: 512 bytes gives "0.50KB", 1536 gives
     * "1.50KB", and 1572864 gives "1.50MB". Anything under 1 KB is still shown in KB.
     */
    private static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1024) {
            return new BigDecimal(kiloByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1024) {
            return new BigDecimal(megaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        double gigaByte = megaByte / 1024;
        return new BigDecimal(gigaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
