/*
 * Passes the failure message to window.loginFailed as a JSON string.
 */
package org.cocos2dx.javascript;

public class LoginFailedTask extends GameJsTask {
    public LoginFailedTask(String msg) {
        super("loginFailed", msg);
    }
}
