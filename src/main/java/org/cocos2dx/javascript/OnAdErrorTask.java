/*
 * Passes the ad error message to window.onAdError as a JSON string.
 */
package org.cocos2dx.javascript;

public class OnAdErrorTask extends GameJsTask {
    public OnAdErrorTask(String msg) {
        super("onAdError", msg);
    }
}
