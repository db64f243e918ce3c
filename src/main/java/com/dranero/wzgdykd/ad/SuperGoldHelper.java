/*
 * Drives a flow the game calls in order: showVideo plays the super-video place's ad and keeps its
 * ad info in offer when it shows, then installApp downloads the offered package and openApp
 * launches it. Each method answers through handlerSuperTask with one of the STATUS codes,
 * STATUS_FAILED when its precondition is missing. offer is static and overwritten by every shown
 * video, so install and open act on the latest one.
 */
package com.dranero.wzgdykd.ad;

import android.app.Activity;
import android.content.Intent;

import com.dranero.sspadsdk.ads.SdkRewardVideoAd;
import com.dranero.sspadsdk.bean.AdNativeInfoBean;
import com.dranero.wzgdykd.download.DownloadHelper;
import com.zendera.module_base.manager.ad.AppAdManger;
import com.zendera.module_base.manager.ad.AppAdService;

import org.cocos2dx.javascript.CocosManager;

/**
 * The super red envelope: a reward video whose ad offers an app, which the game then has installed or
 * opened. Each step goes to the game through handlerSuperTask.
 */
public class SuperGoldHelper {

    /**
     * These numbers are what the game receives, so their values must stay as they are.
     */
    public static final int STATUS_FAILED = 0;
    public static final int STATUS_SHOW = 1;
    public static final int STATUS_REWARD = 2;
    public static final int STATUS_INSTALL = 3;
    public static final int STATUS_OPEN = 4;

    /** The ad of the last super video shown. */
    private static AdNativeInfoBean offer;

    public static void showVideo(Activity activity, String des) {
        SdkRewardVideoAd ad = new SdkRewardVideoAd(activity, AppAdManger.getInstance().getAdPlaceId(AppAdService.SUPER_VIDEO_AD));
        ad.setAdListener(SimpleRewardVideoAdUtils.listener(ad, true, new SimpleRewardVideoAdUtils.RewardVideoListener() {
            @Override
            public void onAdShow(int platformId) {
                // Captured at show time, not load time, so a video that fails to show leaves the
                // previous offer in place.
                offer = ad.getAdInfo();
                CocosManager.INSTANCE.handlerSuperTask(STATUS_SHOW);
            }

            @Override
            public void onAdClose(int platformId) {
            }

            @Override
            public void onAdError(String msg) {
                CocosManager.INSTANCE.handlerSuperTask(STATUS_FAILED);
            }

            @Override
            public void onReward() {
                CocosManager.INSTANCE.handlerSuperTask(STATUS_REWARD);
            }
        }));
        ad.loadAd();
    }

    public static void installApp(Activity activity) {
        // Without a shown offer, or with one that has no download URL, nothing is downloaded.
        if (offer == null || offer.downloadUrl == null) {
            CocosManager.INSTANCE.handlerSuperTask(STATUS_FAILED);
            return;
        }
        // The package name is both the download id reported to the game and, through the empty
        // fileName, the name of the .apk file.
        DownloadHelper.getHelper().startDownload(activity, offer.packageName, offer.downloadUrl, "", offer.packageName);
        // STATUS_INSTALL is sent as soon as the download is queued, not when it finishes;
        // DownloadHelper reports progress and the end separately.
        CocosManager.INSTANCE.handlerSuperTask(STATUS_INSTALL);
    }

    public static void openApp(Activity activity) {
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher activity, which lands in the failure branch.
        Intent intent = offer == null ? null : activity.getPackageManager().getLaunchIntentForPackage(offer.packageName);
        if (intent == null) {
            CocosManager.INSTANCE.handlerSuperTask(STATUS_FAILED);
            return;
        }
        activity.startActivity(intent);
        CocosManager.INSTANCE.handlerSuperTask(STATUS_OPEN);
    }
}
