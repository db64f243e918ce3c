/*
 * Reads and writes booleans in the private "common" SharedPreferences file. Writes use apply, so
 * they reach disk in the background while reads see them at once.
 */
package com.zendera.module_base.utils;

import android.content.Context;

/**
 * Saved flags.
 */
public class CommonSharedUtils {

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return context.getSharedPreferences("common", Context.MODE_PRIVATE).getBoolean(key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        context.getSharedPreferences("common", Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
