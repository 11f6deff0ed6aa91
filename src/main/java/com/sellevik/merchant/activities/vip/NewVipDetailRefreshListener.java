package com.sellevik.merchant.activities.vip;

import zrc.widget.v;

/**
 * Pull-down on the detail list: reloads page 1 without the loading text.
 */
final class NewVipDetailRefreshListener implements v {

    private NewVipDetailActivity activity;

    NewVipDetailRefreshListener(NewVipDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
        activity.showLoading = false;
        activity.queryData();
    }
}
