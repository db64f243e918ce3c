package com.dranero.sspadsdk.ads;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Stand-in for the ad SDK's splash ad: a banner over the splash, closed by its skip button or after
 * five seconds.
 */
public class SdkSplashAd extends SdkBannerAd {

    public SdkSplashAd(Activity activity, String placeId, ViewGroup container) {
        super(activity, placeId, container);
    }

    @Override
    protected void onLoaded() {
        show(container, "跳过", 0xFF3B5998);
        handler.postDelayed(this::close, 5000);
    }
}
