package com.dranero.sspadsdk.ads;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Stand-in for the ad SDK's banner: shown in its container once loaded, until closed or destroyed.
 */
public class SdkBannerAd extends BaseSdkAd {

    protected final ViewGroup container;

    public SdkBannerAd(Activity activity, String placeId, ViewGroup container) {
        super(activity, placeId);
        this.container = container;
    }

    @Override
    protected void onLoaded() {
        show(container, "关闭", 0xFF2E7D32);
    }
}
