/*
 * Sets up Umeng analytics and push, configures WeChat sharing, and caches a device token. umInit
 * resolves the channel once, initializes UMConfigure with the app key and push secret, enables
 * automatic page collection, then registers WeChat credentials and a file provider authority.
 * getDeviceToken reads the token lazily from channel-shared preferences.
 */
package com.zendera.module_base.listener.umeng;

import android.content.Context;
import android.text.TextUtils;

import com.zendera.module_base.config.SdkAccount;
import com.zendera.module_base.utils.AppUtils;
import com.zendera.module_base.utils.MultiChannelSharedUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

public class UMInitAndPushHelper {

    private String deviceToken;

    private String channelId;

    private static final String KEY_DEVICE_TOKEN = "key_device_token";

    public static final String USER_ALIAS = "user";//别名


    public void umInit(Context context, String appKey, String appSecred, boolean isDebug) {
        // The channel is looked up only while still empty, so repeated umInit calls reuse the
        // first value.
        if (TextUtils.isEmpty(channelId)) channelId = AppUtils.getAppChannel();
        // 在此处调用基础组件包提供的初始化函数 相应信息可在应用管理 -> 应用信息 中找到
        // 参数一：当前上下文context；
        // 参数二：应用申请的Appkey；
        // 参数三：渠道名称；
        // 参数四：设备类型，必须参数，传参数为UMConfigure.DEVICE_TYPE_PHONE则表示手机；传参数为UMConfigure.DEVICE_TYPE_BOX则表示盒子；默认为手机；
        // 参数五：Push推送业务的secret,需要集成Push功能时必须传入Push的secret
        UMConfigure.init(context, appKey, channelId, UMConfigure.DEVICE_TYPE_PHONE, appSecred);
        // 打印debug日志
        UMConfigure.setLogEnabled(isDebug);

        // 自动采集页面，无需手动埋点
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

        // WeChat key and secret come from SdkAccount; the provider authority below must match a
        // FileProvider declared for the app for file sharing to work.
        PlatformConfig.setWeixin(SdkAccount.INSTANCE.getWX_APP_KEY(), SdkAccount.INSTANCE.getWX_APP_KEY_S());
        PlatformConfig.setWXFileProvider("com.dranero.wzgdykd.fileprovider");
    }


    public String getDeviceToken(Context context) {
        // Empty counts as missing, so an empty stored value is re-read on every call; nothing in
        // this class writes the token.
        if (TextUtils.isEmpty(deviceToken))
            deviceToken = (String) MultiChannelSharedUtil.getParam(context, KEY_DEVICE_TOKEN, "");
        return deviceToken;
    }
}
