/*
 * Recursively deletes a file or a whole directory tree, children first, then the directory itself.
 */
package com.beltetor.petelves.android.utils;

import java.io.File;

/**
 * 文件大小与清理
 */
public class FileSizeUtil {

    /**
     * 删除文件或目录（连同目录本身）
     */
    public static void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File child : files) {
                    deleteFile(child);
                }
            }
        }
        // Runs after the children are gone because File.delete cannot remove a non-empty
        // directory; its result is not checked.
        file.delete();
    }
}
