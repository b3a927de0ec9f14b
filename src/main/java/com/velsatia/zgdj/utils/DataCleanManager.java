/*
 * Both public methods walk the two folders recursively. getExternalCacheDir can return null, for
 * example without external storage, and a null folder counts as empty.
 */
package com.velsatia.zgdj.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * The app's cache: its internal and external cache folders.
 */
public class DataCleanManager {

    /**
     * The size of both cache folders, e.g. "0B", "12.50KB", "3.20MB".
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        return formatSize(sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir()));
    }

    /**
     * Deletes what both cache folders hold; the folders stay.
     */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long sizeOf(File file) {
        // A missing path adds nothing.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        // listFiles returns null for a folder it cannot read, and that folder then counts as 0
        // bytes.
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Children are emptied first because deleting a folder fails while it still holds
            // files.
            deleteContents(child);
            child.delete();
        }
    }

    private static String formatSize(long bytes) {
        // For example, 1000 bytes gives "1000B".
        if (bytes < 1024) {
            return bytes + "B";
        }
        String[] units = {"KB", "MB", "GB"};
        double size = bytes / 1024.0;
        int unit = 0;
        // For example, 5,242,880 bytes is 5120 KB, which gives one more step to 5.00 MB. Units
        // stop at GB, so 2 TB shows as "2048.00GB".
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        // Locale.US keeps the decimal point a dot, whatever the device language.
        return String.format(Locale.US, "%.2f%s", size, units[unit]);
    }
}
