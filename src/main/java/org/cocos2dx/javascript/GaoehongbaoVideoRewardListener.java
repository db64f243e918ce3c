package org.cocos2dx.javascript;

/**
 * A cash video's listener: besides show, close and failure, the reward refreshes the game's balance.
 */
public class GaoehongbaoVideoRewardListener extends GyVideoRewardListener {
    @Override
    public void onReward() {
        CocosManager.INSTANCE.refreshBalance();
    }
}
