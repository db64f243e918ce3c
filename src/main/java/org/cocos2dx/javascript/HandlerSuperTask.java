/*
 * Calls the game's window.handlerSuperTask with the status number.
 */
package org.cocos2dx.javascript;

public class HandlerSuperTask extends GameJsTask {
    public HandlerSuperTask(int status) {
        super("handlerSuperTask", status);
    }
}
