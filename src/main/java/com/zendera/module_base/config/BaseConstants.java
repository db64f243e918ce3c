/*
 * Holds app-wide settings and serves them to BaseManager through the BaseModuleCallBack interface.
 * init must run first: it stores the Application, initializes MMKV, then registers a fresh
 * instance as the callback, so getApplicationContext returns null before init. User info and token
 * are not stored here but forwarded to UserManager on each call.
 */
package com.zendera.module_base.config;

import android.app.Application;

import com.zendera.module_base.base.IUser;
import com.zendera.module_base.manager.user.UserManager;
import com.zendera.module_base.utils.MultiChannelSharedUtil;
import com.tencent.mmkv.MMKV;

public class BaseConstants implements BaseModuleCallBack {

    public static Application mApplication;

    public static final boolean isDebug = false;

    public static String BaseUrl = "https://service.example/";

    public static String TASK_URL_BASE;

    public static String exchangeActionUrl = "";

    public static String userAgreement = "https://tasks.example/#/BBQ/CostAgreementy_wzgd";

    public static String privacyAgreement = "https://tasks.example/#/BBQ/privacyAgreementcost_wzgd";

    public static final int ratio = 10000;

    public static final boolean isSign = true;

    /**
     * The Application is stored before registration, so callbacks made during BaseManager.init can
     * already read it.
     */
    public static void init(Application application, NotifyCallBack listener) {
        mApplication = application;
        MMKV.initialize(application);
        BaseManager.INSTANCE.init(new BaseConstants(), listener);
    }

    @Override
    public Application getApplicationContext() {
        return mApplication;
    }

    @Override
    public boolean isDebug() {
        return isDebug;
    }

    @Override
    public String getBaseUrl() {
        // Because isDebug is the constant false, this returns BaseUrl; the stored BASE_API_URL
        // override, which falls back to BaseUrl when absent, is read only when isDebug is true.
        if (isDebug())
            return (String) MultiChannelSharedUtil.getParam(getApplicationContext(), "BASE_API_URL", BaseUrl);
        else
            return BaseUrl;
    }


    @Override
    public IUser getUserInfo() {
        return UserManager.INSTANCE.getUserInfo();
    }

    @Override
    public String getToken() {
        return UserManager.INSTANCE.getToken();
    }
}
