// Stand-in for the Umeng feedback SDK's FeedbackPush (only the members this app calls).
package com.umeng.fb.push;

import android.content.Context;

/** Push notifications for feedback replies; this stand-in registers for nothing. */
public class FeedbackPush {

    private static FeedbackPush instance;

    private FeedbackPush() {
    }

    public static synchronized FeedbackPush getInstance(Context context) {
        if (instance == null) {
            instance = new FeedbackPush();
        }
        return instance;
    }

    public void init(boolean showNotification) {
        // no push service in this build
    }
}
