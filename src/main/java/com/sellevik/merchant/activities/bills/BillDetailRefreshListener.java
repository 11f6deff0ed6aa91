package com.sellevik.merchant.activities.bills;

import zrc.widget.v;

final class BillDetailRefreshListener implements v {
    private BillDetailActivity activity;

    BillDetailRefreshListener(BillDetailActivity mActivity) {
        activity = mActivity;
    }

    /**
     * Reloads page 1 with no loading text and no network check.
     */
    @Override
    public final void a() {
        activity.showLoading = false;
        activity.loadData();
    }
}
