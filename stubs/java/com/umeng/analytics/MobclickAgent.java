// Stand-in for the Umeng analytics SDK's MobclickAgent (only the members this app calls).
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

/** Analytics entry points. This stand-in records and sends nothing. */
public class MobclickAgent {

    private MobclickAgent() {
    }

    public static void onEvent(Context context, String eventId) {
        // no analytics in this build
    }

    public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
        // no analytics in this build
    }

    public static void onResume(Context context) {
        // no session tracking in this build
    }

    public static void onPause(Context context) {
        // no session tracking in this build
    }

    /** Called before the app kills its own process; there is nothing to flush. */
    public static void onKillProcess(Context context) {
        // nothing to save
    }
}
