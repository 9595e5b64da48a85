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
        deleteContents(new File(context.getFilesDir().getParentFile(), "shared_prefs"));
        deleteContents(context.getFilesDir());
    }

    /**
     * dir may be null (no external cache) or missing.
     */
    private static void deleteContents(File dir) {
        File[] children = dir != null ? dir.listFiles() : null;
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
