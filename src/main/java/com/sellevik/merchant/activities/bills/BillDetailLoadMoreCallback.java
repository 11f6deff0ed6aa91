/*
 * Receives the result of a BillDetailActivity load-more request and switches the screen's layouts
 * to match. A no-network start hides the data layout, the no-data layout and the list, and shows
 * the no-network layout. On finish, any code other than the empty and failure codes restores the
 * data layout and list.
 */
package com.sellevik.merchant.activities.bills;

import android.view.View;

import com.sellevik.merchant.bean.BillDetailBean;
import com.sellevik.merchant.net.NetUtil;
import com.sellevik.merchant.util.DialogUtil;

import java.util.List;

final class BillDetailLoadMoreCallback implements NetUtil.FinishNetCallback<BillDetailBean> {
    private BillDetailActivity activity;

    BillDetailLoadMoreCallback(BillDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart(int paramInt) {
        // Only this start code changes anything; other codes leave the layouts as they are.
        if (paramInt == NetUtil.CODE_NO_NETWORK) {
            activity.layoutNoData.setVisibility(View.GONE);
            activity.dataLayout.setVisibility(View.GONE);
            activity.layoutNoNetwork.setVisibility(View.VISIBLE);
            activity.dataListView.setVisibility(View.GONE);
        }
    }

    /**
     * 65538 (an empty page) means no further pages and only shows a toast; failure codes leave the
     * views unchanged.
     */
    @Override
    public final void onFinish(int paramInt, String paramString, List<BillDetailBean> paramList) {
        if (paramInt == NetUtil.CODE_LOAD_EMPTY_DATA) {
            DialogUtil.showToast(activity.mContext, "只有这么多了");
        } else if (paramInt == NetUtil.CODE_CONNECT_TIMEOUT || paramInt == NetUtil.CODE_IO_EXCEPTION || paramInt == NetUtil.CODE_REQUEST_FAIL || paramInt == NetUtil.CODE_RESPONSE_FAIL || paramInt == NetUtil.CODE_PARSE_EXCEPTION) {
            // request failed: the current views stay as they are
        } else {
            // Any other code is taken as success: the data layout and list are shown and both
            // message layouts hidden.
            activity.layoutNoData.setVisibility(View.GONE);
            activity.dataLayout.setVisibility(View.VISIBLE);
            activity.layoutNoNetwork.setVisibility(View.GONE);
            activity.dataListView.setVisibility(View.VISIBLE);
        }
    }
}
