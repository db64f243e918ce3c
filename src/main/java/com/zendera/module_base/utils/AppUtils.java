/*
 * Reads the channel from the application's manifest meta-data. It checks whether a package is
 * installed by asking PackageManager for that package's info.
 */
package com.zendera.module_base.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.zendera.module_base.config.BaseManager;

/**
 * The app's channel, from the manifest's UMENG_CHANNEL, and which apps are installed.
 */
public class AppUtils {

    public static String getAppChannel() {
        // Needs BaseManager.init to have run, since the context is null before then and the first
        // call on it would fail.
        return getAppChannel(BaseManager.INSTANCE.getApplicationContext());
    }

    public static String getAppChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            String channel = info.metaData == null ? null : info.metaData.getString("UMENG_CHANNEL");
            // A missing meta-data block, a missing key or a non-string value all give "".
            return channel == null ? "" : channel;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static boolean isWxInstall(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    public static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
