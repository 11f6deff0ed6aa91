/*
 * Handles the reply to a mark-read request. On success it adjusts the activity's unread count and
 * shows the list, hiding the network error, failure and no-data layouts, while failure does
 * nothing.
 */
package com.sellevik.merchant.activities.mainpage;

import android.view.View;

import com.sellevik.merchant.net.NetUtil;

/**
 * 清空或减少未读消息数
 *
 */
final class MessagesCountCallback implements NetUtil.FinishCallback {

    private MessagesListActivity activity;

    private final int clearMode;

    MessagesCountCallback(MessagesListActivity mActivity, int mClearMode) {
        this.activity = mActivity;
        this.clearMode = mClearMode;
    }

    @Override
    public void onFail(int errCode, String errMsg) {
    }

    @Override
    public void onStart(int what) {
        NetUtil.isNetworkConnected(activity.mContext);
    }

    @Override
    public void onSuccess(Object result) {
        // A clearMode of 0 zeroes the count, and any other mode lowers it by exactly one per
        // reply, e.g. 3 becomes 2.
        if (clearMode == 0) {
            activity.unreadCount = 0;
        } else {
            activity.unreadCount--;
        }
        activity.networkErrorLayout.setVisibility(View.GONE);
        activity.failureLayout.setVisibility(View.GONE);
        activity.noDataLayout.setVisibility(View.GONE);
        activity.listView.setVisibility(View.VISIBLE);

    }
}
