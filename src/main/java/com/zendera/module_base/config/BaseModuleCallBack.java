package com.zendera.module_base.config;

import android.app.Application;

import com.zendera.module_base.base.IUser;

/**
 * What the module reads from the app: context, debug flag, base URL, user and token.
 */
public interface BaseModuleCallBack {

    Application getApplicationContext();

    boolean isDebug();

    String getBaseUrl();

    IUser getUserInfo();

    String getToken();
}
