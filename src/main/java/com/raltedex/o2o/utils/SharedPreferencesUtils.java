/*
 * Writes one key into the app-private "share_data" preferences file, choosing the typed put by the
 * value's runtime class.
 */
package com.raltedex.o2o.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtils {
    private static final String FILE_NAME = "share_data";

    /** 按值的类型保存，其他类型存为 toString() */
    public static void setParam(Context context, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Doubles, Strings and any other type end up stored as strings, so they must be read
            // back with getString. A null value removes the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply updates the in-memory preferences at once and writes to disk in the background.
        editor.apply();
    }
}
