/*
 * Lets a refresh trigger restart the appointment list's pull-to-refresh.
 */
package com.sellevik.merchant.activities;

import com.sellevik.merchant.widgets.RefreshCallback;

final class RefreshDelegate implements RefreshCallback {
    RefreshDelegate() {
    }

    @Override
    public final void onRefresh() {
        YuYueActivity.listView.refresh();
    }
}
