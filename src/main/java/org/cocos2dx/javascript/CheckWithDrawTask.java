package org.cocos2dx.javascript;

import com.zendera.module_base.manager.cheat.AppCheatManager;
import com.zendera.module_base.utils.ToastUtils;

/**
 * Before a withdrawal: a device the server flags gets the cheat message, any other the draw-cash update.
 */
public class CheckWithDrawTask implements Runnable {
    @Override
    public void run() {
        AppCheatManager.getInstance().isCheatDevice(isCheat -> {
            if (isCheat) {
                ToastUtils.show("该设备有作弊嫌疑，请联系客服");
            } else {
                CocosManager.INSTANCE.updataDrawCash();
            }
        });
    }
}
