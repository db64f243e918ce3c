package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for UMeng share's WeChat sign-in: WeChat answers only when a com.tencent.mm package is
 * installed, with an openid and unionid worked out from the app id and the device; else it reports
 * an error. Answers come on the main thread, as WeChat's return to the app would.
 */
public class UMShareAPI {

    private final Context context;

    private UMShareAPI(Context context) {
        this.context = context.getApplicationContext();
    }

    public static UMShareAPI get(Context context) {
        return new UMShareAPI(context);
    }

    static boolean wechatInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA media, UMAuthListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!wechatInstalled(context)) {
                listener.onError(media, 2, new Throwable("没有安装微信"));
                return;
            }
            String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            Map<String, String> data = new HashMap<>();
            data.put("openid", "o" + UUID.nameUUIDFromBytes((PlatformConfig.weixinId + device).getBytes()));
            data.put("unionid", "u" + UUID.nameUUIDFromBytes(("" + device).getBytes()));
            data.put("name", "微信用户");
            listener.onComplete(media, 2, data);
        });
    }
}
