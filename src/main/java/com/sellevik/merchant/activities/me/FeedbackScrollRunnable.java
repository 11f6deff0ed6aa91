package com.sellevik.merchant.activities.me;

/**
 * Scrolls the feedback list to its newest row.
 */
final class FeedbackScrollRunnable implements Runnable {

    private FeedbackActivity activity;
    
    FeedbackScrollRunnable(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Select the last row so it will scroll into view...
        activity.listView.setSelection(activity.adapter.getCount() - 1);
    }

}
