/*
 * Fields become JSON through a new Gson, whose default drops null fields from the line.
 */
package com.cbd.buryingpoint;

import android.util.Log;

import com.cbd.buryingpoint.bean.BuryPointForViewShow;
import com.cbd.buryingpoint.bean.BusyPointForClickVo;
import com.google.gson.Gson;

import java.util.Map;

/**
 * Stand-in for the burying-point analytics SDK: it logs each event it gets, with its fields.
 */
public class BuryingPointManager {

    private static final BuryingPointManager INSTANCE = new BuryingPointManager();

    public static BuryingPointManager getInstance() {
        return INSTANCE;
    }

    public void buttonClick(BusyPointForClickVo vo) {
        log("buttonClick", vo);
    }

    public void viewShow(BuryPointForViewShow vo) {
        log("viewShow", vo);
    }

    public void onEvent(String event, Map<String, Object> fields) {
        log(event, fields);
    }

    static void log(String event, Object fields) {
        String line = event + " " + new Gson().toJson(fields);
        Log.i("BuryingPoint", line);
        System.out.println("BuryingPoint: " + line);
    }
}
