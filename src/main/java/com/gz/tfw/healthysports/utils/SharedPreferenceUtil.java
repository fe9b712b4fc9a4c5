/*
 * Reads and writes strings and booleans in one private preferences file named by NAME. Every call
 * looks the file up again from the given context, and saves use apply, so the disk write happens
 * in the background.
 */
package com.gz.tfw.healthysports.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values kept in the app's shared preferences; saving a null string removes the key.
 */
public class SharedPreferenceUtil {
    private static final String NAME = "healthysports";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void saveString(Context context, String key, String value) {
        // apply updates the in-memory copy at once, so a read right after sees the new value.
        sp(context).edit().putString(key, value).apply();
    }

    public static String getStringValue(Context context, String key, String def) {
        return sp(context).getString(key, def);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBooleanValue(Context context, String key, boolean def) {
        return sp(context).getBoolean(key, def);
    }
}
