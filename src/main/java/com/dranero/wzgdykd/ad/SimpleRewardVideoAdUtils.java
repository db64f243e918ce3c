/*
 * Keeps at most one preloaded reward video per place id in a static map, which load both consumes
 * and refills, while loadNoCache and loadVideoByUserValue always fetch a fresh ad and show it on
 * load. Every ad shown here reports to its caller through the adapter built by listener, which
 * FullScreenAdUtils and SuperGoldHelper also use.
 */
package com.dranero.wzgdykd.ad;

import com.dranero.sspadsdk.ads.BaseSdkAd;
import com.dranero.sspadsdk.ads.SdkRewardVideoAd;
import com.dranero.sspadsdk.bean.AdNativeInfoBean;
import com.dranero.sspadsdk.callback.AdListener;
import com.zendera.module_base.utils.LogUtils;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.CocosManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reward videos in the game's activity. load keeps one ad a place ready, and tells the game whether
 * one is (notifyCacheAdStatus 1 or 0).
 */
public class SimpleRewardVideoAdUtils {

    /**
     * Place id to a loaded, unshown ad; load removes the entry as soon as it takes it, so the same
     * cached ad is not shown twice from here.
     */
    private static final Map<String, SdkRewardVideoAd> cache = new HashMap<>();

    /** Shows the place's ready ad, else loads one and shows it; then readies the next. */
    public static void load(String key, String des, RewardVideoListener listener) {
        // Removing first also drops an unready ad instead of leaving it in the map.
        SdkRewardVideoAd ad = cache.remove(key);
        if (ad != null && ad.isReady()) {
            LogUtils.d("SimpleRewardVideoAd", "cached " + des);
            ad.setAdListener(listener(ad, false, listener));
            ad.showAd();
        } else {
            loadNoCache(key, des, listener);
        }
        // Preloads a replacement whichever path ran above, so each load call starts one background
        // fetch; if two fetches overlap, the later success overwrites the earlier in the map.
        SdkRewardVideoAd next = new SdkRewardVideoAd(AppActivity.getActivity(), key);
        next.setAdListener(new AdListener() {
            @Override
            public void onDataLoadSuccess(List<AdNativeInfoBean> data) {
                // Only a successful load enters the map; the game gets 1 here and 0 on failure.
                cache.put(key, next);
                CocosManager.INSTANCE.notifyCacheAdStatus(1);
            }

            @Override
            public void onDataLoadAdFailed(int errorCode, String s) {
                CocosManager.INSTANCE.notifyCacheAdStatus(0);
            }

            @Override
            public void onAdViewShow() {
            }

            @Override
            public void onAdViewClick() {
            }

            @Override
            public void onAdClose() {
            }
        });
        next.loadAd();
    }

    /** Loads an ad for the place and shows it. */
    public static void loadNoCache(String key, String des, RewardVideoListener listener) {
        LogUtils.d("SimpleRewardVideoAd", "load " + des);
        SdkRewardVideoAd ad = new SdkRewardVideoAd(AppActivity.getActivity(), key);
        ad.setAdListener(listener(ad, true, listener));
        ad.loadAd();
    }

    public static void loadVideoByUserValue(String key, RewardVideoListener listener) {
        loadNoCache(key, "valueAd", listener);
    }

    /** Hands the ad's show, close, failure and reward to listener (when given); showOnLoad shows it once loaded. */
    public static AdListener listener(BaseSdkAd ad, boolean showOnLoad, RewardVideoListener listener) {
        return new AdListener() {
            @Override
            public void onDataLoadSuccess(List<AdNativeInfoBean> data) {
                // With showOnLoad false the caller has already shown a loaded ad, as in load's
                // cached path, so the load callback does nothing.
                if (showOnLoad) {
                    ad.showAd();
                }
            }

            @Override
            public void onDataLoadAdFailed(int errorCode, String s) {
                if (listener != null) listener.onAdError(s);
            }

            @Override
            public void onAdViewShow() {
                // platformId is read from the ad's info when the event fires.
                if (listener != null) listener.onAdShow(ad.getAdInfo().platformId);
            }

            @Override
            public void onAdViewClick() {
            }

            @Override
            public void onAdClose() {
                if (listener != null) listener.onAdClose(ad.getAdInfo().platformId);
            }

            @Override
            public void onReward() {
                if (listener != null) listener.onReward();
            }
        };
    }

    /**
     * onReward is a default no-op, so only callers that grant rewards need to override it; the
     * other three are required.
     */
    public interface RewardVideoListener {
        void onAdShow(int platformId);

        void onAdClose(int platformId);

        void onAdError(String msg);

        default void onReward() {
        }
    }
}
