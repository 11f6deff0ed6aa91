/*
 * Switches BillActivity's four state views after a first-page load or reload. An empty result
 * shows the no-data layout with its message, a failure code shows the failure layout with its
 * retry button, and anything else shows the list. Each branch hides the other three views.
 */
package com.sellevik.merchant.activities.bills;

import android.view.View;

import com.sellevik.merchant.bean.BillBean;
import com.sellevik.merchant.net.NetUtil;

import java.util.List;

final class BillFirstLoadCallback implements NetUtil.FinishNetCallback<BillBean> {
    private BillActivity activity;

    BillFirstLoadCallback(BillActivity mActivity) {
        activity = mActivity;
    }

    /**
     * Start codes are ignored here; BillActivity checks connectivity itself before the initial
     * load, the no-network retry and pull-to-refresh.
     */
    @Override
    public final void onStart(int paramInt) {
    }

    @Override
    public final void onFinish(int result, String paramString,
            List<BillBean> paramList) {
        if (result == NetUtil.CODE_REFRESH_EMPTY_DATA) {
            activity.dataListView.setVisibility(View.GONE);
            activity.layoutNoNetwork.setVisibility(View.GONE);
            activity.layoutFailure.setVisibility(View.GONE);
            activity.layoutNoData.setVisibility(View.VISIBLE);
            activity.tvNoData.setText("还没有交易订单，要加油噢！");
        } else if (result == NetUtil.CODE_CONNECT_TIMEOUT || result == NetUtil.CODE_IO_EXCEPTION
                || result == NetUtil.CODE_REQUEST_FAIL || result == NetUtil.CODE_RESPONSE_FAIL || result == NetUtil.CODE_PARSE_EXCEPTION) {
            activity.layoutNoData.setVisibility(View.GONE);
            activity.layoutNoNetwork.setVisibility(View.GONE);
            activity.dataListView.setVisibility(View.GONE);
            activity.layoutFailure.setVisibility(View.VISIBLE);
        } else {
            activity.layoutNoData.setVisibility(View.GONE);
            activity.layoutNoNetwork.setVisibility(View.GONE);
            activity.layoutFailure.setVisibility(View.GONE);
            activity.dataListView.setVisibility(View.VISIBLE);
        }
    }
}
