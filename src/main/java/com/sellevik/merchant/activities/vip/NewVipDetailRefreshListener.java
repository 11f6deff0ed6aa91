/*
 * Pull-to-refresh trigger for the detail list. It clears showLoading so the reload passes no
 * loading message, then restarts from page 1 through queryData.
 */
package com.sellevik.merchant.activities.vip;

import zrc.widget.ZrcListView;

final class NewVipDetailRefreshListener implements ZrcListView.OnStartListener {

    private NewVipDetailActivity activity;

    NewVipDetailRefreshListener(NewVipDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        activity.showLoading = false;
        activity.queryData();
    }
}
