/*
 * Sends id, status and progress to window.notifyDownloadProgress; a null progress is written as
 * null.
 */
package org.cocos2dx.javascript;

public class NotifyDownloadProgressTask extends GameJsTask {
    public NotifyDownloadProgressTask(String downloadId, int status, Integer progress) {
        super("notifyDownloadProgress", downloadId, status, progress);
    }
}
