/*
 * Measures and empties the app's internal and external cache directories. Sizes are summed
 * recursively over both trees and formatted with a unit; clearing deletes each entry inside each
 * directory and keeps the directories themselves.
 */
package com.alrolix.supervise.gty.special201806.utils;

import android.content.Context;

import com.fenrito.android.platform.util.FileUtils;

import java.io.File;
import java.util.Locale;

/**
 * 应用缓存（内部与外部缓存目录）的大小统计与清理
 */
public class DataUtils {

    private DataUtils() {
    }

    /**
     * @return 缓存总大小，如 "0K"、"12.50KB"、"3.20MB"
     */
    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        // getExternalCacheDir can return null when external storage is unavailable; getFolderSize
        // counts null as 0.
        size += getFolderSize(context.getExternalCacheDir());
        return formatSize(size);
    }

    /**
     * 删除内部与外部缓存目录中的全部文件（目录本身保留）
     */
    public static void clearAllCache(Context context) {
        clearFolder(context.getCacheDir());
        clearFolder(context.getExternalCacheDir());
    }

    private static void clearFolder(File dir) {
        if (dir == null) {
            return;
        }
        // listFiles returns null on an I/O error or when the path is not a directory, and then
        // nothing is deleted.
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                FileUtils.deleteFiles(child.getAbsolutePath());
            }
        }
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static String formatSize(long size) {
        double kb = size / 1024.0;
        // Example: 500 bytes gives 0K, 12,800 bytes gives 12.50KB, and 3,355,443 bytes gives
        // 3.20MB.
        if (kb < 1) {
            return "0K";
        }
        if (kb < 1024) {
            return String.format(Locale.US, "%.2fKB", kb);
        }
        double mb = kb / 1024;
        if (mb < 1024) {
            return String.format(Locale.US, "%.2fMB", mb);
        }
        return String.format(Locale.US, "%.2fGB", mb / 1024);
    }
}
