/*
 * Unchecks the activity's arrow toggle when the dialog it is registered on is dismissed, undoing
 * what the show listener checks.
 */
package com.sellevik.merchant.activities.shouru;

import android.content.DialogInterface;

final class DetailDataDismissListener implements DialogInterface.OnDismissListener {
    private DetailDataActivity activity;

    DetailDataDismissListener(DetailDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        activity.arrowCheck.setChecked(false);
    }
}
