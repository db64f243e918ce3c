package com.umeng.socialize;

/**
 * Stand-in for UMeng share's platform settings.
 */
public class PlatformConfig {

    static String weixinId;

    public static void setWeixin(String appId, String appSecret) {
        weixinId = appId;
    }

    public static void setWXFileProvider(String authority) {
    }
}
