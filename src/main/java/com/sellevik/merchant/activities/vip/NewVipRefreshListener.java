package com.sellevik.merchant.activities.vip;

import zrc.widget.v;

/**
 * Pull-down on the zrc list: reloads page 1 without the loading text.
 */
final class NewVipRefreshListener implements v {

    private NewVipActivity activity;

    NewVipRefreshListener(NewVipActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
        activity.isEmpty = false;
        activity.queryData();
    }
}
