/*
 * Unchecks the activity's arrow toggle when the filter popup reports a dismiss, so the arrow
 * reflects the popup's closed state.
 */
package com.sellevik.merchant.activities.shouru;

import com.sellevik.merchant.widgets.FilterResetListener;

final class DetailDataPopupCloseListener implements FilterResetListener {
    private DetailDataActivity activity;

    DetailDataPopupCloseListener(DetailDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        activity.arrowCheck.setChecked(false);
    }
}
