/*
 * Each report is written once to logcat and once to standard output.
 */
package com.cbd.generalize;

import android.util.Log;

/**
 * Stand-in for the promotion analytics SDK: it logs each report it gets, with its values.
 */
public class GeneralizeManager {

    private static final GeneralizeManager INSTANCE = new GeneralizeManager();

    public static GeneralizeManager getInstance() {
        return INSTANCE;
    }

    public void reportAnalysis(String name) {
        log("reportAnalysis " + name);
    }

    public void reportAnalysis(String name, String value) {
        log("reportAnalysis " + name + " " + value);
    }

    public void reportUserWithdraw(String value) {
        log("reportUserWithdraw " + value);
    }

    public void reportNewUserTaskFinish() {
        log("reportNewUserTaskFinish");
    }

    private static void log(String line) {
        Log.i("Generalize", line);
        System.out.println("Generalize: " + line);
    }
}
