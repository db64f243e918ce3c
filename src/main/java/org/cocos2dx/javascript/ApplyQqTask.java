package org.cocos2dx.javascript;

import com.zendera.module_base.utils.ToastUtils;

/**
 * Joins the QQ group, or says why not.
 */
public class ApplyQqTask implements Runnable {
    @Override
    public void run() {
        if (!CocosManager.INSTANCE.joinQQGroup()) {
            ToastUtils.show("未安装手Q或安装的版本不支持");
        }
    }
}
