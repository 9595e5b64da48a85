/*
 * Turns bundled assets and picked files into usable data: getFromAsset reads an asset into a UTF-8
 * string, and getUriPath turns a picked file's uri into a readable local path. For content uris,
 * getUriPath first asks queryColumn for a media store path. When that is absent or unreadable, it
 * falls back to copyToCache, which uses queryColumn again for a display name and streams the
 * content into the cache dir. Failures are logged under TAG and returned as "" or null instead of
 * thrown.
 */
package com.alrano.legalaid.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件工具类
 */
public class FileUtils {
    private static final String TAG = "LegalAid";

    /**
     * Reads a file from assets as UTF-8 text; returns "" when it cannot be read.
     */
    public static String getFromAsset(Context context, String fileName) {
        // try-with-resources closes the asset stream on both the success path and the error path.
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // Decoding once at the end, not per buffer, keeps multi-byte characters that straddle
            // an 8192-byte boundary intact.
            return out.toString("UTF-8");
        } catch (IOException e) {
            Log.e(TAG, "asset " + fileName + ": " + e.getMessage());
            return "";
        }
    }

    /**
     * Local file path of a picked file. A file:// uri gives its path; a content:// uri gives the
     * media store path when there is one, otherwise a copy in the cache dir named after the
     * file's display name. Returns null when the uri cannot be read.
     */
    public static String getUriPath(Activity activity, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A uri without a scheme is taken as a plain file path.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        if (!ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            return null;
        }
        // The DATA column may be empty or may point to a file this app cannot read, so canRead is
        // checked before the path is returned.
        String path = queryColumn(activity, uri, MediaStore.MediaColumns.DATA);
        if (!TextUtils.isEmpty(path) && new File(path).canRead()) {
            return path;
        }
        return copyToCache(activity, uri);
    }

    /**
     * Returns the first row's value of one column, or null when the query throws, finds no row or
     * lacks the column; the cursor is closed on every path.
     */
    private static String queryColumn(Context context, Uri uri, String column) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{column}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(column);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "query " + uri + ": " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    private static String copyToCache(Context context, Uri uri) {
        String name = queryColumn(context, uri, OpenableColumns.DISPLAY_NAME);
        if (TextUtils.isEmpty(name)) {
            name = uri.getLastPathSegment();
        }
        if (TextUtils.isEmpty(name)) {
            name = "file";
        }
        // Replaces characters that common file systems reject in names, e.g. "a/b:c.jpg" becomes
        // "a_b_c.jpg".
        name = name.replaceAll("[\\\\/:*?\"<>|]", "_");
        File dir = new File(context.getCacheDir(), "picked");
        // The folder is made on first use; if it can neither be found nor made, there is nowhere
        // to copy to, so the method returns null.
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        // The time prefix keeps two picks with the same name apart.
        File file = new File(dir, System.currentTimeMillis() + "_" + name);
        // A failed open, a null stream or a write error all land in the catch below and give null.
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // The copy lives in the cache dir, which the system may clear, so callers should use
            // the path soon.
            return file.getAbsolutePath();
        } catch (Exception e) {
            Log.e(TAG, "copy " + uri + ": " + e.getMessage());
            return null;
        }
    }
}
