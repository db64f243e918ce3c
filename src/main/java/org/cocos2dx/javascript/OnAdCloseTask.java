/*
 * Tells window.onAdClose which platform's ad closed, by its id.
 */
package org.cocos2dx.javascript;

public class OnAdCloseTask extends GameJsTask {
    public OnAdCloseTask(int platformId) {
        super("onAdClose", platformId);
    }
}
