/*
 * Handles the first-page and refresh results for BillDetailActivity, which also carry an order
 * total. An empty refresh shows the no-data layout in place of the data layout and list. Success
 * writes the total into the count header and shows the data layout and list. A no-network start
 * shows the no-network layout.
 */
package com.sellevik.merchant.activities.bills;

import android.view.View;

import com.sellevik.merchant.bean.BillDetailBean;
import com.sellevik.merchant.net.NetUtil;

import java.util.List;

final class BillDetailTotalCallback implements NetUtil.FinishNetCallbackWithTotal<BillDetailBean> {
    private BillDetailActivity activity;

    BillDetailTotalCallback(BillDetailActivity mActivity) {
        activity = mActivity;
    }

    @Override
    public final void onStart(int paramInt) {
        if (paramInt == NetUtil.CODE_NO_NETWORK) {
            activity.layoutNoData.setVisibility(View.GONE);
            activity.dataLayout.setVisibility(View.GONE);
            activity.layoutNoNetwork.setVisibility(View.VISIBLE);
            activity.dataListView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onFinish(int result, String paramString, int paramTotal, List<BillDetailBean> paramLis) {
        if (result == NetUtil.CODE_REFRESH_EMPTY_DATA) {
            activity.layoutNoData.setVisibility(View.VISIBLE);
            activity.dataLayout.setVisibility(View.GONE);
            activity.layoutNoNetwork.setVisibility(View.GONE);
            activity.dataListView.setVisibility(View.GONE);
        } else if (result == NetUtil.CODE_CONNECT_TIMEOUT || result == NetUtil.CODE_IO_EXCEPTION || result == NetUtil.CODE_REQUEST_FAIL || result == NetUtil.CODE_RESPONSE_FAIL || result == NetUtil.CODE_PARSE_EXCEPTION) {
            // request failed: the current views stay as they are
        } else {
            // -10086 is written as a count of 0; any other total is shown as given, e.g. 12 gives
            // 单数12.
            if (paramTotal != -10086) {
                activity.tvNumber.setText("单数" + paramTotal);
            } else {
                activity.tvNumber.setText("单数0");
            }
            activity.layoutNoData.setVisibility(View.GONE);
            activity.dataLayout.setVisibility(View.VISIBLE);
            activity.layoutNoNetwork.setVisibility(View.GONE);
            activity.dataListView.setVisibility(View.VISIBLE);
        }
    }
}
