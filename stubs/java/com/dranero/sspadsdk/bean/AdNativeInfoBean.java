package com.dranero.sspadsdk.bean;

/**
 * Stand-in for the ad SDK's ad data: the platform that filled the place and the app the ad offers.
 */
public class AdNativeInfoBean {
    public int platformId;
    public String title;
    public String packageName;
    public String downloadUrl;
}
