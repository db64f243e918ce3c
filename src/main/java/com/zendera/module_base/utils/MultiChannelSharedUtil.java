/*
 * Stores and reads single values in the private "multi_channel" SharedPreferences file. The typed
 * getter or putter is chosen from the runtime class of the default or of the value. Both methods
 * test Integer, Boolean, Float and Long in that order, then fall back to String.
 */
package com.zendera.module_base.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Saved values whose type follows the default given: String, Integer, Boolean, Float or Long.
 */
public class MultiChannelSharedUtil {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("multi_channel", Context.MODE_PRIVATE);
    }

    public static Object getParam(Context context, String key, Object defaultObject) {
        SharedPreferences sp = prefs(context);
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // A null default is read as a String with null as the fallback. A default of any other
        // type fails the cast.
        return sp.getString(key, (String) defaultObject);
    }

    public static void setParam(Context context, String key, Object object) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // A null value is written through putString as null, which SharedPreferences treats as
            // removing the key.
            editor.putString(key, (String) object);
        }
        editor.apply();
    }
}
