/*
 * Starts a pull-to-refresh of the payment history by reloading the first page with no loading
 * text.
 */
package com.sellevik.merchant.activities.me.qcodepay;

import zrc.widget.ZrcListView;

final class HistoryRefreshListener implements ZrcListView.OnStartListener {

    private QCodePayHistoryActivity activity;

    HistoryRefreshListener(final QCodePayHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        // Clearing the flag makes loadFirstPage pass null as its loading text; the flag stays
        // false until one of the activity's retry taps sets it back to true.
        this.activity.showLoadingHint = false;
        this.activity.loadFirstPage();
    }
}
