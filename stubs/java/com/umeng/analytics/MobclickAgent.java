package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for UMeng analytics: it logs each event it gets.
 */
public class MobclickAgent {

    public enum PageMode { AUTO }

    public static void onEvent(Context context, String eventId) {
        Log.i("UMeng", "onEvent " + eventId);
        System.out.println("UMeng: onEvent " + eventId);
    }

    public static void setPageCollectionMode(PageMode mode) {
    }
}
