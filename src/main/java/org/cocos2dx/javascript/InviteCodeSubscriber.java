package org.cocos2dx.javascript;

import com.zendera.module_base.retrofit.Subscriber;

/**
 * The server took the invitation code: the game reloads its data and shows the server's message.
 */
public class InviteCodeSubscriber extends Subscriber<String> {
    @Override
    public void onResult(String msg) {
        CocosManager.INSTANCE.updateGameDate();
        CocosManager.INSTANCE.showToast(msg);
    }
}
