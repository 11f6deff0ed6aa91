/*
 * Keeps two static contexts and a static list of activities for the whole process. onCreate stores
 * the application context in both fields and registers itself for lifecycle callbacks, of which
 * only onActivityDestroyed acts, dropping that activity from the list. Activities join only
 * through addActivity and its aliases, and finishAllActivities and its aliases finish and forget
 * them all; exitApp also ends the process.
 */
package com.sellevik.merchant.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Process;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the application context and the running activities, so that logging out, a forced update
 * or leaving the app can finish them all.
 */
public class BaseApplication extends Application implements Application.ActivityLifecycleCallbacks {

    private static Context appContext;
    /**
     * Starts as the application context and is replaced by whatever setContext is given, so it may
     * hold an activity.
     */
    private static Context context;
    /**
     * Unique entries in order of adding, emptied by destroys and by finishAllActivities.
     */
    private static final List<Activity> activities = new ArrayList<Activity>();

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        context = appContext;
        registerActivityLifecycleCallbacks(this);
    }

    /** The context set by the main screen, else the application context. */
    public static Context getContext() {
        return context;
    }

    public static void setContext(Context newContext) {
        context = newContext;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static Context b() {
        return appContext;
    }

    public static void addActivity(Activity activity) {
        // The contains check keeps an activity from being listed twice.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public static void registerActivity(Activity activity) {
        addActivity(activity);
    }

    public static void a(Activity activity) {
        addActivity(activity);
    }

    public static void finishAllActivities() {
        // A copy is iterated so changes to the list during the finish calls cannot break the loop;
        // activities already finishing are skipped.
        for (Activity activity : new ArrayList<Activity>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }

    public static void reset() {
        finishAllActivities();
    }

    public static void cleanUp() {
        finishAllActivities();
    }

    public static void c() {
        finishAllActivities();
    }

    /** Finishes every activity and ends the process. */
    public static void exitApp() {
        finishAllActivities();
        // The finish calls above are only requests, and the process is ended right after them.
        Process.killProcess(Process.myPid());
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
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
