package com.zendera.module_base.utils;

import android.util.Log;

/**
 * The game's own log lines, kept in release builds too.
 */
public class PLog {

    public static void pi(String content) {
        Log.i("PLog", content);
    }
}
