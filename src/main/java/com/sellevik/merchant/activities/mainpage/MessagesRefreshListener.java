/*
 * Bridges the list view's start event to the activity's loadMoreMessages, so this listener drives
 * loading more rather than a full reload.
 */
package com.sellevik.merchant.activities.mainpage;

final class MessagesRefreshListener implements zrc.widget.ZrcListView.OnStartListener {

    private MessagesListActivity activity;

    MessagesRefreshListener(MessagesListActivity mActivity) {
        activity = mActivity;
    }

    @Override
    public void onStart() {
        activity.loadMoreMessages();
    }

}
