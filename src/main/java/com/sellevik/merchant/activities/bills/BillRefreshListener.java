/*
 * Handles pull-to-refresh on BillActivity: when online it reloads page one through loadData
 * without loading text, and when offline it shows the no-network layout and hides the other three
 * views.
 */
package com.sellevik.merchant.activities.bills;

import android.view.View;

import com.sellevik.merchant.net.NetUtil;

import zrc.widget.ZrcListView;

final class BillRefreshListener implements ZrcListView.OnStartListener {
    private BillActivity activity;

    BillRefreshListener(BillActivity mActivity) {
        activity = mActivity;
    }

    @Override
    public final void onStart() {
        if (NetUtil.isNetworkConnected(activity.mContext)) {
            activity.showLoading = false;
            activity.loadData();
        } else {
            // No request is made offline, so page and bills keep their values.
            activity.dataListView.setVisibility(View.GONE);
            activity.layoutNoData.setVisibility(View.GONE);
            activity.layoutFailure.setVisibility(View.GONE);
            activity.layoutNoNetwork.setVisibility(View.VISIBLE);
        }
    }
}
