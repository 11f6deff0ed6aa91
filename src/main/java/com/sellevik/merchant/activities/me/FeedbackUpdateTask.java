/*
 * Runs the feedback agent's user-info update on an AsyncTask worker thread, with no result and
 * nothing done afterwards.
 */
package com.sellevik.merchant.activities.me;

import android.os.AsyncTask;

final class FeedbackUpdateTask extends AsyncTask<Object,Void,Object> {

    private FeedbackActivity activity;

    FeedbackUpdateTask(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        activity.feedbackAgent.updateUserInfo();
        return null;
    }
}
