/*
 * Dismisses the two-button dialog, then calls the callback's onConfirm, so the callback runs with
 * the dialog already closed.
 */
package com.sellevik.merchant.widgets.dialog;

import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {

    private final TwoButtonDialog dialog;
    private final DialogCallback callback;

    ConfirmClickListener(TwoButtonDialog dialog, DialogCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        callback.onConfirm();
    }
}
