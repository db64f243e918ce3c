package org.cocos2dx.javascript;

import com.zendera.module_base.manager.user.UserManager;

/**
 * Signs the user out, then tells the game.
 */
public class LoginOutTask implements Runnable {
    @Override
    public void run() {
        UserManager.INSTANCE.saveUserInfo(null);
        CocosManager.INSTANCE.loginOutCallBack(true);
    }
}
