package com.zendera.module_base.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.zendera.module_base.config.BaseManager;

/**
 * Toasts in the app's context; an empty message, or one before the app is set up, shows nothing.
 */
public class ToastUtils {

    public static void show(String msg) {
        toast(msg, Toast.LENGTH_SHORT, false);
    }

    public static void showCenterToastShort(String msg) {
        toast(msg, Toast.LENGTH_SHORT, true);
    }

    private static void toast(String msg, int duration, boolean center) {
        Context context = BaseManager.INSTANCE.getApplicationContext();
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        Toast toast = Toast.makeText(context, msg, duration);
        if (center) {
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        toast.show();
    }
}
