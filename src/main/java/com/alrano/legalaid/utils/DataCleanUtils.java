package com.alrano.legalaid.utils;

import android.content.Context;

import java.io.File;

/**
 * 清除本应用数据
 */
public class DataCleanUtils {

    /**
     * Deletes the contents of the cache dirs (internal and external), the databases, the
     * shared_prefs files and the files dir. Values that the running process has already loaded
     * from shared preferences stay in memory until it restarts.
     */
    public static void cleanApplicationData(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
        deleteContents(context.getDatabasePath("legalaid").getParentFile());
        File dataDir = context.getFilesDir().getParentFile();
        if (dataDir != null) {
            deleteContents(new File(dataDir, "shared_prefs"));
        }
        deleteContents(context.getFilesDir());
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteContents(child);
            }
            child.delete();
        }
    }
}
