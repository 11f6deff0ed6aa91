/*
 * Confirming the dialog closes it and saves the isUpdateAuthority preference as true. Only
 * onPositive is overridden here, so only that button records the flag.
 */
package com.sellevik.merchant.activities.mainpage;

import com.afollestad.materialdialogs.MaterialDialog;
import com.sellevik.merchant.widgets.AppUtils;

final class UpdateAuthorityDialogCallback extends MaterialDialog.ButtonCallback {

    private MainActivity activity;

    UpdateAuthorityDialogCallback(MainActivity mMainActivity) {
        activity = mMainActivity;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        dialog.dismiss();
        AppUtils.saveBooleanPref(activity.context, "isUpdateAuthority", true);
    }

}
