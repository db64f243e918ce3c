/*
 * Loads a map from ad place key to place id from the server. It keeps the map in memory and saves
 * it as JSON through MultiChannelSharedUtil. getAdPlaceId fills the memory copy from the saved
 * JSON on first use, so before any load it answers from what an earlier launch stored.
 */
package com.zendera.module_base.manager.ad;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zendera.module_base.config.BaseManager;
import com.zendera.module_base.retrofit.RetrofitRequest;
import com.zendera.module_base.retrofit.Subscriber;
import com.zendera.module_base.utils.MultiChannelSharedUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Ad place ids by key, from the server. They are kept, so a launch reads the ids the last one loaded.
 */
public class AppAdManger {

    private static final String KEY_AD_CONFIG = "ad_place_config";

    private static final AppAdManger INSTANCE = new AppAdManger();

    /**
     * Null until a load answer arrives or getAdPlaceId first runs; either one fills it.
     */
    private Map<String, String> placeIds;

    public static AppAdManger getInstance() {
        return INSTANCE;
    }

    public void loadAdPlaceIdConfig() {
        RetrofitRequest.INSTANCE.sendGetRequest("/ad/place/config", new HashMap<String, Object>(), new Subscriber<Map<String, String>>() {
            @Override
            public void onResult(Map<String, String> data) {
                if (data != null) {
                    placeIds = data;
                    MultiChannelSharedUtil.setParam(BaseManager.INSTANCE.getApplicationContext(), KEY_AD_CONFIG, new Gson().toJson(data));
                }
            }
        });
    }

    /** The place id for key; "" when the config has none. */
    public String getAdPlaceId(String key) {
        if (placeIds == null) {
            String json = (String) MultiChannelSharedUtil.getParam(BaseManager.INSTANCE.getApplicationContext(), KEY_AD_CONFIG, "{}");
            // With nothing saved, the default "{}" parses to an empty map, so every key then gives
            // "".
            placeIds = new Gson().fromJson(json, new TypeToken<Map<String, String>>() {}.getType());
        }
        String id = placeIds.get(key);
        return id == null ? "" : id;
    }
}
