/*
 * Null-object DialogListener whose methods do nothing, so SettlementDialog can call its listener
 * without null checks.
 */
package com.sellevik.merchant.widgets.dialog;

import android.view.View;

final class EmptyPayPasswordListener implements DialogListener {

    EmptyPayPasswordListener() {
    }

    @Override
    public final void onPaySuccess() {
    }

    @Override
    public final void hideKeyboard(View passwordInputView) {
    }

    @Override
    public final void onDismiss() {
    }
}
