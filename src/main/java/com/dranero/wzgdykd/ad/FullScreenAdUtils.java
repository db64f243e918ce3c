/*
 * Builds a new interstitial for the full-video place on each call and shows it as soon as it
 * loads, passing its events to callback through the shared adapter from SimpleRewardVideoAdUtils;
 * nothing is preloaded or cached.
 */
package com.dranero.wzgdykd.ad;

import android.app.Activity;

import com.dranero.sspadsdk.ads.SdkInterstitialAd;
import com.zendera.module_base.manager.ad.AppAdManger;
import com.zendera.module_base.manager.ad.AppAdService;
import com.zendera.module_base.utils.LogUtils;

/**
 * Full-screen video ads.
 */
public class FullScreenAdUtils {

    public static void showFullScreenAd(String des, Activity activity, SimpleRewardVideoAdUtils.RewardVideoListener callback) {
        LogUtils.d("FullScreenAd", "load " + des);
        SdkInterstitialAd ad = new SdkInterstitialAd(activity, AppAdManger.getInstance().getAdPlaceId(AppAdService.FULL_VIDEO_AD), true);
        ad.setAdListener(SimpleRewardVideoAdUtils.listener(ad, true, callback));
        ad.loadAd();
    }
}
