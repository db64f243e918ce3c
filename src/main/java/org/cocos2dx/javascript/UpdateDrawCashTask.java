/*
 * Calls the game's window.updateDrawCash with no arguments.
 */
package org.cocos2dx.javascript;

public class UpdateDrawCashTask extends GameJsTask {
    public UpdateDrawCashTask() {
        super("updateDrawCash");
    }
}
