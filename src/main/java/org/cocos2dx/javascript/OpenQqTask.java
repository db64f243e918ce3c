/*
 * Launches the app with the package named in the code, starting it from the current AppActivity,
 * or shows a toast when the package manager has no launch intent for that package.
 */
package org.cocos2dx.javascript;

import android.content.Intent;

import com.zendera.module_base.utils.ToastUtils;

/**
 * Opens QQ, or says it is missing.
 */
public class OpenQqTask implements Runnable {
    @Override
    public void run() {
        Intent intent = AppActivity.getActivity().getPackageManager().getLaunchIntentForPackage("com.tencent.mobileqq");
        if (intent == null) {
            ToastUtils.show("您还没有安装QQ");
            return;
        }
        AppActivity.getActivity().startActivity(intent);
    }
}
