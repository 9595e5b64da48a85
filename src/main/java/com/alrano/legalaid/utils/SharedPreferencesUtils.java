package com.alrano.legalaid.utils;

/**
 * 本地存储工具类（旧版页面使用）
 * Hands every call on to preferencesUtils, so both read and write the same store.
 */
public class SharedPreferencesUtils {
    private static SharedPreferencesUtils instance;

    private SharedPreferencesUtils() {
    }

    public static synchronized SharedPreferencesUtils getInstance() {
        if (instance == null) {
            instance = new SharedPreferencesUtils();
        }
        return instance;
    }

    public Object getObject(String key) {
        return preferencesUtils.getInstance().getObject(key);
    }

    public void putObject(String key, Object object) {
        preferencesUtils.getInstance().putObject(key, object);
    }
}
