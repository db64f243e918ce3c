/*
 * Calls the game's window.refreshBalance with no arguments.
 */
package org.cocos2dx.javascript;

public class RefreshBalanceTask extends GameJsTask {
    public RefreshBalanceTask() {
        super("refreshBalance");
    }
}
