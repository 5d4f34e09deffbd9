/*
 * Stores and reads single settings in one private preferences file, choosing the typed
 * SharedPreferences method from the runtime class of the value or the default. Both methods go
 * through the application context, so any Context passed in reaches the same file.
 */
package com.soldavan.readbook.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 阅读器设置（字号、夜间模式）的保存，按值的类型存取
 */
public class SPUtils {
    private static final String FILE_NAME = "nur_reader_settings";

    /**
     * The application context keeps a short-lived Activity from being held by this lookup.
     */
    private static SharedPreferences getSp(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void putParam(Context context, String key, Object value) {
        SharedPreferences.Editor editor = getSp(context).edit();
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
            // Null and unsupported types such as Double or Set return here before apply(), so
            // nothing is written.
            return;
        }
        // apply() writes to disk in the background, but the in-memory preferences already hold the
        // value, so an immediate getParam sees it.
        editor.apply();
    }

    /**
     * The default's class picks the getter, so callers must pass a default of the stored type:
     * getParam(ctx, "size", 3) returns an Integer. If the key holds a different type, the
     * SharedPreferences getter throws ClassCastException.
     */
    public static Object getParam(Context context, String key, Object defaultObject) {
        SharedPreferences sp = getSp(context);
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // Null or unsupported defaults come back unchanged without reading the file.
        return defaultObject;
    }
}
