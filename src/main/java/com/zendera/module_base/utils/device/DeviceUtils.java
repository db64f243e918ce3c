/*
 * Reads the app's version from its own package info and derives device ids from the secure
 * settings and the Wi-Fi service; both version getters share the packageInfo lookup.
 */
package com.zendera.module_base.utils.device;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import java.util.UUID;

/**
 * The app's version and the device's ids.
 */
public class DeviceUtils {

    /**
     * Flags 0 fetches no optional details; only the version fields are read.
     */
    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Rethrows the checked lookup failure unchecked, so callers need no try block.
            throw new IllegalStateException(e);
        }
    }

    public static int getCurrentVersionCode(Context context) {
        return packageInfo(context).versionCode;
    }

    public static String getCurrentVersionName(Context context) {
        return packageInfo(context).versionName;
    }

    public static String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Null becomes the empty string, so callers never see null.
        return id == null ? "" : id;
    }

    /** A stable id of the device, from its Android id. */
    public static String getDeviceUniqueId(Context context) {
        // A name-based UUID of the prefixed id, so the same Android id always yields the same
        // string.
        return UUID.nameUUIDFromBytes(("device" + getAndroidId(context)).getBytes()).toString();
    }

    /** The Wi-Fi MAC, as the system gives it to the app. */
    public static String getMacCommon(Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifi.getConnectionInfo().getMacAddress();
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
