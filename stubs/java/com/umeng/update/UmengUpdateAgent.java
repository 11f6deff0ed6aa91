// Stand-in for the Umeng update SDK's UmengUpdateAgent (only the members this app calls).
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Update checks. This stand-in contacts no server: every check reports "no update" (status 1)
 * to the listener, asynchronously on the main thread.
 */
public class UmengUpdateAgent {

    /** Status passed to the listener when no update is available. */
    private static final int STATUS_NO_UPDATE = 1;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static volatile UmengUpdateListener listener;

    private UmengUpdateAgent() {
    }

    public static void setUpdateOnlyWifi(boolean onlyWifi) {
        // no network check is made, so the network type does not matter
    }

    public static void setUpdateListener(UmengUpdateListener updateListener) {
        listener = updateListener;
    }

    /** Checks for an update; the listener set at delivery time gets "no update". */
    public static void update(Context context) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                UmengUpdateListener current = listener;
                if (current != null) {
                    current.onUpdateReturned(STATUS_NO_UPDATE, null);
                }
            }
        });
    }

    /** Would offer an available update; the stand-in never has one, so nothing is shown. */
    public static void showUpdateDialog(Context context, UpdateResponse response) {
        // no update information to show
    }
}
