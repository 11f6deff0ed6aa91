/*
 * Forwards a PopupWindow dismiss event to a FilterResetListener; TypePopup wraps its caller's
 * listener in it.
 */
package com.sellevik.merchant.widgets;

import android.widget.PopupWindow;

final class DismissListener implements PopupWindow.OnDismissListener {
    private final FilterResetListener callback;

    DismissListener(FilterResetListener callback) {
        this.callback = callback;
    }

    @Override
    public final void onDismiss() {
        callback.onDismiss();
    }
}
