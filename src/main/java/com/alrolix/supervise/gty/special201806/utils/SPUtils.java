/*
 * Stores and reads single values in the app's default SharedPreferences. The typed put or get call
 * is chosen from the runtime class of the value or default. Only String, Integer, Boolean, Float
 * and Long are handled, and any other type, including null, ends in IllegalArgumentException. A
 * key has to be read with a default of the same type it was saved with.
 */
package com.alrolix.supervise.gty.special201806.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * 应用默认 SharedPreferences 中的简单参数，按值（或默认值）的类型存取
 */
public class SPUtils {

    /**
     * No instances: every method is static.
     */
    private SPUtils() {
    }

    /**
     * 保存参数，value 为 String、Integer、Boolean、Float 或 Long
     */
    public static void setParam(Context context, String key, Object value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            throw new IllegalArgumentException("不支持的参数类型: " + value);
        }
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // getParam that follows already sees the new value.
        editor.apply();
    }

    /**
     * 读取参数，按默认值的类型读取；未保存过时返回默认值
     */
    public static Object getParam(Context context, String key, Object defaultValue) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        if (defaultValue instanceof String) {
            return sp.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            // If the key holds a different type, SharedPreferences throws ClassCastException, for
            // example a value saved as Long but read with an Integer default.
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        }
        throw new IllegalArgumentException("不支持的参数类型: " + defaultValue);
    }
}
