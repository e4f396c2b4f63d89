/*
 * Checks whether a path names an existing file, and empties a directory or deletes a single file.
 */
package com.beltetor.petelves.android.utils;

import java.io.File;

/**
 * 文件工具
 */
public class FileUtil {

    /**
     * 路径不为空且文件存在
     */
    public static boolean fileExistence(String path) {
        // Null or empty paths return false before any File is built.
        return path != null && path.length() > 0 && new File(path).exists();
    }

    /**
     * 删除文件；是目录时删除目录里的全部内容，目录本身保留
     */
    public static void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        // For the starting directory only its contents go; the directory itself is kept.
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File child : files) {
                    // A subdirectory is emptied first so that the following child.delete can
                    // remove it, since delete fails on a non-empty directory.
                    if (child.isDirectory()) {
                        deleteFile(child);
                    }
                    child.delete();
                }
            }
        } else {
            file.delete();
        }
    }
}
