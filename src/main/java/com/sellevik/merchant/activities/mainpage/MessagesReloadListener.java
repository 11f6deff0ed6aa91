/*
 * Bridges the list view's start event to the activity's loadMessages, passing an empty string as
 * its argument.
 */
package com.sellevik.merchant.activities.mainpage;

final class MessagesReloadListener implements zrc.widget.ZrcListView.OnStartListener {

    private MessagesListActivity activity;

    MessagesReloadListener(MessagesListActivity mActivity) {
        activity = mActivity;
    }

    @Override
    public void onStart() {
        activity.loadMessages("");
    }
}
