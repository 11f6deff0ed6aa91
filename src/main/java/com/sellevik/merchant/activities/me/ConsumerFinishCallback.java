/*
 * Switches ConsumerActivity between its no-network, no-data, failure and list states, following
 * the status codes of a consumer-list request.
 */
package com.sellevik.merchant.activities.me;

import android.view.View;

import com.sellevik.merchant.bean.ConsumerVO;
import com.sellevik.merchant.net.NetUtil;
import com.sellevik.merchant.net.NetUtil.FinishNetCallback;
import com.sellevik.merchant.util.DialogUtil;

import java.util.List;

final class ConsumerFinishCallback implements FinishNetCallback<ConsumerVO> {

    private ConsumerActivity activity;
    
    ConsumerFinishCallback(ConsumerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart(int code) {
        // With no network the search button and list are hidden, so only the no-network layout
        // shows; other start codes change nothing.
        if (code == NetUtil.CODE_NO_NETWORK) {
            activity.noNetworkLayout.setVisibility(View.VISIBLE);
            activity.searchButton.setVisibility(View.GONE);
            activity.consumerList.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onFinish(int code, String message, List<ConsumerVO> currentPageList) { 
        // An empty result hides the search button and list and fills the no-data layout with an
        // encouraging text.
        if (code == NetUtil.CODE_REFRESH_EMPTY_DATA) {
            activity.noDataLayout.setVisibility(View.VISIBLE);
            activity.searchButton.setVisibility(View.GONE);
            activity.consumerList.setVisibility(View.GONE);
            activity.noDataText.setText("还没有顾客消费，要加油噢！");
        } else if (code == NetUtil.CODE_CONNECT_TIMEOUT
                || code == NetUtil.CODE_IO_EXCEPTION
                || code == NetUtil.CODE_REQUEST_FAIL
                || code == NetUtil.CODE_RESPONSE_FAIL
                || code == NetUtil.CODE_PARSE_EXCEPTION) { // 失败提示
            // Each failure code both shows the failure view and shows the message passed in with
            // the code as a toast.
            ConsumerActivity.showFailure(activity);
            DialogUtil.showToast(activity.mContext, message);
        } else {
            // Any other code, success included, shows the search button and list again.
            activity.searchButton.setVisibility(View.VISIBLE);
            activity.consumerList.setVisibility(View.VISIBLE);
        }
    }
    
}
