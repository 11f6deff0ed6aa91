/*
 * Swipe-to-refresh listener that syncs the feedback conversation through the activity each time
 * the user pulls down.
 */
package com.sellevik.merchant.activities.me;

import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;

final class FeedbackRefreshListener implements OnRefreshListener {
    
    private FeedbackActivity activity;
    
    FeedbackRefreshListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        activity.syncConversation();
    }
    
}
