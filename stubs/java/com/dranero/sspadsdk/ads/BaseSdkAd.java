package com.dranero.sspadsdk.ads;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dranero.sspadsdk.ads.adbean.AdPlaceUserConfig;
import com.dranero.sspadsdk.bean.AdNativeInfoBean;
import com.dranero.sspadsdk.callback.AdListener;

import java.util.Collections;

/**
 * Stand-in for the ad SDK: no ad network. An ad for a place id "loads" after loadDelayMs and shows a
 * plain placeholder with a close button; show, click, close and failure reach the AdListener. No ad
 * is served without a place id. The offered app of an ad is downloaded from adServer, when set.
 */
public abstract class BaseSdkAd {

    /** How long a load takes, as a network would. */
    public static long loadDelayMs = 500;
    /** Where the apps that ads offer are downloaded from. */
    public static String adServer;

    protected final Activity activity;
    protected final String placeId;
    protected final Handler handler = new Handler(Looper.getMainLooper());
    protected AdListener listener;
    protected AdPlaceUserConfig config = new AdPlaceUserConfig();
    protected AdNativeInfoBean bean;
    protected View adView;
    private boolean shown;

    protected BaseSdkAd(Activity activity, String placeId) {
        this.activity = activity;
        this.placeId = placeId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void setAdPlaceUserConfig(AdPlaceUserConfig config) {
        this.config = config;
    }

    public void loadAd() {
        handler.postDelayed(() -> {
            if (TextUtils.isEmpty(placeId)) {
                listener.onDataLoadAdFailed(-1, "no ad place id");
                return;
            }
            bean = new AdNativeInfoBean();
            bean.platformId = 1;
            bean.title = "广告 " + placeId;
            bean.packageName = "com.sspad.offer.p" + placeId;
            bean.downloadUrl = adServer == null ? null : adServer + "/download/p" + placeId + ".apk";
            listener.onDataLoadSuccess(Collections.singletonList(bean));
            onLoaded();
        }, loadDelayMs);
    }

    public boolean isReady() {
        return bean != null && !shown;
    }

    public AdNativeInfoBean getAdInfo() {
        return bean;
    }

    /** Shows a loaded ad over the activity. */
    public void showAd() {
        show(activity.findViewById(android.R.id.content), "关闭", 0xFF8E24AA);
    }

    protected void onLoaded() {
    }

    /** Puts the placeholder into parent and reports the show; closeText labels its close button. */
    protected void show(ViewGroup parent, String closeText, int color) {
        FrameLayout view = new FrameLayout(activity);
        view.setBackgroundColor(color);
        TextView title = new TextView(activity);
        title.setText(bean.title);
        title.setTextColor(Color.WHITE);
        view.addView(title, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        view.setOnClickListener(v -> listener.onAdViewClick());
        TextView close = new TextView(activity);
        close.setText(closeText);
        close.setTextColor(Color.BLACK);
        close.setBackgroundColor(Color.LTGRAY);
        close.setPadding(16, 8, 16, 8);
        close.setOnClickListener(v -> close());
        view.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.RIGHT));
        int w = config.width > 0 ? config.width : -1;
        int h = config.height > 0 ? config.height : -1;
        parent.addView(view, w, h);
        adView = view;
        shown = true;
        listener.onAdViewShow();
    }

    public void close() {
        if (adView == null) {
            return;
        }
        ((ViewGroup) adView.getParent()).removeView(adView);
        adView = null;
        listener.onAdClose();
    }

    public void destroyAd() {
        handler.removeCallbacksAndMessages(null);
        if (adView != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
            adView = null;
        }
    }
}
