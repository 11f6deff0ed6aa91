/*
 * Positive-button handler for the permission notice. It opens PermissionModiy in a new task with
 * the activity's msgId, then finishes the notice activity. The negative button keeps the default
 * behaviour.
 */
package com.sellevik.merchant.widgets.dialog;

import android.content.Intent;

import com.afollestad.materialdialogs.MaterialDialog;
import com.sellevik.merchant.activities.PermissionModiy;

final class PermissionChangeCallback extends MaterialDialog.ButtonCallback {

    private DialogActivity activity;

    PermissionChangeCallback(DialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNegative(MaterialDialog dialog) {
        super.onNegative(dialog);
    }

    @Override
    public final void onPositive(MaterialDialog dialog) {
        super.onPositive(dialog);
        Intent intent = new Intent(activity, PermissionModiy.class);
        intent.putExtra("msgId", activity.msgId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        // Finishing after startActivity removes the notice from the back stack.
        activity.finish();
    }
}
