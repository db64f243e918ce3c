package com.dranero.sspadsdk.ads;

import android.app.Activity;

/**
 * Stand-in for the ad SDK's reward video: once loaded, showAd covers the activity with the
 * placeholder; closing it reports onAdClose, then onReward.
 */
public class SdkRewardVideoAd extends BaseSdkAd {

    public SdkRewardVideoAd(Activity activity, String placeId) {
        super(activity, placeId);
    }

    @Override
    public void close() {
        boolean open = adView != null;
        super.close();
        if (open) {
            listener.onReward();
        }
    }
}
