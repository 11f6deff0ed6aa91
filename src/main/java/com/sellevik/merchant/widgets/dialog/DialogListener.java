/*
 * Hooks for the payment-password dialog; EMPTY is a shared do-nothing default.
 */
package com.sellevik.merchant.widgets.dialog;

import android.view.View;

public interface DialogListener {
    DialogListener EMPTY = new EmptyPayPasswordListener();

    void onPaySuccess();

    void hideKeyboard(View passwordView);

    void onDismiss();
}
