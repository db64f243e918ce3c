package org.cocos2dx.javascript;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * Tells the game something on the GL thread: one call of a global JS function, each argument written
 * as a JSON literal.
 */
public class GameJsTask implements Runnable {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    private final String function;
    private final Object[] args;

    public GameJsTask(String function, Object... args) {
        this.function = function;
        this.args = args;
    }

    @Override
    public void run() {
        StringBuilder js = new StringBuilder("window.").append(function).append("(");
        for (int i = 0; i < args.length; i++) {
            js.append(i > 0 ? "," : "").append(GSON.toJson(args[i]));
        }
        Cocos2dxJavascriptJavaBridge.evalString(js.append(")").toString());
    }
}
