package com.dranero.sspadsdk.ads;

import android.app.Activity;

/**
 * Stand-in for the ad SDK's insert and full-screen ads: once loaded, showAd puts the placeholder over
 * the activity: the whole screen when fullScreen, else a smaller box.
 */
public class SdkInterstitialAd extends BaseSdkAd {

    public SdkInterstitialAd(Activity activity, String placeId, boolean fullScreen) {
        super(activity, placeId);
        if (!fullScreen) {
            config.setAdWidth(600);
            config.setAdHeight(400);
        }
    }
}
