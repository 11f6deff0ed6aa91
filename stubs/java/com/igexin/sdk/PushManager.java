// Stand-in for the Getui push SDK's PushManager (only the members this app calls).
package com.igexin.sdk;

import android.content.Context;

/** Push service entry point. This stand-in starts no service and contacts no server. */
public class PushManager {

    private static PushManager instance;

    private PushManager() {
    }

    public static synchronized PushManager getInstance() {
        if (instance == null) {
            instance = new PushManager();
        }
        return instance;
    }

    public void initialize(Context context) {
        // no push service in this build
    }

    /** Would ask the server to drop the alias; nothing is sent, so false is returned. */
    public boolean unBindAlias(Context context, String alias, boolean isSeft) {
        return false;
    }
}
