/*
 * Receives the outcome of a two-button dialog: confirm or cancel.
 */
package com.sellevik.merchant.widgets.dialog;

public interface DialogCallback {
    void onConfirm();

    void onCancel();
}
