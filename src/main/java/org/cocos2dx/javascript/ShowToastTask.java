/*
 * Passes the text to window.showToast as a JSON string literal.
 */
package org.cocos2dx.javascript;

public class ShowToastTask extends GameJsTask {
    public ShowToastTask(String str) {
        super("showToast", str);
    }
}
