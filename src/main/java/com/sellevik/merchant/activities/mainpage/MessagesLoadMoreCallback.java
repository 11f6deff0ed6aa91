/*
 * Handles a load-more request on the messages list. A null or empty page shows a toast only while
 * offset is below 3, so offsets 0, 1 and 2 each give one toast and then it stays silent until a
 * full load resets offset. With no network, the network error layout replaces the list.
 */
package com.sellevik.merchant.activities.mainpage;

import android.view.View;

import com.sellevik.merchant.bean.MessagesListBean;
import com.sellevik.merchant.net.NetUtil;
import com.sellevik.merchant.util.DialogUtil;

import java.util.List;

final class MessagesLoadMoreCallback implements NetUtil.FinishNetCallback<MessagesListBean> {

    private MessagesListActivity activity;

    MessagesLoadMoreCallback(MessagesListActivity mActivity) {
        this.activity = mActivity;
    }

    @Override
    public void onFinish(int what, String opCode, List<MessagesListBean> results) {
        if (null == results || results.size() == 0) {
            if (activity.offset < 3) {
                activity.offset++;
                DialogUtil.showToast(activity.mContext,
                        "没有更多消息了哦");
            }
        }

    }

    @Override
    public void onStart(int what) {
        if (what == NetUtil.CODE_NO_NETWORK) {
            activity.networkErrorLayout.setVisibility(View.VISIBLE);
            activity.failureLayout.setVisibility(View.GONE);
            activity.noDataLayout.setVisibility(View.GONE);
            activity.listView.setVisibility(View.GONE);
        }

    }
}
