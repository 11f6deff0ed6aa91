/*
 * Stores the unread message count from a successful reply on MessagesListActivity, while start and
 * failure notices do nothing. MessagesCountCallback later zeroes or decrements this same
 * unreadCount field, so the two callbacks share it.
 */
package com.sellevik.merchant.activities.mainpage;

import com.sellevik.merchant.bean.MessagesUnreadBean;
import com.sellevik.merchant.net.NetUtil;
import com.sellevik.merchant.util.Logger;

/**
 * 获取未读消息数目
 *
 */
final class UnreadCountCallback implements NetUtil.FinishCallback {

    private MessagesListActivity activity;

    UnreadCountCallback(MessagesListActivity mMessagesListActivity) {
        this.activity = mMessagesListActivity;
    }

    @Override
    public void onFail(int errCode, String errMsg) {
    }

    @Override
    public void onStart(int what) {
    }

    @Override
    public void onSuccess(Object result) {
        MessagesUnreadBean bean = (MessagesUnreadBean) result;
        // A null result leaves the previous count in place.
        if (bean != null) {
            activity.unreadCount = bean.count;
            // The message is built, but the logger call does not use it.
            String message = "未读的消息--:" + activity.unreadCount;
            Logger.syncEnabledState();
        }
    }
}
