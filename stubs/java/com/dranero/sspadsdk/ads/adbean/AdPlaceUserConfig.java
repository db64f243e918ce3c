package com.dranero.sspadsdk.ads.adbean;

/**
 * Stand-in for the ad SDK's per-request settings: the size of the ad view, 0 for its container's.
 */
public class AdPlaceUserConfig {
    public int width;
    public int height;

    public void setAdWidth(int width) {
        this.width = width;
    }

    public void setAdHeight(int height) {
        this.height = height;
    }
}
