/*
 * Fetches the app's config from the server on each call and keeps it in a public static JsonObject
 * that other code reads directly.
 */
package com.zendera.module_base.manager;

import com.google.gson.JsonObject;
import com.zendera.module_base.retrofit.RetrofitRequest;
import com.zendera.module_base.retrofit.Subscriber;

import java.util.HashMap;

/**
 * The app's settings from the server, loaded at start-up.
 */
public class AppConfigManager {

    /**
     * Starts empty, so reads made before the answer arrives find no keys. A null answer keeps the
     * last value.
     */
    public static JsonObject appConfig = new JsonObject();

    public static void getAppConfig() {
        RetrofitRequest.INSTANCE.sendGetRequest("/global/app/config", new HashMap<String, Object>(), new Subscriber<JsonObject>() {
            @Override
            public void onResult(JsonObject data) {
                if (data != null) {
                    appConfig = data;
                }
            }
        });
    }
}
