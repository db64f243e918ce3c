/*
 * Calls the game's window.updateGameDate with no arguments.
 */
package org.cocos2dx.javascript;

public class UpdateGameDateTask extends GameJsTask {
    public UpdateGameDateTask() {
        super("updateGameDate");
    }
}
