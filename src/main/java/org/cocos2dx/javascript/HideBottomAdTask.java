/*
 * Removes the bottom banner; needs a live AppActivity instance.
 */
package org.cocos2dx.javascript;

public class HideBottomAdTask implements Runnable {
    @Override
    public void run() {
        AppActivity.getActivity().loadBottomBannerAd("0");
    }
}
