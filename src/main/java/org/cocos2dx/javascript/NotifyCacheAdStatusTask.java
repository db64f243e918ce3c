/*
 * Reports the cached ad's status number to window.notifyCacheAdStatus.
 */
package org.cocos2dx.javascript;

public class NotifyCacheAdStatusTask extends GameJsTask {
    public NotifyCacheAdStatusTask(int status) {
        super("notifyCacheAdStatus", status);
    }
}
