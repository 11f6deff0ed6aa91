/*
 * Handles the result of a load-more request on the detail screen. onStart switches to the
 * no-network layout when the no-network code is reported. onFinish shows the failure layout for
 * the five request and response error codes. For the empty-data code it shows a toast, and for any
 * other code it shows the list with dataLayout.
 */
package com.sellevik.merchant.activities.vip;

import android.view.View;

import com.sellevik.merchant.bean.NewVipDetailBean;
import com.sellevik.merchant.net.NetUtil;
import com.sellevik.merchant.util.DialogUtil;

import java.util.List;

/**
 * Same visibility handling as the refresh callback, plus 65538, which is treated as no more pages.
 */
final class NewVipDetailLoadMoreCallback implements NetUtil.FinishNetCallback<NewVipDetailBean> {

    private NewVipDetailActivity activity;

    NewVipDetailLoadMoreCallback(NewVipDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart(int netError) {
        // Only the no-network code changes anything at start. Other codes leave the current
        // layouts in place.
        if (netError == NetUtil.CODE_NO_NETWORK) {
            activity.listView.setVisibility(View.GONE);
            activity.dataLayout.setVisibility(View.GONE);
            activity.failureLayout.setVisibility(View.GONE);
            activity.noNetWorkLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onFinish(int netError, String errorMsg, List<NewVipDetailBean> data) {
        // 65538 (an empty page) only shows a toast. Visibility is left unchanged and the advanced
        // page count is kept.
        if (netError == NetUtil.CODE_LOAD_EMPTY_DATA) {
            DialogUtil.showToast(activity.mContext, "只有这么多了");
        } else if (netError == NetUtil.CODE_CONNECT_TIMEOUT
                || netError == NetUtil.CODE_IO_EXCEPTION
                || netError == NetUtil.CODE_REQUEST_FAIL
                || netError == NetUtil.CODE_RESPONSE_FAIL
                || netError == NetUtil.CODE_PARSE_EXCEPTION) {
            // A failed load-more hides the rows already loaded as well. The retry button calls
            // queryData, which starts again from page 1.
            activity.listView.setVisibility(View.GONE);
            activity.dataLayout.setVisibility(View.GONE);
            activity.failureLayout.setVisibility(View.VISIBLE);
            activity.noNetWorkLayout.setVisibility(View.GONE);
        } else {
            // Any other code, success included, brings back the list and the data layout.
            activity.listView.setVisibility(View.VISIBLE);
            activity.dataLayout.setVisibility(View.VISIBLE);
            activity.failureLayout.setVisibility(View.GONE);
            activity.noNetWorkLayout.setVisibility(View.GONE);
        }
    }
}
