/*
 * Runs in onCreate only the work allowed before the agreement: publishing the instance, storage
 * setup, page tracking and a screen-off receiver. The receiver writes the time only while
 * listenForScreenTurningOff is true, so the flag can be switched at any time without
 * re-registering. The inited flag makes init a no-op on every call after the first.
 */
package com.dranero.wzgdykd;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.ishumei.smantifraud.SmAntiFraud;
import com.tencent.mmkv.MMKV;
import com.zendera.module_base.config.BaseConstants;
import com.zendera.module_base.config.NotifyCallBack;
import com.zendera.module_base.config.SdkAccount;
import com.zendera.module_base.listener.umeng.UMInitAndPushHelper;
import com.zendera.module_base.manager.AppPageManager;
import com.zendera.module_base.utils.MultiChannelSharedUtil;

/**
 * onCreate sets up only what runs before the agreement; init, after it, sets up the rest.
 */
public class GameApplication extends Application implements NotifyCallBack {

    /**
     * Set in onCreate, so getApplication returns null before the process's Application has been
     * created.
     */
    private static GameApplication application;

    /** When true, the time the screen turns off is kept as offlineTime for the game. */
    public boolean listenForScreenTurningOff = false;

    private boolean inited;

    public static GameApplication getApplication() {
        return application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        // MMKV must be initialized before any MMKV storage is used, so it runs right after the
        // instance is published.
        MMKV.initialize(this);
        registerActivityLifecycleCallbacks(AppPageManager.getInstance());
        // SCREEN_OFF is delivered only to receivers registered in code, not ones declared in the
        // manifest, so it is registered here.
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (listenForScreenTurningOff) {
                    MultiChannelSharedUtil.setParam(context, "offlineTime", System.currentTimeMillis());
                }
            }
        }, new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }

    /** Once a process, after the agreement. */
    public void init() {
        if (inited) {
            return;
        }
        inited = true;
        // BaseConstants.init runs before the analytics setup below, which reads
        // BaseConstants.isDebug.
        BaseConstants.init(this, this);
        new UMInitAndPushHelper().umInit(this, SdkAccount.INSTANCE.getUM_APP_KEY(), SdkAccount.INSTANCE.getUM_MSG_SECRET(), BaseConstants.isDebug);
        SmAntiFraud.create(this);
    }
}
