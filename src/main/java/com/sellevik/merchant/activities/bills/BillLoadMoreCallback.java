/*
 * Handles results of BillActivity's load-more requests. A no-network start replaces the list with
 * the no-network layout. A failure replaces it with the failure layout, whose retry reloads from
 * page one. Success shows the list and hides the three message layouts.
 */
package com.sellevik.merchant.activities.bills;

import android.view.View;

import com.sellevik.merchant.bean.BillBean;
import com.sellevik.merchant.net.NetUtil;
import com.sellevik.merchant.util.DialogUtil;

import java.util.List;

final class BillLoadMoreCallback implements NetUtil.FinishNetCallback<BillBean> {
    private BillActivity activity;

    BillLoadMoreCallback(BillActivity mActivity) {
        activity = mActivity;
    }

    @Override
    public final void onStart(int paramInt) {
        // Other start codes leave the views as they are.
        if (paramInt == NetUtil.CODE_NO_NETWORK) {
            activity.dataListView.setVisibility(View.GONE);
            activity.layoutNoData.setVisibility(View.GONE);
            activity.layoutFailure.setVisibility(View.GONE);
            activity.layoutNoNetwork.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same codes as the first load, except that an empty page (65538) means no more pages and only
     * shows a toast, keeping the loaded rows.
     */
    @Override
    public final void onFinish(int result, String paramString,
            List<BillBean> paramList) {
        if (result == NetUtil.CODE_LOAD_EMPTY_DATA) {
            DialogUtil.showToast(activity.mContext, "只有这么多了");
        } else if (result == NetUtil.CODE_CONNECT_TIMEOUT || result == NetUtil.CODE_IO_EXCEPTION
                || result == NetUtil.CODE_REQUEST_FAIL || result == NetUtil.CODE_RESPONSE_FAIL || result == NetUtil.CODE_PARSE_EXCEPTION) {
            // Unlike the detail screen's load-more, a failure here hides the rows already loaded.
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
