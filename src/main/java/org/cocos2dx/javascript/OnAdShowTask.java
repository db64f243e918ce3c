/*
 * Tells window.onAdShow the id of the platform whose ad showed.
 */
package org.cocos2dx.javascript;

public class OnAdShowTask extends GameJsTask {
    public OnAdShowTask(int platformId) {
        super("onAdShow", platformId);
    }
}
