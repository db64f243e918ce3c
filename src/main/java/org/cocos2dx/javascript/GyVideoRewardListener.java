package org.cocos2dx.javascript;

import com.dranero.wzgdykd.ad.SimpleRewardVideoAdUtils;

/**
 * Tells the game of a video ad's show, close and failure.
 */
public class GyVideoRewardListener implements SimpleRewardVideoAdUtils.RewardVideoListener {
    @Override
    public void onAdShow(int platformId) {
        CocosManager.INSTANCE.onAdShow(platformId);
    }

    @Override
    public void onAdClose(int platformId) {
        CocosManager.INSTANCE.onAdClose(platformId);
    }

    @Override
    public void onAdError(String msg) {
        CocosManager.INSTANCE.onAdError(msg);
    }
}
