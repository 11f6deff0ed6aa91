/*
 * When the password field loses focus, asks the dialog's listener to hide the keyboard, then
 * dismisses the dialog. Gaining focus does nothing.
 */
package com.sellevik.merchant.widgets.dialog;

import android.view.View;

final class PasswordFocusListener implements View.OnFocusChangeListener {

    private SettlementDialog dialog;

    PasswordFocusListener(SettlementDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
        } else {
            this.dialog.listener.hideKeyboard(this.dialog.passwordView);
            this.dialog.dismiss();
        }

    }
}
