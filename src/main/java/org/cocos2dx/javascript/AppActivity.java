/*
 * Hosts the Cocos game and its ads. onCreate publishes the instance statically and pins a 60 dp
 * banner container to the bottom of the game's frame, where loadBottomBannerAd keeps at most one
 * banner; showInsertAd builds a new interstitial on each call. onResume calls CocosManager's
 * getClipContent, the back key goes to the game, and onDestroy drops the banner.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.dranero.sspadsdk.ads.SdkBannerAd;
import com.dranero.sspadsdk.ads.SdkInterstitialAd;
import com.dranero.wzgdykd.GameApplication;
import com.dranero.wzgdykd.ad.SimpleRewardVideoAdUtils;
import com.zendera.module_base.manager.ad.AppAdManger;
import com.zendera.module_base.manager.ad.AppAdService;
import com.zendera.module_base.utils.LogUtils;
import com.zendera.module_base.utils.ScreenUtils;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity. CocosManager reaches it through getActivity, which is null when there is none.
 */
public class AppActivity extends Cocos2dxActivity {

    /**
     * Set in onCreate and cleared in onDestroy; tasks that call getActivity use it without a null
     * check, so those calls need a live instance.
     */
    private static AppActivity sActivity;

    /** Started with a non-zero "baohuo" extra. */
    public boolean isBaohuoUser;

    private FrameLayout bannerContainer;
    private SdkBannerAd bannerAd;

    public static AppActivity getActivity() {
        return sActivity;
    }

    public static Context getContext() {
        return Cocos2dxActivity.getContext();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sActivity = this;
        // Reached after the agreement; a process restarted into this page has not run init yet.
        GameApplication.getApplication().init();
        isBaohuoUser = getIntent().getIntExtra("baohuo", 0) != 0;
        bannerContainer = new FrameLayout(this);
        // -1 is MATCH_PARENT: full width, a fixed 60 dp height, at the bottom edge.
        mFrameLayout.addView(bannerContainer, new FrameLayout.LayoutParams(-1, ScreenUtils.dip2px(this, 60), Gravity.BOTTOM));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // getClipContent is internal: Java sees it under the Kotlin module's (the artifactId's) mangled name.
        CocosManager.INSTANCE.getClipContent$wzgdykd(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            CocosManager.INSTANCE.onKeyBack();
            // Returning true marks the back key as handled, so the game's onKeyBack alone decides
            // what happens.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /** "1" shows the bottom banner ad; anything else removes it. */
    public void loadBottomBannerAd(String show) {
        if ("1".equals(show)) {
            // A repeated "1" while a banner exists does nothing.
            if (bannerAd == null) {
                bannerAd = new SdkBannerAd(this, AppAdManger.getInstance().getAdPlaceId(AppAdService.BANNER_AD), bannerContainer);
                bannerAd.setAdListener(SimpleRewardVideoAdUtils.listener(bannerAd, false, null));
                bannerAd.loadAd();
            }
        } else if (bannerAd != null) {
            bannerAd.destroyAd();
            // Nulling the field lets the next "1" build a fresh banner.
            bannerAd = null;
        }
    }

    public void showInsertAd(String des, boolean fullScreen) {
        LogUtils.d("AppActivity", "showInsertAd " + des);
        // No field keeps this ad; each call loads its own.
        SdkInterstitialAd ad = new SdkInterstitialAd(this, AppAdManger.getInstance().getAdPlaceId(AppAdService.INSERT_AD), fullScreen);
        ad.setAdListener(SimpleRewardVideoAdUtils.listener(ad, true, null));
        ad.loadAd();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        loadBottomBannerAd("0");
        // A newer instance may already have replaced sActivity in its onCreate, so only this
        // instance's own reference is cleared.
        if (sActivity == this) {
            sActivity = null;
        }
    }
}
