/*
 * Calls window.onKeyBack with no arguments, so the game handles back.
 */
package org.cocos2dx.javascript;

public class OnKeyBackTask extends GameJsTask {
    public OnKeyBackTask() {
        super("onKeyBack");
    }
}
