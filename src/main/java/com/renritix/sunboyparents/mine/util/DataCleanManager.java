/*
 * Measures and empties a cache folder. getFolderSize walks the tree recursively, summing file
 * lengths. getFormatSize turns the byte count into the largest unit that stays at or above 1, with
 * at most two decimals. cleanInternalCache deletes depth first, so each folder is emptied before
 * its own delete.
 */
package com.renritix.sunboyparents.mine.util;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * Size and clearing of the app's cache folder.
 */
public class DataCleanManager {

    /** Deletes everything under the app's internal cache folder (the folder itself stays). */
    public static void cleanInternalCache(Context context) {
        deleteFilesIn(context.getCacheDir());
    }

    /** The size of a folder and all it holds, as text (e.g. "0K", "12.5K", "2.5M"). */
    public static String getCacheSize(File file) throws Exception {
        return getFormatSize(getFolderSize(file));
    }

    public static long getFolderSize(File file) throws Exception {
        long size = 0;
        File[] files = file.listFiles();
        if (files == null) {
            // listFiles gives null for a plain file or an unreadable path, so a file counts its
            // own length and anything else counts 0.
            return file.isFile() ? file.length() : 0;
        }
        for (File f : files) {
            size += f.isDirectory() ? getFolderSize(f) : f.length();
        }
        return size;
    }

    public static String getFormatSize(double size) {
        // Each step divides by 1024 and stops at the first unit under 1024. For example, 1536
        // bytes gives 1.5 and then "1.5K", while anything under 1024 bytes gives "0K".
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0K";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return round(kiloByte) + "K";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return round(megaByte) + "M";
        }
        return round(gigaByte) + "G";
    }

    private static String round(double value) {
        // Going through Double.toString keeps the short decimal form of the double. Half-up
        // rounding to two places and then stripping zeros turns 1.5 into "1.5" and 2.0 into "2".
        return new BigDecimal(Double.toString(value)).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
    }

    private static void deleteFilesIn(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                deleteFilesIn(f);
            }
            // Comes after the recursive call, so a folder is already empty when its delete runs.
            // The delete result is not checked, so a file that stays is skipped silently.
            f.delete();
        }
    }
}
