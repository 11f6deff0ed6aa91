/*
 * Pull-to-refresh on BillDetailActivity reloads page one through loadData with showLoading
 * cleared, so no loading text is passed.
 */
package com.sellevik.merchant.activities.bills;

import zrc.widget.ZrcListView;

final class BillDetailRefreshListener implements ZrcListView.OnStartListener {
    private BillDetailActivity activity;

    BillDetailRefreshListener(BillDetailActivity mActivity) {
        activity = mActivity;
    }

    @Override
    public final void onStart() {
        activity.showLoading = false;
        activity.loadData();
    }
}
