/*
 * Checks the activity's arrow toggle when the dialog is shown; the dismiss listener unchecks it,
 * so the arrow follows the dialog.
 */
package com.sellevik.merchant.activities.shouru;

import android.content.DialogInterface;

final class DetailDataShowListener implements DialogInterface.OnShowListener {
    private DetailDataActivity activity;

    DetailDataShowListener(DetailDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        activity.arrowCheck.setChecked(true);
    }
}
