/*
 * Handles the network result of a full list refresh for the detail screen. onStart sets up the
 * placeholder layouts before the request, and onSuccess or onFail end the pull-to-refresh
 * animation and pick which layout to show. It reads and writes the activity's loading flag and
 * layouts directly.
 */
package com.sellevik.merchant.activities.shouru;

import android.view.View;

import com.sellevik.merchant.bean.DetailDataListVO;
import com.sellevik.merchant.net.NetUtil;

final class DetailDataRefreshCallback implements NetUtil.FinishCallback {
    private DetailDataActivity activity;

    DetailDataRefreshCallback(DetailDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFail(int code, String errorNo) {
        activity.refreshFrame.refreshComplete();
        DetailDataActivity.showFailure(activity);

    }

    @Override
    public final void onStart(int code) {
        // The root layout is hidden only while loading is still true (a first load); a pull
        // refresh clears loading first and keeps the current content visible.
        if (activity.loading) {
            activity.rootLayout.setVisibility(View.INVISIBLE);
        }

        // 65539: 网络不可用
        if (code == NetUtil.CODE_NO_NETWORK) {
            DetailDataActivity.showNoNetwork(activity);
        } else {
            activity.noNetworkLayout.setVisibility(View.INVISIBLE);
        }

        activity.noDataLayout.setVisibility(View.GONE);
    }

    @Override
    public final void onSuccess(Object result) {
        DetailDataListVO detailDataListVO = (DetailDataListVO) result;
        activity.refreshFrame.refreshComplete();
        activity.rootLayout.setVisibility(View.VISIBLE);

        // A null or empty list counts as no data; only a non-empty list clears loading, so later
        // requests no longer hide the root layout.
        if (detailDataListVO.getList() != null && detailDataListVO.getList().size() != 0) {
            activity.loading = false;
            DetailDataActivity.showList(activity);
            DetailDataActivity.showIncomeData(activity, detailDataListVO);

            // Moves the list to its first row once the new data is shown.
            activity.dataList.setSelection(0);

        } else {
            DetailDataActivity.showNoData(activity);
        }

    }
}
