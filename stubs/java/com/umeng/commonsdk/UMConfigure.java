package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for UMeng's common SDK, which would talk to UMeng's servers: it only logs its set-up.
 */
public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        Log.i("UMeng", "init " + appKey + " channel " + channel);
    }

    public static void setLogEnabled(boolean enabled) {
    }
}
