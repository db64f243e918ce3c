/*
 * Tracks open activities in a list, once the instance is registered as the application's lifecycle
 * callbacks. An activity is added on create and removed on destroy. AppExit finishes every
 * activity in that list and can also end the process.
 */
package com.zendera.module_base.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Knows the app's open activities through the lifecycle callbacks the application registers.
 */
public class AppPageManager implements Application.ActivityLifecycleCallbacks {

    public static boolean isSplashResume = false;

    private static final AppPageManager INSTANCE = new AppPageManager();

    /**
     * Holds activities in creation order. Each one stays from onActivityCreated until
     * onActivityDestroyed.
     */
    private final List<Activity> activities = new ArrayList<>();

    public static AppPageManager getInstance() {
        return INSTANCE;
    }

    /** Finishes every open activity; with killProcess, ends the process too. */
    public void AppExit(Context context, boolean killProcess) {
        // Loops over a copy, so removals made by onActivityDestroyed after each finish cannot
        // change the list being walked.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        if (killProcess) {
            System.exit(0);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
