package com.sellevik.merchant.activities.me.qcodepay;

import zrc.widget.v;

/**
 * Pull-to-refresh reloads page 1 without the loading dialog.
 */
final class HistoryRefreshListener implements v {

    private QCodePayHistoryActivity activity;

    HistoryRefreshListener(final QCodePayHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
        this.activity.showLoadingHint = false;
        this.activity.loadFirstPage();
    }
}
