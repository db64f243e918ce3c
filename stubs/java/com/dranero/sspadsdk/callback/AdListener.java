package com.dranero.sspadsdk.callback;

import com.dranero.sspadsdk.bean.AdNativeInfoBean;

import java.util.List;

/**
 * Stand-in for the ad SDK's listener. A reward ad reports onReward after it is closed.
 */
public abstract class AdListener {

    public abstract void onDataLoadSuccess(List<AdNativeInfoBean> data);

    public abstract void onDataLoadAdFailed(int errorCode, String s);

    public abstract void onAdViewShow();

    public abstract void onAdViewClick();

    public abstract void onAdClose();

    public void onReward() {
    }
}
