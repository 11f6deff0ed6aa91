/*
 * Any touch on the popup's content closes the TypePopup window and drops the reference, so show
 * does nothing until init runs again; returning false leaves the touch unconsumed.
 */
package com.sellevik.merchant.widgets;

import android.view.MotionEvent;
import android.view.View;

final class PopupTouchListener implements View.OnTouchListener {
    private TypePopup popup;

    PopupTouchListener(TypePopup popup) {
        this.popup = popup;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (this.popup.popupWindow != null && this.popup.popupWindow.isShowing()) {
            this.popup.popupWindow.dismiss();
            this.popup.popupWindow = null;
        }

        return false;
    }
}
