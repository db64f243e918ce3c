/*
 * Logs at debug and info level; a null message is written as the text "null".
 */
package com.zendera.module_base.utils;

import android.util.Log;

/**
 * Logcat lines.
 */
public class LogUtils {

    public static void d(String tag, String msg) {
        Log.d(tag, "" + msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, "" + msg);
    }
}
