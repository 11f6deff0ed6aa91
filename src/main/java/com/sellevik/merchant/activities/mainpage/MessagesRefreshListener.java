package com.sellevik.merchant.activities.mainpage;

/**
 * Refresh hook for the message list. It forwards straight to the activity.
 */
final class MessagesRefreshListener implements zrc.widget.v {

    private MessagesListActivity activity;

    MessagesRefreshListener(MessagesListActivity mActivity) {
        activity = mActivity;
    }

    @Override
    public void a() {
        activity.loadMoreMessages();
    }

}
