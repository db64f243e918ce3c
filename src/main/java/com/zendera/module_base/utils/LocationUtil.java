/*
 * Returns a new latitude and longitude map from the first enabled provider that has a last known
 * fix, without requesting a new one. Each getInstance call makes a new object that holds the
 * application context.
 */
package com.zendera.module_base.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import java.util.HashMap;
import java.util.Map;

/**
 * The device's last known location, when the app may read it.
 */
public class LocationUtil {

    private final Context context;

    private LocationUtil(Context context) {
        this.context = context.getApplicationContext();
    }

    public static LocationUtil getInstance(Context context) {
        return new LocationUtil(context);
    }

    /** latitude and longitude, or null with no permission or no known location. */
    public Map<String, Double> getLocation() {
        // Checking first keeps getLastKnownLocation from being reached when the coarse permission
        // is missing.
        if (context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Providers are tried in the order getProviders returns them, and the first non-null fix
        // wins even when another provider's is newer.
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null) {
                Map<String, Double> map = new HashMap<>();
                map.put("latitude", location.getLatitude());
                map.put("longitude", location.getLongitude());
                return map;
            }
        }
        return null;
    }
}
