/*
 * Chooses what the messages screen shows after a full list load: the list, a failure layout, a
 * no-data layout or, before the request when there is no network, a network error layout. Each
 * branch makes exactly one of the four visible and hides the other three, so the screen never
 * shows two states at once.
 */
package com.sellevik.merchant.activities.mainpage;

import android.view.View;

import com.sellevik.merchant.bean.MessagesListBean;
import com.sellevik.merchant.net.NetUtil;

import java.util.List;

final class MessagesListCallback implements NetUtil.FinishNetCallback<MessagesListBean> {

    private MessagesListActivity activity;

    MessagesListCallback(MessagesListActivity mActivity) {
        this.activity = mActivity;
    }

    @Override
    public void onFinish(int what, String opCode, List<MessagesListBean> results) {
        // offset counts the "no more messages" toasts in MessagesLoadMoreCallback, which stops at
        // 3. Every finished full load sets it back to 0, so those toasts can appear again.
        activity.offset = 0;
        // A non-empty list shows the list layout, whatever the code is.
        if (null != results && results.size() != 0) {
            activity.networkErrorLayout.setVisibility(View.GONE);
            activity.failureLayout.setVisibility(View.GONE);
            activity.noDataLayout.setVisibility(View.GONE);
            activity.listView.setVisibility(View.VISIBLE);
        } else {
            // Without data, these codes show the failure layout instead of the no-data layout.
            if (what == NetUtil.CODE_CONNECT_TIMEOUT
                    || what == NetUtil.CODE_IO_EXCEPTION
                    || what == NetUtil.CODE_REQUEST_FAIL
                    || what == NetUtil.CODE_RESPONSE_FAIL
                    || what == 5) {
                activity.networkErrorLayout.setVisibility(View.GONE);
                activity.failureLayout.setVisibility(View.VISIBLE);
                activity.noDataLayout.setVisibility(View.GONE);
                activity.listView.setVisibility(View.GONE);
            } else {
                activity.networkErrorLayout.setVisibility(View.GONE);
                activity.failureLayout.setVisibility(View.GONE);
                activity.noDataLayout.setVisibility(View.VISIBLE);
                activity.listView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onStart(int what) {
        // Only the no-network code acts before the request. The held messages are cleared so the
        // list holds nothing while the network error layout is up.
        if (what == NetUtil.CODE_NO_NETWORK) {
            activity.messages.clear();
            activity.networkErrorLayout.setVisibility(View.VISIBLE);
            activity.failureLayout.setVisibility(View.GONE);
            activity.noDataLayout.setVisibility(View.GONE);
            activity.listView.setVisibility(View.GONE);
        }
    }
}
