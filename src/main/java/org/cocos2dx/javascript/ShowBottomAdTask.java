/*
 * Shows the bottom banner through the live AppActivity; one banner at most.
 */
package org.cocos2dx.javascript;

public class ShowBottomAdTask implements Runnable {
    @Override
    public void run() {
        AppActivity.getActivity().loadBottomBannerAd("1");
    }
}
