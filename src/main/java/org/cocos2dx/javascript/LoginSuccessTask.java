/*
 * Hands the token to window.loginSuccess, written as a JSON string.
 */
package org.cocos2dx.javascript;

public class LoginSuccessTask extends GameJsTask {
    public LoginSuccessTask(String token) {
        super("loginSuccess", token);
    }
}
