package com.zendera.module_base.utils.device;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.UUID;

/**
 * The app's version and the device's ids.
 */
public class DeviceUtils {

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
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
        return id == null ? "" : id;
    }

    /** A stable id of the device, from its Android id. */
    public static String getDeviceUniqueId(Context context) {
        return UUID.nameUUIDFromBytes(("device" + getAndroidId(context)).getBytes()).toString();
    }

    /** The MAC of wlan0, or the placeholder Android gives apps that may not read it. */
    public static String getMacCommon(Context context) {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = ni.getHardwareAddress();
                if ("wlan0".equals(ni.getName()) && mac != null) {
                    StringBuilder sb = new StringBuilder();
                    for (byte b : mac) {
                        sb.append(sb.length() > 0 ? ":" : "").append(String.format("%02X", b));
                    }
                    return sb.toString();
                }
            }
        } catch (Exception ignored) {
        }
        return "02:00:00:00:00:00";
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
