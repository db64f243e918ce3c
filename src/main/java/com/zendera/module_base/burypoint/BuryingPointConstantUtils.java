/*
 * Forwards click, view-show and page events to the shared BuryingPointManager instance. Click and
 * view events pass their value objects straight through. Page events are built here as
 * string-keyed maps by page, so pageOpen and pageClose send the same four fields, and pageClose
 * adds showTime.
 */
package com.zendera.module_base.burypoint;

import android.content.Context;

import com.cbd.buryingpoint.BuryingPointManager;
import com.cbd.buryingpoint.bean.BuryPointForViewShow;
import com.cbd.buryingpoint.bean.BusyPointForClickVo;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands the app's click, view and page events to the burying-point SDK.
 */
public class BuryingPointConstantUtils {

    public static void buttonClick(Context context, BusyPointForClickVo vo) {
        BuryingPointManager.getInstance().buttonClick(vo);
    }

    public static void viewShow(Context context, BuryPointForViewShow vo) {
        BuryingPointManager.getInstance().viewShow(vo);
    }

    public static void pageOpen(Context context, String pageName, String fromPage, String sessionId, String itemId, String itemName) {
        BuryingPointManager.getInstance().onEvent("pageOpen", page(pageName, sessionId, itemId, itemName));
    }

    /**
     * Sent under the event name "pageClose", with showTime put into the same map the shared page
     * fields fill.
     */
    public static void pageClose(Context context, String pageName, String sessionId, String showTime, String itemId, String itemName) {
        Map<String, Object> fields = page(pageName, sessionId, itemId, itemName);
        fields.put("showTime", showTime);
        BuryingPointManager.getInstance().onEvent("pageClose", fields);
    }

    /**
     * A new HashMap is made on each call, so pageClose can add a field without touching another
     * event's map. Null arguments are kept as null values.
     */
    private static Map<String, Object> page(String pageName, String sessionId, String itemId, String itemName) {
        Map<String, Object> fields = new HashMap<>();
        fields.put("page", pageName);
        fields.put("sessionId", sessionId);
        fields.put("itemId", itemId);
        fields.put("itemName", itemName);
        return fields;
    }
}
