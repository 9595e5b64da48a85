package com.alrano.legalaid.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import com.alrano.legalaid.common.AppContext;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;

/**
 * 本地存储工具类（SharedPreferences）
 * Objects are kept Java-serialized and Base64-encoded, so they must be Serializable. The store is
 * looked up on each call through AppContext, so it always belongs to the running application.
 */
public class preferencesUtils {
    private static final String TAG = "LegalAid";
    private static final String PREFS_NAME = "legalaid_prefs";
    private static preferencesUtils instance;

    private preferencesUtils() {
    }

    public static synchronized preferencesUtils getInstance() {
        if (instance == null) {
            instance = new preferencesUtils();
        }
        return instance;
    }

    private SharedPreferences getPreferences() {
        return AppContext.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        getPreferences().edit().putString(key, value).commit();
    }

    public String getString(String key, String defValue) {
        return getPreferences().getString(key, defValue);
    }

    /**
     * Stores a Serializable object under the key; anything else is not stored and is only logged.
     */
    public void putObject(String key, Object object) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(object);
            out.flush();
            String text = Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
            getPreferences().edit().putString(key, text).commit();
        } catch (IOException e) {
            Log.e(TAG, "putObject " + key + ": " + e.getMessage());
        }
    }

    /**
     * Returns null when the key is absent or its value cannot be read back, for example after the
     * class changed shape.
     */
    public Object getObject(String key) {
        String text = getPreferences().getString(key, null);
        if (text == null) {
            return null;
        }
        try (ObjectInputStream in = new ClassLoaderObjectInputStream(
                new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)))) {
            return in.readObject();
        } catch (Exception e) {
            Log.e(TAG, "getObject " + key + ": " + e.getMessage());
            return null;
        }
    }

    public void remove(String key) {
        getPreferences().edit().remove(key).commit();
    }

    /**
     * Resolves classes through the app's own class loader first.
     */
    private static class ClassLoaderObjectInputStream extends ObjectInputStream {
        ClassLoaderObjectInputStream(InputStream in) throws IOException {
            super(in);
        }

        @Override
        protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
            try {
                return Class.forName(desc.getName(), false, preferencesUtils.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                return super.resolveClass(desc);
            }
        }
    }
}
