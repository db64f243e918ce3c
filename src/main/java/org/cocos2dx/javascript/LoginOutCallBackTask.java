/*
 * Tells window.loginOutCallBack whether sign-out succeeded, as a JSON boolean.
 */
package org.cocos2dx.javascript;

public class LoginOutCallBackTask extends GameJsTask {
    public LoginOutCallBackTask(boolean isOk) {
        super("loginOutCallBack", isOk);
    }
}
