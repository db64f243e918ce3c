package com.ishumei.smantifraud;

import android.content.Context;
import android.provider.Settings;

import java.util.UUID;

/**
 * Stand-in for the anti-fraud SDK: the device id is worked out from the device's Android id, and is
 * "" until create has run.
 */
public class SmAntiFraud {

    private static String deviceId = "";

    public static void create(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        deviceId = "sm" + UUID.nameUUIDFromBytes(("" + androidId).getBytes()).toString().replace("-", "");
    }

    public static String getDeviceId() {
        return deviceId;
    }
}
