/*
 * Closes the dialog from its confirm button; used for the enrollment success message.
 */
package com.sellevik.merchant.activities.huodong;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.MaterialDialog.ButtonCallback;

final class DismissCallback extends ButtonCallback {
    public final void onPositive(MaterialDialog dialog) {
        dialog.dismiss();
    }
}
